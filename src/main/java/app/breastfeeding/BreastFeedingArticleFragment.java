/*
 * Shows the breastfeeding article feed with polls mixed in, an ad banner and a gamification strip,
 * and handles taps reported by ArticleListAdapter and the poll views. onViewCreated starts the ad
 * and the article request, wires the RecyclerView, and has the dependency component inject the
 * PollsPresenter. When articles arrive, loadArticles gives the list to the adapter, which from
 * then on shares that list object, and asks the presenter for polls. The presenter answers through
 * showTemplates, and insertPollsIntoList splices poll rows into that shared list. Likes and poll
 * actions first pass a network and profile-completeness check before any request is sent.
 */
package app.breastfeeding;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.breastfeeding.request.GetFeedArticlesSummaryHelper;
import app.breastfeeding.request.SaveFeedArticlesLikeHelper;
import app.config4.UserProfileManager;
import app.dfp.banner.DfpBannerView;
import injection2.ActivityComponentImpl;
import app.poll.PollShare;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import di.DependencyModule;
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
import eltalia.parenting.network.model.BreastFeeding.BreastFeedingArticleModel;
import model.ShareModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BreastFeedingArticleFragment extends Fragment implements ArticleListAdapter.ArticleListener,
        PollTemplateView,
        PollView {
    private final String logTag = "BreastFeedingArticleFragment";

    private Activity activity;
    private ArticleListAdapter adapter;
    private RecyclerView articleRecycler;
    private UserProfileManager session;
    private ArrayList articles;
    private ArrayList pollItems;

    private String showMoreUrl = "";
    private String analyticsPage = "";

    PollsPresenter presenter;
    private int pollIndex = 0;
    private int pageIndex = 0;

    ViewGroup adView;
    private LinearLayout noResultLayout;
    private boolean loginPromptShownForLike, loginPromptShownForPoll;

    public String adPath = "/AD_NETWORK_CODE/AD_UNIT_ID";

    /**
     * The banner goes into the adView container. Any Error thrown while creating or loading it is
     * caught and ignored, so the rest of the screen still loads.
     */
    private void loadAdView(View view) {
        adView = view.findViewById(ViewIds.adView);
        try {
            String dfpAddID = getResources().getString(StringIds.native_rotating_id);
            DfpBannerView dfpView = new DfpBannerView(adView, dfpAddID, "communitybreastfeeding", getActivity(), adPath);
            dfpView.loadAds();
        } catch (Error er) {

        }
    }

    /**
     * Inserts the loaded polls into the article list at their positions.
     */
    private synchronized void insertPollsIntoList() {
        // Nothing changes until both the article list and the poll list are present and non-empty.
        if (adapter != null && articles != null && articles.size() != 0) {
            if (pollItems != null && pollItems.size() != 0) {
                boolean needReload = false;
                // The loop starts at pollIndex, which counts the polls already inserted, and stops
                // at the poll count. articles.size() grows by one with each insertion, so the
                // bounds checked below move during the loop.
                for (int index = pollIndex; index < pollItems.size(); index++) {
                    if (index < articles.size()) {


                        // A position equal to the list size is allowed, and the add then appends
                        // the poll at the end.
                        if (((PollData) pollItems.get(index)).getPosition() <= articles.size()) {
                            int start = ((PollData) pollItems.get(index)).getPosition();


                            // Steps past poll rows already at the target index, so polls with the
                            // same position keep their order, but it stops at the last row instead
                            // of going past it. For example, with articles A0 to A4 and two polls
                            // at position 2, the second poll finds P1 at index 2 and moves to 3,
                            // giving A0, A1, P1, P2, A2 and so on.
                            while (start < articles.size() && ((BreastFeedingArticleModel) articles.get(start)).isPolls()) {
                                if (start + 1 < articles.size()) {
                                    start++;
                                } else {
                                    break;
                                }
                                if (start >= articles.size()) {
                                    return;
                                }
                            }

                            // A poll row is a new article model flagged as a poll and carrying the
                            // PollData, which is what the adapter checks to choose a poll view
                            // type.
                            BreastFeedingArticleModel articleModel = new BreastFeedingArticleModel();
                            articleModel.setPolls(true);
                            articleModel.setModelPolls((PollData) pollItems.get(index));
                            articles.add(start, articleModel);
                            needReload = true;
                            pollIndex++;

                        }
                    }
                }

                // The adapter is refreshed, redrawing every row, only when something was inserted.
                if (needReload) {
                    adapter.setArticles(articles);
                }
            }
        }
    }

    public static BreastFeedingArticleFragment newInstance() {
        BreastFeedingArticleFragment fragment = new BreastFeedingArticleFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored here for the network checks, dialogs and callbacks used throughout, and null
        // until this runs.
        activity = getActivity();
        View view = inflater.inflate(LayoutIds.fragment_breast_feeding_article, container, false);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // On each resume, a fresh StripFragment built from the source label and category id
        // replaces whatever sits in the strip container.
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        String source = "Breastfeeding tracker";
        String categoryId = "24";
        StripFragment stripFragment;
        stripFragment = StripFragment.newInstance(source, categoryId);
        mFragmentTransaction.replace(ViewIds.gamificationStrip, stripFragment);
        mFragmentTransaction.commit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadAdView(view);

        // An empty list until a successful load replaces it with the server's list.
        articles = new ArrayList<>();
        session = UserProfileManager.getInstance(activity);

        // Offline, the host's refresh screen is shown instead of a request, which requires the
        // host to be a BaseCommunityActivity.
        if (AppUtils.isNetworkConnected(activity)) {

            loadArticles();
        } else {
            ((BaseCommunityActivity) activity).showRefreshScreen();
        }

        articleRecycler = view.findViewById(ViewIds.rvBreastFeedingArticle);
        noResultLayout = view.findViewById(ViewIds.llNoResultFound);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        articleRecycler.setLayoutManager(layoutManager);

        // The adapter starts empty, and loadArticles fills it when its request succeeds.
        adapter = new ArticleListAdapter(activity, this);
        articleRecycler.setAdapter(adapter);

        //Create instances
        ActivityComponentImpl
                .builder()
                .dependencyModule(new DependencyModule(this))
                .build()
                .injectBreastFeedingArticle(this);
    }

    /**
     * Keeps a reference to the model at positionInList rather than the position itself, for use
     * when the save request returns.
     */
    private void likeArticle(String articleId, final String flag, final int positionInList) {
        final BreastFeedingArticleModel likedModel = (BreastFeedingArticleModel) adapter.getArticles().get(positionInList);


        new SaveFeedArticlesLikeHelper(new SaveFeedArticlesLikeHelper.SaveFeedArticlesLikeCallback() {
            @Override
            public void onSuccess(String msg) {
                if (adapter != null) {
                    // The row tapped is looked up again when the request succeeds, since rows
                    // may have moved or been replaced in the meantime.
                    int currentPosition = adapter.getArticles().indexOf(likedModel);
                    // An index of -1 means the model is no longer in the list, and then nothing is
                    // updated. indexOf matches by equals.
                    BreastFeedingArticleModel model = currentPosition >= 0 ? likedModel : null;
                    // A model that is already liked is not counted twice. The count rises only
                    // locally, for example from 4 to 5, and only that row is redrawn.
                    if (model != null && !model.getLiked()) {
                        model.setLikeCount(model.getLikeCount() + 1);
                        model.setLiked(true);

                        adapter.notifyItemChanged(currentPosition);

                        // Analytics failures are printed and swallowed, so they cannot undo the
                        // like already shown.
                        try {
                            EventTracker.trackBreastFeeding("Like", "", analyticsPage);
                            AnalyticsEvents2.trackBfInfoHomePageAction(activity, "like", model.getArticleTitle());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // A failed save leaves the row unchanged.
            @Override
            public void onError(String msg, int code) {
            }
        }).saveLike(articleId, flag);
    }

    /**
     * Fetches the article summary and, on success, replaces the list the adapter shows, so poll
     * rows inserted earlier go away with the old list.
     */
    public void loadArticles() {

        try {
            // The progress indicator is shown only when an activity is present, and both callbacks
            // dismiss it.
            if (activity != null) {
                ((BaseCommunityActivity) activity).showProgressIndicator();
            }
            new GetFeedArticlesSummaryHelper(new GetFeedArticlesSummaryHelper.GetFeedArticlesSummaryCallback() {
                @Override
                public void onSuccess(ArrayList articlesList, String showMoreUrl) {
                    ((BaseCommunityActivity) activity).dismissProgressIndicator();
                    // From here on, the fragment and the adapter share this list object, which
                    // insertPollsIntoList later edits in place.
                    articles = articlesList;
                    adapter.setArticles(articles);
                    BreastFeedingArticleFragment.this.showMoreUrl = showMoreUrl;
                    // hitting api for showing polls json
                    if (AppUtils.isNetworkConnected(activity)) {
                        // Polls are requested only when online. pollIndex returns to 0 so that
                        // every poll is inserted again into the new list.
                        presenter.loadPolls("breastfeedingarticles", false);
                        pollIndex = 0;
                    }

                }

                @Override
                public void onError(String msg, int code) {
                    ((BaseCommunityActivity) activity).dismissProgressIndicator();
                }
            }).fetchArticles();
        } catch (Exception e) {
            // Exceptions thrown while starting the request are printed and not rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public void onShowMoreClicked() {
        // If the show-more URL is empty or only spaces, the footer tap does nothing.
        if (!showMoreUrl.trim().equalsIgnoreCase("")) {
            EventTracker.trackBreastFeeding("Show more articles", "", analyticsPage);
            RedirectionUtils redirectionUtils = RedirectionUtils.getInstance(getActivity(), logTag, new RedirectionUtils.RedirectionListener() {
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
            redirectionUtils.handleDeepLink(showMoreUrl);
        }
    }

    @Override
    public void onArticleClicked(int position) {
        // The model is read from the shared list at the tapped adapter position, which counts poll
        // rows.
        BreastFeedingArticleModel model = (BreastFeedingArticleModel) adapter.getArticles().get(position);

        try {
            AnalyticsEvents2.trackBfInfoHomePageAction(activity, "article click", model.getArticleTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }

        RedirectionUtils redirectionUtils = RedirectionUtils.getInstance(getActivity(), logTag, new RedirectionUtils.RedirectionListener() {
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
        // The article opens through its URL as a deep link. The listener callbacks are empty, so
        // load progress and errors are not reflected here.
        redirectionUtils.handleDeepLink(model.getArticleUrl());
    }

    @Override
    public void onLikeClicked(int position) {

        BreastFeedingArticleModel model = (BreastFeedingArticleModel) adapter.getArticles().get(position);

        // Offline taps show the no-connection dialog. Online, a like with flag "1" is sent only
        // when the profile check passes and the article is not already liked.
        if (AppUtils.isNetworkConnected(activity)) {
            if (requireLoginForLike(getResources().getString(StringIds.comm_bf_login_to_like), MyProfileActivity.ProfileFlowType.FETUS_MOVEMENT_ARTICLE_LIKE)) {
                if (!model.getLiked()) {
                    likeArticle(model.getArticleId(), "1", position);
                }
            }
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
    }

    @Override
    public void onShareClicked(int position) {
        BreastFeedingArticleModel model = (BreastFeedingArticleModel) adapter.getArticles().get(position);

        // The share model carries the article URL and image, and below it also gets the article id
        // as JSON parameters.
        ShareModel shareModel = new ShareModel(17, model.getArticleUrl(), model.getArticleImage());

        JSONObject jsonObject = new JSONObject();
        try {
            // If this put throws, the exception is printed and sharing continues without the id.
            jsonObject.put("articleId", ((BreastFeedingArticleModel) adapter.getArticles().get(position)).getArticleId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        shareModel.setArticleUrl(model.getArticleUrl());
        shareModel.setParamFromJson(jsonObject);

        IntentUtils.openShare(activity, shareModel);
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
    }

    @Override
    public void hideProgress2() {

    }

    @Override
    public void showErrorWithCode(String s, int position) {
        // Only the string "success", compared ignoring case, redraws the row; any other message is
        // ignored here.
        if (s.equalsIgnoreCase("success")) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, it sets the analytics page name, logs it and reloads
        // the articles, which also reloads the polls. Events tracked before the first visit use an
        // empty page name.
        if (isVisibleToUser) {
            analyticsPage = "Breast Feeding|Info|Community";
            EventTracker.trackRawMessage(analyticsPage);
            loadArticles();
        }
    }

    @Override
    public void showMessage(String s) {
        // Null or empty messages show no dialog.
        if (s != null && s.length() > 0) {
            DialogUtils.showMessageDialog(getActivity(), s);
        }
    }

    @Override
    public void showPoll(PollData pollsData, int position) {
        // Turns the row at position into a poll row holding the new data and redraws only that
        // row. Null data leaves the row unchanged.
        if (pollsData != null) {
            BreastFeedingArticleModel model = (BreastFeedingArticleModel) adapter.getArticles().get(position);
            model.setPolls(true);
            model.setModelPolls(pollsData);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showPollDialog(int position, String pollItemId, String showPollItem, String s1) {
        // Poll details are requested only after the profile check passes and the device is online.
        if (requireLoginForPoll(getString(StringIds.login_register_vote_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
            if (AppUtils.isNetworkConnected(activity)) {
                presenter.loadPollDetails(pollItemId, showPollItem, s1, position);
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        }
    }

    @Override
    public void showPollMessage(int position, String pollItemId) {
        // With no connection, the status request is skipped. In that case requireLoginForPoll has
        // already shown the no-connection dialog if loginPromptShownForPoll is false.
        if (requireLoginForPoll(getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
            if (AppUtils.isNetworkConnected(activity)) {
                presenter.loadPollStatus(pollItemId, position);
            }
        }
    }

    @Override
    public void showPollLoadError(int position) {

        // Finds the poll at the failed position and opens its redirection URL as a deep link. A
        // null or empty URL does nothing.
        PollData model = ((BreastFeedingArticleModel) adapter.getArticles().get(position)).getModelPolls();
        RedirectionUtils redirectionUtils = RedirectionUtils.getInstance(getActivity(), logTag, new RedirectionUtils.RedirectionListener() {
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
        if (model.getRedirectionUrl() != null && !model.getRedirectionUrl().isEmpty() && model.getRedirectionUrl().length() > 0) {
            redirectionUtils.handleDeepLink(model.getRedirectionUrl());
        }

    }

    @Override
    public void showPollItem(int position, PollData pollsData, View v) {
        // Sharing a poll needs a connection; offline, the dialog is shown instead.
        if (AppUtils.isNetworkConnected(getContext())) {
            PollShare.sharePoll(activity, pollsData, v);
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
    }

    @Override
    public void showTemplates(PollsMainData pollsTemplate) {
        // A null or empty template list leaves both the adapter and the article list untouched.
        ArrayList pollTemplates = pollsTemplate.getPollsModelDataList();
        if (pollTemplates != null && pollTemplates.size() != 0) {
            // The adapter gets this fragment as its polls listener before any rows are inserted,
            // so the poll holders created for the new rows receive it.
            adapter.setPollsListener(this);
            pollItems = pollTemplates;
            insertPollsIntoList();
        }
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Returns true only when online with a complete profile. An incomplete profile opens the
     * profile screen with msg and source and returns false. Offline, it returns false and shows
     * the no-connection dialog if loginPromptShownForPoll is false, a flag that each online call
     * resets to false.
     */
    public boolean requireLoginForPoll(String msg, MyProfileActivity.ProfileFlowType source) {
        boolean result = false;
        if (AppUtils.isNetworkConnected(activity)) {
            loginPromptShownForPoll = false;
            boolean profileComplete = session.isProfileComplete();
            if (profileComplete) {
                result = true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(activity, source, msg, "", false, "");
            }
        } else {
            if (!loginPromptShownForPoll) {
                DialogUtils.showNoConnectionDialog(activity);
            }
        }
        return result;
    }

    /**
     * Performs the same check as requireLoginForPoll, with loginPromptShownForLike in place of the
     * poll flag.
     */
    public boolean requireLoginForLike(String msg, MyProfileActivity.ProfileFlowType source) {
        boolean result = false;
        if (AppUtils.isNetworkConnected(activity)) {
            loginPromptShownForLike = false;
            boolean profileComplete = session.isProfileComplete();
            if (profileComplete) {
                result = true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(activity, source, msg, "", false, "");
            }
        } else {
            if (!loginPromptShownForLike) {
                DialogUtils.showNoConnectionDialog(activity);
            }
        }
        return result;
    }
}
