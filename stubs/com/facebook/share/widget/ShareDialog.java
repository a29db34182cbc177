// Stand-in for the Facebook SDK's ShareDialog: hands the link and quote to the Facebook app through a plain send intent.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareLinkContent content) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage("com.facebook.katana")
                .putExtra(Intent.EXTRA_TEXT, content.getQuote() == null ? String.valueOf(content.getContentUrl())
                        : content.getQuote() + "\n" + content.getContentUrl());
        if (send.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(send);
        }
    }
}
