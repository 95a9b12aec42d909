/*
 * Appends a note to a list and returns a fresh DailyNote to fill next.
 */
package app.outline.shared.lists;

import app.bean.DailyNote;

import java.util.List;

/**
 * List helper for the record screen's option rows.
 */
public class ListOutline {

    /**
     * Adds the finished note to the list and hands back a new, blank note for the next option.
     */
    public static DailyNote addAndNext(List<DailyNote> list, DailyNote note) {
        // The same object goes into the list, so later edits to note show there; callers switch to
        // the returned note.
        list.add(note);
        return new DailyNote();
    }
}
