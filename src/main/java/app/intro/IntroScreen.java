/*
 * Plays a one-time intro animation inside a sliding panel and tells a listener when it ends. The
 * caller builds the object and then calls initViews, which binds the views, blocks touch on the
 * panel and the scroll view, and fills a four-column grid. After 1.5 s it scrolls to the icon row
 * and sizes the five items. The end of the scroll starts a chain: showNextItem calls animateItem,
 * whose end callback calls showNextItem again, with currentStep as the shared counter. After the
 * fifth item, slideOutPanelAfterDelay moves the panel off screen, hides it and calls
 * onIntroFinished.
 */
package app.intro;

import app.community.MemoryIntroAdapter;

import app.address.ImageLoader;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config4.CommunityUrls;
import app.resources2.ArrayIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.animation.SlidingUpPanelLayout;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;

import java.util.Random;

public class IntroScreen {
    /**
     * Passed as the tag of the intro image load in initViews.
     */
    private final String TAG = "ScrollViewFinalActivity";
    private Activity activity;
    private View rootView;
    private RecyclerView recyclerView;
    private RelativeLayout introItem1, introItem2, introItem3, introItem4, introItem5;
    private LinearLayout iconContainer;
    private ScrollView scrollView;
    private SlidingUpPanelLayout slidingPanel;
    private ImageView introImage;
    private OnIntroFinishedListener listener;

    /**
     * Random placeholder shown in introImage until the bitmap arrives; initPlaceholderColor must
     * run before the load in initViews.
     */
    private ColorDrawable placeholderDrawable;
    private int[] colors;
    private Random rnd;
    private int rndColor;
    private int no;

    /**
     * Resting x of the text block, read from the first item shown and reused for every later item;
     * 0 means it has not been read yet.
     */
    private float xValue = 0;

    public IntroScreen(Activity activity, View rootView, OnIntroFinishedListener listener) {
        this.activity = activity;
        this.rootView = rootView;
        this.listener = listener;
    }


    /**
     * Animates scrollY from its current value to the icon row's top over 800 ms, since
     * setTouchBlocked(true) stops the user from scrolling; the first item starts only when this
     * scroll ends.
     */
    private void scrollToIcons() {
        ObjectAnimator scrollAnim = ObjectAnimator.ofInt(scrollView, "scrollY",  (int)iconContainer.getY()) ;
        scrollAnim.setDuration(800) ;
        scrollAnim.start();

        scrollAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showNextItem();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Positions 0 to 4 each get a fixed title, description and icon string; any other position
     * leaves the views unchanged.
     */
    private void setItemTexts(RelativeLayout introItem, int itemPos, TextView ivIntroItemImg) {
        TextView tvTitle = (TextView) introItem.findViewById(ViewIds.tvIntroItemTitle);
        TextView tvDesc = (TextView) introItem.findViewById(ViewIds.tvIntroItemText);

        switch (itemPos) {
            case 0:
                tvTitle.setText(StringIds.memory_intro1_title);
                tvDesc.setText(StringIds.memory_intro1_desc);
                ivIntroItemImg.setText(StringIds.comm_intro_camera);
                break;
            case 1:
                tvTitle.setText(StringIds.memory_intro2_title);
                tvDesc.setText(StringIds.memory_intro2_desc);
                ivIntroItemImg.setText(StringIds.comm_intro_like);
                break;
            case 2:
                tvTitle.setText(StringIds.memory_intro3_title);
                tvDesc.setText(StringIds.memory_intro3_desc);
                ivIntroItemImg.setText(StringIds.comm_intro_comments);
                break;
            case 3:
                tvTitle.setText(StringIds.memory_intro4_title);
                tvDesc.setText(StringIds.memory_intro4_desc);
                ivIntroItemImg.setText(StringIds.comm_intro_share);
                break;
            case 4:
                tvTitle.setText(StringIds.memory_intro5_title);
                tvDesc.setText(StringIds.memory_intro5_desc);
                ivIntroItemImg.setText(StringIds.comm_intro_shopping);
                break;

        }

    }


    /**
     * Keeps the last item on screen for 5 s, then moves the panel's y to minus its measured height
     * minus 60 px over 1 s, so it sits fully above the top edge. Timed from initViews,
     * onIntroFinished comes after about 1500 + 800 + 5 × (1200 + 800) + 5000 + 1000 = 18300 ms.
     */
    private void slideOutPanelAfterDelay() {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                final ObjectAnimator animator = ObjectAnimator.ofFloat(slidingPanel, "y",
                        -slidingPanel.getMeasuredHeight() - 60);
                animator.setDuration(1000).start();

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        slidingPanel.setVisibility(View.GONE);
                        listener.onIntroFinished();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }, 5000);


    }

    /**
     * Number of items started so far; animateItem raises it from 0 to 5, and any value above 4
     * ends the chain.
     */
    int currentStep = 0;

    /**
     * At step 5 or more nothing is started, which is how the chain stops.
     */
    public void showNextItem() {
        switch (currentStep) {
            case 0:
                animateItem(introItem1, 0);
                break;
            case 1:
                animateItem(introItem2, 1);
                break;
            case 2:
                animateItem(introItem3, 2);
                break;
            case 3:
                animateItem(introItem4, 3);
                break;
            case 4:
                animateItem(introItem5, 4);
                break;
            default:
                break;
        }
    }

    /**
     * Waits 1.2 s, then reveals one item over 800 ms. The text block slides in from one width to
     * the right of its resting x, the image container slides in from just past the left edge, and
     * the icon scales from 0.1 to 1. The step check and increment run inside the delayed runnable,
     * so currentStep changes only when an item really starts.
     */
    public void animateItem(RelativeLayout introItem, final int itemPos) {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                if (currentStep > 4) {
                    return;
                }
                currentStep++;

                LinearLayout ll_introItem =
                        (LinearLayout) introItem.findViewById(ViewIds.llTextParentLayout);

                TextView textView = (TextView) introItem.findViewById(ViewIds.ivIntroItemImg);

                setItemTexts(introItem, itemPos, textView);

                if (xValue == 0) {
                    xValue = ll_introItem.getX();
                }
                // Example: a resting x of 40 and a width of 600 start the block at 640 and animate
                // it back to 40.
                ll_introItem.setX(xValue + ll_introItem.getMeasuredWidth());
                ObjectAnimator animation1 = ObjectAnimator.ofFloat(ll_introItem, "x", xValue);


                RelativeLayout imgLayout =
                        (RelativeLayout) introItem.findViewById(ViewIds.rlImgContainer);

                // The container's measured width; setting x to its negative places the container
                // just past the left edge before it slides back to xImageValue.
                float yValue = imgLayout.getMeasuredWidth();
                float xImageValue = imgLayout.getX();
                imgLayout.setX(-yValue);
                ObjectAnimator animation2 = ObjectAnimator.ofFloat(imgLayout, "x", xImageValue);

                ObjectAnimator animationScaleX1 = ObjectAnimator.ofFloat(textView, "scaleX", 0.1f, 1f);
                ObjectAnimator animationScaleY1 = ObjectAnimator.ofFloat(textView, "scaleY", 0.1f, 1f);

                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(animation2, animation1, animationScaleX1, animationScaleY1);
                animSet.setDuration(800);
                animSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Setting VISIBLE here means the item first appears already at its
                        // off-screen start positions.
                        introItem.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After the fifth item, currentStep is 5, so showNextItem starts nothing
                        // and the panel slide-out is scheduled instead.
                        showNextItem();
                        if (currentStep > 4) {
                            slideOutPanelAfterDelay();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animSet.start();
            }
        }, 1200);
    }


    /**
     * Returning true consumes every touch so the scroll view cannot be scrolled by hand, and false
     * lets touches through; each call replaces the previous listener.
     */
    public void setTouchBlocked(final boolean isBlocked) {
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return isBlocked;
            }
        });
    }


    /**
     * The color array must hold at least one entry, because Random.nextInt(0) throws
     * IllegalArgumentException.
     */
    public void initPlaceholderColor() {

        colors = activity.getResources().getIntArray(ArrayIds.place_holder_colors);
        rnd = new Random();
        rndColor = colors.length;
        no = rnd.nextInt(rndColor);
        placeholderDrawable = new ColorDrawable(colors[no]);
    }
    /**
     * Every view is looked up from rootView, so it must already hold the intro layout; the casts
     * throw ClassCastException if an id names another view type.
     */
    public void initViews(){

        initPlaceholderColor();


        slidingPanel = (SlidingUpPanelLayout) rootView.findViewById(ViewIds.sliding_layout);
        slidingPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //consume every touch so the panel cannot be dragged.
                return true;
            }
        });

        iconContainer = (LinearLayout) rootView.findViewById(ViewIds.llMemoryIcon);


        scrollView = (ScrollView) rootView.findViewById(ViewIds.svParent);
        setTouchBlocked(true);

        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.rvParentFinalView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity , 4));
        MemoryIntroAdapter mAdapter = new MemoryIntroAdapter(activity );
        recyclerView.setAdapter(mAdapter);

        introItem1 = (RelativeLayout) rootView.findViewById(ViewIds.item1);
        introItem2 = (RelativeLayout) rootView.findViewById(ViewIds.item2);
        introItem3 = (RelativeLayout) rootView.findViewById(ViewIds.item3);
        introItem4 = (RelativeLayout) rootView.findViewById(ViewIds.item4);
        introItem5 = (RelativeLayout) rootView.findViewById(ViewIds.item5);

        introImage = (ImageView) rootView.findViewById(ViewIds.imgMemoryIntro);
        ImageLoader.loadBitmapDrawable(CommunityUrls.getInstance().getMemoryIntroAnimationUrl(),
                introImage, placeholderDrawable,TAG );
        LayoutUtils.setWidthAndHeightByRatio(activity, introImage, 1f,0.857F);



        (new Handler()).postDelayed(new Runnable() {
            // getMeasuredHeight returns 0 before layout, so the sizing waits 1.5 s for the views
            // to be laid out.
            public void run() {
                scrollToIcons();
                try {
                    int screenHeight = AppUtils.getScreenHeight(activity);
                    // The space below the icon row is divided by 5.75, which leaves room to spare
                    // for the five items. For example, a 1920 px screen and a 770 px icon row give
                    // 1150 / 5.75 = 200 px per item, so the items use 1000 px.
                    float itemHeight = ((float) screenHeight - iconContainer.getMeasuredHeight()) / 5.75f;
                    int mHeight = (int) itemHeight;
                    // The casts need a LinearLayout parent; any exception is caught and printed,
                    // so the scroll already started still runs.
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) introItem1.getLayoutParams();
                    params1.height = mHeight;
                    introItem1.setLayoutParams(params1);
                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) introItem2.getLayoutParams();
                    params2.height = mHeight;
                    introItem2.setLayoutParams(params2);
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) introItem3.getLayoutParams();
                    params3.height = mHeight;
                    introItem3.setLayoutParams(params3);
                    LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) introItem4.getLayoutParams();
                    params4.height = mHeight;
                    introItem4.setLayoutParams(params4);
                    LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) introItem5.getLayoutParams();
                    params5.height = mHeight;
                    introItem5.setLayoutParams(params5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1500);

    }

    public interface OnIntroFinishedListener {
        void onIntroFinished();
    }
}
