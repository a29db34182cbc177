/*
 * Plays a video from a URL passed as an intent extra in an ExoPlayer view sized to 70% of the
 * screen height. onCreate reads the URL, finds the views and builds the player only when the URL
 * is non-empty. Tapping the video pauses or resumes it and fades a state icon in or out. When
 * playback ends, a replay icon takes over the taps and restarts from the start. The lifecycle
 * callbacks pause, resume and release the player, checking first that one was built.
 */
package eltalia.commonlibrary.app.videooverlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StyleRes;

import app.config4.AppConstants;

public class VideoOverlayActivity extends AppCompatActivity {

    StyledPlayerView playerView;
    private SimpleExoPlayer player;
    /**
     * Empty until loadUrlFromIntent runs, and null if the intent lacks the extra.
     */
    private String videoUrl = "";
    private ImageView pauseIcon, replayIcon;

    /**
     * Casts c to Activity, so callers must pass one. Example: a display 2000 pixels high returns
     * 2000, which onCreate scales to 1400.
     */
    public static int getScreenHeight(Context c) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) c).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private void loadUrlFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(AppConstants.videoOverlayUrlKey);

        if (url != null && url.startsWith("http:"))
            url = url.replaceFirst("http:", "https:");

        videoUrl = url;
    }

    /**
     * Wrapped in runOnUiThread; when called from a click listener it is already on the UI thread,
     * so it runs at once.
     */
    private void closeOnClick(View v) {
        runOnUiThread(() -> {
            finish();
        });
    }

    /**
     * Does nothing when no player was built; otherwise it pauses and fades in the pause image, or
     * hides the icon, resumes and fades it out.
     */
    private void togglePlayback(View v) {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                fadeIn(pauseIcon);
                pauseIcon.setImageResource(DrawableIds.pause_video_overlay);
                pauseIcon.setVisibility(View.VISIBLE);
            } else {
                pauseIcon.setVisibility(View.GONE);
                pauseIcon.setImageResource(DrawableIds.play_video_overlay);
                player.play();
                fadeOut(pauseIcon);
            }
        }
    }

    private void fadeIn(View v) {
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(300);
        // setFillAfter keeps the final alpha after the animation ends, so the view stays fully
        // shown here and fully transparent after fadeOut, even while its visibility is VISIBLE.
        fadeIn.setFillAfter(true);
        v.startAnimation(fadeIn);
    }

    private void fadeOut(View v) {
        Animation fade = new AlphaAnimation(1, 0);
        fade.setDuration(400);
        fade.setFillAfter(true);
        v.startAnimation(fade);
    }

    public void initPlayer(Context mainActivity) {
        // Must run after onCreate has found playerView and both icons, because the listeners below
        // use them.
        player = new SimpleExoPlayer.Builder(mainActivity).build();

        playerView.setPlayer(player);

        // Set the media item to be played.
        player.setMediaItem(MediaItem.fromUri(videoUrl));
        // Prepare the player.
        player.prepare();
        // Start the playback
        player.setPlayWhenReady(true);

        playerView.setOnClickListener(v -> togglePlayback(v));
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    // Playback finished: offer the replay button
                    replayIcon.setVisibility(View.VISIBLE);
                    fadeIn(replayIcon);
                    replayIcon.setClickable(true);
                    // Turning off clicks on the player view stops taps from toggling playback
                    // while the replay icon is shown; the replay click turns them back on.
                    playerView.setClickable(false);
                    pauseIcon.setVisibility(View.GONE);
                } else if (playbackState == Player.STATE_BUFFERING) {
                    // The pause icon is hidden while the player loads data.
                    pauseIcon.setVisibility(View.GONE);
                }
            }
        });
        replayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeOut(replayIcon);
                replayIcon.setVisibility(View.GONE);
                playerView.setClickable(true);
                replayIcon.setClickable(false);
                // Seeking to 0 restarts the same media item from the beginning.
                player.seekTo(0);
                player.setPlayWhenReady(true);
            }
        });


    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleRes.AppTheme_Transparent);
        setContentView(LayoutIds.activity_video_overlay);
        RelativeLayout rlHigh = (RelativeLayout) findViewById(IdRes.rl_hight);
        playerView = findViewById(IdRes.player_view);
        // The container and the player view both get 70% of the screen height in pixels.
        rlHigh.getLayoutParams().height = (int) (getScreenHeight(VideoOverlayActivity.this) * 0.7);
        playerView.getLayoutParams().height = (int) (getScreenHeight(VideoOverlayActivity.this) * 0.7);

        loadUrlFromIntent(getIntent());

        ImageView crossButton = (ImageView) findViewById(IdRes.icon);
        pauseIcon = (ImageView) findViewById(IdRes.tv_pauseVideo);
        replayIcon = (ImageView) findViewById(IdRes.ivReWactchVideo);

        // No player is built for an empty or missing URL, which is why the lifecycle callbacks
        // check player for null.
        if (videoUrl != null && videoUrl.length() > 0) {
            initPlayer(VideoOverlayActivity.this);
        }
        crossButton.setOnClickListener(v -> closeOnClick(v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only updates videoUrl; a player that was already built keeps its current media item.
        loadUrlFromIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
            // Shows the pause image so the paused state is visible when the user returns.
            pauseIcon.setImageResource(DrawableIds.pause_video_overlay);
            pauseIcon.setVisibility(View.VISIBLE);
            fadeIn(pauseIcon);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.play();
            pauseIcon.setImageResource(DrawableIds.play_video_overlay);
            pauseIcon.setVisibility(View.VISIBLE);
            fadeOut(pauseIcon);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stops and releases the player only if it reports that it is playing when the activity
        // starts.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                player.release();
            }
        }
    }
}
