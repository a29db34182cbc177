/*
 * Handles a tap on the camera row of the dialog built by ImagePicker.showImageDialog. It first
 * sends onHide to the crop listener, if one is set. It then picks one CameraLauncher start routine
 * from the picker's flags, in a fixed order: image crop, camera capture, video, and otherwise a
 * plain start. Every branch wires the same URI and bitmap callbacks. A captured URI is reported
 * through onUriReceived and then compressed and uploaded by compressAndProcess, and a bitmap goes
 * to saveBitmapAndUpload. The dialog is dismissed after a launcher starts; in the two branches
 * that check for a capture app, a device without one leaves the dialog open.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.view.PersonalizeDialog;

class CameraClickListener implements View.OnClickListener {
    final ImagePicker picker;
    /**
     * Passed unchanged to compressAndProcess and saveBitmapAndUpload, where it decides whether
     * progress is shown and whether the mode-4 second upload runs.
     */
    final int mode;
    /**
     * Holds the memory-upload flag computed in showImageDialog and is handed to setCropEnabled on
     * every launcher.
     */
    final boolean cropEnabled;
    final PersonalizeDialog dialog;

    CameraClickListener(ImagePicker picker,
                        int mode,
                        boolean cropEnabled,
                        PersonalizeDialog dialog) {
        this.picker = picker;
        this.mode = mode;
        this.cropEnabled = cropEnabled;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // This runs before the branch is chosen, so the crop listener gets onHide even when no
        // camera app is found and nothing launches.
        if (picker.getCropListener() != null)
            picker.getCropListener().onHide();

        // Because the flags are tested in this order, when image crop is allowed the
        // camera-capture and video flags are never read.
        if (ImagePicker.isImageCropAllowed(picker)) {

            // The crop argument here is the picker's flag, which is always true inside this
            // branch.
            new CameraLauncher(picker.activity, 1,
                    ImagePicker.isImageCropAllowed(picker), ImagePicker.captureModeOf(picker))
                    .setUriCallback(new CameraLauncher.UriCallback() {
                        @Override
                        public void onUriReady(Uri uri) {
                            ImagePicker.listenerOf(picker).onUriReceived(uri);
                            picker.compressAndProcess(uri, mode);
                        }
                    })
                    .setBitmapCallback(new CameraLauncher.BitmapCallback() {
                        @Override
                        public void onBitmapReady(Uri uri, Bitmap bitmap) {
                            ImagePicker.saveBitmapAndUploadOf(picker, uri, bitmap, mode);
                        }
                    })
                    .setTag(ImagePicker.fileNameOf(picker))
                    .setMaxCount(picker.toolbarColor)
                    .setCropEnabled(cropEnabled)
                    .setCancelListener(picker.getCropListener())
                    .startForBumpie(ImagePicker.isImageCropAllowed(picker), false);
            dialog.dismiss();

        } else if (ImagePicker.isCameraCaptureAllowed(picker)) {
            // The intent is built only so the package manager can be asked whether some activity
            // handles image capture; it is never started itself.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(picker.activity.getPackageManager()) != null) {

                // Only this branch adds string and data callbacks. A non-null URL goes to the URL
                // callback. File details go to the upload callback before the URI is compressed
                // and uploaded.
                new CameraLauncher(picker.activity, 1,
                        false, ImagePicker.captureModeOf(picker))
                        .setUriCallback(new CameraLauncher.UriCallback() {
                            @Override
                            public void onUriReady(Uri uri) {
                                ImagePicker.listenerOf(picker).onUriReceived(uri);
                                picker.compressAndProcess(uri, mode);
                            }
                        })
                        .setStringCallback(new CameraLauncher.StringCallback() {
                            @Override
                            public void onStringReady(String url) {
                                // Both the callback and the URL are checked, so a picker without a
                                // URL callback drops the URL without error.
                                if (ImagePicker.urlCallbackOf(picker) != null && url != null) {
                                    ImagePicker.urlCallbackOf(picker).onImageUrlReady(url);}
                            }
                        })
                        .setDataCallback(new CameraLauncher.DataCallback() {
                            @Override
                            public void onDataReady(Uri uri, String path, String name, String type,
                                                    String extra, String caption, String meta1, String meta2) {
                                    // This branch runs only when allowCameraCapture is true. Only
                                    // the eight-argument ImagePicker constructor can set that
                                    // flag, and the same constructor supplies this upload
                                    // callback.
                                    ImagePicker.uploadCallbackOf(picker).onFileSelected(uri, path, name,
                                            type, extra, caption, meta1, meta2);
                                picker.compressAndProcess(uri, mode);
                            }
                        })
                        .setBitmapCallback(new CameraLauncher.BitmapCallback() {
                            @Override
                            public void onBitmapReady(Uri uri, Bitmap bitmap) {
                                ImagePicker.saveBitmapAndUploadOf(picker, uri, bitmap, mode);
                            }
                        })
                        .setTag(ImagePicker.fileNameOf(picker))
                        .setMaxCount(picker.toolbarColor)
                        .setCropEnabled(cropEnabled)
                        .setCancelListener(picker.getCropListener())
                        .startForMemoryUpload(ImagePicker.isCameraCaptureAllowed(picker));
                dialog.dismiss();
            }
        } else if (ImagePicker.isVideoAllowed(picker)) {

            // The video branch passes the picker's crop flag, which is false here because the crop
            // branch was skipped.
            new CameraLauncher(picker.activity, 1,
                    ImagePicker.isImageCropAllowed(picker), ImagePicker.captureModeOf(picker))
                    .setUriCallback(new CameraLauncher.UriCallback() {
                        @Override
                        public void onUriReady(Uri uri) {
                            ImagePicker.listenerOf(picker).onUriReceived(uri);
                            picker.compressAndProcess(uri, mode);
                        }
                    })
                    .setBitmapCallback(new CameraLauncher.BitmapCallback() {
                        @Override
                        public void onBitmapReady(Uri uri, Bitmap bitmap) {
                            ImagePicker.saveBitmapAndUploadOf(picker, uri, bitmap, mode);
                        }
                    })
                    .setTag(ImagePicker.fileNameOf(picker))
                    .setMaxCount(picker.toolbarColor)
                    .setCropEnabled(cropEnabled)
                    .setCancelListener(picker.getCropListener())
                    .startForOsrVideo(ImagePicker.isImageCropAllowed(picker), false, ImagePicker.isVideoAllowed(picker));
            dialog.dismiss();

        } else {
            // Fallback for pickers with no crop, capture or video flag. It does a plain start,
            // again only when some app can handle image capture.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (intent.resolveActivity(picker.activity.getPackageManager()) != null) {



                new CameraLauncher(picker.activity, 1,
                        false, ImagePicker.captureModeOf(picker))
                        .setUriCallback(new CameraLauncher.UriCallback() {
                            @Override
                            public void onUriReady(Uri uri) {
                                ImagePicker.listenerOf(picker).onUriReceived(uri);
                                picker.compressAndProcess(uri, mode);
                            }
                        })
                        .setBitmapCallback(new CameraLauncher.BitmapCallback() {
                            @Override
                            public void onBitmapReady(Uri uri, Bitmap bitmap) {
                                ImagePicker.saveBitmapAndUploadOf(picker, uri, bitmap, mode);
                            }
                        })
                        .setTag(ImagePicker.fileNameOf(picker))
                        .setMaxCount(picker.toolbarColor)
                        .setCropEnabled(cropEnabled)
                        .setCancelListener(picker.getCropListener())
                        .start();
                dialog.dismiss();
            }
        }
    }
}
