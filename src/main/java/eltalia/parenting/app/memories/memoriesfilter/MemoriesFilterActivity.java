/*
 * Shows a paged, scrollable list of memory, milestone or bumpie posts, either the viewer's own or
 * another user's, with an optional per-child filter, reactions, privacy changes, deletion, sharing
 * and in-line video playback. onCreate reads the intent extras and creates the presenter. When the
 * list is another user's, or the viewer is logged in, initViews wires the list and asks the
 * presenter for the first page. Results come back through MemoriesFilterView callbacks such as
 * showMemories, onMemoriesFailed, showChildList and onReactionUpdateSuccess. Paging state
 * (pageNumber, hasMore, pageLoaded, refreshing) is shared by loadMemories, showMemories,
 * onMemoriesFailed, resetList and the scroll listener, and resetList must run before a fresh
 * first-page load. Row actions from the adapter arrive as positions and look up the post in the
 * adapter's list.
 */
package eltalia.parenting.app.memories.memoriesfilter;

import app.AppManager;

import app.comment.api.MemoriesRequestHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.PlaybackException;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.MemoryActivityType;
import app.config4.MemoryDetailScreen;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.memories.shop.ShopActionListener;
import app.memories.shop.ShopItemClickListener;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import app.ui.memories.MemoriesPostPopup;
import listeners.LifecycleListener;
import model.ProductDetailIntentModel;
import model.ShareModel;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.customexoplayerview.ExoPlayerRecyclerView;
import eltalia.parenting.app.memories.uploadphoto.ActivityMemoriesUploadPhoto;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.ChildTagModel;
import eltalia.parenting.network.model.memories.ContestModel;
import eltalia.parenting.network.model.memories.MemoriesModel;
import eltalia.parenting.network.model.memories.MemoriesParentModel;
import eltalia.parenting.network.model.memories.ShopItemModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the view for MemoriesFilterPresenter, the click listener for the child picker, shop
 * items and post rows, the touch listener for the dim overlay and the player callback for video
 * rows, so most public methods are entry points called by those collaborators rather than by code
 * in this class.
 */
public class MemoriesFilterActivity extends BaseCommunityActivity implements ChildFilterAdapter.ChildClickListener,
        MemoriesFilterView, ShopActionListener, ShopItemClickListener, View.OnTouchListener, ExoPlayerRecyclerView.PlayerCallback {

    /**
     * Static, so one value is shared by every instance and outlives this screen; it is assigned
     * only in readIntentExtras for another user's list, and the EventTracker calls pass whatever
     * it last held, starting from the empty string.
     */
    public static String screenSource = "";
    private View customView;
    /**
     * memoryType, userId and userType are filled in readIntentExtras from the launch intent;
     * memoryType stays null when the is_milestone extra is absent.
     */
    MemoryType memoryType;
    String userId;
    UserType userType;
    /**
     * isFromNotification changes back navigation and is passed to the adapter; isFromLanding makes
     * resetList skip the session store reset and makes showMemories clear the stored comment and
     * like counts of loaded posts.
     */
    private boolean isFromNotification, isFromLanding;
    /**
     * Scratch values written by the scroll listener for its end-of-list test; they hold the
     * numbers from the last downward scroll only.
     */
    private int pastVisibleItems, visibleItemCount, totalItemCount;
    /**
     * Created only in showChildList(ArrayList) when there are children to pick from; onChildClick
     * reads and updates its selectedPosition.
     */
    ChildFilterAdapter childAdapter;
    /**
     * The video-capable list; it reports playback through the PlayerCallback methods below, and
     * its seek time is read and restored around reaction updates and returns from full-screen
     * video.
     */
    ExoPlayerRecyclerView videoRecycler;
    /**
     * Positions already reported as viewed while scrolling down and up; each set is cleared when
     * the scroll direction flips, so a post can be reported again after the user reverses.
     */
    Set shownPositionsDown;
    Set shownPositionsUp;
    private final String logTag = "ActivityMyMemory";
    /**
     * Number of posts asked for per request; which page is fetched is chosen by pageNumber, not by
     * an offset.
     */
    private final int pageSize = 15;
    String screenTitle = "";
    /**
     * Whether the child picker is open; the shared click listener from setupChildClicks reads it
     * to choose between opening and closing.
     */
    private boolean childListVisible = false;
    /**
     * An empty childId means no child filter. It is sent unchanged with each page request and
     * compared with "" in getEmptyMessage.
     */
    private String childId = "";
    private String childDob = "";
    private String childName = "";
    private SwipeRefreshLayout swipeRefresh;
    private CircularProgressBar bottomProgress;
    private RecyclerView childList;
    private TextView noResultTitle;
    private TextView noResultDescription;
    private TextView noResultIcon;
    private RelativeLayout overlayLayout;
    private RelativeLayout noResultLayout;
    /**
     * hasMore gates the scroll trigger, pageLoaded chooses between replacing and appending in
     * showMemories, and refreshing tells loadMemories that a pull gesture is already showing the
     * spinner.
     */
    private boolean hasMore = true, pageLoaded = false, refreshing = false;
    private int pageNumber = 1;
    /**
     * Row last opened through onPhotoOpened, or -1 when none; onResume redraws that row.
     */
    private int selectedPosition = -1;
    private MemoriesParentModel memoriesParent;
    private MemoriesFilterPresenter presenter;
    private MemoriesFilterAdapter memoriesAdapter;
    private UserProfileManager profileManager;
    String searchText = "";
    /**
     * Row whose comment detail screen was opened last; onActivityResult collapses that row's
     * comment section when the detail screen returns.
     */
    private int commentPosition;

    private String userName;

    /**
     * Holds the capture mode as its ordinal; readIntentExtras overwrites it from the intent, and
     * the memory upload button switches it to image-with-video before starting the upload.
     */
    private int fileSelectFlow = app.config4.CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();
    /**
     * Position most recently reported as viewed, so a row held in the centre band across several
     * scroll events is reported once; reset to -1 by a scroll event with a dy of zero.
     */
    int activePosition = -1;

    /**
     * Set by every own-list pass through checkLoginAndInit and cleared by checkLogin once it finds
     * a connection; while set, onRefreshClick reruns the login check instead of just reloading,
     * and an offline checkLogin shows the refresh screen.
     */
    private boolean pendingLogin;


    /**
     * Chooses the request type, titles, upload action, empty-state text and analytics labels.
     * BABY_GROWTH has no branch of its own: it takes each method's else branch, which means
     * memories for requests and titles and the milestone landing for the upload button, and
     * pageType returns "" for it.
     */
    public enum MemoryType {
        MEMORY,
        MILESTONE,
        BUMPIE,
        BABY_GROWTH
    }

    /**
     * OWN requires login and shows the child picker; OTHER skips login, hides the picker and
     * titles the list with the user's name when one was passed.
     */
    public enum UserType {
        OWN,
        OTHER
    }

    /**
     * Privacy choice sent to presenter.updateFilter and handed back to onFilterSuccess.
     */
    public enum PrivacyType {
        PUBLIC,
        PRIVATE
    }

    /**
     * Builds and wires the list, then requests the first page. It must run after readIntentExtras
     * and after the presenter exists, because it reads memoryType, userType and userName and calls
     * presenter.loadChildList. It is reached from checkLoginAndInit and from onActivityResult, and
     * each call attaches a new adapter and a new scroll listener.
     */
    private void initViews() {
        customView = findViewById(ViewIds.linLayCustome);
        noResultLayout = (RelativeLayout) findViewById(ViewIds.llNoResultFound);
        noResultTitle = (TextView) findViewById(ViewIds.tvNoResults);
        noResultIcon = (TextView) findViewById(ViewIds.tvIconNoResultFound);
        noResultDescription = (TextView) findViewById(ViewIds.tvNoResultsDescription);
        videoRecycler = findViewById(ViewIds.recycler_view);
        swipeRefresh = (SwipeRefreshLayout) findViewById(ViewIds.contentView);
        bottomProgress = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);
        childList = (RecyclerView) findViewById(ViewIds.rvMemoriesChildList);
        overlayLayout = (RelativeLayout) findViewById(ViewIds.llBackTransparent);
        // The child arrow box takes 0.3 of its row's weight, sits to the right and gets a 15 dp
        // right margin, converted to pixels by AppUtils.dpToPx.
        LinearLayout.LayoutParams linLayPar = new LinearLayout.LayoutParams(0,
                RecyclerView.LayoutParams.WRAP_CONTENT, (float) 0.3);
        linLayPar.setMargins(0, 0, Math.round(AppUtils.dpToPx(15.0F, this)), 0);
        llDownArrowChildDetail.setLayoutParams(linLayPar);
        llDownArrowChildDetail.setGravity(Gravity.RIGHT);


        profileManager = UserProfileManager.getInstance(mActivity);
        stopScrollingToolBar();
        setBottomToolBarBehavior();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        videoRecycler.setLayoutManager(linearLayoutManager);
        videoRecycler.setOnPlayerCallbackListener(this);
        // The adapter starts with an empty parent model; showMemories later replaces or appends
        // the loaded posts and passes the result through setData.
        memoriesParent = new MemoriesParentModel();
        // Only bumpie lists use the constructor with the extra true argument; both constructors
        // receive the lowercased type name, for example "milestone".
        if (memoryType == MemoryType.BUMPIE) {
            memoriesAdapter = new MemoriesFilterAdapter(this, memoriesParent, true, linearLayoutManager, videoRecycler, memoryType.toString().toLowerCase(), isFromNotification);
        } else {
            memoriesAdapter = new MemoriesFilterAdapter(this, memoriesParent, linearLayoutManager, videoRecycler, memoryType.toString().toLowerCase(), isFromNotification);
        }
        videoRecycler.setAdapter(memoriesAdapter);

        // Any touch on the dimmed overlay behind the open child list goes to onTouch, which hides
        // both.
        overlayLayout.setOnTouchListener(this);
        setupPagination(videoRecycler, linearLayoutManager, false);

        // A pull sets refreshing first, so loadMemories does not post another setRefreshing(true)
        // while the gesture's own spinner is showing; refreshPage then starts again from page 1.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                refreshPage("pull to refresh");
            }
        });
        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
        // Starts with a blank title; the branches below or showChildList(ArrayList) replace it.
        ShowListingTitle("", null);
        changeMemoriesToolbarColor(true);
        // For another user's list, the picker's click handlers are removed and the child filter is
        // cleared, so every request carries an empty childId. The title is the passed userName
        // followed by the milestones or memories suffix string, or the "show all" string when no
        // name was passed.
        if (userType == UserType.OTHER) {
            llDownArrowChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setOnClickListener(null);
            tvActivityTitle1.setOnClickListener(null);
            ivChildProfileImage.setOnClickListener(null);
            showRippleOnListingTitle(false);
            if (memoryType == MemoryType.MILESTONE) {
                if (userName != null) {
                    ShowListingTitle(userName + getResources().getString(StringIds.comm_mem_milestones), null);
                } else {
                    ShowListingTitle(getResources().getString(StringIds.comm_mem_show_all_milestones), null);
                }
            } else if (memoryType == MemoryType.BUMPIE) {
                ShowListingTitle(getString(StringIds.comm_my_bumpie), null);
            } else {
                if (userName != null) {
                    ShowListingTitle(userName + getResources().getString(StringIds.comm_mem_memories), null);
                } else {
                    ShowListingTitle(getResources().getString(StringIds.comm_mem_show_all_memories), null);
                }
            }
            ivChildProfileImage.setVisibility(View.GONE);
            childId = "";
            childName = "";
        } else {
            // For the own list, the picker is wired and the presenter is asked for the children;
            // the reply arrives in showChildList(ArrayList), which may select a child matching
            // childId and retitle the screen.
            showRippleOnListingTitle(true);
            setupChildClicks();
            presenter.loadChildList();
        }
        // The first page is requested right away, possibly before the child list has returned, so
        // it uses whatever childId the intent supplied.
        loadMemories("on create");

    }

    /**
     * One listener is shared by the arrow, the title and the avatar, and it toggles the picker
     * through childListVisible. For bumpie lists the picker list and the arrow are hidden here,
     * but the title and avatar still receive the listener.
     */
    public void setupChildClicks() {
        ivChildProfileImage.setVisibility(View.VISIBLE);
        if (memoryType == MemoryType.BUMPIE) {
            childList.setVisibility(View.GONE);
            llDownArrowChildDetail.setVisibility(View.GONE);
        } else {
            llDownArrowChildDetail.setVisibility(View.VISIBLE);
        }
        View.OnClickListener layChildClickListner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening goes through showChildList(), which keeps the list hidden for bumpies;
                // closing hides the list and the overlay directly.
                if (childListVisible == false) {
                    showChildList();
                } else {
                    childListVisible = false;
                    childList.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.GONE);
                }
            }
        };
        llDownArrowChildDetail.setOnClickListener(layChildClickListner);
        tvActivityTitle1.setOnClickListener(layChildClickListner);
        ivChildProfileImage.setOnClickListener(layChildClickListner);
    }


    /**
     * Order matters here: the presenter is created before checkLoginAndInit because initViews
     * calls it, and readIntentExtras runs before anything that branches on memoryType or userType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_memories_filter);
        // Only VERSION_CODES.O exactly leaves the orientation unspecified; every other version is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        profileManager = UserProfileManager.getInstance(mActivity);
        presenter = new MemoriesFilterPresenter(this, new MemoriesFilterModel(), profileManager);


        // The bottom button starts the upload for the current type. Memories are started for
        // result with request 5001 in image-and-video capture mode, and onActivityResult turns
        // that result into a reload. Bumpies open the bumpie upload, and every other type opens
        // the milestone landing with the current childId.
        setBottomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackRawMessage( "upload_photo_click" + "|" + "memories" + "|" + "community");
                if (memoryType == MemoryType.MEMORY) {
                    fileSelectFlow = app.config4.CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal();
                    IntentUtils.startMemoriesUploadForResult2(MemoriesFilterActivity.this, 5001, false, "", "", fileSelectFlow);
                } else if (memoryType == MemoryType.BUMPIE) {
                    IntentUtils.openBumpieUpload(MemoriesFilterActivity.this, false, "", 0, "");
                } else {
                    IntentUtils.startMilestoneLanding(MemoriesFilterActivity.this, false, "", 0, childId, "", "communitymymemories", "", "memory_filter_click");
                }
            }
        });
        setEditIconReplace(mActivity.getResources().getString(StringIds.comm_upload));
        setBottomToolBarBehavior();
        readIntentExtras(getIntent());
        // The button text and screenTitle follow memoryType; screenTitle is passed to the detail
        // screen that onLikeClicked opens.
        if (memoryType == MemoryType.MILESTONE) {
            setTextToBottomButton(getString(StringIds.lable_upload_your_milestone));
            screenTitle = "MY Milestone";
        } else if (memoryType == MemoryType.BUMPIE) {
            setTextToBottomButton(getString(StringIds.comm_my_bumpie_upload_your_bumpie));
            screenTitle = "My bumpie";
        } else {
            setTextToBottomButton(StringIds.upload_your_memory);
            screenTitle = "my memories";
        }
        checkLoginAndInit();


        // Shows any in-app message registered for the own or view-all page name; a failure is
        // swallowed so the screen still opens.
        try {
            if(userType == UserType.OWN) {
                checkInAppNotificationToShow.showSimple("communitymymemories");
            }else {
                checkInAppNotificationToShow.showSimple("communityviewallmemories");
            }
        }catch (Exception e){

        }

        String events=memoryTypeLabel() + "";

    }

    /**
     * Copies the launch extras into fields. Missing booleans default to false. A missing
     * user_type, is_milestone or child_id leaves userType null, memoryType unchanged and childId
     * at "". Another user's list also sets the static screenSource and reports it.
     */
    private void readIntentExtras(Intent intent) {
        userId = intent.getStringExtra("user_id");
        isFromNotification = intent.getBooleanExtra("is_from_notification", false);
        userType = (UserType) intent.getSerializableExtra("user_type");
        isFromLanding = intent.getBooleanExtra("is_from_landing", false);

        if (intent.hasExtra("user_name")) {
            userName = intent.getStringExtra("user_name");
        }
        if (userType == UserType.OTHER) {
            screenSource = "show_all_memories" + "|" + "memories" + "|" + "community";
            EventTracker.trackRawMessage(screenSource);
        }

        if (intent.hasExtra("is_milestone")) {
            memoryType = (MemoryType) intent.getSerializableExtra("is_milestone");
        }
        if (intent.hasExtra("child_id")) {
            // child_id is read as a Serializable and cast to String, so the caller must have
            // stored it as a String.
            childId = (String) intent.getSerializableExtra("child_id");
        }
        // When the extra is missing, the flow falls back to the image-only capture mode's ordinal.
        fileSelectFlow = getIntent().getIntExtra("keyfileselectflow", app.config4.CaptureMode.CAPTURE_IMAGE_ONLY.ordinal());
    }

    /**
     * Own lists need a signed-in user: if logged in, the screen is built at once; otherwise the
     * login screen is opened for result and nothing is built here, though onActivityResult can
     * later call initViews. pendingLogin is set on every own-list call, whatever the login state.
     */
    private void checkLoginAndInit() {
        if (userType == UserType.OWN) {
            String loginSubtitle = getResources().getString(StringIds.comm_mem_view_memory_login_subtitle);
            MyProfileActivity.ProfileFlowType loginSource = MyProfileActivity.ProfileFlowType.MEMORY_FILTER;
            pendingLogin = true;
            if (profileManager.isLoggedIn()) {
                initViews();
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource, loginSubtitle, "", false, "");

            }
        } else {
            initViews();
        }
    }

    /**
     * Returns true only when the device is online and the user is logged in. Online but logged out
     * opens the login screen and returns false. Offline returns false after showing either the
     * full refresh screen, while pendingLogin is still set, or the no-connection dialog. The
     * reaction handlers call this before sending anything.
     */
    public boolean checkLogin(String loginSubtitle, MyProfileActivity.ProfileFlowType loginSource) {
        if (AppUtils.isNetworkConnected(this)) {
            pendingLogin = false;
            if (userProfile.isLoggedIn()) {
                return true;
            }
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource, loginSubtitle, "", false, "");
        } else if (pendingLogin) {
            showRefreshScreen();
        } else {
            DialogUtils.showNoConnectionDialog(this);
        }
        return false;
    }

    /**
     * Infinite scroll. Only downward scrolls (dy > 0) can trigger a load. hasMore doubles as the
     * "request in flight" guard: it is cleared before the request and set again by showMemories,
     * or by a failed or offline later page.
     */
    private void setupPagination(RecyclerView recyclerView, LinearLayoutManager layoutManager, final boolean memoriesPagination) {
        AppLogger.getInstance().logTrace(logTag, "setPagination >> memoriesPagination: " + memoriesPagination);
        try {
            // Both impression sets are created anew here, so each call starts with no posts marked
            // as viewed.
            shownPositionsDown = new HashSet();
            shownPositionsUp = new HashSet();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    AppLogger.getInstance().logTrace(logTag, "onScrolled >> dx: " + dx + " >> dy: " + dy);
                    // Impressions are tracked on every scroll event in either direction, before
                    // the downward-only paging check.
                    updateVisibleItemEvents(recyclerView, layoutManager, dy, dx);
                    if (dy > 0) {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                        AppLogger.getInstance().logTrace(logTag, "onScrolled >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisibleItems + " >> loading: " + hasMore);
                        if (hasMore) {
                            // Worked example: with 5 rows on screen, the first visible at position
                            // 10 and 15 items in total, 5 + 10 >= 15, so the next page is
                            // requested; with the first visible at 9 it is not.
                            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                                AppLogger.getInstance().logTrace(logTag, "Last Item  >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisibleItems);
                                // This is cleared before loadMemories so later scroll events in
                                // the same gesture cannot send the same page twice.
                                // A failed or offline later page sets it back, so a later
                                // scroll asks for that page again.
                                hasMore = false;
                                AppLogger.getInstance().logTrace(logTag, "Last Item Showing !");
                                // fetch the next page
                                loadMemories("setPagination");
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picker over the dimmed overlay; for bumpie lists the list and arrow stay hidden,
     * leaving only the overlay visible.
     */
    private void showChildList() {
        childListVisible = true;
        overlayLayout.setVisibility(View.VISIBLE);
        if (memoryType == MemoryType.BUMPIE) {
            childList.setVisibility(View.GONE);
            llDownArrowChildDetail.setVisibility(View.GONE);
        } else {
            childList.setVisibility(View.VISIBLE);
            llDownArrowChildDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same three steps as onUploadResult and the non-login branch of onRefreshClick: scroll to the
     * top, clear the paging state and list, then load page 1.
     */
    private void refreshPage(String from) {
        scrollToTop();
        resetList();
        loadMemories("From Regresh");
    }

    @Override
    public void showChildAvatar(String pic, String gender) {

    }

    /**
     * Applies a confirmed privacy change to the loaded row without reloading: the flag is set on
     * the model, only that row is redrawn, and a private or public analytics event carries the
     * current reaction counts. Positions at or past the list size are ignored, for example when
     * resetList emptied the list while the request was in flight.
     */
    @Override
    public void onFilterSuccess(int position, PrivacyType type) {
        if (memoriesAdapter != null && memoriesAdapter.getMemoriesList() != null &&
                memoriesAdapter.getMemoriesList().size() > position) {
            MemoriesModel model = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);
            if (type == PrivacyType.PRIVATE) {

                model.setPostPrivate(true);
                memoriesAdapter.notifyItemChanged(position);
                try {
                    String reactions = reactionsJson(model.getPost_like_count(), model.getPost_love_count(),
                            model.getPost_nice_count(), model.getPost_wow_count(), model.getPost_care_count());

                    AnalyticsEvents2.sendMemoPrivateEvent(mActivity, model.getPost_id(), mediaType(model.getIsVideo()), reactions, pageType(), memoryTypeLabel(), "", model.getPost_comment_count());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == PrivacyType.PUBLIC) {

                model.setPostPrivate(false);
                memoriesAdapter.notifyItemChanged(position);
                try {
                    String reactions = reactionsJson(model.getPost_like_count(), model.getPost_love_count(),
                            model.getPost_nice_count(), model.getPost_wow_count(), model.getPost_care_count());

                    AnalyticsEvents2.sendMemoPublicEvent(mActivity, model.getPost_id(), mediaType(model.getIsVideo()), reactions, pageType(), memoryTypeLabel(), "", model.getPost_comment_count());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onFilterFailed(String errorMsg) {

    }

    @Override
    public void onBuffering() {
    }

    /**
     * Player callbacks pass the adapter position of the playing row, and the model there feeds the
     * analytics event; a bad position only prints a stack trace because the lookup is inside the
     * try.
     */
    @Override
    public void onPlaying(int position) {
        try {
            if (memoriesAdapter.getMemoriesList().get(position) != null) {
                MemoriesModel model = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);
                String reactions = reactionsJson(model.getPost_like_count(), model.getPost_love_count(),
                        model.getPost_nice_count(), model.getPost_wow_count(), model.getPost_care_count());

                AnalyticsEvents2.sendMemoVideoPostAction(mActivity, "played", model.getPost_id(), mediaType(model.getIsVideo()), reactions, pageType(), "memories", model.getPost_comment_count());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A pause is reported twice: as a simple memory action tagged with screenSource, and as a
     * video event carrying the reaction summary and comment count.
     */
    @Override
    public void onPaused(int position) {
        try {
            EventTracker.trackMemoryAction("Pause", screenSource);
            if (memoriesAdapter.getMemoriesList().get(position) != null) {
                MemoriesModel model = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);
                String reactions = reactionsJson(model.getPost_like_count(), model.getPost_love_count(),
                        model.getPost_nice_count(), model.getPost_wow_count(), model.getPost_care_count());

                AnalyticsEvents2.sendMemoVideoPostAction(mActivity, "paused", model.getPost_id(), mediaType(model.getIsVideo()), reactions, pageType(), "memories", model.getPost_comment_count());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEnded() {
        try {
            EventTracker.trackMemoryAction("Finish", screenSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIdle() {
    }

    /**
     * Reports the new mute state as a Mute or Unmute memory action tagged with screenSource.
     */
    @Override
    public void onMuteChanged(boolean isMute) {
        try {
            if (isMute) {
                EventTracker.trackMemoryAction("Mute", screenSource);
            } else {
                EventTracker.trackMemoryAction("Unmute", screenSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * After an upload the list restarts from page 1 so the new post can appear; the image path
     * argument is not read.
     */
    public void onUploadResult(String imagePath) {
        scrollToTop();
        resetList();
        loadMemories("From onActivityResultMemoryUpload");
    }
    @Override
    public void onError(PlaybackException error) {

    }

    /**
     * Sends one page request for the current pageNumber, childId and type, and picks the spinner
     * by page: the pull-to-refresh spinner for page 1, the bottom progress bar for later pages.
     * The presenter answers through showMemories or onMemoriesFailed.
     */
    public void loadMemories(String from) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (!refreshing) {
                    // post() queues the call on the view's message queue, so it runs after the
                    // current layout work; this lets the spinner appear even when the call comes
                    // from initViews during onCreate.
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    refreshing = false;
                }
            } else {
                bottomProgress.setVisibility(View.VISIBLE);
            }
            // MILESTONE maps to MY_MILESTONE, BUMPIE to MY_BUMPIE and any other value to
            // MY_MEMORIES; userId is whatever the user_id extra held, which can be null.
            if (memoryType == MemoryType.MILESTONE) {
                presenter.loadMemories(userId, childId, pageSize, pageNumber,
                        MemoriesRequestHelper.MemoryType.MY_MILESTONE, null);
            } else if (memoryType == MemoryType.BUMPIE) {
                presenter.loadMemories(userId, childId, pageSize, pageNumber,
                        MemoriesRequestHelper.MemoryType.MY_BUMPIE, null);
            } else {
                presenter.loadMemories(userId, childId, pageSize, pageNumber,
                        MemoriesRequestHelper.MemoryType.MY_MEMORIES, null);
            }

        } else {
            // Offline, a first page stops the spinner and shows the refresh screen; a later page
            // shows a toast and sets hasMore back, so the next downward scroll retries the same
            // page.
            if (pageNumber == 1) {
                refreshing = false;
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                hasMore = true;
            }
        }
    }

    /**
     * A non-empty redirectionUrl always takes the normal back path; otherwise screens opened from
     * a notification go to the memories landing page instead of returning to whatever was below.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {

            if (isFromNotification) {
                finishActivityAndGoToLandingPageMemories();
            } else {
                super.onBackPressed();
            }
        }

    }

    /**
     * Builds the reaction summary string sent with analytics events; for example, counts 3, 1, 0,
     * 2, 0 give "reaction_click :{like:3,love:1,nice:0,wow:2,care:0}".
     */
    private String reactionsJson(String like, String love, String nice, String wow, String care) {
        return "reaction_click :{like:" + like +
                ",love:" + love +
                ",nice:" + nice +
                ",wow:" + wow +
                ",care:" + care +
                "}";
    }

    @Override
    public void onUserLoginStatusChange(boolean isNewUserLogin, boolean firstLaunch, int appVersion) {

    }

    public void showProgress() {
        showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    /**
     * Maps the presenter's visibility flag onto the base activity's progress indicator.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    /**
     * Handles one page from the presenter. It stops whichever spinner loadMemories started, then
     * either appends the page to the held list (pageLoaded true) or replaces the list with it. The
     * adapter then receives the whole list, and pageNumber advances only when the page had at
     * least one post. Any exception is caught and printed, leaving the paging state as it stood at
     * that point.
     */
    @Override
    public void showMemories(MemoriesParentModel model) {
        try {
            AppLogger.getInstance().logTrace(logTag, "onMemoriesSuccess memParentModel : " + model.toString());
            AppLogger.getInstance().logTrace(logTag, "onMemoriesSuccess memParentModel : " + model.getMemoriesArrayList().toString());
            if (pageNumber == 1) {
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
            } else {
                bottomProgress.setVisibility(View.GONE);
            }

            // Appending happens only when the held parent and its list both exist; a page with a
            // null list appends nothing.
            if (pageLoaded) {
                if (memoriesParent != null && memoriesParent.getMemoriesArrayList() != null) {

                    if (model.getMemoriesArrayList() != null) {
                        memoriesParent.getMemoriesArrayList().addAll(model.getMemoriesArrayList());
                    }
                }
            } else {
                // The first page replaces the placeholder parent. If its list is null or empty,
                // the recycler is hidden, the no-result view is filled from getEmptyMessage, and
                // the method returns before the adapter, hasMore, pageNumber or pageLoaded are
                // touched.
                memoriesParent = model;
                if (memoriesParent.getMemoriesArrayList() == null || memoriesParent.getMemoriesArrayList().size() == 0) {
                    videoRecycler.setVisibility(View.GONE);
                    noResultTitle.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    try {
                        // The empty message can hold two lines: the part before the first newline
                        // becomes the title and the next part the description, so a message such
                        // as "Nothing yet\nAdd one" shows "Nothing yet" above "Add one". With no
                        // newline the description is hidden, and any parts after the second are
                        // ignored.
                        String[] strResult = getEmptyMessage().trim().split("\\n");
                        if (strResult != null && strResult.length > 0) {
                            noResultTitle.setText(strResult[0]);
                            if (strResult.length > 1) {
                                noResultDescription.setText(strResult[1]);
                                noResultDescription.setVisibility(View.VISIBLE);
                            } else {
                                noResultDescription.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        // If building the message fails, the whole no-result layout is hidden too.
                        noResultLayout.setVisibility(View.GONE);
                    }
                    return;
                } else {
                    videoRecycler.setVisibility(View.VISIBLE);
                    noResultTitle.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                }
            }
            // For screens opened from the landing page, the stored comment and like counters are
            // cleared for every post held so far, including posts from earlier pages.
            if (isFromLanding) {
                clearCommentCounts(memoriesParent.getMemoriesArrayList());
            }

            if (memoriesAdapter != null) {
                memoriesAdapter.setData(memoriesParent);
            }

            // Paging stops only on an empty page. A short page of 7 posts with pageSize 15 still
            // advances pageNumber and keeps hasMore set, so the next scroll to the bottom asks for
            // another page; when that page comes back empty, hasMore becomes false.
            if (model.getMemoriesArrayList().size() >= 1) {
                hasMore = true;
                pageNumber = pageNumber + 1;
            } else {
                hasMore = false;
            }


            // Set only after a non-empty first page or any later page, so the next success appends
            // instead of replacing.
            pageLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed first page hides the top spinner and shows the refresh screen. A failed later page
     * hides the bottom spinner and lets paging try again.
     */
    @Override
    public void onMemoriesFailed(int errorCode, String errorMsg) {
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            bottomProgress.setVisibility(View.GONE);
            hasMore = true;
        }
        // pageNumber is not advanced on failure, so a retry asks for the same page; the error code
        // and message are not shown to the user.
        if (pageNumber == 1) {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }

    /**
     * Chooses the empty-state text and, as a side effect, sets the matching icon glyph. Bumpie
     * lists use one message whatever the child. Otherwise an empty childId gives the "all"
     * message, and a selected child gives part1 + " " + name + " " + part2. A blank childName is
     * replaced with the generic child string, and the replacement is kept in the field.
     */
    private String getEmptyMessage() {
        String message;
        if (memoryType == MemoryType.BUMPIE) {
            message = getString(StringIds.comm_my_bumpie_all_empty);
            noResultIcon.setText(getString(StringIds.comm_bumpie_icon));
        } else {
            if (childId.equalsIgnoreCase("")) {
                if (memoryType == MemoryType.MILESTONE) {
                    message = getString(StringIds.my_milestone_all_empty);
                    noResultIcon.setText(getString(StringIds.comm_milestone_flag));
                } else {
                    message = getString(StringIds.my_memory_all_empty);
                    noResultIcon.setText(getString(StringIds.comm_picture));
                }
            } else {
                if (childName.equalsIgnoreCase("")) {
                    childName = getString(StringIds.youChild);
                }
                if (memoryType == MemoryType.MILESTONE) {
                    message = getString(StringIds.my_milestone_selected_empty_part1) + " " + childName + " " + getString(StringIds.my_milestone_selected_empty_part2);
                    noResultIcon.setText(getString(StringIds.comm_milestone_flag));
                } else {
                    message = getString(StringIds.my_memory_selected_empty_part1) + " " + childName + " " + getString(StringIds.my_memory_selected_empty_part2);
                    noResultIcon.setText(getString(StringIds.comm_picture));
                }
            }
        }
        return message;
    }

    /**
     * Asks for confirmation, then asks the presenter to delete the post at this position. The
     * second id depends on the type: the milestone id for milestones, the bumpie id for bumpies
     * and "" for the rest, and the baby-growth id is sent in every case. Offline taps show the
     * no-connection dialog instead.
     */
    public void showDeleteDialog(final int position) {
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(LayoutIds.memories_delete_popup_layout, null);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(alertLayout);
        TextView delete = (TextView) alertLayout.findViewById(ViewIds.tvDelete);
        TextView cancel = (TextView) alertLayout.findViewById(ViewIds.tvCancel);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The row is looked up when Delete is tapped, not when the dialog opens, so the
                // position must still point at the same post at that moment.
                MemoriesModel model = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);
                if (AppUtils.isNetworkConnected(mActivity)) {
                    if (memoryType == MemoryType.MILESTONE) {
                        presenter.updateChild(model.getPost_id(), model.getMilestoneModel().getMilestoneId(), memoryType, position, model.getBabyGrowthId());
                    } else if (memoryType == MemoryType.BUMPIE) {
                        presenter.updateChild(model.getPost_id(), model.getBumpieModel().getMyBumpieId(), memoryType, position, model.getBabyGrowthId());
                    } else {
                        presenter.updateChild(model.getPost_id(), "", memoryType, position, model.getBabyGrowthId());
                    }
                } else {
                    DialogUtils.showNoConnectionDialog(MemoriesFilterActivity.this);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    /**
     * Receives the user's children from the presenter. The picker is used when there is at least
     * one child, unless the only entry is an expected child; otherwise the picker is disabled, a
     * "my" title is shown and the child filter is cleared. When the picker is used, the row
     * matching childId is selected; with no match, selection goes to index size(), the "all" row
     * that onChildClick recognises by the same index. Example: three children and no match selects
     * row 3.
     */
    @Override
    public void showChildList(ArrayList list) {
        ArrayList<ChildDetailsModel2> childDetails = list;
        if (childDetails != null && childDetails.size() != 0 && !(childDetails.size() == 1 && childDetails.get(0).isExpected())) {
            childList.setLayoutManager(new LinearLayoutManager(this,
                    RecyclerView.VERTICAL, false));
            childAdapter = new ChildFilterAdapter(this, this, childDetails);

            int lastPosition = 0;
            boolean childNameFound = false;
            for (lastPosition = 0; lastPosition < childDetails.size(); lastPosition++) {
                // Child ids are compared as strings, so a numeric id 42 matches childId "42"; the
                // first match sets the name, birth date and title, and resets the list and paging
                // state.
                if (("" + childDetails.get(lastPosition).getChildId()).equals(childId)) {
                    childNameFound = true;
                    childName = childDetails.get(lastPosition).getChildName();
                    childDob = childDetails.get(lastPosition).getDateOfBirth();
                    ShowListingTitle(childName, null);
                    resetList();
                    break;
                }
            }
            if (childNameFound) {
                childAdapter.setSelectedPosition(lastPosition);
            } else {
                childAdapter.setSelectedPosition(childDetails.size());
            }


            childList.setAdapter(childAdapter);


            // More than five children sizes the picker by a 1 : 1.4 ratio through LayoutUtils;
            // shorter lists keep their layout size.
            if (childDetails.size() > 5) {
                LayoutUtils.setWidthAndHeightByRatio(this, childList, 1, 1.4f);
            }
            // An adapter with a single item leaves nothing to choose, so the picker's click
            // handlers are removed.
            if (childAdapter.getItemCount() == 1) {
                llDownArrowChildDetail.setVisibility(View.GONE);
                llDownArrowChildDetail.setOnClickListener(null);
                tvActivityTitle1.setOnClickListener(null);
                ivChildProfileImage.setOnClickListener(null);
            }
            // The "show all" title is set first and then replaced by the child's name when a child
            // was preselected; the avatar is hidden either way.
            if (memoryType == MemoryType.MILESTONE) {
                ShowListingTitle(getResources().getString(StringIds.comm_mem_show_all_milestones), null);
            } else if (memoryType == MemoryType.BUMPIE) {
                ShowListingTitle(getString(StringIds.comm_my_bumpie), null);
            } else {
                ShowListingTitle(getResources().getString(StringIds.comm_mem_show_all_memories), null);
            }
            ivChildProfileImage.setVisibility(View.GONE);
            if (childNameFound) {
                ShowListingTitle(childName, null);
            }
        } else {
            // No usable children: the picker is disabled and the filter is cleared, so requests go
            // out without a childId.
            llDownArrowChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setOnClickListener(null);
            tvActivityTitle1.setOnClickListener(null);
            ivChildProfileImage.setOnClickListener(null);
            showRippleOnListingTitle(false);
            if (memoryType == MemoryType.MILESTONE) {
                ShowListingTitle(getResources().getString(StringIds.comm_mem_my_milestone), null);
            } else if (memoryType == MemoryType.BUMPIE) {
                ShowListingTitle(getResources().getString(StringIds.comm_mem_my_bumpie), null);
            } else {
                ShowListingTitle(getResources().getString(StringIds.comm_mem_my_memories), null);
            }
            ivChildProfileImage.setVisibility(View.GONE);
            childId = "";
            childName = "";
        }
    }

    @Override
    public void onChildUpdateFailed(String errorMsg) {

    }

    /**
     * Applies a pick from the child list. The old and new selected rows are both redrawn so the
     * highlight moves. A position equal to the child count is the "all" row and clears the filter
     * and the name. Otherwise the child's id, birth date and name become the filter, and the
     * avatar comes from the photo or a gender fallback. The list is reset at once.
     */
    @Override
    public void onChildClick(int position) {
        childAdapter.notifyItemChanged(childAdapter.selectedPosition);
        childAdapter.selectedPosition = position;
        childAdapter.notifyItemChanged(childAdapter.selectedPosition);
        if (position == childAdapter.getChildList().size()) {
            ivChildProfileImage.setVisibility(View.GONE);
            if (memoryType == MemoryType.MILESTONE) {
                ShowListingTitle(getResources().getString(StringIds.comm_mem_show_all_milestones), null);
            } else if (memoryType == MemoryType.BUMPIE) {
                ShowListingTitle(getString(StringIds.comm_my_bumpie), null);
            } else {
                ShowListingTitle(getResources().getString(StringIds.comm_mem_show_all_memories), null);
            }
            childId = "";
            childName = "";
        } else {
            ivChildProfileImage.setVisibility(View.VISIBLE);
            ChildDetailsModel2 model = (ChildDetailsModel2) childAdapter.getChildList().get(position);
            childId = model.getChildId() + "";
            childDob = model.getDateOfBirth() + "";
            childName = model.getChildName();
            if (childName.equalsIgnoreCase("")) {
                ShowListingTitle(getString(StringIds.youChild), null);
            } else {
                ShowListingTitle(childName, null);

            }
            if (childId != null && childId.trim().length() > 0) {

                if (model.getChildPhoto() != null && model.getChildPhoto().trim().length() > 0) {
                    ImageLoader.loadImage(this, model.getChildPhoto(), ivChildProfileImage, DrawableIds.community_profile_default_user, TrackingScreen.OTHER, "ActivityMyMemory");
                } else {
                    // Gender is matched, ignoring case, against the localized boy and girl
                    // strings; anything else, including null, gets the default user image.
                    if (model.getGender() != null && model.getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.boy))) {
                        ivChildProfileImage.setImageResource(DrawableIds.ic_boy_community);
                    } else if (model.getGender() != null && model.getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.girl))) {
                        ivChildProfileImage.setImageResource(DrawableIds.ic_girl_community);
                    } else {
                        ivChildProfileImage.setImageResource(DrawableIds.community_profile_default_user);
                    }

                }
                // childId was built from getChildId() plus "", and it is parsed back to an int for
                // the presenter; this runs only when childId is non-blank.
                presenter.onChildSelected(Integer.parseInt(childId));
            }
        }
        resetList();
        // Hiding the picker and loading the filtered first page run 50 ms later on a Handler bound
        // to the calling thread, after resetList has already emptied the adapter.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                childListVisible = false;
                childList.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.GONE);
                loadMemories("from child list");
            }
        }, 50);
    }

    /**
     * Returns the screen to "nothing loaded": page 1, hasMore set, pageLoaded cleared, no selected
     * row, upload tile hidden and an empty parent given to the adapter. It sends no request, so
     * callers follow it with loadMemories, directly or later. The session store is reset under
     * this screen's tag, except for screens opened from the landing page.
     */
    public void resetList() {
        if (!isFromLanding) {
            ServiceFactory.getSessionStore().reset(logTag);
        }
        selectedPosition = -1;
        AppUtils.hideKeyboard(mActivity);
        hasMore = true;
        pageLoaded = false;
        pageNumber = 1;
        if (memoriesAdapter.isUploadTileShown()) {
            memoriesAdapter.setUploadTileVisible(false);
        }
        memoriesParent = new MemoriesParentModel();
        if (memoriesAdapter != null) {
            memoriesAdapter.setData(memoriesParent);
        }
    }

    /**
     * Opens the reaction detail for the tapped post's id as a MEMORY activity.
     */
    @Override
    public void onItemTapped(int pos) {
        IntentUtils.startMemoryLikeDetail(this, ((MemoriesModel) memoriesAdapter.getMemoriesList().get(pos)).getPost_id(), "", "", MemoryActivityType.MEMORY);
    }

    /**
     * Shows the row's overflow popup; the edit-privacy item opens the privacy dialog and the
     * delete item opens the delete confirmation, both for the same position.
     */
    @Override
    public void showItemView(int position, View view) {
        MemoriesPostPopup.showPopup(this, view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.getInstance().logTrace("MemoriesPostDialog", "MemoriesPostDialog click " + view);
                if (view.getId() == ViewIds.llEditPrivacyOfPost) {
                    AppLogger.getInstance().logTrace("MemoriesPostDialog", "MemoriesPostDialog llEditPrivacyOfPost click ");
                    onMoreClicked(position);
                } else if (view.getId() == ViewIds.llDeletePost) {
                    AppLogger.getInstance().logTrace("MemoriesPostDialog", "MemoriesPostDialog llEditPrivacyOfPost click ");
                    showDeleteDialog(position);
                }
            }
        });
    }

    /**
     * Privacy dialog. The current state is shown in pink and the other option in gray. Either
     * choice dismisses the dialog first, then, when online, asks the presenter for the change; the
     * row itself changes only later, in onFilterSuccess.
     */
    @Override
    public void onMoreClicked(final int position) {
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(LayoutIds.layout_dialog_memory_privacy_option, null);
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(alertLayout);
        LinearLayout llPublic = (LinearLayout) alertLayout.findViewById(ViewIds.llPublic);
        LinearLayout llPrivate = (LinearLayout) alertLayout.findViewById(ViewIds.llPrivate);

        IconFontFace ivPrivate = (IconFontFace) alertLayout.findViewById(ViewIds.ivPrivate);
        IconFontFace ivPublic = (IconFontFace) alertLayout.findViewById(ViewIds.ivPublic);
        TextView tvPrivate = (TextView) alertLayout.findViewById(ViewIds.tvPrivate);
        TextView tvPublic = (TextView) alertLayout.findViewById(ViewIds.tvPublic);

        // The model is captured when the dialog opens, so the post id sent does not change if the
        // list changes while the dialog is up.
        final MemoriesModel model = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);

        if (model.isPostPrivate()) {
            ivPrivate.setTextColor(ContextCompat.getColor(this, ColorResources.comm_pink));
            tvPrivate.setTextColor(ContextCompat.getColor(this, ColorResources.comm_pink));
            ivPublic.setTextColor(ContextCompat.getColor(this, ColorResources.gray800));
            tvPublic.setTextColor(ContextCompat.getColor(this, ColorResources.gray800));
        } else {
            ivPrivate.setTextColor(ContextCompat.getColor(this, ColorResources.gray800));
            tvPrivate.setTextColor(ContextCompat.getColor(this, ColorResources.gray800));
            ivPublic.setTextColor(ContextCompat.getColor(this, ColorResources.comm_pink));
            tvPublic.setTextColor(ContextCompat.getColor(this, ColorResources.comm_pink));
        }

        llPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (AppUtils.isNetworkConnected(mActivity)) {
                    presenter.updateFilter(model.getPost_id(), position, PrivacyType.PUBLIC);
                } else {
                    DialogUtils.showNoConnectionDialog(MemoriesFilterActivity.this);
                }


            }
        });

        llPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (AppUtils.isNetworkConnected(mActivity)) {
                    presenter.updateFilter(model.getPost_id(), position, PrivacyType.PRIVATE);
                } else {
                    DialogUtils.showNoConnectionDialog(MemoriesFilterActivity.this);
                }

            }
        });
        dialog.show();
    }

    /**
     * Opens the comments detail screen for result, passing the post id and screenTitle, after
     * storing the position in commentPosition so onActivityResult can update that row. With no
     * adapter or a null row, post id "0" is sent. bumpieFlag is set when the post carries a bumpie
     * model.
     */
    @Override
    public void onLikeClicked(int position) {
        Boolean bumpieFlag = false;
        String postid = "0";
        if (memoriesAdapter != null && memoriesAdapter.getMemoriesList().get(position) != null) {
            postid = ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_id();
            String postCaption = ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_text();
            if (((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getBumpieModel() != null) {
                bumpieFlag = true;
            }
        }
        commentPosition = position;
        IntentUtils.startPhotoDetailForResult(new WeakReference<Activity>(mActivity).get(), MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS, postid, null, bumpieFlag, screenTitle);
    }

    /**
     * Same flow as onLikeClicked, but passes "memories" as the title.
     */
    @Override
    public void onReportClicked(int position) {
        Boolean bumpieFlag = false;
        String postid = "0";
        if (memoriesAdapter != null) {
            postid = ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_id();
            String postCaption = ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_text();
            if (((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getBumpieModel() != null) {
                bumpieFlag = true;
            }
        }
        commentPosition = position;
        IntentUtils.startPhotoDetailForResult(new WeakReference<Activity>(mActivity).get(), MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS, postid, null, bumpieFlag, "memories");
    }

    /**
     * Flips the row's title-expanded flag and redraws only that row.
     */
    @Override
    public void onShareClicked(int position) {
        MemoriesModel memoriesModel = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);

        ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).setTitleExpanded(!memoriesModel.isTitleExpanded());
        memoriesAdapter.notifyItemChanged(position);
    }

    /**
     * Flips the row's comment-expanded flag and redraws only that row.
     */
    @Override
    public void onCommentClicked(int position) {
        MemoriesModel memoriesModel = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);


        ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).setCommentExpanded(!memoriesModel.isCommentExpanded());
        memoriesAdapter.notifyItemChanged(position);
    }

    /**
     * Opens the same privacy dialog as the overflow menu.
     */
    @Override
    public void onPinClicked(int position) {
        onMoreClicked(position);
    }

    /**
     * Also opens the privacy dialog for the row.
     */
    @Override
    public void onDeleteClicked(int position) {
        onMoreClicked(position);
    }

    /**
     * Finds the tapped shop item in the parent row's item list. isActive and isCombo are compared
     * with 1, so any other value counts as inactive or not a combo.
     */
    @Override
    public void onShopItemSelected(int itemPosition, int parentPosition) {
        ShopItemModel selectedItem = ((MemoriesModel) memoriesAdapter.getMemoriesList().get(parentPosition)).getShopItemModelsArrayList().get(itemPosition);
        if (selectedItem.getIsActive() == 1) {
            // active item: open the product details page
            boolean isCombo = selectedItem.getIsCombo() == 1 ? true : false;
            ProductDetailIntentModel productDetailIntentModel = new ProductDetailIntentModel(this, isCombo, selectedItem.getProduct_id(), "", null, "ActivityMyMemory");
            productDetailIntentModel.setKeyRefTag("memories");
            BootHelper.openProductDetails(productDetailIntentModel);
        } else {
            // inactive item: open its sub-category listing
            PageTypeModel2 catModel = new PageTypeModel2();
            catModel.setPageTypeValue("subcategory");
            catModel.setSubCatId(selectedItem.getSubCatId());
            catModel.setCatid(selectedItem.getCatId());
            catModel.setRef2Param("memories");
            BootHelper.openProductMain(this, catModel, 1505, selectedItem.getCatId(), false);
        }
    }

    /**
     * Tracking fires on every tap; the certificate screen opens only for posts with contest data,
     * using the first contest entry's id, name and user id together with the post's author name,
     * lead and image.
     */
    @Override
    public void onSaveClicked(int position) {
        MemoriesModel mModel = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);
        try {
            EventTracker.trackMemoryDashboard(screenSource);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mModel != null && mModel.getContestData() != null && mModel.getContestData().size() > 0) {
            IntentUtils.startContestCertificate(mActivity, mModel.getContestData().get(0).getContestId(),
                    mModel.getContestData().get(0).getContestName(),
                    false, " ",
                    mModel.getContestData().get(0).getUserId(),
                    mModel.getPost_given_by_name(),
                    mModel.getUserLeadBy(),
                    mModel.getPost_image_url());
        }
    }

    /**
     * Tracks the tap, then opens graph details from the first contest entry and the post id; posts
     * without contest data do nothing more.
     */
    @Override
    public void onHideClicked(int position) {
        MemoriesModel mModel = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);
        try {
            EventTracker.trackMemoryDashboard(screenSource);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mModel != null && mModel.getContestData() != null && mModel.getContestData().size() > 0) {
            IntentUtils.startGraphDetails(mActivity, mModel.getContestData().get(0).getContestId(),
                    mModel.getContestData().get(0).getContestName(),
                    false, " ",
                    mModel.getContestData().get(0).getUserId(),
                    mModel.getPost_id());
        }
    }

    /**
     * Tracks the tap, then opens the contest dashboard for the first contest entry and the post;
     * posts without contest data do nothing more.
     */
    @Override
    public void onBlockClicked(int position) {
        MemoriesModel mModel = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);
        try {
            EventTracker.trackMemoryDashboard(screenSource);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mModel != null && mModel.getContestData() != null && mModel.getContestData().size() > 0) {
            IntentUtils.startContestDashboard(mActivity, mModel.getContestData().get(0).getContestId(),
                    mModel.getPost_id(), false, "");
        }
    }

    /**
     * Opens the author's profile. When the post's author id matches the stored community user id,
     * ignoring case, it is the viewer's own profile, and the expert flag comes from the local
     * preference KEY_COMMUNITY_USER_TYPE being "2". For anyone else, or when no id is stored, the
     * post's own expert flag is used.
     */
    @Override
    public void onFollowClicked(int position) {

        MemoriesModel mModel = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);
        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if ((mModel.getPost_given_by_id()).equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                profileType = MyProfileDetailPage.ProfileType.USER;
                if (ServiceFactory.getLocalPreferences().getString("ActivityMyMemory", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                    userType = MyProfileDetailPage.UserType.EXPERT;
                } else {
                    userType = MyProfileDetailPage.UserType.NORMAL;
                }
            } else {
                userType = mModel.getIsAUserExpert();
            }
        } else {
            userType = mModel.getIsAUserExpert();
        }
        IntentUtils.startMyProfileDetailIfOnline(mActivity, mModel.getPost_given_by_id(), profileType, mModel.getPost_given_by_name(), mModel.getPost_given_by_profile_description_detail(), mModel.getPost_given_by_profile_image_url(), mModel.getPost_given_by_type(), userType, false, "ActivityMyMemory");

    }

    /**
     * Opens the contest detail for the first contest entry; posts without contest data do nothing.
     */
    @Override
    public void onUnfollowClicked(int position) {
        MemoriesModel mModel = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);
        if (mModel != null && mModel.getContestData() != null && mModel.getContestData().size() > 0) {
            IntentUtils.startContestDetail(mActivity, mModel.getContestData().get(0).getContestId(), false, "", "", "", "", "");
        }
    }

    /**
     * A deleted post stays in the list with its delete flag set and is redrawn, so the positions
     * of later rows and commentPosition stay valid.
     */
    @Override
    public void onChildUpdateSuccess(int position) {
        try {
            if (memoriesAdapter != null && memoriesAdapter.getMemoriesList() != null &&
                    memoriesAdapter.getMemoriesList().size() > position) {
                ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).setPostDelete(true);
                memoriesAdapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remembers the position so onResume can redraw that row after the photo detail closes.
     */
    public void onPhotoOpened(int position) {
        selectedPosition = position;

        MemoriesModel model = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);
        IntentUtils.startPhotoDetail(mActivity, model.getPost_id(), false, "");
    }

    /**
     * Sends the chosen reaction as an add ("1") once checkLogin passes. The text maps to the index
     * the presenter expects (Like 0, Love 3, Nice 5, Wow 4, Care 6), and unknown text keeps -1.
     * The model is updated only in onReactionUpdateSuccess.
     */
    @Override
    public void onTagClicked(int position, String emojieText) {
        String debugText = "hereeeeeeeee" + position + "";

        if (checkLogin(getResources().getString(StringIds.comm_mem_like_photo_login_subtitle), MyProfileActivity.ProfileFlowType.MEMORY_POST_LIKE)) {
            MemoriesModel model = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);
            int emojieIndex = -1;

            if (emojieText.equals("Like")) {
                emojieIndex = 0;
            } else if (emojieText.equals("Love")) {
                emojieIndex = 3;
            } else if (emojieText.equals("Nice")) {
                emojieIndex = 5;
            } else if (emojieText.equals("Wow")) {
                emojieIndex = 4;
            } else if (emojieText.equals("Care")) {
                emojieIndex = 6;
            }

            if (AppUtils.isNetworkConnected(new WeakReference<Context>(mActivity).get())) {
                presenter.updateReaction(model.getPost_id(), profileManager.getUserPhoto(), profileManager.getFullName(), "1", emojieIndex, emojieText, profileManager.getGender(), position, model.getIsVideo());
            } else {
                DialogUtils.showNoConnectionDialog(new WeakReference<Context>(mActivity).get());
            }
        }
    }

    /**
     * Toggles the viewer's reaction. If the post id is absent from SessionData.postList, the
     * action is "1" with Like at index 0, plus a like analytics event that lists the caption's
     * hashtags. If present, the action is "0" with the currently selected reaction text, so that
     * reaction is removed.
     */
    @Override
    public void showPostImage(final int position, ImageView ivEmoji) {
        if (checkLogin(getResources().getString(StringIds.comm_mem_like_photo_login_subtitle), MyProfileActivity.ProfileFlowType.MEMORY_POST_LIKE)) {
            final MemoriesModel model = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);

            String action_str = "";
            if (SessionData.postList.contains(model.getPost_id())) {

                action_str = "0";
            } else {
                action_str = "1";
            }

            if (AppUtils.isNetworkConnected(mActivity)) {
                if (action_str == "1") {
                    try {
                        presenter.updateReaction(model.getPost_id(), profileManager.getUserPhoto(), profileManager.getFullName(), action_str, 0, "Like", profileManager.getGender(), position, model.getIsVideo());
                        String reactions = reactionsJson(model.getPost_like_count(), model.getPost_love_count(),
                                model.getPost_nice_count(), model.getPost_wow_count(), model.getPost_care_count());
                        String hashtageight = "";
                        if (model.getPost_text() != null && model.getPost_text().length() > 0) {
                            String postText = model.getPost_text();
                            if (postText.contains("#")) {
                                hashtageight = extractHashtags(model.getPost_text());
                            }
                        }
                        AnalyticsEvents2.sendPostActionsEvent(mActivity, "Memories", "like",
                                model.getPost_id(), hashtageight, mediaType(model.getIsVideo()), reactions, pageType(),
                                memoryTypeLabel(),
                                model.getPost_comment_count()

                        );

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Removal uses the same text-to-index mapping as onTagClicked, but defaults to
                    // 0 instead of -1.
                    String emojieText = model.getEmojieSelectedText();
                    int emojieIndex = 0;

                    if (emojieText.equals("Like")) {
                        emojieIndex = 0;
                    } else if (emojieText.equals("Love")) {
                        emojieIndex = 3;
                    } else if (emojieText.equals("Nice")) {
                        emojieIndex = 5;
                    } else if (emojieText.equals("Wow")) {
                        emojieIndex = 4;
                    } else if (emojieText.equals("Care")) {
                        emojieIndex = 6;
                    }

                    presenter.updateReaction(model.getPost_id(), profileManager.getUserPhoto(), profileManager.getFullName(), action_str, emojieIndex, emojieText, profileManager.getGender(), position, model.getIsVideo());
                }
            } else {
                DialogUtils.showNoConnectionDialog(new WeakReference<Context>(mActivity).get());
            }
        }

    }

    /**
     * Applies a confirmed reaction change locally. wasReacted is read before updateReactionCount,
     * which removes the old reaction's count and updates postList and the total. An add then
     * raises the new reaction's count and sends analytics; a removal clears the selected text.
     * Example: switching from Love to Like with love 4 and like 2 ends with love 3, like 3 and
     * Like selected.
     */
    @Override
    public void onReactionUpdateSuccess(int position, String emojieSelectedText, String action_str) {
        AppLogger.getInstance().logWarning(logTag, "on like succest");
        try {

            AppLogger.getInstance().logWarning(logTag, "positon like:" + position);
            MemoriesModel model = (MemoriesModel) memoriesAdapter.getMemoriesList().get(position);
            boolean wasReacted = SessionData.postList.contains(model.getPost_id());
            updateReactionCount(model.getEmojieSelectedText(), model, action_str);
            if (action_str == "1") {
                model.setEmojieSelectedText(emojieSelectedText);
                if (emojieSelectedText.equalsIgnoreCase("Like")) {
                    model.setLikePosted(true);
                    model.setPost_like_count(String.valueOf(Integer.parseInt(model.getPost_like_count()) + 1));
                } else if (emojieSelectedText.equalsIgnoreCase("Love")) {
                    model.setLovePosted(true);
                    model.setPost_love_count(String.valueOf(Integer.parseInt(model.getPost_love_count()) + 1));
                } else if (emojieSelectedText.equalsIgnoreCase("Nice")) {
                    model.setNicePosted(true);
                    model.setPost_nice_count(String.valueOf(Integer.parseInt(model.getPost_nice_count()) + 1));
                } else if (emojieSelectedText.equalsIgnoreCase("Wow")) {
                    model.setWowPosted(true);
                    model.setPost_wow_count(String.valueOf(Integer.parseInt(model.getPost_wow_count()) + 1));
                } else if (emojieSelectedText.equalsIgnoreCase("Care")) {
                    model.setCarePosted(true);
                    model.setPost_care_count(String.valueOf(Integer.parseInt(model.getPost_care_count()) + 1));
                }
                String reactions = reactionsJson(
                        model.getPost_like_count(),
                        model.getPost_love_count(),
                        model.getPost_nice_count(),
                        model.getPost_wow_count(),
                        model.getPost_care_count()
                );
                AnalyticsEvents2.sendMemoReactionAction(mActivity, model.getPost_id(), mediaType(model.getIsVideo()), model.getEmojieSelectedText().toLowerCase(), reactions, pageType(), memoryTypeLabel(), "", model.getPost_comment_count());
            } else {
                model.setEmojieSelectedText("");
            }
            String postID = model.getPost_id();
            // A post already in postList gets its like events here, because updateReactionCount
            // sends them only when it adds the post; either way a successful add reports them
            // once.
            if (action_str == "1" && wasReacted) {
                EventTracker.trackMemoryLike("post",screenSource);
                AnalyticsEvents2.sendMemoryLiked(new WeakReference<Context>(mActivity).get(),postID);
            }
            // Video rows receive the player's current seek time through updateSeekTime instead of
            // a notifyItemChanged rebind; other rows are simply redrawn.
            if (memoriesAdapter.getVideoFlag(position) == 1) {
                memoriesAdapter.updateSeekTime(position,videoRecycler.getCurrentSeekTime());
            } else {
                memoriesAdapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToTop() {
        videoRecycler.scrollToPosition(0);
    }

    /**
     * Shows the presenter's failure message as a short toast; the row is left as it was.
     */
    @Override
    public void onReactionUpdateFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a share caption and card for the post; logged-out users are sent to login with the
     * share-flow subtitle. For the viewer's own post the caption depends on the number of tagged
     * children: none gives the generic line, one uses son, daughter or child by gender ("Male" or
     * "Female"), two or three name every child, and more name two children plus a count.
     */
    @Override
    public void onEditClicked(int position) {
        String loginSubtitle = getString(StringIds.login_subtitle_share_memories_flow1);
        MyProfileActivity.ProfileFlowType loginSource = MyProfileActivity.ProfileFlowType.MEMORY_POST_SHARE;
        if (memoriesAdapter.getMemoriesList().get(position) != null) {
            String type = "memory";

            if (memoryType == MemoryType.MILESTONE) {
                type = getString(StringIds.milestones);
            } else if (memoryType == MemoryType.BUMPIE) {
                type = getString(StringIds.com_mybumpie);
            } else {
                type = getString(StringIds.comm_memory);
            }

            if (userProfile.isLoggedIn()) {
                String caption = "";

                // Ownership is decided by comparing the author id with the stored community user
                // id, ignoring case; other users' posts always get the generic line.
                if (((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_given_by_id().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                    ArrayList<ChildTagModel> childTags = ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getChildTagModelArrayList();
                    if (childTags == null) {
                        caption = getResources().getString(StringIds.comm_mem_sharable_text) + type + getString(StringIds.comm_mem_double_exlametory);
                    } else if (childTags.size() == 0) {
                        caption = getResources().getString(StringIds.comm_mem_sharable_text) + type + getString(StringIds.comm_mem_double_exlametory);
                    } else if (childTags.size() == 1) {
                        if (childTags.get(0).getChildGender().equalsIgnoreCase("Male")) {
                            caption = getString(StringIds.comm_mem_sharable_text_checkout_my_son) + childTags.get(0).getChildName() + getResources().getString(StringIds.comm_mem_sharable_text3) + type + getString(StringIds.comm_mem_double_exlametory);
                        } else if (childTags.get(0).getChildGender().equalsIgnoreCase("Female")) {
                            caption = getString(StringIds.comm_mem_sharable_text_checkout_my_daughter) + childTags.get(0).getChildName() + getString(StringIds.comm_mem_sharable_text3) + type + getString(StringIds.comm_mem_double_exlametory);
                        } else {
                            caption = getString(StringIds.comm_mem_sharable_text_checkout_my_child) + childTags.get(0).getChildName() + getString(StringIds.comm_mem_sharable_text3) + type + getString(StringIds.comm_mem_double_exlametory);
                        }
                    } else if (childTags.size() == 2) {
                        caption = getString(StringIds.comm_mem_sharable_text_checkout) + childTags.get(0).getChildName() + getString(StringIds.comm_mem_sharable_text4) + childTags.get(1).getChildName() + getString(StringIds.comm_mem_sharable_text3) + type + getString(StringIds.comm_mem_double_exlametory);
                    } else if (childTags.size() == 3) {
                        caption = getString(StringIds.comm_mem_sharable_text_checkout) + childTags.get(0).getChildName() + getString(StringIds.comm_mem_sharable_text6) + childTags.get(1).getChildName() + getString(StringIds.comm_mem_sharable_text4) + childTags.get(2).getChildName() + getString(StringIds.comm_mem_sharable_text3) + type + getString(StringIds.comm_mem_double_exlametory);
                    } else if (childTags.size() > 3) {
                        caption = getString(StringIds.comm_mem_sharable_text_checkout) + childTags.get(0).getChildName() + getString(StringIds.comm_mem_sharable_text6) + childTags.get(1).getChildName() + getString(StringIds.comm_mem_sharable_text4) + (childTags.size() - 2) + getString(StringIds.comm_mem_sharable_text5) + type + getString(StringIds.comm_mem_double_exlametory);
                    }
                } else {
                    caption = getResources().getString(StringIds.comm_mem_sharable_text) + type + getString(StringIds.comm_mem_double_exlametory);
                }
                // Bumpie captions are replaced outright by a line built around the bumpie's week.
                if (memoryType == MemoryType.BUMPIE) {
                    caption = getString(StringIds.comm_mem_sharable_text_checkout_my_bumpie) + " " + ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getBumpieModel().getWeek() + " " + getString(StringIds.comm_mem_sharable_text_on_parenting);
                }

                // The share text is the caption, a newline and the post's share URL built from its
                // id and image URL; the setters below record the post and the page it came from,
                // and bumpies also add the text, image and "Week N".
                ShareModel shareModel = new ShareModel(7, caption + "\n" + CommunityUrls.getInstance().getMemoryShareUrlFor(((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_id(), ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_image_url()),
                        ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_image_url());
                shareModel.setExtraText(caption);
                shareModel.setMemoryPostId(((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_id());
                shareModel.setMemoryPostImageUrl(((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_image_url());
                shareModel.setContentId(((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_id());

                if (memoryType == MemoryType.BUMPIE) {
                    shareModel.setFromModule("parenting_my_bumpie");
                    shareModel.setFromMyBumpie(true);
                    shareModel.setComment(((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_text());
                    shareModel.setImageUrl(((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_image_url());
                    shareModel.setWeek("Week " + ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getBumpieModel().getWeek() );
                } else if (memoryType == MemoryType.MILESTONE) {
                    shareModel.setFromModule("parenting_my_milestone");
                } else if (memoryType == MemoryType.MEMORY) {
                    shareModel.setFromModule("parenting_my_memories");
                }

                if(userType == UserType.OTHER) {
                    shareModel.setBoutiqueShortDescription("page_type-communityviewallmemories");
                }else {
                    shareModel.setBoutiqueShortDescription("page_type-communitymymemories");
                }

                // populateMemoryCard fills customView with the post and the share model; its
                // lifecycle callbacks show and hide the progress indicator.
                ActivityMemoriesUploadPhoto.populateMemoryCard(mActivity, customView, (MemoriesModel) memoriesAdapter.getMemoriesList().get(position), shareModel, "", "", new LifecycleListener() {
                    @Override
                    public void onStart() {
                        showProgress();
                    }

                    @Override
                    public void onStop() {
                        hideProgress();
                    }
                }, null);

                try {
                    String postId = ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_id();
                    String reactions = reactionsJson(
                            ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_like_count(),
                            ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_love_count(),
                            ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_nice_count(),
                            ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_wow_count(),
                            ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_care_count());
                    String hashtageight = "";
                    if (((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_text() != null && ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_text().length() > 0) {
                        String postText = ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_text();
                        if (postText.contains("#")) {
                            hashtageight = extractHashtags(postText);
                        }
                    }

                    // The share-click analytics event follows the card call and carries the post
                    // id, hashtags, media type, reaction summary and labels; a failure here is
                    // printed and does not affect sharing.
                    AnalyticsEvents2.sendPostActionsEvent(mActivity, "", "share click",
                            postId, hashtageight, mediaType(((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getIsVideo()), reactions,
                            pageType(), memoryTypeLabel(), ((MemoriesModel) memoriesAdapter.getMemoriesList().get(position)).getPost_comment_count()
                    );

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource, loginSubtitle, "", false, "");
            }
        }
    }

    /**
     * Redraws the row opened through onPhotoOpened before the base class resumes, so it rebinds
     * from its model.
     */
    @Override
    public void onResume() {
        if (selectedPosition != -1) {
            memoriesAdapter.notifyItemChanged(selectedPosition);
        }

        super.onResume();
    }

    /**
     * Playback is paused only when the recycler and its player exist, which also covers the case
     * where login kept initViews from running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoRecycler != null && videoRecycler.getPlayer() != null) {
            videoRecycler.pausePlayback();
        }
    }

    /**
     * Drops references to the child list, adapter, parent model and presenter, and requests
     * garbage collection before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        try {
            if (childList != null) {
                childList = null;
            }
            if (memoriesAdapter != null) {
                memoriesAdapter = null;
            }
            if (memoriesParent != null) {
                memoriesParent = null;
            }
            if (presenter != null) {
                presenter = null;
            }
            Runtime.getRuntime().gc();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * While a login is pending, the paging fields are reset inline and the login check reruns,
     * which builds the screen if the user is now logged in. The inline reset avoids resetList's
     * adapter calls, since the adapter may not exist before initViews has run. Otherwise it runs
     * the same top-reset-load sequence as refreshPage.
     */
    @Override
    public void onRefreshClick() {
        if (pendingLogin) {
            if (!isFromLanding) {
                ServiceFactory.getSessionStore().reset(logTag);
            }
            selectedPosition = -1;
            AppUtils.hideKeyboard(mActivity);
            hasMore = true;
            pageLoaded = false;
            pageNumber = 1;
            checkLoginAndInit();
        } else {
            scrollToTop();
            resetList();
            loadMemories("From Refresh");
        }

    }

    /**
     * Each branch tests its own request and result codes independently, so several branches may
     * run for one result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 23 closes only an own list; result 22 builds the screen through initViews.
        if (requestCode == 7777) {
            if (resultCode == 23 && userType == UserType.OWN) {
                finish();
            }
            if (resultCode == 22) {
                initViews();
            }
        }

        // The comment-collapse branches all act on commentPosition, which onLikeClicked and
        // onReportClicked set before opening the detail screen.
        if (requestCode == 1001 && resultCode == 1002) {

            ((MemoriesModel) memoriesAdapter.getMemoriesList().get(commentPosition)).setCommentExpanded(false);
            memoriesAdapter.notifyItemChanged(commentPosition);
        }

        if (2364 == resultCode && 2363 == requestCode) {
            (((MemoriesModel) memoriesAdapter.getMemoriesList().get(commentPosition))).setCommentExpanded(false);
            memoriesAdapter.notifyItemChanged(commentPosition);
        }
        if (resultCode == 101 && requestCode == 100) {
            ((MemoriesModel) memoriesAdapter.getMemoriesList().get(commentPosition)).setCommentExpanded(false);
            memoriesAdapter.notifyItemChanged(commentPosition);
        }

        if (requestCode == 5001 && data != null && data.hasExtra("key_uploaded_photo_url")) {
            onUploadResult(data.getStringExtra("key_uploaded_photo_url"));
        }
        if (requestCode == 691) {
            if (videoRecycler.getPlayer() != null) {
                if(data != null) {
                    // The extra's default is the current seek time, so a result without
                    // video_position resumes from where the player already was.
                    videoRecycler.setCurrentSeekTime(data.getLongExtra("video_position", videoRecycler.getCurrentSeekTime()));
                    videoRecycler.resumePlayback();
                    videoRecycler.setIsFromFullScreenVideoView(true);
                }

            }
        }
    }

    /**
     * Saves a snapshot of a view as a JPEG at quality 90 and returns its URI string, or "" on
     * failure. Below VERSION_CODES.Q it writes FC_SHARE/temp.jpg under external storage and
     * returns a file URI, overwriting the previous snapshot on each call. From Q on, it inserts a
     * new image into the shared Pictures collection through MediaStore and returns its content
     * URI.
     */
    public static String shareViewAsImage(View view) {
        final Bitmap screenshotBitmap = captureView(view);
        if (screenshotBitmap != null) {
            File imageFile = null;
            Uri uri = null;
            String imagePath = "";

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String rootDir = Environment.getExternalStorageDirectory() + "/FC_SHARE";
                imagePath = rootDir + "/" + "temp.jpg";
                File myDir = new File(rootDir);
                try {

                    if (!myDir.exists()) {

                        myDir.mkdir();
                    }

                    imageFile = new File(imagePath);
                    // createNewFile returns false when temp.jpg already exists; the stream below
                    // then truncates and rewrites it.
                    boolean tmp = imageFile.createNewFile();

                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                }

                try {
                    FileOutputStream oss = new FileOutputStream(imageFile);
                    screenshotBitmap.compress(Bitmap.CompressFormat.JPEG, 90, oss);

                    oss.flush();
                    oss.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
                // Only reached after the JPEG was written and the stream closed without an
                // exception.
                uri = Uri.fromFile(imageFile);
                return uri.toString();

            } else {
                ContentValues values = new ContentValues();
                String rootDir = Environment.DIRECTORY_PICTURES;
                Date now = new Date();
                // The display name comes from Date.toString(), which has second resolution and
                // contains spaces and colons, so two snapshots in the same second get the same
                // name.
                String fileName = now + ".jpg";
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);//Image name
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");//File type
                values.put(MediaStore.Images.Media.RELATIVE_PATH, rootDir);//Save to Picture
                ContentResolver contentResolver = AppManager.getInstance().getContext().getContentResolver();

                try {
                    //Insert fileName to MediaStore and the external storage will create the fileName
                    uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri == null) {
                        return "";
                    }
                    OutputStream os = contentResolver.openOutputStream(uri);
                    screenshotBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    os.flush();
                    os.close();
                    return uri.toString();
                } catch (IOException e) {
                    // On a write failure the MediaStore row inserted above is deleted, so no empty
                    // image entry remains.
                    if (uri != null)
                        contentResolver.delete(uri, null, null);
                    return "";
                }
            }


        }

        return "";
    }

    /**
     * Any touch on the overlay hides the picker list and the overlay. Returning false leaves the
     * event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        childList.setVisibility(View.GONE);
        overlayLayout.setVisibility(View.GONE);
        return false;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap the size of its current width and height;
     * Bitmap.createBitmap throws when either is 0, so the view must already be laid out.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view is laid out again at the origin using its LayoutParams width and height, so
        // those params must hold pixel sizes for the drawing to match the bitmap.
        view.layout(0, 0, view.getLayoutParams().width, view.getLayoutParams().height);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Adjusts the counts before the new reaction is applied. The previous reaction's count drops
     * by one (never below zero) and its posted flag is cleared. A removal ("0") of a post in
     * postList takes it out and lowers the total; an add ("1") of a post not in postList puts it
     * in, sends the like events and raises the total. Other combinations leave postList and the
     * total unchanged.
     */
    private void updateReactionCount(String previousreaction, MemoriesModel model, String action_str) {
        boolean translate120Flag = false;
        if (previousreaction != null && previousreaction.length() > 0) {
            if (previousreaction.equalsIgnoreCase("Like")) {
                model.setLikePosted(false);
                model.setPost_like_count(decrementCountString(model.getPost_like_count()));
            } else if (previousreaction.equalsIgnoreCase("Love")) {
                model.setLovePosted(false);
                model.setPost_love_count(decrementCountString(model.getPost_love_count()));
            } else if (previousreaction.equalsIgnoreCase("Nice")) {
                model.setNicePosted(false);
                model.setPost_nice_count(decrementCountString(model.getPost_nice_count()));
            } else if (previousreaction.equalsIgnoreCase("Wow")) {
                model.setWowPosted(false);
                model.setPost_wow_count(decrementCountString(model.getPost_wow_count()));
            } else if (previousreaction.equalsIgnoreCase("Care")) {
                model.setCarePosted(false);
                model.setPost_care_count(decrementCountString(model.getPost_care_count()));
            }
        }

        CharSequence tempText = model.getTotalReactedEmojiesCount();
        // Both "120+" and "120 +" count as the capped form, and a capped total stays capped after
        // either action, since the exact number behind it is not held. Adding to 119 gives 120,
        // adding to 120 gives "120 +", and removing from 121 or more gives "120 +".
        if ((tempText.toString().trim().equalsIgnoreCase("120+")) || (tempText.toString().trim().equalsIgnoreCase("120 +"))) {
            translate120Flag = true;
        }


        if (SessionData.postList.contains(model.getPost_id())) {
            if (action_str == "0") {
                SessionData.postList.remove(model.getPost_id());
                if (translate120Flag) {
                    model.setTotalReactedEmojiesCount("120 +");
                } else {
                    int countCount = parseCountText(tempText.toString());
                    if (countCount > 120) {
                        model.setTotalReactedEmojiesCount("120 +");
                    } else {

                        model.setTotalReactedEmojiesCount(decrementCountText(countCount));
                    }
                }

            }
        } else {
            if (action_str == "1") {
                String postID = model.getPost_id();
                EventTracker.trackMemoryLike("post",screenSource);
                SessionData.postList.add(model.getPost_id());
                AnalyticsEvents2.sendMemoryLiked(new WeakReference<Context>(mActivity).get(),postID);
                if (translate120Flag) {
                    model.setTotalReactedEmojiesCount("120 +");
                } else {
                    int countCount = parseCountText(tempText.toString());
                    if (countCount >= 120) {
                        model.setTotalReactedEmojiesCount("120 +");
                    } else {
                        model.setTotalReactedEmojiesCount(incrementCountText(countCount));
                    }

                }

            }
        }

    }

    /**
     * Removes every plus sign and the surrounding spaces before parsing: "120 +" gives 120 and
     * "37" gives 37. Text that is still not a number throws NumberFormatException, which reaches
     * the catch in onReactionUpdateSuccess.
     */
    private int parseCountText(String countString) {
        if (countString.toString().trim().contains("+")) {
            return (Integer.parseInt(countString.trim().replace("+", "").trim()));
        } else {
            return (Integer.parseInt(countString.trim()));
        }
    }

    /**
     * Parses with CommonUtils.parseIntSafe and never goes below zero: "5" gives "4" and "0" stays
     * "0".
     */
    private String decrementCountString(String countString) {
        int countCount = CommonUtils.parseIntSafe(countString);
        return "" + (countCount > 0 ? countCount - 1 : countCount);
    }

    /**
     * Counts of zero or more go up by one; negative values are returned unchanged.
     */
    private String incrementCountText(int countCount) {
        return String.valueOf(countCount >= 0 ? countCount + 1 : countCount);
    }

    /**
     * Positive counts go down by one; zero and negative values are returned unchanged.
     */
    private String decrementCountText(int countCount) {
        return String.valueOf(countCount > 0 ? countCount - 1 : countCount);
    }

    /**
     * Reports a post as viewed when it passes through the centre of the list. A visible row counts
     * when its centre is within half its own height of the recycler's centre, and each position is
     * reported once per scroll direction. Example: recycler top 0 and height 1000 give a centre of
     * 500, so a 400 px row counts while its centre is between 300 and 700, that is, while its top
     * is between 100 and 500.
     */
    private void updateVisibleItemEvents(RecyclerView recyclerView, LinearLayoutManager layoutManager, int dy, int dx) {
        try {
            int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();

            for (int i = firstVisibleItemPos; i <= lastVisibleItemPos; i++) {
                View currentView = layoutManager.findViewByPosition(i);
                if (currentView != null) {
                    // only the item whose centre lies in the middle band of the list counts as viewed
                    int viewCenterY = currentView.getTop() + currentView.getHeight() / 2;
                    int recyclerViewCenterY = recyclerView.getTop() + recyclerView.getHeight() / 2;
                    if (viewCenterY >= recyclerViewCenterY - currentView.getHeight() / 2 &&
                            viewCenterY <= recyclerViewCenterY + currentView.getHeight() / 2) {

                        int position = recyclerView.getChildAdapterPosition(currentView);

                        if (position != RecyclerView.NO_POSITION) {

                            if (dy > 0) {
                                if (shownPositionsUp != null) {
                                    shownPositionsUp.clear();
                                }
                                if (!shownPositionsDown.contains(position) && activePosition != position) {
                                    // Only rows with a non-empty post id are reported and
                                    // recorded; downward scrolls read the post from the adapter's
                                    // memoriesList, upward scrolls from memoriesParent's list.
                                    if (memoriesAdapter != null && memoriesAdapter.memoriesList.get(position) != null) {
                                        String postId = memoriesAdapter.memoriesList.get(position).getPost_id();
                                        if (postId != null && postId.length() > 0) {
                                            shownPositionsDown.add(position);
                                            activePosition = position;
                                            sendPostViewEvent(memoriesAdapter.memoriesList.get(position));

                                        }

                                    }


                                }


                            } else if (dy < 0) {
                                if (shownPositionsDown != null) {
                                    shownPositionsDown.clear();
                                }
                                if (!shownPositionsUp.contains(position) && (activePosition != position)) {
                                    if (memoriesAdapter != null && memoriesAdapter.memoriesList.get(position) != null) {

                                        String postId = memoriesParent.getMemoriesArrayList().get(position).getPost_id();
                                        if (postId != null && postId.length() > 0) {
                                            shownPositionsUp.add(position);
                                            activePosition = position;
                                            sendPostViewEvent(memoriesParent.getMemoriesArrayList().get(position));

                                        }

                                    }

                                }


                            } else if (dy == 0) {
                                shownPositionsDown.clear();
                                shownPositionsUp.clear();
                                activePosition = -1;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one impression with the media type, reaction summary, page type and type label; any
     * exception is swallowed so scrolling continues.
     */
    private void sendPostViewEvent(MemoriesModel model) {
        if (model != null) {
            try {
                String reactions = reactionsJson(model.getPost_like_count(), model.getPost_love_count(),
                        model.getPost_nice_count(), model.getPost_wow_count(), model.getPost_care_count());

                AnalyticsEvents2.trackMemoPostImpression(mActivity, model.getPost_id(), mediaType(model.getIsVideo()), reactions, pageType(), memoryTypeLabel(), "", model.getPost_comment_count());
            } catch (Exception e) {
            }
        }
    }


    /**
     * For each post, overwrites its stored latest comment with empty fields and sets its stored
     * comment and like counts to -1, under keys made of "postCommentCount" or "postLikeCount"
     * followed by the post id, for example "postLikeCount123".
     */
    private void clearCommentCounts(ArrayList<MemoriesModel> memoriesArrayList) {
        for (int i = 0; i < memoriesArrayList.size(); i++) {
            ServiceFactory.getSessionStore().saveLatestComment(logTag, "postCommentCount" + memoriesArrayList.get(i).getPost_id(), "", "", "", "", "", "", 0);
            ServiceFactory.getSessionStore().saveInt(logTag, "postCommentCount" + memoriesArrayList.get(i).getPost_id(), -1);
            ServiceFactory.getSessionStore().saveInt(logTag, "postLikeCount" + memoriesArrayList.get(i).getPost_id(), -1);
        }
    }

    /**
     * Collects every "#" followed by a run of non-space characters, joined with ", ". "Fun #beach
     * day #sun!" gives "#beach, #sun!", because the run keeps trailing punctuation. A lone "#" or
     * text without matches gives "".
     */
    private String extractHashtags(String input) {
        // Define the regular expression pattern to match hashtags
        String regex = "#(\\S+)";
        Pattern pattern = Pattern.compile(regex);

        // Create a Matcher for the input string
        Matcher matcher = pattern.matcher(input);

        // Create a list to store the extracted hashtags
        List<String> hashtags = new ArrayList<>();

        // Find all matches of the pattern in the input string
        while (matcher.find()) {
            String hashtag = matcher.group(1); // Extract the hashtag without the '#' character
            hashtags.add("#" + hashtag); // Add the hashtag with the '#' character
        }

        // Return the list of extracted hashtags as a single string
        return hashtags.toString().replace("[", "").replace("]", "");
    }

    /**
     * Only 1 means video; 0 and every other value report "image".
     */
    private String mediaType(int isVideo) {
        return isVideo == 1 ? "video" : "image";
    }

    /**
     * Page name sent with analytics; BABY_GROWTH and a null memoryType both give "".
     */
    private String pageType() {
        return memoryType == MemoryType.MEMORY ? "communitymymemories"
                : memoryType == MemoryType.BUMPIE ? "communitymybumpie"
                : memoryType == MemoryType.MILESTONE ? "communitymymilestone" : "";
    }

    /**
     * Compares the enum's name as text; MEMORY, MILESTONE and BUMPIE get readable labels, and any
     * other value, such as BABY_GROWTH, gives its lowercased name, "baby_growth".
     */
    private String memoryTypeLabel() {
        if (memoryType.toString().equalsIgnoreCase("MEMORY")) {
            return "my memories";
        }
        return memoryType.toString().equalsIgnoreCase("MILESTONE")
                ? "my milestone"
                : (memoryType.toString().equalsIgnoreCase("BUMPIE") ? "my bumpie" : memoryType.toString().toLowerCase());
    }
}
