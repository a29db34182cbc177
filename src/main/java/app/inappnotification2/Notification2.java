/*
 * Holds the data for one in-app notification as plain mutable fields: text such as title, body,
 * message and button text, an optional start and end time, an image URL, a priority, a nested
 * Action (label and URL) and a nested Style with display settings. Values go in and out only
 * through setters and getters, and nothing is checked except the Style timeout. Apart from the
 * timeout, Style stores each value under one field name and returns it through a getter with a
 * different name, so a setter and getter belong together by field, not by name.
 */
package app.inappnotification2;

import org.json.JSONObject;

public class Notification2 {
    private Action action;
    private String title;
    private String body;
    /**
     * Boxed Long so an unset start or end time stays null; getStartTime and getEndTime return null
     * until set, and unboxing that null into a long would throw.
     */
    private Long startTime;
    private Long endTime;
    private String buttonText;
    private String name;
    private String message;
    private Style style;
    private String imageUrl;
    private int priority;

    public Notification2() {
    }

    /**
     * Label and URL of the notification's action; label starts as null while url starts as an
     * empty string.
     */
    public static class Action {
        private String label;
        private String url = "";

        public String getLabel() {
            return label;
        }

        public String getUrl() {
            return url;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Key and value pair whose fields both start as empty strings rather than null.
     */
    public static class Extra {
        private String key = "";
        private String value = "";

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Display settings with defaults: every String starts empty, priority starts at 1 and timeout
     * at 1500 ms, while data and extras stay null until set. Apart from getTimeout, each getter
     * reads a field whose setter has another name, for example setChannelId feeds getTitleText and
     * setSound feeds getDescription.
     */
    public static class Style {
        private String channelId = "";
        private String sound = "";
        private String color = "";
        private String icon = "";
        private String accentColor = "";
        private JSONObject data;
        private String animation = "";
        private String group = "";
        private String sortKey = "";
        private String tag = "";
        private String label = "";
        private String category = "";
        private String subText = "";
        /**
         * Read back through getCrossVisibility, so the default cross visibility is 1.
         */
        private int priority = 1;
        private JSONObject extras;
        private String ringtone = "";
        private long timeout = 1500L;
        private String footer = "";
        private String header = "";

        public void setAccentColor(String accentColor) {
            this.accentColor = accentColor;
        }

        public void setData(JSONObject data) {
            this.data = data;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public void setFooter(String footer) {
            this.footer = footer;
        }

        public void setSubText(String subText) {
            this.subText = subText;
        }

        public void setSortKey(String sortKey) {
            this.sortKey = sortKey;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        /**
         * Returns the value passed to setTag.
         */
        public String getBackgroundColor() {
            return tag;
        }

        /**
         * Returns the JSONObject passed to setExtras, or null if none was set.
         */
        public JSONObject getBannerAction() {
            return extras;
        }

        /**
         * Returns the value passed to setCategory.
         */
        public String getCloseButtonColor() {
            return category;
        }

        /**
         * Returns the value passed to setGroup.
         */
        public String getCloseButtonText() {
            return group;
        }

        /**
         * Returns the value passed to setHeader.
         */
        public String getCloseButtonTextColor() {
            return header;
        }

        /**
         * Returns the value passed to setRingtone.
         */
        public String getCrossColor() {
            return ringtone;
        }

        /**
         * Returns the value passed to setColor.
         */
        public String getBackgroundImageUrl() {
            return color;
        }

        /**
         * Returns the value passed to setIcon.
         */
        public String getLogoImageUrl() {
            return icon;
        }

        public long getTimeout() {
            return timeout;
        }

        /**
         * Returns the value passed to setAccentColor.
         */
        public String getPosition() {
            return accentColor;
        }

        /**
         * Returns the JSONObject passed to setData, or null if none was set.
         */
        public JSONObject getButtonAction() {
            return data;
        }

        /**
         * Returns the value passed to setLabel.
         */
        public String getBuyButtonColor() {
            return label;
        }

        /**
         * Returns the value passed to setAnimation.
         */
        public String getBuyButtonText() {
            return animation;
        }

        /**
         * Returns the value passed to setFooter.
         */
        public String getBuyButtonTextColor() {
            return footer;
        }

        public int getCrossVisibility() {
            return priority;
        }

        public String getDescription() {
            return sound;
        }

        public String getTitleText() {
            return channelId;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setExtras(JSONObject extras) {
            this.extras = extras;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setRingtone(String ringtone) {
            this.ringtone = ringtone;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        // Timeouts below one second fall back to the default of 1500 ms
        public void setTimeout(long timeout) {
            // For example 999, 0 or any negative value stores 1500, while exactly 1000 is kept.
            if (timeout < 1000L) {
                this.timeout = 1500L;
            } else {
                this.timeout = timeout;
            }
        }
    }

    public String getButtonText() {
        return buttonText;
    }

    public Action getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }
    public Style getStyle() {
        return style;
    }
    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setAction(Action action) {
        this.action = action;

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
