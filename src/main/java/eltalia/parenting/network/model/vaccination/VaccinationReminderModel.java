/*
 * Mutable holder for one reminder: a combined date-and-time string, separate date and time
 * strings, a title, an int type and a setShow flag, with plain getters and setters and no parsing
 * or check that dateAndTime agrees with date and time.
 */
package eltalia.parenting.network.model.vaccination;

public class VaccinationReminderModel {
    private String dateAndTime = "", date = "", time = "", reminderTitle = "";
    /**
     * With no initializer this takes Java's boolean default of false; type likewise starts at 0,
     * and nothing here limits which int values it may hold.
     */
    private boolean setShow;
    private int type = 0;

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
