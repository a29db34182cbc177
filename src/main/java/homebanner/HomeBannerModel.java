/*
 * Serializable data holder for a home banner: image strings, image dimensions kept as strings, a
 * load flag, and page-type and notification models. Strings start empty and both models start
 * null. The image URL, height and width can be set but are read only through toString. The load
 * flag has no accessor, and the notification model can be read but not set here.
 */
package homebanner;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.io.Serializable;

import app.parser2.CommunityNotificationModel;

/**
 * Serializing a banner also serializes both nested models, so a non-null one whose type isn't
 * Serializable makes writing fail with NotSerializableException.
 */
public class HomeBannerModel implements Serializable {

    private String bannerImage = "";
    private String ImageUrl = "";
    private boolean isLoaded = false;
    private PageTypeModel2 pageTypeModel;
    private CommunityNotificationModel communityNotificationModel;
    private String imageHeight = "";
    private String imageWidth = "";

    public HomeBannerModel() {
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public CommunityNotificationModel getCommunityNotificationModel() {
        return communityNotificationModel;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    @Override
    public String toString() {
        // Nested models appear through their own toString, or as "null" when unset.
        return "HomeBannerModel{" +
                "bannerImage='" + bannerImage + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", isLoaded=" + isLoaded +
                ", pageTypeModel=" + pageTypeModel +
                ", communityNotificationModel=" + communityNotificationModel +
                ", imageHeight='" + imageHeight + '\'' +
                ", imageWidth='" + imageWidth + '\'' +
                '}';
    }
}
