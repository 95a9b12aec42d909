/*
 * Static fields shared by the screens for the life of the process. Nothing here synchronizes them
 * or saves them, so they are lost when the process ends. currentDate is worked out once, when the
 * class loads, and stays on that day until the process restarts.
 */
package app.util;

import com.melnelin.qcf.mjhz.bean.SymptomBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State shared by the screens while the app runs.
 */
public class AppState {

    /** English record label to its Chinese text; filled by HomeActivity, read by the adapters. */
    public static Map<String, String> labels = new HashMap<>();

    /** Phase of the day shown on the home tab: 0 period, 1 ovulation, 2 normal. */
    public static int homeState = 2;

    /** All SymptomBean rows, as last loaded by the home or cycle tab. */
    public static List<SymptomBean> symptoms = new ArrayList<>();

    /** Today in the stored date form. */
    public static String currentDate = DateUtils.formatDate(System.currentTimeMillis());

    /** Pattern of the stored date form. */
    public static String dateFormat = "yyyy-M-d";

    /** Projected period and ovulation days of the cycle tab. */
    public static List<String> periodDates = new ArrayList<>();
    /**
     * Kept in the stored "yyyy-M-d" form that DateUtils produces, like periodDates.
     */
    public static List<String> ovulationDates = new ArrayList<>();

    /**
     * Null until a screen sets it.
     */
    public static String lastPeriodDate;
    /**
     * 0 until set. With 0, DateUtils.getCycleEnd returns the day before lastPeriodDate, since it
     * adds cycleLength - 1 = -1 days.
     */
    public static int cycleLength;

    /** Texts of the calendar reminders on fertile days; SettingFragment picks one of the first five. */
    public static String[] reminderTextsZh = {
            "今天是易孕期，记得关注身体变化哦",
            "易孕期到了，备孕的你要抓住机会",
            "今天受孕概率较高，注意休息",
            "排卵期提醒：保持好心情，规律作息",
            "易孕期第几天了？打开应用看看今日概率"
    };
    /**
     * The same reminders in English, in the same order, so one index serves both arrays.
     */
    public static String[] reminderTextsDefault = {
            "Today is a fertile day, take care of yourself",
            "Your fertile window is here",
            "High chance of pregnancy today",
            "Ovulation reminder: rest well and stay relaxed",
            "Fertile day: open the app to see today's chance"
    };
}
