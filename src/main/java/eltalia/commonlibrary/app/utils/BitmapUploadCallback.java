/*
 * Takes the bytes from a BitmapEncodeTask, uploads them through ImageUploadRequest and reports the
 * result to the listener of the ImagePicker that owns this callback. ImagePicker.uploadBitmapAsync
 * builds one instance for each mode-4 second upload. It packs in the names, URLs and bitmap from
 * the first upload so they can be passed on unchanged. On success the listener gets
 * onImageSavedWithThumb with the new image URL added. On error it gets onImageReady with only the
 * first upload's values, so the caller still receives a result. Progress is hidden on both routes.
 */
package eltalia.commonlibrary.app.utils;

import app.errorlog.ImageUploadRequest;
import app.image.task.BitmapEncodeTask;

import android.graphics.Bitmap;

import eltalia.commonlibrary.network.network.retrofit.ProgressRequestBody;

class BitmapUploadCallback implements BitmapEncodeTask.Callback {
    final ImagePicker picker;
    /**
     * The name from the earlier upload, which only goes to the listener. fileName below is the
     * saved file's path, which goes to uploadWithToken.
     */
    final String fileName1;
    final String fileUrl;
    final String thumbName;
    final String thumbUrl;
    /**
     * This is the bitmap returned by the first upload (bitmap1 in ImagePicker), not the bitmap
     * that was encoded into the bytes.
     */
    final Bitmap bitmap;
    final boolean cropRequired;
    final String TempfileName;
    final String fileName;

    BitmapUploadCallback(ImagePicker picker,
                         String fileName1,
                         String fileUrl,
                         String thumbName,
                         String thumbUrl,
                         Bitmap bitmap,
                         boolean cropRequired,
                         String TempfileName,
                         String fileName) {
        this.picker = picker;
        this.fileName1 = fileName1;
        this.fileUrl = fileUrl;
        this.thumbName = thumbName;
        this.thumbUrl = thumbUrl;
        this.bitmap = bitmap;
        this.cropRequired = cropRequired;
        this.TempfileName = TempfileName;
        this.fileName = fileName;
    }

    @Override
    public void onBytesReady(byte[] circula) {

        // With null bytes nothing is uploaded and neither listener method runs.
        if (circula != null) {
            new ImageUploadRequest(
                    new ImageUploadRequest.ImageUploadCallback() {
                        @Override
                        public void onUploadSuccess(String imageUrl) {

                            ImagePicker.hideProgressOf(picker);
                            ImagePicker.listenerOf(picker).onImageSavedWithThumb(
                                    fileName1,
                                    fileUrl,
                                    imageUrl,
                                    thumbName,
                                    thumbUrl,
                                    bitmap
                            );
                        }

                        @Override
                        public void onError(String s, int code) {
                            ImagePicker.hideProgressOf(picker);
                            ImagePicker.listenerOf(picker).onImageReady(fileName1, fileUrl, thumbName, thumbUrl, bitmap);

                        }
                    }
            ).uploadWithToken(
                    cropRequired,
                    circula,
                    TempfileName,
                    fileName,
                    new ProgressRequestBody.UploadCallbacks() {
                        // The progress, finish and error callbacks are left empty. Outcomes reach
                        // the listener only through the ImageUploadCallback above.
                        @Override
                        public void onProgressUpdate(int percentage) {

                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onError() {

                        }
                    },
                    2
            );
        }
    }
}
