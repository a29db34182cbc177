/*
 * Stores wishlist product ids as one comma-separated string in UserProfileManager, newest first.
 * Every operation re-reads that string, parses it into a LinkedList, changes it and joins it back,
 * so no list is kept in memory between calls.
 */
package fc.admin.fcexpressadmin.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import app.config4.AppConfig;
import app.config4.UserProfileManager;

public class WishListStore {
    private UserProfileManager prefs;

    public WishListStore(Context ctx) {
        this.prefs = UserProfileManager.getInstance(ctx);
    }

    /**
     * Empties the queue while joining: ["a","b"] gives "a,b", and an empty queue gives "".
     */
    private String joinQueue(Queue queue) {
        int size = queue.size();
        String str = "";
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                str = str + ((String) queue.remove());
            } else {
                str = str + ((String) queue.remove()) + ",";
            }
        }
        return str;
    }

    private LinkedList parseList(String str) {
        String[] split = str.split(",");
        LinkedList arrayDeque = new LinkedList();
        for (int i = 0; i < split.length; i++) {
            // Empty pieces from split are skipped, so "" parses to an empty list.
            if (!split[i].equals("")) {
                arrayDeque.add(split[i]);
            }
        }
        return arrayDeque;
    }

    public void addItem(String str) {
        LinkedList parseList = parseList(this.prefs.getWishlist());
        if (parseList.isEmpty()) {
            parseList.addFirst(str);
        } else if (parseList.size() >= AppConfig.getInstance().getMaxShortlistCount()) {
            parseList.removeLast();
            parseList.addFirst(str);
        } else {
            parseList.addFirst(str);
        }
        this.prefs.setWishlist(joinQueue(parseList));
    }

    public boolean containsItem(String str) {
        return parseList(this.prefs.getWishlist()).contains(str);
    }

    public ArrayList getItems() {
        LinkedList parseList = parseList(this.prefs.getWishlist());
        ArrayList arrayList = new ArrayList();
        int size = parseList.size();
        for (int i = 0; i < size; i++) {
            // Taking from the head keeps the stored order, newest first.
            arrayList.add((String) parseList.remove());
        }
        return arrayList;
    }

    public String getRawData() {
        return this.prefs.getWishlist();
    }

    public void clearItems() {
        this.prefs.setWishlist("");
    }

    public void removeItem(String str) {
        LinkedList parseList = parseList(this.prefs.getWishlist());
        // containsItem reads the setting a second time; only the first occurrence of the id is
        // removed.
        if (containsItem(str)) {
            parseList.remove(str);
            String joinQueue = joinQueue(parseList);
            if (joinQueue.equals(",")) {
                joinQueue = "";
            }
            this.prefs.setWishlist(joinQueue);
        }
    }

    /** The same under the names the shortlist calls them by. */
    public String getWishListIds() {
        return getRawData();
    }

    public void add(String productId) {
        addItem(productId);
    }

    public void remove(String productId) {
        removeItem(productId);
    }

    public void clear() {
        clearItems();
    }

    public void saveRawData(String str) {
        this.prefs.setWishlist(str);
    }

    @Override
    public String toString() {
        return "WishList{profileData=" + this.prefs + '}';
    }
}
