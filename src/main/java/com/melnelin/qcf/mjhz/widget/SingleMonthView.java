/*
 * Draws each day cell of a month grid on a MonthView. onDrawScheme puts an icon on marked days,
 * onDrawSelected draws the selected cell's click icon and white number, and onDrawText colors the
 * day number, overlays the today icon, adds a symptom mark and draws a diagonal on intercepted
 * cells. Each method rebuilds the cell's date key and compares it through DateUtils.compareDates
 * with either the stored lastDate preference or AppState.currentDate, and that result picks icons
 * and colors. The methods share the inherited paints, whose colors are reset before each draw, and
 * AppState.symptoms, which onDrawText also prunes in the database for days after the current date.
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
import com.haibin.calendarview.MonthView;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.bean.SymptomBean;

import app.data.prefs.PrefsUtils;
import app.util.AppState;
import app.util.DateUtils;

import org.litepal.crud.DataSupport;

/**
 * Month cells for the calendar. Date keys join calendar.year, month and day with "-" by plain
 * concatenation, so no zero padding is added. DateUtils.compareDates and the symptom date match
 * both depend on that exact form.
 */
public class SingleMonthView extends MonthView {
    /**
     * Set up in the constructor as an anti-aliased 2 dp stroke in the asset font, taking
     * mSchemePaint's color as it is at that moment; later changes to mSchemePaint do not reach it.
     */
    public Paint strokePaint = new Paint();
    public Paint fillPaint = new Paint();
    /**
     * Same font as strokePaint but with a 4 dp stroke and no color set, so it keeps the Paint
     * default.
     */
    public Paint thickStrokePaint = new Paint();
    /**
     * Month number 1..12, captured once in the constructor; onDrawText compares calendar.month
     * against it.
     */
    public int currentMonth;
    /**
     * Paint for the diagonal that onDrawText draws on intercepted cells.
     */
    public Paint borderPaint = new Paint();
    /**
     * Pixel distance kept clear at each end of that diagonal, 18 dp converted by dipToPx; at
     * density 2 it is 36 px.
     */
    public int borderInset;

    public SingleMonthView(Context context) {
        super(context);

        // A view keeps one layer paint, so the second call leaves mSchemePaint as the layer paint.
        // Both calls put the view on a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);

        strokePaint.setAntiAlias(true);
        strokePaint.setColor(mSchemePaint.getColor());
        // The typeface is loaded once here and shared by the three extra paints.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/BEBAS___.ttf");
        strokePaint.setTypeface(tf);
        strokePaint.setStyle(Paint.Style.STROKE);
        // dipToPx rounds, so 2 dp at density 1.5 gives (int)(3 + 0.5) = 3 px.
        strokePaint.setStrokeWidth(dipToPx(context, 2));

        thickStrokePaint.setAntiAlias(true);
        thickStrokePaint.setTypeface(tf);
        thickStrokePaint.setStyle(Paint.Style.STROKE);
        thickStrokePaint.setStrokeWidth(dipToPx(context, 4));

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);
        fillPaint.setTypeface(tf);

        borderInset = dipToPx(context, 18);

        // Calendar.MONTH is zero-based, so adding 1 gives 1..12 (March becomes 3) to compare with
        // calendar.month. The value is fixed when the view is built and is not refreshed later.
        currentMonth = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    @Override
    public void onPreviewHook() {
        // Sets the selected-number size to 17 dp in pixels, e.g. 51 px at density 3, each time the
        // hook runs.
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    /**
     * Draws an icon only for dates after the stored lastDate; earlier or equal dates get nothing.
     * "0".equals tolerates a null scheme, which falls to the ovulation icon.
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // With month 3 and day 5 the key ends in "-3-5", not "-03-05".
        String temp_date = calendar.year + "-" + calendar.month + "-" + calendar.day;
        // The preference is read and normalised through AppState.dateFormat on every call, so a
        // changed lastDate shows at the next redraw.
        String lastdate = PrefsUtils.getString("lastDate", null);
        lastdate = DateUtils.formatDate(lastdate, AppState.dateFormat);
        // Integer centre of the cell; with x 0 and mItemWidth 101, cx is 50.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (DateUtils.compareDates(lastdate, temp_date) < 0) {
            Bitmap bitmap;
            if ("0".equals(calendar.scheme)){
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_normal_period);
            }else{
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_normal_ovulation);
            }
            // Centring subtracts half the bitmap size; a 40 px wide icon at cx 50 is drawn from x
            // 30.
            canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2, cy - bitmap.getHeight() / 2, mSchemePaint);
        }
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        Log.e("1904", "onDrawSelected: ");
        String temp_date = calendar.year + "-" + calendar.month + "-" + calendar.day;
        String current_date = AppState.currentDate;
        // days after the current date cannot be selected
        if (DateUtils.compareDates(current_date, temp_date) < 0) {
            return false;
        }
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        Bitmap bitmap;
        // Schemes "0" and "1" get their own click icons; any other scheme, null included, gets
        // icon_click_normal.
        if ("0".equals(calendar.scheme)){
            bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.icon_click_period);
        }else if ("1".equals(calendar.scheme)){
            bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.icon_click_ovulation);
        }else{
            bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.icon_click_normal);
        }
        canvas.drawBitmap(bitmap,cx-bitmap.getWidth()/2,cy-bitmap.getHeight()/2,mSchemePaint);
        // Shared paint, so white is set here before drawing; onDrawText sets its own color again.
        mSchemeTextPaint.setColor(0xFFFFFFFF);
        // The text baseline sits 1 dp above y + mTextBaseLine.
        int cy3 = y + mTextBaseLine;
        cy3 -= dipToPx(getContext(), 1);
        canvas.drawText(String.valueOf(calendar.day), cx, cy3, mSchemeTextPaint);
        return true;
    }

    /**
     * Picks the number color by state: selected first, then scheme, then plain. mSchemeTextPaint
     * and mCurMonthTextPaint are shared paints, so every branch sets a color before drawing with
     * them.
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Baseline for every number in the cell, 1 dp above the library baseline, matching
        // onDrawSelected.
        int cy1 = y + mTextBaseLine;
        cy1 -= dipToPx(getContext(), 1);

        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        if (isSelected) {
            String temp_date = calendar.year + "-" + calendar.month + "-" + calendar.day;
            String current_date = AppState.currentDate;
            // A selected day after the current date is drawn in 0x99 black (about 60% alpha)
            // instead of white.
            if (DateUtils.compareDates(current_date, temp_date) < 0) {
                mSchemeTextPaint.setColor(0x99000000);
            } else {
                mSchemeTextPaint.setColor(0xFFFFFFFF);
            }
            canvas.drawText(String.valueOf(calendar.day), cx, cy1, mSchemeTextPaint);
        } else if (hasScheme) {
            String temp_date = calendar.year + "-" + calendar.month + "-" + calendar.day;
            String lastdate = PrefsUtils.getString("lastDate", null);
            lastdate = DateUtils.formatDate(lastdate, AppState.dateFormat);
            // Days after lastDate draw white; on or before lastDate the color follows the scheme
            // below. Cells that are neither today nor in the current month use
            // mOtherMonthTextPaint instead, whose color this method leaves alone.
            if (DateUtils.compareDates(lastdate, temp_date) < 0) {
                mSchemeTextPaint.setColor(0xFFFFFFFF);
                canvas.drawText(String.valueOf(calendar.day), cx, cy1, (calendar.isCurrentDay || calendar.isCurrentMonth) ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                // Unlike the "0".equals checks elsewhere, this calls equals on scheme itself, so it
                // must be non-null on this path.
                if (calendar.scheme.equals("0")) {
                    // Each scheme color here carries alpha 0x99, so these numbers draw faded.
                    mSchemeTextPaint.setColor(0x99FB2950);
                } else if (calendar.scheme.equals("1")) {
                    mSchemeTextPaint.setColor(0x9945A364);
                } else {
                    mSchemeTextPaint.setColor(0x99000000);
                }

                canvas.drawText(String.valueOf(calendar.day), cx, cy1, (calendar.isCurrentDay || calendar.isCurrentMonth) ? mSchemeTextPaint : mOtherMonthTextPaint);
            }
        } else {
            // Both arms of this test apply the same lastDate rule: opaque black after lastDate,
            // 0x99 black on or before it.
            if (calendar.month == currentMonth) {
                String temp_date = calendar.year + "-" + calendar.month + "-" + calendar.day;
                String lastdate = PrefsUtils.getString("lastDate", null);
                lastdate = DateUtils.formatDate(lastdate, AppState.dateFormat);
                if (DateUtils.compareDates(lastdate, temp_date) < 0) {
                    mCurMonthTextPaint.setColor(0xFF000000);
                } else {
                    mCurMonthTextPaint.setColor(0x99000000);
                }
            } else {
                String temp_date = calendar.year + "-" + calendar.month + "-" + calendar.day;
                String lastdate = PrefsUtils.getString("lastDate", null);
                lastdate = DateUtils.formatDate(lastdate, AppState.dateFormat);
                if (DateUtils.compareDates(lastdate, temp_date) < 0) {
                    mCurMonthTextPaint.setColor(0xFF000000);
                } else {
                    mCurMonthTextPaint.setColor(0x99000000);
                }
            }
            canvas.drawText(String.valueOf(calendar.day), cx, cy1, mCurMonthTextPaint);

        }

        // Today's icon is drawn after the number above and covers it, so the number is drawn again
        // in white on top.
        if (calendar.isCurrentDay) {
            Bitmap bitmap;
            int cx2;
            // Icon chosen by scheme "0", "1" or anything else; the null-tolerant form lets a null
            // scheme take the third icon.
            if ("0".equals(calendar.scheme)) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_today_period);
                cx2 = bitmap.getWidth() / 2;
                canvas.drawBitmap(bitmap, cx - cx2, cy - bitmap.getHeight() / 2, mSchemePaint);
            } else if ("1".equals(calendar.scheme)) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_today_ovulation);
                canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2, cy - bitmap.getHeight() / 2, mSchemePaint);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_today_normal);
                cx2 = bitmap.getWidth() / 2;
                canvas.drawBitmap(bitmap, cx - cx2, cy - bitmap.getHeight() / 2, mSchemePaint);
            }
            mSchemeTextPaint.setColor(0xFFFFFFFF);
            canvas.drawText(String.valueOf(calendar.day), cx, cy1, mSchemeTextPaint);
        }

        String temp_date2 = calendar.year + "-" + calendar.month + "-" + calendar.day;
        // Every symptom whose date string equals this cell's key is handled, so duplicate entries
        // draw the same mark again at the same spot.
        if (!(AppState.symptoms == null || AppState.symptoms.size() == 0)) {
            for (int i = 0; i < AppState.symptoms.size(); i++) {
                if (AppState.symptoms.get(i).getDate().equals(temp_date2)) {
                    if (DateUtils.compareDates(AppState.currentDate, temp_date2) >= 0) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sign);
                        int cx2 = bitmap.getWidth() / 2;
                        // The mark's top edge sits 1.5 icon heights below the cell centre; a 20 px
                        // icon with cy 60 is drawn from y 90.
                        int cy2 = (int) (bitmap.getHeight() * 1.5) + cy;
                        canvas.drawBitmap(bitmap, cx - cx2, cy2, mSchemePaint);
                    } else {
                        // symptoms stored for days after the current date are removed
                        DataSupport.deleteAll(SymptomBean.class,"date=?",temp_date2);
                    }

                }
            }
        }


        // When onCalendarIntercept returns true, a diagonal from top-left to bottom-right is
        // drawn, pulled in by borderInset at both ends; a 100 px cell at (0, 0) with inset 18 gets
        // a line from (18, 18) to (82, 82).
        if (onCalendarIntercept(calendar)) {
            int inset = borderInset;
            canvas.drawLine(x + inset, y + inset, x + mItemWidth - inset,
                    y + mItemHeight - inset, borderPaint);
        }
    }

    /**
     * Converts dp to px by the display density, adding 0.5 before truncating so positive values
     * round to nearest: 17 dp at density 2.625 is 44.625 + 0.5, giving 45.
     */
    public static int dipToPx(Context context, float dpi) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpi * scale + 0.5f);
    }

}
