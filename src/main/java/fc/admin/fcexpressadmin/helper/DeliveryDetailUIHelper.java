/*
 * Holds a shared, mutable defaultText string, a click handler whose onClick ignores every click,
 * and the five EGuideClicked constants.
 */
package fc.admin.fcexpressadmin.helper;

import android.view.View;

public class DeliveryDetailUIHelper implements View.OnClickListener {
    public static String defaultText = "";

    @Override
    public void onClick(View view) {

    }

    public enum EGuideClicked {
        OFFERS,
        WARRANTY,
        COD,
        RETURNPOLICY,
        LC
    }
}
