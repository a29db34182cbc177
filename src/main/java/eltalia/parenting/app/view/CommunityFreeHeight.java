/*
 * Holds a LinearLayout's context and the screen it was opened from, set through setFromScreen.
 */
package eltalia.parenting.app.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * View which is used to display communtiy layout for free height.
 */
public class CommunityFreeHeight extends LinearLayout {
    private final String logTag = "CommunityFreeHeight";
    private Context context;
    private ScreenOrigin fromScreen;
    private long lastTime = 0;


    public CommunityFreeHeight(Context context) {
        super(context);
        this.context = context;
    }


    public void setFromScreen(ScreenOrigin fromScreen) {
        this.fromScreen = fromScreen;
    }

    /**
     * Screens that a free-height block can record as its origin.
     */
    public enum ScreenOrigin {
        HOME_ACTIVITY, CAT_LANDING
    }

}
