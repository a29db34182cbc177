/*
 * Handles the second row of the dialog built by ImagePicker.showImageDialog, the row its layout id
 * names as the gallery row. It first sends onRetry to the crop listener, if one is set. It then
 * picks a CameraLauncher start routine from the picker's flags, in the order crop, camera capture,
 * video, plain. Compared with CameraClickListener, it passes 0 as the launcher's second argument
 * and adds an empty complete callback to each launcher. It also passes true where that listener
 * passes false to startForBumpie and startForOsrVideo. It skips the resolveActivity check, so the
 * dialog is always dismissed. Results flow the same way: a URI goes to onUriReceived and
 * compressAndProcess, and a bitmap goes to saveBitmapAndUpload.
 */
package eltalia.commonlibrary.app.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.view.PersonalizeDialog;

class CaptureClickListener implements View.OnClickListener {
    final ImagePicker picker;
    final int mode;
    /**
     * Holds the memory-upload flag from showImageDialog and is passed to setCropEnabled on every
     * launcher.
     */
    final boolean cropEnabled;
    final PersonalizeDialog dialog;

    CaptureClickListener(ImagePicker picker,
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
        // This is sent before any launcher is built, so the crop listener gets it on every tap.
        if (picker.getCropListener() != null)
            picker.getCropListener().onRetry();

        if (ImagePicker.isImageCropAllowed(picker)) {

            new CameraLauncher(picker.activity, 0, ImagePicker.isImageCropAllowed(picker), ImagePicker.captureModeOf(picker))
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
                    .setCompleteCallback(new CameraLauncher.CompleteCallback() {
                        // Nothing happens on completion; the URI and bitmap callbacks carry the
                        // results.
                        @Override
                        public void onComplete() {
                        }
                    })
                    .startForBumpie(ImagePicker.isImageCropAllowed(picker),true);

            dialog.dismiss();

        } else if (ImagePicker.isCameraCaptureAllowed(picker)) {

            // Crop is passed as false because the first branch already ruled it out. Only this
            // branch adds the string and data callbacks.
            new CameraLauncher(picker.activity, 0, false, ImagePicker.captureModeOf(picker))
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
                            // Null URLs are dropped. The URL callback comes either from the
                            // eight-argument constructor, the only one that can set
                            // allowCameraCapture, or from setUrlCallback.
                            if (url != null) {
                                ImagePicker.urlCallbackOf(picker).onImageUrlReady(url);
                            }
                        }
                    })
                    .setDataCallback(new CameraLauncher.DataCallback() {
                        @Override
                        public void onDataReady(Uri uri, String path, String name, String type,
                                                String extra, String caption, String meta1, String meta2) {
                            // File details are reported before the compressed copy is made and
                            // uploaded.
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
                    .setCompleteCallback(new CameraLauncher.CompleteCallback() {
                        @Override
                        public void onComplete() {
                        }
                    })
                    .startForMemoryUpload(ImagePicker.isCameraCaptureAllowed(picker));
            dialog.dismiss();

        } else if (ImagePicker.isVideoAllowed(picker)) {

            // Passes the picker's crop flag, which is false at this point, and passes true as the
            // middle argument to startForOsrVideo.
            new CameraLauncher(picker.activity, 0, ImagePicker.isImageCropAllowed(picker), ImagePicker.captureModeOf(picker))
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
                    .setCompleteCallback(new CameraLauncher.CompleteCallback() {
                        @Override
                        public void onComplete() {
                        }
                    })
                    .startForOsrVideo(ImagePicker.isImageCropAllowed(picker), true, ImagePicker.isVideoAllowed(picker));
            dialog.dismiss();

        } else {

            // Fallback with no flags set: a plain start, with no check for a camera app first.
            new CameraLauncher(picker.activity, 0, false, ImagePicker.captureModeOf(picker))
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
                    .setCompleteCallback(new CameraLauncher.CompleteCallback() {
                        @Override
                        public void onComplete() {
                        }
                    })
                    .start();
            dialog.dismiss();
        }
    }
}
