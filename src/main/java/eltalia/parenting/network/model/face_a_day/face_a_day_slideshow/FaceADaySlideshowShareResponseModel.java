/*
 * Holds a face-a-day slideshow share reply: a status message and its list of share entries, set
 * through the setters or the two-argument constructor.
 */
package eltalia.parenting.network.model.face_a_day.face_a_day_slideshow;

import java.util.ArrayList;

public class FaceADaySlideshowShareResponseModel {
    private String msg;
    private ArrayList<FaceADaySingleSlideshowShareObjectModel> faceADayShareArrayList;

    /**
     * Leaves both fields null.
     */
    public FaceADaySlideshowShareResponseModel() {
        /*Empty Constructor*/
    }

    public ArrayList<FaceADaySingleSlideshowShareObjectModel> getFaceADayShareArrayList() {
        return faceADayShareArrayList;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list are seen through the
     * getter.
     */
    public void setFaceADayShareArrayList(ArrayList<FaceADaySingleSlideshowShareObjectModel> faceADayShareArrayList) {
        this.faceADayShareArrayList = faceADayShareArrayList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public FaceADaySlideshowShareResponseModel(String msg, ArrayList<FaceADaySingleSlideshowShareObjectModel> faceADayShareArrayList) {
        this.msg = msg;
        this.faceADayShareArrayList = faceADayShareArrayList;
    }
}
