/*
 * Shows a list of baby-kick info articles in a RecyclerView, with a banner ad, a gamification
 * strip and polls mixed into the list. KickInfoPresenter fetches the articles and saves likes,
 * then calls back into the KickInfoView methods here. Once articles arrive and the device is
 * online, the PollsPresenter interactor is asked for polls; their templates come back through
 * showTemplates and are spliced into the same articles list by insertPolls. That articles list is
 * shared state: the adapter displays it, a footer item is appended to it and polls are inserted
 * into it. Likes, shares and poll votes each pass a login or network check first.
 */
package app.landatro;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.UserProfileManager;
import app.dfp.banner.DfpBannerView;
import app.poll.PollShare;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import injection2.ActivityComponentImpl;
import di.DependencyModule;
import model.ShareModel;
import polls.PollsPresenter;
import polls.model.PollData;
import polls.model.PollsMainData;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.parenting.app.Gamification.StripFragment;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.fetus_movement.ModelArticleInfo;

import java.util.ArrayList;

public class KickInfoFragment extends Fragment implements KickInfoView,
        KickInfoAdapter.AdapterListener, PollTemplateView, PollView {

    /**
     * Created in onCreateView, or lazily in loadArticles if that runs first.
     */
    private KickInfoPresenter presenter;
    private RecyclerView recyclerView;
    private KickInfoAdapter adapter;
    /**
     * Host activity captured in onCreateView; progress, refresh-screen and login helpers cast it
     * to BaseCommunityActivity.
     */
    private Activity activity;


    ViewGroup adContainer;
    /**
     * Package-visible so FragmentInjector can assign it; onArticlesLoaded and the poll handlers
     * call it without a null check.
     */
    PollsPresenter interactor;
    /**
     * Poll templates from showTemplates; each element is read as a PollData.
     */
    private ArrayList pollsList;
    private final String TAG = "NorlaVanKickCountFragment";
    /**
     * Assigned in onViewCreated; ensureLoggedIn needs it set before it runs.
     */
    private UserProfileManager userSession;
    private boolean loginPromptShown;
    /**
     * Screen label passed to every EventTracker call in this class.
     */
    private String screenTags="Fetus Movement|Info|Community";
    public String adUnitId="/YOUR_NETWORK_CODE/App_Baby_Kick_Counter";

    /**
     * Catches only Error from building or loading the banner, so a failed ad leaves the rest of
     * the screen running without it.
     */
    private void loadAd(View parent) {
        adContainer = (ViewGroup) parent.findViewById(ViewIds.adView);
        try {
            DfpBannerView dfpBannerView = new DfpBannerView(adContainer, getResources().getString(StringIds.native_rotating_id), "communityfetuslanding", getActivity(), adUnitId);
            dfpBannerView.loadAds();
        }catch (Error error){

        }
    }
    /**
     * The same list object the adapter shows. insertPolls adds poll entries to it in place, and
     * onArticlesLoaded appends a footer entry.
     */
    private ArrayList articles;
    private String showMoreUrl;
    /**
     * Number of polls already inserted; insertPolls starts its loop from this index so later calls
     * do not insert the same polls again.
     */
    private int insertedPollCount = 0;
    private int resultCounter = 0;
    /**
     * Needs a non-empty article list and a non-empty poll list, otherwise it does nothing. Each
     * poll whose target position lies inside the list is inserted there, moved past any neighbours
     * that are already polls. For example, with five items where item 2 is a poll and item 3 is
     * not, a poll aimed at 2 goes in at 3. The adapter is refreshed only if at least one poll was
     * handled.
     */
    private synchronized void insertPolls() {

        boolean isSet = false;

        if (adapter != null && articles != null && articles.size() != 0 && pollsList != null && pollsList.size() != 0) {
            for (int i = insertedPollCount; i < pollsList.size() && i < articles.size(); i++) {


                // Polls aimed at or beyond the current end of the list are skipped and not
                // counted.
                if ((((PollData) pollsList.get(i)).getPosition() < articles.size())) {

                    isSet = true;

                    int position = ((PollData) pollsList.get(i)).getPosition();

                    // skip positions already taken by polls
                    while (((ModelArticleInfo) articles.get(position)).isPolls()) {

                        int modifiedposition = position + 1;

                        if (modifiedposition < articles.size()) {

                            position = position + 1;

                        } else {

                            // If every entry from here to the end is a poll, the loop stops at the
                            // last index and the new poll goes in there.
                            break;
                        }
                    }

                    ModelArticleInfo modelArticleInfo = new ModelArticleInfo();
                    modelArticleInfo.setPolls(true);
                    modelArticleInfo.setModelPolls((PollData) pollsList.get(i));
                    // Every poll entry borrows the show-more URL of the first article.
                    modelArticleInfo.setShowmoreUrl(((ModelArticleInfo) articles.get(0)).getShowmoreUrl());

                    // Inserting shifts later items, so later polls' positions count the entries
                    // already added.
                    articles.add(position, modelArticleInfo);

                    insertedPollCount++;
                }
            }

            if (isSet) {
                adapter.setItems(articles);
            }
        }

    }

    public static KickInfoFragment newInstance() {
        KickInfoFragment fragment = new KickInfoFragment();
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Built here so it exists before any view callback can fire.
        presenter = new KickInfoPresenter(this);
        activity = getActivity();
        View view = inflater.inflate(LayoutIds.fragment_fetus_kids_info, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // replace rather than add, so repeated onStart calls keep a single strip fragment in the
        // container.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        StripFragment fragment = StripFragment.newInstance("Baby Kick Counter", "14");
        ft.replace(ViewIds.gamificationStrip, fragment);
        ft.commit();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAd(view);
        userSession = UserProfileManager.getInstance(activity);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.rvNorlaVanInfoDetails);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new KickInfoAdapter(activity, this);

        recyclerView.setAdapter(adapter);

        // Runs after the adapter exists, since onArticlesLoaded and showTemplates use both the
        // adapter and the injected interactor.
        ActivityComponentImpl.builder().dependencyModule(new DependencyModule(this)).build().injectKickInfo(this);
    }

    @Override
    public void onArticlesLoaded(ArrayList articles, String showMoreUrl) {
        this.showMoreUrl = showMoreUrl;
        this.articles = articles;


        // An empty or null result adds no footer and requests no polls.
        if (articles != null && articles.size() > 0) {
            ModelArticleInfo info = new ModelArticleInfo();
            info.setViewFooterLayout(true);
            articles.add(info);

            adapter.setItems(articles);

            if (AppUtils.isNetworkConnected(activity)) {
                // Polls are requested only after articles are stored, so insertPolls in
                // showTemplates has a list to insert into.
                interactor.loadPolls("babykickcounter",false);
            }
        }

    }
    @Override
    public void onArticlesError(String message, int errorCode) {

    }

    @Override
    public void showProgress() {
        if (activity != null) {
            ((BaseCommunityActivity) activity).showProgressIndicator();
        }

    }

    @Override
    public void showErrorWithCode(String strFrom, int value) {
        // Only a case-insensitive "success" does anything: it redraws the row at index value.
        if (strFrom.equalsIgnoreCase("success")) {
            adapter.notifyItemChanged(value);
        }
    }

    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideProgress() {
        if (activity != null) {
            ((BaseCommunityActivity) activity).dismissProgressIndicator();
        }

    }
    @Override
    public void onLike(int pos) {
        // The row is fetched before any check, so pos must be a valid adapter index.
        ModelArticleInfo info = (ModelArticleInfo) adapter.getItems().get(pos);
        if (AppUtils.isNetworkConnected(activity)) {
            EventTracker.trackKickLike(screenTags);
            if (ensureLoggedIn(getResources().getString(StringIds.comm_bf_login_to_like), MyProfileActivity.ProfileFlowType.FETUS_MOVEMENT_ARTICLE_LIKE)) {
                // Already-liked articles send no request; the value 1 and pos are passed so
                // onLikeSuccess can update this row.
                if (!info.isIslike()) {
                    presenter.likeArticle(info.getId(), 1, pos);
                }
            }

        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
    }
    @Override
    public void onShowMore() {

        EventTracker.trackKickShowArticles(screenTags);

        RedirectionUtils redirectionUtils = RedirectionUtils.getInstance(getActivity(), TAG, new RedirectionUtils.RedirectionListener() {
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

        // Opens the stored showMoreUrl with app tracking parameters appended.
        if (showMoreUrl != null && showMoreUrl.length() > 0) {
            redirectionUtils.handleDeepLink(showMoreUrl+"&from=app&ref2=Fetus_Movement_Tracker");
        }
    }
    @Override
    public void showMessage(String message) {
        // Null or empty messages show no dialog.
        if (message != null && message.length() > 0) {
            DialogUtils.showMessageDialog(getActivity(), message
            );
        }
    }

    @Override
    public void onLikeSuccess(String message, int position) {
        if (adapter != null) {
            // The like count is raised only when the row is not yet liked, so a repeated callback
            // cannot count twice; for example, 4 becomes 5 once, and the row is then marked liked.
            ModelArticleInfo info = (ModelArticleInfo) adapter.getItems().get(position);
            if (info != null && !info.isIslike()) {

                info.setLikeCount(info.getLikeCount() + 1);
                info.setIslike(true);
                adapter.notifyItemChanged(position);
                try
                {
                    // Analytics failures are printed and ignored, so the like stays shown.
                    AnalyticsEvents2.logBkcInfoAction(activity,"like",info.getTitle(),info.getId(),"");
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }
        }
    }
    @Override
    public void onLikeFailure(String message, int position) {

    }

    /**
     * Collect user selective option and user poll id
     * for making a post request
     *
     * @param position  clicked position
     * @param pollId    user poll id
     * @param optionId  selected option from user
     * @param eventName event name
     */
    @Override
    public void showPollDialog(int position, String pollId, String optionId, String eventName) {
        String redirectUrl = getResources().getString(StringIds.login_register_vote_polls);
        boolean isLoggedIn = ensureLoggedIn(redirectUrl, MyProfileActivity.ProfileFlowType.POLLS);

        // A guest is sent to the login screen by ensureLoggedIn; the vote goes out only once
        // logged in and online, and the position travels with it so the result can redraw that
        // row.
        if (isLoggedIn) {
            if (AppUtils.isNetworkConnected(activity)) {
                interactor.loadPollDetails(pollId, optionId, eventName, position);
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        }
    }

    /**
     * collect user message and user poll id
     * for making a post request
     *
     * @param pollId  user poll id
     * @param message user custom message
     */
    @Override
    public void showPollMessage(int pollId, String message) {

        boolean isLoggedIn = ensureLoggedIn(getString(StringIds.login_register_like_polls),
                MyProfileActivity.ProfileFlowType.POLLS);
        // Offline after a successful login check, the message is dropped without any dialog.
        if (isLoggedIn) {
            if (AppUtils.isNetworkConnected(activity)) {
                interactor.loadPollStatus(message, pollId);
            }
        }
    }

    @Override
    public void showTemplates(PollsMainData pollsMainData) {
        ArrayList templates = pollsMainData.getPollsModelDataList();

        if ((templates != null && templates.size() != 0)) {
            // The vote listener is attached before any poll rows exist in the list.
            adapter.setPollVoteListener(this);
            pollsList = templates;
            insertPolls();
        }
    }

    @Override
    public void showPoll(PollData pollData, int position) {

        if (pollData != null) {
            // The entry at position is changed in place into a poll entry, then only that row is
            // redrawn.
            ModelArticleInfo info = (ModelArticleInfo) adapter.getItems().get(position);
            info.setPolls(true);
            info.setModelPolls(pollData);
            adapter.notifyItemChanged(position);
        }


    }

    @Override
    public void showPollItem(int itemId, PollData pollData, View image) {
        // Uses getContext() for the network check but the stored activity for sharing.
        if (AppUtils.isNetworkConnected(getContext())) {
            PollShare.sharePoll(activity, pollData, image);
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showPollLoadError(int position) {

        // Reads the poll on the row at position, so that row must hold a poll entry.
        PollData modelpoll=((ModelArticleInfo) adapter.getItems().get(position)).getModelPolls();
        RedirectionUtils redirectionUtils = RedirectionUtils.getInstance(getActivity(), TAG, new RedirectionUtils.RedirectionListener() {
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

        // A null or empty redirection URL opens nothing.
        if(modelpoll.getRedirectionUrl()!=null&&!modelpoll.getRedirectionUrl().isEmpty()
                &&modelpoll.getRedirectionUrl().length()>0)
        {
            redirectionUtils.handleDeepLink(modelpoll.getRedirectionUrl());
        }

    }

    /**
     * Returns true only when the device is online and the user session is logged in. Online but
     * logged out, it opens the profile screen for a result with the given message and flow type,
     * and returns false. Offline, it returns false and shows a no-connection dialog unless
     * loginPromptShown is set.
     */
    public boolean ensureLoggedIn(String redirectionMsg, MyProfileActivity.ProfileFlowType loginSource) {
        boolean result = false;

        if (AppUtils.isNetworkConnected(activity)) {
            loginPromptShown = false;
            String userID = userSession.isLoggedIn() ? "1" : "";

            if (userID.equals("")) {

                IntentUtils.startMyProfileWithRedirectForResult(activity, loginSource,
                        redirectionMsg, "", false, "");
            } else {
                result = true;
            }
        } else {
            if (!loginPromptShown) {
                DialogUtils.showNoConnectionDialog(activity);
            }

        }
        return result;
    }


    public void loadArticles() {

        if (presenter == null) {
            presenter = new KickInfoPresenter(this);
        }

        // Offline, the host's refresh screen is shown instead of loading.
        if (AppUtils.isNetworkConnected(activity)) {
            presenter.loadArticles();
        } else {
            ((BaseCommunityActivity) activity).showRefreshScreen();
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Returns 0 when the first visible item is already at the top, and 1 when a smooth scroll was
     * started. It reads recyclerView without the null check that scrollToTop uses.
     */
    public int scrollToTopSmooth() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItem == 0) return 0;
        recyclerView.smoothScrollToPosition(0);
        return 1;
    }

    /**
     * Clears the adapter and resets the poll counter. With articles now null, the insertPolls call
     * returns without changes, so polls go back in only after new articles and templates arrive.
     */
    public void resetList() {
        AppUtils.hideKeyboard(activity);
        if (articles != null)
            articles = null;
        if (adapter != null) {
            adapter.setItems(articles);
            insertedPollCount=0;
            insertPolls();

        }
    }

    @Override
    public void hideProgress2() {

    }
    @Override
    public void onShare(int pos) {
        // Login is checked before connectivity here, the reverse of onLike.
        if (ensureLoggedIn(getResources().getString(StringIds.comm_fetus_login_article_msg), MyProfileActivity.ProfileFlowType.FETUS_MOVEMENT_ARTICLE_SHARE)) {
            if (AppUtils.isNetworkConnected(activity)) {
                shareArticle(pos);
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        }
    }

    private void shareArticle(int pos){
        ModelArticleInfo info = (ModelArticleInfo) adapter.getItems().get(pos);
        if(info!=null){
            // The shared text is the share string followed by the article's share link, which is
            // also set as the article URL.
            String msg = getResources().getString(StringIds.comm_fetus_share_article_text) + info.getSharelink();
            ShareModel shareModel = new ShareModel(14,msg, info.getImgUrl());
            shareModel.setArticleUrl(info.getSharelink());
            shareModel.setContentId(info.getId());
            shareModel.setPollsThumbNailUri(getResources().getString(StringIds.comm_fetus_share_article_text));
            IntentUtils.openShare(activity, shareModel);

        }
    }

}
