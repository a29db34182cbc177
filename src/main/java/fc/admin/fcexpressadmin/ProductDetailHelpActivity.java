/*
 * Product-detail help overlay. onCreate sets the layout and orientation, places the guide image
 * from the screen width, and registers a BRDiscProduct receiver for the discontinue action, so
 * that broadcast closes the screen. A touch anywhere also finishes it. Registration in onCreate is
 * paired with unregistration in onDestroy, and the two must stay in those lifecycle methods to
 * remain balanced.
 */
package fc.admin.fcexpressadmin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ProductDetailHelpActivity extends Activity {


    private ContextThemeWrapper themedContext;
    private ImageView imageView;
    private BRDiscProduct receiver;

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        themedContext = this;
        imageView = (ImageView) findViewById(R.id.ivPD2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        int screenWidth = themedContext.getResources().getDisplayMetrics().widthPixels;
        int xFactor = 0;
        if (screenWidth < 481) {
            xFactor = 180;
        } else if (screenWidth < 721) {
            xFactor = 270;
        } else {
            xFactor = 404;
        }
        int yOffset = 70;
        int xOffset = (screenWidth / 3);
        int yDivder = (int) (screenWidth / 2.465);
        yOffset =  dpToPx(yOffset);
        // Example at 1,080 px wide: 1,080 / 2.465 truncates to 438, and 70 dp at density 3.0 is
        // 210 px, so the top margin is 228 px.
        int yPointsPos = yDivder - yOffset;
        xOffset =  (xFactor * 2 / 3);
        xOffset = 200;
        // The left margin applied is the fixed 200 px, and the top margin comes from the
        // width-based value above.
        layoutParams.setMargins(xOffset, yPointsPos, 0, 0);
        imageView.setLayoutParams(layoutParams);
        receiver=new BRDiscProduct(this);
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(getString(R.string.action_discontinue));

        // From API 33, a receiver for non-system broadcasts must state whether it is exported;
        // older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver,intentFilter,Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws, so this relies on onCreate
        // having completed its registration.
        unregisterReceiver(receiver);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    /**
     * Static nested receiver that holds the activity it closes; any broadcast it gets finishes
     * that activity, and a null activity is skipped.
     */
    public static class BRDiscProduct extends BroadcastReceiver
    {
        Activity activity;
        BRDiscProduct(Activity activity)
        {
            this.activity=activity;
        }
        @Override
        public void onReceive(Context context, Intent intent) {

            if(activity!=null)
            {
                activity.finish();
            }
        }
    }
}
