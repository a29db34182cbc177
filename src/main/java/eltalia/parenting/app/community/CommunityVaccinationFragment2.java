/*
 * Shows per-child vaccination summaries, or pregnancy articles, in a swipe-to-refresh list inside
 * a community host activity. The load chain runs from loadChildData, which fetches user details,
 * into one of two branches. If the only child is expected, or the user is trying to conceive with
 * no children, it builds a placeholder row and appends articles. Otherwise fetchUserActionCount
 * gets child age descriptions and then asks the presenter for summaries, which arrive in
 * onSummaryLoaded. Row actions come back through the adapter's ItemActionListener callbacks. The
 * host activity is cast to CommunityParentingTabMenusLandingActivity and BaseCommunityActivity, so
 * it must be both.
 */
package eltalia.parenting.app.community;

import app.AppManager;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.blog.request.BlogLikeUnlikeRequestHelper;
import app.config4.ReminderFilter;
import app.config4.UserProfileManager;
import app.growthchart.OnItemClickListener;
import app.growthchart.VaccinationAdapter2;
import app.parser2.UserDetailsParser2;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import app.community.expert.UserActionCountRequestHelper;
import app.vaccination.ArticleHelper;
import app.vaccination.VaccinationDataPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.ChildAgeDescriptionModel;
import eltalia.parenting.network.model.CommunityListTypeModel;
import eltalia.parenting.network.model.UserActionCountModel;
import eltalia.parenting.network.model.vaccination.ArticleModel;
import eltalia.parenting.network.model.vaccination.VaccinationSummaryModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import model.ShareModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its fields are shared between network callbacks and row handlers: summaryList is the list the
 * adapter shows, and row handlers index it by adapter position.
 */
public class CommunityVaccinationFragment2 extends Fragment implements VaccinationAdapter2.ItemActionListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private CircularProgressBar progressBar;

    public VaccinationAdapter2 adapter;

    /**
     * Replaced by each load; onShare, onArticleClick and onLikeClick read it by position, so it
     * must match what the adapter currently holds.
     */
    private ArrayList summaryList;

    private Activity hostActivity;

    public UserDetailsModel2 userDetails;
    /**
     * Child details from the latest user-details fetch, used to attach child models to summaries
     * by child id; null until loadChildData succeeds and again after onDestroyView.
     */
    private ArrayList childDetailsList;
    /**
     * Age descriptions from the user action count response; an error response leaves the previous
     * list in place.
     */
    private ArrayList childAgeDescriptionList;

    private VaccinationDataPresenter presenter;
    private final String analyticsScreen = "CommunityVaccinationFragmentWithLogin";

    /**
     * Target row for a pending scroll; only used when scrollPending is set through
     * scrollToPositionOnLoad.
     */
    public int scrollPosition = 0;
    private boolean hasExpectedChild;
    /**
     * Filter handed to the presenter on each summary request; read from the arguments in
     * onCreateView, with SHOW_ALL when there are no arguments.
     */
    private ReminderFilter doseFilterType;

    String[] doseNames = {"DTP 3", "DTP 3", "HIB 3"};
    public boolean hasGrowthDetails = false;

    String[] doseDates = {"27 Apr 2017", "12 July 2017", "25 May 2017"};

    private void initViews(View view) {

        recyclerView = view.findViewById(ViewIds.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(layoutManager);


        swipeRefresh = view.findViewById(ViewIds.contentView);
        progressBar = view.findViewById(ViewIds.indicatorBottom);
        // Clearing isFirstLoad before the reload means onSummaryLoaded skips the first-load
        // analytics and deep-link handling for pull-to-refresh loads.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CommunityParentingTabMenusLandingActivity) hostActivity).isFirstLoad = false;

                suppressRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(hostActivity, ColorResources.fc_color_1), ContextCompat.getColor(hostActivity, ColorResources.fc_color_2), ContextCompat.getColor(hostActivity, ColorResources.fc_color_3), ContextCompat.getColor(hostActivity, ColorResources.fc_color_4));

        // This fetch only caches userDetails; it does not start the list load, which begins with
        // loadChildData.
        if (AppUtils.isNetworkConnected(hostActivity)) {
            UserProfileManager userProfileManager = UserProfileManager.getInstance(hostActivity);
            userProfileManager.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                    if (userDetails != null) {
                        CommunityVaccinationFragment2.this.userDetails = userDetails;
                    } else if (hostActivity != null) {
                        ((BaseCommunityActivity) hostActivity).showRefreshScreen();
                    }
                }

                @Override
                public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
                    if (hostActivity != null)
                        ((BaseCommunityActivity) hostActivity).showRefreshScreen();
                }
            });
        } else {
            ((BaseCommunityActivity) hostActivity).showRefreshScreen();


        }
        // Only sets up an empty adapter and the presenter here; summaries are requested later from
        // fetchUserActionCount once loadChildData runs.
        loadVaccinationData();

    }

    /**
     * The filter is stored under "dose_filter_type" and read back in onCreateView; both values
     * must be Serializable for the Bundle.
     */
    public static CommunityVaccinationFragment2 newInstance(CommunityListTypeModel communityListTypeModel, ReminderFilter doseFilterType) {
        CommunityVaccinationFragment2 fragment = new CommunityVaccinationFragment2();
        Bundle args = new Bundle();
        args.putSerializable("CommunityListTypeModel", communityListTypeModel);
        args.putSerializable("dose_filter_type", doseFilterType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before any summary request, since fetchUserActionCount does nothing with a null
     * presenter and the callback below is where results land.
     */
    private void loadVaccinationData() {

        // When suppressRefresh is true the spinner is not started and the flag is consumed, so
        // only one load is affected. The post defers setRefreshing until the view is laid out.
        if (!suppressRefresh) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                }
            });
        } else {
            suppressRefresh = false;
        }
        // An empty adapter is attached at once so the RecyclerView has an adapter before data
        // arrives; later results go through setItems.
        ArrayList arrayList = new ArrayList();
        adapter = new VaccinationAdapter2(arrayList, hostActivity, CommunityVaccinationFragment2.this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        recyclerView.setAdapter(adapter);
        // Both callbacks clear suppressRefresh and stop the spinner, so a failed load does not
        // leave the refresh indicator running.
        presenter = new VaccinationDataPresenter(new VaccinationDataPresenter.VaccinationCallback() {
            @Override
            public void onError(int code, String error) {
                suppressRefresh = false;
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });

                if (hostActivity != null)
                    ((BaseCommunityActivity) hostActivity).showRefreshScreen();
            }

            @Override
            public void onSummaryLoaded(ArrayList summaryList) {
                // Stored before the matching loops because the row handlers read summaryList by
                // position after the adapter shows it.
                CommunityVaccinationFragment2.this.summaryList = summaryList;
                // Child models are attached only when loadChildData has filled childDetailsList;
                // without it the summaries keep no child model.
                if (CommunityVaccinationFragment2.this.childDetailsList != null && CommunityVaccinationFragment2.this.childDetailsList.size() > 0) {
                    VaccinationSummaryModel sc2 = new VaccinationSummaryModel();

                    // Summaries are matched to children by comparing the summary's child id
                    // case-insensitively with the child id turned into a string. The first
                    // matching child wins, through the break.
                    for (int j = 0; j < summaryList.size(); j++) {
                        // Any summary carrying a growth detail turns this flag on; it picks which
                        // analytics label is sent below.
                        if (((VaccinationSummaryModel) summaryList.get(j)).getGrowthDetailModel() != null) {
                            hasGrowthDetails = true;
                        }
                        for (int i = 0; i < CommunityVaccinationFragment2.this.childDetailsList.size(); i++) {
                            if (((VaccinationSummaryModel) summaryList.get(j)).getChildId().equalsIgnoreCase("" + ((ChildDetailsModel2) CommunityVaccinationFragment2.this.childDetailsList.get(i)).getChildId())) {
                                ((VaccinationSummaryModel) summaryList.get(j)).setChildDetailsModel(((ChildDetailsModel2) childDetailsList.get(i)));
                                if (((ChildDetailsModel2) childDetailsList.get(i)).isExpected()) {
                                    SimpleDateFormat sd = new SimpleDateFormat("dd-MMM-yyyy");

                                    // sc2 starts as a fresh model, so the removal below acts only
                                    // when an expected child matched. With two expected children,
                                    // only the last one found in list order is taken.
                                    sc2 = (VaccinationSummaryModel) summaryList.get(j);

                                }
                                break;
                            }
                        }
                    }
                    // Drops the expected child's summary so unborn children get no vaccination row
                    // among the others.
                    summaryList.remove(sc2);


                }

                // Each summary gets the age text of the first age description whose child id
                // matches, compared the same way as above.
                if (childAgeDescriptionList != null && childAgeDescriptionList.size() > 0) {

                    for (int j = 0; j < summaryList.size(); j++) {


                        for (int i = 0; i < childAgeDescriptionList.size(); i++) {
                            if (((VaccinationSummaryModel) summaryList.get(j)).getChildId().equalsIgnoreCase("" + ((ChildAgeDescriptionModel) childAgeDescriptionList.get(i)).getChildId())) {
                                ((VaccinationSummaryModel) summaryList.get(j)).setChildAgeDescription(((ChildAgeDescriptionModel) childAgeDescriptionList.get(i)).getChildAgeDescription());
                                break;
                            }
                        }
                    }


                }
                // The adapter is normally present from loadVaccinationData; the else branch
                // rebuilds it only when it was cleared and the host is still attached.
                if (adapter != null) {
                    adapter.setItems(summaryList);
                } else {
                    if (hostActivity != null && summaryList != null) {
                        adapter = new VaccinationAdapter2(summaryList, hostActivity, CommunityVaccinationFragment2.this, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }
                }
                // A scroll requested through scrollToPositionOnLoad is honoured once, on the next
                // summary load, and then cleared. For example, scrollToPositionOnLoad(3)
                // smooth-scrolls to row 3, then nudges down 250 pixels after 100 ms.
                if (scrollPending) {
                    recyclerView.smoothScrollToPosition(getScrollPosition());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollBy(0, 250);

                        }
                    }, 100);
                    scrollPending = false;
                }
                if (hostActivity != null) {
                    // Only on a first load, not after pull-to-refresh: sends one of two tab-click
                    // events and applies any pending notification target. Analytics failures are
                    // printed and do not stop the load.
                    if (((CommunityParentingTabMenusLandingActivity) hostActivity).isFirstLoad) {
                        try {
                            if (hasGrowthDetails) {

                                EventTracker.trackRawMessage("vaccination_growth|loggedin_with_child_n_growth_details|community");
                                AnalyticsEvents2.sendCommunityTabClick(hostActivity, "vaccination", "loggedin_with_child_n_growth_details");
                            } else {
                                EventTracker.trackRawMessage("vaccination_growth|loggedin_with_child_details_without_growth|community");
                                AnalyticsEvents2.sendCommunityTabClick(hostActivity, "vaccination", "loggedin_with_child_details_without_growth");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // A notification whose page type is "communitygrowthtracker" scrolls the
                        // list down by 450 dp converted to pixels for the current screen density.
                        if (getActivity() != null && ((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel != null && ((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel.getPageTypeValue() != null && ((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel.getPageTypeValue().equalsIgnoreCase("communitygrowthtracker")) {
                            recyclerView.smoothScrollBy(0, Math.round(AppUtils.dpToPxByDensity(getActivity(), 450)));

                        }
                        if (((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel != null) {
                            // The tab value is cleared before the dialog opens, so the growth
                            // popup from a notification appears only once. It opens for row 0 with
                            // the notification's child id and date of birth.
                            if (((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel.getGrowthTrackerTab().equalsIgnoreCase("addgrowthdetailpopup")) {
                                ((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel.setGrowthTrackerTab("");
                                adapter.showGrowthDialog(0, ((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel.getChildId(), ((CommunityParentingTabMenusLandingActivity) getActivity()).communityNotificationModel.getChildDob());

                            }
                        }
                    }
                }
                // Ends the load: the spinner stops, and isFirstLoad is set back so the next
                // non-pull load counts as a first load again.
                suppressRefresh = false;
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
                if (hostActivity != null) {
                    ((CommunityParentingTabMenusLandingActivity) hostActivity).isFirstLoad = true;
                }

            }
        });
    }

    /**
     * Set by scrollToPositionOnLoad and consumed only in onSummaryLoaded; the article branch of
     * loadChildData ignores it.
     */
    boolean scrollPending = false;

    /**
     * One-shot switch that skips the refresh spinner for the next loadVaccinationData call; every
     * load callback sets it back to false.
     */
    private boolean suppressRefresh = false;

    /**
     * The value argument is not read; a refresh always restarts from the first child position.
     */
    private void refreshPage(String value) {
        resetList();
        loadChildData(0);


    }

    private final boolean loginRequired = true;

    /**
     * pos indexes summaryList, so the row must be an article row with an article model.
     */
    @Override
    public void onShare(int pos) {
        String shareurl = ((VaccinationSummaryModel) summaryList.get(pos)).getArticleModel().getArticleUrl();
        // Share type 23 is passed as given. The article id and title go in as JSON parameters, and
        // a JSON failure only drops those parameters.
        ShareModel shareModel = new ShareModel(23, shareurl, null);
        JSONObject json = new JSONObject();
        try {
            json.put("articleId", ((VaccinationSummaryModel) summaryList.get(pos)).getArticleModel().getId());
            json.put("articleName", ((VaccinationSummaryModel) summaryList.get(pos)).getArticleModel().getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        shareModel.setParamFromJson(json);
        shareModel.setArticleUrl(shareurl);
        IntentUtils.openShare(hostActivity, shareModel);

    }

    @Override
    public void onArticleClick(int position) {
        // Opens the article URL through the deep-link handler first. It then bumps the view count
        // locally without a server reply and redraws the row after 300 ms.
        RedirectionUtils.getInstance(hostActivity, analyticsScreen, null).handleDeepLink(((VaccinationSummaryModel) summaryList.get(position)).getArticleModel().getArticleUrl());
        ((VaccinationSummaryModel) summaryList.get(position)).getArticleModel().setViewCount(((VaccinationSummaryModel) summaryList.get(position)).getArticleModel().getViewCount() + 1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(position);
            }
        }, 300);
    }

    /**
     * Needs a network connection and a complete profile; otherwise ensureLoggedIn redirects or
     * shows a dialog and nothing is sent.
     */
    @Override
    public void onLikeClick(final int position) {
        if (ensureLoggedIn(hostActivity.getString(StringIds.comm_vaccination_login_msg_article_like), MyProfileActivity.ProfileFlowType.WEEK_BY_WEEK_ARTICLE_LIKE)) {
            // Only unliked articles send a request, with action value 1; errors are ignored and
            // the row stays unchanged.
            if (!((VaccinationSummaryModel) summaryList.get(position)).getArticleModel().isLiked()) {
                BlogLikeUnlikeRequestHelper likeReqHelper = new BlogLikeUnlikeRequestHelper(new BlogLikeUnlikeRequestHelper.BlogLikeUnlikeListener() {
                    @Override
                    public void onError(int errCode, String errMsg) {

                    }

                    @Override
                    public void onSuccess(int likeStatus) {
                        // Rechecked on success so a second response for the same row cannot add
                        // the like twice.
                        if (!((VaccinationSummaryModel) summaryList.get(position)).getArticleModel().isLiked()) {
                            ((VaccinationSummaryModel) summaryList.get(position)).getArticleModel().setLikeCount(((VaccinationSummaryModel) summaryList.get(position)).getArticleModel().getLikeCount() + 1);
                            ((VaccinationSummaryModel) summaryList.get(position)).getArticleModel().setLiked(true);
                        }
                        adapter.notifyItemChanged(position);
                    }
                });

                likeReqHelper.sendLikeAction(((VaccinationSummaryModel) summaryList.get(position)).getArticleModel().getId(), 1, "");
            }
        }
    }

    @Override
    public void onDetailsClick(int position) {

    }

    /**
     * Second step of the summary path. The summary is requested whether or not the count call
     * succeeds, so age descriptions are optional for the list.
     */
    public void fetchUserActionCount() {
        final boolean showProgress = false;

        UserActionCountRequestHelper userActionCountRequestHelper = new UserActionCountRequestHelper(new UserActionCountRequestHelper.UserActionCountListener() {
            @Override
            public void onUserActionCount(UserActionCountModel userActionCount) {
                // Saved before requestSummary so onSummaryLoaded can attach the age texts when the
                // summaries arrive.
                childAgeDescriptionList = userActionCount.getChildAgeDescriptionList();
                if (presenter != null)
                    presenter.requestSummary(userDetails, doseFilterType);
            }

            @Override
            public void onError(int code, String err) {
                if (presenter != null)
                    presenter.requestSummary(userDetails, doseFilterType);
            }
        }, showProgress);
        // Uses the community user id stored by the header manager together with the cached
        // userDetails, which may still be null if no fetch has finished.
        userActionCountRequestHelper.requestUserActionCount(CommunityHeaderManager.getInstance().getStoredCommunityUserId(), true, userDetails, false);

    }

    public int getScrollPosition() {
        return scrollPosition;
    }


    /**
     * Reloads after returning from another screen, chosen by result code and not by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        new StringBuilder().append("on activity result  landing").append(resultCode).append("req code:").append(requestCode);
        // Codes 5001 and 5011 keep the adapter's selected position when an adapter exists,
        // otherwise 0; 88881 always reloads at position 0; other codes do nothing.
        switch (resultCode) {
            case 5001:
                if (adapter != null) {

                    loadChildData(adapter.getSelectedPosition());
                } else {
                    loadChildData(0);

                }

                break;
            case 5011:
                if (adapter != null) {
                    loadChildData(adapter.getSelectedPosition());
                } else {
                    loadChildData(0);

                }
                break;

            case 88881:
                loadChildData(0);

                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured early because initViews and the callbacks use hostActivity as their Context and
        // check it for null after the view is destroyed.
        hostActivity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        hostActivity = getActivity();
        // Reset on every view creation so a recreated view reads the same filter from the
        // arguments.
        doseFilterType = getArguments() != null ? (ReminderFilter) getArguments().getSerializable("dose_filter_type") : ReminderFilter.SHOW_ALL;

        View view = inflater.inflate(LayoutIds.fragment_community_vaccination_with_login_new, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Adapter, presenter and data are dropped here. Callbacks that arrive later see a null
        // hostActivity or presenter, and most of them then do nothing. Any failure during teardown
        // is only printed, and super.onDestroyView still runs.
        try {
            if (adapter != null) {
                adapter.enableReleaseOnDetach();

                adapter = null;
            }
            childDetailsList = null;
            userDetails = null;
            hostActivity = null;
            presenter = null;

            if (recyclerView != null) {
                recyclerView.clearOnScrollListeners();
                recyclerView.setAdapter(null);
                recyclerView = null;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns true only when online with a complete profile. Otherwise it opens the profile flow
     * for a result with the given message and source, or shows a no-connection dialog, and returns
     * false.
     */
    public boolean ensureLoggedIn(String message, MyProfileActivity.ProfileFlowType loginSource) {
        // Network is checked through the application context, so this works even when hostActivity
        // is null.
        if (AppUtils.isNetworkConnected(AppManager.getInstance().getAppContext())) {

            UserProfileManager upm = UserProfileManager.getInstance();
            if (upm.isProfileComplete())
                return true;
            else {
                IntentUtils.startMyProfileWithRedirectForResult(hostActivity, loginSource, message, "", false, "");
            }
        } else
            DialogUtils.showNoConnectionDialog(hostActivity);
        return false;
    }

    /**
     * Entry point of the load chain: pos becomes the adapter's selected position before the
     * reload, and nothing happens when the fragment is detached.
     */
    public void loadChildData(int pos) {
        if (adapter != null) {
            adapter.setSelectedPosition(pos);
        }

        if (hostActivity != null) {
            if (AppUtils.isNetworkConnected(hostActivity)) {
                UserProfileManager userProfileManager = UserProfileManager.getInstance(hostActivity);
                userProfileManager.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                        if (userDetails != null) {
                            childDetailsList = userDetails.getChildDetailsList();
                            CommunityVaccinationFragment2.this.userDetails = userDetails;
                            // Both values are reset so a child removed since the last load is not
                            // kept as expected.
                            hasExpectedChild = false;
                            childDob = "";
                            if (childDetailsList != null && childDetailsList.size() > 0) {
                                // Only the first expected child is recorded; its date of birth and
                                // id feed the article request.
                                for (int i = 0; i < childDetailsList.size(); i++) {
                                    ChildDetailsModel2 childDetails = (ChildDetailsModel2) childDetailsList.get(i);

                                    if (childDetails.isExpected()) {
                                        hasExpectedChild = true;
                                        childDob = childDetails.getDateOfBirth();
                                        childId = "" + childDetails.getChildId();
                                        break;
                                    }
                                }

                            }
                            // The && parts bind tighter than ||, so this holds when an expected
                            // child exists and is the only child, or the user is trying to
                            // conceive with a null or empty child list. For example, one expected
                            // child and no others takes the article branch, while an expected
                            // child plus one born child goes to fetchUserActionCount.
                            if (hasExpectedChild && childDetailsList != null && childDetailsList.size() <= 1 ||
                                    (userDetails.getPersonalDetails().isTryingToConceive() && childDetailsList != null && childDetailsList.size() == 0) ||
                                    (userDetails.getPersonalDetails().isTryingToConceive() && childDetailsList == null)) {
                                // Replaces the summaries with a single placeholder row for the
                                // expected child. Its date of birth is empty when no expected
                                // child was found.
                                summaryList = new ArrayList<VaccinationSummaryModel>();
                                VaccinationSummaryModel summaryModel = new VaccinationSummaryModel();
                                ChildDetailsModel2 childDetailsModel = new ChildDetailsModel2();
                                childDetailsModel.setDateOfBirth(childDob);
                                childDetailsModel.setExpected(true);
                                summaryModel.setChildDetailsModel(childDetailsModel);
                                summaryList.add(summaryModel);
                                ArticleHelper articleHelper = new ArticleHelper(new ArticleHelper.ArticleCallback() {
                                    @Override
                                    public void onArticlesLoaded(ArrayList articleModels) {
                                        boolean fetched = false;
                                        // Articles are appended after the placeholder, so they
                                        // start at position 1; only the first article is marked to
                                        // show the section title.
                                        for (ArticleModel model : (ArrayList<ArticleModel>) articleModels) {
                                            VaccinationSummaryModel summaryModel = new VaccinationSummaryModel();
                                            summaryModel.setArticle(true);
                                            if (!fetched) {
                                                model.setShowTitle(true);
                                                fetched = true;
                                            }
                                            summaryModel.setArticleModel(model);
                                            summaryList.add(summaryModel);
                                        }

                                        if (adapter != null) {
                                            adapter.setItems(summaryList);
                                        } else {
                                            if (hostActivity != null && summaryList != null) {
                                                adapter = new VaccinationAdapter2(summaryList, hostActivity, CommunityVaccinationFragment2.this, new OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(int position) {

                                                    }
                                                });
                                                recyclerView.setAdapter(adapter);
                                            }
                                        }

                                        suppressRefresh = false;
                                        swipeRefresh.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipeRefresh.setRefreshing(false);
                                            }
                                        });
                                        if (hostActivity != null) {
                                            ((CommunityParentingTabMenusLandingActivity) hostActivity).isFirstLoad = true;
                                        }
                                    }

                                    @Override
                                    public void onArticlesError(int errcode, String errMsg) {


                                        // On error the list shows only the placeholder row, and
                                        // the spinner and first-load flag are reset as on success.
                                        if (adapter != null) {
                                            adapter.setItems(summaryList);
                                        } else {
                                            if (hostActivity != null && summaryList != null) {
                                                adapter = new VaccinationAdapter2(summaryList, hostActivity, CommunityVaccinationFragment2.this, new OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(int position) {

                                                    }
                                                });
                                                recyclerView.setAdapter(adapter);
                                            }
                                        }

                                        suppressRefresh = false;
                                        swipeRefresh.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipeRefresh.setRefreshing(false);
                                            }
                                        });
                                        if (hostActivity != null) {
                                            ((CommunityParentingTabMenusLandingActivity) hostActivity).isFirstLoad = true;
                                        }
                                    }
                                });
                                // childId is not reset in this method, so without an expected
                                // child it keeps the value from an earlier load, which is empty at
                                // first.
                                articleHelper.requestArticles(childDob, childId);
                            } else
                                fetchUserActionCount();
                        } else if (hostActivity != null)
                            ((BaseCommunityActivity) hostActivity).showRefreshScreen();
                    }

                    @Override
                    public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
                        if (hostActivity != null)
                            ((BaseCommunityActivity) hostActivity).showRefreshScreen();
                    }
                });
            } else {
                // When offline, the spinner is stopped directly instead of through post.
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) hostActivity).showRefreshScreen();

            }


        }
    }

    /**
     * Set by loadChildData from the first expected child and passed to the article request.
     */
    private String childDob = "";
    private String childId = "";

    /**
     * Despite its name it does not clear the list; it only hides the keyboard and clears
     * suppressRefresh.
     */
    public void resetList() {
        AppUtils.hideKeyboard(hostActivity);
        suppressRefresh = false;
    }

    public void scrollToTop() {

        if (recyclerView != null)
            recyclerView.scrollToPosition(0);
    }

    /**
     * Only records the request; the scroll happens when the next summary load finishes.
     */
    public void scrollToPositionOnLoad(int pos) {
        scrollPending = true;
        scrollPosition = pos;
    }
}
