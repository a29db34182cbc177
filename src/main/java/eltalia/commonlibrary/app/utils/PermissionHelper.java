/*
 * Drives a runtime permission request from start to result. requestPermissions stores the
 * activity, callback, request code and dialog texts in fields, counts permissions already held as
 * granted, and asks the system only for the rest. The host activity must then forward its
 * permission result to onRequestPermissionsResult, which matches the request code and sorts each
 * answer into granted, can be asked again, or denied for good. It then either reports all granted,
 * shows a custom rationale dialog that can ask again, or reports the denials. showSettingsDialog
 * reads the same stored activity and callback, so it works only after requestPermissions has run.
 */
package eltalia.commonlibrary.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import model.PermissionsDialogModel2;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;

public class PermissionHelper {
    /**
     * When true, a dialog with the stored title and message is shown before permissions are asked
     * again.
     */
    private boolean showRationale;
    private Drawable icon;
    private String title = "";
    private String message = "";
    private Activity activity;
    private PermissionCallback callback;
    /**
     * Results that arrive with any other code are ignored.
     */
    private int requestCode = 0;
    private String[] pendingPermissions;
    /**
     * The number of permissions in the original request, including any already held; all are
     * granted once the granted list reaches this size.
     */
    private int permissionCount = 0;
    private String trackingLabel = "";


    /**
     * The granted list is not cleared between rounds, so permissions granted after an "ask again"
     * add to those granted earlier.
     */
    private ArrayList grantedPermissions;
    private ArrayList deniedPermissions;


    /**
     * Sends the event through AnalyticsUtils with no extra data.
     */
    private void trackEvent(String label, String action, String value) {
        AnalyticsUtils.sendEvent(label, action, value, null, "");

    }

    /**
     * Returns false, and calls no callback method, for a null or empty array or when every
     * permission is already held. It returns true once the system prompt has been asked for.
     * Example: CAMERA and RECORD_AUDIO with CAMERA already held give granted [CAMERA], pending
     * [RECORD_AUDIO] and a count of 2.
     */
    public boolean requestPermissions(Activity activity, PermissionCallback callback,
                                      String[] permissions, int requestCode, boolean showRationale,
                                      String rationaleMessage, String dialogTitle, Drawable icon, String axsLabel) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }

        this.activity = activity;
        this.callback = callback;
        this.requestCode = requestCode;
        this.title = dialogTitle;
        this.message = rationaleMessage;
        this.icon = icon;
        this.showRationale = showRationale;
        this.grantedPermissions = new ArrayList();
        this.deniedPermissions = new ArrayList();
        this.permissionCount = permissions.length;
        this.trackingLabel = axsLabel;

        // This local list shadows the field of the same name until it is copied into that field
        // below.
        ArrayList<String> pendingPermissions = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {
            if (!hasPermission(activity, permissions[i])) {
                pendingPermissions.add(permissions[i]);
            } else {
                grantedPermissions.add(permissions[i]);
            }
        }


        if (pendingPermissions.size() > 0) {
            this.pendingPermissions = new String[pendingPermissions.size()];
            this.pendingPermissions = pendingPermissions.toArray(this.pendingPermissions);
            // Null texts become empty strings so that the trim calls in the rationale dialog do
            // not fail.
            if (title == null) {
                title = "";
            }
            if (message == null) {
                message = "";
            }

            askPermissions(activity, this.pendingPermissions, requestCode);
        } else {
            return false;
        }
        return true;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }


    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {

        }
        // grantResults lines up by index with permissions.
        if (requestCode == this.requestCode) {

            final String[] permissionsToRecheck;
            ArrayList recheck = new ArrayList();


            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permission);
                } else {
                    // A refused permission for which the system still allows a rationale can be
                    // asked again. One with no rationale after a refusal has been denied for good.
                    if (shouldShowRationale(activity, permission)) {
                        recheck.add(permission);
                    } else {
                        deniedPermissions.add(permission);
                    }
                }
            }


            final String[] grantedPermissionsArray = (String[]) grantedPermissions.toArray(new String[grantedPermissions.size()]);
            permissionsToRecheck = (String[]) recheck.toArray(new String[recheck.size()]);
            String[] deniedPermissionsArray = (String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]);


            // In the example above, a granted RECORD_AUDIO makes the granted list [CAMERA,
            // RECORD_AUDIO], whose size 2 equals permissionCount.
            if (grantedPermissionsArray.length == permissionCount) {
                trackEvent(trackingLabel, "allow", "");
                callback.onPermissionGranted(true, grantedPermissionsArray);
            } else {
                if (deniedPermissionsArray.length > 0) {
                    // Both "deny" events can be sent in one round, when some permissions are
                    // denied for good and others can still be asked.
                    trackEvent(trackingLabel, "deny", "never ask me again");
                }
                if (permissionsToRecheck.length > 0) {
                    trackEvent(trackingLabel, "deny", "");
                    if (showRationale) {

                        // The action text is empty, so the ask-again view keeps the text set in
                        // its layout.
                        final PermissionsDialogModel2 dialogModel = new PermissionsDialogModel2(message, title, "", icon);

                        // The fragment is prepared but only the custom dialog below is shown
                        PermissionsDialogFragment fragment = PermissionsDialogFragment.newInstance(new PermissionsDialogModel2(message, title, "", icon));
                        fragment.setCancelable(false);
                        fragment.setListener(new PermissionsDialogFragment.PermissionsDialogListener() {
                            @Override
                            public void onPermissionsAskAgainClick() {
                                trackEvent(trackingLabel, "ask me again", "");
                                askPermissions(activity, permissionsToRecheck, PermissionHelper.this.requestCode);
                            }

                            @Override
                            public void onPermissionsCloseIconClick() {
                                trackEvent(trackingLabel, "close_info_popup", "");
                                callback.onPermissionDenied(permissionsToRecheck, deniedPermissionsArray);
                                callback.onPermissionGranted(false, grantedPermissionsArray);
                            }
                        });

                        View customdialogView = View.inflate(activity, LayoutIds.permissions_custom_dialog, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setView(customdialogView);
                        builder.create();
                        final AlertDialog dialog;
                        RobotoTextView tvAsMeAgain = customdialogView.findViewById(IdRes.tvAskMeAgain);
                        TextView tvCloseDialog = customdialogView.findViewById(IdRes.ivCloseDialog);

                        TextView tvDialogImage = customdialogView.findViewById(IdRes.img);
                        RobotoTextView tvDialogTitle = customdialogView.findViewById(IdRes.tvDialogTitle);
                        RobotoTextView tvDialogDescription = customdialogView.findViewById(IdRes.tvDialogDescription);

                        String title = dialogModel.getTitle();
                        String description = dialogModel.getDescription();
                        String action = dialogModel.getAction();
                        dialogModel.getImageDrawable();

                        // An empty title or description leaves the layout's default text in place.
                        if (title.trim().length() > 0)
                            tvDialogTitle.setText(title);

                        if (description.trim().length() > 0)
                            tvDialogDescription.setText(description);

                        if (action != null && action.trim().length() > 0)
                            tvAsMeAgain.setText(action);

                        String actionText = tvAsMeAgain.getText().toString();
                        SpannableString content = new SpannableString(actionText);
                        // The whole action label is underlined, so it reads as a link.
                        content.setSpan(new UnderlineSpan(), 0, actionText.length(), 0);

                        tvAsMeAgain.setText(content);


                        // Making the dialog non-cancelable leaves its two views as the only way
                        // out, so the callback is always reached by one path or the other.
                        dialog = builder.show();
                        dialog.setCancelable(false);
                        tvAsMeAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Only the permissions that can be asked again are requested, with
                                // the stored code, so their answers come back to this method and
                                // add to the granted list.
                                askPermissions(activity, permissionsToRecheck, PermissionHelper.this.requestCode);
                            }
                        });

                        tvCloseDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The denial report comes first, then onPermissionGranted with
                                // false and whatever was granted so far.
                                callback.onPermissionDenied(permissionsToRecheck, deniedPermissionsArray);
                                callback.onPermissionGranted(false, grantedPermissionsArray);
                            }
                        });
                    } else {
                        // Without a rationale dialog, permissions that can be asked again are
                        // reported as denied at once.
                        callback.onPermissionDenied(permissionsToRecheck, deniedPermissionsArray);
                        callback.onPermissionGranted(false, grantedPermissionsArray);
                    }
                } else {
                    // Reached when every refusal was permanent.
                    callback.onPermissionDenied(permissionsToRecheck, deniedPermissionsArray);
                    callback.onPermissionGranted(false, grantedPermissionsArray);

                }
            }
        }
    }

    /**
     * The system sends the answer to the activity's own permission result method, which must
     * forward it to onRequestPermissionsResult.
     */
    public void askPermissions(Activity activity, String[] permissionsToRecheck, int requestCode) {
        for (int i = 0; i < permissionsToRecheck.length; i++) {

        }
        ActivityCompat.requestPermissions(activity,
                permissionsToRecheck,
                requestCode
        );
    }

    /**
     * Returns the ActivityCompat check unchanged.
     */
    public boolean shouldShowRationale(Activity activity, String permission) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * onPermissionGranted is also called with false after any denial, carrying the permissions
     * that were granted.
     */
    public interface PermissionCallback {
        public void onPermissionGranted(boolean explicitCallForFragment, String[] permissions);

        public void onPermissionDenied(String[] permissionsToAskLater, String[] permissionsNeverCanBeAsked);

        public void onGoToSettings();

        public void onSettingsClosed();
    }


    /**
     * The activity stored by requestPermissions must be an AppCompatActivity, because the fragment
     * is shown through its support fragment manager.
     */
    public void showSettingsDialog() {

        PermissionsDialogFragment fragment = PermissionsDialogFragment.newInstance(new PermissionsDialogModel2(
                activity.getString(StringIds.oh_wait), activity.getString(StringIds.permission_description_camera), "Go to App settings", null
        ));
        fragment.setCancelable(false);
        fragment.setListener(new PermissionsDialogFragment.PermissionsDialogListener() {
            @Override
            public void onPermissionsAskAgainClick() {
                // In this dialog the ask-again button sends the user to the app settings through
                // the callback.
                trackEvent("permission_settings_dialogue", "go_to_app_settings", "");

                callback.onGoToSettings();

            }

            @Override
            public void onPermissionsCloseIconClick() {
                callback.onSettingsClosed();
                trackEvent("permission_settings_dialogue", "close", "");
            }
        });


        // The "open" event is sent after show has been called, even though the fragment is added
        // to the screen later.
        fragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), "TAG_PERMISSIONS_SETTING");
        trackEvent("permission_settings_dialogue", "open", "");
    }
}
