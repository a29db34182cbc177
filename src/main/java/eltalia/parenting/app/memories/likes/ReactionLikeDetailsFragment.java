/*
 * Shows a paged list of the users who gave a memory a LIKE reaction, with pull-to-refresh,
 * load-on-scroll, follow or unfollow per row and a tap through to each liker's profile.
 * onCreateView builds the views, reads the memory id from the host activity's intent and asks
 * MemoryLikePresenterImp for page currentPageNo of PAGE_SIZE rows. The presenter answers through
 * setMakeGetAllReactionRequestSuccess or setMakeRequestError, which turn the rows into AllModel
 * items, replace or extend the adapter list and move to the next page. The fields currentPageNo,
 * loading and paginationStarted are shared by the scroll listener, the refresh path and the
 * response handler. The host activity must be a BaseCommunityActivity, since progress,
 * refresh-screen and profile calls cast to it.
 */
package eltalia.parenting.app.memories.likes;

import app.comment.api.ReactionCountRequest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import app.debug.AppLogger;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.memories.likes.Response.GetReactionResultResponse;
import eltalia.parenting.app.memories.likes.models.AllModel;
import eltalia.parenting.app.memories.likes.models.Result;
import eltalia.parenting.app.memories.likes.view_model.LikeViewModel;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityUserFollowRequestHelper;
import eltalia.parenting.network.model.memories.MemoriesLikeModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.config4.MemoryActivityType;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.config4.QuestionEvent;
import app.config4.SessionData;
import app.session3.CommunityHeaderManager;
import app.analytics2.EventTracker;
import app.device.DeviceUtils2;

import app.resources2.ColorResources;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;

/**
 * Acts as the presenter's view, receiving request results, and as the adapter's click target for
 * follow buttons and profile pictures.
 */
public class ReactionLikeDetailsFragment extends Fragment implements MemoriesLikesInterface.IMemoriesLikesView,  MemoriesLikesInterface.IMemoriesLikeAdapterClik {

    private final String TAG = "ReactionLikeDetailsFragment";
    private Context mContext;
    private Activity mActivity;
    /**
     * True only while a swipe gesture started the current page-1 load, so makeLikeListRequest does
     * not show the spinner a second time; that method clears it again.
     */
    private boolean pulledToRefresh = false;
    private ArrayList<Result> articleArrayList = new ArrayList<>();
    /**
     * Gates load-on-scroll: true means the scroll listener may ask for another page. It is false
     * while a request is pending or after a page came back empty.
     */
    private boolean loading = true;
    private int adapterPosition;
    private RecyclerView rvMemoriesLikesDetail;
    private String memoryId, commentId, replyId;
    private MemoryActivityType postType;
    private QuestionEvent userFollowActionType;
    private UserProfileManager profileData;
    /**
     * 1-based number of the next page to request; only a non-empty success moves it forward, and
     * resetList puts it back to 1.
     */
    private int currentPageNo = 1;
    private final int PAGE_SIZE = 10;
    /**
     * False until the first success after a reset; decides whether a response replaces
     * listLikeModel or is appended to it.
     */
    private boolean paginationStarted = false;
    private String userId;
    private CircularProgressBar indicatorBottom;
    private SwipeRefreshLayout swipeRefreshLayoutContentView;
    private String screenNameForGA = "";
    /**
     * Intent extra keys read by handelIntent from the host activity's intent, not from fragment
     * arguments.
     */
    public static final String KEY_POST_TYPE = "postType", KEY_COMMENT_ID = "key_comment_id", KEY_REPLY_ID = "key_reply_id", KEY_MEMORY_ID = "key_memory_id";
    private MemoryLikePresenterImp memoryLikePresenterImp;
    private RelativeLayout cvLikeDetail;
    private LinearLayout llNoResultFound;
    private TextView tvNoResults;
    private TextView tvIconNoResultFound;
    private TextView tvNoResultsDescription;

    public static ReactionLikeDetailsFragment newInstance() {
        ReactionLikeDetailsFragment fragment = new ReactionLikeDetailsFragment();
        return fragment;
    }

    private AdapterLikesDetails adapterLikesDetails;
    /**
     * All rows shown so far. resetList sets it to null and the next success builds a new list,
     * since paginationStarted is then false.
     */
    private ArrayList<AllModel> listLikeModel;
    private ArrayList<Result> listLikeModel1;
    LikeViewModel likeViewModel;
    Application application;


    /**
     * The anonymous subclass keeps the generic type List<AllModel> so Gson builds AllModel items
     * rather than plain maps.
     */
    TypeToken<List<AllModel>> responseTypeToken = new TypeToken<List<AllModel>>() {
    };

    public ReactionLikeDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rows of the latest page. It is kept between responses so that a null response can tell
     * whether earlier data exists.
     */
    ArrayList<AllModel> AllList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _rootView = inflater.inflate(LayoutIds.fragment_reaction_like_details, container, false);

        // The order matters: initViews sets mActivity, profileData and the presenter, handelIntent
        // sets memoryId, and makeLikeListRequest needs all of them.
        initViews(_rootView);
        handelIntent();
        screenNameForGA = "likes|memories|community";
        EventTracker.trackRawMessage(screenNameForGA);
        // Starts the page-1 load at once, so the first request goes out when the view is created.
        makeLikeListRequest("onCreate");
        ((BaseCommunityActivity) mActivity).checkInAppNotificationToShow.showSimple("communitymilestonelikecountdetail");

        return _rootView;
    }

    /**
     * Each extra is read only if present; a missing key leaves its field null. Only memoryId is
     * used by the request below.
     */
    private void handelIntent() {
        if (getActivity().getIntent().hasExtra(KEY_MEMORY_ID)) {
            memoryId = getActivity().getIntent().getExtras().getString(KEY_MEMORY_ID, "");
        }
        if (getActivity().getIntent().hasExtra(KEY_POST_TYPE)) {
            postType = (MemoryActivityType)getActivity().getIntent().getSerializableExtra(KEY_POST_TYPE);
        }
        if (getActivity().getIntent().hasExtra(KEY_COMMENT_ID)) {
            commentId = getActivity().getIntent().getExtras().getString(KEY_COMMENT_ID, "");
        }
        if (getActivity().getIntent().hasExtra(KEY_REPLY_ID)) {
            replyId = getActivity().getIntent().getExtras().getString(KEY_REPLY_ID, "");
        }


    }

    private void initViews(View rootView) {
        mActivity = getActivity();
        profileData = UserProfileManager.getInstance(mActivity);
        listLikeModel = new ArrayList<>();
        listLikeModel1 = new ArrayList<>();
        swipeRefreshLayoutContentView = rootView.findViewById(ViewIds.contentView);
        llNoResultFound = rootView.findViewById(ViewIds.llNoResultFound);
        tvNoResults = rootView.findViewById(ViewIds.tvNoResults);

        tvIconNoResultFound = rootView.findViewById(ViewIds.tvIconNoResultFound);
        tvNoResultsDescription = rootView.findViewById(ViewIds.tvNoResultsDescription);
        indicatorBottom = rootView.findViewById(ViewIds.indicatorBottom);
        // The presenter gets this fragment as its view, so results come back through the
        // IMemoriesLikesView callbacks.
        memoryLikePresenterImp = new MemoryLikePresenterImp(this);

        cvLikeDetail = rootView.findViewById(ViewIds.cvLikeDetail);
        // The list container stays hidden until a success response makes it visible.
        cvLikeDetail.setVisibility(View.GONE);
        rvMemoriesLikesDetail = rootView.findViewById(ViewIds.rvMemoriesLikesDetail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvMemoriesLikesDetail.setLayoutManager(linearLayoutManager);
        adapterLikesDetails = new AdapterLikesDetails(getContext(), this);
        rvMemoriesLikesDetail.setAdapter(adapterLikesDetails);
        setPagination(rvMemoriesLikesDetail, linearLayoutManager);
        swipeRefreshLayoutContentView.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1), ContextCompat.getColor(mActivity, ColorResources.fc_color_2), ContextCompat.getColor(mActivity, ColorResources.fc_color_3), ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
        swipeRefreshLayoutContentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the list, marks the load as gesture-driven and restarts from page 1.
                cvLikeDetail.setVisibility(View.GONE);
                pulledToRefresh = true;
                refreshPage("pull to refresh");
            }
        });

    }

    /**
     * Shows the right progress UI and sends the request for currentPageNo. Offline, page 1 falls
     * back to the activity's refresh screen, and later pages show a toast and set loading back to
     * true so the next scroll retries.
     */
    private void makeLikeListRequest(final String fromMethod) {
        if (profileData.isLoggedIn()) {
            CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (currentPageNo == 1) {
                if (!pulledToRefresh) {
                    // Posting delays setRefreshing until the layout has processed pending work, as
                    // this first runs during onCreateView.
                    swipeRefreshLayoutContentView.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayoutContentView.setRefreshing(true);
                        }
                    });
                } else {
                    // The swipe gesture already shows the spinner; the flag is just reset here.
                    pulledToRefresh = false;
                }
            } else {
                // Later pages show the bottom indicator instead of the top spinner.
                indicatorBottom.setVisibility(View.VISIBLE);
            }

            // Always asks for LIKE reactions of memoryId; postType, commentId and replyId are not
            // passed.
            memoryLikePresenterImp.makeRequestGetmemoryReactioncountdetails(memoryId, PAGE_SIZE, currentPageNo, ReactionCountRequest.ReactionType.LIKE);


        } else {
            if (currentPageNo == 1) {
                pulledToRefresh = false;
                swipeRefreshLayoutContentView.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                // Lets the scroll listener try this page again, because currentPageNo was not
                // advanced.
                loading = true;
            }
        }

    }

    /**
     * Clears the list and paging state, then asks for page 1 again.
     */
    private void refreshPage(String fromMethod) {
        AppLogger.getInstance().logTrace(TAG, "refreshPage >> fromMethod: " + fromMethod + " >> pulledToRefresh: " + pulledToRefresh);
        resetList();
        makeLikeListRequest("Swipe to refresh");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private int visibleItemCount, totalItemCount, pastVisiblesItems;

    /**
     * Starts the next page when a downward scroll reaches the end of the loaded rows.
     */
    private void setPagination(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {

        AppLogger.getInstance().logTrace(TAG, "setPagination");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                AppLogger.getInstance().logTrace(TAG, "onScrolled >> dx: " + dx + " >> dy: " + dy);
                // Only downward scrolls (dy > 0) are checked, so upward scrolling never triggers a
                // load.
                if (dy > 0) {
                    //check for scroll down
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                    AppLogger.getInstance().logTrace(TAG, "onScrolled >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisiblesItems + " >> loading: " + loading);
                    if (loading) {
                        // Example: 6 visible rows starting at position 4 with 10 loaded gives 6 +
                        // 4 >= 10, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            AppLogger.getInstance().logTrace(TAG, "Last Item  >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisiblesItems);
                            // Cleared before the request so further scroll events don't send
                            // duplicate requests; success, error and the offline path set it back
                            // to true.
                            loading = false;
                            AppLogger.getInstance().logTrace(TAG, "Last Item Showing !");
                            makeLikeListRequest("setPagination");
                        }
                    }
                }
            }
        });
    }


    /**
     * Returns paging to its first-page state and empties the adapter; the next success then
     * replaces rather than appends.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);

        loading = true;
        paginationStarted = false;
        currentPageNo = 1;

        listLikeModel = null;
        if (adapterLikesDetails != null) {
            adapterLikesDetails.setArrayList(null);
        }
    }


    @Override
    public void onFollowButtonClicked(int position) {
        adapterPosition = position;
        // The row is looked up in the adapter's current list by position, so the list and the
        // position must still match when the click arrives.
        AllModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(adapterPosition);

        //call follow or unfollow if logged in

        if (!SessionData.colorList.contains(memoriesLikeModel.getLikeCreaterid())) {
            // Presence of the liker's id in SessionData.colorList is treated as already followed,
            // so a click toggles: absent leads to follow and present leads to unfollow.
            userFollowActionType = QuestionEvent.USER_FOLLOW;
        } else {
            userFollowActionType = QuestionEvent.USER_UN_FOLLOW;
        }
        // Only users with a complete profile can follow; others are sent to the profile flow
        // below.
        if (((BaseCommunityActivity) mActivity).userProfile.isProfileComplete()) {
            //user is currently logged in and profile is complete so call follow user function
            if (DeviceUtils2.isNetworkAvailable(getActivity())) {
                CommunityUserFollowRequestHelper communityFollowUserRequestHelper = new CommunityUserFollowRequestHelper(new CommunityUserFollowRequestHelper.ICommunityUserFollowRequestHelper() {
                    @Override
                    public void onCommUserFollowFailure(int errorCode, String stderror) {
                        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                        Toast.makeText(getActivity(), getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCommUserFollowSuccess(boolean isSucess, QuestionEvent userFollowType) {
                        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                        // On success the shared id list is updated to match the new state, and the
                        // row is redrawn so its button shows it.
                        if (isSucess) {
                            if (userFollowType == QuestionEvent.USER_FOLLOW) {
                                SessionData.colorList.add(memoriesLikeModel.getLikeCreaterid());
                                adapterLikesDetails.notifyItemChanged(adapterPosition);

                            } else {
                                SessionData.colorList.remove(String.valueOf(memoriesLikeModel.getLikeCreaterid()));
                                adapterLikesDetails.notifyItemChanged(adapterPosition);

                            }
                        }
                    }
                });
                ((BaseCommunityActivity) mActivity).showProgressIndicator();
                // Sends the chosen action for the liker's id along with the stored community user
                // id of the current user.
                communityFollowUserRequestHelper.makeRequest(userFollowActionType, memoriesLikeModel.getLikeCreaterid(), CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        } else {
            // A logged-in user with an incomplete profile gets a different subtitle from a
            // logged-out one.
            String titleToDisplay = getActivity().getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle);
            if (((BaseCommunityActivity) mActivity).userProfile.isLoggedIn()) {
                titleToDisplay = getActivity().getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle1);
            }
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MEMORY_FOLLOW_AUTHOR, titleToDisplay, "", false, "");

        }
    }

    @Override
    public void onLikeByUserPicClicked(int position) {
        // Opens the liker's profile, picking the profile type, user type and gender label from the
        // row.
        AllModel resultItem = adapterLikesDetails.getLikesDetailList().get(position);
        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
        AppLogger.getInstance().logWarning(TAG, "cratedid" + resultItem.getLikeCreaterid());
        // The ids are compared ignoring case; when the liker is the current user, the user's own
        // profile opens.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null
                && resultItem.getLikeCreaterid().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
            // the liker is the current user, so open the user's own profile
            profileType = MyProfileDetailPage.ProfileType.USER;
            // A stored community user type of "2" opens the profile as EXPERT; any other value,
            // including the default "0", keeps NORMAL.
            String type = ServiceFactory.getLocalPreferences().getString3(TAG, "KEY_COMMUNITY_USER_TYPE", "0");
            if (type.equals("2")) {
                userType = MyProfileDetailPage.UserType.EXPERT;
            }
        }
        String userGender = "";
        // Gender code "0" maps to "male" and "1" to "female"; any other value passes an empty
        // string.
        if (resultItem.getUserGender().equals("0")) {
            userGender = "male";
        } else if (resultItem.getUserGender().equals("1")) {
            userGender = "female";
        }
        IntentUtils.startMyProfileDetailIfOnline(getActivity(), resultItem.getLikeCreaterid(), profileType, resultItem.getUserName(), resultItem.getUserDetailDesc(), resultItem.getUserpic(), userGender, userType, false, "memories");

    }


    @Override
    public void setMakeRequestSuccess(ArrayList<MemoriesLikeModel> memorieslikesModelList) {
        // This callback only logs; the list is filled by setMakeGetAllReactionRequestSuccess.
        AppLogger.getInstance().logTrace(TAG, "memorieslikesModelList" + memorieslikesModelList);
    }


    @Override
    public void setMakeRequestError(int errorCode, String msgerrror) {
        // Undoes both progress indicators and sets loading to true, so a later scroll retries the
        // same page.
        swipeRefreshLayoutContentView.setRefreshing(false);
        indicatorBottom.setVisibility(View.GONE);
        loading = true;
        Toast.makeText(mActivity, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        ((BaseCommunityActivity) mActivity).showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
    }


    public void onUserLoginStatusChange(boolean isLoggedIn, boolean showWelcomeMessage, int redirectFlowType) {
        // Redraws every row 400 ms after a login change; the Handler posts to the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapterLikesDetails.notifyDataSetChanged();
            }
        }, 400L);

    }

    @Override
    public void setMakeGetAllReactionRequestSuccess(GetReactionResultResponse reactionResultResponse) {


        // A null response hides the empty-state view only when AllList still holds at least one
        // row. Otherwise the no-results view is shown.
        if (reactionResultResponse != null) {
            // The response's rows live in the first entry of getResult(), so that list must hold
            // at least one element.
            llNoResultFound.setVisibility(View.GONE);
            Gson gson = new Gson();
            // Reset per response, so an absent or "[]" likedata leaves an empty page.
            AllList = new ArrayList<>();

            if ((reactionResultResponse.getResult().get(0)).getLikedata() != null && !(reactionResultResponse.getResult().get(0)).getLikedata().equals("[]")) {
                // Serialising likedata back to JSON and parsing it with the type token turns the
                // raw value into a typed List<AllModel>.
                AllList = gson.fromJson(gson.toJson((reactionResultResponse.getResult().get(0)).getLikedata()), responseTypeToken.getType());


            }


            // Page 1 stops the top spinner and later pages hide the bottom indicator, matching
            // what makeLikeListRequest showed.
            if (currentPageNo == 1) {
                swipeRefreshLayoutContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayoutContentView.setRefreshing(false);
                    }
                });
            } else {
                indicatorBottom.setVisibility(View.GONE);
            }
            // After the first success the page is appended; otherwise a new list is started, which
            // also covers a list set to null by resetList.
            if (paginationStarted) {
                listLikeModel.addAll(AllList);

            } else {

                listLikeModel = new ArrayList<>();
                listLikeModel.addAll(AllList);

            }


            cvLikeDetail.setVisibility(View.VISIBLE);
            adapterLikesDetails.setArrayList(listLikeModel);

            // A non-empty page moves to the next page and re-enables scrolling. An empty page
            // keeps loading false, so scrolling stops asking for more.
            if (AllList.size() >= 1) {

                loading = true;
                currentPageNo = currentPageNo + 1;
            } else {
                loading = false;
            }
            paginationStarted = true;

            // Example: page 1 returns 10 rows, currentPageNo becomes 2 and the adapter holds 10
            // items, so page 2 is requested at once without waiting for a scroll.
            if (AllList.size() >= 1 && rvMemoriesLikesDetail.getLayoutManager().getItemCount() == 10) {
                loading = false;
                makeLikeListRequest("on bog device");
            }
        } else {

            // A null response on page 1 still stops the spinner and sets loading back to true.
            if (currentPageNo == 1) {
                loading = true;
                swipeRefreshLayoutContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayoutContentView.setRefreshing(false);
                    }
                });
            }
            if (AllList != null && AllList.size() > 0) {
                indicatorBottom.setVisibility(View.GONE);
                llNoResultFound.setVisibility(View.GONE);


            } else {

                llNoResultFound.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void setMakeGetAllReactionRequestError(int errorCode, String msgerrror) {
    }

    public static class BadDoubleDeserializer implements JsonDeserializer<Double> {
        @Override
        public Double deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            try {
                // Accepts a comma as the decimal mark: "3,5" becomes 3.5. Text that still does not
                // parse is rethrown as JsonParseException so Gson reports it.
                return Double.parseDouble(jsonElement.getAsString().replace(',', '.'));
            } catch (NumberFormatException e) {
                throw new JsonParseException(e);
            }
        }
    }
}
