/*
 * Shows, page by page, the users who gave a memory the LOVE reaction, with pull-to-refresh and
 * follow or profile actions on each row. onCreateView builds the views, reads the memory id and
 * other keys from the host activity's intent, then asks the presenter for page 1. The presenter
 * answers through setMakeGetAllReactionRequestSuccess or setMakeRequestError, which append the
 * page to listLikeModel and move currentPageNo on. A scroll listener asks for the next page when
 * the last row shows, gated by the loading flag, and pull-to-refresh goes through resetList back
 * to page 1. Several calls cast the host activity to BaseCommunityActivity, so the fragment
 * expects to be hosted by one.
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
import eltalia.parenting.app.memories.likes.models.AllReactionResultModel;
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
import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.UserProfileManager;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.session3.CommunityHeaderManager;
import app.analytics2.EventTracker;
import app.device.DeviceUtils2;

public class ReactionLoveDetailsFragment extends Fragment implements MemoriesLikesInterface.IMemoriesLikesView,
        MemoriesLikesInterface.IMemoriesLikeAdapterClik {
    /**
     * Extra keys that handelIntent looks up on the host activity's intent, not on fragment
     * arguments.
     */
    public static final String KEY_MEMORY_ID = "key_memory_id";
    public static final String KEY_COMMENT_ID = "key_comment_id";
    public static final String KEY_REPLY_ID = "key_reply_id";
    public static final String KEY_POST_TYPE = "postType";

    Application application;
    private final String TAG = "ReactionLoveDetailsFragment";
    private RecyclerView rvMemoriesLikesDetail;
    private ArrayList<Result> listLikeModel1;
    private String memoryId, commentId, replyId;
    private AdapterLikesDetails adapterLikesDetails;
    private Activity mActivity;
    private UserProfileManager profileData;
    /**
     * Rows collected across every page loaded since the last reset, handed to the adapter after
     * each page. resetList sets it to null, and it stays null only until the next success, which
     * builds a new list because paginationStarted is then false.
     */
    private ArrayList<AllModel> listLikeModel;
    /**
     * True only between a user pull and the next request, telling makeLikeListRequest that the
     * swipe layout already shows its own spinner.
     */
    private boolean pulledToRefresh = false;
    private SwipeRefreshLayout swipeRefreshLayoutContentView;
    private ArrayList<Result> articleArrayList = new ArrayList<>();

    /**
     * Starts true so the first scroll to the end may ask for a page; an empty page sets it false,
     * which stops further paging until resetList.
     */
    private boolean loading = true;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private RelativeLayout cvLikeDetail;
    private LinearLayout llNoResultFound;
    /**
     * One-based page index sent to the presenter; raised by one after each non-empty page, so it
     * names the next page to fetch.
     */
    private int currentPageNo = 1;
    /**
     * Rows asked for per page; also compared with the adapter's item count to decide on an
     * immediate second request.
     */
    private final int PAGE_SIZE = 10;

    /**
     * False until the first page after a reset arrives; decides whether a page replaces
     * listLikeModel or is appended to it.
     */
    private boolean paginationStarted = false;
    private CircularProgressBar indicatorBottom;
    private TextView tvNoResults;
    private TextView tvIconNoResultFound;
    private TextView tvNoResultsDescription;
    private String screenNameForGA = "";
    private Context mContext;

    private MemoryActivityType postType;
    private int adapterPosition;
    private QuestionEvent userFollowActionType;

    private String userId;
    private MemoryLikePresenterImp memoryLikePresenterImp;
    LikeViewModel likeViewModel;
    /**
     * The anonymous subclass keeps the generic List<AllModel> type at runtime so Gson can rebuild
     * the love data as typed rows.
     */
    TypeToken<List<AllModel>> responseTypeToken = new TypeToken<List<AllModel>>() {
    };
    /**
     * Rows of the most recently received page only; the null-response branch reads it to tell
     * whether earlier rows exist.
     */
    ArrayList<AllModel> AllList = new ArrayList<>();

    public ReactionLoveDetailsFragment() {

    }

    public static ReactionLoveDetailsFragment newInstance() {
        ReactionLoveDetailsFragment fragment = new ReactionLoveDetailsFragment();
        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View upRootlayout = inflater.inflate(LayoutIds.fragment_reaction_like_details, container, false);

        // initViews must run first because it sets mActivity and the views used later, and the
        // intent must be read before the request so memoryId is set when page 1 is asked for.
        initViews(upRootlayout);
        handelIntent();
        screenNameForGA = "likes|memories|community";
        EventTracker.trackRawMessage(screenNameForGA);
        makeLikeListRequest("onCreate");
        ((BaseCommunityActivity) mActivity).checkInAppNotificationToShow.showSimple("communitymilestonelikecountdetail");

        return upRootlayout;
    }

    /**
     * Each id is set only when its extra is present, so a missing key leaves the field null; only
     * memoryId feeds the reaction request here.
     */
    private void handelIntent() {

        if (getActivity().getIntent().hasExtra(KEY_MEMORY_ID)) {
            memoryId = getActivity().getIntent().getExtras().getString(KEY_MEMORY_ID, "");
        }
        if (getActivity().getIntent().hasExtra(KEY_POST_TYPE)) {
            // The extra must be a MemoryActivityType, or this cast throws.
            postType = (MemoryActivityType) getActivity().getIntent().getSerializableExtra(KEY_POST_TYPE);
        }

        if (getActivity().getIntent().hasExtra(KEY_COMMENT_ID)) {
            commentId = getActivity().getIntent().getExtras().getString(KEY_COMMENT_ID, "");
        }

        if (getActivity().getIntent().hasExtra(KEY_REPLY_ID)) {
            replyId = getActivity().getIntent().getExtras().getString(KEY_REPLY_ID, "");
        }

    }


    /**
     * Binds views, creates the presenter with this fragment as its view, wires the adapter with
     * this fragment as its click handler, and installs paging and pull-to-refresh; the list card
     * stays hidden until the first page arrives.
     */
    private void initViews(View upRootlayout) {

        mActivity = getActivity();
        profileData = UserProfileManager.getInstance(mActivity);

        listLikeModel = new ArrayList<>();
        listLikeModel1 = new ArrayList<>();
        swipeRefreshLayoutContentView = (SwipeRefreshLayout) upRootlayout.findViewById(ViewIds.contentView);
        llNoResultFound = (LinearLayout) upRootlayout.findViewById(ViewIds.llNoResultFound);
        tvNoResults = (TextView) upRootlayout.findViewById(ViewIds.tvNoResults);
        tvIconNoResultFound = (TextView) upRootlayout.findViewById(ViewIds.tvIconNoResultFound);
        tvNoResultsDescription = (TextView) upRootlayout.findViewById(ViewIds.tvNoResultsDescription);

        indicatorBottom = (CircularProgressBar) upRootlayout.findViewById(ViewIds.indicatorBottom);
        memoryLikePresenterImp = new MemoryLikePresenterImp(this);


        cvLikeDetail = (RelativeLayout) upRootlayout.findViewById(ViewIds.cvLikeDetail);
        cvLikeDetail.setVisibility(View.GONE);
        rvMemoriesLikesDetail = (RecyclerView) upRootlayout.findViewById(ViewIds.rvMemoriesLikesDetail);
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvMemoriesLikesDetail.setLayoutManager(llm);
        adapterLikesDetails = new AdapterLikesDetails(getContext(), this);
        rvMemoriesLikesDetail.setAdapter(adapterLikesDetails);
        setPagination(rvMemoriesLikesDetail, llm);

        swipeRefreshLayoutContentView.setColorSchemeColors(
                ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4)
        );
        swipeRefreshLayoutContentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull hides the list, marks the refresh as user-started so the request code
                // won't post the spinner again, and restarts from page 1.
                cvLikeDetail.setVisibility(View.GONE);
                pulledToRefresh = true;
                refreshPage("pull to refresh");

            }
        });

    }

    /**
     * Sends one request for currentPageNo, choosing the indicator by page: the swipe spinner for
     * page 1 and the bottom progress bar for later pages. The request itself always uses the LOVE
     * reaction type and PAGE_SIZE.
     */
    private void makeLikeListRequest(String fromMethod) {
        if (profileData.isLoggedIn()) {
            CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }

        if (AppUtils.isNetworkConnected(mActivity)) {
            if (currentPageNo == 1) {
                // When the user pulled, the swipe layout already shows its spinner, so only the
                // flag is cleared here.
                if (!pulledToRefresh) {
                    // Posted to the view's queue instead of called directly, so it runs after the
                    // current work on the UI thread.
                    swipeRefreshLayoutContentView.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayoutContentView.setRefreshing(true);
                        }
                    });
                } else {
                    pulledToRefresh = false;
                }
            } else {
                indicatorBottom.setVisibility(View.VISIBLE);
            }
            memoryLikePresenterImp.makeRequestGetmemoryReactioncountdetails(memoryId, PAGE_SIZE, currentPageNo, ReactionCountRequest.ReactionType.LOVE);


        } else {
            // Offline on page 1 there is nothing to show, so the host activity's refresh screen
            // takes over.
            if (currentPageNo == 1) {
                pulledToRefresh = false;
                swipeRefreshLayoutContentView.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                // Setting loading true lets the next scroll to the end try this page again, since
                // currentPageNo was not raised.
                loading = true;
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears paging state and the adapter first, so the request that follows starts at page 1 and
     * replaces the old rows.
     */
    private void refreshPage(String fromMethod) {
        AppLogger.getInstance().logTrace(TAG, "refreshPage >> fromMethod: " + fromMethod + " >> pulledToRefresh: " + pulledToRefresh);
        resetList();
        makeLikeListRequest("Swipe to refresh");
    }
    private void setPagination(RecyclerView recyclerView, LinearLayoutManager llManager) {
        AppLogger.getInstance().logTrace(TAG, "setPagination");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AppLogger.getInstance().logTrace(TAG, "onScrolled >> dx: " + dx + " >> dy: " + dy);
                // Only downward scrolls are checked. Example: with 10 rows, first visible position
                // 4 and 6 rows on screen, 6 + 4 >= 10, so the next page is asked for.
                if (dy > 0) {
                    visibleItemCount = llManager.getChildCount();
                    totalItemCount = llManager.getItemCount();
                    pastVisiblesItems = llManager.findFirstVisibleItemPosition();
                    AppLogger.getInstance().logTrace(TAG, "onScrolled >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisiblesItems + " >> loading: " + loading);

                    // The loading flag lets only one request go out per trip to the end of the
                    // list. It is cleared before the call and set again by a non-empty page, a
                    // failed or offline attempt, or by resetList.
                    if (loading) {
                        if (((visibleItemCount + pastVisiblesItems) >= totalItemCount)) {
                            AppLogger.getInstance().logTrace(TAG, "Last Item  >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisiblesItems);
                            loading = false;
                            AppLogger.getInstance().logTrace(TAG, "Last Item Showing !");
                            makeLikeListRequest("setPagination");
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Both progress calls use the host activity's shared indicator, which needs the host to be a
     * BaseCommunityActivity.
     */
    @Override
    public void showProgress() {
        ((BaseCommunityActivity) mActivity).showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
    }


    /**
     * Returns paging to its start: page 1, paging re-armed, appending switched off and the adapter
     * emptied so old rows vanish before the new first page comes.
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
    public void setMakeRequestSuccess(ArrayList<MemoriesLikeModel> memorieslikesModelList) {
        // Only logs the list; the rows shown come through setMakeGetAllReactionRequestSuccess.
        AppLogger.getInstance().logTrace(TAG, "memorieslikesModelList" + memorieslikesModelList);
    }

    @Override
    public void setMakeRequestError(int statusCode, String errorMessage) {
        swipeRefreshLayoutContentView.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayoutContentView.setRefreshing(false);
            }
        });
        indicatorBottom.setVisibility(View.GONE);
        loading = true;
        Toast.makeText(mActivity, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }


    /**
     * The action is chosen by whether the row's creator id is in SessionData.colorList: absent
     * means follow, present means unfollow. On success the list is updated to match and the row is
     * redrawn.
     */
    @Override
    public void onFollowButtonClicked(int position) {
        this.adapterPosition = position;
        final AllModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(adapterPosition);
        final QuestionEvent actionType;
        if (!SessionData.colorList.contains(memoriesLikeModel.getLikeCreaterid()))
            actionType = QuestionEvent.USER_FOLLOW;
        else
            actionType = QuestionEvent.USER_UN_FOLLOW;
        this.userFollowActionType = actionType;
        // Following needs a complete profile; otherwise the user is sent to the profile flow, with
        // a subtitle that depends on whether they are already logged in.
        if (((BaseCommunityActivity) mActivity).userProfile.isProfileComplete()) {
            if (DeviceUtils2.isNetworkAvailable(getActivity())) {
                CommunityUserFollowRequestHelper likeRequestHelper = new CommunityUserFollowRequestHelper(new CommunityUserFollowRequestHelper.ICommunityUserFollowRequestHelper() {
                    @Override
                    public void onCommUserFollowSuccess(boolean isSuccess, QuestionEvent actionType) {
                        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                        if (isSuccess) {

                            if (actionType == QuestionEvent.USER_FOLLOW) {
                                SessionData.colorList.add(memoriesLikeModel.getLikeCreaterid());
                                adapterLikesDetails.notifyItemChanged(adapterPosition);

                            } else {
                                SessionData.colorList.remove(String.valueOf(memoriesLikeModel.getLikeCreaterid()));
                                adapterLikesDetails.notifyItemChanged(adapterPosition);
                            }
                        }
                    }

                    @Override
                    public void onCommUserFollowFailure(int errorCode, String errorMsg) {
                        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                        Toast.makeText(getActivity(), getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                    }
                });
                ((BaseCommunityActivity) mActivity).showProgressIndicator();
                // Progress is shown before the request and dismissed in both the success and
                // failure callbacks.
                likeRequestHelper.makeRequest(userFollowActionType, memoriesLikeModel.getLikeCreaterid(), CommunityHeaderManager.getInstance().getStoredCommunityUserId());

            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        } else {
            String subTitle = getActivity().getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle);

            String subTitleOne = getActivity().getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle1);
            if (((BaseCommunityActivity) mActivity).userProfile.isLoggedIn()) {
                subTitle = subTitleOne;
            }


            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MEMORY_FOLLOW_AUTHOR, subTitle, "", false, "");

        }
    }

    /**
     * Ignores its arguments and redraws every row 400 ms later, posted through a Handler bound to
     * the calling thread's looper.
     */
    public void onUserLoginStatusChange(boolean isLogin, boolean isLoginScreenOpen, int reasonCode) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                adapterLikesDetails.notifyDataSetChanged();
            }
        }, 400);
    }

    /**
     * Opens the profile of the row's user. It opens as the user's own profile when the creator id
     * matches the stored community user id ignoring case, and as an expert's when the stored user
     * type is "2"; other rows open as a normal author.
     */
    @Override
    public void onLikeByUserPicClicked(int position) {


        AllModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(position);

        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
        AppLogger.getInstance().logDebug(TAG, "cratedid" + memoriesLikeModel.getLikeCreaterid());
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null && memoriesLikeModel.getLikeCreaterid().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
            profileType = MyProfileDetailPage.ProfileType.USER;
            String type = ServiceFactory.getLocalPreferences().getString3(TAG, "KEY_COMMUNITY_USER_TYPE", "0");
            if (type.equals("2")) {
                userType = MyProfileDetailPage.UserType.EXPERT;
            }
        }


        // Gender code "0" gives "male", "1" gives "female", and any other code leaves the empty
        // string.
        String gender = "";
        if (memoriesLikeModel.getUserGender().equals("0")) {
            gender = "male";
        } else if (memoriesLikeModel.getUserGender().equals("1")) {
            gender = "female";
        }
        IntentUtils.startMyProfileDetailIfOnline(getActivity(), memoriesLikeModel.getLikeCreaterid(), profileType, memoriesLikeModel.getUserName(), memoriesLikeModel.getUserDetailDesc(), memoriesLikeModel.getUserpic(), gender, userType, false, "memories");


    }

    @Override
    public void setMakeGetAllReactionRequestSuccess(GetReactionResultResponse response) {
        if (response != null) {
            llNoResultFound.setVisibility(View.GONE);
            Gson gson = new Gson();
            // The first element of the result list is read only when the result list is not empty.
            if (!response.getResult().isEmpty() && response.getResult().get(0).getLovedata() != null && !response.getResult().get(0).getLovedata().equals("[]")) {
                AllList = gson.fromJson(gson.toJson(response.getResult().get(0).getLovedata()), responseTypeToken.getType());
            } else {
                AllList = new ArrayList<>();
            }
            // Stops whichever indicator makeLikeListRequest started for this page.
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
            if (paginationStarted) {
                listLikeModel.addAll(AllList);
            } else {
                listLikeModel = new ArrayList<>();
                listLikeModel.addAll(AllList);
            }
            cvLikeDetail.setVisibility(View.VISIBLE);
            adapterLikesDetails.setArrayList(listLikeModel);
            // A non-empty page re-arms paging and moves to the next page; an empty one means no
            // more pages, so loading stays false and the empty view shows only when nothing was
            // loaded at all.
            if (AllList.size() >= 1) {
                loading = true;
                currentPageNo++;
                llNoResultFound.setVisibility(View.GONE);
            } else {
                loading = false;
                llNoResultFound.setVisibility(listLikeModel.isEmpty() ? View.VISIBLE : View.GONE);
            }
            paginationStarted = true;

            // A full first page may not fill the screen, so load the next page right away
            if (AllList.size() >= 1 && rvMemoriesLikesDetail.getLayoutManager().getItemCount() == PAGE_SIZE) {
                // loading is cleared just as the scroll listener does before a request. The check
                // is equality, so it fires only when exactly one full page is listed: after page 1
                // of 10 rows the count is 10 and page 2 is asked for; after page 2 the count is 20
                // and it stops.
                loading = false;
                makeLikeListRequest("on bog device");
            }

        } else {
            // A null response leaves the list as it is; the empty view shows unless the last page
            // received held rows.
            swipeRefreshLayoutContentView.setRefreshing(false);
            if (AllList != null && AllList.size() > 0) {
                indicatorBottom.setVisibility(View.GONE);
                llNoResultFound.setVisibility(View.GONE);
            } else {
                llNoResultFound.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void setMakeGetAllReactionRequestError(int statusCode, String errorMessage) {
    }

    /**
     * Gson deserializer for doubles written with commas as decimal separators: every comma becomes
     * a dot, so "3,5" gives 3.5, while "1,234,5" becomes "1.234.5", fails to parse and is rethrown
     * as a JsonParseException.
     */
    public static class BadDoubleDeserializer implements JsonDeserializer<Double> {

        @Override
        public Double deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
            try {
                return Double.parseDouble(json.getAsString().replace(',', '.'));
            } catch (NumberFormatException e) {
                throw new JsonParseException(e);
            }
        }

    }
}
