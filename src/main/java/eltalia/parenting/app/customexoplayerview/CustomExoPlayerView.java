/*
 * Turns the callbacks of one ExoPlayer into VideoPlayerListener calls. Each setup call releases
 * any earlier player and builds a new one, then loads the URL from seekTime. seekTime is shared
 * state: releasePlayer saves the live position into it, and the next setup starts there, so
 * playback resumes where it stopped. The control methods act only while a player exists.
 */
package eltalia.parenting.app.customexoplayerview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.resources2.ViewIds;
import eltalia.parenting.app.utils.IntentUtils;

/**
 * An inline video player: one ExoPlayer on a StyledPlayerView, reporting playback to a
 * VideoPlayerListener. With the full-screen button shown, a tap opens FullscreenVideoActivity at
 * the current position; inside that activity the same tap goes back with the position.
 */
public class CustomExoPlayerView extends StyledPlayerView {

    public interface VideoPlayerListener {
        void onPlaybackBuffering();

        void onPlaybackIdle();

        void onPlaybackError(PlaybackException e);

        void onVideoPlay();

        void onVideoPause();

        void onPlaybackEnded();
    }

    private ExoPlayer player;
    private VideoPlayerListener listener;
    private long seekTime;

    public CustomExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayerCallbackListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public void setup(final Context context, final String url, boolean autoPlay, boolean showFullScreen, String videoId, final int width, final int height) {
        releasePlayer();
        player = new ExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The listener field is read at each callback, so it may be set after setup; with
                // none set, events are dropped.
                if (listener == null) return;
                // STATE_READY makes no call here; play and pause reach the listener through
                // onIsPlayingChanged instead.
                if (state == Player.STATE_BUFFERING) listener.onPlaybackBuffering();
                else if (state == Player.STATE_IDLE) listener.onPlaybackIdle();
                else if (state == Player.STATE_ENDED) listener.onPlaybackEnded();
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (listener == null) return;
                if (isPlaying) listener.onVideoPlay();
                else listener.onVideoPause();
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (listener != null) listener.onPlaybackError(error);
            }
        });
        setPlayer(player);
        // There is no handler unless full screen is wanted and the context is an Activity, which
        // the cast and launch need. The isFullScreen flag is ignored: the context alone picks
        // closing or opening.
        setFullscreenButtonClickListener(!showFullScreen || !(context instanceof Activity) ? null : isFullScreen -> {
            if (context instanceof FullscreenVideoActivity) ((Activity) context).onBackPressed();
            else {
                // Pausing first keeps the inline video from playing on behind the full-screen one.
                pausePlayback();
                IntentUtils.startFullscreenVideoForResult((Activity) context, url, getCurrentSeekTime(), width, height);
            }
        });
        // Starts at seekTime, 0 unless set; after a release at 42000 ms, a new setup begins there.
        player.setMediaItem(MediaItem.fromUri(url), seekTime);
        player.setPlayWhenReady(autoPlay);
        player.prepare();
    }

    public void setCurrentSeekTime(long position) {
        // Stored even with no player, so a later setup starts from this position.
        seekTime = position;
        if (player != null) player.seekTo(position);
    }

    public long getCurrentSeekTime() {
        return player != null ? player.getCurrentPosition() : seekTime;
    }

    public void pausePlayback() {
        if (player != null) player.pause();
    }

    public void resumePlayback() {
        if (player != null) player.play();
    }

    /** Hides the mute toggle when the controller layout holds one. */
    public void hideVolumeButton() {
        View volumeButton = findViewById(ViewIds.btnVolumne);
        if (volumeButton != null) volumeButton.setVisibility(GONE);
    }

    public void releasePlayer() {
        if (player == null) return;
        // The position is saved before release so a later setup can resume from it.
        seekTime = player.getCurrentPosition();
        setPlayer(null);
        player.release();
        player = null;
    }
}
