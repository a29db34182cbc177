/*
 * Pairs a topic text and a numeric id with a selection flag that setSelected flips, and toString
 * shows all three.
 */
package eltalia.commonlibrary.network.model;

public class TopicQuestionModel {

    /**
     * This field has no initializer, so topic stays null until setTopic runs and toString prints
     * topic='null'; topicId starts at 0.
     */
    String topic;
    boolean isSelected = false;
    int topicId;

    public String getTopic() {
        return topic;
    }

    public int getTopicId() {
        return topicId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public String toString() {
        return "TopicQuestionModel{" +
                "topic='" + topic + '\'' +
                ", isSelected=" + isSelected +
                ", topicId=" + topicId +
                '}';
    }
}
