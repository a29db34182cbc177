/*
 * Receiver whose onReceive does nothing, so any intent delivered to it is ignored.
 */
package fc.admin.fcexpressadmin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FcAppBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
