/*
 * Plays one video full screen. The URL comes straight from the launching intent or, when absent,
 * is fetched by id through VideoUrlRequester; either way loadVideoIntoPlayer sets up the player,
 * seeks to the passed position and, for landscape video, sizes the view to the swapped screen
 * size. A non-exported broadcast receiver pauses playback and opens a gamification pop-up. Back
 * navigation returns the current position to the caller, and the lifecycle callbacks pause, resume
 * and finally release the shared playerView.
 */
package eltalia.parenting.app.customexoplayerview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.PlaybackException;

import app.notification.InAppNotificationManager;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import community.request.SimpleNameRequest;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.parenting.app.utils.IntentUtils;

import org.json.JSONObject;

public class FullscreenVideoActivity extends AppCompatActivity implements CustomExoPlayerView.VideoPlayerListener {

    CustomExoPlayerView playerView;

    private FrameLayout containerLayout;
    private VideoUrlRequester videoUrlRequester;

    private long seekPosition = 0;
    private int videoWidth = 0, videoHeight = 0;
    private boolean rotated = true;
    private String videoId,fallbackVideoId;
    private String videoUri;
    private int maxDimension, minDimension;
    private ViewGroup viewgroup;
    private View headerView;
    public InAppNotificationManager communityHelper;

    public String redirectionUrl = "";
    private RedirectionUtils redirectionUtils;
    private GamificationReceiver gamificationReceiver;
    private boolean receiverRegistered = false;
    private GamificationListener gamificationListener;
    private boolean fetalApiCalled = false;

    private boolean fromNotification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before the content view exists, so the window starts full screen
        // with the screen kept awake.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_fullscreen_video);

        containerLayout = findViewById(ViewIds.enclosing_layout);
        playerView = findViewById(ViewIds.player_view);


        playerView.setOnPlayerCallbackListener((CustomExoPlayerView.VideoPlayerListener) this);

        // A broadcast only opens the pop-up when it carries an "extraData" string;
        // "refreshReactPage" defaults to true when missing.
        registerGamificationReceiver(new GamificationListener() {
            @Override
            public void onGamificationIntent(Intent intent) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String extraData = bundle.getString("extraData");
                    boolean refreshFragment = bundle.getBoolean("refreshReactPage", true);
                    if (extraData != null) {
                        showGamificationPopUp(extraData, refreshFragment);
                    }
                }
            }
        });

        // Must run after playerView is found, because it may rotate the view and load the video
        // into it straight away.
        readIntentExtras();

        headerView = findViewById(ViewIds.childHeader);
        viewgroup = findViewById(ViewIds.enclosing_layout);
        communityHelper = new InAppNotificationManager(this, viewgroup, null, headerView);
        communityHelper.showSimple("communityvideo");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        afterPostCreate();
    }

    private void afterPostCreate() {

    }

    /**
     * Missing extras fall back to null, 0 or false. A non-blank video_uri is played directly;
     * otherwise the URL is fetched by id and playback starts only when the request calls back.
     */
    private void readIntentExtras() {
        videoId = getIntent().getStringExtra("video_id");
        fallbackVideoId = getIntent().getStringExtra("video_id");
        videoUri = getIntent().getStringExtra("video_uri");
        videoWidth = getIntent().getIntExtra("video_width", 0);
        videoHeight = getIntent().getIntExtra("video_height", 0);
        seekPosition = getIntent().getLongExtra("video_position", 0);
        fromNotification = getIntent().getBooleanExtra("from_notification", false);

        // A failed lookup closes the activity, so the user never sees an empty player.
        videoUrlRequester = new VideoUrlRequester(new VideoUrlRequester.VideoUrlCallback() {
            @Override
            public void onSuccess(boolean fetching, String videoUrl) {
                loadVideoIntoPlayer(videoUrl);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                finish();
            }
        });

        // Orientation is only decided when both sizes are known. For example 1080x1920 is taller
        // than wide, so there is no rotation and rotated is false, while 1920x1080 turns the view
        // 90 degrees. If either size is 0, no rotation is applied and rotated keeps its initial
        // value true.
        if (videoUri != null && videoUri.trim().length() > 0) {
            if (videoWidth != 0 && videoHeight != 0) {
                if (videoHeight > videoWidth) {
                    playerView.setRotation(0);
                    rotated = false;
                } else {
                    playerView.setRotation(90);
                    rotated = true;
                }
            }
            loadVideoIntoPlayer(videoUri);
        } else {
            videoUrlRequester.requestVideoUrl(fallbackVideoId);
        }
        // Read after the player is started; onBackPressed uses it to choose how to leave.
        redirectionUrl = getIntent().getStringExtra("key_redirection_url");

        redirectionUtils = RedirectionUtils.getInstance(this, "FullscreenVideoActivity", new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onLoadError() {
                // The only listener callback with behaviour: a redirection load error sends the
                // user to the home screen.
                BootHelper.openHome(FullscreenVideoActivity.this, false, "");
            }
        });
    }

    private void loadVideoIntoPlayer(String url) {
        playerView.setup(this, url, false, true, videoId,0,0);
        // Seeking runs right after setup, so playback resumes where the launching screen left off.
        playerView.setCurrentSeekTime(seekPosition);
        playerView.setPadding(0, 0, 0, 40);
        // The view is turned 90 degrees, so its width must be the screen's long side and its
        // height the short side. For example, a real size of 1080x2400 gives width 2400 and height
        // 1080. getRealSize includes the system bar areas, which the immersive flags below hide.
        if (rotated) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            if (point.y > point.x) {
                maxDimension = point.y;
                minDimension = point.x;
            } else {
                maxDimension = point.x;
                minDimension = point.y;
            }
            // The cast relies on playerView sitting directly inside a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
            params.width = maxDimension;
            params.height = minDimension;
            playerView.setLayoutParams(params);

        }
        containerLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onPlaybackBuffering() {

    }

    @Override
    public void onPlaybackIdle() {

    }

    @Override
    public void onPlaybackError(PlaybackException e) {

    }

    @Override
    public void onVideoPlay() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onPlaybackEnded() {
        // Fires at most once while a call is in flight or has succeeded, and only when the
        // activity was started for a result by a class whose name ends in "ActivityFetusVideo".
        // getCallingActivity is null otherwise. The flag is set before the request so that
        // repeated end events do not resend it. Clearing it on error lets the next end retry, and
        // a true value is reported back in onBackPressed.
        if (!fetalApiCalled && getCallingActivity() != null && getCallingActivity().getClassName().endsWith("ActivityFetusVideo")) {
            fetalApiCalled = true;
            SimpleNameRequest simpleNameRequest = new SimpleNameRequest(new SimpleNameRequest.SimpleNameListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    fetalApiCalled = false;
                }
            });
            simpleNameRequest.fetchWithToken();
        }
    }

    private void showGamificationPopUp(String extraData, boolean refreshFragment){
        // Playback is paused before the pop-up activity covers this one.
        if (playerView != null) playerView.pausePlayback();

        IntentUtils.startGamificationPopUp(this,extraData);

    }

    /**
     * The listener is stored before the receiver can fire. Registering it as not exported limits
     * delivery to this app's own broadcasts, using the framework flag on API 33+ and ContextCompat
     * below that.
     */
    public void registerGamificationReceiver(GamificationListener listener) {
        gamificationListener = listener;
        receiverRegistered = true;
        gamificationReceiver = new GamificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(StringIds.action_show_gamification_pop_up));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(gamificationReceiver,filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, gamificationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private class GamificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (gamificationListener != null) {
                gamificationListener.onGamificationIntent(intent);
            }
        }
    }

    public interface GamificationListener {
        void onGamificationIntent(Intent intent);
    }


    /**
     * There are three exits. If a redirection URL is set, it is a plain back. If opened from a
     * notification, the community video list is opened instead. Otherwise the current position,
     * plus the fetal flag when set, is returned under result code 691, which the caller must check
     * for. The player is released after any branch.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            IntentUtils.startCommunityVideos(this,true,"","");
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("video_position", playerView.getCurrentSeekTime());
            if (fetalApiCalled) {
                intent.putExtra("is_fetal_development_view_api_called", true);
            }
            setResult(691, intent);

            super.onBackPressed();
        }

        playerView.releasePlayer();
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs inside try so that super.onDestroy still runs if a step throws. The
        // receiver is unregistered before the player is released and playerView is nulled.
        try {
            if (receiverRegistered) {
                unregisterShowGamifiactionBroadCastListener();
            }
            if (playerView != null) {
                playerView.releasePlayer();
                playerView = null;
            }
            InAppNotificationManager.reset();

            Runtime.getRuntime().gc();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused in both onPause and onStop, so it stays stopped whichever one the
        // system delivers.
        playerView.pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        playerView.resumePlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playerView.pausePlayback();
    }

    public void unregisterShowGamifiactionBroadCastListener() {
        // The guard stops a second call from calling unregisterReceiver on a receiver that is no
        // longer registered, which would throw IllegalArgumentException.
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(gamificationReceiver);
        }
    }
}
