package com.melnelin.qcf.mjhz.bean;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * What was logged for one day (date, a stored "y-M-d" date). The text fields are never null: an
 * empty choice is "".
 */
public class SymptomBean extends DataSupport {
    private String date = "";
    private boolean period;
    private String flow = "";
    private String mood = "";
    private List<String> symptoms;
    private String leucorrhea = "";
    private List<String> medicines;
    private String sex = "";
    private String notes = "";

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public String getDate() {
        return text(date);
    }

    public void setDate(String date) {
        this.date = text(date);
    }

    public boolean isPeriod() {
        return period;
    }

    public void setPeriod(boolean period) {
        this.period = period;
    }

    public String getFlow() {
        return text(flow);
    }

    public void setFlow(String flow) {
        this.flow = text(flow);
    }

    public String getMood() {
        return text(mood);
    }

    public void setMood(String mood) {
        this.mood = text(mood);
    }

    public List<String> getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(List<String> symptoms) {
        this.symptoms = symptoms;
    }

    public String getLeucorrhea() {
        return text(leucorrhea);
    }

    public void setLeucorrhea(String leucorrhea) {
        this.leucorrhea = text(leucorrhea);
    }

    public List<String> getMedicines() {
        return medicines;
    }

    public void setMedicines(List<String> medicines) {
        this.medicines = medicines;
    }

    public String getSex() {
        return text(sex);
    }

    public void setSex(String sex) {
        this.sex = text(sex);
    }

    public String getNotes() {
        return text(notes);
    }

    public void setNotes(String notes) {
        this.notes = text(notes);
    }
}
