/*
 * Drives one runtime-permission request at a time and turns the platform result into callback
 * calls, analytics events and stored notification flags. requestPermissions records the activity,
 * callback, request code and dialog texts, sorts the input into already granted and pending, and
 * hands the pending ones to requestSystemPermissions. The host must forward its permission result
 * to handlePermissionResult, which splits denials into ones the system will still prompt for and
 * ones it won't, and may show an inline rationale dialog whose ask-again choice loops back into
 * requestSystemPermissions. The settings dialogs reuse PermissionsDialogFragment to send the user
 * to the app's system settings page.
 */
package eltalia.commonlibrary.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.AppManager;
import app.analytics2.AnalyticsEvents2;
import app.callback.LoadListener;
import app.config4.AppConfig;
import app.config4.ServiceFactory;
import model.PermissionsDialogModel2;
import notification.NotificationSettings;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;

public class PermissionsUtils {
    /**
     * Set by requestNotificationPermission and never cleared in this class; being static, it is
     * shared by every instance.
     */
    public static boolean notificationRequested = false;
    /**
     * Request code used for the notification request; handlePermissionResult ignores results whose
     * code differs from the one stored for the current request.
     */
    public static int permissionRequestCode = 10009;

    /**
     * The part of the last requested permissions that was not yet granted when requestPermissions
     * ran.
     */
    private String[] pendingPermissions;
    private Activity activity;
    private LoadListener utilsListener;
    private PermissionResultCallback callback;
    /**
     * Only results with this code are handled; ask-again requests reuse it so their results come
     * back through the same path.
     */
    private int requestCode = 0;
    private String dialogDescription = "";
    private String dialogTitle = "";
    private Drawable icon;
    /**
     * Whether an askable denial may show the inline rationale dialog; notification requests never
     * get it, whatever this holds.
     */
    private boolean showRationale;
    /**
     * Length of the original request, compared with the accumulated granted list to detect that
     * everything is now granted.
     */
    private int totalPermissionCount = 0;
    /**
     * Accumulates across the initial check and every later result for the same request, so
     * re-asking for one permission can still complete the full count.
     */
    private ArrayList grantedPermissions;
    /**
     * Permissions the system will no longer prompt for; also accumulates across results of the
     * same request.
     */
    private ArrayList deniedPermissions;
    private String dialogSource = "";
    /**
     * Lets requestNotificationPermission retry once per instance before falling back to a
     * next-session popup.
     */
    private boolean askedOnce = false;

    /**
     * Picks the media and camera permissions for the running API level. The branches are tested in
     * order, so API 34 and up takes the first one even though it also passes the 33 test. Example:
     * API 30 is not 34+, not below 29 and not 33+, so it gets READ_EXTERNAL_STORAGE and CAMERA;
     * API 33 gets READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and CAMERA.
     */
    public static String[] getRequiredPermissions() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 34) {
            permissions = new String[]{
                    Manifest.permission.CAMERA
            };
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        } else if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.CAMERA
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        }
        return permissions;
    }

    private void logPermissionEvent(String category, String action, String type) {
        AnalyticsUtils.sendEvent(category, action, type, null, "");
    }

    /**
     * Returns true only when at least one permission was not yet granted and a system request was
     * started; for null, empty or fully granted input it returns false and no callback method is
     * called here. Example: with CAMERA granted and READ_MEDIA_IMAGES not, the granted list is
     * [CAMERA], pending is [READ_MEDIA_IMAGES] and totalPermissionCount is 2, so only the image
     * permission is asked for.
     */
    public boolean requestPermissions(Activity activity, PermissionResultCallback callback, String[] permission, final int reqCode, boolean showRationale, String description, String dialogTitle, Drawable icon, String from) {
        // Written on every call, before the input check, so even an empty request sets the
        // first-time flag.
        ServiceFactory.getLocalPreferences().putBoolean("askForSystemPermission", "call_permission_firsttime", true);

        if (permission == null || permission.length == 0) {
            return false;
        }

        this.activity = activity;
        this.callback = callback;
        this.requestCode = reqCode;
        this.dialogDescription = description;
        this.dialogTitle = dialogTitle;
        this.icon = icon;
        this.showRationale = showRationale;

        // Fresh lists for each request; anything left from an earlier request on this instance is
        // discarded.
        grantedPermissions = new ArrayList<>();
        deniedPermissions = new ArrayList<>();
        totalPermissionCount = permission.length;
        this.dialogSource = from;
        boolean somethingIsMissing = false;
        ArrayList pendingPermissionsList = new ArrayList();
        for (int i = 0; i < permission.length; i++) {
            boolean isPermissionGranted = isPermissionGranted(activity, permission[i]);
            if (!isPermissionGranted) {
                pendingPermissionsList.add(permission[i]);
            } else {
                grantedPermissions.add(permission[i]);
            }
        }

        if (pendingPermissionsList.size() > 0) {

            pendingPermissions = (String[]) pendingPermissionsList.toArray(new String[pendingPermissionsList.size()]);
            somethingIsMissing = true;
            // Nulls become empty strings so the rationale dialog can trim them later without
            // failing.
            if (this.dialogTitle == null) {
                this.dialogTitle = "";
            }
            if (this.dialogDescription == null) {
                this.dialogDescription = "";
            }

            requestSystemPermissions(activity, pendingPermissions, reqCode);
        }

        return somethingIsMissing;
    }


    public interface PermissionResultCallback {
        void onPermissionDenied(String[] deniedPermission, String[] neverAskPermission);

        void onPermissionGranted(boolean isRationaleVisible, String[] grantedPermission);
    }

    public interface PermissionsUtilsAware {
        void setPermissionsUtils(PermissionsUtils utils);
    }

    /**
     * Asks for POST_NOTIFICATIONS with the shared request code. On the first permanent denial it
     * asks once more; on the next one it marks the notification popup for the next session. Grants
     * need nothing here because handlePermissionResult already records them.
     */
    public void requestNotificationPermission(Activity activity) {

        notificationRequested = true;
        requestPermissions(activity, new PermissionResultCallback() {
                    @Override
                    public void onPermissionDenied(String[] deniedPermission, String[] neverAskPermission) {
                        // Only the never-ask list matters; a denial the system can still prompt
                        // for is left alone.
                        if (neverAskPermission != null && neverAskPermission.length > 0) {
                            if (askedOnce) {
                                AppConfig.getInstance().setShowNotificationPopupNextSession(true);
                                AppConfig.getInstance().setNotificationPopupPending(true);
                            } else {
                                askedOnce = true;
                                requestNotificationPermission(activity);
                            }
                        }
                    }

                    @Override
                    public void onPermissionGranted(boolean isRationaleVisible, String[] grantedPermission) {
                    }
                }, new String[]{Manifest.permission.POST_NOTIFICATIONS}, permissionRequestCode, true, activity.getResources().getString(StringIds.enable_notification),
                activity.getResources().getString(StringIds.app_notification), null, "");
    }

    /**
     * The result comes straight from ContextCompat, compared with PERMISSION_GRANTED.
     */
    public boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Must receive the arguments of the activity's permission result. Results for other request
     * codes are ignored, so several users of the same activity don't mix. Each entry goes to the
     * granted list, to the local denied list when the system would still show a rationale, or to
     * deniedPermissions when it would not.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {

        }

        if (requestCode == this.requestCode) {
            ArrayList denied = new ArrayList();
            String lastPermissionGranted = "";
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];

                // grantResults is read at the same index as permissions.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                    grantedPermissions.add(permission);
                    lastPermissionGranted = permission;

                } else {
                    boolean showRationale = shouldShowRationale(activity, permission);
                    if (showRationale) {
                        denied.add(permission);
                    } else {
                        deniedPermissions.add(permission);
                    }
                }
            }

            // Arrays are snapshotted here; the dialog click handlers below capture them, so later
            // changes to the lists do not reach those callbacks.
            final String[] grantedArray = (String[]) grantedPermissions.toArray(new String[grantedPermissions.size()]);
            final String[] permissionToGiveRationale = (String[]) denied.toArray(new String[denied.size()]);
            final String[] deniedPermArray = (String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]);

            // All granted, counting ones granted before the request. Example: two permissions
            // asked, one already granted and one granted now, gives 2 == totalPermissionCount and
            // ends here with a single onPermissionGranted(true, ...).
            if (grantedArray.length == totalPermissionCount) {
                logPermissionEvent(dialogSource, "allow", "");
                callback.onPermissionGranted(true, grantedArray);
                // Notification bookkeeping looks at the first permission only; any failure in it
                // is swallowed after the grant callback has already run.
                if (permissions[0].equalsIgnoreCase(Manifest.permission.POST_NOTIFICATIONS)) {
                    try {
                        AnalyticsEvents2.logNotifPermissionAction(activity.getApplicationContext(), "allow click", "system popup", "Allow EltaLia to send you notifications?", "", AppManager.getInstance().getCategory());
                        AppConfig.getInstance().setNotificationLastEnabledStatus(true);
                        AppConfig.getInstance().setNotificationPermissionAsked(true);
                        ServiceFactory.getLocalPreferences().getBoolean("askForSystemPermission", "key_system_notification_open", true);
                        saveNotificationState(activity.getApplicationContext(), true);
                    } catch (Exception e) {
                    }
                }
                return;
            } else {
                // Partial grant: when the last granted entry is CAMERA or the partial media
                // selection permission, the callback hears about it now, and can hear
                // onPermissionGranted again, with false, from the branches below.
                if (lastPermissionGranted.equalsIgnoreCase(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ||
                        lastPermissionGranted.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                    callback.onPermissionGranted(true, grantedArray);
                }
            }

            // Some permissions can no longer be prompted for.
            if (deniedPermArray.length > 0) {
                logPermissionEvent(dialogSource, "deny", "never ask me again");

                if (permissions[0].equalsIgnoreCase(Manifest.permission.POST_NOTIFICATIONS)) {
                    try {
                        // The deny flag is set by an earlier askable denial in the branch below;
                        // only then is this permanent denial logged and recorded, and the flag is
                        // cleared so it counts once.
                        if (ServiceFactory.getLocalPreferences().getBoolean("askForSystemPermission", "key_post_notification_deny", false)) {
                            ServiceFactory.getLocalPreferences().putBoolean("askForSystemPermission", "key_system_notification_open", true);
                            ServiceFactory.getLocalPreferences().putBoolean("askForSystemPermission", "key_post_notification_deny", false);
                            AnalyticsEvents2.logNotifPermissionAction(activity.getApplicationContext(), "don't allow click", "system popup", "Allow EltaLia to send you notifications?", "", AppManager.getInstance().getCategory());
                            AppConfig.getInstance().setNotificationLastEnabledStatus(false);
                            AppConfig.getInstance().setNotificationPermissionAsked(true);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Some permissions can still be prompted for; for notifications the deny flag stored
            // here is what the permanent-denial branch checks on a later result.
            if (permissionToGiveRationale.length > 0) {
                logPermissionEvent(dialogSource, "deny", "");

                if (permissions[0].equalsIgnoreCase(Manifest.permission.POST_NOTIFICATIONS)) {
                    try {
                        ServiceFactory.getLocalPreferences().putBoolean("askForSystemPermission", "key_post_notification_deny", true);
                        AnalyticsEvents2.logNotifPermissionAction(activity.getApplicationContext(), "don't allow click", "system popup", "Allow EltaLia to send you notifications?", "", AppManager.getInstance().getCategory());
                        AppConfig.getInstance().setNotificationLastEnabledStatus(false);
                    } catch (Exception e) {

                    }
                }

                // The inline rationale dialog is offered only when the request asked for it and
                // the first permission is not POST_NOTIFICATIONS; otherwise the result goes
                // straight to the callback.
                if (showRationale && permissions.length > 0 && !permissions[0].equalsIgnoreCase(Manifest.permission.POST_NOTIFICATIONS)) {
                    PermissionsDialogFragment permissionsDialog = PermissionsDialogFragment.newInstance(new PermissionsDialogModel2(dialogDescription, dialogTitle, "", icon));
                    permissionsDialog.setCancelable(false);

                    permissionsDialog.setListener(new PermissionsDialogFragment.PermissionsDialogListener() {
                        @Override
                        public void onPermissionsAskAgainClick() {
                            logPermissionEvent(dialogSource, "ask me again", "");
                            requestSystemPermissions(activity, permissionToGiveRationale, requestCode);
                        }

                        @Override
                        public void onPermissionsCloseIconClick() {
                            logPermissionEvent(dialogSource, "close_info_popup", "");
                            callback.onPermissionDenied(permissionToGiveRationale, deniedPermArray);
                            callback.onPermissionGranted(false, grantedArray);
                        }
                    });

                    // The inline dialog below repeats PermissionsDialogFragment.initializeDialog
                    // on an inflated copy of the same layout.
                    PermissionsDialogModel2 model = new PermissionsDialogModel2(dialogDescription, dialogTitle, "", icon);

                    View dialogView = View.inflate(activity, LayoutIds.permissions_custom_dialog, null);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(dialogView);
                    builder.create();


                    RobotoTextView askAgainView = dialogView.findViewById(IdRes.tvAskMeAgain);
                    TextView closeIcon = dialogView.findViewById(IdRes.ivCloseDialog);
                    TextView fallbackImageView = dialogView.findViewById(IdRes.img);
                    ImageView iconView = dialogView.findViewById(IdRes.ivIcon);
                    RobotoTextView titleView = dialogView.findViewById(IdRes.tvDialogTitle);
                    RobotoTextView descriptionView = dialogView.findViewById(IdRes.tvDialogDescription);


                    String title = model.getTitle();
                    String description = model.getDescription();
                    String action = model.getAction();
                    Drawable image = model.getImageDrawable();

                    // A blank title or description keeps the layout text.
                    if (title.trim().length() > 0) {
                        titleView.setText(title);
                    }
                    if (description.trim().length() > 0) {
                        descriptionView.setText(description);
                    }
                    if (action != null && action.trim().length() > 0) {
                        askAgainView.setText(action);
                    }

                    // One of the two image views stays visible; a failure setting the drawable
                    // falls back to the placeholder view.
                    if (image != null) {
                        iconView.setVisibility(View.VISIBLE);
                        fallbackImageView.setVisibility(View.GONE);
                        try {
                            iconView.setImageDrawable(image);
                        } catch (Exception e) {
                            e.printStackTrace();
                            iconView.setVisibility(View.GONE);
                            fallbackImageView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        iconView.setVisibility(View.GONE);
                        fallbackImageView.setVisibility(View.VISIBLE);
                    }

                    String text = askAgainView.getText().toString();
                    SpannableString spanString = new SpannableString(text);
                    UnderlineSpan span = new UnderlineSpan();
                    spanString.setSpan(span, 0, text.length(), 0);
                    askAgainView.setText(spanString);

                    // show() creates and displays the dialog; being non-cancelable, it is left
                    // only through the two views wired below, so leaving it either re-requests or
                    // reports to the callback.
                    final AlertDialog dialog = builder.show();
                    dialog.setCancelable(false);
                    askAgainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Popup analytics are sent only when the notification permission is
                            // among the askable denials.
                            if (denied.contains(Manifest.permission.POST_NOTIFICATIONS)) {
                                AnalyticsEvents2.logNotifPopupAction(activity.getApplicationContext(), "eltalia popup - ask me again button click", "eltalia popup", "Allow Notifications", "onRequestPermissionsResult");
                            }


                            // Dismiss first, then ask again for just the askable denials with the
                            // stored code, so the answer returns to handlePermissionResult.
                            dialog.dismiss();
                            requestSystemPermissions(activity, permissionToGiveRationale, requestCode);
                        }
                    });

                    closeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (denied.contains(Manifest.permission.POST_NOTIFICATIONS)) {
                                AnalyticsEvents2.logNotifPopupAction(activity.getApplicationContext(), "eltalia popup- close popup", "eltalia popup", "Allow Notifications", "onRequestPermissionsResult");
                            }

                            // Closing reports the denial first and the grants second, the same
                            // order as the branches without a dialog.
                            dialog.dismiss();
                            callback.onPermissionDenied(permissionToGiveRationale, deniedPermArray);
                            callback.onPermissionGranted(false, grantedArray);
                        }
                    });
                } else {
                    // No dialog allowed: report both denial lists, then whatever was granted.
                    callback.onPermissionDenied(permissionToGiveRationale, deniedPermArray);
                    callback.onPermissionGranted(false, grantedArray);
                }
            } else {
                // No askable denials: report the permanent ones, possibly none, with an empty
                // askable list, then the grants.
                callback.onPermissionDenied(permissionToGiveRationale, deniedPermArray);
                callback.onPermissionGranted(false, grantedArray);
            }
        }
    }

    /**
     * Passes the enabled state on to the notification settings singleton.
     */
    public void saveNotificationState(Context ctx, boolean open) {
        NotificationSettings.getInstance().updateNotificationStatus(ctx, open);
    }


    /**
     * Starts the system prompt for the given permissions, logging a notification popup event first
     * when the first entry is POST_NOTIFICATIONS. Analytics use the activity stored by
     * requestPermissions while the request itself uses the parameter. An empty array or any other
     * failure is caught and printed, and then no system prompt is shown.
     */
    public void requestSystemPermissions(Activity activity, String[] permission, final int reqCode) {
        for (int i = 0; i < permission.length; i++) {
        }
        try {
            if (permission[0].equalsIgnoreCase(Manifest.permission.POST_NOTIFICATIONS)) {
                // Before the open flag is set every notification prompt is logged; after it, only
                // when API 33+ reports that the system would show a rationale.
                if (!ServiceFactory.getLocalPreferences().getBoolean("askForSystemPermission", "key_system_notification_open", false)) {
                    AnalyticsEvents2.logNotifPermissionAction(this.activity.getApplicationContext(), "system popup open", "system popup", "Allow EltaLia to send you notifications?", "", AppManager.getInstance().getCategory());

                } else {
                    boolean result = false;
                    if (Build.VERSION.SDK_INT >= 33) {
                        result = ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.POST_NOTIFICATIONS);
                    }

                    if (result) {
                        AnalyticsEvents2.logNotifPermissionAction(this.activity.getApplicationContext(), "system popup open", "system popup", "Allow EltaLia to send you notifications?", "", AppManager.getInstance().getCategory());
                    }
                }
            }

            ActivityCompat.requestPermissions(activity, permission, reqCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Notified only when the location settings dialog is closed.
     */
    public void setUtilsListener(LoadListener utilsListener) {
        this.utilsListener = utilsListener;
    }

    /**
     * True when ActivityCompat reports that the system would still show a rationale for this
     * permission; handlePermissionResult takes false after a denial to mean the user can no longer
     * be prompted.
     */
    public boolean shouldShowRationale(Activity activity, String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return true;
        }
        return false;
    }

    /**
     * Relies on the activity stored by an earlier requestPermissions call, and that activity must
     * be an AppCompatActivity for the fragment manager cast. The dialog's action view opens this
     * app's details page in system settings with request code 101.
     */
    public void showCameraSettingsDialog() {
        PermissionsDialogFragment permissionsDialog = PermissionsDialogFragment.newInstance(new PermissionsDialogModel2(activity.getString(StringIds.oh_wait), activity.getString(StringIds.permission_description_camera), "Go to App settings", null));
        permissionsDialog.setCancelable(false);
        permissionsDialog.setListener(new PermissionsDialogFragment.PermissionsDialogListener() {
            @Override
            public void onPermissionsAskAgainClick() {
                logPermissionEvent("permission_settings_dialogue", "go_to_app_settings", "");
                // The package: URI makes the settings screen open on this app's page.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                activity.startActivityForResult(intent, 101);
            }

            @Override
            public void onPermissionsCloseIconClick() {
                logPermissionEvent("permission_settings_dialogue", "close", "");
            }
        });
        // Both settings dialogs use this same tag.
        permissionsDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "TAG_PERMISSIONS_SETTING");
        logPermissionEvent("permission_settings_dialogue", "open", "");
    }

    /**
     * Same flow as the camera dialog, but uses the activity passed in and tells utilsListener when
     * the dialog is closed.
     */
    public void showLocationSettingsDialog(final Activity activity) {
        PermissionsDialogFragment permissionsDialog = PermissionsDialogFragment.newInstance(new PermissionsDialogModel2(activity.getString(StringIds.allow_location_access), activity.getString(StringIds.please_enable_location_access1), "Go to App settings", activity.getResources().getDrawable(DrawableIds.location_icon)));
        permissionsDialog.setCancelable(false);
        permissionsDialog.setListener(new PermissionsDialogFragment.PermissionsDialogListener() {
            @Override
            public void onPermissionsAskAgainClick() {
                logPermissionEvent("permission_settings_dialogue", "go_to_app_settings", "");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                activity.startActivityForResult(intent, 101);
            }

            @Override
            public void onPermissionsCloseIconClick() {
                logPermissionEvent("permission_settings_dialogue", "close", "");
                // Null when no listener was set; then closing only logs.
                if (utilsListener != null) {
                    utilsListener.onLoaded();
                }
            }
        });
        permissionsDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "TAG_PERMISSIONS_SETTING");
        logPermissionEvent("permission_settings_dialogue", "open", "");
    }

}
