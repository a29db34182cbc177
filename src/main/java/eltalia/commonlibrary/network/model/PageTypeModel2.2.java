package eltalia.commonlibrary.network.model;

import app.parser2.CommunityNotificationModel;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parameter keys are matched exactly, including case, against the table built below, and each key
 * names the one setter that receives its value. Several keys share a setter, and several keys that
 * differ only in case go to different setters. Read the full table before adding or renaming a
 * key.
 */
public class PageTypeModel2 extends CommunityNotificationModel implements Serializable, Cloneable {

    /**
     * Static, so one table serves every instance and is built at most once per class load. Static
     * fields are not written by serialization or copied by clone, and java.lang.reflect.Method is
     * not Serializable. Holding these Method values in an instance field would make default
     * serialization of this Serializable class fail.
     */
    private static Map<String, Method> variableSetterMap;

    /*
     * Lazily builds the static lookup table that maps incoming parameter keys
     * to the setter methods that receive their values.
     */
    private Map<String, Method> getVariableSetterMap() {
        // After the first successful build, every call and every instance gets the same map
        // object. The lookups below do not run again.
        if (variableSetterMap == null) {
            // The field is assigned before any entry is added. If a getMethod call below throws,
            // the field keeps the partly filled map. Later calls then see it as non-null and
            // return it as is, without retrying the lookups or adding the entries that came after
            // the failure.
            variableSetterMap = new HashMap<>();
            // All lookups share one try block, so the first setter that cannot be found ends the
            // build and no later entry is added. Setter names and parameter types are plain
            // strings and class literals here, so renaming a setter or changing its parameter type
            // is not caught at compile time. It only surfaces the first time this method runs.
            try {
                // getMethod needs the exact parameter class: int.class and Integer.class are
                // different, so a setter declared with a boxed parameter is not found by a
                // primitive lookup, and the reverse also fails. Only public methods are found,
                // including those inherited from CommunityNotificationModel and its supertypes.
                variableSetterMap.put("isShowDfp", PageTypeModel2.class.getMethod("setShowDfp", String.class));
                variableSetterMap.put("adUnitId", PageTypeModel2.class.getMethod("setAdUnit", String.class));
                variableSetterMap.put("ModelType", PageTypeModel2.class.getMethod("setModelType", String.class));
                // For double, int, long and boolean parameters, Method.invoke unboxes the supplied
                // wrapper and allows widening. An Integer 499 fills this parameter as 499.0, while
                // the text "499" is a String and is rejected with IllegalArgumentException. A null
                // for a primitive parameter is rejected the same way.
                variableSetterMap.put("item_price", PageTypeModel2.class.getMethod("setItem_price", double.class));
                variableSetterMap.put("discount_percent", PageTypeModel2.class.getMethod("setDiscount_percent", int.class));
                variableSetterMap.put("non_club_price", PageTypeModel2.class.getMethod("setNon_club_price", double.class));
                variableSetterMap.put("club_price", PageTypeModel2.class.getMethod("setClub_price", double.class));
                // "URL" and the lower-case "url" further down are separate keys. This one goes to
                // setCheckoutUrl; the lower-case one goes to setWebViewUrl.
                variableSetterMap.put("URL", PageTypeModel2.class.getMethod("setCheckoutUrl", String.class));
                variableSetterMap.put("fcappdata", PageTypeModel2.class.getMethod("setFcappdata", String.class));
                variableSetterMap.put("techId", PageTypeModel2.class.getMethod("setTechId", String.class));
                // Takes int, so the index must arrive as a number; the text "3" is rejected.
                variableSetterMap.put("index", PageTypeModel2.class.getMethod("setListingDfpIndex", int.class));
                variableSetterMap.put("templateId", PageTypeModel2.class.getMethod("setDfpTemplateId", String.class));
                variableSetterMap.put("GrayLogFromWebPage", PageTypeModel2.class.getMethod("setGrayLogFromWebPage", String.class));
                variableSetterMap.put("viewType", PageTypeModel2.class.getMethod("setViewType", String.class));
                variableSetterMap.put("videopopupurl", PageTypeModel2.class.getMethod("setVideopopupurl", String.class));
                // Takes int, like "index".
                variableSetterMap.put("position", PageTypeModel2.class.getMethod("setProductPosition", int.class));
                variableSetterMap.put("pagetype", PageTypeModel2.class.getMethod("setPageTypeValue", String.class));
                // Both spellings reach setPageTypeValue. Removing either key stops sources that
                // use that spelling from setting the page type.
                variableSetterMap.put("Pagetype", PageTypeModel2.class.getMethod("setPageTypeValue", String.class));
                variableSetterMap.put("startDate", PageTypeModel2.class.getMethod("setStartDate", String.class));
                variableSetterMap.put("endDate", PageTypeModel2.class.getMethod("setEndDate", String.class));
                variableSetterMap.put("imageUrl", PageTypeModel2.class.getMethod("setImageUrl", String.class));
                variableSetterMap.put("guestuser", PageTypeModel2.class.getMethod("setGuestuser", String.class));
                variableSetterMap.put("sessionID", PageTypeModel2.class.getMethod("setSessionID", String.class));
                // Both spellings reach setSessionID.
                variableSetterMap.put("sessionId", PageTypeModel2.class.getMethod("setSessionID", String.class));
                variableSetterMap.put("EventType", PageTypeModel2.class.getMethod("setEventType", String.class));
                variableSetterMap.put("messageid", PageTypeModel2.class.getMethod("setMessageid", String.class));
                variableSetterMap.put("campaignid", PageTypeModel2.class.getMethod("setCampaignId", String.class));
                variableSetterMap.put("campaignname", PageTypeModel2.class.getMethod("setCampaignname", String.class));
                variableSetterMap.put("journeyid", PageTypeModel2.class.getMethod("setJourneyid", String.class));
                variableSetterMap.put("chatId", PageTypeModel2.class.getMethod("setChatId", String.class));
                // Takes a primitive long. An Integer widens to long under Method.invoke, but a
                // String does not.
                variableSetterMap.put("notifyDate", PageTypeModel2.class.getMethod("setNotifyDate", long.class));
                variableSetterMap.put("isCallDecline", PageTypeModel2.class.getMethod("setIsCallDecline", int.class));
                // Takes an org.json JSONObject, not JSON text. A String value under this key is
                // rejected at invocation because the parameter type does not match.
                variableSetterMap.put("customDimension", PageTypeModel2.class.getMethod("setjObjCustomDimension", JSONObject.class));
                // Flags of this kind take a primitive boolean, so the value must be a Boolean. The
                // text "true" is a String and is rejected by Method.invoke.
                variableSetterMap.put("isPageRefresh", PageTypeModel2.class.getMethod("setPageRefresh", boolean.class));
                variableSetterMap.put("fingurePrintUser", PageTypeModel2.class.getMethod("setFingurePrintUser", String.class));
                // Both keys reach setFingurePrintUser.
                variableSetterMap.put("fingureprint", PageTypeModel2.class.getMethod("setFingurePrintUser", String.class));
                variableSetterMap.put("MN", PageTypeModel2.class.getMethod("setBoutqieName", String.class));
                variableSetterMap.put("ratingsstar", PageTypeModel2.class.getMethod("setRatingsstar", String.class));
                variableSetterMap.put("reviewid", PageTypeModel2.class.getMethod("setReviewid", String.class));
                variableSetterMap.put("poitemId", PageTypeModel2.class.getMethod("setPoitemId", String.class));
                // Not every "is..." key is a boolean. This one takes a String, the isFrom...
                // creative keys take int, and isPageRefresh takes boolean. Check the Class
                // argument before sending or adding a flag key.
                variableSetterMap.put("isFromAccount", PageTypeModel2.class.getMethod("setIsFromAccount", String.class));
                variableSetterMap.put("gclid", PageTypeModel2.class.getMethod("setGclid", String.class));
                variableSetterMap.put("fbclid", PageTypeModel2.class.getMethod("setFbclid", String.class));
                variableSetterMap.put("utm_medium", PageTypeModel2.class.getMethod("setUtm_medium", String.class));
                variableSetterMap.put("utm_source", PageTypeModel2.class.getMethod("setUtm_source", String.class));
                variableSetterMap.put("utm_campaign", PageTypeModel2.class.getMethod("setUtm_campaign", String.class));
                variableSetterMap.put("utm_content", PageTypeModel2.class.getMethod("setUtm_content", String.class));
                variableSetterMap.put("utm_id", PageTypeModel2.class.getMethod("setUtm_id", String.class));
                variableSetterMap.put("chatWindowurl", PageTypeModel2.class.getMethod("setChatWindowurl", String.class));
                variableSetterMap.put("pageTypeForPremium", PageTypeModel2.class.getMethod("setPageTypeForPremium", String.class));
                variableSetterMap.put("Moid", PageTypeModel2.class.getMethod("setMoid", String.class));
                variableSetterMap.put("SubCatId", PageTypeModel2.class.getMethod("setSubCatId", String.class));
                variableSetterMap.put("BrandId", PageTypeModel2.class.getMethod("setBrandId", String.class));
                variableSetterMap.put("Price", PageTypeModel2.class.getMethod("setPrice", String.class));
                variableSetterMap.put("Age", PageTypeModel2.class.getMethod("setAge", String.class));
                variableSetterMap.put("Color", PageTypeModel2.class.getMethod("setColor", String.class));
                variableSetterMap.put("OptionalFilter", PageTypeModel2.class.getMethod("setOptionalFilter", String.class));
                variableSetterMap.put("OutOfStock", PageTypeModel2.class.getMethod("setOutOfStock", String.class));
                variableSetterMap.put("ageFrom", PageTypeModel2.class.getMethod("setAgeFrom", String.class));
                variableSetterMap.put("ageTo", PageTypeModel2.class.getMethod("setAgeTo", String.class));
                variableSetterMap.put("packSize", PageTypeModel2.class.getMethod("setPackSize", String.class));
                variableSetterMap.put("fulfilment", PageTypeModel2.class.getMethod("setFulfilment", String.class));
                variableSetterMap.put("screenName", PageTypeModel2.class.getMethod("setScreenName", String.class));
                variableSetterMap.put("category", PageTypeModel2.class.getMethod("setCategory", String.class));
                variableSetterMap.put("action", PageTypeModel2.class.getMethod("setAction", String.class));
                variableSetterMap.put("label", PageTypeModel2.class.getMethod("setLabel", String.class));
                variableSetterMap.put("event_value", PageTypeModel2.class.getMethod("setEvent_value", String.class));
                variableSetterMap.put("deliverytype", PageTypeModel2.class.getMethod("setDeliveryTime", String.class));
                variableSetterMap.put("addressid", PageTypeModel2.class.getMethod("setAddressid", String.class));
                variableSetterMap.put("couponcode", PageTypeModel2.class.getMethod("setCouponcode", String.class));
                variableSetterMap.put("copycouponcode", PageTypeModel2.class.getMethod("setCopycouponcode", String.class));
                variableSetterMap.put("number", PageTypeModel2.class.getMethod("setNumber", String.class));
                variableSetterMap.put("didProductShortlisted", PageTypeModel2.class.getMethod("setDidProductShortlisted", String.class));
                variableSetterMap.put("Stock", PageTypeModel2.class.getMethod("setStock", String.class));
                variableSetterMap.put("Type1", PageTypeModel2.class.getMethod("setType1", String.class));
                variableSetterMap.put("Type2", PageTypeModel2.class.getMethod("setType2", String.class));
                variableSetterMap.put("Type3", PageTypeModel2.class.getMethod("setType3", String.class));
                variableSetterMap.put("Type4", PageTypeModel2.class.getMethod("setType4", String.class));
                variableSetterMap.put("Type5", PageTypeModel2.class.getMethod("setType5", String.class));
                variableSetterMap.put("Type6", PageTypeModel2.class.getMethod("setType6", String.class));
                variableSetterMap.put("Type7", PageTypeModel2.class.getMethod("setType7", String.class));
                variableSetterMap.put("Type8", PageTypeModel2.class.getMethod("setType8", String.class));
                variableSetterMap.put("Type9", PageTypeModel2.class.getMethod("setType9", String.class));
                variableSetterMap.put("Type10", PageTypeModel2.class.getMethod("setType10", String.class));
                variableSetterMap.put("Type11", PageTypeModel2.class.getMethod("setType11", String.class));
                variableSetterMap.put("Type12", PageTypeModel2.class.getMethod("setType12", String.class));
                variableSetterMap.put("Type13", PageTypeModel2.class.getMethod("setType13", String.class));
                variableSetterMap.put("Type14", PageTypeModel2.class.getMethod("setType14", String.class));
                variableSetterMap.put("Type15", PageTypeModel2.class.getMethod("setType15", String.class));
                variableSetterMap.put("combo", PageTypeModel2.class.getMethod("setCombo", String.class));
                variableSetterMap.put("discount", PageTypeModel2.class.getMethod("setDiscount", String.class));
                variableSetterMap.put("sort", PageTypeModel2.class.getMethod("setSort", String.class));
                variableSetterMap.put("cpcRef", PageTypeModel2.class.getMethod("setCpcRef", String.class));
                variableSetterMap.put("language", PageTypeModel2.class.getMethod("setLanguage", String.class));
                variableSetterMap.put("ref", PageTypeModel2.class.getMethod("setRef", String.class));
                variableSetterMap.put("refForPdp", PageTypeModel2.class.getMethod("setRefForPdp", String.class));
                variableSetterMap.put("youtubeUrl", PageTypeModel2.class.getMethod("setYoutubeUrl", String.class));
                variableSetterMap.put("sortValue", PageTypeModel2.class.getMethod("setSortValue", String.class));
                variableSetterMap.put("sortOrder", PageTypeModel2.class.getMethod("setSortOrder", String.class));
                variableSetterMap.put("view", PageTypeModel2.class.getMethod("setView", String.class));
                variableSetterMap.put("sale", PageTypeModel2.class.getMethod("setSale", String.class));
                variableSetterMap.put("categoryID", PageTypeModel2.class.getMethod("setCategoryID", String.class));
                variableSetterMap.put("categoryLandingIndex", PageTypeModel2.class.getMethod("setCategoryLandingIndex", String.class));
                // These product-id keys differ only in case or spelling, and each reaches a
                // different setter. "proid" goes to setProdId, "ProdId" to
                // setProductIdForAllMethod, "ProductId" to setProductId and "productId" to
                // setProductreviewid. Further down, "prodids" goes to setProductidqstr,
                // "productIds" again to setProductId, and "prodid" to setRewardsProductIDs.
                // HashMap keys match exactly, so changing the case of a key moves its value to
                // another setter.
                variableSetterMap.put("proid", PageTypeModel2.class.getMethod("setProdId", String.class));
                variableSetterMap.put("ProdId", PageTypeModel2.class.getMethod("setProductIdForAllMethod", String.class));
                variableSetterMap.put("ProductId", PageTypeModel2.class.getMethod("setProductId", String.class));
                variableSetterMap.put("productId", PageTypeModel2.class.getMethod("setProductreviewid", String.class));
                variableSetterMap.put("ProductName", PageTypeModel2.class.getMethod("setProdName", String.class));
                // Shares setProdName with "ProductName" above.
                variableSetterMap.put("prodName", PageTypeModel2.class.getMethod("setProdName", String.class));
                variableSetterMap.put("pcat", PageTypeModel2.class.getMethod("setProdCat", String.class));
                variableSetterMap.put("searchstring", PageTypeModel2.class.getMethod("setSearchstring", String.class));
                variableSetterMap.put("searchtext", PageTypeModel2.class.getMethod("setSearchtext", String.class));
                variableSetterMap.put("tagname", PageTypeModel2.class.getMethod("setTagname", String.class));
                variableSetterMap.put("pagesize", PageTypeModel2.class.getMethod("setPageSize", String.class));
                variableSetterMap.put("gift", PageTypeModel2.class.getMethod("setGift", String.class));
                variableSetterMap.put("pageno", PageTypeModel2.class.getMethod("setPageNo", String.class));
                variableSetterMap.put("masterbrandid", PageTypeModel2.class.getMethod("setMasterBrandID", String.class));
                variableSetterMap.put("popularity", PageTypeModel2.class.getMethod("setPopularity", String.class));
                variableSetterMap.put("scat", PageTypeModel2.class.getMethod("setScat", String.class));
                variableSetterMap.put("requestURL", PageTypeModel2.class.getMethod("setRequestURLToAllMthods", String.class));
                variableSetterMap.put("sorting", PageTypeModel2.class.getMethod("setSorting", String.class));
                variableSetterMap.put("unboxeventapi", PageTypeModel2.class.getMethod("setUnboxeventapi", String.class));
                variableSetterMap.put("image_url", PageTypeModel2.class.getMethod("setNotificationImgURL", String.class));
                variableSetterMap.put("message", PageTypeModel2.class.getMethod("setNotificationMessageToAllMethod", String.class));
                variableSetterMap.put("rating", PageTypeModel2.class.getMethod("setRating", String.class));
                variableSetterMap.put("freeOffer", PageTypeModel2.class.getMethod("setFreeOffer", String.class));
                variableSetterMap.put("cpid", PageTypeModel2.class.getMethod("setCpid", String.class));
                variableSetterMap.put("url", PageTypeModel2.class.getMethod("setWebViewUrl", String.class));
                variableSetterMap.put("webViewTitle", PageTypeModel2.class.getMethod("setWebViewTitle", String.class));
                variableSetterMap.put("premium", PageTypeModel2.class.getMethod("setPremium", String.class));
                variableSetterMap.put("availablityValue", PageTypeModel2.class.getMethod("setAvailablityValue", String.class));
                variableSetterMap.put("superSaverValue", PageTypeModel2.class.getMethod("setSuperSaverValue", String.class));
                variableSetterMap.put("skills", PageTypeModel2.class.getMethod("setSkills", String.class));
                variableSetterMap.put("material", PageTypeModel2.class.getMethod("setMaterial", String.class));
                variableSetterMap.put("measurement", PageTypeModel2.class.getMethod("setMeasurement", String.class));
                variableSetterMap.put("gender", PageTypeModel2.class.getMethod("setGender", String.class));
                variableSetterMap.put("exclude", PageTypeModel2.class.getMethod("setExclude", String.class));
                variableSetterMap.put("p", PageTypeModel2.class.getMethod("setP", String.class));
                variableSetterMap.put("catType", PageTypeModel2.class.getMethod("setCatType", String.class));
                variableSetterMap.put("boutiquetype", PageTypeModel2.class.getMethod("setBoutiquetype", String.class));
                variableSetterMap.put("pageTitle", PageTypeModel2.class.getMethod("setPageTitle", String.class));
                variableSetterMap.put("poid", PageTypeModel2.class.getMethod("setPoid", String.class));
                variableSetterMap.put("orderid", PageTypeModel2.class.getMethod("setOrderId", String.class));
                variableSetterMap.put("shippingid", PageTypeModel2.class.getMethod("setShippmentId", String.class));
                variableSetterMap.put("pid", PageTypeModel2.class.getMethod("setPid", String.class));
                variableSetterMap.put("svcServices", PageTypeModel2.class.getMethod("setSvcServices", String.class));
                variableSetterMap.put("svcsServices", PageTypeModel2.class.getMethod("setSvcsServices", String.class));
                variableSetterMap.put("checkoutServices", PageTypeModel2.class.getMethod("setCheckoutServices", String.class));
                variableSetterMap.put("cdnPath", PageTypeModel2.class.getMethod("setCdnPath", String.class));
                // Takes boolean, unlike the text-valued filter keys around it.
                variableSetterMap.put("excludeOOS", PageTypeModel2.class.getMethod("setExcludeOOS", boolean.class));
                variableSetterMap.put("cid", PageTypeModel2.class.getMethod("setCid", String.class));
                variableSetterMap.put("scid", PageTypeModel2.class.getMethod("setScid", String.class));
                variableSetterMap.put("catid", PageTypeModel2.class.getMethod("setCatid", String.class));
                variableSetterMap.put("discountqstr", PageTypeModel2.class.getMethod("setDiscountqstr", String.class));
                variableSetterMap.put("priceqstr", PageTypeModel2.class.getMethod("setPriceqstr", String.class));
                variableSetterMap.put("prodids", PageTypeModel2.class.getMethod("setProductidqstr", String.class));
                variableSetterMap.put("searchrank", PageTypeModel2.class.getMethod("setSearchrank", String.class));
                variableSetterMap.put("searchwithincat", PageTypeModel2.class.getMethod("setSearchwithincat", String.class));
                // "c" goes to setCouponCode, while "couponcode" above goes to setCouponcode. The
                // two setter names differ only in case and are separate methods, so each must
                // exist for its lookup to succeed.
                variableSetterMap.put("c", PageTypeModel2.class.getMethod("setCouponCode", String.class));
                variableSetterMap.put("packagename", PageTypeModel2.class.getMethod("setAndroidAppPackageName", String.class));
                variableSetterMap.put("deeplinkurl", PageTypeModel2.class.getMethod("setDeepLinkUrl", String.class));
                variableSetterMap.put("catLandingUrl", PageTypeModel2.class.getMethod("setCatLandingWebViewUrl", String.class));
                variableSetterMap.put("itemSize", PageTypeModel2.class.getMethod("setItemSize", String.class));
                variableSetterMap.put("scatName", PageTypeModel2.class.getMethod("setScatName", String.class));
                variableSetterMap.put("offerText", PageTypeModel2.class.getMethod("setOfferText", String.class));
                variableSetterMap.put("babyName", PageTypeModel2.class.getMethod("setBabyName", String.class));

                variableSetterMap.put("filterData", PageTypeModel2.class.getMethod("setFilterData", String.class));
                variableSetterMap.put("collectionId", PageTypeModel2.class.getMethod("setCollectionId", String.class));

                /*      For Baby Name KI        */

                variableSetterMap.put("recordid", PageTypeModel2.class.getMethod("setRecordId", String.class));
                variableSetterMap.put("babynamecommentid", PageTypeModel2.class.getMethod("setCommentId", String.class));
                variableSetterMap.put("replyId", PageTypeModel2.class.getMethod("setReplyId", String.class));

                /*      For Discussion Baby KI        */
                variableSetterMap.put("discussionTopic", PageTypeModel2.class.getMethod("setDiscussionTopic", String.class));
                variableSetterMap.put("discussionId", PageTypeModel2.class.getMethod("setDiscussionId", String.class));
                variableSetterMap.put("discussionCommentId", PageTypeModel2.class.getMethod("setDiscussionCommentId", String.class));
                variableSetterMap.put("discussionImageUrl", PageTypeModel2.class.getMethod("setDiscussionImageUrl", String.class));
                variableSetterMap.put("discussionActionType", PageTypeModel2.class.getMethod("setDiscussionActionType", String.class));
                variableSetterMap.put("discussionGroupCategoryId", PageTypeModel2.class.getMethod("setDiscussionGroupCategoryId", String.class));
                variableSetterMap.put("discussionGroupName", PageTypeModel2.class.getMethod("setDiscussionGroupName", String.class));
                variableSetterMap.put("discussionCategoryName", PageTypeModel2.class.getMethod("setDiscussionCategoryName", String.class));
                variableSetterMap.put("discussionComment", PageTypeModel2.class.getMethod("setDiscussionComment", String.class));
                variableSetterMap.put("discussioncommentDesc", PageTypeModel2.class.getMethod("setDiscussioncommentDesc", String.class));
                variableSetterMap.put("articleId", PageTypeModel2.class.getMethod("setArticleId", String.class));
                variableSetterMap.put("articleCommentId", PageTypeModel2.class.getMethod("setArticleCommentId", String.class));

                /*
                 *FPL Model
                 * */
                variableSetterMap.put("fplModuleType", PageTypeModel2.class.getMethod("setFplModuleType", String.class));

                /*
                 * FPL Transaction model*/
                variableSetterMap.put("transactionId", PageTypeModel2.class.getMethod("setTransactionId", String.class));
                variableSetterMap.put("transactionAmount", PageTypeModel2.class.getMethod("setTransactionAmount", String.class));
                variableSetterMap.put("transactionNote", PageTypeModel2.class.getMethod("setTransactionNote", String.class));
                variableSetterMap.put("transactionRefId", PageTypeModel2.class.getMethod("setTransactionRefId", String.class));
                variableSetterMap.put("Epoid", PageTypeModel2.class.getMethod("setEncryptedTransactionId", String.class));
                // These two flags take boolean, so a Boolean value is required.
                variableSetterMap.put("fromcpid", PageTypeModel2.class.getMethod("setFromCpid", boolean.class));
                variableSetterMap.put("shouldGoToBackPage", PageTypeModel2.class.getMethod("setShouldGoToBackPage", boolean.class));

                /*FC Milestone Parameters*/
                variableSetterMap.put("ageid", PageTypeModel2.class.getMethod("setPersonalizationAgeid", String.class));

                /*Payment Service Model*/
                variableSetterMap.put("txnTokenString", PageTypeModel2.class.getMethod("setTxnTokenString", String.class));
                variableSetterMap.put("callBackUrl", PageTypeModel2.class.getMethod("setCallBackUrl", String.class));
                /*Creative Studio*/
                variableSetterMap.put("isFromBumpie", PageTypeModel2.class.getMethod("setIsFromBumpie", int.class));
                variableSetterMap.put("isFromMilestone", PageTypeModel2.class.getMethod("setIsFromMilestone", int.class));
                variableSetterMap.put("isFromMemory", PageTypeModel2.class.getMethod("setIsFromMemory", int.class));
                variableSetterMap.put("isFromFaceday", PageTypeModel2.class.getMethod("setIsFromFaceday", int.class));
                variableSetterMap.put("frameId", PageTypeModel2.class.getMethod("setFrameId", String.class));
                variableSetterMap.put("frameurl", PageTypeModel2.class.getMethod("setFrameUrl", String.class));
                variableSetterMap.put("frameDate", PageTypeModel2.class.getMethod("setFrameDate", String.class));
                variableSetterMap.put("frameDay", PageTypeModel2.class.getMethod("setFrameDay", String.class));
                variableSetterMap.put("vui", PageTypeModel2.class.getMethod("setVideoUniqueId", String.class));
                variableSetterMap.put("oth", PageTypeModel2.class.getMethod("setOthVideo", String.class));
                // "youtubeurl" goes to setYoutubeurl, separate from setYoutubeUrl used by
                // "youtubeUrl"; the key case decides which setter is called.
                variableSetterMap.put("youtubeurl", PageTypeModel2.class.getMethod("setYoutubeurl", String.class));
                variableSetterMap.put("isOldDataCheck", PageTypeModel2.class.getMethod("setOldDataCheck", boolean.class));
                variableSetterMap.put("isDueDateCalculateAgain", PageTypeModel2.class.getMethod("setDueDateCalculateAgain", boolean.class));

                // "count" takes a String here, while "cart_items" below takes int.
                variableSetterMap.put("count", PageTypeModel2.class.getMethod("setCartCountForAllMethod", String.class));
                variableSetterMap.put("pincode", PageTypeModel2.class.getMethod("setPinCode", String.class));
                // Takes an org.json JSONObject; JSON text is rejected.
                variableSetterMap.put("orderConfirmationData", PageTypeModel2.class.getMethod("setOrderConfirmationData", JSONObject.class));
                variableSetterMap.put("locality", PageTypeModel2.class.getMethod("setLocality", String.class));
                variableSetterMap.put("emirates", PageTypeModel2.class.getMethod("setEmirates", String.class));
                variableSetterMap.put("tryNBuyCookie", PageTypeModel2.class.getMethod("setTryNBuyCookie", String.class));
                variableSetterMap.put("isExpressCheckout", PageTypeModel2.class.getMethod("setIsExpressCheckout", int.class));
                variableSetterMap.put("exCheckProductCookie", PageTypeModel2.class.getMethod("setExCheckProductCookie", String.class));
                variableSetterMap.put("tat", PageTypeModel2.class.getMethod("setTat", String.class));
                variableSetterMap.put("quantity_left", PageTypeModel2.class.getMethod("setQuantity_left", String.class));
                variableSetterMap.put("deliverable_state", PageTypeModel2.class.getMethod("setDeliverable_state", String.class));
                variableSetterMap.put("carturl", PageTypeModel2.class.getMethod("setCartUrl", String.class));
                variableSetterMap.put("isFromFcClub", PageTypeModel2.class.getMethod("setIsFromFcClub", int.class));
                variableSetterMap.put("isFinishWindow", PageTypeModel2.class.getMethod("setFinishWindow", boolean.class));
                variableSetterMap.put("proceedToCart", PageTypeModel2.class.getMethod("setProceedToCart", boolean.class));
                variableSetterMap.put("redirectionurl", PageTypeModel2.class.getMethod("setRedirectionUrl", String.class));

                /*Video and Audio Channel*/
                variableSetterMap.put("teamid", PageTypeModel2.class.getMethod("setTeamId", String.class));
                variableSetterMap.put("team_name", PageTypeModel2.class.getMethod("setTeam_name", String.class));
                // "team_id" goes to setTeam_id, while "teamid" goes to setTeamId.
                variableSetterMap.put("team_id", PageTypeModel2.class.getMethod("setTeam_id", String.class));
                /* **************************************
                                KNOWYOURHEALTH
                Day/Months Popup/Pregnancy/Growth/Vaccination
                * ******************************************/


                variableSetterMap.put("questionText", PageTypeModel2.class.getMethod("setQuestionTxt", String.class));


                /* **************************************
                PREGNANCY
                * ******************************************/
                variableSetterMap.put("pregnancyInspectTitle", PageTypeModel2.class.getMethod("setPregnancyInspectTitle", String.class));
                // Week bounds take int here, while "pregnancyCurrentWeek" and "bumpiesWeekNumber"
                // take String, so the same kind of value needs a different type depending on the
                // key.
                variableSetterMap.put("pregnancyTestStartWeek", PageTypeModel2.class.getMethod("setPregnancyTestStartWeek", int.class));
                variableSetterMap.put("pregnancyTestEndWeek", PageTypeModel2.class.getMethod("setPregnancyTestEndWeek", int.class));
                variableSetterMap.put("pregnancyTestDueOn", PageTypeModel2.class.getMethod("setPregnancyTestDueOn", String.class));
                variableSetterMap.put("pregnancyTestGivenOn", PageTypeModel2.class.getMethod("setPregnancyTestGivenOn", String.class));
                variableSetterMap.put("pregnancyTestStatus", PageTypeModel2.class.getMethod("setPregnancyTestStatus", String.class));


                /* **************************************
                VACCINATION
                * ******************************************/
                variableSetterMap.put("injectable", PageTypeModel2.class.getMethod("setInjectable", String.class));
                variableSetterMap.put("vaccineStatus", PageTypeModel2.class.getMethod("setVaccineStatus", String.class));
                variableSetterMap.put("dueon", PageTypeModel2.class.getMethod("setVaccineDueOn", String.class));
                variableSetterMap.put("dosetype", PageTypeModel2.class.getMethod("setVaccinationDoseType", String.class));
                variableSetterMap.put("givenOn", PageTypeModel2.class.getMethod("setVaccineGivenOn", String.class));
                variableSetterMap.put("reminderdate", PageTypeModel2.class.getMethod("setReminderdate", String.class));


                /* **************************************
                Growth
                **************************************** */
                variableSetterMap.put("growthOnDate", PageTypeModel2.class.getMethod("setGrowthOnDate", String.class));
                variableSetterMap.put("birthWeek", PageTypeModel2.class.getMethod("setBirthWeek", String.class));
                variableSetterMap.put("isShowAddGrowthDetail", PageTypeModel2.class.getMethod("setShowAddGrowthDetail", boolean.class));


                /* **************************************
                Growth tracker
                **************************************** */
                variableSetterMap.put("upCommingCount", PageTypeModel2.class.getMethod("setUpCommingCount", int.class));
                variableSetterMap.put("overDueCount", PageTypeModel2.class.getMethod("setOverDueCount", int.class));
                variableSetterMap.put("givenCount", PageTypeModel2.class.getMethod("setGivenCount", int.class));
                variableSetterMap.put("dt", PageTypeModel2.class.getMethod("setGrowthTrackDate", String.class));
                variableSetterMap.put("ht", PageTypeModel2.class.getMethod("setGrowthTrackHeight", String.class));
                variableSetterMap.put("wt", PageTypeModel2.class.getMethod("setGrowthTrackWeight", String.class));
                variableSetterMap.put("hc", PageTypeModel2.class.getMethod("setGrowthTrackHeadCirc", String.class));
                // The unit keys "htut" and "hcut" take int, while the measurements "dt", "ht",
                // "wt" and "hc" above take String. A unit code must arrive as a number and a
                // measurement as text.
                variableSetterMap.put("htut", PageTypeModel2.class.getMethod("setGrowthTrackHeightUnit", int.class));
                variableSetterMap.put("hcut", PageTypeModel2.class.getMethod("setGrowthTrackHeadCircUnit", int.class));
                variableSetterMap.put("idealminht", PageTypeModel2.class.getMethod("setGrowthTrackHeightMinRange", String.class));
                variableSetterMap.put("idealminwt", PageTypeModel2.class.getMethod("setGrowthTrackWeightMinRange", String.class));
                variableSetterMap.put("idealminhc", PageTypeModel2.class.getMethod("setGrowthTrackHeadCircMinRange", String.class));
                variableSetterMap.put("idealmaxht", PageTypeModel2.class.getMethod("setGrowthTrackHeightMaxRange", String.class));
                variableSetterMap.put("idealmaxwt", PageTypeModel2.class.getMethod("setGrowthTrackWeightMaxRange", String.class));
                variableSetterMap.put("idealmaxhc", PageTypeModel2.class.getMethod("setGrowthTrackHeadCircMaxRange", String.class));
                variableSetterMap.put("growthTrackStageTitle", PageTypeModel2.class.getMethod("setGrowthTrackStageTitle", String.class));

                /* **************************************
                Milestone
                * ******************************************/
                variableSetterMap.put("milestoneSubCategoryId", PageTypeModel2.class.getMethod("setMilestoneSubCatId", String.class));
                variableSetterMap.put("milestoneFrameImageUrl", PageTypeModel2.class.getMethod("setMilestoneFrameUrl", String.class));
                variableSetterMap.put("milestoneFrameId", PageTypeModel2.class.getMethod("setMilestoneFrameId", String.class));

                /*  *****************************
                 *       For Groups
                 * *****************************
                 * */
                variableSetterMap.put("groupId", PageTypeModel2.class.getMethod("setGroupId", String.class));
                variableSetterMap.put("groupCategoryId", PageTypeModel2.class.getMethod("setGroupCategoryId", String.class));
                variableSetterMap.put("groupTypeId", PageTypeModel2.class.getMethod("setGroupTypeId", String.class));
                variableSetterMap.put("groupCategoryTitle", PageTypeModel2.class.getMethod("setGroupCategoryName", String.class));
                variableSetterMap.put("groupSectionTitle", PageTypeModel2.class.getMethod("setGroupSectionTitle", String.class));


                /*  *****************************
                 *       For Content Upload
                 * *****************************
                 * */
                variableSetterMap.put("contestId", PageTypeModel2.class.getMethod("setContestId", String.class));
                variableSetterMap.put("contestTitle", PageTypeModel2.class.getMethod("setContestTitle", String.class));
                variableSetterMap.put("contestResultDate", PageTypeModel2.class.getMethod("setContestResultDate", String.class));
                variableSetterMap.put("contestPeriod", PageTypeModel2.class.getMethod("setContestPeriod", String.class));
                variableSetterMap.put("contestType", PageTypeModel2.class.getMethod("setContestType", String.class));
                variableSetterMap.put("contestBannerImage", PageTypeModel2.class.getMethod("setContestBannerImage", String.class));
                // Takes int, unlike the other contest keys, which take String.
                variableSetterMap.put("contestStatus", PageTypeModel2.class.getMethod("setContestStatus", int.class));


                /*  *****************************
                 *       For Problem Solving Path FOr Bumpies
                 * *****************************
                 * */

                variableSetterMap.put("bumpiesFrameUrl", PageTypeModel2.class.getMethod("setBumpiesFrameUrl", String.class));
                variableSetterMap.put("bumpiesFrameId", PageTypeModel2.class.getMethod("setBumpiesFrameId", String.class));
                variableSetterMap.put("bumpiesWeekNumber", PageTypeModel2.class.getMethod("setBumpiesWeek", String.class));
                variableSetterMap.put("bumpiesStartDate", PageTypeModel2.class.getMethod("setBumpiesStartDate", String.class));
                variableSetterMap.put("bumpiesWeekStartDate", PageTypeModel2.class.getMethod("setBumpiesWeekStartDate", String.class));
                variableSetterMap.put("shareText", PageTypeModel2.class.getMethod("setShareText", String.class));
                variableSetterMap.put("thumbnailUrl", PageTypeModel2.class.getMethod("setShareThumbnailUrl", String.class));
                variableSetterMap.put("shareUrl", PageTypeModel2.class.getMethod("setShareUrl", String.class));


                /*  *****************************
                 *       For QneA
                 * *****************************
                 * */

                variableSetterMap.put("qtype", PageTypeModel2.class.getMethod("setqType", String.class));
                variableSetterMap.put("sharepackage", PageTypeModel2.class.getMethod("setSharePkg", String.class));
                variableSetterMap.put("contactNo", PageTypeModel2.class.getMethod("setContactNo", String.class));
                variableSetterMap.put("messageText", PageTypeModel2.class.getMethod("setMessageText", String.class));
                variableSetterMap.put("fileName", PageTypeModel2.class.getMethod("setFileName", String.class));
                variableSetterMap.put("isClubUser", PageTypeModel2.class.getMethod("setIsClubUser", String.class));
                variableSetterMap.put("UniqueId", PageTypeModel2.class.getMethod("setFileUniqueId", String.class));


                /*  *****************************
                 *       For Pregnancy Tracker
                 * *****************************
                 * */

                variableSetterMap.put("firstDayLastmenstrual", PageTypeModel2.class.getMethod("setFirstDayLastmenstrual", String.class));
                variableSetterMap.put("avgnodays", PageTypeModel2.class.getMethod("setAvgnodays", String.class));
                variableSetterMap.put("noDayslast", PageTypeModel2.class.getMethod("setNoDayslast", String.class));
                variableSetterMap.put("month", PageTypeModel2.class.getMethod("setMonth", String.class));
                variableSetterMap.put("uniqueIdForFile", PageTypeModel2.class.getMethod("setUniqueIdForFile", String.class));


                /*  *****************************
                 *       For Upgrade Account
                 * *****************************
                 * */

                variableSetterMap.put("firstName", PageTypeModel2.class.getMethod("setFirstName", String.class));
                variableSetterMap.put("lastName", PageTypeModel2.class.getMethod("setLastName", String.class));
                variableSetterMap.put("email", PageTypeModel2.class.getMethod("setEmail", String.class));
                variableSetterMap.put("phone", PageTypeModel2.class.getMethod("setPhone", String.class));
                variableSetterMap.put("upgradePopupMessage", PageTypeModel2.class.getMethod("setUpgradePopupMessage", String.class));
                variableSetterMap.put("upgradePopuuTitle", PageTypeModel2.class.getMethod("setUpgradePopuuTitle", String.class));
                variableSetterMap.put("subpagetype", PageTypeModel2.class.getMethod("setExploreNowSubPageType", String.class));
                variableSetterMap.put("hashtagtext", PageTypeModel2.class.getMethod("setHashtagText", String.class));
                variableSetterMap.put("influencerid", PageTypeModel2.class.getMethod("setInfluencerId", String.class));
                variableSetterMap.put("postid", PageTypeModel2.class.getMethod("setPostId", String.class));
                variableSetterMap.put("playlistid", PageTypeModel2.class.getMethod("setPlayListId", String.class));
                variableSetterMap.put("newExploreNowActivity", PageTypeModel2.class.getMethod("setNewExploreNowActivity", boolean.class));
                variableSetterMap.put("isNeedToHandleHyperSdkBackPress", PageTypeModel2.class.getMethod("setIsNeedToHandleHyperSdkBackPress", int.class));

                /*  *****************************
                 *       For GTM VARIABLES
                 * *****************************/

                variableSetterMap.put("display", PageTypeModel2.class.getMethod("setDisplay", String.class));
                variableSetterMap.put("shortlistcookie", PageTypeModel2.class.getMethod("setShortlistcookie", String.class));
                variableSetterMap.put("cartcookie", PageTypeModel2.class.getMethod("setCartcookie", String.class));
                variableSetterMap.put("giftwrapcookie", PageTypeModel2.class.getMethod("setGiftwrapcookie", String.class));
                variableSetterMap.put("userinfocookie", PageTypeModel2.class.getMethod("setUserinfocoookie", String.class));
                variableSetterMap.put("logininfocookie", PageTypeModel2.class.getMethod("setLogininfocookie", String.class));
                // "city" shares setLocality with "locality", and "state" on the next line shares
                // setEmirates with "emirates". Either key name fills the same setter.
                variableSetterMap.put("city", PageTypeModel2.class.getMethod("setLocality", String.class));
                variableSetterMap.put("state", PageTypeModel2.class.getMethod("setEmirates", String.class));
                variableSetterMap.put("auth", PageTypeModel2.class.getMethod("setAuth", String.class));
                variableSetterMap.put("cmcartcookie", PageTypeModel2.class.getMethod("setCmcartcookie", String.class));
                variableSetterMap.put("FC_Osi_Feedattempt", PageTypeModel2.class.getMethod("setFC_Osi_Feedattempt", String.class));
                variableSetterMap.put("couponreform", PageTypeModel2.class.getMethod("setCouponreform", String.class));
                variableSetterMap.put("subTitle", PageTypeModel2.class.getMethod("setSubTitle", String.class));
                // "module_type" reaches setRef2Param, the same setter that "ref2" ends up with.
                variableSetterMap.put("module_type", PageTypeModel2.class.getMethod("setRef2Param", String.class));
                variableSetterMap.put("ref2", PageTypeModel2.class.getMethod("setRef2Method", String.class));
                // This second put under "ref2" replaces the entry made on the line before it, so
                // "ref2" dispatches to setRef2Param, the same setter that "module_type" reaches.
                // The lookup of setRef2Method on the previous line still runs, so that method must
                // stay public and take a String, or getMethod throws and the build stops. Keep
                // this line after the other one; swapping them changes which setter "ref2"
                // reaches.
                variableSetterMap.put("ref2", PageTypeModel2.class.getMethod("setRef2Param", String.class));
                variableSetterMap.put("moduletype", PageTypeModel2.class.getMethod("setModuletype", String.class));
                variableSetterMap.put("h_position", PageTypeModel2.class.getMethod("setH_position", String.class));
                variableSetterMap.put("refTag", PageTypeModel2.class.getMethod("setRefTag", String.class));
                // "delivery_type" goes to setDelivery_type, while "deliverytype" goes to
                // setDeliveryTime; they are different setters.
                variableSetterMap.put("delivery_type", PageTypeModel2.class.getMethod("setDelivery_type", String.class));
                variableSetterMap.put("notification_id", PageTypeModel2.class.getMethod("setNotificationId", String.class));

                /*  *****************************
                 *     FOR COMMUNITY ML
                 * *****************************/
                variableSetterMap.put("answer_count", PageTypeModel2.class.getMethod("setAnswerCount", int.class));
                variableSetterMap.put("question_creator_id", PageTypeModel2.class.getMethod("setQuestionCreatorId", String.class));
                variableSetterMap.put("creator_id", PageTypeModel2.class.getMethod("setCreatorId", String.class));
                variableSetterMap.put("screenType", PageTypeModel2.class.getMethod("setScreenType", String.class));
                variableSetterMap.put("question_id", PageTypeModel2.class.getMethod("setQuestionId", String.class));
                variableSetterMap.put("answer_id", PageTypeModel2.class.getMethod("setAnswerId", String.class));
                variableSetterMap.put("profileImageUrl", PageTypeModel2.class.getMethod("setProfileImageUrl", String.class));
                // "searchText" goes to setSearchTextCommunity, separate from "searchtext", which
                // goes to setSearchtext.
                variableSetterMap.put("searchText", PageTypeModel2.class.getMethod("setSearchTextCommunity", String.class));
                variableSetterMap.put("userId", PageTypeModel2.class.getMethod("setUserId", String.class));
                variableSetterMap.put("userName", PageTypeModel2.class.getMethod("setUserName", String.class));
                variableSetterMap.put("userDescription", PageTypeModel2.class.getMethod("setUserDescription", String.class));
                variableSetterMap.put("userGender", PageTypeModel2.class.getMethod("setUserGender", String.class));
                variableSetterMap.put("sort_by", PageTypeModel2.class.getMethod("setSort_by", String.class));
                // "sort_value" and "sort_by" go to their own setters, apart from "sortValue" and
                // "sort".
                variableSetterMap.put("sort_value", PageTypeModel2.class.getMethod("setSort_value", String.class));
                variableSetterMap.put("adBannerCatId", PageTypeModel2.class.getMethod("setAdBannerCatId", String.class));
                variableSetterMap.put("answerDraft", PageTypeModel2.class.getMethod("setAnswerDraft", String.class));


                /*  *****************************
                 *     FOR Vaccine and Growth Tracker
                 * *****************************/

                variableSetterMap.put("child_id", PageTypeModel2.class.getMethod("setChildId", String.class));
                variableSetterMap.put("child_age_desc", PageTypeModel2.class.getMethod("setChildAgeDesc", String.class));
                variableSetterMap.put("doseid", PageTypeModel2.class.getMethod("setDoseId", String.class));
                variableSetterMap.put("stageid", PageTypeModel2.class.getMethod("setStageId", String.class));
                // Both "stageid" and "stageId" reach setStageId.
                variableSetterMap.put("stageId", PageTypeModel2.class.getMethod("setStageId", String.class));
                variableSetterMap.put("vaccineid", PageTypeModel2.class.getMethod("setVaccineId", String.class));
                variableSetterMap.put("child_dob", PageTypeModel2.class.getMethod("setChildDob", String.class));
                variableSetterMap.put("vaccinetitle", PageTypeModel2.class.getMethod("setVaccineTitle", String.class));
                // The key is the literal text "setDoseTitle", the same as the setter name, so a
                // source must send exactly that string.
                variableSetterMap.put("setDoseTitle", PageTypeModel2.class.getMethod("setDoseTitle", String.class));
                // Takes int, so the filter value must arrive as a number.
                variableSetterMap.put("vaccinationfiltertype", PageTypeModel2.class.getMethod("setDoseFilterEnum", int.class));
                variableSetterMap.put("growthTrackerTab", PageTypeModel2.class.getMethod("setGrowthTrackerTab", String.class));
                variableSetterMap.put("stage_date", PageTypeModel2.class.getMethod("setStageDate", String.class));
                variableSetterMap.put("stage_name", PageTypeModel2.class.getMethod("setStageName", String.class));

                /*  *****************************
                 *     FOR Community
                 * *****************************/

                variableSetterMap.put("communityWebViewTitle", PageTypeModel2.class.getMethod("setCommunityWebViewTitle", String.class));
                variableSetterMap.put("communityWebViewUrl", PageTypeModel2.class.getMethod("setCommunityWebViewUrl", String.class));
                variableSetterMap.put("videoId", PageTypeModel2.class.getMethod("setVideoId", String.class));
                variableSetterMap.put("videoTitle", PageTypeModel2.class.getMethod("setVideoTitle", String.class));
                variableSetterMap.put("videoUrl", PageTypeModel2.class.getMethod("setVideoUrl", String.class));

                /*  *****************************
                 *     FOR Videos
                 * *****************************/

                variableSetterMap.put("vidtoparhome", PageTypeModel2.class.getMethod("setVidToParHome", String.class));
                variableSetterMap.put("vidtovidhome", PageTypeModel2.class.getMethod("setVidToVidHome", String.class));
                // "title" reaches only setNotificationTitle; "pageTitle" and "webViewTitle" are
                // separate keys.
                variableSetterMap.put("title", PageTypeModel2.class.getMethod("setNotificationTitle", String.class));
                variableSetterMap.put("fromNotification", PageTypeModel2.class.getMethod("setFromNotification", boolean.class));
                variableSetterMap.put("fromRedirectionUtils", PageTypeModel2.class.getMethod("setFromRedirectionUtils", boolean.class));
                variableSetterMap.put("afterloginreloadpageurl", PageTypeModel2.class.getMethod("setAfterLoginReloadPageUrl", String.class));
                variableSetterMap.put("memorypostid", PageTypeModel2.class.getMethod("setMemoryPostId", String.class));
                variableSetterMap.put("memorycommentid", PageTypeModel2.class.getMethod("setMemoryCommentId", String.class));
                variableSetterMap.put("memoryreplyid", PageTypeModel2.class.getMethod("setMemoryReplyId", String.class));
                variableSetterMap.put("hashtag", PageTypeModel2.class.getMethod("setHashTag", String.class));
                variableSetterMap.put("memoryid", PageTypeModel2.class.getMethod("setMemoryId", String.class));
                variableSetterMap.put("userPic", PageTypeModel2.class.getMethod("setUserPic", String.class));
                variableSetterMap.put("feed", PageTypeModel2.class.getMethod("setFeed", boolean.class));
                variableSetterMap.put("userType", PageTypeModel2.class.getMethod("setUserType", String.class));
                variableSetterMap.put("appUrl", PageTypeModel2.class.getMethod("setAppUrl", String.class));


                /*  *****************************
                 *     FOR Shopping&ExpCheckout
                 * *****************************/

                variableSetterMap.put("productInfoId", PageTypeModel2.class.getMethod("setProductInfoId", String.class));
                // "uniqueId" goes to setUniqueId, while "UniqueId" above goes to setFileUniqueId.
                variableSetterMap.put("uniqueId", PageTypeModel2.class.getMethod("setUniqueId", String.class));
                variableSetterMap.put("quantity", PageTypeModel2.class.getMethod("setProductQuantity", String.class));
                variableSetterMap.put("pro_list", PageTypeModel2.class.getMethod("setProductList", String.class));
                variableSetterMap.put("offerType", PageTypeModel2.class.getMethod("setOfferType", String.class));
                variableSetterMap.put("gaEvent", PageTypeModel2.class.getMethod("setGaEvent", String.class));
                variableSetterMap.put("gaScreenName", PageTypeModel2.class.getMethod("setGaScreenName", String.class));
                variableSetterMap.put("fbEvent", PageTypeModel2.class.getMethod("setFbEvent", String.class));
                variableSetterMap.put("fbEventValue", PageTypeModel2.class.getMethod("setFbEventValue", String.class));
                variableSetterMap.put("ProdType", PageTypeModel2.class.getMethod("setProductType", String.class));
                // These keys take int rather than boolean, so a flag must arrive as a number.
                variableSetterMap.put("isnewuser", PageTypeModel2.class.getMethod("setNewUser", int.class));
                variableSetterMap.put("source", PageTypeModel2.class.getMethod("setSource", String.class));
                variableSetterMap.put("overpostmemflow", PageTypeModel2.class.getMethod("setOverridPostMemoryFlow", int.class));
                variableSetterMap.put("refpage", PageTypeModel2.class.getMethod("setRefreshAfterPostMemory", int.class));
                variableSetterMap.put("isFromFbt", PageTypeModel2.class.getMethod("setIsFromFbt", int.class));
                variableSetterMap.put("isFromYml", PageTypeModel2.class.getMethod("setIsFromYml", int.class));
                variableSetterMap.put("redirecturl", PageTypeModel2.class.getMethod("setRedirectUrlAfterLogin", String.class));
                variableSetterMap.put("subPageTypeJson", PageTypeModel2.class.getMethod("setSubPageTypeJson", String.class));
                variableSetterMap.put("firbaseDeeplinkURL", PageTypeModel2.class.getMethod("setFirbaseDeeplinkURL", String.class));
                variableSetterMap.put("gamifictaionTabName", PageTypeModel2.class.getMethod("setGamificationTabName", String.class));
                variableSetterMap.put("gamificationPageName", PageTypeModel2.class.getMethod("setGamificationPageName", String.class));

                /*  *****************************
                 *     FOR Webenagge/Jarvis
                 * *****************************/
                variableSetterMap.put("webengageEvent", PageTypeModel2.class.getMethod("setjObjWebEngageEvent", JSONObject.class));
                variableSetterMap.put("jarvisEvent", PageTypeModel2.class.getMethod("setjObjJarvisEvent", JSONObject.class));
                variableSetterMap.put("moEngageEvent", PageTypeModel2.class.getMethod("setjObjMoEngageEvent", JSONObject.class));
                variableSetterMap.put("appsflyerevent", PageTypeModel2.class.getMethod("setjObjAppsflyerevent", JSONObject.class));
                variableSetterMap.put("webengageEventStr", PageTypeModel2.class.getMethod("setjObjWebEngageEventStr", String.class));
                variableSetterMap.put("jarvisEventStr", PageTypeModel2.class.getMethod("setjObjJarvisEventStr", String.class));
                variableSetterMap.put("moEngageEventStr", PageTypeModel2.class.getMethod("setjObjMoEngageEventStr", String.class));
                variableSetterMap.put("appsflyereventStr", PageTypeModel2.class.getMethod("setjObjAppsflyereventStr", String.class));


                /*  *****************************
                 *     FOR Quiz
                 * *****************************/

                variableSetterMap.put("quizData", PageTypeModel2.class.getMethod("setQuizData", String.class));
                variableSetterMap.put("quizName", PageTypeModel2.class.getMethod("setQuizName", String.class));
                variableSetterMap.put("dallaLorId", PageTypeModel2.class.getMethod("setDallaLorId", String.class));
                variableSetterMap.put("quizId", PageTypeModel2.class.getMethod("setQuizId", String.class));
                variableSetterMap.put("quizStartDate", PageTypeModel2.class.getMethod("setQuizStartDate", String.class));
                variableSetterMap.put("quizEndDate", PageTypeModel2.class.getMethod("setQuizEndDate", String.class));
                variableSetterMap.put("quizCurentDate", PageTypeModel2.class.getMethod("setQuizCurentDate", String.class));
                variableSetterMap.put("week", PageTypeModel2.class.getMethod("setWeek", String.class));


                /*  *****************************
                 *     FOR Andriod view Scheme
                 * *****************************/

                variableSetterMap.put("selectedTab", PageTypeModel2.class.getMethod("setSelectedTab", String.class));
                variableSetterMap.put("memberStatus", PageTypeModel2.class.getMethod("setMemberStatus", int.class));


                /*  *****************************
                 *     For Cart Flow
                 * *****************************/

                variableSetterMap.put("retail_price", PageTypeModel2.class.getMethod("setRetailPrice", String.class));
                variableSetterMap.put("offer_codes", PageTypeModel2.class.getMethod("setOfferCodes", String.class));
                variableSetterMap.put("isNewGaEvent", PageTypeModel2.class.getMethod("setNewGaEvent", boolean.class));
                variableSetterMap.put("event", PageTypeModel2.class.getMethod("setEvent", String.class));
                // Both keys here take an org.json JSONObject, not text.
                variableSetterMap.put("hpsdkaction", PageTypeModel2.class.getMethod("setHpsdkaction", JSONObject.class));
                variableSetterMap.put("randomeCookie", PageTypeModel2.class.getMethod("setRandomProductCookie", JSONObject.class));
                variableSetterMap.put("sortId", PageTypeModel2.class.getMethod("setSortId", String.class));
                variableSetterMap.put("typeId", PageTypeModel2.class.getMethod("setTypeId", String.class));
                // "catId" goes to setCatId, while "catid" above goes to setCatid; the key case
                // picks the setter.
                variableSetterMap.put("catId", PageTypeModel2.class.getMethod("setCatId", String.class));
                variableSetterMap.put("catName", PageTypeModel2.class.getMethod("setCatName", String.class));
                variableSetterMap.put("catImage", PageTypeModel2.class.getMethod("setCatImage", String.class));
                variableSetterMap.put("groupName", PageTypeModel2.class.getMethod("setGroupName", String.class));
                variableSetterMap.put("groupImage", PageTypeModel2.class.getMethod("setGroupImage", String.class));
                variableSetterMap.put("memberCount", PageTypeModel2.class.getMethod("setMemberCount", String.class));
                variableSetterMap.put("postCount", PageTypeModel2.class.getMethod("setPostCount", String.class));
                variableSetterMap.put("pollId", PageTypeModel2.class.getMethod("setPollId", String.class));
                variableSetterMap.put("subproductinfo", PageTypeModel2.class.getMethod("setSubproductinfo", String.class));
                variableSetterMap.put("subproductid", PageTypeModel2.class.getMethod("setSubproductid", String.class));
                // "page" goes only to setOnLoadProfilePage and is unrelated to "pagetype" or
                // "pageno".
                variableSetterMap.put("page", PageTypeModel2.class.getMethod("setOnLoadProfilePage", String.class));
                variableSetterMap.put("first_active_date", PageTypeModel2.class.getMethod("setFirstactivedate", String.class));
                variableSetterMap.put("subproductrandomid", PageTypeModel2.class.getMethod("setSubproductrandomid", String.class));
                // These four take int, so 0 or 1 must arrive as a number, not as text.
                variableSetterMap.put("forViewLoginReq", PageTypeModel2.class.getMethod("setIsLoginRequirdForViewPdf", int.class));
                variableSetterMap.put("hideDownload", PageTypeModel2.class.getMethod("setHideDownload", int.class));
                variableSetterMap.put("isFromShopping", PageTypeModel2.class.getMethod("setIsFromShopping", int.class));
                variableSetterMap.put("htmlText", PageTypeModel2.class.getMethod("setHtmlText", String.class));
                variableSetterMap.put("finishCurrentActWhileStartNextAct", PageTypeModel2.class.getMethod("setFinishCurrentActWhileStartNextAct", int.class));

                /*  *****************************
                 *     For Purchase Event
                 * *****************************/
                variableSetterMap.put("cart_items", PageTypeModel2.class.getMethod("setCartitemsSize", int.class));
                // Amounts take double and the item count takes int. A cart value sent as Integer
                // 1299 widens to 1299.0, while a Double sent for "cart_items" is rejected because
                // double does not narrow to int.
                variableSetterMap.put("cart_value", PageTypeModel2.class.getMethod("setCartFinalPayment", double.class));
                variableSetterMap.put("shipping", PageTypeModel2.class.getMethod("setCartShippingCharges", double.class));
                // Needs an org.json JSONArray; a JSONObject or JSON text under this key is
                // rejected.
                variableSetterMap.put("ProductData", PageTypeModel2.class.getMethod("setJsonArrayProduct", JSONArray.class));
                variableSetterMap.put("tax", PageTypeModel2.class.getMethod("setCartTax", double.class));
                variableSetterMap.put("isNavigateOnSamePage", PageTypeModel2.class.getMethod("setNavigateOnSamePage", boolean.class));

                variableSetterMap.put("isforvideo", PageTypeModel2.class.getMethod("setFileSelectFlow", int.class));
                // Shares setCampaignId with "campaignid" above; both spellings fill the same
                // setter.
                variableSetterMap.put("campaignId", PageTypeModel2.class.getMethod("setCampaignId", String.class));
                variableSetterMap.put("campaigntitle", PageTypeModel2.class.getMethod("setCampaignTitle", String.class));
                variableSetterMap.put("redirect", PageTypeModel2.class.getMethod("setRedirect", boolean.class));
                variableSetterMap.put("pregnancyTestId", PageTypeModel2.class.getMethod("setPregnancyTestId", String.class));
                variableSetterMap.put("pregnancyCurrentWeek", PageTypeModel2.class.getMethod("setPregnancyCurrentWeek", String.class));
                variableSetterMap.put("milestoneCatId", PageTypeModel2.class.getMethod("setMilestoneCatId", String.class));
                // Both milestone category keys reach setMilestoneCatId.
                variableSetterMap.put("milestoneCategoryId", PageTypeModel2.class.getMethod("setMilestoneCatId", String.class));
                variableSetterMap.put("fromMethod", PageTypeModel2.class.getMethod("setFromMethod", String.class));
                // OrderHistoryCallbackModel has no import, so it must resolve as a type in this
                // package or a member type visible from this class. The lookup needs that exact
                // class as the declared parameter. At invocation, an instance of a subclass is
                // still accepted, but any other type is rejected.
                variableSetterMap.put("orderHistoryCalbackModel", PageTypeModel2.class.getMethod("setOrderHistoryCalbackModel", OrderHistoryCallbackModel.class));
                variableSetterMap.put("isallowdiscussionbackhandling", PageTypeModel2.class.getMethod("setIsAllowbackhandlingforDiscussion", int.class));
                variableSetterMap.put("pDesc", PageTypeModel2.class.getMethod("setProductDesc", String.class));
                // Takes double, so an Integer price widens and a String price is rejected.
                variableSetterMap.put("mrp", PageTypeModel2.class.getMethod("setMrp", double.class));
                variableSetterMap.put("BrandName", PageTypeModel2.class.getMethod("setBrandName", String.class));
                variableSetterMap.put("notifyCommentId", PageTypeModel2.class.getMethod("setNotifyCommentId", String.class));
                variableSetterMap.put("notifyReplyId", PageTypeModel2.class.getMethod("setNotifyReplyId", String.class));
                variableSetterMap.put("cUserId", PageTypeModel2.class.getMethod("setcUserId", String.class));
                variableSetterMap.put("cImageUrl", PageTypeModel2.class.getMethod("setcImageUrl", String.class));
                variableSetterMap.put("isContestVideo", PageTypeModel2.class.getMethod("setContestVideo", boolean.class));
                variableSetterMap.put("navigation_source", PageTypeModel2.class.getMethod("setNavigationSource", String.class));
                variableSetterMap.put("ban_name_r", PageTypeModel2.class.getMethod("setBannerNameR", String.class));
                variableSetterMap.put("ban_seg_id_r", PageTypeModel2.class.getMethod("setBannerSegmentIdR", String.class));
                variableSetterMap.put("start_date_r", PageTypeModel2.class.getMethod("setStartDateR", String.class));
                variableSetterMap.put("end_date_r", PageTypeModel2.class.getMethod("setEndDateR", String.class));
                variableSetterMap.put("vpos_r", PageTypeModel2.class.getMethod("setVposR", String.class));
                variableSetterMap.put("hpos_r", PageTypeModel2.class.getMethod("setHposR", String.class));
                variableSetterMap.put("tmp_name_r", PageTypeModel2.class.getMethod("setComponentNameR", String.class));
                variableSetterMap.put("cpid_r", PageTypeModel2.class.getMethod("setCpidR", String.class));
                variableSetterMap.put("cat_id_r", PageTypeModel2.class.getMethod("setCatlandingIdR", String.class));
                variableSetterMap.put("cat_name_r", PageTypeModel2.class.getMethod("setCatlandingNameR", String.class));
                variableSetterMap.put("param11_r", PageTypeModel2.class.getMethod("setParam11R", String.class));
                // Both "param11_r" and "param11" reach setParam11R.
                variableSetterMap.put("param11", PageTypeModel2.class.getMethod("setParam11R", String.class));
                variableSetterMap.put("ref3", PageTypeModel2.class.getMethod("setRef3", String.class));
                variableSetterMap.put("trending_message", PageTypeModel2.class.getMethod("setTrending_message", String.class));
                variableSetterMap.put("clientId", PageTypeModel2.class.getMethod("setClientId", String.class));
                variableSetterMap.put("cliUbid", PageTypeModel2.class.getMethod("setCliUbid", String.class));
                variableSetterMap.put("eventTime", PageTypeModel2.class.getMethod("setEventTime", String.class));
                variableSetterMap.put("isosai", PageTypeModel2.class.getMethod("setIsosai", boolean.class));
                variableSetterMap.put("product_tag", PageTypeModel2.class.getMethod("setProduct_tag", String.class));
                // Shares setProductId with "ProductId".
                variableSetterMap.put("productIds", PageTypeModel2.class.getMethod("setProductId", String.class));
                variableSetterMap.put("bank_offers", PageTypeModel2.class.getMethod("setBank_offers", String.class));
                variableSetterMap.put("gajsonEvent", PageTypeModel2.class.getMethod("setGaJsonEvent", JSONObject.class));
                // "moduleType" goes to setModuleType, while "moduletype" goes to setModuletype.
                variableSetterMap.put("moduleType", PageTypeModel2.class.getMethod("setModuleType", String.class));
                variableSetterMap.put("page_url", PageTypeModel2.class.getMethod("setPage_url", String.class));

                variableSetterMap.put("names", PageTypeModel2.class.getMethod("setNames", String.class));
                variableSetterMap.put("meaning", PageTypeModel2.class.getMethod("setMeaning", String.class));
                // Takes int, while the other name-detail keys around it take String.
                variableSetterMap.put("numerology", PageTypeModel2.class.getMethod("setNumerology", int.class));
                variableSetterMap.put("syllables", PageTypeModel2.class.getMethod("setSyllables", String.class));
                variableSetterMap.put("religion", PageTypeModel2.class.getMethod("setReligion", String.class));
                variableSetterMap.put("rashi", PageTypeModel2.class.getMethod("setRashi", String.class));
                variableSetterMap.put("nakshatra", PageTypeModel2.class.getMethod("setNakshatra", String.class));
                variableSetterMap.put("action_type", PageTypeModel2.class.getMethod("setAction_type", String.class));
                variableSetterMap.put("headertitle", PageTypeModel2.class.getMethod("setHeadertitle", String.class));
                variableSetterMap.put("coupon_discount_type", PageTypeModel2.class.getMethod("setCoupon_discount_type", String.class));

                variableSetterMap.put("asid", PageTypeModel2.class.getMethod("setAsid", String.class));
                variableSetterMap.put("autoAuggested", PageTypeModel2.class.getMethod("setAutoAuggested", String.class));


                // Takes an org.json JSONObject, while the other child keys that follow take String
                // or boolean.
                variableSetterMap.put("childobj", PageTypeModel2.class.getMethod("setChildJsonObject", JSONObject.class));
                variableSetterMap.put("childname", PageTypeModel2.class.getMethod("setChildname", String.class));
                // Shares setChildDob with "child_dob".
                variableSetterMap.put("dob", PageTypeModel2.class.getMethod("setChildDob", String.class));
                variableSetterMap.put("ageRange", PageTypeModel2.class.getMethod("setAgeRange", String.class));
                variableSetterMap.put("childgender", PageTypeModel2.class.getMethod("setChildGender", String.class));
                // Shares setAge with "Age"; both keys take a String.
                variableSetterMap.put("age", PageTypeModel2.class.getMethod("setAge", String.class));
                variableSetterMap.put("childImageUrl", PageTypeModel2.class.getMethod("setChildImageUrl", String.class));
                // Both keys here take boolean; a String "true" is rejected.
                variableSetterMap.put("selected", PageTypeModel2.class.getMethod("setChildSelecetedOnHP", boolean.class));
                variableSetterMap.put("isExpected", PageTypeModel2.class.getMethod("setExpectingProfileOnHP", boolean.class));
                // "status" is a general-sounding key, but it reaches only
                // setBottomTabHideShowStatus and needs an int.
                variableSetterMap.put("status", PageTypeModel2.class.getMethod("setBottomTabHideShowStatus", int.class));

                variableSetterMap.put("notificationcount", PageTypeModel2.class.getMethod("setNotificationcount", String.class));
                variableSetterMap.put("isTutorialPopupDisplay", PageTypeModel2.class.getMethod("setIsTutorialPopupDisplay", int.class));
                variableSetterMap.put("topstripdata", PageTypeModel2.class.getMethod("setJsonObjTopstripdata", JSONObject.class));
                variableSetterMap.put("isshowrestocktutorial", PageTypeModel2.class.getMethod("setIsshowrestocktutorial", String.class));
                variableSetterMap.put("displayshortlistandshareicon", PageTypeModel2.class.getMethod("setDisplayshortlistandshareicon", String.class));
                variableSetterMap.put("business", PageTypeModel2.class.getMethod("setBusiness", String.class));


                /* *****************************
                 *  QWIK COMMERCE RELATED PARAM
                 * ******************************/

                variableSetterMap.put("qaddresstitle", PageTypeModel2.class.getMethod("setQaddresstitle", String.class));
                variableSetterMap.put("qaddress", PageTypeModel2.class.getMethod("setQaddress", String.class));
                variableSetterMap.put("qpincode", PageTypeModel2.class.getMethod("setQpincode", String.class));
                variableSetterMap.put("qlat", PageTypeModel2.class.getMethod("setQlat", String.class));
                variableSetterMap.put("qlong", PageTypeModel2.class.getMethod("setQlong", String.class));
                variableSetterMap.put("fcseladdid", PageTypeModel2.class.getMethod("setFcseladdid", String.class));
                variableSetterMap.put("isopenfromqwik", PageTypeModel2.class.getMethod("setIsopenfromqwik", String.class));
                variableSetterMap.put("qwickfcseladdid", PageTypeModel2.class.getMethod("setQwickfcseladdid", String.class));
                variableSetterMap.put("isshoppingflow", PageTypeModel2.class.getMethod("setIsshoppingflow", String.class));
                variableSetterMap.put("isfromusemycurrentloc", PageTypeModel2.class.getMethod("setIsfromusemycurrentloc", String.class));
                // Takes an org.json JSONObject; the other address keys in this group take String.
                variableSetterMap.put("fcselectedAddress", PageTypeModel2.class.getMethod("setFcselectedAddress", JSONObject.class));
                variableSetterMap.put("uaddressid", PageTypeModel2.class.getMethod("setUaddressid", String.class));
                variableSetterMap.put("upincode", PageTypeModel2.class.getMethod("setUpincode", String.class));
                variableSetterMap.put("showflag", PageTypeModel2.class.getMethod("setShowflag", String.class));
                // Takes int, unlike the other String-valued keys in this group.
                variableSetterMap.put("fromsearch", PageTypeModel2.class.getMethod("setFromsearch", int.class));

                /* *****************************
                 *  Rewards/Refferel/Referance ID RELATED PARAM
                 * ******************************/

                variableSetterMap.put("referenceid", PageTypeModel2.class.getMethod("setRewardsReferenceID", String.class));
                // "prodid" goes to setRewardsProductIDs, unlike "proid", "ProdId" and "prodids",
                // which reach other setters.
                variableSetterMap.put("prodid", PageTypeModel2.class.getMethod("setRewardsProductIDs", String.class));
                // Takes boolean.
                variableSetterMap.put("isrefferel", PageTypeModel2.class.getMethod("setRefferel", boolean.class));


            } catch (NoSuchMethodException e) {
                // NoSuchMethodException is checked; wrapping it keeps the method free of a throws
                // clause. Callers get a RuntimeException whose cause names the missing setter. A
                // SecurityException from getMethod is unchecked, is not caught here, and passes
                // through unchanged.
                throw new RuntimeException(e);
            }
        }

        // Returns the shared static map itself, not a copy. Anything a caller puts into or removes
        // from it changes the table for every instance for the rest of the class's lifetime.
        return variableSetterMap;
    }
}
