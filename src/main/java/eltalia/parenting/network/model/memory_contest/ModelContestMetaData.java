package eltalia.parenting.network.model.memory_contest;

/**
 * One prize row of a contest: the rank it goes to, the prize and its description, and how many get it.
 */
public class ModelContestMetaData {

    private String id;
    private String contestId;
    private String prize;
    private String description;
    private int rank;
    private int count;

    public void setId(String id) {
        this.id = id;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
