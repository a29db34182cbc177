/*
 * Help overlay activity that finishes on any touch and requests portrait orientation except on API
 * 26, where orientation is left unspecified.
 */
package fc.admin.fcexpressadmin;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.config4.AppConstants;

public class ListingHelpScreenActivity extends Activity {

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_help_screen);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // When the from-screen extra equals "search", imageView1 is hidden; INVISIBLE keeps its
        // space in the layout, unlike GONE.
        if(getIntent().hasExtra(AppConstants.EXTRA_FROM_SCREEN)&&getIntent().getExtras().getString(AppConstants.EXTRA_FROM_SCREEN).equals("search")){
            findViewById(R.id.imageView1).setVisibility(View.INVISIBLE);
        }
    }
}
