/*
 * Plays one video whose address and title come from the launching intent, in a CustomExoPlayerView
 * that reports playback events back to this activity as its listener. onCreate reads the intent,
 * binds the view and sets the title. It then loads the video if the network is up, or shows a
 * refresh screen that onRefreshClick retries. Playback pauses and resumes with the activity
 * lifecycle, a seek position returned from another screen restarts playback there, and onDestroy
 * releases the player. A login change flags the screen so that each later resume refreshes the
 * session and the title.
 */
package eltalia.parenting.app.normalvideo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackException;

import app.analytics2.EventTracker;
import app.config4.UserProfileManager;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.customexoplayerview.CustomExoPlayerView;

public class ActivityPlayNormalVideo extends BaseCommunityActivity implements CustomExoPlayerView.VideoPlayerListener {
    private final String tag = "ActivityPlayNormalVideo";
    CustomExoPlayerView playerView;
    UserProfileManager userSession;
    private String videoUrl = "";
    private String videoTitle;
    private String fallbackUrl = "";
    private int activityFlow;
    /**
     * Source label sent with both analytics events from this screen; nothing in this class changes
     * it.
     */
    private String analyticsSource = "Fetal Development Video|Landing|Community";
    /**
     * Set by onUserLoginStatusChange and never cleared here, so after the first login change every
     * later resume reloads the session and the title.
     */
    private boolean reloadOnResume = false;
    /**
     * Stays false unless the intent carries the extra, which decides where back navigation goes.
     */
    private boolean fromNotification = false;

    /**
     * Must run before loadVideo, onPause or onResume, since each of them calls into playerView.
     */
    private void bindPlayerView() {
        playerView = findViewById(ViewIds.video_view);
        playerView.setOnPlayerCallbackListener(this);
    }

    @Override
    public void onVideoPlay() {

    }

    @Override
    public void onVideoPause() {

    }

    private void loadVideo(String videoPath) {
        playerView.setup(mActivity, videoPath, false, false, "", 0, 0);
        playerView.setPadding(0, 0, 0, 80);
    }

    private void handleIntent() {
        if (getIntent().hasExtra("from_notification")) {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
        }
        // A missing extra leaves videoUrl and videoTitle null rather than their defaults;
        // activityFlow falls back to -1.
        videoUrl = getIntent().getStringExtra("video_url");
        videoTitle = getIntent().getStringExtra("videoTitle");
        activityFlow = getIntent().getIntExtra("activity_flow", -1);
    }

    @Override
    public void onPlaybackError(PlaybackException error) {

    }

    @Override
    public void onPlaybackBuffering() {

    }

    @Override
    public void onPlaybackIdle() {
    }

    @Override
    public void onPlaybackEnded() {
        // Only finished playback is tracked here; the other listener callbacks do nothing.
        EventTracker.trackQuickReads("Finished Video", videoTitle, analyticsSource);
    }

    public void updateListingTitle() {
        ShowListingTitle(videoTitle, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 691 are handled; other codes reach only the superclass.
        if (requestCode == 691)
        {
            if (playerView != null && data != null) {
                // If the result has no position, this falls back to the current seek time, so
                // playback resumes where it already was.
                long position = data.getLongExtra("video_position", playerView.getCurrentSeekTime());
                playerView.setCurrentSeekTime(position);
                playerView.resumePlayback();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty inherited redirectionUrl takes precedence over the notification case and
        // uses the default back behaviour.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingDiscussion();
        } else
            super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(LayoutIds.activity_normal_video);
        // API level 26 (O) gets an unspecified orientation; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Intent values must be read before the title and the video load below, and the view must
        // be bound before loadVideo uses it.
        handleIntent();
        bindPlayerView();
        hideNestedScroll();
        hideBottomButton();
        updateListingTitle();
        boolean isNetworkConnected = AppUtils.isNetworkConnected(this);
        if (isNetworkConnected) {
            loadVideo(videoUrl);
        } else {
            showRefreshScreen();
        }
        // The start event is sent whether the video loaded or the refresh screen was shown; a
        // tracker exception is printed and creation carries on.
        try {
            EventTracker.trackQuickReads("Play Video", videoTitle, analyticsSource);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // An exception during cleanup is printed, so super.onDestroy still runs.
        try {
            if (this.playerView != null) {
                this.playerView.releasePlayer();
                this.playerView = null;
            }
            Runtime.getRuntime().gc();
            System.gc();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        playerView.pausePlayback();
    }

    @Override
    public void onRefreshClick() {
        boolean isConnected = AppUtils.isNetworkConnected(this);
        if (isConnected) {
            loadVideo(videoUrl);
        } else {
            showRefreshScreen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The session is fetched again only after a login change has set the flag; the player
        // resumes on every resume.
        if (reloadOnResume) {
            userSession = UserProfileManager.getInstance(this);
            updateListingTitle();
        }
        playerView.resumePlayback();
    }


    @Override
    public void onUserLoginStatusChange(boolean isLogIn, boolean isNewUserLogin, int loginType) {
        // The title updates at once, and the flag makes later resumes repeat the update.
        userSession = UserProfileManager.getInstance(this);
        reloadOnResume = true;
        updateListingTitle();
    }
}
