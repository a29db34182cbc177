/*
 * Carries one article entry as a mutable bean: text, image size, counters, dates as strings,
 * links, display flags and an optional PollData. Each field is read and written only through its
 * matching getter and setter, with no checks, so any value, including null, is stored as given.
 * Unset object fields stay null, ints stay 0 and booleans stay false. toString renders a subset of
 * the fields for logging.
 */
package eltalia.parenting.network.model.baby_tooth;

import polls.model.PollData;

public class ModelBabyTeethArticles {
	private String id;
	private String title;
	private String discription;
	private String imgUrl;
	private int likeCount;
	private int viewCount;
	private int status;
	/**
	 * Dates are kept as raw strings; nothing in this class parses them or checks their format.
	 */
	private String createdDate;
	private String updatedDate;
	private String releaseDate;
	private boolean islike;
	private String sharelink;
	private String articleType;
	/**
	 * Image dimensions are plain ints that stay 0 until set, and nothing checks that they are
	 * positive.
	 */
	private int imgWidth;
	private int imgHeight;
	private boolean textExpanded;
	private String articleUrl;
	/**
	 * The field keeps the is prefix while its accessors, isViewFooterLayout() and
	 * setViewFooterLayout(), do not, so bean-style tools see a property named viewFooterLayout.
	 */
	private boolean isViewFooterLayout = false;
	private String showmoreUrl;
	private boolean showDfpBanner;
	private String dfpResponse;
	/**
	 * The poll payload is stored beside the polls flag, but the two setters are independent, so a
	 * true flag does not by itself mean this is non-null.
	 */
	private PollData modelPolls;
	private boolean polls = false;
	/**
	 * Exposed through isActivityStrip() and setActivityStrip(), so bean-style tools see a property
	 * named activityStrip rather than isActivityStrip.
	 */
	private boolean isActivityStrip = false;

	public String getArticleType() {
		return articleType;
	}

	public String getArticleUrl() {
		return articleUrl;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public String getDfpResponse() {
		return dfpResponse;
	}

	public String getDiscription() {
		return discription;
	}

	public String getId() {
		return id;
	}

	public int getImgHeight() {
		return imgHeight;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getImgWidth() {
		return imgWidth;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public PollData getModelPolls() {
		return modelPolls;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public String getSharelink() {
		return sharelink;
	}

	public String getShowmoreUrl() {
		return showmoreUrl;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdatedDate() {
		return updatedDate;
	}

	public int getViewCount() {
		return viewCount;
	}

	public boolean isActivityStrip() {
		return isActivityStrip;
	}

	/**
	 * The accessor adds an is prefix to a field already named islike, so the bean-style property
	 * name is islike.
	 */
	public boolean isIslike() {
		return islike;
	}

	public boolean isPolls() {
		return polls;
	}

	public boolean isShowDfpBanner() {
		return showDfpBanner;
	}

	public boolean isTextExpanded() {
		return textExpanded;
	}

	public boolean isViewFooterLayout() {
		return isViewFooterLayout;
	}

	public void setActivityStrip(boolean isActivityStrip) {
		this.isActivityStrip = isActivityStrip;
	}

	public void setArticleType(String articleType) {
		this.articleType = articleType;
	}

	public void setArticleUrl(String articleUrl) {
		this.articleUrl = articleUrl;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public void setDfpResponse(String dfpResponse) {
		this.dfpResponse = dfpResponse;
	}

	public void setDiscription(String discription) {
		this.discription = discription;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgHeight(int imgHeight) {
		this.imgHeight = imgHeight;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setImgWidth(int imgWidth) {
		this.imgWidth = imgWidth;
	}

	public void setIslike(boolean islike) {
		this.islike = islike;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setModelPolls(PollData modelPolls) {
		this.modelPolls = modelPolls;
	}

	public void setPolls(boolean polls) {
		this.polls = polls;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setSharelink(String sharelink) {
		this.sharelink = sharelink;
	}

	public void setShowDfpBanner(boolean showDfpBanner) {
		this.showDfpBanner = showDfpBanner;
	}

	public void setShowmoreUrl(String showmoreUrl) {
		this.showmoreUrl = showmoreUrl;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTextExpanded(boolean textExpanded) {
		this.textExpanded = textExpanded;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public void setViewFooterLayout(boolean isViewFooterLayout) {
		this.isViewFooterLayout = isViewFooterLayout;
	}

	/**
	 * The output starts with the label ModelArticleInfo and covers id through dfpResponse.
	 * viewCount, releaseDate, articleType, textExpanded, articleUrl, modelPolls, polls and
	 * isActivityStrip are left out. Unset strings print as null inside quotes: with only id "7"
	 * set, the output begins ModelArticleInfo{id='7', title='null'.
	 */
	@Override
	public String toString() {
		return "ModelArticleInfo{" +
				"id='" + id + '\'' +
				", title='" + title + '\'' +
				", discription='" + discription + '\'' +
				", imgUrl='" + imgUrl + '\'' +
				", likeCount=" + likeCount +
				", status=" + status +
				", createdDate='" + createdDate + '\'' +
				", updatedDate='" + updatedDate + '\'' +
				", islike=" + islike +
				", sharelink='" + sharelink + '\'' +
				", imgWidth=" + imgWidth +
				", imgHeight=" + imgHeight +
				", isViewFooterLayout=" + isViewFooterLayout +
				", showmoreUrl='" + showmoreUrl + '\'' +
				", showDfpBanner='" + showDfpBanner + '\'' +
				", dfpResponse='" + dfpResponse + '\'' +
				'}';
	}
}
