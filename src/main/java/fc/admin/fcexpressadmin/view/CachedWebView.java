/*
 * A LinearLayout that only keeps the context it was built with and adds no child views.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.widget.LinearLayout;

public class CachedWebView extends LinearLayout {

    private Context context;

    public CachedWebView(Context context) {
        super(context);
        this.context = context;
    }


}
