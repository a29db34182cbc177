/*
 * Runs a video trimming screen. onCreate reads the video path and an OSR flag from the launching
 * intent and gives both to the DeepVideoTrimmer view, which reports back through the TrimCallback
 * methods. When the trimmer calls onFileReady, a CropVideoTask compresses the file on the
 * BackgroundExecutor. During compression a loading overlay is shown, and the save button and
 * trimmer are disabled. When the task ends it puts the chosen path and a thumbnail into a
 * RESULT_OK intent and finishes the activity, while back presses and errors cancel the task and
 * outputPath is state that the activity and the task share.
 */
package eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videotrimmerui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yalantis.ucrop.R;

import eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videocuttercompressor.video.MediaController;
import eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videotrimmer.DeepVideoTrimmer;
import eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videotrimmer.view.RangeSeekBarView;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import app.analytics2.EventTracker;
import app.brand.BrandConstants;
import app.callback.DialogListener;
import com.afollestad.materialdialogs.DialogAction;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.videotrim.TrimCallback;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Implements TrimCallback so the trimmer view can report file readiness, errors and completion to
 * this screen.
 */
public class VideoTrimmerActivity extends AppCompatActivity implements TrimCallback {

    private DeepVideoTrimmer trimmer;
    private Button saveButton;

    TextView textSize;
    RangeSeekBarView timeLineBar;
    /**
     * Each new CropVideoTask overwrites this with a timestamped target path, and onCropFinished
     * may replace it with the input path.
     */
    String outputPath = "";

    private TextView backButton;
    private TextView titleText;
    private RobotoTextView croppingMessage;
    private LinearLayout loadingLayout;

    /**
     * Holds the latest compression task so the back, error and finish paths can cancel it; it
     * stays null until onFileReady first runs.
     */
    private VideoTrimmerActivity.CropVideoTask cropTask;

    private String trackingTags = "crop_video|memories|community";

    /**
     * Set only from the IS_FROM_OSR_VIDEO extra; it changes the title and the loading text and is
     * forwarded to the trimmer through setFrom.
     */
    private boolean fromOsrVideo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_video_trimmer);
        // A failure in event tracking is only logged, so the screen still opens.
        try {
            EventTracker.trackRawMessage(trackingTags);
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton = findViewById(R.id.btn_back);
        // Any exception from this lookup is logged and leaves titleText null, which the OSR branch
        // below checks before use.
        try {
            titleText = findViewById(IdRes.tvActivityTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        if (intent.hasExtra("IS_FROM_OSR_VIDEO")) {
            fromOsrVideo = intent.getBooleanExtra("IS_FROM_OSR_VIDEO", false);
            if (fromOsrVideo && titleText != null) {
                titleText.setText("Edit Video");
            }
        }

        // The back label routes through onBackPressed, so trimming and compression are cancelled
        // the same way as on a system back.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        trimmer = findViewById(IdRes.timeLine);
        trimmer.setOnTrimVideoListener(this);
        // The save button is looked up inside the trimmer view, not in the activity layout;
        // enableSaveButton and disableSaveButton do nothing while it is null.
        saveButton = trimmer.findViewById(IdRes.btSave);
        timeLineBar = findViewById(IdRes.timeLineBar);
        timeLineBar.setVideoTrimmerActivity(this);
        textSize = findViewById(IdRes.textSize);
        croppingMessage=findViewById(IdRes.tvCroppingMessage);
        loadingLayout=findViewById(IdRes.llLoadingMessage);

        String path = "";
        Intent extraIntent = getIntent();
        if (extraIntent != null) {
            path = extraIntent.getStringExtra("EXTRA_VIDEO_PATH");
        }
        trimmer.setVideoURI(Uri.parse(path));
        trimmer.setFrom(fromOsrVideo);
    }

    /**
     * The trimmer calls this with the trimmed file. Saving is re-enabled first, then a new task is
     * started, and its doWork shows the overlay and disables saving again.
     */
    @Override
    public void onFileReady(Uri uri) {
        enableSaveButton();
        cropTask = new VideoTrimmerActivity.CropVideoTask(uri.toString());
        BackgroundExecutor.getInstance().execute(cropTask);
    }

    /**
     * Stops the trimmer and cancels any compression before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (trimmer != null) {
            trimmer.stopTrimming();
        }
        if (cropTask != null) {
            cropTask.cancel();
        }
        super.onBackPressed();
    }

    /**
     * View work is posted with runOnUiThread so this callback can arrive on any thread. A fixed
     * parse-failure string is shown rather than the message argument, and the task is cancelled at
     * once on the calling thread.
     */
    @Override
    public void onError(final String message) {
        VideoTrimmerActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingMessage();
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoTrimmerActivity.this);
                builder.setMessage(getString(StringIds.comm_video_unable_to_parse_video));
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.show();
            }
        });
        if (cropTask != null) {
            cropTask.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (trimmer != null) {
            trimmer.pausePlayback();
        }
    }

    /**
     * A visible loading overlay means compression is in progress, so the user is asked before it
     * is discarded. The positive button only dismisses the dialog and compression continues; the
     * negative one cancels the task and restores the UI. With no overlay, trimming stops, any task
     * is cancelled and the screen closes.
     */
    @Override
    public void onFinished() {
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            DialogUtils.showMaterialDialog(VideoTrimmerActivity.this, null,
                    getResources().getString(StringIds.comm_video_compress_discard_dialog_message),
                    getResources().getString(StringIds.Ok), getResources().getString(StringIds.cancel), false, new DialogListener() {

                        @Override
                        public void onPositive(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog, DialogAction which) {
                            if (cropTask != null) {
                                cropTask.cancel();
                                hideLoadingMessage();
                                enableSaveButton();
                            }

                        }
                    });

        } else {
            if (trimmer != null) {
                trimmer.stopTrimming();
            }
            if (cropTask != null) {
                cropTask.cancel();
                enableSaveButton();
            }
            finish();
        }

    }

    /**
     * The visibility check runs on the calling thread and only a hidden overlay is shown, so
     * repeated calls do not reset the text; in OSR mode a fixed OSR string replaces the given
     * message.
     */
    public void showLoadingMessage(final String message) {

        if (loadingLayout != null && loadingLayout.getVisibility() == View.GONE) {
            VideoTrimmerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fromOsrVideo) {
                        croppingMessage.setText(StringIds.str_osr_video_please_wait);
                    } else {
                        croppingMessage.setText(message);
                    }
                    loadingLayout.setVisibility(View.VISIBLE);
                    disableSaveButton();
                }
            });
        }
    }

    /**
     * The hide is always posted, even when the overlay is already gone, and saving is re-enabled
     * with it.
     */
    public void hideLoadingMessage() {
        if (loadingLayout != null) {
            VideoTrimmerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingLayout.setVisibility(View.GONE);
                    enableSaveButton();
                }
            });
        }
    }

    /**
     * Compresses one video off the screen flow. The constructor fixes the output path at creation,
     * doWork runs the compression, and thenDoUiRelatedWork hands the Boolean result to
     * onCropFinished.
     */
    public class CropVideoTask extends AsyncWorker<Boolean> {
        String videoPath;

        CropVideoTask(String uri) {
            this.videoPath = uri;
            // The timestamp is formatted with Locale.US so its digits stay ASCII in any device
            // locale; two tasks created within the same second get the same file name.
            outputPath = getFilesDir().getPath() + File.separator + BrandConstants.brandName + File.separator + "Compressed Videos"
                    + File.separator + "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.US).format(new Date()) + ".mp4";
        }

        @Override
        protected Boolean doWork() {
            // showLoadingMessage posts to the UI thread itself; the trimmer and save button
            // updates are posted separately just below.
            showLoadingMessage(getString(StringIds.str_cropping_video_please_wait));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    trimmer.onCompressStarted();
                    disableSaveButton();
                }
            });
            // The Boolean returned by compressVideo becomes the task result that reaches
            // onCropFinished.
            return new MediaController().getInstance().compressVideo(3500000, videoPath, BrandConstants.brandName, 24, 10, outputPath);

        }

        /**
         * When compressVideo returns true, the returned URI is the original videoPath; when it
         * returns false, it is the generated outputPath. The thumbnail is added in both cases, the
         * result is always RESULT_OK, and the trimmer is released before finish.
         */
        protected void onCropFinished(Boolean aVoid) {
            hideLoadingMessage();

            if (aVoid) {
                outputPath = videoPath;
            }
            Intent returnIntent = new Intent();
            if (trimmer != null && outputPath != null) {
                if (aVoid) {
                    returnIntent.putExtra("video_trimmer_uri", videoPath);
                } else {
                    returnIntent.putExtra("video_trimmer_uri", outputPath);
                }

            } else {
                // This toast shows when trimmer or outputPath is null, and the result intent then
                // carries no video URI.
                Toast.makeText(VideoTrimmerActivity.this, StringIds.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
            }
            returnIntent.putExtra("video_trimmer_thumbnail", trimmer.getVideoThumbnail());
            setResult(RESULT_OK, returnIntent);
            trimmer.onCompressFinished();
            trimmer.releaseResources();
            Runtime.getRuntime().gc();
            System.gc();
            finish();

        }


        @Override
        protected void thenDoUiRelatedWork(Boolean aVoid) {
            onCropFinished(aVoid);
        }
    }

    /**
     * Greys out the save button and disables the trimmer view, doing nothing when saveButton is
     * null.
     */
    private void disableSaveButton() {
        if (saveButton != null) {
            saveButton.setEnabled(false);
            saveButton.setTextColor(ContextCompat.getColor(VideoTrimmerActivity.this, ColorRes.gray500));
            trimmer.setEnabled(false);
        }
    }

    /**
     * Undoes disableSaveButton by restoring the white text and re-enabling the trimmer view.
     */
    private void enableSaveButton() {
        if (saveButton != null) {
            saveButton.setEnabled(true);
            saveButton.setTextColor(ContextCompat.getColor(VideoTrimmerActivity.this, ColorRes.white));
            trimmer.setEnabled(true);
        }
    }
}
