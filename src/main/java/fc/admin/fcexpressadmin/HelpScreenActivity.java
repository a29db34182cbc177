/*
 * Help overlay activity. onCreate sets the layout, requests portrait orientation except on API 26,
 * finds the overlay image and places it based on the screen width. A touch anywhere on the screen
 * finishes the activity. bindViews must run before positionOverlay, because positionOverlay reads
 * both the image and the context that bindViews sets.
 */
package fc.admin.fcexpressadmin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class HelpScreenActivity extends Activity {


    private Context context;
    private ImageView overlayImage;

    /**
     * Multiplies by the system display density and truncates the result; for example, 45 dp at
     * density 2.0 gives 90 px.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    private void bindViews() {
        overlayImage = (ImageView) findViewById(R.id.over_lay_image1);
        context = this;
    }

    private void positionOverlay() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) overlayImage.getLayoutParams();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int xFactor = 0;
        // Width buckets: up to 480 px uses 180, 481 to 720 px uses 270, and anything wider uses
        // 404.
        if (screenWidth < 481) {
            xFactor = 180;
        } else if (screenWidth < 721) {
            xFactor = 270;
        } else {
            xFactor = 404;
        }
        // Example at 720 px wide: xFactor 270 gives 360 - 180 = 180 px; 720 / 2.465 truncates to
        // 292, and 45 dp at density 2.0 is 90 px, so the top margin is 202 px.
        int xOffset = screenWidth / 2 - (xFactor * 2 / 3);
        int yDivder = (int) (screenWidth / 2.465);
        int yOffset = 45;
        yOffset = dpToPx(yOffset);
        int yPointsPos = yDivder - yOffset;
        layoutParams.setMargins(xOffset, yPointsPos, 0, 0);
        overlayImage.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_screen);

        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        bindViews();
        positionOverlay();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
