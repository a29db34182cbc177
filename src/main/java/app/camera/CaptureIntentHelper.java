/*
 * Extends CameraCropper to launch a capture app once permission is granted, choosing by
 * captureMode. The choices are a chooser offering both photo and video, video only, or photo only
 * for any other mode. Each branch first stores createPictureUri() in the inherited sourceUri. It
 * then starts its intent for result with request code 200, but only if some activity resolves it;
 * otherwise nothing is started and the caller is not told.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import eltalia.commonlibrary.app.camerautils.CameraCropper;
import eltalia.commonlibrary.app.camerautils.TempActivity;

import java.util.List;

import app.config4.CaptureMode;
import app.resources.StringIds;

public class CaptureIntentHelper extends CameraCropper {
    /**
     * Mode is stored as a CaptureMode ordinal, so callers pass for example
     * CaptureMode.CAPTURE_VIDEO_ONLY.ordinal(). An int matching neither handled ordinal falls
     * through to photo-only capture.
     */
    private int captureMode = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();

    public CaptureIntentHelper(Activity ctx) {
        super(ctx);
    }

    public CaptureIntentHelper(Activity ctx, int captureMode) {
        super(ctx);
        this.captureMode = captureMode;
    }

    @Override
    protected void onPermissionGranted() {
        Intent imageIntent;
        if(TempActivity.isFromBumpie) {
        } else {
            if (captureMode == CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal()) {
                Intent intentImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Intent intentVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                // The video intent is added as an extra initial choice, so the chooser lists video
                // apps next to the photo apps found for intentImage.
                Intent[] extra = {intentVideo};
                sourceUri = createPictureUri();
                // Only the photo intent gets EXTRA_OUTPUT, so the photo is written to sourceUri
                // while the video intent carries no output location.
                intentImage.putExtra(MediaStore.EXTRA_OUTPUT, sourceUri);
                intentImage.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(intentImage, activity.getString(StringIds.comm_capture_memory));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extra);

                if (chooserIntent.resolveActivity(activity.getApplicationContext().getPackageManager()) != null) {
                    activity.startActivityForResult(chooserIntent, 200);
                }


            } else if (captureMode == CaptureMode.CAPTURE_VIDEO_ONLY.ordinal()) {
                Intent intentVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                sourceUri = createPictureUri();

                // Write and read access to sourceUri is granted to every package that can handle
                // the video intent.
                PackageManager cameraPackageManager = activity.getPackageManager();
                List<ResolveInfo> cameraActivities = cameraPackageManager.queryIntentActivities(intentVideo, PackageManager.MATCH_DEFAULT_ONLY);

                for (ResolveInfo camera : cameraActivities) {
                    String packageName = camera.activityInfo.packageName;
                    activity.grantUriPermission(packageName, sourceUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                }
                if (intentVideo.resolveActivity(activity.getApplicationContext().getPackageManager()) != null) {
                    activity.startActivityForResult(intentVideo, 200);
                }

            } else {
                imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                sourceUri = createPictureUri();
                imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, sourceUri);
                List<ResolveInfo> cameraActivities = activity.getPackageManager().queryIntentActivities(imageIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // Each package that can handle the photo intent gets read and write access to
                // sourceUri so it can save the picture there.
                for (ResolveInfo camera : cameraActivities) {
                    String packageName = camera.activityInfo.packageName;
                    activity.grantUriPermission(packageName, sourceUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // Exceptions from resolving or starting the photo intent are caught and printed,
                // so a launch failure leaves the screen as it is.
                try {
                    if (imageIntent.resolveActivity(activity.getApplicationContext().getPackageManager()) != null) {
                        activity.startActivityForResult(imageIntent, 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
