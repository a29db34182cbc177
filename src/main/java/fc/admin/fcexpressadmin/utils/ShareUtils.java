package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import eltalia.commonlibrary.network.model.InviteContentModel;

/** Invites the user's Facebook friends: the invitation's link with its title and description, through Facebook's share dialog. */
public class ShareUtils {

    public static void sendFacebookInvite(Activity activity, InviteContentModel content) {
        new ShareDialog(activity).show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(content.getContentUrl()))
                .setQuote(content.getContentTitle() + "\n" + content.getContentDescription()).build());
    }
}
