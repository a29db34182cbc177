/*
 * A single AppDataStore for the app's preferences, with the latest-comment lookups for memory
 * posts forwarded to the session store from ServiceFactory; remove clears a key in both places.
 */
package config;

import android.content.Context;

import app.community5.CommunityMemoriesSharedPrefUtils2;
import app.config4.AppDataStore;
import app.config4.ServiceFactory;
import app.debug.AppContextHolder;

/**
 * The app's local preferences (the AppDataStore file); the latest comment of a memory post is read
 * from the session store, where the comment screens save it.
 */
public class LocalPreferences extends AppDataStore {

    private static LocalPreferences instance;

    private LocalPreferences(Context context) {
        super(context);
    }

    /**
     * Synchronized so two threads calling at once cannot build two stores.
     */
    public static synchronized LocalPreferences getInstance() {
        if (instance == null) {
            // Built on first call with the application context, so it keeps no activity alive;
            // AppContextHolder must already hold a context by then.
            instance = new LocalPreferences(AppContextHolder.getInstance().getContext().getApplicationContext());
        }
        return instance;
    }

    public static LocalPreferences getDefault() {
        return getInstance();
    }

    /** Removes the value here and a latest comment stored under the key. */
    public void remove(String tag, String key) {
        // removeKey takes the key before the tag, the reverse of this method's parameters.
        removeKey(key, tag);
        ServiceFactory.getSessionStore().removeString(tag, key);
    }

    /**
     * Fetched on each lookup, not kept in a field, so each call goes to whatever store
     * ServiceFactory returns at that time.
     */
    private static CommunityMemoriesSharedPrefUtils2 comments() {
        return ServiceFactory.getSessionStore();
    }

    public String getLatestComment(String tag, String key, String value) {
        return comments().getLatestComment(tag, key, value);
    }

    public String getLatestCommentBy(String tag, String key, String value) {
        return comments().getLatestCommentGivenBy(tag, key, value);
    }

    public String getLatestCommentByUid(String tag, String key, String value) {
        return comments().getLatestCommentUid(tag, key, value);
    }

    public String getLatestCommentDescription(String tag, String key, String value) {
        return comments().getLatestCommentDescription(tag, key, value);
    }

    public String getLatestCommentType(String tag, String key, String value) {
        return comments().getLatestCommentType(tag, key, value);
    }

    public String getLatestCommentImageUrl(String tag, String key, String value) {
        return comments().getLatestCommentImageUrl(tag, key, value);
    }

    /**
     * Unlike the other lookups this returns an int, passed through as the session store gives it.
     */
    public int getLatestCommentSticker(String tag, String key, String value) {
        return comments().getLatestCommentSticker(tag, key, value);
    }
}
