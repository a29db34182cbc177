package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.widget.TextView;

import callbacks.ActivityCallbacks;

/** A list screen's in-page message line, whose events the screen hears. */
public class AppMessageView extends TextView {

    private final ActivityCallbacks callbacks;

    public AppMessageView(Context context, ActivityCallbacks callbacks) {
        super(context);
        this.callbacks = callbacks;
    }
}
