/*
 * Hosts a CommunityFeedFragment for a feed URL and adds title, sharing, logo navigation and back
 * handling around it. onCreate reads the feed extras, sets the title and share icon, creates the
 * fragment with the feed URL, or CommunityUrls' empty URL when the feed URL is blank, and adds it
 * to flFeed. A share click runs loadArticle, which fills the hidden title and text views and calls
 * shareArticle to build a ShareModel from the fragment's current page. Back presses first let the
 * fragment close its menu or go back in its own history before the activity leaves.
 */
package eltalia.parenting.app.community;

import model.ShareModel;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.analytics2.AnalyticsEvents2;

import app.config4.CommunityUrls;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.parenting.app.fragment.CommunityFeedFragment;
import eltalia.parenting.app.utils.IntentUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFeedActivity extends BaseCommunityActivity {
    private final String tag = "CommunityFeedActivity";
    /**
     * The invisible view and the article fields below are filled only by loadArticle.
     */
    private LinearLayout invisibleView;
    private TextView contentText, titleText;
    private CommunityFeedFragment feedFragment;
    private ImageView articleImage;
    private boolean fromNotification = false;
    private boolean fromRead = false;
    private String title = "";

    private String feedCategory = "";
    private String moduleCategory = "";
    private String fplModuleType = "";
    private String stageId = "";
    private String topMenuName = "";

    /**
     * The title's back arrow goes through onBackPressed, so it takes the same fragment-first path
     * as the system back key.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            CommunityFeedActivity.this.onBackPressed();
        }
    };

    @Override
    public void onRefreshClick() {
        // Reloads whatever URL the fragment is showing now.
        feedFragment.openUrl(null, feedFragment.getCurrentUrl(), "onRefreshClick");
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isWasLoggedIn, int userType) {
        // Forwards the login change to the fragment only once it has been created.
        if(feedFragment != null)
            feedFragment.onUserLoginStatusChange(isLoggedIn, isWasLoggedIn, userType);
    }

    private void handleMagazineUrl(String url) {
        try {
            // The magazine analytics event fires only for non-blank URLs containing "/magazine/";
            // any exception is printed and not rethrown.
            if (url != null && url.trim().length() > 0 && url.contains("/magazine/")) {
                AnalyticsEvents2.sendMagazineTabUsedEvent(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.community_feed_activity);
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        String feedUrl = null;
        // Each read needs getExtras() to be non-null; any missing key falls back to "" or false.
        if (getIntent() != null)
            feedUrl = getIntent().getExtras().getString("feedUrl", "");
        String feedTitle = null;
        if (getIntent() != null)
            feedTitle = getIntent().getExtras().getString("feedTitle", "");
        if (getIntent() != null)
            fromNotification = getIntent().getExtras().getBoolean("from_notification", false);
        if (getIntent() != null)
            fromRead = getIntent().getExtras().getBoolean("from_read", false);
        if (getIntent() != null)
            feedCategory = getIntent().getExtras().getString("feedCategory", "");
        if (getIntent() != null)
            fplModuleType = getIntent().getExtras().getString("fplModuleType", "");
        if (getIntent() != null)
            stageId = getIntent().getExtras().getString("stageId", "");
        // topMenuName keeps its "" default unless the extra is present.
        if (getIntent().hasExtra("key_personalization_top_menu_name"))
            topMenuName = getIntent() != null ? getIntent().getExtras().getString("key_personalization_top_menu_name", "") : "";
        invisibleView = (LinearLayout) findViewById(ViewIds.invisibleView);
        articleImage = (ImageView) findViewById(ViewIds.ivArticle);
        titleText = (TextView) findViewById(ViewIds.tvContentTitle);
        contentText = (TextView) findViewById(ViewIds.tvContentText);

        handleMagazineUrl(feedUrl);
        setListingTitle(feedTitle);
        setShareVisible(true);
        hideSingleShareIcon();
        showShareIcon();

        llShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadArticle();
            }
        });
        hideNestedScroll();
        // A null or blank feed URL is swapped for CommunityUrls' empty URL before the fragment is
        // created.
        feedFragment = CommunityFeedFragment.newInstance(feedUrl == null || feedUrl.trim().length() == 0  ? CommunityUrls.getInstance().getEmptyUrl() : feedUrl, false, fromRead, fplModuleType, stageId);
        hideBottomButton();
        hideBottomToolBar();
        stopScrollingToolBar();
        setLogoClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                IntentUtils.startCommunityLanding(mActivity, false, 0);
            }
        });

        setFplLogoClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IntentUtils.startGamification(mActivity,false, "communitygamification", "", null, null, null,null);
            }
        });

        // The fragment is added only after every listener is set, and onRefreshClick, sharing and
        // back handling all use feedFragment.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(ViewIds.flFeed, feedFragment);
        ft.commit();
        checkInAppNotificationToShow.showSimple("communitywebview");
        onHideCleanView();
    }

    /**
     * A null image URL becomes "". Closes the progress indicator that loadArticle may have shown,
     * then builds the share model from the fragment's current URL and article data.
     */
    private void shareArticle(String imageUrl) {
        if (imageUrl == null)
            imageUrl = "";
        dismissProgressIndicator();
        ShareModel model = new ShareModel(getStageCode(), feedFragment.getCurrentUrl(),imageUrl);
        // The stage id is attached only when it is not the text "0".
        if(!stageId.equals(""+0)){
            model.setStageId(stageId);
        }
        model.setFeedUrl(feedFragment.getCurrentUrl());
        model.setArticleUrl(feedFragment.getCurrentUrl());
        model.setUtmContent("community_feed");

        if(feedFragment.getArticleId() != null){
            model.setContentId(feedFragment.getArticleId());
        }

        // A JSON error is printed, and sharing still goes ahead with whatever fields were put.
        try {
            JSONObject jdata = new JSONObject();
            try {
                jdata.put("articleId", feedFragment.getArticleId());
                jdata.put("articleName", feedFragment.getDevTagsCategory());
                jdata.put("articleCatName", feedFragment.getCategoryName());
                jdata.put("articleSubCatName", feedFragment.getSubCategoryName());
                jdata.put("articleUrl", feedFragment.getCurrentUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            model.setParamFromJson(jdata);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentUtils.openShare(mActivity, model);
    }

    private void loadArticle() {
        // The image and title path is taken only when both the image URL and the dev-tags category
        // are non-blank; otherwise the share goes ahead with an empty image URL and no progress
        // indicator.
        if (feedFragment.getImageUrl() != null && feedFragment.getImageUrl().trim().length() > 0 && feedFragment.getDevTagsCategory() != null && feedFragment.getDevTagsCategory().trim().length() > 0) {
            showProgressIndicator();
            // A value of literal "null", in any case, is treated as empty.
            if (feedFragment.getDevTagsCategory() != null && feedFragment.getDevTagsCategory().length() > 0 && !feedFragment.getDevTagsCategory().equalsIgnoreCase("null")) {
                titleText.setText(feedFragment.getDevTagsCategory());
            } else {
                titleText.setText("");
            }
            if (feedFragment.getPageSubtitle() != null && feedFragment.getPageSubtitle().length() > 0 && !feedFragment.getPageSubtitle().equalsIgnoreCase("null")) {
                contentText.setText(feedFragment.getPageSubtitle());
            } else {
                contentText.setText("");
            }
            shareArticle(feedFragment.getImageUrl());
        } else {
            shareArticle("");
        }
    }

    // maps the FPL module type to the stage code used for sharing
    private int getStageCode(){
        // Worked cases: fplModuleType "17" returns 43 and "27" returns 15; "9" and any unlisted
        // value fall to the default and return 8.
        int stageId = 0;
        switch (fplModuleType){
            case "12":
                stageId = 18;
                break;
            case "17":
                stageId = 43;
                break;
            case "19":
                stageId = 23;
                break;
            case "23":
                stageId = 21;
                break;
            case "26":
                stageId = 20;
                break;
            case "27":
                stageId = 15;
                break;
            case "9":
            default:
                stageId = 8;
                break;
        }
        return stageId;
    }

    /**
     * A null title, or the text "null" in any case, is shown as an empty title.
     */
    public void setListingTitle(String title) {
        if (title == null)
            title = "";
        if (title.equalsIgnoreCase("null"))
            title = "";
        ShowListingTitle(title, backClickListener);
    }

    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(topMenuName);
        // When redirectionUrl from the base class is set, fragment navigation is skipped and the
        // default back behaviour runs.
        if(redirectionUrl != null && redirectionUrl.length() > 0){
            super.onBackPressed();
            return;
        }
        try {
            // hideMenuIfShown and goBack each return true when they handled the press. Only when
            // neither did does the activity leave: to the landing home page if opened from a
            // notification, or by the default back otherwise. Any exception ends the handling with
            // no further action.
            if (!feedFragment.hideMenuIfShown() && !feedFragment.goBack()) {
                if (fromNotification) {
                    finishActivityAndGoToLandingHomePage();
                } else {
                    super.onBackPressed();
                }
            }
        } catch (Exception e) {
        }
    }
}
