/*
 * Draws each day cell of a single-row WeekView with the same three hooks as the month view, but
 * with no y parameter, so vertical positions are measured from the view top. onDrawScheme picks an
 * icon by the stored lastDate, onDrawSelected draws the click icon and a scheme-colored number for
 * days up to AppState.currentDate, and onDrawText colors the number, overlays the today icon and
 * adds symptom marks. Colors are set on the inherited shared paints before each draw, and symptom
 * matches rely on the same unpadded year-month-day key.
 */
package com.melnelin.qcf.mjhz.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.melnelin.qcf.mjhz.R;

import app.data.prefs.PrefsUtils;
import app.util.AppState;
import app.util.DateUtils;

public class SingleWeekView extends WeekView {
    /**
     * Configured in the constructor like the month view's paints: a 2 dp stroke in the asset font,
     * with the color copied from mSchemePaint at construction.
     */
    public Paint strokePaint = new Paint();
    public Paint fillPaint = new Paint();
    public Paint thickStrokePaint = new Paint();

    /**
     * Month 1..12, taken once at construction from the zero-based Calendar.MONTH plus 1.
     */
    public int currentMonth;

    public SingleWeekView(Context context) {
        super(context);

        // A view keeps one layer paint, so mSchemePaint is the one left after the second call.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);

        strokePaint.setAntiAlias(true);
        strokePaint.setColor(mSchemePaint.getColor());
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/BEBAS___.ttf");
        strokePaint.setTypeface(tf);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dipToPx(context, 2));

        thickStrokePaint.setAntiAlias(true);
        thickStrokePaint.setTypeface(tf);
        thickStrokePaint.setStyle(Paint.Style.STROKE);
        thickStrokePaint.setStrokeWidth(dipToPx(context, 4));

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);
        fillPaint.setTypeface(tf);

        currentMonth = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    @Override
    public void onPreviewHook() {
        // Selected-number size is 17 dp converted to pixels.
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        String temp_date = calendar.year + "-" + calendar.month + "-" + calendar.day;
        String lastdate = PrefsUtils.getString("lastDate", null);
        lastdate = DateUtils.formatDate(lastdate, AppState.dateFormat);
        int cx = x + mItemWidth / 2;
        // With no y parameter, the vertical centre is half the item height from the top of the
        // row.
        int cy = mItemHeight / 2;
        // Days after lastDate get icon_logs_normal, while lastDate itself and earlier days get
        // icon_logs_forecast. Every call draws one of the two, unlike the month view, which draws
        // nothing up to lastDate.
        Bitmap bitmap = DateUtils.compareDates(lastdate, temp_date) < 0
                ? BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logs_normal)
                : BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logs_forecast);
        // Shifts the centre to the icon's top-left; a 40x40 icon at cx 50, cy 30 is drawn from
        // (30, 10).
        cx -= bitmap.getWidth() / 2;
        cy -= bitmap.getHeight() / 2;
        canvas.drawBitmap(bitmap, cx, cy, mSchemePaint);
    }

    /**
     * Days after AppState.currentDate return false without drawing. Otherwise the click icon and
     * the number are drawn. The number is colored by scheme: "0", "1", or any other value including
     * null.
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        Log.e("1904", "onDrawSelected: ");
        String temp_date = calendar.year + "-" + calendar.month + "-" + calendar.day;
        String current_date = AppState.currentDate;
        // days after the current date cannot be selected
        if (DateUtils.compareDates(current_date, temp_date) < 0) {
            return false;
        }
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // One click icon is used for every scheme; only the number color below depends on the
        // scheme.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logs_click);
        canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2, cy - bitmap.getHeight() / 2, mSchemePaint);
        // Baseline 1 dp above mTextBaseLine, as in onDrawText.
        int cy3 = mTextBaseLine;
        cy3 -= dipToPx(getContext(), 1);
        if ("0".equals(calendar.scheme)) {
            mSchemeTextPaint.setColor(0xFFFF388B);
        } else if ("1".equals(calendar.scheme)) {
            mSchemeTextPaint.setColor(0xFF25DD8A);
        } else {
            mSchemeTextPaint.setColor(0xFFBB7DF0);
        }
        canvas.drawText(String.valueOf(calendar.day), cx, cy3, mSchemeTextPaint);
        return true;
    }

    /**
     * Same state order as the month view. mSchemeTextPaint and mCurMonthTextPaint are shared, so
     * each branch sets a color before drawing.
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cy1 = mTextBaseLine;
        cy1 -= dipToPx(getContext(), 1);

        int cx = x + mItemWidth / 2;
        int cy3 = mItemHeight / 2;


        if (isSelected) {
            String temp_date = calendar.year + "-" + calendar.month + "-" + calendar.day;
            String current_date = AppState.currentDate;
            // A selected future day is drawn white. Otherwise the cell's schemeColor is used, and
            // 0 (fully transparent) is replaced by 0xFFBB7DF0 so the number stays visible.
            if (DateUtils.compareDates(current_date, temp_date) < 0) {
                mSchemeTextPaint.setColor(0xFFFFFFFF);
            } else {
                if (calendar.schemeColor == 0) {
                    mSchemeTextPaint.setColor(0xFFBB7DF0);
                } else {
                    mSchemeTextPaint.setColor(calendar.schemeColor);
                }

            }
            canvas.drawText(String.valueOf(calendar.day), cx, cy1, mSchemeTextPaint);
        } else if (hasScheme) {
            String temp_date = calendar.year + "-" + calendar.month + "-" + calendar.day;
            String lastdate = PrefsUtils.getString("lastDate", null);
            lastdate = DateUtils.formatDate(lastdate, AppState.dateFormat);
            // The text color is schemeColor whichever way the lastDate test goes. Cells that are
            // neither today nor in the current month use mOtherMonthTextPaint, whose color is not
            // set here.
            if (DateUtils.compareDates(lastdate, temp_date) < 0) {
                mSchemeTextPaint.setColor(calendar.schemeColor);
                canvas.drawText(String.valueOf(calendar.day), cx, cy1, (calendar.isCurrentDay || calendar.isCurrentMonth) ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                mSchemeTextPaint.setColor(calendar.schemeColor);
                canvas.drawText(String.valueOf(calendar.day), cx, cy1, (calendar.isCurrentDay || calendar.isCurrentMonth) ? mSchemeTextPaint : mOtherMonthTextPaint);
            }
        } else {
            // Every path here sets mCurMonthTextPaint to opaque white, whatever the month or the
            // lastDate comparison.
            if (calendar.month == currentMonth) {
                String temp_date = calendar.year + "-" + calendar.month + "-" + calendar.day;
                String lastdate = PrefsUtils.getString("lastDate", null);
                lastdate = DateUtils.formatDate(lastdate, AppState.dateFormat);
                if (DateUtils.compareDates(lastdate, temp_date) < 0) {
                    mCurMonthTextPaint.setColor(0xFFFFFFFF);
                } else {
                    mCurMonthTextPaint.setColor(0xFFFFFFFF);
                }
            } else {
                String temp_date = calendar.year + "-" + calendar.month + "-" + calendar.day;
                String lastdate = PrefsUtils.getString("lastDate", null);
                lastdate = DateUtils.formatDate(lastdate, AppState.dateFormat);
                if (DateUtils.compareDates(lastdate, temp_date) < 0) {
                    mCurMonthTextPaint.setColor(0xFFFFFFFF);
                } else {
                    mCurMonthTextPaint.setColor(0xFFFFFFFF);
                }
            }
            canvas.drawText(String.valueOf(calendar.day), cx, cy1, mCurMonthTextPaint);
        }

        // Today's icon covers the number drawn above, so the number is redrawn on top in the same
        // scheme colors onDrawSelected uses.
        if (calendar.isCurrentDay) {
            Bitmap bitmap;
            int cx2;
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logs_today);
            cx2 = bitmap.getWidth() / 2;
            canvas.drawBitmap(bitmap, cx - cx2, cy3 - bitmap.getHeight() / 2, mSchemePaint);
            if ("0".equals(calendar.scheme)) {
                mSchemeTextPaint.setColor(0xFFFF388B);
            } else if ("1".equals(calendar.scheme)) {
                mSchemeTextPaint.setColor(0xFF25DD8A);
            } else {
                mSchemeTextPaint.setColor(0xFFBB7DF0);
            }
            canvas.drawText(String.valueOf(calendar.day), cx, cy1, mSchemeTextPaint);
        }

        String temp_date2 = calendar.year + "-" + calendar.month + "-" + calendar.day;
        // Marks each symptom whose date equals the cell key, drawn 1.5 icon heights below the
        // centre and only for days up to the current date. Unlike the month view, entries for
        // later days are left in place.
        if (!(AppState.symptoms == null || AppState.symptoms.size() == 0)) {
            for (int i = 0; i < AppState.symptoms.size(); i++) {
                if (AppState.symptoms.get(i).getDate().equals(temp_date2)) {
                    if (DateUtils.compareDates(AppState.currentDate, temp_date2) >= 0) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sign);
                        int cx2 = bitmap.getWidth() / 2;
                        canvas.drawBitmap(bitmap, cx - cx2, (int) (cy3 + bitmap.getHeight() * 1.5), mSchemePaint);
                    }

                }
            }
        }
    }

    /**
     * Same dp-to-px rounding as the month view: 4 dp at density 1.5 gives 6 + 0.5, truncated to 6.
     */
    public static int dipToPx(Context context, float dpi) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpi * scale + 0.5f);
    }
}
