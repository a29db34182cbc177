/*
 * Shows a horizontal, snap-to-center strip of pregnancy weeks above one large picture, which can
 * be switched between a 2D scan, a 3D scan and a plain image of the selected week. onCreate wires
 * the views and starts fetchWeekData, and the images callback hands the week images to
 * FetusWeekAdapter, highlights the current week when a logged-in user has an expected child still
 * due, and then selects that week. A week is selected by a tap (onWeekClicked) or by the scroll
 * listener's idle state (centerSelectedWeek), and both lead to selectWeek, which reloads the
 * picture through showImageType and reports the view for logged-in users. The adapter's current
 * week is the shared state read by sharing, picture loading and analytics, while scrollEnabled and
 * userScrollAllowed decide when the strip re-centers itself.
 */
package eltalia.parenting.app.weekbyweekfetus;

import model.ShareModel;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.CommunityUrls;
import app.config4.UserProfileManager;
import app.parser2.UserDetailsParser2;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.Gamification.StripFragment;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.week_by_week_fetus_development.WeekByWeekFetusDevelopmentModel;
import eltalia.parenting.network.model.week_by_week_fetus_development.WeekImagesModel;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.List;
import java.util.Random;

import listeners.DataListener;

import cysavo.handler.FetusImagesRequestHandler;
import cysavo.handler.WeekByWeekViewRequestHandler;

public class CysaVoFetusDevelopmentActivity extends BaseCommunityActivity implements DataListener {


    private LinearLayout shareButton;
    private RecyclerView recyclerView;
    private FetusWeekAdapter adapter;
    private MyCustomLayoutManagerHorizontal layoutManager;
    private final String tag = "CysaVoFetusDevelopmentActivity";
    private int scrollDx;
    public String trackingPath = "Fetal Development|Landing|Community";
    /**
     * Backing list handed to FetusWeekAdapter in onCreate; the activity itself never fills it.
     */
    private List weekList = new ArrayList<>();
    /**
     * Zero-based index of the last week selected, compared in centerSelectedWeek so that settling
     * on the same week does not select it again.
     */
    private int selectedWeekIndex = 0;
    /**
     * One-based current pregnancy week sent with each week view; it stays 1 unless the images
     * callback finds a logged-in user with a child still expected.
     */
    private int currentWeek = 1;
    private WeekByWeekViewRequestHandler weekTracker;
    /**
     * Cleared while a re-center is in progress and set again 100 ms later, so idle states in that
     * window do not re-center.
     */
    private boolean scrollEnabled = true;
    /**
     * Cleared by onWeekClicked for edge weeks so the next idle state skips re-centering; every
     * idle state sets it back to true.
     */
    private boolean userScrollAllowed = true;
    private FetusImagesRequestHandler weekDataLoader;
    private TextView button2d;
    private TextView button3d;
    private TextView buttonImage;
    /**
     * Picture kind shown for the selected week; it changes only when showImageType gets past its
     * loaded-images check.
     */
    ImageType imageType = ImageType.D2IMAGE;
    Random random;
    int colorIndex;
    int[] placeholderColors;
    private LinearLayout rootLayout;
    private ImageView imageView;
    /**
     * Set one second after child data is cleared and consumed by onResume to reload the profile.
     */
    private boolean pendingProfileRefresh = false;

    public enum ImageType {
        D2IMAGE,
        D3IMAGE,
        IMAGE
    }

    private String topMenuName = "";
    private int maxWeeks = 40;

    /**
     * Reads the optional top-menu name, which onBackPressed passes to sendButtonBackPressEvents;
     * without the extra it stays empty.
     */
    private void handleIntent() {
        if (getIntent().hasExtra("key_personalization_top_menu_name"))
            topMenuName = getIntent().getExtras().getString("key_personalization_top_menu_name", "");
    }

    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(topMenuName);
        super.onBackPressed();
    }

    /**
     * Converts the zero-based index to a one-based week, so index 11 is sent as week 12 together
     * with currentWeek; guests send nothing.
     */
    private void trackWeekView(int selectedWeek) {
        if (UserProfileManager.getInstance().isLoggedIn()) {
            weekTracker.fetchWeek(selectedWeek + 1, currentWeek);
        }
    }

    /**
     * Success and failure take the same path: both refetch week images and rebuild the title from
     * whatever profile data is now held.
     */
    private void fetchUserProfile() {
        userProfile.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel2) {
                fetchWeekData();
                updateListingTitle();
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
                fetchWeekData();
                updateListingTitle();
            }
        });
    }

    /**
     * Offline, no request is made and the refresh screen is shown; onRefreshClick retries through
     * this same method.
     */
    private void fetchWeekData() {
        if (AppUtils.isNetworkConnected(this)) {
            showProgressIndicator();
            weekDataLoader.fetchImages();
        } else {
            showRefreshScreen();
        }
    }

    /**
     * The adapter must hold the new week before showImageType runs, because that method reads the
     * adapter's current week to choose the picture. The internal flag true marks the analytics
     * event as a selection change, not a tab tap.
     */
    private void selectWeek(int position, String caller) {
        adapter.setCurrentWeek(position);
        showImageType(imageType, true);
        // The offline toast is only a warning; the selection and tracking below still happen.
        if (!AppUtils.isNetworkConnected(this)) {
           Toast.makeText(this, getString(StringIds.comm_please_checkinternet), Toast.LENGTH_LONG).show();
        }
        trackWeekView(position);
    }


    private void shareWeek() {
        String WEEK_BY_WEEK_PREGNANCY_SHARE_URL = CommunityUrls.getInstance().getWeekByWeekPregnancyShareUrl();
        ShareModel shareModel = new ShareModel(36, WEEK_BY_WEEK_PREGNANCY_SHARE_URL, null);
        shareModel.setExtraText(getString(StringIds.comm_title_week_by_week_fetus_dev_share_text));
        String image, pagetype;
        // Before the week images load, or after their request failed, the week is shared without
        // a thumbnail.
        if (adapter.getWeekImages().size() <= adapter.getCurrentWeek()) {
            image = "";
            pagetype = "";
        } else if (ImageType.D2IMAGE ==imageType) {
            image = ((WeekImagesModel) adapter.getWeekImages().get(adapter.getCurrentWeek())).getScan2d();
            pagetype = "2D Scan";
        } else if(ImageType.D3IMAGE ==imageType){
            image = ((WeekImagesModel) adapter.getWeekImages().get(adapter.getCurrentWeek())).getScan3d();
            pagetype = "3D Scan";
        } else if(ImageType.IMAGE ==imageType){
            image = ((WeekImagesModel) adapter.getWeekImages().get(adapter.getCurrentWeek())).getImage();
            pagetype = "Image";
        } else {
            image = "";
            pagetype = "";
        }
        shareModel.setThumbnailLink(image);
        shareModel.setWeek((adapter.getCurrentWeek() + 1) + "");
        shareModel.setPageType(pagetype);
        IntentUtils.openShare(this, shareModel);
    }

    private void updateListingTitle() {

        // The plain title is set first and then replaced only for a logged-in user with a complete
        // profile, who gets the personalised title followed by their full name.
        ShowListingTitle(getResources().getString(StringIds.comm_title_week_by_week_fetus_dev), null);
        if (userProfile.isLoggedIn()) {
            if (userProfile.isProfileComplete())
                ShowListingTitle(getResources().getString(StringIds.comm_title_week_by_week_fetus_dev_for) + " " + userProfile.getFullName(), null);
            else
                ShowListingTitle(getResources().getString(StringIds.comm_title_week_by_week_fetus_dev), null);
        } else {
            ShowListingTitle(getResources().getString(StringIds.comm_title_week_by_week_fetus_dev), null);
        }
    }

    @Override
    public void onDataLoaded() {

    }

    /**
     * Fires when child data is cleared; instead of reloading at once, it sets a flag after one
     * second and leaves the reload to the next onResume.
     */
    @Override
    public void onDataCleared() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pendingProfileRefresh = true;
            }
        }, 1000);
    }

    /**
     * Turns the end of every scroll into a snap: once the list goes idle it centers the week under
     * the middle and selects it.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        private boolean firstScroll = true;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state acts; the smooth scroll started by centerSelectedWeek ends in
            // another idle state, and the 100 ms block below keeps an idle state arriving within
            // that window from starting a second snap.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (scrollEnabled && userScrollAllowed) {
                    scrollEnabled = false;
                    centerSelectedWeek();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollEnabled = true;
                        }
                    }, 100);
                }
                // Reset on every idle state, so an edge-week tap suppresses only the one snap that
                // follows it.
                userScrollAllowed = true;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollDx = dx;
        }
    }


    // Snaps the week under the horizontal center of the list to the center and selects it
    public void centerSelectedWeek() {

        // The list center is measured in the same coordinates as each child's left edge. Example:
        // a width of 1000 and scrollX 0 give a center of 500.
        int scrollX = recyclerView.getScrollX();
        int recyclerViewCenter = recyclerView.getWidth() / 2 + scrollX;

        int chilrenNum = recyclerView.getLayoutManager().getChildCount();

        // Only attached children are checked; the first one whose span covers the center wins, and
        // if none does (for example in a gap) nothing is selected.
        for (int i = 0; i < chilrenNum; i++) {
            View view = recyclerView.getLayoutManager().getChildAt(i);
            int viewLeftMargin = view.getLeft();
            int width = view.getWidth();

            if (recyclerViewCenter >= viewLeftMargin && recyclerViewCenter <= viewLeftMargin + width) {
                // The week is read from the label text, which is one-based, so a label of 12 gives
                // position 11; the label must hold a plain integer or parseInt throws.
                int selectedWeekPosition = Integer.parseInt(((TextView) view.findViewById(ViewIds.tvWeek)).getText().toString()) - 1;
                // Offset from the child's middle to the list center. Example: left 450, width 120
                // and center 500 give 450 + 60 - 500 = 10, so the list scrolls 10 px right.
                int scrollToPosition = viewLeftMargin + (view.getWidth() / 2) - recyclerViewCenter;
                recyclerView.smoothScrollBy(scrollToPosition, 0);
                // Re-selecting is skipped when the snap lands on the week already selected, which
                // avoids a repeat image reload and tracking call.
                if (selectedWeekIndex != selectedWeekPosition) {
                    selectWeek(selectedWeekPosition, "scroll");
                    selectedWeekIndex = selectedWeekPosition;
                }
                return;
            }
        }
    }


    /**
     * Tab taps re-show the current week as another kind of picture, and the share button opens
     * sharing; every click is then passed to the base class as well.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.tv2d) {
            showImageType(ImageType.D2IMAGE, false);
        } else if (v.getId() == ViewIds.tv3d) {
            showImageType(ImageType.D3IMAGE, false);
        } else if (v.getId() == ViewIds.tvImage) {
            showImageType(ImageType.IMAGE, false);
        } else if (v.getId() == ViewIds.shareAction) {
            shareWeek();
        }
        super.onClick(v);
    }

    /**
     * The layout must be set before any findViewById call below. Analytics failures are caught so
     * they cannot stop the screen from opening.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_week_by_week_fetus_development);

        hideBottomButton();
        handleIntent();
        updateListingTitle();
        try {
            EventTracker.trackRawMessage(trackingPath);
            AnalyticsEvents2.trackFetusImageTabUsed(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = findViewById(ViewIds.recyclerView);
        button2d = findViewById(ViewIds.tv2d);
        button3d = findViewById(ViewIds.tv3d);
        buttonImage = findViewById(ViewIds.tvImage);
        rootLayout = findViewById(ViewIds.llRoot2);
        imageView = findViewById(ViewIds.ivImage);
        // Registering this activity as the DataListener is what delivers onDataCleared.
        registerChildDataUpdatedBroadCastListener(this);

        button2d.setOnClickListener(this);
        button3d.setOnClickListener(this);
        buttonImage.setOnClickListener(this);

        random = new Random();
        // Colors for the placeholder shown while a picture loads; showImageType indexes it with a
        // random value from 0 to 14, so the array needs at least 15 entries.
        placeholderColors = mActivity.getResources().getIntArray(ArrayIds.place_holder_colors);

        shareButton = findViewById(ViewIds.shareAction);
        shareButton.setOnClickListener(this);

        LayoutUtils.setFullWidth(this, imageView, 1.04345f);
        LayoutUtils.setFullWidth(this, rootLayout, 1.04345f);
        // Taps on a week cell go to onWeekClicked, the same entry point used when the images
        // arrive.
        adapter = new FetusWeekAdapter(weekList, this, new FetusWeekAdapter.OnWeekClickListener() {
            @Override
            public void onWeekClick(int position) {
                onWeekClicked(position);
            }
        });

        layoutManager = new MyCustomLayoutManagerHorizontal(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        recyclerView.addOnScrollListener(new ScrollListener());
        weekDataLoader = new FetusImagesRequestHandler(new FetusImagesRequestHandler.ImagesCallback() {
            @Override
            public void onSuccess(WeekByWeekFetusDevelopmentModel model) {
                dismissProgressIndicator();
                // A null model leaves the adapter without images, so showImageType and shareWeek
                // fall back to their empty-images branches.
                if (model != null) {
                    adapter.setWeekImages(model.getWeekImagesList());

                    if (UserProfileManager.getInstance().isLoggedIn()) {
                        ArrayList<ChildDetailsModel2> childdetailslist = UserProfileManager.getInstance().getChildDetailsList();
                        if (childdetailslist != null && childdetailslist.size() > 0) {
                            // Only the first expected child whose due date, plus one day, is still
                            // in the future sets the highlight and currentWeek. A date that fails
                            // to parse is skipped and the loop goes on to the next child.
                            for (int i = 0; i < childdetailslist.size(); i++) {
                                ChildDetailsModel2 childDetails = childdetailslist.get(i);
                                if (childDetails.isExpected()) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                                    Date date = null;
                                    try {
                                        date = formatter.parse(childDetails.getDateOfBirth());
                                        // Adding 86,400,000 ms (one day) keeps the due date itself
                                        // counting as not yet passed.
                                        date = new Date(date.getTime() + 1000 * 60 * 60 * 24); // Add 1 Day

                                        if (Calendar.getInstance().getTime().before(date)) {
                                            adapter.setHighlightPosition(model.getCurrentWeek() - 1);
                                            currentWeek = model.getCurrentWeek();
                                            break;
                                        }

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                }
                            }
                        }
                    }
                    // The initial selection runs 100 ms later and goes through onWeekClicked, so
                    // it follows the same edge-week and scroll rules as a tap. The current week
                    // from the model is one-based, hence the minus one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onWeekClicked(model.getCurrentWeek() - 1);
                        }
                    }, 100);

                    // Runs right away, before the delayed selection above, so the adapter holds
                    // the last selected index until that selection replaces it.
                    adapter.setCurrentWeek(selectedWeekIndex);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissProgressIndicator();
                // On failure the selection falls back to the first week; the image list stays as
                // it was, so picture loading and sharing see no images.
                adapter.setCurrentWeek(0);
            }
        });
        fetchWeekData();
        weekTracker = new WeekByWeekViewRequestHandler(new WeekByWeekViewRequestHandler.ViewCallback() {
            @Override
            public void onSuccess(Boolean message) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });


        // Adds the gamification strip in its own container; the strip has no link to the week
        // selection.
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        StripFragment fragment = StripFragment.newInstance("Week by week fetal development", "16");
        fragmentManager.add(ViewIds.gamificationStrip, fragment);
        fragmentManager.commit();
        onHideCleanView();

        checkInAppNotificationToShow.showSimple("communityweekfetaldevelopment");

    }

    /**
     * Positions 0 and 1 and anything above 37 are selected here directly, with the next snap
     * suppressed. Other positions are only scrolled to, and their selection comes from
     * centerSelectedWeek once the list settles. Example: position 5 is only scrolled to, while
     * position 38 is selected at once.
     */
    void onWeekClicked(int position) {
        if (position < 2 || position > 37) {
            userScrollAllowed = false;
            selectWeek(position, "click");
            selectedWeekIndex = position;
        }
        // scrollToPosition jumps without animation and makes the position visible, but it does not
        // center it.
        recyclerView.scrollToPosition(position);
    }

    /**
     * Returns before changing imageType or any tab style when the images have not loaded or do not
     * reach the current week, so a tab tap has no visible effect then. internalChage is passed on
     * unchanged as the last argument of the selection event.
     */
    private void showImageType(ImageType type, boolean internalChage) {
        if (!AppUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getString(StringIds.comm_please_checkinternet), Toast.LENGTH_LONG).show();
        }

        if (adapter.getWeekImages().size() <= adapter.getCurrentWeek()) {
            return;
        }

        this.imageType = type;
        // A new placeholder color is picked on every call, in the range 0 to 14.
        colorIndex = random.nextInt(15);

        String tabItem = "";
        // Each branch gives the chosen tab the gray-bordered background and dark text, gives the
        // other two tabs the white background and light text, and loads the matching URL of the
        // current week into the big picture.
        if (ImageType.D2IMAGE ==imageType) {
            tabItem = "2D Scan";
            button2d.setBackground(getResources().getDrawable(DrawableIds.shape_bg_gary_border_gray_rounded_rect_with_shadow));
            button3d.setBackground(getResources().getDrawable(DrawableIds.shape_bg_white_border_gray_rounded_rect_with_shadow));
            buttonImage.setBackground(getResources().getDrawable(DrawableIds.shape_bg_white_border_gray_rounded_rect_with_shadow));
            button2d.setTextColor(getResources().getColor(ColorResources.gray800));
            button3d.setTextColor(getResources().getColor(ColorResources.gray400));
            buttonImage.setTextColor(getResources().getColor(ColorResources.gray400));


            ImageLoader.loadBitmapDrawable(((WeekImagesModel) adapter.getWeekImages().get(adapter.getCurrentWeek())).getScan2d(),
                    new WeakReference<ImageView>(imageView).get(),
                    new ColorDrawable(placeholderColors[colorIndex]), tag);


        } else if(ImageType.D3IMAGE ==imageType){
            tabItem = "3D Scan";
            button3d.setBackground(getResources().getDrawable(DrawableIds.shape_bg_gary_border_gray_rounded_rect_with_shadow));
            button2d.setBackground(getResources().getDrawable(DrawableIds.shape_bg_white_border_gray_rounded_rect_with_shadow));
            buttonImage.setBackground(getResources().getDrawable(DrawableIds.shape_bg_white_border_gray_rounded_rect_with_shadow));
            button3d.setTextColor(getResources().getColor(ColorResources.gray800));
            button2d.setTextColor(getResources().getColor(ColorResources.gray400));
            buttonImage.setTextColor(getResources().getColor(ColorResources.gray400));


            ImageLoader.loadBitmapDrawable(((WeekImagesModel) adapter.getWeekImages().get(adapter.getCurrentWeek())).getScan3d(),
                    new WeakReference<ImageView>(imageView).get(),
                    new ColorDrawable(placeholderColors[colorIndex]), tag);

        } else if(ImageType.IMAGE ==imageType){
            tabItem = "Image";
            buttonImage.setBackground(getResources().getDrawable(DrawableIds.shape_bg_gary_border_gray_rounded_rect_with_shadow));
            button3d.setBackground(getResources().getDrawable(DrawableIds.shape_bg_white_border_gray_rounded_rect_with_shadow));
            button2d.setBackground(getResources().getDrawable(DrawableIds.shape_bg_white_border_gray_rounded_rect_with_shadow));
            buttonImage.setTextColor(getResources().getColor(ColorResources.gray800));
            button3d.setTextColor(getResources().getColor(ColorResources.gray400));
            button2d.setTextColor(getResources().getColor(ColorResources.gray400));

            ImageLoader.loadBitmapDrawable(((WeekImagesModel) adapter.getWeekImages().get(adapter.getCurrentWeek())).getImage(),
                    new WeakReference<ImageView>(imageView).get(),
                    new ColorDrawable(placeholderColors[colorIndex]), tag);
        }

        // The 5 dp top and 10 dp bottom padding is set again after the backgrounds change, because
        // setting a background drawable can replace a view's padding.
        button2d.setPadding(0, Math.round(AppUtils.dpToPxByDensity(this, 5)), 0, Math.round(AppUtils.dpToPxByDensity(this, 10)));
        button3d.setPadding(0, Math.round(AppUtils.dpToPxByDensity(this, 5)), 0, Math.round(AppUtils.dpToPxByDensity(this, 10)));
        buttonImage.setPadding(0, Math.round(AppUtils.dpToPxByDensity(this, 5)), 0, Math.round(AppUtils.dpToPxByDensity(this, 10)));
        try {
            // Week labels are one-based, such as "12 Weeks"; tracking errors are swallowed so they
            // cannot interrupt the picture change.
            EventTracker.trackFetalDevelopment((adapter.getCurrentWeek() + 1) + " Weeks", tabItem, "", trackingPath);
            AnalyticsEvents2.trackFetusWeekSelection(this, (adapter.getCurrentWeek() + 1) + " Weeks", tabItem, internalChage);
        } catch (Exception e) {

        }
    }


    /**
     * Only acts when needToShowTopCleenMessage is true; the other arguments and status are
     * ignored.
     */
    @Override
    public void onUserLoginStatusChange(boolean needToShowTopCleenMessage, boolean needToHideUserProfileView, int status) {
        if (needToShowTopCleenMessage) {
            fetchWeekData();
            updateListingTitle();
        }

    }

    @Override
    public void onRefreshClick() {
        fetchWeekData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before fetching so that a later resume does not refetch the profile
        // again unless onDataCleared sets it anew.
        if (pendingProfileRefresh) {
            pendingProfileRefresh = false;

            fetchUserProfile();
        }
    }
}
