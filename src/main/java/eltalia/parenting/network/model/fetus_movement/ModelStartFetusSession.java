/*
 * Holds three string values, an id, a session start value and a start time, as a mutable bean with
 * plain accessors and a toString for logging; nothing is parsed or checked, and each value stays
 * null until its setter is called.
 */
package eltalia.parenting.network.model.fetus_movement;

public class ModelStartFetusSession {
    private String fetusid;
    /**
     * startSession and startTime are separate strings, and setting one never fills the other.
     */
    private String startSession;
    private String startTime;

    public String getFetusid() {
        return fetusid;
    }

    public String getStartSession() {
        return startSession;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setFetusid(String fetusid) {
        this.fetusid = fetusid;
    }

    public void setStartSession(String startSession) {
        this.startSession = startSession;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "ModelStartFetusSession{" +
                "fetusid='" + fetusid + '\'' +
                ", startSession='" + startSession + '\'' +
                ", startTime='" + startTime + '\'' +
                '}';
    }
}
