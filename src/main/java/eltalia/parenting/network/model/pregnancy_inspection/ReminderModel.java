/*
 * Mutable holder for one reminder: a combined date-and-time string, separate date and time
 * strings, a title, an integer type and a show flag. Every String starts as the empty string and
 * type starts at 0, so an unset reminder reads as blank text rather than null. The setters store
 * whatever they receive, including null.
 */
package eltalia.parenting.network.model.pregnancy_inspection;

public class ReminderModel {

    private String dateAndTime = "";
    private String date = "";
    private String time = "";
    private String reminderTitle = "";
    private int type = 0;
    /**
     * Defaults to false. Its setter is named setSetShow because the field name itself begins with
     * "set".
     */
    private boolean setShow;

    public String getDate() {
        return date;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    public String getReminderTitle() {
        return reminderTitle;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public boolean isSetShow() {
        return setShow;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateAndTime(String dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public void setReminderTitle(String reminderTitle) {
        this.reminderTitle = reminderTitle;
    }

    public void setSetShow(boolean setShow) {
        this.setShow = setShow;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists all six fields in declaration order after a fixed label, for logging. A String field
     * set to null prints as the text "null".
     */
    @Override
    public String toString() {
        return "VaccinationReminderModel{" +
                "dateAndTime='" + dateAndTime + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", reminderTitle='" + reminderTitle + '\'' +
                ", type=" + type +
                ", setShow=" + setShow +
                '}';
    }
}
