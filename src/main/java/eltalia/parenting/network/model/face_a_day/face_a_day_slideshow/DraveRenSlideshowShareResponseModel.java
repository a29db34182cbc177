package eltalia.parenting.network.model.face_a_day.face_a_day_slideshow;

import java.util.ArrayList;

/**
 * Wraps the share list and the message. The list is held by reference and stays null until it is
 * set.
 */
public class DraveRenSlideshowShareResponseModel {
    private String msg;
    private ArrayList<DraveRenSingleSlideshowShareObjectModel> draveRenShareArrayList;

    public DraveRenSlideshowShareResponseModel() {
        /*Empty Constructor*/
    }

    public ArrayList<DraveRenSingleSlideshowShareObjectModel> getDraveRenShareArrayList() {
        return draveRenShareArrayList;
    }

    public String getMsg() {
        return msg;
    }

    public void setDraveRenShareArrayList(ArrayList<DraveRenSingleSlideshowShareObjectModel> draveRenShareArrayList) {
        this.draveRenShareArrayList = draveRenShareArrayList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The list is not copied; the caller and this model share one instance.
     */
    public DraveRenSlideshowShareResponseModel(String msg, ArrayList<DraveRenSingleSlideshowShareObjectModel> draveRenShareArrayList) {
        this.msg = msg;
        this.draveRenShareArrayList = draveRenShareArrayList;
    }
}
