// Stand-in for the month page of the calendar library com.haibin.calendarview (no registry serves
// it under the names the project calls). It lays out the weeks that CalendarView hands it and draws
// every cell through the hooks that the project's subclass (SingleMonthView) overrides:
// onPreviewHook, onDrawSelected, onDrawScheme and onDrawText. Written from those callers; only the
// members they use.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {
    /** Numbers of the days outside the shown month. */
    protected Paint mOtherMonthTextPaint = textPaint(0xFFBBBBBB);
    /** Scheme marks. */
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The selected day. */
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Numbers of scheme days, and of the selected day in the project's subclasses. */
    protected Paint mSchemeTextPaint = textPaint(0xFFFFFFFF);
    /** Number of the selected day; the project's subclasses only size it in their preview hook. */
    protected Paint mSelectTextPaint = textPaint(0xFF333333);
    /** Numbers of the days of the shown month. */
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    /** Cell height. */
    protected int mItemHeight;
    /** Cell width. */
    protected int mItemWidth;
    /** Text baseline from the top of a cell. */
    protected int mTextBaseLine;

    CalendarView calendarView;
    /** The cells, a whole number of weeks from Sunday to Saturday. */
    List<Calendar> days = new ArrayList<>();

    public MonthView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Text sizes, colours and cell height are fixed here and depend only on screen density,
        // unlike the library, where CalendarView's attributes supply them.
        for (Paint paint : new Paint[]{mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurMonthTextPaint}) {
            paint.setTextSize(16 * density);
        }
        mSchemePaint.setColor(0xFFFF388B);
        mSelectedPaint.setColor(0xFFBB7DF0);
        mItemHeight = (int) (56 * density);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Run before the cells are drawn. */
    protected abstract void onPreviewHook();

    /** Draws the scheme of a cell that has one. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the selected cell; true when it drew the selection, else the scheme is drawn. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the number of every cell. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** The day is held back by the calendar's intercept listener. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return calendarView != null && calendarView.intercepts(calendar);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        setMeasuredDimension(width, days.size() / 7 * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int n = 0; n < days.size(); n++) {
            Calendar day = days.get(n);
            int x = n % 7 * mItemWidth;
            int y = n / 7 * mItemHeight;
            boolean hasScheme = day.scheme != null && !day.scheme.isEmpty();
            boolean selected = calendarView != null && calendarView.isSelected(day);
            boolean selectionDrawn = selected && onDrawSelected(canvas, day, x, y, hasScheme);
            // In this stub the scheme is drawn only when onDrawSelected returns false, and
            // mSchemePaint keeps its fixed colour. In the library, true from onDrawSelected asks
            // for onDrawScheme as well, and the paint is first set to the day's scheme colour.
            if (hasScheme && !selectionDrawn) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }

    /** The day under a point of this view, or null. */
    Calendar dayAt(float x, float y) {
        if (x < 0 || y < 0 || mItemWidth == 0 || x >= 7 * mItemWidth) {
            return null;
        }
        int index = (int) (y / mItemHeight) * 7 + (int) (x / mItemWidth);
        return index < days.size() ? days.get(index) : null;
    }
}
