/*
 * Shows a paged list of discussion topics in a pull-to-refresh RecyclerView and routes each row
 * action (open, comment, follow, share, counts, read-more) to another screen or to the presenter.
 * initViews builds the views and asks the presenter for page 1. After that, the scroll listener,
 * pull-to-refresh, tab visibility and activity results call loadDiscussions, either directly or
 * through refreshPage, which resets paging first. The presenter answers through onListLoaded or
 * onListError, which append rows, advance pageNumber and re-arm hasMore, and through onAddSuccess
 * after a follow toggle. pageNumber, hasMore, skipNextRefresh and firstPagePending are shared by
 * these paths and decide which spinner shows and whether another page may be requested.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import app.discussion.adapter.CommunityDiscussionPresenter;
import app.discussion.adapter.CommunityDiscussionView;
import app.discussion.adapter.DiscussionDataAdapter;
import app.config4.ContentType;
import app.config4.PostAction;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.parser2.NotificationParser;
import com.yalantis.ucrop.network.parser.UserDetailsParser;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ColorResources;
import app.session3.CommunityHeaderManager;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityListTypeModel;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import model.ShareModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's listener for row events and as the presenter's view for list, follow and
 * progress callbacks, so both objects call back into this fragment.
 */
public class CommunityDiscussionCommentedFragment extends Fragment implements DiscussionDataAdapter.DiscussionListener, CommunityDiscussionView {

  /**
   * Number of items asked for on each request; every fetchList call pairs it with the current
   * pageNumber.
   */
  private final int pageSize = 5;
  /**
   * Passed as the tag argument when onPostAction reads the stored community user type from local
   * preferences.
   */
  private String screenTag = "MyCommunityDiscussionCommentedFragment";
  /**
   * Gate for the scroll listener: while true, the next scroll that reaches the last row requests
   * another page.
   */
  private boolean hasMore = true;
  /**
   * Set by onListLoaded once a non-empty list is shown, and cleared by resetList.
   */
  private boolean loaded = false;
  /**
   * One-based index of the next page to request. onListLoaded raises it only when a page returns
   * items, so after pages 1 and 2 both return rows it is 3.
   */
  private int pageNumber = 1;
  /**
   * Set by pull-to-refresh because the gesture already shows the SwipeRefreshLayout spinner.
   * loadDiscussions clears it when it handles page 1 instead of starting the spinner again.
   */
  private boolean skipNextRefresh = false;
  /**
   * True from the initial fetch in initViews until onListLoaded or onListError, so
   * setUserVisibleHint does not start a second page-1 load while the first is still outstanding.
   */
  private boolean firstPagePending = false;
  /**
   * Equals the literal 1000 that onItemAction passes to startCommentAnswerForResult;
   * onActivityResult compares against this value to route add-comment results.
   */
  private final int addCommentRequestCode = 1000;
  /**
   * Request code passed by onPostSelected when opening a topic's detail screen; onActivityResult
   * uses it to update that row.
   */
  private final int commentDetailRequestCode = 1001;
  private String screenTitle = "My Topics - Commented";
  private CommunityDiscussionPresenter discussionApi;
  /**
   * Raw list of ModelDiscussionDetail rows; every read casts. It is null until a non-empty page
   * arrives and is set back to null by resetList.
   */
  private ArrayList discussionList;
  private Activity activity;
  private UserProfileManager userManager;
  private SwipeRefreshLayout swipeRefresh;
  private CircularProgressBar progressBar;
  private TextView noResultsText;
  private LinearLayout noResultsLayout;
  private RecyclerView recyclerView;
  private DiscussionDataAdapter discussionAdapter;
  private CommunityListTypeModel communityModel;
  /**
   * selectedPosition is the row whose follow or share started. onAddSuccess reads it when the
   * presenter replies, so it must still point at the toggled row at that time.
   */
  private int visibleItemCount, totalItemCount, firstVisiblePosition,selectedPosition;
  private LinearLayoutManager layoutManager;
  /**
   * Scrolls a chosen row so that its top lines up with the top of the list; used by the read-more
   * action.
   */
  private RecyclerView.SmoothScroller smoothScroller;
  private TextView noResultsDescriptionText, noResultsIcon;
  /**
   * Row opened through onPostSelected. When the detail screen returns without a new comment, that
   * row's view count is raised by one.
   */
  private int commentPosition = 0;
  /**
   * Filled by the participate action with the topic body, preferring HTML text when it is
   * non-blank.
   */
  private String discussionText;
  /**
   * While false, checkLoginAndRun shows the no-connection dialog when offline. It is reset to
   * false whenever checkLoginAndRun runs online.
   */
  private boolean loginRequested;

  /**
   * Debounce flag: onPostSelected ignores taps while it is true, and a delayed runnable clears it
   * clickDelayMs later.
   */
  private boolean actionInProgress = false;
  /**
   * Debounce window in milliseconds: 2000 allows one detail launch per two seconds.
   */
  long clickDelayMs = 2000;

  public CommunityDiscussionCommentedFragment() {
    // Required empty public constructor
  }

  /**
   * Attaches an empty arguments bundle; the fragment reads nothing from its arguments.
   */
  public static CommunityDiscussionCommentedFragment newInstance() {
    CommunityDiscussionCommentedFragment fragment = new CommunityDiscussionCommentedFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The resource text may contain a newline. onListLoaded shows the first line as the title and
   * the second line as the description.
   */
  private String getNoResultsMessage() {
    return getResources().getString(StringIds.comm_diss_you_havent_topic_on_discuss);
  }

  //all initialisations and settings

  private void initViews(View view) {
    userManager = UserProfileManager.getInstance(activity);
    // The presenter is given this fragment as its view, so its replies arrive in onListLoaded,
    // onListError, onAddSuccess, showProgress and hideProgress.
    discussionApi = new CommunityDiscussionPresenter(this);
    /**
     * used to set no results view properties
     */
    noResultsLayout = (LinearLayout) view.findViewById(ViewIds.llNoResultFound);
    noResultsText = (TextView) view.findViewById(ViewIds.tvNoResults);
    noResultsIcon = (TextView) view.findViewById(ViewIds.tvIconNoResultFound);
    noResultsDescriptionText = (TextView) view.findViewById(ViewIds.tvNoResultsDescription);
    recyclerView = (CustomRecyclerView) view.findViewById(ViewIds.rvDescussionData);
    swipeRefresh = (SwipeRefreshLayout) view.findViewById(ViewIds.contentView);
    progressBar = (CircularProgressBar) view.findViewById(ViewIds.indicatorBottom);
    layoutManager = new LinearLayoutManager(activity);
    recyclerView.setLayoutManager(layoutManager);
    // SNAP_TO_START makes a smooth scroll stop with the target row's top edge at the top of the
    // list, rather than the nearest edge.
    smoothScroller = new LinearSmoothScroller(getActivity()) {
      @Override
      protected int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
      }
    };
    // Promotional row clicks are tracked with the user count sent as a string, then the first
    // string is opened as a deep link.
    discussionAdapter = new DiscussionDataAdapter(this, activity, new DiscussionDataAdapter.ActionListener() {
      @Override
      public void onAction(String s, String category, String s2, String label, int userCount) {
        AnalyticsUtils.trackPromotionClick(category, s2, label, String.valueOf(userCount));
        openDeepLink(s);

      }
    });
    recyclerView.setNestedScrollingEnabled(true);
    recyclerView.setAdapter(discussionAdapter);
    /*SET PROPETIES REQUIRED FOR PAGINATION*/
    userManager = UserProfileManager.getInstance(activity);
    // Set before the first request so that a visibility hint arriving before the reply does not
    // refresh again. This first call goes straight to the presenter, skipping loadDiscussions'
    // connectivity check and spinner.
    firstPagePending = true;
    discussionApi.fetchList(pageSize, pageNumber, 4, "discussions");
    // Registered after the first request, so scroll-triggered loads start from page 2 once
    // onListLoaded has advanced pageNumber.
    addPaginationListener(recyclerView, layoutManager, false);

    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      public void onRefresh() {
        // The gesture already shows the spinner, so loadDiscussions is told not to start it again
        // for this page-1 load.
        skipNextRefresh = true;
        refreshPage("pull to refresh");
      }
    });

    // The refresh spinner cycles through these four colors.
    swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, ColorResources.fc_color_1),
      ContextCompat.getColor(activity, ColorResources.fc_color_2),
      ContextCompat.getColor(activity, ColorResources.fc_color_3),
      ContextCompat.getColor(activity, ColorResources.fc_color_4));

  }

  /**
   * Ignores a null or blank link. Otherwise it wraps the trimmed link with CommonUtils.wrapAppUrl,
   * parses the result as JSON and hands it to NotificationParser. A page model with a non-blank
   * page type redirects to that page, a blank type opens home, and parser errors or bad JSON do
   * nothing beyond a printed trace.
   */
  private void openDeepLink(String deeplinkUrl) {
    NotificationParser notificationParser = new NotificationParser();
    if (deeplinkUrl == null || deeplinkUrl.trim().length() <= 0)
      return;
    try {
      notificationParser.parse(new JSONObject(CommonUtils.wrapAppUrl(deeplinkUrl.trim())), new NotificationParser.NotificationListener() {
        @Override
        public void onSuccess(PageTypeModel2 pagetypemodelobj) {
          if (pagetypemodelobj != null) {
            if (pagetypemodelobj.getPageTypeValue().trim().length() > 0)

              ActivityRedirectionUtils.redirectToPage(activity, pagetypemodelobj, "", "");
            else BootHelper.openHome(activity, false, "");
          }
        }

        @Override
        public void onError(int erroCode) {

        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Records the row before sharing and shares only when the device is online; otherwise the
   * no-connection dialog is shown.
   */
  private void shareDiscussion(int position) {
    selectedPosition = position;
    if (AppUtils.isNetworkConnected(activity))
      shareDiscussionContent(position);
    else
      DialogUtils.showNoConnectionDialog(getActivity());
  }

  /**
   * Only downward scrolls are checked. For example, with 5 rows on screen, the first visible row
   * at index 10 and 15 items in total, 5 + 10 >= 15 triggers the next page.
   */
  private void addPaginationListener(RecyclerView recyclerview, final LinearLayoutManager layoutManager, boolean paused) {
    recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
          visibleItemCount = layoutManager.getChildCount();
          totalItemCount = layoutManager.getItemCount();
          firstVisiblePosition = layoutManager
            .findFirstVisibleItemPosition();
          if (hasMore) {
            // Reaching the last row turns hasMore off before loading, so further scroll events
            // can't start the same page twice. resetList, onListLoaded receiving a non-empty
            // page, or a later page that fails or can't be requested turns it back on.
            if ((visibleItemCount + firstVisiblePosition) >= totalItemCount) {
              hasMore = false;
              loadDiscussions("setPagination");
            }
          }
        }
      }
    });
  }

  /**
   * Puts paging back to page 1 and re-arms hasMore. The adapter is not told here, so old rows stay
   * on screen until onListLoaded passes in the new list.
   */
  public void resetList() {

    AppUtils.hideKeyboard(activity);
    hasMore = true;
    loaded = false;
    pageNumber = 1;
    discussionList = null;
  }

  /**
   * CHECK LOGIN
   */
  public boolean checkLoginAndRun(String message, MyProfileActivity.ProfileFlowType loginSource) {
    if (AppUtils.isNetworkConnected(activity)) {
      loginRequested = false;
      if (userManager.isLoggedIn())
        return true;
      else {
        IntentUtils.startMyProfileWithRedirectForResult(activity, loginSource, message, "", false, "");
        return false;
      }
    } else if (!loginRequested) {
      DialogUtils.showNoConnectionDialog(activity);
      return false;
    } else
      return false;
  }

  /**
   * Used To Communicate Events from list util
   */

  @Override
  public void onPostSelected(String s, String position, int i) {

    // Ignores repeated taps until the runnable below clears the flag.
    if (!actionInProgress) {
      actionInProgress = true;

      // Remembered so that onActivityResult can update this row's view count when the detail
      // screen returns.
      commentPosition = i;
      IntentUtils.startDiscussionDetailForResult(activity, s, position, ContentType.DISCUSSION.ordinal(), commentDetailRequestCode, false, false);
      // The handler posts to the calling thread's looper, which is the main thread for adapter
      // click callbacks.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          actionInProgress = false;
        }
      }, clickDelayMs);
    }

  }

  @Override
  public void onDeleteSuccess() {

  }

  @Override
  public void onDeleteFailure() {

  }


  @Override
  public void onPostAction(int userType, int position) {

    // Defaults used when the row's author is someone other than the stored community user.
    MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
    MyProfileDetailPage.UserType userTypes = MyProfileDetailPage.UserType.NORMAL;

    ModelDiscussionDetail discussionDetail = (ModelDiscussionDetail) discussionList.get(userType);

    // When the stored community user id matches the row's author, ignoring case, the profile opens
    // as USER, and the user counts as EXPERT only if the stored preference value is "2".
    // Otherwise, expert status comes from the row itself.
    if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
      if (discussionDetail.getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
        profileType = MyProfileDetailPage.ProfileType.USER;
        String value = ServiceFactory.getLocalPreferences().getString(screenTag, "KEY_COMMUNITY_USER_TYPE", "0");
        if (value.equals("2")) userTypes = MyProfileDetailPage.UserType.EXPERT;
      } else userTypes = discussionDetail.getIsAUserExpert();
    } else userTypes = discussionDetail.getIsAUserExpert();

    IntentUtils.startMyProfileDetailIfOnline(activity,
      discussionDetail.getUserId(),
      profileType,
      discussionDetail.getDiscussionAuthor(),
      discussionDetail.getDiscussionAuthorDescri(),
      discussionDetail.getUserPhoto(),
      discussionDetail.getUserGender(),
      userTypes,
      false, "discussion");

  }

  //post, comment, participate, views, follow, share

  @Override
  public void onItemAction(PostAction actionType, int position, int refreshCount) {

    // Stops when no list is loaded yet or the position is past the end, for example position 5 in
    // a 5-row list.
    if (discussionList == null || position >= discussionList.size())
      return;
    // Read once before the branches; the participate, followers and participants actions use it.
    String discussionId = ((ModelDiscussionDetail) discussionList.get(position)).getDiscussionId();
    String upUrl = "";
    // The title prefers a non-blank HTML title and falls back to the plain topic; the body follows
    // the same rule with the HTML description and the plain text.
    if (actionType == PostAction.POST_DETAIL_PARTICIPATE) {
      if (discussionList.get(position) != null) {

        String discussionTitle = "";

        if (discussionList != null && ((ModelDiscussionDetail) this.discussionList.get(position)).getHtmlTitle() != null && ((ModelDiscussionDetail) this.discussionList.get(position)).getHtmlTitle().trim().length() > 0)
          discussionTitle = ((ModelDiscussionDetail) this.discussionList.get(position)).getHtmlTitle();
        else
          discussionTitle = ((ModelDiscussionDetail) this.discussionList.get(position)).getDiscussionTopic();

        if (discussionList != null && ((ModelDiscussionDetail) this.discussionList.get(position)).getHtmlDesc() !=null && ((ModelDiscussionDetail) this.discussionList.get(position)).getHtmlDesc().trim().length() > 0)
          discussionText = ((ModelDiscussionDetail) this.discussionList.get(position)).getHtmlDesc();
        else
          discussionText = ((ModelDiscussionDetail) this.discussionList.get(position)).getDiscussionText();

        ModelDiscussionDetail discussionDetail = ((ModelDiscussionDetail) discussionList.get(position));
        // The loop does not break, so the last URL of type jpg wins, compared without regard to
        // case. With jpg entries at indexes 0 and 2, upUrl becomes the URL at index 2.
        if (discussionDetail.getListModelUrls() != null) {

          for (int count = 0; count < discussionDetail.getListModelUrls().size(); count++) {
            if (discussionDetail.getListModelUrls().get(count) != null)
              if (discussionDetail.getListModelUrls().get(count).getType().equalsIgnoreCase("jpg")) {
                upUrl = discussionDetail.getListModelUrls().get(count).getUrl();
              }
          }
        }
        // Opens the add-comment screen with request code 1000, the same value as
        // addCommentRequestCode, so its result reaches the add-comment branch of onActivityResult.
        IntentUtils.startCommentAnswerForResult(activity, PostAction.ADD_COMMENT, discussionId, discussionTitle, discussionText,
          "0", ((ModelDiscussionDetail) discussionList.get(position)).getUserId(), 0, 1000,
          upUrl, ((ModelDiscussionDetail) discussionList.get(position)).getGroupId(),
          ((ModelDiscussionDetail) discussionList.get(position)).getGroupCategoryId(),
          ContentType.DISCUSSION.ordinal(),
          ((ModelDiscussionDetail) discussionList.get(position)).getGroupName(),
          ((ModelDiscussionDetail) discussionList.get(position)).getGroupCategoryName(), "");
      }
    } else if (actionType == PostAction.POST_DETAIL_FOLLOW) {

      toggleFollow(position);

    } else if (actionType == PostAction.POST_DETAIL_SHARE) {

      shareDiscussion(position);

    } else if (actionType == PostAction.USER_COMMENTS) {

      // Uses the same last-jpg scan as the participate branch to pick the image shown with the
      // comment list.
      ModelDiscussionDetail discussionDetail = ((ModelDiscussionDetail) discussionList.get(position));
      if (discussionDetail.getListModelUrls() != null) {
        for (int count = 0; count < discussionDetail.getListModelUrls().size(); count++) {
          if (discussionDetail.getListModelUrls().get(count) != null)
            if (discussionDetail.getListModelUrls().get(count).getType().equalsIgnoreCase("jpg")) {
              upUrl = discussionDetail.getListModelUrls().get(count).getUrl();
            }
        }
      }

      IntentUtils.startCommentListWithRedirect(activity, ((ModelDiscussionDetail) discussionList.get(position)).getDiscussionId(),
        "", PostAction.SHOW_COMMENTS, ((ModelDiscussionDetail) discussionList.get(position)).getDiscussionTopic(), upUrl, ContentType.DISCUSSION.ordinal(), false, "");


    } else if (actionType == PostAction.USER_FOLLOWERS) {

      // The followers and participants actions open the same count screen; only the last argument,
      // 1 or 2, differs.
      IntentUtils.startDiscussionCountActions(activity, discussionId, 1);
    } else if (actionType == PostAction.USER_PARTICIPATES) {
      IntentUtils.startDiscussionCountActions(activity, discussionId, 2);
    } else if (actionType == PostAction.USER_VIEWS) {

    } else if (actionType == PostAction.READ_MORE_READ_LESS) {
      // Scrolls the row to the top of the list, then rebinds every row 100 ms later.
      smoothScroller.setTargetPosition(position);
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
  public void onListLoaded(ArrayList list, ArrayList list2) {
    // Cleared so that later tab visibility changes may refresh the list.
    firstPagePending = false;
    // Page-1 loads use the swipe spinner and later pages use the bottom progress bar, matching
    // what loadDiscussions showed. The spinner change is posted to run after pending layout work.
    if (pageNumber == 1) {
      swipeRefresh.post(new Runnable() {
        public void run() {
          swipeRefresh.setRefreshing(false);
        }
      });
    } else hideProgress();
    // Only a non-empty page is appended. It also sets the landing activity's static
    // topicsRefreshNeeded flag.
    if (list != null && list.size() > 0) {
      MyCommunityDiscussionLandingActivity.topicsRefreshNeeded = true;
      if (discussionList == null)
        discussionList = new ArrayList();
      discussionList.addAll(list);
    }
    // If the first page returns 5 rows, the list holds 5, pageNumber becomes 2 and hasMore is
    // true. If the next page then comes back empty, the list keeps its 5 rows, hasMore turns false
    // and pageNumber stays 2, which ends scroll loading.
    if (discussionList != null && discussionList.size() > 0) {
      noResultsText.setVisibility(View.GONE);
      noResultsLayout.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      discussionAdapter.setData(discussionList);
      if (list != null && list.size() > 0) {
        hasMore = true;
        pageNumber++;
      } else hasMore = false;
      loaded = true;
    } else {
      // No rows at all: the no-results message is split at its first newline into a title and an
      // optional description. If building the message throws, the no-results layout is hidden
      // instead.
      recyclerView.setVisibility(View.VISIBLE);
      noResultsText.setVisibility(View.VISIBLE);
      noResultsLayout.setVisibility(View.VISIBLE);
      try {
        String message = getNoResultsMessage();
        String[] splittedMessages = message.trim().split("\\n");
        if (splittedMessages != null && splittedMessages.length > 0) {
          noResultsText.setText(splittedMessages[0]);
          if (splittedMessages.length > 1) {
            noResultsDescriptionText.setText(splittedMessages[1]);
            noResultsDescriptionText.setVisibility(View.VISIBLE);
          } else noResultsDescriptionText.setVisibility(View.GONE);
        }
      } catch (Exception e) {
        noResultsLayout.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void hideProgress() {
    progressBar.setVisibility(View.GONE);
  }

  /**
   * Used To Load Detail List
   */
  public void loadDiscussions(String s) {
    String community_id_url = "";
    if (communityModel != null)
      community_id_url = communityModel.getCreaterId();
    if ((community_id_url == null || community_id_url.equalsIgnoreCase(""))) {
      if (userManager.hasLoggedInUser()) {
        community_id_url = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
      }
    }
    // The spinner depends on the page: the swipe spinner for page 1 unless pull-to-refresh already
    // shows it, and the bottom progress bar for later pages.
    if (AppUtils.isNetworkConnected(activity)) {
      if (pageNumber == 1) {
        if (!skipNextRefresh) {
          swipeRefresh.post(new Runnable() {
            public void run() {
              swipeRefresh.setRefreshing(true);
            }
          });
        } else {
          skipNextRefresh = false;
        }
      } else showProgress();
      if (userManager.hasLoggedInUser()) {
        // For a logged-in user, the profile details are refreshed first. Success and failure both
        // fetch the same page, reading pageNumber when the callback runs.
        userManager.fetchUserDetails(new UserProfileManager.UserDetailsListener() {
          @Override
          public void onUserDetailsParseFailure(int errorParserCode, String message) {

            discussionApi.fetchList(pageSize, pageNumber, 4, "discussions");

          }

          @Override
          public void onUserDetailsParsed(UserDetailsModel2 userDetails) {

            discussionApi.fetchList(pageSize, pageNumber, 4, "discussions");

          }
        });
      } else
        discussionApi.fetchList(pageSize, pageNumber, 4, "discussions");
    } else {
      // Offline on the first page, the host's refresh screen is shown, which needs the host to be
      // a BaseCommunityActivity. Later pages show a toast and re-enable pagination.
      if (pageNumber == 1) {
        // Cleared here too, so a pull-to-refresh that happens while offline does not suppress the
        // spinner on the next online load.
        skipNextRefresh = false;
        swipeRefresh.setRefreshing(false);
        ((BaseCommunityActivity) activity).showRefreshScreen();
      } else {
        // Re-armed so that a later scroll can retry the same page once the connection returns.
        hasMore = true;
        Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
      }
    }

  }

  /**
   * The presenter's reply to a follow toggle. An isFollow of 0 means the row was unfollowed, so
   * its count drops by one; any other value raises it by one and shows a toast. A stored count of
   * "12" becomes "13" after following. The host is then cast to
   * MyCommunityDiscussionLandingActivity and marked as updated.
   */
  @Override
  public void onAddSuccess(int isFollow) {
    int followereCount = AppUtils.parseIntSafe(((ModelDiscussionDetail) discussionList.get(selectedPosition)).getFollowereCount());

    if (isFollow == 0) {
      ((ModelDiscussionDetail) discussionList.get(selectedPosition)).setFollowereCount("" + (followereCount - 1));
      ((ModelDiscussionDetail) discussionList.get(selectedPosition)).setFollow(false);

    } else {
      ((ModelDiscussionDetail) discussionList.get(selectedPosition)).setFollowereCount("" + (followereCount + 1));
      ((ModelDiscussionDetail) discussionList.get(selectedPosition)).setFollow(true);

      Toast.makeText(getActivity(), getResources().getString(StringIds.follow_succss_topic), Toast.LENGTH_SHORT).show();
    }
    discussionAdapter.notifyItemChanged(selectedPosition);
    ((MyCommunityDiscussionLandingActivity) getActivity()).setDataUpdated(true);
  }

  @Override
  public void onAddError(int errorCode, String errorMessage) {

  }

  /**
   * Clears firstPagePending and hides whichever spinner the failed page used, just as onListLoaded
   * does.
   */
  @Override
  public void onListError(String s, int i) {
    firstPagePending = false;
    if (pageNumber == 1) {
      swipeRefresh.post(new Runnable() {
        public void run() {
          swipeRefresh.setRefreshing(false);
        }
      });
    } else hideProgress();
    // A failed first page shows the host's refresh screen. For later pages, the progress bar
    // is hidden and pagination is turned back on.
    if (pageNumber == 1) {
      ((BaseCommunityActivity) activity).showRefreshScreen();
    } else hasMore = true;
  }

  @Override
  public void onReportSuccess() {

  }

  @Override
  public void onReportFailure() {

  }

  //when follow/unfollow clicked

  public void toggleFollow(int position) {
    // Stored before the login check so that onAddSuccess later updates this row.
    selectedPosition = position;
    if (checkLoginAndRun(getResources().getString(StringIds.comm_diss_login_follow_this_topic), MyProfileActivity.ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW)) {
      if (AppUtils.isNetworkConnected(activity)) {
        // Sends 0 when the row is already followed, which unfollows it, and 1 otherwise.
        int isFollow = 1;
        if (((ModelDiscussionDetail) discussionList.get(position)).isFollow())
          isFollow = 0;
        discussionApi.addReply(((ModelDiscussionDetail) discussionList.get(position)).getDiscussionId()
          , isFollow, ((ModelDiscussionDetail) discussionList.get(position)).getUserId(),
          ((ModelDiscussionDetail) discussionList.get(position)).getGroupId(),
          ((ModelDiscussionDetail) discussionList.get(position)).getGroupCategoryId());
      } else
        DialogUtils.showNoConnectionDialog(getActivity());
    }
  }

  //share as image/ url


  private void shareDiscussionText(String thumbNailLink, int position) {
    // Builds the share text from the topic, a blank line, a promotional line, and the share URL
    // base followed by the URL-encoded topic, a hyphen and the discussion id. For a topic with id
    // 42, the link ends in "-42".
    if (thumbNailLink == null)
      thumbNailLink = "";
    String shareLink = ((ModelDiscussionDetail) discussionList.get(position)).getDiscussionTopic() + "\n\nCheck this interesting topic on Nestlings Hub :\n"
      + CommunityUrls.getInstance().getDiscussionShareUrl()
      + AppUtils.urlEncode(((ModelDiscussionDetail) discussionList.get(position)).getDiscussionTopic()) + "-" + ((ModelDiscussionDetail) discussionList.get(position)).getDiscussionId();
    // Hides the bottom progress bar before the share sheet opens.
    hideProgress();
    ShareModel shareModelObj = new ShareModel(13,
      shareLink, "");
    shareModelObj.setDiscussionId(((ModelDiscussionDetail) discussionList.get(position)).getDiscussionId());
    shareModelObj.setBoutiqueName(((ModelDiscussionDetail) discussionList.get(position)).getDiscussionTopic());
    shareModelObj.setPollsThumbNailUri(getResources().getString(StringIds.shareDisccussionString));
    shareModelObj.setExtraText(getResources().getString(StringIds.shareDisccussionString));
    // A thumbnail is attached only for a non-empty link; null has already been turned into an
    // empty string above.
    if (!thumbNailLink.equalsIgnoreCase(""))
      shareModelObj.setThumbnailLink(thumbNailLink);
    IntentUtils.openShare(getActivity(), shareModelObj);
  }

  /**
   * Picks the first attached URL whose type is not pdf. For example, with types pdf, jpg and png,
   * count becomes 1. count stays -1 when there are no URLs or all of them are pdf.
   */
  private void shareDiscussionContent(int position) {

    boolean isPdfLink;
    ModelDiscussionDetail discussionDetail = ((ModelDiscussionDetail) discussionList.get(position));
    int count = -1;

    if (discussionDetail != null && discussionDetail.getListModelUrls() != null && discussionDetail.getListModelUrls().size() > 0) {
      for (int i = 0; i < discussionDetail.getListModelUrls().size(); i++) {
        isPdfLink = discussionDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("pdf") ? true : false;
        if (!isPdfLink) {
          count = i;
          break;
        }
      }
    }

    if (count != -1) {
      // A thumbnail is sent only when the chosen URL and the topic are both non-blank. Otherwise
      // the share goes out without one.
      if (discussionDetail.getListModelUrls().get(count).getUrl().trim().length() > 0
        && discussionDetail.getDiscussionTopic() != null
        && discussionDetail.getDiscussionTopic().trim().length() > 0)
        shareDiscussionText(discussionDetail.getListModelUrls().get(count).getUrl(), position);
      else
        shareDiscussionText("", position);
    } else
      shareDiscussionText("", position);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // A result carrying data is routed by request code; a result with no intent reloads from page
    // 1.
    if (intent != null) {
      if (requestCode == addCommentRequestCode) {
        //incase of successfully adding
        if (resultCode == Activity.RESULT_OK &&
          intent.hasExtra("key_comment_add_succ")) {
          // Any true flag reloads from page 1; every result carrying the flag marks the host as
          // updated.
          if (intent.getBooleanExtra("key_comment_add_succ", true)) {
            refreshPage("onActivityResult");
          }
          ((MyCommunityDiscussionLandingActivity) getActivity()).setDataUpdated(true);
        }
      } else if (requestCode == commentDetailRequestCode) {
        if (intent.hasExtra("key_comment_add_succ")) {
          if (intent.getBooleanExtra("key_comment_add_succ", true)) {
            refreshPage("onActivityResult");
          } else {
            // No new comment was added, so only the opened row's view count is raised by one, for
            // example from "7" to "8", and only that row is redrawn.
            if (discussionList != null && discussionList.size() > commentPosition) {

              int viewCount = AppUtils.parseIntSafe(((ModelDiscussionDetail) discussionList.get(commentPosition)).getViewCount()) + 1;

              ((ModelDiscussionDetail) discussionList.get(commentPosition)).setViewCount("" + viewCount);
              if (discussionAdapter != null)
                discussionAdapter.notifyItemChanged(commentPosition);
            }
          }
          try {
            // The host cast is wrapped in a try block, so a host of a different type only prints a
            // trace here.
            if (getActivity() != null) ((MyCommunityDiscussionLandingActivity) getActivity()).setDataUpdated(true);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    } else {
      // Gets the user manager again, then reloads from page 1.
      userManager = UserProfileManager.getInstance(activity);
      refreshPage("onActivityResult");
    }
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Stored early because checkLoginAndRun, loadDiscussions and several navigation helpers use
    // this reference; onCreateView sets it again before initViews.
    activity = getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutIds.fragment_community_discussion, null);
    activity = getActivity();
    initViews(view);
    return view;
  }

  @Override
  public void onPause() {
    super.onPause();
    // The adapter is marked paused whenever the fragment leaves the foreground.
    if (discussionAdapter != null)
      discussionAdapter.setPaused(true);
  }

  @Override
  public void onResume() {
    super.onResume();
    // On resume, the adapter is un-paused and every row is rebound, which picks up counts changed
    // while the fragment was away.
    if (discussionAdapter != null) {
      discussionAdapter.setPaused(false);
      discussionAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (discussionAdapter != null)
      discussionAdapter.setPaused(true);
  }

  /**
   * REFRESH PAGE
   */

  private void refreshPage(String loadingSource) {
    // Resetting first makes loadDiscussions see page 1, so it uses the swipe spinner and replaces
    // the list instead of appending to it.
    resetList();
    loadDiscussions(loadingSource);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Refreshes from page 1 every time the tab becomes visible, unless the initial first-page
    // request is still pending. The null check skips calls made before initViews has created the
    // presenter.
    if (discussionApi != null && isVisibleToUser && !firstPagePending)
      refreshPage("pull to refresh");
  }

  @Override
  public void showProgress() {
    // Bottom progress bar used for pages after the first; onListLoaded and onListError hide it
    // through hideProgress.
    progressBar.setVisibility(View.VISIBLE);
  }


}
