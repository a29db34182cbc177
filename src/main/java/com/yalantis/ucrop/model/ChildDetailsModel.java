/*
 * A mutable holder of twenty-five values, twenty-four of which the no-arg constructor sets to "",
 * 0 or false, while pageTypeModel stays null. Apart from the copy constructor, instances are
 * filled one field at a time through setters, and no method derives one field from another. Both
 * duplication paths copy values one for one: primitives by value, Strings and the PageTypeModel as
 * shared references, so a copy and its source point to the same PageTypeModel object.
 */
package com.yalantis.ucrop.model;

/**
 * Holds one child's details plus UI state flags (new, edited, selected, edit mode). There are two
 * ways to duplicate it, clone and the copy constructor, and both copy every field.
 */
public class ChildDetailsModel implements Cloneable{
    /**
     * The class overrides neither equals nor hashCode, so two instances holding the same childId
     * count as different objects in sets, maps and list lookups.
     */
    private int childId;
    private String childName;
    private boolean isDefaultChild;
    /**
     * A plain int; no uniqueness or range is checked, so duplicate or negative sequence numbers
     * are stored as given.
     */
    private int childSeq;
    private String dateOfBirth;
    private String gender;
    private boolean isExpected;
    private String relationship;
    private String UE;
    private String  bulkChidInfo;
    private String childPhoto;

    private String birthdayCouponCode;

    private boolean birthdayCouponUsed;

    private String birthdayUnitMsg1;

    private String birthdayUnitMsg2;

    private String birthdayUnitRedirectionLabel;

    private String birthdayUnitDaySlot;

    /**
     * The only field the no-arg constructor leaves null, so getPageTypeModel returns null on a
     * fresh instance until setPageTypeModel is called.
     */
    private PageTypeModel pageTypeModel;
    private boolean isNewChild;
    private boolean isEditedChild;
    private boolean isSelected;
    private boolean checkValidation;
    private boolean isInEditMode;
    /**
     * Starts at 0 and is stored as given; no list of allowed values is checked in this class.
     */
    private int fplStatus;

    /**
     * Kept as its own String and not computed from dateOfBirth; updating one leaves the other
     * unchanged, so callers keep the two in step themselves.
     */
    private String childAge;

    /**
     * Gives every getter except getPageTypeModel a non-null result on a fresh instance, so callers
     * can use the String values without null checks until a setter stores null.
     */
    public ChildDetailsModel() {
        childId = 0;
        childName = "";
        childSeq = 0;
        dateOfBirth = "";
        gender = "";
        isExpected = false;
        relationship = "";
        UE = "";
        bulkChidInfo="";
        childPhoto = "";
        birthdayCouponCode = "";
        birthdayCouponUsed = false;
        birthdayUnitMsg1 = "";
        birthdayUnitMsg2 = "";
        birthdayUnitRedirectionLabel = "";
        birthdayUnitDaySlot = "";
        isNewChild = false;
        isEditedChild = false;
        isSelected = false;
        checkValidation = false;
        isInEditMode = false;
        isDefaultChild = false;
        childAge="";
        fplStatus = 0;
    }

    /**
     * Works without throwing because the class implements Cloneable; Object.clone copies each
     * field's value, so the clone shares the same PageTypeModel object. The return type is Object,
     * so callers cast it to ChildDetailsModel, and the throws clause still makes them catch or
     * declare CloneNotSupportedException.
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

    public PageTypeModel getPageTypeModel() {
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

    /**
     * The setter names for the is-prefixed boolean fields drop the prefix, for example
     * isDefaultChild() reads field isDefaultChild and setDefaultChild writes it.
     */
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

    public void setChildSeq(int seq) {
        try {
            this.childSeq = seq;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDefaultChild(boolean defaultChild) {
        isDefaultChild = defaultChild;
    }

    public void setEditedChild(boolean editedChild) {
        isEditedChild = editedChild;
    }

    public void setExpected(boolean isExpected) {
        this.isExpected = isExpected;
    }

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

    /**
     * Stores the reference, not a copy, so later changes made to that PageTypeModel object are
     * seen through this model and through every copy that shares it.
     */
    public void setPageTypeModel(PageTypeModel pageTypeModel) {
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
     * Lists fields as name=value with String values in single quotes; pageTypeModel is turned into
     * text through String.valueOf, so it shows as null on a fresh instance, which starts
     * ChildDetailsModel{childId=0, childName='', childSeq=0.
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
                ", childAge='" + childAge + '\'' +
                " fplStatus="+fplStatus+'\'' +
                '}';
    }

    /**
     * The copy constructor runs this() first, then copies every field, as clone does.
     */
    public ChildDetailsModel(ChildDetailsModel childDetailsModel) {
        // Each field is overwritten below, so this() matters only for a field added to the class
        // but not to this list: such a field gets the no-arg default here instead of the source's
        // value.
        this();
        // The source must not be null: this first getter call on it would throw
        // NullPointerException before any field is copied.
        this.setChildId(childDetailsModel.getChildId());
        this.setChildName(childDetailsModel.getChildName());
        this.setChildSeq(childDetailsModel.getChildSeq());
        this.setGender(childDetailsModel.getGender());
        this.setDateOfBirth(childDetailsModel.getDateOfBirth());
        this.setExpected(childDetailsModel.isExpected());
        this.setRelationship(childDetailsModel.getRelationship());
        this.setUE(childDetailsModel.getUE());
        this.setBulkChidInfo(childDetailsModel.getBulkChidInfo());
        this.setChildPhoto(childDetailsModel.getChildPhoto());
        // The state flags new, edited, selected, checkValidation and in-edit-mode are copied too,
        // so a copy of a selected or editing entry starts selected or editing as well.
        this.setNewChild(childDetailsModel.isNewChild());
        this.setEditedChild(childDetailsModel.isEditedChild());
        this.setSelected(childDetailsModel.isSelected());
        this.setCheckValidation(childDetailsModel.isCheckValidation());
        this.setInEditMode(childDetailsModel.isInEditMode());
        this.setBirthdayCouponCode(childDetailsModel.getBirthdayCouponCode());
        this.setBirthdayCouponUsed(childDetailsModel.isBirthdayCouponUsed());
        this.setBirthdayUnitMsg1(childDetailsModel.getBirthdayUnitMsg1());
        this.setBirthdayUnitMsg2(childDetailsModel.getBirthdayUnitMsg2());
        this.setBirthdayUnitRedirectionLabel(childDetailsModel.getBirthdayUnitRedirectionLabel());
        this.setBirthdayUnitDaySlot(childDetailsModel.getBirthdayUnitDaySlot());
        // Copies the reference only; after this, the copy and the source refer to one
        // PageTypeModel object.
        this.setPageTypeModel(childDetailsModel.getPageTypeModel());
        this.setFplStatus(childDetailsModel.getFplStatus());
        this.setDefaultChild(childDetailsModel.isDefaultChild());
        // childAge is copied as stored text, so the copy holds the source's age string, which is
        // never recomputed from the copied dateOfBirth.
        this.setChildAge(childDetailsModel.getChildAge());
    }
}
