/*
 * Plays one fetal-development video in an activity that is locked to portrait on most devices.
 * onCreate reads the intent extras, wires the share button, logs analytics and sets the title. It
 * then either fetches the video URL or shows the refresh screen when there is no network.
 * fetchVideo gets the URL from FetalVideoRequestHelper, and its playVideo callback stores the URL
 * and builds the player in initPlayer; the lifecycle methods then pause, resume and release that
 * playerView. Login and profile callbacks rebuild the title through updateListingTitle. When
 * playback ends, a request is sent once, guarded by fetalApiCalled.
 */
package eltalia.parenting.app.fetus_video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.exoplayer2.PlaybackException;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.CommunityUrls;
import app.config4.UserProfileManager;
import app.branoto.FetalVideoRequestHelper;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import community.request.SimpleNameRequest;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.Gamification.StripFragment;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.customexoplayerview.CustomExoPlayerView;
import eltalia.parenting.app.customexoplayerview.VideoPlayerView;
import eltalia.parenting.app.utils.IntentUtils;
import listeners.DataListener;
import model.ShareModel;

import org.json.JSONObject;

public class ActivityFetusVideo extends BaseCommunityActivity implements DataListener, CustomExoPlayerView.VideoPlayerListener {

    private final String tag = "ActivityFetusVideo";
    VideoPlayerView videoPlayerView;
    CustomExoPlayerView playerView;
    private String videoId = "";
    /**
     * Used both as the raw analytics message in onCreate and as the page name handed to loadVideo
     * when the player is built.
     */
    private String analyticsPageTitle = "Fetal Development Video|Landing|Community";
    /**
     * Set true by the login and data callbacks and not cleared in this class, so from then on
     * every onResume rebuilds the title.
     */
    private boolean needsReload = false;
    private String listingTitle = "";
    private boolean fromNotification = false;
    /**
     * Guards the request in onPlaybackEnded. It becomes true when that request is sent, false
     * again only on its error, and it can also be set from the result of request 691.
     */
    private boolean fetalApiCalled = false;
    /**
     * Empty until the playVideo callback stores the fetched URL; the play and pause analytics
     * events report whatever value it holds at that moment.
     */
    private String videoUrl = "";
    private String topMenuName = "";

    UserProfileManager userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_fetus_video);

        // Only API level 26 leaves orientation unspecified; every other level is held in portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // Reads fromNotification before any fetch starts, so the value is already set when
        // initPlayer passes it to loadVideo and when onBackPressed checks it.
        handleIntent();
        videoPlayerView = (VideoPlayerView) findViewById(ViewIds.vpview);
        findViewById(ViewIds.shareAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareUrl = CommunityUrls.getInstance().getFetusVideoShareUrl();
                ShareModel shareModel = new ShareModel(35, shareUrl, "");
                // The share text comes from a string resource and is set apart from the URL given
                // to the ShareModel constructor.
                shareModel.setExtraText(mActivity.getString(StringIds.comm_fetus_development_vide_share_text));
                IntentUtils.openShare(mActivity, shareModel);
            }
        });


        registerChildDataUpdatedBroadCastListener(this);
        hideNestedScroll();
        hideBottomButton();
        // Analytics failures are caught and printed, so they cannot stop the rest of the screen
        // setup.
        try {
            AnalyticsEvents2.logFetusVideoTab(mActivity);
            EventTracker.trackRawMessage(analyticsPageTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateListingTitle();
        // Without a network no request is made; onRefreshClick repeats this same check later.
        if (AppUtils.isNetworkConnected(this)) {
            fetchVideo();
        } else {
            showRefreshScreen();
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        StripFragment stripFragment = StripFragment.newInstance("Fetal Development video", "15");
        fragmentTransaction.add(ViewIds.gamificationStrip, stripFragment);
        fragmentTransaction.commit();

        // Runs after the fetch has started but does not wait for it, because the fetch calls back
        // asynchronously.
        checkInAppNotificationToShow.showSimple("communityfetalvideolanding");

    }


    /**
     * Both callbacks dismiss the progress indicator. On error the refresh screen is shown, and the
     * player is built only from the playVideo path.
     */
    private void fetchVideo() {
        showProgressIndicator();
        FetalVideoRequestHelper helper = new FetalVideoRequestHelper(new FetalVideoRequestHelper.FetalVideoCallback() {
            @Override
            public void showError(String message, int statusCode) {
                dismissProgressIndicator();
                showRefreshScreen();
            }

            @Override
            public void playVideo(String videoUrl) {
                dismissProgressIndicator();
                ActivityFetusVideo.this.videoUrl = videoUrl;
                initPlayer(videoUrl);
            }
        });

        helper.ensureTokenThenFetch();
    }

    /**
     * loadVideo returns the player view, and this activity registers itself as its listener so
     * that the play, pause and end events arrive in the callbacks below.
     */
    private void initPlayer(String videoUrl) {
        videoPlayerView.setVideouniqueid("");

        playerView = videoPlayerView.loadVideo(
                mActivity,
                videoUrl,
                "",
                false,
                false,
                analyticsPageTitle,
                fromNotification
        );

        playerView.setOnPlayerCallbackListener(this);

        if (null != playerView) {
            // Adds 80 pixels of bottom padding inside the player view.
            playerView.setPadding(0, 0, 0, 80);
            playerView.hideVolumeButton();
        }

        if (null == listingTitle)
            listingTitle = getString(StringIds.comm_fetus_video);
    }


    /**
     * Picks one of three titles. An incomplete profile, a missing UserProfileManager, or a full
     * name that trims to empty all give the plain video title. Only a complete profile with a name
     * appends for_string_caps and the name. For example, a full name of "   " trims to length 0,
     * so the plain title is shown.
     */
    public void updateListingTitle() {
        userSession = UserProfileManager.getInstance(this);
        if (null != userSession) {
            if (!userSession.isProfileComplete()) {
                listingTitle = getString(StringIds.comm_fetus_video);
                ShowListingTitle(listingTitle, null);
            } else if (userSession != null && userSession.getFullName() != null && userSession.getFullName().trim().length() > 0) {
                listingTitle = getString(StringIds.comm_fetus_video) + getString(StringIds.for_string_caps) + userSession.getFullName();
                ShowListingTitle(listingTitle, null);
            } else {
                listingTitle = getString(StringIds.comm_fetus_video);
                ShowListingTitle(listingTitle, null);
            }
        } else {
            listingTitle = getString(StringIds.comm_fetus_video);
            ShowListingTitle(listingTitle, null);
        }
    }

    /**
     * Each key is checked with hasExtra first, so the field defaults (false and "") stay in place
     * when the extra is absent.
     */
    private void handleIntent() {
        if (getIntent().hasExtra("from_notification")) {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
        }
        if (getIntent().hasExtra("key_personalization_top_menu_name")) {
            topMenuName = getIntent().getExtras().getString("key_personalization_top_menu_name", "");
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released and the reference is dropped before super.onDestroy. Any
        // exception is caught, so super.onDestroy always runs.
        try {
            if (playerView != null) {
                playerView.releasePlayer();
                playerView = null;
            }
            Runtime.getRuntime().gc();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // playerView stays null until a fetch succeeds, so pausing here and resuming in onResume
        // do nothing before then.
        if (null != playerView) {
            playerView.pausePlayback();
        }
    }


    /**
     * Retries through the same network check and fetch path that onCreate uses.
     */
    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(this)) {
            fetchVideo();
        } else {
            showRefreshScreen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the title only after a login or data callback has set needsReload.
        if (needsReload) {
            userSession = UserProfileManager.getInstance(this);
            updateListingTitle();
        }

        if (null != playerView) playerView.resumePlayback();
    }


    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean forceLogin, int reason) {
        userSession = UserProfileManager.getInstance(this);
        needsReload = true;
        updateListingTitle();
    }

    @Override
    public void onDataLoaded() {
        userSession = UserProfileManager.getInstance(this);
        needsReload = true;
        updateListingTitle();
    }

    @Override
    public void onDataCleared() {

    }

    @Override
    public void onBackPressed() {
        // The back event is sent in every case, before deciding where back leads.
        sendButtonBackPressEvents(topMenuName);
        // redirectionUrl is inherited from the base activity. When it is non-empty, back behaves
        // normally even for an activity opened from a notification.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            // When the activity was opened from a notification and there is no redirection, back
            // goes to the landing home page instead of the previous screen.
            if (fromNotification) {
                finishActivityAndGoToLandingHomePage();
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request 691 and only when the player exists and there is result data. If
        // video_position is missing, the player's current position is kept, so the seek does not
        // move.
        if (requestCode == 691 && null != playerView && data != null) {
            fetalApiCalled = data.getBooleanExtra("is_fetal_development_view_api_called", false);
            playerView.setCurrentSeekTime(data.getLongExtra("video_position", playerView.getCurrentSeekTime()));
            playerView.resumePlayback();
        }
    }


    @Override
    public void onPlaybackBuffering() {

    }

    @Override
    public void onPlaybackIdle() {

    }

    @Override
    public void onPlaybackError(PlaybackException error) {

    }

    @Override
    public void onPlaybackEnded() {
       // The flag is set before the request goes out, so repeated end events send only one
       // request. It stays true on success and returns to false on error, so a later end event can
       // try again.
       if(!fetalApiCalled) {
           fetalApiCalled = true;
           SimpleNameRequest simpleNameRequest = new SimpleNameRequest(new SimpleNameRequest.SimpleNameListener() {
               @Override
               public void onSuccess(JSONObject result) {

               }

               @Override
               public void onError(int code, String message) {
                   fetalApiCalled = false;
               }
           });

           simpleNameRequest.fetchWithToken();
       }
    }

    /**
     * Two analytics events fire per play event, both tagged with the stored videoUrl.
     */
    @Override
    public void onVideoPlay() {
        try {
            AnalyticsEvents2.logFetusVideoViewed(this, videoUrl);
            AnalyticsEvents2.logVideoPlayed(this, videoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoPause() {
        try {
            AnalyticsEvents2.logVideoPaused(this, videoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }
}
