/*
 * Shows a tabbed breakdown of the reactions on a memory, comment or reply. onCreate reads the
 * target ids from the launching intent, asks the shared LikeViewModel for the first page of
 * reactions, and then registers observers. When the view model's refresh flag turns true, an inner
 * observer reads the reaction counts and builds six tabs: an "all" tab and one tab per reaction
 * kind. LiveData delivers to these observers only once the activity is started, so by then
 * initViews has already created the pager and tab views that setviewPagerAdapter uses.
 */
package eltalia.parenting.app.memories.likes;

import app.community.ReactionPagerAdapter;

import app.analytics2.EventTracker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.config4.MemoryActivityType;
import app.config4.QuestionEvent;
import app.config4.UserProfileManager;

import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.memories.likes.Response.GetReactionResultResponse;
import eltalia.parenting.app.memories.likes.models.AllModel;
import eltalia.parenting.app.memories.likes.models.AllReactionResultModel;
import eltalia.parenting.app.memories.likes.view_model.LikeViewModel;
import eltalia.parenting.network.model.memories.MemoriesLikeModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class ActivityMemoriesAllReactionLikeDetail extends BaseCommunityActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Intent extra keys. The memory, comment and reply ids are read as strings, and KEY_POST_TYPE
     * must hold a serializable MemoryActivityType.
     */
    public static final String KEY_MEMORY_ID = "key_memory_id", KEY_POST_TYPE = "postType", KEY_REPLY_ID = "key_reply_id", KEY_COMMENT_ID = "key_comment_id";
    private final String TAG = "ActivityMemoriesLikeDetail";
    private ArrayList<MemoriesLikeModel> listLikeModel;
    private AdapterLikesDetails adapterLikesDetails;
    private Context mContext;
    private CircularProgressBar indicatorBottom;
    private RelativeLayout cvLikeDetail;
    private LinearLayout llNoResultFound;
    private TextView tvNoResults;
    private TextView tvNoResultsDescription;
    private TextView tvIconNoResultFound;
    private RecyclerView rvMemoriesLikesDetail;
    private QuestionEvent userFollowActionType;
    private int pastVisiblesItems;
    private int totalItemCount;
    private int visibleItemCount;
    private int adapterPosition;
    private boolean pulledToRefresh = false;

    private boolean loading = true;
    private int currentPageNo = 1;
    /**
     * Sent along with currentPageNo (1) in the single reaction request made from onCreate, so at
     * most ten reactions are asked for.
     */
    private final int PAGE_SIZE = 10;
    private boolean paginationStarted;

    private MemoryActivityType postType;
    private String userId, memoryId, commentId, replyId;

    private SwipeRefreshLayout swipeRefreshLayoutContentView;
    private MemoryLikePresenterImp memoryLikePresenterImp;
    private UserProfileManager profileData;
    private String screenNameForGA = "";

    /**
     * Totals copied from the first result entry. They are passed to setviewPagerAdapter, where
     * they become the tab titles.
     */
    int AllCount = 0, LikeCount = 0, LoveCount = 0, WOWCount = 0, NiceCount = 0, CareCount = 0;
    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    ReactionPagerAdapter reactionPopUpViewPagerAdapter;
    private HashMap<Integer, List<AllModel>> hm = new HashMap<Integer, List<AllModel>>();
    private HashMap<Integer, List<AllModel>> hashMap = new HashMap<Integer, List<AllModel>>();

    LikeViewModel likeViewModel;
    TextView ivBackNavigation;

    /**
     * Indexed by tab position. Only positions 1 to 5 are applied, matching the order in which the
     * like, love, nice, wow and care fragments are added. Tab 0 shows text only.
     */
    private int[] tabIcons = {
            DrawableIds.haha,
            DrawableIds.like_new,
            DrawableIds.love,
            DrawableIds.nice,
            DrawableIds.wow,
            DrawableIds.care
    };

    @Override
    public void onRefreshClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * CALLED IN ONCREATE, HANDLES INTENT DATA
     */
    private void handelIntent() {
        // Each extra is read only when its key is present. A missing id stays null and is passed
        // as null to getReaction.
        if (getIntent().hasExtra(KEY_MEMORY_ID))
            memoryId = getIntent().getExtras().getString(KEY_MEMORY_ID, "");

        if (getIntent().hasExtra(KEY_POST_TYPE))
            postType = (MemoryActivityType) getIntent().getSerializableExtra(KEY_POST_TYPE);

        if (getIntent().hasExtra(KEY_COMMENT_ID))
            commentId = getIntent().getExtras().getString(KEY_COMMENT_ID, "");

        if (getIntent().hasExtra(KEY_REPLY_ID))
            replyId = getIntent().getExtras().getString(KEY_REPLY_ID, "");
    }

    /**
     * CALLED IN ONCREATE, INITIALISES UI ELEMENTS
     */
    private void initViews() {
        viewPager = findViewById(ViewIds.viewPager);
        tabLayout = (TabLayout) findViewById(ViewIds.tabs);
        toolbar = findViewById(ViewIds.memoriesLikeToolbar);
        // The back button is looked up inside the toolbar rather than the activity layout.
        ivBackNavigation = toolbar.findViewById(ViewIds.ivBackNavigation);
        indicatorBottom = findViewById(ViewIds.indicatorBottom);
        reactionPopUpViewPagerAdapter = new ReactionPagerAdapter(getSupportFragmentManager());
        // Selecting a tab moves the pager to the same index; see onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
        ivBackNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void getResult() {

        // The reaction observer is registered only after the flag emits true. A false emission
        // does nothing, so the loading indicator stays visible.
        likeViewModel.getRefreshFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    likeViewModel.getArticleReactionLiveData().observe(ActivityMemoriesAllReactionLikeDetail.this, new Observer<GetReactionResultResponse>() {


                        @Override
                        public void onChanged(GetReactionResultResponse response) {

                            if (response != null) {
                                // Only element 0 of the result list is read, and it must exist.
                                // For example, allcount 12 and likecount 7 give an "all" title of
                                // the allkey string with 12 appended directly, and a second tab
                                // titled "7".
                                AllCount = response.getResult().get(0).getAllcount();
                                LikeCount = response.getResult().get(0).getLikecount();
                                LoveCount = response.getResult().get(0).getLovecount();
                                WOWCount = response.getResult().get(0).getWowcount();
                                NiceCount = response.getResult().get(0).getNicecount();
                                CareCount = response.getResult().get(0).getCarecount();
                                // The argument order is nice before wow, matching the parameter
                                // order of setviewPagerAdapter and the tab order.
                                setviewPagerAdapter(AllCount, LikeCount, LoveCount, NiceCount, WOWCount, CareCount);

                            }
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_memories_likes_details);
        // On Android 8.0 (API 26) the orientation is left unspecified. On every other version it
        // is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mContext = this;
        // Scoped to this activity, so the same view model instance, and the LiveData it holds,
        // survives configuration changes.
        likeViewModel = new ViewModelProvider(this).get(LikeViewModel.class);
        setBottomToolBarBehavior();
        handelIntent();

        // Must come after handelIntent, because it uses the ids and post type that handelIntent
        // assigns.
        likeViewModel.getReaction(memoryId, commentId, replyId, PAGE_SIZE, currentPageNo, postType);
        getResult();
        initViews();
        // Hidden after setBottomToolBarBehavior has configured the bottom toolbar in the base
        // class.
        hideBottomToolBar();
        screenNameForGA = "likes|memories|community";
        // Logs the same screen string that is stored in screenNameForGA.
        EventTracker.trackRawMessage("likes|memories|community");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions equal pager page indices, because setupWithViewPager builds one tab per
        // adapter page.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void setviewPagerAdapter(int AllCount, int LikeCount, int LoveCount, int NiceCount, int WOWCount, int CareCount) {

        // Hides the loading indicator once the counts have arrived.
        indicatorBottom.setVisibility(View.GONE);

        // The order of these addFragment calls fixes the tab positions 0 to 5 that the icon
        // lookups below depend on. Each title is the count turned into a string.
        reactionPopUpViewPagerAdapter.addFragment(new ReactionAllDetailsFragment(), getResources().getString(StringIds.allkey) + AllCount);
        reactionPopUpViewPagerAdapter.addFragment(new ReactionLikeDetailsFragment(), "" + LikeCount);
        reactionPopUpViewPagerAdapter.addFragment(new ReactionLoveDetailsFragment(), "" + LoveCount);
        reactionPopUpViewPagerAdapter.addFragment(new ReactionNiceDetailsFragment(), "" + NiceCount);
        reactionPopUpViewPagerAdapter.addFragment(new ReactionWOWDetailsFragment(), "" + WOWCount);
        reactionPopUpViewPagerAdapter.addFragment(new ReactionCareDetailsFragment(), "" + CareCount);

        viewPager.setAdapter(reactionPopUpViewPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so icons must be
        // set after this call or they would be lost.
        tabLayout.setupWithViewPager(viewPager);
        // Assumes the adapter has at least six pages; getTabAt returns null for an index out of
        // range.
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        tabLayout.getTabAt(4).setIcon(tabIcons[4]);
        tabLayout.getTabAt(5).setIcon(tabIcons[5]);

    }

    @Override
    public void onUserLoginStatusChange(boolean isFirstTimeDetection, boolean isUserLoggedIn, int statusFrom) {

    }


}
