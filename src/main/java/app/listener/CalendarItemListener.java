/*
 * Turns the adapter's selection of a position into one abstract handler that the screen
 * implements.
 */
package app.listener;

/**
 * Click on a day of the home day strip. CalendarAdapter calls onItemSelected; the screen
 * implements itemClick, whose flag tells a load-more apart from a tap (a tap is never one).
 */
public abstract class CalendarItemListener {

    public void onItemSelected(int position) {
        // Taps always pass false; a true flag can come only from a subclass calling itemClick
        // itself.
        itemClick(position, false);
    }

    protected abstract void itemClick(int position, boolean isLoadMore);
}
