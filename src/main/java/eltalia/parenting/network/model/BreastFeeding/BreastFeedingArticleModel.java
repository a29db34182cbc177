/*
 * Holds one article item for the breast-feeding section, with its text, image size, like count and
 * a three-state liked flag, and carries it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order, because the
 * parcel stores bare values with no names. CREATOR routes unparcelling through that constructor.
 * Poll data is kept in memory only and is not part of the parcel.
 */
package eltalia.parenting.network.model.BreastFeeding;

import android.os.Parcel;
import android.os.Parcelable;

import polls.model.PollData;

public class BreastFeedingArticleModel implements Parcelable {

    private String articleId,articleTitle,articleUrl,articleText,articleImage,createdDatetime;
    private int likeCount,imgWidth,imgHeight;
    /**
     * Boxed so that a third state, null, can be kept apart from true and false; writeToParcel and
     * the Parcel constructor carry that state through a single byte.
     */
    private Boolean isLiked;
    /**
     * Defaults to false; polls and modelPolls are not parcelled, so a copy rebuilt from a Parcel
     * has polls false and modelPolls null whatever the sender held.
     */
    private boolean polls = false;
    private PollData modelPolls;

    public BreastFeedingArticleModel() {
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleImage() {
        return articleImage;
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

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public Boolean getLiked() {
        return isLiked;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleImage(String articleImage) {
        this.articleImage = articleImage;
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

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(Boolean liked) {
        isLiked = liked;
    }


    public boolean isPolls() {
        return polls;
    }

    public void setPolls(boolean pollux) {
        this.polls = pollux;
    }

    public PollData getModelPolls() {
        return modelPolls;
    }

    public void setModelPolls(PollData modelPolls) {
        this.modelPolls = modelPolls;
    }

    /**
     * Leaves out polls and modelPolls; null strings print as null.
     */
    @Override
    public String toString() {
        return "BreastFeedingArticleModel{" +
                "articleId='" + articleId + '\'' +
                ", articleTitle='" + articleTitle + '\'' +
                ", articleUrl='" + articleUrl + '\'' +
                ", articleText='" + articleText + '\'' +
                ", articleImage='" + articleImage + '\'' +
                ", createdDatetime='" + createdDatetime + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", imgWidth='" + imgWidth + '\'' +
                ", imgHeight='" + imgHeight + '\'' +
                ", isLiked=" + isLiked +
                '}';
    }

    /**
     * Reads in exactly the order writeToParcel writes: six strings, then three ints, then one byte
     * for isLiked.
     */
    protected BreastFeedingArticleModel(Parcel p) {
        articleId = p.readString();
        articleTitle = p.readString();
        articleUrl = p.readString();
        articleText = p.readString();
        articleImage = p.readString();
        createdDatetime = p.readString();
        likeCount = p.readInt();
        imgWidth = p.readInt();
        imgHeight = p.readInt();
        byte temLikedByte = p.readByte();
        // Byte 0 restores null, 1 restores true and any other value restores false; for example, a
        // stored false was written as 2, and 2 == 1 gives false.
        isLiked = temLikedByte == 0 ? null : temLikedByte == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(articleId);
        p.writeString(articleTitle);
        p.writeString(articleUrl);
        p.writeString(articleText);
        p.writeString(articleImage);
        p.writeString(createdDatetime);
        p.writeInt(likeCount);
        p.writeInt(imgWidth);
        p.writeInt(imgHeight);
        // Encodes the nullable flag as 0 for null, 1 for true and 2 for false, so the Parcel
        // constructor can tell all three apart.
        p.writeByte((byte) (isLiked == null ? 0 : isLiked ? 1 : 2));
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, and newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Creator<BreastFeedingArticleModel> CREATOR = new Creator<BreastFeedingArticleModel>() {
        @Override
        public BreastFeedingArticleModel createFromParcel(Parcel in) {
            return new BreastFeedingArticleModel(in);
        }

        @Override
        public BreastFeedingArticleModel[] newArray(int size) {
            return new BreastFeedingArticleModel[size];
        }
    };
}
