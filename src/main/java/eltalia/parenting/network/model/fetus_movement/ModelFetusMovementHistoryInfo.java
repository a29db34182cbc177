/*
 * Stores one recorded session with an id, user details, a kick count and start, stop, duration,
 * date and time values, and can be passed between Android components as a Parcelable. An instance
 * is filled either by setters after the no-arg constructor or from a Parcel through CREATOR.
 * writeToParcel and the protected Parcel constructor move the nine fields in one fixed order, and
 * they must stay in step. Times and durations remain plain strings, never parsed or computed here.
 */
package eltalia.parenting.network.model.fetus_movement;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelFetusMovementHistoryInfo implements Parcelable {

    private String id;
    private String userId;
    private String userName;
    /**
     * The only int field: it is written with writeInt between userName and startSession, and its
     * slot in the parcel order matters as much as its type.
     */
    private int kickCount;
    private String startSession;
    private String stopSession;
    /**
     * Held as a string that is only stored and read, never worked out from startSession and
     * stopSession.
     */
    private String duration;
    private String date;
    private String startTime;

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public int getKickCount() {
        return kickCount;
    }

    public String getStartSession() {
        return startSession;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopSession() {
        return stopSession;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKickCount(int kickCount) {
        this.kickCount = kickCount;
    }

    public void setStartSession(String startSession) {
        this.startSession = startSession;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStopSession(String stopSession) {
        this.stopSession = stopSession;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "ModelNorlaVanHistoryInfo{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", kickCount=" + kickCount +
                ", startSession='" + startSession + '\'' +
                ", stopSession='" + stopSession + '\'' +
                ", duration='" + duration + '\'' +
                ", date='" + date + '\'' +
                ", startTime='" + startTime + '\'' +
                '}';
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances from a
     * Parcel, so the name and modifiers must not change.
     */
    public static final Creator<ModelFetusMovementHistoryInfo> CREATOR = new Creator<ModelFetusMovementHistoryInfo>() {
        @Override
        public ModelFetusMovementHistoryInfo createFromParcel(Parcel in) {
            return new ModelFetusMovementHistoryInfo(in);
        }

        @Override
        public ModelFetusMovementHistoryInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            return new ModelFetusMovementHistoryInfo[size];
        }
    };

    /**
     * Leaves every string null and kickCount 0 until the setters are called.
     */
    public ModelFetusMovementHistoryInfo() {

    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes id, userId, userName, kickCount, then the five session strings; the Parcel
        // constructor reads in exactly this order, so swapping two strings here would swap their
        // values on the other side, and moving kickCount would misalign every later read.
        parcel.writeString(id);
        parcel.writeString(userId);
        parcel.writeString(userName);
        parcel.writeInt(kickCount);
        parcel.writeString(startSession);
        parcel.writeString(stopSession);
        parcel.writeString(duration);
        parcel.writeString(date);
        parcel.writeString(startTime);
    }

    /**
     * Reads the fields back in the same sequence writeToParcel wrote them; within this class it is
     * called only from CREATOR.createFromParcel.
     */
    protected ModelFetusMovementHistoryInfo(Parcel in) {
        id = in.readString();
        userId = in.readString();
        userName = in.readString();
        kickCount = in.readInt();
        startSession = in.readString();
        stopSession = in.readString();
        duration = in.readString();
        date = in.readString();
        startTime = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors.
        return 0;
    }


}
