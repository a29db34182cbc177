/*
 * Plays inline video inside list rows by moving one shared StyledPlayerView and one ExoPlayer into
 * the container of a chosen visible item, hiding that item's placeholder while the video shows.
 * playVideo sends YouTube links to a separate screen through IntentUtils; any other URL requests
 * audio focus and goes to startPlayback. startPlayback releases the previous attachment, builds
 * the player on first use through initPlayer, picks one of the first two visible items, attaches
 * the view and prepares the media item. The player listener and a child-detach listener then drive
 * the loading, refresh and volume UI, keep-screen-on and the optional PlayerCallback, while
 * timebar scrubbing goes to the optional ScrubListener. onDetachedFromWindow releases the player,
 * so the next startPlayback rebuilds it, and an adapter observer toggles an optional empty view.
 */
package eltalia.parenting.app.customexoplayerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import app.resources.StringIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import fc.admin.fcexpressadmin.youtube.YoutubeActivity;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.parenting.app.utils.IntentUtils;

public class ExoPlayerRecyclerView extends RecyclerView implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Context from the constructor, used for system services and drawables; startPlayback passes
     * it to initPlayer, which casts it to Activity, so the list must be created with an Activity
     * context.
     */
    private Context appContext;
    private StyledPlayerView playerView;
    private DefaultTrackSelector trackSelector;
    private ExoPlayer player;
    private View placeholderView;
    private RecyclerView.ViewHolder viewHolder;
    private MediaItem mediaItem;
    /**
     * URL of the item now playing, handed to the fullscreen screen together with the current
     * position.
     */
    private String mediaUrl = "";
    /**
     * Set only when a transient focus loss pauses a playing video; the next focus gain resumes
     * once and clears it.
     */
    private boolean resumeOnFocus = false;

    private AudioAttributes audioAttributes = null;
    private AudioFocusRequest focusRequest = null;
    private AudioManager audioManager = null;

    /**
     * Display size, read once in initPlayer and used by getViewOffset to turn a row's window Y
     * into an offset.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * 0 means muted; otherwise it holds the music stream volume read at unmute, which is passed
     * unchanged to player.setVolume and carried over to the next item in startPlayback.
     */
    private int savedVolume = 0;
    /**
     * Adapter position of the row that holds the player, or -1 when none; startPlayback returns
     * early when the chosen row equals it.
     */
    private int playbackPosition = -1;
    private View currentItemView;
    /**
     * True from container.addView in startPlayback until removePlayerView actually removes the
     * view; the detach listener releases only while it is set.
     */
    private boolean attached = false;
    private Activity activity;
    private ViewGroup container;
    private boolean autoPlay = true;
    /**
     * When set, the next permanent focus loss past 1500 ms does not pause playback; that loss
     * clears the flag.
     */
    private boolean fromFullScreen = false;
    private boolean focusPaused = false;

    private ImageView fullscreenButton;
    private ImageView volumeButton;
    private TextView positionView;
    private TextView durationView;
    private IconFontFace refreshButton;
    private ProgressBar loadingView;
    private RelativeLayout refreshLayout;
    private RelativeLayout playLayout;
    private DefaultTimeBar timeBar;
    private View bottomView;
    private View emptyView;
    private boolean videoPlayedFullScreen;
    /**
     * Never reassigned, so setCurrentSeekTime always seeks within the first media item.
     */
    private int windowIndex = 0;
    private long seekPosition = 0;
    /**
     * Auto-hide delay put back by restoreControllerUi after showController turned auto-hide off.
     */
    private int controllerTimeoutMs = 3000;

    /**
     * Player events are forwarded from the listener in initPlayer; onPlaying and onPaused receive
     * playbackPosition, the adapter position of the row, not a time, and onMuteChanged comes from
     * the volume button.
     */
    public interface PlayerCallback {
        void onIdle();

        void onPlaying(int playPos);

        void onPaused(int pausePos);

        void onError(PlaybackException error);

        void onBuffering();

        void onMuteChanged(boolean mute);

        void onEnded();
    }

    /**
     * Mirrors TimeBar.OnScrubListener; each scrub event on the controller's progress bar is passed
     * through unchanged.
     */
    public interface ScrubListener {
        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }

    private PlayerCallback playerCallback;
    private ScrubListener scrubListener;

    /**
     * The constructors only keep the context; no player exists until the first startPlayback.
     */
    public ExoPlayerRecyclerView(@NonNull Context context) {
        super(context);
        appContext = context;
    }

    public ExoPlayerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        appContext = context;
    }

    public ExoPlayerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context;
    }

    /**
     * Detaches the shared player view from whichever parent holds it, so it can be added to
     * another row; a view with no parent is left alone and the attached flag is cleared only when
     * a removal happens.
     */
    private void removePlayerView(@NonNull StyledPlayerView playerView) {
        ViewGroup parent = (ViewGroup) playerView.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(playerView);
        if (index >= 0) {
            parent.removeViewAt(index);
            attached = false;
        }
    }

    /**
     * Wires the controller buttons: fullscreen, volume toggle and retry after an error.
     */
    private void setupClickListeners() {
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pausePlayback();
                // Width and height stay 0 when no placeholder has been set yet, and the fullscreen
                // screen receives those zeros.
                int width = 0;
                int height = 0;
                try {
                    if (placeholderView != null) {
                        width = placeholderView.getWidth();
                        height = placeholderView.getHeight();
                    }
                } catch (Exception exe) {
                    exe.printStackTrace();
                }

                // The position comes from getCurrentSeekTime, in milliseconds, so the fullscreen
                // screen can continue where the inline player paused.
                IntentUtils.startFullscreenVideoForResult(activity, mediaUrl, getCurrentSeekTime(), width, height);
            }
        });

        volumeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mute test reads the player's own volume, not savedVolume; at 0 the music
                // stream volume (for example 7) is read, stored in savedVolume and applied,
                // otherwise both drop to 0.
                if (player.getVolume() == 0) {
                    volumeButton.setImageDrawable(ContextCompat.getDrawable(appContext, DrawableIds.ic_volume_up_24dp));
                    audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
                    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    player.setVolume(savedVolume);
                    if (null != playerCallback)
                        playerCallback.onMuteChanged(false);
                } else {
                    volumeButton.setImageDrawable(ContextCompat.getDrawable(appContext, DrawableIds.ic_volume_off_24dp));
                    player.setVolume(0f);
                    savedVolume = 0;
                    if (null != playerCallback)
                        playerCallback.onMuteChanged(true);
                }
            }
        });

        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry re-prepares the media item already set on the player; without a network
                // only a toast is shown and the refresh layout stays visible.
                if (AppUtils.isNetworkConnected(activity)) {
                    autoPlay = false;
                    refreshLayout.setVisibility(GONE);
                    player.prepare();
                    player.setPlayWhenReady(true);
                } else {
                    Toast.makeText(activity, StringIds.please_check_internet_connection, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Error state: hides the loading spinner and the play layout and shows the refresh button.
     */
    private void showRefreshLayout() {
        if (loadingView.getVisibility() == VISIBLE)
            loadingView.setVisibility(GONE);
        refreshLayout.setVisibility(VISIBLE);
        playLayout.setVisibility(GONE);
    }

    /**
     * refreshLayout is null-checked because this runs from a player state change.
     */
    private void showPlayLayout() {
        if (refreshLayout != null && refreshLayout.getVisibility() == VISIBLE)
            refreshLayout.setVisibility(GONE);
        playLayout.setVisibility(VISIBLE);
    }

    /**
     * Looks up the controls inside the inflated custom_exo_player_view layout; each id used here
     * must exist in it, since the results are used without null checks.
     */
    private void initPlayerViews(@NonNull StyledPlayerView playerView) {
        fullscreenButton = playerView.findViewById(ViewIds.exo_fullscreen_icon);
        volumeButton = playerView.findViewById(ViewIds.btnVolumne);
        loadingView = playerView.findViewById(ViewIds.loading);
        positionView = playerView.findViewById(ViewIds.exo_position);
        durationView = playerView.findViewById(ViewIds.exo_duration);
        refreshLayout = playerView.findViewById(ViewIds.rlRefresh);
        refreshButton = playerView.findViewById(ViewIds.btnRefresh);
        refreshLayout.setVisibility(GONE);
        playLayout = playerView.findViewById(ViewIds.rlPlay);
        // The icon starts in the muted state to match player.setVolume(0f) in initPlayer.
        volumeButton.setImageDrawable(ContextCompat.getDrawable(appContext, DrawableIds.ic_volume_off_24dp));
        timeBar = playerView.findViewById(ViewIds.exo_progress);
        timeBar.setVisibility(VISIBLE);
        bottomView = playerView.findViewById(ViewIds.viewBottom);
        bottomView.setVisibility(VISIBLE);
        // Scrubbing on the progress bar is forwarded only when a ScrubListener has been set.
        timeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                if (null != scrubListener)
                    scrubListener.onScrubStart(timeBar, position);
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                if (null != scrubListener)
                    scrubListener.onScrubMove(timeBar, position);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                if (null != scrubListener)
                    scrubListener.onScrubStop(timeBar, position, canceled);
            }
        });
    }

    public void setOnPlayerCallbackListener(PlayerCallback callback) {
        playerCallback = callback;
    }

    public void setOnPlayerScrollCallbackListener(ScrubListener callback) {
        scrubListener = callback;
    }

    /**
     * Applies at once if an adapter is already set; otherwise setAdapter applies it.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * Lets the next permanent focus loss be ignored, as read in onAudioFocusChange.
     */
    public void setIsFromFullScreenVideoView(boolean isFromFullScreenVideoView) {
        fromFullScreen = isFromFullScreenVideoView;
    }

    /**
     * Needs playerView, which exists only after initPlayer has run on the first startPlayback.
     */
    public void setExoPlayerBackgroundColor(int color) {
        playerView.setShutterBackgroundColor(color);
    }

    /**
     * Builds the shared view and player: inflates the layout, finds the controls, wires the
     * buttons, then creates the player with a custom load control and starts it muted.
     */
    private void initPlayer(Context context) {
        activity = (Activity) context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Screen size in pixels, taken once per player creation.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // Inflated with no parent; startPlayback later adds it to a row container.
        playerView = (StyledPlayerView) LayoutInflater.from(context).inflate(LayoutIds.custom_exo_player_view, null);
        initPlayerViews(playerView);
        setupClickListeners();

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(activity).build();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(getContext(), videoTrackSelectionFactory);
        // An allocator that trims its memory on reset, using the library's default segment size.
        DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        builder.setAllocator(allocator);
        // Buffer between 1.5 s and 10 s; playback starts after 1 s is buffered, or 1.5 s after a
        // rebuffer.
        builder.setBufferDurationsMs(
                1500,
                10000,
                1000,
                1500);
        builder.setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES);
        // Time thresholds take priority over the byte target when deciding whether to keep
        // loading.
        builder.setPrioritizeTimeOverSizeThresholds(true);
        DefaultLoadControl loadControl = builder.build();
        // Extension renderers are turned off, so only the built-in renderers are used.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext())
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
        player = new ExoPlayer.Builder(activity, renderersFactory)
                .setTrackSelector(trackSelector)
                .setBandwidthMeter(bandwidthMeter)
                .setLoadControl(loadControl)
                .build();
        playerView.setPlayer(player);
        // Every new player starts muted, and savedVolume is reset to match.
        player.setVolume(0f);
        savedVolume = 0;

        // When the row holding the player is detached while scrolling, the view is pulled out and
        // the player stopped, so a recycled row never keeps the video; other rows are ignored.
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                if (attached && currentItemView != null && currentItemView.equals(view)) {
                    releasePlayerView(viewHolder);
                }
            }

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }
        });

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                new StringBuilder().append("onPlayerError: ").append(error);
                // On any error the refresh button replaces the play layout so the user can retry.
                showRefreshLayout();
                if (null != playerCallback)
                    playerCallback.onError(error);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                new StringBuilder().append("onPlayerStateChanged: ").append(playbackState);

                switch (playbackState) {
                    case Player.STATE_IDLE:
                        break;
                    // While buffering, the controller stays visible with the spinner and no
                    // auto-hide until READY calls restoreControllerUi.
                    case Player.STATE_BUFFERING:
                        showController();
                        showPlayLayout();
                        break;
                    case Player.STATE_READY:
                        // On API 26 and later focus is requested again each time the player
                        // becomes ready, using the request built in playVideo.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            audioManager.requestAudioFocus(focusRequest);
                        }
                        restoreControllerUi();
                        playerView.setVisibility(VISIBLE);
                        // placeholderView is set in startPlayback before prepare, so it is present
                        // when READY arrives.
                        placeholderView.setVisibility(GONE);
                        if (savedVolume == 0)
                            volumeButton.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_volume_off_24dp));
                        else
                            volumeButton.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_volume_up_24dp));
                        break;
                    // At the end the view leaves the row and playbackPosition goes back to -1, so
                    // a later startPlayback can pick the same row again; the player is stopped,
                    // not released.
                    case Player.STATE_ENDED:
                        removePlayerView(playerView);
                        playbackPosition = -1;
                        if (playerView != null) {
                            playerView.setVisibility(GONE);
                        }
                        if (placeholderView != null) {
                            placeholderView.setVisibility(VISIBLE);
                        }
                        if (player != null)
                            player.stop();
                        break;
                    default:
                        break;
                }

                // The screen stays on only while playWhenReady is true and the state is buffering
                // or ready.
                if ((playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) || !playWhenReady)
                    setKeepScreenOn(false);
                else
                    setKeepScreenOn(true);

                // Checks run in order: ready and playing gives onPlaying, buffering gives
                // onBuffering whatever playWhenReady is, then idle and ended; the last branch is
                // reached only for READY with playWhenReady false, reported as onPaused.
                if (null != playerCallback) {
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        autoPlay = true;
                        //play event
                        new StringBuilder().append("play pos").append(playbackPosition);
                        playerCallback.onPlaying(playbackPosition);
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        playerCallback.onBuffering();
                    } else if (playbackState == Player.STATE_IDLE) {
                        playerCallback.onIdle();
                    } else if (playbackState == Player.STATE_ENDED) {
                        //ended event
                        autoPlay = true;
                        playerCallback.onEnded();
                    } else {
                        new StringBuilder().append("pause pos").append(playbackPosition);
                        // pause event
                        playerCallback.onPaused(playbackPosition);
                    }
                }
            }

            public void onSeekProcessed() {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }
        });
    }

    /**
     * Clears the focus-pause flag and fetches the audio manager before a new item starts.
     */
    private void resetAudioState() {
        focusPaused = false;
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        autoPlay = true;
    }

    /**
     * Counts as playing only when ready and set to play; buffering or paused counts as not
     * playing.
     */
    private boolean isPlaying() {
        return player != null
                && player.getPlaybackState() == Player.STATE_READY
                && player.getPlayWhenReady();
    }

    /**
     * Pauses for a transient loss and remembers that focus gain should resume; an already paused
     * video stays paused after the gain.
     */
    private void pauseForFocusLoss() {
        if (isPlaying()) {
            resumeOnFocus = true;
            pausePlayback();
        }
    }

    /**
     * Gives up focus through the listener-based call, with this view as the listener.
     */
    private void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Acts only when both an empty view and an adapter exist; a count of 0 shows the empty view
     * and hides the list, any other count does the reverse.
     */
    private void updateEmptyView() {
        if (emptyView != null && getAdapter() != null) {
            boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
            setVisibility(emptyViewVisible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The empty view updates on full data set changes and on item range inserts and removals.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    /**
     * The result depends only on holder.itemView's top in the window: at or below the top it is
     * screenHeight minus Y (1920 - 400 = 1520); above the top screenWidth is added to the negative
     * Y (-200 + 1080 = 880).
     */
    private int getViewOffset(int position, @NonNull LinearLayoutManager layoutManager, @NonNull RecyclerView.ViewHolder holder) {
        layoutManager.findFirstVisibleItemPosition();
        // A holder without an item view scores 0.
        if (holder.itemView == null) {
            return 0;
        }
        int[] coords = new int[2];
        holder.itemView.getLocationInWindow(coords);
        int offset = coords[1];
        if (offset < 0) {
            offset += screenWidth;
        } else {
            offset = screenHeight - offset;
        }

        return offset;
    }

    /**
     * Shows the spinner and pins the controller: a -1 timeout and hide-on-touch off keep it on
     * screen until restoreControllerUi.
     */
    public void showController() {
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
        playerView.setControllerShowTimeoutMs(-1);
        playerView.setControllerHideOnTouch(false);
        playerView.showController();
    }

    /**
     * Takes the view out of its row, resets playbackPosition to -1, brings back the placeholder
     * and stops the player without releasing it, so startPlayback can reuse it for another row.
     */
    public void releasePlayerView(RecyclerView.ViewHolder viewHolder) {
        if (playerView != null) {
            removePlayerView(playerView);
            playbackPosition = -1;
            playerView.setVisibility(GONE);
        }
        if (placeholderView != null)
            placeholderView.setVisibility(VISIBLE);
        if (player != null)
            player.stop();
    }

    /**
     * Playback position in milliseconds, or 0 when there is no player.
     */
    public long getCurrentSeekTime() {
        long seekTo = 0;
        if (null != player)
            seekTo = player.getCurrentPosition();
        return seekTo;
    }

    /**
     * Does nothing while no player exists.
     */
    public void setCurrentSeekTime(long position) {
        if (null != player)
            player.seekTo(windowIndex, position);
    }

    public void setVideoScalingMode(int videoScalingMode) {
        if (player != null) {
            player.setVideoScalingMode(videoScalingMode);
        }
    }

    /**
     * The guard checks player but the call goes to playerView; initPlayer creates both together.
     */
    public void setPlayerResizeMode(int playerResizeMode) {
        if (player != null) {
            playerView.setResizeMode(playerResizeMode);
        }
    }

    public void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void resumePlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Focus gain resumes a video paused by a transient loss, or else restores savedVolume while
     * playing; permanent loss is ignored in the first 1500 ms of position, and past that pauses
     * and abandons focus unless fromFullScreen is set; transient losses, including those that
     * allow ducking, pause.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (resumeOnFocus && !this.isPlaying()) {
                    this.resumePlayback();
                } else if (this.isPlaying()) {
                    // savedVolume may be 0, so a muted video stays muted after regaining focus.
                    player.setVolume(savedVolume);
                }
                resumeOnFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (getCurrentSeekTime() > 1500) {
                    if (!fromFullScreen) {
                        abandonAudioFocus();
                        resumeOnFocus = false;
                        pausePlayback();
                    }
                    // The fullscreen flag is used up by one permanent loss past 1500 ms, whether
                    // or not it stopped the pause.
                    fromFullScreen = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                this.pauseForFocusLoss();
                break;
            default:
                break;
        }
    }

    /**
     * The player is released and the references are dropped. The next startPlayback sees a null
     * player and builds a new one through initPlayer.
     */
    @Override
    protected void onDetachedFromWindow() {
        try {
            if (player != null) {
                player.release();
                player = null;
            }
            if (activity != null) {
                activity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Undoes showController: hides the spinner and lets the controller auto-hide after
     * controllerTimeoutMs and hide on touch.
     */
    public void restoreControllerUi() {
        if (loadingView != null)
            loadingView.setVisibility(GONE);
        playerView.setControllerShowTimeoutMs(controllerTimeoutMs);
        playerView.setControllerHideOnTouch(true);
    }

    /**
     * Null before the first startPlayback and after the view is detached from the window.
     */
    public ExoPlayer getPlayer() {
        return player;
    }

    /**
     * Returns the player's duration, or 0 when there is no player.
     */
    public long getVideoDuration() {
        long duration = 0;
        if (null != player)
            duration = player.getDuration();
        return duration;
    }

    /**
     * Moves the data observer from the old adapter to the new one, so only the current adapter
     * drives the empty view, then refreshes it at once.
     */
    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        updateEmptyView();
    }

    /**
     * YouTube URLs open the separate YouTube player with the extracted id and do not touch the
     * inline player; other URLs set up audio focus, then startPlayback attaches the view to the
     * chosen row.
     */
    public void playVideo(RecyclerView.ViewHolder viewHolder, ViewGroup container,
                          LinearLayoutManager layoutManager,
                          View placeholderview, String videoUrl, boolean isYoutube, boolean getYoutubeThumbNail, String productId, boolean trackingFlag, String referrerTag) {
        // Matches any URL containing youtube or youtu.be anywhere in the string.
        if (videoUrl.matches(".*(youtube|youtu.be).*")) {
            String mUrl = YoutubeActivity.extractVideoId(videoUrl);
            IntentUtils.startYouTubePlayer(activity, mUrl, "Youtube", "", trackingFlag, productId, referrerTag);
        } else {
            try {
                // On API 26 and later focus is requested with delayed gain allowed, so a grant can
                // also arrive later through onAudioFocusChange; before API 26 playback is resumed
                // without a focus request.
                audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();

                    focusRequest =
                            new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                    .setAudioAttributes(audioAttributes)
                                    .setAcceptsDelayedFocusGain(true)
                                    .setOnAudioFocusChangeListener(this)
                                    .setFocusGain(AudioManager.AUDIOFOCUS_GAIN)
                                    .build();
                    int res = audioManager.requestAudioFocus(focusRequest);
                    if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        // On the first call the player may still be null; resumePlayback then does
                        // nothing and startPlayback sets play-when-ready itself.
                        resumePlayback();
                    } else {
                        audioManager.requestAudioFocus(focusRequest);
                    }
                } else {
                    resumePlayback();
                }
            } catch (Exception exe) {
                // A failure in the focus setup is only printed; playback still starts below.
                exe.printStackTrace();
            }
            startPlayback(viewHolder, container, layoutManager, placeholderview, videoUrl);
        }
    }

    /**
     * Chooses the row, moves the shared view into its container and prepares the URL; several
     * checks return early and leave the player stopped with no view attached.
     */
    private void startPlayback(RecyclerView.ViewHolder viewHolder, ViewGroup container,
                               LinearLayoutManager layoutManager,
                               View placeholderview, String videoUrl) {
        // The previous attachment is released first so the single player view is free to move.
        releasePlayerView(viewHolder);
        // Recreates the player only when onDetachedFromWindow has released it or none was built
        // yet.
        resetAudioState();
        if (player == null) {
            initPlayer(appContext);
        }

        this.viewHolder = viewHolder;
        this.mediaUrl = videoUrl;
        int newVideoPosition;
        // Only the first two visible rows are candidates: with rows 3 to 6 visible, endIndex
        // becomes 4.
        int startIndex = layoutManager.findFirstVisibleItemPosition();
        int endIndex = layoutManager.findLastVisibleItemPosition();
        // only the first two visible items are candidates
        if (endIndex - startIndex > 1) {
            endIndex = startIndex + 1;
        }
        // Both indexes are -1 when nothing is laid out, and then nothing plays.
        if (startIndex < 0 || endIndex < 0)
            return;
        if (startIndex != endIndex) {
            int firstItemOffset = getViewOffset(startIndex, layoutManager,
                    viewHolder);

            int lastItemOffset = getViewOffset(endIndex, layoutManager, viewHolder);
            // The row with the larger offset from getViewOffset wins; on a tie the later row is
            // chosen.
            newVideoPosition = firstItemOffset > lastItemOffset ? startIndex
                    : endIndex;

        } else {
            newVideoPosition = startIndex;
        }

        // When the chosen row already holds the player nothing changes.
        if (newVideoPosition < 0 || newVideoPosition == playbackPosition)
            return;

        playbackPosition = newVideoPosition;

        if (playerView == null) {
            return;
        }

        playerView.setVisibility(INVISIBLE);
        removePlayerView(playerView);
        // getChildAt counts laid-out children, so the adapter position is shifted by the first
        // visible one: position 5 with first visible 4 gives child 1.
        View targetView = getChildAt(newVideoPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
        if (targetView == null) {
            return;
        }

        // Without a holder there is no item view to track for detachment, so the position is
        // cleared and nothing is attached.
        if (viewHolder == null) {
            playbackPosition = -1;
            return;
        }

        // Kept so READY, ENDED and releasePlayerView can toggle this row's placeholder.
        placeholderView = placeholderview;
        this.container = container;

        // Installs the volume toggle again with the same behaviour as in setupClickListeners,
        // replacing that listener.
        volumeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player.getVolume() == 0) {
                    volumeButton.setImageDrawable(ContextCompat.getDrawable(appContext, DrawableIds.ic_volume_up_24dp));
                    audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
                    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    player.setVolume(savedVolume);
                    if (null != playerCallback)
                        playerCallback.onMuteChanged(false);
                } else {
                    volumeButton.setImageDrawable(ContextCompat.getDrawable(appContext, DrawableIds.ic_volume_off_24dp));
                    player.setVolume(0f);
                    savedVolume = 0;
                    if (null != playerCallback)
                        playerCallback.onMuteChanged(true);
                }
            }
        });
        // LinearLayout parameters filling the parent are given to the view before it is added to
        // the caller's container.
        playerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        playerView.setBackgroundColor(Color.BLACK);
        this.container.addView(playerView);
        attached = true;
        // Stored so the detach listener can tell when this row leaves the window.
        currentItemView = viewHolder.itemView;
        playerView.requestFocus();
        playerView.setPlayer(player);
        // A null URL leaves the view attached with no media prepared.
        if (videoUrl != null) {
            mediaItem =
                    MediaItem.fromUri(videoUrl);
            player.setMediaItem(mediaItem);
            player.prepare();
            player.setPlayWhenReady(true);
            playerView.setVisibility(VISIBLE);
            placeholderview.setVisibility(GONE);
            showController();
        }
        // Carries the mute state over to the new item: 0 stays muted, otherwise the stored stream
        // volume is applied.
        player.setVolume(savedVolume);
    }
}
