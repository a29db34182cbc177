/*
 * Holds one contest list entry as plain mutable fields with getters and setters, and does no work
 * beyond reading and writing them. Besides the contest's own text, dates and prize, winner and
 * leaderboard lists, the same type carries ad slot data (unit id, position, count, raw response,
 * native ad object, error code), a poll and flags such as spinner, load-more and no-data. This
 * lets one list type hold different kinds of rows. Callers decide which fields matter for a given
 * entry, and nothing here checks that the fields agree with each other.
 */
package eltalia.parenting.network.model.memory_contest;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;

import app.community.contest.Banner;

import polls.model.PollData;

public class ModelMemoryContest {
    /**
     * Starts null, as do the prize, winner and leaderboard lists, so a caller must null-check
     * before iterating unless a setter has stored a list.
     */
    private ArrayList<Banner> banner = null;
    /**
     * Boxed Integer, so it stays null until set; unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer isActive;
    private String contestId;
    private String contestRule;
    private String title;
    private String nativeId;
    private String description;
    private String contestTNC;
    private boolean isActivityStrip = false;
    /**
     * Backs two getter/setter pairs: getContestPrizeList/setContestPrizeList and
     * getModelContestPrizeList/setModelContestPrizeList read and write this same list, so a write
     * through either pair is seen by both.
     */
    private ArrayList<ModelContestMetaData> modelContestPrizeList = null;
    private boolean dfpPageType = false;
    private int dfpPosition;
    private String dfpResponse;
    /**
     * Starts as an empty string rather than null, unlike the other String fields here.
     */
    private String dfpAdUnitId = "";
    private int dfpCount;
    private boolean noData;
    private int adErrorCode;
    /**
     * Both dates are kept as strings exactly as given; nothing here parses or compares them, so
     * start before end is not enforced.
     */
    private String startDate, endDate;
    private ArrayList<ModelContestWinner> modelContestWinnerArrayList = null;
    private PageTypeModel2 pageType;
    private ArrayList<ModelContestLeaderboard> modelParticiapateList;
    /**
     * Stored as an int, not a boolean, and reached only through isLeaderboardShow and
     * setLeaderboardShow, whose names differ from the field's.
     */
    private int isShowLeaderboard;
    private String type;
    private int isResultDeclared;
    private int isWinnerbased;
    private String resultDate;
    private boolean isContestVideo;
    private boolean isVideo;
    private boolean isHasDeeplinkJson;
    /**
     * Package-private, so classes in this package can read or write it directly as well as through
     * getAdResppnse and setAdResppnse.
     */
    NativeCustomFormatAd adResppnse;
    /**
     * Public and also exposed through isPast and setPast; direct writes skip the setter but change
     * the same field.
     */
    public boolean isPast;
    private boolean isSpinnerView;
    private PollData modelPolls;
    /**
     * Defaults to false and is set on its own; nothing here ties it to whether modelPolls holds a
     * PollData.
     */
    private boolean polls=false;
    private int spinnerType;
    private boolean isLoadMoreView;
    private String showMsg;

    public int getAdErrorCode() {
        return adErrorCode;
    }

    public NativeCustomFormatAd getAdResppnse() {
        return adResppnse;
    }

    public ArrayList<Banner> getBanner() {
        return banner;
    }

    public String getContestId() {
        return contestId;
    }

    public ArrayList<ModelContestMetaData> getContestPrizeList() {
        return modelContestPrizeList;
    }

    public String getContestRule() {
        return contestRule;
    }

    public String getContestTNC() {
        return contestTNC;
    }

    public String getDescription() {
        return description;
    }

    public String getDfpAdUnitId() {
        return dfpAdUnitId;
    }

    public int getDfpCount() {
        return dfpCount;
    }

    public int getDfpPosition() {
        return dfpPosition;
    }

    public String getDfpResponse() {
        return dfpResponse;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Returns null when setIsActive was never called or was given null.
     */
    public Integer getIsActive() {
        return isActive;
    }

    public int getIsResultDeclared() {
        return isResultDeclared;
    }

    public int getIsWinnerbased() {
        return isWinnerbased;
    }

    /**
     * Returns the same list as getContestPrizeList.
     */
    public ArrayList<ModelContestMetaData> getModelContestPrizeList() {
        return modelContestPrizeList;
    }

    public ArrayList<ModelContestWinner> getModelContestWinnerArrayList() {
        return modelContestWinnerArrayList;
    }

    public ArrayList<ModelContestLeaderboard> getModelParticiapateList() {
        return modelParticiapateList;
    }

    public PollData getModelPolls() {
        return modelPolls;
    }

    public String getNativeId() {
        return nativeId;
    }

    public PageTypeModel2 getPageType() {
        return pageType;
    }

    public String getResultDate() {
        return resultDate;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public int getSpinnerType() {
        return spinnerType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isActivityStrip() {
        return isActivityStrip;
    }

    public boolean isContestVideo() {
        return isContestVideo;
    }

    public boolean isDfpPageType() {
        return dfpPageType;
    }

    public boolean isHasDeeplinkJson() {
        return isHasDeeplinkJson;
    }

    /**
     * Returns the raw int stored by setLeaderboardShow, not a boolean, despite the is-prefix.
     */
    public int isLeaderboardShow() {
        return isShowLeaderboard;
    }

    public boolean isLoadMoreView() {
        return isLoadMoreView;
    }

    public boolean isNoData() {
        return noData;
    }

    public boolean isPast() {
        return isPast;
    }

    public boolean isPolls() {
        return polls;
    }

    public boolean isSpinnerView() {
        return isSpinnerView;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setActivityStrip(boolean activityStrip) {
        isActivityStrip = activityStrip;
    }

    public void setAdErrorCode(int adErrorCode) {
        this.adErrorCode = adErrorCode;
    }

    public void setAdResppnse(NativeCustomFormatAd adResppnse) {
        this.adResppnse = adResppnse;
    }

    public void setBanner(ArrayList<Banner> banner) {
        this.banner = banner;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public void setContestPrizeList(ArrayList<ModelContestMetaData> contestPrizeList) {
        this.modelContestPrizeList = contestPrizeList;
    }

    public void setContestRule(String contestRule) {
        this.contestRule = contestRule;
    }

    public void setContestVideo(boolean contestVideo) {
        isContestVideo = contestVideo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDfpAdUnitId(String dfpAdUnitId) {
        this.dfpAdUnitId = dfpAdUnitId;
    }

    public void setDfpCount(int dfpCount) {
        this.dfpCount = dfpCount;
    }

    public void setDfpPageType(boolean dfpPageType) {
        this.dfpPageType = dfpPageType;
    }

    public void setDfpPosition(int dfpPosition) {
        this.dfpPosition = dfpPosition;
    }

    public void setDfpResponse(String dfpResponse) {
        this.dfpResponse = dfpResponse;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHasDeeplinkJson(boolean hasDeeplinkJson) {
        isHasDeeplinkJson = hasDeeplinkJson;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public void setIsResultDeclared(int isResultDeclared) {
        this.isResultDeclared = isResultDeclared;
    }

    public void setLeaderboardShow(int leaderboardShow) {
        this.isShowLeaderboard = leaderboardShow;
    }

    public void setLoadMoreView(boolean loadMoreView) {
        isLoadMoreView = loadMoreView;
    }

    public void setModelContestPrizeList(ArrayList<ModelContestMetaData> modelContestPrizeList) {
        this.modelContestPrizeList = modelContestPrizeList;
    }

    public void setModelContestWinnerArrayList(ArrayList<ModelContestWinner> modelContestWinnerArrayList) {
        this.modelContestWinnerArrayList = modelContestWinnerArrayList;
    }

    public void setModelParticiapateList(ArrayList<ModelContestLeaderboard> modelParticiapateList) {
        this.modelParticiapateList = modelParticiapateList;
    }

    public void setModelPolls(PollData modelPolls) {
        this.modelPolls = modelPolls;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public void setPageType(PageTypeModel2 pageType) {
        this.pageType = pageType;
    }

    public void setPast(boolean past) {
        isPast = past;
    }

    public void setPolls(boolean polls) {
        this.polls = polls;
    }

    public void setResultDate(String resultDate) {
        this.resultDate = resultDate;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public void setSpinnerType(int spinnerType) {
        this.spinnerType = spinnerType;
    }

    public void setSpinnerView(boolean spinnerView) {
        isSpinnerView = spinnerView;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Writes contestTNC, the field that getContestTNC returns.
     */
    public void setTNC(String TNC) {
        this.contestTNC = TNC;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setWinnerbased(int winnerbased) {
        isWinnerbased = winnerbased;
    }
}
