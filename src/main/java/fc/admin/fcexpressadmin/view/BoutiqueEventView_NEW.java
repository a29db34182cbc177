/*
 * Holds fields for a boutique view and a constructor that keeps the context. setBoutiqueLoaded is
 * its only method and only stores its flag. No code in this class reads any of the fields.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class BoutiqueEventView_NEW extends LinearLayout {

    private final String requestTimeKey = "BOUTIQUE_REQ_TIME_KEY";
    private final String responseKeyPrefix = "BOUTIQUE_RESPONSE_KEY_";
    private Context context;
    private ArrayList events = new ArrayList();
    private int page = 1;
    private boolean boutiqueLoaded = false;
    private String moid = "";
    private boolean isVisibleBoutique = false;
    private long lastRequestTime = 0;

    private int selectedIndex = 0;
    private int visibleCount = 0;
    private String startsOnPrefix = "Boutique Starts on ";
    private int pendingIndex = -1;

    boolean boutiqueClicked = false;

    public BoutiqueEventView_NEW(Context context) {
        super(context);
        this.context = context;
    }

    public void setBoutiqueLoaded(boolean boutiqueLoaded) {
        this.boutiqueLoaded = boutiqueLoaded;
    }
}
