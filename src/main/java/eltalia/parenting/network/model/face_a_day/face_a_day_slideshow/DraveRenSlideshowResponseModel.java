package eltalia.parenting.network.model.face_a_day.face_a_day_slideshow;

import java.util.ArrayList;

/**
 * The list is held by reference, not copied. It stays null when the empty constructor is used and
 * nothing is set, so callers must check before iterating.
 */
public class DraveRenSlideshowResponseModel {
    private String msg;
    private ArrayList<DraveRenSingleSlideshowObjectModel> draveRenArrayList;

    public DraveRenSlideshowResponseModel() {
        /*Empty Constructor*/
    }

    public ArrayList<DraveRenSingleSlideshowObjectModel> getDraveRenArrayList() {
        return draveRenArrayList;
    }

    public String getMsg() {
        return msg;
    }

    public void setDraveRenArrayList(ArrayList<DraveRenSingleSlideshowObjectModel> draveRenArrayList) {
        this.draveRenArrayList = draveRenArrayList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The caller's list is kept as is, so later changes to it show up here.
     */
    public DraveRenSlideshowResponseModel(String msg, ArrayList<DraveRenSingleSlideshowObjectModel> draveRenArrayList) {
        this.msg = msg;
        this.draveRenArrayList = draveRenArrayList;
    }
}
