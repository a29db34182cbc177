/*
 * Holds the result of one period and ovulation calculation as strings. There are dates for the
 * current cycle (period start and end, cycle end, ovulation day, most fertile and fertile
 * windows), a matching exp-prefixed set and a last-prefixed set. It also holds a String-to-String
 * map and a list of PeriodAndOvulationNote objects. It computes nothing itself: every value
 * arrives through a setter, and the getters hand back the stored values, including the live
 * collections.
 */
package eltalia.parenting.network.model.PeriodAndOvulation;

import java.util.ArrayList;
import java.util.HashMap;

public class PeriodAndOvulationCalculator {
    /**
     * Every date field starts null and is stored in whatever string form the caller supplies; no
     * parsing or ordering check happens here.
     */
    private String periodStartDate;
    private String periodEndDate;
    private String cycleEndDate;
    private String ovulationDay;
    private String mostFertileStartDate;
    private String mostFertileEndDate;
    private String fertileStartDate;
    private String fertileEndDate;
    /**
     * The exp group has seven fields: start, end, ovulation day and the two window pairs, with no
     * counterpart to cycleEndDate.
     */
    private String expStartDate;
    private String expEndDate;
    private String expOvulationDay;
    private String expMostFertileStartDate;
    private String expMostFertileEndDate;
    private String expFertileStartDate;
    private String expFertileEndDate;
    /**
     * The last group likewise has seven fields. Note the lowercase o in lastovulationDay, which
     * its accessors getLastovulationDay and setLastovulationDay repeat.
     */
    private String lastovulationDay;
    private String lastMostFertileStartDate;
    private String lastMostFertileEndDate;
    private String lastFertileStartDate;
    private String lastFertileEndDate;
    private String lastStartDate;
    private String lastEndDate;

    /**
     * Package-private and created empty, so a new instance never returns null from the getter
     * unless setMapPeriodAndOvulationNote is given null.
     */
    HashMap<String, String> mapPeriodAndOvulationNote = new HashMap<>();

    /**
     * Like the map, this is package-private and created empty, and it is replaced only by
     * setNoteArrayList.
     */
    ArrayList<PeriodAndOvulationNote> noteArrayList = new ArrayList<>();

    /**
     * Leaves every date null and both collections empty.
     */
    public PeriodAndOvulationCalculator() {
    }

    public String getCycleEndDate() {
        return cycleEndDate;
    }

    public String getExpEndDate() {
        return expEndDate;
    }

    public String getExpFertileEndDate() {
        return expFertileEndDate;
    }

    public String getExpFertileStartDate() {
        return expFertileStartDate;
    }

    public String getExpMostFertileEndDate() {
        return expMostFertileEndDate;
    }

    public String getExpMostFertileStartDate() {
        return expMostFertileStartDate;
    }

    public String getExpOvulationDay() {
        return expOvulationDay;
    }

    public String getExpStartDate() {
        return expStartDate;
    }

    public String getFertileEndDate() {
        return fertileEndDate;
    }

    public String getFertileStartDate() {
        return fertileStartDate;
    }

    public String getLastEndDate() {
        return lastEndDate;
    }

    public String getLastFertileEndDate() {
        return lastFertileEndDate;
    }

    public String getLastFertileStartDate() {
        return lastFertileStartDate;
    }

    public String getLastMostFertileEndDate() {
        return lastMostFertileEndDate;
    }

    public String getLastMostFertileStartDate() {
        return lastMostFertileStartDate;
    }

    public String getLastStartDate() {
        return lastStartDate;
    }

    public String getLastovulationDay() {
        return lastovulationDay;
    }

    /**
     * Returns the stored map itself, not a copy, so entries a caller puts or removes are visible
     * through this object.
     */
    public HashMap<String, String> getMapPeriodAndOvulationNote() {
        return mapPeriodAndOvulationNote;
    }

    public String getMostFertileEndDate() {
        return mostFertileEndDate;
    }

    public String getMostFertileStartDate() {
        return mostFertileStartDate;
    }

    /**
     * Returns the stored list itself; adding or removing notes through it changes this object's
     * contents.
     */
    public ArrayList<PeriodAndOvulationNote> getNoteArrayList() {
        return noteArrayList;
    }

    public String getOvulationDay() {
        return ovulationDay;
    }

    public String getPeriodEndDate() {
        return periodEndDate;
    }

    public String getPeriodStartDate() {
        return periodStartDate;
    }

    public void setCycleEndDate(String cycleEndDate) {
        this.cycleEndDate = cycleEndDate;
    }

    public void setExpEndDate(String expEndDate) {
        this.expEndDate = expEndDate;
    }

    public void setExpFertileEndDate(String expFertileEndDate) {
        this.expFertileEndDate = expFertileEndDate;
    }

    public void setExpFertileStartDate(String expFertileStartDate) {
        this.expFertileStartDate = expFertileStartDate;
    }

    public void setExpMostFertileEndDate(String expMostFertileEndDate) {
        this.expMostFertileEndDate = expMostFertileEndDate;
    }

    public void setExpMostFertileStartDate(String expMostFertileStartDate) {
        this.expMostFertileStartDate = expMostFertileStartDate;
    }

    public void setExpOvulationDay(String expOvulationDay) {
        this.expOvulationDay = expOvulationDay;
    }

    public void setExpStartDate(String expStartDate) {
        this.expStartDate = expStartDate;
    }

    public void setFertileEndDate(String fertileEndDate) {
        this.fertileEndDate = fertileEndDate;
    }

    public void setFertileStartDate(String fertileStartDate) {
        this.fertileStartDate = fertileStartDate;
    }

    public void setLastEndDate(String lastEndDate) {
        this.lastEndDate = lastEndDate;
    }

    public void setLastFertileEndDate(String lastFertileEndDate) {
        this.lastFertileEndDate = lastFertileEndDate;
    }

    public void setLastFertileStartDate(String lastFertileStartDate) {
        this.lastFertileStartDate = lastFertileStartDate;
    }

    public void setLastMostFertileEndDate(String lastMostFertileEndDate) {
        this.lastMostFertileEndDate = lastMostFertileEndDate;
    }

    public void setLastMostFertileStartDate(String lastMostFertileStartDate) {
        this.lastMostFertileStartDate = lastMostFertileStartDate;
    }

    public void setLastStartDate(String lastStartDate) {
        this.lastStartDate = lastStartDate;
    }

    public void setLastovulationDay(String lastovulationDay) {
        this.lastovulationDay = lastovulationDay;
    }

    /**
     * Replaces the reference rather than merging, so entries in the old map are no longer
     * reachable here. The passed map is stored as is, and later outside changes to it show
     * through.
     */
    public void setMapPeriodAndOvulationNote(HashMap<String, String> mapPeriodAndOvulationNote) {
        this.mapPeriodAndOvulationNote = mapPeriodAndOvulationNote;
    }

    public void setMostFertileEndDate(String mostFertileEndDate) {
        this.mostFertileEndDate = mostFertileEndDate;
    }

    public void setMostFertileStartDate(String mostFertileStartDate) {
        this.mostFertileStartDate = mostFertileStartDate;
    }

    /**
     * Stores the given list by reference and drops the previous one; passing null makes
     * getNoteArrayList return null.
     */
    public void setNoteArrayList(ArrayList<PeriodAndOvulationNote> noteArrayList) {
        this.noteArrayList = noteArrayList;
    }

    public void setOvulationDay(String ovulationDay) {
        this.ovulationDay = ovulationDay;
    }

    public void setPeriodEndDate(String periodEndDate) {
        this.periodEndDate = periodEndDate;
    }

    /**
     * Nothing checks that periodStartDate falls before periodEndDate or cycleEndDate; callers keep
     * the dates consistent.
     */
    public void setPeriodStartDate(String periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

}
