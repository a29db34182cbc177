/*
 * Shows a paged two-column grid of Face a day frames for one child and one month, and lets the
 * user switch child, filter by month, open a frame to upload a photo, or start a slideshow.
 * Start-up reads intent extras, builds the grid, then fetches the user's children; that fetch and
 * the refresh, filter and child-select paths all lead into resetList, loadNextPage or the
 * presenter, which answer through showLandingData or showError. The paging state (pageNumber,
 * hasMorePages, firstPageLoaded, skipNextRefresh) is shared by those callbacks and the scroll
 * listener. The slideshow needs a background music file; when it is missing, a download service is
 * started and a broadcast receiver launches the slideshow once the matching download completes.
 */
package eltalia.parenting.app.face_a_day.face_a_day_listing;

import app.AppManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yalantis.ucrop.util.FileUtils;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.CaptureMode;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.parser2.UserDetailsParser2;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.NetworkFileUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.vaccination.VaccinationChildListRecyclerAdapter;
import eltalia.parenting.network.model.face_a_day.FaceADayLandingResponseModel;
import eltalia.parenting.network.model.face_a_day.FaceADaySingleObjectModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import listeners.DataListener;

/**
 * Lists the Face a day frames of the selected child along with their photos.
 */
public class ActivityDraveRenFrameListing extends BaseCommunityActivity implements FaceADayListingView, AdapterFaceADayFrameListing.FrameSelectListener, AdapterFaceADayFrameListing.LoginListener, VaccinationChildListRecyclerAdapter.ChildSelectListener, AdapterFaceADayFrameListing.MonthFilterListener, DataListener {
    /**
     * Filled by trackFrameSelection from a frame date split on "-", so index 1 is the month and
     * index 2 the year of a dd-MM-yyyy string.
     */
    String[] dateParts;
    String monthPart;
    String yearPart;
    private final String logTag = "ActivityDraveRenFrameLi";
    private final int spanCount = 2;
    /**
     * Passed unchanged to the upload screen in onFrameSelected; handleIntent replaces it from the
     * "keyfileselectflow" extra, with this same default.
     */
    private int fileSelectFlow = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();
    Intent downloadIntent;
    private RecyclerView faceADayRecycler, childListRecycler;
    private CircularProgressBar loadingBar;
    private String listingTitle;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Raw lists whose elements are cast to ChildDetailsModel2 or FaceADaySingleObjectModel where
     * read; childList stays null until loadUserChildren gets a response.
     */
    private ArrayList childList, faceADayList;
    private TextView noResultsText;
    private LinearLayout noResultLayout;
    private FaceADayListingPresenter presenter;
    /**
     * skipNextRefresh is set by pull-to-refresh so loadNextPage does not post a second spinner
     * start; hasMorePages gates the scroll listener; firstPageLoaded decides whether
     * showLandingData prepends the ad and title rows.
     */
    private boolean skipNextRefresh, firstPageLoaded = false, hasMorePages = true;
    /**
     * pageNumber is 1-based and only advances when a page comes back with at least one item; the
     * other three hold the latest scroll metrics read by the pagination listener.
     */
    private int pageNumber = 1, firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Read from the "finish_current_act_while_lanch_new" extra; when it is 1, onFrameSelected
     * finishes this screen before opening the upload screen.
     */
    private int finishCurrentActFlag;

    /**
     * Page size sent to the presenter on every load; the pagination example in setPagination's
     * comment assumes pages of this size.
     */
    private final int pageSize = 12;
    private String trackingTags = "face a day|memories|community";
    private String topMenuName = "";

    private boolean fromNotification;
    private AdapterFaceADayFrameListing adapter;
    private boolean isDropdownOpen = false;
    /**
     * childId is kept as a string and parsed with Integer.parseInt wherever it is compared; "0" is
     * the default and is also the id sent when there are no children.
     */
    private String childId = "0", childName = "", childDob = "";
    /**
     * currentMonth is 1-based ("1" for January) or "0" for all months from the filter;
     * currentMonthName is looked up at index month minus one in the months array.
     */
    private String currentMonth = "", currentMonthName = "", currentYear = "";
    /**
     * Both flags are set before a user-details fetch and cleared together at the end of
     * loadUserChildren's success callback.
     */
    private boolean loginRefreshPending = false;
    private boolean profileRefreshPending = false;
    private LinearLayout backTransparentLayout;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView.SmoothScroller snapHelper;
    private String contestId = "";
    private String hashTag = "";

    private ProgressDialog loadingDialog = null;
    /**
     * Set when the user asks for the slideshow; if the music is not ready yet, downloadReceiver
     * reads it to launch the slideshow once the download finishes.
     */
    private boolean slideshowPending = false;
    private final String musicFileName = "background_music.mp3";
    private final String musicZipName = "background_music.zip";
    /**
     * Music lives under the app's external Downloads directory; the zip and mp3 paths below are
     * built from it and are also handed to the download service.
     */
    private final String musicDirPath = AppManager.getInstance().getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/Brightnest/Family/DraveRen";
    private final String musicZipPath = musicDirPath + File.separator + musicZipName;
    private final String musicFilePath = musicDirPath + File.separator + musicFileName;
    /**
     * True from onCreate or onResume until onStop; downloadReceiver ignores broadcasts while it is
     * false, so a download that completes while the screen is stopped does not launch the
     * slideshow.
     */
    private boolean isActive = false;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * Internal files directory, set in onCreate before prepareBackgroundMusic first runs; the
     * ready-to-play mp3 is expected there.
     */
    public static String filesDirPath = "";

    public ActivityDraveRenFrameListing() {
    }

    /**
     * Returns true only when the mp3 is ready now; the lookup runs in order: copy in internal
     * storage, mp3 in musicDirPath (copied inward), zip in musicDirPath (unzipped in place), and
     * only then a download, which returns false so the slideshow waits for downloadReceiver.
     */
    private boolean prepareBackgroundMusic(boolean showLoadingDialog) {
        File musicFile = new File(musicDirPath, musicFileName);
        // Despite its name this File is the internal copy under filesDirPath, not the
        // musicFilePath field.
        File musicFilePath = new File(filesDirPath, musicFileName);

        if (musicFilePath.exists()) {
            return true;
        }

        if (musicFile.exists()) {
            try {
                FileUtils.copyFile(musicFile.getAbsolutePath(), musicFilePath.getAbsolutePath());
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        // The zip is reached only when neither mp3 exists; an IOException from copy or unzip is
        // logged and reported as false without starting a download.
        File zipFile = new File(musicDirPath, musicZipName);
        if (zipFile.exists()) {
            try {
                NetworkFileUtils.unzip(zipFile, new File(musicDirPath));
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }


        // Nothing is on disk, so a download is started and the caller learns through the false
        // result that the music is not ready yet.
        downloadBackgroundMusic(showLoadingDialog);
        return false;
    }

    /**
     * The dialog is shown only when asked for, already built, and not already visible; callers in
     * this class pass false.
     */
    private void downloadBackgroundMusic(boolean isShowLoadingDialog) {
        if (loadingDialog != null && !loadingDialog.isShowing() && isShowLoadingDialog) {
            loadingDialog.show();
        }
        String musicUrl = CommunityUrls.getInstance().getBackgroundMusicUrl();
        // The service receives the source url, the target folder, the zip name to save and the mp3
        // name to extract; completion is signalled by the DownloadManager broadcast that
        // downloadReceiver listens for.
        downloadIntent = new Intent(this, DownloadResourcesService.class);
        downloadIntent.putExtra("url", musicUrl);
        downloadIntent.putExtra("folder", musicDirPath);
        downloadIntent.putExtra("filepath", musicZipName);
        downloadIntent.putExtra("mediafilename", musicFileName);
        startService(downloadIntent);
    }

    /**
     * Returns "<feature title> for <child name>" for the first child whose id matches and, as a
     * side effect, stores that name in childName for the slideshow; with no match or no list it
     * returns an empty string.
     */
    private String buildChildTitle(int childId) {
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                if (((ChildDetailsModel2) childList.get(i)).getChildId() == childId) {
                    childName = ((ChildDetailsModel2) childList.get(i)).getChildName();
                    return String.format("%s for %s", getString(StringIds.comm_DraveRen), ((ChildDetailsModel2) childList.get(i)).getChildName());
                }
            }
        }
        return "";
    }

    /**
     * Counts only children that are not expected, so the result is a position among born children;
     * an expected child never gets an index, and a null or empty list gives -1.
     */
    private int findChildIndex(int childId) {
        int index = -1;
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                if (!((ChildDetailsModel2) childList.get(i)).isExpected()) {
                    index++;
                    if (((ChildDetailsModel2) childList.get(i)).getChildId() == childId) {
                        return index;
                    }
                }

            }
        }
        return index;
    }

    /**
     * Tracking failures are caught so they cannot stop the slideshow from opening; the slideshow
     * gets the month name, year, child name, month number and child id currently selected.
     */
    private void launchSlideshow() {
        try {
            EventTracker.trackMemoriesFaceADay("Slideshow|View", "", trackingTags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentUtils.startFaceADaySlideshow(this, currentMonthName, currentYear, childName, currentMonth, childId);
    }

    /**
     * Listens for DownloadManager completions and reacts only to the id held by
     * DownloadResourcesService, so downloads started elsewhere are ignored.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isActive || intent == null || intent.getAction() == null) {
                return;
            }

            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // Clears the service's downloading flag only for the matching id.
            if (DownloadResourcesService.downloadId == downloadId) {
                DownloadResourcesService.downloading = false;

                String action = intent.getAction();
                switch (action) {
                    case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The slideshow opens only if the user pressed the button before the
                        // download ended; a download started from onCreate alone just closes the
                        // dialog.
                        if (slideshowPending) {
                            launchSlideshow();
                        }
                        break;
                }
            }
        }
    };


    /**
     * Does nothing unless the dropdown is open; it resets translation to 0 and slides the list up
     * by its own height (for example 300 px ends at -300) over 500 ms after a 200 ms delay.
     */
    private void animateDropdownClose() {
        if (isDropdownOpen) {
            isDropdownOpen = false;
            int height = childListRecycler.getHeight();
            childListRecycler.setTranslationY(0);
            childListRecycler.setVisibility(View.VISIBLE);
            childListRecycler.animate().translationYBy(-height)
                    .setDuration(500)
                    .setStartDelay(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            childListRecycler.setVisibility(View.VISIBLE);
                            // Hiding the dim backdrop when the slide starts stops it from catching
                            // further taps while the list leaves.
                            backTransparentLayout.setVisibility(View.GONE);
                        }
                    }).start();
        }
    }

    /**
     * Wires the bottom slideshow button, the grid, paging, pull-to-refresh and a first adapter; it
     * must run before loadUserChildren, which replaces the adapter and reads userProfile set here.
     */
    private void setupListing() {

        showBottomButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slideshow path runs only when checkLoginForSlideshow returns true, that is
                // online, with a complete profile, logged in.
                if (checkLoginForSlideshow(getString(StringIds.comm_face_a_day_login_message), MyProfileActivity.ProfileFlowType.FACE_A_DAY)) {
                    try {
                        AnalyticsEvents2.trackFadHomePageAction(mActivity, "view slideshow", "", currentMonth, currentYear, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The flag is set before the music check so that, if a download is started,
                    // downloadReceiver can open the slideshow later.
                    slideshowPending = true;
                    if (prepareBackgroundMusic(false)) {
                        launchSlideshow();
                    }
                }
            }
        });
        setBottomToolBarBehavior();
        setTextToBottomButton(getString(StringIds.strViewSlideShow));
        setEditIconReplace(getString(StringIds.comm_picture));
        updateListingTitle();
        faceADayRecycler = findViewById(ViewIds.rvDraveren);
        faceADayRecycler.setHasFixedSize(true);
        faceADayRecycler.setItemViewCacheSize(10);
        faceADayRecycler.setDrawingCacheEnabled(true);
        faceADayRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // With spanCount 2 a full-width item returns 2 and fills the row, while a 1-span item
        // shares a row with the next 1-span item.
        gridLayoutManager = new GridLayoutManager(mActivity, spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad items take a single span, everything else the full row
                if (adapter.getItemViewType(position) == 33333) {
                    return 1;
                } else {
                    return 2;
                }


            }
        });


        // A smooth scroller that aligns a target item with the top of the list; it is built here
        // but this class does not start it.
        snapHelper = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };

        faceADayRecycler.setLayoutManager(gridLayoutManager);
        userProfile = UserProfileManager.getInstance(this);
        loadingBar = findViewById(ViewIds.indicatorBottom);

        swipeRefresh = findViewById(ViewIds.contentView);
        // Pagination reads the grid's layout manager; GridLayoutManager extends
        // LinearLayoutManager, so it can be passed as one.
        setPagination(faceADayRecycler, gridLayoutManager);

        noResultLayout = findViewById(ViewIds.llNoResultFound);
        noResultsText = findViewById(ViewIds.tvNoResults);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh already shows its spinner, so the flag tells loadNextPage not to
                // post another start for page 1.
                skipNextRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1), ContextCompat.getColor(mActivity, ColorResources.fc_color_2), ContextCompat.getColor(mActivity, ColorResources.fc_color_3), ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
        // This first adapter gets childDob and childList as they are at this point, usually empty
        // and null; loadUserChildren builds a fresh one once children are known.
        adapter = new AdapterFaceADayFrameListing(mActivity, trackingTags, this, this, childDob, this, childList, contestId);

        faceADayRecycler.setAdapter(adapter);


    }

    /**
     * Resets the filter to today's month and year; Calendar.MONTH is 0-based, hence the plus one,
     * and currentMonthName is left as it was.
     */
    private void updateMonthYearFields() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        currentMonth = String.valueOf(month);
        int year = calendar.get(Calendar.YEAR);
        currentYear = String.valueOf(year);
    }

    /**
     * Any failure, such as a date with fewer than three dash-separated parts, is caught and only
     * logged so selecting a frame still continues.
     */
    private void trackFrameSelection(final String actionLabel, final String frameDate, final String eventType) {
        try {
            dateParts = frameDate.split("-");
            monthPart = dateParts[1];
            yearPart = dateParts[2];

            AnalyticsEvents2.trackFadHomePageAction(
                    mActivity,
                    eventType,
                    actionLabel,
                    monthPart,
                    yearPart,
                    ""
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the child's photo when one is set; otherwise picks a boy or girl icon by comparing the
     * trimmed gender case-insensitively with the localized strings, else the default avatar; only
     * the first match is used.
     */
    private void showChildPhoto(int selectedChildId) {
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                ChildDetailsModel2 childDetailsModel2 = (ChildDetailsModel2) childList.get(i);
                if (childDetailsModel2.getChildId() == selectedChildId) {
                    if (childDetailsModel2.getChildPhoto() != null && childDetailsModel2.getChildPhoto().trim().length() > 0) {
                        ImageLoader.loadImage(this, childDetailsModel2.getChildPhoto(), ivChildProfileImage, DrawableIds.community_profile_default_user, TrackingScreen.OTHER, logTag);
                    } else {
                        if (childDetailsModel2.getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.boy))) {
                            ivChildProfileImage.setImageResource(DrawableIds.ic_boy_community);
                        } else {
                            if (childDetailsModel2.getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.girl))) {
                                ivChildProfileImage.setImageResource(DrawableIds.ic_girl_community);
                            } else {
                                ivChildProfileImage.setImageResource(DrawableIds.community_profile_default_user);
                            }
                        }
                    }
                    break;

                }
            }

        }
    }


    /**
     * Passes the page to the adapter and then stops whichever loading indicator this page used:
     * the swipe spinner for page 1, the bottom bar for later pages.
     */
    private void updateFaceADayList(ArrayList mFaceADayList) {
        adapter.setArrayList(mFaceADayList);
        if (pageNumber == 1) {
            // Posting defers the change until the refresh layout handles its queue, so it runs
            // after any pending post from loadNextPage.
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
        }
    }


    /**
     * Starts the list hidden and moved up by its height, then slides it down to 0 (for example
     * from -300 to 0) over 500 ms after 200 ms; it becomes visible only when the animation starts,
     * so it never flashes at its final place.
     */
    private void animateDropdownOpen() {
        try {
            EventTracker.trackMemoriesFaceADay("Select Child Dropdown", "Open", trackingTags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isDropdownOpen = true;
        childListRecycler.setVisibility(View.INVISIBLE);
        int height = childListRecycler.getHeight();
        childListRecycler.setTranslationY(-height);
        childListRecycler.animate().translationYBy(height)
                .setDuration(500)
                .setStartDelay(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        childListRecycler.setVisibility(View.VISIBLE);
                    }
                }).start();
        // The backdrop shares the toggle listener from setChildHeaderVisible, so tapping outside
        // the list closes it.
        backTransparentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Without a profile or a login, or with no children, the plain feature title is shown; when
     * logged in the loop keeps the name of the last child whose id matches childId.
     */
    private void updateListingTitle() {
        if (userProfile != null) {
            listingTitle = getString(StringIds.comm_DraveRen);
            if (UserProfileManager.getInstance(this).isLoggedIn()) {
                if (childList != null && childList.size() > 0) {
                    for (int i = 0; i < childList.size(); i++) {
                        if (((ChildDetailsModel2) childList.get(i)).getChildId() == Integer.parseInt(childId)) {
                            listingTitle = String.format("%s for %s", getString(StringIds.comm_DraveRen), ((ChildDetailsModel2) childList.get(i)).getChildName());
                        }
                    }
                } else {
                    listingTitle = getString(StringIds.comm_DraveRen);
                }


            } else {
                listingTitle = getString(StringIds.comm_DraveRen);
            }
            ShowListingTitle(listingTitle, null);
        } else {
            ShowListingTitle(getString(StringIds.comm_DraveRen), null);
        }
    }

    /**
     * Each extra is read only if present, so field defaults stay in place otherwise.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("key_contest_id")) {
                contestId = getIntent().getStringExtra("key_contest_id");
            }
            if (getIntent().hasExtra("key_hash_tag")) {
                hashTag = getIntent().getStringExtra("key_hash_tag");
            }

            if (getIntent().hasExtra("key_child_id")) {
                childId = getIntent().getStringExtra("key_child_id");
            }

            if (getIntent().hasExtra("key_personalization_top_menu_name")) {
                topMenuName = getIntent().getExtras().getString("key_personalization_top_menu_name", "");
            }
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
            fileSelectFlow = getIntent().getIntExtra("keyfileselectflow", CaptureMode.CAPTURE_IMAGE_ONLY.ordinal());
            finishCurrentActFlag = getIntent().getIntExtra("finish_current_act_while_lanch_new", 0);

        }
    }

    /**
     * The source label is not used; every refresh restarts from page 1 via resetList.
     */
    private void refreshPage(String source) {
        resetList();
    }

    /**
     * Only downward scrolls are checked. When the last item comes into view, hasMorePages is
     * cleared before requesting, so further scroll events do not send the same page again;
     * showLandingData, or a failed or offline load, sets it back. Example: 12 items, first visible 8, 4 visible gives 12 >= 12
     * and loads the next page.
     */
    private void setPagination(final RecyclerView recyclerView, final LinearLayoutManager linearLayoutManagerVertical) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    // Counts come from the layout manager: children currently attached, total
                    // adapter items and the first visible position.
                    visibleItemCount = linearLayoutManagerVertical.getChildCount();
                    totalItemCount = linearLayoutManagerVertical.getItemCount();
                    firstVisibleItem = linearLayoutManagerVertical.findFirstVisibleItemPosition();
                    if (hasMorePages) {
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                            hasMorePages = false;
                            loadNextPage("setPagination");
                        }
                    }
                }
            }
        });

    }

    /**
     * After a failed next-page load, hasMorePages is set back, so the next scroll tries again.
     */
    @Override
    public void showError() {

        // On page 1 only the swipe spinner is stopped and hasMorePages stays as it was; later
        // pages hide the bottom bar and reopen paging so scrolling retries.
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
            hasMorePages = true;
        }

    }

    @Override
    public void onDataLoaded() {
        userProfile = UserProfileManager.getInstance(this);
        updateListingTitle();
        loginRefreshPending = true;
        loadUserChildren();
        if (!userProfile.isLoggedIn()) {
            resetList();
        }

    }

    /**
     * Runs only for a logged-in user; on success it picks the selected child, builds the child
     * dropdown and a new frame adapter, then calls resetList, and on failure it just calls
     * resetList.
     */
    public void loadUserChildren() {

        if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
            UserProfileManager.getInstance(mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel) {
                    if (userDetailsModel != null) {
                        try {
                            // Born children are counted because expected children cannot hold
                            // frames; the header and dropdown are set up only if at least one
                            // exists.
                            childList = userDetailsModel.getChildDetailsList();
                            if (childList != null && childList.size() > 0) {
                                int childCount = 0;
                                for (int i = 0; i < childList.size(); i++) {
                                    if (!((ChildDetailsModel2) childList.get(i)).isExpected()) {
                                        childCount++;
                                    }
                                }
                                if (childCount > 0) {
                                    setChildHeaderVisible(true);
                                    // If childId (from the intent or an earlier pick) is not among
                                    // the children, the first child in the list becomes the
                                    // selection and the filter returns to today.
                                    if (!CommonUtils.hasChildWithId(childId, childList)) {
                                        childId = (((ChildDetailsModel2) childList.get(0)).getChildId() + "");
                                        childDob = (((ChildDetailsModel2) childList.get(0)).getDateOfBirth());
                                        updateMonthYearFields();
                                    }

                                    childListRecycler.setLayoutManager(new LinearLayoutManager(ActivityDraveRenFrameListing.this, LinearLayoutManager.VERTICAL, false));
                                    VaccinationChildListRecyclerAdapter vaccinationChildListRecyclerAdapter = new VaccinationChildListRecyclerAdapter(ActivityDraveRenFrameListing.this, ActivityDraveRenFrameListing.this, childList);
                                    // The dropdown adapter's list replaces childList, so the id
                                    // check is repeated against that list and childDob is taken
                                    // from whichever child ends up selected.
                                    childList = vaccinationChildListRecyclerAdapter.getChildList();
                                    if (!CommonUtils.hasChildWithId(childId, childList)) {
                                        childId = (((ChildDetailsModel2) childList.get(0)).getChildId() + "");
                                        childDob = (((ChildDetailsModel2) childList.get(0)).getDateOfBirth());
                                        updateMonthYearFields();
                                    } else {
                                        ChildDetailsModel2 selectedChild = CommonUtils.findChildById(childId, childList);
                                        childId = selectedChild.getChildId() + "";
                                        childDob = selectedChild.getDateOfBirth();
                                        updateMonthYearFields();
                                    }
                                    // The highlighted row uses the position among born children,
                                    // computed by findChildIndex.
                                    vaccinationChildListRecyclerAdapter.setSelectedPosition(findChildIndex(Integer.parseInt(childId)));
                                    childListRecycler.setAdapter(vaccinationChildListRecyclerAdapter);

                                    // With more than five children the list is resized by ratio so
                                    // it does not grow to fit every row.
                                    if (childList.size() > 5) {
                                        LayoutUtils.setWidthAndHeightByRatio(ActivityDraveRenFrameListing.this, childListRecycler, 1.0f, 1.4f);
                                    }

                                    // With a single entry there is nothing to switch to, so the
                                    // arrow is hidden and all three dropdown triggers lose their
                                    // click listener.
                                    if (vaccinationChildListRecyclerAdapter.getItemCount() == 1) {
                                        llDownArrowChildDetail.setVisibility(View.INVISIBLE);
                                        llDownArrowChildDetail.setOnClickListener(null);
                                        tvActivityTitle1.setOnClickListener(null);
                                        ivChildProfileImage.setOnClickListener(null);
                                    }
                                    ShowListingTitle(buildChildTitle(Integer.parseInt(childId)), null);
                                    showChildPhoto(Integer.parseInt(childId));
                                }

                                // A new frame adapter is needed because childDob and childList are
                                // passed in at construction; resetList then reloads from page 1.
                                adapter = new AdapterFaceADayFrameListing(mActivity, trackingTags, ActivityDraveRenFrameListing.this, ActivityDraveRenFrameListing.this, childDob, ActivityDraveRenFrameListing.this, childList, contestId);
                                faceADayRecycler.setAdapter(adapter);
                                updateListingTitle();
                                resetList();


                            } else {


                                // With no children at all, an adapter is still rebuilt with the
                                // current childDob and the list reloaded.
                                adapter = new AdapterFaceADayFrameListing(mActivity, trackingTags, ActivityDraveRenFrameListing.this, ActivityDraveRenFrameListing.this, childDob, ActivityDraveRenFrameListing.this, childList, contestId);
                                faceADayRecycler.setAdapter(adapter);
                                updateListingTitle();
                                resetList();


                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Runs whether or not the response was null or an exception was caught, so
                    // both pending flags are always cleared after a successful callback.
                    if (loginRefreshPending || profileRefreshPending) {
                        loginRefreshPending = false;
                        profileRefreshPending = false;

                    }
                }

                @Override
                public void onUserDetailsParseFailure(int errorCode, String message) {
                    resetList();
                }
            });
        }
    }


    /**
     * Shows the right indicator for the page before asking the presenter; page 1 uses the swipe
     * spinner unless skipNextRefresh is set, and consuming that flag resets it for the next load.
     */
    public void loadNextPage(String source) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (!skipNextRefresh) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);

                        }
                    });
                } else {
                    skipNextRefresh = false;
                }
            } else {
                showProgress();
            }
            // The presenter answers through showLandingData or showError; pageNumber is advanced
            // only in showLandingData.
            presenter.loadLandingData(pageSize, pageNumber, currentMonth, currentYear, childId);
        } else {
            // Offline on page 1 shows the full refresh screen; on later pages paging is reopened
            // so the next scroll can try again, and a toast is shown.
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                hasMorePages = true;
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Both branches hide the filter block; the same toggle listener is attached to the arrow,
     * title, photo and backdrop, and the backdrop view is looked up here, so the dropdown
     * animations depend on this having run.
     */
    public void setChildHeaderVisible(boolean isVisible) {
        if (isVisible) {
            ivChildProfileImage.setVisibility(View.VISIBLE);
            llFilterChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setVisibility(View.VISIBLE);
            findViewById(ViewIds.llTabTitleParent).setVisibility(View.VISIBLE);
        } else {
            ivChildProfileImage.setVisibility(View.GONE);
            llFilterChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setVisibility(View.GONE);
            findViewById(ViewIds.llTabTitleParent).setVisibility(View.GONE);

        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDropdownOpen) {
                    animateDropdownOpen();
                } else {
                    animateDropdownClose();
                }

            }
        };
        llDownArrowChildDetail.setOnClickListener(listener);
        tvActivityTitle1.setOnClickListener(listener);
        ivChildProfileImage.setOnClickListener(listener);
        backTransparentLayout = findViewById(ViewIds.llBackTransparent);
        backTransparentLayout.setOnClickListener(listener);
    }

    /**
     * Returns true only when online, with a complete profile and logged in; an incomplete profile
     * opens the profile flow, offline shows a dialog, and in every failing case false is returned.
     */
    public boolean checkLoginForSlideshow(String strMsg, MyProfileActivity.ProfileFlowType loginSource) {
        boolean isLoginSuccess = false;
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (!userProfile.isProfileComplete()) {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource, strMsg, "", false, "");
            } else {
                if (userProfile.isLoggedIn()) {
                    ArrayList<ChildDetailsModel2> childDetailsModel2ArrayList = UserProfileManager.getInstance().getChildDetailsList();
                    if (childDetailsModel2ArrayList != null && childDetailsModel2ArrayList.size() > 0) {
                        for (int i = 0; i < childDetailsModel2ArrayList.size(); i++) {
                            ChildDetailsModel2 childDetail = childDetailsModel2ArrayList.get(i);
                            // Only expected children are checked: the reformatted date of birth is
                            // parsed as dd-MM-yyyy and, if today is still before it, true is
                            // returned at once; a parse failure is logged and the loop moves on.
                            if (childDetail.isExpected()){
                                Date questionDate = null;
                                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MM-yyyy");
                                try {
                                    questionDate =  simpleDateFormat.parse(AppUtils.reformatDate(childDetail.getDateOfBirth(), "dd-MM-yyyy", "dd-MMM-yyyy"));
                                    Date today = Calendar.getInstance().getTime();
                                    if (today.before(questionDate)){
                                        return true;
                                    }

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                    // Reached after the loop for any logged-in user, including one with no
                    // children, so the caller still has to check the child list.
                    isLoginSuccess =  true;
                }
            }

        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
        return isLoginSuccess;
    }

    @Override
    public boolean isUserLoggedIn() {
        if (checkLoginForSlideshow(getString(StringIds.comm_face_a_day_login_message), MyProfileActivity.ProfileFlowType.FACE_A_DAY)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDataCleared() {
        userProfile = UserProfileManager.getInstance(this);
        updateListingTitle();
        profileRefreshPending = true;
        userProfile.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel) {

            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String message) {

            }
        });
        loadUserChildren();
    }

    @Override
    public void onFrameSelected(FaceADaySingleObjectModel faceADaySingleObjectModel) {

        try {
            EventTracker.trackMemoriesFaceADay("Select Frame", "", trackingTags);
            trackFrameSelection(faceADaySingleObjectModel.getDayOfMonth(), faceADaySingleObjectModel.getFrameDate(), "add photo click");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (checkLoginForSlideshow(getString(StringIds.comm_face_a_day_login_message), MyProfileActivity.ProfileFlowType.FACE_A_DAY)) {
            // A null child list means children were never loaded; the tap is ignored.
            if (childList == null) {
                return;
            }
            int childs = 0;
            for (int i = 0; i < childList.size(); i++) {
                if (!((ChildDetailsModel2) childList.get(i)).isExpected()) {
                    childs++;
                }
            }
            // Expected children do not count; with none born, the user is sent to add a child.
            if (childs == 0) {
                onNoChildAvailable();
            } else {
                // Both dates are parsed with the same format so the comparison is by calendar day
                // only; for example a frame dated tomorrow shows the wait toast, while today or
                // earlier opens the upload screen.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String currentDate = sdf.format(Calendar.getInstance().getTime());
                try {
                    Date selectedDate = sdf.parse(faceADaySingleObjectModel.getFrameDate());
                    Date today = sdf.parse(currentDate);
                    if (selectedDate.after(today)) {
                        // The toast shows the frame date reformatted with the two patterns, placed
                        // between the two localized message parts.
                        String formateDate = AppUtils.reformatDate(faceADaySingleObjectModel.getFrameDate(), "dd MMM yyyy", "dd-MM-yyyy");

                        String message = String.format("%s \"%s\" %s", getString(StringIds.comm_face_a_day_plz_wait_till), formateDate, getString(StringIds.comm_face_a_day_to_upload_memorable_pic));

                        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    } else {
                        // finish() only marks this screen to close; the upload screen is still
                        // started on the next line, for a result.
                        if (finishCurrentActFlag == 1) {
                            finish();
                        }

                        IntentUtils.startFaceADayUploadForResult(this, false, faceADaySingleObjectModel.getImageurl(), faceADaySingleObjectModel.getFrameId(), faceADaySingleObjectModel.getDayOfMonth(), faceADaySingleObjectModel.getFrameDate(), childId, contestId, hashTag, fileSelectFlow);

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    public void hideProgress() {
        loadingBar.setVisibility(View.GONE);

    }

    @Override
    public void onNoChildAvailable() {
        Toast.makeText(mActivity, getString(StringIds.comm_face_a_day_addyourchilddetail), Toast.LENGTH_SHORT).show();
        MyProfileDetailPage.ProfileType profileRole = MyProfileDetailPage.ProfileType.USER;
        MyProfileDetailPage.UserType badgeType = MyProfileDetailPage.UserType.NORMAL;

        String bhariWallahId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        if (bhariWallahId != null) {
            String userTypeStr = ServiceFactory.getLocalPreferences().getString(logTag, "KEY_COMMUNITY_USER_TYPE", "0");
            if (userTypeStr.equals("2")) {
                badgeType = MyProfileDetailPage.UserType.EXPERT;
            }
        }
        IntentUtils.startMyProfileDetailIfOnline(this,
                CommunityHeaderManager.getInstance().getStoredCommunityUserId(),
                profileRole,
                userProfile.getFullName(),
                "",
                userProfile.getUserPhoto(),
                userProfile.getGender(),
                badgeType,
                false, logTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request other than 7777 that returns 5001 closes this screen through the base
        // class's memories landing helper.
        if (requestCode != 7777 && resultCode == 5001) {
            finishActivityAndGoToLandingPageMemories(true);
        }
    }

    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(topMenuName);
        // A redirection url from the base class takes the normal back path; otherwise a screen
        // opened from a notification goes to the home landing page instead of just closing.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification) {
                finishActivityAndGoToLandingHomePage();
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_face_a_day);

        // Only on API level 26 is orientation left unspecified; every other level locks the screen
        // to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Extras are read first because contestId and childId feed setupListing's adapter and
        // loadUserChildren.
        handleIntent();
        // Must be set before prepareBackgroundMusic at the end of this method, which looks for the
        // ready mp3 here.
        filesDirPath = getFilesDir().getAbsolutePath();
        isActive = true;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("Loading resources...");
        }

        // Created before setupListing and loadUserChildren, whose load paths call
        // presenter.loadLandingData.
        presenter = new FaceADayListingPresenter(this);


        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        currentMonth = String.valueOf(month);
        int year = calendar.get(Calendar.YEAR);
        currentYear = String.valueOf(year);
        // The months array is indexed from 0, so month 3 maps to index 2.
        currentMonthName = getResources().getStringArray(ArrayIds.arrayMonths)[Integer.parseInt(currentMonth) - 1];


        // Looked up before loadUserChildren, whose callback sets its layout manager and adapter.
        childListRecycler = (RecyclerView) findViewById(ViewIds.rvChildList);
        registerChildDataUpdatedBroadCastListener(this);
        setupListing();
        loadUserChildren();
        // Logged-in users are reloaded from loadUserChildren's callback; others are reloaded here
        // directly.
        if (!userProfile.isLoggedIn()) {
            resetList();
        }

        try {
            EventTracker.trackRawMessage(trackingTags);
            AnalyticsEvents2.trackFaceADayTabUsed(this);
            AnalyticsEvents2.sendToolLandingViewed(this, "face a day", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The arrow takes 0.3 of the row's weight with a 15 dp right margin converted to pixels by
        // screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f);
        params.setMargins(0, 0, Math.round(AppUtils.dpToPxByDensity(this, 15f)), 0);
        llDownArrowChildDetail.setLayoutParams(params);
        llDownArrowChildDetail.setGravity(Gravity.RIGHT);

        // From API level 33 a runtime receiver must state whether it is exported; the
        // DownloadManager broadcast comes from the system, so it is registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        // Starts fetching the music early, without a dialog, so the slideshow button can usually
        // open it at once.
        prepareBackgroundMusic(false);
        checkInAppNotificationToShow.showSimple("communityfaceday");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops lists, adapters and the receiver after the base teardown; the receiver is
        // unregistered once and then nulled so it cannot be unregistered twice.
        faceADayList = null;
        childList = null;
        if (faceADayRecycler != null && faceADayRecycler.getAdapter() != null) {
            faceADayRecycler.setAdapter(null);
        }
        faceADayRecycler = null;
        if (childListRecycler != null && childListRecycler.getAdapter() != null) {
            childListRecycler.setAdapter(null);
        }
        childListRecycler = null;
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        downloadReceiver = null;

        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The adapter is paused whenever the screen leaves the foreground and resumed in onResume.
        if (adapter != null) {
            adapter.setPaused(true);
        }
    }

    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadNextPage("onRefreshClick");
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to the shared permission helper, which is the only consumer here.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again here because onStop clears it, so broadcasts are handled once the screen is
        // back in the foreground.
        isActive = true;
        if (adapter != null) {
            adapter.setPaused(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (adapter != null) {
            adapter.setPaused(true);
        }
        // Cleared after the adapter pauses so downloadReceiver ignores completions while the
        // screen is stopped.
        isActive = false;
    }

    /**
     * User Login callback
     **/
    @Override
    public void onUserLoginStatusChange(boolean isAppRunningFirstTime, boolean isUserLoggedIn, int prevStatus) {
        // Marks a login-triggered refresh and refetches children; loadUserChildren does nothing
        // when the user has logged out.
        loginRefreshPending = true;
        userProfile = UserProfileManager.getInstance(this);
        updateListingTitle();
        loadUserChildren();
    }


    /**
     * this method is to clear the list and reload the face a day list
     **/
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        // Restores paging to its first-page state and clears both the stored list and the adapter
        // before loading again.
        pageNumber = 1;
        hasMorePages = true;
        firstPageLoaded = false;
        faceADayList = null;
        if (adapter != null) {
            adapter.setArrayList(null);
        }
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadNextPage("redetList");
        } else {
            // Right after pageNumber is reset this check is always true, so offline stops the
            // spinner, clears skipNextRefresh and shows the refresh screen.
            if (pageNumber == 1) {
                skipNextRefresh = false;
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }


    }


    /**
     * this method is to show the progress indicator during page loading of the face a day list.
     **/
    @Override
    public void showProgress() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChildSelected(ChildDetailsModel2 childDetailsModel2) {

        animateDropdownClose();
        try {
            EventTracker.trackMemoriesFaceADay("Select Child Dropdown", "Select child", trackingTags);
            AnalyticsEvents2.logFaceADayChildSelection(this, childDetailsModel2.getChildName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        pageNumber = 1;
        adapter.clearData();
        firstPageLoaded = false;
        CommonUtils.parseCalendar("dd-MMM-yyyy", childDob);
        // childId and childDob are replaced before the title, photo and the adapter's date filters
        // are refreshed, since each of those reads the new child.
        childId = childDetailsModel2.getChildId() + "";
        childDob = childDetailsModel2.getDateOfBirth() + "";
        ShowListingTitle(buildChildTitle(Integer.parseInt(childId)), null);
        showChildPhoto(Integer.parseInt(childId));
        adapter.initDateFilters(childDob);
        if (presenter != null) {
            // Choosing a child resets the month filter to today, using the same 1-based month and
            // months-array lookup as onCreate.
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH) + 1;
            currentMonth = String.valueOf(month);
            int year = calendar.get(Calendar.YEAR);
            currentYear = String.valueOf(year);
            currentMonthName = getResources().getStringArray(ArrayIds.arrayMonths)[Integer.parseInt(currentMonth) - 1];

            if (AppUtils.isNetworkConnected(this)) {
                presenter.loadLandingData(pageSize, pageNumber, currentMonth, currentYear, childId);
            } else {
                if (pageNumber == 1) {
                    showRefreshScreen();
                } else {
                    Toast.makeText(this, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * this method is called where face a day page list response is showed.
     *
     * @param faceADayLandingResponseModel This variable holds the mapped data received from parser for face a day list
     **/
    @Override
    public void showLandingData(FaceADayLandingResponseModel faceADayLandingResponseModel) {
        // Hides the empty state first, so a later non-empty page clears any earlier no-results
        // view.
        noResultsText.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        faceADayList = faceADayLandingResponseModel.getFaceADayArrayList();
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            loadingBar.setVisibility(View.GONE);
        }
        // After the first page each later page goes straight to the adapter; the ad and title rows
        // are added only once per reload.
        if (firstPageLoaded) {
            updateFaceADayList(faceADayLandingResponseModel.getFaceADayArrayList());
        } else {
            // An empty first page shows the no-results view and returns early, leaving
            // firstPageLoaded false and pageNumber unchanged.
            if (faceADayLandingResponseModel.getFaceADayArrayList().size() == 0) {
                noResultsText.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.VISIBLE);
                noResultsText.setText(getString(StringIds.sorry_this_post_is_no_longer_available_article));
                return;
            } else {

                noResultsText.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                if (faceADayList == null) {
                    faceADayList = new ArrayList();
                }
                // The ad row goes at position 0 and a title row at position 1, ahead of the
                // frames; for example a first page of 12 frames becomes a 14-item list.
                FaceADaySingleObjectModel faceADaySingleObjectModelDFP = new FaceADaySingleObjectModel();
                faceADaySingleObjectModelDFP.setDfpPageType(true);
                faceADaySingleObjectModelDFP.setDfpAdUnitId(getString(StringIds.comm_face_a_day_DFP_unit));
                faceADaySingleObjectModelDFP.setNativeId(getString(StringIds.native_rotating_id));
                faceADaySingleObjectModelDFP.setDfpPageType(true);
                faceADayList.add(0, faceADaySingleObjectModelDFP);

                FaceADaySingleObjectModel faceADaySingleObjectModelTitle = new FaceADaySingleObjectModel();
                faceADaySingleObjectModelTitle.setTitle(true);
                faceADayList.add(1, faceADaySingleObjectModelTitle);

                adapter.notifyDataSetChanged();
                updateFaceADayList(faceADayList);
            }
        }
        // Any non-empty page reopens paging and advances pageNumber, so after page 1 the next
        // scroll requests page 2; an empty later page closes paging.
        if (faceADayLandingResponseModel.getFaceADayArrayList().size() >= 1) {
            hasMorePages = true;
            pageNumber = pageNumber + 1;
        } else {
            hasMorePages = false;
        }
        firstPageLoaded = true;
    }


    @Override
    public void onMonthYearFilter(String month, String year) {
        AppUtils.hideKeyboard(this);
        hasMorePages = true;
        firstPageLoaded = false;
        pageNumber = 1;
        adapter.clearData();
        currentYear = year;
        currentMonth = month;
        if (currentMonth.contentEquals("0")) {
            currentMonthName = getString(StringIds.strAll);
        } else {
            currentMonthName = getResources().getStringArray(ArrayIds.arrayMonths)[Integer.parseInt(currentMonth) - 1];
        }

        if (presenter != null) {
            // With children the chosen filter and child are sent; without them today's month and
            // year with child id "0" are sent, though the chosen values stay stored in
            // currentMonth and currentYear.
            if (childList != null && childList.size() > 0) {
                presenter.loadLandingData(pageSize, pageNumber, month, year, childId);
            } else {
                Calendar calendar = Calendar.getInstance();
                int monthC = calendar.get(Calendar.MONTH) + 1;
                String todayMonth = String.valueOf(monthC);
                int yearC = calendar.get(Calendar.YEAR);
                String todayYear = String.valueOf(yearC);
                presenter.loadLandingData(pageSize, pageNumber, todayMonth, todayYear, "0");
            }
        }
    }

}
