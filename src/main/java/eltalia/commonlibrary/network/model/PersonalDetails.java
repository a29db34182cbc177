/*
 * Holds one user's profile as mutable strings, ints and booleans, each written by its setter and
 * read back by its getter, with no validation, conversion or link between fields. Every field
 * starts as an empty string, 0 or false, so a fresh instance reads as blank rather than null. A
 * getter returns null only after its setter was given null. Related values stay independent: age
 * sits next to dateOfBirth but is never computed from it. toString is the only method that does
 * more than copy a single value.
 */
package eltalia.commonlibrary.network.model;

public class PersonalDetails {

    private String AD = "";
    /**
     * These five address slots are separate. Setting address1 never touches address11, and
     * toString prints address11 and address22 far from address1 and address2.
     */
    private String address1 = "";
    private String address2 = "";
    private String address3 = "";
    /**
     * The default 0 is indistinguishable from an age actually set to 0, and no range check rejects
     * negatives.
     */
    private int age = 0;
    private boolean babyDevelopmentTrack = false;
    /**
     * createdDate, dateOfBirth, lastLoginDate and lastmodifyDate are strings that nothing here
     * parses or compares. Their format is whatever the setter receives, and "" marks them unset.
     */
    private String createdDate = "";
    private String customerNumber = "";
    private String dateOfBirth = "";
    private String emailAddress = "";
    private String lastLoginDate = "";
    private String lastSuccessPaymentTypeID = "";
    private String lastmodifyDate = "";
    /**
     * loyaltyCash and walletAmount are whole ints with no sign check. Summing them overflows
     * silently past 2147483647 to a negative number.
     */
    private int loyaltyCash = 0;
    private String maritalStatus = "";
    private String myReferral = "";
    private String referralCode = "";
    private String roleId = "";
    private String sex = "";
    private boolean specialOffersEmails = false;
    /**
     * userID is numeric while customerNumber and roleId are strings. The three are stored
     * independently and none is derived from another.
     */
    private int userID = 0;
    private int walletAmount = 0;
    private boolean weeklyNewsLetters = false;
    private String address11 = "";
    private String address22 = "";
    private String city = "";
    private String country = "";
    private String firstName = "";
    private String lastName = "";
    private String middleName = "";
    private String mobileNo = "";
    /**
     * The value is kept exactly as given. getPassword returns it unmasked, and only toString hides
     * it.
     */
    private String password = "";
    private String phoneNo = "";
    private String pinCode = "";
    private String pmNo = "";
    private String state = "";
    private String userPhoto = "";
    private String userPhotoThumb = "";
    private String auth = "";
    /**
     * The field keeps the is prefix, but its accessors are isTryingToConceive and
     * setTryingToConceive, so the bean property name is tryingToConceive.
     */
    private boolean isTryingToConceive = false;

    public String getAD() {
        return AD;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress11() {
        return address11;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress22() {
        return address22;
    }

    public String getAddress3() {
        return address3;
    }

    /**
     * Returns the stored int as set, not an age recalculated from dateOfBirth.
     */
    public int getAge() {
        return age;
    }

    public String getAuth() {
        return auth;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastSuccessPaymentTypeID() {
        return lastSuccessPaymentTypeID;
    }

    public String getLastmodifyDate() {
        return lastmodifyDate;
    }

    public int getLoyaltyCash() {
        return loyaltyCash;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMyReferral() {
        return myReferral;
    }

    /**
     * Returns the same string reference that setPassword stored, with no masking.
     */
    public String getPassword() {
        return password;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getPmNo() {
        return pmNo;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getSex() {
        return sex;
    }

    public String getState() {
        return state;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserPhotoThumb() {
        return userPhotoThumb;
    }

    /**
     * A whole-number int; any fraction must be handled by whoever fills it.
     */
    public int getWalletAmount() {
        return walletAmount;
    }

    public boolean isBabyDevelopmentTrack() {
        return babyDevelopmentTrack;
    }

    public boolean isSpecialOffersEmails() {
        return specialOffersEmails;
    }

    public boolean isTryingToConceive() {
        return isTryingToConceive;
    }

    public boolean isWeeklyNewsLetters() {
        return weeklyNewsLetters;
    }

    /**
     * Every setter from here on assigns its argument directly, with no trimming, format or null
     * check. Passing null replaces the blank default, and later string concatenation prints it as
     * null.
     */
    public void setAD(String AD) {
        this.AD = AD;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress11(String address11) {
        this.address11 = address11;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAddress22(String address22) {
        this.address22 = address22;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    /**
     * Negative or zero values are stored as given, and dateOfBirth is not updated to match.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setBabyDevelopmentTrack(boolean babyDevelopmentTrack) {
        this.babyDevelopmentTrack = babyDevelopmentTrack;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastSuccessPaymentTypeID(String lastSuccessPaymentTypeID) {
        this.lastSuccessPaymentTypeID = lastSuccessPaymentTypeID;
    }

    public void setLastmodifyDate(String lastmodifyDate) {
        this.lastmodifyDate = lastmodifyDate;
    }

    public void setLoyaltyCash(int loyaltyCash) {
        this.loyaltyCash = loyaltyCash;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setMyReferral(String myReferral) {
        this.myReferral = myReferral;
    }

    /**
     * Stores the argument reference as is, so getPassword later returns the identical string.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPmNo(String pmNo) {
        this.pmNo = pmNo;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSpecialOffersEmails(boolean specialOffersEmails) {
        this.specialOffersEmails = specialOffersEmails;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Writes the field isTryingToConceive; the setter name omits the prefix.
     */
    public void setTryingToConceive(boolean tryingToConceive) {
        isTryingToConceive = tryingToConceive;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserPhotoThumb(String userPhotoThumb) {
        this.userPhotoThumb = userPhotoThumb;
    }

    /**
     * Accepts any int, including negatives, and does not touch loyaltyCash.
     */
    public void setWalletAmount(int walletAmount) {
        this.walletAmount = walletAmount;
    }

    public void setWeeklyNewsLetters(boolean weeklyNewsLetters) {
        this.weeklyNewsLetters = weeklyNewsLetters;
    }

    /**
     * Lists every field in declaration order under the label PersonalDetailsModel, auth included
     * as stored and password as '***'. Strings are single-quoted without escaping; ints and
     * booleans are bare.
     */
    @Override
    public String toString() {
        // Fields appear in declaration order, so a new field prints only if a line is added here.
        // The password mask is literal, so an empty or null password also prints as '***'.
        return "PersonalDetailsModel{" +
                "AD='" + AD + '\'' +
                ", address1='" + address1 + '\'' +
                ", address2='" + address2 + '\'' +
                ", address3='" + address3 + '\'' +
                ", age=" + age +
                ", babyDevelopmentTrack=" + babyDevelopmentTrack +
                ", createdDate='" + createdDate + '\'' +
                ", customerNumber='" + customerNumber + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", lastLoginDate='" + lastLoginDate + '\'' +
                ", lastSuccessPaymentTypeID='" + lastSuccessPaymentTypeID + '\'' +
                ", lastmodifyDate='" + lastmodifyDate + '\'' +
                ", loyaltyCash=" + loyaltyCash +
                ", maritalStatus='" + maritalStatus + '\'' +
                ", myReferral='" + myReferral + '\'' +
                ", referralCode='" + referralCode + '\'' +
                ", roleId='" + roleId + '\'' +
                ", sex='" + sex + '\'' +
                ", specialOffersEmails=" + specialOffersEmails +
                ", userID=" + userID +
                ", walletAmount=" + walletAmount +
                ", weeklyNewsLetters=" + weeklyNewsLetters +
                ", address11='" + address11 + '\'' +
                ", address22='" + address22 + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", middleName='" + middleName + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", password='***'" +
                ", phoneNo='" + phoneNo + '\'' +
                ", pinCode='" + pinCode + '\'' +
                ", pmNo='" + pmNo + '\'' +
                ", state='" + state + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", userPhotoThumb='" + userPhotoThumb + '\'' +
                ", auth='" + auth + '\'' +
                ", isTryingToConceive=" + isTryingToConceive +
                '}';
    }
}
