/*
 * Holds one chat message as plain fields with matching getters and setters, none derived from
 * another. A bot reply carries its questions, options, filters and products in subQuestionList,
 * one ChatSubQuestion each.
 */
package chatmodel;

import java.util.ArrayList;

/**
 * One message of the chatbot screen: the user's, the bot's reply (read from the agent's payload), or the bot's
 * waiting bubble (loading).
 */
public class ChatMessage {
    /**
     * Null until setMessageId is called; nothing here makes one up.
     */
    private String messageId;
    /**
     * False by default, so a new message is not marked as the user's until setUserMessage(true) is
     * called.
     */
    private boolean userMessage;
    private String title;
    private String description;
    /**
     * True marks the bot's waiting bubble instead of a real reply; false by default.
     */
    private boolean loading;
    /**
     * Null until set, so a message given no list returns null here, not an empty list.
     */
    private ArrayList<ChatSubQuestion> subQuestionList;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isUserMessage() {
        return userMessage;
    }

    public void setUserMessage(boolean userMessage) {
        this.userMessage = userMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public ArrayList<ChatSubQuestion> getSubQuestionList() {
        return subQuestionList;
    }

    public void setSubQuestionList(ArrayList<ChatSubQuestion> subQuestionList) {
        this.subQuestionList = subQuestionList;
    }
}
