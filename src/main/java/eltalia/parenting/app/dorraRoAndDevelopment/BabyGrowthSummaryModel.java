/*
 * Holds one month's summary: a month label, a memory image with its id, URL and pixel size, and
 * the list of articles that BabyGrowthArticleAdapter renders. The inner BabyGrowthArticleModel
 * carries one row's text, image size, counts and liked or viewed flags. It also carries adFlag,
 * flagged and adData, which make the adapter render the row as a poll or under a distinct view
 * type. Both classes are mutable holders whose strings start empty and whose numbers start at
 * zero, and setters fill them.
 */
package eltalia.parenting.app.dorraRoAndDevelopment;

import polls.model.PollData;

import java.util.ArrayList;

public class BabyGrowthSummaryModel {
    /**
     * Strings start as "" rather than null, so getters return "" until a setter passes something
     * else.
     */
    private String month = "";
    private String memoryId = "";
    private String memoryImgUrl = "";
    private int memoryWidth = 0;
    private int memoryHeight = 0;

    /**
     * Stays null until setArticles is called, and getArticles returns this same reference.
     */
    private ArrayList<BabyGrowthArticleModel> articles;

    public String getMonth() {
        return month;
    }

    public String getMemoryImgUrl() {
        return memoryImgUrl;
    }

    public int getMemoryHeight() {
        return memoryHeight;
    }

    public int getMemoryWidth() {
        return memoryWidth;
    }

    public ArrayList<BabyGrowthArticleModel> getArticles() {
        return articles;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * memoryId has no getter; toString is the only place that reads it.
     */
    public void setMemoryId(String memoryId) {
        this.memoryId = memoryId;
    }

    public void setMemoryImgUrl(String memoryImgUrl) {
        this.memoryImgUrl = memoryImgUrl;
    }

    public void setMemoryWidth(int memoryWidth) {
        this.memoryWidth = memoryWidth;
    }

    public void setMemoryHeight(int memoryHeight) {
        this.memoryHeight = memoryHeight;
    }

    public void setArticles(ArrayList<BabyGrowthArticleModel> articles) {
        this.articles = articles;
    }


    /**
     * Prints all six fields; the article list prints through each element's own toString.
     */
    @Override
    public String toString() {
        return "DorraRoSummaryModel{" +
                "month='" + month + '\'' +
                ", memoryId='" + memoryId + '\'' +
                ", memoryImgUrl='" + memoryImgUrl + '\'' +
                ", memoryWidth=" + memoryWidth +
                ", memoryHeight=" + memoryHeight +
                ", dorraRoArticleModelArrayList=" + articles +
                '}';
    }

    /**
     * An inner class rather than a static one, so each instance belongs to an enclosing
     * BabyGrowthSummaryModel and is created as summary.new BabyGrowthArticleModel().
     */
    public class BabyGrowthArticleModel {
        private String articleId = "";
        private String articleTitle = "";
        private String articleUrl = "";
        private String articleText = "";
        private String articleImage = "";
        /**
         * stageName, createdDatetime, weekNo and weekName have setters but no getters; only
         * toString reads them back.
         */
        private String stageName = "";
        private String createdDatetime = "";
        /**
         * These counts drive the adapter's labels: zero or less hides a label, 1 uses singular
         * text and anything larger uses plural text.
         */
        private int viewCount = 0;
        private int likeCount = 0;
        /**
         * Pixel size from which the adapter derives the image's width-to-height ratio; a 600 by
         * 400 image gives 1.5.
         */
        private int imgWidth = 0;
        private int imgHeight = 0;
        /**
         * viewed and liked switch the matching label in the adapter between pink and gray.
         */
        private boolean viewed = false;
        private boolean liked = false;
        private String weekNo = "";
        private String weekName = "";
        /**
         * Poll content bound for rows whose adFlag is set; the adapter also flips its
         * expanded-description state in onPositionChanged.
         */
        private PollData adData;

        /**
         * flagged gives the row a distinct view type that still uses the article layout. adFlag
         * turns the row into a poll and is checked first, so it wins when both flags are true.
         */
        private boolean flagged = false;
        private boolean adFlag = false;

        public String getMonthKey() {
            return monthKey;
        }

        /**
         * A non-empty value makes the adapter show a "MONTH" header above the article.
         */
        private String monthKey = "";
        // for stageid
        private String stageId = "";


        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setAdData(PollData adData) {
            this.adData = adData;
        }

        public void setMonthKey(String monthKey) {
            this.monthKey = monthKey;
        }

        public void setAdFlag(boolean adFlag) {
            this.adFlag = adFlag;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public void setViewed(boolean viewed) {
            this.viewed = viewed;
        }

        public void setWeekName(String weekName) {
            this.weekName = weekName;
        }

        public void setWeekNo(String weekNo) {
            this.weekNo = weekNo;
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

        public int getImgHeight() {
            return imgHeight;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public PollData getAdData() {
            return adData;
        }

        public String getStageId() {
            return stageId;
        }

        public int getViewCount() {
            return viewCount;
        }

        public boolean isFlagged() {
            return flagged;
        }

        public boolean isLiked() {
            return liked;
        }

        public boolean isAdFlag() {
            return adFlag;
        }

        public boolean isViewed() {
            return viewed;
        }


        public void setFlagged(boolean flagged) {
            this.flagged = flagged;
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


        public void setLiked(boolean liked) {
            this.liked = liked;
        }


        /**
         * Prints every field except adData, flagged and adFlag.
         */
        @Override
        public String toString() {
            return "DorraRoArticleModel{" +
                    "articleId='" + articleId + '\'' +
                    ", articleTitle='" + articleTitle + '\'' +
                    ", articleUrl='" + articleUrl + '\'' +
                    ", articleText='" + articleText + '\'' +
                    ", articleImage='" + articleImage + '\'' +
                    ", stageName='" + stageName + '\'' +
                    ", createdDatetime='" + createdDatetime + '\'' +
                    ", viewCount=" + viewCount +
                    ", likeCount=" + likeCount +

                    ", imgWidth=" + imgWidth +
                    ", imgHeight=" + imgHeight +

                    ", viewed=" + viewed +
                    ", licked=" + liked +
                    ", weekNo='" + weekNo + '\'' +
                    ", weekName='" + weekName + '\'' +
                    ", monthkey='" + monthKey + '\'' +
                    ", stageId='" + stageId + '\'' +
                    '}';
        }
    }
}
