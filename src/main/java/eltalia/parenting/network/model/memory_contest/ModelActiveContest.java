/*
 * Holds one open contest's id, title and hashtag, which setters fill and getters read back. The
 * two int fields can only be set here. Strings stay null and ints stay 0 until their setter runs.
 */
package eltalia.parenting.network.model.memory_contest;

/**
 * A contest that is open for entries, as offered when a memory is uploaded.
 */
public class ModelActiveContest {

    private String contestId;
    private String title;
    private String hashtag;
    private int leaderboardShow;
    private int isContestVideo;

    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null if setHashtag was never called.
     */
    public String getHashtag() {
        return hashtag;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public void setLeaderboardShow(int leaderboardShow) {
        this.leaderboardShow = leaderboardShow;
    }

    public void setIsContestVideo(int isContestVideo) {
        this.isContestVideo = isContestVideo;
    }
}
