package presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import adapters.FilterOptionAdapter;
import adapters.FilterTitleAdapter;
import app.config4.AppConstants;
import fc.admin.fcexpressadmin.R;
import filters.FilterChangeListener;
import filters.FilterGroup;
import filters.FilterListener;
import location.LocationHelper;
import tracking.EventTracker;

/**
 * The filter screen's presenter (FilterMainActivity): shows the groups of the filters it is handed
 * (AppConstants.FILTERS_EXTRA, a listing's filter response, as a listing hands its filter screen)
 * and the options of the open group. An option checked or unchecked reaches the screen's
 * FilterListener, which hands it back (addFilter, removeFilter). Back returns the picked ids of
 * each group, comma separated under the group's type, in the "APPLY_FILTER_DATA" bundle (result
 * 1991); with no filters to show, the refresh button asks the screen to retry.
 */
public class FilterPresenter {

    private Activity activity;
    private FilterChangeListener changeListener;
    private final LinkedHashMap<String, ArrayList<String>> picks = new LinkedHashMap<>();
    private FilterTitleAdapter titleAdapter;
    private FilterOptionAdapter optionAdapter;

    public FilterPresenter(Activity activity, Bundle extras, FilterListener filterListener, FilterChangeListener changeListener) {
        this.activity = activity;
        this.changeListener = changeListener;
        JSONObject filters = null;
        try {
            filters = new JSONObject(extras.getString(AppConstants.FILTERS_EXTRA));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.findViewById(R.id.buttonRefresh).setOnClickListener(v -> changeListener.onRetry());
        if (filters == null) {
            activity.findViewById(R.id.layoutPlaceholder).setVisibility(View.VISIBLE);
            return;
        }
        RecyclerView options = activity.findViewById(R.id.rvFilter);
        options.setLayoutManager(new LinearLayoutManager(activity));
        LocationHelper.getInstance().loadFilters(filters, false, () -> {
            activity.findViewById(R.id.llFilters).setVisibility(View.VISIBLE);
            titleAdapter = new FilterTitleAdapter(activity, EventTracker.getInstance().getFilterGroups());
            ListView titles = activity.findViewById(R.id.lvFilterTitle);
            titles.setAdapter(titleAdapter);
            titles.setOnItemClickListener((parent, view, position, id) -> showGroup(position));
            optionAdapter = new FilterOptionAdapter(activity, new ArrayList());
            options.setAdapter(optionAdapter);
            showGroup(0);
        });
        activity.findViewById(R.id.ivBackArrow).setOnClickListener(v -> handleBack());
        activity.findViewById(R.id.btnApply).setOnClickListener(v -> handleBack());
        activity.findViewById(R.id.btnCancle).setOnClickListener(v -> activity.finish());
    }

    private void showGroup(int position) {
        ArrayList<FilterGroup> groups = EventTracker.getInstance().getFilterGroups();
        if (position < groups.size()) {
            titleAdapter.setSelectedPosition(position);
            titleAdapter.notifyDataSetChanged();
            optionAdapter.setItems(groups.get(position).getOptions());
        }
    }

    /** An option of group key was picked. */
    public void addFilter(String key, String id, boolean selected) {
        ArrayList<String> ids = picks.get(key);
        if (ids == null) {
            picks.put(key, ids = new ArrayList<>());
        }
        if (!ids.contains(id)) {
            ids.add(id);
        }
        changed();
    }

    public void removeFilter(String key, String id, boolean selected) {
        if (picks.containsKey(key)) {
            picks.get(key).remove(id);
        }
        changed();
    }

    private void changed() {
        titleAdapter.notifyDataSetChanged();
        changeListener.onRefresh();
    }

    /** Leaves the screen with the picks. */
    public void handleBack() {
        Bundle picked = new Bundle();
        for (String key : picks.keySet()) {
            picked.putString(key, TextUtils.join(",", picks.get(key)));
        }
        activity.setResult(1991, new Intent().putExtra("APPLY_FILTER_DATA", picked));
        activity.finish();
    }

    /** The screen stopped: the presenter lets it go. */
    public void release() {
        activity = null;
        changeListener = null;
    }
}
