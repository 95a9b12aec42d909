package helper;

import com.melnelin.qcf.mjhz.bean.HistogramBean;
import com.melnelin.qcf.mjhz.fragment.LogShowFragment;

import java.util.List;

import app.util.DateUtils;

/**
 * Day counts and list picks that LogShowFragment uses for its bottom panel and history edits.
 */
public final class CycleDays {

    private CycleDays() {
    }

    /** Days from the fragment's lastPeriodDate to date, plus base (1 gives the 1-based cycle day). */
    public static int dayIndex(LogShowFragment fragment, String date, int base) {
        return DateUtils.daysBetween(fragment.lastPeriodDate, date) + base;
    }

    /** Days from the record's start (its month) to date, plus base. */
    public static int recordDayIndex(HistogramBean record, String date, int base) {
        return DateUtils.daysBetween(record.getMonth(), date) + base;
    }

    /** The n-th item from the end: 1 is the last. */
    public static <T> T itemAt(List<T> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
