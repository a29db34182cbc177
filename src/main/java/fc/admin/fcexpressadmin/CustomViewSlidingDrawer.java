/*
 * LinearLayout subclass with a static instance field that the static setter clears; its protected
 * constructor passes a null Context.
 */
package fc.admin.fcexpressadmin;

import android.widget.LinearLayout;

public class CustomViewSlidingDrawer extends LinearLayout {

    private static CustomViewSlidingDrawer instance=null;

    public static void setCustomViewSlidingDrawerToNull() {
        instance = null;
    }


    protected CustomViewSlidingDrawer() {
        super(null);
    }

}
