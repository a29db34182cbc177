package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.widget.PopupWindow;

/** The toolbar's drop-down menu of a screen; it knows the screen's name for the choices it tracks. */
public class HeaderMenu extends PopupWindow {

    private String screenName = "";

    public HeaderMenu(Context context) {
        super(context);
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }
}
