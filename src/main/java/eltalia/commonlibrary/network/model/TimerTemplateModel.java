/*
 * Holds the settings of a timer template as a plain mutable bean. Getters and setters copy values
 * in and out with no checks, and nothing here relates the current time to the end time. Unlike the
 * other two models in this package, it is not Serializable.
 */
package eltalia.commonlibrary.network.model;

public class TimerTemplateModel {

    private String timerEndMessage;
    private String timerCounterColor;
    private String templateType;
    private boolean removeFromPanelAuto;
    /**
     * Primitive fields, so both times and the font size read 0, and removeFromPanelAuto reads
     * false, until set. Any long is stored, including an end time earlier than the current time.
     */
    private long timerCurrentTime;
    private long timerEndTime;
    private int timerCounterFontSize;

    public String getTemplateType() {
        return templateType;
    }

    public String getTimerCounterColor() {
        return timerCounterColor;
    }

    public int getTimerCounterFontSize() {
        return timerCounterFontSize;
    }

    public long getTimerCurrentTime() {
        return timerCurrentTime;
    }

    public String getTimerEndMessage() {
        return timerEndMessage;
    }

    public long getTimerEndTime() {
        return timerEndTime;
    }

    public boolean isRemoveFromPanelAuto() {
        return removeFromPanelAuto;
    }

    public void setRemoveFromPanelAuto(boolean removeFromPanelAuto) {
        this.removeFromPanelAuto = removeFromPanelAuto;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setTimerCounterColor(String timerCounterColor) {
        this.timerCounterColor = timerCounterColor;
    }

    public void setTimerCounterFontSize(int timerCounterFontSize) {
        this.timerCounterFontSize = timerCounterFontSize;
    }

    public void setTimerCurrentTime(long timerCurrentTime) {
        this.timerCurrentTime = timerCurrentTime;
    }

    public void setTimerEndMessage(String timerEndMessage) {
        this.timerEndMessage = timerEndMessage;
    }

    public void setTimerEndTime(long timerEndTime) {
        this.timerEndTime = timerEndTime;
    }

}
