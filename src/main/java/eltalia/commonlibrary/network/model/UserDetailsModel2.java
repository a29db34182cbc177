/*
 * Groups a PersonalDetails object with two lists of ChildDetailsModel2. These are exposed both as
 * public fields and through getters and setters that store and return the same references without
 * copying them. clone gives a copy whose childDetailsList holds new child objects.
 */
package eltalia.commonlibrary.network.model;

import java.util.ArrayList;

public class UserDetailsModel2 implements Cloneable {

    public PersonalDetails personalDetails;
    public ArrayList<ChildDetailsModel2> childDetailsList;
    public ArrayList<ChildDetailsModel2> childDetailsListExpcting;

    public ArrayList<ChildDetailsModel2> getChildDetailsList() {
        return childDetailsList;
    }

    public ArrayList<ChildDetailsModel2> getChildDetailsListExpcting() {
        return childDetailsListExpcting;
    }

    public PersonalDetails getPersonalDetails() {
        return personalDetails;
    }

    public void setChildDetailsList(ArrayList<ChildDetailsModel2> childDetailsList) {
        this.childDetailsList = childDetailsList;
    }

    public void setChildDetailsListExpcting(ArrayList<ChildDetailsModel2> childDetailsListExpcting) {
        this.childDetailsListExpcting = childDetailsListExpcting;
    }

    public void setPersonalDetails(PersonalDetails personalDetails) {
        this.personalDetails = personalDetails;
    }

    @Override
    public String toString() {
        return "UserDetailsModel{" +
                "personalDetails=" + personalDetails +
                ", childDetailsList=" + childDetailsList +
                ", childDetailsListExpcting=" + childDetailsListExpcting +
                '}';
    }

    /**
     * super.clone copies the three references, then childDetailsList is replaced by a new list of
     * ChildDetailsModel2 copies, so editing a child in the copy leaves the original's child
     * unchanged. personalDetails and childDetailsListExpcting still point at the original's
     * objects. childDetailsList must be non-null or list.size() throws NullPointerException. An
     * empty list gives an empty new list, and two children give a new list of two new objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        UserDetailsModel2 userDetailsModel2 = (UserDetailsModel2) super.clone();

        ArrayList<ChildDetailsModel2> list = userDetailsModel2.getChildDetailsList();
        ArrayList<ChildDetailsModel2> cloneList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            cloneList.add(new ChildDetailsModel2(list.get(i)));
        }

        userDetailsModel2.childDetailsList = cloneList;

        return userDetailsModel2;
    }

}
