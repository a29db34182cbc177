/*
 * Shows a newborn shopping checklist fetched from the network. onCreate calls initViews, which
 * binds the views and builds the data loader and the deep-link handler, and then loadChecklist,
 * which starts the request or shows a refresh screen when offline. The loader's callbacks end the
 * loading state and either show the refresh screen or pass the model to showChecklist.
 * showChecklist fills the header, puts one NewBornBabyView in the container and hands that view
 * the header height after layout. Item clicks inside it are sent to the deep-link handler, and
 * onRefreshClick repeats the load.
 */
package fc.admin.fcexpressadmin.activity;

import api.request.NewBornChecklistHelper;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import app.model4.NewBornModel;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.view.NewBornBabyView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;

public class NewBornChecklist extends BaseActivity {
    /**
     * Holds the single NewBornBabyView; it is emptied before each new one is added.
     */
    private LinearLayout checklistContainer;
    private ImageView bannerImage;
    private TextView descriptionView;
    private TextView titleView;
    private RelativeLayout rootLayout;

    private NestedScrollView scrollView;
    /**
     * Created in initViews, so initViews must run before any call to loadChecklist.
     */
    private NewBornChecklistHelper dataLoader;
    private RedirectionUtils redirectionUtils;
    String screenTag = "NewBornChecklist";

    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean isAnonymousToUpdated, int addressCount) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newborn_checklist);
        // The order matters: loadChecklist calls dataLoader.requestChecklist(), and dataLoader is
        // null until initViews has run.
        initViews();
        loadChecklist();
        // Tracked once per activity creation; refreshes through onRefreshClick are not tracked
        // again.
        screenTracker.track("nbsc");
    }


    @Override
    public void onRefreshClick() {
        loadChecklist();
    }

    @Override
    public void onCloseRequested() {

    }

    /**
     * The progress indicator and placeholder shown here are cleared by both loader callbacks set
     * up in initViews, whether the request succeeds or fails.
     */
    private void loadChecklist() {
        if (AppUtils.isNetworkConnected(this)) {
            showLoadingPlaceHolder();
            showProgressIndicator();
            dataLoader.requestChecklist();
        } else {
            showRefreshScreen();
        }
    }

    private void showChecklist(NewBornModel newbornResonse) {
        titleView.setText(newbornResonse.getMainContainerName());
        descriptionView.setText(newbornResonse.getSubContainerName());
        // getImageUrl() must not return null, because trim() is called on it before loading.
        ImageLoader.loadImage(getApplicationContext(), newbornResonse.getImageUrl().trim(), bannerImage, R.drawable.bg_prod_placeholder, TrackingScreen.OTHER, screenTag);
        int imageHeight = bannerImage.getHeight();
        int title = descriptionView.getHeight();
        int subTitle = titleView.getHeight();
        float padding = getApplicationContext().getResources().getDimension(R.dimen.dm_5);
        NewBornBabyView newBornBabyView = new NewBornBabyView(getApplicationContext(), newbornResonse
                , scrollView
                , new NewBornBabyView.ChecklistItemListener() {
            @Override
            public void onItemClicked(String deepLink) {
                redirectionUtils.handleDeepLink(deepLink);
            }
        });
        // Clearing first keeps exactly one checklist view in the container when the data is loaded
        // again, for example after a refresh.
        if (checklistContainer != null) {
            if (checklistContainer.getChildCount() > 0) {
                checklistContainer.removeAllViews();
                checklistContainer.invalidate();
            }
        }
        checklistContainer.addView(newBornBabyView);
        // The heights are only known once the layout pass has run.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so setTotalHeight runs once for
                // each showChecklist call.
                rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Worked example: a 300 px banner, 60 px description, 40 px title and a dm_5
                // dimension of 12.6 px (cast down to 12) give a total of 412.
                int totalHeight = bannerImage.getHeight() + descriptionView.getHeight() +
                        titleView.getHeight() + (int) padding;
                newBornBabyView.setTotalHeight(totalHeight);
            }
        });
    }

    public void initViews() {
        setToolbarTitle("New born shopping checklist");
        bannerImage = findViewById(R.id.imgView_banner);
        checklistContainer = findViewById(R.id.ll_babyblock_table);
        descriptionView = findViewById(R.id.txtView_description);
        titleView = findViewById(R.id.txtView_title);
        scrollView = findViewById(R.id.nstScrollView);
        LayoutUtils.setWidthAndHeightByRatio(getApplicationContext(), bannerImage, 1.06f, 1.59f);
        rootLayout = findViewById(R.id.rl_rootParent);
        // Both callbacks dismiss the progress indicator and placeholder before anything else, so
        // the loading state ends on success and on error.
        dataLoader = new NewBornChecklistHelper(new NewBornChecklistHelper.NewBornListener() {
            @Override
            public void onError(String message, int responseCode) {
                dismissProgressIndicator();
                hideLoadingPlaceHolder();
                showRefreshScreen();
            }

            @Override
            public void onChecklistLoaded(NewBornModel newBornChecklistResponse) {
                dismissProgressIndicator();
                hideLoadingPlaceHolder();
                showChecklist(newBornChecklistResponse);
            }
        });
        // In this class it is used only by checklist item clicks in showChecklist, which pass
        // their deep link to it. The lifecycle callbacks here are left empty.
        redirectionUtils = RedirectionUtils.getInstance(this, screenTag, new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {
            }

            @Override
            public void onLoadError() {

            }
        });
    }

}
