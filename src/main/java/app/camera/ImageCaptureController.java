package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import eltalia.commonlibrary.app.camerautils.CameraCropper;

import app.config4.CaptureMode;

/**
 * The gallery side of CameraLauncher (type 0): once permission is granted it opens the picker for
 * images, videos or both as captureMode says, with request code 200 like the camera.
 */
public class ImageCaptureController extends CameraCropper {
    private int captureMode = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();

    public ImageCaptureController(Activity ctx) {
        super(ctx);
    }

    public ImageCaptureController(Activity ctx, int captureMode) {
        super(ctx);
        this.captureMode = captureMode;
    }

    @Override
    protected void onPermissionGranted() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (captureMode == CaptureMode.CAPTURE_VIDEO_ONLY.ordinal()) {
            pickIntent.setType("video/*");
        } else if (captureMode == CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal()) {
            pickIntent.setType("*/*");
            pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pickIntent.setType("image/*");
        }
        if (pickIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(pickIntent, 200);
        }
    }

    /** The picked picture is what the crop screen opens. */
    @Override
    public void onImageSelected(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }
}
