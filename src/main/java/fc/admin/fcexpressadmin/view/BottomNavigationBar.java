package fc.admin.fcexpressadmin.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import fc.admin.fcexpressadmin.R;

/** The bottom navigation of a screen (its layoutBottomNavigation): marks the tab of the section shown. */
public class BottomNavigationBar {

    private final Activity activity;

    public BottomNavigationBar(Activity activity) {
        this.activity = activity;
    }

    /** Selects the tab whose tag is tab; the others are unselected. */
    public void setSelectedTab(String tab) {
        View bar = activity.findViewById(R.id.layoutBottomNavigation);
        if (bar instanceof ViewGroup) {
            ViewGroup tabs = (ViewGroup) bar;
            for (int i = 0; i < tabs.getChildCount(); i++) {
                tabs.getChildAt(i).setSelected(tab.equals(tabs.getChildAt(i).getTag()));
            }
        }
    }
}
