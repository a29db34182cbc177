package fc.admin.fcexpressadmin;

import android.content.Context;
import android.widget.LinearLayout;

public class CatLandingCustomView extends LinearLayout {


    /**
     * Subclasses only. The Context is handed on to LinearLayout.
     */
    protected CatLandingCustomView(Context context) {
        super(context);
    }


}
