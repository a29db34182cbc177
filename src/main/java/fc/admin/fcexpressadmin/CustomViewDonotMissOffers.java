/*
 * Bare LinearLayout subclass whose only constructor is protected and passes a null Context.
 */
package fc.admin.fcexpressadmin;

import android.widget.LinearLayout;

public class CustomViewDonotMissOffers extends LinearLayout {


    protected CustomViewDonotMissOffers() {
        super(null);
    }

}
