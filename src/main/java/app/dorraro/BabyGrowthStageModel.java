/*
 * Plain holder for a growth stage's id, name, article id and week name, filled through setters and
 * readable only through toString.
 */
package app.dorraro;

public class BabyGrowthStageModel {
    private String stageId;
    private String stageName;
    private String wpArticleId;
    private String weekName;

    /**
     * Every field starts as an empty string, so toString prints '' rather than null for anything
     * never set, unless a setter is given null.
     */
    public BabyGrowthStageModel() {
        stageId = "";
        stageName = "";
        wpArticleId = "";
        weekName = "";
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public void setWpArticleId(String wpArticleId) {
        this.wpArticleId = wpArticleId;
    }

    @Override
    public String toString() {
        return "DorraRoStageModel{" +
                "stageId='" + stageId + '\'' +
                ", stageName='" + stageName + '\'' +
                ", wpArticleId='" + wpArticleId + '\'' +
                ", weekName='" + weekName + '\'' +
                '}';
    }
}
