/*
 * Lets React Native code pick an image through a promise that resolves with the chosen image's
 * URL. get_ImageURL resets TempActivity's gallery flags and builds an ImagePicker whose listener
 * settles the promise. It then checks the network and every required permission before opening the
 * picker dialog under a name built from the user name. A selected image resolves the promise;
 * errors, failure and cancel reject it. A missing permission or no network rejects it straight
 * away after launching AskPermissionActivity or showing a dialog, and toasts report success,
 * upload progress and failure on the current activity.
 */
package eltalia.commonlibrary.app.react.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.Style;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import eltalia.commonlibrary.app.camerautils.TempActivity;
import eltalia.commonlibrary.app.permissionutils.AskPermissionActivity;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.ImagePicker;
import eltalia.commonlibrary.app.utils.PermissionsUtils;

import app.resources.ColorRes;
import app.resources.StringIds;

import app.config4.AppConfig;
import app.config4.UserProfileManager;

public class ImageURLReactModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {

    private Context reactContext;
    /**
     * Also returned by getName, so JavaScript reaches this module under this string.
     */
    public static String TAG = "ImageURLReactModule";
    private ReactContext mReactContext;

    public ImageURLReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        mReactContext = getReactApplicationContext();
    }
    @Override
    public String getName(){
        return TAG;
    }
    private ImagePicker selectImageUtilsWithCrop;
    private UserProfileManager userProfileData;
    /**
     * Rebuilt on every call as the prefix plus the user name: user "ana" gives
     * "community_user_profile_ana", which is handed to showImageDialog.
     */
    private String tempImagepath = "";
    private  PermissionsUtils permissionsUtils = new PermissionsUtils();
    boolean showSettingsDialog = false;
    private int PERMISSION_REQUEST_CODE = 10001;
    /**
     * Holds the last URL from onImageSelected, or the string form of the URI from onUriReceived;
     * only the onImageSelected value is sent back to JavaScript.
     */
    private  String  imageName = "";
    @ReactMethod
    public void get_ImageURL(String imageKey, String userName, Promise promise){
        // The static gallery state on TempActivity is shared, so it is reset before each pick.
        TempActivity.isFromCustomGallery = false;
        TempActivity.customGalleryValue = "";
        // A fresh instance per call; onRequestPermissionsResult forwards to whichever instance was
        // set last.
        permissionsUtils = new PermissionsUtils();

        userProfileData=UserProfileManager.getInstance(reactContext);

        // A new picker is built per call so its listener captures this call's promise. The promise
        // is resolved only in onImageSelected; failure, cancel and error paths reject it.
        selectImageUtilsWithCrop = new ImagePicker(getCurrentActivity(), new ImagePicker.ImagePickerListener(){
            @Override
            public void onImageSelected(String imageUrl, String imageName, String imageFileSize, Bitmap imageBitmap) {
                try{
                    // The promise is resolved before the toast is built, so an exception from the
                    // toast (for example no current activity) is swallowed without affecting the
                    // result.
                    ImageURLReactModule.this.imageName=imageUrl;
                    promise.resolve(ImageURLReactModule.this.imageName);
                    SuperActivityToast.create(getCurrentActivity(), new Style(), 1)
                            .setText(getCurrentActivity().getString(StringIds.success))
                            .setDuration(1500)
                            .setFrame(2)
                            .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                            .setColor(ContextCompat.getColor(reactContext,ColorRes.green600))
                            .setAnimations(4)
                            .show();
                }catch(Exception e){}
            }
            @Override
            public void onImageUploaded(String approvedImageUrl, String imagePath, String s, Bitmap imageBitmap) {}

            @Override
            public void onImageReady(String i, String s, String s1, String imageName, Bitmap bitmap) {}
            @Override
            public void onImageSavedWithThumb(String s, String s1, String s2, String s3, String s4, Bitmap bitmap) {}
            @Override
            public void onImageError(String msg) {
                promise.reject(msg);
            }
            @Override
            public void onPickFailed() {
                // Rejecting first settles the JavaScript side even if building the message or the
                // toast throws. The message is the error string followed by the customer care
                // numbers joined by AppUtils.formatOrList.
                promise.reject("Image pick or upload failed");
                AppConfig appConfig = AppConfig.getInstance();
                try {
                    String errorMsg = reactContext.getResources().getString(StringIds.error_uploading_img)
                            + " " + AppUtils.formatOrList(appConfig.getCustomerCareNos());

                    SuperActivityToast.create(getCurrentActivity(), new Style(), 1)
                            .setText(errorMsg)
                            .setDuration(3500)
                            .setFrame(2)
                            .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                            .setColor(ContextCompat.getColor(reactContext, ColorRes.red600))
                            .setAnimations(4)
                            .show();
                } catch (Exception e) {}
            }
            @Override
            public void onImageUriSet(Uri uri) {}
            @Override
            public void onPermissionDenied2() {}
            @Override
            public void onPickCancelled() {
                promise.reject("Image pick cancelled");
            }
            @Override
            public void onUriReceived(Uri photoUri) {
                try{
                    // Only records the URI and shows an uploading toast with a progress bar
                    // colour; the promise stays pending until onImageSelected or a failure
                    // callback.
                    imageName=String.valueOf(photoUri);
                    SuperActivityToast.create(getCurrentActivity(), new Style(), 3)
                            .setProgressBarColor(-1)
                            .setText(getCurrentActivity().getString(StringIds.uploading_image))
                            .setDuration(3500)
                            .setFrame(2)
                            .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                            .setColor(ContextCompat.getColor(reactContext,ColorRes.green600))
                            .setAnimations(4)
                            .show();
                }catch(Exception e){}

            }

        });
        try {
            if (AppUtils.isNetworkConnected(reactContext)) {

                tempImagepath = "community_user_profile_";
                tempImagepath = tempImagepath+ userName;
                String[] permissions = PermissionsUtils.getRequiredPermissions();
                boolean allPermissionsGranted = true;
                // A single missing permission clears the flag, so the dialog opens only when every
                // permission is granted; the loop still checks the rest.
                for (int i = 0; i < permissions.length; i++) {
                    if (!permissionsUtils.isPermissionGranted(getCurrentActivity(), permissions[i])) {
                        allPermissionsGranted = false;
                    }
                }
                // With no current activity neither branch runs, and nothing is shown or settled
                // here.
                if (getCurrentActivity() != null) {
                    if (allPermissionsGranted) {
                        selectImageUtilsWithCrop.showImageDialog(tempImagepath, 0);
                    } else {
                        // Missing permissions are requested first, without a transition animation
                        Intent myIntent = new Intent(getCurrentActivity(), AskPermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getCurrentActivity().startActivity(myIntent);
                        getCurrentActivity().overridePendingTransition(0, 0);
                        // The call is rejected at once rather than waiting for the permission
                        // screen, so JavaScript must call again after permissions are granted.
                        promise.reject("Permissions are required");
                    }
                }
            } else {
                // Without a connection the dialog is shown and the promise is rejected.
                DialogUtils.showNoConnectionDialog(reactContext);
                promise.reject("No network connection");
            }
        } catch (Exception e) {
            // Any exception in the checks or in starting the activity rejects the promise with its
            // message.
            e.printStackTrace();
            promise.reject(e.getMessage());
        }
    }

    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets this module replace another one registered under the same name.
        return true;
    }

    /**
     * The listener callbacks are empty, so activity results and lifecycle events cause no work
     * here.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
    }


    /**
     * Not an override; whatever receives permission results must route them here, and they go to
     * the current permissionsUtils.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionsUtils.handlePermissionResult(requestCode, permissions, grantResults);
    }
}
