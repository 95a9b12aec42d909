// Stand-in for the month page of the calendar library com.haibin.calendarview (no registry serves
// it under the names the project calls). It lays out the weeks that CalendarView hands it and draws
// every cell through the hooks that the project's subclass (SingleMonthView) overrides. Written
// from those callers; only the members they use.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {
    /** Numbers of the days outside the shown month. */
    protected Paint c = textPaint(0xFFBBBBBB);
    /** Scheme marks. */
    protected Paint h = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The selected day. */
    protected Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Numbers of selected and scheme days. */
    protected Paint j = textPaint(0xFFFFFFFF);
    /** A spare text paint that a subclass may size in its preview hook. */
    protected Paint k = textPaint(0xFF333333);
    /** Numbers of the days of the shown month. */
    protected Paint l = textPaint(0xFF333333);
    /** Cell height. */
    protected int p;
    /** Cell width. */
    protected int q;
    /** Text baseline from the top of a cell. */
    protected int r;

    CalendarView calendarView;
    /** The cells, a whole number of weeks from Sunday to Saturday. */
    List<Calendar> days = new ArrayList<>();

    public MonthView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{c, j, k, l}) {
            paint.setTextSize(16 * density);
        }
        h.setColor(0xFFFF388B);
        i.setColor(0xFFBB7DF0);
        p = (int) (56 * density);
        Paint.FontMetrics metrics = l.getFontMetrics();
        r = (int) (p / 2f - (metrics.ascent + metrics.descent) / 2);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Preview hook, run before the cells are drawn. */
    protected abstract void g();

    /** Draws the scheme of a cell that has one. */
    protected abstract void a(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the selected cell; true when it drew the selection, else the scheme is drawn. */
    protected abstract boolean a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the number of every cell. */
    protected abstract void a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** The day is held back by the calendar's intercept listener. */
    protected boolean b(Calendar calendar) {
        return calendarView != null && calendarView.intercepts(calendar);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        q = width / 7;
        setMeasuredDimension(width, days.size() / 7 * p);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        g();
        for (int n = 0; n < days.size(); n++) {
            Calendar day = days.get(n);
            int x = n % 7 * q;
            int y = n / 7 * p;
            boolean hasScheme = day.scheme != null && !day.scheme.isEmpty();
            boolean selected = calendarView != null && calendarView.isSelected(day);
            boolean selectionDrawn = selected && a(canvas, day, x, y, hasScheme);
            if (hasScheme && !selectionDrawn) {
                a(canvas, day, x, y);
            }
            a(canvas, day, x, y, hasScheme, selected);
        }
    }

    /** The day under a point of this view, or null. */
    Calendar dayAt(float x, float y) {
        if (x < 0 || y < 0 || q == 0 || x >= 7 * q) {
            return null;
        }
        int index = (int) (y / p) * 7 + (int) (x / q);
        return index < days.size() ? days.get(index) : null;
    }
}
