// Stand-in for the week row of the calendar library com.haibin.calendarview (no registry serves it
// under the names the project calls): a month page of one row, the week of the selected day, whose
// onDrawSelected, onDrawScheme and onDrawText take no y. The project's subclass (SingleWeekView)
// overrides them and onPreviewHook. Written from those callers; only the members they use.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends MonthView {

    public WeekView(Context context) {
        super(context);
    }

    /** Draws the scheme of a cell that has one. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** Draws the selected cell; true when it drew the selection, else the scheme is drawn. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Draws the number of every cell. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected final void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        onDrawScheme(canvas, calendar, x);
    }

    @Override
    protected final boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return onDrawSelected(canvas, calendar, x, hasScheme);
    }

    @Override
    protected final void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }
}
