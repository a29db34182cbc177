/*
 * Shows a paged list of the users who gave a "nice" reaction to a memory, ten rows per request,
 * and lets the reader open a liker's profile or follow them. onCreateView builds the views, reads
 * ids from the host activity's intent and asks for page 1. The scroll listener and pull-to-refresh
 * ask for the next page or a fresh one. The view-interface callbacks append rows, advance
 * currentPageNo and re-arm the loading gate. The host activity is cast to BaseCommunityActivity
 * for progress, refresh and login screens, so it has to be one.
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

import app.resources2.ColorResources;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;

import app.session3.CommunityHeaderManager;
import app.device.DeviceUtils2;
import app.analytics2.EventTracker;

/**
 * Passes itself to the presenter as the list view and to the adapter as the row-click handler, so
 * both sets of callbacks land here.
 */
public class ReactionNiceDetailsFragment extends Fragment implements MemoriesLikesInterface.IMemoriesLikesView, MemoriesLikesInterface.IMemoriesLikeAdapterClik {

    public static final String KEY_COMMENT_ID = "key_comment_id";
    public static final String KEY_MEMORY_ID = "key_memory_id";
    public static final String KEY_POST_TYPE = "postType";
    public static final String KEY_REPLY_ID = "key_reply_id";
    private final String TAG = "ReactionLikeDetailsFragment";
    /**
     * Sent as the page size of every request, and compared with the adapter's item count after a
     * page arrives to decide whether to fetch the next page without a scroll.
     */
    private final int PAGE_SIZE = 10;
    LikeViewModel likeViewModel;
    Application application;
    private LinearLayout llNoResultFound;
    private TextView tvNoResults, tvIconNoResultFound, tvNoResultsDescription;
    private MemoryActivityType postType;
    /**
     * Anonymous subclass so Gson keeps the generic element type when nicedata is parsed into a
     * list of AllModel.
     */
    TypeToken<List<AllModel>> responseTypeToken = new TypeToken<List<AllModel>>() {
    };
    /**
     * Holds only the rows of the most recent page, not the accumulated list; the null-response
     * branch checks it to decide whether rows are already on screen.
     */
    ArrayList<AllModel> AllList = new ArrayList<>();
    private String memoryId;
    private UserProfileManager profileData;
    private String replyId;
    /**
     * Accumulated rows handed to the adapter; resetList sets it to null until the next successful
     * page rebuilds it.
     */
    private ArrayList<AllModel> listLikeModel;
    private ArrayList<Result> listLikeModel1;
    private QuestionEvent userFollowActionType;
    private String commentId;
    private Activity mActivity;
    private SwipeRefreshLayout swipeRefreshLayoutContentView;
    private boolean pulledToRefresh = false;
    /**
     * Row of the latest follow click, read again when the follow callback refreshes that row.
     */
    private int adapterPosition;
    private Context mContext;
    /**
     * Gate for scroll paging. The scroll listener clears it before firing a request, and only a
     * non-empty page, a failed request or resetList sets it again, so one page is requested at a time.
     */
    private boolean loading = true;
    private RecyclerView rvMemoriesLikesDetail;
    private AdapterLikesDetails adapterLikesDetails;
    private RelativeLayout cvLikeDetail;
    private MemoryLikePresenterImp memoryLikePresenterImp;
    /**
     * currentPageNo is the next page to ask for, starting at 1; the other three are refreshed on
     * each downward scroll.
     */
    private int currentPageNo = 1, visibleItemCount, totalItemCount, pastVisiblesItems;
    private CircularProgressBar indicatorBottom;
    /**
     * While false, the next successful page replaces the list instead of appending to it;
     * resetList clears it and every successful page sets it.
     */
    private boolean paginationStarted = false;
    private ArrayList<Result> articleArrayList = new ArrayList<>();
    private String screenNameForGA = "";

    public static ReactionNiceDetailsFragment newInstance() {
        return new ReactionNiceDetailsFragment();
    }

    /**
     * Each extra is read only when present, so an absent one leaves its field unchanged (null on
     * first use). Needs the fragment to be attached, since getActivity() is dereferenced.
     */
    private void handelIntent() {
        if (getActivity().getIntent().hasExtra(KEY_MEMORY_ID)) {
            memoryId = getActivity().getIntent().getExtras().getString(KEY_MEMORY_ID, "");
        }
        if (getActivity().getIntent().hasExtra(KEY_POST_TYPE)) {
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
     * Must run before any request: it creates the presenter, the adapter and the lists that the
     * callbacks write into.
     */
    private void initViews(View view) {
        mActivity = getActivity();
        profileData = UserProfileManager.getInstance(mActivity);
        listLikeModel = new ArrayList<>();
        listLikeModel1 = new ArrayList<>();
        swipeRefreshLayoutContentView = (SwipeRefreshLayout) view.findViewById(ViewIds.contentView);
        llNoResultFound = view.findViewById(ViewIds.llNoResultFound);
        tvNoResults = view.findViewById(ViewIds.tvNoResults);
        tvIconNoResultFound = view.findViewById(ViewIds.tvIconNoResultFound);
        tvNoResultsDescription = view.findViewById(ViewIds.tvNoResultsDescription);
        indicatorBottom = view.findViewById(ViewIds.indicatorBottom);

        memoryLikePresenterImp = new MemoryLikePresenterImp(this);
        cvLikeDetail = view.findViewById(ViewIds.cvLikeDetail);
        // The list container stays hidden until the first successful page makes it visible.
        cvLikeDetail.setVisibility(View.GONE);
        rvMemoriesLikesDetail = view.findViewById(ViewIds.rvMemoriesLikesDetail);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvMemoriesLikesDetail.setLayoutManager(layoutManager);
        adapterLikesDetails = new AdapterLikesDetails(getContext(), this);
        rvMemoriesLikesDetail.setAdapter(adapterLikesDetails);
        setPagination(rvMemoriesLikesDetail, layoutManager);

        Activity activity = mActivity;
        swipeRefreshLayoutContentView.setColorSchemeColors(ContextCompat.getColor(activity, ColorResources.fc_color_1), ContextCompat.getColor(activity, ColorResources.fc_color_2), ContextCompat.getColor(activity, ColorResources.fc_color_3), ContextCompat.getColor(activity, ColorResources.fc_color_4));
        swipeRefreshLayoutContentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cvLikeDetail.setVisibility(View.GONE);
                // Setting this makes makeLikeListRequest skip posting setRefreshing(true), because
                // the swipe gesture already shows its spinner; the flag is cleared there.
                pulledToRefresh = true;
                refreshPage("pull to refresh");
            }
        });

    }

    /**
     * Page 1 uses the top swipe spinner or the refresh screen, and later pages use the bottom
     * indicator or a toast. When offline past page 1, loading is set again, so a later scroll
     * retries.
     */
    private void makeLikeListRequest(String fromMethod) {

        String userId = "";
        if (profileData.isLoggedIn()) {
            userId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }

        if (AppUtils.isNetworkConnected(mActivity)) {
            if (currentPageNo == 1) {
                if (!pulledToRefresh) {
                    // Posted to the view's queue so the spinner is switched on after the layout is
                    // ready, which matters for the first call from onCreateView.
                    swipeRefreshLayoutContentView.post(new Runnable() {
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

            // Asks for one page of NICE reactions on this memory; the result arrives through
            // setMakeGetAllReactionRequestSuccess or one of the error callbacks.
            memoryLikePresenterImp.makeRequestGetmemoryReactioncountdetails(memoryId, PAGE_SIZE, currentPageNo, ReactionCountRequest.ReactionType.NICE);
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
     * Resets paging to page 1 and an empty list, then requests again; with pulledToRefresh set,
     * the existing swipe spinner is reused.
     */
    private void refreshPage(String fromMethod) {
        AppLogger.getInstance().logTrace(TAG, "refreshPage >> fromMethod: " + fromMethod + " >> pulledToRefresh: " + pulledToRefresh);

        resetList();

        makeLikeListRequest("Swipe to refresh");
    }

    /**
     * Fires a page request when the last row comes into view. For example, with 10 items loaded, 7
     * visible and the first visible at position 3, 7 + 3 = 10 >= 10 triggers a request. Only
     * downward scrolls (dy > 0) are checked.
     */
    private void setPagination(final RecyclerView rvLikesDetail, final LinearLayoutManager layoutManager) {
        AppLogger.getInstance().logTrace(TAG, "setPagination");
        rvLikesDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AppLogger.getInstance().logTrace(TAG, "onScrolled >> dx: " + dx + " >> dy: " + dy);
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    AppLogger.getInstance().logTrace(TAG, "onScrolled >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisiblesItems + " >> loading: " + loading);

                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            AppLogger.getInstance().logTrace(TAG, "Last Item  >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisiblesItems);
                            // Cleared before the request so further scroll events cannot start a
                            // second request for the same page.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(LayoutIds.fragment_reaction_nice_details, container, false);

        initViews(rootView);
        // Runs before the first request below, so memoryId and the other ids are already read when
        // page 1 is asked for.
        handelIntent();
        screenNameForGA = "likes|memories|community";

        EventTracker.trackRawMessage("likes|memories|community");

        // First load of page 1; the spinner is posted because pulledToRefresh is still false.
        makeLikeListRequest("onCreate");

        ((BaseCommunityActivity) mActivity).checkInAppNotificationToShow.showSimple("communitymilestonelikecountdetail");


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFollowButtonClicked(final int position) {

        adapterPosition = position;
        // Held final so the callback below updates colorList with this row's id even after the
        // user has clicked elsewhere.
        final AllModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(adapterPosition);

        if (!SessionData.colorList.contains(memoriesLikeModel.getLikeCreaterid())) {
            userFollowActionType = QuestionEvent.USER_FOLLOW;
        } else {
            userFollowActionType = QuestionEvent.USER_UN_FOLLOW;
        }
        if (((BaseCommunityActivity) mActivity).userProfile.isProfileComplete()) {
            if (DeviceUtils2.isNetworkAvailable(getActivity())) {

                CommunityUserFollowRequestHelper helper = new CommunityUserFollowRequestHelper(new CommunityUserFollowRequestHelper.ICommunityUserFollowRequestHelper() {
                    @Override
                    public void onCommUserFollowSuccess(boolean isSucess, QuestionEvent eventType) {
                        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();

                        if (isSucess) {
                            if (eventType == QuestionEvent.USER_FOLLOW) {
                                // On success colorList is updated so the adapter can show the new
                                // follow state when the row is rebound.
                                SessionData.colorList.add(memoriesLikeModel.getLikeCreaterid());
                                adapterLikesDetails.notifyItemChanged(adapterPosition);
                            } else {
                                SessionData.colorList.remove(String.valueOf(memoriesLikeModel.getLikeCreaterid()));
                                adapterLikesDetails.notifyItemChanged(adapterPosition);
                            }

                        }
                    }

                    @Override
                    public void onCommUserFollowFailure(int errorCode, String customerrmsg) {
                        ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                        Toast.makeText(getActivity(), getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                    }
                });

                ((BaseCommunityActivity) mActivity).showProgressIndicator();
                // Sends the action with the liker's id as the target and the stored community user
                // id as the actor.
                helper.makeRequest(userFollowActionType, memoriesLikeModel.getLikeCreaterid(), CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        } else {
            // A logged-in user with an incomplete profile gets the second subtitle; a user who is
            // not logged in gets the first.
            String titleStr = getActivity().getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle);
            String subtTitleStr = titleStr;
            if (((BaseCommunityActivity) mActivity).userProfile.isLoggedIn()) {
                subtTitleStr = getActivity().getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle1);
            }
            IntentUtils.startMyProfileWithRedirectForResult(mActivity,
                    MyProfileActivity.ProfileFlowType.MEMORY_FOLLOW_AUTHOR,
                    subtTitleStr,
                    "", false, "");
        }
    }


    /**
     * Opens the liker's profile page. It uses the USER role when the liker is the current
     * community user (case-insensitive id match), and the EXPERT badge only if the stored
     * community user type is "2".
     */
    @Override
    public void onLikeByUserPicClicked(int position) {
        final AllModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(position);
        MyProfileDetailPage.ProfileType profileRole = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType profileBadge = MyProfileDetailPage.UserType.NORMAL;
        AppLogger.getInstance().logWarning(TAG, "cratedid" + memoriesLikeModel.getLikeCreaterid());
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null && memoriesLikeModel.getLikeCreaterid().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
            profileRole = MyProfileDetailPage.ProfileType.USER;
            String KEY_COMMUNITY_USER_TYPE = ServiceFactory.getLocalPreferences().getString3(TAG, "KEY_COMMUNITY_USER_TYPE", "0");

            if (KEY_COMMUNITY_USER_TYPE.equals("" + 2)) {
                profileBadge = MyProfileDetailPage.UserType.EXPERT;
            }
        }
        String userGender = "";
        // Gender codes map "0" to male and "1" to female; any other value passes an empty string.
        if (memoriesLikeModel.getUserGender().equals("" + 0)) {
            userGender = "male";
        } else if (memoriesLikeModel.getUserGender().equals("" + 1)) {
            userGender = "female";
        }
        IntentUtils.startMyProfileDetailIfOnline(getActivity(),
                memoriesLikeModel.getLikeCreaterid(),
                profileRole,
                memoriesLikeModel.getUserName(),
                memoriesLikeModel.getUserDetailDesc(),
                memoriesLikeModel.getUserpic(),
                userGender,
                profileBadge, false, "memories");



    }

    /**
     * Redraws every row after a 400 ms delay so follow buttons reflect the new login state.
     */
    public void onUserLoginStatusChange(boolean isLoggingIn, boolean isSuccess, int newUserType) {
        new Handler().postDelayed(new Runnable() {
            public void run() {

                adapterLikesDetails.notifyDataSetChanged();

            }
        }, 400);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Puts paging back to its start: loading re-armed, page 1, appending off and the adapter given
     * a null list.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        loading = true;
        paginationStarted = false;
        currentPageNo = 1;
        listLikeModel = null;
        if (adapterLikesDetails != null) {
            adapterLikesDetails.setArrayList(listLikeModel);
        }
    }

    @Override
    public void setMakeGetAllReactionRequestSuccess(GetReactionResultResponse niceLikemodel) {
        // Handles one returned page: parse its rows, hide the spinner that makeLikeListRequest
        // showed, merge the rows into the list and update the paging state.
        if (niceLikemodel != null) {
            llNoResultFound.setVisibility(View.GONE);

            Gson gson = new Gson();
            // A missing nicedata, or one equal to "[]", skips parsing and leaves AllList empty.
            if (niceLikemodel.getResult().get(0).getNicedata() != null && !niceLikemodel.getResult().get(0).getNicedata().equals("[]")) {
                // Round-trips nicedata through Gson, writing it as JSON and reading it back as a
                // List<AllModel> through the type token.
                AllList = gson.fromJson(gson.toJson(niceLikemodel.getResult().get(0).getNicedata()), responseTypeToken.getType());
            } else {
                AllList = new ArrayList<>();
            }

            // Matches makeLikeListRequest: page 1 used the top spinner, later pages the bottom
            // indicator.
            if (currentPageNo == 1) {
                swipeRefreshLayoutContentView.post(new Runnable() {
                    public void run() {
                        swipeRefreshLayoutContentView.setRefreshing(false);
                    }
                });
            } else {
                indicatorBottom.setVisibility(View.GONE);
            }

            // After resetList the first page builds a new list; later pages append, so page 2 with
            // 10 rows gives 20 listed.
            if (paginationStarted) {
                listLikeModel.addAll(AllList);
            } else {
                listLikeModel = new ArrayList<>();
                listLikeModel.addAll(AllList);
            }

            cvLikeDetail.setVisibility(View.VISIBLE);
            adapterLikesDetails.setArrayList(listLikeModel);

            // The page counter advances only when the page returned rows. An empty page turns off
            // scroll paging and shows the no-result view when nothing is listed.
            if (AllList.size() >= 1) {
                loading = true;
                currentPageNo += 1;
                llNoResultFound.setVisibility(View.GONE);
            } else {
                loading = false;
                if (listLikeModel.isEmpty()) {
                    llNoResultFound.setVisibility(View.VISIBLE);
                }
            }

            paginationStarted = true;
            // Fetches the next page at once when the list holds exactly PAGE_SIZE rows. For
            // example, a first page of 10 gives a count of 10, so page 2 is requested. After that
            // page the count is 20 and no automatic request follows.
            if (AllList.size() >= 1 && rvMemoriesLikesDetail.getLayoutManager().getItemCount() == PAGE_SIZE) {
                loading = false;
                makeLikeListRequest("on bog device");
            }
        } else {
            // A null response keeps the list on screen only if at least one row was already
            // loaded; otherwise the no-result view is shown.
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
    public void setMakeGetAllReactionRequestError(int errCode, String errMsg) {

    }

    @Override
    public void setMakeRequestSuccess(ArrayList<MemoriesLikeModel> memorieslikesModelList) {

        AppLogger.getInstance().logTrace(TAG, "memorieslikesModelList" + memorieslikesModelList);
    }

    /**
     * Hides both spinners and re-arms loading without advancing currentPageNo, so the next scroll
     * to the end asks for the same page again.
     */
    @Override
    public void setMakeRequestError(int errCode, String errMessage) {
        swipeRefreshLayoutContentView.setRefreshing(false);
        indicatorBottom.setVisibility(View.GONE);
        loading = true;
        Toast.makeText(mActivity, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();

    }

    /**
     * Both progress methods hand off to the host activity's full-screen progress indicator.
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
     * Parses numbers written with a comma as the decimal separator, e.g. "3,5" becomes 3.5. Text
     * that still does not parse is rethrown as a JsonParseException, so Gson reports it as bad
     * JSON.
     */
    public static class BadDoubleDeserializer implements JsonDeserializer<Double> {
        @Override
        public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                return Double.parseDouble(json.getAsString().replace(',', '.'));
            } catch (final NumberFormatException ex) {
                throw new JsonParseException(ex);
            }
        }
    }
}
