/*
 * A keyword title plus a checked flag. The title is null and the flag is false until the setters
 * run.
 */
package eltalia.parenting.network.model;

public class CommunityKeywordModel {
    private String keywordTitle;

    public String getKeywordTitle() {
        return keywordTitle;
    }

    public void setKeywordTitle(String keywordTitle) {
        this.keywordTitle = keywordTitle;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Declared below its accessors. Its default of false applies before any accessor can run.
     */
    private boolean isChecked;

    public CommunityKeywordModel() {
    }

    @Override
    public String toString() {
        return "CommunityKeywordModel{" +
                "keywordTitle='" + keywordTitle + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
