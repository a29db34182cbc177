package eltalia.parenting.network.model.face_a_day;

import java.util.ArrayList;

public class DraveRenLandingResponseModel {

    private String msg;
    private ArrayList<DraveRenSingleObjectModel> draveRenArrayList;

    public DraveRenLandingResponseModel() {
    }

    public ArrayList<DraveRenSingleObjectModel> getDraveRenArrayList() {
        return draveRenArrayList;
    }

    public String getMsg() {
        return msg;
    }

    public void setDraveRenArrayList(ArrayList<DraveRenSingleObjectModel> draveRenArrayList) {
        this.draveRenArrayList = draveRenArrayList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through here. The list may be null.
     */
    public DraveRenLandingResponseModel(String msg, ArrayList<DraveRenSingleObjectModel> draveRenArrayList) {
        this.msg = msg;
        this.draveRenArrayList = draveRenArrayList;
    }
}
