/*
 * Stores one row of expert answer statistics. It holds a date, a day label, a title and five
 * answer counts over the time windows their names give. It also keeps the raw JSONObject for the
 * row and a list of keys. Everything is set and read through accessors, and no value is computed
 * inside the class.
 */
package eltalia.parenting.network.model;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommunityExpertStatsModel {
    private String ansDate = "";
    /**
     * All five counters start at 0. Nothing enforces a non-negative value or any ordering between
     * the windows.
     */
    private int ansCount60Min = 0;
    private int ansCount24Hrs = 0;
    private int ansCount7Days = 0;
    private int ansCount15Mins = 0;
    private int ansCount6Hrs = 0;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * title has no initialiser, so it is null until setTitle runs. The ansDate and day Strings
     * start as "" instead.
     */
    private String title;
    /**
     * Holds the caller's JSONObject by reference and is null until set. Changes made to that
     * object elsewhere show up here.
     */
    private JSONObject rowJsonObj = null;

    public ArrayList<String> getKeyArray() {
        return keyArray;
    }

    public void setKeyArray(ArrayList<String> keyArray) {
        this.keyArray = keyArray;
    }

    /**
     * Null until setKeyArray runs. The getter returns the same list that was passed in, not a
     * copy.
     */
    private ArrayList<String> keyArray = null;

    public CommunityExpertStatsModel() {

        // Assigns the same "" that the field initialiser already gives day, so a new instance
        // always starts with an empty day.
        day = "";

    }

    public JSONObject getRowJsonObj() {
        return rowJsonObj;
    }

    public void setRowJsonObj(JSONObject rowJsonObj) {
        this.rowJsonObj = rowJsonObj;
    }

    public String getAnsDate() {
        return ansDate;
    }

    public void setAnsDate(String ansDate) {
        this.ansDate = ansDate;
    }

    public int getAnsCount60Min() {
        return ansCount60Min;
    }

    public void setAnsCount60Min(int ansCount60Min) {
        this.ansCount60Min = ansCount60Min;
    }

    public int getAnsCount24Hrs() {
        return ansCount24Hrs;
    }

    public void setAnsCount24Hrs(int ansCount24Hrs) {
        this.ansCount24Hrs = ansCount24Hrs;
    }

    public int getAnsCount7Days() {
        return ansCount7Days;
    }

    public void setAnsCount7Days(int ansCount7Days) {
        this.ansCount7Days = ansCount7Days;
    }

    public int getAnsCount15Mins() {
        return ansCount15Mins;
    }

    public void setAnsCount15Mins(int ansCount15Mins) {
        this.ansCount15Mins = ansCount15Mins;
    }

    public int getAnsCount6Hrs() {
        return ansCount6Hrs;
    }

    public void setAnsCount6Hrs(int ansCount6Hrs) {
        this.ansCount6Hrs = ansCount6Hrs;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    private String day = "";


    @Override
    public String toString() {
        // rowJsonObj is printed through JSONObject.toString, which yields its JSON text, and
        // keyArray through the list's toString. A null in either prints as "null".
        return "CommunityExpertStatsModel{" +
                "ansDate='" + ansDate + '\'' +
                ", ansCount60Min=" + ansCount60Min +
                ", ansCount24Hrs=" + ansCount24Hrs +
                ", ansCount7Days=" + ansCount7Days +
                ", ansCount15Mins=" + ansCount15Mins +
                ", ansCount6Hrs=" + ansCount6Hrs +
                ", title='" + title + '\'' +
                ", rowJsonObj=" + rowJsonObj +
                ", keyArray=" + keyArray +
                ", day='" + day + '\'' +
                '}';
    }

}
