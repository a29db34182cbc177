/*
 * Carries one product review together with the product it concerns, plus fields for an edit in
 * progress and several view-state flags. All of these are package-private fields with getters and
 * setters. Every field has a default at declaration except color, which stays null until setColor,
 * so toString prints color='null' on a fresh object. The edit fields sit beside reviewTitle and
 * reviewData and are set separately; no method copies between the two sets, so the caller decides
 * when edited text becomes the stored text. toString lists every field except isReviewEdit.
 */
package app.model4;

public class ProductReviewModel {

    /**
     * The fields are package-private, so classes in app.model4 can read and write them directly
     * without the accessors.
     */
    String color;
    double discount=0;
    double mrp = 0;
    boolean onSale = false;
    String productDesc  ="";
    String productFullDesc  ="";
    /**
     * Product id is a String that defaults to "0", not empty, so an unset model reports "0" from
     * getProductId.
     */
    String productId = "0";
    String productName = "";
    String productUrl = "";
    /**
     * Review id is held as a double, so setReviewId accepts fractional values and toString prints
     * a decimal part, such as 0.0 for the default.
     */
    double reviewId = 0;
    String size = "";
    int subCatId = 0;
    String fcresponse = "";
    String images = "";
    /**
     * Approval is an int rather than a boolean; any integer is stored as given, with 0 as the
     * default.
     */
    int isApproved = 0;
    /**
     * Rating is a float starting at 0, and setRatings stores it without a range check.
     */
    float ratings = 0;
    String responseDate = "";
    String reviewData = "";
    String reviewTitle = "";
    int stock = 0;
    String userName = "";
    String videos = "";

    String editName = "";
    String editReviewTitle = "";
    String editReview = "";
    /**
     * View-state flags: each has its own setter and getter, and none of them changes another
     * field.
     */
    boolean isReviewFormOpen = false;
    boolean isExpanded = false;
    boolean isRatingchanged = false;
    boolean isReviewEdit = false;



    /**
     * Setters named setIsX pair with getters named isX, such as setIsExpanded with isExpanded.
     */
    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setFcresponse(String fcresponse) {
        this.fcresponse = fcresponse;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public void setIsReviewEdit(boolean isReviewEdit) {
        this.isReviewEdit = isReviewEdit;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductFullDesc(String productFullDesc) {
        this.productFullDesc = productFullDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setIsRatingchanged(boolean isRatingchanged) {
        this.isRatingchanged = isRatingchanged;
    }

    public void setRatings(float ratings) {
        this.ratings = ratings;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public void setReviewData(String reviewData) {
        this.reviewData = reviewData;
    }

    public void setIsReviewFormOpen(boolean isReviewFormOpen) {
        this.isReviewFormOpen = isReviewFormOpen;
    }

    public void setReviewId(double reviewId) {
        this.reviewId = reviewId;
    }

    public void setReviewTitle(String reviewTitle) {
        this.reviewTitle = reviewTitle;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getColor() {
        return color;
    }

    public String getEditName() {
        return editName;
    }

    public String getEditReview() {
        return editReview;
    }

    public String getEditReviewTitle() {
        return editReviewTitle;
    }

    public double getMrp() {
        return mrp;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public float getRatings() {
        return ratings;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getReviewData() {
        return reviewData;
    }

    public String getReviewTitle() {
        return reviewTitle;
    }

    public String getSize() {
        return size;
    }

    public int getStock() {
        return stock;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public int getIsApproved() {
        return isApproved;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isReviewEdit() {
        return isReviewEdit;
    }

    public boolean isRatingchanged() {
        return isRatingchanged;
    }

    public boolean isReviewFormOpen() {
        return isReviewFormOpen;
    }

    /**
     * Builds a flat text dump in which strings are wrapped in single quotes while numbers and
     * booleans are printed bare.
     */
    @Override
    public String toString() {
        return "ProductReviewModel{" +
                "color='" + color + '\'' +
                ", discount=" + discount +
                ", mrp=" + mrp +
                ", onSale=" + onSale +
                ", productDesc='" + productDesc + '\'' +
                ", productFullDesc='" + productFullDesc + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", reviewId=" + reviewId +
                ", size='" + size + '\'' +
                ", subCatId=" + subCatId +
                ", fcresponse='" + fcresponse + '\'' +
                ", images='" + images + '\'' +
                ", isApproved=" + isApproved +
                ", ratings=" + ratings +
                ", responseDate='" + responseDate + '\'' +
                ", reviewData='" + reviewData + '\'' +
                ", reviewTitle='" + reviewTitle + '\'' +
                ", stock=" + stock +
                ", userName='" + userName + '\'' +
                ", videos='" + videos + '\'' +
                ", editName='" + editName + '\'' +
                ", editReviewTitle='" + editReviewTitle + '\'' +
                ", editReview='" + editReview + '\'' +
                ", isReviewFormOpen=" + isReviewFormOpen +
                ", isExpanded=" + isExpanded +
                ", isRatingchanged=" + isRatingchanged +
                '}';
    }

    public void setIsApproved(int isApproved) {
        this.isApproved = isApproved;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    public void setEditReview(String editReview) {
        this.editReview = editReview;
    }

    public void setEditReviewTitle(String editReviewTitle) {
        this.editReviewTitle = editReviewTitle;
    }
}
