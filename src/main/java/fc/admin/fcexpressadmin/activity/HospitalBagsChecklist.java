/*
 * Fetches checklist data through HospitalBagsChecklistHelper when online and fills the screen from
 * it. loadChecklist shows a placeholder and progress indicator, and the helper's callback hides
 * both, then calls populateViews or shows a refresh screen. populateViews clears both containers,
 * sets the header image and texts, and adds one HospitalBagChecklistView to each container.
 * Picking an item sends its deep link to RedirectionUtils, and a refresh reruns loadChecklist.
 */
package fc.admin.fcexpressadmin.activity;

import api.request.HospitalBagsChecklistHelper;

import app.model4.CartSectionModel;

import app.address.TrackingScreen;
import app.address.ImageLoader;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.view.HospitalBagChecklistView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;

public class HospitalBagsChecklist extends BaseActivity {
    private final String logTag = "HospitalBagsChecklist";
    ImageView headerImage;

    TextView titleText, subtitleText, footerText;
    LinearLayout primaryChecklistContainer, secondaryChecklistContainer;
    NestedScrollView scrollView;

    Context appContext;

    private HospitalBagsChecklistHelper dataLoader;
    private RedirectionUtils redirectionUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_hospital_bag_checklist);
        appContext = this;

        initViews();
        loadChecklist();
        screenTracker.trackScreen("mhbc");
    }

    private void initViews() {
        scrollView = findViewById(R.id.nsv_holder);
        setToolbarTitle("Hospital bag checklist");

        headerImage = findViewById(R.id.iv_header);
        // The header is sized by LayoutUtils from the two ratio values before any image is loaded
        // into it.
        LayoutUtils.setWidthAndHeightByRatio(appContext, headerImage, 1.6f, 5.71f);

        titleText = findViewById(R.id.tv_title);
        subtitleText = findViewById(R.id.tv_subtitle);
        footerText = findViewById(R.id.tv_footer);

        primaryChecklistContainer = findViewById(R.id.ll_checklist_1);
        secondaryChecklistContainer = findViewById(R.id.ll_checklist_2);

        // Created once and reused by every load; both callbacks first hide the placeholder and
        // progress indicator that loadChecklist showed.
        dataLoader = new HospitalBagsChecklistHelper(new HospitalBagsChecklistHelper.ChecklistListener() {
            @Override
            public void onChecklistLoaded(CartSectionModel data) {
                dismissProgressIndicator();
                hideLoadingPlaceHolder();
                populateViews(data);
            }

            @Override
            public void onError(String error, int statusCode) {
                dismissProgressIndicator();
                hideLoadingPlaceHolder();
                showRefreshScreen();
            }
        });

        // Its listener callbacks are empty; only handleDeepLink is used, from item selections.
        redirectionUtils = RedirectionUtils.getInstance(this, logTag,
                new RedirectionUtils.RedirectionListener() {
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

    private void loadChecklist() {
        if (AppUtils.isNetworkConnected(this)) {
            showLoadingPlaceHolder();
            showProgressIndicator();
            dataLoader.requestChecklist();
        } else {
            // Offline shows the refresh screen, whose onRefreshClick comes back here.
            showRefreshScreen();
        }
    }

    private void populateViews(CartSectionModel sectionData) {

        // Each successful load adds one view per container, so clearing first keeps a refresh from
        // stacking duplicate lists.
        if (primaryChecklistContainer != null && primaryChecklistContainer.getChildCount() > 0) {
            primaryChecklistContainer.removeAllViews();
            primaryChecklistContainer.invalidate();
        }

        if (secondaryChecklistContainer != null && secondaryChecklistContainer.getChildCount() > 0) {
            secondaryChecklistContainer.removeAllViews();
            secondaryChecklistContainer.invalidate();
        }

        // The model's fields are reused: the trimmed section code is the header image source, with
        // a placeholder drawable meanwhile, and name, value and type fill title, subtitle and
        // footer.
        ImageLoader.loadImage(appContext, sectionData.getSectionCode().trim(), headerImage, R.drawable.placeholder_hospital_bag_checklist, TrackingScreen.OTHER, logTag);
        titleText.setText(sectionData.getSectionName());
        subtitleText.setText(sectionData.getSectionValue());
        footerText.setText(sectionData.getSectionType());

        // Both views get the same item list and only the last argument differs, 0 here and 1
        // below.
        HospitalBagChecklistView primaryContainer = new HospitalBagChecklistView(appContext,
                sectionData.getSectionItems(), new HospitalBagChecklistView.SelectionListener() {
            @Override
            public void onSelected(String deepLink) {
                redirectionUtils.handleDeepLink(deepLink);
            }
        }, 0);
        primaryChecklistContainer.addView(primaryContainer);

        HospitalBagChecklistView secondaryContainer = new HospitalBagChecklistView(appContext,
                sectionData.getSectionItems(), new HospitalBagChecklistView.SelectionListener() {
            @Override
            public void onSelected(String deepLink) {
                redirectionUtils.handleDeepLink(deepLink);
            }
        }, 1);
        secondaryChecklistContainer.addView(secondaryContainer);

    }

    @Override
    public void onRefreshClick() {
        loadChecklist();
    }

    @Override
    public void onCloseRequested() {
    }

    @Override
    public void onUserLoginStatusChange(boolean b, boolean b1, int i) {
    }
}
