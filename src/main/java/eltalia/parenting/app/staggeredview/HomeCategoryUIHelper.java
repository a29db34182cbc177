package eltalia.parenting.app.staggeredview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.analytics2.AnalyticsEvents2;
import app.config4.ServiceFactory;
import decoration.ItemSpacingDecoration;
import app.period.PeriodStatusHelper;
import app.resources2.DimenIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import duedate2.DueDateUserDetailsRequestHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.ConfigHomePageStagerredModel;
import eltalia.parenting.network.model.PeriodAndOvulation.PeriodOvulationStatus;
import eltalia.parenting.network.model.dueDate.DueObjectModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @class HomeCategoryUIHelper
 * @brief Custom view that renders a staggered grid of home page categories
 * with a read-more action and navigation to community destinations.
 */
public class HomeCategoryUIHelper extends LinearLayout implements HomeCategoryStaggeredAdapter.OnCategoryClickListener {

    /**
     * Also the namespace for the period values written to and read from the fallback store, so
     * renaming it changes which stored values are found.
     */
    private final String TAG = "HomeCategoryUIHelper";

    private Context context;
    private RecyclerView recyclerView;
    private TextView titleView;
    private ImageView readMoreButton;
    private String eventName;
    /**
     * Base column count. The layout manager gets one more than this, which is 3 by default, while
     * the spacing decoration receives this value as is.
     */
    private int spanCount = 2;
    private int itemMargin;
    private ArrayList configList;
    private ArrayList selectedConfigList;
    private boolean hideReadMoreAfterExpand = true;

    /**
     * Shared by reference with the spacing decoration and each adapter. refreshAdapter clears and
     * refills this same object rather than replacing it.
     */
    private ArrayList singleSpanPositions = new ArrayList();
    private ArrayList fullSpanPositions = new ArrayList();
    private HomeCategoryStaggeredAdapter adapter;
    private DueDateUserDetailsRequestHelper dueDateLoader;

    /**
     * @param context Host context that provides access to resources and navigation.
     * @brief Constructs the custom staggered view for home categories.
     */
    public HomeCategoryUIHelper(Context context) {
        super(context);
        this.context = context;
        // Must be set before initViews, which builds the spacing decoration from it.
        itemMargin = (int) context.getResources().getDimension(DimenIds.staggered_rv_comm_margin_item);
        fullSpanPositions.add(1);
        initViews();
    }

    /**
     * @param context Host context that provides access to resources and navigation.
     * @param attrs   Attribute set supplied by layout inflater.
     * @brief Constructs the custom staggered view while inflating attributes
     * from XML.
     */
    public HomeCategoryUIHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The XML-inflated variant reads staggered_rv_margin_item, not the comm margin used by the
        // single-argument constructor.
        itemMargin = (int) context.getResources().getDimension(DimenIds.staggered_rv_margin_item);
        fullSpanPositions.add(1);
        initViews();
    }

    /**
     * @brief Inflates layout, configures the staggered recycler view, and sets
     * up interaction listeners for the header controls.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout to it, so the lookups below find
        // children of this view.
        View layout = inflater.inflate(LayoutIds.community_cat_staggered, this);

        this.titleView = layout.findViewById(ViewIds.tv_staggered_title);
        this.readMoreButton = layout.findViewById(ViewIds.iv_staggered_readmore);

        recyclerView = layout.findViewById(ViewIds.favPlaces);
        // With the default spanCount of 2 this gives a three-column vertical grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount + 1, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Keeps the grid out of nested scrolling, leaving scrolling to an enclosing container.
        recyclerView.setNestedScrollingEnabled(false);

        // Receives the same list object that refreshAdapter later refills in place.
        ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(itemMargin, spanCount, singleSpanPositions);
        recyclerView.addItemDecoration(itemSpacingDecoration);

        readMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // eventName is split at the first '#'. "Home#More" gives category "Home" and
                // action "More". Without '#', the whole name is the category and the action stays
                // empty. Null or blank sends both empty.
                String category = "";
                String action = "";
                if (eventName != null && eventName.trim().length() > 0) {
                    if (eventName.contains("#")) {
                        category = eventName.substring(0, eventName.indexOf("#"));
                        action = eventName.substring(eventName.indexOf("#") + 1, eventName.length());
                    } else {
                        category = eventName;
                    }
                }
                AnalyticsUtils.trackHomepageAction(category, action);
                // Expanding shows every configuration and, unless the caller chose to keep
                // it, hides this button.
                refreshAdapter();
            }
        });
    }

    /**
     * Opens the due date flow. The host must be a BaseCommunityActivity. The indicator shown here
     * is dismissed in both callbacks. An analytics failure is only printed, so it never stops the
     * request.
     */
    private void loadDueDate() {
        try {
            AnalyticsEvents2.logDueDateCalculatorTab(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseCommunityActivity) context).showProgressIndicator();
        dueDateLoader = new DueDateUserDetailsRequestHelper(new DueDateUserDetailsRequestHelper.DueDateUserDetailsListener() {
            @Override
            public void onError(String errorMessage, int errorCode) {
                ((BaseCommunityActivity) context).dismissProgressIndicator();
                // A failed request opens the calculator entry screen instead of the detail screen.
                IntentUtils.startBabyDueDate(context, false, "");
            }

            @Override
            public void onSuccess(DueObjectModel dueObjectModel) {
                ((BaseCommunityActivity) context).dismissProgressIndicator();
                if (dueObjectModel != null) {
                    // A flag of "0" (trimmed, case ignored) opens the calculator entry screen. Any
                    // other flag opens the detail screen with the loaded model. A null model only
                    // dismisses the indicator and opens nothing.
                    if (dueObjectModel.getDueFlag().trim().equalsIgnoreCase("0")) {
                        IntentUtils.startBabyDueDate(context, false, "");
                    } else {
                        IntentUtils.startDueDateDetail(context, dueObjectModel, false, "", 0, "");
                    }
                }
            }
        });
        dueDateLoader.requestUserDetails();
    }

    /**
     * The host must be a CommunityLandingActivity. Unlike loadDueDate, the caller shows the
     * progress indicator before this runs, and both callbacks dismiss it.
     */
    private void loadPeriodOvulation() {
        AnalyticsEvents2.logPeriodOvulationTabUsed(context);
        PeriodStatusHelper helper = new PeriodStatusHelper(new PeriodStatusHelper.Listener() {
            @Override
            public void onError(int errorCode, String message) {
                ((CommunityLandingActivity) context).dismissProgressIndicator();

                // Errors open the calculator input screen with empty values.
                IntentUtils.startPeriodOvulationCalculator(context, false, "", "", "");
            }

            @Override
            public void onStatusLoaded(PeriodOvulationStatus status) {
                ((CommunityLandingActivity) context).dismissProgressIndicator();

                // The loaded status is written to the fallback store under TAG, then read back
                // with empty defaults. The calendar therefore receives the stored strings.
                ServiceFactory.getFallbackStore().putValue(TAG, "noDayslast", status.getNoDayslast());
                ServiceFactory.getFallbackStore().putValue(TAG, "avgnodays", status.getAvgnodays());
                ServiceFactory.getFallbackStore().putValue(TAG, "firstDayLastmenstrual", status.getFirstDayLastmenstrual());

                String durLastMenstrualStr = ServiceFactory.getFallbackStore().getValue(TAG, "firstDayLastmenstrual", "");
                String avgCycleLengthStr = ServiceFactory.getFallbackStore().getValue(TAG, "avgnodays", "");
                String durlastperiodStr = ServiceFactory.getFallbackStore().getValue(TAG, "noDayslast", "");

                IntentUtils.startPeriodOvulationCalendar(context, durLastMenstrualStr, avgCycleLengthStr, durlastperiodStr, false, false, "");
            }
        });

        helper.fetchStatus();
    }

    /**
     * @param model Navigation target chosen by the user.
     */
    @Override
    public void onCategorySelected(PageTypeModel2 model) {
        // Page type values are matched ignoring case. Tab entries switch inside the landing
        // activity, and any unknown value falls through to the generic redirect.
        String pagetypevalue = model.getPageTypeValue();
        if (pagetypevalue.equalsIgnoreCase("comunityvaccinationtracker")) {
            if (CommunityLandingActivity.pageTypeModel != null) {
                // For the vaccination tracker, the shared page type model and the tab extra are
                // reset before the tab switch.
                CommunityLandingActivity.pageTypeModel.setPageTypeValue("comunityvaccinationtracker");
            }
            CommunityLandingActivity.tabExtraValue = "";
            ((CommunityLandingActivity) context).switchToTab(BaseCommunityActivity.configTabsArray.indexOf("vaccination"));
        } else if (pagetypevalue.equalsIgnoreCase("communityfeedlanding")) {
            ((CommunityLandingActivity) context).switchToTab(BaseCommunityActivity.configTabsArray.indexOf("feed"));
        } else if (pagetypevalue.equalsIgnoreCase("communitydiscussionlanding")) {
            ((CommunityLandingActivity) context).switchToTab(BaseCommunityActivity.configTabsArray.indexOf("discussions"));
        } else if (pagetypevalue.equalsIgnoreCase("communityparentingqueries")) {
            ((CommunityLandingActivity) context).switchToTab(BaseCommunityActivity.configTabsArray.indexOf("qna"));
        } else if (pagetypevalue.equalsIgnoreCase("communitymemorieslanding")) {
            ((CommunityLandingActivity) context).switchToTab(BaseCommunityActivity.configTabsArray.indexOf("memories"));
        } else if (pagetypevalue.equalsIgnoreCase("communityduedate")) {
            loadDueDate();
        } else if (pagetypevalue.equalsIgnoreCase("communityperiodandovulation")) {
            ((CommunityLandingActivity) context).showProgressIndicator();
            loadPeriodOvulation();
        } else {
            ActivityRedirectionUtils.redirectToPage(context, model, "", "");
        }
    }

    /**
     * @brief Hides the read-more icon unless the caller chose to keep it, and
     * rebuilds the adapter with the full configuration list.
     */
    public void refreshAdapter() {
        // Requires setConfigList to have run, since configList is unset until then.
        if (hideReadMoreAfterExpand) {
            readMoreButton.setVisibility(GONE);
        }
        // Refills the shared list in place with the indexes in the full configList whose span is
        // "single", ignoring case.
        singleSpanPositions.clear();
        for (int i = 0; i < configList.size(); i++) {
            if (((ConfigHomePageStagerredModel) configList.get(i)).getSpan().equalsIgnoreCase("single")) {
                singleSpanPositions.add(i);
            }
        }
        adapter = new HomeCategoryStaggeredAdapter(context, this, configList, singleSpanPositions);
        recyclerView.setAdapter(adapter);
    }

    /**
     * @param model Full list of configurations.
     * @param ids   Comma separated indexes of the default configurations. The
     *              read-more icon is hidden when this is empty or lists as many
     *              entries as there are configurations.
     * @brief Stores the configuration list, collects the listed configurations
     * and their single-span positions, and attaches a new adapter.
     */
    public void setConfigList(ArrayList<ConfigHomePageStagerredModel> model, String ids) {
        configList = model;
        selectedConfigList = new ArrayList();
        // ids such as "0,2" become ["0","2"]. An empty string splits to a single empty entry.
        String idsArr[] = ids.split(",");
        ArrayList idList = new ArrayList(Arrays.asList(idsArr));
        // Read-more is hidden when no ids are given or the id count equals the list size.
        if (model != null && (ids.trim().length() == 0 || idList.size() == model.size())) {
            readMoreButton.setVisibility(GONE);
        }
        for (int i = 0; i < configList.size(); i++) {
            // Indexes match only as exact strings, so an entry with spaces such as " 1" selects
            // nothing.
            if (idList.contains("" + i)) {
                selectedConfigList.add(configList.get(i));
            }
        }
        singleSpanPositions.clear();
        for (int i = 0; i < selectedConfigList.size(); i++) {
            if (((ConfigHomePageStagerredModel) selectedConfigList.get(i)).getSpan().equalsIgnoreCase("single")) {
                // Positions added here are indexes into selectedConfigList. The shared list is
                // cleared and refilled in place.
                singleSpanPositions.add(i);
            }
        }
        adapter = new HomeCategoryStaggeredAdapter(context, this, selectedConfigList, singleSpanPositions);
        recyclerView.setAdapter(adapter);
    }

    /**
     * @param enable Value stored as the hide-read-more-after-expand flag.
     * @brief Stores whether the read-more button should be hidden after expansion.
     */
    public void setHideReadMoreAfterExpand(boolean enable) {
        this.hideReadMoreAfterExpand = enable;
    }

    /**
     * @param title Display text applied to the staggered section header.
     * @brief Updates the header title shown above the staggered grid.
     */
    public void setStaggeredTitle(String title) {
        titleView.setText(title);
    }
}
