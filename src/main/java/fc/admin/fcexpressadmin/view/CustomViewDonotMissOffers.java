/*
 * A LinearLayout subclass with only a protected constructor passing a null context.
 */
package fc.admin.fcexpressadmin.view;

import android.widget.LinearLayout;

public class CustomViewDonotMissOffers extends LinearLayout {
    protected CustomViewDonotMissOffers() {
        super(null);
    }
}
