/*
 * Holds the face-a-day slideshow reply: a status message and its list of slideshow entries, filled
 * by the setters or by the two-argument constructor.
 */
package eltalia.parenting.network.model.face_a_day.face_a_day_slideshow;

import java.util.ArrayList;

public class FaceADaySlideshowResponseModel {
    private String msg;
    private ArrayList<FaceADaySingleSlideshowObjectModel> faceADayArrayList;

    public FaceADaySlideshowResponseModel() {
        /*Empty Constructor*/
    }

    /**
     * Returns the held list itself, not a copy, so changes to it show in this reply; it is null if
     * never set.
     */
    public ArrayList<FaceADaySingleSlideshowObjectModel> getFaceADayArrayList() {
        return faceADayArrayList;
    }

    public String getMsg() {
        return msg;
    }

    public void setFaceADayArrayList(ArrayList<FaceADaySingleSlideshowObjectModel> faceADayArrayList) {
        this.faceADayArrayList = faceADayArrayList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public FaceADaySlideshowResponseModel(String msg, ArrayList<FaceADaySingleSlideshowObjectModel> faceADayArrayList) {
        this.msg = msg;
        this.faceADayArrayList = faceADayArrayList;
    }
}
