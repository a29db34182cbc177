/*
 * Plays one video with the platform MediaPlayer into a SurfaceView child and turns the player's
 * prepared, completion, buffering and error events into PlaybackCallback calls. initialize
 * releases any earlier player, builds a new one, sets its source and prepares it asynchronously.
 * The display is attached either at once, if the surface already exists, or later in
 * surfaceCreated, so the surface and initialize may come in either order. The scaling mode is
 * applied only when preparation finishes, so setVideoScalingMode must be called before then. Setup
 * failures and player errors alike are wrapped as PlaybackException and posted to the main thread.
 */
package fc.admin.fcexpressadmin.customExoPlayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.PlaybackException;

/**
 * The splash video view: plays a downloaded file, or the bundled raw video when no path is given,
 * and reports buffering, play, end and errors to its callback on the main thread.
 */
public class ShoppingExoPlayerView extends FrameLayout implements SurfaceHolder.Callback {

    public interface PlaybackCallback {
        void onBuffering();

        void onVideoPlay();

        void onIdle();

        void onEnded();

        void onError(PlaybackException error);
    }

    private final SurfaceView surface;
    /**
     * Used by fail so onError runs on the main thread, whatever thread the failure happened on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlaybackCallback callback;
    /**
     * Applied to each player once it is prepared; it starts as scale-to-fit.
     */
    private int scalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private int resizeMode;

    public ShoppingExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPlayerCallbackListener(PlaybackCallback callback) {
        this.callback = callback;
    }

    /** Starts a new player for the file at path, or for the raw resource when path is empty. */
    public void initialize(Context context, String path, boolean autoPlay, int rawResId) {
        // Releasing first means repeated calls never leave an earlier player alive alongside the
        // new one.
        releasePlayer();
        player = new MediaPlayer();
        // With autoPlay the video starts and onVideoPlay follows; otherwise the player stays
        // prepared but not started, and onIdle is reported.
        player.setOnPreparedListener(mp -> {
            mp.setVideoScalingMode(scalingMode);
            if (autoPlay) {
                mp.start();
                if (callback != null) callback.onVideoPlay();
            } else if (callback != null) {
                callback.onIdle();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (callback != null) callback.onEnded();
        });
        player.setOnInfoListener((mp, what, extra) -> {
            // Only the start of buffering is reported; returning false leaves the info unhandled.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && callback != null) callback.onBuffering();
            return false;
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener and onEnded.
        player.setOnErrorListener((mp, what, extra) -> {
            fail(new IllegalStateException("media error " + what + "/" + extra));
            return true;
        });
        try {
            // A null or empty path selects the bundled raw resource through an android.resource
            // URI built from the package name and rawResId; any other path is read as a local
            // file.
            Uri uri = path == null || path.isEmpty()
                    ? Uri.parse("android.resource://" + context.getPackageName() + "/" + rawResId)
                    : Uri.fromFile(new java.io.File(path));
            player.setDataSource(context, uri);
            // If the surface does not exist yet, surfaceCreated attaches it later.
            if (surface.getHolder().getSurface().isValid()) player.setDisplay(surface.getHolder());
            player.prepareAsync();
        } catch (Exception e) {
            fail(e);
        }
    }

    private void fail(Exception cause) {
        // Posting delivers onError later on the main thread, so a failure during initialize
        // reaches the callback only after initialize returns.
        main.post(() -> {
            if (callback != null) {
                // A null exception message becomes the text "null".
                callback.onError(new PlaybackException(String.valueOf(cause.getMessage()), cause, PlaybackException.ERROR_CODE_UNSPECIFIED));
            }
        });
    }

    public void setPlayerResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setVideoScalingMode(int scalingMode) {
        this.scalingMode = scalingMode;
    }

    public void pausePlayback() {
        // A player that is not playing (paused, or not yet prepared) is left as it is.
        if (player != null && player.isPlaying()) player.pause();
    }

    public void stopPlayer() {
        // Stops only a playing player; otherwise this does nothing.
        if (player != null && player.isPlaying()) player.stop();
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            // Clearing the field turns the other controls into no-ops until the next initialize.
            player = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the display so the player stops drawing to a surface that is being destroyed.
        if (player != null) player.setDisplay(null);
    }
}
