/*
 * Downloads one file through the system DownloadManager into the public Downloads folder and posts
 * a notification when it completes. The constructor resolves the hosting Activity, registers a
 * completion receiver, then runs the permission request. Granted permissions plus a network
 * connection lead to enqueueDownload, which records the download id against its file name in
 * pendingDownloads. The receiver looks up that id and drops it from the map; when at most one
 * entry remains, it shows a notification and a toast and unregisters itself. The
 * receiverRegistered flag is shared by these paths to decide whether to register again or to
 * unregister.
 */
package download2;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.android.material.internal.ContextUtils;

import app.resources.DrawableIds;
import app.resources.StringIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;

import java.util.HashMap;

public class FileDownloader {


    String tag = "DownloadFileUtils";

    Context context;
    /**
     * May be null when findActivity cannot resolve one; it is passed to the permission request
     * unchanged.
     */
    Activity  activity;
    private DownloadManager downloadManager;
    String                        url;
    String                        fileName;
    /**
     * Set on the first permanent denial, so that only a later one opens the settings dialog.
     */
    private               boolean permissionAsked = false;
    /**
     * True after a successful registration until the receiver or releaseReceiver unregisters;
     * enqueueDownload and releaseReceiver read it to decide whether to register or unregister.
     */
    private               boolean receiverRegistered = false;
    /**
     * Maps each id returned by DownloadManager.enqueue, autoboxed to Long, to the file name used
     * later as the notification title.
     */
    HashMap pendingDownloads = new HashMap();
    private final PermissionsUtils permissionHelper;
    /**
     * Passed to the permission helper with the request.
     */
    int requestCode = 973055;

    public FileDownloader(Context context, String fileName, String url) {

         // Uses the constructor argument, since the fields are not set yet.
         activity = findActivity(context);
        this.context = context;
        this.url = url;
        this.fileName = fileName;

        permissionHelper =new PermissionsUtils();
        // Must come after the context field is set, because registration and the DownloadManager
        // lookup both go through this.context.
        registerReceiver();

        requestPermissionsAndDownload();


    }




    /**
     * Returns the context itself when it is an Activity, asks ContextUtils.getActivity about the
     * base context of any other ContextWrapper, and returns null for null or non-wrapper contexts.
     */
    public Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                return ContextUtils.getActivity(((ContextWrapper) context).getBaseContext());
            }
        }

        return null;
    }


    /**
     * Registers the receiver again if a completion or releaseReceiver unregistered it, so a later
     * download on the same instance is still reported.
     */
    public void enqueueDownload(String fileName, String url1) {

        if (!receiverRegistered) {
            registerReceiver();
        }

        Uri uri = Uri.parse(url1);


        DownloadManager.Request
                request = new DownloadManager.Request(uri);
        // Both Wi-Fi and mobile data are allowed, but roaming is refused by the next line.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(fileName);
        request.setVisibleInDownloadsUi(true);


        // The file keeps the given name directly inside the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        long downloadId = downloadManager.enqueue(request);

        // Stores the id so the completion receiver can match its broadcast; the receiver boxes its
        // long id the same way, so the lookup compares equal Long values.
        pendingDownloads.put(downloadId, fileName);

    }

    /**
     * A completion broadcast for an id not in the map is ignored.
     */
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // Falls back to -1 when the broadcast carries no id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (!pendingDownloads.containsKey(downloadId)) {
                return;
            }
            String fileNameStr = (String) pendingDownloads.get(downloadId);

            // Removed before the size check, so with a single download the map is already empty
            // when the check runs.
            pendingDownloads.remove(downloadId);


            // Notifies and unregisters once zero or one entries remain; with three pending
            // downloads, the first completion leaves two and is silent, the second leaves one and
            // notifies and unregisters, and the third completion then arrives after unregistering.
            if (pendingDownloads.size() <= 1) {
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                Intent notificationIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                // Tapping the notification opens the system downloads screen.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // for Android 8.0 Notification Channel is required
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists does not add a second one, so
                    // running this on every completion is harmless.
                    NotificationChannel notificationChannel = new NotificationChannel("my_notification_channel", "Kidmart",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setDescription(context.getString(StringIds.downloads));
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }

                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(context, "my_notification_channel");
                // Falls back to a fixed title when the stored name is null.
                if (fileNameStr != null)
                    builder.setContentTitle(fileNameStr);
                else
                    builder.setContentTitle("KidMart");
                builder.setContentText(context.getString(StringIds.exo_download_completed));
                builder.setContentIntent(pendingIntent);
                builder.setTicker(context.getString(StringIds.downloads));
                builder.setAutoCancel(true);

                int icon_id = DrawableIds.ic_launcher_round;
                builder.setSmallIcon(icon_id);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon_id));
                builder.setColor(Color.parseColor("#c3519d"));

                // The fixed notification id makes each completion replace the previous download
                // notification instead of adding another.
                mNotificationManager.notify(23, builder.build());
                Toast.makeText(context, "File Download Completed", Toast.LENGTH_SHORT).show();


                // Clearing the flag lets the next enqueueDownload register the receiver again.
                receiverRegistered = false;
                context.unregisterReceiver(downloadCompleteReceiver);
            }
        }
    };

    /**
     * Unregisters only when registered and nothing is pending, so a denied permission or missing
     * network does not drop the receiver while earlier downloads from this instance are still
     * running.
     */
    private void releaseReceiver() {
        if (receiverRegistered && pendingDownloads.isEmpty()) {
            receiverRegistered = false;
            context.unregisterReceiver(downloadCompleteReceiver);
        }
    }

    /**
     * Also fetches the DownloadManager that enqueueDownload uses; it is assigned before the try,
     * so it is set even when registration throws, in which case the error is printed and
     * receiverRegistered stays unchanged.
     */
    public void registerReceiver() {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            // On Android 13 and later the export flag is passed explicitly; older versions use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(downloadCompleteReceiver,
                        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                        Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(downloadCompleteReceiver,
                        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
            receiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * When requestPermissions returns false, the download starts right here; otherwise it waits
     * for one of the callbacks below.
     */
    public void requestPermissionsAndDownload() {
        boolean showDialog = permissionHelper.requestPermissions(activity,
                 new PermissionsUtils.PermissionResultCallback() {

                @Override
                public void onPermissionGranted(boolean isAllGranted, String[] grantedPermissions) {
                    // A partial grant is treated like a denial: nothing is downloaded and the
                    // receiver is released if nothing is pending.
                    if (isAllGranted) {

                        if (AppUtils.isNetworkConnected(context)) {
                            enqueueDownload(fileName, url);

                        } else {
                            DialogUtils.showNoConnectionDialog(context);
                            releaseReceiver();
                        }
                    } else {
                        releaseReceiver();
                    }

                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions, String[] donotAskPermissions) {

                    // Released before the denial kind is checked, so every denial path gives up
                    // the receiver when no download is pending.
                    releaseReceiver();

                    if (donotAskPermissions != null && donotAskPermissions.length > 0) {

                        // the settings dialog is only shown on a repeated permanent denial
                        if (permissionAsked) {
                            permissionHelper.showCameraSettingsDialog();
                        } else {
                            permissionAsked = true;
                        }
                    }
                }
            },

                PermissionsUtils.getRequiredPermissions(),
                requestCode,
                true,
                 context.getResources().getString(StringIds.oh_wait),
                 context.getResources().getString(StringIds.permission_description_file),
                null, "");

        // Same network check as the callback path, so both routes either enqueue or show the
        // no-connection dialog and release.
        if (!showDialog) {
            if (AppUtils.isNetworkConnected(context)) {
                enqueueDownload(fileName, url);
            } else {
                DialogUtils.showNoConnectionDialog(context);
                releaseReceiver();
            }
        }
    }


}
