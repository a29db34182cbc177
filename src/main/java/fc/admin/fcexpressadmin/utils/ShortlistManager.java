/*
 * Shared, lazily created holder that ties a WishListStore to a PrefsStore. After init supplies a
 * context, it can clear the stored wishlist, or save the wishlist's current size as the shortlist
 * count and broadcast a shortlist intent.
 */
package fc.admin.fcexpressadmin.utils;

import android.content.Context;
import android.content.Intent;

public class ShortlistManager {


    private Context context;

    private WishListStore wishList;
    private eltalia.commonlibrary.app.utils.PrefsStore userProfile;


    private static ShortlistManager instance = null;

    public static ShortlistManager getInstance() {
        if (instance == null) instance = new ShortlistManager();
        return instance;
    }


    public void clearWishList() {
        if (wishList != null)
            wishList.saveRawData("");
    }

    public void init(Context context) {
        this.context = context;
        wishList = new WishListStore(context);
        userProfile = new eltalia.commonlibrary.app.utils.PrefsStore(this.context);

    }

    /**
     * Needs init first, since wishList and userProfile are only set there; the count is stored as
     * a decimal string.
     */
    public void updateShortlistCount() {
        userProfile.setShortlistProductCount("" + wishList.getItems()
                .size());
        Intent in = new Intent("fc.admin.fcexpressadmin.shortlistIntent");
        broadcast.BroadcastSender.getInstance(this.context).sendBroadcast(in);
    }

    String pendingSearch = "";
    String pendingQuery = "";
    String pendingTag = "";
    String pendingSource = "";


}
