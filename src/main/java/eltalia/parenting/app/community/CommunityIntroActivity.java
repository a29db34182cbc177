/*
 * Runs a swipeable community introduction: a ViewPager of intro fragments with a spring indicator,
 * slide images whose visibility follows the selected page, and a camera animation on the third
 * page. Views are built in the first onStart, after onCreate has set window features, orientation
 * and layout. "Get started" records that the intro was shown, finishes this screen and opens
 * community landing on the home tab; back instead resets community state and broadcasts an action
 * to close community activities.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.community.expert.CameraIntroAnimator;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import eltalia.commonlibrary.app.springviewpagerindicator.SpringIndicator;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.WindowInsetsUtils;
import eltalia.parenting.app.fragment.IntroItemFragment;
import eltalia.parenting.app.utils.IntentUtils;
import app.session3.CommunityHeaderManager;
import app.resources2.AnimationIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.util.List;
import java.util.Map;

public class CommunityIntroActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, IntroItemFragment.IntroGetStartedListener {
    public int extraCounter = 0;
    RelativeLayout imageLayout, imageLayoutAlt;
    ViewPager introPager;
    ImageView slide1Image;
    ImageView slide2Image;
    ImageView slide3Image;
    boolean showIntro = true;
    private final String logTag = "CommunityIntroActivity";
    private CommunityPagerAdapter introAdapter;
    private RelativeLayout indicatorContainer;
    private ImageView logoImage;
    private int currentPage = 0;
    private int scrollPosition = 0;
    /**
     * layoutCircles applies its sizes only while this is true, so only its first call changes the
     * layout.
     */
    private boolean circlesPending = true;
    private CameraIntroAnimator presenter;
    /**
     * Guards onStart so initViews runs once per instance; later starts would otherwise build a new
     * adapter and add another page listener.
     */
    private boolean introStarted = false;

    /*
     * To check if the intro is already shown or not
     */
    public static boolean isIntroShown(Context context) {
        // Same preference key that onGetStarted sets to true.
        return AppUtils.getBooleanPref(context, "isIntroShown1349");
    }

    private void initViews() {
        presenter = new CameraIntroAnimator(this);


        introPager = (ViewPager) findViewById(ViewIds.introPager);
        imageLayout = findViewById(ViewIds.rlImageLayout);
        imageLayoutAlt = findViewById(ViewIds.rlImageLayout);
        logoImage = (ImageView) findViewById(ViewIds.ivComunityLogo);

        slide1Image = (ImageView) findViewById(ViewIds.ivSlide1);
        slide2Image = (ImageView) findViewById(ViewIds.ivSlide2);
        slide3Image = (ImageView) findViewById(ViewIds.ivSlide3);

        // Keeps up to three pages on each side of the current one alive, so intro fragments are
        // not destroyed while swiping.
        introPager.setOffscreenPageLimit(3);

        introAdapter = new CommunityPagerAdapter(getSupportFragmentManager());
        introPager.setAdapter(introAdapter);

        indicatorContainer = (RelativeLayout) findViewById(ViewIds.relativeLayoutIndicatorIntroScreen);

        LayoutUtils.setWidthAndHeightByRatio(this, logoImage, 1.7061f, 5.6017f);

        // This anonymous listener carries all paging behaviour; the activity's own listener
        // methods have empty bodies.
        introPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            float previousPosition = 0.0f;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                String message = position + "--" + positionOffset
                        + "--" + positionOffsetPixels;


                // Direction comes from the fractional position: moving from 1.2 to 1.4 (position
                // 1, offset 0.4) is LEFT, toward higher pages; a decrease or an equal value counts
                // as RIGHT.
                float currentPosition = position + positionOffset;
                if (currentPosition > previousPosition) {
                    onPageScrolledInternal(position, positionOffset, positionOffsetPixels, ScrollDirection.LEFT);
                } else {
                    onPageScrolledInternal(position, positionOffset, positionOffsetPixels, ScrollDirection.RIGHT);


                }
                previousPosition = currentPosition;
                scrollPosition = position;
            }

            @Override
            public void onPageSelected(int position) {

                String positionMessage = "position==>" + position;

                // Position is 0-based, so position 1 tracks "Intro-2|Community"; onCreate sends
                // the name for the first page.
                String SCREEN_NAME = "Intro-";
                SCREEN_NAME = SCREEN_NAME + (position + 1) + "|Community";

                AnalyticsUtils.trackScreenName(SCREEN_NAME);
                currentPage = position;
                // One slide image is opaque per page; the third page also starts the camera
                // animation each time it is selected, and positions above 2 leave the images
                // unchanged.
                switch (position) {
                    case 0:
                        slide1Image.setAlpha(1.0f);
                        slide2Image.setAlpha(0.0f);
                        slide3Image.setAlpha(0.0f);
                        break;
                    case 1:
                        slide1Image.setAlpha(0.0f);
                        slide2Image.setAlpha(1.0f);
                        slide3Image.setAlpha(0.0f);
                        break;
                    case 2:
                        slide1Image.setAlpha(0.0f);
                        slide2Image.setAlpha(0.0f);
                        slide3Image.setAlpha(1.0f);

                        presenter.animateCameraIn();
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Clears any earlier indicator so a repeated call does not stack a second one.
        if (indicatorContainer.getChildCount() > 0)
            indicatorContainer.removeAllViews();

        // Inflated without a parent, so addView gives it default layout parameters rather than
        // those declared on the layout root.
        View indicatorView = LayoutInflater.from(this).inflate(LayoutIds.springindicator_community,
                null);
        indicatorContainer.addView(indicatorView);
        SpringIndicator springIndicator = (SpringIndicator) indicatorView
                .findViewById(ViewIds.indicatorSpring);
        springIndicator.setVisibility(View.VISIBLE);
        springIndicator.setViewPager(introPager);

    }

    /**
     * Sizes the circle layout from a height. With round 1185 the capped height is 1185/1.185 =
     * 1000 and the top margin 185; a 200 px logo leaves heightFactor 800; margin (int)(800*0.17) =
     * 136 gives circleHeight 664, and 664/4.6923 ≈ 141.5 goes through pxToDpScaled for the circle
     * margins. For any positive round the cap applies, since round/1.185 is smaller.
     */
    public void layoutCircles(final float round) {

        float measuredHeight = round;

        float eigthOfHeight = (float) (round / 1.185);

        float topMagin = 0f;
        if (measuredHeight > eigthOfHeight) {
            topMagin = measuredHeight - eigthOfHeight;
            measuredHeight = eigthOfHeight;
        }

        int heightFactor = (int) measuredHeight - logoImage.getMeasuredHeight();


        // The values above are computed on every call, but only the first call gets past this
        // check.
        if (!circlesPending)
            return;
        circlesPending = false;
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageLayout
                .getLayoutParams();
        imageLayoutParams.width = imageLayoutParams.height = heightFactor;

        imageLayoutParams.setMargins(0, (int) topMagin, 0, 0);

        int margin = (int) (imageLayoutParams.height * 0.17);
        int circleHeight = heightFactor - (margin);
        int marginTwo = (int) AppUtils.pxToDpScaled(this, (float) (circleHeight / 4.6923));

        imageLayout.setLayoutParams(imageLayoutParams);
        //outer circle

        View topOutline = findViewById(ViewIds.backgroundCircle);
        // The circle's parent must be a FrameLayout, or this cast throws.
        FrameLayout.LayoutParams topBackParams = (FrameLayout.LayoutParams) topOutline.getLayoutParams();
        topBackParams.height = topBackParams.width = circleHeight;

        topBackParams.setMargins(marginTwo, marginTwo, marginTwo, 0);
        topOutline.setLayoutParams(topBackParams);

        // inner circle

        View topFlash = findViewById(ViewIds.flashCircle);
        FrameLayout.LayoutParams topFlashParams = (FrameLayout.LayoutParams) topFlash.getLayoutParams();
        topFlashParams.height = topFlashParams.width = circleHeight;
        topFlashParams.setMargins(marginTwo, marginTwo, marginTwo, 0);
        topFlash.setLayoutParams(topFlashParams);

    }


    /**
     * Empty; paging behaviour lives in the listener added in initViews.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    private void onPageScrolledInternal(int position, float positionOffset, int positionOffsetPixels, ScrollDirection scrollDirection) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Re-adjusts the height of every intro page.
     */
    public void updateFragments(float height) {

        // Needs adapter.fragments to hold at least getCount() entries, each an IntroItemFragment,
        // or the get or the cast throws.
        for (int i = 0; i < introAdapter.getCount(); i++) {
            ((IntroItemFragment) introAdapter.fragments.get(i)).adjustItemHeight();

        }
    }

    @Override
    public void onGetStarted() {

        // The label carries the 1-based page, e.g. page index 2 gives "click_on_get_started|3".
        AnalyticsUtils.sendEvent("community_intro", "click_on_get_started|" + (currentPage + 1), "", "", "community_intro");
        // Saved before leaving so isIntroShown reports true from now on.
        AppUtils.saveBooleanPref(this, "isIntroShown1349",
                true);

        // finish() only schedules the close, so the code below still runs and starts the landing
        // screen.
        finish();

        // Finds the home tab in the configured tab list, falling back to tab 0 when it is absent;
        // the map must hold a list under "tabConstant" or indexOf throws.
        Map outerMap = CommonUtils.buildTabConfig();
        List getTabList = (List) outerMap.get("tabConstant");
        int index = getTabList.indexOf("home");
        if (index < 0) {
            index = 0;
        }
        IntentUtils.startCommunityLanding(this, false, index);
    }

    @Override
    public void onBackPressed() {

        // Back does not return to a previous screen: it clears community headers, resets the
        // preference and session stores, broadcasts the finish-all-community action to any
        // registered receiver, then finishes.
        CommunityHeaderManager.getInstance().clearHeaders();

        ServiceFactory.getPreferenceStore().reset("CommunityIntroActivity >> onBackPressed ");
        ServiceFactory.getSessionStore().reset("CommunityIntroActivity >> onBackPressed ");

        Intent closeIntent = new Intent();
        closeIntent.setAction(getString(StringIds.action_finish_all_community_activity));
        this.sendBroadcast(closeIntent);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowInsetsUtils.applyEdgeToEdge(this, null);


        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Slide-in enter animation, with no exit animation for the outgoing screen.
        this.overridePendingTransition(AnimationIds.slide_in_left_fade_in, 0);
        setContentView(LayoutIds.activity_community_intro);


        AnalyticsUtils.trackScreenName("Intro-1|Community");

    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!introStarted) {
            introStarted = true;
            initViews();
        }
    }

    enum ScrollDirection {
        LEFT, RIGHT
    }

}
