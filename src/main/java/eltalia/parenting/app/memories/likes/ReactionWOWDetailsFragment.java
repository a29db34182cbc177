/*
 * Shows a paged list of the users who gave a memory the WOW reaction, with pull-to-refresh, follow
 * and unfollow buttons, and taps that open a user's profile. onCreateView wires the views, reads
 * the memory id from the host activity's intent, then calls makeLikeListRequest, which asks the
 * presenter for one page. Results come back through setMakeGetAllReactionRequestSuccess or
 * setMakeRequestError. Those handlers update the adapter and the paging state. That state is
 * currentPageNo, loading, paginationStarted and pulledToRefresh, and the scroll listener and the
 * refresh gesture share it. resetList sets the state back to page 1 before each refresh.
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

public class ReactionWOWDetailsFragment extends Fragment implements MemoriesLikesInterface.IMemoriesLikesView, MemoriesLikesInterface.IMemoriesLikeAdapterClik {
    /**
     * These keys are read from the host activity's intent in handelIntent, not from fragment
     * arguments; newInstance sets no arguments.
     */
    public static final String KEY_POST_TYPE = "postType";
    public static final String KEY_MEMORY_ID = "key_memory_id";
    public static final String KEY_COMMENT_ID = "key_comment_id";
    public static final String KEY_REPLY_ID = "key_reply_id";
    private final String TAG = "ReactionLikeDetailsFragment";
    private RelativeLayout cvLikeDetail;
    private RecyclerView rvMemoriesLikesDetail;
    /**
     * Accumulated rows across all loaded pages; handed to the adapter after each page and set to
     * null by resetList.
     */
    private ArrayList<AllModel> listLikeModel;
    private ArrayList<Result> listLikeModel1;
    private LinearLayout llNoResultFound;
    private MemoryLikePresenterImp memoryLikePresenterImp;
    private Activity mActivity;
    private Context mContext;
    private UserProfileManager profileData;
    private String userId;
    private String memoryId;
    private AdapterLikesDetails adapterLikesDetails;
    private MemoryActivityType postType;
    private int adapterPosition;
    private String commentId;
    private String replyId;
    private TextView tvNoResults;
    private TextView tvIconNoResultFound;
    private TextView tvNoResultsDescription;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    private CircularProgressBar indicatorBottom;
    private SwipeRefreshLayout swipeRefreshLayoutContentView;
    /**
     * Set by the refresh gesture so makeLikeListRequest does not start the spinner a second time,
     * then cleared by that same call.
     */
    private boolean pulledToRefresh = false;
    private ArrayList<Result> articleArrayList = new ArrayList<>();
    /**
     * Gate for scroll-triggered loading: true means another page may be requested; it is cleared
     * before each scroll request so repeated scroll events do not send duplicates.
     */
    private boolean loading = true;
    /**
     * Next page to request, starting at 1; advanced only when a page comes back non-empty.
     */
    private int currentPageNo = 1;
    private final int PAGE_SIZE = 10;
    /**
     * False until the first page is handled, so the first result replaces the list and later ones
     * are appended.
     */
    private boolean paginationStarted = false;
    private String screenNameForGA = "";
    private QuestionEvent userFollowActionType;
    /**
     * Describes List<AllModel> for Gson, so the WOW data in a response is deserialized into typed
     * rows.
     */
    TypeToken<List<AllModel>> responseTypeToken = new TypeToken<List<AllModel>>() {
    };
    /**
     * Rows of the most recent page; also read by the null-response branch to decide whether to
     * show the empty view.
     */
    ArrayList<AllModel> AllList=new ArrayList<>();
    LikeViewModel likeViewModel;


    Application application;



    public ReactionWOWDetailsFragment() {
    }

    /**
     * Pulls memoryId, postType, commentId and replyId from the host activity's intent. A key that
     * is absent leaves its field unchanged. A key present with a null value gives "" for the
     * string fields.
     */
    private void handelIntent() {
        if (getActivity().getIntent().hasExtra(KEY_MEMORY_ID))
            memoryId = getActivity().getIntent().getExtras().getString(KEY_MEMORY_ID, "");

        if (getActivity().getIntent().hasExtra(KEY_POST_TYPE))
            postType = (MemoryActivityType) getActivity().getIntent().getSerializableExtra(KEY_POST_TYPE);

        if (getActivity().getIntent().hasExtra(KEY_COMMENT_ID))
            commentId = getActivity().getIntent().getExtras().getString(KEY_COMMENT_ID, "");

        if (getActivity().getIntent().hasExtra(KEY_REPLY_ID))
            replyId = getActivity().getIntent().getExtras().getString(KEY_REPLY_ID, "");
    }

    private void initViews(View view) {
        // Must run before makeLikeListRequest, which uses profileData, the swipe layout, the
        // bottom indicator and the presenter set up here.
        mActivity = getActivity();
        profileData = UserProfileManager.getInstance(mActivity);
        listLikeModel = new ArrayList<>();
        listLikeModel1 = new ArrayList<>();
        swipeRefreshLayoutContentView = view.findViewById(ViewIds.contentView);

        llNoResultFound = view.findViewById(ViewIds.llNoResultFound);
        tvNoResults = view.findViewById(ViewIds.tvNoResults);
        tvIconNoResultFound = view.findViewById(ViewIds.tvIconNoResultFound);
        tvNoResultsDescription = view.findViewById(ViewIds.tvNoResultsDescription);
        indicatorBottom = view.findViewById(ViewIds.indicatorBottom);
        memoryLikePresenterImp = new MemoryLikePresenterImp(this);
        cvLikeDetail = view.findViewById(ViewIds.cvLikeDetail);
        // The list container stays hidden until the first successful response makes it visible.
        cvLikeDetail.setVisibility(View.GONE);
        rvMemoriesLikesDetail = view.findViewById(ViewIds.rvMemoriesLikesDetail);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvMemoriesLikesDetail.setLayoutManager(layoutManager);
        adapterLikesDetails = new AdapterLikesDetails(getContext(), this);
        rvMemoriesLikesDetail.setAdapter(adapterLikesDetails);
        setPagination(rvMemoriesLikesDetail, layoutManager);
        swipeRefreshLayoutContentView.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));

        // A pull clears the paging state through refreshPage and reloads page 1; pulledToRefresh
        // tells makeLikeListRequest the spinner is already showing.
        swipeRefreshLayoutContentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                cvLikeDetail.setVisibility(View.GONE);
                pulledToRefresh = true;
                refreshPage("pull to refresh");
            }
        });

    }

    /**
     * Requests page currentPageNo of WOW reactions for memoryId with a page size of 10. Page 1
     * shows the swipe spinner and later pages show the bottom indicator. The result arrives later
     * through the presenter callbacks.
     */
    private void makeLikeListRequest(String fromMethod) {
        if (profileData.isLoggedIn()) {
            CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }
        if (AppUtils.isNetworkConnected(mActivity)) {
            // For page 1 the spinner is started through post so it runs after layout. If the user
            // pulled, the gesture already shows it, and only the flag is cleared.
            if (currentPageNo == 1) {
                if (!pulledToRefresh)
                    swipeRefreshLayoutContentView.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayoutContentView.setRefreshing(true);
                        }
                    });
                else
                    pulledToRefresh = false;
            } else {
                indicatorBottom.setVisibility(View.VISIBLE);
            }
            // memoryId comes from handelIntent, so this call must follow it.
            memoryLikePresenterImp.makeRequestGetmemoryReactioncountdetails(memoryId,10,currentPageNo, ReactionCountRequest.ReactionType.WOW);
        } else {
            // Offline: loading goes back to true so a later scroll can try again. currentPageNo is
            // unchanged, so the same page is requested next time.
            loading = true;
            if (currentPageNo == 1) {
                pulledToRefresh = false;
                swipeRefreshLayoutContentView.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static ReactionWOWDetailsFragment newInstance() {
        ReactionWOWDetailsFragment fragmentFirst = new ReactionWOWDetailsFragment();

        return fragmentFirst;
    }

    private void refreshPage(String fromMethod) {
        AppLogger.getInstance().logTrace(TAG, "refreshPage >> fromMethod: " + fromMethod + " >> pulledToRefresh: " + pulledToRefresh);

        // Clearing first sets currentPageNo to 1 and paginationStarted to false, so the response
        // replaces the list rather than appending to it.
        resetList();
        makeLikeListRequest("Swipe to refresh");
    }

    /**
     * Loads the next page when a downward scroll reaches the end of the list. Example: 10 rows,
     * first visible position 4 and 6 rows on screen give 4 + 6 = 10 >= 10, so a request is made.
     */
    private void setPagination(RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        AppLogger.getInstance().logTrace(TAG, "setPagination");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AppLogger.getInstance().logTrace(TAG, "onScrolled >> dx: " + dx + " >> dy: " + dy);
                // Only downward scrolls (dy > 0) are checked; upward scrolls and the initial
                // layout pass never trigger a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    AppLogger.getInstance().logTrace(TAG, "onScrolled >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisiblesItems + " >> loading: " + loading);
                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            AppLogger.getInstance().logTrace(TAG, "Last Item  >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisiblesItems);
                            // Cleared before the request so further scroll events ignore the end
                            // of the list until a response or error sets it back.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds views, reads the intent, reports the screen name, then requests page 1; the order
        // matters because the request depends on both earlier steps.
        View view = inflater.inflate(LayoutIds.fragment_reaction_all_deatils, container, false);
        initViews(view);
        handelIntent();
        screenNameForGA = "likes|memories|community";
        EventTracker.trackRawMessage(screenNameForGA);
        makeLikeListRequest("onCreate");
        ((BaseCommunityActivity) mActivity).checkInAppNotificationToShow.showSimple("communitymilestonelikecountdetail");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setMakeRequestSuccess(ArrayList<MemoriesLikeModel> memorieslikesModelList) {
        AppLogger.getInstance().logTrace(TAG, "memorieslikesModelList" + memorieslikesModelList);
    }


    @Override
    public void setMakeGetAllReactionRequestSuccess(GetReactionResultResponse likedComListBean) {

        if (likedComListBean!=null) {

            llNoResultFound.setVisibility(View.GONE);

            Gson gson = new Gson();

            // Only the first result element is read. Its WOW data counts as absent when it is null
            // or equals the string "[]".
            if ((likedComListBean.getResult().get(0).getWowdata() != null) && !likedComListBean.getResult().get(0).getWowdata().equals("[]")){

                // The data is serialized back to JSON and parsed again with responseTypeToken,
                // which turns whatever shape Gson built into List<AllModel>.
                AllList = gson.fromJson(gson.toJson(likedComListBean.getResult().get(0).getWowdata()), responseTypeToken.getType());

            } else {
                AllList = new ArrayList<>();
            }


            // Mirrors makeLikeListRequest: page 1 stopped the swipe spinner, later pages hide the
            // bottom indicator.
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
            // A non-empty page re-enables scroll loading and moves to the next page. An empty page
            // means the end of the data, so loading stays false. The empty view then shows only if
            // no rows were loaded at all.
            if (AllList.size() >= 1) {
                loading = true;
                currentPageNo++;
                llNoResultFound.setVisibility(View.GONE);
            } else {
                loading = false;
                llNoResultFound.setVisibility(listLikeModel.isEmpty() ? View.VISIBLE : View.GONE);
            }
            paginationStarted = true;
            // When the list holds exactly PAGE_SIZE (10) rows, the next page is requested at once
            // without waiting for a scroll. Example: page 1 returns 10 rows, currentPageNo becomes
            // 2, the item count is 10, and page 2 is requested with loading cleared.
            if (AllList.size() >= 1 && rvMemoriesLikesDetail.getLayoutManager().getItemCount() == PAGE_SIZE) {
                loading = false;
                makeLikeListRequest("on bog device");
            }
        } else {
            swipeRefreshLayoutContentView.setRefreshing(false);
            // AllList still holds the previous page here, so the empty view appears only if that
            // page was empty.
            if (AllList != null && AllList.size() > 0) {
                indicatorBottom.setVisibility(View.GONE);
                llNoResultFound.setVisibility(View.GONE);
            } else {

                llNoResultFound.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setMakeGetAllReactionRequestError(int code, String message) {

    }

    /**
     * Stops whichever indicator the request started. It sets loading back to true without changing
     * currentPageNo, so the next scroll to the end retries the same page.
     */
    @Override
    public void setMakeRequestError(int code, String message) {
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
        loading = true;
    }

    @Override
    public void showProgress() {
        ((BaseCommunityActivity) mActivity).showProgressIndicator();

    }

    @Override
    public void hideProgress() {
        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
    }


    /**
     * Follows or unfollows the user behind the tapped row. SessionData.colorList acts as the set
     * of followed user ids: an id absent from it means follow, present means unfollow.
     */
    @Override
    public void onFollowButtonClicked(int position) {
        adapterPosition = position;
        final AllModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(adapterPosition);
        if (!SessionData.colorList.contains(memoriesLikeModel.getLikeCreaterid()))
            userFollowActionType = QuestionEvent.USER_FOLLOW;
        else {
            userFollowActionType = QuestionEvent.USER_UN_FOLLOW;
        }


        // Only a complete profile may follow. Otherwise the profile flow opens, with a different
        // subtitle for users who are logged in but have an incomplete profile.
        if (((BaseCommunityActivity) mActivity).userProfile.isProfileComplete()) {
            if (DeviceUtils2.isNetworkAvailable(getActivity())) {
                CommunityUserFollowRequestHelper helper = new CommunityUserFollowRequestHelper(new CommunityUserFollowRequestHelper.ICommunityUserFollowRequestHelper() {
                    @Override
                    public void onCommUserFollowSuccess(boolean isSuccess, QuestionEvent eventType) {
                        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                        // On success the shared id set is updated to match the action and the row
                        // is redrawn. adapterPosition is read when the callback runs, not when the
                        // button was tapped.
                        if (isSuccess) {
                            if (eventType == QuestionEvent.USER_FOLLOW) {
                                SessionData.colorList.add(memoriesLikeModel.getLikeCreaterid());
                                adapterLikesDetails.notifyItemChanged(adapterPosition);
                            } else {
                                SessionData.colorList.remove(String.valueOf(memoriesLikeModel.getLikeCreaterid()));
                                adapterLikesDetails.notifyItemChanged(adapterPosition);
                            }
                        }
                    }

                    @Override
                    public void onCommUserFollowFailure(int errorCode, String message) {
                        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                        Toast.makeText(getActivity(), getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                    }
                });
                ((BaseCommunityActivity) mActivity).showProgressIndicator();
                helper.makeRequest(userFollowActionType, memoriesLikeModel.getLikeCreaterid(), CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        } else {
            String loginSubTitle = getActivity().getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle);
            if (((BaseCommunityActivity) mActivity).userProfile.isLoggedIn()) {
                loginSubTitle = getActivity().getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle1);
            }
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MEMORY_FOLLOW_AUTHOR, loginSubTitle, "", false, "");
        }
    }

    /**
     * Parses a JSON value as a Double after swapping a comma decimal separator for a dot, so "3,5"
     * becomes 3.5. Text that still fails to parse is rethrown as a JsonParseException.
     */
    public static class BadDoubleDeserializer implements JsonDeserializer<Double> {
        @Override
        public Double deserialize(JsonElement jsonElement, Type type,
                                  JsonDeserializationContext context) {
            try {
                return Double.parseDouble(jsonElement.getAsString().replace(',', '.'));
            } catch (NumberFormatException e) {
                throw new JsonParseException(e);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns paging to its starting state and empties the adapter. listLikeModel becomes null,
     * and the next success handler builds a new list because paginationStarted is false.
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

    /**
     * Opens the profile of the user in the tapped row. The role is USER when the row's id matches
     * the stored community user id (case-insensitive), otherwise AUTHOR. The badge is EXPERT only
     * when the stored user type is "2".
     */
    @Override
    public void onLikeByUserPicClicked(int position) {
        AllModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(position);
        MyProfileDetailPage.ProfileType profileRole = MyProfileDetailPage.ProfileType.AUTHOR;

        MyProfileDetailPage.UserType profileBadge = MyProfileDetailPage.UserType.NORMAL;

        AppLogger.getInstance().logWarning(TAG, "cratedid" + memoriesLikeModel.getLikeCreaterid());
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null && memoriesLikeModel.getLikeCreaterid().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
            profileRole = MyProfileDetailPage.ProfileType.USER;
            String communitryUserType = ServiceFactory.getLocalPreferences().getString3(TAG, "KEY_COMMUNITY_USER_TYPE", "0");
            if (communitryUserType.equals("2")) {
                profileBadge = MyProfileDetailPage.UserType.EXPERT;
            }
        }
        String gender = "";
        // Gender code "0" maps to male and "1" to female; any other value leaves gender empty.
        if (memoriesLikeModel.getUserGender().equals("0")) {
            gender = "male";
        } else if (memoriesLikeModel.getUserGender().equals("1")) {
            gender = "female";
        }
        IntentUtils.startMyProfileDetailIfOnline(getActivity(), memoriesLikeModel.getLikeCreaterid(), profileRole, memoriesLikeModel.getUserName(), memoriesLikeModel.getUserDetailDesc(), memoriesLikeModel.getUserpic(), gender, profileBadge, false, "memories");

    }

    /**
     * Ignores its arguments and redraws every row 400 ms later through a Handler on the calling
     * thread's looper, so follow state shown by the adapter can catch up after a login change.
     */
    public void onUserLoginStatusChange(boolean isSuccess, boolean isLoginProcessCompleted, final int loginResult) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapterLikesDetails.notifyDataSetChanged();
            }
        }, 400);
    }}
