/*
 * Plays a slideshow of a child's face photos for one month or a whole year, with looping
 * background music and a seek bar measured in milliseconds. onCreate reads the intent extras, sets
 * the titles and the time per slide, registers a download-complete receiver, makes sure the music
 * file is ready and asks SlideshowPresenter for the slides, which come back through
 * onSlideshowLoaded or onSlideshowFailed. setupPlayer builds the pager, seek bar and MediaPlayer.
 * PlayPauseListener then starts a Timer whose ticks are posted to a main-thread Handler, and
 * SlideTickTask moves the seek bar. The seek bar listener turns each progress value into a page.
 * currentPage, slideElapsedMs, totalElapsedMs and playing are shared by the tick task, the seek
 * bar callbacks and stopSlideshow.
 */
package eltalia.parenting.app.face_a_day.face_a_day_slideshow;

import app.AppManager;
import app.config4.CommunityUrls;
import app.debug.AppLogger;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.slideshow.ScaleScroller;
import app.slideshow.SlideshowItemFragment;
import app.slideshow.SlideshowPagerAdapter;
import app.analytics2.EventTracker;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.yalantis.ucrop.util.FileUtils;

import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.NetworkFileUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.face_a_day.face_a_day_listing.DownloadResourcesService;
import eltalia.parenting.app.fetus_movement.kids_info.NonSwipeableViewPager;
import eltalia.parenting.network.model.face_a_day.face_a_day_slideshow.FaceADaySlideshowResponseModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import slideshow.SlideshowPresenter;
import slideshow.SlideshowView;

public class ActivityDraveRenSlideshow extends BaseCommunityActivity implements SlideshowView {

    /**
     * Public and static, so it outlives this activity; onDestroy clears it only while it still
     * points at this activity's own view.
     */
    public static NonSwipeableViewPager pager;
    private final String logTag = "ActivityDraveRenSlidesh";
    private String monthName = "";
    private String monthId = "";
    private String year = "";
    private String childName = "";
    private String childId = "";
    private IconFontFace playButton;
    private SlideshowPresenter presenter;
    private CircularProgressBar progressIndicator;
    private LinearLayout contentLayout;
    private LinearLayout noResultsLayout;
    private TextView noResultsText;
    /**
     * Raw list taken from the response model and handed on to SlideshowItemFragment through a
     * static field.
     */
    private ArrayList slides;
    private SlideshowPagerAdapter pagerAdapter;
    private TextView titleView;
    private RelativeLayout starLayout;
    private AppCompatSeekBar seekBar;
    private MediaPlayer mediaPlayer;
    private Timer slideTimer;
    private String analyticsCategory = "face a day|memories|community";
    private TextView childNameView;
    private RelativeLayout mainLayout;
    /**
     * Time each slide stays on screen, in ms; onCreate sets it to 4000 or 7000, and the seek bar
     * maximum is this times the slide count.
     */
    private int slideDurationMs = 4000;
    /**
     * True while the timer runs; the seek bar callbacks set it before calling performClick to pick
     * which branch of the play/pause click runs.
     */
    private boolean playing = false;
    /**
     * slideElapsedMs restarts at each slide change, totalElapsedMs is the seek bar progress, and
     * pendingPage is the page derived from that progress.
     */
    private int slideElapsedMs = 0, totalElapsedMs = 0, pendingPage = 0;
    private Handler tickHandler;
    private Runnable tickTask;
    /**
     * currentPage is the page the pager should show; the tick task and the seek bar listener both
     * write it.
     */
    private int tickIntervalMs = 1000, currentPage = 0, startPage = 0;
    private ScaleScroller pagerScroller = null;

    /**
     * Shows the loading dialog and asks DownloadResourcesService to fetch the music zip into
     * downloadDir; downloadReceiver later dismisses the dialog when the matching download
     * finishes.
     */
    private void startMusicDownload() {
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
        String musicUrl = CommunityUrls.getInstance().getBackgroundMusicUrl();
        downloadIntent = new Intent(ActivityDraveRenSlideshow.this, DownloadResourcesService.class);
        downloadIntent.putExtra("url", musicUrl);
        downloadIntent.putExtra("folder", downloadDir);
        downloadIntent.putExtra("filepath", musicZipName);
        downloadIntent.putExtra("mediafilename", musicFileName);
        startService(downloadIntent);
    }

    // Replaces the pager's private scroller through reflection so page changes animate more slowly.
    private void applyScrollerSpeed() {
        try {
            // The lookups depend on ViewPager's private field names; if either is missing, the
            // exception is swallowed and the pager keeps its default scroller.
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);
            Field mInterpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            mInterpolatorField.setAccessible(true);
            // sInterpolator is static, so it is read with a null instance and reused by the
            // replacement scroller.
            pagerScroller = new ScaleScroller(ActivityDraveRenSlideshow.this, (Interpolator) mInterpolatorField.get(null));
            mScrollerField.set(pager, pagerScroller);
            pagerScroller.setScale(8.0D);
        } catch (Exception ignored) {
        }
    }

    private void loadSlides(ArrayList list) {
        // The list is published before setupPlayer builds the adapter, and playback starts at page
        // 0 with one page per slide.
        SlideshowItemFragment.slides = list;
        setupPlayer(0, list.size());
    }

    private void stopSlideshow() {
        // The analytics call is wrapped so that a tracking failure can't stop the reset below.
        try {
            EventTracker.trackMemoriesFaceADay("Slideshow|Finish", "",
                analyticsCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentPage = 0;
        slideElapsedMs = 0;
        totalElapsedMs = 0;
        // The timer and music are stopped only when both exist; before the first play there is no
        // timer.
        if (slideTimer != null && mediaPlayer != null) {
            slideTimer.cancel();
            mediaPlayer.pause();
        }
        // Setting progress back to 0 also fires onProgressChanged, which moves the pager back to
        // page 0.
        seekBar.setProgress(totalElapsedMs);
        playButton.setText(this.getString(StringIds.comm_face_a_day_playicon));
        // Cleared so the next click on the play button takes the start branch.
        playing = false;
    }

    private void handleIntent() {
        // Each value is taken only when its extra is present; missing ones keep their empty-string
        // defaults.
        if (this.getIntent() == null) return;
        if (this.getIntent().hasExtra("fad_slideshow_key_month_name")) {
            this.monthName = this.getIntent().getStringExtra("fad_slideshow_key_month_name");
        }
        if (this.getIntent().hasExtra("fad_slideshow_key_month_id")) {
            this.monthId = this.getIntent().getStringExtra("fad_slideshow_key_month_id");
        }
        if (this.getIntent().hasExtra("fad_slideshow_key_year")) {
            this.year = this.getIntent().getStringExtra("fad_slideshow_key_year");
        }
        if (this.getIntent().hasExtra("fad_slideshow_key_childname")) {
            this.childName = this.getIntent().getStringExtra("fad_slideshow_key_childname");
        }
        if (this.getIntent().hasExtra("fad_slideshow_key_childId")) {
            this.childId = this.getIntent().getStringExtra("fad_slideshow_key_childId");
        }
    }

    @Override
    public void hideProgress() {
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshClick() {
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isExplicitLogin, int loginSource) {
    }

    @Override
    public void onSlideshowFailed() {
        hideProgress();
        Toast.makeText(this, this.getString(StringIds.comm_face_a_day_err_slideshow), Toast.LENGTH_LONG).show();
        // Removes the click listener and disables seeking, so no playback can start after a failed
        // load.
        playButton.setOnClickListener(null);
        seekBar.setEnabled(false);
        starLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSlideshowLoaded(FaceADaySlideshowResponseModel model) {
        noResultsLayout.setVisibility(View.GONE);
        noResultsText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        hideProgress();
        // When the list is null or empty, setupPlayer is never reached, so the play button gets no
        // listener.
        slides = model.getFaceADayArrayList();
        if (slides == null || slides.size() == 0) {
            // The literal 1 has the value of Toast.LENGTH_LONG.
            Toast.makeText(this, this.getString(StringIds.comm_face_a_day_err_slideshow), 1).show();
        } else {
            loadSlides(slides);
        }
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped before the activity finishes; any exception is only logged, so back
        // navigation still goes ahead.
        try {
            stopSlideshow();
            if (mediaPlayer != null) mediaPlayer.pause();
        } catch (Exception e) {
            AppLogger.logInfo(logTag, e.getLocalizedMessage());
        }
        super.onBackPressed();
    }

    // Makes sure the background music is in the app's files folder; starts a download when neither the mp3 nor the zip is present.
    private boolean prepareMusicFiles() {
        // Checked in order: the mp3 in localDir, then the mp3 in downloadDir (copied over), then
        // the zip in downloadDir (unzipped into localDir), and only then a new download.
        File downloadMp3 = new File(downloadDir, musicFileName);
        File localMp3 = new File(localDir, musicFileName);
        // Checking the local copy first means later clicks skip the copy and unzip work.
        if (localMp3.exists()) return true;
        if (downloadMp3.exists()) {
            try {
                FileUtils.copyFile(downloadMp3.getAbsolutePath(), localMp3.getAbsolutePath());
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        File downloadZip = new File(downloadDir, musicZipName);
        if (downloadZip.exists()) {
            try {
                NetworkFileUtils.unzip(downloadZip, new File(localDir));
                // Returns true as soon as the unzip call finishes without an IOException.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // Returns false so the click that called this method does nothing until the file
            // exists.
            startMusicDownload();
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activity_face_a_day_slideshow);
        // On API level 26 the orientation is left unspecified; every other level locks the screen
        // to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The presenter reports back through the SlideshowView methods of this activity, so the
        // views below must be bound before any result arrives.
        presenter = new SlideshowPresenter(this);
        hideBottomButton();
        contentLayout = (LinearLayout) this.findViewById(ViewIds.llContent);
        noResultsLayout = (LinearLayout) this.findViewById(ViewIds.llNoResultFound);
        noResultsText = (TextView) this.findViewById(ViewIds.tvNoResults);
        progressIndicator = (CircularProgressBar) this.findViewById(ViewIds.progressIndicator);
        titleView = (TextView) this.findViewById(ViewIds.tvTitle);
        starLayout = (RelativeLayout) this.findViewById(ViewIds.rlStarLayout);
        childNameView = (TextView) this.findViewById(ViewIds.txtChildName);
        mainLayout = (RelativeLayout) this.findViewById(ViewIds.frameMainLayout);
        // Must run before the title code, which reads monthName, childName and year.
        handleIntent();
        childNameView.setText(childName);
        // A month name equal to strAll means a whole year at 4000 ms per slide, and any other
        // value means one month at 7000 ms; for 10 slides the seek bar ends at 40000 or 70000.
        if (monthName.contentEquals(this.getString(StringIds.strAll))) {
            slideDurationMs = 4000;
            // An empty child name drops the possessive "'s"; String.format ignores the arguments
            // left over once its placeholders are filled.
            if (childName.contentEquals(""))
                titleView.setText(String.format("%s %s %s \n%s", this.getString(StringIds.comm_face_a_day_play), childName, this.getString(StringIds.comm_face_a_day_slideshowof), year, childName));
            else
                titleView.setText(String.format("%s %s's %s \n%s", this.getString(StringIds.comm_face_a_day_play), childName, this.getString(StringIds.comm_face_a_day_slideshowof), year, childName));
            ShowListingTitle(String.format("%s %s", this.getString(StringIds.comm_face_a_day_slideshowfor), year), null);
        } else {
            slideDurationMs = 7000;
            if (childName.contentEquals(""))
                titleView.setText(String.format("%s %s %s \n%s %s", this.getString(StringIds.comm_face_a_day_play), childName, this.getString(StringIds.comm_face_a_day_slideshowof), monthName, year, childName));
            else
                titleView.setText(String.format("%s %s's %s \n%s %s", this.getString(StringIds.comm_face_a_day_play), childName, this.getString(StringIds.comm_face_a_day_slideshowof), monthName, year, childName));
            // substring(0, 3) shortens the month, so "January" becomes "Jan"; a name shorter than
            // three characters would throw StringIndexOutOfBoundsException.
            ShowListingTitle(String.format("%s %s %s", this.getString(StringIds.comm_face_a_day_slideshowfor), monthName.substring(0, 3), year), null);
        }
        // Built once and shared: startMusicDownload shows it, and downloadReceiver dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("Loading resources...");
        }
        playButton = (IconFontFace) this.findViewById(ViewIds.btnStart);
        seekBar = (AppCompatSeekBar) this.findViewById(ViewIds.seekControl);
        // From API level 33, registering needs an explicit exported flag; the receiver is
        // unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        // Called early so a needed download can start while the slides load; the result is ignored
        // here because each play click checks again.
        prepareMusicFiles();
        presenter.loadSlideshow(monthId, year, childId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        slides = null;
        if (tickHandler != null) tickHandler.removeCallbacks(tickTask);
        // Comparing with this activity's view keeps a newer instance's pager in place.
        if (pager != null && pager == this.findViewById(ViewIds.myviewpager)) pager = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The field is nulled after unregistering, so a second pass skips the unregister call.
        if (downloadReceiver != null) unregisterReceiver(downloadReceiver);
        downloadReceiver = null;
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onStop() {
        // Leaving the screen stops and rewinds the slideshow, so the user comes back to page 0
        // with the play icon showing.
        super.onStop();
        try {
            stopSlideshow();
            if (mediaPlayer != null) mediaPlayer.pause();
        } catch (Exception e) {
            AppLogger.logInfo("ActivityDraveRenSlidesh", e.getLocalizedMessage());
        }
    }

    public void setupPlayer(int startPage, int total) {
        LayoutUtils.setWidthAndHeightByRatio(this, mainLayout, 1.0f, 1.15f);
        pager = (NonSwipeableViewPager) this.findViewById(ViewIds.myviewpager);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int pageWidth = dm.widthPixels;
        // The negative margin pulls neighbouring pages inward; on a 1080 px wide screen it is 1080
        // / 4 - 10 = 260, so the page margin is -260.
        int margin = pageWidth / 4 - 10;
        pager.setPageMargin(-margin);
        pagerAdapter = new SlideshowPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pagerAdapter.refreshPages();
        // The adapter is also the page-change listener, so it sees every page switch made by the
        // timer or the seek bar.
        pager.addOnPageChangeListener(pagerAdapter);
        pager.setCurrentItem(startPage);
        pager.setOffscreenPageLimit(0);
        // Pages more than one page width from the centre are fully transparent, and those within
        // that range are fully opaque.
        pager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                if (position < -1.0f) {
                    page.setAlpha(0.0f);
                } else if (position <= 1.0f) {
                    page.setAlpha(1.0f);
                } else {
                    page.setAlpha(0.0f);
                }
            }
        });
        applyScrollerSpeed();
        // Returning true consumes every touch, so pages change only through the timer and the seek
        // bar.
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        LayoutUtils.setWidthAndHeightByRatio(this, starLayout, 1.45f, 1.45f);
        // One seek unit is one millisecond: 12 slides at 7000 ms give a maximum of 84000.
        int maxProgress = slideDurationMs * total;
        seekBar.setMax(maxProgress);
        seekBar.getProgressDrawable().setColorFilter(
            ContextCompat.getColor(this, ColorResources.comm_face_a_day_seekbar_progress_color),
            PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(
            ContextCompat.getColor(this, ColorResources.comm_face_a_day_seekbar_color),
            PorterDuff.Mode.SRC_IN);
        // create returns null when the file can't be opened; the play button then tries again
        // after prepareMusicFiles succeeds.
        mediaPlayer = MediaPlayer.create(this, Uri.parse(localDir + File.separator + musicFileName));
        if (mediaPlayer != null) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
        }
        playButton.setOnClickListener(new PlayPauseListener(total, maxProgress));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division maps progress to a page, so 9000 ms at 4000 ms per slide gives
                // page 2; programmatic setProgress calls also land here.
                pendingPage = progress / slideDurationMs;
                currentPage = pendingPage;
                pager.setCurrentItem(currentPage, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Forcing playing to true makes the click take the pause branch, and the click
                // then flips it to false; if the music isn't ready, the click returns early and
                // the forced value stays.
                playing = true;
                playButton.performClick();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                playing = false;
                playButton.performClick();
                // The counters are reset after the resume click, which is safe because the timer's
                // first tick is only posted to the main thread and runs after this callback
                // returns.
                slideElapsedMs = 0;
                totalElapsedMs = seekBar.getProgress();
            }
        });
    }

    /**
     * Captures the slide count and seek bar maximum from setupPlayer, and toggles between starting
     * and pausing the tick timer and the music.
     */
    class PlayPauseListener implements View.OnClickListener {
        private final int total;
        private final int maxProgress;

        PlayPauseListener(int total, int maxProgress) {
            this.total = total;
            this.maxProgress = maxProgress;
        }

        @Override
        public void onClick(View v) {
            // Without the music file, neither the playing flag nor the icon changes.
            if (!prepareMusicFiles()) return;
            // Covers the case where setupPlayer ran before the download finished.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(ActivityDraveRenSlideshow.this, Uri.parse(localDir + File.separator + musicFileName));
                if (mediaPlayer == null) return;
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(true);
            }
            if (playing) {
                playButton.setText(ActivityDraveRenSlideshow.this.getString(StringIds.comm_face_a_day_playicon));
                if (slideTimer != null && mediaPlayer != null) {
                    slideTimer.cancel();
                    mediaPlayer.pause();
                    try {
                        EventTracker.trackMemoriesFaceADay("Slideshow|Stop", "",
                            analyticsCategory);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                playButton.setText(ActivityDraveRenSlideshow.this.getString(StringIds.comm_face_a_day_pauseicon));
                // Removes any pending tick and cancels the old timer, so two timers never advance
                // the slideshow at once; on the first play tickHandler is still null.
                if (tickHandler != null) {
                    tickHandler.removeCallbacks(tickTask);
                    slideTimer.cancel();
                }
                // Created on the main thread because onClick runs there, so the posted ticks can
                // update views.
                tickHandler = new Handler();
                tickTask = new SlideTickTask();
                slideTimer = new Timer();
                // The first tick fires right away and then one every tickIntervalMs.
                slideTimer.schedule(new PostTickTask(), 0, tickIntervalMs);
                mediaPlayer.start();
                try {
                    EventTracker.trackMemoriesFaceADay("Slideshow|Play",
                        "", analyticsCategory);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Flipped after either branch, so playing matches the icon just set.
            playing = !playing;
            if (starLayout.getVisibility() == View.VISIBLE) starLayout.setVisibility(View.GONE);
        }

        // Runs on the main thread once per tick: advances the page when a slide's time is up and moves the seek bar.
        class SlideTickTask implements Runnable {

            public void run() {
                // With 4000 ms slides and 1000 ms ticks, every fourth tick reaches the page-change
                // block; slide durations that are multiples of the tick keep the modulo test
                // exact.
                slideElapsedMs += tickIntervalMs;
                totalElapsedMs += tickIntervalMs;
                if (slideElapsedMs % slideDurationMs == 0) {
                    // Reaching the slide count rewinds everything through stopSlideshow.
                    if (currentPage == total) stopSlideshow();
                    pager.setCurrentItem(currentPage++, true);
                    slideElapsedMs = 0;
                }
                // This also triggers onProgressChanged, which resets currentPage from the
                // progress; at 4000 ms that is page 1.
                seekBar.setProgress(totalElapsedMs);
                // At the last millisecond of the seek bar, the slideshow stops and rewinds to the
                // start.
                if (seekBar.getProgress() == maxProgress) stopSlideshow();
            }
        }

        // Timer callback that hands each tick over to the main thread.
        class PostTickTask extends TimerTask {

            public void run() {
                // The Timer thread can't touch views, so each tick is handed to the main thread
                // through the Handler.
                tickHandler.post(tickTask);
            }
        }
    }

    /**
     * Reacts only to the download whose id DownloadResourcesService stored: it clears that
     * service's downloading flag and dismisses the loading dialog.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                // A broadcast without an id yields -1, which matches only if the service stored
                // that same value.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (DownloadResourcesService.downloadId != id) return;
                DownloadResourcesService.downloading = false;
                switch (intent.getAction()) {
                    case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                        break;
                }
            }
        }
    };

    final String musicFileName = "background_music.mp3";
    final String musicZipName = "background_music.zip";
    /**
     * Downloads go under the app's external Downloads folder, and prepareMusicFiles copies or
     * unzips them into localDir, the app's internal files folder.
     */
    final String downloadDir = AppManager.getInstance().getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/ExampleApp/Parenting/DraveRen";
    final String musicZipPath = downloadDir + File.separator + musicZipName;
    final String musicFilePath = downloadDir + File.separator + musicFileName;
    /**
     * Instance field initializers run when the activity is constructed, so these paths are set
     * before onCreate uses them, even though they are declared last.
     */
    final String localDir = AppManager.getInstance().getAppContext().getFilesDir().getAbsolutePath();
    Intent downloadIntent = null;
    private ProgressDialog loadingDialog = null;
}
