/*
 * Shows the signed-in user's followed discussions as a paged list and lets them follow, share,
 * comment on and open each item. Page requests go through CommunityDiscussionPresenter, which
 * reports back through onListLoaded or onListError. Those callbacks append to the shared
 * discussions list, advance pageNumber and reopen the hasMorePages gate that the scroll listener
 * checks before asking for the next page. Pull-to-refresh, visibility changes and some activity
 * results call refreshPage, which resets the paging state to page 1 and then loads again.
 * hostActivity must be set, in onCreate or onCreateView, before initViews runs, because initViews
 * builds every view helper and issues the first page request.
 */
package eltalia.parenting.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.ContentType;
import app.config4.PostAction;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.discussion.adapter.CommunityDiscussionPresenter;
import app.discussion.adapter.CommunityDiscussionView;
import app.discussion.adapter.DiscussionDataAdapter;
import app.parser2.NotificationParser;
import app.parser2.UserDetailsParser2;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import model.ShareModel;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.discussion.MyDiscussion.MyCommunityDiscussionLandingActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityListTypeModel;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the adapter's row listener (post, author and action taps) and the presenter's view
 * (list, follow and progress callbacks), so all list state lives in this one object.
 */
public class CommunityDiscussionFragment2 extends Fragment implements DiscussionDataAdapter.DiscussionListener, CommunityDiscussionView {
    /**
     * Items requested per page; each fetchList call pairs it with the current pageNumber.
     */
    private final int pageSize = 5;
    private String tag = "CommunityDiscussionFragment";

    /**
     * While true, an offline checkLoginFor skips its no-connection dialog; any online check clears
     * it.
     */
    private boolean loginCheckPending;

    /**
     * loginManager answers whether the profile is complete, and sessionManager answers whether the
     * user is logged in and fetches user details; both come from
     * UserProfileManager.getInstance(hostActivity).
     */
    private UserProfileManager loginManager;
    private UserProfileManager sessionManager;

    private SwipeRefreshLayout swipeRefreshLayout;
    private CircularProgressBar progressBar;
    /**
     * Read only by loadDiscussions; when null the community author id stays empty.
     */
    private CommunityListTypeModel communityModel;

    private TextView noResultsIcon, noResultsTitle;
    private TextView noResultsSubtitle;
    private LinearLayout noResultsLayout;

    private Activity hostActivity;
    private DiscussionDataAdapter discussionAdapter;
    /**
     * Backing list for the adapter, so its indexes are the row positions the listeners receive. It
     * is null until the first non-empty page arrives, and resetList sets it back to null.
     */
    private ArrayList<ModelDiscussionDetail> discussions;
    /**
     * Used by the read-more action to bring a tapped row to the top of the list.
     */
    private RecyclerView.SmoothScroller smoothScroller;

    private CommunityDiscussionPresenter discussionPresenter;

    /**
     * Layout snapshot taken on each downward scroll and compared in the pagination check.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;

    /**
     * Pagination gate. The scroll listener clears it before a request, and it is reopened after a
     * non-empty page or after a failed or offline later-page load.
     */
    private boolean hasMorePages = true;
    /**
     * Set after a non-empty list is shown and cleared by resetList.
     */
    private boolean dataLoaded = false;
    /**
     * Page to request next, starting at 1. It goes up only after a non-empty page, so page 1
     * checks also mean the list is empty or being reset.
     */
    private int pageNumber = 1;

    private LinearLayoutManager layoutManager;
    /**
     * Set by pull-to-refresh because SwipeRefreshLayout already shows its spinner during a swipe;
     * loadDiscussions then skips one setRefreshing(true) call and clears the flag.
     */
    private boolean skipNextRefresh = false;
    /**
     * True from the fetch issued in initViews until its first list callback, so setUserVisibleHint
     * does not start a second page-1 load meanwhile.
     */
    private boolean firstPagePending = false;

   /**
    * Request codes that onActivityResult uses to tell results apart: 1000 for the comment screen
    * and 1001 for the discussion detail screen.
    */
   private final int commentRequestCode = 1000;
   private final int viewRequestCode = 1001;

    private String screenTitle = "My Topics - Followed";

    /**
     * selectedPosition is the row a follow or share targets, and onAddSuccess reads it.
     * pendingPosition is the row opened in detail, whose view count goes up when that screen
     * returns without a new comment.
     */
    private int selectedPosition;
    private int pendingPosition;
    private RecyclerView recyclerView;

    /**
     * Creates the fragment with an empty arguments bundle, so it needs no arguments.
     */
    public static CommunityDiscussionFragment2 newInstance() {
        CommunityDiscussionFragment2 fragment = new CommunityDiscussionFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks one of two string resources from two static flags on the landing activity. The text
     * may hold a newline, and onListLoaded splits it into a title and a subtitle.
     */
    private String getNoResultsMessage() {
        return (!MyCommunityDiscussionLandingActivity.topicsRefreshNeeded && !MyCommunityDiscussionLandingActivity.postsRefreshNeeded) ? getResources().getString(StringIds.comm_diss_you_havent_follow_discuss) : getResources().getString(StringIds.comm_diss_you_havent_follow_diss);
    }

    /**
     * Needs hostActivity already set. It builds the presenter and adapter first, because the page
     * fetch and the listeners below use them.
     */
    private void initViews(View rootView) {

        this.loginManager = UserProfileManager.getInstance(hostActivity);
        discussionPresenter = new CommunityDiscussionPresenter(this);

        noResultsLayout = rootView.findViewById(ViewIds.llNoResultFound);

        noResultsTitle = rootView.findViewById(ViewIds.tvNoResults);
        noResultsIcon = rootView.findViewById(ViewIds.tvIconNoResultFound);
        noResultsSubtitle = rootView.findViewById(ViewIds.tvNoResultsDescription);

        recyclerView = (CustomRecyclerView) rootView.findViewById(ViewIds.rvDescussionData);
        swipeRefreshLayout = rootView.findViewById(ViewIds.contentView);
        progressBar = rootView.findViewById(ViewIds.indicatorBottom);

        layoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(layoutManager);

        // SNAP_TO_START aligns the target row's top with the list's top instead of scrolling just
        // far enough to show it.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // Promotion taps are recorded in analytics first, then the template is used to open its
        // page.
        discussionAdapter = new DiscussionDataAdapter(this, hostActivity, new DiscussionDataAdapter.ActionListener() {
            @Override
            public void onAction(String template, String promoName, String promoAlias, String position, int index) {
                AnalyticsUtils.trackPromotionClick(promoName, promoAlias, position, String.valueOf(index));
                openPageFromJson(template);
            }
        });

        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(discussionAdapter);

        sessionManager = UserProfileManager.getInstance(hostActivity);

        // The flag is raised before the fetch so that a visibility hint arriving before the reply
        // does not reload. This first fetch calls the presenter directly, without the network
        // check or spinner in loadDiscussions.
        firstPagePending = true;
        discussionPresenter.fetchList(pageSize, pageNumber, 6, "discussions");

        addPaginationListener(recyclerView, layoutManager, false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the request as started by a swipe, whose spinner is already showing.
                skipNextRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(hostActivity, ColorResources.fc_color_1), ContextCompat.getColor(hostActivity, ColorResources.fc_color_2), ContextCompat.getColor(hostActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(hostActivity, ColorResources.fc_color_4));
    }


    /**
     * Despite its name, this blocks repeat onPostSelected taps: after a detail screen opens,
     * further taps are ignored for loginRedirectDelayMs (2000 ms).
     */
    private boolean loginRedirectPending = false;
    long loginRedirectDelayMs = 2000;

    /**
     * A null or blank template does nothing. Otherwise the trimmed template is wrapped by
     * CommonUtils.wrapAppUrl and parsed as JSON. A parsed page type with a non-blank value
     * redirects to that page, a blank value opens home, and parse errors are only printed.
     */
    private void openPageFromJson(String template) {
        NotificationParser parser = new NotificationParser();
        if (template != null && template.trim().length() > 0) {

            try {
                parser.parse(new JSONObject(CommonUtils.wrapAppUrl(template.trim())), new NotificationParser.NotificationListener() {
                    @Override
                    public void onSuccess(PageTypeModel2 pageTypeModel) {
                        if (pageTypeModel != null) {
                            if (pageTypeModel.getPageTypeValue().trim().length() > 0) {

                                ActivityRedirectionUtils.redirectToPage(hostActivity, pageTypeModel, "", "");

                            } else {
                                BootHelper.openHome(hostActivity, false, "");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Records the row before checking the network; without a connection only the no-connection
     * dialog appears.
     */
    private void shareDiscussion(int position) {
        this.selectedPosition = position;

        if(AppUtils.isNetworkConnected(hostActivity)){
            prepareShare(position);
        }
        else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    /**
     * Loads the next page once the last row comes into view on a downward scroll. Example: 5 items
     * with 3 children visible from index 2 gives 2 + 3 = 5 >= 5, so it loads. Upward scrolls (dy
     * <= 0) never trigger.
     */
    private void addPaginationListener(RecyclerView recyclerView, final LinearLayoutManager layoutManager, boolean isBottomProgressLayout) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (hasMorePages) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {

                            // Cleared before the request so further scroll events cannot start a
                            // second load of the same page. onListLoaded sets it true again when a
                            // non-empty page arrives, and a failed or offline load restores it.
                            hasMorePages = false;

                            loadDiscussions("setPagination");
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears the list and paging state first, so loadDiscussions always requests page 1.
     */
    private void refreshPage(String messageFor) {
        resetList();

        loadDiscussions(messageFor);
    }

    /**
     * Builds the share text from the topic, a fixed message, the share URL, the URL-encoded topic,
     * a hyphen and the discussion id. It also hides the progress bar that prepareShare may have
     * shown. A null image URL is treated as empty, and an empty URL adds no thumbnail.
     */
    private void launchShareIntent(String imageUrl, int position) {
        if (imageUrl == null) {
            imageUrl = "";
        }
        String newdesc = discussions.get(position).getDiscussionTopic() + "\n\nCheck this interesting topic on Little Nest App :\n"
                + CommunityUrls.getInstance().getDiscussionShareUrl() + AppUtils.urlEncode(discussions.get(position).getDiscussionTopic()) + "-" + discussions.get(position).getDiscussionId();
        hideProgress();
        ShareModel shareModel = new ShareModel(13, newdesc, "");
        shareModel.setDiscussionId(discussions.get(position).getDiscussionId());
        shareModel.setBoutiqueName(discussions.get(position).getDiscussionTopic());
        shareModel.setPollsThumbNailUri(getResources().getString(StringIds.shareDisccussionString));

        if (!imageUrl.equalsIgnoreCase("")) {
            shareModel.setThumbnailLink(imageUrl);
        }

        IntentUtils.openShare(hostActivity, shareModel);
    }

    /**
     * Scans attachments in order and stops at the first one not typed pdf, ignoring case. Example:
     * types [pdf, jpg, png] give index 1, and [pdf] leaves -1.
     */
    private void prepareShare(final int position) {
        final ModelDiscussionDetail discussionDetail = discussions.get(position);
        // index of the first attachment that is not a PDF, -1 if none
        int isPdfPresentAtPosition = -1;
        if (discussionDetail != null && discussionDetail.getListModelUrls() != null && discussionDetail.getListModelUrls().size() > 0) {
            for (int index = 0; index < discussionDetail.getListModelUrls().size(); index++) {
                if (!discussionDetail.getListModelUrls().get(index).getType().equalsIgnoreCase("pdf")) {
                    isPdfPresentAtPosition = index;
                    break;
                }
            }
        }
        // Shares with an image only when a non-PDF attachment exists, that attachment's URL is
        // non-blank and the topic is non-blank. Otherwise it shares text only.
        if (isPdfPresentAtPosition != -1 && discussionDetail.getListModelUrls().get(isPdfPresentAtPosition).getUrl().trim().length() > 0 && discussionDetail.getDiscussionTopic() != null && discussionDetail.getDiscussionTopic().trim().length() > 0) {
            showProgress();
            launchShareIntent(discussionDetail.getListModelUrls().get(isPdfPresentAtPosition).getUrl(), position);
        } else {
            launchShareIntent("", position);
        }
    }

    /**
     * Opens the detail screen with viewRequestCode so that onActivityResult can update this row. A
     * Handler reopens the tap gate after the delay.
     */
    @Override
    public void onPostSelected(String postId, String intentSource, int position) {

        if (!loginRedirectPending) {
            loginRedirectPending = true;
            pendingPosition = position;

            IntentUtils.startDiscussionDetailForResult(hostActivity, postId, intentSource, ContentType.DISCUSSION.ordinal(), viewRequestCode, false, false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginRedirectPending = false;
                }
            }, loginRedirectDelayMs);

        }

    }

    @Override
    public void onDeleteSuccess() {

    }

    /**
     * Opens the author's profile. When the author is the stored community user, the role becomes
     * USER and the badge is EXPERT only if the local KEY_COMMUNITY_USER_TYPE preference equals
     * "2". Otherwise, or when no community user id is stored, the badge comes from the item's
     * expert flag.
     */
    @Override
    public void onPostAction(int position, int itemPosition) {
        MyProfileDetailPage.ProfileType role = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType badge = MyProfileDetailPage.UserType.NORMAL;
        ModelDiscussionDetail authorDetailsModel = discussions.get(position);

        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (authorDetailsModel.getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                role = MyProfileDetailPage.ProfileType.USER;
                if (ServiceFactory.getLocalPreferences().getString3(tag, "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                    badge = MyProfileDetailPage.UserType.EXPERT;
                } else {
                    badge = MyProfileDetailPage.UserType.NORMAL;
                }
            } else {
                badge = authorDetailsModel.getIsAUserExpert();
            }

        } else {
            badge = authorDetailsModel.getIsAUserExpert();
        }


        IntentUtils.startMyProfileDetailIfOnline(hostActivity, authorDetailsModel.getUserId(),
                role, authorDetailsModel.getDiscussionAuthor(), authorDetailsModel.getDiscussionAuthorDescri(),
                authorDetailsModel.getUserPhoto(), authorDetailsModel.getUserGender(), badge, false, "discussion");
    }

    /**
     * Routes each adapter action to its screen or handler. The discussion id is read from the row
     * before the branch, so postIndex must be a valid index into discussions.
     */
    @Override
    public void onItemAction(PostAction action, int postIndex, int actionIndex) {
        String discussionId = discussions.get(postIndex).getDiscussionId();
        if (action == PostAction.POST_DETAIL_PARTICIPATE) {
            if (discussions.get(postIndex) != null) {
                String imageUrl = "";

                String val = "";
                // The HTML title and description are used when non-blank, with the plain topic and
                // text as fallbacks.
                if (discussions != null && discussions.get(postIndex).getHtmlTitle() != null && discussions.get(postIndex).getHtmlTitle().trim().length() > 0) {
                    val = discussions.get(postIndex).getHtmlTitle();
                } else {
                    val = discussions.get(postIndex).getDiscussionTopic();
                }
                String descri = "";
                if (discussions != null && discussions.get(postIndex).getHtmlDesc() != null && discussions.get(postIndex).getHtmlDesc().trim().length() > 0) {
                    descri = discussions.get(postIndex).getHtmlDesc();
                } else {
                    descri = discussions.get(postIndex).getDiscussionText();
                }
                ModelDiscussionDetail topicDetailPresenterModel = discussions.get(postIndex);
                if (topicDetailPresenterModel.getListModelUrls() != null) {
                    // The loop does not break, so the last jpg attachment wins. Example: jpgs at
                    // indexes 0 and 2 give the URL at index 2, and no jpg leaves the URL empty.
                    for (int j = 0; j < topicDetailPresenterModel.getListModelUrls().size(); j++) {
                        if (topicDetailPresenterModel.getListModelUrls().get(j) != null && topicDetailPresenterModel.getListModelUrls().get(j).getType().equalsIgnoreCase("jpg")) {
                            imageUrl = topicDetailPresenterModel.getListModelUrls().get(j).getUrl();
                        }
                    }
                }
                // Started with commentRequestCode so that a successful comment reloads the list in
                // onActivityResult.
                IntentUtils.startCommentAnswerForResult(hostActivity, PostAction.ADD_COMMENT, discussionId, val, descri, "0", discussions.get(postIndex).getUserId(), 0, commentRequestCode, imageUrl, discussions.get(postIndex).getGroupId(), discussions.get(postIndex).getGroupCategoryId(), ContentType.DISCUSSION.ordinal(),
                        discussions.get(postIndex).getGroupName(), discussions.get(postIndex).getGroupCategoryName(), "");
            }
        } else if (action == PostAction.POST_DETAIL_FOLLOW) {
            followDiscussion(postIndex);
        } else if (action == PostAction.POST_DETAIL_SHARE) {
            shareDiscussion(postIndex);
        } else if (action == PostAction.USER_COMMENTS) {
            ModelDiscussionDetail presenterModel = discussions.get(postIndex);
            String imamgeUrl = "";
            if (presenterModel.getListModelUrls() != null) {
                for (int j = 0; j < presenterModel.getListModelUrls().size(); j++) {
                    // As in the participate branch, the last jpg attachment supplies the image
                    // URL.
                    if (presenterModel.getListModelUrls().get(j) != null && presenterModel.getListModelUrls().get(j).getType().equalsIgnoreCase("jpg")) {
                        imamgeUrl = presenterModel.getListModelUrls().get(j).getUrl();
                    }
                }
            }
            IntentUtils.startCommentListWithRedirect(hostActivity,
                    discussions.get(postIndex).getDiscussionId(), "", PostAction.SHOW_COMMENTS, discussions.get(postIndex).getDiscussionTopic(),
                    imamgeUrl, ContentType.DISCUSSION.ordinal(),
                    false, "");
        } else if (action == PostAction.USER_FOLLOWERS) {
            // The last argument selects the count list to show: 1 for followers here and 2 for
            // participants below.
            IntentUtils.startDiscussionCountActions(hostActivity, discussionId, 1);
        } else if (action == PostAction.USER_PARTICIPATES) {
            IntentUtils.startDiscussionCountActions(hostActivity, discussionId, 2);
        } else if (action == PostAction.USER_VIEWS) {
        } else if (action == PostAction.READ_MORE_READ_LESS) {
            // Scrolls the tapped row to the top, then rebinds every row after 100 ms so the
            // expanded or collapsed text is drawn again.
            smoothScroller.setTargetPosition(postIndex);
            layoutManager.startSmoothScroll(smoothScroller);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    discussionAdapter.notifyDataSetChanged();
                }
            }, 100);

        }
    }


    @Override
    public void onAddError(int errorCode, String message) {

    }

    /**
     * Ends the load. A failed first page stops the swipe spinner and switches the host, which must
     * be a BaseCommunityActivity, to its refresh screen. A failed later page hides the bottom bar
     * and reopens the gate for a retry.
     */
    @Override
    public void onListError(String message, int errorCode) {
        firstPagePending = false;
        if (pageNumber == 1) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
            hasMorePages = true;
        }

        // Only a first-page failure switches the host to its refresh screen. Later-page failures
        // hide the bottom bar and let the page be requested again.
        if (pageNumber == 1) {
            ((BaseCommunityActivity) hostActivity).showRefreshScreen();
        }

    }

    /**
     * Appends a page and then shows either the list or the empty state. Example: page 1 returning
     * 5 items makes pageNumber 2 and reopens the gate. A later empty page with items already shown
     * closes the gate and leaves pageNumber unchanged.
     */
    @Override
    public void onListLoaded(ArrayList dataList, ArrayList featuredList) {
        firstPagePending = false;
        if (pageNumber == 1) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {

            hideProgress();
        }


        if (dataList != null && dataList.size() > 0) {
            // Any non-empty page sets this static flag on the landing activity, which
            // getNoResultsMessage later reads.
            MyCommunityDiscussionLandingActivity.postsRefreshNeeded = true;
            if (discussions == null) {
                discussions = new ArrayList<>();
            }

            discussions.addAll(dataList);
        }

        if (discussions != null && discussions.size() > 0) {
            noResultsTitle.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);


            if (pageNumber == 1) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            } else {
                hideProgress();

            }

            // The adapter is given the same list object, so later appends and count edits in place
            // are seen after a notify call.
            discussionAdapter.setData(discussions);


            if (dataList != null && dataList.size() > 0) {
                hasMorePages = true;
                pageNumber++;
            } else {
                hasMorePages = false;
            }
            dataLoaded = true;
        } else {

            // Empty state: no items at all after this page, so the no-results views are shown over
            // the list.
            recyclerView.setVisibility(View.VISIBLE);
            noResultsTitle.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.VISIBLE);

            try{
                String noResultMessageTitle = getNoResultsMessage();
                // The message is split on newlines, so "A\nB" sets title A and subtitle B, while a
                // single line hides the subtitle.
                String[] noResultArray = noResultMessageTitle.trim().split("\\n");
                if (noResultArray != null && noResultArray.length>0){
                    noResultsTitle.setText(noResultArray[0]);
                    if (noResultArray.length>1){
                        noResultsSubtitle.setText(noResultArray[1]);
                        noResultsSubtitle.setVisibility(View.VISIBLE);
                    }else {
                        noResultsSubtitle.setVisibility(View.GONE);
                    }
                }

            }catch (Exception e){
                // Any failure while building the message hides the whole no-results layout.
                noResultsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onReportFailure() {

    }

    /**
     * Requests page pageNumber. If online, it shows the swipe spinner for page 1 or the bottom bar
     * for later pages. When offline, it falls back as described in the comment on the offline
     * branch.
     */
    public void loadDiscussions(final String messageFor) {

        String communityAuthorId = "";
        if (communityModel != null) {
            communityAuthorId = communityModel.getCreaterId();
        }

        String loginUserId = "";

        // The stored community user id is taken only when no author id came from communityModel
        // and the session is logged in.
        if ((communityAuthorId == null || communityAuthorId.equalsIgnoreCase("")) && sessionManager.isLoggedIn()) {

            loginUserId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }

        if (AppUtils.isNetworkConnected(hostActivity)) {
            if (pageNumber == 1) {
                // skipNextRefresh is cleared here, or on an offline first-page load, so it
                // affects exactly one request.
                if (!skipNextRefresh) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    });
                } else {
                    skipNextRefresh = false;
                }
            } else {
                showProgress();
            }

            if (sessionManager.isLoggedIn()) {
                // Logged-in users get a user-details refresh first, and the page is fetched
                // whether that refresh succeeds or fails. pageNumber is read when the callback
                // runs, not when the refresh starts.
                sessionManager.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 model) {
                        discussionPresenter.fetchList(pageSize, pageNumber, 6, "discussions");
                    }

                    @Override
                    public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
                        discussionPresenter.fetchList(pageSize, pageNumber, 6, "discussions");
                    }
                });
            } else {
                discussionPresenter.fetchList(pageSize, pageNumber, 6, "discussions");
            }
        } else {
            // Offline on page 1 shows the host's refresh screen. On later pages it shows a toast
            // and lets the page be requested again.
            if (pageNumber == 1) {
                skipNextRefresh = false;
                swipeRefreshLayout.setRefreshing(false);
                ((BaseCommunityActivity) hostActivity).showRefreshScreen();
            } else {
                hasMorePages = true;
                Toast.makeText(hostActivity,getString(StringIds.connection_error),Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Called after a follow toggle. A val of 0 means unfollowed, so the follower count drops by
     * one; any other val raises it by one and shows a toast. Example: "12" with val 1 becomes
     * "13". The host must be a MyCommunityDiscussionLandingActivity, which is marked as having
     * updated data.
     */
    @Override
    public void onAddSuccess(int val) {
        int val11 = AppUtils.parseIntSafe(discussions.get(selectedPosition).getFollowereCount());
        if (val == 0) {
            discussions.get(selectedPosition).setFollowereCount("" + (val11 - 1));
            discussions.get(selectedPosition).setFollow(false);

        } else {
            discussions.get(selectedPosition).setFollowereCount("" + (val11 + 1));
            discussions.get(selectedPosition).setFollow(true);
            Toast.makeText(getActivity(), getResources().getString(StringIds.follow_succss_topic), Toast.LENGTH_SHORT).show();
        }

        MyCommunityDiscussionLandingActivity custom = (MyCommunityDiscussionLandingActivity) getActivity();
        custom.setDataUpdated(true);

        discussionAdapter.notifyItemChanged(selectedPosition);
    }



    @Override
    public void onReportSuccess() {

    }

    @Override
    public void onDeleteFailure() {

    }

    /**
     * Caches the host activity early; onCreateView sets it again before initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hostActivity = getActivity();
    }


    /**
     * Goes ahead only if checkLoginFor confirms a complete profile while online. It sends 1 to
     * follow an unfollowed topic and 0 to unfollow a followed one, and onAddSuccess later applies
     * the change to the stored row.
     */
    public void followDiscussion(int position) {

        this.selectedPosition = position;

        String message = getResources().getString(StringIds.comm_diss_login_follow_this_topic);
        if (checkLoginFor(message, MyProfileActivity.ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW)) {

            if (AppUtils.isNetworkConnected(hostActivity)) {
                int val = !discussions.get(position).isFollow() ? 1 : 0;
                discussionPresenter.addReply(discussions.get(position).getDiscussionId(),
                        val, discussions.get(position).getUserId(),
                        discussions.get(position).getGroupId(),
                        discussions.get(position).getGroupCategoryId());
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        }
    }

    /**
     * A null data intent always reloads. For the comment screen, only RESULT_OK with the success
     * extra is handled. For the detail screen, any result code with the extra is handled: true
     * reloads, while false adds one to the opened row's view count, so "7" becomes "8". Both
     * screens mark the landing activity's data as updated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {

            if(requestCode == commentRequestCode){
                if (resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra("key_comment_add_succ")) {

                        if (data.getBooleanExtra("key_comment_add_succ", true)) {
                            refreshPage("onActivityResult");
                        }

                        MyCommunityDiscussionLandingActivity custom = (MyCommunityDiscussionLandingActivity) getActivity();
                        custom.setDataUpdated(true);
                    }
                }

            }else if(requestCode == viewRequestCode){

                if (data.hasExtra("key_comment_add_succ")) {

                    if (data.getBooleanExtra("key_comment_add_succ", true)) {
                        refreshPage("onActivityResult");
                    }else{

                        // The size check skips the increment if the list was cleared or shrank
                        // while the detail screen was open.
                        if(discussions!=null && discussions.size()>pendingPosition) {
                            int viewCount = AppUtils.parseIntSafe(discussions.get(pendingPosition).getViewCount());
                            viewCount +=1;
                            discussions.get(pendingPosition).setViewCount(""+viewCount);

                            if(discussionAdapter!=null){
                                discussionAdapter.notifyItemChanged(pendingPosition);
                            }
                        }
                    }

                    MyCommunityDiscussionLandingActivity custom = (MyCommunityDiscussionLandingActivity) getActivity();
                    custom.setDataUpdated(true);
                }

            }

        } else {
            refreshPage("onActivityResult");
        }
    }

    /**
     * Inflates without a parent. Each view creation runs initViews and so issues a fresh page-1
     * request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutIds.fragment_community_discussion, null);

        hostActivity = getActivity();

        initViews(rootView);

        return rootView;
    }

    /**
     * Pause and stop tell the adapter it is paused, and resume clears that and rebinds every row
     * so it shows data changed elsewhere.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (discussionAdapter != null) {
            discussionAdapter.setPaused(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (discussionAdapter != null) {
            discussionAdapter.setPaused(false);
            discussionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (discussionAdapter != null) {
            discussionAdapter.setPaused(true);
        }
    }


    /**
     * Returns paging to page 1 with the gate open. It drops the list and empties the adapter so
     * the next load starts from nothing, and it also hides the keyboard.
     */
    public void resetList() {
        AppUtils.hideKeyboard(hostActivity);

        hasMorePages = true;
        dataLoaded = false;
        pageNumber = 1;

        discussions = null;

        if (discussionAdapter != null) {
            discussionAdapter.setData(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // discussionPresenter is null until initViews runs, so a visibility hint before the view
        // exists does nothing. After that, every time the fragment becomes visible it reloads from
        // page 1, unless the initial first-page request is still pending.
        if (discussionPresenter != null) {
            if (isVisibleToUser && !firstPagePending) {
                refreshPage("pull to refresh");
            }
        }
    }


    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when online and the profile is complete. An incomplete profile opens the
     * profile screen with the given source and message and returns false. When offline it shows
     * the no-connection dialog unless loginCheckPending is set, and returns false.
     */
    public boolean checkLoginFor(String message, MyProfileActivity.ProfileFlowType source) {
        if (AppUtils.isNetworkConnected(hostActivity)) {
            loginCheckPending = false;
            if (loginManager.isProfileComplete()) {
                return true;
            } else {

                IntentUtils.startMyProfileWithRedirectForResult(hostActivity, source, message, "",false, "");

            }

        } else {
            if (!loginCheckPending) {
                DialogUtils.showNoConnectionDialog(hostActivity);
            }
        }
        return false;
    }


}
