/*
 * A LinearLayout subclass with no behavior of its own; its three constructors pass context,
 * attributes and default style straight to LinearLayout so it can be built from code or XML.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomRadioButton extends LinearLayout {

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet as) {
        super(context, as);
    }

    public CustomRadioButton(Context context, AttributeSet as, int defStyle) {
        super(context, as, defStyle);
    }
}
