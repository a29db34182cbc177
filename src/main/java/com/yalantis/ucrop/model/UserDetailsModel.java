/*
 * Plain holder for the parsed user details; both fields read null until their setters run.
 */
package com.yalantis.ucrop.model;

import eltalia.commonlibrary.network.model.PersonalDetails;

import java.util.ArrayList;

/**
 * The signed-in user's details as UserDetailsParser reads them: personal details and the children.
 */
public class UserDetailsModel {

    private PersonalDetails personalDetails;
    private ArrayList<ChildDetailsModel> childDetailsList;

    public void setPersonalDetails(PersonalDetails personalDetails) {
        this.personalDetails = personalDetails;
    }

    /**
     * Returns the list itself, not a copy, so a caller that adds or removes children changes this
     * model's list.
     */
    public ArrayList<ChildDetailsModel> getChildDetailsList() {
        return childDetailsList;
    }

    public void setChildDetailsList(ArrayList<ChildDetailsModel> childDetailsList) {
        this.childDetailsList = childDetailsList;
    }
}
