/*
 * Declares a LinearLayout subclass that adds no views or behaviour of its own.
 */
package fc.admin.fcexpressadmin.view;

import android.widget.LinearLayout;

public class OnSaleView extends LinearLayout {

    protected OnSaleView() {
        super(null);
    }
}
