/*
 * Shows a horizontal progress bar with a percentage while FcDownloadManager fetches the common
 * web-view URLs, and reacts when the manager's status turns to completed. onCreate builds the
 * layout and observes the manager's view model for progress and status, tied to this activity's
 * lifecycle. It then starts the run with the intent's refresh page type and values read from local
 * preferences. onDownloadCompleted acts at most once: it hands a result back or opens home, then
 * finishes.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.download.FcDownloadManager;

import common.DownloadViewModel;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.utils.IntentUtils;

/**
 * Downloads the web files again from the start (when the stored version is a compulsory one) and
 * shows the progress. When the run completes, an opener waiting for a result gets RESULT_OK with
 * "download_completed" and its "fromdefferelink"; otherwise the home screen opens.
 */
public class AccFCDownloaderActivity extends BaseActivity {

    private ProgressBar progressBar;
    private TextView percent;
    /**
     * Guards onDownloadCompleted, because the status observer may report "completed" more than
     * once.
     */
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        content.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        percent = new TextView(this);
        percent.setGravity(Gravity.CENTER);
        content.addView(percent);
        content.setPadding(48, 0, 48, 0);
        setContentView(content);

        FcDownloadManager manager = FcDownloadManager.getInstance();
        DownloadViewModel model = manager.getViewModel(this);
        // LiveData observers bound to this activity stop receiving updates once it is destroyed.
        model.getProgress().observe(this, this::showProgress);
        model.getStatus().observe(this, status -> {
            // The status is compared ignoring case; any other status leaves the screen as it is.
            if ("completed".equalsIgnoreCase(status)) onDownloadCompleted();
        });
        String tag = AccFCDownloaderActivity.class.getSimpleName();
        // The URL list is copied into a new ArrayList. Missing preference values default to empty
        // strings, and custom_header is read under an empty tag while the others use this class's
        // simple name.
        manager.start(this, new ArrayList<>(ShoppingUrls.getInstance().getWebviewCommonUrls()), ShoppingUrls.getInstance().getGraylogUrl(),
                getIntent().getStringExtra("bundlerefreshpagetype"),
                ServiceFactory.getLocalPreferences().getString3(tag, "user-agent", ""),
                ServiceFactory.getLocalPreferences().getString3(tag, "FC_DID", ""),
                ServiceFactory.getLocalPreferences().getString3(tag, "advertising_id", ""),
                ServiceFactory.getLocalPreferences().getString3("", "custom_header", ""));
    }

    private void showProgress(Integer value) {
        progressBar.setProgress(value);
        // The bar's max is 100, so the value is shown as a percent; 42 displays as "42%".
        percent.setText(value + "%");
    }

    private void onDownloadCompleted() {
        if (done) return;
        done = true;
        // getCallingActivity is non-null only when this screen was started for a result.
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra("download_completed", true);
            data.putExtra("fromdefferelink", getIntent().getBooleanExtra("fromdefferelink", false));
            setResult(RESULT_OK, data);
        } else {
            // The logoutAndLoginUser flag, false when absent, is passed on to the home screen.
            IntentUtils.openHomeScreen(this, getIntent().getBooleanExtra("logoutAndLoginUser", false));
        }
        finish();
    }
}
