/*
 * Shows a community profile page, either the signed-in user's own page (ProfileType.USER) or
 * another member's page (AUTHOR), and adds hospital, education, social and about blocks when the
 * person is an expert. onCreate and onNewIntent read the intent extras, and then initialize binds
 * the views and calls initPresenters. initPresenters builds the expert request helper, runs the
 * USER or AUTHOR setup and builds the action-count helper, in that order, because the setup path
 * can already call the expert helper. Network callbacks write into shared fields: userId,
 * userImageUrl, expertModel, userActionCountModel, followersCount and memoriesCount. The static
 * SessionData lists decide the initial follow and block button states. Many layout steps are
 * posted with short delays so that views are measured before their sizes or line counts are read.
 */
package eltalia.parenting.app.community;

import app.errorlog.UserDetailRequestHelper;
import app.analytics2.EventTracker;
import app.config4.ActivityType;
import app.config4.CommonUtils;
import app.config4.ConnectionType;
import app.config4.ContentCategory;
import yc.PreferenceStore;
import app.config4.QueryScreen;
import app.config4.QuestionEvent;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.address.ImageLoader;
import app.comment.api.ProfileMemoriesRequestHelper;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;
import com.github.johnpersano.supertoasts.library.Style;
import app.parser2.UserDetailsParser2;
import app.community.expert.ExpertInfoRequestHelper;
import app.community.expert.UserActionCountRequestHelper;
import community.request.RegisteredChildIdRequest;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import app.blog.request.MyStoriesRequestHelper;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.fragment.CommunityProfileImageDialogFragment;
import eltalia.parenting.app.fragment.QuestionListFragment;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import eltalia.parenting.network.model.CommunityListTypeModel;
import eltalia.parenting.network.model.CommunityUserBlockUnblockRequestHelper;
import eltalia.parenting.network.model.CommunityUserFollowRequestHelper;
import eltalia.parenting.network.model.ExpertModel;
import eltalia.parenting.network.model.UserActionCountModel;
import eltalia.parenting.network.model.profile.MyStoriesModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class MyProfileDetailPage extends BaseCommunityActivity implements View.OnClickListener, ImageLoader.ImageLoadListener {
    private final String tag = "MyProfileDetailPage";
    /**
     * Both enums come from the launching intent and steer most branches on the page: profileType
     * chooses between the own page and another member's page, and userType adds the expert
     * sections.
     */
    public ProfileType profileType;
    public UserType userType;
    public RobotoTextView followText;
    public RobotoTextView answersCountText;
    public RobotoTextView likesCountText;
    public RobotoTextView followersCountText;
    public RobotoTextView followingCountText;
    public RobotoTextView answersLabelText;
    public RobotoTextView likesLabelText;
    public RobotoTextView followersLabelText;
    public RobotoTextView followingLabelText;
    public RobotoTextView rankLevelText;
    public RobotoTextView badgeCountText;
    public LinearLayout answersLayout;
    public LinearLayout likesLayout;
    public LinearLayout followersLayout;
    public LinearLayout followingLayout;
    public RobotoTextView pointsCountText;
    public RobotoTextView aboutNameText;
    /**
     * A fresh instance is made in onCreate and onNewIntent, and the expert response replaces it.
     * Its expanded flag drives the About read-more toggle, so a newly opened page starts
     * collapsed.
     */
    ExpertModel expertModel = null;
    DisplayMetrics displayMetrics;
    int screenWidth;
    ImageView hospitalLogo;
    final Handler handler = new Handler();
    /**
     * Stays empty unless the intent supplies an id. On the own-profile page, initialize and
     * onActivityResult fill it from the stored community user id when it is still empty.
     */
    private String userId = "";
    private String userName;
    private boolean fromNotification;
    private FrameLayout parentContainer;
    private TextView editProfileButton;
    private CircleImageView profileImage;
    private ImageView profileImageBackground;
    private TextView headerNameText;
    private TextView informationText;
    private TextView aboutReadMoreText;
    private TextView blockUnblockText;
    public RobotoTextView experienceText;
    public RobotoTextView educationText;
    public RobotoTextView aboutText;
    public RobotoTextView associatedWithText;
    private TextView hospitalNameText;
    public RobotoTextView hospitalCountText;
    public RobotoTextView expertPanelButton;
    private GamificationUserProfileStrip gamificationStrip;
    private UserActionCountModel userActionCountModel;
    /**
     * Holds the event that the next tap on the follow button sends. showFollowButton and
     * showFollowingButton set it, and the follow success callback compares the returned event with
     * USER_FOLLOW.
     */
    private QuestionEvent followRequestType;
    /**
     * Holds the event passed to the block/unblock request. showUnblockButton and showBlockButton
     * set it, and onClick switches the button before it sends the request, so the request carries
     * the value that switch has just set.
     */
    private QuestionEvent blockRequestType;
    private String userGender, userDescription;
    private LinearLayout hospitalNameLayout, parentTabLayout, aboutLayout, socialIconLayout, pointsLayout, badgeLayout, rankLayout;
    private LinearLayout expertInfoLayout;
    private LinearLayout fplHeaderLayout, rankSubLayout, badgeSubLayout, pointsSubLayout;
    private LinearLayout follow1Layout;
    private View dummyLeftView;
    private LinearLayout blockUnblockLayout;
    private View dummyRightView;
    private String userImageUrl;
    private WeakReference<ImageView> profileImageReference;
    private UserActionCountRequestHelper profilePresenter;
    private ExpertInfoRequestHelper expertPresenter;
    private CircularProgressBar progressIndicator;
    /**
     * Passed unchanged to every action-count request made from this page.
     */
    private boolean forceRefresh = false;

    private LinearLayout associatedWithLayout;
    /**
     * Stays null until loadMyAnswers picks up the answers fragment's list after a delay, so the
     * earlier scroll-listener setup calls receive null here.
     */
    private RecyclerView recyclerView = null;
    /**
     * Read from the intent. CommonUtils.addRefTag turns it into a fragment of the analytics screen
     * name used on other members' pages.
     */
    private String refTag = "";
    /**
     * followersCount is kept in step with follow and unfollow, so the shown count changes without
     * a reload. memoriesCount is shared between the action-count callback and the memories
     * callback in setupAuthorView.
     */
    private int followersCount = 0, memoriesCount = 0;
    /**
     * Set in initPresenters and reused by the ask-question and follow tracking calls. It is empty
     * until initPresenters has run.
     */
    private String analyticsScreen = "";

    /**
     * Requests stories for userId and passes any result to the base page's stories section. The
     * error callback is empty, so a failure leaves that section as it was.
     */
    private void loadMyStories() {

        new MyStoriesRequestHelper(new MyStoriesRequestHelper.StoriesCallback() {
            @Override
            public void onSuccess(MyStoriesModel obj) {

                showProfileDetailMyStoriesSection(obj);
            }

            @Override
            public void onError(int requestType, String message) {

            }
        }).fetchMyStories(5, 0, userId);
    }

    private void readIntentExtras(Intent intent) {
        // Only a thrown exception, such as a missing extras bundle, reaches the fallback in the
        // catch. Fields that were read before the throw keep their new values.
        try {
            profileType = (ProfileType) intent.getSerializableExtra("profiletype");
            userType = (UserType) intent.getSerializableExtra("usertype");
            this.userId = intent.getExtras().getString("userid", "");
            userName = intent.getExtras().getString("userName", "");
            userDescription = intent.getExtras().getString("userDescription", "");
            userImageUrl = intent.getExtras().getString("userImageUrl", "");
            userGender = intent.getExtras().getString("userGender", "");
            refTag = intent.getExtras().getString("ref_Tag", "");

            fromNotification = intent.getBooleanExtra("from_notification", false);

            // Expert pages get a bottom button that opens the question flow in the parenting
            // category. The click is tracked under the analytics screen that initPresenters sets
            // later.
            if (userType == UserType.EXPERT) {
                setTextToBottomButton(" Ask question from expert");
                showBottomButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        EventTracker.trackExpertAskQuestion("Click", "", analyticsScreen);
                        IntentUtils.startCommunityAnswerFlow(mActivity, ActivityType.QUESTION_ACTIVITY, "", "", "", ContentCategory.PARENTING, QueryScreen.PARENTING_QUERIES, 0, "", "", null, QuestionEvent.ITEM_CLICK);
                    }
                });
            } else {
                // The button is hidden explicitly because onNewIntent runs this method again on
                // the same activity, and an earlier expert's button would otherwise stay visible.
                hideBottomButton();
            }


        } catch (Exception ex) {
            // If reading fails, the page falls back to the plain own-profile page, which needs no
            // author id from the intent.
            profileType = ProfileType.USER;
            userType = UserType.NORMAL;
        }

    }

    /**
     * Hides every expert-only block and the hospital banner. It is used when the person is not an
     * expert or no expert data arrived. showExpertProfile later sets each block's visibility again
     * when expert data exists.
     */
    private void hideProfileSections() {

        experienceText.setVisibility(View.GONE);
        educationText.setVisibility(View.GONE);

        hospitalNameLayout.setVisibility(View.GONE);
        hospitalCountText.setVisibility(View.GONE);
        hospitalLogo.setVisibility(View.GONE);
        associatedWithLayout.setVisibility(View.GONE);

        socialIconLayout.setVisibility(View.GONE);

        aboutLayout.setVisibility(View.GONE);
        aboutReadMoreText.setVisibility(View.GONE);

        expertPanelButton.setVisibility(View.GONE);

        profileImageBackground.setVisibility(View.GONE);
    }

    /**
     * Attaches the answers list for userId to the shared container and then finishes the page's
     * loading. Experts go through the expert request, whose callbacks show the header and stop the
     * spinner. Other users get the header and the spinner dismissal directly.
     */
    private void loadMyAnswers() {

        try {
            final CommunityListTypeModel listTypeModel = new CommunityListTypeModel(QueryScreen.MY_ANSWERS, "", "MyProfileDetailPage");
            listTypeModel.setCreaterId(userId);
            listTypeModel.setOtherUserAnswers(true);
            final QuestionListFragment fragment = QuestionListFragment.newInstance(listTypeModel, "");
            fragment.setPageListener(new QuestionListFragment.PageListener() {

                @Override
                public void onLoadStarted(int page) {

                    // While the first page loads, the container is shrunk to one pixel so that an
                    // empty list does not take up the screen under the header.
                    if (page == 1) {

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parentContainer.getLayoutParams();
                        params.height = 1;
                        parentContainer.setLayoutParams(params);
                    }
                }

                @Override
                public void onLoadFinished(int page) {

                    // After any page finishes, the container grows to the full screen height and a
                    // negative top margin of 5 dp pulls it up under the header. The scroll link
                    // with the app bar is then registered again with the current list.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parentContainer.getLayoutParams();
                    params.height = AppUtils.getScreenHeight(MyProfileDetailPage.this);

                    params.setMargins(params.leftMargin, -Math.round(AppUtils.dpToPxByDensity(MyProfileDetailPage.this, 5)), params.rightMargin, params.bottomMargin);
                    parentContainer.setLayoutParams(params);

                    setScrollListenerToAppBarLayoutForDetailPage(parentContainer, profileType, recyclerView);

                }
            });

            // replace drops whatever fragment the container held before, including the user
            // options fragment from an earlier setup.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.flParentContainer, fragment);
            transaction.commit();

            // The commit does not attach the fragment at once, so the list is fetched after 100
            // ms. If the fragment has no view yet, recyclerView stays null and the later steps run
            // with null.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragment != null) {
                        recyclerView = fragment.getRecyclerView();
                        if (recyclerView != null) {
                            recyclerView.setFitsSystemWindows(true);
                        }
                    }
                    if (userType == UserType.EXPERT) {
                        loadExpertProfile();
                    } else {
                        showProfileDetailView(userName, recyclerView);
                        dismissProgressIndicator();
                    }
                }
            }, 100);
        } catch (Exception ex) {
            // On failure the spinner is still dismissed, so the page does not stay in a loading
            // state.
            dismissProgressIndicator();
            ex.printStackTrace();
        }
    }

    /**
     * Looks up every view, routes the clicks to onClick, and then starts loading. It runs again
     * from onNewIntent and onActivityResult through initialize, so each step here has to tolerate
     * being repeated.
     */
    private void bindViews() {
        parentContainer = (FrameLayout) findViewById(ViewIds.flParentContainer);

        parentTabLayout = (LinearLayout) findViewById(ViewIds.llParentTab);

        editProfileButton = (TextView) findViewById(ViewIds.ivEditProfile);
        followText = (RobotoTextView) findViewById(ViewIds.tvFollow);
        rankLevelText = (RobotoTextView) findViewById(ViewIds.tvRankLevel);
        badgeCountText = (RobotoTextView) findViewById(ViewIds.tvBadgeCount);
        pointsCountText = (RobotoTextView) findViewById(ViewIds.tvPointsCount);
        answersCountText = (RobotoTextView) findViewById(ViewIds.tvAnswers);
        likesCountText = (RobotoTextView) findViewById(ViewIds.tvLikes);
        followersCountText = (RobotoTextView) findViewById(ViewIds.tvFollowers);
        followingCountText = (RobotoTextView) findViewById(ViewIds.tvFollowing);
        answersLabelText = (RobotoTextView) findViewById(ViewIds.tvAnswersLabel);
        likesLabelText = (RobotoTextView) findViewById(ViewIds.tvLikesLabel);
        followersLabelText = (RobotoTextView) findViewById(ViewIds.tvFollowersLabel);
        followingLabelText = (RobotoTextView) findViewById(ViewIds.tvFollowingLable);

        answersLayout = (LinearLayout) findViewById(ViewIds.llAnswers);
        likesLayout = (LinearLayout) findViewById(ViewIds.llLikes);
        expertInfoLayout = (LinearLayout) findViewById(ViewIds.llExpertInfo);
        hospitalNameLayout = (LinearLayout) findViewById(ViewIds.llHospitalName);
        socialIconLayout = (LinearLayout) findViewById(ViewIds.llSocialIcon);
        associatedWithLayout = (LinearLayout) findViewById(ViewIds.llAssociatedWith);
        aboutLayout = (LinearLayout) findViewById(ViewIds.llAbout);
        blockUnblockLayout = (LinearLayout) findViewById(ViewIds.llBlockUnBlock);
        follow1Layout = (LinearLayout) findViewById(ViewIds.llFollow1);
        blockUnblockText = (TextView) findViewById(ViewIds.tvBlockUnBlock);
        pointsLayout = (LinearLayout) findViewById(ViewIds.llPointsView);
        badgeLayout = (LinearLayout) findViewById(ViewIds.llBadgeView);
        dummyLeftView = findViewById(ViewIds.llDummyLeft);
        dummyRightView = findViewById(ViewIds.llDummyRight);
        rankLayout = (LinearLayout) findViewById(ViewIds.llRankView);
        fplHeaderLayout = (LinearLayout) findViewById(ViewIds.llFplHeader);
        rankSubLayout = (LinearLayout) findViewById(ViewIds.llRankSubView);
        badgeSubLayout = (LinearLayout) findViewById(ViewIds.llBadgeSubView);
        pointsSubLayout = (LinearLayout) findViewById(ViewIds.llPointsSubView);
        followersLayout = (LinearLayout) findViewById(ViewIds.llFollowers);
        followingLayout = (LinearLayout) findViewById(ViewIds.llFollowing);

        profileImage = (CircleImageView) findViewById(ViewIds.ivParentProfileImg);

        profileImageBackground = (ImageView) findViewById(ViewIds.ivProfileImageBackground);

        progressIndicator = (CircularProgressBar) findViewById(ViewIds.indicator);

        headerNameText = (TextView) findViewById(ViewIds.tvProfileHeaderName);
        informationText = (TextView) findViewById(ViewIds.tvInformation);
        experienceText = (RobotoTextView) findViewById(ViewIds.tvExperience);
        educationText = (RobotoTextView) findViewById(ViewIds.tvEducationDetail);
        aboutReadMoreText = (TextView) findViewById(ViewIds.tvAboutReadMoreLess);
        aboutText = (RobotoTextView) findViewById(ViewIds.tvAbout);
        aboutNameText = (RobotoTextView) findViewById(ViewIds.tvAboutName);
        associatedWithText = (RobotoTextView) findViewById(ViewIds.tvAssociatedWith);
        hospitalNameText = (TextView) findViewById(ViewIds.tvHospitalName);
        hospitalCountText = (RobotoTextView) findViewById(ViewIds.tvHospitalCount);
        expertPanelButton = (RobotoTextView) findViewById(ViewIds.btnMoreExpertPannel);

        gamificationStrip = (GamificationUserProfileStrip) findViewById(ViewIds.gamificationStripforUserProfile);

        hospitalLogo = (ImageView) findViewById(ViewIds.ivHospitalLogo);

        // All of these clicks go to this activity's onClick, which tells them apart by view id.
        editProfileButton.setOnClickListener(this);
        followText.setOnClickListener(this);
        blockUnblockLayout.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        aboutReadMoreText.setOnClickListener(this);
        answersLayout.setOnClickListener(this);
        likesLayout.setOnClickListener(this);
        followersLayout.setOnClickListener(this);
        followingLayout.setOnClickListener(this);
        pointsLayout.setOnClickListener(this);
        badgeLayout.setOnClickListener(this);
        rankLayout.setOnClickListener(this);

        // The container is emptied before initPresenters places the answers list or the options
        // fragment in it.
        parentContainer.removeAllViews();
        loadMyStories();

        // This call must stay last, because the setup it runs shows, hides and fills the views
        // bound above.
        initPresenters();
    }

    /**
     * Sets up another member's page: follow and block controls in place of edit. The memories
     * request is chained before the answers list.
     */
    private void setupAuthorView() {

        editProfileButton.setVisibility(View.GONE);
        followText.setVisibility(View.VISIBLE);
        blockUnblockLayout.setVisibility(View.VISIBLE);
        // With a weight sum of 1, the tab row divides its width among children whose weights total
        // 1.
        parentTabLayout.setWeightSum(1f);

        if (userType == UserType.EXPERT) {
            informationText.setVisibility(View.GONE);
        } else {
            informationText.setVisibility(View.VISIBLE);
        }

        // The code adds an id to SessionData.sizeList when a block is confirmed, so an id found
        // there starts the page with the unblock button.
        if (SessionData.sizeList.contains(userId)) {
            showUnblockButton();
        } else {
            showBlockButton();
        }

        // The follow success callback adds the id to SessionData.colorList, so an id found there
        // starts the page showing the following state.
        if (SessionData.colorList.contains(userId)) {
            showFollowingButton();
        } else {
            showFollowButton();
        }

        // The spinner stays visible through the memories request and the answers load.
        // loadMyAnswers or the expert callbacks dismiss it.
        showProgressIndicator();
        new ProfileMemoriesRequestHelper(new ProfileMemoriesRequestHelper.ProfileMemoriesCallback() {
            @Override
            public void onSuccess(ArrayList profileMemoriesModels) {

                // The memories section is filled only when at least one item came back. An empty
                // or null list leaves the section as it was.
                if (profileMemoriesModels != null && profileMemoriesModels.size() > 0) {
                    showProfileDetailMemoriesUploadedSection(profileMemoriesModels, userId, userName);
                    // The action-count callback may not have arrived yet, in which case
                    // memoriesCount is still 0 here. populateActionCounts sets the total again
                    // when the counts arrive, so whichever callback finishes last applies the
                    // current value.
                    setTotalMemoryCountOfAuthor(memoriesCount);
                }
                // Success and error both go on to the answers list, so a failed memories request
                // does not block the rest of the page.
                loadMyAnswers();
            }

            @Override
            public void onError(int requestType, String message) {
                loadMyAnswers();
            }
        }).loadProfileMemories(userId);

    }

    /**
     * Sets up the signed-in user's own page: the edit button instead of follow and block, and an
     * options fragment instead of the answers list.
     */
    private void setupUserView() {

        followersLayout.setVisibility(View.VISIBLE);
        editProfileButton.setVisibility(View.VISIBLE);
        followText.setVisibility(View.GONE);
        blockUnblockLayout.setVisibility(View.GONE);
        parentTabLayout.setWeightSum(1f);

        UserType userType = UserType.NORMAL;
        // The own page hides the uploaded-memories section. The own memories are reached through
        // the memories slot instead.
        hideProfileDetailMemoriesUploadedSection();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment replaces any earlier one in the container cleared in bindViews.
        transaction.replace(ViewIds.flParentContainer, new UserProfileOptionFragment());
        transaction.commit();

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) parentContainer.getLayoutParams();
        // A height of -1 is MATCH_PARENT, so the options fragment fills the container. This
        // differs from the answers list, which sets an explicit screen height.
        param.height = -1;
        param.setMargins(param.leftMargin, param.topMargin, param.rightMargin, param.bottomMargin);
        parentContainer.setLayoutParams(param);

        // recyclerView is usually still null here, because this page never attaches the answers
        // list that would set it.
        setScrollListenerToAppBarLayoutForDetailPage(parentContainer, profileType, recyclerView);
    }

    /**
     * Fills the expert blocks from the response. Each block is shown only when its field is
     * non-blank or non-empty, and a null model hides all expert blocks.
     */
    private void showExpertProfile(final ExpertModel expert) {

        if (expert != null) {

            // The expert panel button appears only on another member's page, and only when the
            // stored community user type is not "2" (the default is "0").
            if (ProfileType.AUTHOR == profileType &&
                    !PreferenceStore.getInstance().getString("MyProfileDetailPage", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                expertPanelButton.setVisibility(View.VISIBLE);
            } else {
                expertPanelButton.setVisibility(View.GONE);
            }
            // The listener is attached in every case; visibility alone decides whether the button
            // can be tapped.
            expertPanelButton.setOnClickListener(this);

            if (expert.getExperience() == null || expert.getExperience().trim().equals("")) {
                experienceText.setVisibility(View.GONE);
            } else {
                experienceText.setVisibility(View.VISIBLE);
                experienceText.setText(expert.getExperience());
            }

            if (expert.getEducationalDetail() == null || expert.getEducationalDetail().trim().equals("")) {
                educationText.setVisibility(View.GONE);
            } else {
                educationText.setVisibility(View.VISIBLE);
                educationText.setText(expert.getEducationalDetail());
            }

            // Only the first associated hospital supplies the banner, logo and name. Any further
            // hospitals show up only as a "+N" count.
            if (expert.getAssociatedHospital() == null || expert.getAssociatedHospital().size() == 0) {
                hospitalNameLayout.setVisibility(View.GONE);
            } else {

                hospitalNameLayout.setVisibility(View.VISIBLE);

                // Tapping the count scrolls the collapsing toolbar to the on-screen top of the
                // expert info block.
                hospitalCountText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Rect rectf = new Rect();
                        expertInfoLayout.getGlobalVisibleRect(rectf);

                        collapseToolbarScrollTo(Math.round(rectf.top));
                    }
                });

                // A blank background URL hides the banner. Otherwise the banner is sized by a
                // fixed ratio before loading, with a placeholder colour shown until the image
                // arrives.
                if (expert.getAssociatedHospital().get(0).getBackground_img_url() == null
                        || expert.getAssociatedHospital().get(0).getBackground_img_url().trim().equals("")) {

                    profileImageBackground.setVisibility(View.GONE);
                } else {

                    profileImageBackground.setVisibility(View.VISIBLE);
                    LayoutUtils.setWidthAndHeightByRatio(mActivity, profileImageBackground, 1, 2.12f);
                    ImageLoader.loadBitmapDrawable(expert.getAssociatedHospital().get(0).getBackground_img_url(), profileImageBackground, new ColorDrawable(ContextCompat.getColor(mActivity, ColorResources.place_holder_color2)), "MyProfileDetailPage");
                }

                if (expert.getAssociatedHospital().get(0).getImgUrl() == null
                        || expert.getAssociatedHospital().get(0).getImgUrl().trim().equals("")) {
                    hospitalLogo.setVisibility(View.GONE);
                } else {
                    // The logo is made INVISIBLE rather than VISIBLE, so that it takes its space
                    // in the layout while it loads. The load callbacks then decide whether to show
                    // it or remove it.
                    hospitalLogo.setVisibility(View.INVISIBLE);
                    LayoutUtils.setWidthAndHeightByRatio(mActivity, hospitalLogo, 4.8f, 1.67f);
                    // Success and failure both fill the count and name the same way. The
                    // difference is that success keeps the logo and pads the name around it, while
                    // failure removes the logo.
                    ImageLoader.loadRgbBitmapWithListener(expert.getAssociatedHospital().get(0).getImgUrl(), hospitalLogo, -1, "MyProfileDetailPage", new ImageLoader.ImageLoadListener() {
                        @Override
                        public void onImageDownloadFaliure() {

                            hospitalLogo.setVisibility(View.GONE);

                            // The count shows the number of hospitals beyond the first. With 3
                            // hospitals it reads "+2". With 1 hospital it is removed, because
                            // nothing is left to count.
                            if (expert.getAssociatedHospital().size() <= 1) {
                                hospitalCountText.setVisibility(View.GONE);
                            } else {
                                hospitalCountText.setVisibility(View.INVISIBLE);
                                int remHospital =
                                        expert.getAssociatedHospital().size() - 1;
                                hospitalCountText.setText(
                                        "+" + remHospital);
                            }

                            // The name is set while the view is INVISIBLE, so that it can be laid
                            // out and measured before anyone sees it. A blank name gets a single
                            // space and is removed.
                            if (!expert.getAssociatedHospital().get(0).getName().trim().equals("")) {
                                hospitalNameText.setVisibility(View.INVISIBLE);
                                hospitalNameText.setText(expert.getAssociatedHospital().get(0).getName());
                            } else {
                                hospitalNameText.setText(" ");
                                hospitalNameText.setVisibility(View.GONE);
                            }
                            // After 150 ms the name has a layout, so its first line can be read
                            // and the name cut to fit on one line before the views are made
                            // visible.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    String text = getFirstLineText(hospitalNameText);
                                    if (text == null) {
                                        text = "";
                                    }

                                    if (!expert.getAssociatedHospital().get(0).getName().trim().equals("")) {
                                        // A name longer than its first line is cut to that line,
                                        // with its last three characters replaced by "...". For
                                        // example, if "Green Valley Children Hospital" shows
                                        // "Green Valley Chi" on line one (16 characters), the
                                        // result is "Green Valley C..." (13 characters plus three
                                        // dots).
                                        if (expert.getAssociatedHospital().get(0).getName().length() > text.length() && text.length() >= 3) {
                                            hospitalNameText.setText(text.substring(0, text.length() - 3) + "...");
                                        }
                                    }

                                    if (expert.getAssociatedHospital().size() <= 1) {
                                        hospitalCountText.setVisibility(View.GONE);
                                    } else {
                                        hospitalCountText.setVisibility(View.VISIBLE);
                                    }

                                    if (!expert.getAssociatedHospital().get(0).getName().trim().equals("")) {
                                        hospitalNameText.setVisibility(View.VISIBLE);
                                    } else {
                                        hospitalNameText.setVisibility(View.GONE);
                                    }
                                }
                            }, 150);

                        }

                        @Override
                        public void onImageDownloadSuccesFromGlide() {

                            hospitalLogo.setVisibility(View.VISIBLE);

                            if (expert.getAssociatedHospital().size() <= 1) {
                                hospitalCountText.setVisibility(View.GONE);
                            } else {
                                hospitalCountText.setVisibility(View.INVISIBLE);
                                int remHospital =
                                        expert.getAssociatedHospital().size() - 1;
                                hospitalCountText.setText(
                                        "+" + remHospital);
                            }

                            if (!expert.getAssociatedHospital().get(0).getName().trim().equals("")) {
                                hospitalNameText.setVisibility(View.INVISIBLE);
                                hospitalNameText.setText(expert.getAssociatedHospital().get(0).getName());
                            } else {
                                hospitalNameText.setText(" ");
                                hospitalNameText.setVisibility(View.GONE);
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // The logo's and the count's widths plus 15 px become the
                                    // name's side padding, so that the text does not run under
                                    // either of them. This only works after both views have been
                                    // measured.
                                    hospitalNameText.setPadding((hospitalLogo.getWidth() + 15), 0, (hospitalCountText.getWidth() + 15), 0);

                                    // A second 150 ms wait lets the name lay out again with the
                                    // new padding before its first line is measured.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            String text = getFirstLineText(hospitalNameText);

                                            if (text == null) {
                                                text = "";
                                            }

                                            if (!expert.getAssociatedHospital().get(0).getName().trim().equals("")) {
                                                if (expert.getAssociatedHospital().get(0).getName().length() > text.length() && text.length() >= 3) {
                                                    hospitalNameText.setText(text.substring(0, text.length() - 3) + "...");
                                                }
                                            }

                                            if (expert.getAssociatedHospital().size() <= 1) {
                                                hospitalCountText.setVisibility(View.GONE);
                                            } else {
                                                hospitalCountText.setVisibility(View.VISIBLE);
                                            }

                                            if (!expert.getAssociatedHospital().get(0).getName().trim().equals("")) {
                                                hospitalNameText.setVisibility(View.VISIBLE);
                                            } else {
                                                hospitalNameText.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 150);
                                }
                            }, 150);
                        }
                    });
                }

                // This block sits inside the hospital branch, so the associated-with text appears
                // only when at least one hospital is listed.
                if (expert.getAssociateDetails() != null && expert.getAssociateDetails().trim().length() > 0) {
                    associatedWithLayout.setVisibility(View.VISIBLE);
                    associatedWithText.setText(expert.getAssociateDetails());
                } else {
                    associatedWithLayout.setVisibility(View.GONE);
                }
            }

            if (expert.getSocialIconArrayList() == null || expert.getSocialIconArrayList().size() <= 0) {
                socialIconLayout.setVisibility(View.GONE);

            } else {

                Random rand = new Random();
                final int[] colors = mActivity.getResources().getIntArray(ArrayIds.place_holder_colors);
                socialIconLayout.setVisibility(View.VISIBLE);
                // Old icons are removed first, so that loading the expert again does not duplicate
                // them.
                socialIconLayout.removeAllViews();

                for (int i = 0; i < expert.getSocialIconArrayList().size(); i++) {
                    if (expert.getSocialIconArrayList().get(i).getImageIconUrl() != null && expert.getSocialIconArrayList().get(i).getImageIconUrl().length() > 0) {
                        // Only URLs containing ".svg" or ".SVG" get an icon. Other non-empty URLs
                        // are skipped without any view being added.
                        if (expert.getSocialIconArrayList().get(i).getImageIconUrl().contains(".svg") || expert.getSocialIconArrayList().get(i).getImageIconUrl().contains(".SVG")) {

                            int item = rand.nextInt(15);
                            final String url = expert.getSocialIconArrayList().get(i).getImageIconUrl();

                            final ImageView imageView = new ImageView(mActivity);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Each icon is a 15 dp square with 5 dp margins on every side,
                            // converted to pixels for the current screen density.
                            layoutParams.height = Math.round(AppUtils.dpToPxByDensity(mActivity, 15));
                            layoutParams.width = Math.round(AppUtils.dpToPxByDensity(mActivity, 15));
                            layoutParams.setMargins(Math.round(
                                    AppUtils.dpToPxByDensity(mActivity, 5)),
                                    Math.round(
                                            AppUtils.dpToPxByDensity(mActivity, 5)),
                                    Math.round(
                                            AppUtils.dpToPxByDensity(mActivity, 5)),
                                    Math.round(
                                            AppUtils.dpToPxByDensity(mActivity, 5)));

                            imageView.setLayoutParams(layoutParams);
                            // The loop index is copied into a final variable so that the click
                            // listener can read the matching redirection URL later.
                            final int finalI = i;
                            SvgImageLoader.loadSvgInto(mActivity.getApplicationContext(), url, imageView, "");
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The redirection URL opens through ACTION_VIEW with whatever
                                    // app handles it.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(expert.getSocialIconArrayList().get(
                                            finalI).getRedirectionUrl()));
                                    mActivity.startActivity(intent);
                                }
                            });

                            socialIconLayout.addView(imageView);

                        }
                    }
                }

            }

            if (expert.getAboutDetail() == null || expert.getAboutDetail().trim().equals("")) {
                aboutLayout.setVisibility(View.GONE);
            } else {

                aboutLayout.setVisibility(View.VISIBLE);
                aboutText.setText(expert.getAboutDetail());
                // The name is cleaned of surrounding spaces and newlines before it becomes part of
                // the "About" heading.
                userName = userName.trim().replaceAll("\\n", "");
                aboutNameText.setText(getString(StringIds.about) + " " + userName);

                // The 400 ms delay lets the about text lay out, because getLineCount reads from
                // the layout. A collapsed text longer than 4 lines is cut to 4 and gets an
                // underlined read-more link. An expanded text gets unlimited lines and a read-less
                // link.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (!expertModel.isExpanded()) {

                            if (aboutText.getLineCount() > 4) {

                                aboutText.setMaxLines(4);
                                aboutReadMoreText.setVisibility(View.VISIBLE);
                                aboutReadMoreText.setText(Html.fromHtml("<u>" + getString(StringIds.readmore) + "</u>"));
                            } else if (aboutText.getLineCount() <= 4) {

                                aboutReadMoreText.setVisibility(View.GONE);
                            }
                        } else {
                            aboutText.setMaxLines(Integer.MAX_VALUE);
                            aboutReadMoreText.setVisibility(View.VISIBLE);
                            aboutReadMoreText.setText(Html.fromHtml("<u>" + getString(StringIds.readless) + "</u>"));
                        }
                    }
                }, 400);

            }

        } else {
            hideProfileSections();
        }


    }


    /**
     * Called after a follow or unfollow. It writes to the fourth slot's label because on another
     * member's page that slot holds the follower count. A count of 1 gives the singular label; 0
     * or 2 give the plural.
     */
    private void updateFollowersLabel() {
        if (followersCount == 1) {
            followingLabelText.setText(getString(StringIds.follower));
        } else {
            followingLabelText.setText(getString(StringIds.followers));
        }
    }

    /**
     * Writes the four counter slots, their labels and the gamification values from the
     * action-count response, and keeps the model for the click handlers. The same four views mean
     * different things depending on profileType, which the click handlers in onClick follow.
     */
    private void populateActionCounts(final ProfileType profileType, UserActionCountModel actionCountModel) {

        userActionCountModel = actionCountModel;

        String answersValue;
        String likesValue;
        String followersValue;
        String followingValue;
        String answersLabel;
        String likesLabel;
        String followersLabel;
        String followingLabel;

        if (profileType == ProfileType.AUTHOR) {

            // the four slots show answers, likes, memories and followers of the author
            followersCount = actionCountModel.getMyFollowersCount();
            // The memories count also goes to the base page's memories total, so the section
            // header agrees with the slot.
            memoriesCount = actionCountModel.getMyMemoriesCount();

            setTotalMemoryCountOfAuthor(memoriesCount);

            answersValue = "" + actionCountModel.getMyAnswerCount();
            likesValue = "" + actionCountModel.getMyAnswersLikeCount();
            followersValue = "" + actionCountModel.getMyMemoriesCount();
            followingValue = "" + actionCountModel.getMyFollowersCount();

            // Each label is singular only when its count is exactly 1. For example, 1 answer gives
            // the singular answer label, while 0 or 12 give the plural.
            if (actionCountModel.getMyAnswerCount() == 1) {
                answersLabel = getString(StringIds.comm_qna_answer);
            } else {
                answersLabel = getString(StringIds.answers);
            }
            if (actionCountModel.getMyAnswersLikeCount() == 1) {
                likesLabel = getString(StringIds.like);
            } else {
                likesLabel = getString(StringIds.likes);
            }
            if (actionCountModel.getMyMemoriesCount() == 1) {
                followersLabel = getString(StringIds.memory);
            } else {
                followersLabel = getString(StringIds.comm_memory);
            }
            if (actionCountModel.getMyFollowersCount() == 1) {
                followingLabel = getString(StringIds.follower);
            } else {
                followingLabel = getString(StringIds.followers);
            }

            // Other members' pages hide the points box, show the spacer views, and give the rank
            // and badge boxes a weight of 3.2 with 8 px side margins.
            pointsLayout.setVisibility(View.GONE);
            dummyLeftView.setVisibility(View.VISIBLE);
            dummyRightView.setVisibility(View.VISIBLE);

            // One params object is shared by the rank box, the badge box and possibly the follow
            // and block boxes. Changing it changes them all.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 3.2f;
            params.setMargins(8, 0, 8, 0);
            rankLayout.setGravity(Gravity.CENTER);
            rankLayout.setPadding(10, 0, 10, 5);
            rankLayout.setLayoutParams(params);

            rankSubLayout.setGravity(Gravity.CENTER);

            badgeLayout.setGravity(Gravity.CENTER);
            badgeLayout.setPadding(10, 0, 10, 5);
            badgeSubLayout.setGravity(Gravity.CENTER);

            badgeLayout.setLayoutParams(params);

            // The branch follows the text that showBlockButton or showUnblockButton last set on
            // the button. When the user is blocked, the follow box is hidden and the block box
            // takes a zero-width weighted slot.
            if (blockUnblockText.getText().equals(getString(StringIds.report_and_block))) {
                params.weight = 3.2f;
                follow1Layout.setVisibility(View.VISIBLE);
                follow1Layout.setGravity(Gravity.CENTER);
                follow1Layout.setPadding(10, 0, 10, 0);
                follow1Layout.setLayoutParams(params);

                blockUnblockLayout.setGravity(Gravity.CENTER);
                blockUnblockLayout.setPadding(10, 0, 10, 0);

                blockUnblockLayout.setLayoutParams(params);

            } else if (blockUnblockText.getText().equals(getString(StringIds.unblock))) {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.weight = 3.2f;
                blockUnblockLayout.setGravity(Gravity.CENTER);
                blockUnblockLayout.setPadding(10, 0, 10, 0);
                blockUnblockLayout.setLayoutParams(params1);

                follow1Layout.setVisibility(View.GONE);
            }

        } else {

            // On the own page the server's description replaces the one from the intent and is
            // shown under the name.
            followersCount = actionCountModel.getMyFollowersCount();

            userDescription = actionCountModel.getUserDescription();
            informationText.setText(userDescription);

            answersValue = "" + actionCountModel.getMyAnswerCount();

            // On the own page the second slot holds the memory count and the fourth holds the
            // number of people followed. The fourth label is always the fixed "following" text.
            likesValue = "" + actionCountModel.getMyMemoriesCount();

            followersValue = "" + actionCountModel.getMyFollowersCount();

            followingValue = "" + actionCountModel.getFollowingUserCount();

            if (actionCountModel.getMyAnswerCount() == 1) {
                answersLabel = getString(StringIds.comm_qna_answer);
            } else {
                answersLabel = getString(StringIds.answers);
            }

            if (actionCountModel.getMyMemoriesCount() == 1) {
                likesLabel = getString(StringIds.memory);
            } else {
                likesLabel = getString(StringIds.comm_memory);
            }

            if (actionCountModel.getMyFollowersCount() == 1) {
                followersLabel = getString(StringIds.follower);
            } else {
                followersLabel = getString(StringIds.followers);
            }
            followingLabel = getString(StringIds.following);

            // Points are shown only on the own page.
            pointsLayout.setVisibility(View.VISIBLE);
        }

        // A count of zero or less hides the uploaded-memories section, whichever page type this
        // is.
        if (actionCountModel.getMyMemoriesCount() <= 0) {
            hideProfileDetailMemoriesUploadedSection();
        }

        gamificationStrip.setUserTopBadge(actionCountModel.getTopBadgesList());
        gamificationStrip.setUserLead(actionCountModel.getUserLeadBy());

        answersLabelText.setText(answersLabel);
        likesLabelText.setText(likesLabel);
        followersLabelText.setText(followersLabel);
        followingLabelText.setText(followingLabel);

        // Badge, rank and points are shown as raw numbers with no singular or plural handling.
        String badgeCount = "" + actionCountModel.getBadgeCount();
        String rankLevel = "" + actionCountModel.getUserRank();
        String pointCount = "" + actionCountModel.getPointCount();

        badgeCountText.setText(badgeCount);
        rankLevelText.setText(rankLevel);
        pointsCountText.setText(pointCount);

        answersCountText.setText(answersValue);
        likesCountText.setText(likesValue);
        followersCountText.setText(followersValue);
        followingCountText.setText(followingValue);
    }

    /**
     * Picks a fallback drawable by gender ("Male" or "Female", ignoring case, else a generic one)
     * and loads userImageUrl with that fallback. The spinner is shown only when a non-blank URL
     * exists, and this activity's load callbacks hide it again.
     */
    private void loadProfileImageForGender(String value) {

        int defaultImage = DrawableIds.community_profile_default_user;
        if (value.equalsIgnoreCase("Male")) {
            defaultImage = DrawableIds.ic_comm_father_large_new;
        } else if (value.equalsIgnoreCase("Female")) {
            defaultImage = DrawableIds.ic_comm_mother_large_new;
        }

        if (userImageUrl != null && userImageUrl.trim().length() > 0) {
            showImageProgress();
        }

        WeakReference<ImageView> weakReference = profileImageReference = new WeakReference<>(profileImage);
        ImageLoader.loadRgbBitmapWithListener(userImageUrl, weakReference.get(), defaultImage, "MyProfileDetailPage", this);
    }

    /**
     * Experts are loaded through the expert helper, whose callbacks show the header and dismiss
     * the spinner. Everyone else gets that directly, with the expert blocks hidden.
     */
    private void loadExpertProfile() {
        if (userType == UserType.EXPERT) {
            expertPresenter.requestExpert(userId);
        } else {
            showProfileDetailView(userName, recyclerView);
            hideProfileSections();
            dismissProgressIndicator();
        }
    }


    /**
     * Used on other members' pages. The listener built in initPresenters dismisses the spinner on
     * success and on error.
     */
    public void loadUserActionCounts() {
        showProgressIndicator();
        profilePresenter.requestUserActionCount(userId, false, null, forceRefresh);
    }

    /**
     * When online, fresh details are fetched from the server, and loadUserProfile runs in their
     * callbacks. When offline, the stored profile is shown at once.
     */
    public void loadProfileData() {
        if (eltalia.commonlibrary.app.utils.AppUtils.isNetworkConnected(MyProfileDetailPage.this)) {
            showProgressIndicator();
            fetchUserDetailsFromServer();
        } else {
            loadUserProfile();
        }
    }


    /**
     * Builds the expert helper, runs the setup for the page type, and then builds the action-count
     * helper. It is called again from onRefreshClick, which repeats the whole setup, including the
     * analytics events.
     */
    public void initPresenters() {

        expertPresenter = new ExpertInfoRequestHelper(new ExpertInfoRequestHelper.ExpertInfoListener() {
            @Override
            public void onError(int requestType, String message) {

                setScrollListenerToAppBarLayoutForDetailPage(parentContainer, profileType, recyclerView);

                showProfileDetailView(userName, recyclerView);
                dismissProgressIndicator();
            }

            @Override
            public void onExpertLoaded(ExpertModel expertModel) {

                // The response replaces the field, so the read-more toggle works on the model that
                // showExpertProfile filled.
                MyProfileDetailPage.this.expertModel = expertModel;
                // A non-empty expert photo becomes the image to load, and on the own page it is
                // also saved to the stored profile. Without one, the own page falls back to the
                // stored photo, while another member's page keeps the URL from the intent.
                if (expertModel != null && !expertModel.getProfilePic().equalsIgnoreCase("")) {
                    if (profileType == ProfileType.USER) {
                        userProfile.setUserPhoto(MyProfileDetailPage.this.expertModel.getProfilePic());
                    }
                    userImageUrl = MyProfileDetailPage.this.expertModel.getProfilePic();
                } else {
                    if (profileType == ProfileType.USER) {
                        userImageUrl = userProfile.getUserPhoto();
                    }
                }
                // The gender for the fallback drawable comes from the stored profile on the own
                // page and from the intent on another member's page.
                loadProfileImageForGender(profileType == ProfileType.USER ? userProfile.getGender() : userGender);

                if (MyProfileDetailPage.this.expertModel != null) {
                    showExpertProfile(expertModel);
                }

                setScrollListenerToAppBarLayoutForDetailPage(parentContainer, profileType, recyclerView);

                showProfileDetailView(userName, recyclerView);
                dismissProgressIndicator();
            }
        });

        analyticsScreen = "";

        // The own page tracks a fixed screen name. Other members' pages build "expert profile
        // view" or "user profile view", plus the reference tag, with a "|community" suffix.
        switch (profileType) {
            case USER:

                analyticsScreen = "my profile view|community";

                EventTracker.trackRawMessage("my profile view|community");
                setupUserView();

                // On the own page, experts request their expert data here. Other users get the
                // header at once with a null list, because the own page has no answers list.
                if (userType == UserType.EXPERT) {
                    loadExpertProfile();
                    showProgressIndicator();
                } else {
                    hideProfileSections();
                    showProfileDetailView(userName, null);
                }

                break;
            case AUTHOR:

                String ref2 = CommonUtils.addRefTag(refTag);

                if (userType == UserType.EXPERT) {
                    analyticsScreen = "expert profile view" + ref2 + "|community";
                    EventTracker.trackRawMessage(analyticsScreen);
                } else {
                    analyticsScreen = "user profile view" + ref2 + "|community";
                    EventTracker.trackRawMessage(analyticsScreen);
                    hideProfileSections();
                }

                setupAuthorView();

                break;
        }

        // The action-count helper is built after the setup ran. The own page first calls it from
        // loadUserProfile, which runs later from onResume.
        profilePresenter = new UserActionCountRequestHelper(new UserActionCountRequestHelper.UserActionCountListener() {
            @Override
            public void onUserActionCount(final UserActionCountModel actionCountModel) {
                dismissProgressIndicator();
                onActionCountsLoaded(actionCountModel);
            }

            @Override
            public void onError(int requestType, String message) {
                dismissProgressIndicator();
            }
        });

        // Only other members' pages request their counts here. The own page requests them with
        // fetched user details in loadUserProfile.
        if (profileType == ProfileType.AUTHOR) loadUserActionCounts();

        // After 250 ms the collapsing header and list follow the connection state. When offline
        // they are hidden and replaced by a plain white toolbar with back navigation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.isNetworkConnected(MyProfileDetailPage.this)) {

                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    findViewById(ViewIds.hiddenToolbarForDetailPage).setVisibility(View.VISIBLE);
                    findViewById(ViewIds.baseCommunityCollapsing).setVisibility(View.VISIBLE);

                } else {

                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                    }
                    findViewById(ViewIds.hiddenToolbarForDetailPage).setVisibility(View.GONE);
                    findViewById(ViewIds.baseCommunityCollapsing).setVisibility(View.GONE);


                    addBackNavigationAndTitle("", ToolbarColor.WHITE);
                }
            }
        }, 250);
    }

    /**
     * Returns the text of the first laid-out line. It returns null when the view is missing, its
     * text is empty, or no layout exists yet, for example before the first measure pass.
     */
    public String getFirstLineText(TextView textView) {
        if (textView == null || TextUtils.isEmpty(textView.getText())) {
            return null;
        }

        Layout layout = textView.getLayout();
        if (layout != null) {
            // getLineEnd(0) is the index just past the first line. For "Green Valley Children
            // Hospital" wrapped after "Green Valley ", it returns 13, and the substring is "Green
            // Valley ".
            int lineEndIndex = layout.getLineEnd(0);
            return textView.getText().toString().substring(0, lineEndIndex);
        }

        return null;
    }

    /**
     * Kept as a separate entry point so the action-count listener does not call the private method
     * directly.
     */
    public void onActionCountsLoaded(final UserActionCountModel actionCountModel) {
        populateActionCounts(profileType, actionCountModel);
    }


    /**
     * The own page can open without an id in the intent, so the stored community user id fills it
     * in before any request uses userId.
     */
    public void initialize() {

        if (profileType == ProfileType.USER) {
            if (this.userId == null || this.userId.equalsIgnoreCase("")) {
                this.userId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
            }
        }

        bindViews();
        setScrollListenerToAppBarLayoutForDetailPage(parentContainer, profileType, recyclerView);
    }

    /**
     * Switches to the unblock state. The block box takes a zero-width slot with a weight of 3.2,
     * and the follow box is hidden, so a blocked user cannot be followed from this page.
     */
    public void showUnblockButton() {
        blockUnblockText.setText(getString(StringIds.unblock));
        blockRequestType = QuestionEvent.BLOCK_USER;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 8, 0);
        params.weight = 3.2f;
        blockUnblockLayout.setGravity(Gravity.CENTER);
        blockUnblockLayout.setPadding(10, 0, 10, 0);
        blockUnblockLayout.setLayoutParams(params);

        follow1Layout.setVisibility(View.GONE);
    }

    /**
     * Sets the grey, not-yet-following look. The next tap on the button sends a follow request.
     */
    public void showFollowButton() {
        AppUtils.setBackgroundResource(this, followText, DrawableIds.rounded_rect_gray400_radius4);
        followText.setTextColor(AppUtils.getColorSafe(this, ColorResources.gray700));
        followText.setText(getString(StringIds.follow));
        followRequestType = QuestionEvent.USER_FOLLOW;
    }

    /**
     * Sets the pink, following look. The next tap on the button sends an unfollow request.
     */
    public void showFollowingButton() {
        AppUtils.setBackgroundResource(this, followText, DrawableIds.rounded_rect_comm_pink_radius4);
        followText.setText(getString(StringIds.following));
        followText.setTextColor(AppUtils.getColorSafe(this, ColorResources.comm_pink));
        followRequestType = QuestionEvent.USER_UN_FOLLOW;
    }

    /**
     * Switches to the report-and-block state and shows the follow box again. The follow box and
     * the block box share one params object with a weight of 3.2 and 8 px side margins.
     */
    public void showBlockButton() {
        blockUnblockText.setText(getString(StringIds.report_and_block));
        blockRequestType = QuestionEvent.UNBLOCK_USER;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 8, 0);
        params.weight = 3.2f;
        follow1Layout.setVisibility(View.VISIBLE);
        follow1Layout.setGravity(Gravity.CENTER);
        follow1Layout.setPadding(10, 0, 10, 0);
        follow1Layout.setLayoutParams(params);

        blockUnblockLayout.setGravity(Gravity.CENTER);
        blockUnblockLayout.setPadding(10, 0, 10, 0);
        blockUnblockLayout.setLayoutParams(params);
    }


    void showImageProgress() {
        try {
            progressIndicator.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            progressIndicator.setVisibility(View.GONE);
        }
    }

    void hideImageProgress() {
        try {
            progressIndicator.setVisibility(View.GONE);
        } catch (Exception ex) {
            progressIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the stored profile's name in the header and toolbar: the full name without surrounding
     * spaces or newlines, or the email when the name is empty. It then fetches the stored user
     * details to go on.
     */
    public void loadUserProfile() {

        userName = userProfile.getFullName().trim().replaceAll("\\n", "");
        if (userName.length() == 0) {
            userName = userProfile.getMail();
        }

        headerNameText.setText(userName);
        updateToolBarTitle(userName);
        userImageUrl = userProfile.getUserPhoto();
        // When the details are parsed while online, the action counts are requested with those
        // details. Experts then request expert data, whose callback loads the image; other users
        // load their image here. Offline or on failure, the spinner is dismissed and only the
        // image is loaded.
        userProfile.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 details) {

                if (AppUtils.isNetworkConnected(MyProfileDetailPage.this)) {

                    profilePresenter.requestUserActionCount(userId, true, details, forceRefresh);
                    if (userType == UserType.EXPERT) {
                        expertPresenter.requestExpert(userId);
                    } else {
                        loadProfileImageForGender(userProfile.getGender());
                    }
                } else {

                    dismissProgressIndicator();
                    loadProfileImageForGender(userProfile.getGender());
                }
            }

            @Override
            public void onUserDetailsParseFailure(int requestType, String message) {

                dismissProgressIndicator();
                loadProfileImageForGender(userProfile.getGender());
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7777 comes back from the profile screens started through
        // startMyProfileWithRedirectForResult. Any other result code reinitialises the page.
        if (requestCode == 7777) {

            // result code 23 asks this page to close as well
            if (resultCode == 23) {
                onBackPressed();
            } else {

                // Posted with no delay, so that initialize runs after the result has been
                // delivered. When offline the page is left as it was.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (userId == null || userId.equalsIgnoreCase("")) {
                            userId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
                        }

                        if (eltalia.commonlibrary.app.utils.AppUtils.isNetworkConnected(MyProfileDetailPage.this)) {
                            initialize();
                        }
                    }
                }, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // redirectionUrl comes from the base activity. When it is set, the default back handling
        // applies. Pages opened from a notification go to the question landing page instead, and
        // all others finish with RESULT_OK.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingPageQnA();
        } else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Dispatches every click registered in bindViews and showExpertProfile by view id, after the
     * base activity has handled it.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == ViewIds.ivEditProfile) {

            if (AppUtils.isNetworkConnected(MyProfileDetailPage.this)) {
                IntentUtils.startMyProfileWithRedirectForResult(MyProfileDetailPage.this, MyProfileActivity.ProfileFlowType.PROFILE_DETAIL, "", "", false, "");
            } else {
                DialogUtils.showNoConnectionDialog(MyProfileDetailPage.this);
            }

        } else if (i == ViewIds.tvFollow) {

            // Following needs a signed-in user with a first name. A signed-out user gets the
            // sign-in message, and a signed-in user without a first name gets the complete-profile
            // message. Both go to the profile screen, and nothing is sent.
            if (!userProfile.isLoggedIn() || userProfile.getFirstName().trim().length() <= 0) {

                String message = getString(StringIds.comm_profile_login_register_to_follow_an_author);

                if (userProfile.isLoggedIn()) {
                    message = getString(StringIds.validation_please_complete_your_profile_to_follow_an_author);
                }

                IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.FOLLOW_AUTHOR, message, "", false, "");

                return;
            }

            if (AppUtils.isNetworkConnected(MyProfileDetailPage.this)) {
                CommunityUserFollowRequestHelper communityUserFollowRequestHelper = new CommunityUserFollowRequestHelper(new CommunityUserFollowRequestHelper.ICommunityUserFollowRequestHelper() {
                    @Override
                    public void onCommUserFollowFailure(int requestType, String message) {
                        dismissProgressIndicator();
                        Toast.makeText(MyProfileDetailPage.this, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCommUserFollowSuccess(boolean isSuccess, QuestionEvent questionEvent) {

                        dismissProgressIndicator();

                        // The count changes only when the server reports success. For example, 4
                        // followers become 5 after a follow, and 2 become 1 after an unfollow,
                        // which turns the label singular.
                        if (isSuccess) {

                            if (questionEvent == QuestionEvent.USER_FOLLOW) {
                                if (MyProfileDetailPage.this.userType == UserType.EXPERT) {
                                    EventTracker.trackExpertProfileFollow(userName, analyticsScreen);
                                } else {
                                    EventTracker.trackCommunityFollow("user_profile", analyticsScreen);
                                }
                                SessionData.colorList.add(userId);
                                // The follower count sits in the fourth slot on another member's
                                // page, which is why followingCountText is the view updated.
                                followingCountText.setText("" + (++followersCount));
                                showFollowingButton();
                                updateFollowersLabel();
                            } else {
                                SessionData.colorList.remove(String.valueOf(userId));
                                followingCountText.setText("" + (--followersCount));
                                showFollowButton();
                                updateFollowersLabel();
                            }
                        }
                    }
                });
                // The spinner is shown before the request, and both callbacks dismiss it.
                showProgressIndicator();
                communityUserFollowRequestHelper.makeRequest(followRequestType, userId, CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            } else {
                DialogUtils.showNoConnectionDialog(MyProfileDetailPage.this);
            }
        } else if (i == ViewIds.llBlockUnBlock) {
            if (!userProfile.isLoggedIn() || userProfile.getFirstName().trim().length() <= 0) {

                String message = getString(StringIds.comm_profile_login_register_to_block_an_author);
                if (userProfile.isLoggedIn()) {
                    message = getString(StringIds.validation_please_complete_your_profile_to_block_an_author);
                }

                IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.BLOCK_AUTHOR, message, "", false, "");

                return;
            }

            if (AppUtils.isNetworkConnected(mActivity)) {
                // The button's current text decides whether a confirmed tap blocks or unblocks.
                if (blockUnblockText.getText().equals(getString(StringIds.report_and_block))) {
                    DialogUtils.showStyledConfirmDialog(
                            mActivity,
                            getString(StringIds.block_user_message),
                            getString(StringIds.no_cap), getString(StringIds.yes_cap),
                            StyleIds.alertDialogStyle,
                            new DialogUtils.ConfirmListener() {
                                @Override
                                public void onNegative() {
                                }

                                @Override
                                public void onPositive() {
                                    if (AppUtils.isNetworkConnected(MyProfileDetailPage.this)) {
                                        // The UI and SessionData.sizeList change before the
                                        // request is sent. If the request fails, both are switched
                                        // back. The id stays in the list only while this page
                                        // believes the user is blocked.
                                        showUnblockButton();
                                        SessionData.sizeList.add(userId);
                                        CommunityUserBlockUnblockRequestHelper communityUserBlockUnblockRequestHelper = new CommunityUserBlockUnblockRequestHelper(
                                                new CommunityUserBlockUnblockRequestHelper.ICommunityUserBlockUnblockRequestHelper() {
                                                    @Override
                                                    public void onCommUserBlockUnblockFailure(int requestType, String message) {
                                                        showBlockButton();
                                                        SessionData.sizeList.remove(userId);
                                                    }

                                                    @Override
                                                    public void onCommUserBlockUnblockSuccess() {
                                                    }
                                                });
                                        communityUserBlockUnblockRequestHelper.makeRequest(blockRequestType, userId);
                                    } else {
                                        Toast.makeText(mActivity, getString(StringIds.no_connection), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                } else if (blockUnblockText.getText().equals(getString(StringIds.unblock))) {
                    DialogUtils.showStyledConfirmDialog(
                            mActivity,
                            getString(StringIds.unblock_user_message),
                            getString(StringIds.no_cap), getString(StringIds.yes_cap),
                            StyleIds.alertDialogStyle,
                            new DialogUtils.ConfirmListener() {
                                @Override
                                public void onNegative() {
                                }

                                @Override
                                public void onPositive() {
                                    if (AppUtils.isNetworkConnected(MyProfileDetailPage.this)) {
                                        // Unblocking works the other way round: the button and the
                                        // list change first, and a failure puts the id back in the
                                        // list and restores the unblock state.
                                        showBlockButton();
                                        SessionData.sizeList.remove(userId);
                                        CommunityUserBlockUnblockRequestHelper communityUserBlockUnblockRequestHelper = new CommunityUserBlockUnblockRequestHelper(new CommunityUserBlockUnblockRequestHelper.ICommunityUserBlockUnblockRequestHelper() {
                                            @Override
                                            public void onCommUserBlockUnblockFailure(int requestType, String message) {
                                                showUnblockButton();
                                                SessionData.sizeList.add(userId);
                                            }

                                            @Override
                                            public void onCommUserBlockUnblockSuccess() {
                                            }
                                        });
                                        communityUserBlockUnblockRequestHelper.makeRequest(blockRequestType, userId);
                                    } else {
                                        Toast.makeText(mActivity, getString(StringIds.no_connection), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                    );
                }
            } else {
                Toast.makeText(mActivity, getString(StringIds.no_connection), Toast.LENGTH_SHORT).show();
            }
        } else if (i == ViewIds.ivParentProfileImg) {

            // The image dialog opens only when a non-blank image URL is known. Offline, a red
            // toast shows for 3500 ms instead.
            if (AppUtils.isNetworkConnected(mActivity)) {
                if (userImageUrl != null && userImageUrl.trim().length() > 0) {
                    CommunityProfileImageDialogFragment.newInstance(mActivity, userImageUrl, userName, userDescription, userGender)
                            .show(getSupportFragmentManager(), getString(StringIds.profile_image_tag));
                }
            } else {

                SuperActivityToast.create(mActivity, new Style(), 1)
                        .setText(getString(StringIds.no_internet_connection))
                        .setDuration(3500)
                        .setFrame(2)
                        .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                        .setColor(ContextCompat.getColor(mActivity, ColorResources.red600))
                        .setAnimations(4)
                        .show();
            }

        } else if (i == ViewIds.tvAboutReadMoreLess) {

            // Flipping the flag and setting the text again clears the previous line limit. After
            // 100 ms the text has laid out anew, and the same 4-line rule as in showExpertProfile
            // is applied.
            expertModel.setExpanded(!expertModel.isExpanded());

            aboutText.setText(expertModel.getAboutDetail());

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!expertModel.isExpanded()) {

                        if (aboutText.getLineCount() > 4) {

                            aboutText.setMaxLines(4);
                            aboutReadMoreText.setVisibility(View.VISIBLE);
                            aboutReadMoreText.setText(Html.fromHtml("<u>" + getString(StringIds.readmore) + "</u>"));
                        } else if (aboutText.getLineCount() <= 4) {

                            aboutReadMoreText.setVisibility(View.GONE);
                        }
                    } else {
                        aboutText.setMaxLines(Integer.MAX_VALUE);
                        aboutReadMoreText.setVisibility(View.VISIBLE);
                        aboutReadMoreText.setText(Html.fromHtml("<u>" + getString(StringIds.readless) + "</u>"));
                    }
                }
            }, 100);

        } else if (i == ViewIds.llAnswers) {

            // On the own page this slot opens the user's answers screen. On another member's page
            // the answers list is already below the header, so the toolbar collapses to reveal it.
            if (profileType == ProfileType.USER) {
                IntentUtils.startMyAnswers(this, false, "");
            } else if (profileType == ProfileType.AUTHOR) {

                collapseToolbar();
            }
        } else if (i == ViewIds.llLikes) {

            // The memories slot opens the user's own memories, but only on the own page and only
            // when the count is above zero.
            if (userActionCountModel != null && userActionCountModel.getMyMemoriesCount() > 0) {

                if (profileType == ProfileType.USER) {
                    if (userActionCountModel != null && userActionCountModel.getMyMemoriesCount() > 0) {
                        IntentUtils.startMemoriesFilterByUser(this, MemoriesFilterActivity.UserType.OWN, "", false, getString(StringIds.my));
                    }
                } else {
                    ProfileType otherProfileType = ProfileType.USER;
                }
            }

        } else if (i == ViewIds.llFollowers) {

            // On another member's page this third slot holds the memory count and opens that
            // member's memories. On the own page it holds followers and opens the followers list.
            if (profileType == ProfileType.AUTHOR) {
                if (userActionCountModel != null && userActionCountModel.getMyMemoriesCount() > 0) {
                    IntentUtils.startMemoriesFilterByUser(this, MemoriesFilterActivity.UserType.OTHER, userId, false, userName);
                }
            } else {
                if (userActionCountModel != null && followersCount > 0) {
                    IntentUtils.startUsersList(MyProfileDetailPage.this, userId, ConnectionType.FOLLOWERS);
                }
            }

        } else if (i == ViewIds.llFollowing) {

            // On another member's page this fourth slot holds followers, so it opens the followers
            // list. On the own page it opens the following list when that count is above zero.
            if (profileType == ProfileType.AUTHOR) {
                if (userActionCountModel != null && followersCount > 0) {
                    IntentUtils.startUsersList(MyProfileDetailPage.this, userId, ConnectionType.FOLLOWERS);
                }
            } else {
                if (userActionCountModel != null && userActionCountModel.getFollowingUserCount() > 0) {
                    IntentUtils.startUsersList(MyProfileDetailPage.this, userId, ConnectionType.FOLLOWING);
                }
            }
        } else if (i == ViewIds.btnMoreExpertPannel) {

            EventTracker.trackRawMessage("Expert panel|ref2=expert profile|community");
            IntentUtils.startExpertPanel(this, "", false, "", "");
        } else if (i == ViewIds.llPointsView) {

            // The box is disabled for 2 seconds after it starts the gamification screen, so a
            // quick second tap cannot open that screen twice.
            pointsLayout.setClickable(false);

            IntentUtils.startGamification(this, false, "PointAndBadges", "", userId, userName, userImageUrl, userGender);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pointsLayout.setClickable(true);
                }
            }, 2000);
        } else if (i == ViewIds.llBadgeView) {

            badgeLayout.setClickable(false);
            IntentUtils.startGamification(this, false, "PointAndBadges", "MyBadges", userId, userName, userImageUrl, userGender);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    badgeLayout.setClickable(true);

                }
            }, 2000);
        } else if (i == ViewIds.llRankView) {

            rankLayout.setClickable(false);
            IntentUtils.startGamification(this, false, "Rank", "", userId, userName, userImageUrl, userGender);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rankLayout.setClickable(true);
                }
            }, 2000);
        }
    }

    /**
     * Sets the layout and reads the screen width. A signed-out user asking for the own page is
     * sent to sign in instead of having the page built; any other case reads the extras and
     * initializes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_my_profile_detail_page);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        screenWidth = width;

        // A fresh model here means the About text starts collapsed until the expert data replaces
        // it.
        expertModel = new ExpertModel();

        readIntentExtras(getIntent());

        if (!UserProfileManager.getInstance(mActivity).isLoggedIn() && profileType == ProfileType.USER) {
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.NOTIFICATION_LOGIN, "Login to view your profile", "", false, "");
        } else {
            initialize();
        }

        onHideCleanView();

        checkInAppNotificationToShow.showSimple("comunitymyprofile");
    }

    /**
     * Drops the list reference and asks the runtime to collect garbage before the base class tears
     * down. Any exception is printed and ignored.
     */
    @Override
    protected void onDestroy() {

        try {

            if (recyclerView != null) {
                recyclerView = null;
            }

            Runtime.getRuntime().gc();
            System.gc();
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Both outcomes of the profile image load only hide the spinner; the loader already fell back
     * to the default drawable.
     */
    @Override
    public void onImageDownloadFaliure() {
        hideImageProgress();
    }

    @Override
    public void onImageDownloadSuccesFromGlide() {
        hideImageProgress();
    }

    /**
     * A new intent reuses this activity for another profile. The expert model is reset, the extras
     * are read again and the page is rebuilt.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        expertModel = new ExpertModel();
        readIntentExtras(intent);
        initialize();
    }

    /**
     * Rebuilds everything through initPresenters, links the list to the app bar again if one
     * exists, and then runs onResume directly so the profile data reloads as well.
     */
    @Override
    public void onRefreshClick() {
        initPresenters();
        if (recyclerView != null) {
            recyclerView.setFitsSystemWindows(true);
            setScrollListenerToAppBarLayoutForDetailPage(parentContainer, profileType, recyclerView);
        }
        onResume();
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isProfileComplete, int accountType) {

    }

    /**
     * Runs each time the page becomes visible, so the data below reloads on every return to the
     * page.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (AppUtils.isNetworkConnected(MyProfileDetailPage.this)) {
            // When online, the memories section is refreshed. The own page, if signed in, reloads
            // its image and data. Another member's page shows the name, description and image from
            // the intent again. When offline, the refresh screen is shown.
            notifyDataSetChangeOfMemoriesSection();
            try {

                if (profileType == ProfileType.USER) {

                    if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {

                        loadProfileImageForGender(UserProfileManager.getInstance(mActivity).getGender());
                        loadProfileData();
                    }
                } else {

                    userName = userName.trim().replaceAll("\\n", "");
                    headerNameText.setText(userName);
                    informationText.setText(userDescription);
                    loadProfileImageForGender(userGender);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {

            showRefreshScreen();
        }

    }

    /**
     * Fetches the user's details, with cached responses allowed. On success it starts the
     * registered-children request and saves the details to the stored profile. Each path then ends
     * in loadUserProfile and dismisses the spinner, so the header is filled whether or not the
     * requests succeed.
     */
    public void fetchUserDetailsFromServer() {
        UserDetailRequestHelper userDetailRequestHelper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String response, UserDetailsModel2 details) {

                UserProfileManager userProfileManager = UserProfileManager.getInstance(MyProfileDetailPage.this);
                RegisteredChildIdRequest registeredChildIdRequest = new RegisteredChildIdRequest(new RegisteredChildIdRequest.RegisteredChildIdListener() {
                    @Override
                    public void onError(int requestType, String message) {
                        loadUserProfile();
                        dismissProgressIndicator();
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        loadUserProfile();
                        dismissProgressIndicator();
                    }
                });
                registeredChildIdRequest.fetchWithToken();
                // The third argument is false; saveUserDetails is called right after the children
                // request has been started.
                userProfileManager.saveUserDetails(response, details.getPersonalDetails(), false);
            }

            @Override
            public void onError12(int errorCode, String errorMessage) {
                loadUserProfile();
                dismissProgressIndicator();
            }
        });

        userDetailRequestHelper.setUseCache(true);
        userDetailRequestHelper.submitRequest(UserProfileManager.getInstance(MyProfileDetailPage.this).getAuth(), "MyProfileDetailPage");
    }

    /**
     * USER is the signed-in user's own page with edit and options; AUTHOR is another member's page
     * with follow and block.
     */
    public enum ProfileType {
        USER,
        AUTHOR
    }

    /**
     * EXPERT adds the expert request, the expert blocks and the ask-question bottom button. NORMAL
     * shows none of these.
     */
    public enum UserType {
        NORMAL,
        EXPERT
    }
}
