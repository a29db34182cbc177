/*
 * Shows a paged, pull-to-refresh list of one group's discussion posts, with sponsored ad items
 * spliced in at server-given positions, and routes taps on posts to detail, comment, follow,
 * share, report and delete flows. loadDiscussions asks CommunityDiscussionPresenter for page
 * pageNumber, and the presenter answers through the CommunityDiscussionView callbacks such as
 * onListLoaded, onListError, onAddSuccess and onDeleteSuccess. Those callbacks update the shared
 * discussions list, pageNumber and hasMore, then push the list into DiscussionDataAdapter. A
 * scroll listener requests each next page, and resetList runs before a first-page reload so paging
 * and ad splicing restart. Most actions cast the host to ActivityGroupDetail and require a joined
 * status of 1, otherwise they show a join dialog.
 */
package app.groupdetail.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.ads.CustomTemplateAdFetcher;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.callback.DialogListener;
import app.commonresources.CommonStringIds;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.ContentType;
import app.config4.PostAction;
import app.config4.ServiceFactory;
import app.config4.SharedPrefsBase;
import app.config4.UserProfileManager;
import app.discussion.adapter.CommunityDiscussionPresenter;
import app.discussion.adapter.CommunityDiscussionView;
import app.discussion.adapter.DiscussionDataAdapter;
import app.group.ActionCallback;
import app.parser2.NotificationParser;
import app.parser2.UserDetailsParser2;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import com.afollestad.materialdialogs.DialogAction;
import model.ShareModel;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.TextSelectionListener;
import eltalia.parenting.app.groups.activitygroupdetail.ActivityGroupDetail;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityListTypeModel;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;
import eltalia.parenting.network.model.groups.ModelGroupData;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Displays the discussion posts of a group.
 */
public class GroupPostFragment extends Fragment implements DiscussionDataAdapter.DiscussionListener, CommunityDiscussionView, DiscussionDataAdapter.PostMenuListener {

    private RecyclerView discussionList;
    private SwipeRefreshLayout swipeRefresh;
    private CircularProgressBar progressBar;
    private TextView createPostView;

    /**
     * Number of posts requested per page from the presenter.
     */
    private final int pageSize = 10;
    /**
     * Results for this code are accepted in onActivityResult but cause no update of the list.
     */
    private final int commentRequestCode = 1000; //add comment activity request code

    /**
     * Gate for the scroll listener. It is cleared before each next-page request so further
     * scrolling cannot fire duplicates, and it is set again only when a page returns posts.
     */
    private boolean hasMore = true;
    private boolean loadedOnce = false;
    /**
     * 1-based number of the next page to request. It advances only after a page returns at least
     * one post, and resetList puts it back to 1.
     */
    private int pageNumber = 1;
    /**
     * Scratch values filled by the scroll listener on each downward scroll.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Set by pull-to-refresh, which already shows the refresh spinner, so the next first-page load
     * does not show it again. That load clears the flag.
     */
    private boolean skipNextRefresh = false;

    /**
     * Posts and spliced ad items in display order. It is the same list given to the adapter, so
     * positions reported by the adapter index into it. It is null until the first non-empty page
     * and again after resetList.
     */
    private ArrayList discussions;
    private Activity activity;
    private CommunityDiscussionPresenter presenter;
    /**
     * Ad descriptors from the latest first-page response that carried ads; later pages do not
     * replace it.
     */
    private ArrayList adList;
    private DiscussionDataAdapter adapter;
    /**
     * Index of the post opened in detail, used when the detail screen returns to raise that row's
     * view count.
     */
    private int clickedPosition;
    private UserProfileManager userSession;

    private int lastAdPosition = -1;
    /**
     * How many entries of adList have already been spliced into discussions. insertAds resumes
     * from here, so each ad is inserted once per list load until resetList sets it back to 0.
     */
    private int adInsertIndex = 0;
    private CommunityListTypeModel listTypeModel;
    private boolean hasMoreOnPage;
    private CardView noResultCard;
    /**
     * Index of the post whose follow or share was last requested; onAddSuccess updates this row.
     */
    private int selectedPosition;
    private final int detailRequestCode = 1001;
    /**
     * Debounce flag: while true, taps that open a post detail are ignored. It is cleared
     * actionDelay milliseconds (2000) after a detail screen is opened.
     */
    boolean actionBusy = false;
    long actionDelay = 2000;
    private String groupId;
    ArrayList pendingAds = new ArrayList();
    /**
     * Tag used for analytics events, the adapter source tag and the share screen name.
     */
    public String pageType = "Groups|Group Page|Community";


    /**
     * Scroller that brings its target item to the top of the list, used when a post's text is
     * expanded or collapsed.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    private LinearLayoutManager layoutManager;
    private UserProfileManager loginSession;
    private ActionCallback listener;

    public GroupPostFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is loaded here because loadDiscussions uses the activity for network
        // checks and casts, and it needs the views and presenter set up in onCreateView.
        loadDiscussions("onActivityCreated");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts to screens started from this list. With result data, the codes are checked in
        // turn. Without data, any code except 1005 resets the list and fetches page 1 again.
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // This check stands apart from the else-if chain below, so a 701 result is also tested
            // against the other codes.
            if (requestCode == 701) {
                if (resultCode == Activity.RESULT_OK) {
                    refreshPage("onActivityResult");
                }
            }


            if (requestCode == commentRequestCode) {

            } else if (requestCode == detailRequestCode) {
                // The flag stays false when the extra is absent; when the key is present but its
                // value is not a boolean, the default of true is used.
                boolean isView = false;
                if (data.hasExtra("key_is_view")) {
                    isView = data.getBooleanExtra("key_is_view", true);
                }

                if (isView) {
                    // Updates the opened post locally instead of reloading: a view count of "12"
                    // is stored back as "13" and only that row is redrawn. The size check guards
                    // against the list having been reset or shortened in the meantime.
                    if (discussions != null && discussions.size() > clickedPosition) {
                        int viewCount = AppUtils.parseIntSafe(((ModelDiscussionDetail) discussions.get(clickedPosition)).getViewCount());
                        ((ModelDiscussionDetail) discussions.get(clickedPosition)).setViewCount((viewCount + 1) + "");

                        if (adapter != null) {
                            adapter.notifyItemChanged(clickedPosition);
                        }
                    }
                }
            } else if (requestCode == 1005) {

                if (data.getBooleanExtra("key_is_data_upadated", false)) {
                    refreshPage("onActivityResult");
                }
            } else if (requestCode == 7777) {

                // Any result code except 23 triggers a full first-page refresh.
                if (resultCode != 23) {
                    refreshPage("onActivityResult");

                }
            }

        }else{
            if(requestCode != 1005){

                // Reloads directly through the presenter, without the network check or spinner
                // that loadDiscussions adds.
                reloadDiscussions();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        // getArguments() must be non-null, as newInstance guarantees. Without the key, groupId
        // stays null and is passed to the presenter as null.
        if (getArguments().containsKey("key_group_id")) {
            groupId = getArguments().getString("key_group_id");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the root's layout parameters are not generated from the
        // container.
        View v = inflater.inflate(LayoutIds.fragment_community_group_post, null);

        activity = getActivity();

        initViews(v);
        return v;
    }

    /**
     * Wires the list, adapter, refresh gesture and create-post button. It must run before
     * loadDiscussions, which uses userSession, swipeRefresh and presenter set here.
     */
    private void initViews(View v) {
        loginSession = UserProfileManager.getInstance(activity);
        presenter = new CommunityDiscussionPresenter(this);
        noResultCard = (CardView) v.findViewById(ViewIds.llNoResultFound);
        discussionList = (CustomRecyclerView) v.findViewById(ViewIds.rvDescussionData);
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(ViewIds.contentView);
        progressBar = (CircularProgressBar) v.findViewById(ViewIds.indicatorBottom);
        createPostView = (TextView) v.findViewById(ViewIds.tvCreatePost);
        layoutManager = new LinearLayoutManager(activity);

        discussionList.setLayoutManager(layoutManager);
        // Snapping to start makes a smooth scroll stop with the target item's top edge at the top
        // of the list.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // The adapter's action listener handles taps on sponsored items. It logs promotion and
        // banner clicks, tags them with an age range derived from the stored child birth date,
        // then opens the page described by the item's url.
        adapter = new DiscussionDataAdapter(this, activity, new DiscussionDataAdapter.ActionListener() {
            @Override
            public void onAction(String url, String actionName, String bKey, String handleToken, int id) {

                eltalia.commonlibrary.app.utils.AnalyticsUtils.trackPromotionClick(actionName, bKey, handleToken, String.valueOf(id));

                SharedPrefsBase localPreferences = ServiceFactory.getLocalPreferences();
                String childDob = localPreferences.getString3("FragmentPost", "selectedchilddob", "");
                String ageRangeLabel = "";
                // With no stored birth date the age range label stays empty, so no age is computed
                // from a blank string.
                if (!childDob.isEmpty()) {
                    ageRangeLabel = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(childDob));
                }

                eltalia.commonlibrary.app.utils.AnalyticsUtils.trackDfpBannerClick(actionName, handleToken, ageRangeLabel, "Discussion Post");
                AnalyticsEvents2.logDfpBannerClick(activity, actionName, "Discussion Post", handleToken, ageRangeLabel);
                parsePageJson(url);
            }
        });

        adapter.setSourceTag(pageType);
        adapter.setColorConfig(new TextSelectionListener() {
            @Override
            public void onTextSelected(String url) {
                // Links in selected post text go to the deep-link handler; its load callbacks are
                // empty, so no progress is shown.
                RedirectionUtils.getInstance(activity, "FragmentPost", new RedirectionUtils.RedirectionListener() {
                    @Override
                    public void onLoadStart() {
                    }

                    @Override
                    public void onLoadFinish() {

                    }

                    @Override
                    public void onLoadError() {

                    }
                }).handleDeepLink(url);
            }

        });

        adapter.setListType(ContentType.GROUPS);
        adapter.setMenuListener(this);

        discussionList.setNestedScrollingEnabled(true);
        discussionList.setAdapter(adapter);

        userSession = UserProfileManager.getInstance(activity);
        // The last argument is not read by the listener.
        addPaginationListener(discussionList, layoutManager, false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh already shows the spinner, so the load is told not to show it
                // again.
                skipNextRefresh = true;
                refreshPage("pull to refresh");
            }
        });
        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4));
        createPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group details come from the host, which must be an ActivityGroupDetail for this
                // cast to succeed.
                ModelGroupData data = ((ActivityGroupDetail) activity).getGroupData();
                if (AppUtils.isNetworkConnected(activity)) {
                    IntentUtils.startCreatePostForResultAlt(activity, data.getCategoryId(), data.getCategoryName(), data.getCategoryImage(),
                            data.getGroupId(), data.getGroupName(), data.getGroupImage(), data.getPostCount(), data.getMemberCount(), false, "", "'", "");
                } else {
                    Toast.makeText(activity, activity.getString(StringIds.no_connection), Toast.LENGTH_SHORT).show();
                }

                // Any exception from analytics is printed and ignored so the tap still completes.
                try {
                    EventTracker.trackGroupPage("Create Post", pageType);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void refreshPage(String from) {
        // The from label is not used. The list is reset before loading so that page 1 replaces the
        // current content.
        resetList();
        loadDiscussions("refreshPage");
    }

    private void parsePageJson(String pageJson) {
        // Turns an ad's url into a page description: the text is wrapped by
        // CommonUtils.wrapAppUrl, parsed as JSON and fed to NotificationParser. A null or blank
        // url does nothing, a JSON error is printed and dropped, and parser errors are ignored.
        NotificationParser parser = new NotificationParser();
        if (pageJson != null && pageJson.trim().length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(CommonUtils.wrapAppUrl(pageJson.trim()));
                parser.parse(jsonObject, new NotificationParser.NotificationListener() {
                    @Override
                    public void onSuccess(PageTypeModel2 pageModel) {
                        if (pageModel != null) {
                            // A blank page type falls back to the home screen instead of a
                            // specific page.
                            if (pageModel.getPageTypeValue().trim().length() > 0) {
                                ActivityRedirectionUtils.redirectToPage(activity, pageModel, "", "");
                            } else {
                                BootHelper.openHome(activity, false, "");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void insertAds(ArrayList list) {

        // Splices ad entries into discussions at their dfp positions and starts an ad request for
        // each. Entries are taken in list order from adInsertIndex, and the loop stops at the
        // first one whose position lies beyond the current list end, leaving it and later ones for
        // the next page. Example: ads at positions 3 and 15 with a first page of 10 posts; the ad
        // at 3 goes in and the size becomes 11, then 15 > 11 stops the loop. After page 2 the size
        // is 21, so the ad at 15 is inserted.
        int adIndex = adInsertIndex;

        // A null ad list counts as empty, so nothing is inserted.
        int count = list == null ? 0 : list.size();

        while (adIndex < count && ((ModelDiscussionDetail) list.get(adIndex)).getDfpPosition() <= discussions.size()) {
            ((ModelDiscussionDetail) list.get(adIndex)).setNativeId(activity.getString(CommonStringIds.native_artical_id));
            // Index captured for the callbacks, since adIndex keeps changing after the request is
            // started.
            final int insertAt = adIndex;
            // Each insertion shifts later items down by one, so later ad positions refer to the
            // list with earlier ads already in it.
            discussions.add(((ModelDiscussionDetail) list.get(adIndex)).getDfpPosition(), ((ModelDiscussionDetail) list.get(adIndex)));
            new CustomTemplateAdFetcher(((ModelDiscussionDetail) list.get(adIndex)).getDfpAdUnitId(), activity.getString(CommonStringIds.native_artical_id), "communityparentingqueries", ((ModelDiscussionDetail) list.get(adIndex)).getDfpPosition()).requestAdOnExecutor(activity, new CustomTemplateAdFetcher.AdCallback() {
                @Override
                public void onAdLoaded(NativeCustomFormatAd nd) {
                    // Loaded ad content is routed to the adapter by dfp position, not by list
                    // index.
                    adapter.setAdResponse(nd, ((ModelDiscussionDetail) list.get(insertAt)).getDfpPosition());
                }

                @Override
                public void onAdFailed(LoadAdError code) {
                    adapter.setAdErrorCode2(code.getCode(), ((ModelDiscussionDetail) list.get(insertAt)).getDfpPosition());
                }

                @Override
                public void onCustomClick3(NativeCustomFormatAd nd, String ActionName, String bKey, int postion) {

                }
            });
            // Both counters advance together. adInsertIndex persists between calls, so the next
            // call skips ads already inserted.
            adInsertIndex++;
            adIndex++;
        }
    }

    @Override
    public void onPostSelected(String discussionId, String question, int position) {

        // Opens the detail screen for a post if the user has joined the group, and otherwise shows
        // the join dialog. The busy check comes first, so during the 2000 ms window after opening
        // a detail, any tap is ignored, even a non-member's.
        if (!actionBusy) {
            int _status = ((ActivityGroupDetail) getActivity()).getJoinedStatus();

            if (_status == 1) {
                actionBusy = true;
                // Remembered so the detail result can update this row's view count.
                clickedPosition = position;
                AnalyticsEvents2.sendDiscussionClick(activity, discussionId);

                IntentUtils.startDiscussionDetailForResult(activity, discussionId, question, ContentType.GROUPS.ordinal(), detailRequestCode, false, false);
                // The busy flag is cleared on a timer rather than when the detail screen returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actionBusy = false;
                    }
                }, actionDelay);

            } else {
                showJoinGroupDialog();
            }
        }
    }

    @Override
    public void onPostAction(int position, int type) {

        // Same flow as onPostSelected, but the id and topic are read from the list. Here the join
        // check comes first, so non-members get the join dialog even during the busy window.
        int _status = ((ActivityGroupDetail) getActivity()).getJoinedStatus();

        if (_status == 1) {
            if (!actionBusy) {
                actionBusy = true;
                clickedPosition = position;
                AnalyticsEvents2.sendDiscussionClick(activity, ((ModelDiscussionDetail) discussions.get(position)).getDiscussionId());

                IntentUtils.startDiscussionDetailForResult(activity, ((ModelDiscussionDetail) discussions.get(position)).getDiscussionId(),
                        ((ModelDiscussionDetail) discussions.get(position)).getDiscussionTopic(), ContentType.GROUPS.ordinal(), detailRequestCode, false, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actionBusy = false;
                    }
                }, actionDelay);
            }
        } else {
            showJoinGroupDialog();
        }
    }

    public static GroupPostFragment newInstance(String groupId) {

        // Creates the fragment with the group id stored in its arguments, which onCreate reads
        // back.
        GroupPostFragment myFragment = new GroupPostFragment();
        Bundle args = new Bundle();
        args.putString("key_group_id", groupId);
        myFragment.setArguments(args);


        return myFragment;
    }

    public void showJoinGroupDialog() {
        // Asks the user to join. Only the negative callback acts, asking the host activity to
        // start the join.
        DialogUtils.showMaterialDialog(getActivity(), null, getResources().getString(StringIds.joingrouppop), "Join", "", true, new DialogListener() {
            @Override
            public void onPositive(MaterialDialog dialog, DialogAction which) {

            }

            @Override
            public void onNegative(MaterialDialog dialog, DialogAction which) {
                ((ActivityGroupDetail) getActivity()).onJoinClicked();
            }
        });
    }

    public void resetList(){

        // Returns paging and ad splicing to their initial state and empties the adapter. It does
        // not fetch anything; callers follow it with loadDiscussions or a presenter request.
        AppUtils.hideKeyboard(activity);
        hasMore = true;
        loadedOnce = false;
        pageNumber = 1;
        // Nulling rather than clearing makes onListLoaded build a fresh list for the next page.
        discussions = null;
        adInsertIndex = 0;

        if (adapter != null) {
            adapter.setData(null);
        }
    }
    private String getEmptyMessage() {
        return "No Discussion available!";

    }

    public void loadDiscussions(String from) {

        String createrId = listTypeModel != null ? listTypeModel.getCreaterId() : "";
        if ((createrId == null || createrId.equalsIgnoreCase("")) && userSession.isLoggedIn()) {
            CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }

        // Requests page pageNumber for this group. Offline, it stops the spinner and shows either
        // the host's refresh screen for page 1, which needs the host to be a
        // BaseCommunityActivity, or a toast for later pages. Online, page 1 shows the
        // pull-to-refresh spinner unless pull-to-refresh already did, and later pages show the
        // bottom progress bar.
        if (AppUtils.isNetworkConnected(activity)) {
            if (pageNumber == 1) {
                if (!skipNextRefresh) {
                    // Posted to the view's message queue, so the spinner state is set on the UI
                    // thread after pending work.
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    skipNextRefresh = false;
                }
            } else {
                showProgress();
            }

            // For logged-in users the user details are fetched first, and the page request is sent
            // whether that fetch succeeds or fails.
            if (userSession.isLoggedIn()) {
                userSession.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 userData) {
                        // pageNumber is read when this callback runs, not when the load was
                        // started.
                        presenter.fetchListWithExtra(pageSize, pageNumber, 2, groupId, "groups");
                    }

                    @Override
                    public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
                        presenter.fetchListWithExtra(pageSize, pageNumber, 2, groupId, "groups");
                    }
                });
            } else {
                presenter.fetchListWithExtra(pageSize, pageNumber, 2, groupId, "groups");
            }
        } else {
            skipNextRefresh = false;
            swipeRefresh.setRefreshing(false);
            if (pageNumber == 1) {
                ((BaseCommunityActivity) activity).showRefreshScreen();
            } else {
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void addPaginationListener(RecyclerView mRecyclerView, final LinearLayoutManager layoutManager, boolean appendToList) {
        // Loads the next page when a downward scroll brings the last item into view. Example: 4
        // visible rows starting at position 6, with 10 items in total, gives 4 + 6 >= 10, so a
        // load fires. hasMore is cleared first so further scroll events cannot queue a second
        // request.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls and events with no vertical movement (dy 0) never trigger a load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        hasMore = false;
                        loadDiscussions("setPagination");
                    }
                }
            }
        });
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void prepareShare(final int position) {
        // Picks the first attachment that is not a pdf as the share thumbnail. It is used only
        // when its url and the post topic are both non-blank; otherwise the post is shared without
        // an image.
        ModelDiscussionDetail pg = (ModelDiscussionDetail) discussions.get(position);

        // index of the first attachment that is not a pdf, or -1
        int selectedIndex = -1;
        if (pg != null && pg.getListModelUrls() != null && pg.getListModelUrls().size() > 0) {
            for (int i = 0; i < pg.getListModelUrls().size(); i++) {
                if (!pg.getListModelUrls().get(i).getType().equalsIgnoreCase("pdf")) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        if (selectedIndex != -1 && pg.getListModelUrls().get(selectedIndex).getUrl().trim().length() > 0 && pg.getDiscussionTopic() != null && pg.getDiscussionTopic().trim().length() > 0) {
            // The progress bar is hidden again inside shareDiscussion once the share model is
            // built.
            showProgress();
            shareDiscussion(pg.getListModelUrls().get(selectedIndex).getUrl(), position);
        } else {
            shareDiscussion("", position);
        }
    }

    private void shareDiscussion(String imageUrl, int position) {
        // Builds the share text and model for the post at position, then opens the share flow. The
        // text is the topic, a blank line, the share prompt string, then the group share url
        // followed by the encoded topic, a hyphen and the discussion id. For example, topic
        // "Sleep" with id "42" ends the text with the base url plus "Sleep-42".
        if (imageUrl == null) {
            imageUrl = "";
        }

        String share_text = ((ModelDiscussionDetail) discussions.get(position)).getDiscussionTopic();

        String d =
                share_text + "\n\n" +
                        getResources().getString(StringIds.shareDisccussionString) +
                        "\n" + CommunityUrls.getInstance().getGroupShareUrl() + AppUtils.urlEncode(((ModelDiscussionDetail) discussions.get(position)).getDiscussionTopic()) + "-" + ((ModelDiscussionDetail) discussions.get(position)).getDiscussionId();


        hideProgress();
        ShareModel shareModel = new ShareModel(29, d, "");
        shareModel.setGroupId(((ModelDiscussionDetail) discussions.get(position)).getGroupId());
        shareModel.setGroupName(((ModelDiscussionDetail) discussions.get(position)).getGroupName());
        shareModel.setGroupCatagoryName(((ModelDiscussionDetail) discussions.get(position)).getGroupCategoryName());
        shareModel.setGroupPostId(((ModelDiscussionDetail) discussions.get(position)).getDiscussionId());
        shareModel.setBoutiqueName(((ModelDiscussionDetail) discussions.get(position)).getDiscussionTopic());
        shareModel.setDiscussionId(((ModelDiscussionDetail) discussions.get(position)).getDiscussionId());
        shareModel.setExtraText(getResources().getString(StringIds.shareDisccussionString));
        shareModel.setPollsThumbNailUri("\n\nCheck this interesting Topic on Nestwise App :");
        shareModel.setScreenName(pageType);
        shareModel.setBoutiqueShortDescription("page_type-Groups-Group Page|Post");
        // An empty image url leaves the thumbnail unset.
        if (!imageUrl.equalsIgnoreCase("")) {
            shareModel.setThumbnailLink(imageUrl);
        }
        IntentUtils.openShare(activity, shareModel);


    }

    @Override
    public void onResume() {
        // Un-pauses the adapter and redraws every row so the list shows any changes made while the
        // fragment was away.
        super.onResume();
        if (adapter != null) {
            adapter.setPaused(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // The adapter is paused whenever the fragment leaves the foreground; onStop pauses it
        // again.
        super.onPause();
        if (adapter != null) {
            adapter.setPaused(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.setPaused(true);
        }
    }

    public void onFollowClicked(int position) {
        // Toggles follow on a post. The request asks to follow (1) if the post is not followed,
        // and otherwise to unfollow (0). It needs a complete profile, network and group
        // membership, and selectedPosition lets onAddSuccess update the same row. The analytics
        // event is sent before those checks, so it is logged even when no request is made.
        selectedPosition = position;
        String gName = ((ModelDiscussionDetail) discussions.get(position)).getGroupName();
        String gCatName = ((ModelDiscussionDetail) discussions.get(position)).getGroupCategoryName();
        String discussionTopic = ((ModelDiscussionDetail) discussions.get(position)).getDiscussionTopic();
        String gId = ((ModelDiscussionDetail) discussions.get(position)).getDiscussionId();

        AnalyticsEvents2.sendPostCreateActions(activity, "followed", gName, gCatName, discussionTopic, "", discussionTopic);

        if (checkLoginForAction("Login/Register to Follow this Topic", MyProfileActivity.ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW)) {

            int _status = ((ActivityGroupDetail) getActivity()).getJoinedStatus();
            if (_status == 1) {
                if (AppUtils.isNetworkConnected(activity)) {
                    presenter.addReply(((ModelDiscussionDetail) discussions.get(position)).getDiscussionId(), (!((ModelDiscussionDetail) discussions.get(position)).isFollow()) ? 1 : 0, ((ModelDiscussionDetail) discussions.get(position)).getUserId(), ((ModelDiscussionDetail) discussions.get(position)).getGroupId(), ((ModelDiscussionDetail) discussions.get(position)).getGroupCategoryId());
                } else {
                    DialogUtils.showNoConnectionDialog(getActivity());
                }

            } else {
                showJoinGroupDialog();
            }
        }
    }

    public boolean checkLoginForAction(String msg, final MyProfileActivity.ProfileFlowType profileFlow) {

        // Returns true only when the device is online and the profile is complete. Online with an
        // incomplete profile, it opens the profile flow with msg and returns false. Offline, it
        // shows the no-connection dialog when hasMoreOnPage is false, and returns false.
        if (AppUtils.isNetworkConnected(activity)) {
            hasMoreOnPage = false;
            if (loginSession.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(activity, profileFlow, msg, "", false, "");
            }
        } else {
            if (!hasMoreOnPage) {
                DialogUtils.showNoConnectionDialog(activity);
            }
        }
        return false;
    }

    @Override
    public void onItemAction(PostAction action, int position, int type) {
        // Dispatches an action from a post row. The id is read before dispatch, so position must
        // be a valid index for every action. Participate, comments and share require group
        // membership. The followers and participants lists open only when their count is non-zero.
        // Views reuses onPostSelected, and read more scrolls the post to the top and redraws.
        String discussionId = ((ModelDiscussionDetail) discussions.get(position)).getDiscussionId();
        String discussionText = "", imageUrl = "";
        if (action == PostAction.POST_DETAIL_PARTICIPATE) {

            EventTracker.trackRawMessage("Groups|Group Page|Comment Screen|Community");

            if (discussions.get(position) != null) {

                ModelDiscussionDetail detail = (ModelDiscussionDetail) discussions.get(position);
                String title = "";
                // The HTML title and description are preferred when non-blank, with the plain
                // topic and text as fallback.
                if (discussions != null && detail.getHtmlTitle() != null && detail.getHtmlTitle().trim().length() > 0) {
                    title = detail.getHtmlTitle();
                } else {
                    title = detail.getDiscussionTopic();
                }


                String gId = ((ModelDiscussionDetail) discussions.get(position)).getGroupId();
                String gcatId = ((ModelDiscussionDetail) discussions.get(position)).getGroupCategoryId();
                String gName = ((ModelDiscussionDetail) discussions.get(position)).getGroupName();
                String gCatName = ((ModelDiscussionDetail) discussions.get(position)).getGroupCategoryName();
                if (discussions != null && detail.getHtmlDesc() != null && detail.getHtmlDesc().trim().length() > 0) {
                    discussionText = detail.getHtmlDesc();
                } else {
                    discussionText = detail.getDiscussionText();
                }


                // The loop does not stop at a match, so the last jpg attachment wins; with none,
                // the image url stays empty.
                if (detail.getListModelUrls() != null) {
                    for (int i = 0; i < detail.getListModelUrls().size(); i++) {
                        if (detail.getListModelUrls().get(i) != null && detail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                            imageUrl = detail.getListModelUrls().get(i).getUrl();
                        }
                    }
                }
                int _status = ((ActivityGroupDetail) getActivity()).getJoinedStatus();
                if (_status == 1) {
                    IntentUtils.startCommentAnswerForResult(activity, PostAction.ADD_COMMENT, discussionId, title, discussionText, "0", ((ModelDiscussionDetail) discussions.get(position)).getUserId(), 0, commentRequestCode, imageUrl, gId, gcatId, ContentType.GROUPS.ordinal(), gName, gCatName, "");
                } else {
                    showJoinGroupDialog();
                }

            }
        } else if (action == PostAction.POST_DETAIL_FOLLOW) {
            onFollowClicked(position);
        } else if (action == PostAction.POST_DETAIL_SHARE) {
            onShareClicked(position);
        } else if (action == PostAction.USER_COMMENTS) {
            ModelDiscussionDetail detail = (ModelDiscussionDetail) discussions.get(position);
            if (detail.getListModelUrls() != null) {
                for (int i = 0; i < detail.getListModelUrls().size(); i++) {
                    if (detail.getListModelUrls().get(i) != null && detail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                        imageUrl = detail.getListModelUrls().get(i).getUrl();
                    }
                }
            }
            int _status = ((ActivityGroupDetail) getActivity()).getJoinedStatus();
            if (_status == 1) {
                IntentUtils.startCommentListWithRedirect(activity, ((ModelDiscussionDetail) discussions.get(position)).getDiscussionId(), "", PostAction.SHOW_COMMENTS, ((ModelDiscussionDetail) discussions.get(position)).getDiscussionTopic(), imageUrl, ContentType.GROUPS.ordinal(), false, "");
            } else {
                showJoinGroupDialog();
            }

        } else if (action == PostAction.USER_FOLLOWERS) {
            // A count of "0" shows a toast instead of opening an empty list. Mode 1 opens
            // followers and mode 2 opens participants.
            if (AppUtils.parseIntSafe(((ModelDiscussionDetail) discussions.get(position)).getFollowereCount()) != 0) {
                IntentUtils.startDiscussionCountActions(activity, discussionId, 1);
            } else {
                Toast.makeText(getActivity(), getResources().getString(StringIds.nofollower), Toast.LENGTH_SHORT).show();
            }

        } else if (action == PostAction.USER_PARTICIPATES) {
            if (AppUtils.parseIntSafe(((ModelDiscussionDetail) discussions.get(position)).getParticipentCount()) != 0) {
                IntentUtils.startDiscussionCountActions(activity, discussionId, 2);
            } else {
                Toast.makeText(getActivity(), getResources().getString(StringIds.noparticipants), Toast.LENGTH_SHORT).show();
            }
        } else if (action == PostAction.USER_VIEWS) {
            onPostSelected(((ModelDiscussionDetail) discussions.get(position)).getDiscussionId(),
                    ((ModelDiscussionDetail) discussions.get(position)).getDiscussionTopic(), position);
        } else if (action == PostAction.READ_MORE_READ_LESS) {

            EventTracker.trackGroupPage("Read more", pageType);
            // Scrolls the expanded or collapsed post so its top edge sits at the top of the list.
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);


            // The full redraw runs 100 ms later, after the smooth scroll has been started.
            Handler delay = new Handler();
            delay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 100);
        }
    }

    private void onShareClicked(int position) {

        // Shares a post for members who are online. Non-members get the join dialog, and offline
        // users get the no-connection dialog.
        String gName = ((ModelDiscussionDetail) discussions.get(position)).getGroupName();
        String gCatName = ((ModelDiscussionDetail) discussions.get(position)).getGroupCategoryName();
        String discussionTopic = ((ModelDiscussionDetail) discussions.get(position)).getDiscussionTopic();
        String gId = ((ModelDiscussionDetail) discussions.get(position)).getDiscussionId();
        selectedPosition = position;

        int _status = ((ActivityGroupDetail) getActivity()).getJoinedStatus();
        if (_status == 1) {
            if (AppUtils.isNetworkConnected(activity)) {
                prepareShare(position);
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        } else {
            showJoinGroupDialog();
        }
    }

    @Override
    public void onReportPost(String discussionId, String userId, String textReport, String reportTo, int position) {

        // Reports a post through the presenter when the device is online, the host is an
        // ActivityGroupDetail and checkLoginForAction passes. The progress bar is shown before the
        // login check and hidden again if the check fails; after a request, the report callbacks
        // hide it.
        if (AppUtils.isNetworkConnected(getActivity())) {
            String gName = ((ModelDiscussionDetail) discussions.get(position)).getGroupName();
            String gCatName = ((ModelDiscussionDetail) discussions.get(position)).getGroupCategoryName();
            String discussionTopic = ((ModelDiscussionDetail) discussions.get(position)).getDiscussionTopic();

            AnalyticsEvents2.sendPostCreateActions(activity, "report abused", gName, gCatName, discussionTopic, "", discussionTopic);
            if (getActivity() instanceof ActivityGroupDetail) {
                showProgress();
                if (checkLoginForAction(getResources().getString(StringIds.comm_login_reg_abuse_post) + "", MyProfileActivity.ProfileFlowType.GROUP_POST_ABUSE)) {
                    presenter.reportDiscussion(discussionId, userId, textReport, reportTo);
                } else {
                    hideProgress();
                }

            }
        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    @Override
    public void onDeletePost(String discussionId) {

        // Asks for confirmation before deleting. The delete runs from the dialog's negative
        // callback with type "2", and the list reload happens in onDeleteSuccess.
        if (AppUtils.isNetworkConnected(getActivity())) {

            if (getActivity() instanceof ActivityGroupDetail) {
                DialogUtils.showMaterialDialog(getActivity(), null, getResources().getString(StringIds.removePosttext), getResources().getString(StringIds.cancel), getResources().getString(StringIds.deletpost), true, new DialogListener() {
                    @Override
                    public void onPositive(MaterialDialog dialog, DialogAction which) {
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog, DialogAction which) {
                        showProgress();
                        presenter.deleteDiscussion(discussionId, "2");

                        try {
                            EventTracker.trackGroupPage("Remove Post", pageType);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
            }

        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    @Override
    public void onAddError(int errorCode, String errorMessage) {

    }

    @Override
    public void onAddSuccess(int followFlag) {

        // Applies a completed follow request to the post at selectedPosition without reloading.
        // Counts are stored as strings: following a post with "5" followers stores "6", and
        // unfollowing stores "4". Following also counts the user as a participant once: if the
        // participant flag is 0, the participant count rises by one and the flag becomes 1.
        int F_cnt = AppUtils.parseIntSafe(((ModelDiscussionDetail) discussions.get(selectedPosition)).getFollowereCount());
        int P_cnt = AppUtils.parseIntSafe(((ModelDiscussionDetail) discussions.get(selectedPosition)).getParticipentCount());

        if (((ModelDiscussionDetail) discussions.get(selectedPosition)).getIsMyparticipant() == 0 && followFlag == 1) {

            ((ModelDiscussionDetail) discussions.get(selectedPosition)).setParticipentCount((P_cnt + 1) + "");
            ((ModelDiscussionDetail) discussions.get(selectedPosition)).setIsMyparticipant(1);


        }

        if (followFlag == 0) {
            ((ModelDiscussionDetail) discussions.get(selectedPosition)).setFollowereCount((F_cnt - 1) + "");
            ((ModelDiscussionDetail) discussions.get(selectedPosition)).setFollow(false);
        } else {
            AnalyticsEvents2.sendGroupPostFollow(getActivity(), ((ModelDiscussionDetail) discussions.get(selectedPosition)).getGroupName(),
                    ((ModelDiscussionDetail) discussions.get(selectedPosition)).getGroupCategoryName(),
                    ((ModelDiscussionDetail) discussions.get(selectedPosition)).getGroupId(),
                    ((ModelDiscussionDetail) discussions.get(selectedPosition)).getDiscussionId());

            ((ModelDiscussionDetail) discussions.get(selectedPosition)).setFollowereCount((F_cnt + 1) + "");
            ((ModelDiscussionDetail) discussions.get(selectedPosition)).setFollow(true);
            Toast.makeText(getActivity(), getResources().getString(StringIds.follow_succss_topic), Toast.LENGTH_SHORT).show();
        }
        // Only the changed row is redrawn.
        adapter.notifyItemChanged(selectedPosition);

        try {
            int totalPostCount = 0;
            if (discussions != null) {
                totalPostCount = discussions.size();
            }
            EventTracker.trackGroupPage("Follow", pageType);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onListLoaded(final ArrayList _discussions, ArrayList _adList) {

        // Merges a page of posts from the presenter: page 1 replaces the existing items, later
        // pages are appended. Ad descriptors are refreshed only from a first page that includes
        // ads. A non-empty list goes to the adapter, pending ads are spliced in, and pageNumber
        // advances if this page returned posts. When there are no posts at all, the no-result card
        // is shown and the listener is told the load failed.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });

        if (_discussions != null && _discussions.size() > 0) {
            if (discussions == null) {
                discussions = new ArrayList<>();
            }
            // Clearing here covers first-page reloads that did not go through resetList.
            if (pageNumber == 1 && discussions != null && discussions.size() > 0) {
                discussions.clear();
            }
            discussions.addAll(_discussions);

        }

        if (pageNumber == 1 && _adList != null && _adList.size() > 0) {

            if (adList == null) {
                adList = new ArrayList();
            }

            if (adList.size() > 0) {
                adList.clear();
            }
            adList.addAll(_adList);
        }

        if (discussions != null && discussions.size() > 0) {
            noResultCard.setVisibility(View.GONE);
            if (listener != null) {
                listener.onActionSuccess();
            }

            discussionList.setVisibility(View.VISIBLE);

            if (pageNumber == 1) {
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });

            } else {
                hideProgress();
            }

            adapter.setData(discussions);
            insertAds(adList);
            // Example: page 3 returns nothing after pages 1 and 2 filled the list. The list stays
            // shown, hasMore becomes false and pageNumber stays at 3, so scrolling no longer
            // requests pages.
            if (_discussions != null && _discussions.size() > 0) {
                hasMore = true;
                pageNumber++;

            } else {
                hasMore = false;
            }
            loadedOnce = true;

        } else {

            // The list view stays visible beneath the no-result card.
            discussionList.setVisibility(View.VISIBLE);
            noResultCard.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onActionFailed();
            }
            try {

                getEmptyMessage().trim().split("\\n");
            } catch (Exception ex) {
                noResultCard.setVisibility(View.GONE);

            }
        }

    }

    @Override
    public void onDeleteSuccess() {

        // After a delete, the list restarts from page 1 instead of removing the row locally, so
        // positions and ad splicing are rebuilt.
        hideProgress();

        reloadDiscussions();
    }

    @Override
    public void onDeleteFailure() {

        hideProgress();
        Toast.makeText(activity, StringIds.please_try_again, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onListError(String errorMessage, int errorCode) {


        // Stops whichever loading indicator the failed page used. A failed first page shows the
        // host's refresh screen unless the error code is 1009. hasMore is not restored here, so
        // after a failed next page, scrolling stops loading until the list is reset.
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
        }
        if (pageNumber == 1) {
            if (errorCode != 1009) {
                ((BaseCommunityActivity) activity).showRefreshScreen();
            }
        }
    }

    @Override
    public void onReportSuccess() {
        hideProgress();
        Toast.makeText(activity, StringIds.please_try_again, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReportFailure() {
        // Hides progress, shows the under-review message and reloads the list from page 1.
        Toast.makeText(getActivity(), getResources().getString(StringIds.post_as_abuse_under_review) + "", Toast.LENGTH_SHORT).show();
        hideProgress();
        reloadDiscussions();


    }

    private void reloadDiscussions() {
        // Resets state and requests page 1 directly. Unlike loadDiscussions, it skips the network
        // check, the spinner and the user-details fetch.
        resetList();
        presenter.fetchListWithExtra(pageSize, pageNumber,  2, groupId, "groups");
    }

    public void setListener(ActionCallback listener) {
        // The callback is told when a load yields posts (onActionSuccess) or none
        // (onActionFailed). It may be left null, which skips both calls.
        this.listener = listener;
    }
}
