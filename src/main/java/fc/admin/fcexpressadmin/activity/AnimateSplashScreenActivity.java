/*
 * Shows a two-page splash in a ViewPager fed by SplashPagerAdapter: the first page appears at
 * once, and after delayMillis the pager animates to the second page. Touches on the pager are
 * consumed, so the timer is the only thing that changes the page.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import adapters.SplashPagerAdapter;

import fc.admin.fcexpressadmin.R;

public class AnimateSplashScreenActivity extends FragmentActivity {

    private Context context;
    private ViewPager viewPager;
    private SplashPagerAdapter pagerAdapter;


    /**
     * Milliseconds to wait before moving to page index 1, so 2000 gives two seconds on the first
     * page.
     */
    private final int delayMillis = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animate_splash_screen_activity);
        context = this;

        viewPager = (ViewPager) findViewById(R.ViewIds.vpSplashScreen);
        pagerAdapter = new SplashPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Block manual swiping; the page changes only on the timer
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event, so the pager never sees a swipe.
                return true;
            }
        });

        // Created on the UI thread in onCreate, so the delayed runnable runs there and can change
        // the pager.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(1, true);
            }
        }, delayMillis);
    }
}
