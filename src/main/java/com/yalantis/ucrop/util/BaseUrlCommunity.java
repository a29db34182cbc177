/*
 * Resolves a fixed set of endpoint keys to URLs through the inherited getShoppingUrlConfigModel,
 * with getCommunityUrl deciding which environment block to pass. As a lazily created singleton,
 * its first creation also triggers the inherited one-time config load.
 */
package com.yalantis.ucrop.util;

import java.util.Random;

public class BaseUrlCommunity extends BaseUrlManager {

    private static final String TAG = "BaseUrlCommunity";
    private static BaseUrlCommunity baseUrlCommunity = null;
    /**
     * While useBaseUrlCommunityParentFlag stays true, as it is initialised here, getCommunityUrl
     * ignores its urlType and uses this STAGE value. The getters' LIVE argument only takes effect
     * once that flag is cleared.
     */
    private UrlTypeManager baseUrlCommunityParentFlag = UrlTypeManager.STAGE;
    private boolean useBaseUrlCommunityParentFlag = true;
    private int randomNo;
    private Random random = new Random();

    private BaseUrlCommunity() {

    }

    public static BaseUrlCommunity getInstance() {
        if (baseUrlCommunity == null) {
            baseUrlCommunity = new BaseUrlCommunity();
        }
        return baseUrlCommunity;
    }

    public String getCommunityAuthTokenUrl() {
        String communityAuthTokenUrl = "getAuthToken";
        // Trace: getCommunityUrl(LIVE, "getAuthToken", "") sees the flag set and passes STAGE.
        // goLiveUrlType is also STAGE, so the lookup reads key "getAuthToken" from the config's
        // "stage" object.
        return getCommunityUrl(UrlTypeManager.LIVE, communityAuthTokenUrl, "") ;
    }

    public String getStikersDataUrl() {
        String stickerDataUrl = "getstickerdetails";
        return getCommunityUrl(UrlTypeManager.LIVE, stickerDataUrl, "") ;
    }

    public String getCdnParentingPath() {
        String cdnPath = "cdnparenting" ;
        return getCommunityUrl(UrlTypeManager.LIVE, cdnPath, "");
    }

    public String getMilestoneFrameListingDataUrl() {
        String milestoneFramePath = "getmilestonesdata";
        return getCommunityUrl(UrlTypeManager.LIVE, milestoneFramePath, "") ;
    }

    /**
     * used when we have to switch among different environment while keeping all files on live.
     */
    public String getCommunityUrl(UrlTypeManager urlType, String key, String value){
        if(useBaseUrlCommunityParentFlag){
            return getShoppingUrlConfigModel(baseUrlCommunityParentFlag, key, value);
        }else{
            // USEGLOBLE is mapped to the parent flag value, because getShoppingUrlConfigModel has
            // no branch for it. Passing LOCAL has no matching branch either and yields an empty
            // string.
            if(urlType==UrlTypeManager.USEGLOBLE){
                return getShoppingUrlConfigModel(baseUrlCommunityParentFlag, key, value);
            }else {
                return getShoppingUrlConfigModel(urlType, key, value);
            }
        }
    }

}
