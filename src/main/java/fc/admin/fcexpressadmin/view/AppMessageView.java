/*
 * A bare TextView whose constructor only passes the context on, so its text and look are set by
 * whoever uses it.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.widget.TextView;

import callbacks.ActivityCallbacks;

/** A list screen's in-page message line. */
public class AppMessageView extends TextView {

    public AppMessageView(Context context, ActivityCallbacks callbacks) {
        super(context);
    }
}
