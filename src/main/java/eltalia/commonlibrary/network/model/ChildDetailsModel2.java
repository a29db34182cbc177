/*
 * Stores one child's record as strings, three ints and a set of booleans such as isNewChild,
 * isSelected and isInEditMode, plus one PageTypeModel2 reference, all read and written through
 * getter and setter pairs. A default instance has "" in each String field, 0 in each int, false in
 * each boolean and null in pageTypeModel. Copies come from clone() or from the copy constructor,
 * and both leave the copy sharing the source's PageTypeModel2 object.
 */
package eltalia.commonlibrary.network.model;

/**
 * One child entry. Both copy paths, clone() and ChildDetailsModel2(model), copy every field as it
 * stands.
 */
public class ChildDetailsModel2 implements Cloneable {

    private int childId = 0;
    private String childName = "";
    private int childSeq = 0;
    private String gender = "";
    private String dateOfBirth = "";
    /**
     * Boolean fields named with an is prefix (isExpected, isNewChild, isEditedChild, isSelected,
     * isInEditMode, isDefaultChild) get accessors without a second is, such as isExpected() and
     * setExpected(). Renaming one of these fields does not rename its accessors.
     */
    private boolean isExpected = false;
    private String relationship = "";
    private String UE = "";
    private String bulkChidInfo = "";
    private String childPhoto = "";
    private String birthdayCouponCode = "";
    /**
     * This boolean has no is prefix, so its accessors are isBirthdayCouponUsed() and
     * setBirthdayCouponUsed().
     */
    private boolean birthdayCouponUsed = false;
    private String birthdayUnitMsg1 = "";
    private String birthdayUnitMsg2 = "";
    private String birthdayUnitRedirectionLabel = "";
    private String birthdayUnitDaySlot = "";
    /**
     * This is the only field holding an object reference other than a String, and it starts null.
     * Neither clone() nor the copy constructor copies the object itself, so the source and each
     * copy point at one PageTypeModel2, and any change to that object is seen through both.
     */
    private PageTypeModel2 pageTypeModel;
    private boolean isNewChild = false;
    private boolean isEditedChild = false;
    private boolean isSelected = false;
    private boolean checkValidation = false;
    private boolean isInEditMode = false;
    private int fplStatus = 0;
    private boolean isDefaultChild = false;
    private String childAge = "";

    /**
     * Declared explicitly because writing the copy constructor below removes Java's implicit
     * no-argument constructor; the field initializers supply every starting value.
     */
    public ChildDetailsModel2() {

    }

    /**
     * Object.clone copies each field value as it stands, and it does not throw here because the
     * class implements Cloneable. The result is typed Object, so callers cast it to
     * ChildDetailsModel2.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getBirthdayCouponCode() {
        return birthdayCouponCode;
    }

    public String getBirthdayUnitDaySlot() {
        return birthdayUnitDaySlot;
    }

    public String getBirthdayUnitMsg1() {
        return birthdayUnitMsg1;
    }

    public String getBirthdayUnitMsg2() {
        return birthdayUnitMsg2;
    }

    public String getBirthdayUnitRedirectionLabel() {
        return birthdayUnitRedirectionLabel;
    }

    public String getBulkChidInfo() {
        return bulkChidInfo;
    }

    public String getChildAge() {
        return childAge;
    }

    public int getChildId() {
        return childId;
    }

    public String getChildName() {
        return childName;
    }

    public String getChildPhoto() {
        return childPhoto;
    }

    public int getChildSeq() {
        return childSeq;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public int getFplStatus() {
        return fplStatus;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returns null until setPageTypeModel stores an object. After that it returns the same
     * instance that the source and any copies hold.
     */
    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getUE() {
        return UE;
    }

    public boolean isBirthdayCouponUsed() {
        return birthdayCouponUsed;
    }

    public boolean isCheckValidation() {
        return checkValidation;
    }

    public boolean isDefaultChild() {
        return isDefaultChild;
    }

    public boolean isEditedChild() {
        return isEditedChild;
    }

    public boolean isExpected() {
        return isExpected;
    }

    public boolean isInEditMode() {
        return isInEditMode;
    }

    public boolean isNewChild() {
        return isNewChild;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBirthdayCouponCode(String birthdayCouponCode) {
        this.birthdayCouponCode = birthdayCouponCode;
    }

    public void setBirthdayCouponUsed(boolean birthdayCouponUsed) {
        this.birthdayCouponUsed = birthdayCouponUsed;
    }

    public void setBirthdayUnitDaySlot(String birthdayUnitDaySlot) {
        this.birthdayUnitDaySlot = birthdayUnitDaySlot;
    }

    public void setBirthdayUnitMsg1(String birthdayUnitMsg1) {
        this.birthdayUnitMsg1 = birthdayUnitMsg1;
    }

    public void setBirthdayUnitMsg2(String birthdayUnitMsg2) {
        this.birthdayUnitMsg2 = birthdayUnitMsg2;
    }

    public void setBirthdayUnitRedirectionLabel(String birthdayUnitRedirectionLabel) {
        this.birthdayUnitRedirectionLabel = birthdayUnitRedirectionLabel;
    }

    public void setBulkChidInfo(String bulkChidInfo) {
        this.bulkChidInfo = bulkChidInfo;
    }

    public void setCheckValidation(boolean checkValidation) {
        this.checkValidation = checkValidation;
    }

    public void setChildAge(String childAge) {
        this.childAge = childAge;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setChildPhoto(String childPhoto) {
        this.childPhoto = childPhoto;
    }

    /**
     * Stores the value as given. Zero, negative and duplicate sequence numbers are all accepted,
     * with no check against other children.
     */
    public void setChildSeq(int childSeq) {
        try {
            this.childSeq = childSeq;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * Only this instance changes. Nothing here clears isDefaultChild on any other
     * ChildDetailsModel2, so several instances can carry the flag at once.
     */
    public void setDefaultChild(boolean defaultChild) {
        isDefaultChild = defaultChild;
    }

    public void setEditedChild(boolean editedChild) {
        isEditedChild = editedChild;
    }

    public void setExpected(boolean expected) {
        isExpected = expected;
    }

    /**
     * Any int is stored; the class gives these values no meaning or range.
     */
    public void setFplStatus(int fplStatus) {
        this.fplStatus = fplStatus;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInEditMode(boolean inEditMode) {
        isInEditMode = inEditMode;
    }

    public void setNewChild(boolean newChild) {
        isNewChild = newChild;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUE(String UE) {
        this.UE = UE;
    }

    /**
     * The label reads ChildDetailsModel, and birthdayCouponUsed and birthdayUnitDaySlot are not
     * printed. pageTypeModel is printed through its own toString, or as null when unset. The tail
     * breaks the comma pattern: a default instance ends with childAge='' fplStatus=0'}.
     */
    @Override
    public String toString() {
        return "ChildDetailsModel{" +
                "childId=" + childId +
                ", childName='" + childName + '\'' +
                ", childSeq=" + childSeq +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", gender='" + gender + '\'' +
                ", isExpected=" + isExpected +
                ", relationship='" + relationship + '\'' +
                ", UE='" + UE + '\'' +
                ", bulkChidInfo='" + bulkChidInfo + '\'' +
                ", childPhoto='" + childPhoto + '\'' +
                ", birthdayCouponCode='" + birthdayCouponCode + '\'' +
                ", birthdayUnitMsg1='" + birthdayUnitMsg1 + '\'' +
                ", birthdayUnitMsg2='" + birthdayUnitMsg2 + '\'' +
                ", birthdayUnitRedirectionLabel='" + birthdayUnitRedirectionLabel + '\'' +
                ", pageTypeModel=" + pageTypeModel +
                ", isNewChild=" + isNewChild +
                ", isEditedChild=" + isEditedChild +
                ", isSelected=" + isSelected +
                ", checkValidation=" + checkValidation +
                ", isInEditMode=" + isInEditMode +
                ", isDefaultChild=" + isDefaultChild +
                ", childAge='" + childAge + "'" +
                " fplStatus=" + fplStatus +
                "'}";
    }

    /**
     * Builds the copy by calling the setters one by one. model must be non-null, or the first
     * getter call throws NullPointerException. isDefaultChild and childAge are copied as well.
     * UserDetailsModel2.clone depends on this constructor
     * for each child.
     */
    public ChildDetailsModel2(ChildDetailsModel2 model) {

        // Every setter called here is a plain field assignment, so the order of these calls has no
        // effect on the copy.
        setChildId(model.getChildId());
        setChildName(model.getChildName());
        setChildSeq(model.getChildSeq());
        setGender(model.getGender());
        setDateOfBirth(model.getDateOfBirth());
        setExpected(model.isExpected());
        setRelationship(model.getRelationship());
        setUE(model.getUE());
        setBulkChidInfo(model.getBulkChidInfo());
        setChildPhoto(model.getChildPhoto());
        setNewChild(model.isNewChild());
        setEditedChild(model.isEditedChild());
        setSelected(model.isSelected());
        setCheckValidation(model.isCheckValidation());
        setInEditMode(model.isInEditMode());
        setBirthdayCouponCode(model.getBirthdayCouponCode());
        setBirthdayCouponUsed(model.isBirthdayCouponUsed());
        setBirthdayUnitMsg1(model.getBirthdayUnitMsg1());
        setBirthdayUnitMsg2(model.getBirthdayUnitMsg2());
        setBirthdayUnitRedirectionLabel(model.getBirthdayUnitRedirectionLabel());
        setBirthdayUnitDaySlot(model.getBirthdayUnitDaySlot());
        setPageTypeModel(model.getPageTypeModel());
        setFplStatus(model.getFplStatus());
        setDefaultChild(model.isDefaultChild());
        setChildAge(model.getChildAge());

    }

}
