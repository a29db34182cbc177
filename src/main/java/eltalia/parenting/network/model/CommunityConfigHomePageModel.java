/*
 * A mutable holder for one home-page component's settings: a type string, URLs, titles, sizes, a
 * page-type object and nested lists. Callers fill it through setters and read it back through
 * getters. The class does no parsing or validation of its own. Most String fields start as "" and
 * most ints as 0, so an unset value reads as empty or zero rather than null.
 */
package eltalia.parenting.network.model;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;

public class CommunityConfigHomePageModel {
    /**
     * Nothing in this class reads these fifteen public tags. Compare them exactly as written: the
     * two "_v1"/"_V1" suffixes differ in letter case, and String comparison with equals is
     * case-sensitive.
     */
    public static final String RECENTLY_VIEWED = "recentlyViewed";
    public static final String SHORTLIST = "shortList";
    public static final String DFP = "dfpView";
    public static final String HORIZONTAL_SCROLLABLE = "horizontalScrollable";
    public static final String FREE_HEIGHT = "freeHeight";
    public static final String FREE_HEIGHT_V1 = "freeHeight_v1";
    public static final String STAGERRED_VIEW = "staggerdView";
    public static final String STAGERRED_VIEW_V1 = "staggerdView_V1";
    public static final String HORIZONTAL_PRODUCT_LIST = "horizontalProductList";
    public static final String BOUTIQUE = "boutique";
    public static final String ARTICLE_VIEW = "articleUnit";
    public static final String VIDEO_VIEW = "video";
    public static final String PRODUCTION = "production";
    public static final String MAPWEBVIEW = "mapWebView";
    public static final String ELTALIA_SPECIAL = "eltaliaSpecial";

    /**
     * Returns "" until setApiUrl runs. It returns null only if a caller has passed null in.
     */
    public String getApiUrl() {
        return apiUrl;
    }

    /**
     * Reads 0 until setBottomMargin is called. No range is enforced, so negative values are stored
     * as given.
     */
    public int getBottomMargin() {
        return bottomMargin;
    }

    /**
     * These String fields start as "", so getters return an empty string rather than null before
     * the setters run.
     */
    private String componentType = "";
    private String apiUrl = "";
    private String imageUrl = "";
    private String stagerredViewTitle = "";
    private String boutiqueBgColor = "";
    private String boutiqueheaderImageUrl = "";
    /**
     * The boutique header size and the component size both start at 0. A 0 therefore means the
     * value was never supplied, so anything that divides by one of these must handle zero.
     */
    private int boutiqueheaderImageWidth = 0;
    private int boutiqueheaderImageHeight = 0;
    private int componentWidth = 0;
    private int componentHeight = 0;

    /**
     * Defaults to 1, not 0, because the field is initialised to 1 further down.
     */
    public int getComponentCount() {
        return componentCount;
    }

    /**
     * Stays null until setPageTypeModel runs. toString then prints "null" for it.
     */
    private PageTypeModel2 pageTypeModel;
    private String viewMoreList = "";
    /**
     * Stays null until set. The setter keeps the caller's list reference, so later changes to that
     * list show through the getter.
     */
    private ArrayList<ConfigHomePageStagerredModel> configHomePageStagerredModels;

    /**
     * Hands back the stored list itself, not a copy. Adding or removing items through the result
     * changes this model, and the getter returns null if the setter was never called.
     */
    public ArrayList<ConfigHomePageSuggestArticleModel> getConfigHomePageSuggestArticleModels() {
        return configHomePageSuggestArticleModels;
    }

    private ArrayList<ConfigHomePageSuggestArticleModel> configHomePageSuggestArticleModels;
    /**
     * Holds a single ConfigHomePageVideoModel object, not a collection, and is null until set.
     */
    private ConfigHomePageVideoModel configHomePageVideoModels;
    private String eventName = "";

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    /**
     * Declared after its accessors. Java field initialisers still run before any method can be
     * called, so the 0 default is in place.
     */
    private int bottomMargin = 0;

    public String getViewMoreImageUrl() {
        return viewMoreImageUrl;
    }

    private String viewMoreImageUrl = "";

    public String getHttpUrl() {
        return httpUrl;
    }

    private String httpUrl = "";

    public void setViewMoreImageWidth(int viewMoreImageWidth) {
        this.viewMoreImageWidth = viewMoreImageWidth;
    }

    public void setViewMoreImageHeight(int viewMoreImageHeight) {
        this.viewMoreImageHeight = viewMoreImageHeight;
    }

    public int getViewMoreImageWidth() {

        return viewMoreImageWidth;
    }

    public int getViewMoreImageHeight() {
        return viewMoreImageHeight;
    }

    private int viewMoreImageWidth = 0;
    private int viewMoreImageHeight = 0;
    /**
     * The only int field with a non-zero default. A model that never has setComponentCount called
     * reports a count of 1.
     */
    private int componentCount = 1;

    public String getWebViewData() {
        return webViewData;
    }

    /**
     * Has no initialiser, so it is null rather than "" until setWebViewData runs. toString also
     * leaves it out.
     */
    private String webViewData;

    public String getSuggestArticleViewMoreWebUrl() {
        return suggestArticleViewMoreWebUrl;
    }

    public void setSuggestArticleViewMoreWebUrl(String suggestArticleViewMoreWebUrl) {
        this.suggestArticleViewMoreWebUrl = suggestArticleViewMoreWebUrl;
    }

    /**
     * This field and the header title below have no initialiser, so they start as null, unlike the
     * older String fields above.
     */
    private String suggestArticleViewMoreWebUrl;

    private String suggestArticleHeaderTitle;

    public String getStagerredViewTitle() {
        return stagerredViewTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setWebViewData(String webViewData) {
        this.webViewData = webViewData;
    }

    public ConfigHomePageVideoModel getConfigHomePageVideoModels() {
        return configHomePageVideoModels;
    }

    public String getViewMoreList() {
        return viewMoreList;
    }

    public ArrayList<ConfigHomePageStagerredModel> getConfigHomePageStagerredModels() {
        return configHomePageStagerredModels;
    }

    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }

    public int getComponentWidth() {
        return componentWidth;
    }

    public int getComponentHeight() {
        return componentHeight;
    }

    public int getBoutiqueheaderImageWidth() {
        return boutiqueheaderImageWidth;
    }

    public int getBoutiqueheaderImageHeight() {
        return boutiqueheaderImageHeight;
    }

    public String getBoutiqueheaderImageUrl() {
        return boutiqueheaderImageUrl;
    }

    public String getBoutiqueBgColor() {

        return boutiqueBgColor;
    }

    public String getEventName() {
        return eventName;
    }

    public String getComponentType() {
        return componentType;
    }

    public void setComponentWidth(int componentWidth) {
        this.componentWidth = componentWidth;
    }

    public void setComponentHeight(int componentHeight) {
        this.componentHeight = componentHeight;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
    }

    public void setConfigHomePageVideoModels(ConfigHomePageVideoModel configHomePageVideoModels) {
        this.configHomePageVideoModels = configHomePageVideoModels;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setComponentCount(int componentCount) {
        this.componentCount = componentCount;
    }

    public void setViewMoreList(String viewMoreList) {
        this.viewMoreList = viewMoreList;
    }

    public void setConfigHomePageStagerredModels(ArrayList<ConfigHomePageStagerredModel> configHomePageStagerredModels) {
        this.configHomePageStagerredModels = configHomePageStagerredModels;
    }

    public void setConfigHomePageSuggestArticleModels(ArrayList<ConfigHomePageSuggestArticleModel> configHomePageSuggestArticleModels) {
        this.configHomePageSuggestArticleModels = configHomePageSuggestArticleModels;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStagerredViewTitle(String stagerredViewTitle) {
        this.stagerredViewTitle = stagerredViewTitle;
    }

    public void setBoutiqueBgColor(String boutiqueBgColor) {
        this.boutiqueBgColor = boutiqueBgColor;
    }

    public void setBoutiqueheaderImageUrl(String boutiqueheaderImageUrl) {
        this.boutiqueheaderImageUrl = boutiqueheaderImageUrl;
    }

    public void setBoutiqueheaderImageWidth(int boutiqueheaderImageWidth) {
        this.boutiqueheaderImageWidth = boutiqueheaderImageWidth;
    }

    public void setBoutiqueheaderImageHeight(int boutiqueheaderImageHeight) {
        this.boutiqueheaderImageHeight = boutiqueheaderImageHeight;
    }

    public void setSuggestArticleViewMore(String suggestArticleViewMore) {
        this.suggestArticleViewMore = suggestArticleViewMore;
    }

    public String getSuggestArticleViewMore() {
        return suggestArticleViewMore;
    }

    public void setSuggestArticleHeaderTitle(String suggestArticleHeaderTitle) {
        this.suggestArticleHeaderTitle = suggestArticleHeaderTitle;
    }

    public String getSuggestArticleHeaderTitle() {
        return suggestArticleHeaderTitle;
    }

    /**
     * Also defaults to null. It is a separate value from suggestArticleViewMoreWebUrl, and each
     * has its own setter.
     */
    private String suggestArticleViewMore;

    @Override
    public String toString() {
        // The output is labelled "ConfigHomePageModel" and lists the fields in a fixed order. It
        // omits webViewData and the three suggestArticle String fields. Nested lists and models
        // are printed through their own toString, and a null field is printed as "null".
        return "ConfigHomePageModel{" +
                "componentType='" + componentType + '\'' +
                ", apiUrl='" + apiUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", stagerredViewTitle='" + stagerredViewTitle + '\'' +
                ", boutiqueBgColor='" + boutiqueBgColor + '\'' +
                ", boutiqueheaderImageUrl='" + boutiqueheaderImageUrl + '\'' +
                ", boutiqueheaderImageWidth=" + boutiqueheaderImageWidth +
                ", boutiqueheaderImageHeight=" + boutiqueheaderImageHeight +
                ", componentWidth=" + componentWidth +
                ", componentHeight=" + componentHeight +
                ", pageTypeModel=" + pageTypeModel +
                ", viewMoreList='" + viewMoreList + '\'' +
                ", configHomePageStagerredModels=" + configHomePageStagerredModels +
                ", configHomePageSuggestArticleModels=" + configHomePageSuggestArticleModels +
                ", configHomePageVideoModels=" + configHomePageVideoModels +
                ", eventName='" + eventName + '\'' +
                ", bottomMargin=" + bottomMargin +
                ", viewMoreImageUrl='" + viewMoreImageUrl + '\'' +
                ", httpUrl='" + httpUrl + '\'' +
                ", viewMoreImageWidth=" + viewMoreImageWidth +
                ", viewMoreImageHeight=" + viewMoreImageHeight +
                ", componentCount=" + componentCount +
                '}';
    }
}
