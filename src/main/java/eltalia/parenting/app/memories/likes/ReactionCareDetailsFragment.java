/*
 * Shows, page by page, the users who gave a "care" reaction to one memory, with pull-to-refresh,
 * scroll-driven loading and follow or profile actions on each row. onCreateView wires the views,
 * reads the ids from the host activity's intent and asks MemoryLikePresenterImp for page 1. The
 * presenter is given this fragment, and results come back through the view callbacks it
 * implements. The scroll listener, makeLikeListRequest and the success and error callbacks share
 * currentPageNo, loading and paginationStarted. loading gates scroll requests so only one is in
 * flight, and each non-empty page advances the page number. The host must be a
 * BaseCommunityActivity, since progress, refresh-screen and profile calls cast to it.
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
import app.analytics2.EventTracker;
import config.DeviceUtils;
import app.session3.CommunityHeaderManager;
import app.config4.MemoryActivityType;
import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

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

public class ReactionCareDetailsFragment extends Fragment implements MemoriesLikesInterface.IMemoriesLikesView, MemoriesLikesInterface.IMemoriesLikeAdapterClik {

    private final String TAG = "ReactionLikeDetailsFragment";
    private SwipeRefreshLayout swipeRefreshLayoutContentView;
    /**
     * Set to an empty list in initViews; nothing else in the class reads or writes it.
     */
    private ArrayList<Result> listLikeModel1;
    private boolean pulledToRefresh = false;
    /**
     * Rows of every page loaded so far, handed to the adapter after each response. resetList sets
     * it to null, and the first response after that builds a new list.
     */
    private ArrayList<AllModel> listLikeModel;
    private Activity mActivity;
    private Context mContext;
    private ArrayList<Result> articleArrayList = new ArrayList<>();
    private LinearLayout llNoResultFound;
    private TextView tvNoResults, tvNoResultsDescription, tvIconNoResultFound;
    private CircularProgressBar indicatorBottom;
    private AdapterLikesDetails adapterLikesDetails;
    private String memoryId, commentId, replyId;
    private RelativeLayout cvLikeDetail;
    private RecyclerView rvMemoriesLikesDetail;
    public static final String KEY_MEMORY_ID = "key_memory_id";
    public static final String KEY_COMMENT_ID = "key_comment_id";
    public static final String KEY_REPLY_ID = "key_reply_id";
    public static final String KEY_POST_TYPE = "postType";

    /**
     * Scroll measurements from the last downward scroll, kept as fields only so they can be
     * logged.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * True while a scroll near the end may start a request. It is cleared when a request starts
     * and set again on error, on an offline later page, or after a non-empty page.
     */
    private boolean loading = true;
    /**
     * Row index of the last follow tap, read by the follow callback to redraw that row.
     */
    private int adapterPosition;
    /**
     * One-based number of the next page to request. Page 1 uses the swipe spinner and the refresh
     * screen; later pages use the bottom indicator and a toast.
     */
    private int currentPageNo = 1;

    private final int PAGE_SIZE = 10;
    /**
     * False until the first response after a reset, so that response replaces the rows instead of
     * appending to them.
     */
    private boolean paginationStarted = false;
    private String userId;
    private MemoryActivityType postType;
    private QuestionEvent userFollowActionType;
    private UserProfileManager profileData;
    private String screenNameForGA = "";
    Application application;
    LikeViewModel likeViewModel;
    private MemoryLikePresenterImp memoryLikePresenterImp;

    /**
     * Target type for turning the care data into a List<AllModel> with Gson.
     */
    TypeToken<List<AllModel>> responseTypeToken = new TypeToken<List<AllModel>>() {
    };
    /**
     * Rows from the latest response only; listLikeModel holds the running total.
     */
    ArrayList<AllModel> AllList = new ArrayList<>();


    public ReactionCareDetailsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order is required: initViews creates profileData, the presenter and the views that
     * makeLikeListRequest uses. handelIntent sets memoryId before the first request is sent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_reaction_all_deatils, container, false);
        initViews(view);
        handelIntent();
        screenNameForGA = "likes|memories|community";
        EventTracker.trackRawMessage(screenNameForGA);
        makeLikeListRequest("onCreate");
        ((BaseCommunityActivity) mActivity).checkInAppNotificationToShow.showSimple("communitymilestonelikecountdetail");
        return view;
    }

    /**
     * Each id is read only if its extra is present; otherwise the field stays null. Only memoryId
     * is passed to the request.
     */
    private void handelIntent() {
        if (getActivity().getIntent().hasExtra(KEY_MEMORY_ID)) {
            memoryId = getActivity().getIntent().getExtras().getString(KEY_MEMORY_ID, "");
        }
        if (getActivity().getIntent().hasExtra(KEY_POST_TYPE)) {
            postType = (MemoryActivityType) (getActivity().getIntent().getSerializableExtra(KEY_POST_TYPE));
        }
        if (getActivity().getIntent().hasExtra(KEY_COMMENT_ID)) {
            commentId = getActivity().getIntent().getExtras().getString(KEY_COMMENT_ID, "");
        }
        if (getActivity().getIntent().hasExtra(KEY_REPLY_ID)) {
            replyId = getActivity().getIntent().getExtras().getString(KEY_REPLY_ID, "");
        }
    }

    /**
     * mActivity is set here, so any method that casts or uses it must run after this one.
     */
    private void initViews(View view) {

        mActivity = getActivity();
        profileData = UserProfileManager.getInstance(mActivity);
        listLikeModel = new ArrayList<>();
        listLikeModel1 = new ArrayList<>();
        swipeRefreshLayoutContentView = (SwipeRefreshLayout) view.findViewById(ViewIds.contentView);
        llNoResultFound = (LinearLayout) view.findViewById(ViewIds.llNoResultFound);
        tvNoResults = (TextView) view.findViewById(ViewIds.tvNoResults);
        tvIconNoResultFound = (TextView) view.findViewById(ViewIds.tvIconNoResultFound);
        tvNoResultsDescription = (TextView) view.findViewById(ViewIds.tvNoResultsDescription);
        indicatorBottom = (CircularProgressBar) view.findViewById(ViewIds.indicatorBottom);

        memoryLikePresenterImp = new MemoryLikePresenterImp(this);
        cvLikeDetail = (RelativeLayout) view.findViewById(ViewIds.cvLikeDetail);
        cvLikeDetail.setVisibility(View.GONE);
        rvMemoriesLikesDetail = (RecyclerView) view.findViewById(ViewIds.rvMemoriesLikesDetail);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvMemoriesLikesDetail.setLayoutManager(mLayoutManager);

        // set Adapter
        adapterLikesDetails = new AdapterLikesDetails(getContext(), this);
        rvMemoriesLikesDetail.setAdapter(adapterLikesDetails);

        setPagination(rvMemoriesLikesDetail, mLayoutManager);

        swipeRefreshLayoutContentView.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));

        // A pull gesture already shows the spinner, so pulledToRefresh tells makeLikeListRequest
        // not to post setRefreshing(true) again.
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
     * Requests currentPageNo with a page size of 10 for the CARE reaction. The fromMethod argument
     * is not used here.
     */
    private void makeLikeListRequest(String fromMethod) {
        boolean isLoggedIn = profileData.isLoggedIn();
        if (isLoggedIn) {
            CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }


        if (AppUtils.isNetworkConnected(mActivity)) {

            // On page 1 the spinner is posted only if the user did not pull, and the pull flag is
            // consumed here either way.
            if (currentPageNo == 1) {
                if (!pulledToRefresh) {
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
            // The same memoryId and page number are sent again until a non-empty page advances
            // currentPageNo.
            memoryLikePresenterImp.makeRequestGetmemoryReactioncountdetails(memoryId, 10, currentPageNo, ReactionCountRequest.ReactionType.CARE);
        } else {
            // Offline on page 1 hands over to the host's refresh screen. On a later page a toast
            // is shown and loading is reopened, so the next downward scroll tries the same page
            // again.
            if (currentPageNo == 1) {
                pulledToRefresh = false;
                swipeRefreshLayoutContentView.setRefreshing(false);
                ((BaseCommunityActivity)mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                loading = true;
            }
        }

    }

    public static ReactionCareDetailsFragment newInstance() {
        ReactionCareDetailsFragment fragment = new ReactionCareDetailsFragment();
        return fragment;
    }


    /**
     * Reads a JSON value as a string, swaps every comma for a dot, then parses it. For example,
     * "3,5" becomes 3.5. Text that is not a number raises a JsonParseException that wraps the
     * NumberFormatException.
     */
    public static class BadDoubleDeserializer implements JsonDeserializer<Double> {

        @Override
        public Double deserialize(final JsonElement je, final Type type,
                                  final JsonDeserializationContext jdc) {

            try {
                return Double.parseDouble(je.getAsString().replace(',', '.'));
            } catch (final NumberFormatException e) {
                throw new JsonParseException(e);
            }
        }
    }

    /**
     * Resets the paging state first, so the request that follows always fetches page 1 and
     * replaces the list.
     */
    private void refreshPage(String fromMethod) {
        AppLogger.getInstance().logTrace(TAG, "refreshPage >> fromMethod: " + fromMethod + " >> pulledToRefresh: " + pulledToRefresh);
        resetList();
        makeLikeListRequest("Swipe to refresh");
    }


    /**
     * Only downward scrolls (dy > 0) are checked. A request starts when the first visible position
     * plus the visible child count reaches the item count. For example, first visible 4, 6 visible
     * and 10 items gives 10 >= 10, so page 2 is requested.
     */
    private void setPagination(RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        AppLogger.getInstance().logTrace(TAG, "setPagination");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AppLogger.getInstance().logTrace(TAG, "onScrolled >> dx: " + dx + " >> dy: " + dy);
                //check for scroll down
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    AppLogger.getInstance().logTrace(TAG, "onScrolled >> : visibleItemCount: " + visibleItemCount +
                            " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisiblesItems + " >> loading: " + loading);

                    if (loading) {

                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            AppLogger.getInstance().logTrace(TAG, "Last Item  >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " +
                                    totalItemCount + " >> pastVisiblesItems: " + pastVisiblesItems);
                            // Cleared before the request so further scroll events cannot send
                            // duplicate requests while this one is in flight.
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
     * Only logs the list; the rows are filled by setMakeGetAllReactionRequestSuccess.
     */
    @Override
    public void setMakeRequestSuccess(ArrayList<MemoriesLikeModel> memorieslikesModelList) {
        AppLogger.getInstance().logTrace("ReactionLikeDetailsFragment", "memorieslikesModelList"+memorieslikesModelList);

    }

    /**
     * currentPageNo is left unchanged, so reopening loading lets the next scroll retry the page
     * that failed.
     */
    @Override
    public void setMakeRequestError(int errorCode, String errorDesc) {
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

    @Override
    public void showProgress() {
        ((BaseCommunityActivity) mActivity).showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
    }

    /**
     * Whether the liker's id is in SessionData.colorList decides between follow and unfollow.
     * After a success the id is added or removed and the row is redrawn, so the adapter can show
     * the new state.
     */
    @Override
    public void onFollowButtonClicked(final int adapterPosition) {
        this.adapterPosition = adapterPosition;
        final AllModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(this.adapterPosition);
        if (!SessionData.colorList.contains(memoriesLikeModel.getLikeCreaterid())) {
            userFollowActionType = QuestionEvent.USER_FOLLOW;
        } else {
            userFollowActionType = QuestionEvent.USER_UN_FOLLOW;
        }

        // An incomplete profile opens the profile flow instead. The subtitle differs for logged-in
        // users with incomplete profiles.
        if (((BaseCommunityActivity) mActivity).userProfile.isProfileComplete()) {
            if (DeviceUtils.isNetworkAvailable(getActivity())) {
                CommunityUserFollowRequestHelper communityUserFollowRequestHelper = new CommunityUserFollowRequestHelper(new CommunityUserFollowRequestHelper.ICommunityUserFollowRequestHelper() {
                    @Override
                    public void onCommUserFollowSuccess(boolean isSuccess, QuestionEvent userFollowActionType) {
                        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                        if (isSuccess) {
                            if (userFollowActionType == QuestionEvent.USER_FOLLOW) {
                                SessionData.colorList.add(memoriesLikeModel.getLikeCreaterid());
                                adapterLikesDetails.notifyItemChanged(ReactionCareDetailsFragment.this.adapterPosition);
                            } else {
                                SessionData.colorList.remove(String.valueOf(memoriesLikeModel.getLikeCreaterid()));
                                adapterLikesDetails.notifyItemChanged(ReactionCareDetailsFragment.this.adapterPosition);
                            }

                        }
                    }

                    @Override
                    public void onCommUserFollowFailure(int errorCode, String errorMessage) {
                        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                        Toast.makeText(ReactionCareDetailsFragment.this.getActivity(), getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                    }
                });
                ((BaseCommunityActivity) mActivity).showProgressIndicator();

                communityUserFollowRequestHelper.makeRequest(userFollowActionType, memoriesLikeModel.getLikeCreaterid(), CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        } else {

            String loginSubtitle = getActivity().getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle);
            if (((BaseCommunityActivity) mActivity).userProfile.isLoggedIn()) {
                // incomplete profile
                loginSubtitle = getActivity().getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle1);
            }

            IntentUtils.startMyProfileWithRedirectForResult(mActivity
                    , MyProfileActivity.ProfileFlowType.MEMORY_FOLLOW_AUTHOR
                    , loginSubtitle, "", false, "");

        }
    }

    /**
     * If the liker is the stored community user (compared without case), the user's own profile
     * opens. It opens as EXPERT when the stored user type is "2". Gender "0" maps to "male", "1"
     * to "female", and any other value to an empty string.
     */
    @Override
    public void onLikeByUserPicClicked(final int adapterPosition) {
        AllModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(adapterPosition);
        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userTypeToOpen = MyProfileDetailPage.UserType.NORMAL;
        AppLogger.getInstance().logWarning(TAG, "cratedid"+memoriesLikeModel.getLikeCreaterid());
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null && memoriesLikeModel.getLikeCreaterid().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
            profileType = MyProfileDetailPage.ProfileType.USER;
            final String userTypeStr = ServiceFactory.getLocalPreferences().getString(TAG, "KEY_COMMUNITY_USER_TYPE", "0");
            if (userTypeStr.equals("2")) {
                userTypeToOpen = MyProfileDetailPage.UserType.EXPERT;
            }
        }

        String gender = "";

        if (memoriesLikeModel.getUserGender().equals("0")) {
            gender = "male";
        } else if (memoriesLikeModel.getUserGender().equals("1")) {
            gender = "female";
        }

        IntentUtils.startMyProfileDetailIfOnline(getActivity(), memoriesLikeModel.getLikeCreaterid(), profileType,
                memoriesLikeModel.getUserName(), memoriesLikeModel.getUserDetailDesc(), memoriesLikeModel.getUserpic(), gender, userTypeToOpen, false, "memories");
    }


    /**
     * Puts paging back to page 1 with loading open and clears the adapter's rows, so the next
     * response is treated as a fresh first page.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Redraws every row 400 ms later on the main thread.
     */
    public void onUserLoginStatusChange(boolean isLogedin, boolean isFirstTimeCheck, int source) {
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                adapterLikesDetails.notifyDataSetChanged();

            }
        }, 400);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void setMakeGetAllReactionRequestSuccess(GetReactionResultResponse data) {

        // Still holds the previous response's rows, because AllList is replaced below. It is only
        // read in the null-data branch.
        ArrayList<AllModel> reactionsModelList = AllList;
        if (data!=null) {
            llNoResultFound.setVisibility(View.GONE);
            Gson gson = new Gson();
            // Only the first result's care list is read. It is skipped when null or when it equals
            // "[]", and in that case AllList is set to an empty list.
            if (data.getResult().get(0).getCaredata() != null && !data.getResult().get(0).getCaredata().equals("[]")) {
                // The care data is turned into JSON and parsed back as AllModel objects through
                // the type token.
                AllList = gson.fromJson(gson.toJson(data.getResult().get(0).getCaredata()), responseTypeToken.getType());
            } else {
                AllList = new ArrayList<>();
            }

            cvLikeDetail.setVisibility(View.VISIBLE);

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

            // After a reset, paginationStarted is false, so the first page starts a new list;
            // later pages are appended to it.
            if (paginationStarted) {
                listLikeModel.addAll(AllList);
            } else {
                listLikeModel = new ArrayList<>();
                listLikeModel.addAll(AllList);
            }
            adapterLikesDetails.setArrayList(listLikeModel);

            // An empty page marks the end: loading stays false, so scrolling sends no more
            // requests. The empty state appears only when no rows have been loaded at all.
            if (AllList.size() >= 1) {
                loading = true;
                currentPageNo++;
                llNoResultFound.setVisibility(View.GONE);
            } else {
                loading = false;
                llNoResultFound.setVisibility(listLikeModel.isEmpty() ? View.VISIBLE : View.GONE);
            }
            paginationStarted = true;
            // If a non-empty page leaves the list at exactly 10 rows, the next page is requested
            // at once instead of waiting for a scroll. For example, page 1 returns 10 rows,
            // currentPageNo becomes 2 and page 2 is requested.
            if (AllList.size() >= 1 && rvMemoriesLikesDetail.getLayoutManager().getItemCount() == 10) {
                loading = false;
                makeLikeListRequest("on bog device");
            }
        } else {
            swipeRefreshLayoutContentView.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayoutContentView.setRefreshing(false);
                }
            });
            indicatorBottom.setVisibility(View.GONE);
            // With no data, the empty state stays hidden only if at least one row was already
            // loaded.
            if (reactionsModelList != null && reactionsModelList.size() > 0) {
                indicatorBottom.setVisibility(View.GONE);
                llNoResultFound.setVisibility(View.GONE);
            } else {
                llNoResultFound.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setMakeGetAllReactionRequestError(int errorCode, String errorDesc) {

    }


}
