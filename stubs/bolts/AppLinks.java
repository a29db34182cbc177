// Stand-in for Bolts' AppLinks: reads the target URL that an app link intent carries.
package bolts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class AppLinks {
    private AppLinks() {
    }

    public static Uri getTargetUrlFromInboundIntent(Context context, Intent intent) {
        Bundle appLinkData = intent.getBundleExtra("al_applink_data");
        String target = appLinkData == null ? null : appLinkData.getString("target_url");
        return target == null ? null : Uri.parse(target);
    }
}
