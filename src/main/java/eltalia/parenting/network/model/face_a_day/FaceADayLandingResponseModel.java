/*
 * Holds the face-a-day landing reply: a status message and the list of day entries, read back
 * through plain getters and set through the setters or the two-argument constructor.
 */
package eltalia.parenting.network.model.face_a_day;

import java.util.ArrayList;

public class FaceADayLandingResponseModel {

    private String msg;
    private ArrayList<FaceADaySingleObjectModel> faceADayArrayList;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public FaceADayLandingResponseModel() {
    }

    public ArrayList<FaceADaySingleObjectModel> getFaceADayArrayList() {
        return faceADayArrayList;
    }

    public String getMsg() {
        return msg;
    }

    public void setFaceADayArrayList(ArrayList<FaceADaySingleObjectModel> faceADayArrayList) {
        this.faceADayArrayList = faceADayArrayList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public FaceADayLandingResponseModel(String msg, ArrayList<FaceADaySingleObjectModel> faceADayArrayList) {
        this.msg = msg;
        this.faceADayArrayList = faceADayArrayList;
    }
}
