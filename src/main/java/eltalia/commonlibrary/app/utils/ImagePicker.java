/*
 * Drives image and document selection for an Activity. It shows a bottom-sheet dialog of capture
 * and gallery choices and hands taps to this package's click listeners. It turns their results
 * into compressed JPEG files, uploads them through FileUploadHelper and reports outcomes to an
 * ImagePickerListener. Configuration comes from the constructors and setters and must be in place
 * before showImageDialog or showImageDialogWithCrop is called. Those methods read captureMode,
 * removeEnabled, screenType and the allow flags, and set fileName, which the listeners give to
 * CameraLauncher and createImageFile reuses. The host Activity forwards onActivityResult here, and
 * an optional LoadingView is shown for some mode values and hidden when uploads end.
 */
package eltalia.commonlibrary.app.utils;

import com.afollestad.materialdialogs.DialogAction;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.address.ImageLoader;
import app.callback.DialogListener;
import app.callback.RefreshListener;
import app.callback.ViewStateListener;
import app.config4.CaptureMode;
import app.errorlog.FileUploadHelper;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.upload.S3UploadTask;
import eltalia.commonlibrary.app.view.PersonalizeDialog;
import model.ImageSelectionModel;

public class ImagePicker {
    Activity activity;
    private ImagePickerListener pickerListener;
    LoadingView progressView;
    ProgressCallback progressListener;
    /**
     * The timestamped name of the file saved for the most recent mode-4 second upload; each call
     * to uploadBitmapWithThumb replaces it.
     */
    String tempName = "";

    private FileSelectCallback uploadCallback;
    private ImageUrlCallback urlCallback;
    /**
     * Set by uploadSelectedFile and read and closed by copyStreamToCache, so it must hold the
     * stream before that call.
     */
    InputStream inputStream;

    /**
     * cropRequired is passed as the crop argument of the URI and bitmap uploads. allowImageCrop,
     * allowCameraCapture and allowVideo choose the launcher route in the click listeners.
     */
    private boolean cropRequired, allowImageCrop = false,
            allowCameraCapture = false, allowVideo = false, removeEnabled;

    /**
     * The ordinal of a CaptureMode value. The dialogs compare it with ordinals to pick button
     * labels, and the launchers receive it unchanged.
     */
    private int captureMode = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();
    /**
     * fileName and thumbFileName are set each time a dialog is shown; filePath is set by
     * createImageFile.
     */
    private String fileName = "", filePath = "", thumbFileName = "";

    /**
     * Handed to every launcher through setMaxCount; the two-argument constructor swaps in the
     * uCrop toolbar colour.
     */
    int toolbarColor = ColorRes.comm_pink;

    private RefreshListener dataListener;
    private ViewStateListener cropListener;
    private ScreenType screenType;
    /**
     * The JPEG quality used when saving the bitmap for the mode-4 second upload.
     */
    private final int maxQuality = 80;
    private CaptureOptions captureOptions;

    /**
     * This form leaves every allow flag false and captureMode at image-only, so the camera rows of
     * both dialogs take their plain-start route.
     */
    public ImagePicker(Activity activity,
                       ImagePickerListener listener,
                       boolean featureEnabled) {
        this.activity = activity;
        this.pickerListener = listener;
    }

    public ImagePicker(Activity activity,
                       ImagePickerListener listener,
                       CaptureOptions options) {
        this.activity = activity;
        this.pickerListener = listener;
        this.captureOptions = options;
    }


public ImagePicker(Activity activity, ImagePickerListener pickerListener) {
    this.activity = activity;
    this.pickerListener = pickerListener;
    this.toolbarColor = ColorRes.ucrop_color_toolbar;
}

private void hideProgress() {
    if (progressView != null)
        progressView.hideProgressBar();
}


/* ---------- UTIL ---------- */

public static boolean isMediaDocument(Uri uri) {
    // getRealPathFromUri uses this authority test to recognise media-store document URIs.
    return "com.android.providers.media.documents".equals(uri.getAuthority());
}

/**
 * Uploads a file chosen in GalleryClickListener. The upload name is the current epoch milliseconds
 * plus an extension. A model name containing .jpg gives millis.jpg with caption .jpg. Otherwise
 * the URI's own extension is used, as in millis.pdf with caption pdf, which has no dot. A real
 * path is looked up first. Failing that, the URI's stream is copied into the cache and that copy
 * is uploaded. Success reports onImageSelected; no connection or an upload error reports
 * onPickFailed.
 */
private void uploadSelectedFile(ImageSelectionModel pdfModel, int mode) {


    // Progress is shown only for mode 2, 3 or 5; other modes upload without it.
    if (mode == 2 || mode == 3 || mode == 5) {
        if (progressView != null)
            progressView.showProgressBar();
    }


    // With no connection, the progress just shown is hidden again before onPickFailed.
    if (!AppUtils.isNetworkConnected(activity)) {
        if (progressView != null)
            progressView.hideProgressBar();
        pickerListener.onPickFailed();
        return;
    }


    String fileName;
    // This tests contains, not endsWith, so any name with .jpg anywhere in it takes this branch,
    // such as Picture.jpg from the gallery listener.
    if (pdfModel.getName().contains(".jpg")) {
        fileName = System.currentTimeMillis() + ".jpg";
        pdfModel.setCaption(".jpg");
    } else {
        fileName = System.currentTimeMillis() + "." + getFileExtension(pdfModel.getImageUri());
        pdfModel.setCaption(getFileExtension(pdfModel.getImageUri()));
    }

    try {
        // getRealPathFromUri gives null for unknown providers and failed queries. In that case the
        // content is copied to the app cache and the copy's path is used.
        String filePath = getRealPathFromUri(activity, pdfModel.getImageUri());
        if (filePath == null) {
            inputStream = activity.getContentResolver().openInputStream(pdfModel.getImageUri());
            if (inputStream != null) {
                filePath = copyStreamToCache(inputStream);
            }
        }

        // When neither a path nor a stream is found, the method ends without a listener call.
        if (filePath != null) {
            new FileUploadHelper(new FileUploadHelper.UploadListener() {
                @Override
                public void onUploadSuccess(String fileName, String fileUrl, String thumbName, String thumbUrl, Bitmap bitmap) {
                    if (progressView != null) progressView.hideProgressBar();
                    pickerListener.onImageSelected(fileUrl, thumbName, thumbUrl, bitmap);
                }

                @Override
                public void onUploadError(String errorMessage) {
                    if (progressView != null) progressView.hideProgressBar();
                    pickerListener.onPickFailed();
                }

                @Override
                public void onUploadProgress(long uploaded, S3UploadTask task) {
                }

                @Override
                public void onTaskCreated(S3UploadTask task) {
                }
            }).prepareFromPath(fileName, filePath, false, true, true, mode);
        }
    } catch (Exception e) {
        e.printStackTrace();
        hideProgress();
        pickerListener.onPickFailed();
    }
}

/**
 * Uploads an image URI through FileUploadHelper.prepareFromUri with an empty name.
 * compressAndProcess and the uCrop result both call it. Progress is shown for mode 2, 3 or 5 and
 * hidden on every outcome. No connection shows the no-connection dialog and reports onPickFailed;
 * success reports onImageSelected.
 */
private void processImageUri(Uri uri, int mode) {

    String id = mode + "";

    if ((mode == 2 || mode == 3 || mode == 5) && progressView != null) {
        progressView.showProgressBar();

    }

    if (!AppUtils.isNetworkConnected(activity)) {
        if (progressView != null)
            progressView.hideProgressBar();
        DialogUtils.showNoConnectionDialog(activity);
        pickerListener.onPickFailed();
    } else {
        new FileUploadHelper(new FileUploadHelper.UploadListener() {
            @Override
            public void onUploadSuccess(String fileName, String fileUrl, String thumbName, String thumbUrl,Bitmap bitmap) {
                if (progressView != null) progressView.hideProgressBar();
                pickerListener.onImageSelected(fileUrl, thumbName, thumbUrl,bitmap);
            }

            @Override
            public void onUploadError(String errorMessage) {
                if (progressView != null) progressView.hideProgressBar();
                pickerListener.onPickFailed();
            }

            @Override
            public void onUploadProgress(long uploaded, S3UploadTask task) {
            }

            @Override
            public void onTaskCreated(S3UploadTask task) {
            }
        }).prepareFromUri("", uri, cropRequired, false, true, mode);
    }
}


/**
 * Uploads the copy saved by saveBitmapAndUpload under its timestamp name, always with mode 0. It
 * never touches the progress view. Success reports onImageUploaded, and both no connection and an
 * upload error report onPickCancelled.
 */
private void processUri(Uri uri, String name) {
    if (!AppUtils.isNetworkConnected(activity)) {
        DialogUtils.showNoConnectionDialog(activity);
        pickerListener.onPickCancelled();
    } else {
        new FileUploadHelper(new FileUploadHelper.UploadListener() {
            @Override
            public void onUploadSuccess(String fileName, String fileUrl, String thumbName, String thumbUrl,Bitmap bitmap) {
                pickerListener.onImageUploaded(fileUrl, thumbName, thumbUrl,bitmap);
            }

            @Override
            public void onUploadError(String errorMessage) {
                pickerListener.onPickCancelled();
            }

            @Override
            public void onUploadProgress(long uploaded, S3UploadTask task) {
            }

            @Override
            public void onTaskCreated(S3UploadTask task) {
            }
        }).prepareFromUri(name, uri, cropRequired, false, true, 0);
    }
}

/**
 * Entry point for bitmaps from CameraLauncher. It first reports the URI. For a non-null bitmap it
 * saves a MediaStore copy named yyyyMMdd_HHmmss plus the str_jpg resource as extension, and
 * uploads that copy through processUri. Separately, uploadImage always runs with the original URI
 * and bitmap. A non-null bitmap therefore leads to two uploads, whose results arrive through
 * different listener methods.
 */
private void saveBitmapAndUpload(Uri uri, Bitmap bitmap, int mode) {

    pickerListener.onImageUriSet(uri);

    String mImageName = String.format(
            "%s.%s",
            new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()),
            activity.getString(StringIds.str_jpg)
    );

    if (bitmap != null) {
        Uri savedUri = saveBitmapToUri(activity, bitmap, 80, mImageName);
        // The saved content URI is resolved by AppUtils.getRealPathFromUri and reparsed, so
        // processUri receives that resolved path instead of the content URI.
        processUri(Uri.parse(AppUtils.getRealPathFromUri(activity, savedUri)), mImageName);
    }

    uploadImage(uri, bitmap, mode);

}

/**
 * The second step for mode 4, run from uploadImage's success callback with the first upload's
 * names and URLs. It saves the bitmap at quality maxQuality under a fresh timestamp name held in
 * tempName, resolves the saved file's path and hands everything to uploadBitmapAsync. Other modes
 * and a null bitmap do nothing.
 */
private void uploadBitmapWithThumb(
        Bitmap bitmap,
        int mode,
        String fileName,
        String fileUrl,
        String thumbName,
        String thumbUrl,
        Bitmap bitmap1) {
    if (mode == 4 && bitmap != null) {
        try {
            tempName = String.format("%s.%s",
                    new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()),
                    activity.getString(StringIds.str_jpg));

            Uri savedUri = saveBitmapToUri(activity, bitmap, maxQuality, tempName);
            String filePath = AppUtils.getRealPathFromUri(activity, savedUri);

            uploadBitmapAsync(bitmap, cropRequired, tempName, filePath, mode, fileName, fileUrl,
                    thumbName, thumbUrl, bitmap1);

        } catch (Exception e) {
            hideProgress();
            pickerListener.onImageError(e.getMessage());
        }
    }
}


/**
 * Uploads the original URI and bitmap through prepareAndUpload, showing progress only for mode 4.
 * No connection shows the dialog and reports onImageError with a fixed message. On success, mode 4
 * keeps progress visible and chains into uploadBitmapWithThumb; other modes hide it and report
 * onImageReady. Upload progress goes to the ProgressCallback when one is set.
 */
private void uploadImage(Uri uri, Bitmap bitmap, int mode) {
    if (mode == 4 && progressView != null) {
        progressView.showProgressBar();
    }


    if (!AppUtils.isNetworkConnected(activity)) {
        if (progressView != null) progressView.hideProgressBar();
        DialogUtils.showNoConnectionDialog(activity);

        pickerListener.onImageError("No Internet connection!!");

    } else {
        new FileUploadHelper(new FileUploadHelper.UploadListener() {
            @Override
            public void onUploadSuccess(String fileName, String fileUrl, String thumbName, String thumbUrl, Bitmap bitmap1) {
                // mode is the method parameter captured by this callback. bitmap is the original
                // passed to uploadImage, not bitmap1 from the upload.
                if (mode == 4) {
                    uploadBitmapWithThumb(bitmap, mode, fileName, fileUrl, thumbName, thumbUrl, bitmap1);
                } else {
                    hideProgress();
                    pickerListener.onImageReady(fileName, fileUrl, thumbName, thumbUrl, bitmap1);
                }
            }

            @Override
            public void onUploadError(String errorMessage) {
                if (progressView != null)
                    progressView.hideProgressBar();
                pickerListener.onImageError(errorMessage);

            }

            @Override
            public void onUploadProgress(long uploaded, S3UploadTask task) {
                if (progressListener != null) {
                    progressListener.updateProgress(uploaded);
                }
            }

            @Override
            public void onTaskCreated(S3UploadTask task) {
            }
        }).prepareAndUpload("", uri, bitmap, cropRequired, false, true, mode);
    }
}

/**
 * Rounds the value from computeSampleSize. Values up to 8 become the next power of two, and values
 * above 8 become the next multiple of 8. So 3 gives 4, 8 gives 8, 9 gives 16 and 20 gives 24; 0 or
 * less gives 1.
 */
public static int calculateInSampleSize(
        BitmapFactory.Options options, int reqWidth, int reqHeight) {

    int initialSize = computeSampleSize(options, reqWidth, reqHeight);
    int roundedSize;
    if (initialSize <= 8) {
        roundedSize = 1;
        while (roundedSize < initialSize) {
            roundedSize <<= 1;
        }
    } else {
        roundedSize = (initialSize + 7) / 8 * 8;
    }

    return roundedSize;

}

/**
 * Estimates a shrink factor from the bounds already decoded into options. initialSize is the
 * square root of source area over requested area, rounded up. roundedSize is the smaller of how
 * many whole times the shorter requested side fits into the width and into the height. The larger
 * of the two is returned. For a 4000x3000 image with 1080x1080 requested:
 * ceil(sqrt(12,000,000/1,166,400)) = 4, and min(3, 2) = 2, so 4 is returned.
 */
private static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    double w = options.outWidth;
    double h = options.outHeight;
    // The product is computed in int before being widened to long. Sizes such as 50000x50000 wrap
    // to a negative value, which sends initialSize to 1.
    long lowerBound = reqWidth * reqHeight;
    int upperBound = (reqWidth<reqHeight)?(reqWidth):reqHeight;
    int initialSize;

    if (lowerBound < 0) {
        initialSize = 1;
    } else {
        initialSize = (int) Math.ceil(Math.sqrt(w * h / lowerBound));
    }
    int roundedSize;
    if (upperBound < 0) {
        roundedSize = 128;
    } else {
        roundedSize = (int) Math.min(Math.floor(w / upperBound), Math.floor(h / upperBound));
    }

    if (roundedSize < initialSize) {
        return initialSize;
    }

    if (lowerBound < 0 && upperBound < 0) {
        return 1;
    } else if (upperBound < 0) {
        return initialSize;
    }

    return roundedSize;

}

/**
 * Decodes a file scaled toward the requested width in two passes. The first pass fills only the
 * bounds. Then inDensity is set to the source width and inTargetDensity to reqWidth times
 * inSampleSize, so the subsampled bitmap is scaled to about reqWidth. For example, a 4000-wide
 * image with reqWidth 1080 and sample size 4 is subsampled to 1000, then scaled by 4320/4000 to
 * 1080.
 */
public static Bitmap decodeSampledBitmap(String pathName,
                                         int reqWidth,
                                         int reqHeight) {

    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    options.inMutable = true;
    // A bounds-only decode returns null, so inBitmap stays null and no bitmap is reused.
    options.inBitmap = BitmapFactory.decodeFile(pathName, options);

    // Calculate inSampleSize
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
    options.inScaled = true;
    options.inDensity = options.outWidth;
    options.inTargetDensity = reqWidth * options.inSampleSize;

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    options.inPurgeable = true;
    options.inInputShareable = true;
    return BitmapFactory.decodeFile(pathName, options);
}

/**
 * Cuts off any query suffix and then any directory part, so /sdcard/a/photo.jpg?x=1 gives
 * photo.jpg. Null or empty input gives an empty string. A '?' at index 0 is kept, since only
 * positions above 0 are cut.
 */
public static String getFileNameFromPath(String path) {
    if (null == path || path.length() == 0) {
        return "";
    }

    int pos = path.lastIndexOf('?');
    if (pos > 0) {
        path = path.substring(0, pos);
    }
    pos = path.lastIndexOf(File.separatorChar);
    if (pos >= 0) {
        path = path.substring(pos + 1);
    }
    return path;
}

/**
 * Returns decimal megabytes, 1 MB being 1,000,000 bytes, so 2,500,000 bytes gives 2.5. Content
 * URIs are measured by reading the whole stream.
 * Other schemes and read errors give 0. A null scheme throws.
 */
private double getFileSizeMbOf(Uri uri) {

    String scheme = uri.getScheme();
    System.out.println("Scheme type " + scheme);
    double data = 0;
    if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
        try {
            try (InputStream fileInputStream = activity.getContentResolver().openInputStream(uri)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int read;
                while ((read = fileInputStream.read(buffer)) != -1) {
                    total += read;
                }
                data = total;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
        String path = UriPathUtils.getPath(activity, uri);
        try {
            data = (double) new File(path).length();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    System.out.println("File size in bytes" + data);
    if (data != 0) {
        double mb = (data / 1000) / 1000;
        return mb;
    } else {
        return 0;
    }
}

/**
 * The file lies in the app's external Pictures dir. With a name, an existing file is returned as
 * it is; otherwise the file is created there. A blank name is replaced by a
 * "yyyyMMdd_HHmmss.jpg" timestamp name. filePath is updated on both routes.
 */
private File createImageFile(String fileName) throws IOException {
    boolean mExternalFileExists = false;
    File image = null;
    if (fileName != null && fileName.trim().length() != 0) {
        image = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        this.filePath = "file:" + image.getAbsolutePath();
        // mExternalFileExists true means the file is absent and must be created below; an existing
        // file is returned untouched.
        if (image.exists()) {
            mExternalFileExists = false;
        } else {
            mExternalFileExists = true;
        }
    } else {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        fileName = timeStamp + ".jpg";
        mExternalFileExists = true;
    }
    if (mExternalFileExists) {
        File picsFile = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        image = new File(picsFile, fileName);
        image.createNewFile();
        filePath = "file:" + image.getAbsolutePath();
    }
    return image;
}

/**
 * Resolves a URI to a filesystem path. For document URIs: external-storage ids are joined onto the
 * storage root, raw: download ids are returned directly, and other download ids lose any msf:
 * prefix and become a public_downloads content URI. Media ids choose the Images, Video or Audio
 * table with an _id filter. A content URI is then queried for its DATA column and the first row is
 * returned, while a file URI returns its path. Unknown schemes, empty results and query failures
 * give null.
 */
public static String getRealPathFromUri(final Context context, final Uri uri) {
    // DocumentProvider
    String selection = null;
    String[] selectionArgs = null;
    Uri contentUri = uri;

    if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
        if (FileUtils.isExternalStorageDocument(uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            // An id such as primary:DCIM/a.jpg gives DCIM/a.jpg. The part before the colon is not
            // used, so every id is mapped under the primary storage root.
            final String[] split = docId.split(":");

            return Environment.getExternalStorageDirectory() + "/" + split[1];
        } else if (FileUtils.isDownloadsDocument(uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            if (id != null && id.startsWith("raw:")) {
                return id.substring(4);
            }
            else if (id != null && id.startsWith("msf:")) {
             id = id.substring(4);
            }
            // The remaining id must be numeric. Long.valueOf throws for anything else, and this
            // method does not catch that.
            contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

        } else if (isMediaDocument(uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            final String[] split = docId.split(":");
            // The type is the part before the colon, as in image:42. An unrecognised type keeps
            // the document URI but still adds the _id filter.
            final String type = split[0];

            if ("image".equals(type)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(type)) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            selection = "_id=?";
            selectionArgs = new String[]{split[1]};
        }
    }

    if ("content".equalsIgnoreCase(contentUri.getScheme())) {
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        try {

            Cursor cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            try {
                // A missing DATA column or a null cursor throws here, and the outer catch turns
                // either into a null result.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
        return contentUri.getPath();
    }

    return null;
}

/**
 * Caps the longer side at maximum and keeps the aspect ratio; sizes already within the limit come
 * back unchanged. A 3000-wide, 2000-high image with maximum 750 has ratio 1.5 and becomes 750 by
 * 500. Square images take the height branch. The parameters are in height, width order.
 */
public ImageSize calculateScaledSize(float imageHeight, float imageWidth, float maximum) {
    ImageSize newImageSize = new ImageSize();
    newImageSize.width = imageWidth;
    newImageSize.height = imageHeight;

    float ratio = imageWidth / imageHeight;
    if (imageWidth > imageHeight) {
        if (imageWidth > maximum) {
            newImageSize.width = maximum;
            newImageSize.height = maximum / ratio;
        }
    } else if (imageHeight > maximum) {
        newImageSize.height = maximum;
        newImageSize.width = maximum * ratio;
    }

    return newImageSize;
}

/**
 * The host Activity must forward its results here. Request 2 is the gallery and request 1 is the
 * camera; the camera request is passed on whatever its resultCode. A uCrop result is uploaded with
 * mode 0. A crop error reports onPickFailed. Anything else, including a cancel, reports
 * onPermissionDenied2.
 */
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    try {
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (data != null) {
                handleGalleryIntent(data);
            } else {
                pickerListener.onPermissionDenied2();
            }
        } else if (requestCode == 1) {
            handleCameraResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri croppedUri = UCrop.getOutput(data);
            pickerListener.onUriReceived(croppedUri);
            // Cropped images use mode 0, so processImageUri shows no progress for them.
            processImageUri(croppedUri, 0);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            pickerListener.onPickFailed();
        } else {
            pickerListener.onPermissionDenied2();
        }
    } catch (Exception e) {
        // Exceptions that reach this point are only printed, and no listener call follows.
        e.printStackTrace();
    }
}

/**
 * Decodes the returned file URI's path at about screen width and shrinks it so its longer side is
 * at most 750. It then writes it as a quality-100 JPEG to the file from createImageFile. The
 * result is only stored on disk and in filePath: nothing is uploaded and no success callback is
 * made. Write failures report onPermissionDenied2.
 */
public void handleCameraResult(int requestCode, int resultCode, Intent data) {
    Display display = activity.getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    if (resultCode != Activity.RESULT_OK) {
        return;
    }

    if (requestCode == 1) {
        // A missing intent or URI throws here, outside the try, and onActivityResult only prints
        // it. A path that cannot be decoded gives a null bitmap, which fails in scaleBitmap and
        // reports onPermissionDenied2.
        Uri selectedImageUri = data.getData();
        String selected_path = selectedImageUri.getPath();
        Bitmap bitmap = decodeSampledBitmap(selected_path, size.x, size.x);
        try {
            File image = createImageFile(fileName);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap EXTERNALFILE = scaleBitmap(bitmap);
            EXTERNALFILE.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(image);
                fos.write(byteArray);
                fos.close();
                EXTERNALFILE.compress(Bitmap.CompressFormat.JPEG, 10, stream);
            } catch (FileNotFoundException e) {
                pickerListener.onPermissionDenied2();
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                pickerListener.onPermissionDenied2();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            pickerListener.onPermissionDenied2();
        }


    }
}

/**
 * Loads the chosen image at full size, scales its longer side to at most 750 and writes it as a
 * quality-100 JPEG to createImageFile's file, updating filePath. Like the camera result, it stops
 * there without uploading or reporting success. Load or write failures report onPermissionDenied2.
 */
public void handleGalleryIntent(Intent data) {
    if (data != null) {
        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData());
        } catch (IOException e) {
            e.printStackTrace();
            pickerListener.onPermissionDenied2();
            return;
        }
        try {
            File image = createImageFile(fileName);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap EXTERNALFILE = scaleBitmap(bitmap);
            EXTERNALFILE.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            try (FileOutputStream fos = new FileOutputStream(image)) {
                fos.write(byteArray);
                fos.close();
                EXTERNALFILE.compress(Bitmap.CompressFormat.JPEG, 10, stream);
            } catch (FileNotFoundException e) {
                pickerListener.onPermissionDenied2();
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                pickerListener.onPermissionDenied2();
            }
        } catch (Exception e) {
            e.printStackTrace();
            pickerListener.onPermissionDenied2();
        }
    }
}

/**
 * A mutable pair of float sizes returned by calculateScaledSize; scaleBitmap truncates both to
 * int.
 */
class ImageSize {
    public float height = 0;
    public float width = 0;

    @Override
    public String toString() {
        return "ImageSize{" +
                "height=" + height +
                ", width=" + width +
                '}';
    }
}

/**
 * Which route reports what: onImageSelected comes from processImageUri and uploadSelectedFile, and
 * onImageUploaded from processUri. onImageReady comes from uploadImage or from a failed mode-4
 * second upload, and onImageSavedWithThumb from a successful one. Failures use onPickFailed,
 * onPickCancelled, onImageError or onPermissionDenied2, depending on the route.
 */
public interface ImagePickerListener {

    void onImageSelected(String fileUrl, String thumbName,String thumbUrl, Bitmap bitmap);

    void onImageUploaded(String fileUrl, String thumbName,String thumbUrl, Bitmap bitmap);

    void onImageReady(String fileName, String fileUrl, String thumbName,String thumbUrl, Bitmap bitmap);

    void onPermissionDenied2();

    void onUriReceived(Uri croppedUri);

    void onImageSavedWithThumb(String fileName, String fileUrl, String savedImage,
                               String thumbName, String thumbPath, Bitmap consultPhotoSmall);

    void onPickCancelled();

    void onPickFailed();

    void onImageUriSet(Uri uri);

    void onImageError(String errorMessage);
}

/**
 * Fed only from uploadImage's upload, with the uploaded amount that FileUploadHelper reports.
 */
public interface ProgressCallback {
    void updateProgress(long taskId);
}

public interface ImageUrlCallback {
    void onImageUrlReady(String url);
}

/**
 * Receives the values from CameraLauncher's data callback unchanged, in the camera-capture
 * branches.
 */
public interface FileSelectCallback {
    void onFileSelected(Uri uri, String path, String name,
                        String type, String extra, String caption,
                        String meta1, String meta2);
}

/**
 * Also sets allowVideo, and this is the only place it can become true; captureMode changes the
 * dialog labels.
 */
public void setCaptureMode(int newCaptureMode, boolean featureEnabled) {
    this.captureMode = newCaptureMode;
    this.allowVideo = featureEnabled;
}

public void setScreenType(ScreenType type) {
    this.screenType = type;
}

public void setDataListener(RefreshListener listener) {
    this.dataListener = listener;
}

/**
 * This listener gets onHide, onRetry and onLoading from the dialog rows, and is also set as the
 * cancel listener of every launcher.
 */
public void setCropListener(ViewStateListener listener) {
    this.cropListener = listener;
}

/**
 * Decides whether the remove row is visible in both dialogs, so set it before showing one.
 */
public void setRemoveEnabled(boolean featureEnabled) {
    this.removeEnabled = featureEnabled;
}

/**
 * Optional: every use of the progress view is null-checked.
 */
public void setLoadingView(LoadingView view) {
    this.progressView = view;
}

public void setProgressCallback(ProgressCallback callback) {
    this.progressListener = callback;
}

public void setUrlCallback(ImageUrlCallback callback) {
    this.urlCallback = callback;
}


public interface LoadingView {
    void showProgressBar();

    void hideProgressBar();
}

/**
 * Turns a picked or captured URI into a compressed local JPEG and uploads it. The image is loaded,
 * scaled so its longer side is at most 750 and compressed at quality 50. It is written to the file
 * from createImageFile, and that file's path goes to processImageUri with the caller's mode. A
 * null URI does nothing; load or write failures report onPermissionDenied2.
 */
public void compressAndProcess(Uri picUri, int mode) {

    if (picUri != null) {
        Bitmap ORIGINAL;
        try {
            ORIGINAL = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), picUri);
        } catch (IOException e) {
            e.printStackTrace();
            pickerListener.onPermissionDenied2();
            return;
        }
        try {
            // Each pick overwrites the same file named by the last dialog's fileName. When no
            // dialog has set fileName, a timestamp name is used instead.
            File image = createImageFile(fileName);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            Bitmap EXTERNALFILE = scaleBitmap(ORIGINAL);

            try (FileOutputStream fos = new FileOutputStream(image)) {
                EXTERNALFILE.compress(Bitmap.CompressFormat.JPEG, 50, stream);

                fos.write(stream.toByteArray());
                fos.close();


                // image.toString() is a bare absolute path, so the Uri passed on has no scheme.
                processImageUri(
                        Uri.parse(image.toString()), mode);

            } catch (FileNotFoundException e) {
                pickerListener.onPermissionDenied2();
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                pickerListener.onPermissionDenied2();
            }
        } catch (Exception e) {
            e.printStackTrace();
            pickerListener.onPermissionDenied2();
        }
    }
}

/**
 * Saves the bitmap through MediaStore.Images.Media.insertImage, with fileName as its title, and
 * returns the resulting content URI. If anything in the try throws, the insert is attempted once
 * more outside any catch, so a second failure reaches the caller.
 */
public Uri saveBitmapToUri(Context context, Bitmap bitmapImage, int maxQuality, String fileName) {
    try {
        File extraFile = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            extraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/");

        } else {
            extraFile = new File(Environment.getExternalStorageDirectory() + "DCIM/Camera");
        }
        if (!extraFile.exists()) extraFile.mkdirs();

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, maxQuality, bos);

        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmapImage, fileName, null);
        return Uri.parse(path);

    } catch (Exception e) {
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmapImage,
                fileName, null));
    }
}


/**
 * Scales to fit a 750-pixel longer side, with filtering. A 4000x3000 image becomes 750x562, the
 * height truncated from 562.5. A null bitmap throws.
 */
public Bitmap scaleBitmap(Bitmap ORIGINAL) {
    int imageWidth = ORIGINAL.getWidth();
    int imageHeight = ORIGINAL.getHeight();

    ImageSize newSize = calculateScaledSize(imageHeight, imageWidth, 750);

    return Bitmap.createScaledBitmap(ORIGINAL, (int) newSize.width, (int) newSize.height, true);
}

/**
 * Content URIs map their resolver MIME type to an extension, such as application/pdf to pdf, and
 * give null for unknown types. Other URIs take the extension from the path's file URL, or an empty
 * string when there is none. A URI without a scheme throws here.
 */
public String getFileExtension(Uri imageUri) {
    String extension = "";
    ContentResolver cr = activity.getContentResolver();
    MimeTypeMap mime = MimeTypeMap.getSingleton();
    if (imageUri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
        extension = mime.getExtensionFromMimeType(cr.getType(imageUri));
    } else {
        extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(imageUri.getPath())).toString());
    }
    return extension;
}


/**
 * The only constructor that sets the upload and URL callbacks, allowImageCrop, allowCameraCapture
 * and a captureMode. The camera-capture branches of the click listeners depend on it.
 */
public ImagePicker(boolean cropRequired,
                   Activity activity,
                   ImagePickerListener listener,
                   FileSelectCallback uploadCallback,
                   boolean allowImageCrop,
                   int captureMode,
                   boolean allowCameraCapture,
                   ImageUrlCallback urlCallback) {
    this.activity = activity;
    this.pickerListener = listener;
    this.uploadCallback = uploadCallback;
    this.urlCallback = urlCallback;
    this.cropRequired = cropRequired;
    this.allowImageCrop = allowImageCrop;
    this.captureMode = captureMode;
    this.allowCameraCapture = allowCameraCapture;
}

/**
 * Sets only cropRequired, which later becomes the crop argument of the URI and bitmap uploads.
 */
public ImagePicker(boolean cropRequired,
                   Activity activity,
                   ImagePickerListener listener) {
    this.activity = activity;
    this.pickerListener = listener;
    this.cropRequired = cropRequired;
}

/**
 * Derives fileName and thumbFileName from imageName, builds the selection dialog, wires its rows,
 * and shows it full width at the bottom of the screen. In this variant the camera row uses
 * CameraOnlyClickListener and the gallery row uses GalleryClickListener, which also accepts
 * documents. showImageDialog uses CameraClickListener and CaptureClickListener instead.
 */
public void showImageDialogWithCrop(String imageName, final boolean allowImageCrop, final int mode) {
    if (imageName == null || imageName.trim().length() == 0) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        imageName = timeStamp;
    }

    // photo.png and photo.jpg both give photo.jpg and photo_thumb.jpg. photo, or a timestamp that
    // replaced an empty name, gets .jpg and _thumb.jpg appended. replace changes every occurrence,
    // so a.png.png becomes a.jpg.jpg, and the match is case-sensitive, so photo.PNG becomes
    // photo.PNG.jpg.
    if (imageName.endsWith(".png") || imageName.endsWith(".jpg")) {

        if (imageName.endsWith(".png")) {
            fileName = imageName.replace(".png", ".jpg");
            thumbFileName = imageName.replace(".png", "_thumb.jpg");
        } else if (imageName.endsWith(".jpg")) {
            fileName = imageName;
            thumbFileName = imageName.replace(".jpg", "_thumb.jpg");
        }
    } else {
        fileName = imageName + ".jpg";
        thumbFileName = imageName + "_thumb.jpg";
    }

    View dialogView = LayoutInflater.from(this.activity)
            .inflate(LayoutIds.dialog_select_image, null);
    final PersonalizeDialog personalizeDialog = new PersonalizeDialog(this.activity);
    personalizeDialog.setDialogContent(dialogView);
    personalizeDialog.setPersonalizeVisible(false);
    personalizeDialog.setDismissOnTouch(false);

    RobotoTextView tvChange = (RobotoTextView) dialogView.findViewById(IdRes.tvChange);
    RobotoTextView tvRemove = (RobotoTextView) dialogView.findViewById(IdRes.tvRemove);
    RobotoTextView tvCancel = (RobotoTextView) dialogView.findViewById(IdRes.tvClose);
    RobotoTextView tvComment = (RobotoTextView) dialogView.findViewById(IdRes.tvComment);


    // Mode 0 shows the files message and the library wording. Other modes use camera and gallery
    // wording, and mention documents only for capture modes that are neither image-with-video nor
    // video-only.
    if (mode == 0) {
        tvComment.setText(activity.getResources().getString(StringIds.files_message));
        tvComment.setVisibility(View.VISIBLE);
    } else {
        tvComment.setVisibility(View.GONE);
    }

    if (mode == 0) {


        if (captureMode == CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal()) {
            tvChange.setText(activity.getString(StringIds.comm_select_image_take_photo_or_video));

        } else if (captureMode == CaptureMode.CAPTURE_VIDEO_ONLY.ordinal()) {
            tvChange.setText(activity.getString(StringIds.comm_select_take_video));
        } else {

            tvChange.setText(activity.getString(StringIds.comm_select_image_take_photo));
        }

        tvRemove.setText(activity.getString(StringIds.comm_select_image_choose_from_ibrary));
    } else {

        if (captureMode == CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal()) {

            tvChange.setText(activity.getString(StringIds.select_from_camera));

            tvRemove.setText(activity.getString(StringIds.select_from_gallery));

        } else if (captureMode == CaptureMode.CAPTURE_VIDEO_ONLY.ordinal()) {

            tvChange.setText(activity.getString(StringIds.select_from_camera));

            tvRemove.setText(activity.getString(StringIds.select_from_gallery));
        } else {
            tvChange.setText(activity.getString(StringIds.select_from_camera));
            tvRemove.setText(activity.getString(StringIds.select_from_gallery_with_Doc));

        }

    }

    tvCancel.setText(activity.getString(StringIds.cancel));
    final LinearLayout linLaySelRemovePhoto = (LinearLayout) dialogView.findViewById(IdRes.linLaySelectImageRemovePhoto);

    if (removeEnabled) {
        linLaySelRemovePhoto.setVisibility(View.VISIBLE);
    } else {
        linLaySelRemovePhoto.setVisibility(View.GONE);
    }

    boolean isMemoryUpload = false;
    // On memory-upload screens, outside taps are ignored, and the back key dismisses the dialog
    // and finishes the host activity. Returning true consumes every key, so other keys do nothing.
    if (this.screenType == ScreenType.MEMORY_UPLOAD_SCREEN) {
        personalizeDialog.setCanceledOnTouchOutside(false);
        personalizeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    personalizeDialog.dismiss();
                    activity.finish();
                }
                return true;
            }
        });
        // This flag also becomes cropEnabled for the camera listener's launcher.
        isMemoryUpload = true;
    }

    dialogView.findViewById(IdRes.linLayCaptureCamera)
            .setOnClickListener(new CameraOnlyClickListener(this, mode, isMemoryUpload, personalizeDialog));

    dialogView.findViewById(IdRes.linLayChooseFromGallary)
            .setOnClickListener(new GalleryClickListener(this, mode, personalizeDialog));

    final boolean mMemoryUpload = isMemoryUpload;

    // Every branch dismisses the dialog the same way; afterwards the crop listener, if set, gets
    // onLoading.
    dialogView.findViewById(IdRes.linLayCaptureCancel).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mMemoryUpload) {
                if (getCropListener() != null) {
                    personalizeDialog.dismiss();
                } else {
                    personalizeDialog.dismiss();
                }
            } else {
                personalizeDialog.dismiss();
            }

            if (getCropListener() != null)
                getCropListener().onLoading();
        }
    });

    linLaySelRemovePhoto.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dataListener != null) {

                // Offered only when a data listener is set. onNegative closes both dialogs and
                // calls onRefresh; onPositive closes only the confirmation.
                DialogUtils.showMaterialDialog(activity, null,
                        activity.getResources().getString(StringIds.are_sure_delete_image),
                        activity.getResources().getString(StringIds.ok),
                        activity.getResources().getString(StringIds.cancel),
                        true, new DialogListener() {
                            @Override
                            public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                personalizeDialog.dismiss();
                                dataListener.onRefresh();
                            }
                        });
            }
        }
    });


    personalizeDialog.getWindow().setBackgroundDrawableResource(
            ColorRes.transparent);
    personalizeDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
    personalizeDialog.getWindow().setLayout((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.WRAP_CONTENT);


    personalizeDialog.show();
}

public ViewStateListener getCropListener() {
    return this.cropListener;
}

// Accessors used by the click listeners and callbacks in this package.
static int captureModeOf(ImagePicker picker) {
    return picker.captureMode;
}

static boolean isImageCropAllowed(ImagePicker picker) {
    return picker.allowImageCrop;
}

static boolean isCameraCaptureAllowed(ImagePicker picker) {
    return picker.allowCameraCapture;
}

static boolean isVideoAllowed(ImagePicker picker) {
    return picker.allowVideo;
}

static ImagePickerListener listenerOf(ImagePicker picker) {
    return picker.pickerListener;
}

static String fileNameOf(ImagePicker picker) {
    return picker.fileName;
}

static FileSelectCallback uploadCallbackOf(ImagePicker picker) {
    return picker.uploadCallback;
}

static ImageUrlCallback urlCallbackOf(ImagePicker picker) {
    return picker.urlCallback;
}

static double fileSizeMbOf(ImagePicker picker, Uri uri) {
    return picker.getFileSizeMbOf(uri);
}

static void hideProgressOf(ImagePicker picker) {
    picker.hideProgress();
}

static void uploadSelectedFileOf(ImagePicker picker, ImageSelectionModel model, int mode) {
    picker.uploadSelectedFile(model, mode);
}

static void saveBitmapAndUploadOf(ImagePicker picker, Uri uri, Bitmap bitmap, int mode) {
    picker.saveBitmapAndUpload(uri, bitmap, mode);
}

/**
 * Uses the same naming, labels and window setup as showImageDialogWithCrop. Here the camera row
 * gets CameraClickListener and the gallery row gets CaptureClickListener, so both rows start a
 * CameraLauncher and neither opens the file picker.
 */
public void showImageDialog(String imageName, final int mode) {

    if (imageName == null || imageName.trim().length() == 0) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        imageName = timeStamp;
    }

    if (imageName.endsWith(".png") || imageName.endsWith(".jpg")) {

        if (imageName.endsWith(".png")) {
            fileName = imageName.replace(".png", ".jpg");
            thumbFileName = imageName.replace(".png", "_thumb.jpg");
        } else if (imageName.endsWith(".jpg")) {
            fileName = imageName;
            thumbFileName = imageName.replace(".jpg", "_thumb.jpg");
        }
    } else {
        fileName = imageName + ".jpg";
        thumbFileName = imageName + "_thumb.jpg";
    }

    View dialogView = LayoutInflater.from(this.activity)
            .inflate(LayoutIds.dialog_select_image, null);
    final PersonalizeDialog personalizeDialog = new PersonalizeDialog(this.activity);
    personalizeDialog.setDialogContent(dialogView);
    personalizeDialog.setPersonalizeVisible(false);
    personalizeDialog.setDismissOnTouch(false);

    RobotoTextView tvChange = (RobotoTextView) dialogView.findViewById(IdRes.tvChange);
    RobotoTextView tvRemove = (RobotoTextView) dialogView.findViewById(IdRes.tvRemove);
    RobotoTextView tvCancel = (RobotoTextView) dialogView.findViewById(IdRes.tvClose);
    RobotoTextView tvComment = (RobotoTextView) dialogView.findViewById(IdRes.tvComment);


    if (mode == 0) {
        tvComment.setText(activity.getResources().getString(StringIds.files_message));
        tvComment.setVisibility(View.VISIBLE);
    } else {
        tvComment.setVisibility(View.GONE);
    }


    if (mode == 0) {

        if (captureMode == CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal()) {
            tvChange.setText(activity.getString(StringIds.comm_select_image_take_photo_or_video));

        } else if (captureMode == CaptureMode.CAPTURE_VIDEO_ONLY.ordinal()) {
            tvChange.setText(activity.getString(StringIds.comm_select_take_video));
        } else {

            tvChange.setText(activity.getString(StringIds.comm_select_image_take_photo));
        }

        tvRemove.setText(activity.getString(StringIds.comm_select_image_choose_from_ibrary));
    } else {

        if (captureMode == CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal()) {

            tvChange.setText(activity.getString(StringIds.select_from_camera));

            tvRemove.setText(activity.getString(StringIds.select_from_gallery));

        } else if (captureMode == CaptureMode.CAPTURE_VIDEO_ONLY.ordinal()) {

            tvChange.setText(activity.getString(StringIds.select_from_camera));

            tvRemove.setText(activity.getString(StringIds.select_from_gallery));
        } else {

            tvChange.setText(activity.getString(StringIds.select_from_camera));
            tvRemove.setText(activity.getString(StringIds.select_from_gallery_with_Doc));
        }


    }

    tvCancel.setText(activity.getString(StringIds.cancel));
    final LinearLayout linLaySelRemovePhoto = (LinearLayout) dialogView.findViewById(IdRes.linLaySelectImageRemovePhoto);

    if (removeEnabled) {
        linLaySelRemovePhoto.setVisibility(View.VISIBLE);
    } else {
        linLaySelRemovePhoto.setVisibility(View.GONE);
    }

    boolean isMemoryupload = false;
    if (screenType == ScreenType.MEMORY_UPLOAD_SCREEN) {
        personalizeDialog.setCanceledOnTouchOutside(false);
        personalizeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    personalizeDialog.dismiss();
                    activity.finish();
                }
                return true;
            }
        });
        isMemoryupload = true;
    }

    dialogView.findViewById(IdRes.linLayCaptureCamera)
            .setOnClickListener(new CameraClickListener(this, mode, isMemoryupload, personalizeDialog));

    dialogView.findViewById(IdRes.linLayChooseFromGallary)
            .setOnClickListener(new CaptureClickListener(this, mode, isMemoryupload, personalizeDialog));

    final boolean mMemoryUpload = isMemoryupload;

    dialogView.findViewById(IdRes.linLayCaptureCancel).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mMemoryUpload) {
                if (getCropListener() != null) {
                    personalizeDialog.dismiss();
                } else {
                    personalizeDialog.dismiss();
                }
            } else {
                personalizeDialog.dismiss();
            }

            if (getCropListener() != null)
                getCropListener().onLoading();
        }
    });

    linLaySelRemovePhoto.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (dataListener != null) {
                DialogUtils.showMaterialDialog(
                        activity,
                        null,
                        activity.getResources().getString(StringIds.are_sure_delete_image),
                        activity.getResources().getString(StringIds.ok),
                        activity.getResources().getString(StringIds.cancel),
                        true,
                        new DialogListener() {
                            @Override
                            public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                personalizeDialog.dismiss();
                                dataListener.onRefresh();
                            }
                        }
                );
            }

        }
    });


    personalizeDialog.getWindow().setBackgroundDrawableResource(
            ColorRes.transparent);
    personalizeDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
    personalizeDialog.getWindow().setLayout((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.WRAP_CONTENT);


    personalizeDialog.show();
}

/**
 * The only value; a null screenType gives the normal dialog behaviour.
 */
public enum ScreenType {
    MEMORY_UPLOAD_SCREEN
}


/**
 * Copies the stream into a cache file named by a string resource, replacing any earlier copy, and
 * returns the file's absolute path. Every call reuses that one name, so a later copy replaces an
 * earlier one. The stream is closed even when copying fails.
 */
public String copyStreamToCache(InputStream inputStream) throws IOException {
    File outputFile = null;
    try {
        outputFile = new File(activity.getCacheDir(), activity.getString(StringIds.comman_assessment_title));
        if (outputFile.exists()) outputFile.delete();

        // Reads from the stream held in the inputStream field.
        try (OutputStream os = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = this.inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            os.flush();
        }
    } finally {
        this.inputStream.close();
    }
    return outputFile.getAbsolutePath();
}

public interface CaptureOptions {

}

/**
 * Hands the bitmap to ImageLoader.processCircleAsync with a BitmapUploadCallback that uploads the
 * resulting bytes and reports back. Here fileName is the saved file's path, and fileName1 is the
 * name from the first upload.
 */
private void uploadBitmapAsync(Bitmap bitmap, boolean cropRequired, String TempfileName, String fileName, int mode, String fileName1, String fileUrl, String thumbName, String thumbUrl, Bitmap bitmap1) {
    ImageLoader.processCircleAsync(
            bitmap,
            new BitmapUploadCallback(this, fileName1, fileUrl, thumbName, thumbUrl, bitmap1, cropRequired, TempfileName, fileName)
    );
}

}
