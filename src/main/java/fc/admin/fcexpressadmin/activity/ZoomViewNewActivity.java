/*
 * Full-screen image gallery: a ViewPager shows the images passed in the intent, and a horizontal
 * thumbnail strip mirrors the current page. Swiping the pager updates the strip's selection and
 * clicking a thumbnail moves the pager, so both stay on the same index through the thumbAdapter's
 * selectedPosition. The strip slides back into view on any of these events and slides away five
 * seconds later. The shared handler and the hideRunnable field carry that pending hide, and each
 * restart removes the previous runnable first. A share action in the toolbar opens the share
 * screen when the item is not marked out of stock.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapters.ZoomImagePagerAdapter;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.springviewpagerindicator.SpringIndicator;
import eltalia.commonlibrary.app.utils.Share;

import java.util.ArrayList;

import app.debug.AppLogger;

import model.ShareModel;

import helpers.ActivityHelper;
import helpers.NetworkUtils;

public class ZoomViewNewActivity extends AppCompatActivity  implements View.OnClickListener,ThumbnailAdapter.OnThumbnailClickListener,ZoomImagePagerAdapter.OnZoomImageClickListener {
    private ViewPager viewPager;
    private TextView leftArrow, rightArrow;
    private Button closeButton;
    private SpringIndicator springIndicator;
    private RelativeLayout indicatorLayout;
    private Context context = this;
    private ShareModel shareModel;
    private Toolbar toolbar;
    View shareMenuView;
    private boolean isOos;

    /**
     * Its selectedPosition is written from both the pager listener and thumbnail clicks, each time
     * followed by a full refresh.
     */
    private ThumbnailAdapter thumbAdapter;
    private String template;
    private RecyclerView recyclerView;



    /**
     * Every delayed hide is posted here, so onDestroy can drop all of them at once.
     */
    private Handler handler;



    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_zoom_view_new);

        if(Build.VERSION.SDK_INT == 26){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        toolbar = (Toolbar) findViewById(R.id.topToolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        initViews();
        Intent intent = getIntent();

        // Expects a parcelable list under "images"; the same list backs both the pager and the
        // thumbnail strip.
        ArrayList urls = intent.getParcelableArrayListExtra("images");

        shareModel = (ShareModel) intent.getSerializableExtra("share_model");

        // Index of the image to open on, defaulting to the first.
        int position = intent.getIntExtra("pos", 0);

        isOos = intent.getBooleanExtra("isoos", false);

        // A missing template becomes an empty string before it reaches the pager adapter.
        template = intent.getStringExtra("template");
        if(template==null){
            template="";
        }

        setupPages(urls, position);
        // The scroll and page listeners registered in setupPages use handler, which is assigned
        // only here, after they are registered.
        handler=new Handler();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.ivProduct);
        leftArrow = (TextView) findViewById(R.id.imgLeftImgArrow);
        rightArrow = (TextView) findViewById(R.id.imgRightImgArrow);
        closeButton = (Button) findViewById(R.id.btnClose);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        rightArrow.setVisibility(View.GONE);
        closeButton.setOnClickListener(this);

        indicatorLayout = (RelativeLayout) findViewById(R.id.relativeLayoutIndicator);
        indicatorLayout.setVisibility(View.GONE);
        // Clearing any existing children first leaves exactly one inflated indicator in the
        // container.
        if (indicatorLayout.getChildCount() > 0) {
            indicatorLayout.removeAllViews();
        }

        View view = LayoutInflater.from(this).inflate(R.layout.spring_indicator, null);
        indicatorLayout.addView(view);
        springIndicator = (SpringIndicator) view.findViewById(R.id.indicatorSpring);

        recyclerView = (RecyclerView) findViewById(R.id.rvBottomView);

    }

    private void setupPages(ArrayList model, int selectedPos) {

        viewPager.setAdapter(new ZoomImagePagerAdapter(context, model,template));
        viewPager.setCurrentItem(selectedPos);


        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbAdapter = new ThumbnailAdapter(this, model);
        recyclerView.setAdapter(thumbAdapter);

        // The page indicator is shown only for two or more images; with one or none it is hidden.
        if (model.size() > 1) {
            springIndicator.setVisibility(View.VISIBLE);
            springIndicator.setViewPager(viewPager);
            springIndicator.requestLayout();
        } else {
            springIndicator.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(pageChangeListener);
        // Each scroll of the strip brings it back and restarts the five-second hide countdown.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                AppLogger.getInstance().e("ZoomViewActivity","onScrolled");
                handler.removeCallbacks(hideRunnable);
                scheduleHide();
            }
        });


        viewPager.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();

        }
    }



    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
        }

        // Called repeatedly while a swipe is in progress, with the index of the leftmost visible
        // page. The thumbnail selection therefore follows the swipe as it moves, and the hide
        // timer restarts on every call.
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

            thumbAdapter.selectedPosition = position;
            thumbAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(position);
            // The old runnable must be removed before scheduleHide replaces the field; otherwise
            // it would still fire and could no longer be cancelled.
            handler.removeCallbacks(hideRunnable);
            scheduleHide();
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    Runnable hideRunnable = null;

    // Shows the thumbnail strip and hides it again after five seconds.
    public void scheduleHide() {
        // A translation of 0 puts the strip back at its laid-out position, animated over 300 ms.
        recyclerView.animate().setDuration(300).translationY(0);
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                hideBottomView();
            }
        };
        handler.postDelayed(hideRunnable, 5 * 1000);
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending hide so it cannot animate the strip after the activity is gone.
        handler.removeCallbacksAndMessages(null);

        ViewGroup mainLayout = (ViewGroup) findViewById(R.id.rootActivityZoomView);

        System.gc();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_zoom_activity, menu);
        MenuItem shareMenuItem = menu.findItem(R.id.menu_share);
        shareMenuView = shareMenuItem.getActionView();

        // The share item is visible only when the isoos extra was false or absent.
        if (!isOos) {
            shareMenuItem.setVisible(true);
        } else {
            shareMenuItem.setVisible(false);
        }

        if (shareMenuView != null) {
            shareMenuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // With a network, the share model from the intent goes to the Share
                        // screen. Without one, a no-internet dialog appears instead, and any
                        // exception is printed rather than propagated.
                        if (NetworkUtils.isNetworkAvailable(ZoomViewNewActivity.this)) {
                            Intent intent = new Intent(ZoomViewNewActivity.this, Share.class);
                            intent.putExtra(Share.EXTRA_SHARE_MODEL, shareModel);
                            startActivity(intent);
                        } else {
                            ActivityHelper.showNoInternetDialog(ZoomViewNewActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar home button calls the superclass back handling directly, skipping this
        // class's onBackPressed override.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onThumbnailClicked(int position) {
        AppLogger.getInstance().e("ZoomViewActivity","onItemClick");
        try{
            handler.removeCallbacks(hideRunnable);
            scheduleHide();
            thumbAdapter.selectedPosition = position;
            thumbAdapter.notifyDataSetChanged();

            // Moving the pager also fires the page-change listener, which sets the same selection
            // again and scrolls the strip to it.
            viewPager.setCurrentItem(position);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void hideBottomView() {
        // Moving the strip down by exactly its own measured height slides it fully below its
        // laid-out position.
        recyclerView.animate().setDuration(300).translationY(recyclerView.getMeasuredHeight());
    }

    @Override
    public void onZoomClicked() {
        AppLogger.getInstance().e("ZoomViewActivity","onZoomImageClicked=>"+recyclerView.getY());
        handler.removeCallbacks(hideRunnable);
        // A translationY of 0 is read as the strip being shown. A tap hides it; otherwise it is shown
        // and the hide is scheduled.
        if(recyclerView.getTranslationY()==0) {
            hideBottomView();
        }else{
            scheduleHide();
        }
    }
}
