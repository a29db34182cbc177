/*
 * Base class for a boutique tab. The section it shows is stored in the fragment's arguments under
 * "section", and getTitle maps that section to the tab's label. onCreateView builds a FrameLayout
 * holding a ListView with a padded TextView as its empty view. Subclasses call load to fetch JSON
 * and override onLoaded to fill the list. canScrollVertically lets an outer scrolling container
 * ask whether this tab's list can still move.
 */
package mm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.logging2.RequestHandler2;
import app.shop.category.BoutiqueSection;

/**
 * A tab of the boutique screen: a list under a title taken from its section, with a text shown
 * while the list is empty. The outer scroll asks it whether the list can still scroll.
 */
public abstract class TabFragment extends Fragment {

    protected ListView list;
    protected TextView emptyText;

    /**
     * Returns null when no arguments are set, i.e. when setSection was never called.
     */
    protected BoutiqueSection getSection() {
        Bundle args = getArguments();
        return args == null ? null : (BoutiqueSection) args.getSerializable("section");
    }

    /**
     * Replaces any earlier arguments. Call it before the fragment is attached, since
     * Fragment.setArguments throws once the fragment's state has been saved.
     */
    protected void setSection(BoutiqueSection section) {
        Bundle args = new Bundle();
        args.putSerializable("section", section);
        setArguments(args);
    }

    public CharSequence getTitle() {
        BoutiqueSection section = getSection();
        if (section == null) {
            return "";
        }
        // Any section not listed here falls to the default label "Upcoming".
        switch (section) {
            case TODAYS_BOUTIQUE: return "New Today";
            case BEST_SELLERS: return "Best Sellers";
            case LAST_DAY: return "Last Day";
            case PREMIUM: return "Premium Brands";
            case SHOP_BY_CAT: return "Shop By Category";
            case SHOP_BY_AGE: return "Shop By Age";
            default: return "Upcoming";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        list = new ListView(inflater.getContext());
        emptyText = new TextView(inflater.getContext());
        emptyText.setPadding(48, 48, 48, 48);
        root.addView(list);
        root.addView(emptyText);
        // The list hides itself and shows emptyText whenever its adapter is unset or empty; no
        // text is set on emptyText here.
        list.setEmptyView(emptyText);
        return root;
    }

    public boolean canScrollVertically(int direction) {
        // Returns false before onCreateView has run, so an outer scroll is not held back by a tab
        // that has no view yet.
        return list != null && list.canScrollVertically(direction);
    }

    /** GETs url under tag and hands the answer (or null on failure) to onLoaded, on the main thread. */
    protected void load(String url, String tag) {
        RequestHandler2.getInstance().sendJsonRequest(0, url, null, new RequestCallback() {
            @Override
            public void onRequestSuccess(Object object) {
                // The answer can arrive after the fragment was removed; isAdded skips onLoaded in
                // that case, so subclasses do not touch a detached fragment.
                if (isAdded()) {
                    onLoaded((JSONObject) object);
                }
            }

            @Override
            public void onRequestErrorCode(String errorMessage, int errorCode) {
                if (isAdded()) {
                    // Failures reach onLoaded as null, so an override has to handle a null
                    // response.
                    onLoaded(null);
                }
            }
        }, null, null, tag);
    }

    /**
     * Does nothing by default; subclasses that call load override it.
     */
    protected void onLoaded(JSONObject response) {
    }
}
