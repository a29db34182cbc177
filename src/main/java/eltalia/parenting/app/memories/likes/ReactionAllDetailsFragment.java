/*
 * Shows a paged list of the users who reacted to one memory, and lets the viewer follow or
 * unfollow each of them or open their profile. onCreateView wires the views, reads ids from the
 * host activity's intent and asks the presenter for page 1. The presenter answers through
 * setMakeGetAllReactionRequestSuccess, which appends rows to the adapter and advances the page.
 * The fields loading, currentPageNo, paginationStarted and pulledToRefresh are shared by the
 * scroll listener, the pull-to-refresh listener and that callback. resetList must run before a new
 * page-1 load so that old rows are dropped.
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

/**
 * The host activity must be a BaseCommunityActivity, because several methods cast mActivity to
 * that type to reach its progress indicator, refresh screen and user profile.
 */
public class ReactionAllDetailsFragment extends Fragment implements MemoriesLikesInterface.IMemoriesLikesView, MemoriesLikesInterface.IMemoriesLikeAdapterClik {
    public static final String KEY_MEMORY_ID = "key_memory_id";
    public static final String KEY_POST_TYPE = "postType";
    public static final String KEY_COMMENT_ID = "key_comment_id";
    public static final String KEY_REPLY_ID = "key_reply_id";
    private final String TAG = "ReactionAllDetailsFragment";
    private SwipeRefreshLayout swipeRefreshLayoutContentView;
    private RecyclerView rvMemoriesLikesDetail;
    private MemoryLikePresenterImp memoryLikePresenterImp;
    private boolean pulledToRefresh = false;
    private ArrayList<Result> articleArrayList = new ArrayList<>();
    private Context mContext;
    private Activity mActivity;
    /**
     * Row index of the last follow click. The follow callback reads this field rather than a local
     * copy, so it refreshes whichever row was clicked last.
     */
    private int adapterPosition;
    private int visibleItemCount;
    private int pastVisiblesItems;
    private int totalItemCount;
    //Pagination
    private boolean loading = true;
    /**
     * One-based page number sent with the next request. It goes up by one only after a page that
     * returned at least one row.
     */
    private int currentPageNo = 1;
    private final int PAGE_SIZE = 10;
    /**
     * False until the first page of a load arrives. It tells the success callback whether to start
     * a new list or append to the current one.
     */
    private boolean paginationStarted = false;
    private AdapterLikesDetails adapterLikesDetails;
    private CircularProgressBar indicatorBottom;
    private String screenNameForGA = "";
    private String memoryId;
    private String commentId;
    private String replyId;
    private MemoryActivityType postType;
    private RelativeLayout cvLikeDetail;
    private UserProfileManager profileData;
    private QuestionEvent userFollowActionType;
    private LinearLayout llNoResultFound;
    private TextView tvNoResults, tvNoResultsDescription, tvIconNoResultFound;
    ArrayList<AllModel> AllList = new ArrayList<>();
    /**
     * Rows handed to the adapter. resetList sets it to null, which is safe only because
     * paginationStarted is cleared at the same time, so the next success builds a new list before
     * calling addAll.
     */
    private ArrayList<AllModel> listLikeModel;
    private ArrayList<Result> listLikeModel1;
    private String userId;
    LikeViewModel likeViewModel;
    Application application;

    public ReactionAllDetailsFragment() {
    }

    public static ReactionAllDetailsFragment newInstance() {
        ReactionAllDetailsFragment fragment = new ReactionAllDetailsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // initViews must run first, because it sets mActivity and profileData, which the request
        // and the activity cast below depend on. handelIntent must run before makeLikeListRequest
        // so that memoryId is filled in.
        View onCreateView = inflater.inflate(LayoutIds.fragment_reaction_all_deatils, container, false);
        initViews(onCreateView);
        handelIntent();
        screenNameForGA = "likes|memories|community";
        EventTracker.trackRawMessage(screenNameForGA);
        makeLikeListRequest("onCreate");
        ((BaseCommunityActivity) mActivity).checkInAppNotificationToShow.showSimple("communitymilestonelikecountdetail");
        return onCreateView;
    }

    /**
     * Reads the extras from the host activity's intent, not from fragment arguments, since
     * newInstance sets none. A missing key leaves the field null, while a present key holding null
     * yields "" for the string ids.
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
        mActivity = getActivity();
        profileData = UserProfileManager.getInstance(mActivity);
        listLikeModel=new ArrayList<>();
        listLikeModel1 = new ArrayList<>();


        swipeRefreshLayoutContentView = (SwipeRefreshLayout) view.findViewById(ViewIds.contentView);

        llNoResultFound = (LinearLayout) view.findViewById(ViewIds.llNoResultFound);
        tvNoResults = (TextView) view.findViewById(ViewIds.tvNoResults);
        tvIconNoResultFound = (TextView) view.findViewById(ViewIds.tvIconNoResultFound);
        tvNoResultsDescription = (TextView) view.findViewById(ViewIds.tvNoResultsDescription);
        indicatorBottom = (CircularProgressBar) view.findViewById(ViewIds.indicatorBottom);

        memoryLikePresenterImp = new MemoryLikePresenterImp(this);

        cvLikeDetail = (RelativeLayout) view.findViewById(ViewIds.cvLikeDetail);
        // Stays hidden until the first successful response, and is hidden again on
        // pull-to-refresh.
        cvLikeDetail.setVisibility(View.GONE);

        rvMemoriesLikesDetail = (RecyclerView) view.findViewById(ViewIds.rvMemoriesLikesDetail);
        LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
        rvMemoriesLikesDetail.setLayoutManager(llManager);
        adapterLikesDetails = new AdapterLikesDetails(getContext(), this);
        rvMemoriesLikesDetail.setAdapter(adapterLikesDetails);
        // Scroll paging uses the same layout manager that was set on the list, because its counts
        // drive the end-of-list check.
        setPagination(rvMemoriesLikesDetail, llManager);

        swipeRefreshLayoutContentView.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1), ContextCompat.getColor(mActivity, ColorResources.fc_color_2), ContextCompat.getColor(mActivity, ColorResources.fc_color_3), ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
        swipeRefreshLayoutContentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cvLikeDetail.setVisibility(View.GONE);
                // Tells makeLikeListRequest that the pull gesture is already showing the spinner,
                // so it does not start the spinner a second time.
                pulledToRefresh = true;
                refreshPage("pull to refresh");
            }
        });
    }

    /**
     * The spinner depends on the page. On page 1 the top refresh spinner is used, unless the user
     * pulled to refresh. On later pages the bottom indicator is used. Offline, page 1 falls back
     * to the host's refresh screen. A later page shows a toast and sets loading back to true, so
     * the next downward scroll tries again.
     */
    private void makeLikeListRequest(String calledFrom) {
        String memberIdToSend = "";
        if (profileData.isLoggedIn()) {
            memberIdToSend = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }


        if (AppUtils.isNetworkConnected(mActivity)) {
            if (currentPageNo == 1) {
                if (!pulledToRefresh) {
                    // Posted to the view's queue, so the spinner starts after the current layout
                    // pass instead of during view creation.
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


            // Every request asks for the combined ALL reaction type, with PAGE_SIZE rows of page
            // currentPageNo for memoryId.
            memoryLikePresenterImp.makeRequestGetmemoryReactioncountdetails(memoryId, PAGE_SIZE, currentPageNo, ReactionCountRequest.ReactionType.ALL);
        } else {
            if (currentPageNo == 1) {
                pulledToRefresh = false;
                swipeRefreshLayoutContentView.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                loading = true;
            }
        }
    }

    /**
     * Clears the paging state before asking again for page 1. This order matters, because
     * makeLikeListRequest reads currentPageNo.
     */
    private void refreshPage(String calledFrom) {
        AppLogger.getInstance().logTrace(TAG, "refreshPage >> fromMethod: " + calledFrom + " >> pulledToRefresh: " + pulledToRefresh);

        resetList();
        makeLikeListRequest("Swipe to refresh");
    }

    private void setPagination(final RecyclerView rvUserRequestList, final LinearLayoutManager llManager) {
        AppLogger.getInstance().logTrace(TAG, "setPagination");
        rvUserRequestList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AppLogger.getInstance().logTrace(TAG, "onScrolled >> dx: " + dx + " >> dy: " + dy);
                // Upward scrolls and the initial layout pass have dy less than or equal to 0, so
                // they never trigger a load.
                if (dy > 0)//scroll down
                {
                    visibleItemCount = llManager.getChildCount();
                    totalItemCount = llManager.getItemCount();
                    pastVisiblesItems = llManager.findFirstVisibleItemPosition();
                    AppLogger.getInstance().logTrace(TAG, "onScrolled >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisiblesItems + " >> loading: " + loading);
                    if (loading) {
                        // Fires when the last row is on screen. For example, with 10 rows in
                        // total, the first visible at index 3 and 7 visible gives 3 + 7 = 10 ≥ 10.
                        // loading is cleared first, so further scroll events do not send the same
                        // page again.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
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
    public void setMakeRequestSuccess(ArrayList<MemoriesLikeModel> memorieslikesModelsList) {

        AppLogger.getInstance().logTrace(TAG, "memorieslikesModelList" + memorieslikesModelsList);


    }

    @Override
    public void setMakeRequestError(int responseCode, String msg) {
        swipeRefreshLayoutContentView.setRefreshing(false);
        indicatorBottom.setVisibility(View.GONE);
        // Sets loading back to true, so a later scroll to the bottom retries the page that failed.
        // currentPageNo was not advanced.
        loading = true;
        Toast.makeText(mActivity, mActivity.getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /**
     * Puts the list back at page 1 with no rows. The adapter is cleared at once, and the next
     * success starts a new list because paginationStarted is false.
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
    public void showProgress() {
        ((BaseCommunityActivity) mActivity).showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
    }

    /**
     * The choice between follow and unfollow depends on whether the row's creator id is in
     * SessionData.colorList. If the viewer's profile is incomplete, the profile flow opens
     * instead, with a subtitle chosen by login status. Otherwise the request is sent only when the
     * network is available. On success the id is added or removed and only that row is redrawn.
     * Failures and a success flag of false leave the set unchanged.
     */
    @Override
    public void onFollowButtonClicked(int adapterPosition) {
        this.adapterPosition = adapterPosition;
        AllModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(this.adapterPosition);

        // The row is read from the adapter's current list at the clicked position. A refresh that
        // empties the list between the bind and the click would make this index invalid.
        if (!SessionData.colorList.contains(memoriesLikeModel.getLikeCreaterid())) {
            userFollowActionType = QuestionEvent.USER_FOLLOW;
        } else {
            userFollowActionType = QuestionEvent.USER_UN_FOLLOW;
        }

        if (((BaseCommunityActivity) mActivity).userProfile.isProfileComplete()) {
            if (DeviceUtils2.isNetworkAvailable(getActivity())) {


                CommunityUserFollowRequestHelper communityUserFollowRequestHelper = new CommunityUserFollowRequestHelper(new CommunityUserFollowRequestHelper.ICommunityUserFollowRequestHelper() {
                    @Override
                    public void onCommUserFollowSuccess(boolean success, QuestionEvent type) {
                        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                        if (success) {
                            if (type == QuestionEvent.USER_FOLLOW) {
                                SessionData.colorList.add(memoriesLikeModel.getLikeCreaterid());
                                adapterLikesDetails.notifyItemChanged(ReactionAllDetailsFragment.this.adapterPosition);

                            } else {
                                // Removal passes String.valueOf of the id, so the set removes it
                                // by string equality.
                                SessionData.colorList.remove(String.valueOf(memoriesLikeModel.getLikeCreaterid()));
                                adapterLikesDetails.notifyItemChanged(ReactionAllDetailsFragment.this.adapterPosition);

                            }
                        }
                    }

                    @Override
                    public void onCommUserFollowFailure(int code, String msg) {
                        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                        Toast.makeText(getActivity(), getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                    }
                });

                ((BaseCommunityActivity) mActivity).showProgressIndicator();
                communityUserFollowRequestHelper.makeRequest(userFollowActionType, memoriesLikeModel.getLikeCreaterid(), CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        } else {
            String loginSubTitle = getActivity().getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle);
            // A logged-in user with an incomplete profile sees a different login subtitle from a
            // user who is logged out.
            if (((BaseCommunityActivity) mActivity).userProfile.isLoggedIn()) {
                loginSubTitle = getActivity().getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle1);
            }
            IntentUtils.startMyProfileWithRedirectForResult(
                    mActivity, MyProfileActivity.ProfileFlowType.MEMORY_FOLLOW_AUTHOR,
                    loginSubTitle, "", false, "");
        }
    }

    /**
     * The arguments are ignored. It redraws every row 400 ms later on the looper of the calling
     * thread, so that follow states that depend on login are shown again.
     */
    public void onUserLoginStatusChange(boolean toLogin, boolean isAutoLogOut, int actionType) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapterLikesDetails.notifyDataSetChanged();
            }
        }, 400);
    }

    @Override
    public void onLikeByUserPicClicked(int adapterPosition) {
        //for memories
        AllModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(adapterPosition);
        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
        // get memberid
        AppLogger.getInstance().logWarning(TAG, "cratedid" + memoriesLikeModel.getLikeCreaterid());
        // The profile opens as the viewer's own page only when the stored community id matches the
        // row's creator, ignoring case. It opens as an expert page only when the stored user type
        // is "2".
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (memoriesLikeModel.getLikeCreaterid().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                profileType = MyProfileDetailPage.ProfileType.USER;
                if (ServiceFactory.getLocalPreferences().getString3(TAG, "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                    userType = MyProfileDetailPage.UserType.EXPERT;
                }
            }
        }


        String gender = "";

        // Gender code "0" maps to "male" and "1" to "female". Any other value leaves an empty
        // string.
        if (memoriesLikeModel.getUserGender().equals("0")) {
            gender = "male";
        } else if (memoriesLikeModel.getUserGender().equals("1")) {
            gender = "female";
        }
        IntentUtils.startMyProfileDetailIfOnline(
                getActivity(), memoriesLikeModel.getLikeCreaterid(),
                profileType, memoriesLikeModel.getUserName(), memoriesLikeModel.getUserDetailDesc(), memoriesLikeModel.getUserpic(),
                gender, userType, false, "memories");
    }


    /**
     * A non-null response uses the first entry of getResult(). Its alldata goes through Gson, from
     * JSON text back into a List<AllModel>. The data is treated as empty when it is null or equals
     * "[]". Page 1 stops the top spinner and later pages hide the bottom indicator. The rows are
     * then appended or start a new list. A non-empty page advances currentPageNo and opens loading
     * again, while an empty page leaves loading false, so scrolling stops asking.
     */
    @Override
    public void setMakeGetAllReactionRequestSuccess(GetReactionResultResponse getResultPojo) {
        if (getResultPojo != null) {
            llNoResultFound.setVisibility(View.GONE);
            Gson gson = new Gson();
            Type getAllReactionresultType = new TypeToken<List<AllModel>>() {
            }.getType();
            // The check compares alldata with the text "[]", so an empty value in any other form
            // still goes through Gson.
            if (getResultPojo.getResult().get(0).getAlldata() != null && !getResultPojo.getResult().get(0).getAlldata().equals("[]")) {
                AllList = gson.fromJson(gson.toJson(getResultPojo.getResult().get(0).getAlldata()), getAllReactionresultType);

            } else {
                AllList = new ArrayList<>();
            }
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
            if (AllList.size() >= 1) {
                loading = true;
                currentPageNo = currentPageNo + 1;
            } else {
                loading = false;
            }
            paginationStarted = true;
            // This runs only when the adapter now holds exactly PAGE_SIZE rows, which after a full
            // first page means 10 rows. It asks for page 2 at once instead of waiting for a
            // scroll. For example, a first page of 10 rows moves currentPageNo to 2 and requests
            // it. A first page of 7 rows gives a count of 7, so nothing more is sent.
            if (AllList.size() >= 1 && rvMemoriesLikesDetail.getLayoutManager().getItemCount() == this.PAGE_SIZE) {
                loading = false;
                makeLikeListRequest("on bog device");
            }
        } else {
            // With a null response, the no-results view is shown only if the previous page left no
            // rows in AllList. Otherwise the existing list stays visible and the bottom indicator
            // is hidden.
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
    public void setMakeGetAllReactionRequestError(int responseCode, String msg) {

    }

}
