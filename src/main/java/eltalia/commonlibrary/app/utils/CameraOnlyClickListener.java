/*
 * Handles the camera row of the dialog built by ImagePicker.showImageDialogWithCrop, with only two
 * routes. When image crop is allowed it starts a CameraLauncher through startForBumpie. Otherwise
 * it starts a plain capture, provided some activity can handle the image-capture intent. Both
 * routes report a URI to the listener and pass it on to compressAndProcess, and send a bitmap to
 * saveBitmapAndUpload, each time with the picker's mode. Unlike CameraClickListener, it sends
 * nothing to the crop listener and ignores the camera-capture and video flags.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.view.PersonalizeDialog;

class CameraOnlyClickListener implements View.OnClickListener {
    final ImagePicker picker;
    final int mode;
    /**
     * Carries the memory-upload flag computed in showImageDialogWithCrop into setCropEnabled.
     */
    final boolean cropEnabled;
    final PersonalizeDialog dialog;

    CameraOnlyClickListener(ImagePicker picker,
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


        if (ImagePicker.isImageCropAllowed(picker)) {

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
            // The crop branch dismisses the dialog without checking for a camera app first.
            dialog.dismiss();

        } else {
            // The intent is used only for the resolveActivity check. When no app can capture,
            // nothing starts and the dialog stays open.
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
