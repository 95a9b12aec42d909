package app.bean;

/**
 * Per-day holder; icon, checked and note are not validated here.
 */
public class DailyNote {

    public int icon;
    public boolean checked;
    public String note;

}
