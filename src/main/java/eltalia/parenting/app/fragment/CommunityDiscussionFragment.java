/*
 * Shows a paginated list of community discussions in a RecyclerView, mixing in a header ad slot,
 * native ad rows and poll rows. initViews builds the adapter and listeners, then loadDiscussions
 * asks CommunityDiscussionPresenter for a page. The presenter answers through onListLoaded or
 * onListError, which merge the page into discussionList, place ads and polls, and advance
 * pageNumber. Poll templates arrive separately through showTemplates and are placed by the same
 * insertPolls routine. Row actions open detail, comment, share or follow flows, and results from
 * detail and follow update counts in place. Pull-to-refresh, some activity results and
 * onDestroyView reset the paging and insertion counters so the next response rebuilds the list
 * from page 1.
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

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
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
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.CustomTemplateAdFetcher;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.commonresources.CommonStringIds;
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
import app.poll.PollShare;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import resources.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import di.DependencyModule;
import injection2.ActivityComponentImpl;
import model.ShareModel;
import polls.PollsPresenter;
import polls.model.PollData;
import polls.model.PollsMainData;

public class CommunityDiscussionFragment extends Fragment implements TextSelectionListener, DiscussionDataAdapter.DiscussionListener, CommunityDiscussionView, PollTemplateView, PollView {

    /**
     * Rows handed to the adapter through setData. On page 1 it holds a header ad slot at index 0,
     * then discussions, native ad rows at their ad positions and poll rows. Adapter positions
     * index straight into it.
     */
    private ArrayList<ModelDiscussionDetail> discussionList;
    private CommunityDiscussionPresenter presenter;
    private boolean connectionErrorShown;
    private UserProfileManager loginSession;
    /**
     * Row of the post last opened for detail; onActivityResult raises that row's view count when
     * the detail screen reports a view.
     */
    private int pendingPosition;
    private Activity activity;
    private DiscussionDataAdapter adapter;
    private CircularProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Scroll metrics written only by the pagination listener on each downward scroll.
     */
    private int totalItemCount;
    private int visibleItemCount;
    private int firstVisibleItem;
    private UserProfileManager userSession;
    private LinearLayoutManager layoutManager;
    /**
     * Ad descriptors from the latest page-1 response, each carrying its target list position;
     * insertNativeAds walks it from adInsertIndex.
     */
    private ArrayList adList;
    private TextView noResultsText, noResultsDescription, noResultsIcon;
    private LinearLayout noResultsLayout;
    /**
     * Row targeted by the last follow or share; onAddSuccess updates this row when the server
     * confirms.
     */
    private int selectedPosition;
    private RecyclerView recyclerView;
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Number of discussions requested per page.
     */
    private final int pageSize = 10;
    private final int commentRequestCode = 1000;
    private final int detailRequestCode = 1001;
    PollsPresenter pollsPresenter;
    private RedirectionUtils redirectionUtils;
    private ArrayList<PollData> pollsList;
    /**
     * Window after opening a detail screen during which further row clicks are ignored.
     */
    long clickDelayMillis = 2000L;
    private String screenName = "CommunityDiscussionFragment";
    /**
     * Gates pagination. The scroll listener clears it before each page request, and only a
     * non-empty page or a failed request sets it back, so one scroll burst triggers at most one
     * request.
     */
    private boolean hasMorePages = true;
    private boolean dataLoaded = false;
    /**
     * Page to request next. A value of 1 makes the next response replace the list and add the
     * header ad slot; it advances only after a non-empty page.
     */
    private int pageNumber = 1;
    /**
     * Set by pull-to-refresh because the layout already shows its spinner; loadDiscussions
     * consumes it instead of starting the spinner again.
     */
    private boolean skipNextRefresh = false;
    private int initialPosition = -1;
    /**
     * Count of adList entries already placed in discussionList, so later pages resume where the
     * last page stopped.
     */
    private int adInsertIndex = 0;
    /**
     * Source label passed to EventTracker when a follow succeeds.
     */
    private String discussionSource = "discussion|landing|community";
    /**
     * Debounce flag shared by onPostSelected and onPostAction; a delayed runnable clears it
     * clickDelayMillis after a detail screen opens.
     */
    private boolean clickInProgress = false;
    /**
     * Set when a link inside a post's text is tapped, so the row click that comes with the same
     * tap does not open the detail screen.
     */
    private boolean skipNextClick = false;
    /**
     * Count of pollsList entries already placed, so insertPolls resumes with the next poll after
     * each page.
     */
    private int pollsInsertedCount = 0;

    /**
     * Extra shift added to every later poll's position when a poll's target row is already a poll
     * or ad row.
     */
    private int pollsOffset = 0;

    public CommunityDiscussionFragment() {
        super();
    }

    /**
     * Shares with a thumbnail only when the post has a URL that is not a pdf, that URL is
     * non-blank and the topic is non-blank. Every other case shares text only. shareDiscussionText
     * hides the progress bar shown here.
     */
    private void prepareShare(int position) {
        int index = -1;
        ModelDiscussionDetail modelDiscussionDetail = discussionList.get(position);
        if (modelDiscussionDetail != null && modelDiscussionDetail.getListModelUrls() != null
                && modelDiscussionDetail.getListModelUrls().size() > 0) {
            // Picks the first URL whose type is not pdf; a post with only pdf URLs leaves index at
            // -1 and shares text only.
            for (int i = 0; i < modelDiscussionDetail.getListModelUrls().size(); i++) {
                if (!modelDiscussionDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("pdf")) {
                    index = i;
                    break;
                }
            }
        }

        if (index != -1) {
            if (modelDiscussionDetail.getListModelUrls().get(index).getUrl().trim().length() > 0 && (modelDiscussionDetail.getDiscussionTopic() != null && modelDiscussionDetail.getDiscussionTopic().trim().length() > 0)) {
                showProgress();
                shareDiscussionText(modelDiscussionDetail.getListModelUrls().get(index).getUrl(), position);
            } else {
                shareDiscussionText("", position);
            }
        } else {
            shareDiscussionText("", position);
        }
    }

    /**
     * Places ads in ascending order starting at adInsertIndex and stops at the first ad whose
     * position lies past the list end, so it and every later ad wait for a later page. Example:
     * page 1 gives 11 rows (header plus 10); ads at 5 and 15: the ad at 5 goes in (12 rows) and 15
     * > 12 stops the loop. After page 2 the list is 22 rows, and the call resumes at index 1 and
     * places the ad at 15.
     */
    private void insertNativeAds(final ArrayList ad_Unit_id) {
        int iSize = ad_Unit_id == null ? 0 : ad_Unit_id.size();

        for (int i = adInsertIndex; i < iSize && ((ModelDiscussionDetail) ad_Unit_id.get(i)).getDfpPosition() <= discussionList.size(); i++) {
            ((ModelDiscussionDetail) ad_Unit_id.get(i)).setNativeId(activity.getString(CommonStringIds.native_artical_id));
            discussionList.add(((ModelDiscussionDetail) ad_Unit_id.get(i)).getDfpPosition(), (ModelDiscussionDetail) ad_Unit_id.get(i));

            final int index = i;
            // One fetcher per placed ad. Callbacks report by ad position, not by current list
            // index, and the adapter matches the response to its row by that position.
            CustomTemplateAdFetcher adFetcher = new CustomTemplateAdFetcher(((ModelDiscussionDetail) ad_Unit_id.get(i)).getDfpAdUnitId(), activity.getString(CommonStringIds.native_artical_id), "communityparentingqueries", ((ModelDiscussionDetail) ad_Unit_id.get(i)).getDfpPosition());
            adFetcher.requestAdOnExecutor(activity, new CustomTemplateAdFetcher.AdCallback() {
                @Override
                public void onCustomClick3(NativeCustomFormatAd ad, String url, String formenrTemplateId, int currentNumOfRepeatedExecution) {

                }

                @Override
                public void onAdLoaded(NativeCustomFormatAd ad) {
                    // The adapter can be null when the ad answers after onDestroyView, so the
                    // response is dropped then.
                    if (adapter != null)
                        adapter.setAdResponse(ad, ((ModelDiscussionDetail) ad_Unit_id.get(index)).getDfpPosition());
                }

                @Override
                public void onAdFailed(LoadAdError error) {
                    if (adapter != null)
                        adapter.setAdErrorCode2(error.getCode(), ((ModelDiscussionDetail) ad_Unit_id.get(index)).getDfpPosition());
                }
            });

            // Tracks i, so the next call starts at the first ad not yet placed.
            adInsertIndex++;
        }
    }
    /**
     * Places polls into the list at their configured positions, skipping over rows that are
     * already polls or ads. Example: polls at 3 and 6, row 3 is an ad and row 4 a discussion: poll
     * 0 targets 3, moves to 4 (offset 1) and is placed at 4. Poll 1 then targets 6 + 1 = 7. A
     * target equal to the list size appends the poll at the end, and a target past the end waits
     * for a later page. It is called from both onListLoaded and showTemplates, whichever arrives
     * last.
     */
    private synchronized void insertPolls() {
        if (adapter == null || discussionList == null || discussionList.size()== 0 || pollsList == null || pollsList.size() == 0) return;

        // No poll placed yet means a fresh load, so any shift left from the previous list is
        // dropped.
        if (pollsInsertedCount == 0) {
            pollsOffset = 0; // Reset on fresh load
        }

        boolean hasInserted = false;

        for (int j = pollsInsertedCount; j < pollsList.size() && j < discussionList.size(); j++) {

            if (pollsList.get(j).getPosition() + pollsOffset <= discussionList.size()) {

                int insertPos = pollsList.get(j).getPosition() + pollsOffset;

                // Move past items that are already polls or ad slots
                while (insertPos < discussionList.size() && (discussionList.get(insertPos).isPolls() || discussionList.get(insertPos).isDfpPageType())) {
                    // Stops shifting at the last row, so the poll goes just before that row
                    // instead of running past the end.
                    if ((insertPos + 1) < discussionList.size()) {
                        pollsOffset++;
                        insertPos++;
                    } else {
                        break;
                    }
                }

                ModelDiscussionDetail pollItem = new ModelDiscussionDetail();
                pollItem.setPolls(true);
                pollItem.setModelPolls(pollsList.get(j));
                discussionList.add(insertPos, pollItem);

                pollsInsertedCount++;
                hasInserted = true;
            }
        }

        // A full rebind is used because each insert shifts the positions of every later row.
        if (hasInserted) {
            adapter.notifyDataSetChanged();
        }
    }

    private String getNoResultMessage() {
        // The string may hold a newline; onListLoaded shows the part before it as the title and
        // the part after it as the description.
        return "" + getResources().getString(StringIds.comm_dissussion_no_discuss_available);
    }

    /**
     * Order matters: views, layout manager and adapter come first, then the scroll and refresh
     * listeners, then injection, and loadDiscussions runs last because it needs userSession,
     * presenter and swipeRefreshLayout in place.
     */
    private void initViews(View v) {
        loginSession = UserProfileManager.getInstance(activity);
        presenter = new CommunityDiscussionPresenter(this);
        noResultsLayout = v.findViewById(ViewIds.llNoResultFound);
        noResultsText = v.findViewById(ViewIds.tvNoResults);
        noResultsIcon = v.findViewById(ViewIds.tvIconNoResultFound);
        noResultsDescription = v.findViewById(ViewIds.tvNoResultsDescription);
        recyclerView = (CustomRecyclerView) v.findViewById(ViewIds.rvDescussionData);
        swipeRefreshLayout = v.findViewById(ViewIds.contentView);
        progressBar = v.findViewById(ViewIds.indicatorBottom);

        layoutManager = new LinearLayoutManager(activity);
        this.recyclerView.setLayoutManager(layoutManager);

        // Scrolls a row to the top of the list instead of the nearest edge; READ_MORE_READ_LESS
        // uses it to bring an expanded or collapsed post into view.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };

        // Banner clicks: the image URL loses one of two known CDN prefixes so analytics records
        // the path after it, and any other URL is sent whole. The age label comes from the stored
        // date of birth of the selected child and stays empty when none is stored. The banner's
        // redirect URL is then opened.
        adapter = new DiscussionDataAdapter(this,activity, new DiscussionDataAdapter.ActionListener() {
            @Override
            public void onAction(String bannerUrl, String bannerImageUrl,
                                 String bannerTitle, String bannerID, int position) {
                AnalyticsUtils.trackPromotionClick(bannerImageUrl, bannerTitle, bannerID, String.valueOf(position));
                String trimmedUrl = "";
                if (bannerImageUrl.contains("http://cdn-one.example/images/banners/")) {
                    trimmedUrl = bannerImageUrl.replace("http://cdn-one.example/images/banners/", "");
                } else if (bannerImageUrl.contains("https://cdn-two.example/apps/image/")) {
                    trimmedUrl = bannerImageUrl.replace("https://cdn-two.example/apps/image/", "");
                } else {
                    trimmedUrl = bannerImageUrl;
                }
                String ageLabel = "";
                String selectedChildDOB = ServiceFactory.getLocalPreferences().getString3(screenName, "selectedchilddob", "");
                if (!selectedChildDOB.isEmpty()) {
                    int age = AppUtils.getAgeInYears(selectedChildDOB);
                    ageLabel = AppUtils.getAgeRangeLabel(age);
                }

                AnalyticsUtils.trackDfpBannerClick(trimmedUrl, activity.getResources().getString(StringIds.listing_page_community_discussion), ageLabel, "Discussion");
                AnalyticsEvents2.logDfpBannerClick(activity, trimmedUrl, "Discussion", activity.getResources().getString(StringIds.listing_page_community_discussion), ageLabel);
                openRedirectUrl(bannerUrl);

            }
        });
        adapter.setColorConfig(this);
        this.recyclerView.setNestedScrollingEnabled(true);
        this.recyclerView.setAdapter(adapter);
        userSession = UserProfileManager.getInstance(activity);
        addPaginationListener(this.recyclerView, layoutManager, false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture already shows the spinner, so loadDiscussions is told not to
                // start it again.
                skipNextRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4)
        );

        // The injector receives this fragment. pollsPresenter, used by clearPolls, showPollDialog
        // and showPollMessage, is not assigned anywhere else in this class.
        ActivityComponentImpl.builder()
                .dependencyModule(new DependencyModule(this))
                .build().injectFragment(this);


            // The first load fetches page 1 only; polls are requested only through refreshPage,
            // which calls clearPolls.
            loadDiscussions("oncreate");

    }

    /**
     * Resets paging and ad placement so the next response replaces the list and ads are placed
     * again from the first one. The list is requested first; clearPolls then drops the current
     * poll rows and asks for fresh polls, and whichever answer arrives last places the polls.
     */
    private void refreshPage(String key) {
        pageNumber = 1;
        adInsertIndex = 0;
        loadDiscussions("From Discussion Click");
        clearPolls();
    }

    /**
     * The trimmed URL is wrapped by CommonUtils.wrapAppUrl into JSON for NotificationParser. A
     * page model with a non-blank page type value opens that page and a blank one opens home. A
     * null model or a parse error does nothing, and malformed JSON is only logged.
     */
    private void openRedirectUrl(String redirectUrl) {
        NotificationParser notificationParser = new NotificationParser();
        if (redirectUrl != null && redirectUrl.trim().length() > 0) {
            try {
                String strWeb = redirectUrl.trim();
                strWeb = CommonUtils.wrapAppUrl(strWeb);
                JSONObject jsonObj = new JSONObject(strWeb);

                notificationParser.parse(jsonObj, new NotificationParser.NotificationListener() {

                    @Override
                    public void onSuccess(PageTypeModel2 pageModel) {
                        if (pageModel != null) {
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
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Remembers the row, then shares only when online; offline shows the no-connection dialog.
     */
    private void shareDiscussion(int position) {
        this.selectedPosition = position;

        if (AppUtils.isNetworkConnected(activity)) {
            prepareShare(position);
        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    /**
     * Triggers the next page when a downward scroll reaches the last loaded row. Example: 5 rows
     * on screen, first visible at 17, 22 loaded: 5 + 17 >= 22 fires the load.
     */
    private void addPaginationListener(final RecyclerView recyclerView, final LinearLayoutManager linearLayoutManager,
                                       final boolean isFromSearch) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Child focus is blocked while scrolling, which keeps a focused child from pulling
                // the list back; hideProgress2 restores it.
                CommunityDiscussionFragment.this.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    if (hasMorePages) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Cleared before the request so further scroll events start no second
                            // load; onListLoaded or a failure sets it again.
                            hasMorePages = false;
                            loadDiscussions("setPagination");
                        }
                    }
                }
            }
        });
    }

    private void shareDiscussionText(String imgUrl, int position) {
        // The share text is the topic, the share label, then the share URL with the URL-encoded
        // topic and the discussion id joined by a dash.
        String subject = discussionList.get(position).getDiscussionTopic() + "\n\n" + getResources().getString(StringIds.shareDisccussionString) + "\n" + CommunityUrls.getInstance().getDiscussionShareUrl()
                + AppUtils.urlEncode(discussionList.get(position).getDiscussionTopic())
                + "-" + discussionList.get(position).getDiscussionId();

        if (imgUrl == null) {
            imgUrl = "";
        }
        // Hides the progress prepareShare shows before its thumbnail path.
        hideProgress();

        ShareModel model = new ShareModel(13, subject, "");
        model.setBrandName("homepage");
        model.setDiscussionId(discussionList.get(position).getDiscussionId());
        model.setBoutiqueName(discussionList.get(position).getDiscussionTopic());
        model.setPollsThumbNailUri(getResources().getString(StringIds.shareDisccussionString));
        model.setExtraText(getResources().getString(StringIds.shareDisccussionString));

        // A thumbnail link is set only for a non-empty image URL, so text-only shares carry none.
        if (!imgUrl.equalsIgnoreCase("")) {
            model.setThumbnailLink(imgUrl);
        }
        IntentUtils.openShare(activity, model);
    }

    @Override
    public void onPostSelected(String discussionId, String discussionTopic, int position) {
        // A tap on a link inside the text sets this flag, and the row click that comes with it is
        // swallowed once here.
        if (skipNextClick) {
            skipNextClick = false;
            return;
        }
        if (clickInProgress) return;

        clickInProgress = true;
        // Remembered so onActivityResult can raise the view count of the same row.
        pendingPosition = position;

        AnalyticsEvents2.sendDiscussionClick(activity, discussionId);

        // Analytics failures are logged and do not stop the detail screen from opening.
        try{
            AnalyticsEvents2.sendPostActionsEvent(activity,
                    "post click",
                    discussionList.get(position).getDiscussionId(),
                    discussionList.get(position).getDiscussionTopic(),
                    discussionList.get(position).getDiscussionTopic(),
                    "homepage",
                    ""
            );

        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentUtils.startDiscussionDetailForResult(
                activity,
                discussionId,
                discussionTopic,
                ContentType.DISCUSSION.ordinal(),
                detailRequestCode,
                false,
                false
        );

        // Prevent immediate reopen
        new Handler().postDelayed(new Runnable() {
            // Runs on the looper of the thread that posted it, and allows clicks again after
            // clickDelayMillis.
            @Override
            public void run() {
                clickInProgress = false;
            }
        }, clickDelayMillis);
    }

    /**
     * Returns true only when online and the profile is complete. An incomplete profile starts the
     * profile flow with the given message, and offline shows the no-connection dialog; both return
     * false.
     */
    public boolean checkLogin(String message, MyProfileActivity.ProfileFlowType arg) {
        if (AppUtils.isNetworkConnected(activity)) {
            connectionErrorShown = false;
            if (loginSession.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(activity, arg,
                        message, "", false, "");
                return false;
            }
        } else {
            if (!connectionErrorShown) {
                DialogUtils.showNoConnectionDialog(activity);
            }
            return false;
        }
    }

    @Override
    public void onPostAction(int position, int actionStatus) {
        // Out-of-range rows and clicks inside the debounce window are ignored. Unlike
        // onPostSelected, this path does not check skipNextClick and sends no post-click event.
        if (discussionList.size() <= position || clickInProgress) return;

        clickInProgress = true;
        pendingPosition = position;

        AnalyticsEvents2.sendDiscussionClick(activity, discussionList.get(position).getDiscussionId());

        IntentUtils.startDiscussionDetailForResult(
                activity,
                discussionList.get(position).getDiscussionId(),
                discussionList.get(position).getDiscussionTopic(),
                ContentType.DISCUSSION.ordinal(),
                detailRequestCode,
                false,
                false
        );

        // Prevent immediate reopen
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickInProgress = false;
            }
        }, clickDelayMillis);
    }

    @Override
    public void onDeleteSuccess() {
    }

    @Override
    public void onItemAction(PostAction actionType, int position, int actionStatus) {
        // Read before the branch, so every action requires a valid position even if that branch
        // does not use the id.
        String discussionId = discussionList.get(position).getDiscussionId();
        if (actionType == PostAction.POST_DETAIL_PARTICIPATE) {
            if (discussionList.get(position) != null) {
                // Non-blank HTML title and description are preferred, and the plain topic and text
                // are used otherwise.
                String discussionTopic = (discussionList != null && discussionList.get(position).getHtmlTitle() != null && discussionList.get(position).getHtmlTitle().trim().length() > 0) ? discussionList.get(position).getHtmlTitle() : discussionList.get(position).getDiscussionTopic();
                String groupId = discussionList.get(position).getGroupId();
                String groupCategoryid = discussionList.get(position).getGroupCategoryId();
                String groupName = discussionList.get(position).getGroupName();
                String groupcategoryname = discussionList.get(position).getGroupCategoryName();
                String htmldesc = (discussionList != null && discussionList.get(position).getHtmlDesc() != null && discussionList.get(position).getHtmlDesc().trim().length() > 0) ? discussionList.get(position).getHtmlDesc() : discussionList.get(position).getDiscussionText();
                String imgUrl = "";
                ModelDiscussionDetail mdDetail = discussionList.get(position);

                if (mdDetail.getListModelUrls() != null) {
                    // The loop does not break, so the last jpg URL in the post wins.
                    for (int i = 0; i < mdDetail.getListModelUrls().size(); i++) {
                        if (mdDetail.getListModelUrls().get(i) != null && mdDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                            imgUrl = mdDetail.getListModelUrls().get(i).getUrl();
                        }
                    }
                }

                IntentUtils.startCommentAnswerForResult(activity,
                        PostAction.ADD_COMMENT,
                        discussionId,
                        discussionTopic,
                        htmldesc,
                        "0",
                        discussionList.get(position).getUserId(),
                        0,
                        commentRequestCode,
                        imgUrl, groupId,
                        groupCategoryid,
                        ContentType.DISCUSSION.ordinal(), groupName, groupcategoryname, "homepage");
            }
        } else if (actionType == PostAction.POST_DETAIL_FOLLOW) {
            followDiscussion(position);
        } else if (actionType == PostAction.POST_DETAIL_SHARE) {
            shareDiscussion(position);
        } else if (actionType == PostAction.USER_COMMENTS) {
            String imgUrl = "";
            ModelDiscussionDetail mdDetail = discussionList.get(position);

            if (mdDetail.getListModelUrls() != null) {
                for (int i = 0; i < mdDetail.getListModelUrls().size(); i++) {
                    if (mdDetail.getListModelUrls().get(i) != null && mdDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                        imgUrl = mdDetail.getListModelUrls().get(i).getUrl();
                    }
                }
            }
            IntentUtils.startCommentListWithRedirect(activity,
                    discussionList.get(position).getDiscussionId(), "",
                    PostAction.SHOW_COMMENTS,
                    discussionList.get(position).getDiscussionTopic(), imgUrl,
                    ContentType.DISCUSSION.ordinal(), false, "");
        } else if (actionType == PostAction.USER_FOLLOWERS) {
            // A count that parses to zero shows a toast instead of opening the list; followers
            // pass mode 1 and participants mode 2.
            if (AppUtils.parseIntSafe(discussionList.get(position).getFollowereCount()) != 0) {
                IntentUtils.startDiscussionCountActions(activity, discussionId, 1);
            } else {
                Toast.makeText(getActivity(), getResources().getString(StringIds.nofollower), Toast.LENGTH_SHORT).show();
            }
        } else if (actionType == PostAction.USER_PARTICIPATES) {
            if (AppUtils.parseIntSafe(discussionList.get(position).getParticipentCount()) != 0) {
                IntentUtils.startDiscussionCountActions(activity, discussionId, 2);
            } else {
                Toast.makeText(getActivity(), getResources().getString(StringIds.noparticipants), Toast.LENGTH_SHORT).show();
            }
        } else if (actionType == PostAction.USER_VIEWS) {
            // Goes through onPostSelected, so the same skip and debounce rules apply.
            onPostSelected(discussionList.get(position).getDiscussionId(), discussionList.get(position).getDiscussionTopic(), position);
        } else if (actionType == PostAction.READ_MORE_READ_LESS) {
            // Scrolls the row to the top, then rebinds everything after 100 ms so the new text
            // length is laid out.
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 100);

        }
    }

    @Override
    public void onAddError(int code, String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onTextSelected(String url) {
        // The redirect helper built in onCreateView opens home when the link fails to load.
        skipNextClick = true;
        redirectionUtils.handleDeepLink(url);
    }

    @Override
    public void showTemplates(PollsMainData pollsMainData) {
        // An empty or null template list returns early and leaves earlier polls in place.
        ArrayList templateDataList = pollsMainData.getPollsModelDataList();
        if (templateDataList == null || templateDataList.size() == 0) {
            return;
        }

        // The fragment becomes the adapter's listener for poll actions, which come back through
        // showPollDialog, showPollMessage and showPollItem.
        adapter.setAdListener(this);
        pollsList = templateDataList;

        insertPolls();

    }

    @Override
    public void showPollItem(int id, PollData item, View sharePoll) {
        if (AppUtils.isNetworkConnected(getContext())) {
            PollShare.sharePoll(activity, item, sharePoll);
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void onListError(String errorMessage, int responseCode) {
        // On page 1 the pull spinner stops and the host's refresh screen is shown. A later page
        // hides the footer progress and reopens pagination, and since pageNumber was not advanced
        // the next scroll retries the same page.
        if (pageNumber == 1) {
            if (swipeRefreshLayout != null)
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
        if (pageNumber == 1) {
            // The host activity is cast to BaseCommunityActivity; only the fallback path catches a
            // failed cast or a null activity.
            if (activity != null) {
                ((BaseCommunityActivity) activity).showRefreshScreen();
            } else {
                try {
                    activity = getActivity();
                    ((BaseCommunityActivity) activity).showRefreshScreen();
                } catch (Exception e) {

                }
            }
        }

    }

    @Override
    public void onListLoaded(ArrayList discussionList, ArrayList adList) {
        // Stopping the spinner is posted so it runs after any pending setRefreshing(true) posted
        // by loadDiscussions.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }
            });

        // A response arriving after onDestroyView finds the adapter null and is dropped.
        if (adapter == null) return;

        if (discussionList != null && discussionList.size() > 0) {
            if (this.discussionList == null) {
                this.discussionList = new ArrayList<>();
            }
            // Page 1 replaces the list, and later pages append. An empty page changes nothing.
            if (pageNumber == 1 && this.discussionList != null && this.discussionList.size() > 0) {
                this.discussionList.clear();
            }
            this.discussionList.addAll(discussionList);
        }

        // Ad descriptors are taken only from page 1; later pages place the remaining ones from
        // this list.
        if (pageNumber == 1 && adList != null && adList.size() > 0) {
            if (this.adList == null) {
                this.adList = new ArrayList<>();
            }
            if (this.adList.size() > 0) {
                this.adList.clear();
            }
            this.adList.addAll(adList);
        }
        // No rows at all shows the no-results layout with the message split at its first newline.
        if (this.discussionList == null || this.discussionList.size() <= 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noResultsText.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.VISIBLE);
            try {
                String[] data = getNoResultMessage().trim().split("\\n");
                if (data != null && data.length > 0) {
                    noResultsText.setText(data[0]);
                    if (data.length > 1) {
                        noResultsDescription.setText(data[1]);
                        noResultsDescription.setVisibility(View.VISIBLE);
                    } else {
                        noResultsDescription.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Any failure while filling the message hides the layout instead.
                noResultsLayout.setVisibility(View.GONE);
            }
        } else {
            noResultsText.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Page 1 gets a header ad slot at index 0 ahead of the discussions. Example: 10
            // discussions become 11 rows, and pageNumber then becomes 2.
            if (pageNumber == 1) {
                ModelDiscussionDetail dfPmodel = new ModelDiscussionDetail();
                dfPmodel.setDfpPageType(true);
                if (getActivity() != null) {
                    dfPmodel.setDfpAdUnitId(getActivity().getString(StringIds.listing_page_community_discussion));
                    dfPmodel.setNativeId((getActivity().getString(StringIds.native_rotating_id)));
                }
                dfPmodel.setDfpPageType(true);
                this.discussionList.add(0, dfPmodel);

                swipeRefreshLayout.post(new Runnable() {

                    @Override
                    public void run() {
                        if (swipeRefreshLayout != null)
                            swipeRefreshLayout.setRefreshing(false);
                    }
                });
            } else {
                hideProgress();
            }
            // Rows are handed to the adapter before ads and polls are inserted into the same list.
            adapter.setData(this.discussionList);
            insertNativeAds(this.adList);

            if(pollsList !=null && !pollsList.isEmpty() && pollsList.size() != 0){
                insertPolls();
            }

            // An empty page stops pagination for good until a refresh; a non-empty one reopens it
            // and moves to the next page.
            if (discussionList != null && discussionList.size() > 0) {
                hasMorePages = true;
                pageNumber = pageNumber + 1;
            } else {
                hasMorePages = false;
            }
            dataLoaded = true;
        }
    }


    @Override
    public void hideProgress2() {
        // Undoes the focus blocking set by the scroll listener.
        if (recyclerView != null) recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    @Override
    public void showPollDialog(int id, String option, String language, String link) {
        // Voting needs a complete profile first, then a connection.
        if (checkLogin(getString(StringIds.login_register_vote_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
            if (AppUtils.isNetworkConnected(activity)) {
                pollsPresenter.loadPollDetails(option, language, link, id);
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        }
    }
    @Override
    public void showPollLoadError(int data) {
        // data is taken as a list index, and the poll at that row supplies the URL to follow.
        PollData detail = discussionList.get(data).getModelPolls();
        // This listener ignores load errors, unlike the one built in onCreateView, which opens home on
        // error.
        RedirectionUtils redirectionUtils = RedirectionUtils.getInstance(getActivity(), screenName, new RedirectionUtils.RedirectionListener() {

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFinish() {
            }

            @Override
            public void onLoadError() {

            }
        });
        // Only a non-empty redirection URL is followed; otherwise nothing happens.
        if (detail.getRedirectionUrl() != null && !detail.getRedirectionUrl().isEmpty()) {
            String innerUrl = detail.getRedirectionUrl();
            if (innerUrl != null && innerUrl.length() > 0) {
                redirectionUtils.handleDeepLink(innerUrl);
            }
        }
    }

    @Override
    public void hideProgress() {
        // May run after onDestroyView has nulled the bar, hence the check.
        if (progressBar != null) progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onReportFailure() {
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {

    }

    @Override
    public void onReportSuccess() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored for every request code, and the comment result needs no
        // action here.
        if (data != null) {
            if (requestCode == commentRequestCode) {

            } else if (requestCode == detailRequestCode) {
                boolean status = false;
                // The view count rises only when the detail screen reports a view and the stored
                // row still exists. Example: "41" parses to 41 and is stored as "42".
                if (data.hasExtra("key_is_view")) {
                    status = data.getBooleanExtra("key_is_view", true);
                    if (status && discussionList != null && discussionList.size() > pendingPosition) {
                        int viewCount = AppUtils.parseIntSafe(discussionList.get(pendingPosition).getViewCount()) + 1;
                        discussionList.get(pendingPosition).setViewCount("" + viewCount);
                        if (adapter != null) {
                            adapter.notifyItemChanged(pendingPosition);
                        }
                    }
                }
            } else if (requestCode == 1005) {
                boolean status = data.getBooleanExtra("key_is_data_upadated", false);
                if (status) {
                    refreshPage("onActivityResult");
                }
            } else if (requestCode == 7777 && resultCode != 23) {
                refreshPage("onActivityResult");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured early so analytics can be logged; a failure there is only
        // logged.
        activity = getActivity();
        try {
            AnalyticsEvents2.logDiscussionTabClick(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(LayoutIds.fragment_community_discussion, null);

        activity = getActivity();
        // Shared helper for links tapped inside post text; a failed load sends the user to the
        // home screen.
        redirectionUtils = RedirectionUtils.getInstance(activity, screenName,
                new RedirectionUtils.RedirectionListener() {

                    @Override
                    public void onLoadStart() {
                    }

                    @Override
                    public void onLoadFinish() {
                    }

                    @Override
                    public void onLoadError() {
                        BootHelper.openHome(activity, false, "");
                    }
                });
        // initViews also starts the first page load.
        initViews(v);

        return v;
    }

    @Override
    public void onDestroyView() {
        // Releases the adapter and drops view and data references, so callbacks that check adapter
        // or presenter become no-ops. Paging and insertion counters are reset so a new view starts
        // from page 1, while hasMorePages and pollsList keep their values. Any exception is
        // logged, and super always runs.
        try {
            if (adapter != null) {
                adapter.release();
            }
            adapter = null;
            loginSession = null;
            discussionList = null;
            pageNumber = 1;
            adInsertIndex = 0;
            pollsInsertedCount = 0;
            swipeRefreshLayout = null;
            progressBar = null;
            activity = null;
            noResultsIcon = null;
            noResultsText = null;
            noResultsDescription = null;
            noResultsLayout = null;
            adList = null;
            presenter = null;
            layoutManager = null;
            redirectionUtils = null;
            smoothScroller = null;
            recyclerView.setAdapter(null);
            recyclerView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is paused while the fragment is not in front and resumed in onResume.
        if (adapter != null) adapter.setPaused(true);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            adapter.setPaused(false);
            // A full rebind on return refreshes rows whose data may have changed while paused.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) adapter.setPaused(true);

    }

    /**
     * Online, page 1 shows the pull spinner unless the pull gesture already did, and later pages
     * show the footer progress. Logged-in users get their details fetched first, and the list is
     * fetched on both success and failure. Offline, page 1 shows the host's refresh screen and
     * later pages show a toast and reopen pagination.
     */
    public void loadDiscussions(String loadSrc) {
        if (userSession.isLoggedIn()) {
            CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }
        if (AppUtils.isNetworkConnected(activity)) {
            if (pageNumber == 1) {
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

            if (userSession.isLoggedIn()) {
                userSession.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel2) {
                        // pageNumber is read when the callback runs, not when loadDiscussions was
                        // called; presenter is null after onDestroyView.
                        if (presenter != null)
                            presenter.fetchList(pageSize, pageNumber, -1, "discussions");
                    }

                    @Override
                    public void onUserDetailsParseFailure(int status, String response) {
                        if (presenter != null)
                            presenter.fetchList(pageSize, pageNumber, -1, "discussions");
                    }
                });
            } else {
                presenter.fetchList(pageSize, pageNumber, -1, "discussions");
            }
        } else {
            if (pageNumber == 1) {
                skipNextRefresh = false;
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                if (activity != null) {
                    ((BaseCommunityActivity) activity).showRefreshScreen();
                } else {
                    try {
                        activity = getActivity();
                        ((BaseCommunityActivity) activity).showRefreshScreen();
                    } catch (Exception e) {

                    }
                }
            } else {
                if (activity != null)
                    Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                hasMorePages = true;
            }
        }
    }

    @Override
    public void showPollMessage(int data, String action) {
        // Reacting to a poll needs a complete profile and a connection; offline does nothing here.
        if (checkLogin(getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
            if (AppUtils.isNetworkConnected(activity)) {
                pollsPresenter.loadPollStatus(action, data);
            }
        }
    }

    /**
     * Offline, nothing happens and current polls stay. Online, any loaded polls are dropped from
     * both lists and the insert count is reset, so insertPolls starts fresh; then new polls are
     * requested, and they arrive in showTemplates.
     */
    public void clearPolls() {
        if (AppUtils.isNetworkConnected(activity)) {

            if (pollsList != null && pollsList.size() > 0) {
                pollsInsertedCount = 0;
                pollsList.clear();
                if (discussionList != null && discussionList.size() > 0) {
                    boolean hasRemoved = false;
                    // Removal goes through the iterator, since removing from the list during a
                    // for-each would throw.
                    Iterator<ModelDiscussionDetail> iterator = discussionList.iterator();
                    while (iterator.hasNext()) {
                        ModelDiscussionDetail item = iterator.next();
                        if (item.isPolls()) {
                            iterator.remove();
                            hasRemoved = true;
                        }
                    }
                    if (hasRemoved) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            pollsPresenter.loadPolls("discussions",false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void showProgress() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorWithCode(String messageFrom, int position) {
        // Only a case-insensitive "success" rebinds the row; any other message is ignored.
        if (messageFrom.equalsIgnoreCase("success")) {
            adapter.notifyItemChanged(position);
        }
    }
    @Override
    public void showMessage(String errorMessage) {
        // Null or empty messages show no dialog.
        if(errorMessage != null && errorMessage.length() > 0){
            DialogUtils.showMessageDialog(getActivity(), errorMessage);
        }
    }
    @Override
    public void showPoll(PollData pollsModelData, int index) {
        // The adapter row at index becomes a poll row with the new data and is rebound.
        if (pollsModelData == null) return;

        ModelDiscussionDetail detail = adapter.getItem(index);
        detail.setPolls(true);
        detail.setModelPolls(pollsModelData);

        adapter.notifyItemChanged(index);
    }

    @Override
    public void onDeleteFailure() {
    }

    /**
     * Sends 1 to follow an unfollowed post and 0 to unfollow a followed one; the server's answer
     * arrives in onAddSuccess for selectedPosition.
     */
    public void followDiscussion(int position) {
        this.selectedPosition = position;
        if (checkLogin("Login/Register to Follow this Topic", MyProfileActivity.ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW)) {
            if (AppUtils.isNetworkConnected(activity)) {
                int value = !discussionList.get(position).isFollow() ? 1 : 0;
                presenter.addReply(discussionList.get(position).getDiscussionId(),
                        value,
                        discussionList.get(position).getUserId(),
                        discussionList.get(position).getGroupId(),
                        discussionList.get(position).getGroupCategoryId());
                try {
                    AnalyticsEvents2.sendPostActionsEvent(activity,
                            "followed",
                            discussionList.get(position).getDiscussionId(),
                            discussionList.get(position).getDiscussionTopic(),
                            discussionList.get(position).getDiscussionTopic(),
                            "homepage",
                            ""
                    );

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        }
    }


    @Override
    public void onAddSuccess(int value) {
        // Applies the confirmed follow state to selectedPosition. Example: followers "4" and value
        // 1 gives "5", marks followed and shows a toast; value 0 gives "3". When value is 1 and
        // the user was not yet a participant, the participant count also rises by one and the row
        // is marked as participated.
        int followersCount = AppUtils.parseIntSafe(discussionList.get(selectedPosition).getFollowereCount());
        int participatesCount = AppUtils.parseIntSafe(discussionList.get(selectedPosition).getParticipentCount());

        if (discussionList.get(selectedPosition).getIsMyparticipant() == 0 && value == 1) {
            discussionList.get(selectedPosition).setParticipentCount("" + (participatesCount + 1));
            discussionList.get(selectedPosition).setIsMyparticipant(1);
        }
        if (value == 0) {
            discussionList.get(selectedPosition).setFollowereCount("" + (followersCount - 1));
            discussionList.get(selectedPosition).setFollow(false);
        } else {
            discussionList.get(selectedPosition).setFollowereCount("" + (followersCount + 1));
            discussionList.get(selectedPosition).setFollow(true);

            Toast.makeText(getActivity(), getResources().getString(StringIds.follow_succss_topic), Toast.LENGTH_SHORT).show();

        }
        adapter.notifyItemChanged(selectedPosition);

        // Analytics failures are logged and do not undo the updated row.
        try
        {
            EventTracker.trackDiscussionFollow(discussionSource);
            if (discussionList != null && discussionList.size() > 0) {
                AnalyticsEvents2.sendDiscussionFollow(activity, discussionList.get(selectedPosition).getDiscussionId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
