/*
 * Runs a multi-step sign-in and profile-completion screen in which CommLoginRegisterFragment,
 * MyProfileCommunityFragment, ExpectingDueFragment and PostQuestionChildFragment take turns in one
 * container. The launching intent names a ProfileFlowType. findProfileScreen reduces it to a
 * ProfileScreen that says how much of the profile the calling feature needs. handleLoggedInFlow
 * then fetches the user's details and either opens the first missing step or finishes with a
 * result code for the caller. Hosted fragments call back through the overridden listener methods,
 * and currentFragmentTag records which step is showing so back presses, activity results and
 * permission results reach the matching fragment. The result code a caller receives depends on
 * both the flow and the profile data found, for example 22, 28, 1111, 12345 or 88881.
 */
package eltalia.parenting.app.community;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;

import addchild.AddChildDialog;

import app.analytics2.EventTracker;
import app.debug.AppLogger;
import app.parser2.UserDetailsParser2;
import app.config4.ParentingStatus;
import app.config4.UserProfileManager;
import community.request.RegisteredChildIdRequest;
import app.resources2.AnimationIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The overridden methods below are the callbacks the hosted fragments and views use to report
 * progress, and all of them share this activity's fields. A callback that changes
 * currentFragmentTag or profileDetails therefore changes what the later dispatch in onBackPressed,
 * onActivityResult, onRequestPermissionsResult and getProfileDetails does. Routing state lives
 * only in these instance fields and the launch intent, apart from the static resultCode.
 */
public class MyProfileActivity extends BaseCommunityActivity implements MyProfileCommunityFragment.ProfileSaveListener, CommLoginRegisterFragment.LoginCompleteListener, ExpectingDueFragment.MyProfileNavigator, ChildSelectView, PostQuestionChildFragment.SubmitListener {
    /**
     * Static and public, so one value is shared by every instance and can be set from outside this
     * class. onChildListLoaded compares it with 5000 and 5001 only when the flow is
     * MEMORY_UPLOAD_PHOTO; the starting value 88888 matches neither, so that path simply closes.
     */
    public static int resultCode = 88888;
    /**
     * Reassigned on each showLoginRegisterFragment call. onRefreshClick calls refreshPage on it
     * directly, so while it is still null a refresh on the login tag throws inside the try and is
     * only printed.
     */
    public CommLoginRegisterFragment loginFragment;
    private FrameLayout fragmentContainer;
    /**
     * Tag of the step taken to be on screen, compared case-insensitively with
     * "AccMyProfileCommunity", "AccMyProfileExpectingDue" and "CommLoginRegisterFragment" to find
     * the fragment for back, refresh, activity-result and permission handling. The show* methods
     * set it, showMessage overwrites it, and showLoginRegisterFragment leaves it unchanged. It
     * starts empty, which matches none of those tags.
     */
    private String currentFragmentTag = "";
    /**
     * Log tag for showProfileDetails, also appended to the reason string passed to refreshPage.
     */
    private String TAG = "MyProfileActivity";
    /**
     * Read from the "subTitle" extra; the subtitles handed to the profile and due-date steps come
     * from getSubtitleText instead.
     */
    private String subTitle = "";
    /**
     * Text from the "questionText" extra, handed to the child picker in showSelectChildFragment.
     */
    private String questionText = "";
    /**
     * Parsed from the "childId" extra, which is read as a string with default "0", and passed to
     * every ExpectingDueFragment this activity creates.
     */
    private int childId = 0;
    /**
     * Starts true and no method here reassigns it, so getIntentValues, openMyProfile and
     * routeAfterSignup take their new-flow branches, which route through handleLoggedInFlow and
     * the ProfileScreen value. The switch statements on screenFlow in their else branches run only
     * when this is false.
     */
    private boolean isNewFlow = true;
    /**
     * Last analytics string built by trackLoginEvent. It is reset to empty on every call and
     * passed to ExpectingDueFragment and AddChildDialog, so what they receive depends on which
     * trackLoginEvent call ran last.
     */
    private String analyticsSource = "";
    /**
     * Copied from isNewUser in onLoginComplete. handleLoggedInFlow passes it to trackLoginEvent,
     * which logs a registration event only when both this and the isNewUser argument are true.
     */
    private boolean isLoginDone = false;
    /**
     * Flow from the "PROFILE_FLOW_TYPE" extra. getIntentValues replaces a null with MENU_LOGIN, so
     * the later switches and comparisons always see a value.
     */
    private ProfileFlowType screenFlow;
    /**
     * Requirement level computed once by findProfileScreen in getIntentValues. handleLoggedInFlow
     * switches on it, which is why it is assigned before any routing starts.
     */
    private ProfileScreen screenType;
    /**
     * Latest user details seen. It is filled by showProfileDetails, handleLoggedInFlow, the legacy
     * routeAfterSignup callbacks and getProfileDetails. showMomDadStep, showGuardianStep and
     * showExpectingFlow read it through getProfileDetails.
     */
    private UserDetailsModel2 profileDetails;
    /**
     * When true, back presses that would leave the activity call
     * finishActivityAndGoToLandingPageQnA instead of the default back handling.
     */
    private boolean fromNotification;
    /**
     * loginUrl goes to the login fragment under the "subTitle" key. genderForExpectingDue reaches
     * ExpectingDueFragment only when it is non-empty, and only from showExpectingDueFragment.
     */
    private String loginUrl, genderForExpectingDue;

    /**
     * Reads the launch extras, resolves the flow and screen type, then starts routing: logged-in
     * users go straight to handleLoggedInFlow(false), and others see the login fragment. It must
     * run after setContentView, since it looks up the fragment container. hideEditIcon runs after
     * routing has started, whichever branch was taken.
     */
    private void getIntentValues() {
        Intent i = getIntent();
        screenFlow = (ProfileFlowType) i.getSerializableExtra("PROFILE_FLOW_TYPE");
        subTitle = i.getExtras().getString("subTitle", "");
        questionText = i.getExtras().getString("questionText", "");
        fromNotification = i.getBooleanExtra("from_notification", false);
        loginUrl = i.getStringExtra("key_login_url");
        genderForExpectingDue = i.getStringExtra("key_gender_for_expecting_popup");
        // The extra is a string, not an int; when it is absent, "0" is parsed and becomes the
        // child id passed on to the due-date step.
        String childIdStr = i.getExtras().getString("childId", "0");
        childId = AppUtils.parseIntSafe(childIdStr);
        // A missing or null flow becomes MENU_LOGIN, which findProfileScreen maps to the strictest
        // level, so such a launch needs a name and child details before it closes.
        if (screenFlow == null) {
            screenFlow = ProfileFlowType.MENU_LOGIN;
        }
        screenType = findProfileScreen(screenFlow);

        // Looked up by the same id the fragment transactions target; those transactions use the
        // id, not this reference.
        fragmentContainer = findViewById(ViewIds.fragment_container);

        // userProfile belongs to the base activity. An already logged-in user never sees the login
        // fragment and is routed on fetched details with isNewUser false, so any tracking that
        // follows is logged as a plain login.
        if (isNewFlow) {
            // new flow
            if (userProfile.isLoggedIn())
                handleLoggedInFlow(false);
            else
                showLoginRegisterFragment();
        } else {
            // legacy flow
            switch (screenFlow) {
                // Legacy routing, reached only when isNewFlow is false. Each group either checks
                // fetched details or shows a step directly. Flows without a case, such as QUIZ or
                // MY_BUMPIE, show nothing here.
                case MEMORY_UPLOAD_PHOTO:
                case BABY_GROWTH_DEVELOPEMENT:
                    // A complete profile here means a non-blank first name and at least one child
                    // entry, and it closes with 12345. An incomplete one opens the profile step,
                    // and null details or a failed fetch fall back to the login fragment.
                    UserProfileManager.getInstance(this).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                        @Override
                        public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                            if (userDetails != null) {
                                if (!InputValidationUtils.isBlank(userDetails.getPersonalDetails().getFirstName()) && userDetails.getChildDetailsList().size() != 0) {
                                    // has personal details and atleast has 1 child
                                    setResult(12345);
                                    finish();
                                } else {
                                    // not completed profile go to parent status screen
                                    showCommunityFragment();
                                }
                            } else {
                                // Not found Any User Details Fallback
                                showLoginRegisterFragment();
                            }
                        }

                        @Override
                        public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                            showLoginRegisterFragment();
                        }
                    });
                    break;
                case ADD_QUESTION:
                case ANS_QUESTION:
                case ANS_AS_DRAFT:
                    // Same completeness test as the photo flows, but a complete profile closes
                    // without setting a result.
                    UserProfileManager.getInstance(this).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                        @Override
                        public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                            if (userDetails != null) {
                                if (!InputValidationUtils.isBlank(userDetails.getPersonalDetails().getFirstName()) && userDetails.getChildDetailsList().size() != 0) {
                                    // has personal details and atleast has 1 child
                                    finish();
                                } else {
                                    // not completed profile go to parent status screen
                                    showCommunityFragment();
                                }
                            } else {
                                // Not found Any User Details Fallback
                                showLoginRegisterFragment();
                            }
                        }

                        @Override
                        public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                            showLoginRegisterFragment();
                        }
                    });

                    break;
                case FACE_A_DAY:
                case BABY_ALLATOR:
                    // Counts children through the shared manager's getNonExpectedChildren()
                    // instead of the fetched list, so child entries that call leaves out do not
                    // make the profile complete.
                    UserProfileManager.getInstance(this).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                        @Override
                        public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                            if (userDetails != null) {
                                if (!InputValidationUtils.isBlank(userDetails.getPersonalDetails().getFirstName()) && UserProfileManager.getInstance().getNonExpectedChildren().size() != 0) {
                                    // has personal details and atleast has 1 child
                                    finish();
                                } else {
                                    // not completed profile go to parent status screen
                                    showCommunityFragment();
                                }
                            } else {
                                // Not found Any User Details Fallback
                                showLoginRegisterFragment();
                            }
                        }

                        @Override
                        public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                            showLoginRegisterFragment();
                        }
                    });

                    break;
                // These flows only need a session, so they show the login fragment at once; what
                // happens after login is decided in routeAfterSignup.
                case MENU_LOGIN:
                case NOTIFICATION_LOGIN:
                case FOLLOW_QUESTION:
                case LIKE_ANSWER:
                case REPORT_ABUSE:
                case FOLLOW_AUTHOR:
                case BLOCK_AUTHOR:
                case MEMORY_POST_ABUSE:
                case MEMORY_POST_LIKE:
                case MEMORY_POST_COMMENT:
                case MEMORY_POST_SHARE:
                case MEMORY_POST_REPLY:
                case MEMORY_FOLLOW_AUTHOR:
                case MEMORY_FILTER:
                case BABY_NAME_SHORTLIST:
                case BABY_NAME_LIKE:
                case BABY_NAME_COMMENT_LIKE:
                case BABY_NAME_REPLY_LIKE:
                case BABY_NAME_POST_COMMENT:
                case BABY_NAME_POST_REPLY:
                case BABY_NAME_COMMENT_ABUSE:
                case BABY_NAME_REPLY_ABUSE:
                case VIDEO_LIKE:
                case VIDEO_BOOKMARK:
                case DIET_PLAN_LIKE:
                case DISSCUSSION_TOPIC_FOLLOW:
                case DISCUSSION_TOPIC_LIKE:
                case DISSCUSSION_TOPIC_PARTICIPATE:
                case DISCUSSION_COMMENT_LIKE:
                case DISCUSSION_COMMENT_ABUSE:
                case GROUP_POST_ABUSE:
                case FETUS_MOVEMENT_TRACKER_SESSION:
                case FETUS_MOVEMENT_LANDING:
                case BREAST_FEEDING_LANDING:
                case DUE_DATE_LANDING:
                case PERIOD_AND_OVULATION:
                case PREGNANCY_INSPECTION_CHART_TEST_DETAIL:
                case BABY_NAME_MY_COLLECTIONS:
                case GROUP_JOIN:
                case CREATE_OR_EDIT_GROUP:
                case CREATE_OR_EDIT_GROUP_POST:
                case BLOG_ADD_COMMENT:
                case WEEK_BY_WEEK_ARTICLE_LIKE:
                case VACCINATION_ARTICLE_LIKE:
                case VIEW_PDF:
                    showLoginRegisterFragment();
                    break;

                // Logged-in users skip login and go straight to the profile step.
                case VACCINATION_LANDING_LOGIN:
                    if (!UserProfileManager.getInstance(this).isLoggedIn()) {
                        showLoginRegisterFragment();
                    } else {
                        showCommunityFragment();
                    }
                    break;

                case PROFILE_DETAIL:
                    showCommunityFragment();
                    break;

                // showMomDadStep works from getProfileDetails(), so it reads whatever details are
                // cached at that moment.
                case VACCINATION_LANDING:
                case MILESTONE_LANDING:
                    showMomDadStep();
                    break;

                // The expecting flows refetch details inside showExpectingFlow and
                // showGuardianStep before choosing a step.
                case EXPECTING_POPUP:
                    showExpectingFlow();
                    break;
                case EXPECTING_POPUP_ADD_CHILD_DETAIL:
                    showGuardianStep();
                    break;
            }
        }
        hideEditIcon();
    }

    /**
     * Reduces a flow to how much profile it needs. LOGIN_OR_REGISTER needs only a session, the
     * PROFILE_DETAILS level also needs a first name, and the CHILD_DETAILS level also needs
     * children. The remaining values open one specific step. The first matching group wins. A flow
     * listed in no group keeps the default; for example VIEW_PDF and GROUP_POST_ABUSE appear
     * nowhere, so they need only a login.
     */
    private ProfileScreen findProfileScreen(ProfileFlowType screenFlow) {

        // Default for unlisted flows; the first group below assigns the same value again.
        ProfileScreen screenType = ProfileScreen.LOGIN_OR_REGISTER;

        if (screenFlow == ProfileFlowType.NOTIFICATION_LOGIN
                || screenFlow == ProfileFlowType.QUESTION_SHARE
                || screenFlow == ProfileFlowType.MEMORY_FILTER
                || screenFlow == ProfileFlowType.FOLLOW_QUESTION
                || screenFlow == ProfileFlowType.REPORT_ABUSE
                || screenFlow == ProfileFlowType.MEMORY_POST_SHARE
                || screenFlow == ProfileFlowType.MEMORY_POST_ABUSE
                || screenFlow == ProfileFlowType.BABY_NAME_COMMENT_ABUSE
                || screenFlow == ProfileFlowType.BABY_NAME_REPLY_ABUSE
                || screenFlow == ProfileFlowType.DISCUSSION_TOPIC_SHARE
                || screenFlow == ProfileFlowType.DISCSSION_COMMENT_SHARE
                || screenFlow == ProfileFlowType.FETUS_MOVEMENT_ARTICLE_SHARE
                || screenFlow == ProfileFlowType.FETUS_MOVEMENT_LANDING
                || screenFlow == ProfileFlowType.PERIOD_AND_OVULATION
                || screenFlow == ProfileFlowType.PREGNANCY_INSPECTION_CHART_TEST_DETAIL
                || screenFlow == ProfileFlowType.VIEW_STEPATHON
                || screenFlow == ProfileFlowType.QUIZ
                || screenFlow == ProfileFlowType.POLLS) {
            screenType = ProfileScreen.LOGIN_OR_REGISTER;
        } else if (screenFlow == ProfileFlowType.MEMORY_POST_LIKE
                || screenFlow == ProfileFlowType.LIKE_ANSWER
                || screenFlow == ProfileFlowType.VIDEO_LIKE
                || screenFlow == ProfileFlowType.VIDEO_BOOKMARK
                || screenFlow == ProfileFlowType.DIET_PLAN_LIKE
                || screenFlow == ProfileFlowType.MEMORY_POST_COMMENT
                || screenFlow == ProfileFlowType.MEMORY_POST_REPLY
                || screenFlow == ProfileFlowType.MEMORY_FOLLOW_AUTHOR
                || screenFlow == ProfileFlowType.FOLLOW_AUTHOR
                || screenFlow == ProfileFlowType.BLOCK_AUTHOR
                || screenFlow == ProfileFlowType.MEMORY_POST_COMMENT_LIKE
                || screenFlow == ProfileFlowType.MEMORY_POST_REPLY_LIKE
                || screenFlow == ProfileFlowType.BABY_NAME_SHORTLIST
                || screenFlow == ProfileFlowType.BABY_NAME_LIKE
                || screenFlow == ProfileFlowType.BABY_NAME_COMMENT_LIKE
                || screenFlow == ProfileFlowType.BABY_NAME_REPLY_LIKE
                || screenFlow == ProfileFlowType.BABY_NAME_POST_COMMENT
                || screenFlow == ProfileFlowType.BABY_NAME_POST_REPLY
                || screenFlow == ProfileFlowType.DISCUSSION_COMMENT_LIKE
                || screenFlow == ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW
                || screenFlow == ProfileFlowType.DISCUSSION_TOPIC_LIKE
                || screenFlow == ProfileFlowType.DISSCUSSION_TOPIC_PARTICIPATE
                || screenFlow == ProfileFlowType.DISCUSSION_COMMENT_ABUSE
                || screenFlow == ProfileFlowType.FETUS_MOVEMENT_TRACKER_SESSION
                || screenFlow == ProfileFlowType.FETUS_MOVEMENT_ARTICLE_LIKE
                || screenFlow == ProfileFlowType.CONTEST_PARTICIPATE
                || screenFlow == ProfileFlowType.DUE_DATE_LANDING
                || screenFlow == ProfileFlowType.BABY_NAME_MY_COLLECTIONS
                || screenFlow == ProfileFlowType.GROUP_JOIN
                || screenFlow == ProfileFlowType.CREATE_OR_EDIT_GROUP
                || screenFlow == ProfileFlowType.CREATE_OR_EDIT_GROUP_POST
                || screenFlow == ProfileFlowType.BLOG_ADD_COMMENT
                || screenFlow == ProfileFlowType.WEEK_BY_WEEK_ARTICLE_LIKE
                || screenFlow == ProfileFlowType.VACCINATION_ARTICLE_LIKE) {
            screenType = ProfileScreen.LOGIN_OR_REGISTER_AND_PROFILE_DETAILS;
        } else if (screenFlow == ProfileFlowType.ADD_QUESTION
                || screenFlow == ProfileFlowType.ANS_QUESTION
                || screenFlow == ProfileFlowType.ANS_AS_DRAFT
                || screenFlow == ProfileFlowType.VACCINATION_LANDING_LOGIN
                || screenFlow == ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED
                || screenFlow == ProfileFlowType.MENU_LOGIN
                || screenFlow == ProfileFlowType.BREAST_FEEDING_LANDING
                || screenFlow == ProfileFlowType.MY_BUMPIE
                || screenFlow == ProfileFlowType.FACE_A_DAY
                || screenFlow == ProfileFlowType.BABY_ALLATOR
                || screenFlow == ProfileFlowType.MEMORY_UPLOAD_PHOTO
                || screenFlow == ProfileFlowType.BABY_GROWTH_DEVELOPEMENT) {
            screenType = ProfileScreen.LOGIN_OR_REGISTER_AND_PROFILE_DETAILS_AND_CHILD_DETAILS;
        } else if (screenFlow == ProfileFlowType.PROFILE_DETAIL
                || screenFlow == ProfileFlowType.PREGNANCY_INSPECTION_CHART_TEST) {
            // In handleLoggedInFlow these reopen the profile step whatever is already filled in.
            screenType = ProfileScreen.PROFILE_DETAIL;
        } else if (screenFlow == ProfileFlowType.VACCINATION_LANDING
                || screenFlow == ProfileFlowType.MILESTONE_LANDING) {
            // These go to the mom/dad step in handleLoggedInFlow, except that MILESTONE_LANDING
            // closes when the manager already reports children.
            screenType = ProfileScreen.CHILD_DETAILS;
        } else if (screenFlow == ProfileFlowType.EXPECTING_POPUP) {
            screenType = ProfileScreen.EXPECTING_POPUP;
        } else if (screenFlow == ProfileFlowType.EXPECTING_POPUP_ADD_CHILD_DETAIL) {
            screenType = ProfileScreen.EXPECTING_POPUP_ADD_CHILD_DETAIL;
        }


        return screenType;
    }

    private String getSubtitleText() {
        // Picks the subtitle shown on the profile and due-date steps. The first matching flow
        // wins, and any unlisted flow, such as MENU_LOGIN, gets an empty string. Several flows
        // share a string: ANS_QUESTION with QUESTION_SHARE, VIDEO_LIKE with VIDEO_BOOKMARK, the
        // two group-creation flows, and the three comment-like flows.
        return screenFlow == ProfileFlowType.ADD_QUESTION
                ? getString(StringIds.littleMoreAboutText)
                : screenFlow == ProfileFlowType.ANS_QUESTION
                ? getString(StringIds.littleMoreAboutTextForAnswer)
                : screenFlow == ProfileFlowType.QUESTION_SHARE
                ? getString(StringIds.littleMoreAboutTextForAnswer)
                : screenFlow == ProfileFlowType.ANS_AS_DRAFT
                ? getString(StringIds.littleMoreAboutTextForDraft)
                : screenFlow == ProfileFlowType.MEMORY_UPLOAD_PHOTO
                ? getString(StringIds.littleMoreAboutTextUploadPhoto)
                : (screenFlow == ProfileFlowType.FOLLOW_AUTHOR || screenFlow == ProfileFlowType.MEMORY_FOLLOW_AUTHOR)
                ? getString(StringIds.littleMoreToFollow)
                : screenFlow == ProfileFlowType.BLOCK_AUTHOR
                ? getString(StringIds.littleMoreToBlock)
                : screenFlow == ProfileFlowType.MEMORY_POST_LIKE
                ? getString(StringIds.littleMoreToLikeMemory)
                : screenFlow == ProfileFlowType.MEMORY_POST_COMMENT
                ? getString(StringIds.littleMoreToComment)
                : screenFlow == ProfileFlowType.MEMORY_POST_REPLY
                ? getString(StringIds.littleMoreToReply)
                : screenFlow == ProfileFlowType.MEMORY_POST_COMMENT_LIKE
                ? getString(StringIds.littleMoreToLikeComment)
                : screenFlow == ProfileFlowType.MEMORY_POST_REPLY_LIKE
                ? getString(StringIds.littleMoreToLikeReply)
                : screenFlow == ProfileFlowType.LIKE_ANSWER
                ? getString(StringIds.littleMoreToLikeAnswer)
                : (screenFlow == ProfileFlowType.VIDEO_LIKE || screenFlow == ProfileFlowType.VIDEO_BOOKMARK)
                ? getString(StringIds.littleMoreToLikeVideo)
                : screenFlow == ProfileFlowType.DIET_PLAN_LIKE
                ? getString(StringIds.littleMoreToLikeDietPlan)
                : screenFlow == ProfileFlowType.WEEK_BY_WEEK_ARTICLE_LIKE
                ? getString(StringIds.littleMoreToLikeCysaVoPregnancyArtlicle)
                : screenFlow == ProfileFlowType.VACCINATION_ARTICLE_LIKE
                ? getString(StringIds.littleMoreToLikeVaccinationArtlicle)
                : screenFlow == ProfileFlowType.BABY_NAME_SHORTLIST
                ? getString(StringIds.littleMoreToShortlistBabyName)
                : screenFlow == ProfileFlowType.BABY_NAME_LIKE
                ? getString(StringIds.littleMoreToLikeBabyName)
                : screenFlow == ProfileFlowType.BABY_NAME_COMMENT_LIKE
                ? getString(StringIds.littleMoreToLikeComment)
                : screenFlow == ProfileFlowType.BABY_NAME_REPLY_LIKE
                ? getString(StringIds.littleMoreToLikeReply)
                : screenFlow == ProfileFlowType.BABY_NAME_POST_COMMENT
                ? getString(StringIds.littleMoreToComment)
                : screenFlow == ProfileFlowType.BABY_NAME_POST_REPLY
                ? getString(StringIds.littleMoreToReply)
                : screenFlow == ProfileFlowType.FETUS_MOVEMENT_ARTICLE_LIKE
                ? getString(StringIds.littleMoreArticle)
                : screenFlow == ProfileFlowType.FETUS_MOVEMENT_LANDING
                ? getString(StringIds.littleMoreToFetusMovement)
                : screenFlow == ProfileFlowType.FETUS_MOVEMENT_TRACKER_SESSION
                ? getString(StringIds.littleMoreToFetusSessionAction)
                : screenFlow == ProfileFlowType.BABY_NAME_MY_COLLECTIONS
                ? getString(StringIds.littleMoreToLoginFromBabyName)
                : screenFlow == ProfileFlowType.GROUP_JOIN
                ? getString(StringIds.tojoingroupweneedlitlemore)
                : screenFlow == ProfileFlowType.CREATE_OR_EDIT_GROUP
                ? getString(StringIds.tocreategroupweneedlitlemore)
                : screenFlow == ProfileFlowType.CREATE_OR_EDIT_GROUP_POST
                ? getString(StringIds.tocreategroupweneedlitlemore)
                : screenFlow == ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW
                ? getString(StringIds.tofollowDiscussionweneedlitlemore)
                : screenFlow == ProfileFlowType.DISSCUSSION_TOPIC_PARTICIPATE
                ? getString(StringIds.topostcommentorreply)
                : screenFlow == ProfileFlowType.DISCUSSION_COMMENT_LIKE
                ? getString(StringIds.littleMoreToLikeComment)
                : screenFlow == ProfileFlowType.BLOG_ADD_COMMENT
                ? getString(StringIds.comm_login_reg_to_add_reply_comment)
                : screenFlow == ProfileFlowType.FACE_A_DAY
                ? getString(StringIds.comm_face_a_day_addyourchilddetail)
                : screenFlow == ProfileFlowType.BABY_ALLATOR
                ? getString(StringIds.comm_baby_allator_add_child_detail)
                : screenFlow == ProfileFlowType.DISCUSSION_TOPIC_LIKE
                ? getString(StringIds.tolikeDiscussionweneedlitlemore)
                : screenFlow == ProfileFlowType.PREGNANCY_INSPECTION_CHART_TEST
                ? getString(StringIds.sub_title_profile_detail)
                : "";
    }

    /**
     * Adds the login fragment with add, not replace, so any fragment already in the container
     * stays beneath it. Tracking runs first with both flags false, which logs a plain login event
     * for flows that have a source page. It also leaves analyticsSource set for the dialog that
     * onLoginComplete shows later. currentFragmentTag is not changed here.
     */
    private void showLoginRegisterFragment() {
        // track login event
        trackLoginEvent(false, false);

        loginFragment = new CommLoginRegisterFragment();
        Bundle bundle = new Bundle();
        // Without loginUrl the bundle stays empty; when present, the URL travels under the
        // "subTitle" key.
        if (loginUrl != null) {
            bundle.putString("subTitle", loginUrl);
        }
        loginFragment.setArguments(bundle);
        loginFragment.setListeners(this, this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets this run even from a callback that arrives after the
        // activity state was saved; in that case the change can be lost if the activity is
        // recreated.
        ft.add(ViewIds.fragment_container, loginFragment, "CommLoginRegisterFragment").commitAllowingStateLoss();
    }

    /**
     * Order matters here. The layout must be set before getIntentValues looks up the container,
     * because the fragment transactions target it. The progress indicator is shown only around
     * getIntentValues.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_my_profile);
        // The orientation is left unspecified only on API level 26; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The parsed response is not read; either outcome just dismisses the progress indicator,
        // whenever it arrives.
        new RegisteredChildIdRequest(new RegisteredChildIdRequest.RegisteredChildIdListener() {
            @Override
            public void onSuccess(JSONObject parsedData) {
                dismissProgressIndicator();
            }

            @Override
            public void onError(int status, String msg) {
                dismissProgressIndicator();

            }
        }).fetchWithToken();

        resetBottomToolBarBehavior();
        hideNestedScroll();

        // Dismissed as soon as getIntentValues returns, whether or not the fetches it started have
        // completed.
        showProgressIndicator();
        getIntentValues();
        dismissProgressIndicator();
        checkInAppNotificationToShow.showSimple("communityloginregister");
    }

    @Override
    public void onBackPressed() {

        // A non-empty redirectionUrl from the base class gets default back handling. Otherwise the
        // profile step checks for unsaved changes, the due-date step validates and saves with
        // false, and any other step leaves. Leaving from the login step first sets result 23.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            try {
                // If no fragment is found for the tag, the method call throws
                // NullPointerException. The catch below turns that into the same leave-or-landing
                // behaviour as the last branch.
                if (currentFragmentTag.equalsIgnoreCase("AccMyProfileCommunity")) {
                    MyProfileCommunityFragment commFragment = (MyProfileCommunityFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
                    commFragment.checkUnsavedChanges();
                } else if (currentFragmentTag.equalsIgnoreCase("AccMyProfileExpectingDue")) {
                    ExpectingDueFragment dueFragment = (ExpectingDueFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
                    dueFragment.validateAndSave(false);
                } else {
                    if (currentFragmentTag.equalsIgnoreCase("CommLoginRegisterFragment")) {
                        // Result 23 marks leaving from the login step. The child-picker tag
                        // "MyProfileSelectChild" also lands in this branch but sets no result.
                        setResult(23);
                    }
                    // When opened from a notification, leaving goes to the landing page instead of
                    // the default back handling.
                    if (fromNotification) {
                        finishActivityAndGoToLandingPageQnA();
                    } else {
                        super.onBackPressed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (fromNotification) {
                    finishActivityAndGoToLandingPageQnA();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Stores the code as currentFragmentTag and shows nothing. After this call, the tag
     * comparisons in back, refresh, activity-result and permission handling use the code.
     */
    @Override
    public void showMessage(String msgCode) {

        currentFragmentTag = msgCode;
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    /**
     * Only the login step reloads; the profile and due-date tags match branches that do nothing. A
     * null loginFragment throws inside the try and is only printed.
     */
    @Override
    public void onRefreshClick() {
        try {
            if (currentFragmentTag.equalsIgnoreCase("CommLoginRegisterFragment")) {
                loginFragment.refreshPage("onRefreshClick " + TAG);
            } else if (currentFragmentTag.equalsIgnoreCase("AccMyProfileCommunity")) {
            } else if (currentFragmentTag.equalsIgnoreCase("AccMyProfileExpectingDue")) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs a step-2 analytics event and opens the due-date step for the chosen status, or shows
     * the no-connection dialog when offline. For the MOMDAD statuses the label follows gender:
     * MOMDAD_EXPECTING with "Female" gives the mom string, and with any other gender text gives
     * "". accountType can arrive null from showMomDadStep or routeWithChildDetails. Then no branch
     * matches and the event is "signup|step2|selection-|community".
     */
    @Override
    public void onUserTypeSelected(ParentingStatus accountType, String firstName, String avatar, String gender) {
        if (AppUtils.isNetworkConnected(this)) {
            String selectedOption = "";
            if (accountType == ParentingStatus.MOMDAD_NOT_EXPECTING || accountType == ParentingStatus.MOMDAD_EXPECTING) {
                selectedOption = gender.equalsIgnoreCase("male")
                        ? getString(StringIds.comm_profile_dad) : gender.equalsIgnoreCase("female")
                        ? getString(StringIds.comm_profile_mom) : "";
            } else if (accountType == ParentingStatus.GUARDIAN) {
                selectedOption = getString(StringIds.comm_profile_guardian);
            } else if (accountType == ParentingStatus.EXPECTING) {
                selectedOption = getString(StringIds.comm_profile_expecting);
            } else if (accountType == ParentingStatus.TRYING_TO_CONCEIVE) {
                selectedOption = getString(StringIds.comm_profile_trying_to_conceive);
            }
            EventTracker.trackRawMessage("signup|step2|selection-" + selectedOption + "|community");

            // Depends only on screenFlow; for example ADD_QUESTION gets littleMoreAboutText and
            // MENU_LOGIN gets an empty string.
            String subtitle = getSubtitleText();
            currentFragmentTag = "AccMyProfileExpectingDue";
            // Puts the app bar back in place before the new step slides in.
            resetAppBarBehavior();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            // Unlike showExpectingDueFragment, this path builds no gender bundle, so
            // key_gender_for_expecting_popup is not forwarded from here.
            Fragment fragment = ExpectingDueFragment.newInstance(accountType, firstName, avatar, gender, childId, subtitle, analyticsSource);
            ft.setCustomAnimations(AnimationIds.slide_in_left, AnimationIds.slide_left_out);
            ft.replace(ViewIds.fragment_container, fragment, "AccMyProfileExpectingDue");
            ft.commitAllowingStateLoss();
        } else {
            DialogUtils.showNoConnectionDialog(this);
        }
    }

    /**
     * Caches details a fragment has loaded, so getProfileDetails can return them without starting
     * a fetch.
     */
    @Override
    public void showProfileDetails(UserDetailsModel2 userDetails) {
        AppLogger.getInstance().logTrace(TAG, userDetails + "");
        this.profileDetails = userDetails;
    }

    /**
     * Delegates to the base-class refresh screen.
     */
    @Override
    public void onRetry() {
        showRefreshScreen();
    }

    /**
     * Posts to the UI thread, so callers on any thread can use it; an exception while posting is
     * only printed.
     */
    @Override
    public void showProgress() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressIndicator();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the flow with result 12345, returning the chosen recipient under "accountType" and the
     * id under "userid" for the caller to read.
     */
    @Override
    public void onSubmit(PostQuestionChildFragment.Recipient accountType, String userId) {

        Intent intent = new Intent();
        intent.putExtra("accountType", accountType);
        intent.putExtra("userid", userId);
        setResult(12345, intent);
        finish();
    }

    /**
     * Forwards results to the fragment named by currentFragmentTag. The login fragment also gets
     * them through its callbackManager field. Results arriving while the child picker is showing
     * are not forwarded, and a missing fragment throws NullPointerException, which is caught and
     * printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (currentFragmentTag.equalsIgnoreCase("AccMyProfileCommunity")) {
                MyProfileCommunityFragment profileFragment = (MyProfileCommunityFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
                profileFragment.onActivityResult(requestCode, resultCode, data);
            } else if (currentFragmentTag.equalsIgnoreCase("AccMyProfileExpectingDue")) {
                ExpectingDueFragment expDueFragment = (ExpectingDueFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
                expDueFragment.onActivityResult(requestCode, resultCode, data);
            } else if (currentFragmentTag.equalsIgnoreCase("CommLoginRegisterFragment")) {
                CommLoginRegisterFragment fragment = (CommLoginRegisterFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
                fragment.onActivityResult(requestCode, resultCode, data);
                fragment.callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Same dispatch as onActivityResult, except that the login step is not forwarded anything.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (currentFragmentTag.equalsIgnoreCase("AccMyProfileCommunity")) {
                MyProfileCommunityFragment profileFragment = (MyProfileCommunityFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
                profileFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else if (currentFragmentTag.equalsIgnoreCase("AccMyProfileExpectingDue")) {
                ExpectingDueFragment expDueFragment = (ExpectingDueFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
                expDueFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Has no body; routing after sign-in runs through onLoginComplete and routeAfterSignup
     * instead.
     */
    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isNewUser, int tabInt) {
    }

    /**
     * Closes when the count read into backStackCount is zero; otherwise popBackStack() is called and any
     * exception from it is only printed.
     */
    @Override
    public void onChildListLoaded() {

        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount == 0) {
            if (screenFlow == ProfileFlowType.MEMORY_UPLOAD_PHOTO) {
                // MyProfileActivity.resultCode is the static field, not a parameter. 5000 maps to
                // 111222, 5001 maps to 88881, and any other value closes with no new result.
                if (MyProfileActivity.resultCode == 5000) {
                    setResult(111222);
                    finish();
                }
                if (MyProfileActivity.resultCode == 5001) {
                    setResult(88881);
                    finish();
                } else {
                    finish();
                }
            } else {
                finish();
            }

        } else {

            try {

                // Pops asynchronously. The fragment manager throws IllegalStateException if this
                // is called after the state was saved; that exception is caught and printed.
                getSupportFragmentManager().popBackStack();

            } catch (IllegalStateException e) {

                e.printStackTrace();

            } catch (Exception ex) {

                ex.printStackTrace();

            }


        }

    }

    /**
     * After the profile step is saved: ADD_QUESTION goes on to choose a child, and every other
     * flow closes. Returned codes are 12345 for FACE_A_DAY, BABY_ALLATOR, MEMORY_UPLOAD_PHOTO and
     * BABY_GROWTH_DEVELOPEMENT, and 88881 for the vaccination and milestone flows. The two groups
     * never overlap, so at most one setResult runs.
     */
    @Override
    public void openMyProfile() {
        if (isNewFlow) {
            if (screenFlow == ProfileFlowType.ADD_QUESTION)
                showSelectChildFragment();
            else {
                if (screenFlow == ProfileFlowType.FACE_A_DAY)
                    setResult(12345);
                else if (screenFlow == ProfileFlowType.BABY_ALLATOR)
                    setResult(12345);
                else if (screenFlow == ProfileFlowType.MEMORY_UPLOAD_PHOTO || screenFlow == ProfileFlowType.BABY_GROWTH_DEVELOPEMENT)
                    setResult(12345);

                if (screenFlow == ProfileFlowType.VACCINATION_LANDING || screenFlow == ProfileFlowType.VACCINATION_LANDING_LOGIN || screenFlow == ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED || screenFlow == ProfileFlowType.MILESTONE_LANDING)
                    setResult(88881);
                finish();
            }
        } else {
            // Legacy routing: FACE_A_DAY and BABY_ALLATOR pick a child here rather than closing.
            // Flows with no case, such as GROUP_JOIN, MILESTONE_LANDING or
            // VACCINATION_LANDING_LOGIN_UNDEFINED, leave the activity open.
            switch (screenFlow) {
                case ADD_QUESTION:
                    // go to select child
                    showSelectChildFragment();
                    break;
                case ANS_AS_DRAFT:
                case ANS_QUESTION:
                case MENU_LOGIN:
                case NOTIFICATION_LOGIN:
                    finish();
                    break;

                // The legacy photo upload closes with 12345, while FACE_A_DAY and BABY_ALLATOR
                // below continue to child selection.
                case MEMORY_UPLOAD_PHOTO:
                    setResult(12345);
                    finish();
                    break;
                case FACE_A_DAY:
                case BABY_ALLATOR:
                    showSelectChildFragment();
                    break;
                // Both vaccination landings close with 88881, the same code the new-flow branch
                // uses.
                case VACCINATION_LANDING_LOGIN:
                    setResult(88881);
                    finish();
                    break;
                case VACCINATION_LANDING:
                    setResult(88881);
                    finish();
                    break;


                // These close with no result set here; any result set earlier in this activity
                // stays in place.
                case FOLLOW_QUESTION:
                case LIKE_ANSWER:
                case REPORT_ABUSE:
                case FOLLOW_AUTHOR:
                case BLOCK_AUTHOR:
                case MEMORY_POST_ABUSE:
                case MEMORY_POST_LIKE:
                case MEMORY_POST_COMMENT:
                case MEMORY_POST_SHARE:
                case MEMORY_POST_REPLY:
                case MEMORY_FOLLOW_AUTHOR:
                case MEMORY_FILTER:
                case BABY_NAME_SHORTLIST:
                case BABY_NAME_LIKE:
                case BABY_NAME_COMMENT_LIKE:
                case BABY_NAME_REPLY_LIKE:
                case BABY_NAME_POST_COMMENT:
                case BABY_NAME_POST_REPLY:
                case BABY_NAME_COMMENT_ABUSE:
                case BABY_NAME_REPLY_ABUSE:
                case VIDEO_LIKE:
                case VIDEO_BOOKMARK:
                case DIET_PLAN_LIKE:
                case DISSCUSSION_TOPIC_FOLLOW:
                case DISCUSSION_TOPIC_LIKE:
                case DISSCUSSION_TOPIC_PARTICIPATE:
                case DISCUSSION_COMMENT_LIKE:
                case DISCUSSION_COMMENT_ABUSE:
                case FETUS_MOVEMENT_TRACKER_SESSION:
                case FETUS_MOVEMENT_LANDING:
                case BREAST_FEEDING_LANDING:
                case PERIOD_AND_OVULATION:
                case PREGNANCY_INSPECTION_CHART_TEST_DETAIL:
                case BABY_NAME_MY_COLLECTIONS:
                case BLOG_ADD_COMMENT:
                case WEEK_BY_WEEK_ARTICLE_LIKE:
                case VACCINATION_ARTICLE_LIKE:
                case VIEW_PDF:
                    finish();
                    break;

                case PROFILE_DETAIL:
                    finish();
                    break;

            }
        }
    }

    /**
     * Returns the cached details. When none are cached, it starts a fetch and returns the field as
     * it stands once fetchUserDetails returns. That value is still null unless the listener ran
     * during that call. A failed fetch leaves the cache untouched.
     */
    @Override
    public UserDetailsModel2 getProfileDetails() {

        if (profileDetails == null) {
            UserProfileManager.getInstance(mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                    if (userDetails != null) {
                        profileDetails = userDetails;
                    }
                }

                @Override
                public void onUserDetailsParseFailure(int errorCode, String errorMsg) {

                }
            });
        }
        return profileDetails;
    }

    /**
     * Offset 0 is the app bar's fully expanded position. The behavior's pre-scroll handling then
     * runs once with no target, a dy of 1 and a scratch consumed array. Nothing happens when the
     * app bar has no AppBarLayout.Behavior attached.
     */
    public void resetAppBarBehavior() {

        AppBarLayout appBarLayout = findViewById(ViewIds.baseCommunityAppBarLayout);
        CoordinatorLayout coordinatorLayout = findViewById(ViewIds.parentCoordinatorLayout);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior != null) {
            behavior.setTopAndBottomOffset(0);
            behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, null, 0, 1, new int[2]);
        }
    }

    /**
     * Read by fragments that log analytics; the value changes on every trackLoginEvent call.
     */
    public String getAnalyticsSource() {
        return analyticsSource;
    }

    /**
     * Called from both AddChildDialog callbacks after login. In the new flow it hands over to
     * handleLoggedInFlow with isNewUser, which decides between registration and login tracking.
     * The legacy switch refetches details for the question, vaccination and photo flows and closes
     * at once for the action flows. For MENU_LOGIN it shows the profile step only to new users.
     */
    public void routeAfterSignup(boolean isNewUser) {
        if (isNewFlow) {
            handleLoggedInFlow(true);
        } else {
            switch (screenFlow) {
                case ANS_QUESTION:
                case ANS_AS_DRAFT:
                case ADD_QUESTION:
                case VACCINATION_LANDING_LOGIN:
                case VACCINATION_LANDING_LOGIN_UNDEFINED:
                    // No child entries opens the profile step. Children, or null details, close
                    // with 22. A failed fetch opens the profile step rather than falling back to
                    // login.
                    UserProfileManager.getInstance(this).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                        @Override
                        public void onUserDetailsParsed(UserDetailsModel2 model) {
                            profileDetails = model;
                            if (profileDetails != null) {
                                if (profileDetails.getChildDetailsList().size() == 0) {
                                    // has no child -> go to step-2 (mom/guardian/child)
                                    showCommunityFragment();
                                } else {
                                    // has child -> done
                                    setResult(22);
                                    finish();
                                }
                            } else {
                                setResult(22);
                                finish();
                            }
                        }

                        @Override
                        public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                            showCommunityFragment();

                        }
                    });
                    break;

                case FACE_A_DAY:
                case BABY_ALLATOR:
                    // Same as above, but children are counted through getNonExpectedChildren() and
                    // every closing path sets no result.
                    UserProfileManager.getInstance(this).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                        @Override
                        public void onUserDetailsParsed(UserDetailsModel2 model) {
                            profileDetails = model;
                            if (profileDetails != null) {
                                if (UserProfileManager.getInstance().getNonExpectedChildren().size() == 0) {
                                    // has no born child -> go to step-2 (mom/guardian/child)
                                    showCommunityFragment();
                                } else {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void onUserDetailsParseFailure(int errorCode, String errorMsg) {

                            showCommunityFragment();
                        }
                    });
                    break;

                case MENU_LOGIN:
                    // isNewUser matters only in this legacy case: returning users close, and new
                    // users continue to the profile step.
                    if (isNewUser) {
                        showCommunityFragment();
                    } else {
                        finish();
                    }
                    break;

                case MEMORY_UPLOAD_PHOTO:
                    // Like the question flows, but every closing path returns 12345.
                    UserProfileManager.getInstance(this).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                        @Override
                        public void onUserDetailsParsed(UserDetailsModel2 model) {
                            profileDetails = model;
                            if (profileDetails != null) {
                                if (profileDetails.getChildDetailsList().size() == 0) {
                                    // has no child -> go to step-2 (mom/guardian/child)
                                    showCommunityFragment();
                                } else {
                                    // has child -> done
                                    setResult(12345);
                                    finish();
                                }
                            } else {
                                setResult(12345);
                                finish();
                            }
                        }

                        @Override
                        public void onUserDetailsParseFailure(int errorCode, String errorMsg) {

                            showCommunityFragment();
                        }
                    });
                    break;

                // These close with no result and no signup event.
                case NOTIFICATION_LOGIN:
                case FOLLOW_QUESTION:
                case LIKE_ANSWER:
                case REPORT_ABUSE:
                case FOLLOW_AUTHOR:
                case BLOCK_AUTHOR:
                    finish();
                    break;

                case MEMORY_POST_ABUSE:
                case MEMORY_POST_LIKE:
                case MEMORY_POST_COMMENT:
                case MEMORY_POST_SHARE:
                case MEMORY_POST_REPLY:
                case VIDEO_LIKE:
                case BABY_NAME_SHORTLIST:
                case BABY_NAME_LIKE:
                case BABY_NAME_COMMENT_LIKE:
                case BABY_NAME_REPLY_LIKE:
                case BABY_NAME_POST_COMMENT:
                case BABY_NAME_POST_REPLY:
                case BABY_NAME_COMMENT_ABUSE:
                case BABY_NAME_REPLY_ABUSE:
                case BABY_NAME_MY_COLLECTIONS:
                case DIET_PLAN_LIKE:
                case FETUS_MOVEMENT_TRACKER_SESSION:
                case FETUS_MOVEMENT_LANDING:
                case BREAST_FEEDING_LANDING:
                case PERIOD_AND_OVULATION:
                case PREGNANCY_INSPECTION_CHART_TEST_DETAIL:
                case WEEK_BY_WEEK_ARTICLE_LIKE:
                case VACCINATION_ARTICLE_LIKE:
                    // Only the three memory flows below get a ref2 value; MEMORY_POST_COMMENT, for
                    // example, logs "signup|success|ref2=memories_postcomment|community". Every
                    // flow in this group closes with 22, whether or not an event was logged.
                    String referStr = "";
                    if (screenFlow == ProfileFlowType.MEMORY_POST_LIKE) {
                        referStr = "memories_like";
                    } else if (screenFlow == ProfileFlowType.MEMORY_POST_COMMENT) {
                        referStr = "memories_postcomment";
                    } else if (screenFlow == ProfileFlowType.MEMORY_POST_REPLY) {
                        referStr = "memories_postreply";
                    } else if (screenFlow == ProfileFlowType.MEMORY_UPLOAD_PHOTO) {
                        referStr = "memories_uploadphoto";
                    }
                    if (referStr.trim().length() > 0)
                        EventTracker.trackRawMessage("signup|success|ref2=" + referStr + "|community");
                    setResult(22);
                    finish();

                    break;

                // Result 1111 is set only for MEMORY_FOLLOW_AUTHOR, here and in
                // handleLoggedInFlow.
                case MEMORY_FOLLOW_AUTHOR:
                    EventTracker.trackRawMessage("signup|success|ref2=" + "memories_follow" + "|community");
                    setResult(1111);
                    finish();
                    break;

                // Result 22 with no analytics event.
                case MEMORY_FILTER:
                    setResult(22);
                    finish();
                    break;

                // Flows without a case, such as PROFILE_DETAIL or GROUP_JOIN, do nothing here and
                // leave the current step showing.
                default:
                    break;
            }
        }
    }

    /**
     * Fetches details and, when both first name and sex are present, opens the due-date step as
     * GUARDIAN. Otherwise it opens the profile step, or the login fragment when no details come
     * back. The name and photo are read from getProfileDetails(), the cached field, not from the
     * userDetails just fetched, so they come from whatever the cache holds at that moment.
     */
    public void showGuardianStep() {

        UserProfileManager.getInstance(MyProfileActivity.this).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                if (userDetails != null) {
                    if (!InputValidationUtils.isBlank(userDetails.getPersonalDetails().getFirstName()) && !InputValidationUtils.isBlank(userDetails.getPersonalDetails().getSex())) {
                        // has name and gender
                        UserDetailsModel2 profileDetails = getProfileDetails();
                        showExpectingDueFragment(
                                ParentingStatus.GUARDIAN,
                                profileDetails.getPersonalDetails().getFirstName(),
                                profileDetails.getPersonalDetails().getUserPhoto(),
                                profileDetails.getPersonalDetails().getSex());
                    } else {
                        // not completed profile go to parent status screen
                        showCommunityFragment();
                    }
                } else {
                    // Not found Any User Details Fallback
                    showLoginRegisterFragment();
                }
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                showLoginRegisterFragment();
            }
        });
    }

    /**
     * Central router for the new flow. It fetches details, caches them and tracks login, then
     * switches on screenType. Each case either closes with a result for the caller or opens the
     * first missing step. Null details or a failed fetch open the profile step. isNewUser is false
     * when reached from getIntentValues and otherwise comes from onLoginComplete through
     * routeAfterSignup.
     */
    private void handleLoggedInFlow(boolean isNewUser) {


        userProfile.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                if (userDetails != null) {

                    // Cached before routing, so getProfileDetails in showMomDadStep sees these
                    // details. The tracking call that follows passes isLoginDone. A new user from
                    // MENU_LOGIN with both flags true logs "register|success|ref2=menu|community",
                    // while isNewUser true with isLoginDone false logs nothing.
                    profileDetails = userDetails;
                    // track login event
                    trackLoginEvent(isNewUser, isLoginDone);

                    // route according to what the current flow requires
                    ProfileScreen screen = screenType;
                    switch (screen) {
                        // Session-only flows close. Only MEMORY_FILTER and PERIOD_AND_OVULATION
                        // (22) and FETUS_MOVEMENT_LANDING (28) set a result; NOTIFICATION_LOGIN,
                        // for example, closes with none.
                        case LOGIN_OR_REGISTER:

                            if (screenFlow == ProfileFlowType.MEMORY_FILTER) {
                                setResult(22);
                            } else if (screenFlow == ProfileFlowType.FETUS_MOVEMENT_LANDING) {
                                setResult(28);
                            } else if (screenFlow == ProfileFlowType.PERIOD_AND_OVULATION) {
                                setResult(22);
                            }
                            finish();

                            break;
                        // A first name is enough at this level and children are not checked, so
                        // LIKE_ANSWER with a name but no children closes with 22.
                        case LOGIN_OR_REGISTER_AND_PROFILE_DETAILS:
                            // if no personal details found go to profile details screen
                            // else go to next screen accordingly
                            if (InputValidationUtils.isBlank(userDetails.getPersonalDetails().getFirstName())) {
                                // not completed profile go to parent status screen
                                showCommunityFragment();
                            } else {
                                setResult(22);
                                finish();

                            }
                            break;
                        // Needs a name, then children. Example: ADD_QUESTION with a name and no
                        // children opens the profile step, unless the profile says trying to
                        // conceive; in that case the activity closes.
                        case LOGIN_OR_REGISTER_AND_PROFILE_DETAILS_AND_CHILD_DETAILS:
                            // if no personal details found go to profile details screen
                            // else go to next screen accordingly
                            if (InputValidationUtils.isBlank(userDetails.getPersonalDetails().getFirstName())) {
                                // not completed profile go to parent status screen
                                showCommunityFragment();
                            } else {
                                // Counts raw child entries from the fetched details; the non-empty
                                // branch further down checks the manager's
                                // getNonExpectedChildren() instead.
                                if (userDetails.getChildDetailsList().size() == 0) {
                                    // MY_BUMPIE refetches through checkChildDetailsAndRoute, which
                                    // opens the profile step while the child list stays empty.
                                    if (screenFlow == ProfileFlowType.MY_BUMPIE) {
                                        checkChildDetailsAndRoute();
                                    } else if (!userDetails.getPersonalDetails().isTryingToConceive()) {
                                        // no child details and not trying to conceive
                                        showCommunityFragment();
                                    } else {

                                        // Reached only when the profile says trying to conceive
                                        // and has no children. Each flow decides whether that is
                                        // enough to close: ADD_QUESTION and ANS_QUESTION close
                                        // with no result, while FACE_A_DAY and BABY_ALLATOR still
                                        // ask for a child.
                                        if (screenFlow == ProfileFlowType.MEMORY_UPLOAD_PHOTO) {
                                            setResult(12345);
                                            finish();
                                        } else if (screenFlow == ProfileFlowType.ADD_QUESTION) {
                                            finish();
                                        } else if (screenFlow == ProfileFlowType.FACE_A_DAY) {
                                            showCommunityFragment();
                                        } else if (screenFlow == ProfileFlowType.BABY_ALLATOR) {
                                            showCommunityFragment();
                                        } else if (screenFlow == ProfileFlowType.ANS_QUESTION) {
                                            finish();
                                        } else if (screenFlow == ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED) {
                                            setResult(22);
                                            finish();
                                        } else if (screenFlow == ProfileFlowType.VACCINATION_LANDING_LOGIN) {
                                            // Unlike the other branches, this one sets 22 and then
                                            // opens the profile step instead of closing. The 22
                                            // stays set for whenever the activity later finishes,
                                            // unless another setResult replaces it.
                                            setResult(22);
                                            showCommunityFragment();
                                        } else {
                                            finish();
                                        }
                                    }
                                } else {


                                    // has child details
                                    if (UserProfileManager.getInstance().getNonExpectedChildren().size() == 0) {

                                        // Child entries exist, but getNonExpectedChildren() is
                                        // empty. FACE_A_DAY and BABY_ALLATOR go back to the
                                        // profile step with a toast. MY_BUMPIE re-routes,
                                        // VACCINATION_LANDING_LOGIN_UNDEFINED returns 22, and
                                        // every other flow closes without a result.
                                        if (screenFlow == ProfileFlowType.FACE_A_DAY) {
                                            showCommunityFragment();
                                            Toast.makeText(mActivity, getString(StringIds.comm_face_a_day_addyourchilddetail), Toast.LENGTH_SHORT).show();
                                        } else if (screenFlow == ProfileFlowType.MY_BUMPIE) {
                                            checkChildDetailsAndRoute();
                                        } else if (screenFlow == ProfileFlowType.BABY_ALLATOR) {
                                            showCommunityFragment();
                                            Toast.makeText(mActivity, getString(StringIds.comm_baby_allator_add_child_detail), Toast.LENGTH_SHORT).show();
                                        } else if (screenFlow == ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED) {
                                            setResult(22);
                                            finish();
                                        } else
                                            finish();
                                    } else {
                                        // Both child counts are non-empty here. MY_BUMPIE
                                        // refetches and ends with 12345 when the refetch still
                                        // shows a name and children. MEMORY_UPLOAD_PHOTO closes
                                        // with 12345 and the vaccination logins with 22. Other
                                        // flows, such as MENU_LOGIN or ADD_QUESTION, close without
                                        // a result.
                                        if (screenFlow == ProfileFlowType.MY_BUMPIE) {
                                            checkChildDetailsAndRoute();
                                        } else {
                                            if (screenFlow == ProfileFlowType.MEMORY_UPLOAD_PHOTO)
                                                setResult(12345);

                                            if (screenFlow == ProfileFlowType.MEMORY_FILTER)
                                                setResult(22);
                                            if (screenFlow == ProfileFlowType.MEMORY_FOLLOW_AUTHOR)
                                                setResult(1111);
                                            else if (screenFlow == ProfileFlowType.VACCINATION_LANDING_LOGIN || screenFlow == ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED) {
                                                setResult(22);
                                            }
                                            finish();
                                        }

                                    }

                                }
                            }
                            break;


                        // PROFILE_DETAIL and PREGNANCY_INSPECTION_CHART_TEST reopen the profile
                        // step in this switch, whatever is already filled in.
                        case PROFILE_DETAIL:
                            // go to parent status screen
                            showCommunityFragment();
                            break;

                        // MILESTONE_LANDING closes when the shared manager reports children
                        // outside the expected set. VACCINATION_LANDING goes to the mom/dad step,
                        // which reads the details cached at the top of this callback.
                        case CHILD_DETAILS:
                            if (screenFlow == ProfileFlowType.MILESTONE_LANDING) {
                                if (UserProfileManager.getInstance() != null && UserProfileManager.getInstance().getNonExpectedChildren().size() != 0) {
                                    finish();
                                } else {
                                    showMomDadStep();
                                }
                            } else {
                                showMomDadStep();
                            }

                            break;

                        // Both expecting cases refetch details inside their helpers before
                        // choosing a step.
                        case EXPECTING_POPUP:

                            // go to expecting screen
                            showExpectingFlow();
                            break;
                        case EXPECTING_POPUP_ADD_CHILD_DETAIL:
                            showGuardianStep();
                            break;
                    }
                } else {
                    // no user details
                    showCommunityFragment();
                }
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                showCommunityFragment();
            }
        });
    }

    /**
     * Closes with 12345 when the profile lists any child. The else branch picks an account type
     * from sex, but with an empty list every size() > 0 test is false. accType therefore ends null
     * for male, female and any other value, and onUserTypeSelected opens the due-date step with a
     * null status.
     */
    public void routeWithChildDetails(UserDetailsModel2 profileDetails) {
        PersonalDetails details = profileDetails.getPersonalDetails();
        // get child details list
        ArrayList<ChildDetailsModel2> childDetails = profileDetails.getChildDetailsList();
        // if has child details -> done
        if (childDetails != null && childDetails.size() > 0) {
            // Any child entry is enough here; the entries themselves are not inspected.
            setResult(12345);
            finish();
        } else {
            // if no child details found - select accType clicked

            ParentingStatus accType = null;
            if (details.getSex().equalsIgnoreCase("male")) {
                boolean isDadExpecting = childDetails.size() > 0 ? true : false;
                accType = isDadExpecting ? ParentingStatus.MOMDAD_NOT_EXPECTING : null;
            } else if (details.getSex().equalsIgnoreCase("female")) {
                boolean isMomExpecting = childDetails.size() > 0 ? true : false;
                accType = isMomExpecting ? ParentingStatus.MOMDAD_NOT_EXPECTING : null;
            } else {
                // With an empty list this test is false at its first term, so the first-name
                // checks are not evaluated.
                boolean isGuardianExpecting = (childDetails.size() > 0 && !details.getFirstName().trim().equalsIgnoreCase("") && !details.getFirstName().trim().equalsIgnoreCase("null")) ? true : false;
                accType = isGuardianExpecting ? ParentingStatus.GUARDIAN : null;
            }
            onUserTypeSelected(
                    accType,
                    profileDetails.getPersonalDetails().getFirstName(),
                    profileDetails.getPersonalDetails().getUserPhoto(),
                    profileDetails.getPersonalDetails().getSex());
        }

    }

    /**
     * Derives the parent status from cached details and opens the due-date step. One expected
     * child anywhere in the list makes a mom or dad EXPECTING; otherwise any child makes them
     * NOT_EXPECTING, and no children gives null. Example: sex "Male" with one born and one
     * expected child gives MOMDAD_EXPECTING, while "female" with two born children gives
     * MOMDAD_NOT_EXPECTING.
     */
    public void showMomDadStep() {
        UserDetailsModel2 profileDetails = getProfileDetails();
        PersonalDetails details = profileDetails.getPersonalDetails();
        ArrayList<ChildDetailsModel2> childDetails = profileDetails.getChildDetailsList();
        ParentingStatus accType = null;

        boolean isExpecting = false;
        // Scans every entry without stopping; one expected child is enough to set the flag.
        for (int i = 0; i < childDetails.size(); i++) {
            if (childDetails.get(i).isExpected()) {
                isExpecting = true;
            }
        }

        // equalsIgnoreCase means "MALE" or "Male" also take this branch.
        if (details.getSex().equalsIgnoreCase("male")) {
            boolean isDadExpecting = isExpecting ? true : false;
            accType = isDadExpecting ? ParentingStatus.MOMDAD_EXPECTING : (childDetails.size() > 0 ? ParentingStatus.MOMDAD_NOT_EXPECTING : null);
        } else if (details.getSex().equalsIgnoreCase("female")) {
            boolean isMomExpecting = isExpecting ? true : false;
            accType = isMomExpecting ? ParentingStatus.MOMDAD_EXPECTING : (childDetails.size() > 0 ? ParentingStatus.MOMDAD_NOT_EXPECTING : null);
        } else {
            // Any other sex becomes GUARDIAN only with at least one child and a first name that,
            // after trimming, is neither empty nor the text "null".
            boolean isGuardianExpecting = (childDetails.size() > 0 && !details.getFirstName().trim().equalsIgnoreCase("") && !details.getFirstName().trim().equalsIgnoreCase("null")) ? true : false;
            accType = isGuardianExpecting ? ParentingStatus.GUARDIAN : null;
        }

        onUserTypeSelected(
                accType,
                profileDetails.getPersonalDetails().getFirstName(),
                profileDetails.getPersonalDetails().getUserPhoto(),
                profileDetails.getPersonalDetails().getSex());
    }

    /**
     * Opens the profile step with replace, so it takes the place of whatever is in the container,
     * including an added login fragment. When offline, it shows the no-connection dialog and
     * leaves the current step on screen.
     */
    public void showCommunityFragment() {
        // VACCINATION_LANDING_LOGIN adds a ref2 part, giving "signup|step1|gender
        // selection|ref2=vaccination_growth|community"; every other flow logs "signup|step1|gender
        // selection|community".
        if (AppUtils.isNetworkConnected(this)) {
            //show next step - Get Details Screen
            EventTracker.trackRawMessage("signup|step1|gender selection"
                    + (screenFlow == ProfileFlowType.VACCINATION_LANDING_LOGIN ? "|ref2=vaccination_growth" : "")
                    + "|community");

            String subtitle = getSubtitleText();
            // Set before the commit, so onBackPressed and the result handlers look this step up by
            // the same tag.
            currentFragmentTag = "AccMyProfileCommunity";
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();


            Fragment fragment = MyProfileCommunityFragment.newInstance(subtitle);
            ft.setCustomAnimations(AnimationIds.slide_in_left, AnimationIds.slide_left_out);
            ft.replace(ViewIds.fragment_container, fragment, "AccMyProfileCommunity");
            ft.commitAllowingStateLoss();
        } else {
            DialogUtils.showNoConnectionDialog(this);
        }
    }

    /**
     * Does the same as onUserTypeSelected, and also forwards genderForExpectingDue under
     * "key_gender_for_expecting_popup" when the launch intent carried a non-empty value.
     * showGuardianStep uses it for the guardian path.
     */
    public void showExpectingDueFragment(ParentingStatus accountType, String firstName, String avatar, String gender) {
        if (AppUtils.isNetworkConnected(this)) {
            String selectedOption = "";
            if (accountType == ParentingStatus.MOMDAD_NOT_EXPECTING || accountType == ParentingStatus.MOMDAD_EXPECTING) {
                selectedOption = gender.equalsIgnoreCase("male")
                        ? getString(StringIds.comm_profile_dad) : gender.equalsIgnoreCase("female")
                        ? getString(StringIds.comm_profile_mom) : "";
            } else if (accountType == ParentingStatus.GUARDIAN) {
                selectedOption = getString(StringIds.comm_profile_guardian);
            } else if (accountType == ParentingStatus.EXPECTING) {
                selectedOption = getString(StringIds.comm_profile_expecting);
            } else if (accountType == ParentingStatus.TRYING_TO_CONCEIVE) {
                selectedOption = getString(StringIds.comm_profile_trying_to_conceive);
            }
            EventTracker.trackRawMessage("signup|step2|selection-" + selectedOption + "|community");

            String subtitle = getSubtitleText();
            currentFragmentTag = "AccMyProfileExpectingDue";
            resetAppBarBehavior();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            // Only a non-empty gender from the launch intent is forwarded; otherwise the bundle
            // given to setArguments is empty.
            if (genderForExpectingDue != null && !genderForExpectingDue.isEmpty()) {
                bundle.putString("key_gender_for_expecting_popup", genderForExpectingDue);
            }
            Fragment fragment = ExpectingDueFragment.newInstance(accountType, firstName, avatar, gender, childId, subtitle, analyticsSource);
            fragment.setArguments(bundle);
            ft.setCustomAnimations(AnimationIds.slide_in_left, AnimationIds.slide_left_out);
            ft.replace(ViewIds.fragment_container, fragment, "AccMyProfileExpectingDue");
            ft.commitAllowingStateLoss();
        } else {
            DialogUtils.showNoConnectionDialog(this);
        }
    }

    /**
     * Refetches details. A blank name or an empty child list opens the profile step, and null
     * details or a failure go to login. A complete profile goes to routeWithChildDetails, whose
     * non-empty-list branch then closes with 12345.
     */
    public void checkChildDetailsAndRoute() {

        UserProfileManager.getInstance(this).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                if (userDetails != null) {
                    // Either gap sends the user to the profile step first.
                    if (InputValidationUtils.isBlank(userDetails.getPersonalDetails().getFirstName()) || userDetails.getChildDetailsList().size() == 0) {
                        // not completed profile go to parent status screen
                        showCommunityFragment();
                    } else {
                        // has profile complete and child to next screen
                        routeWithChildDetails(userDetails);
                    }
                } else {
                    // Nothing Found in Profile Details Fall Back
                    showLoginRegisterFragment();
                }
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                showLoginRegisterFragment();
            }
        });
    }

    /**
     * Needs both a first name and a sex, then opens the due-date step as EXPECTING. The name and
     * photo are read from getProfileDetails(), the cache, not from the userDetails just fetched.
     */
    public void showExpectingFlow() {

        UserProfileManager.getInstance(MyProfileActivity.this).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                if (userDetails != null) {
                    if (InputValidationUtils.isBlank(userDetails.getPersonalDetails().getFirstName()) || InputValidationUtils.isBlank(userDetails.getPersonalDetails().getSex())) {
                        // not completed profile go to parent status screen
                        showCommunityFragment();
                    } else {
                        // has name and gender, go to expecting step
                        UserDetailsModel2 profileDetails = getProfileDetails();
                        onUserTypeSelected(
                                ParentingStatus.EXPECTING,
                                profileDetails.getPersonalDetails().getFirstName(),
                                profileDetails.getPersonalDetails().getUserPhoto(),
                                profileDetails.getPersonalDetails().getSex());
                    }
                } else {
                    // Nothing Found in Profile Details Fall Back
                    showLoginRegisterFragment();
                }
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                showLoginRegisterFragment();
            }
        });
    }

    /**
     * Called when login or registration succeeds. It records isNewUser for later tracking and
     * shows AddChildDialog's pending-children prompt. The dialog receives analyticsSource as set
     * by the last trackLoginEvent call, which for a user who came through
     * showLoginRegisterFragment is the one made there. If building or showing the dialog throws,
     * the exception is only printed and no routing follows.
     */
    @Override
    public void onLoginComplete(boolean isNewUser) {
        isLoginDone = isNewUser;
        try {
            // onProceed and onError9 both continue with routeAfterSignup and the same flag, so
            // routing does not depend on how the dialog ended.
            new AddChildDialog(this, new AddChildDialog.AddChildCallback() {
                @Override
                public void onProceed() {
                    routeAfterSignup(isNewUser);
                }

                @Override
                public void onError9() {
                    routeAfterSignup(isNewUser);
                }
            }, analyticsSource)
                    .showPendingChildren();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Maps the flow to a source page, logs and stores an analytics string, and returns the source
     * page. Flows whose branch is empty, and flows not listed, give "" and log nothing. Example:
     * FACE_A_DAY with isNewUser false logs "login|ref2=face a day|community". With both flags true
     * it logs "register|success|ref2=face a day|community". With isNewUser true and isLoginDone
     * false, nothing is logged and analyticsSource ends empty.
     */
    public String trackLoginEvent(boolean isNewUser, boolean isLoginDone) {
        String sourcePage = "";
        // The first matching comparison in this chain wins.
        if (screenFlow == ProfileFlowType.MENU_LOGIN)
            sourcePage = "menu";
        else if (screenFlow == ProfileFlowType.FOLLOW_QUESTION)
            sourcePage = "follow question";
        else if (screenFlow == ProfileFlowType.QUESTION_SHARE)
            sourcePage = "share question";
        else if (screenFlow == ProfileFlowType.LIKE_ANSWER)
            sourcePage = "like answer";
        else if (screenFlow == ProfileFlowType.REPORT_ABUSE)
            sourcePage = "report abuse";
        else if (screenFlow == ProfileFlowType.ADD_QUESTION)
            sourcePage = "ask question";
        else if (screenFlow == ProfileFlowType.ANS_QUESTION)
            sourcePage = "add answer";
        else if (screenFlow == ProfileFlowType.ANS_AS_DRAFT)
            sourcePage = "save draft";
        else if (screenFlow == ProfileFlowType.FOLLOW_AUTHOR)
            sourcePage = "follow author";
        else if (screenFlow == ProfileFlowType.BLOCK_AUTHOR)
            sourcePage = "block author";
        else if (screenFlow == ProfileFlowType.VACCINATION_LANDING_LOGIN)
            sourcePage = "vaccination_growth";

            //Memories
        else if (screenFlow == ProfileFlowType.MEMORY_POST_ABUSE)
            sourcePage = "memories_abuse";
        else if (screenFlow == ProfileFlowType.MEMORY_POST_LIKE)
            sourcePage = "memories_like";
        else if (screenFlow == ProfileFlowType.MEMORY_POST_COMMENT)
            sourcePage = "memories_postcomment";
        else if (screenFlow == ProfileFlowType.MEMORY_POST_SHARE)
            sourcePage = "memories_share";
        else if (screenFlow == ProfileFlowType.MEMORY_POST_REPLY)
            sourcePage = "memories_postreply";
        else if (screenFlow == ProfileFlowType.MEMORY_UPLOAD_PHOTO)
            sourcePage = "memories_uploadphoto";
        else if (screenFlow == ProfileFlowType.MEMORY_FOLLOW_AUTHOR)
            sourcePage = "memories_follow";
        else if (screenFlow == ProfileFlowType.MEMORY_POST_COMMENT_LIKE)
            sourcePage = "memories_comment_like";
        else if (screenFlow == ProfileFlowType.MEMORY_POST_REPLY_LIKE)
            sourcePage = "memories_reply_like";
        else if (screenFlow == ProfileFlowType.LIKE_ANSWER)
            sourcePage = "answer_like";
        else if (screenFlow == ProfileFlowType.VIDEO_LIKE)
            sourcePage = "video_like";
        else if (screenFlow == ProfileFlowType.VIDEO_BOOKMARK)
            sourcePage = "video_bookmark";
        else if (screenFlow == ProfileFlowType.DIET_PLAN_LIKE)
            sourcePage = "diet_plan_like";
        else if (screenFlow == ProfileFlowType.ADD_QUESTION) {

        } else if (screenFlow == ProfileFlowType.FACE_A_DAY) {
            sourcePage = "face a day";
        } else if (screenFlow == ProfileFlowType.BABY_ALLATOR) {
            sourcePage = "baby allator tool";
        } else if (screenFlow == ProfileFlowType.BABY_GROWTH_DEVELOPEMENT) {
            sourcePage = "baby growth development tool";
        } else if (screenFlow == ProfileFlowType.WEEK_BY_WEEK_ARTICLE_LIKE) {

        } else if (screenFlow == ProfileFlowType.VACCINATION_ARTICLE_LIKE) {

        } else if (screenFlow == ProfileFlowType.BABY_NAME_SHORTLIST) {
        } else if (screenFlow == ProfileFlowType.BABY_NAME_LIKE) {
        } else if (screenFlow == ProfileFlowType.BABY_NAME_COMMENT_LIKE) {
        } else if (screenFlow == ProfileFlowType.BABY_NAME_REPLY_LIKE) {
        } else if (screenFlow == ProfileFlowType.BABY_NAME_POST_COMMENT) {
        } else if (screenFlow == ProfileFlowType.BABY_NAME_POST_REPLY) {
        } else if (screenFlow == ProfileFlowType.BABY_NAME_COMMENT_ABUSE
                || screenFlow == ProfileFlowType.BABY_NAME_REPLY_ABUSE) {
        } else if (screenFlow == ProfileFlowType.DISSCUSSION_TOPIC_PARTICIPATE) {
        } else if (screenFlow == ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW) {

        } else if (screenFlow == ProfileFlowType.DISCUSSION_TOPIC_LIKE) {
        } else if (screenFlow == ProfileFlowType.DISCSSION_COMMENT_SHARE) {
        } else if (screenFlow == ProfileFlowType.DISCUSSION_COMMENT_LIKE) {
        } else if (screenFlow == ProfileFlowType.DISCUSSION_COMMENT_ABUSE) {
        } else if (screenFlow == ProfileFlowType.GROUP_POST_ABUSE) {

        } else if (screenFlow == ProfileFlowType.DISCUSSION_TOPIC_SHARE) {
        } else if (screenFlow == ProfileFlowType.FETUS_MOVEMENT_ARTICLE_SHARE) {
        } else if (screenFlow == ProfileFlowType.FETUS_MOVEMENT_ARTICLE_LIKE) {
        } else if (screenFlow == ProfileFlowType.FETUS_MOVEMENT_LANDING) {
        } else if (screenFlow == ProfileFlowType.BREAST_FEEDING_LANDING) {
        } else if (screenFlow == ProfileFlowType.DUE_DATE_LANDING) {
        } else if (screenFlow == ProfileFlowType.PERIOD_AND_OVULATION) {
        } else if (screenFlow == ProfileFlowType.PREGNANCY_INSPECTION_CHART_TEST_DETAIL) {
        } else if (screenFlow == ProfileFlowType.BABY_NAME_MY_COLLECTIONS) {
        }

        // Cleared first, so a flow with no source page, or a new user whose login is not yet
        // marked done, leaves no earlier string for ExpectingDueFragment or AddChildDialog.
        analyticsSource = "";
        if (sourcePage.trim().length() > 0) {
            if (isNewUser && isLoginDone) {
                analyticsSource = "register|success|ref2=" + sourcePage + "|community";
                EventTracker.trackRawMessage(analyticsSource);
            } else if (!isNewUser) {
                analyticsSource = "login|ref2=" + sourcePage + "|community";
                EventTracker.trackRawMessage(analyticsSource);
            }
        }

        // The source page is returned, while the logged string is kept in analyticsSource.
        return sourcePage;
    }

    /**
     * Sets the text, then the listener, on the base-class bottom button, for hosted fragments to
     * call.
     */
    public void setBottomButtonAction(String buttonText, View.OnClickListener onClickListener) {
        setTextToBottomButton(buttonText);
        setBottomButtonClickListener(onClickListener);
    }

    /**
     * Opens the child picker, whose answer comes back through onSubmit. The tag
     * "MyProfileSelectChild" matches none of the cases in onBackPressed, onActivityResult or
     * onRequestPermissionsResult. A back press here therefore leaves the activity without result
     * 23, and results are not forwarded to the picker.
     */
    public void showSelectChildFragment() {
        String tag = "MyProfileSelectChild";
        currentFragmentTag = tag;
        resetAppBarBehavior();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // questionText comes straight from the launch extra, defaulting to an empty string.
        PostQuestionChildFragment selectChildFragment = PostQuestionChildFragment.newInstance(questionText);
        ft.setCustomAnimations(AnimationIds.slide_in_left, AnimationIds.slide_left_out);
        ft.replace(ViewIds.fragment_container, selectChildFragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Requirement levels produced by findProfileScreen, each one a case in handleLoggedInFlow's
     * switch. The three LOGIN_OR_REGISTER values add requirements in order: a session, then a
     * first name, then child details.
     */
    public enum ProfileScreen {
        LOGIN_OR_REGISTER,
        LOGIN_OR_REGISTER_AND_PROFILE_DETAILS,
        LOGIN_OR_REGISTER_AND_PROFILE_DETAILS_AND_CHILD_DETAILS,
        PROFILE_DETAIL,
        CHILD_DETAILS,
        EXPECTING_POPUP,
        EXPECTING_POPUP_ADD_CHILD_DETAIL
    }

    /**
     * Identifies what the caller was doing when it launched this screen. It arrives through the
     * "PROFILE_FLOW_TYPE" extra as a Serializable, which for enums goes by constant name. label is
     * a separate string used only by valueOfLabel. Every label equals its constant name except
     * GROUP_POST_ABUSE's.
     */
    public enum ProfileFlowType {

        ADD_QUESTION("ADD_QUESTION"),
        ANS_QUESTION("ANS_QUESTION"),
        ANS_AS_DRAFT("ANS_AS_DRAFT"),
        MENU_LOGIN("MENU_LOGIN"),
        NOTIFICATION_LOGIN("NOTIFICATION_LOGIN"),
        PROFILE_DETAIL("PROFILE_DETAIL"),
        QUESTION_SHARE("QUESTION_SHARE"),
        FOLLOW_QUESTION("FOLLOW_QUESTION"),
        LIKE_ANSWER("LIKE_ANSWER"),
        REPORT_ABUSE("REPORT_ABUSE"),
        FOLLOW_AUTHOR("FOLLOW_AUTHOR"),
        BLOCK_AUTHOR("BLOCK_AUTHOR"),
        VACCINATION_LANDING("VACCINATION_LANDING"),
        VACCINATION_LANDING_LOGIN("VACCINATION_LANDING_LOGIN"),
        VACCINATION_LANDING_LOGIN_UNDEFINED("VACCINATION_LANDING_LOGIN_UNDEFINED"),

        //Family-memories
        MEMORY_POST_LIKE("MEMORY_POST_LIKE"),
        MEMORY_POST_ABUSE("MEMORY_POST_ABUSE"),
        MEMORY_POST_COMMENT("MEMORY_POST_COMMENT"),
        MEMORY_POST_SHARE("MEMORY_POST_SHARE"),
        MEMORY_POST_REPLY("MEMORY_POST_REPLY"),
        MEMORY_UPLOAD_PHOTO("MEMORY_UPLOAD_PHOTO"),
        MEMORY_FOLLOW_AUTHOR("MEMORY_FOLLOW_AUTHOR"),
        MEMORY_FILTER("MEMORY_FILTER"),
        MEMORY_POST_COMMENT_LIKE("MEMORY_POST_COMMENT_LIKE"),
        MEMORY_POST_REPLY_LIKE("MEMORY_POST_REPLY_LIKE"),

        VIDEO_LIKE("VIDEO_LIKE"),
        VIDEO_BOOKMARK("VIDEO_BOOKMARK"),

        BABY_NAME_SHORTLIST("BABY_NAME_SHORTLIST"),
        BABY_NAME_LIKE("BABY_NAME_LIKE"),

        BABY_NAME_COMMENT_LIKE("BABY_NAME_COMMENT_LIKE"),
        BABY_NAME_REPLY_LIKE("BABY_NAME_REPLY_LIKE"),
        BABY_NAME_POST_COMMENT("BABY_NAME_POST_COMMENT"),
        BABY_NAME_POST_REPLY("BABY_NAME_POST_REPLY"),

        BABY_NAME_COMMENT_ABUSE("BABY_NAME_COMMENT_ABUSE"),
        BABY_NAME_REPLY_ABUSE("BABY_NAME_REPLY_ABUSE"),

        BABY_NAME_MY_COLLECTIONS("BABY_NAME_MY_COLLECTIONS"),

        DISCUSSION_COMMENT_LIKE("DISCUSSION_COMMENT_LIKE"),
        DISCUSSION_COMMENT_ABUSE("DISCUSSION_COMMENT_ABUSE"),
        DISCSSION_COMMENT_SHARE("DISCSSION_COMMENT_SHARE"),


        DISSCUSSION_TOPIC_FOLLOW("DISSCUSSION_TOPIC_FOLLOW"),
        DISCUSSION_TOPIC_SHARE("DISCUSSION_TOPIC_SHARE"),
        DISCUSSION_TOPIC_LIKE("DISCUSSION_TOPIC_LIKE"),
        DISSCUSSION_TOPIC_PARTICIPATE("DISSCUSSION_TOPIC_PARTICIPATE"),

        FETUS_MOVEMENT_TRACKER_SESSION("FETUS_MOVEMENT_TRACKER_SESSION"),
        FETUS_MOVEMENT_ARTICLE_SHARE("FETUS_MOVEMENT_ARTICLE_SHARE"),
        FETUS_MOVEMENT_ARTICLE_LIKE("FETUS_MOVEMENT_ARTICLE_LIKE"),

        DIET_PLAN_LIKE("DIET_PLAN_LIKE"),

        FETUS_MOVEMENT_LANDING("FETUS_MOVEMENT_LANDING"),
        BREAST_FEEDING_LANDING("BREAST_FEEDING_LANDING"),
        DUE_DATE_LANDING("DUE_DATE_LANDING"),
        CONTEST_PARTICIPATE("CONTEST_PARTICIPATE"),

        PERIOD_AND_OVULATION("PERIOD_AND_OVULATION"),
        PREGNANCY_INSPECTION_CHART_TEST_DETAIL("PREGNANCY_INSPECTION_CHART_TEST_DETAIL"),
        PREGNANCY_INSPECTION_CHART_TEST("PREGNANCY_INSPECTION_CHART_TEST"),

        MY_BUMPIE("MY_BUMPIE"),
        GROUP_JOIN("GROUP_JOIN"),
        BLOG_ADD_COMMENT("BLOG_ADD_COMMENT"),
        FACE_A_DAY("FACE_A_DAY"),
        BABY_ALLATOR("BABY_ALLATOR"),
        BABY_GROWTH_DEVELOPEMENT("BABY_GROWTH_DEVELOPEMENT"),
        MILESTONE_LANDING("MILESTONE_LANDING"),
        QUIZ("QUIZ"),
        WEEK_BY_WEEK_ARTICLE_LIKE("WEEK_BY_WEEK_ARTICLE_LIKE"),
        VACCINATION_ARTICLE_LIKE("VACCINATION_ARTICLE_LIKE"),
        POLLS("POLLS"),
        CREATE_OR_EDIT_GROUP("CREATE_OR_EDIT_GROUP"),
        CREATE_OR_EDIT_GROUP_POST("CREATE_OR_EDIT_GROUP_POST"),
        /**
         * valueOfLabel("CREATE_POST_ABUSE") returns this constant, and
         * valueOfLabel("GROUP_POST_ABUSE") returns null.
         */
        GROUP_POST_ABUSE("CREATE_POST_ABUSE"),
        VIEW_PDF("VIEW_PDF"),
        VIEW_STEPATHON("VIEW_STEPATHON"),
        EXPECTING_POPUP("EXPECTING_POPUP"),
        EXPECTING_POPUP_ADD_CHILD_DETAIL("EXPECTING_POPUP_ADD_CHILD_DETAIL");

        /**
         * Fixed per constant by the constructor and matched by valueOfLabel.
         */
        public final String label;

        ProfileFlowType(String label) {
            this.label = label;
        }


        /**
         * Linear search over all constants by exact, case-sensitive label. An unknown or null
         * label returns null, so callers get no fallback flow from here.
         */
        public static ProfileFlowType valueOfLabel(String label) {
            for (ProfileFlowType e : values()) {
                if (e.label.equals(label)) {
                    return e;
                }
            }
            return null;
        }
    }
}
