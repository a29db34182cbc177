/*
 * Pairs a child identifier with a text describing that child's age; both start as empty strings
 * and change only through the setters.
 */
package eltalia.parenting.network.model;

public class ChildAgeDescriptionModel {

    private String childId,childAgeDescription;

    public ChildAgeDescriptionModel() {
        this.childId = "";
        this.childAgeDescription = "";
    }

    public String getChildAgeDescription() {
        return childAgeDescription;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildAgeDescription(String childAgeDescription) {
        this.childAgeDescription = childAgeDescription;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    /**
     * Both values are quoted, so an empty field shows as ''.
     */
    @Override
    public String toString() {
        return "ChildAgeDescriptionModel{" + "childId='" + childId + '\'' + ", childAgeDescription='" + childAgeDescription + '\'' + '}';
    }
}
