/*
 * Holds one article's fields for a due-date week and carries them across Android components
 * through a Parcel. writeToParcel writes each field in a fixed order. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * be changed together. The nullable articleIndex travels as a presence byte, followed by an int
 * only when it is present. Every other field is written unconditionally.
 */
package eltalia.parenting.network.model.dueDate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  Class is reponsible to store articles of particular weeks.
 */
public class DueDateArticleModel implements Parcelable {

    private String duedateType;
    private String articleId;
    private String articleTitle;
    /**
     * Boxed Integer so an absent index can be kept as null; the parcel code carries that null with
     * a leading flag byte.
     */
    private Integer articleIndex;
    private String articleUrl;
    private String articleText;
    private String articleImage;
    private String createdDatetime;
    private String likeCount;
    /**
     * The image dimensions are primitives that read as 0 until set, and they are parcelled as
     * plain ints with no null marker.
     */
    private int imgWidth;
    private int imgHeight;



    public DueDateArticleModel() {
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleImage() {
        return articleImage;
    }

    public Integer getArticleIndex() {
        return articleIndex;
    }

    public String getArticleText() {
        return articleText;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getCreatedDatetime() {
        return createdDatetime;
    }

    public String getDuedateType() {
        return duedateType;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleImage(String articleImage) {
        this.articleImage = articleImage;
    }

    public void setArticleIndex(Integer articleIndex) {
        this.articleIndex = articleIndex;
    }

    public void setArticleText(String articleText) {
        this.articleText = articleText;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setCreatedDatetime(String createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public void setDuedateType(String duedateType) {
        this.duedateType = duedateType;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Debug text only; the two dimensions are quoted like the string fields, so a width of 300
     * prints as imgWidth='300'.
     */
    @Override
    public String toString() {
        return "DueDateArticleModel{" +
                "duedateType='" + duedateType + '\'' +
                ", articleId='" + articleId + '\'' +
                ", articleTitle='" + articleTitle + '\'' +
                ", articleIndex=" + articleIndex +
                ", articleUrl='" + articleUrl + '\'' +
                ", articleText='" + articleText + '\'' +
                ", articleImage='" + articleImage + '\'' +
                ", createdDatetime='" + createdDatetime + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", imgWidth='" + imgWidth + '\'' +
                ", imgHeight='" + imgHeight + '\'' +
                '}';
    }


    /**
     * Android uses this to rebuild instances from a Parcel and to size typed arrays; DueDateModel
     * also passes it to createTypedArrayList for its article list.
     */
    public static final Creator<DueDateArticleModel> CREATOR = new Creator<DueDateArticleModel>() {
        @Override
        public DueDateArticleModel createFromParcel(Parcel in) {
            return new DueDateArticleModel(in);
        }

        @Override
        public DueDateArticleModel[] newArray(int size) {
            return new DueDateArticleModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing like a file descriptor is written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.duedateType);
        dest.writeString(this.articleId);
        dest.writeString(this.articleTitle);
        // The null check is needed because writeInt takes a primitive, and unboxing null would
        // throw; the byte 0 or 1 tells the reader whether an int follows.
        if (this.articleIndex == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.articleIndex);
        }
        dest.writeString(this.articleUrl);
        dest.writeString(this.articleText);
        dest.writeString(this.articleImage);
        dest.writeString(this.createdDatetime);
        dest.writeString(this.likeCount);
        // The dimensions are written last, so the constructor must read them last; a new field
        // must take the same position in both methods.
        dest.writeInt(this.imgWidth);
        dest.writeInt(this.imgHeight);
    }

    protected DueDateArticleModel(Parcel in) {
        this.duedateType = in.readString();
        this.articleId = in.readString();
        this.articleTitle = in.readString();
        // Mirrors the flag from writeToParcel: byte 0 restores null without reading an int, and
        // byte 1 is followed by the index, so 1 then 5 restores articleIndex 5.
        if (in.readByte() == 0) {
            this.articleIndex = null;
        } else {
            this.articleIndex = in.readInt();
        }
        this.articleUrl = in.readString();
        this.articleText = in.readString();
        this.articleImage = in.readString();
        this.createdDatetime = in.readString();
        this.likeCount = in.readString();
        this.imgWidth = in.readInt();
        this.imgHeight = in.readInt();
    }
}
