/*
 * Shows a one-day record screen for the date passed in the intent and stores the user's choices as
 * a LitePal SymptomBean row for that date. initData looks up rows for the date. With none, the
 * init methods build empty option rows; otherwise the setting methods build the same rows with the
 * stored values pre-checked and copy those values into the my* fields. Each option row is a
 * horizontal RecyclerView whose listener writes the user's pick into a my* field: a string for
 * single-choice sections, a list for symptoms and medicines. The save click reads only those
 * fields and the notes box, then deletes, inserts or replaces the date's row according to
 * isHaveItem, and finishes with a result code.
 */
package com.melnelin.qcf.mjhz.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bfy.adlibrary.BFYAdMethod;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.application.App;
import com.melnelin.qcf.mjhz.base.BaseActivity;
import com.melnelin.qcf.mjhz.bean.SymptomBean;
import com.melnelin.qcf.mjhz.widget.LightningView;

import app.outline.shared.lists.ListOutline;
import app.adapter.RecordAdapter;
import app.adapter.RecordSelectAdapter;
import app.bean.DailyNote;
import app.tracker.core.main.dialog.LoadingDialog;
import app.listener.RecordListener;
import app.util.AppState;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RecordActivity extends BaseActivity {
    /**
     * Adapter for the flow row, assigned by whichever of initFlow or settingFlow built the row.
     */
    public RecordAdapter flowAdapter;

    @BindView(R.id.banner_container)
    public FrameLayout container;
    /**
     * Read from the intent, defaulting to true when the extra is missing; it decides whether the
     * flow section is visible, and on update whether flow is kept or cleared.
     */
    public boolean isPeriod;
    /**
     * Adapter for the leucorrhea row, set by initLeucorrhea or settingLeucorrhea.
     */
    public RecordAdapter leucorrheaAdapter;

    /**
     * Hidden during initData and again by the close-ad click; nothing in this class shows it.
     */
    @BindView(R.id.cl_banner)
    public ConstraintLayout cl_banner;

    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;

    /**
     * Free-text notes; its text is part of the save logic's emptiness test and is stored as-is.
     */
    @BindView(R.id.et_record_notes)
    public EditText et_record_notes;

    @BindView(R.id.iv_close_ad)
    public ImageView iv_close_ad;

    @BindView(R.id.iv_tips)
    public ImageView iv_tips;

    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;

    @BindView(R.id.lv_light)
    public LightningView lv_light;

    @BindView(R.id.medicine_recyclerview)
    public RecyclerView medicine_recyclerview;

    @BindView(R.id.mood_recyclerview)
    public RecyclerView mood_recyclerview;

    @BindView(R.id.rl_setting)
    public RelativeLayout rl_setting;

    @BindView(R.id.sex_recyclerview)
    public RecyclerView sex_recyclerview;

    @BindView(R.id.symptoms_recyclerview)
    public RecyclerView symptoms_recyclerview;

    @BindView(R.id.tv_record_title)
    public TextView tv_record_title;
    /**
     * Adapter for the mood row, set by initMood or settingMood.
     */
    public RecordAdapter moodAdapter;
    /**
     * Holds the medicine row's RecordSelectAdapter, assigned in initMedicines and
     * settingMedicines.
     */
    public RecordSelectAdapter moodSelectAdapter;
    /**
     * Adapter for the sex row, set by initSex or settingSex.
     */
    public RecordAdapter sexAdapter;

    @BindView(R.id.flow_recyclerview)
    public RecyclerView flow_recyclerview;
    /**
     * Adapter for the symptom row, set by initSymptoms or settingSymptoms.
     */
    public RecordAdapter symptomsAdapter;

    @BindView(R.id.leucorrhea_recyclerview)
    public RecyclerView leucorrhea_recyclerview;

    @BindView(R.id.ll_record_flow)
    public LinearLayout ll_record_flow;
    /**
     * Used as the exact match value for the "date=?" queries and deletes, and formatted into the
     * title; the intent can overwrite it with null.
     */
    public String selectDate = "";
    /**
     * The option lists are only ever appended to, never cleared, so each section's builder must
     * run once per activity or the options appear twice.
     */
    public List<DailyNote> flowList = new ArrayList();
    /**
     * An empty string means nothing is picked; the save logic treats "" in every single-choice
     * field as no content.
     */
    public String myFlow = "";
    public List<DailyNote> moodList = new ArrayList();
    public String myMood = "";
    public List<DailyNote> symptomsList = new ArrayList();
    /**
     * Can be replaced wholesale by the list the symptom adapter passes to onMultiSelected, so code
     * must not hold on to the old list reference.
     */
    public List<String> mySymptoms = new ArrayList();
    public List<DailyNote> sexList = new ArrayList();
    public String mySex = "";
    public List<DailyNote> leucorrheaList = new ArrayList();
    public String myLeucorrhea = "";
    public List<DailyNote> medicineList = new ArrayList();
    /**
     * Same replacement rule as mySymptoms, fed by the medicine row's onMultiSelected.
     */
    public List<String> myMedicine = new ArrayList();
    /**
     * True only when initData found a stored row; the save click then replaces the row instead of
     * inserting a new one.
     */
    public boolean isHaveItem = false;

    /**
     * Besides returning the layout, this changes the window's soft-input mode each time it is
     * called.
     */
    @Override
    public int getLayoutRes() {
        getWindow().setSoftInputMode(32);
        return R.layout.activity_record;
    }

    @Override
    public void initData(Bundle bundle) {
        // bringToFront raises the close button above its siblings in the same parent, so it draws
        // on top and receives taps.
        this.iv_close_ad.bringToFront();
        // getStringExtra returns null when the caller passed no date; the title is then left as
        // the layout has it.
        this.selectDate = getIntent().getStringExtra("selectDate");
        this.isPeriod = getIntent().getBooleanExtra("isPeriod", true);
        new LoadingDialog(this, R.style.loading_progress).messageView.setText("loading...");
        if (this.selectDate != null) {
            this.tv_record_title.setText(DateUtils.formatDate(this.selectDate));
        }
        // The flow row is shown only in period mode; in the other mode its row is still built but
        // hidden, so myFlow is not set from the screen.
        if (this.isPeriod) {
            this.ll_record_flow.setVisibility(View.VISIBLE);
        } else {
            this.ll_record_flow.setVisibility(View.GONE);
        }
        // The header background follows the global home state: 0 gives the period background, 1
        // the ovulation one, and any other value the normal one.
        int status = AppState.homeState;
        if (status == 0) {
            this.rl_setting.setBackgroundResource(R.drawable.bg_home_period);
        } else if (status == 1) {
            this.rl_setting.setBackgroundResource(R.drawable.bg_home_ovulation);
        } else {
            this.rl_setting.setBackgroundResource(R.drawable.bg_home_normal);
        }
        this.cl_banner.setVisibility(View.GONE);
        // Everything from the query to the notes sits in one try block, so any exception ends
        // setup at that step; sections not yet built get no adapter, and isHaveItem keeps whatever
        // value it had.
        try {
            // Rows are matched on the exact date string; a date stored in another format would not
            // be found.
            List<SymptomBean> symptomBeanList = DataSupport.where("date=?", this.selectDate).find(SymptomBean.class);
            // The null check guards the no-result case as well as an empty list; either way the
            // empty builders run.
            if (symptomBeanList == null || symptomBeanList.size() == 0) {
                initFlow();
                initMood();
                initLeucorrhea();
                initSymptoms();
                initSex();
                initMedicines();
                // Marks this as a new entry, so a non-empty save inserts rather than replaces.
                this.isHaveItem = false;
                return;
            }
            // Set before the setting methods run, so an exception thrown in one of them still
            // leaves the update path selected for save.
            this.isHaveItem = true;
            // Only the first row is read; if several rows share the date, the rest are ignored
            // here but removed by the delete in the update path.
            settingFlow(symptomBeanList.get(0));
            settingLeucorrhea(symptomBeanList.get(0));
            settingMood(symptomBeanList.get(0));
            settingSymptoms(symptomBeanList.get(0));
            settingMedicines(symptomBeanList.get(0));
            settingSex(symptomBeanList.get(0));
            // Notes are copied only when non-null and non-empty, so the box keeps its layout
            // default otherwise.
            if (symptomBeanList.get(0).getNotes() != null && !"".equals(symptomBeanList.get(0).getNotes())) {
                this.et_record_notes.setText(symptomBeanList.get(0).getNotes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The handler switches on the clicked view's id; an id not matched by a case reaches default
     * and does nothing.
     */
    @OnClick({2131362148, 2131362336, 2131362111})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_ad:
                // Closing the ad hides the banner container and also sets the global App.debugMode
                // flag, then returns without finishing.
                this.cl_banner.setVisibility(View.GONE);
                App.debugMode = true;
                return;
            case R.id.iv_record_back:
                // Back leaves without saving and reports result 102 to the caller.
                setResult(102);
                finish();
                return;
            case R.id.rl_record_save:
                // nothing recorded: drop any stored entry for this date
                if (this.myLeucorrhea.equals("") && this.myFlow.equals("") && this.myMood.equals("") && this.mySex.equals("") && this.et_record_notes.getText().toString().equals("") && ((this.mySymptoms == null || this.mySymptoms.size() == 0) && (this.myMedicine == null || this.myMedicine.size() == 0))) {
                    // Example: mood "Happy" with every other field empty fails this test and moves
                    // on to insert or update; only when all four strings, the notes and both lists
                    // are empty does this branch run.
                    Log.e("1904", "===null===");
                    // deleteAll removes every row for the date, or nothing if none exists; the
                    // caller gets 103 in both cases.
                    DataSupport.deleteAll(SymptomBean.class, "date=?", this.selectDate);
                    setResult(103);
                } else if (!this.isHaveItem) {
                    // Insert path: a fresh bean is built from the current my* fields, since no row
                    // existed for this date when the screen opened.
                    SymptomBean symptomBean = new SymptomBean();
                    symptomBean.setDate(this.selectDate);
                    if (this.isPeriod) {
                        symptomBean.setPeriod(true);
                    } else {
                        symptomBean.setPeriod(false);
                    }
                    // Flow is written as it stands in both modes; outside period mode the hidden
                    // row leaves myFlow at "".
                    symptomBean.setFlow(this.myFlow);
                    symptomBean.setMood(this.myMood);
                    // The bean receives the current list objects, which may be the adapters' own
                    // lists after a multi-selection.
                    symptomBean.setSymptoms(this.mySymptoms);
                    symptomBean.setLeucorrhea(this.myLeucorrhea);
                    symptomBean.setMedicines(this.myMedicine);
                    symptomBean.setSex(this.mySex);
                    symptomBean.setNotes(this.et_record_notes.getText().toString());
                    // save inserts a new row; the caller receives 102 for a fresh entry.
                    symptomBean.save();
                    setResult(102);
                } else {
                    Log.e("1904", "===update===");
                    // Update works as delete-then-insert: all rows for the date go first, so
                    // duplicates collapse into the single row saved below.
                    DataSupport.deleteAll(SymptomBean.class, "date=?", this.selectDate);
                    SymptomBean symptomBean2 = new SymptomBean();
                    symptomBean2.setDate(this.selectDate);
                    // In period mode the chosen flow is kept; otherwise flow is forced to "" so a
                    // stored flow cannot survive a switch out of period mode.
                    if (this.isPeriod) {
                        symptomBean2.setFlow(this.myFlow);
                        symptomBean2.setPeriod(true);
                    } else {
                        symptomBean2.setFlow("");
                        symptomBean2.setPeriod(false);
                    }
                    symptomBean2.setMood(this.myMood);
                    symptomBean2.setLeucorrhea(this.myLeucorrhea);
                    symptomBean2.setMedicines(this.myMedicine);
                    symptomBean2.setSymptoms(this.mySymptoms);
                    symptomBean2.setSex(this.mySex);
                    symptomBean2.setNotes(this.et_record_notes.getText().toString());
                    symptomBean2.save();
                    // An update reports 103, the same code as the delete branch, while a new
                    // insert reports 102.
                    setResult(103);
                }
                // Every save outcome ends the activity; there is no path that stays on screen
                // after saving.
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Builds the three flow options in the order Light, Medium, Heavy with nothing checked. Each
     * addAndNext call receives the note just filled in, and the note it returns is filled in next;
     * the last note is appended with a plain add. The labels double as stored values, because
     * settingFlow compares the saved flow against these exact strings.
     */
    public final void initFlow() {
        DailyNote lightNote = new DailyNote();
        lightNote.icon = R.mipmap.icon_flow_light;
        lightNote.note = "Light";
        DailyNote mediumNote = ListOutline.addAndNext(this.flowList, lightNote);
        mediumNote.icon = R.mipmap.icon_flow_medium;
        mediumNote.note = "Medium";
        DailyNote heavyNote = ListOutline.addAndNext(this.flowList, mediumNote);
        heavyNote.icon = R.mipmap.icon_flow_heavy;
        heavyNote.note = "Heavy";
        this.flowList.add(heavyNote);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The options scroll sideways in one row. Every list on this screen does.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.flow_recyclerview.setLayoutManager(layoutManager);
        // The false flag goes with single choice here: only onSingleSelected does anything, and it
        // copies the picked value into myFlow for the save click.
        RecordAdapter recordAdapter = new RecordAdapter(this, this.flowList, false, new RecordListener() {
            @Override
            public void onSingleSelected(String str) {
                Log.e("1903", "flow: " + str);
                RecordActivity.this.myFlow = str;
            }

            @Override
            public void onMultiSelected(List<String> list) {
            }
        });
        // The adapter reference is kept in a field; the RecyclerView gets the same instance.
        this.flowAdapter = recordAdapter;
        this.flow_recyclerview.setAdapter(recordAdapter);
    }

    public final void initMood() {
        DailyNote ok = new DailyNote();
        ok.icon = R.mipmap.icon_mood_ok;
        ok.note = "I'm   OK";
        DailyNote happy = ListOutline.addAndNext(this.moodList, ok);
        happy.icon = R.mipmap.icon_mood_happy;
        happy.note = "Happy";
        DailyNote angry = ListOutline.addAndNext(this.moodList, happy);
        angry.icon = R.mipmap.icon_mood_angry;
        angry.note = "Angry";
        DailyNote sad = ListOutline.addAndNext(this.moodList, angry);
        sad.icon = R.mipmap.icon_mood_sad;
        sad.note = "Sad";
        DailyNote worried = ListOutline.addAndNext(this.moodList, sad);
        worried.icon = R.mipmap.icon_mood_worried;
        worried.note = "Worried";
        this.moodList.add(worried);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mood_recyclerview.setLayoutManager(linearLayoutManage);
        // Picking a mood overwrites myMood; the save click stores whatever value this callback
        // last wrote.
        RecordAdapter recordAdapter = new RecordAdapter(this, this.moodList, false, new RecordListener() {
            @Override
            public void onSingleSelected(String str) {
                RecordActivity.this.myMood = str;
            }

            @Override
            public void onMultiSelected(List<String> list) {
            }
        });
        this.moodAdapter = recordAdapter;
        this.mood_recyclerview.setAdapter(recordAdapter);
    }

    /**
     * Builds the twelve symptom options, from Fine to Nausea, as a multi-choice row with nothing
     * checked. The same labels, including the three spaces in "Tender   Breasts", are what
     * settingSymptoms matches against.
     */
    public final void initSymptoms() {
        DailyNote fine = new DailyNote();
        fine.icon = R.mipmap.icon_symptom_fine;
        fine.note = "Fine";
        DailyNote cramps = ListOutline.addAndNext(this.symptomsList, fine);
        cramps.icon = R.mipmap.icon_symptom_cramps;
        cramps.note = "Cramps";
        DailyNote tenderBreasts = ListOutline.addAndNext(this.symptomsList, cramps);
        tenderBreasts.icon = R.mipmap.icon_symptom_tender_breasts;
        tenderBreasts.note = "Tender   Breasts";
        DailyNote headache = ListOutline.addAndNext(this.symptomsList, tenderBreasts);
        headache.icon = R.mipmap.icon_symptom_headache;
        headache.note = "Headache";
        DailyNote acne = ListOutline.addAndNext(this.symptomsList, headache);
        acne.icon = R.mipmap.icon_symptom_acne;
        acne.note = "Acne";
        DailyNote fatigue = ListOutline.addAndNext(this.symptomsList, acne);
        fatigue.icon = R.mipmap.icon_symptom_fatigue;
        fatigue.note = "Fatigue";
        DailyNote diarrhea = ListOutline.addAndNext(this.symptomsList, fatigue);
        diarrhea.icon = R.mipmap.icon_symptom_diarrhea;
        diarrhea.note = "Diarrhea";
        DailyNote backache = ListOutline.addAndNext(this.symptomsList, diarrhea);
        backache.icon = R.mipmap.icon_symptom_backache;
        backache.note = "BackAche";
        DailyNote constipation = ListOutline.addAndNext(this.symptomsList, backache);
        constipation.icon = R.mipmap.icon_symptom_constipation;
        constipation.note = "Constipation";
        DailyNote insomnia = ListOutline.addAndNext(this.symptomsList, constipation);
        insomnia.icon = R.mipmap.icon_symptom_insomnia;
        insomnia.note = "Insomnia";
        DailyNote bloating = ListOutline.addAndNext(this.symptomsList, insomnia);
        bloating.icon = R.mipmap.icon_symptom_bloating;
        bloating.note = "Bloating";
        DailyNote nausea = ListOutline.addAndNext(this.symptomsList, bloating);
        nausea.icon = R.mipmap.icon_symptom_nausea;
        nausea.note = "Nausea";
        this.symptomsList.add(nausea);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.symptoms_recyclerview.setLayoutManager(linearLayoutManage);
        // The true flag goes with multi choice: onSingleSelected is left empty and onMultiSelected
        // carries the selection. Unlike settingSymptoms, no selectedNotes list is handed to the
        // adapter here.
        this.symptomsAdapter = new RecordAdapter(this, this.symptomsList, true, new RecordListener() {
            @Override
            public void onSingleSelected(String str) {
            }

            @Override
            public void onMultiSelected(List<String> list) {
                // The field is replaced by the adapter's list rather than copied into, so after
                // any tap mySymptoms and the adapter's selection are the same list.
                RecordActivity.this.mySymptoms = list;
                Log.e("1903", "mySymptomsSize: " + RecordActivity.this.mySymptoms.size());
            }
        });
        this.symptoms_recyclerview.setAdapter(this.symptomsAdapter);
    }

    /**
     * Builds five single-choice options, Once through Quintic, with nothing checked; the label
     * string, not the icon, is what gets saved and later matched by settingSex.
     */
    public final void initSex() {
        DailyNote onceNote = new DailyNote();
        onceNote.icon = R.mipmap.icon_sex_no_sex;
        onceNote.note = "Once";
        DailyNote twiceNote = ListOutline.addAndNext(this.sexList, onceNote);
        twiceNote.icon = R.mipmap.icon_sex_protected;
        twiceNote.note = "Twice";
        DailyNote thriceNote = ListOutline.addAndNext(this.sexList, twiceNote);
        thriceNote.icon = R.mipmap.icon_sex_unprotected;
        thriceNote.note = "Thrice";
        DailyNote quarticNote = ListOutline.addAndNext(this.sexList, thriceNote);
        quarticNote.icon = R.mipmap.icon_sex_masturbation;
        quarticNote.note = "Quartic";
        DailyNote quinticNote = ListOutline.addAndNext(this.sexList, quarticNote);
        quinticNote.icon = R.mipmap.icon_sex_quintic;
        quinticNote.note = "Quintic";
        this.sexList.add(quinticNote);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.sex_recyclerview.setLayoutManager(linearLayoutManage);
        // Picking an option overwrites mySex, the value the save click stores.
        RecordAdapter recordAdapter = new RecordAdapter(this, this.sexList, false, new RecordListener() {
            @Override
            public void onSingleSelected(String str) {
                Log.e("1903", "flow: " + str);
                RecordActivity.this.mySex = str;
            }

            @Override
            public void onMultiSelected(List<String> list) {
            }
        });
        this.sexAdapter = recordAdapter;
        this.sex_recyclerview.setAdapter(recordAdapter);
    }

    /**
     * Builds the same three flow options as initFlow, but checks the one equal to the stored flow
     * and copies it into myFlow, so saving without a tap keeps it. Example: a stored "Medium"
     * checks only mediumNote and sets myFlow to "Medium"; a stored "" matches nothing and myFlow
     * stays "". getFlow() is called with equals, so a null stored flow throws and initData's catch
     * ends setup here.
     */
    public final void settingFlow(SymptomBean symptomBean) {
        DailyNote lightNote = new DailyNote();
        lightNote.icon = R.mipmap.icon_flow_light;
        lightNote.note = "Light";
        // Matching is exact and case-sensitive; a stored "light" would check nothing.
        if (symptomBean.getFlow().equals("Light")) {
            lightNote.checked = true;
            this.myFlow = "Light";
        }
        DailyNote mediumNote = ListOutline.addAndNext(this.flowList, lightNote);
        mediumNote.icon = R.mipmap.icon_flow_medium;
        mediumNote.note = "Medium";
        if (symptomBean.getFlow().equals("Medium")) {
            mediumNote.checked = true;
            this.myFlow = "Medium";
        }
        DailyNote heavyNote = ListOutline.addAndNext(this.flowList, mediumNote);
        heavyNote.icon = R.mipmap.icon_flow_heavy;
        heavyNote.note = "Heavy";
        if (symptomBean.getFlow().equals("Heavy")) {
            heavyNote.checked = true;
            this.myFlow = "Heavy";
        }
        // As in initFlow, the last note is appended with add after its check.
        this.flowList.add(heavyNote);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.flow_recyclerview.setLayoutManager(layoutManager);
        // Same single-choice listener as initFlow: any new pick replaces the restored myFlow.
        RecordAdapter recordAdapter = new RecordAdapter(this, this.flowList, false, new RecordListener() {
            @Override
            public void onSingleSelected(String str) {
                Log.e("1903", "flow: " + str);
                RecordActivity.this.myFlow = str;
            }

            @Override
            public void onMultiSelected(List<String> list) {
            }
        });
        this.flowAdapter = recordAdapter;
        this.flow_recyclerview.setAdapter(recordAdapter);
    }

    /**
     * Rebuilds the five options from initSex, checking the one equal to the stored sex value and
     * copying it into mySex. A stored value that matches no label leaves every option unchecked
     * and mySex at "", so saving would drop it. A null stored value throws on equals and ends
     * setup in initData.
     */
    public final void settingSex(SymptomBean symptomBean) {
        DailyNote onceNote = new DailyNote();
        onceNote.icon = R.mipmap.icon_sex_no_sex;
        onceNote.note = "Once";
        if (symptomBean.getSex().equals("Once")) {
            onceNote.checked = true;
            this.mySex = "Once";
        }
        DailyNote twiceNote = ListOutline.addAndNext(this.sexList, onceNote);
        twiceNote.icon = R.mipmap.icon_sex_protected;
        twiceNote.note = "Twice";
        if (symptomBean.getSex().equals("Twice")) {
            twiceNote.checked = true;
            this.mySex = "Twice";
        }
        DailyNote thriceNote = ListOutline.addAndNext(this.sexList, twiceNote);
        thriceNote.icon = R.mipmap.icon_sex_unprotected;
        thriceNote.note = "Thrice";
        if (symptomBean.getSex().equals("Thrice")) {
            thriceNote.checked = true;
            this.mySex = "Thrice";
        }
        DailyNote quarticNote = ListOutline.addAndNext(this.sexList, thriceNote);
        quarticNote.icon = R.mipmap.icon_sex_masturbation;
        quarticNote.note = "Quartic";
        if (symptomBean.getSex().equals("Quartic")) {
            quarticNote.checked = true;
            this.mySex = "Quartic";
        }
        DailyNote quinticNote = ListOutline.addAndNext(this.sexList, quarticNote);
        quinticNote.icon = R.mipmap.icon_sex_quintic;
        quinticNote.note = "Quintic";
        if (symptomBean.getSex().equals("Quintic")) {
            quinticNote.checked = true;
            this.mySex = "Quintic";
        }
        // The fifth note is appended here, after its check, as in initSex.
        this.sexList.add(quinticNote);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.sex_recyclerview.setLayoutManager(layoutManager);
        // A new pick replaces the restored mySex.
        RecordAdapter recordAdapter = new RecordAdapter(this, this.sexList, false, new RecordListener() {
            @Override
            public void onSingleSelected(String str) {
                Log.e("1903", "flow: " + str);
                RecordActivity.this.mySex = str;
            }

            @Override
            public void onMultiSelected(List<String> list) {
            }
        });
        this.sexAdapter = recordAdapter;
        this.sex_recyclerview.setAdapter(recordAdapter);
    }

    /**
     * Builds the five single-choice leucorrhea options, Dry, Sticky, Emulsion, Water and Albumen,
     * with nothing checked; settingLeucorrhea matches stored values against these labels.
     */
    public final void initLeucorrhea() {
        DailyNote note = new DailyNote();
        note.icon = R.mipmap.icon_dry;
        note.note = "Dry";
        DailyNote note2 = ListOutline.addAndNext(this.leucorrheaList, note);
        note2.icon = R.mipmap.icon_sticky;
        note2.note = "Sticky";
        DailyNote note3 = ListOutline.addAndNext(this.leucorrheaList, note2);
        note3.icon = R.mipmap.icon_emulsion;
        note3.note = "Emulsion";
        DailyNote note4 = ListOutline.addAndNext(this.leucorrheaList, note3);
        note4.icon = R.mipmap.icon_water;
        note4.note = "Water";
        DailyNote note5 = ListOutline.addAndNext(this.leucorrheaList, note4);
        note5.icon = R.mipmap.icon_albumen;
        note5.note = "Albumen";
        this.leucorrheaList.add(note5);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.leucorrhea_recyclerview.setLayoutManager(linearLayoutManage);
        // Picking an option overwrites myLeucorrhea, the value the save click stores.
        RecordAdapter recordAdapter = new RecordAdapter(this, this.leucorrheaList, false, new RecordListener() {
            @Override
            public void onSingleSelected(String str) {
                RecordActivity.this.myLeucorrhea = str;
            }

            @Override
            public void onMultiSelected(List<String> list) {
            }
        });
        this.leucorrheaAdapter = recordAdapter;
        this.leucorrhea_recyclerview.setAdapter(recordAdapter);
    }

    public final void settingMood(SymptomBean symptomBean) {
        DailyNote ok = new DailyNote();
        ok.icon = R.mipmap.icon_mood_ok;
        ok.note = "I'm   OK";
        if (symptomBean.getMood().equals("I'm   OK")) {
            ok.checked = true;
            this.myMood = "I'm   OK";
        }
        DailyNote happy = ListOutline.addAndNext(this.moodList, ok);
        happy.icon = R.mipmap.icon_mood_happy;
        happy.note = "Happy";
        if (symptomBean.getMood().equals("Happy")) {
            happy.checked = true;
            this.myMood = "Happy";
        }
        DailyNote angry = ListOutline.addAndNext(this.moodList, happy);
        angry.icon = R.mipmap.icon_mood_angry;
        angry.note = "Angry";
        if (symptomBean.getMood().equals("Angry")) {
            angry.checked = true;
            this.myMood = "Angry";
        }
        DailyNote sad = ListOutline.addAndNext(this.moodList, angry);
        sad.icon = R.mipmap.icon_mood_sad;
        sad.note = "Sad";
        if (symptomBean.getMood().equals("Sad")) {
            sad.checked = true;
            this.myMood = "Sad";
        }
        DailyNote worried = ListOutline.addAndNext(this.moodList, sad);
        worried.icon = R.mipmap.icon_mood_worried;
        worried.note = "Worried";
        if (symptomBean.getMood().equals("Worried")) {
            worried.checked = true;
            this.myMood = "Worried";
        }
        // The fifth mood is appended after its check, as in initMood.
        this.moodList.add(worried);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mood_recyclerview.setLayoutManager(linearLayoutManage);
        // A new pick replaces the restored myMood.
        RecordAdapter recordAdapter = new RecordAdapter(this, this.moodList, false, new RecordListener() {
            @Override
            public void onSingleSelected(String str) {
                RecordActivity.this.myMood = str;
            }

            @Override
            public void onMultiSelected(List<String> list) {
            }
        });
        this.moodAdapter = recordAdapter;
        this.mood_recyclerview.setAdapter(recordAdapter);
    }

    /**
     * Rebuilds the twelve symptom options and, for each one, scans the whole stored list for its
     * exact label. Matches are appended to mySymptoms in option order, not stored order: a stored
     * ["Acne", "Cramps"] yields mySymptoms ["Cramps", "Acne"], with those two checked. A stored
     * name matching no label is not carried into mySymptoms, so the next save drops it. A name
     * stored twice is appended twice.
     */
    public final void settingSymptoms(SymptomBean symptomBean) {
        DailyNote fine = new DailyNote();
        fine.icon = R.mipmap.icon_symptom_fine;
        fine.note = "Fine";
        // A null stored list skips every check, leaving all options unchecked and mySymptoms
        // unchanged.
        if (symptomBean.getSymptoms() != null) {
            for (int i = 0; i < symptomBean.getSymptoms().size(); i++) {
                if (symptomBean.getSymptoms().get(i).equals("Fine")) {
                    fine.checked = true;
                    this.mySymptoms.add("Fine");
                }
            }
        }
        DailyNote cramps = ListOutline.addAndNext(this.symptomsList, fine);
        cramps.icon = R.mipmap.icon_symptom_cramps;
        cramps.note = "Cramps";
        if (symptomBean.getSymptoms() != null) {
            for (int i2 = 0; i2 < symptomBean.getSymptoms().size(); i2++) {
                if (symptomBean.getSymptoms().get(i2).equals("Cramps")) {
                    cramps.checked = true;
                    this.mySymptoms.add("Cramps");
                }
            }
        }
        DailyNote tenderBreasts = ListOutline.addAndNext(this.symptomsList, cramps);
        tenderBreasts.icon = R.mipmap.icon_symptom_tender_breasts;
        tenderBreasts.note = "Tender   Breasts";
        if (symptomBean.getSymptoms() != null) {
            for (int i3 = 0; i3 < symptomBean.getSymptoms().size(); i3++) {
                if (symptomBean.getSymptoms().get(i3).equals("Tender   Breasts")) {
                    tenderBreasts.checked = true;
                    this.mySymptoms.add("Tender   Breasts");
                }
            }
        }
        DailyNote headache = ListOutline.addAndNext(this.symptomsList, tenderBreasts);
        headache.icon = R.mipmap.icon_symptom_headache;
        headache.note = "Headache";
        if (symptomBean.getSymptoms() != null) {
            for (int i4 = 0; i4 < symptomBean.getSymptoms().size(); i4++) {
                if (symptomBean.getSymptoms().get(i4).equals("Headache")) {
                    headache.checked = true;
                    this.mySymptoms.add("Headache");
                }
            }
        }
        DailyNote acne = ListOutline.addAndNext(this.symptomsList, headache);
        acne.icon = R.mipmap.icon_symptom_acne;
        acne.note = "Acne";
        if (symptomBean.getSymptoms() != null) {
            for (int i5 = 0; i5 < symptomBean.getSymptoms().size(); i5++) {
                if (symptomBean.getSymptoms().get(i5).equals("Acne")) {
                    acne.checked = true;
                    this.mySymptoms.add("Acne");
                }
            }
        }
        DailyNote fatigue = ListOutline.addAndNext(this.symptomsList, acne);
        fatigue.icon = R.mipmap.icon_symptom_fatigue;
        fatigue.note = "Fatigue";
        if (symptomBean.getSymptoms() != null) {
            for (int i6 = 0; i6 < symptomBean.getSymptoms().size(); i6++) {
                if (symptomBean.getSymptoms().get(i6).equals("Fatigue")) {
                    fatigue.checked = true;
                    this.mySymptoms.add("Fatigue");
                }
            }
        }
        DailyNote diarrhea = ListOutline.addAndNext(this.symptomsList, fatigue);
        diarrhea.icon = R.mipmap.icon_symptom_diarrhea;
        diarrhea.note = "Diarrhea";
        if (symptomBean.getSymptoms() != null) {
            for (int i7 = 0; i7 < symptomBean.getSymptoms().size(); i7++) {
                if (symptomBean.getSymptoms().get(i7).equals("Diarrhea")) {
                    diarrhea.checked = true;
                    this.mySymptoms.add("Diarrhea");
                }
            }
        }
        DailyNote backache = ListOutline.addAndNext(this.symptomsList, diarrhea);
        backache.icon = R.mipmap.icon_symptom_backache;
        backache.note = "BackAche";
        if (symptomBean.getSymptoms() != null) {
            for (int i8 = 0; i8 < symptomBean.getSymptoms().size(); i8++) {
                if (symptomBean.getSymptoms().get(i8).equals("BackAche")) {
                    backache.checked = true;
                    this.mySymptoms.add("BackAche");
                }
            }
        }
        DailyNote constipation = ListOutline.addAndNext(this.symptomsList, backache);
        constipation.icon = R.mipmap.icon_symptom_constipation;
        constipation.note = "Constipation";
        if (symptomBean.getSymptoms() != null) {
            for (int i9 = 0; i9 < symptomBean.getSymptoms().size(); i9++) {
                if (symptomBean.getSymptoms().get(i9).equals("Constipation")) {
                    constipation.checked = true;
                    this.mySymptoms.add("Constipation");
                }
            }
        }
        DailyNote insomnia = ListOutline.addAndNext(this.symptomsList, constipation);
        insomnia.icon = R.mipmap.icon_symptom_insomnia;
        insomnia.note = "Insomnia";
        if (symptomBean.getSymptoms() != null) {
            for (int i10 = 0; i10 < symptomBean.getSymptoms().size(); i10++) {
                if (symptomBean.getSymptoms().get(i10).equals("Insomnia")) {
                    insomnia.checked = true;
                    this.mySymptoms.add("Insomnia");
                }
            }
        }
        DailyNote bloating = ListOutline.addAndNext(this.symptomsList, insomnia);
        bloating.icon = R.mipmap.icon_symptom_bloating;
        bloating.note = "Bloating";
        if (symptomBean.getSymptoms() != null) {
            for (int i11 = 0; i11 < symptomBean.getSymptoms().size(); i11++) {
                if (symptomBean.getSymptoms().get(i11).equals("Bloating")) {
                    bloating.checked = true;
                    this.mySymptoms.add("Bloating");
                }
            }
        }
        DailyNote nausea = ListOutline.addAndNext(this.symptomsList, bloating);
        nausea.icon = R.mipmap.icon_symptom_nausea;
        nausea.note = "Nausea";
        if (symptomBean.getSymptoms() != null) {
            for (int i12 = 0; i12 < symptomBean.getSymptoms().size(); i12++) {
                if (symptomBean.getSymptoms().get(i12).equals("Nausea")) {
                    nausea.checked = true;
                    this.mySymptoms.add("Nausea");
                }
            }
        }
        // The twelfth option is appended after its check, as in initSymptoms.
        this.symptomsList.add(nausea);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.symptoms_recyclerview.setLayoutManager(linearLayoutManage);
        // Multi choice, as in initSymptoms: onMultiSelected replaces mySymptoms with the adapter's
        // list.
        RecordAdapter recordAdapter = new RecordAdapter(this, this.symptomsList, true, new RecordListener() {
            @Override
            public void onSingleSelected(String str) {
            }

            @Override
            public void onMultiSelected(List<String> list) {
                RecordActivity.this.mySymptoms = list;
                Log.e("1903", "mySymptomsSize: " + RecordActivity.this.mySymptoms.size());
            }
        });
        this.symptomsAdapter = recordAdapter;
        // The adapter is given the same list object as mySymptoms before it is attached, so its
        // selection starts with the restored names; this differs from initSymptoms, which leaves
        // selectedNotes unset.
        recordAdapter.selectedNotes = this.mySymptoms;
        this.symptoms_recyclerview.setAdapter(this.symptomsAdapter);
    }

    /**
     * Rebuilds the five leucorrhea options, checking the one equal to the stored value and copying
     * it into myLeucorrhea. A value matching no label leaves all unchecked and myLeucorrhea at "".
     * A null stored value throws on equals and ends setup in initData.
     */
    public final void settingLeucorrhea(SymptomBean symptomBean) {
        DailyNote note = new DailyNote();
        note.icon = R.mipmap.icon_dry;
        note.note = "Dry";
        if (symptomBean.getLeucorrhea().equals("Dry")) {
            note.checked = true;
            this.myLeucorrhea = "Dry";
        }
        DailyNote note2 = ListOutline.addAndNext(this.leucorrheaList, note);
        note2.icon = R.mipmap.icon_sticky;
        note2.note = "Sticky";
        if (symptomBean.getLeucorrhea().equals("Sticky")) {
            note2.checked = true;
            this.myLeucorrhea = "Sticky";
        }
        DailyNote note3 = ListOutline.addAndNext(this.leucorrheaList, note2);
        note3.icon = R.mipmap.icon_emulsion;
        note3.note = "Emulsion";
        if (symptomBean.getLeucorrhea().equals("Emulsion")) {
            note3.checked = true;
            this.myLeucorrhea = "Emulsion";
        }
        DailyNote note4 = ListOutline.addAndNext(this.leucorrheaList, note3);
        note4.icon = R.mipmap.icon_water;
        note4.note = "Water";
        if (symptomBean.getLeucorrhea().equals("Water")) {
            note4.checked = true;
            this.myLeucorrhea = "Water";
        }
        DailyNote note5 = ListOutline.addAndNext(this.leucorrheaList, note4);
        note5.icon = R.mipmap.icon_albumen;
        note5.note = "Albumen";
        if (symptomBean.getLeucorrhea().equals("Albumen")) {
            note5.checked = true;
            this.myLeucorrhea = "Albumen";
        }
        // The fifth note is appended after its check, as in initLeucorrhea.
        this.leucorrheaList.add(note5);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.leucorrhea_recyclerview.setLayoutManager(linearLayoutManage);
        // A new pick replaces the restored myLeucorrhea.
        RecordAdapter recordAdapter = new RecordAdapter(this, this.leucorrheaList, false, new RecordListener() {
            @Override
            public void onSingleSelected(String str) {
                RecordActivity.this.myLeucorrhea = str;
            }

            @Override
            public void onMultiSelected(List<String> list) {
            }
        });
        this.leucorrheaAdapter = recordAdapter;
        this.leucorrhea_recyclerview.setAdapter(recordAdapter);
    }

    /**
     * Rebuilds the two medicine options, "Folic   acid" with three spaces and "Multidimensional".
     * Each is checked when its exact label appears in the stored list, and matches go into
     * myMedicine in option order. A null stored list skips both checks. This row uses
     * RecordSelectAdapter, not RecordAdapter.
     */
    public final void settingMedicines(SymptomBean symptomBean) {
        DailyNote folicNote = new DailyNote();
        folicNote.icon = R.mipmap.icon_folic_acid;
        folicNote.note = "Folic   acid";
        if (symptomBean.getMedicines() != null) {
            for (int i = 0; i < symptomBean.getMedicines().size(); i++) {
                if (symptomBean.getMedicines().get(i).equals("Folic   acid")) {
                    folicNote.checked = true;
                    this.myMedicine.add("Folic   acid");
                }
            }
        }
        DailyNote multidimensionalNote = ListOutline.addAndNext(this.medicineList, folicNote);
        multidimensionalNote.icon = R.mipmap.icon_multidimensional;
        multidimensionalNote.note = "Multidimensional";
        if (symptomBean.getMedicines() != null) {
            for (int i2 = 0; i2 < symptomBean.getMedicines().size(); i2++) {
                if (symptomBean.getMedicines().get(i2).equals("Multidimensional")) {
                    multidimensionalNote.checked = true;
                    this.myMedicine.add("Multidimensional");
                }
            }
        }
        // Only two options exist, so one addAndNext call is followed by the plain add of the
        // second note.
        this.medicineList.add(multidimensionalNote);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.medicine_recyclerview.setLayoutManager(linearLayoutManage);
        // The true flag with only onMultiSelected filled in: each change replaces myMedicine with
        // the list the adapter passes.
        RecordSelectAdapter moodSelectAdapter = new RecordSelectAdapter(this, this.medicineList, true, new RecordListener() {
            @Override
            public void onSingleSelected(String str) {
            }

            @Override
            public void onMultiSelected(List<String> list) {
                RecordActivity.this.myMedicine = list;
            }
        });
        this.moodSelectAdapter = moodSelectAdapter;
        // As with symptoms, the adapter shares the myMedicine list object and is given it before
        // setAdapter, so the restored picks start selected.
        moodSelectAdapter.selectedNotes = this.myMedicine;
        this.medicine_recyclerview.setAdapter(this.moodSelectAdapter);
    }

    /**
     * Builds the same two medicine options as settingMedicines with nothing checked. It does not
     * hand myMedicine to the adapter as selectedNotes, so myMedicine changes only when
     * onMultiSelected replaces it.
     */
    public final void initMedicines() {
        DailyNote folicNote = new DailyNote();
        folicNote.icon = R.mipmap.icon_folic_acid;
        folicNote.note = "Folic   acid";
        DailyNote multidimensionalNote = ListOutline.addAndNext(this.medicineList, folicNote);
        multidimensionalNote.icon = R.mipmap.icon_multidimensional;
        multidimensionalNote.note = "Multidimensional";
        this.medicineList.add(multidimensionalNote);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.medicine_recyclerview.setLayoutManager(linearLayoutManage);
        RecordSelectAdapter moodSelectAdapter = new RecordSelectAdapter(this, this.medicineList, true, new RecordListener() {
            @Override
            public void onSingleSelected(String str) {
            }

            @Override
            public void onMultiSelected(List<String> list) {
                // After any change, myMedicine is the adapter's list, which the save click reads
                // directly.
                RecordActivity.this.myMedicine = list;
            }
        });
        this.moodSelectAdapter = moodSelectAdapter;
        this.medicine_recyclerview.setAdapter(this.moodSelectAdapter);
    }

    @Override
    public void onDestroy() {
        // The activity's own teardown runs first, then the ad library's onDestroy.
        super.onDestroy();
        BFYAdMethod.onDestroy();
    }
}
