package fc.admin.fcexpressadmin;

import android.widget.LinearLayout;

public class CatLandingCustomView extends LinearLayout {


    /**
     * Subclasses only. Null is handed to LinearLayout as the Context.
     */
    protected CatLandingCustomView() {
        super(null);
    }


}
