/*
 * Single callback with no arguments, for the mood list's extra entry.
 */
package app.listener;

/**
 * Click on the extra item of the home card's mood list.
 */
public interface MoodItemListener {
    void moodExtraClick();
}
