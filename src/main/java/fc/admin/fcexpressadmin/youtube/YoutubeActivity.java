/*
 * Activity that plays one YouTube video named by the "youtube_url" intent extra. onCreate sets the
 * layout and orientation and then calls initPlayer, which starts initializing the player view and
 * reads the URL. The library then calls onInitializationSuccess, which attaches the two listeners
 * and, on a fresh start, extracts a video id and loads it, or closes the activity when there is
 * nothing to play. Initialization failures are handled here the same way as in the base class. The
 * two listener classes only pass event text to an empty log method.
 */
package fc.admin.fcexpressadmin.youtube;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.config4.AppConfig;
import fc.admin.fcexpressadmin.R;

/**
 * スタンドアロンYoutubeプレイヤー
 */
public class YoutubeActivity extends YouTubeFailureRecoveryActivity
 {
    // APIキー
    public static final String apiKey = AppConfig.getInstance().getVideoYoutubeUrl();

    /**
     * Replaced in initPlayer; getStringExtra returns null when the extra is absent, and
     * onInitializationSuccess treats that like an empty URL.
     */
    private String videoUrl = "";

    private YouTubePlayerView playerView;
    private PlayerStateListener stateListener;
    private PlaybackEventListener playbackListener;

    /**
     * Called from onCreate after setContentView, since findViewById needs the inflated layout to
     * find player_view.
     */
    private void initPlayer() {
        playerView = (YouTubePlayerView) findViewById(R.id.player_view);
        playerView.initialize(apiKey, this);
        stateListener = new PlayerStateListener();
        playbackListener = new PlaybackEventListener();


        videoUrl=getIntent().getStringExtra("youtube_url");
    }
     /**
      * The leading greedy .* makes the last marker in the string win, and the id runs until #, &
      * or ? ends it. For example a URL ending in watch?v=abc123&t=10s yields abc123, and
      * youtu.be/xyz?t=5 yields xyz. No marker returns null, while a marker with nothing after it
      * yields an empty string, not null.
      */
     public static String extractVideoId(String ytUrl) {
         String vId = null;
         Pattern pattern = Pattern.compile(
                 ".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*");
         Matcher matcher = pattern.matcher(ytUrl);
         if (matcher.matches()) {
             vId = matcher.group(1);
         }
         return vId;
     }

     /**
      * Same handling as the inherited version: the recovery dialog for recoverable errors, a toast
      * otherwise.
      */
     @Override
     public void onInitializationFailure(YouTubePlayer.Provider provider,
                                         YouTubeInitializationResult errorReason) {
         if (errorReason.isUserRecoverableError()) {
             errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
         } else {
             String errorMessage = String.format(
                     getString(R.string.error_player), errorReason.toString());
             Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
         }
     }

     @Override
     protected YouTubePlayer.Provider getPlayerProvider() {
        // Looks the view up in the layout again instead of reading playerView, so it returns the
        // same view whether or not initPlayer has run, as long as the layout is set.
        return (YouTubePlayerView) findViewById(R.id.player_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_youtube);
        // Only on API 26 is the orientation left unspecified; every other version is locked to
        // portrait.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initPlayer();


    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                        boolean wasRestored) {

        // Listeners are attached on every successful initialization, restored or not.
        player.setPlayerStateChangeListener(stateListener);
        player.setPlaybackEventListener(playbackListener);

        // A null, empty or whitespace-only URL closes the activity without loading anything.
        if (videoUrl == null || videoUrl.trim().length()<=0) {
            finish();
        }else{
            // A restored player keeps its own state, so the video is loaded only on a fresh start.
            // A bare video id, as IntentUtils.startYouTubePlayer passes, is loaded as is. Any other
            // URL from which no video id can be extracted closes the activity.
            if (!wasRestored) {
                String videoId = extractVideoId(videoUrl);
                // For example, a trimmed value like abc_12-3 has no marker but matches [\w-]+ and
                // is used directly, while abc 123 fails the match and leads to finish below.
                if (videoId == null && videoUrl.trim().matches("[\\w-]+")) {
                    videoId = videoUrl.trim();
                }
                if (videoId == null) {
                    finish();
                    return;
                }
                player.loadVideo(videoId);
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            }
        }
    }
    /**
     * Receives playback events from the player; each handler only builds a message for log, whose
     * body is empty, so nothing is recorded.
     */
    private final class PlaybackEventListener implements YouTubePlayer.PlaybackEventListener {

        private void log(String message) {
        }

        @Override
        public void onBuffering(boolean b) {
            log("onBuffering(): " + String.valueOf(b));
            
        }

        @Override
        public void onPaused() {
            log("onPaused()");
        }

        @Override
        public void onPlaying() {
            log("onPlaying()");
        }

        @Override
        public void onSeekTo(int i) {
            log("onSeekTo(): " + String.valueOf(i));
        }

        @Override
        public void onStopped() {
            log("onStopped()");
        }
    }

    /**
     * Receives player state changes from the library; like PlaybackEventListener, each handler
     * only formats a message for the empty log method, so errors passed to onError are not shown
     * to the user.
     */
    private final class PlayerStateListener implements YouTubePlayer.PlayerStateChangeListener {

        private void log(String message) {
        }

        @Override
        public void onAdStarted() {
            log("onAdStarted()");
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            log("onError(): " + errorReason.toString());
        }

        @Override
        public void onLoaded(String s) {
            log("onLoaded(): " + s);
        }

        @Override
        public void onLoading() {
            log("onLoading()");
        }

        @Override
        public void onVideoEnded() {
            log("onVideoEnded()");
        }

        @Override
        public void onVideoStarted() {
            log("onVideoStarted()");
        }
    }
}
