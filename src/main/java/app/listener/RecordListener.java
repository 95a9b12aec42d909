/*
 * Two callbacks, one for each row kind; which one fires depends on whether the row allows several
 * choices.
 */
package app.listener;

import java.util.List;

/**
 * Choices made in a record row: single-choice rows report one value ("" when cleared),
 * multiple-choice rows the whole selection.
 */
public interface RecordListener {
    void onSingleSelected(String value);

    void onMultiSelected(List<String> values);
}
