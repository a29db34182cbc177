package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import fc.admin.fcexpressadmin.R;

/** The line above a listing telling what it shows (a boutique, a brand). */
public class ListingHeader {

    private final Activity activity;

    public ListingHeader(Activity activity) {
        this.activity = activity;
    }

    public void setInfoText(String text) {
        TextView info = activity.findViewById(R.id.tvListingInfo);
        if (info != null) {
            info.setText(text);
            info.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
