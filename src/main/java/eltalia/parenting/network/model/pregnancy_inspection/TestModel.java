/*
 * Describes one scheduled pregnancy test: the week range it covers, its title, description, url
 * and icon text, due and given dates, a reminder date and two reminder-status ints, and a Status.
 * It implements Serializable, and its fields are Strings, ints, a boolean and a nested enum, so an
 * instance can be written whole by Java serialization. Strings default to empty, except id, which
 * stays null until set.
 */
package eltalia.parenting.network.model.pregnancy_inspection;

import java.io.Serializable;

public class TestModel implements Serializable {

    /**
     * Both weeks default to 0. Nothing here checks that the start week is not after the end week.
     */
    private int testStartWeek;
    private int testEndWeek;

    private String id;
    private String testTitle = "";
    private String testDescription = "";
    private String dueOn = "";
    private String givenOn = "";
    private String reminderDate = "";
    private String url = "";
    private String icon = "";

    /**
     * Starts false and changes only through setExpanded.
     */
    private boolean isExpanded = false;
    /**
     * Both reminder statuses start at 1 rather than 0. The setters accept any int, so the meaning
     * of each value lies with the callers.
     */
    private int reminderStatus = 1;
    private int reminderStatusForAllTest = 1;

    /**
     * Null until setStatus is called, so switching on getStatus() for a fresh instance throws
     * NullPointerException.
     */
    private Status status;

    public String getDueOn() {
        return dueOn;
    }

    public String getGivenOn() {
        return givenOn;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getReminderDate() {
        return reminderDate;
    }

    public int getReminderStatus() {
        return reminderStatus;
    }

    public int getReminderStatusForAllTest() {
        return reminderStatusForAllTest;
    }

    public Status getStatus() {
        return status;
    }

    public String getTestDescription() {
        return testDescription;
    }

    public int getTestEndWeek() {
        return testEndWeek;
    }

    public int getTestStartWeek() {
        return testStartWeek;
    }

    public String getTestTitle() {
        return testTitle;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setDueOn(String dueOn) {
        this.dueOn = dueOn;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setGivenOn(String givenOn) {
        this.givenOn = givenOn;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReminderDate(String reminderDate) {
        this.reminderDate = reminderDate;
    }

    public void setReminderStatus(int reminderStatus) {
        this.reminderStatus = reminderStatus;
    }

    public void setReminderStatusForAllTest(int reminderStatusForAllTest) {
        this.reminderStatusForAllTest = reminderStatusForAllTest;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTestDescription(String testDescription) {
        this.testDescription = testDescription;
    }

    public void setTestEndWeek(int testEndWeek) {
        this.testEndWeek = testEndWeek;
    }

    public void setTestStartWeek(int testStartWeek) {
        this.testStartWeek = testStartWeek;
    }

    public void setTestTitle(String testTitle) {
        this.testTitle = testTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The constants have ordinals 0, 1 and 2 in the order listed. Reordering them changes
     * ordinal() and compareTo results.
     */
    public enum Status {
        OVERDUE,
        UPCOMING,
        DONE

    }
}
