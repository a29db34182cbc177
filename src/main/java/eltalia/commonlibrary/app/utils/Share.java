/*
 * Shows a bottom sheet of installed apps that can receive a text send, and carries out the share
 * of a ShareModel passed in the launch intent. onCreate checks connectivity and calls initViews,
 * which reads the extras, may download and save a thumbnail, and then either shares straight to a
 * requested package or calls showShareSheet. A share goes through performShare: buildShareLink and
 * appendUtmParams make the long link, requestShareUrl may swap it for a short one, and shareToApp
 * builds the text with buildShareText, logs through trackShare and starts an ACTION_SEND intent.
 * saveShareData stores ids before the send, and restoreShareData replays them as a server request
 * when the result comes back. The static fields couponCode, fetchShareUrl and lastShareUrl are
 * shared by every call.
 */
package eltalia.commonlibrary.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

import eltalia.commonlibrary.network.model.PageTypeModel2;
import adapter.ShareTargetAdapter;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import app.config4.CommunityUrls;
import config.LocalPreferences;
import app.config4.ShoppingUrls;
import app.debug.AppLogger;
import app.errorlog.AppFlyerOnelinkRequest;
import app.errorlog.CommunityRequestHelper;
import app.image.ImageLoader;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import community.request.BabyNameShareCollectionRequest;
import community.request.BadgesShareRequest;
import community.request.ContentShareRequest;
import community.request.GroupInvitationRequest;
import model.ShareModel;
import model.ShareTarget;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate shapes this activity's window into a transparent, full-width strip at the bottom of the
 * screen. The activity closes when its bottom sheet collapses, when a direct share or an activity
 * result completes, or when there is nothing to show.
 */
public class Share extends Activity {

    /**
     * Serves as the log tag and as the namespace passed to LocalPreferences, so saveShareData and
     * restoreShareData read and write under the same name.
     */
    private static String TAG = "Share";
    /**
     * Intent extra key for the Serializable ShareModel. initViews finishes the activity at once
     * when this extra is missing.
     */
    public static String EXTRA_SHARE_MODEL = "share_model";
    /** The same extra under the name the shopping screens put it by. */
    public static String EXTRA_SHARE_DATA = EXTRA_SHARE_MODEL;
    /**
     * Further aliases of the same key string; an intent filled through any of them is read by the
     * same getSerializableExtra call.
     */
    public static String KEY_SHARE_MODEL = EXTRA_SHARE_MODEL;
    public static String SHARE_MODEL = EXTRA_SHARE_MODEL;
    /**
     * Optional target package. When it is non-null and non-empty, initViews shares straight to it
     * and finishes, and the sheet is never shown.
     */
    public static String EXTRA_SHARE_PACKAGE = "share_pkg";
    /**
     * Intent extra key read into the static couponCode field.
     */
    public static String EXTRA_COUPON_CODE = "coupon_code";
    /**
     * Static, so its value outlives the activity instance. initViews sets it from the launch
     * intent, and trackShare reads it for module 48 and then resets it to an empty string.
     */
    private static String couponCode = "";

    private Context context;
    private ShareModel shareItem;
    private PageTypeModel2 pageTypeModel;
    private RecyclerView shareAppsList;
    private BottomSheetBehavior bottomSheetBehavior;
    private ProgressBar progressBar;
    private String sharePackage = "";
    private Activity activity;
    /**
     * Stays -1 until initViews copies the share module into it. toUrl reads it, so toUrl must run
     * after that copy.
     */
    private int contentType = -1;
    /**
     * A mutable copy of the downloaded thumbnail, owned by this activity. onDestroy recycles it.
     */
    private Bitmap bitmap = null;
    /**
     * The thumbnail URL produced by toUrl. Both the Glide load and ImageSaveTask use it.
     */
    URL imageUrl = null;

    /**
     * Never assigned in this class, so performShare always takes the short-link branch. The else
     * branch there sends with a null link.
     */
    private static boolean fetchShareUrl = true;

    /**
     * Holds the last tagged long link. performShare, shareWithLink and the sheet's direct SDK
     * branch each overwrite it before using it.
     */
    static String lastShareUrl;

    /**
     * Builds a lowercase slug joined by hyphens. It removes existing hyphens, splits on single
     * spaces, skips the empty pieces that runs of spaces leave, and adds '-' after each word.
     * Example: "Baby  Care-Kit" becomes "Baby  CareKit", splits into [Baby, "", CareKit], and
     * gives "baby-carekit".
     */
    private static String toSlug(String slug) {
        slug = slug.replace("-", "");
        String[] arr = slug.split(" ");
        String newSlug = "";

        // Handle double spaces
        for (int i = 0; i < arr.length; i++) {
            if (!arr[i].equals(""))
                newSlug += arr[i].toLowerCase() + "-";
        }
        // Remove last hyphen
        newSlug = (newSlug.length() > 1) ? newSlug.substring(0, newSlug.length() - 1) : newSlug;
        return newSlug;
    }

    /**
     * Binds the views, reads the launch extras, and chooses one of three outcomes: download and
     * save a thumbnail and then share, share directly to a given package, or show the sheet. It
     * must run after setContentView, because it looks up the list and the progress bar by id.
     */
    private void initViews() {

        context = Share.this;
        activity = Share.this;
        shareAppsList = (RecyclerView) findViewById(IdRes.rvShareApps);
        progressBar = (ProgressBar) findViewById(IdRes.pb);
        // Shows the app targets in three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        shareAppsList.setLayoutManager(gridLayoutManager);
        // BottomSheetBehavior.from throws unless the list's layout params carry a
        // BottomSheetBehavior, so the layout must place the list as a bottom sheet inside a
        // CoordinatorLayout.
        bottomSheetBehavior = BottomSheetBehavior.from(shareAppsList);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Collapsing is the exit path. Back presses and swipe-downs both close the
                // activity through here.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    finish();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        shareItem = (ShareModel) getIntent().getSerializableExtra(EXTRA_SHARE_MODEL);
        pageTypeModel = (PageTypeModel2) getIntent().getSerializableExtra("page_type_model");
        sharePackage = getIntent().getStringExtra(EXTRA_SHARE_PACKAGE);
        couponCode = getIntent().getStringExtra(EXTRA_COUPON_CODE);
        // Without a model nothing can be shared, so the activity closes before any other extra is
        // used.
        if (shareItem == null) {
            finish();
            return;
        }

        contentType = shareItem.getShareModule();

        // A thumbnail is fetched only when the device is online and the model has no non-blank
        // local image URI yet. Otherwise sharing goes ahead with whatever the model already holds.
        if (AppUtils.isNetworkConnected(context) && (shareItem.getImageUri() == null || shareItem.getImageUri().trim().length() == 0)) {

            // Only the module numbers listed here attempt the thumbnail download. Every other
            // module goes straight to the share hand-off in the outer else.
            if (contentType == 3 || contentType == 9 || contentType == 10 || contentType == 11 || contentType == 12
                    || contentType == 13 || contentType == 14 || contentType == 17 || contentType == 19 || contentType == 22
                    || contentType == 33 || contentType == 38 || contentType == 23 || contentType == 24 || contentType == 32
                    || contentType == 34 || contentType == 35 || contentType == 36 || contentType == 37 || contentType == 51
                    || contentType == 39 || contentType == 47 || contentType == 52 || contentType == 48) {

                imageUrl = null;
                // A null or empty thumbnail link leaves imageUrl null, which leads to sharing
                // without an image.
                if (shareItem.getThumbnailLink() != null && shareItem.getThumbnailLink().length() > 0) {
                    imageUrl = toUrl(shareItem.getThumbnailLink());
                }

                // Besides a parsed URL, the raw thumbnail link must end in one of four image
                // extensions. For module 3, toUrl may have rewritten .webp to .jpg, but this check
                // still tests the original link.
                if ((imageUrl != null && imageUrl.toString().length() > 0) &&
                        (shareItem.getThumbnailLink().endsWith(".jpg") || shareItem.getThumbnailLink().endsWith(".png")
                                || shareItem.getThumbnailLink().endsWith(".webp") || shareItem.getThumbnailLink().endsWith(".jpeg"))) {

                    // Shown while Glide loads. showShareSheet hides it again.
                    progressBar.setVisibility(View.VISIBLE);

                    // the signature changes once a day, so the cached image is refreshed daily
                    final BaseRequestOptions<?> options =
                            new RequestOptions()
                                    .signature(new com.bumptech.glide.signature.ObjectKey(((System.currentTimeMillis() / (24 * 60 * 60 * 1000)))))
                                    .encodeFormat(Bitmap.CompressFormat.PNG)
                                    .encodeQuality(100)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                                    .skipMemoryCache(false);

                    ImageLoader.withActivity(this)
                            .asBitmap()
                            .load(Uri.parse(imageUrl.toString()))
                            .apply(options)
                            .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {

                                // Left empty because the activity works with its own copy in
                                // bitmap, not with Glide's instance.
                                @Override
                                public void onLoadCleared(@Nullable Drawable arg0) {

                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap loadedBitmap,
                                                            @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

                                    // A non-cancelable spinner blocks interaction while the copy
                                    // is written out. The save callback dismisses it.
                                    final ProgressDialog progressDialog = new ProgressDialog(Share.this);
                                    progressDialog.setIndeterminate(true);
                                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    progressDialog.setMessage("Loading...");
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();

                                    // Bitmap.copy creates a new mutable bitmap, so later recycling
                                    // in onDestroy touches only this copy and never the resource
                                    // Glide manages.
                                    bitmap = loadedBitmap.copy(loadedBitmap.getConfig(), true);

                                    // Saving runs on the shared background executor. The callback
                                    // stores the saved path as the model's image URI before
                                    // sharing, which lets shareToApp attach it as EXTRA_STREAM for
                                    // packages that take images.
                                    BackgroundExecutor.getExecutor().execute(new ImageSaveTask(context, bitmap, imageUrl, new ImageSaveTask.ImageSaveCallback() {
                                        @Override
                                        public void onImageSaved(String pathFilePath) {
                                            // The dialog is dismissed only while the activity is
                                            // not finishing.
                                            if (!isFinishing()) {
                                                if (progressDialog != null && progressDialog.isShowing())
                                                    progressDialog.dismiss();
                                            }

                                            // shareItem is null here if onDestroy already ran,
                                            // because the bitmap was set before the save started.
                                            // In that case the callback does nothing more.
                                            if (shareItem != null) {
                                                shareItem.setImageUri(pathFilePath);
                                                // A requested package is shared to at once and the
                                                // activity closes. Otherwise the sheet lets the user
                                                // pick a target.
                                                if (sharePackage != null && !sharePackage.equalsIgnoreCase("")) {
                                                    Share.performShare(context, shareItem, "", sharePackage);
                                                    finish();
                                                } else
                                                    showShareSheet();
                                            }
                                        }
                                    }));
                                }
                            });

                } else {
                    // The same hand-off as in the save callback. It is used when the link is
                    // missing, does not end in an image extension, or could not be parsed.
                    if (sharePackage != null && !sharePackage.equalsIgnoreCase("")) {
                        Share.performShare(context, shareItem, "", sharePackage);
                        finish();
                    } else
                        showShareSheet();
                }
            } else {
                // Reached by modules outside the list above; they never try to fetch a thumbnail.
                if (sharePackage != null && !sharePackage.equalsIgnoreCase("")) {
                    Share.performShare(context, shareItem, "", sharePackage);
                    finish();
                } else
                    showShareSheet();
            }
        } else {
            // Reached when offline or when the model already carries a non-blank image URI.
            if (sharePackage != null && !sharePackage.equalsIgnoreCase("")) {
                Share.performShare(context, shareItem, "", sharePackage);
                finish();
            } else
                showShareSheet();
        }
    }

    /**
     * Reports a completed share to the server. getGamificationType maps the module to a code, and
     * an empty code sends nothing. Codes 39, 11, 1 and 102 use their own request classes, and any
     * other non-empty code goes to ContentShareRequest. Every listener ignores both outcomes, so
     * failures leave no trace. Example: module 41 maps to "102" and sends a BadgesShareRequest
     * with type "2".
     */
    public static void sendShareRequest(int req_share_module, String req_baby_name, String req_baby_id, String req_group_id, String req_badge_id) {
        String req_gamification_type = Share.getGamificationType(req_share_module);

        if (!req_gamification_type.equals("")) {
            if (req_gamification_type.equals("39")) {
                // send group share request data to server
                GroupInvitationRequest groupInvitationRequest = new GroupInvitationRequest(req_group_id, new GroupInvitationRequest.GroupInvitationListener() {
                    @Override
                    public void onSuccess(JSONObject responseJson) {
                    }

                    @Override
                    public void onError(int ERROR_CODE, String msg) {
                    }
                });
                // Code 39 sends only the group id.
                groupInvitationRequest.fetchWithToken();
            }
            else if(req_gamification_type.equals("11")){
                // Code 11 sends no ids at all.
                BabyNameShareCollectionRequest request = new BabyNameShareCollectionRequest(new BabyNameShareCollectionRequest.BabyNameShareListener() {
                    @Override
                    public void onSuccess(JSONObject responseJson) {
                        // Baby Name Share successful
                    }

                    @Override
                    public void onError(int ERROR_CODE, String msg) {
                        // Baby Name Share request send failed
                    }
                });
                request.fetchWithToken();
            }
                else if (req_gamification_type.equals("1")) {
                // send share badge request data to server
                BadgesShareRequest badgesShareRequest = new BadgesShareRequest(req_gamification_type, req_badge_id, new BadgesShareRequest.BadgesShareListener() {
                    @Override
                    public void onSuccess(JSONObject responseObject) {

                    }

                    @Override
                    public void onError(String error, int errorCode) {

                    }
                });
                badgesShareRequest.fetchWithToken();
            } else if (req_gamification_type.equals("102")) {
                // Code "102" is sent to the server as badge type "2".
                BadgesShareRequest badgesShareRequest = new BadgesShareRequest("2", req_badge_id, new BadgesShareRequest.BadgesShareListener() {
                    @Override
                    public void onSuccess(JSONObject responseObject) {

                    }

                    @Override
                    public void onError(String error, int errorCode) {

                    }
                });
                badgesShareRequest.fetchWithToken();
            }  else {
                // send share request data to server
                ContentShareRequest contentShareRequest = new ContentShareRequest(req_gamification_type, req_baby_name, req_baby_id, new ContentShareRequest.ContentShareListener() {
                    @Override
                    public void onSuccess(JSONObject responseJson) {
                    }

                    @Override
                    public void onError(int ERROR_CODE, String msg) {
                    }
                });
                contentShareRequest.fetchWithToken();
            }
        }
    }

    /**
     * Asks AppFlyerOnelinkRequest to turn the long link into a short one. The model's group
     * category id is passed as the channel, or an empty string when the model is null. The
     * callback receives the short link or the error.
     */
    public static void requestShareUrl(String shortUrl, Context context, ShareModel shareItem, String target_share_app, String package_name, AppFlyerOnelinkRequest.OnelinkCallback callback) {
        String channel = (shareItem != null ? shareItem.getGroupCatagoryId() : "");
        shareItem.getGroupCatagoryId();
        new AppFlyerOnelinkRequest().requestOnelink(shortUrl, channel, target_share_app, callback);
    }

    /**
     * Stores the five ids that restoreShareData needs as one JSON string under fpl_share_data.
     * Each call overwrites the last, so only the most recent share can be replayed. If building
     * the JSON fails, the stored value is left as it was.
     */
    private static void saveShareData(ShareModel shareItem) {
        if (shareItem != null) {
            try {
                JSONObject shareData = new JSONObject();
                shareData.put("shareModuleId", shareItem.getShareModule());
                shareData.put("contentId", shareItem.getContentId());
                shareData.put("stageID", shareItem.getStageId());
                shareData.put("groupId", shareItem.getGroupId());
                shareData.put("badgeId", shareItem.getBadgeId());
                LocalPreferences.getInstance().putString(TAG, "fpl_share_data", shareData.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Final step of a share. It builds the text with the given short link (or null to fall back to
     * the long one), logs analytics, picks the MIME type and an optional image stream, tells the
     * server about some modules, and starts the send for a result. context must be an Activity,
     * because the cast for startActivityForResult otherwise throws. Every exception is printed,
     * and the share is then dropped.
     */
    private static void shareToApp(Context context, ShareModel shareitem, String targetshareapp, String packagename, String link) {
        try {
            String shareText = buildShareText(context, targetshareapp, shareitem, link);

            // Analytics are sent before the intent starts, so they are logged even when launching
            // the target app fails.
            trackShare(context, shareitem, targetshareapp);

            Intent share = new Intent(android.content.Intent.ACTION_SEND);

            // An image is considered only when the model has a non-blank image URI and a package
            // is known. A null package always sends text/plain.
            if (shareitem.getImageUri() != null && shareitem.getImageUri().trim().length() > 0 && packagename != null) {
                // For these four package names the send stays text/plain and no stream is
                // attached, even when an image is available.
                if (packagename.equalsIgnoreCase("com.facebook.katana") || packagename.equalsIgnoreCase("com.instagram.android") || packagename.equalsIgnoreCase("com.facebook.orca") || packagename.equalsIgnoreCase("com.whatsapp")) {
                    share.setType("text/plain");
                } else {
                    share.setType("image/*");
                    if (shareitem.getImageUri() != null && shareitem.getImageUri().trim().length() > 0 && !shareitem.getImageUri().equalsIgnoreCase("null"))
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(shareitem.getImageUri()));
                    // Gives the receiving app write access to the attached stream URI.
                    share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            } else {
                share.setType("text/plain");
            }
            // Both callbacks are empty. The helper issues a request only when jRequestObj is built
            // below.
            CommunityRequestHelper communityRequestHelper = new CommunityRequestHelper(new CommunityRequestHelper.CommunityRequestListener() {
                @Override
                public void onRequestSuccess2() {

                }

                @Override
                public void onRequestFailure(int ErrorCode, String Message) {

                }
            });

            JSONObject jRequestObj = null;
            // Only modules 15, 17, 18 and 22 report the share to the community endpoint. They send
            // the model's parsed parameters, with actionStatus "1" and the share target added to
            // that same object.
            if (shareitem.getShareModule() == 15 || shareitem.getShareModule() == 17 || shareitem.getShareModule() == 18 || shareitem.getShareModule() == 22) {
                jRequestObj = shareitem.getParsedParam();
                try {
                    jRequestObj.put("actionStatus", "1");
                    jRequestObj.put("shareType", targetshareapp);
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }
            if (jRequestObj != null) {
                communityRequestHelper.requestWithAuth(shareitem.getShareModule(), jRequestObj);
            }

            // With a package set, the intent goes straight to that app instead of being resolved
            // among every app that handles ACTION_SEND.
            if (packagename != null)
                share.setPackage(packagename);
            // The text goes through Html.fromHtml and is then turned into a String, so the
            // receiving app gets plain text. Request code 78695 is the one onActivityResult
            // matches to replay the saved server request.
            share.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(shareText));
            ((Activity) context).startActivityForResult(share, 78695);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private URL toUrl(String link) {
        URL tempUrl = null;
        try {
            URL imageUrl = null;
            if (contentType == 3) {
                if (link.endsWith(".webp"))
                    link = link.replace(".webp", ".jpg");

                // Splitting on '/' turns the scheme's double slash into an empty part, and
                // appending "/" after each part rebuilds that double slash unchanged.
                String[] arrStrLink = link.split("/");

                StringBuffer tempURL = new StringBuffer();

                // Stops before the last part, the file name, which is appended again after the
                // size folder.
                for (int i = 0; i < arrStrLink.length - 1; i++) {
                    if (arrStrLink[i].equalsIgnoreCase("bigthumb") || arrStrLink[i].equalsIgnoreCase("thumb") || arrStrLink[i].equalsIgnoreCase("box")) {
                        continue;
                    } else {
                        tempURL.append(arrStrLink[i] + "/");
                    }
                }

                tempURL.append("287x348" + "/" + arrStrLink[arrStrLink.length - 1]);

                imageUrl = new URL(tempURL.toString());
                tempUrl = imageUrl;
            } else {
                imageUrl = new URL(link);
                tempUrl = imageUrl;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempUrl;
    }

    /**
     * Sends analytics for one share, choosing the events by module number. A null target is logged
     * as an empty string. After the module branch, AppsFlyerTracker.logShare runs for every
     * module. An exception not caught inside a branch skips all later events, including logShare,
     * but it never reaches the caller, so the share itself goes on.
     */
    private static void trackShare(Context context, ShareModel shareitem, String targetshareapp) {
        if (shareitem != null) {
            try {
                if (targetshareapp == null)
                    targetshareapp = "";

                // Module 7 splits three ways: face-a-day shares, other memory posts, and then
                // bumpie or generic memory events.
                if (shareitem.getShareModule() == 7) {
                    if (shareitem.isFromFaceADay()) {
                        try {
                            EventTracker.trackShareEvent("page_type-Memories Face A Day", targetshareapp, "", "");
                            String faceADayDate = shareitem.getFaceADayDate();
                            // Expects the date as three hyphen-separated parts and takes the
                            // second as month and the third as year, so "a-b-c" gives month b and
                            // year c. A value with fewer parts throws into the local catch, and
                            // the face-a-day event is skipped.
                            String[] date = faceADayDate.split("-");
                            String month = date[1];
                            String year = date[2];
                            AnalyticsEvents2.sendFadHomePageAction(context, "shared-" + targetshareapp, shareitem.getFaceADayDay(), month, year, "");
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        String PostTitle = "";
                        // Hashtags are extracted only when the title contains '#'. Otherwise the
                        // memory event is sent with an empty title.
                        if (shareitem.getMemoryPostTitle() != null && shareitem.getMemoryPostTitle().length() > 0 && shareitem.getMemoryPostTitle().contains("#")) {
                            PostTitle = extractHashtags(shareitem.getMemoryPostTitle());
                        }

                        try {
                            AnalyticsEvents2.trackMemoHomePageActionWithReactions(context, "Memories", "share-" + targetshareapp, shareitem.memoryPostId, PostTitle, shareitem.getPageUrl(), shareitem.getPageTitle(), shareitem.getPageType(), shareitem.getSourceName(), shareitem.getSourceId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // A non-blank eventAction adds a generic page event for every module 7 share.
                    if(shareitem.getEventAction() != null  && shareitem.getEventAction().trim().length() > 0)
                    {
                        EventTracker.trackSharePage(shareitem.getEventAction(), targetshareapp, "");
                    }

                    // Bumpie shares log two events; other memory shares log one generic memory
                    // event. With a null context neither is sent.
                    if (context != null) {
                        if (shareitem.isFromMyBumpie()) {
                            try {
                                AnalyticsEvents2.logBumpieImageShared(context, shareitem.getWeek(), shareitem.getImageUrl(), shareitem.getComment(), targetshareapp);
                                AnalyticsEvents2.trackMbHomePageAction(context, "shared"+ targetshareapp, shareitem.getWeek());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AnalyticsEvents2.sendMemoryShare(context, targetshareapp);
                        }
                    }

                } else if (shareitem.getShareModule() == 3) {
                    // Module 3 logs only when an eventAction is provided.
                    if(shareitem.getEventAction() != null  && shareitem.getEventAction().trim().length() > 0)
                    {
                        AnalyticsUtils.sendEvent("share", shareitem.getEventAction(), "medium-"+targetshareapp, "", "");
                    }
                } else if (shareitem.getShareModule() == 9) {
                    EventTracker.trackVideoShare(targetshareapp, "");
                    AnalyticsEvents2.sendVideoShared(context, shareitem.getVedioId(), shareitem.getVedioTitle(), "medium-" + targetshareapp);
                    // The video source chooses the extra homepage event. The shopping source sends
                    // none.
                    if (shareitem.isFromHotwVideoActions())
                    {
                        AnalyticsEvents2.sendPhVideoAction(context, "shared-" + targetshareapp, shareitem.getVedioId(), shareitem.getVedioTitle(), "");
                    } else if (shareitem.isFromShopping()) {
                        // no video home page event for this source
                    } else {
                        AnalyticsEvents2.sendVideoHomepageAction(context, "share", shareitem.getVedioId(), shareitem.getVedioTitle(), shareitem.getVideoCatName(), "");
                    }
                } else if (shareitem.getShareModule() == 10) {
                    AnalyticsEvents2.sendBabyNameShared(context, shareitem.getBabyName(), targetshareapp);
                    AnalyticsEvents2.trackBnShare(context, shareitem.getBabyName(), targetshareapp);
                } else if (shareitem.getShareModule() == 13 || shareitem.getShareModule() == 24) {
                    // Modules 13 and 24 share the discussion events.
                    AnalyticsUtils.sendEvent("Discussion Tab Actions", "Share", "medium-" + targetshareapp, "", "");

                    AnalyticsEvents2.sendDiscussionShare(context, shareitem.getDiscussionId(), "medium-" + targetshareapp);
                    try {
                        AnalyticsEvents2.sendPostActionsEvent(context, "Shared-" + targetshareapp, shareitem.getDiscussionId(), shareitem.getDiscussionTopic(), shareitem.getDiscussionTopic(), shareitem.getScreenName(), targetshareapp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (shareitem.getShareModule() == 19 || shareitem.getShareModule() == 27 || shareitem.getShareModule() == 25 || shareitem.getShareModule() == 28 || shareitem.getShareModule() == 29) {

                    // A non-blank eventAction becomes the action under category "Share". Without
                    // it the discussion-tab defaults are used.
                    if(shareitem.getEventAction() != null  && shareitem.getEventAction().trim().length() > 0)
                    {
                        AnalyticsUtils.sendEvent("Share", shareitem.getEventAction().trim(), "medium-" + targetshareapp, "", shareitem.getScreenName());
                    }
                    else {
                        AnalyticsUtils.sendEvent("Discussion Tab Actions", "Share", "medium-" + targetshareapp, "", "");
                    }
                    AnalyticsEvents2.sendPostCreateActions(context, "shared- " + targetshareapp, shareitem.getGroupName(), shareitem.getGroupCatagoryName(), shareitem.getDiscussionTopic(), "", shareitem.getDiscussionTopic());

                    AnalyticsEvents2.sendGroupPostShare(context, shareitem.getGroupName(), shareitem.getGroupCatagoryName(), shareitem.getGroupId(), shareitem.getGroupPostId(), targetshareapp);

                    try {
                        AnalyticsEvents2.sendGroupMyFeedAction(context, "shared", shareitem.getGroupName(), shareitem.getGroupId(), shareitem.getGroupPostId(), shareitem.getDiscussionTopic(), shareitem.getGroupCatagoryName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (shareitem.getShareModule() == 14) {
                    // The article id is the last path segment of the article URL, e.g. "a/b/123"
                    // gives "123".
                    String articleId = getLastPathSegment(shareitem.getArticleUrl());
                    try {
                        AnalyticsEvents2.logBkcInfoAction(context, "share", articleId, shareitem.getContentId(), targetshareapp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    AnalyticsUtils.sendEvent("Share", "page_type-Fetus_Movement_Tracker", "medium-" + targetshareapp, "", "");
                } else if (shareitem.getShareModule() == 39) {
                    try {
                        AnalyticsEvents2.logGroupCreateAction(context, "invited-" + targetshareapp, shareitem.getGroupName(), shareitem.getGroupCatagoryName(), shareitem.getGroupId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        AnalyticsEvents2.logGroupDetailPageAction(context, shareitem.getGroupName(), shareitem.getGroupId(), targetshareapp, "invited");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (shareitem.getShareModule() == 15) {
                    AnalyticsUtils.sendEvent("Share", "page_type-Diet_Plan", "medium-" + targetshareapp, "", "");
                } else if (shareitem.getShareModule() == 17) {
                    String articleId = getLastPathSegment(shareitem.getArticleUrl());
                    try {
                        AnalyticsEvents2.trackBfInfoHomePageAction(context, "shared-" + targetshareapp, articleId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AnalyticsUtils.sendEvent("Share", "page_type-Breast_Feeding_tracker", "medium-" + targetshareapp, "", "");

                } else if (shareitem.getShareModule() == 18) {

                    // contains checks the text literally, but replaceAll reads it as a regex,
                    // where "/?" means an optional slash. So the "amp..." part is removed, and the
                    // following replace drops the '?' left in front of it. Example:
                    // "a/123?amp&from=app&ref2=dietplan_community" becomes "a/123" and gives id
                    // "123".
                    if (shareitem.getArticleUrl().contains("?amp&from=app&ref2=dietplan_community")) {
                        String articleUrl = shareitem.getArticleUrl().replaceAll("/?amp&from=app&ref2=dietplan_community", "").replace("?", "");
                        String articleId = getLastPathSegment(articleUrl);
                        try {
                            AnalyticsEvents2.sendDpHomepageAction(context, "share", articleId, targetshareapp, shareitem.getStageId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String articleId = getLastPathSegment(shareitem.getArticleUrl());
                        try {
                            AnalyticsEvents2.sendDpHomepageAction(context, "share", articleId, targetshareapp, shareitem.getStageId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AnalyticsUtils.sendEvent("Share", "page_type-Diet_Plan_For_Pregnant_Mothers", "medium-" + targetshareapp, "", "");

                } else if (shareitem.getShareModule() == 22 || shareitem.getShareModule() == 26) {
                    AnalyticsUtils.sendEvent("Share", "page_type-Quick Bites", "medium-" + targetshareapp, "", "");
                    AnalyticsEvents2.sendQuickReadShare(context, shareitem.getDiscussionId(), shareitem.getDiscussionName(), targetshareapp);
                    AnalyticsEvents2.sendQuickReadHomepageActions(context, "shared", shareitem.getDiscussionId(), Html.fromHtml(shareitem.getDiscussionName()).toString(), targetshareapp, "", shareitem.getScreenName());
                } else if (shareitem.getShareModule() == 20) {
                    AnalyticsUtils.sendEvent("page_type-Baby Growth Development Tool", "medium-" + targetshareapp, "", "", "");
                    AnalyticsEvents2.sendBgdArticleShareEvent(context, "shared-" + targetshareapp,
                            shareitem.getParsedParam().optString("article_name").equalsIgnoreCase("") ? shareitem.getParsedParam().optString("articleName") : shareitem.getParsedParam().optString("article_name")
                            , "eventOnDorraRoAndDevelopmentShareClickedupdate", "" + targetshareapp, "" + shareitem.getParsedParam().optString("articleId"));
                    AnalyticsEvents2.sendBabyGrowthArticleShare(context, shareitem.getParsedParam().optString("articleId"), shareitem.getParsedParam().optString("article_name"), targetshareapp);
                } else if (shareitem.getShareModule() == 21) {
                    AnalyticsUtils.sendEvent("page_type-Baby Allator Tool", "medium-" + targetshareapp, "", "", "");
                } else if (shareitem.getShareModule() == 43) {
                    AnalyticsUtils.sendEvent("page_type-Baby size comparision article", "medium-" + targetshareapp, "", "", "");
                } else if (shareitem.getShareModule() == 23) {
                    AnalyticsUtils.sendEvent("Share", "page_type-Week By Week Pregnancy Guide", "medium-" + targetshareapp, "", "");
                    AnalyticsEvents2.sendPregnancyArticleShare(context, shareitem.getParsedParam().optString("articleId"), shareitem.getParsedParam().optString("articleName"), shareitem.getStageId(), targetshareapp);
                } else if (shareitem.getShareModule() == 8) {

                    // articleId stays empty when the URL lacks the app suffix. The events below
                    // then carry an empty id.
                    String articleId = "";
                    if (shareitem.getArticleUrl().contains("/?amp&from=app")) {
                        // Same regex effect as for module 18. For example, "a/123/?amp&from=app"
                        // becomes "a/123/", and getLastPathSegment still returns "123" because
                        // split drops the trailing empty part.
                        String articleUrl = shareitem.getArticleUrl().replaceAll("/?amp&from=app", "").replace("?", "");
                        articleId = getLastPathSegment(articleUrl);
                    }

                    // The branches are tested in order, and only the first match fires. A
                    // pregnancy-diet URL logs no article-specific event, but the two read events
                    // after this chain still fire.
                    if (shareitem.getArticleUrl().contains("pregnancy-diet")) {
                        // no article specific event
                    } else if (shareitem.getArticleUrl().contains("breast")) {
                        try {
                            AnalyticsEvents2.trackBfInfoHomePageAction(context, "shared-" + targetshareapp, articleId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (shareitem.getParsedParam().optString("articleCatName").equalsIgnoreCase("magazine")) {
                        try {
                            String urlArr[] = shareitem.getArticleUrl().split("magazine/");
                            String url = urlArr[0];
                            String catUrl = urlArr[1].split("/")[0];
                            if (shareitem.getArticleUrl().contains("magazine/?from=app")) {
                                AnalyticsEvents2.sendReadHomepageActions(context, "shared-" + targetshareapp, "", "", shareitem.getParsedParam().optString("articleCatName"), shareitem.getParsedParam().optString("articleId"), "", shareitem.getParsedParam().optString("articleSubCatName"), shareitem.getParsedParam().optString("articleName"));
                            } else {
                                AnalyticsEvents2.sendMagazineArticleClick(context, "share", shareitem.getParsedParam().optString("articleId"), shareitem.getParsedParam().optString("article_name"), shareitem.getParsedParam().optString("articleCatName"), "", targetshareapp, shareitem.getParsedParam().optString("articleUrl"));
                            }
                        } catch (Exception ignored) {
                        }
                    } else if (shareitem.getArticleUrl().contains("magazine")) {
                        try {
                            if (shareitem.getArticleUrl().contains("magazine/?from=app")) {
                                AnalyticsEvents2.sendReadHomepageActions(context, "shared-" + targetshareapp, "", "", shareitem.getParsedParam().optString("articleCatName"), shareitem.getParsedParam().optString("articleId"), "", shareitem.getParsedParam().optString("articleSubCatName"), shareitem.getParsedParam().optString("articleName"));
                            } else {
                                AnalyticsEvents2.sendMagazineArticleClick(context, "share", shareitem.getParsedParam().optString("articleId"), shareitem.getParsedParam().optString("articleName"), shareitem.getParsedParam().optString("articleSubCatName"), "", targetshareapp, shareitem.getParsedParam().optString("articleUrl"));
                            }
                        } catch (Exception ignored) {
                        }
                    } else if (shareitem.getArticleUrl().contains("https://parenting.eltalia.com/articles/category/")) {
                        AnalyticsEvents2.sendReadHomepageActions(context, "shared-" + targetshareapp, "", "", shareitem.getParsedParam().optString("articleCatName"), shareitem.getParsedParam().optString("articleId"), "", shareitem.getParsedParam().optString("articleSubCatName"), shareitem.getParsedParam().optString("articleName"));
                    } else {
                        AnalyticsEvents2.sendHomePageArticleShared(context, "shared-" + targetshareapp, shareitem.getParsedParam().optString("articleName"), shareitem.getParsedParam().optString("articleId"), "");
                    }

                    // Both read events fire for every module 8 share, whichever branch above ran.
                    AnalyticsEvents2.trackReadArticle(context, shareitem.getParsedParam().optString("articleId"), shareitem.getParsedParam().optString("articleName"), shareitem.getParsedParam().optString("articleCatName"), shareitem.getParsedParam().optString("articleSubCatName"), targetshareapp);
                    AnalyticsEvents2.trackReadDetailPageActions(context, shareitem.getParsedParam().optString("articleId"), shareitem.getParsedParam().optString("articleName"), shareitem.getParsedParam().optString("articleCatName"), shareitem.getParsedParam().optString("articleSubCatName"), "", "", "", "", targetshareapp);
                } else if (shareitem.getShareModule() == 32) {
                    try {
                        AnalyticsUtils.sendEvent("share", "page_type-Parenting Homepage", "medium-" + targetshareapp, "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (shareitem.getShareModule() == 33) {
                    // A missing quiz label is sent as an empty search value.
                    String search = shareitem.getQuizLabel();
                    if (search == null) {
                        search = "";
                    }
                    try {
                        AnalyticsEvents2.sendQuizHomepageAction(context, "shared-" + targetshareapp, shareitem.getQuizName(), shareitem.getQuizCategory(), search, AppUtils.reformatDate(shareitem.getStartDate(), "dd MMM yyyy", "yyyy-M-dd HH:mm:ss"), AppUtils.reformatDate(shareitem.getEndDate(), "dd MMM yyyy", "yyyy-M-dd HH:mm:ss"), "");
                        // The quiz event name chooses one of three follow-up event sets. Any other
                        // value sends only the homepage event above.
                        if (shareitem.getQuizEventName().equalsIgnoreCase("share")) {
                            EventTracker.trackFunnelEvent("share", "Page_Type - Parenting Quiz", shareitem.getScreenName());
                            EventTracker.trackRawMessage("share|Page_Type - Parenting Quiz");
                            AnalyticsEvents2.trackQuizShared(context, shareitem.getQuizCategory(), shareitem.getQuizName(), targetshareapp);
                        } else if (shareitem.getQuizEventName().equalsIgnoreCase("share_certificate")) {
                            EventTracker.trackAttributedEvent("Parenting Quiz Clicks", "Share Quiz Certificate Button", "Parenting Quiz|Certificate|community");
                            AnalyticsEvents2.logQuizCertificateShared(context, shareitem.getQuizName(), shareitem.getQuizName(), shareitem.getLolaylityCash(), shareitem.getTotalQuestions(), shareitem.getToatlAns(), targetshareapp);
                            AnalyticsEvents2.logQuizLeaderboardAction(context, "share certificate", shareitem.getQuizCategory(), shareitem.getQuizName());
                        } else if (shareitem.getQuizEventName().equalsIgnoreCase("share_winner_certificate")) {
                            EventTracker.trackAttributedEvent("Parenting Quiz Clicks", "Share Quiz Certificate Button", "Parenting Quiz|Certificate|community");
                            AnalyticsEvents2.logQuizWinnerShared(context, shareitem.getQuizName(), shareitem.getQuizName(), shareitem.getLolaylityCash(), shareitem.getTotalQuestions(), shareitem.getToatlAns(), targetshareapp);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (shareitem.getShareModule() == 37) {
                    AnalyticsEvents2.sendFetusTrackerShare(context, "share-" + targetshareapp, shareitem.getSourceName(), shareitem.getContentId(), shareitem.getSizeByType(), shareitem.getWeek(), "");
                } else if (shareitem.getShareModule() == 51) {
                    if (shareitem.getSourceName() != null) {
                        AnalyticsEvents2.sendBabySizeShareAction(context, "share-" + shareitem.getSourceName());
                    } else {
                        AnalyticsEvents2.sendBabySizeShareAction(context, "share-");
                    }
                } else if (shareitem.getShareModule() == 38) {
                    // Polls share types 0, 1 and 2 each map to their own page type. Any other type
                    // sends nothing.
                    if (shareitem.getPollsShareType() == 0) {
                        AnalyticsUtils.sendEvent("Share", "page_type-Polls_Questions", "medium-" + targetshareapp, "", shareitem.getScreenName());
                    } else if (shareitem.getPollsShareType() == 1) {
                        AnalyticsUtils.sendEvent("Share", "page_type-Polls_Results", "medium-" + targetshareapp, "", shareitem.getScreenName());
                    } else if (shareitem.getPollsShareType() == 2) {
                        AnalyticsUtils.sendEvent("Share", "page_type-Polls_Thank You Page", "medium-" + targetshareapp, "", shareitem.getScreenName());
                    }
                } else if (shareitem.getShareModule() == 40 || shareitem.getShareModule() == 16) {
                    AnalyticsUtils.sendEvent("Share", "page_type-qna_Question_QLP", "medium-" + targetshareapp, "", "");
                    AnalyticsEvents2.sendQnaQuestionShare(context, "share", targetshareapp, shareitem.getQsnId(), "", "", "");
                } else if (shareitem.getShareModule() == 44) {
                    if(shareitem.getEventAction() != null  && shareitem.getEventAction().trim().length() > 0)
                    {
                        AnalyticsUtils.sendEvent("share", shareitem.getEventAction(), "medium-"+targetshareapp, "", "");
                    }
                } else if (shareitem.getShareModule() == 42) {
                    AnalyticsUtils.sendEvent("FPL|Badge popup Actions", "Badge Tier Level Up-" + shareitem.getBadgeTier(), "Share-" + targetshareapp, "", "");
                } else if (shareitem.getShareModule() == 41) {
                    AnalyticsUtils.sendEvent("FPL|Badge popup Actions", "Activity Completion-" + shareitem.getBadgeName(), "Share-" + targetshareapp, "", "");
                } else if (shareitem.getShareModule() == 45) {
                    // no share event for this module
                } else if (shareitem.getShareModule() == 47) {
                    AnalyticsUtils.sendEvent("explore_video_actions", "share|s_platform-"+targetshareapp+"|v_id-"+shareitem.getVideoId()+"|v_cat-"+shareitem.getVideoCatName()+"|v_subcat-"+shareitem.getVideoSubCatName()+"|bid-"+shareitem.getBrandId()+"|"+shareitem.getPageType(), "", "", "Explore Now");
                    AnalyticsEvents2.sendExploreVideoShare(context, targetshareapp, shareitem.getVideoId(), shareitem.getVideoCatName(), shareitem.getVideoSubCatName(), shareitem.getPageType(), shareitem.getBrandId(), shareitem.getPostType());

                } else if (shareitem.getShareModule() == 48) {

                    // Listing coupons send the richer event, which also carries the model's own
                    // coupon code. Either way, the static couponCode is then cleared.
                    if(shareitem.getGroupCatagoryId().equals("listing_coupon")){
                        AnalyticsEvents2.sendCouponCodeSharedEvent(context, "coupon_code_shared", targetshareapp, couponCode, shareitem.getBoutiqueName(),shareitem.getPageType(),shareitem.getCouponCode());
                    } else {
                        AnalyticsEvents2.sendCouponShareEvent(context, "coupon_code_shared","share", couponCode, targetshareapp);
                    }
                    couponCode = "";
                } else if (shareitem.getShareModule() == 46) {
                    AnalyticsEvents2.sendPregnancyWeekByWeekToolShare(context, targetshareapp);
                } else if (shareitem.getShareModule() == 36) {
                    AnalyticsEvents2.sendWeekByWeekFetusDevelopmentShare(context, targetshareapp, shareitem.getWeek(), shareitem.getPageType());
                } else if (shareitem.getShareModule() == 35) {
                    AnalyticsEvents2.logVideoShared(context, targetshareapp, shareitem.getShareLink());
                } else if (shareitem.getShareModule() == 52) {
                    // For baby-meal-plan links, the presence of the meal query value chooses
                    // between the day event and the recipe event. season is the text after "Season
                    // :" in extraText. If that marker is missing, indexing throws into the outer
                    // catch, and logShare is skipped as well.
                    if (shareitem.getShareLink().contains("baby-meal-plan")) {
                        Uri uri = Uri.parse(shareitem.getShareLink());
                        String mealTime = uri.getQueryParameter("meal");
                        String dayName = uri.getQueryParameter("recId");
                        String season = shareitem.getExtraText().split("Season :")[1];
                        if (mealTime != null && mealTime.length() > 0) {
                            AnalyticsEvents2.logBabyMealDayShare(context, targetshareapp, dayName, "", season, shareitem.getRef3(), "");
                        } else {
                            AnalyticsEvents2.logBabyMealRecipeShare(context, targetshareapp, "", "");
                        }
                    } else {
                        AnalyticsEvents2.logBabyMealArticleShare(context, targetshareapp, "", shareitem.getRef3());
                    }
                }
                // Reached by every module whose branch finished without an uncaught exception.
                try {
                    AppsFlyerTracker.logShare(targetshareapp, shareitem.getShareLink());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads back the ids saved by saveShareData and replays them through sendShareRequest. The
     * stored value is cleared before sending, so each saved share is replayed at most once. A
     * missing value does nothing, and a stored module id of 0 sends nothing. The stored contentId
     * and stageID fill sendShareRequest's baby-name and baby-id parameters.
     */
    private void restoreShareData() {
        String shareData = LocalPreferences.getInstance().getString(TAG, "fpl_share_data", null);
        if (shareData != null) {
            try {
                JSONObject jsonObject = new JSONObject(shareData);
                int shareModuleId = jsonObject.optInt("shareModuleId", 0);
                String contentId = jsonObject.optString("contentId", "");
                String stageID = jsonObject.optString("stageID", "");
                String groupId = jsonObject.optString("groupId", "");
                String badgeId = jsonObject.optString("badgeId", "");

                // clear data
                LocalPreferences.getInstance().putString(TAG, "fpl_share_data", null);

                if (shareModuleId != 0) {
                    sendShareRequest(shareModuleId, contentId, stageID, groupId, badgeId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only modules 41 and 42, whose codes are "102" and "1", send the broadcast that closes
     * gamification pop-ups, with extraData "allpopup". It runs on every tap in the sheet and
     * expects shareItem to be non-null.
     */
    private void sendGamificationBroadcast() {
        // App Gamification Broadcast to Update
        if ((getGamificationType(shareItem.getShareModule()).equals("1")) ||
                (getGamificationType(shareItem.getShareModule()).equals("102"))) {
            if (context != null) {
                Intent updateuserdata = new Intent();
                updateuserdata.setAction(context.getString(StringIds.action_close_gamification_pop_up));
                updateuserdata.putExtra("extraData", "allpopup");
                context.sendBroadcast(updateuserdata);
            }
        }
    }

    /**
     * Shares to a known package. It first checks that the package is installed, shows a toast and
     * stops if not, then builds the tagged long link. When that link is non-empty, it requests a
     * short link, and both callbacks hand off to shareToApp: with the short link on success, with
     * null on error. An empty or null link goes to shareToApp with null at once. saveShareData is
     * called once the request has been issued or skipped.
     */
    public static void performShare(Context context, ShareModel shareItem, String targetShareApp, String package_name) {

        if (!PackageUtils.isPackageInstalled(context, package_name)) {
            Toast.makeText(context, context.getString(StringIds.app_not_available), Toast.LENGTH_SHORT).show();
            return;
        }

        // The install check runs first, so a missing app shows the toast even when the model is
        // null.
        if (shareItem == null)
            return;
        String reFURL = appendUtmParams(targetShareApp, buildShareLink(shareItem), shareItem.getUtmContent());
        lastShareUrl = reFURL;
        if (fetchShareUrl) {

            if (reFURL != null && reFURL.length() > 0) {
                requestShareUrl(lastShareUrl, context, shareItem, targetShareApp, package_name, new AppFlyerOnelinkRequest.OnelinkCallback() {
                    @Override
                    public void onSuccess(String url) {
                        AppLogger.getInstance().logTrace("#########$$$$", " Data : " + url);
                        shareToApp(context, shareItem, targetShareApp, package_name, url);
                    }

                    @Override
                    public void onError(String errorMessage, int errorCode, String s) {
                        AppLogger.getInstance().logTrace("#########$$$$", " errorMessage : " + errorMessage);
                        shareToApp(context, shareItem, targetShareApp, package_name, null);
                    }
                });
            } else {
                shareToApp(context, shareItem, targetShareApp, package_name, null);
            }

            saveShareData(shareItem);
        } else {
            shareToApp(context, shareItem, targetShareApp, package_name, null);
        }
    }

    /**
     * Returns null when the package is not found. getShareApps then skips that package.
     */
    private Drawable getAppIcon(String packageName) {
        Drawable icon = null;
        try {
            icon = getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * Returns an empty label when the package is not found. getShareApps then skips that package.
     */
    private String getAppLabel(String packageName) {
        String appname = "";
        try {
            appname = getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).loadLabel(getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appname;
    }

    /**
     * Maps a share module to the server's share code. Unlisted modules give "", which
     * sendShareRequest treats as nothing to send. Several modules map to one code: 9, 32 and 35
     * all give "7", while 42 and 41 give the badge codes "1" and "102".
     */
    private static String getGamificationType(int shareModule) {

        String shareResource = "";

        if (shareModule == 7) {
            shareResource = "2";
        } else if (shareModule == 9 || shareModule == 32 || shareModule == 35) {
            shareResource = "7";
        } else if (shareModule == 8) {
            shareResource = "9";
        } else if (shareModule == 11) {
            shareResource = "11";
        } else if (shareModule == 18) {
            shareResource = "12";
        } else if (shareModule == 21) {
            shareResource = "23";
        } else if (shareModule == 20) {
            shareResource = "26";
        } else if (shareModule == 43) {
            shareResource = "17";
        } else if (shareModule == 15) {
            shareResource = "27";
        } else if (shareModule == 14) {
            shareResource = "14";
        } else if (shareModule == 23) {
            shareResource = "19";
        } else if (shareModule == 39) {
            shareResource = "39";
        } else if (shareModule == 42) {
            shareResource = "1";
        } else if (shareModule == 41) {
            shareResource = "102";
        }
        return shareResource;
    }

    /**
     * Returns the text after the last '/'. String.split drops trailing empty parts, so "a/b/"
     * gives "b", and a string without '/' is returned whole. A null argument or a string made only
     * of slashes throws.
     */
    public static String getLastPathSegment(String url) {
        String[] segments = url.split("/");
        String lastPath = segments[segments.length - 1];
        return lastPath;
    }

    /**
     * Collects each '#' followed by non-space characters and joins the tags with ", " by printing
     * the list and removing its brackets. Example: "fun #a day #b!" gives "#a, #b!". A '[' or ']'
     * inside a tag is removed as well, and no hashtags give an empty string.
     */
    private static String extractHashtags(String input) {
        String pattern = "#(\\S+)";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(input);
        List<String> hashtags = new ArrayList<>();

        while (matcher.find()) {
            String hashtag = "#" + matcher.group(1);
            hashtags.add(hashtag);
        }

        String result = hashtags.toString().replace("[", "").replace("]", "");

        return result;
    }


    /**
     * Builds a product link from ShoppingUrls: combo packs from the id alone, other products from
     * slugs of brand and name plus the id. It then appends "&c=" and the coupon when a coupon is
     * present and the base is non-null and not "0", "&ref3=" when ref3 is non-null, and
     * "&isrefferel=true" for referrals. Parameters always start with '&'. Example: coupon "SAVE"
     * and ref3 "x" add "&c=SAVE&ref3=x".
     */
    public static String buildProductShareUrl(boolean isCombo, String prodId, String brandName, String prodName, String couponCode, String ref3, boolean fromReferral) {
        String shareURL = "";
        if (isCombo) {
            shareURL = ShoppingUrls.getInstance().getComboPackShareUrl(prodId);
        } else {
            // Quotes and percent signs are removed from the name before it is encoded and slugged.
            // The brand keeps its own characters.
            String productName = prodName.replace("'", "").replace("%", "");
            brandName = AppUtils.urlEncode(brandName);
            productName = AppUtils.urlEncode(productName);
            shareURL = ShoppingUrls.getInstance().getProductShareUrl(toSlug(brandName), toSlug(productName), prodId);
        }
        if (couponCode != null && couponCode.length() > 0 && shareURL != null && !shareURL.equalsIgnoreCase("0")) {
            if (ref3 != null) {
                shareURL = shareURL + "&c=" + couponCode + "&ref3=" + ref3;
            } else {
                shareURL = shareURL + "&c=" + couponCode;
            }
        } else {
            // Without a coupon, or with a "0" base, ref3 is still appended when non-null.
            if (ref3 != null) {
                shareURL = shareURL + "&ref3=" + ref3;
            }
        }

        if (fromReferral) {
            shareURL = shareURL + "&isrefferel=" + fromReferral;
        }
        AppLogger.getInstance().logTrace(TAG, "share getProductShareURL shareURL: " + shareURL);
        return shareURL;
    }

    /**
     * Adds campaign tracking to a link. If the link lacks the fixed medium, campaign and content
     * sequence, the whole block is appended after '?' or '&'. Otherwise, the empty utm_source and
     * utm_content placeholders already in the link are filled in. Example: target "x", content "c"
     * and link "a/p" give
     * "a/p?ref=android_share&utm_source=x&utm_medium=social&utm_campaign=androidapp_share&utm_content=c_196".
     * An empty link comes back unchanged, and a null link throws inside the try and is returned as
     * null.
     */
    public static String appendUtmParams(String targetShareApp, String refURL, String utmContent) {
        if (utmContent == null)
            utmContent = "";
        try {
            if (refURL.length() > 0) {
                String utmParams = "ref=android_share&utm_source=" + targetShareApp + "&utm_medium=social&utm_campaign=androidapp_share&utm_content=" + utmContent + "_196";
                // Checked as plain text. A link carrying only part of the sequence gets the full
                // block appended.
                if (!refURL.contains("&utm_medium=social&utm_campaign=androidapp_share&utm_content=")) {
                    if (refURL.contains("?"))
                        refURL = refURL + "&";
                    else
                        refURL = refURL + "?";

                    refURL = refURL + utmParams;

                } else {
                    // Only exact empty placeholders are replaced. An already filled utm_source or
                    // utm_content stays as it is.
                    refURL = refURL.replace("&utm_source=&utm_medium", "&utm_source=" + targetShareApp + "&utm_medium");
                    refURL = refURL.replace("&utm_content=_", "&utm_content=" + utmContent + "_");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return refURL;
    }

    /**
     * Builds the shareable long link from the module number. Some modules join a CommunityUrls or
     * ShoppingUrls base with an encoded title and an id, some reuse a URL field of the model, and
     * module 3 calls buildProductShareUrl. The branches are tested in order, and the first match
     * wins. Unlisted modules use getShareLink.
     */
    private static String buildShareLink(ShareModel shareItem) {
        String shareLink = "";
        if (shareItem.getShareModule() == 13) {
            // Discussion links are the base, then the encoded topic, then '-', then the id. Topic
            // "T" with id 5 gives base + "T-5".
            shareLink = CommunityUrls.getInstance().getDiscussionShareUrl() + AppUtils.urlEncode(shareItem.getDiscussionTopic()) + "-" + shareItem.getDiscussionId();
        } else if (shareItem.getShareModule() == 26 || shareItem.getShareModule() == 27) {
            shareLink = CommunityUrls.getInstance().getQnaShareUrl() + AppUtils.urlEncode(shareItem.getDiscussionTopic()) + "-" + shareItem.getDiscussionId() + "?cid=" + shareItem.getCommentId();
        } else if (shareItem.getShareModule() == 31) {
            shareLink = shareItem.getExtraText() + shareItem.getArticleId() + "?cid=" + shareItem.getCommentId();
        } else if (shareItem.getShareModule() == 24 || shareItem.getShareModule() == 25 || shareItem.getShareModule() == 26) {
            if (shareItem.isDiscussionComment()) {
                shareLink = shareItem.getExtraText() + AppUtils.urlEncode(shareItem.getDiscussionTopic()) + "-" + shareItem.getDiscussionId() + "?cid=" + shareItem.getCommentId();
            } else {
                shareLink = shareItem.getExtraText() + AppUtils.urlEncode(shareItem.getDiscussionTopic()) + "-" + shareItem.getDiscussionId();
            }
        } else if (shareItem.getShareModule() == 28) {
            // The category and the combined "name-id" are encoded as two separate path parts.
            shareLink = CommunityUrls.getInstance().getGroupShareUrl() + AppUtils.urlEncode(shareItem.getGroupCatagoryName()) + "/" + AppUtils.urlEncode(shareItem.getGroupName() + "-" + shareItem.getGroupId());
        } else if (shareItem.getShareModule() == 29) {
            shareLink = CommunityUrls.getInstance().getGroupsBaseUrl() +
                    AppUtils.urlEncode(shareItem.getGroupCatagoryName()) + "/" +
                    AppUtils.urlEncode(shareItem.getGroupName()) + "-" + shareItem.getGroupId() +
                    "/" + AppUtils.urlEncode(shareItem.getDiscussionTopic()) + "-" + shareItem.getDiscussionId();
        } else if (shareItem.getShareModule() == 8) {
            shareLink = shareItem.getFeedUrl();
        } else if (shareItem.getShareModule() == 22) {
            shareLink = CommunityUrls.getInstance().getQuickReadShareUrl() + AppUtils.urlEncode(shareItem.getDiscussionTopic()) + "-" + shareItem.getDiscussionId();
        } else if (shareItem.getShareModule() == 30) {
            shareLink = shareItem.getExtraText() + AppUtils.urlEncode(shareItem.getDiscussionTopic()) + "-" + shareItem.getDiscussionId();
        } else if (shareItem.getShareModule() == 16) {
            String articleName = AppUtils.urlEncode(shareItem.getQusTitle()) + "-" + shareItem.getQsnId();
            shareLink = shareItem.getExtraText() + articleName;
        } else if (shareItem.getShareModule() == 40) {
            // Spaces in the title and id are turned into '-' without further encoding. Title "Is
            // it ok" with id 7 gives "Is-it-ok-7".
            String articleName = (shareItem.getQusTitle() + " " + shareItem.getQsnId()).replace(" ", "-");
            shareLink = shareItem.getExtraText() + articleName;
        } else if (shareItem.getShareModule() == 17) {
            shareLink = shareItem.getArticleUrl();
        } else if (shareItem.getShareModule() == 9) {
            String VideoUnqId = "";
            if (shareItem.getVideoUniqueId() != null && shareItem.getVideoUniqueId().length() > 0) {
                VideoUnqId = shareItem.getVideoUniqueId();
            }
            if (VideoUnqId != null && VideoUnqId.length() > 0) {
                // Video titles have spaces turned into "~", apostrophes removed and '&', '?' and
                // '#' percent-encoded. A null title throws.
                shareLink = CommunityUrls.getInstance().getVideoShareUrl() + "videoId=" + shareItem.getVedioId() + "&videoTitle=" + shareItem.getVedioTitle().replace(" ", "~").replace("'", "").replace("&", "%26").replace("?", "%3F").replace("#", "%23") + "&vui=" + VideoUnqId;
            } else {
                shareLink = CommunityUrls.getInstance().getVideoShareUrl() + "videoId=" + shareItem.getVedioId() + "&videoTitle=" + shareItem.getVedioTitle().replace(" ", "~").replace("'", "").replace("&", "%26").replace("?", "%3F").replace("#", "%23");
            }
        } else if (shareItem.getShareModule() == 37 || shareItem.getShareModule() == 51) {
            String week = "";
            // A null or empty week leaves "?week=" with no value.
            if (shareItem.getWeek() != null && shareItem.getWeek().length() > 0) {
                week = shareItem.getWeek();
            }
            shareLink = CommunityUrls.getInstance().getBabySizeComparisonShareUrl()+"?week="+week;
        } else if (shareItem.getShareModule() == 43) {
            shareLink = shareItem.getArticleUrl();
        } else if (shareItem.getShareModule() == 35) {
            shareLink = CommunityUrls.getInstance().getFetusVideoShareUrl();
        } else if (shareItem.getShareModule() == 7) {
            shareLink = CommunityUrls.getInstance().getMemoryShareUrlFor(shareItem.getMemoryPostId(), shareItem.getMemoryPostImageUrl());
        } else if (shareItem.getShareModule() == 21 || shareItem.getShareModule() == 15 || shareItem.getShareModule() == 23) {
            shareLink = shareItem.getArticleUrl();
        } else if (shareItem.getShareModule() == 36 || shareItem.getShareModule() == 39) {
            shareLink = shareItem.getShareLink();
        } else if (shareItem.getShareModule() == 18 || shareItem.getShareModule() == 20 || shareItem.getShareModule() == 14) {
            shareLink = shareItem.getArticleUrl();
        } else if (shareItem.getShareModule() == 3) {
            try {
                // Any exception while building the product link yields a null link. performShare
                // then skips the short-link request.
                shareLink = buildProductShareUrl(shareItem.isCombo(), shareItem.getProdId(), shareItem.getBrandName(), shareItem.getProdName(), shareItem.getCouponCode(), shareItem.getRef3(), shareItem.isActive());
            } catch (Exception e) {
                e.printStackTrace();
                shareLink = null;
            }
        } else if (shareItem.getShareModule() == 4 || shareItem.getShareModule() == 5 || shareItem.getShareModule() == 2) {
            shareLink = shareItem.getArticleUrl();
        } else if (shareItem.getShareModule() == 10 || shareItem.getShareModule() == 11) {
            shareLink = shareItem.getShareLink();
        } else if (shareItem.getShareModule() == 32) {
            if (shareItem.isCustomVideo()) {
                shareLink = CommunityUrls.getInstance().getVideoShareUrl() + "videoId=" + shareItem.getVedioId() + "&videoTitle=" + shareItem.getVedioTitle().replace(" ", "~").replace("'", "").replace("&", "%26").replace("?", "%3F").replace("#", "%23") + "&oth=1";
            } else {
                String VideoUnqId = "";
                if (shareItem.getVideoUniqueId() != null && shareItem.getVideoUniqueId().length() > 0) {
                    VideoUnqId = shareItem.getVideoUniqueId();
                }
                if (VideoUnqId != null && VideoUnqId.length() > 0) {
                    shareLink = CommunityUrls.getInstance().getVideoShareUrl() + "videoId=" + shareItem.getVedioId() + "&videoTitle=" + shareItem.getVedioTitle().replace(" ", "~").replace("'", "").replace("&", "%26").replace("?", "%3F").replace("#", "%23") + "&vui=" + VideoUnqId;
                } else {
                    shareLink = CommunityUrls.getInstance().getVideoShareUrl() + "videoId=" + shareItem.getVedioId() + "&videoTitle=" + shareItem.getVedioTitle().replace(" ", "~").replace("'", "").replace("&", "%26").replace("?", "%3F").replace("#", "%23");
                }
            }
        } else if (shareItem.getShareModule() == 47) {
            shareLink = ShoppingUrls.getInstance().getExplorerShareUrl()+AppUtils.urlEncode(shareItem.getExPostTitle())+"/"+shareItem.getExPostId();
        } else if (shareItem.getShareModule() == 34) {
            // The contest title is lowercased, with each space turned into '-', so "Baby Smile"
            // becomes "baby-smile".
            shareLink = CommunityUrls.getInstance().getParentingBaseUrl()+"/baby-photo-contest/contest/"+shareItem.getContestTitle().toLowerCase().replace(" ","-")+"/"+shareItem.getContestId();
        } else {
            shareLink = shareItem.getShareLink();
        }
        return shareLink;
    }

    /**
     * Composes the message text for each module. Most branches use the fetched short link when it
     * is non-null and otherwise rebuild the tagged long link through buildShareLink and
     * appendUtmParams. Some branches also change the model: module 28 stores the text as
     * extraText, and modules 2, 3, 4, 5 and 48 set fromShopping, which picks the default prefix
     * near the end. Module 34 also sends contest events from here.
     */
    private static String buildShareText(Context context, String shareingIntent, ShareModel shareItem, String link) {
        String finalShareText = "";

        if (shareItem.getShareModule() == 13) {
            if (link != null) {
                finalShareText = shareItem.getDiscussionTopic() + "\n\n" + shareItem.getResourceText() + "\n" + link;
            } else {
                finalShareText = shareItem.getDiscussionTopic() + "\n\n" + shareItem.getResourceText() + "\n" + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 50) {
            finalShareText = shareItem.getContestCertificateName() + "\n\n" + shareItem.getShareLink();
        } else if (shareItem.getShareModule() == 24 || shareItem.getShareModule() == 26 || shareItem.getShareModule() == 27
                || shareItem.getShareModule() == 31 || shareItem.getShareModule() == 25) {
            if (shareItem.isDiscussionComment()) {
                if (link != null) {
                    finalShareText = shareItem.getDiscussionTopic() + "\n\n" + link;
                } else {
                    finalShareText = shareItem.getDiscussionTopic() + "\n\n" + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
                }
            } else if (link != null) {
                finalShareText = shareItem.getDiscussionTopic() + shareItem.getResourceText() + "\n\n" + link;
            } else {
                finalShareText = shareItem.getDiscussionTopic() + shareItem.getResourceText() + "\n\n" + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 28) {
            if (link != null) {
                finalShareText = shareItem.getResourceText() + shareItem.getGroupCatagoryName() + "\n\n on EltaLia Groups.\n" + link;
            } else {
                finalShareText = shareItem.getResourceText() + shareItem.getGroupCatagoryName() + "\n\n on EltaLia Groups.\n" + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
            // The composed text is written back as extraText. A later share of the same model
            // therefore sees a non-empty extraText and gets no default prefix.
            shareItem.setExtraText(finalShareText);
        } else if (shareItem.getShareModule() == 29) {
            if (link != null) {
                finalShareText = shareItem.getDiscussionTopic() + shareItem.getResourceText() + "\n" + link;
            } else {
                finalShareText = shareItem.getDiscussionTopic() + shareItem.getResourceText() + "\n" + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 8) {
            if (link != null) {
                finalShareText = "" + link;
            } else {
                finalShareText = appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 22 || shareItem.getShareModule() == 30) {
            if (link != null) {
                finalShareText = shareItem.getDiscussionName() + "\n\n" + shareItem.getResourceText() + "\n" + link;
            } else {
                finalShareText = shareItem.getDiscussionName() + "\n\n" + shareItem.getResourceText() + "\n" + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 16) {
            String title = shareItem.getQusTitle();
            // Titles over 20 characters are cut to 20 and followed by "...". A 25-character title
            // becomes its first 20 characters plus the ellipsis.
            String shortTitle = title.length() > 20 ? title.substring(0, 20) + "..." : title;
            String heading = context.getString(StringIds.comm_qna_hey_checkout_this) + " " + shortTitle + " \u201d " + context.getString(StringIds.comm_qna_onfirstcry);
            String answerText;
            // With two or more answers, the text names one answerer and counts the rest: 5 answers
            // give "with 4 more". Exactly one answer names the answerer only, and zero or fewer
            // leave just the heading.
            if (shareItem.getAnswerCount() > 2) {
                answerText = heading + "\n" + context.getString(StringIds.comm_qna_ansby) + " " + shareItem.getAnsUserName() + " (" + shareItem.getExpertise() + ") "
                        + context.getString(StringIds.comm_qna_with) + " " + (shareItem.getAnswerCount() - 1) + " "
                        + context.getString(StringIds.comm_qna_more_ans);
            } else if (shareItem.getAnswerCount() == 2) {
                answerText = heading + "\n" + context.getString(StringIds.comm_qna_ansby) + " " + shareItem.getAnsUserName() + " (" + shareItem.getExpertise() + ") "
                        + context.getString(StringIds.comm_qna_with) + " " + (shareItem.getAnswerCount() - 1) + " "
                        + context.getString(StringIds.comm_qna_more_ans);
            } else if (shareItem.getAnswerCount() == 1) {
                answerText = heading + "\n" + context.getString(StringIds.comm_qna_ansby) + " " + shareItem.getAnsUserName() + " (" + shareItem.getExpertise() + ").";
            } else {
                answerText = heading;
            }
            if (link != null) {
                finalShareText = answerText + "\n" + link;
            } else {
                finalShareText = answerText + "\n" + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 40) {
            if (link != null) {
                finalShareText = context.getString(StringIds.sharequeswithyou) + shareItem.getQusTitle() + " " + link;
            } else {
                finalShareText = context.getString(StringIds.sharequeswithyou) + shareItem.getQusTitle() + " " + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 17 || shareItem.getShareModule() == 9) {
            if (link != null) {
                finalShareText = "" + link;
            } else {
                finalShareText = appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 37 || shareItem.getShareModule() == 51 || shareItem.getShareModule() == 43 || shareItem.getShareModule() == 35) {
            if (link != null) {
                // Without a short link, these modules send the long link alone, without extraText.
                finalShareText = shareItem.getExtraText() + "\n" + link;
            } else {
                finalShareText = appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 7) {
            if (link != null) {
                finalShareText = shareItem.getExtraText() + "\n" + link;
            } else {
                finalShareText = shareItem.getExtraText() + "\n" + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 21 || shareItem.getShareModule() == 15 || shareItem.getShareModule() == 18 || shareItem.getShareModule() == 23) {
            if (link != null) {
                finalShareText = "" + link;
            } else {
                finalShareText = appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 36 || shareItem.getShareModule() == 39) {
            if (link != null) {
                finalShareText = shareItem.getExtraText() + "\n" + link;
            } else {
                finalShareText = appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 20) {
            if (link != null) {
                finalShareText = "" + link;
            } else {
                finalShareText = appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 14) {
            if (link != null) {
                finalShareText = shareItem.getResourceText() + link;
            } else {
                finalShareText = shareItem.getResourceText() + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 4 || shareItem.getShareModule() == 5 || shareItem.getShareModule() == 2) {
            // Setting fromShopping here changes the default prefix chosen below, and trackShare's
            // module 9 branch also reads this flag.
            shareItem.setFromShopping(true);
            if (link != null) {
                finalShareText = "" + link;
            } else {
                finalShareText = appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 3) {
            shareItem.setFromShopping(true);
            if (link != null) {
                finalShareText = shareItem.getExtraText() + " " + link;
            } else {
                finalShareText = shareItem.getExtraText() + " " + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 48) {
            shareItem.setFromShopping(true);
            if (link != null) {
                // With a short link, the text uses an HTML "</br>" separator before "Click Here:".
                // The fallback joins with a single space.
                finalShareText = shareItem.getExtraText() + "</br>Click Here: " + link;
            } else {
                finalShareText = shareItem.getExtraText() + " " + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 10 || shareItem.getShareModule() == 11) {
            if (link != null) {
                finalShareText = shareItem.getExtraText() + " " + link;
            } else {
                finalShareText = shareItem.getExtraText() + " " + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 47) {
            if (link != null) {
                finalShareText = shareItem.getExtraText() + "\n" + link;
            } else {
                finalShareText = shareItem.getExtraText() + "\n" + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 32) {
            if (link != null) {
                finalShareText = "" + link;
            } else {
                finalShareText = appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 41 || shareItem.getShareModule() == 42) {
            // Badge modules send extraText alone, with no link.
            finalShareText = shareItem.getExtraText();
        } else if (shareItem.getShareModule() == 12 || shareItem.getShareModule() == 52) {
            String PreText = "";
            if (shareItem.getExtraText() != null && shareItem.getExtraText().length() > 0) {
                PreText = shareItem.getExtraText();
            } else {
                // An empty or null extraText falls back to the common share text resource.
                PreText = context.getResources().getString(StringIds.shartextcommon);
            }

            if (link != null) {
                finalShareText = PreText + " " + link;
            } else {
                finalShareText = PreText + " " + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 1) {
            if (link != null) {
                // Module 1 appends the tagged long link in both cases, so a fetched short link is
                // not used.
                finalShareText = shareItem.getExtraText() + " " + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            } else {
                finalShareText = shareItem.getExtraText() + " " + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 1) {
            if (link != null) {
                finalShareText = shareItem.getExtraText() + " " + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            } else {
                finalShareText = shareItem.getExtraText() + " " + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else if (shareItem.getShareModule() == 34) {
            if (link != null)
                finalShareText = shareItem.getExtraText() + " " + link;
            else
                finalShareText = shareItem.getExtraText() + " " + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            // Contest analytics are sent while the text is built, before trackShare runs in
            // shareToApp. The detail-page event is added only for pending contests.
            AnalyticsEvents2.sendContestsHomepageAction(context, "share", shareItem.getContestBannerId(), shareItem.getContestBannerName(), shareItem.getImageUrl(),
                    shareItem.getContestType(), shareItem.getContestStatus(), shareItem.getContestPeriod(), shareItem.getResultDate(), shareItem.getPageType(), "", shareItem.getBoutiqueName(),
                    shareItem.getPageType(), shareItem.getScreenName());
            if (shareItem.isPending()) {
                AnalyticsEvents2.sendContestDetailPageActionEvent(context, "share", shareItem.getContestBannerId(), shareItem.getContestBannerName(), shareItem.getImageUrl(),
                        shareItem.getContestType(), shareItem.getContestStatus(), shareItem.getContestPeriod(), shareItem.getResultDate());
            }
        } else if (shareItem.getShareModule() == 45 || shareItem.getShareModule() == 46) {
            if (link != null) {
                finalShareText = shareItem.getExtraText() + " " + link;
            } else {
                finalShareText = shareItem.getExtraText() + " " + appendUtmParams(shareingIntent, buildShareLink(shareItem), shareItem.getUtmContent());
            }
        } else {
            // Unlisted modules, including 33, 38 and 44, start from the tagged getShareLink. The
            // checks at the end may replace that text.
            finalShareText = appendUtmParams(shareingIntent, shareItem.getShareLink(), shareItem.getUtmContent());
        }
        // Only an empty extraText adds a default first line, chosen by fromShopping. A null
        // extraText adds nothing.
        if (shareItem.getExtraText() != null && shareItem.getExtraText().length() == 0) {
            if (shareItem.isFromShopping()) {
                finalShareText = context.getResources().getString(StringIds.defaultshoppingsharetxt) + "\n" + finalShareText;
            } else {
                finalShareText = context.getResources().getString(StringIds.defaultcommunitysharetxt) + "\n" + finalShareText;
            }
        }

        // Modules 33 and 38 replace everything built above, prefix included, and use link as
        // given without the UTM fallback. Module 44 does so only when a link was fetched.
        if (shareItem.getShareModule() == 33) {
            finalShareText = shareItem.getQuizTpoic() + "\n" + shareItem.getQuizResourceText() + "\n" + link;
        }

        if (shareItem.getShareModule() == 38) {
            finalShareText = shareItem.getPollsTopic() + "\n" + link;
        }

        if (shareItem.getShareModule() == 44 && link != null) {
            finalShareText = link;
        }
        return finalShareText;
    }

    /**
     * Builds the same tagged long link as performShare and requests a short link, leaving the
     * result to the caller's callback. It starts no send itself. An empty or null link calls
     * onError with code -1 at once, and a null model returns without any callback.
     */
    public static void shareWithLink(Context context, ShareModel shareItem, String target_share_app, String package_name, AppFlyerOnelinkRequest.OnelinkCallback callback) {
        if (shareItem == null)
            return;

        String refURL = appendUtmParams(target_share_app, buildShareLink(shareItem), shareItem.getUtmContent());
        lastShareUrl = refURL;

        if (refURL != null && refURL.length() > 0) {
            requestShareUrl(lastShareUrl, context, shareItem, target_share_app, package_name, callback);
        } else {
            if (callback != null)
                callback.onError("refUrl is empty", -1, "");
        }
    }

    /**
     * Swaps the progress bar for the app list, fills the list from getShareApps and expands the
     * sheet. With no apps the activity closes.
     */
    public void showShareSheet() {
        progressBar.setVisibility(View.GONE);
        shareAppsList.setVisibility(View.VISIBLE);
        ArrayList shareApps = getShareApps();
        if (shareApps != null && shareApps.size() > 0) {
            ShareTargetAdapter shareTargetAdapter = new ShareTargetAdapter(shareApps, new ShareTargetAdapter.ShareTargetListener() {
                @Override
                public void onTargetClick(ShareTarget target) {
                    // The label, lowercased with spaces removed, is the target name used in links
                    // and events, e.g. "My App" becomes "myapp".
                    String targetShareApp = target.getLabel().toLowerCase().replaceAll(" ", "");
                    String packageName = target.getPackageName();
                    // Runs on every tap, before the connection check and before the share.
                    sendGamificationBroadcast();

                    // When the caller supplied a page type model, each of its three event JSON
                    // strings that is set gets the chosen platform written into its eventdata
                    // object before tracking. Bad JSON or a missing eventdata object is rethrown
                    // unchecked.
                    if (pageTypeModel != null) {
                        if (pageTypeModel.getjObjWebEngageEventStr() != null) {
                            AppLogger.getInstance().logTrace(TAG, "mPageTypeModel.getjObjWebEngageEventStr()" + pageTypeModel.getjObjWebEngageEventStr());
                            try {
                                JSONObject jsonObject = new JSONObject(pageTypeModel.getjObjWebEngageEventStr());
                                try {
                                    jsonObject.getJSONObject("eventdata").put("action_type", "shared-" + targetShareApp);
                                    jsonObject.getJSONObject("eventdata").put("shared_platform", "shared-" + targetShareApp);
                                    AnalyticsEvents2.trackEvent(context, jsonObject, pageTypeModel.getjObjJarvisEvent());
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        if (pageTypeModel.getjObjJarvisEventStr() != null) {
                            try {
                                AppLogger.getInstance().logTrace(TAG, "mPageTypeModel.getjObjJarvisEventStr()" + pageTypeModel.getjObjJarvisEventStr());
                                JSONObject jsonObjectJarvis = new JSONObject(pageTypeModel.getjObjJarvisEventStr());
                                try {
                                    jsonObjectJarvis.getJSONObject("eventdata").put("shared_platform", "shared-" + targetShareApp);
                                    jsonObjectJarvis.getJSONObject("eventdata").put("action_type", "shared-" + targetShareApp);
                                    AnalyticsEvents2.trackWebViewEvent(context, pageTypeModel.getjObjJarvisEvent(), jsonObjectJarvis);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        if (pageTypeModel.getjObjMoEngageEventStr() != null) {
                            try {
                                JSONObject jsonObject_moEngage = new JSONObject(pageTypeModel.getjObjMoEngageEventStr());
                                try {
                                    jsonObject_moEngage.getJSONObject("eventdata").put("shared_platform", "shared-" + targetShareApp);
                                    MoengageTracker.trackEventFromJson(context, jsonObject_moEngage, TAG);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }

                    // This package name goes through the SDK ShareDialog, with the tagged long
                    // link as content and extraText as quote. It skips the short-link request and
                    // shareToApp, so trackShare is called directly here and no server request is
                    // saved.
                    if (packageName.equalsIgnoreCase("com.facebook.katana")) {

                        lastShareUrl = appendUtmParams(targetShareApp, buildShareLink(shareItem), shareItem.getUtmContent());

                        ShareDialog shareDialog = new ShareDialog(activity);
                        ShareLinkContent quoteContent = null;
                        ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder()
                                .setQuote(shareItem.getExtraText());

                        contentBuilder.setContentUrl(Uri.parse(lastShareUrl));

                        quoteContent = contentBuilder.build();

                        shareDialog.show(quoteContent);

                        trackShare(context, shareItem, targetShareApp);
                    } else {
                        // Other apps need a connection for the short-link request. When offline, a
                        // dialog is shown and nothing is sent.
                        if (AppUtils.isNetworkConnected(Share.this)) {
                            performShare(context, shareItem, targetShareApp, packageName);
                        } else {
                            DialogUtils.showNoConnectionDialog(Share.this);
                        }
                    }
                }
            });
            shareAppsList.setAdapter(shareTargetAdapter);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            finish();
        }
    }

    /**
     * Any result closes the activity. The share request code first replays the saved server
     * request.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 78695) {
            restoreShareData();
        }
        // check the request code is ours
        if (data != null && requestCode == 9999) {
            data.getComponent().flattenToShortString();
        }
        finish();
    }

    /**
     * Back collapses the sheet instead of finishing directly; the sheet callback then finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Sets up a title-less, transparent window pinned to the bottom at full width and content
     * height. It runs initViews only when online; offline, it shows a toast and finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            // Installing a VmPolicy from a fresh builder replaces the one in force. This removes
            // the file URI exposure check, so a file path in EXTRA_STREAM can be sent.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setBackgroundDrawableResource(ColorRes.transparent);


        getWindow().getAttributes().gravity = Gravity.BOTTOM;

        getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The layout must contain the views with ids rvShareApps and pb, which initViews looks up.
        setContentView(LayoutIds.share_test);

        if (AppUtils.isNetworkConnected(Share.this)) {
            initViews();
        } else {
            Toast.makeText(Share.this, getResources().getString(StringIds.please_check_internet_connection), Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * Cleanup runs only when a thumbnail bitmap was loaded. The bitmap is recycled and the model
     * and adapter are cleared, which stops a late save callback from sharing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (bitmap != null) {
                if (bitmap.isRecycled() == false)
                    bitmap.recycle();
                bitmap = null;

                shareItem = null;
                shareAppsList.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList getShareApps() {
        ArrayList shareTargets = new ArrayList<>();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/*");

        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        ResolveInfo ri;

        for (ResolveInfo resolveInfo : resInfo) {
            ri = resolveInfo;
            String packageName = ri.activityInfo.packageName;
            String name = getAppLabel(packageName);
            Drawable icon = getAppIcon(packageName);
            if (icon != null && name != null && name.trim().length() > 0) {
                ShareTarget shareTarget = new ShareTarget();
                shareTarget.setIcon(icon);
                shareTarget.setLabel(name);
                shareTarget.setPackageName(packageName);
                shareTargets.add(shareTarget);
            }
        }
        return shareTargets;
    }
}
