/*
 * Inflates the ad banner layout straight into this LinearLayout when constructed; it has no other
 * behaviour.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.R;

public class DFPView extends LinearLayout {
    private Context context;
    private View adView;

    public DFPView(Context context) {
        super(context);
        this.context = context;
        inflateAd();
    }

    private void inflateAd() {
        adView = LayoutInflater.from(context).inflate(R.layout.dfp_ad_banner, this);
    }


}
