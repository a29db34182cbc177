/*
 * Holds a child's name, date of birth and gender as plain strings with getters and setters; each
 * starts as an empty string, so reads before any set return "" rather than null.
 */
package eltalia.parenting.network.model.memories;

public class ChildTagModel {

    String childName="";
    String childDOB="";
    String childGender="";


    public String getChildDOB() {
        return childDOB;
    }

    public String getChildGender() {
        return childGender;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildDOB(String childDOB) {
        this.childDOB = childDOB;
    }

    public void setChildGender(String childGender) {
        this.childGender = childGender;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }
}
