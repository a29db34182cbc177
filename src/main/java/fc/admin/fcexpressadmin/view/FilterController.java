/*
 * Shows one filter group's options as check boxes in a bottom sheet and reports each change,
 * clear, apply, more-filters request and cancel to ActivityCallbacks. Groups are looked up by type
 * in the list EventTracker shares, and the options are changed in place as boxes are checked. The
 * pending map keeps each touched option's state from before its first change, so discardChanges
 * can restore it on cancel or reset, while applyChanges only forgets it. showFilter dismisses any
 * panel still showing before it builds a new one.
 */
package fc.admin.fcexpressadmin.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Arrays;

import eltalia.commonlibrary.network.model.PageTypeModel2;
import filters.FilterGroup;
import filters.FilterOption;
import tracking.EventTracker;
import x9.ActivityCallbacks;
import yc.PageOrigin;

/**
 * The quick filter panel of the boutique screens: a bottom sheet with the options of one filter
 * group (age, shop for...) as check boxes, Clear, Apply and More Filters. Checks stay pending
 * until applied; the panel can put them back as they were.
 */
public class FilterController {

    private final Activity activity;
    private final ActivityCallbacks callbacks;
    private final PageOrigin origin;
    private final String analyticsLabel;
    private boolean tabMode;
    private BottomSheetDialog dialog;
    private String catId = "", subCatId = "";
    /** The selected state of each option touched since the panel opened, as it was before. */
    private final HashMap<FilterOption, Boolean> pending = new HashMap<>();

    public FilterController(Activity activity, ActivityCallbacks callbacks, boolean tabMode, View filterBar, PageOrigin origin,
                            PageTypeModel2 model, int screenType, String analyticsLabel) {
        this.activity = activity;
        this.callbacks = callbacks;
        this.tabMode = tabMode;
        this.origin = origin;
        this.analyticsLabel = analyticsLabel;
    }

    public void setTabMode(boolean tabMode) {
        this.tabMode = tabMode;
    }

    public void setCategory(String catId, String subCatId) {
        this.catId = catId;
        this.subCatId = subCatId;
    }

    /**
     * Linear search of EventTracker's filterGroups by type, ignoring case, so "age" finds a group
     * typed "Age"; returns null when none matches.
     */
    private FilterGroup group(String type) {
        for (Object group : EventTracker.getInstance().filterGroups) {
            if (((FilterGroup) group).getType().equalsIgnoreCase(type)) {
                return (FilterGroup) group;
            }
        }
        return null;
    }

    /** Opens the panel on the group of this type, headed by title. */
    public void showFilter(final String type, String title) {
        // Closing the old panel fires onFilterPanelHidden but keeps its pending states.
        hidePanel();
        FilterGroup group = group(type);
        // An unknown type opens nothing and fires no callback.
        if (group == null) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        TextView heading = new TextView(activity);
        heading.setText(title);
        heading.setTypeface(null, Typeface.BOLD);
        content.addView(heading);
        LinearLayout options = new LinearLayout(activity);
        options.setOrientation(LinearLayout.VERTICAL);
        for (Object item : group.getOptions()) {
            final FilterOption option = (FilterOption) item;
            CheckBox box = new CheckBox(activity);
            box.setText(option.getName());
            box.setChecked(option.isSelected());
            box.setEnabled(option.isEnabled());
            box.setOnCheckedChangeListener((button, checked) -> {
                // Only the state from before the first change is saved, so checking a box and
                // unchecking it again leaves the option equal to its saved state and
                // hasPendingChanges false.
                if (!pending.containsKey(option)) {
                    pending.put(option, option.isSelected());
                }
                option.setSelected(checked);
                // The tracked value is the opposite of the new state: checking an option sends
                // "false", unchecking sends "true".
                callbacks.onFilterTracked(type, option.getId(), String.valueOf(!checked));
                callbacks.onFilterChanged();
            });
            options.addView(box);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(options);
        content.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(button("Clear", v -> {
            for (Object item : group.getOptions()) {
                FilterOption option = (FilterOption) item;
                // Every option's prior state is saved before it is unchecked, but applyChanges
                // right after forgets them, so a later discardChanges can't bring the cleared
                // checks back.
                if (!pending.containsKey(option)) {
                    pending.put(option, option.isSelected());
                }
                option.setSelected(false);
            }
            applyChanges();
            callbacks.onClearFilters();
            hidePanel();
        }));
        buttons.addView(button("More Filters", v -> callbacks.onSubFilterRequested(type)));
        buttons.addView(button("Apply", v -> {
            // On the boutique landing origin, Apply only calls onCheckFilters and keeps the saved
            // states, so a later reset can still restore them; on other origins the changes are
            // made final first.
            if (origin == PageOrigin.BOUTIQUE_LANDING) {
                callbacks.onCheckFilters();
            } else {
                applyChanges();
                callbacks.onApplyFilter();
            }
            // The snack bar message is the panel title with " applied" added, e.g. "Age applied".
            callbacks.showSnackBar(title + " applied", false, analyticsLabel);
            hidePanel();
        }));
        content.addView(buttons);
        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(content);
        // Cancel (back press or a tap outside) puts the pending checks back; the buttons close the
        // panel with dismiss, which doesn't run this listener.
        dialog.setOnCancelListener(d -> {
            discardChanges();
            callbacks.onFilterDismissed();
        });
        dialog.show();
        callbacks.onFilterOpened();
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setPadding(24, 24, 24, 24);
        button.setOnClickListener(listener);
        return button;
    }

    public void selectFilter(String type, String title) {
        showFilter(type, title);
    }

    public boolean isPanelShown() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isShowing() {
        return isPanelShown();
    }

    /** True while checks made on the panel are neither applied nor put back. */
    public boolean hasPendingChanges() {
        // Compares each touched option's current state with its saved one; with nothing saved the
        // answer is false.
        for (FilterOption option : pending.keySet()) {
            if (option.isSelected() != pending.get(option)) {
                return true;
            }
        }
        return false;
    }

    public boolean isOpen() {
        return hasPendingChanges();
    }

    public void applyChanges() {
        // Makes the current checks final by forgetting the saved states; the options themselves
        // are not touched.
        pending.clear();
    }

    public void discardChanges() {
        // Restores each saved state before the map is emptied, so repeated calls change nothing
        // more.
        for (FilterOption option : pending.keySet()) {
            option.setSelected(pending.get(option));
        }
        pending.clear();
    }

    /** Marks the age and shop-for options named in the comma lists; with show, opens the age panel. */
    public void applyFilters(String ages, String genders, boolean show) {
        // A missing group or a null list leaves that group untouched; these changes don't go
        // through pending.
        select(group("Age"), ages);
        select(group("ShopFor"), genders);
        if (show) {
            showFilter("Age", "Age");
        }
    }

    private static void select(FilterGroup group, String ids) {
        if (group == null || ids == null) {
            return;
        }
        // Each comma item must equal an option id, ignoring case; e.g. "0-6m,1y" selects ids 0-6M
        // and 1Y and unchecks every other option of the group. Spaces around the commas are kept,
        // so " 1y" does not match.
        List<String> selected = Arrays.asList(ids.toLowerCase().split(","));
        for (Object item : group.getOptions()) {
            FilterOption option = (FilterOption) item;
            option.setSelected(selected.contains(option.getId().toLowerCase()));
        }
    }

    public void hidePanel() {
        // onFilterPanelHidden fires only when a dialog was actually showing.
        if (isPanelShown()) {
            dialog.dismiss();
            callbacks.onFilterPanelHidden();
        }
    }

    public void dismiss() {
        hidePanel();
    }

    public void collapse() {
        hidePanel();
    }

    /** Puts back pending checks and closes the panel. */
    public void reset() {
        // The checks are restored before the panel closes, so the hide callback sees them as they
        // were.
        discardChanges();
        hidePanel();
    }

    public void release() {
        reset();
        dialog = null;
    }
}
