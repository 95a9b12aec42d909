/*
 * Shows a month calendar that marks period days (scheme "0") and ovulation days (scheme "1").
 * Below it, a panel describes the phase of the tapped day. The data comes from cycle settings in
 * PrefsUtils and from past-cycle HistogramBean rows stored with LitePal. reloadState reads that
 * state, registers the calendar listeners and builds the marks. The select listener routes each
 * tapped date to the current, a recorded or a predicted cycle, then passes a day number and status
 * code to updateStatusPanel. The period buttons write new or corrected cycle data, then call
 * reloadState and the host HomeActivity to redraw.
 */
package com.melnelin.qcf.mjhz.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.activity.HomeActivity;
import com.melnelin.qcf.mjhz.bean.HistogramBean;
import com.melnelin.qcf.mjhz.bean.SymptomBean;

import app.dialog.HintDialog;
import app.ui2.BaseFragment;
import app.util.AppState;
import app.util.DateUtils;
import helper.CycleDays;
import app.data.prefs.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import per.goweii.anylayer.AnyLayer;

/**
 * Implements three calendar listener interfaces, but its own overrides are empty. The working
 * select and month-change handlers are anonymous classes registered in reloadState.
 */
public class LogShowFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnCalendarInterceptListener {

    @BindView(R.id.tv_log_title)
    public TextView tv_log_title;
    @BindView(R.id.log_calendarView)
    public CalendarView mCalendarView;
    @BindView(R.id.tv_home_day)
    public TextView tv_home_day;
    @BindView(R.id.rl_logs_bottom)
    public ConstraintLayout rl_logs_bottom;
    @BindView(R.id.iv_logs_bottom_logo)
    public ImageView iv_logs_bottom_logo;
    @BindView(R.id.tv_top_day)
    public TextView tv_top_day;
    @BindView(R.id.tv_top_content)
    public TextView tv_top_content;
    @BindView(R.id.btn_period_remove)
    public Button btn_period_remove;
    @BindView(R.id.btn_period_get)
    public Button btn_period_get;
    @BindView(R.id.tv_home_future_record)
    public TextView tv_home_future_record;
    @BindView(R.id.tv_log_today)
    public TextView tv_log_today;

    /**
     * Date the panel refers to, as "year-month-day". initData normalizes it with
     * DateUtils.normalizeDate, while taps store it unpadded from the calendar fields. The period
     * buttons, findCurrentMonth and the status-3 lock check all read it.
     */
    public String selectedDate = "";
    /**
     * Period length used for predicted cycles after the current one. It comes from the
     * "periodLength" pref and is copied into "nowPeriodLength" when a new period is started.
     */
    public int periodLength;
    /**
     * Period length of the current cycle that begins at lastPeriodDate. It comes from the
     * "nowPeriodLength" pref, is changed by the remove button, and with cycleLength picks
     * pregnancyLevel.
     */
    public int nowPeriodLength;
    /**
     * Cycle length in days from the "cycleLength" pref. It is a divisor in loop bounds and
     * day-index remainders, so it must be non-zero whenever reloadState, refreshBottomState or
     * markMonth runs.
     */
    public int cycleLength;
    /**
     * Start date of the current cycle, from the "lastDate" pref. Tapped dates on or after it use
     * the pref lengths; earlier dates use HistogramBean rows.
     */
    public String lastPeriodDate;
    /**
     * Dates covered by the recorded periods and ovulation windows of HistogramBean rows.
     * reloadState and markMonth clear and refill these lists before each scheme map is built.
     */
    public List<String> periodDates = new ArrayList<>();
    public List<String> ovulationDates = new ArrayList<>();
    /**
     * Band of cycleLength minus nowPeriodLength: 4 when the gap exceeds 19, 3 for 10 to 19, and 2
     * for 9 or less. It picks the formulas in the select handler. Example: cycle 28 and period 5
     * give a gap of 23, so level 4.
     */
    public int pregnancyLevel = 0;
    /**
     * Layer shown by showRemoveDialog, kept so that a second call while it is still showing does
     * nothing.
     */
    public AnyLayer remindLayer;
    /**
     * Set while a remove-hint dialog is open and cleared by that dialog's dismiss listener, so
     * repeated taps on the remove button do not stack dialogs.
     */
    public boolean removeDialogShowing = false;
    /**
     * Today's month as "year-month" without zero padding. The month-change listener compares the
     * visible month against it, and the today button resets it.
     */
    public String currentMonth = "";
    /**
     * Formats today's date as the base of the prediction horizon in reloadState.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getLayoutId() {
        return R.layout.fragment_log_show;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Calendar months count from 0, hence the plus one. The string stays unpadded until
        // normalizeDate runs on the next line.
        Calendar calendar = Calendar.getInstance();
        selectedDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);

        selectedDate = DateUtils.normalizeDate(selectedDate);
        // Loads prefs and history, registers the listeners and builds the marks before the
        // calendar is moved to today.
        reloadState();
        tv_home_day.setText(DateUtils.formatDisplayDay(selectedDate));
        mCalendarView.scrollToCalendar(Integer.parseInt(selectedDate.split("-")[0]), Integer.parseInt(selectedDate.split("-")[1]), Integer.parseInt(selectedDate.split("-")[2]));
        mCalendarView.scrollToCalendar(Integer.parseInt(selectedDate.split("-")[0]), Integer.parseInt(selectedDate.split("-")[1]), Integer.parseInt(selectedDate.split("-")[2]));

        // Lets the user navigate back to the month of the first HistogramBean row, or to
        // lastPeriodDate's month when there are no rows, and forward to the end of 2099. With
        // neither source, the range is left unchanged.
        List<HistogramBean> hiList = DataSupport.findAll(HistogramBean.class);
        if (hiList.size() != 0) {
            String[] split = hiList.get(0).getMonth().split("-");
            mCalendarView.setRange(Integer.parseInt(split[0]), Integer.parseInt(split[1]), 1, 2099, 12, 31);
        } else if (!TextUtils.isEmpty(lastPeriodDate)) {
            String[] split = lastPeriodDate.split("-");
            mCalendarView.setRange(Integer.parseInt(split[0]), Integer.parseInt(split[1]), 1, 2099, 12, 31);
        }
    }

    /**
     * Re-reads all cycle state, publishes part of it through AppState, rebuilds every calendar
     * mark and deletes empty symptom rows. It runs from initData, refresh and each button edit,
     * and registers the listeners again each time.
     */
    public final void reloadState() {
        cycleLength = PrefsUtils.getInt("cycleLength", 0);
        lastPeriodDate = PrefsUtils.getString("lastDate", null);

        // firstRecordMonth is the month of the first row findAll returns, or lastPeriodDate when
        // no cycles are recorded. Taps on earlier dates are ignored by the select handler.
        List<HistogramBean> hiList = DataSupport.findAll(HistogramBean.class);
        if (hiList.size() != 0) {
            firstRecordMonth = hiList.get(0).getMonth();
        } else {
            firstRecordMonth = lastPeriodDate;
        }
        // AppState.lastPeriodDate receives firstRecordMonth, not the fragment's lastPeriodDate.
        AppState.lastPeriodDate = firstRecordMonth;
        AppState.cycleLength = cycleLength;

        periodLength = PrefsUtils.getInt("periodLength", 0);
        nowPeriodLength = PrefsUtils.getInt("nowPeriodLength", 0);

        //按周期与经期天数之差划分层级(4、3、2)
        if ((cycleLength - nowPeriodLength) > 19) {
            // Example: cycle 22 with nowPeriodLength 5 gives 17, so level 3. Cycle 30 with 5 gives
            // 25, so level 4. A gap of 9, or a negative gap, gives level 2.
            pregnancyLevel = 4;
        } else if ((cycleLength - nowPeriodLength) > 9 && (cycleLength - nowPeriodLength) <= 19) {
            pregnancyLevel = 3;
        } else if ((cycleLength - nowPeriodLength) <= 9) {
            pregnancyLevel = 2;
        }

        // Holds the moment reloadState ran. The month-change listener captures it, so its "today"
        // stays fixed until reloadState runs again.
        Calendar calendar = Calendar.getInstance();
        currentMonth = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);

        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setNotSelectDate(firstRecordMonth);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        // On each month change, the title follows the visible month. DateUtils.compareMonth
        // against today's month then decides the rest. Result 0 redraws today's panel when the
        // selected date equals today's unpadded string, then rebuilds the marks. Result 1 rebuilds
        // the marks and shows the today button. Result 2 only shows the button. Other results
        // change nothing.
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                Log.e("1903", "year: " + year + " , month: " + month);
                String currentMonth = year + "-" + month;
                tv_log_title.setText(DateUtils.monthTitle(currentMonth));

                String today = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);

                int compareMonth = DateUtils.compareMonth(currentMonth, LogShowFragment.this.currentMonth);
                if (compareMonth == 0) {
                    if (selectedDate.equals(today)) {
                        refreshBottomState(LogShowFragment.this);
                    }
                    markMonth(LogShowFragment.this, year, month);
                } else if (compareMonth == 1) {
                    markMonth(LogShowFragment.this, year, month);
                    tv_log_today.setVisibility(View.VISIBLE);
                } else if (compareMonth == 2) {
                    tv_log_today.setVisibility(View.VISIBLE);
                }
            }
        });
        // Handles a tapped day. Dates from firstRecordMonth on fall into three cases: current
        // cycle, recorded history, or predicted cycles. Each case computes a phase day and status
        // for updateStatusPanel and chooses which period button to show.
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Built unpadded from the library calendar's fields. The scheme read below via
                // getScheme is the mark placed on this date by reloadState or markMonth.
                String selectDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                tv_home_day.setText(DateUtils.formatDisplayDay(selectDate));

                // A daysSince of 0 means the tapped day is today, so the today button is hidden.
                if (DateUtils.daysSince(selectDate) == 0) {
                    tv_log_today.setVisibility(View.GONE);
                } else {
                    tv_log_today.setVisibility(View.VISIBLE);
                }

                // Only dates on or after firstRecordMonth are processed and stored as
                // selectedDate. findCurrentMonth in the history branch depends on selectedDate
                // already holding the tapped date.
                if (DateUtils.daysBetween(getFirstRecordMonth(LogShowFragment.this), selectDate) >= 0) {
                    setSelectedDate(LogShowFragment.this, selectDate);
                    // Dates before lastPeriodDate plus cycleLength belong to the current cycle or
                    // to history. Later dates take the prediction branch, which uses periodLength
                    // instead of nowPeriodLength.
                    if (DateUtils.daysBetween(DateUtils.addDays(getLastPeriodDate(LogShowFragment.this), getCycleLength(LogShowFragment.this)), selectDate) < 0) {
                        // On or after lastPeriodDate, this is the prefs-based current cycle. The
                        // day index comes from CycleDays.dayIndex reduced modulo cycleLength, and
                        // the band comes from pregnancyLevel.
                        if (DateUtils.daysBetween(getLastPeriodDate(LogShowFragment.this), selectDate) >= 0) {
                            if ("0".equals(calendar.getScheme())) {//经期
                                iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo);
                                // A period mark shows status 0, using the reduced index as both
                                // the period day and the cycle day.
                                setBottomStatus(LogShowFragment.this, CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 0);
                                btn_period_remove.setVisibility(View.VISIBLE);
                                btn_period_get.setVisibility(View.GONE);
                            } else if ("1".equals(calendar.getScheme())) {//排卵期
                                iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo_ovulation);
                                // Level 4 places a ten-day ovulation window cycleLength − 19 days
                                // into the cycle. The window day is the reduced index minus
                                // nowPeriodLength minus (cycleLength − nowPeriodLength − 19),
                                // which simplifies to index − (cycleLength − 19). Example: cycle
                                // 28 and index 15 give day 6. isOvulationDay accepts day 6, so
                                // this is status 3; other window days get status 1.
                                if (getPregnancyLevel(LogShowFragment.this) == 4) {
                                    if (isOvulationDay(LogShowFragment.this, getCycleLength(LogShowFragment.this), getNowPeriodLength(LogShowFragment.this), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this) - (getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this) - 19))) {
                                        setBottomStatus(LogShowFragment.this, (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this)) - (getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this) - 19), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 3);
                                    } else {
                                        setBottomStatus(LogShowFragment.this, (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this)) - (getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this) - 19), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 1);
                                    }
                                } else if (getPregnancyLevel(LogShowFragment.this) == 3) {
                                    // Level 3 starts the window right after the period, so the
                                    // window day is the reduced index minus nowPeriodLength.
                                    // Example: cycle 22, period 5, index 9 gives day 4.
                                    // isOvulationDay accepts day 4 for a gap of 17, so it shows
                                    // status 3.
                                    if (isOvulationDay(LogShowFragment.this, getCycleLength(LogShowFragment.this), getNowPeriodLength(LogShowFragment.this), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this))) {
                                        setBottomStatus(LogShowFragment.this, CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 3);
                                    } else {
                                        setBottomStatus(LogShowFragment.this, CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 1);
                                    }
                                }
                                btn_period_remove.setVisibility(View.VISIBLE);
                                btn_period_get.setVisibility(View.GONE);
                            } else {//安全期
                                iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo_normal);
                                // For level 4, safe days before the window keep counting after the
                                // period: days = index − nowPeriodLength while that is at most
                                // cycleLength − nowPeriodLength − 19, and the remove button stays.
                                // Later safe days count from the window's end by also subtracting
                                // that gap and the window's 10 days. Example: cycle 28, period 5:
                                // index 8 gives day 3, and index 21 gives 21 − 5 − 4 − 10 = 2.
                                if (getPregnancyLevel(LogShowFragment.this) == 4) {
                                    if (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) != 0) {
                                        if ((CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this)) <= (getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this) - 19)) {
                                            setBottomStatus(LogShowFragment.this, (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this)), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 2);
                                            btn_period_remove.setVisibility(View.VISIBLE);
                                            btn_period_get.setVisibility(View.GONE);
                                        } else {
                                            setBottomStatus(LogShowFragment.this, (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this)) - (getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this) - 19) - 10, CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 2);
                                            btn_period_remove.setVisibility(View.GONE);
                                            btn_period_get.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Uses the unreduced CycleDays.dayIndex value, since the
                                        // remainder here is 0.
                                        setBottomStatus(LogShowFragment.this, (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) - getNowPeriodLength(LogShowFragment.this)) - (getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this) - 19) - 10, getCycleLength(LogShowFragment.this), 2);
                                        btn_period_remove.setVisibility(View.GONE);
                                        btn_period_get.setVisibility(View.VISIBLE);
                                    }
                                } else if (getPregnancyLevel(LogShowFragment.this) == 3) {
                                    // Level 3 safe days follow a window of cycleLength −
                                    // nowPeriodLength − 9 days. Example: cycle 22, period 5, index
                                    // 15 gives 15 − 5 − 8 = 2. At a remainder of 0 with an
                                    // unreduced index of 22, it gives day 9 with cycle day 22.
                                    if (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) != 0) {
                                        setBottomStatus(LogShowFragment.this, (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this)) - (getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this) - 9), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 2);
                                    } else {
                                        setBottomStatus(LogShowFragment.this, (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) - getNowPeriodLength(LogShowFragment.this)) - (getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this) - 9), getCycleLength(LogShowFragment.this), 2);
                                    }
                                    btn_period_remove.setVisibility(View.GONE);
                                    btn_period_get.setVisibility(View.VISIBLE);
                                } else {
                                    // Level 2 has no ovulation window, so safe days count straight
                                    // on from the end of the period.
                                    if (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) != 0) {
                                        setBottomStatus(LogShowFragment.this, CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getNowPeriodLength(LogShowFragment.this), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 2);
                                    } else {
                                        setBottomStatus(LogShowFragment.this, CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) - getNowPeriodLength(LogShowFragment.this), getCycleLength(LogShowFragment.this), 2);
                                    }
                                    btn_period_remove.setVisibility(View.GONE);
                                    btn_period_get.setVisibility(View.VISIBLE);
                                }
                            }

                            // For today, refreshBottomState recomputes the panel from
                            // daysSince(lastPeriodDate) and overwrites the status just set.
                            Log.e("1904", "selectGapDay: " + DateUtils.daysSince(selectDate));
                            if (DateUtils.daysSince(selectDate) == 0) {
                                refreshBottomState(LogShowFragment.this);
                            }

                            // Today and past dates return here, keeping the buttons chosen above.
                            // A future date, with negative daysSince, falls through to the end,
                            // which hides both buttons.
                            if (DateUtils.daysSince(selectDate) >= 0) {
                                DateUtils.daysSince(selectDate);
                                return;
                            }
                        } else {
                            // Before lastPeriodDate, the row comes from findCurrentMonth: the
                            // closest record starting on or before selectedDate, within 100 days.
                            // The query must return a row, because get(0) is read without a size
                            // check.
                            List<HistogramBean> mList = DataSupport.where("month=?", getCurrentMonth(LogShowFragment.this)).find(HistogramBean.class);
                            HistogramBean selectLast = mList.get(0);
                            Log.e("1904", "----====: " + mList.size());

                            if ("0".equals(calendar.getScheme())) {//经期
                                iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo);
                                setBottomStatus(LogShowFragment.this, CycleDays.recordDayIndex(selectLast, selectDate, 1) % (selectLast.getCycle()), CycleDays.recordDayIndex(selectLast, selectDate, 1) % (selectLast.getCycle()), 0);
                                btn_period_remove.setVisibility(View.VISIBLE);
                                btn_period_get.setVisibility(View.GONE);
                            } else {
                                if ("1".equals(calendar.getScheme())) {//排卵期
                                    iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo_ovulation);
                                    // These formulas mirror the current-cycle branch. The row's
                                    // cycle, period and stored cycleNum replace the prefs values,
                                    // and CycleDays.recordDayIndex replaces dayIndex. A row with
                                    // cycleNum 2 sets no status on an ovulation mark.
                                    if (selectLast.getCycleNum() == 4) {
                                        if (isOvulationDay(LogShowFragment.this, selectLast.getCycle(), selectLast.getPeriod(), CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() - selectLast.getPeriod() - (selectLast.getCycle() - selectLast.getPeriod() - 19))) {
                                            setBottomStatus(LogShowFragment.this, (CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() - selectLast.getPeriod()) - (selectLast.getCycle() - selectLast.getPeriod() - 19), CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle(), 3);
                                        } else {
                                            setBottomStatus(LogShowFragment.this, (CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() - selectLast.getPeriod()) - (selectLast.getCycle() - selectLast.getPeriod() - 19), CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle(), 1);
                                        }
                                    } else if (selectLast.getCycleNum() == 3) {
                                        if (isOvulationDay(LogShowFragment.this, selectLast.getCycle(), selectLast.getPeriod(), CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() - selectLast.getPeriod())) {
                                            setBottomStatus(LogShowFragment.this, CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() - selectLast.getPeriod(), CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle(), 3);
                                        } else {
                                            setBottomStatus(LogShowFragment.this, CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() - selectLast.getPeriod(), CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle(), 1);
                                        }
                                    }
                                    btn_period_remove.setVisibility(View.VISIBLE);
                                    btn_period_get.setVisibility(View.GONE);
                                } else {
                                    iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo_normal);
                                    // Same split as the level-4 current-cycle branch: safe days
                                    // before the window keep the remove button, and later ones
                                    // count from the window's end and offer the get button.
                                    if (selectLast.getCycleNum() == 4) {
                                        if (CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() != 0) {
                                            if ((CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() - selectLast.getPeriod()) <= (selectLast.getCycle() - selectLast.getPeriod() - 19)) {
                                                setBottomStatus(LogShowFragment.this, CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() - selectLast.getPeriod(), CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle(), 2);
                                                btn_period_remove.setVisibility(View.VISIBLE);
                                                btn_period_get.setVisibility(View.GONE);
                                            } else {
                                                setBottomStatus(LogShowFragment.this, (CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() - selectLast.getPeriod()) - (selectLast.getCycle() - selectLast.getPeriod() - 19) - 10, CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle(), 2);
                                                btn_period_remove.setVisibility(View.GONE);
                                                btn_period_get.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            setBottomStatus(LogShowFragment.this, (CycleDays.recordDayIndex(selectLast, selectDate, 1) - selectLast.getPeriod()) - (selectLast.getCycle() - selectLast.getPeriod() - 19) - 10, selectLast.getCycle(), 2);
                                            btn_period_remove.setVisibility(View.GONE);
                                            btn_period_get.setVisibility(View.VISIBLE);
                                        }
                                    } else if (selectLast.getCycleNum() == 3) {
                                        if (CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() != 0) {
                                            setBottomStatus(LogShowFragment.this, (CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() - selectLast.getPeriod()) - (selectLast.getCycle() - selectLast.getPeriod() - 9), CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle(), 2);
                                        } else {
                                            setBottomStatus(LogShowFragment.this, (CycleDays.recordDayIndex(selectLast, selectDate, 1) - selectLast.getPeriod()) - (selectLast.getCycle() - selectLast.getPeriod() - 9), selectLast.getCycle(), 2);
                                        }
                                        btn_period_remove.setVisibility(View.GONE);
                                        btn_period_get.setVisibility(View.VISIBLE);
                                    } else {
                                        if (CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() != 0) {
                                            setBottomStatus(LogShowFragment.this, CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle() - selectLast.getPeriod(), CycleDays.recordDayIndex(selectLast, selectDate, 1) % selectLast.getCycle(), 2);
                                        } else {
                                            setBottomStatus(LogShowFragment.this, CycleDays.recordDayIndex(selectLast, selectDate, 1) - selectLast.getPeriod(), selectLast.getCycle(), 2);
                                        }
                                        btn_period_remove.setVisibility(View.GONE);
                                        btn_period_get.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            Log.e("1904", "selectGapDay: " + DateUtils.daysSince(selectDate));
                            if (DateUtils.daysSince(selectDate) == 0) {
                                refreshBottomState(LogShowFragment.this);
                            }

                            if (DateUtils.daysSince(selectDate) >= 0) {
                                DateUtils.daysSince(selectDate);
                                return;
                            }
                        }
                    } else {
                        // Dates at or after lastPeriodDate plus cycleLength fall in predicted
                        // cycles. The band is recomputed inline from cycleLength − periodLength,
                        // and periodLength replaces nowPeriodLength. This matches the i > 0
                        // predictions built further down.
                        if ("0".equals(calendar.getScheme())) {//经期
                            iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo);
                            setBottomStatus(LogShowFragment.this, CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % (getCycleLength(LogShowFragment.this)), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % (getCycleLength(LogShowFragment.this)), 0);
                            btn_period_remove.setVisibility(View.VISIBLE);
                            btn_period_get.setVisibility(View.GONE);
                        } else if ("1".equals(calendar.getScheme())) {//排卵期
                            iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo_ovulation);
                            if (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) > 19) {
                                if (isOvulationDay(LogShowFragment.this, getCycleLength(LogShowFragment.this), getPeriodLength(LogShowFragment.this), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) - (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) - 19))) {
                                    setBottomStatus(LogShowFragment.this, (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this)) - (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) - 19), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 3);
                                } else {
                                    setBottomStatus(LogShowFragment.this, (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this)) - (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) - 19), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 1);
                                }
                            } else if (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) > 9 && getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) <= 19) {
                                if (isOvulationDay(LogShowFragment.this, getCycleLength(LogShowFragment.this), getPeriodLength(LogShowFragment.this), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this))) {
                                    setBottomStatus(LogShowFragment.this, CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 3);
                                } else {
                                    setBottomStatus(LogShowFragment.this, CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 1);
                                }
                            }
                            btn_period_remove.setVisibility(View.VISIBLE);
                            btn_period_get.setVisibility(View.GONE);
                        } else {//安全期
                            iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo_normal);
                            if (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) > 19) {
                                if (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) != 0) {
                                    if ((CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this)) <= (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) - 19)) {
                                        setBottomStatus(LogShowFragment.this, (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this)), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 2);
                                        btn_period_remove.setVisibility(View.VISIBLE);
                                        btn_period_get.setVisibility(View.GONE);
                                    } else {
                                        setBottomStatus(LogShowFragment.this, (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this)) - (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) - 19) - 10, CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 2);
                                        btn_period_remove.setVisibility(View.GONE);
                                        btn_period_get.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // On a cycle boundary, the level-4 safe day reduces to 9
                                    // whatever the lengths are: (c − p) − (c − p − 19) − 10.
                                    setBottomStatus(LogShowFragment.this, (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this)) - (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) - 19) - 10, getCycleLength(LogShowFragment.this), 2);
                                    btn_period_remove.setVisibility(View.GONE);
                                    btn_period_get.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) > 9 && getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) <= 19) {
                                    if (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) != 0) {
                                        setBottomStatus(LogShowFragment.this, (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this)) - (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) - 9), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 2);
                                    } else {
                                        // On a boundary, the band 10 to 19 also reduces to 9: (c −
                                        // p) − (c − p − 9).
                                        setBottomStatus(LogShowFragment.this, (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this)) - (getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this) - 9), getCycleLength(LogShowFragment.this), 2);
                                    }
                                } else {
                                    if (CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) != 0) {
                                        setBottomStatus(LogShowFragment.this, CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this), CycleDays.dayIndex(LogShowFragment.this, selectDate, 1) % getCycleLength(LogShowFragment.this), 2);
                                    } else {
                                        // For level 2, the boundary day counts the whole
                                        // non-period part of the cycle, cycleLength −
                                        // periodLength.
                                        setBottomStatus(LogShowFragment.this, getCycleLength(LogShowFragment.this) - getPeriodLength(LogShowFragment.this), getCycleLength(LogShowFragment.this), 2);
                                    }
                                }
                                btn_period_remove.setVisibility(View.GONE);
                                btn_period_get.setVisibility(View.VISIBLE);
                            }
                        }

                        Log.e("1904", "selectGapDay: " + DateUtils.daysSince(selectDate));
                        if (DateUtils.daysSince(selectDate) == 0) {
                            refreshBottomState(LogShowFragment.this);
                        }

                        if (DateUtils.daysSince(selectDate) >= 0) {
                            return;
                        }
                    }
                }
                // Reached by future dates in every branch and by dates before firstRecordMonth.
                // Neither period button is offered there.
                btn_period_remove.setVisibility(View.GONE);
                btn_period_get.setVisibility(View.GONE);
            }
        });

        // Shows year.month from the first two parts of selectedDate, with the padding they are
        // stored with.
        if (!TextUtils.isEmpty(selectedDate)) {
            tv_log_title.setText(selectedDate.split("-")[0] + "." + selectedDate.split("-")[1]);
        } else {
            tv_log_title.setText(DateUtils.monthTitle(mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth()));
        }

        // The AppState lists hold predictions from lastDate forward. They are cleared first so
        // that repeated reloads do not append the same dates again.
        AppState.periodDates.clear();
        AppState.ovulationDates.clear();
        Log.e("1903", "dateSize: " + AppState.periodDates.size());
        // The number of predicted cycles is the absolute daysSince of the date 124 days (4 × 31)
        // after today, divided by cycleLength with integer division. If that gap is 124 and
        // cycleLength is 28, cycles i = 0 to 3 are built.
        for (int i = 0; i < (Math.abs(DateUtils.daysSince(DateUtils.addDays(sdf.format(new Date()), 4 * 31))) / cycleLength); i++) {
            String periodStart = DateUtils.addDays(PrefsUtils.getString("lastDate", null), i * cycleLength);
            // Cycle 0 uses nowPeriodLength and later cycles use periodLength. The end is start +
            // length − 1, so a length of 5 spans five dates. Example: cycleLength 28, periodLength
            // 5 and i = 2 cover offsets 56 to 60 from lastDate.
            String periodEnd = DateUtils.addDays(periodStart, PrefsUtils.getInt(i == 0 ? "nowPeriodLength" : "periodLength", 0) - 1);
            AppState.periodDates.addAll(DateUtils.datesBetween(periodStart, periodEnd));
        }
        //计数每次推算出来的排卵期日期
        for (int i = 0; i < (Math.abs(DateUtils.daysSince(DateUtils.addDays(sdf.format(new Date()), 4 * 31))) / cycleLength); i++) {
            if (i == 0) {
                // In the band 10 to 19, the window starts the day after the period and lasts gap −
                // 9 days; cycle 22 with period 5 gives offsets 5 to 12. Above 19, it starts
                // cycleLength − 19 days in and spans ten dates; cycle 28 gives offsets 9 to 18.
                // Gaps of 9 or less add no dates.
                if ((cycleLength - nowPeriodLength) > 9 && (cycleLength - nowPeriodLength) <= 19) {
                    String PregnancyPeriodStart = DateUtils.addDays(PrefsUtils.getString("lastDate", null), nowPeriodLength + i * cycleLength);
                    String PregnancyPeriodEnd = DateUtils.addDays(PregnancyPeriodStart, cycleLength - nowPeriodLength - 9 - 1);
                    AppState.ovulationDates.addAll(DateUtils.datesBetween(PregnancyPeriodStart, PregnancyPeriodEnd));
                } else if ((cycleLength - nowPeriodLength) > 19) {
                    String PregnancyPeriodStart = DateUtils.addDays(PrefsUtils.getString("lastDate", null), (cycleLength - nowPeriodLength - 19 + nowPeriodLength) + i * cycleLength);
                    String PregnancyPeriodEnd = DateUtils.addDays(PregnancyPeriodStart, 9);
                    AppState.ovulationDates.addAll(DateUtils.datesBetween(PregnancyPeriodStart, PregnancyPeriodEnd));
                }
            } else {
                // Later cycles repeat the same rule with periodLength, shifted by i × cycleLength.
                if ((cycleLength - periodLength) > 9 && (cycleLength - periodLength) <= 19) {
                    String PregnancyPeriodStart = DateUtils.addDays(PrefsUtils.getString("lastDate", null), periodLength + i * cycleLength);
                    String PregnancyPeriodEnd = DateUtils.addDays(PregnancyPeriodStart, cycleLength - periodLength - 9 - 1);
                    AppState.ovulationDates.addAll(DateUtils.datesBetween(PregnancyPeriodStart, PregnancyPeriodEnd));
                } else if ((cycleLength - periodLength) > 19) {
                    String PregnancyPeriodStart = DateUtils.addDays(PrefsUtils.getString("lastDate", null), (cycleLength - periodLength - 19 + periodLength) + i * cycleLength);
                    String PregnancyPeriodEnd = DateUtils.addDays(PregnancyPeriodStart, 9);
                    AppState.ovulationDates.addAll(DateUtils.datesBetween(PregnancyPeriodStart, PregnancyPeriodEnd));
                }
            }
        }

        ovulationDates.clear();
        periodDates.clear();
        Log.e("1904", "hiListSize: " + hiList.size());
        // Each recorded row marks period days from its month for getPeriod days. It marks
        // ovulation from ovulationFirstDay: ten dates for cycleNum 4, or cycle − period − 9 dates
        // for cycleNum 3. Rows with a null or empty ovulationFirstDay add no ovulation dates.
        if (hiList.size() != 0) {
            for (int i = 0; i < hiList.size(); i++) {
                periodDates.addAll(DateUtils.datesBetween(hiList.get(i).getMonth(), DateUtils.addDays(hiList.get(i).getMonth(), (hiList.get(i).getPeriod() - 1))));

                if (hiList.get(i).getOvulationFirstDay() != null && !"".equals(hiList.get(i).getOvulationFirstDay())) {
                    if (hiList.get(i).getCycleNum() == 4) {
                        ovulationDates.addAll(DateUtils.datesBetween(hiList.get(i).getOvulationFirstDay(), DateUtils.addDays(hiList.get(i).getOvulationFirstDay(), 9)));
                    } else if (hiList.get(i).getCycleNum() == 3) {//((history.cycle - history.period) - 9) - 1 等于 (history.cycle - history.period - 10)
                        ovulationDates.addAll(DateUtils.datesBetween(hiList.get(i).getOvulationFirstDay(), DateUtils.addDays(hiList.get(i).getOvulationFirstDay(), (hiList.get(i).getCycle() - hiList.get(i).getPeriod() - 10))));
                    }
                }
            }
        }

        // Each key is the toString of a second, identical instance. HashMap keeps the last value
        // put for a key. Where two entries yield the same key, the loop order decides which mark
        // wins: recorded period, recorded ovulation, predicted period, and predicted ovulation
        // last.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        if (periodDates.size() != 0) {
            for (int i = 0; i < periodDates.size(); i++) {
                String[] split = periodDates.get(i).split("-");
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]);
                int day = Integer.parseInt(split[2]);
                map.put(buildCalendarScheme(year, month, day, 0xffFF388B, "0", false).toString(), buildCalendarScheme(year, month, day, 0xffFF388B, "0", false));
            }
        }
        if (ovulationDates.size() != 0) {
            for (int i = 0; i < ovulationDates.size(); i++) {
                String[] split = ovulationDates.get(i).split("-");
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]);
                int day = Integer.parseInt(split[2]);
                map.put(buildCalendarScheme(year, month, day, 0xff25DD8A, "1", false).toString(), buildCalendarScheme(year, month, day, 0xff25DD8A, "1", false));
            }
        }

        if (AppState.periodDates.size() != 0) {
            for (int i = 0; i < AppState.periodDates.size(); i++) {
                String[] split = AppState.periodDates.get(i).split("-");
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]);
                int day = Integer.parseInt(split[2]);
                if ((calendar.get(Calendar.MONTH) + 1) == month) {
                    map.put(buildCalendarScheme(year, month, day, 0xffFF388B, "0", false).toString(), buildCalendarScheme(year, month, day, 0xffFF388B, "0", false));
                } else {
                    map.put(buildCalendarScheme(year, month, day, 0xffFF388B, "0", false).toString(), buildCalendarScheme(year, month, day, 0xffFF388B, "0", false));
                }
            }
        }

        Log.e("1902", "datesOfOvulation: " + AppState.ovulationDates.size() + " ," + "dates: " + AppState.periodDates.size());
        if (AppState.ovulationDates.size() != 0) {
            for (int i = 0; i < AppState.ovulationDates.size(); i++) {
                String[] split = AppState.ovulationDates.get(i).split("-");
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]);
                int day = Integer.parseInt(split[2]);
                map.put(buildCalendarScheme(year, month, day, 0xff25DD8A, "1", false).toString(), buildCalendarScheme(year, month, day, 0xff25DD8A, "1", false));
            }
        }

        // Hands the combined map of marks to the calendar.
        mCalendarView.setSchemeDate(map);
        // Deletes symptom rows that are empty in every field and whose date is not inside a
        // period. AppState.symptoms is then reloaded so it matches the table.
        AppState.symptoms = DataSupport.findAll(SymptomBean.class);

        Log.e("1904", "AppConstant.symptomBeans: " + AppState.symptoms.size());
        if (AppState.symptoms != null && AppState.symptoms.size() > 0) {
            for (int i = 0; i < AppState.symptoms.size(); i++) {
                SymptomBean symptomBean = AppState.symptoms.get(i);
                boolean isFuture = false;
                // isFuture ends up true only for a date inside a period. For dates from
                // lastPeriodDate on, that means fewer than nowPeriodLength days after it. For
                // earlier dates, it means fewer than the matching row's period days after the
                // nearest recorded cycle start. Example: a date 3 days after lastPeriodDate with
                // nowPeriodLength 5 is kept whatever its content.
                if (DateUtils.daysBetween(lastPeriodDate, symptomBean.getDate()) >= 0) {
                    if (DateUtils.daysBetween(lastPeriodDate, symptomBean.getDate()) >= nowPeriodLength) {
                        isFuture = false;
                    } else {
                        isFuture = true;
                    }
                } else {
                    // findNearestMonth returns "" when no row starts within 100 days before the
                    // date. An empty query result leaves isFuture false.
                    List<HistogramBean> hiList1 = DataSupport.where("month=?", findNearestMonth(symptomBean.getDate())).find(HistogramBean.class);
                    if (hiList1.size() == 0) {
                        isFuture = false;
                    } else {
                        HistogramBean history = hiList1.get(0);
                        if (DateUtils.daysBetween(findNearestMonth(symptomBean.getDate()), symptomBean.getDate()) >= history.getPeriod()) {
                            isFuture = false;
                        } else {
                            isFuture = true;
                        }
                    }
                }
                if (!isFuture) {
                    // Leucorrhea, mood, sex and notes are compared with equals, so those getters
                    // must not return null. The symptom and medicine lists may be null or empty.
                    if (symptomBean.getLeucorrhea().equals("") && symptomBean.getMood().equals("")
                            && symptomBean.getSex().equals("") && symptomBean.getNotes().equals("")
                            && (symptomBean.getSymptoms() == null || symptomBean.getSymptoms().size() == 0)
                            && (symptomBean.getMedicines() == null || symptomBean.getMedicines().size() == 0)) {
                        // Deletes every symptom row sharing this date, not only this bean.
                        DataSupport.deleteAll(SymptomBean.class, "date=?", symptomBean.getDate());
                    }
                }
            }
        }
        AppState.symptoms = DataSupport.findAll(SymptomBean.class);
        Log.e("1904", "AppConstant.symptomBeans: " + AppState.symptoms.size());
    }

    /**
     * This and the following static helpers let the anonymous listeners reach instance fields and
     * methods through LogShowFragment.this.
     */
    public static int getCycleLength(LogShowFragment logShowFragment) {
        return logShowFragment.cycleLength;
    }

    public static int getPeriodLength(LogShowFragment logShowFragment) {
        return logShowFragment.periodLength;
    }

    public static int getNowPeriodLength(LogShowFragment logShowFragment) {
        return logShowFragment.nowPeriodLength;
    }

    public static int getPregnancyLevel(LogShowFragment logShowFragment) {
        return logShowFragment.pregnancyLevel;
    }

    public static String getFirstRecordMonth(LogShowFragment logShowFragment) {
        return logShowFragment.firstRecordMonth;
    }

    /**
     * Start of the first HistogramBean row, or lastPeriodDate when there are none. reloadState and
     * refreshBottomState set it, and the select handler treats it as the earliest selectable date.
     */
    public String firstRecordMonth;

    public static String getLastPeriodDate(LogShowFragment logShowFragment) {
        return logShowFragment.lastPeriodDate;
    }

    /**
     * Returns the stored date for chaining; the select handler ignores the result.
     */
    public static String setSelectedDate(LogShowFragment logShowFragment, String date) {
        logShowFragment.selectedDate = date;
        return date;
    }

    public static String getCurrentMonth(LogShowFragment logShowFragment) {
        return logShowFragment.findCurrentMonth();
    }

    public static boolean isOvulationDay(LogShowFragment logShowFragment, int cycle, int period, int gapDay) {
        return logShowFragment.isOvulationDay(cycle, period, gapDay);
    }

    /**
     * Picks the row whose month is on or before selectedDate with the smallest gap, counting only
     * gaps under 100 days. Ties keep the earlier row in list order, and "" is returned when no row
     * qualifies. Example: rows 30 and 60 days before selectedDate yield the 30-day one.
     */
    public final String findCurrentMonth() {
        int minVal = 100;
        String currentMonth = "";
        List<HistogramBean> hiList1 = DataSupport.findAll(HistogramBean.class);
        if (hiList1.size() != 0) {
            for (int j = 0; j < hiList1.size(); j++) {
                if (DateUtils.daysBetween(hiList1.get(j).getMonth(), selectedDate) >= 0) {
                    if (DateUtils.daysBetween(hiList1.get(j).getMonth(), selectedDate) < minVal) {
                        minVal = DateUtils.daysBetween(hiList1.get(j).getMonth(), selectedDate);
                        currentMonth = hiList1.get(j).getMonth();
                    }
                }
            }
        }
        return currentMonth;
    }

    /**
     * Same search as findCurrentMonth, but for a given date. The symptom cleanup uses it to find
     * the cycle a symptom date belongs to.
     */
    public final String findNearestMonth(String date) {
        int minVal = 100;
        String currentMonth = "";
        List<HistogramBean> hiList1 = DataSupport.findAll(HistogramBean.class);
        if (hiList1.size() != 0) {
            for (int j = 0; j < hiList1.size(); j++) {
                if (DateUtils.daysBetween(hiList1.get(j).getMonth(), date) >= 0) {
                    if (DateUtils.daysBetween(hiList1.get(j).getMonth(), date) < minVal) {
                        minVal = DateUtils.daysBetween(hiList1.get(j).getMonth(), date);
                        currentMonth = hiList1.get(j).getMonth();
                    }
                }
            }
        }
        return currentMonth;
    }

    @OnClick({R.id.btn_period_get, R.id.btn_period_remove, R.id.tv_log_today, R.id.iv_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Shows the calendar illustration. It ignores outside touches and closes when
            // rl_calendar is tapped.
            case R.id.iv_about:
                AnyLayer.with(requireActivity())
                        .contentView(R.layout.dialog_calendar_illustration)
                        .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.update_bg))
                        .cancelableOnTouchOutside(false)
                        .onClickToDismiss(R.id.rl_calendar)
                        .show();
                break;
            case R.id.btn_period_get:
                // Starting a period on or after lastPeriodDate closes the current cycle. Fewer
                // than 18 days since that cycle's start is refused with a hint.
                if (DateUtils.daysBetween(lastPeriodDate, selectedDate) >= 0) {
                    if (DateUtils.daysBetween(lastPeriodDate, selectedDate) < 18) {
                        HintDialog hintDialog = new HintDialog(requireActivity());
                        hintDialog.setCanceledOnTouchOutside(true);
                        hintDialog.show();
                    } else {
                        // Records the closing cycle: it began at lastPeriodDate, its length is the
                        // day count to the selected date, and its period is nowPeriodLength.
                        // Example: 30 days with period 5 gives a gap of 25, cycleNum 4, and
                        // ovulationFirstDay at offset 11. A gap of 10 to 19 starts ovulation right
                        // after the period. A gap of 9 or less stores cycleNum 2 with no
                        // ovulationFirstDay.
                        HistogramBean histogramBean = new HistogramBean();
                        histogramBean.setMonth(lastPeriodDate);
                        histogramBean.setCycle(DateUtils.daysBetween(lastPeriodDate, selectedDate));
                        if ((DateUtils.daysBetween(lastPeriodDate, selectedDate) - nowPeriodLength) > 19) {
                            histogramBean.setCycleNum(4);
                            histogramBean.setOvulationFirstDay(DateUtils.addDays(lastPeriodDate, (DateUtils.daysBetween(lastPeriodDate, selectedDate) - nowPeriodLength - 19 + nowPeriodLength)));
                        } else if ((DateUtils.daysBetween(lastPeriodDate, selectedDate) - nowPeriodLength) > 9 && (DateUtils.daysBetween(lastPeriodDate, selectedDate) - nowPeriodLength) <= 19) {
                            histogramBean.setCycleNum(3);
                            histogramBean.setOvulationFirstDay(DateUtils.addDays(lastPeriodDate, nowPeriodLength));
                        } else if ((DateUtils.daysBetween(lastPeriodDate, selectedDate) - nowPeriodLength) <= 9) {
                            histogramBean.setCycleNum(2);
                        }
                        histogramBean.setPeriod(nowPeriodLength);
                        histogramBean.save();
                        // The new cycle starts at the selected date and takes the default
                        // periodLength as its period. reloadState must follow so that the fields,
                        // marks and level pick up the new prefs.
                        PrefsUtils.putInt("nowPeriodLength", periodLength);
                        PrefsUtils.putString("lastDate", selectedDate);
                        reloadState();
                        ((HomeActivity) requireActivity()).refreshHomeFragment();
                    }
                } else {
                    // A date before lastPeriodDate edits history. The nearest row starting on or
                    // before it, within 100 days, becomes the cycle that ends at the selected
                    // date.
                    List<HistogramBean> hiList1 = DataSupport.findAll(HistogramBean.class);
                    if (hiList1.size() != 0) {
                        int minVal = 100;
                        HistogramBean histogram = null;
                        String nearRecordMonth = "";
                        for (int j = 0; j < hiList1.size(); j++) {
                            if (DateUtils.daysBetween(hiList1.get(j).getMonth(), selectedDate) >= 0) {
                                if (DateUtils.daysBetween(hiList1.get(j).getMonth(), selectedDate) < minVal) {
                                    minVal = DateUtils.daysBetween(hiList1.get(j).getMonth(), selectedDate);
                                    nearRecordMonth = hiList1.get(j).getMonth();
                                    histogram = hiList1.get(j);
                                }
                            }
                        }
                        // When the nearest record is the one CycleDays.itemAt(hiList1, 1) returns,
                        // the prefs lastDate also moves to the selected date.
                        if (nearRecordMonth.equals(CycleDays.itemAt(hiList1, 1).getMonth())) {
                            // At least 18 days after that row's start is required. The "lastDate"
                            // pref also moves to the selected date. The row's cycle becomes the
                            // gap, and its level is recomputed with the period of itemAt(hiList1,
                            // 1). The ovulation offset adds the period of the list's last row.
                            if (DateUtils.daysBetween(nearRecordMonth, selectedDate) >= 18) {
                                PrefsUtils.putString("lastDate", selectedDate);
                                HistogramBean newHiPojo = new HistogramBean();
                                newHiPojo.setMonth(nearRecordMonth);
                                newHiPojo.setCycle(DateUtils.daysBetween(nearRecordMonth, selectedDate));
                                if ((DateUtils.daysBetween(nearRecordMonth, selectedDate) - CycleDays.itemAt(hiList1, 1).getPeriod()) > 19) {
                                    newHiPojo.setCycleNum(4);
                                    int periodLength = hiList1.get(hiList1.size() - 1).getPeriod();
                                    newHiPojo.setOvulationFirstDay(DateUtils.addDays(nearRecordMonth, (DateUtils.daysBetween(nearRecordMonth, selectedDate) - CycleDays.itemAt(hiList1, 1).getPeriod() - 19 + periodLength)));
                                } else if ((DateUtils.daysBetween(nearRecordMonth, selectedDate) - CycleDays.itemAt(hiList1, 1).getPeriod()) > 9 && (DateUtils.daysBetween(nearRecordMonth, selectedDate) - CycleDays.itemAt(hiList1, 1).getPeriod()) <= 19) {
                                    newHiPojo.setCycleNum(3);
                                    newHiPojo.setOvulationFirstDay(DateUtils.addDays(nearRecordMonth, (hiList1.get(hiList1.size() - 1).getPeriod())));
                                } else if ((DateUtils.daysBetween(nearRecordMonth, selectedDate) - CycleDays.itemAt(hiList1, 1).getPeriod()) <= 9) {
                                    newHiPojo.setCycleNum(2);
                                }
                                newHiPojo.setPeriod(CycleDays.itemAt(hiList1, 1).getPeriod());
                                // Rows matching the old month are updated from this object. Their
                                // month stays the same.
                                newHiPojo.updateAll("month=?", nearRecordMonth);
                                reloadState();
                                ((HomeActivity) requireActivity()).refreshHomeFragment();
                            } else {
                                HintDialog hintDialog = new HintDialog(requireActivity());
                                hintDialog.setCanceledOnTouchOutside(true);
                                hintDialog.show();
                            }
                        } else {
                            // For any other row, the same 18-day check and rewrite apply, using
                            // that row's own period throughout. The "lastDate" pref is left alone.
                            if (DateUtils.daysBetween(nearRecordMonth, selectedDate) >= 18) {
                                HistogramBean newHiPojo = new HistogramBean();
                                newHiPojo.setMonth(nearRecordMonth);
                                newHiPojo.setCycle(DateUtils.daysBetween(nearRecordMonth, selectedDate));
                                if ((DateUtils.daysBetween(nearRecordMonth, selectedDate) - histogram.getPeriod()) > 19) {
                                    newHiPojo.setCycleNum(4);
                                    int periodLength = histogram.getPeriod();
                                    newHiPojo.setOvulationFirstDay(DateUtils.addDays(nearRecordMonth, (DateUtils.daysBetween(nearRecordMonth, selectedDate) - histogram.getPeriod() - 19 + periodLength)));
                                } else if ((DateUtils.daysBetween(nearRecordMonth, selectedDate) - histogram.getPeriod()) > 9 && (DateUtils.daysBetween(nearRecordMonth, selectedDate) - histogram.getPeriod()) <= 19) {
                                    newHiPojo.setCycleNum(3);
                                    newHiPojo.setOvulationFirstDay(DateUtils.addDays(nearRecordMonth, (histogram.getPeriod())));
                                } else if ((DateUtils.daysBetween(nearRecordMonth, selectedDate) - histogram.getPeriod()) <= 9) {
                                    newHiPojo.setCycleNum(2);
                                }
                                newHiPojo.setPeriod(histogram.getPeriod());
                                newHiPojo.updateAll("month=?", nearRecordMonth);

                                // Then looks for a row that starts after the selected date by less
                                // than its own cycle length. If several match, the last one in
                                // list order is taken.
                                HistogramBean histogram1 = null;
                                String nearRecordMonth1 = "";
                                for (int j = 0; j < hiList1.size(); j++) {
                                    if (DateUtils.daysBetween(hiList1.get(j).getMonth(), selectedDate) < 0) {
                                        Log.e("2007", "day: " + DateUtils.daysBetween(hiList1.get(j).getMonth(), selectedDate));
                                        if ((DateUtils.daysBetween(selectedDate, hiList1.get(j).getMonth())) < hiList1.get(j).getCycle()) {
                                            DateUtils.daysBetween(hiList1.get(j).getMonth(), selectedDate);
                                            nearRecordMonth1 = hiList1.get(j).getMonth();
                                            histogram1 = hiList1.get(j);
                                        }
                                    }
                                }
                                // That following row is moved to start at the selected date, and
                                // its cycle grows by the gap so its end stays in place. Example: a
                                // row 3 days later with cycle 28 becomes a row at the selected
                                // date with cycle 31. Its level and ovulationFirstDay are
                                // recomputed from the new length and its period.
                                if (histogram1 != null) {
                                    HistogramBean mHiPojo = new HistogramBean();
                                    mHiPojo.setMonth(selectedDate);
                                    mHiPojo.setCycle(histogram1.getCycle() + DateUtils.daysBetween(selectedDate, histogram1.getMonth()));
                                    mHiPojo.setPeriod(histogram1.getPeriod());
                                    if ((histogram1.getCycle() + DateUtils.daysBetween(selectedDate, histogram1.getMonth()) - histogram1.getPeriod()) > 19) {
                                        mHiPojo.setCycleNum(4);
                                        int periodLength = histogram1.getPeriod();
                                        mHiPojo.setOvulationFirstDay(DateUtils.addDays(selectedDate, (histogram1.getCycle() + DateUtils.daysBetween(selectedDate, histogram1.getMonth()) - histogram1.getPeriod() - 19 + periodLength)));
                                    } else if ((histogram1.getCycle() + DateUtils.daysBetween(selectedDate, histogram1.getMonth()) - histogram1.getPeriod()) > 9 && (histogram1.getCycle() + DateUtils.daysBetween(selectedDate, histogram1.getMonth()) - histogram1.getPeriod()) <= 19) {
                                        mHiPojo.setCycleNum(3);
                                        mHiPojo.setOvulationFirstDay(DateUtils.addDays(selectedDate, (histogram1.getPeriod())));
                                    } else if ((histogram1.getCycle() + DateUtils.daysBetween(selectedDate, histogram1.getMonth()) - histogram1.getPeriod()) <= 9) {
                                        mHiPojo.setCycleNum(2);
                                    }
                                    mHiPojo.updateAll("month=?", nearRecordMonth1);
                                }

                                reloadState();
                                ((HomeActivity) requireActivity()).refreshHomeFragment();
                            } else {
                                HintDialog hintDialog = new HintDialog(requireActivity());
                                hintDialog.setCanceledOnTouchOutside(true);
                                hintDialog.show();
                            }
                        }
                    }
                }
                // Every path, including refusals and an empty table, scrolls back to selectedDate.
                mCalendarView.scrollToCalendar(Integer.parseInt(selectedDate.split("-")[0]), Integer.parseInt(selectedDate.split("-")[1]), Integer.parseInt(selectedDate.split("-")[2]));
                break;
            case R.id.btn_period_remove:
                // Ending a period on or after lastPeriodDate: more than 15 days in, or the first
                // day itself, only shows a hint, guarded by removeDialogShowing. The first-day
                // case returns before the scroll at the end.
                if (DateUtils.daysBetween(lastPeriodDate, selectedDate) >= 0) {
                    if (DateUtils.daysBetween(lastPeriodDate, selectedDate) > 15) {
                        if (!removeDialogShowing) {
                            HintDialog hintDialog = new HintDialog(requireActivity());
                            hintDialog.setCanceledOnTouchOutside(true);
                            hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    removeDialogShowing = false;
                                }
                            });
                            hintDialog.show();
                            removeDialogShowing = true;
                        }
                    } else {
                        if (DateUtils.daysBetween(lastPeriodDate, selectedDate) == 0) {
                            if (!removeDialogShowing) {
                                HintDialog hintDialog = new HintDialog(requireActivity());
                                hintDialog.setCanceledOnTouchOutside(true);
                                hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        removeDialogShowing = false;
                                    }
                                });
                                hintDialog.show();
                                removeDialogShowing = true;
                            }
                            return;
                        }
                        // A date exactly nowPeriodLength days after the start is already the first
                        // non-period day, so the remove dialog is shown instead of an edit.
                        // Otherwise the period becomes the days before the selected date. Example:
                        // 3 days after the start gives nowPeriodLength 3, covering offsets 0 to 2.
                        String dateAfter = DateUtils.addDays(lastPeriodDate, nowPeriodLength);
                        Log.e("1904", "getDateAfter: " + dateAfter);
                        if (DateUtils.daysBetween(dateAfter, selectedDate) == 0) {
                            showRemoveDialog();
                            return;
                        } else {
                            PrefsUtils.putInt("nowPeriodLength", DateUtils.daysBetween(lastPeriodDate, selectedDate));
                            reloadState();
                            ((HomeActivity) requireActivity()).refreshHomeFragment();
                        }
                    }
                } else {
                    // Earlier dates shorten a recorded period, using the same nearest-row search.
                    // More than 15 days, or the row's first day, shows a hint. The day right after
                    // the recorded period shows the remove dialog.
                    List<HistogramBean> hiList1 = DataSupport.findAll(HistogramBean.class);
                    if (hiList1.size() != 0) {
                        int minVal = 100;
                        HistogramBean histogram = null;
                        String nearRecordMonth = "";
                        for (int j = 0; j < hiList1.size(); j++) {
                            if (DateUtils.daysBetween(hiList1.get(j).getMonth(), selectedDate) >= 0) {
                                if (DateUtils.daysBetween(hiList1.get(j).getMonth(), selectedDate) < minVal) {
                                    minVal = DateUtils.daysBetween(hiList1.get(j).getMonth(), selectedDate);
                                    nearRecordMonth = hiList1.get(j).getMonth();
                                    histogram = hiList1.get(j);
                                }
                            }
                        }
                        if (DateUtils.daysBetween(nearRecordMonth, selectedDate) > 15) {
                            HintDialog hintDialog = new HintDialog(requireActivity());
                            hintDialog.setCanceledOnTouchOutside(true);
                            hintDialog.show();
                        } else if (DateUtils.daysBetween(nearRecordMonth, selectedDate) != 0) {
                            if (DateUtils.daysBetween(DateUtils.addDays(nearRecordMonth, histogram.getPeriod()), selectedDate) == 0) {
                                showRemoveDialog();
                            } else {
                                // Otherwise the row keeps its cycle, its period becomes the gap,
                                // and its level follows cycle − gap. For cycleNum 4 the gap terms
                                // cancel, putting ovulationFirstDay at cycle − 19; for cycleNum 3
                                // it falls right after the new period. Example: cycle 28 and gap 3
                                // give 25, cycleNum 4, and ovulation at offset 9.
                                HistogramBean newHiPojo = new HistogramBean();
                                newHiPojo.setMonth(nearRecordMonth);
                                newHiPojo.setCycle(histogram.getCycle());
                                newHiPojo.setPeriod(DateUtils.daysBetween(nearRecordMonth, selectedDate));
                                if (histogram.getCycle() - DateUtils.daysBetween(nearRecordMonth, selectedDate) > 19) {
                                    newHiPojo.setCycleNum(4);
                                    int periodLength = DateUtils.daysBetween(nearRecordMonth, selectedDate);
                                    newHiPojo.setOvulationFirstDay(DateUtils.addDays(nearRecordMonth, (histogram.getCycle() - 19 - DateUtils.daysBetween(nearRecordMonth, selectedDate) + periodLength)));
                                } else if (histogram.getCycle() - DateUtils.daysBetween(nearRecordMonth, selectedDate) > 9 && (histogram.getCycle() - DateUtils.daysBetween(nearRecordMonth, selectedDate)) <= 19) {
                                    newHiPojo.setCycleNum(3);
                                    newHiPojo.setOvulationFirstDay(DateUtils.addDays(nearRecordMonth, (DateUtils.daysBetween(nearRecordMonth, selectedDate))));
                                } else if ((histogram.getCycle() - DateUtils.daysBetween(nearRecordMonth, selectedDate)) <= 9) {
                                    newHiPojo.setCycleNum(2);
                                }
                                newHiPojo.updateAll("month=?", nearRecordMonth);
                                reloadState();
                                ((HomeActivity) requireActivity()).refreshHomeFragment();
                            }
                        } else {
                            HintDialog hintDialog = new HintDialog(requireActivity());
                            hintDialog.setCanceledOnTouchOutside(true);
                            hintDialog.show();
                        }
                    }
                }
                mCalendarView.scrollToCalendar(Integer.parseInt(selectedDate.split("-")[0]), Integer.parseInt(selectedDate.split("-")[1]), Integer.parseInt(selectedDate.split("-")[2]));
                break;
            case R.id.tv_log_today:
                Calendar calendar = Calendar.getInstance();
                // Resets currentMonth to today's month before scrolling the calendar to today.
                currentMonth = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
                mCalendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                break;
        }
    }

    /**
     * Recomputes the panel for today from the prefs alone. It re-reads the cycle fields, but not
     * pregnancyLevel or AppState. The day of the cycle is daysSince(lastPeriodDate) modulo
     * cycleLength plus one, so lastPeriodDate itself is day 1.
     */
    public static void refreshBottomState(LogShowFragment logShowFragment) {
        logShowFragment.tv_log_today.setVisibility(View.GONE);
        logShowFragment.cycleLength = PrefsUtils.getInt("cycleLength", 0);
        logShowFragment.lastPeriodDate = PrefsUtils.getString("lastDate", null);

        List<HistogramBean> hiList = DataSupport.findAll(HistogramBean.class);
        if (hiList.size() != 0) {
            logShowFragment.firstRecordMonth = hiList.get(0).getMonth();
        } else {
            logShowFragment.firstRecordMonth = logShowFragment.lastPeriodDate;
        }

        logShowFragment.periodLength = PrefsUtils.getInt("periodLength", 0);
        logShowFragment.nowPeriodLength = PrefsUtils.getInt("nowPeriodLength", 0);

        int gapDay = DateUtils.daysSince(logShowFragment.lastPeriodDate);
        // Example: cycleLength 28 with 30 days since lastPeriodDate gives 30 % 28 + 1 = 3.
        int dayCycle = (gapDay % logShowFragment.cycleLength) + 1;

        // Example for a gap above 19, with cycle 28 and period 5: days 1 to 5 are period, 6 to 9
        // safe with the remove button, 10 to 19 the ovulation window, and 20 to 28 safe with the
        // get button. Day 15 gives window day 15 − 9 = 6, which is the ovulation date (status 3).
        if ((logShowFragment.cycleLength - logShowFragment.nowPeriodLength) > 19) {
            if ((logShowFragment.nowPeriodLength - dayCycle) >= 0) {
                logShowFragment.iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo);
                logShowFragment.updateStatusPanel(dayCycle, dayCycle, 0);
                logShowFragment.btn_period_remove.setVisibility(View.VISIBLE);
                logShowFragment.btn_period_get.setVisibility(View.GONE);
            } else if ((dayCycle - logShowFragment.nowPeriodLength) <= ((logShowFragment.cycleLength - logShowFragment.nowPeriodLength) - 19)) {
                logShowFragment.iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo_normal);
                logShowFragment.updateStatusPanel(dayCycle - logShowFragment.nowPeriodLength, dayCycle, 2);
                logShowFragment.btn_period_remove.setVisibility(View.VISIBLE);
                logShowFragment.btn_period_get.setVisibility(View.GONE);
            } else if ((dayCycle - logShowFragment.nowPeriodLength) <= ((logShowFragment.cycleLength - logShowFragment.nowPeriodLength) - 9)) {
                logShowFragment.iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo_ovulation);
                if (isOvulationDay(logShowFragment, logShowFragment.cycleLength, logShowFragment.nowPeriodLength, (dayCycle - logShowFragment.nowPeriodLength) - (logShowFragment.cycleLength - logShowFragment.nowPeriodLength - 19))) {
                    logShowFragment.updateStatusPanel((dayCycle - logShowFragment.nowPeriodLength) - (logShowFragment.cycleLength - logShowFragment.nowPeriodLength - 19), dayCycle, 3);
                } else {
                    logShowFragment.updateStatusPanel((dayCycle - logShowFragment.nowPeriodLength) - (logShowFragment.cycleLength - logShowFragment.nowPeriodLength - 19), dayCycle, 1);
                }
                logShowFragment.btn_period_remove.setVisibility(View.VISIBLE);
                logShowFragment.btn_period_get.setVisibility(View.GONE);
            } else {
                logShowFragment.iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo_normal);
                logShowFragment.updateStatusPanel((dayCycle - logShowFragment.nowPeriodLength) - (logShowFragment.cycleLength - logShowFragment.nowPeriodLength - 19) - 10, dayCycle, 2);
                logShowFragment.btn_period_remove.setVisibility(View.GONE);
                logShowFragment.btn_period_get.setVisibility(View.VISIBLE);
            }
        } else if ((logShowFragment.cycleLength - logShowFragment.nowPeriodLength) > 9 && (logShowFragment.cycleLength - logShowFragment.nowPeriodLength) <= 19) {
            if ((logShowFragment.nowPeriodLength - dayCycle) >= 0) {
                logShowFragment.iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo);
                logShowFragment.updateStatusPanel(dayCycle, dayCycle, 0);
                logShowFragment.btn_period_remove.setVisibility(View.VISIBLE);
                logShowFragment.btn_period_get.setVisibility(View.GONE);
            } else if ((dayCycle - logShowFragment.nowPeriodLength) <= (logShowFragment.cycleLength - logShowFragment.nowPeriodLength - 9)) {
                logShowFragment.iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo_ovulation);
                if (isOvulationDay(logShowFragment, logShowFragment.cycleLength, logShowFragment.nowPeriodLength, dayCycle - logShowFragment.nowPeriodLength)) {
                    logShowFragment.updateStatusPanel((dayCycle - logShowFragment.nowPeriodLength), dayCycle, 3);
                } else {
                    logShowFragment.updateStatusPanel((dayCycle - logShowFragment.nowPeriodLength), dayCycle, 1);
                }
                logShowFragment.btn_period_remove.setVisibility(View.VISIBLE);
                logShowFragment.btn_period_get.setVisibility(View.GONE);
            } else {
                logShowFragment.iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo_normal);
                logShowFragment.updateStatusPanel((dayCycle - logShowFragment.nowPeriodLength) - (logShowFragment.cycleLength - logShowFragment.nowPeriodLength - 9), dayCycle, 2);
                logShowFragment.btn_period_remove.setVisibility(View.GONE);
                logShowFragment.btn_period_get.setVisibility(View.VISIBLE);
            }
        } else if (logShowFragment.cycleLength - logShowFragment.nowPeriodLength <= 9) {
            if ((logShowFragment.nowPeriodLength - dayCycle) >= 0) {
                logShowFragment.iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo);
                logShowFragment.updateStatusPanel(dayCycle, dayCycle, 0);
                logShowFragment.btn_period_remove.setVisibility(View.VISIBLE);
                logShowFragment.btn_period_get.setVisibility(View.GONE);
            } else {
                logShowFragment.iv_logs_bottom_logo.setImageResource(R.mipmap.icon_logs_bottom_logo_normal);
                logShowFragment.updateStatusPanel(dayCycle - logShowFragment.nowPeriodLength, dayCycle, 2);
                logShowFragment.btn_period_remove.setVisibility(View.GONE);
                logShowFragment.btn_period_get.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds all marks when the visible month changes. History rows are handled as in
     * reloadState. Predictions run from lastDate far enough to pass 62 days beyond the 31st of the
     * given month. It writes only the fragment's lists and the calendar, not AppState.
     */
    public static void markMonth(LogShowFragment logShowFragment, int year, int month) {
        logShowFragment.periodDates.clear();
        logShowFragment.ovulationDates.clear();
        List<HistogramBean> hiList = DataSupport.findAll(HistogramBean.class);
        if (hiList.size() != 0) {
            for (int i = 0; i < hiList.size(); i++) {
                logShowFragment.periodDates.addAll(DateUtils.datesBetween(hiList.get(i).getMonth(), DateUtils.addDays(hiList.get(i).getMonth(), (hiList.get(i).getPeriod() - 1))));

                if (hiList.get(i).getOvulationFirstDay() != null && !"".equals(hiList.get(i).getOvulationFirstDay())) {
                    if (hiList.get(i).getCycleNum() == 4) {
                        logShowFragment.ovulationDates.addAll(DateUtils.datesBetween(hiList.get(i).getOvulationFirstDay(), DateUtils.addDays(hiList.get(i).getOvulationFirstDay(), 9)));
                    } else if (hiList.get(i).getCycleNum() == 3) {//((history.cycle - history.period) - 9) - 1 等于 (history.cycle - history.period - 10)
                        logShowFragment.ovulationDates.addAll(DateUtils.datesBetween(hiList.get(i).getOvulationFirstDay(), DateUtils.addDays(hiList.get(i).getOvulationFirstDay(), (hiList.get(i).getCycle() - hiList.get(i).getPeriod() - 10))));
                    }
                }
            }
        }

        Map<String, com.haibin.calendarview.Calendar> stringMap = new HashMap<>();
        if (logShowFragment.periodDates.size() != 0) {
            for (int i = 0; i < logShowFragment.periodDates.size(); i++) {
                String[] split = logShowFragment.periodDates.get(i).split("-");
                int year1 = Integer.parseInt(split[0]);
                int month1 = Integer.parseInt(split[1]);
                int day1 = Integer.parseInt(split[2]);
                stringMap.put(logShowFragment.buildCalendarScheme(year1, month1, day1, 0xffFF7B7C, "0", false).toString(), logShowFragment.buildCalendarScheme(year1, month1, day1, 0xffFF7B7C, "0", false));
            }
        }
        if (logShowFragment.ovulationDates.size() != 0) {
            for (int i = 0; i < logShowFragment.ovulationDates.size(); i++) {
                String[] split = logShowFragment.ovulationDates.get(i).split("-");
                int year1 = Integer.parseInt(split[0]);
                int month1 = Integer.parseInt(split[1]);
                int day1 = Integer.parseInt(split[2]);
                stringMap.put(logShowFragment.buildCalendarScheme(year1, month1, day1, 0xff43D888, "1", false).toString(), logShowFragment.buildCalendarScheme(year1, month1, day1, 0xff43D888, "1", false));
            }
        }

        List<String> datesLog = new ArrayList<>();
        List<String> datesOfOvulationLog = new ArrayList<>();
        datesLog.clear();
        datesOfOvulationLog.clear();
        // The cycle count is the absolute gap in days from lastDate to that horizon, divided by
        // cycleLength. Example: a gap of 120 with cycleLength 28 gives 4 cycles. Day 31 is used
        // for every month, so DateUtils' handling of shorter months sets the exact horizon.
        for (int i = 0; i < Math.abs(DateUtils.daysBetween(PrefsUtils.getString("lastDate", null), DateUtils.addDays((year + "") + "-" + month + "-" + 31, 62)) / logShowFragment.cycleLength); i++) {
            String periodStart = DateUtils.addDays(PrefsUtils.getString("lastDate", null), i * logShowFragment.cycleLength);
            String periodEnd = DateUtils.addDays(periodStart, PrefsUtils.getInt(i == 0 ? "nowPeriodLength" : "periodLength", 0) - 1);
            datesLog.addAll(DateUtils.datesBetween(periodStart, periodEnd));
        }
        //计数每次推算出来的排卵期日期
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < (Math.abs(DateUtils.daysBetween(PrefsUtils.getString("lastDate", null), DateUtils.addDays((year + "") + "-" + month + "-" + 31, 62))) / logShowFragment.cycleLength); i++) {
            Log.e("1904", "gap: " + (logShowFragment.cycleLength - logShowFragment.nowPeriodLength));
            if (i == 0) {
                if ((logShowFragment.cycleLength - logShowFragment.nowPeriodLength) > 9 && (logShowFragment.cycleLength - logShowFragment.nowPeriodLength) <= 19) {
                    String PregnancyPeriodStart = DateUtils.addDays(PrefsUtils.getString("lastDate", null), logShowFragment.nowPeriodLength + i * logShowFragment.cycleLength);
                    String PregnancyPeriodEnd = DateUtils.addDays(PregnancyPeriodStart, logShowFragment.cycleLength - logShowFragment.nowPeriodLength - 9 - 1);
                    datesOfOvulationLog.addAll(DateUtils.datesBetween(PregnancyPeriodStart, PregnancyPeriodEnd));
                } else if ((logShowFragment.cycleLength - logShowFragment.nowPeriodLength) > 19) {
                    String PregnancyPeriodStart = DateUtils.addDays(PrefsUtils.getString("lastDate", null), (logShowFragment.cycleLength - logShowFragment.nowPeriodLength - 19 + logShowFragment.nowPeriodLength) + i * logShowFragment.cycleLength);
                    String PregnancyPeriodEnd = DateUtils.addDays(PregnancyPeriodStart, 9);
                    datesOfOvulationLog.addAll(DateUtils.datesBetween(PregnancyPeriodStart, PregnancyPeriodEnd));
                }
            } else {
                if ((logShowFragment.cycleLength - logShowFragment.periodLength) > 9 && (logShowFragment.cycleLength - logShowFragment.periodLength) <= 19) {
                    String PregnancyPeriodStart = DateUtils.addDays(PrefsUtils.getString("lastDate", null), logShowFragment.periodLength + i * logShowFragment.cycleLength);
                    String PregnancyPeriodEnd = DateUtils.addDays(PregnancyPeriodStart, logShowFragment.cycleLength - logShowFragment.periodLength - 9 - 1);
                    datesOfOvulationLog.addAll(DateUtils.datesBetween(PregnancyPeriodStart, PregnancyPeriodEnd));
                } else if ((logShowFragment.cycleLength - logShowFragment.periodLength) > 19) {
                    String PregnancyPeriodStart = DateUtils.addDays(PrefsUtils.getString("lastDate", null), (logShowFragment.cycleLength - logShowFragment.periodLength - 19 + logShowFragment.periodLength) + i * logShowFragment.cycleLength);
                    String PregnancyPeriodEnd = DateUtils.addDays(PregnancyPeriodStart, 9);
                    datesOfOvulationLog.addAll(DateUtils.datesBetween(PregnancyPeriodStart, PregnancyPeriodEnd));
                }
            }
        }

        // The four loops fill the map in the same order as in reloadState, so predicted ovulation
        // marks win on shared keys.
        if (datesLog.size() != 0) {
            for (int i = 0; i < datesLog.size(); i++) {
                String[] split = datesLog.get(i).split("-");
                int year1 = Integer.parseInt(split[0]);
                int month1 = Integer.parseInt(split[1]);
                int day1 = Integer.parseInt(split[2]);
                if (calendar.get(Calendar.MONTH) + 1 == month1) {
                    stringMap.put(logShowFragment.buildCalendarScheme(year1, month1, day1, 0xffFF7B7C, "0", false).toString(), logShowFragment.buildCalendarScheme(year1, month1, day1, 0xffFF7B7C, "0", false));
                } else {
                    stringMap.put(logShowFragment.buildCalendarScheme(year1, month1, day1, 0xffFF7B7C, "0", false).toString(), logShowFragment.buildCalendarScheme(year1, month1, day1, 0xffFF7B7C, "0", false));
                }
            }
        }
        Log.e("1902", "datesLog: " + datesLog.size() + " ," + "datesOfOvulationLog: " + datesOfOvulationLog.size());
        if (datesOfOvulationLog.size() != 0) {
            for (int i = 0; i < datesOfOvulationLog.size(); i++) {
                String[] split = datesOfOvulationLog.get(i).split("-");
                int year1 = Integer.parseInt(split[0]);
                int month1 = Integer.parseInt(split[1]);
                int day1 = Integer.parseInt(split[2]);
                stringMap.put(logShowFragment.buildCalendarScheme(year1, month1, day1, 0xff43D888, "1", false).toString(), logShowFragment.buildCalendarScheme(year1, month1, day1, 0xff43D888, "1", false));
            }
        }

        logShowFragment.mCalendarView.setSchemeDate(stringMap);
    }

    /**
     * Tells whether a window day number is the single ovulation date. Above a gap of 19, it is the
     * sixth day of the ten-day window. In the band 10 to 19, the window has k = cycle − period − 9
     * days. The date is day k − 4 for k from 5 to 10, day 1 for k from 2 to 5, and any day when k
     * is 1. So it sits four days before the window's last day where that fits. Example: cycle 22,
     * period 5 gives k = 8 and day 4.
     */
    public final boolean isOvulationDay(int cycle, int period, int dateNum) {
        boolean isOvulation = false;
        if (cycle - period > 19) {
            if (dateNum == 6) {
                isOvulation = true;
            }
        } else if (cycle - period <= 19 && cycle - period > 9) {
            switch (cycle - period - 9) {
                case 1:
                    isOvulation = true;
                    break;
                case 2:
                    if (dateNum == 1) {
                        isOvulation = true;
                    }
                    break;
                case 3:
                    if (dateNum == 1) {
                        isOvulation = true;
                    }
                    break;
                case 4:
                    if (dateNum == 1) {
                        isOvulation = true;
                    }
                    break;
                case 5:
                    if (dateNum == 1) {
                        isOvulation = true;
                    }
                    break;
                case 6:
                    if (dateNum == 2) {
                        isOvulation = true;
                    }
                    break;
                case 7:
                    if (dateNum == 3) {
                        isOvulation = true;
                    }
                    break;
                case 8:
                    if (dateNum == 4) {
                        isOvulation = true;
                    }
                    break;
                case 9:
                    if (dateNum == 5) {
                        isOvulation = true;
                    }
                    break;
                case 10:
                    if (dateNum == 6) {
                        isOvulation = true;
                    }
                    break;
            }
        }

        return isOvulation;
    }

    /**
     * These interface overrides are empty; the anonymous listeners in reloadState do the work.
     * onCalendarIntercept returns false, so no date is intercepted.
     */
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {

    }

    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        return false;
    }

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {

    }

    /**
     * Builds a library calendar cell for one date, with a color and a scheme string. Scheme "0"
     * marks a period day and "1" an ovulation day; the select handler reads these back through
     * getScheme. Every caller passes isScheme false.
     */
    public final com.haibin.calendarview.Calendar buildCalendarScheme(int year, int month, int day, int color, String scheme, boolean isScheme) {
        com.haibin.calendarview.Calendar cal1 = new com.haibin.calendarview.Calendar();
        cal1.year = year;
        cal1.month = month;
        cal1.day = day;
        cal1.schemeColor = color;
        cal1.scheme = scheme;
        cal1.isScheme = isScheme;
        return cal1;
    }

    /**
     * Static bridge for the anonymous select listener. days is the day within the phase, and
     * cycleDays is the day within the cycle.
     */
    public static void setBottomStatus(LogShowFragment logShowFragment, int days, int cycleDays, int status) {
        logShowFragment.updateStatusPanel(days, cycleDays, status);
    }

    /**
     * The status codes are 0 period, 1 ovulation window, 2 safe day and 3 ovulation date. Each
     * sets the panel background and the accent color of both period buttons and the today button.
     * It then writes the texts in Chinese when DateUtils.getLanguage() is "zh" and in English
     * otherwise.
     */
    public final void updateStatusPanel(int days, int cycleDays, int status) {
        switch (status) {
            case 0:
                rl_logs_bottom.setBackgroundResource(R.drawable.bg_log_period);
                btn_period_remove.setTextColor(getResources().getColor(R.color.date_red));
                tv_log_today.setTextColor(getResources().getColor(R.color.date_red));
                tv_log_today.setBackgroundResource(R.drawable.bg_today);
                btn_period_get.setTextColor(getResources().getColor(R.color.date_red));
                if ("zh".equals(DateUtils.getLanguage())) {
                    tv_top_day.setText("姨妈期第" + days + "天");
                    tv_top_content.setText("周期: 第" + cycleDays + "天    怀孕概率：极低");
                } else {
                    tv_top_day.setText("Period day " + days);
                    tv_top_content.setText("Cycle: day " + cycleDays + "    Pregnancy：Low");
                }
                break;
            case 1:
                rl_logs_bottom.setBackgroundResource(R.drawable.bg_log_ovulation);
                btn_period_remove.setTextColor(getResources().getColor(R.color.home_text_ovulation));
                tv_log_today.setTextColor(getResources().getColor(R.color.home_text_ovulation));
                tv_log_today.setBackgroundResource(R.drawable.bg_today_ovulation);
                btn_period_get.setTextColor(getResources().getColor(R.color.home_text_ovulation));
                if (!"zh".equals(DateUtils.getLanguage())) {
                    tv_top_day.setText("Ovulation day " + days);
                    tv_top_content.setText("Cycle: day " + cycleDays + "    Pregnancy：High");
                } else {
                    tv_top_day.setText("排卵期第" + days + "天");
                    tv_top_content.setText("周期: 第" + cycleDays + "天    怀孕概率：高");
                }
                break;
            case 2:
                rl_logs_bottom.setBackgroundResource(R.drawable.bg_log_normal);
                btn_period_remove.setTextColor(getResources().getColor(R.color.home_text_normal));
                tv_log_today.setTextColor(getResources().getColor(R.color.home_text_normal));
                tv_log_today.setBackgroundResource(R.drawable.bg_today_normal);
                btn_period_get.setTextColor(getResources().getColor(R.color.home_text_normal));
                if ("zh".equals(DateUtils.getLanguage())) {
                    tv_top_day.setText("安全期第" + days + "天");
                    tv_top_content.setText("周期: 第" + cycleDays + "天    怀孕概率：低");
                } else {
                    tv_top_day.setText("Normal day " + days);
                    tv_top_content.setText("Cycle: day " + cycleDays + "    Pregnancy：Medium");
                }
                break;
            case 3:
                rl_logs_bottom.setBackgroundResource(R.drawable.bg_log_ovulation);
                tv_log_today.setTextColor(getResources().getColor(R.color.home_text_ovulation));
                tv_log_today.setBackgroundResource(R.drawable.bg_today_ovulation);
                btn_period_get.setTextColor(getResources().getColor(R.color.home_text_ovulation));
                btn_period_remove.setTextColor(getResources().getColor(R.color.home_text_ovulation));
                // With the "isPro" pref, or when DateUtils.isVipEnabled() is false, the ovulation
                // date is named. With VIP enabled and no "isPro", it is named only if the
                // "lockDay" pref contains the normalized selectedDate followed by a comma.
                // Otherwise the window day number is shown, as for status 1.
                if (PrefsUtils.getBoolean("isPro", false)) {
                    if ("zh".equals(DateUtils.getLanguage())) {
                        tv_top_day.setText("排卵日");
                        tv_top_content.setText("周期: 第" + cycleDays + "天    怀孕概率：高");
                    } else {
                        tv_top_day.setText("Ovulation Date");
                        tv_top_content.setText("Cycle: day " + cycleDays + "    Pregnancy：High");
                    }
                } else {
                    if (DateUtils.isVipEnabled()) {
                        Log.e("1912", "lockDay: " + PrefsUtils.getString("lockDay", ""));
                        Log.e("1912", "selectDate: " + selectedDate);
                        if (PrefsUtils.getString("lockDay", "").contains(DateUtils.normalizeDate(selectedDate) + ",")) {
                            if (!"zh".equals(DateUtils.getLanguage())) {
                                tv_top_day.setText("Ovulation Date");
                                tv_top_content.setText("Cycle: day " + cycleDays + "    Pregnancy：High");
                            } else {
                                tv_top_day.setText("排卵日");
                                tv_top_content.setText("周期: 第" + cycleDays + "天    怀孕概率：高");
                            }
                        } else {
                            if (!"zh".equals(DateUtils.getLanguage())) {
                                tv_top_day.setText("Ovulation day " + days);
                                tv_top_content.setText("Cycle: day " + cycleDays + "    Pregnancy：High");
                            } else {
                                tv_top_day.setText("排卵期第" + days + "天");
                                tv_top_content.setText("周期: 第" + cycleDays + "天    怀孕概率：高");
                            }
                        }
                    } else {
                        if (!"zh".equals(DateUtils.getLanguage())) {
                            tv_top_day.setText("Ovulation Date");
                            tv_top_content.setText("Cycle: day " + cycleDays + "    Pregnancy：High");
                        } else {
                            tv_top_day.setText("排卵日");
                            tv_top_content.setText("周期: 第" + cycleDays + "天    怀孕概率：高");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * Re-applies state after outside changes. It returns early while selectedDate is empty,
     * otherwise scrolls back to that date, reruns reloadState and resets the navigable range the
     * same way initData does.
     */
    public void refresh() {
        if (TextUtils.isEmpty(selectedDate)) return;
        mCalendarView.scrollToCalendar(Integer.parseInt(selectedDate.split("-")[0]), Integer.parseInt(selectedDate.split("-")[1]), Integer.parseInt(selectedDate.split("-")[2]));
        Log.e("1904", "todayText: " + tv_top_day.getText().toString().toLowerCase());
        reloadState();

        List<HistogramBean> hiList = DataSupport.findAll(HistogramBean.class);
        if (hiList.size() != 0) {
            String[] split = hiList.get(0).getMonth().split("-");
            mCalendarView.setRange(Integer.parseInt(split[0]), Integer.parseInt(split[1]), 1, 2099, 12, 31);
        } else if (!TextUtils.isEmpty(lastPeriodDate)) {
            String[] split = lastPeriodDate.split("-");
            mCalendarView.setRange(Integer.parseInt(split[0]), Integer.parseInt(split[1]), 1, 2099, 12, 31);
        }
    }

    /**
     * A layer that is still showing blocks a new one. Otherwise a new layer is built each time; it
     * ignores outside touches and closes when rl_confirm is tapped.
     */
    public final void showRemoveDialog() {
        if (remindLayer != null) {
            if (remindLayer.isShow()) {
                return;
            }
        }
        remindLayer = AnyLayer.with(requireActivity());
        remindLayer.contentView(R.layout.dialog_date_of_remove)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.black_33))
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(R.id.rl_confirm)
                .show();
    }
}
