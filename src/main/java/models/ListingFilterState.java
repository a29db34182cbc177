package models;

import android.content.Context;

import app.config4.UserProfileManager;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;

/**
 * The child the listings are filtered for: the user's selected (else youngest) child.
 */
public class ListingFilterState {

    private static final ListingFilterState instance = new ListingFilterState();

    public static ListingFilterState getInstance() {
        return instance;
    }

    /** The child's date of birth, from which the age in months is worked out; "" without a child. */
    public String getAgeMonths(Context context) {
        ChildDetailsModel2 child = UserProfileManager.getInstance(context).getDefaultChild();
        return child == null || child.getDateOfBirth() == null ? "" : child.getDateOfBirth();
    }

    /** The child's date of birth ("" without a child), under the names the list screens read it by. */
    public String getDateOfBirth(ChildDetailsModel2 child) {
        return child == null || child.getDateOfBirth() == null ? "" : child.getDateOfBirth();
    }

    public String getChildAgeMonths(ChildDetailsModel2 child) {
        return getDateOfBirth(child);
    }

    public String getGender(ChildDetailsModel2 child) {
        return child == null || child.getGender() == null ? "" : child.getGender();
    }

    public String getChildGender(ChildDetailsModel2 child) {
        return getGender(child);
    }

    public String getGender(Context context) {
        ChildDetailsModel2 child = UserProfileManager.getInstance(context).getDefaultChild();
        return child == null || child.getGender() == null ? "" : child.getGender();
    }
}
