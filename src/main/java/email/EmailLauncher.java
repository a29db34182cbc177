/*
 * Builds a mailto intent for the page's email address and starts it through a chooser. It adds a
 * new-task flag when the context is not an Activity.
 */
package email;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import eltalia.commonlibrary.network.model.PageTypeModel2;

/**
 * Opens the user's mail app on a new message to the email address the page names.
 */
public class EmailLauncher {
    private final Context context;
    private final PageTypeModel2 pageTypeModel;

    public EmailLauncher(Context context, PageTypeModel2 pageTypeModel) {
        this.context = context;
        this.pageTypeModel = pageTypeModel;
    }

    public void launch() {
        // ACTION_SENDTO with a mailto URI is offered only to apps that handle mailto. fromParts
        // encodes the address as the scheme-specific part.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", pageTypeModel.getEmail(), null));
        Intent chooser = Intent.createChooser(intent, "Send mail");
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK makes
        // Android throw an AndroidRuntimeException.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
