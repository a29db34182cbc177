/*
 * Prepares a picked image or video for upload: images go to a UCrop crop screen whose output is
 * saved as JPEG, and videos go to a video trimmer instead. A caller sets the source with
 * setSourceUri, which clears the cached cropper, plus an optional file name, colours and listeners
 * through the chained setters, then calls one of the start methods. The first start after a new
 * source builds the cropper with its destination Uri and options, and later starts reuse it.
 * handleCropResult and handleTrimResult take the returned Intent, pass the data to the registered
 * listeners and finish the activity. Subclasses supply onPermissionGranted, which
 * requestCameraPermission calls once the needed permission is already held.
 */
package eltalia.commonlibrary.app.camerautils;

import app.AppManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import app.callback.ViewStateListener;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.PermissionsUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.resources.ColorRes;
import app.resources.StringIds;

import app.config4.AppConfig;

public abstract class CameraCropper {

    /**
     * Static and final, so the quality is read from AppConfig once, when the class is initialised,
     * and every instance uses that same value.
     */
    private static final int compressionQuality = AppConfig.getInstance().getUploadImageQuality();
    protected Activity activity;
    protected Uri sourceUri;
    protected CameraLauncher.UriCallback cropResultListener;
    protected CameraLauncher.BitmapCallback trimResultListener;
    protected CameraLauncher.CompleteCallback cancelListener;
    protected ViewStateListener loadCallback;
    private String fileName;
    /**
     * Cached crop request; null means the next start method must build it again from sourceUri and
     * a new destination.
     */
    private UCrop cropper;
    /**
     * Changed only through setCropping; the start methods read it through isCropping but never set
     * it.
     */
    private boolean cropping;
    private PermissionsUtils permissionsUtils;
    private boolean useSourceAspectRatio = true;
    private String pendingName = null;
    /**
     * A colour resource id, not a colour value; it is resolved with ContextCompat only when a
     * cropper is built.
     */
    private int toolbarColor = ColorRes.comm_pink;
    private int statusBarColor = ColorRes.transparent;
    private CameraLauncher.DataCallback milestoneListener;
    private CameraLauncher.StringCallback stickerListener;

    public CameraCropper(Activity activity) {
        this.activity = activity;
        // The default name is the app name string, with no ".jpg" added, so the timestamp branches
        // in createFileUri and createPictureUri run only after setFileName is given null or a
        // blank name.
        fileName = activity.getString(StringIds.app_name);
        permissionsUtils = new PermissionsUtils();
    }

    /**
     * Builds the cropper on first use with a plain file destination from createFileUri and a
     * square, JPEG, 1024-pixel-bounded setup, then opens the milestone-and-sticker crop screen;
     * returns at once when no source is set.
     */
    public void startMilestoneSticker(boolean isFileProvider) {

        if (sourceUri == null) {
            return;
        }

        String extension = AppUtils.getFileExtension(activity, sourceUri);

        // A source whose extension is in AppUtils.videoExtensions goes to the video trimmer, and
        // no cropper is built; a null extension is treated as an image.
        if (extension != null && AppUtils.videoExtensions.contains(extension)) {
            BootHelper.openVideoTrimmer(activity, sourceUri,false);
        } else {
            if (cropper == null) {
                cropper = UCrop.of(sourceUri, createFileUri());
                cropper = cropper.useSourceImageAspectRatio();

                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(compressionQuality);
                options.setHideBottomControls(false);
                options.setFreeStyleCropEnabled(false);
                options.setToolbarColor(ContextCompat.getColor(activity, toolbarColor));
                options.setAllowedGestures(1, 2, 3);
                options.withAspectRatio(1f, 1f);
                options.withMaxResultSize(1024, 1024);
                options.setStatusBarColor(ContextCompat.getColor(activity, ColorRes.pink500));
                cropper = cropper.withOptions(options);
            }
            cropper.startUCropMilestoneAndStikerActivity(activity);
            isCropping();
        }
    }

    /**
     * Returns a content Uri to use as the crop destination, first storing a timestamp name such as
     * yyyyMMdd_HHmmss plus ".jpg" in fileName when the name is blank, so later calls reuse it.
     */
    protected Uri createPictureUri() {
        if (fileName == null || fileName.trim().isEmpty()) {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String dateTime = sdf.format(new Date());
            fileName = dateTime + ".jpg";
        }

        // Versions newer than S (API 31) get a new MediaStore row under the shared Pictures
        // folder; API 31 and older get a FileProvider Uri for a file in the app's own external
        // Pictures directory.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            String directory = Environment.DIRECTORY_PICTURES;
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, directory);
            ContentResolver resolver = AppManager.getInstance().getContext().getContentResolver();
            Uri uri = null;
            try {
                // A failed insert falls back to a plain file Uri from createFileUri. This method
                // returns null when the resolver returns null.
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } catch (Exception e) {
                uri = createFileUri();
            }
            return uri;
        } else {

            // The file is only named here, not created; FileProvider.getUriForFile throws
            // IllegalArgumentException unless the authority is declared with a path that covers
            // this directory.
            File imagePath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File newFile = null;
            try {
                newFile = new File(imagePath, fileName);
            } catch (Exception e) {
            }
            String authority = "fc.admin.fcexpressadmin";
            Uri uri = FileProvider.getUriForFile(activity, authority, newFile);
            return uri;
        }
    }

    protected Uri createFileUri() {
        boolean isFileCreate = false;
        File newFile = null;
        if (fileName == null || fileName.trim().isEmpty()) {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String dateTime = sdf.format(new Date());
            fileName = dateTime + ".jpg";
            isFileCreate = true;
        } else {
            // an image already saved under this name is reused as the crop output
            newFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            if (newFile.exists()) {
                isFileCreate = false;
            } else {
                isFileCreate = true;
            }
        }

        if (isFileCreate) {
            File imagePath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            try {
                newFile = new File(imagePath, fileName);
            } catch (Exception e) {
                return Uri.fromFile(newFile);
            }
            try {
                // createNewFile returns false when the file already exists, and any failure here
                // is ignored, so the Uri is returned even if no file was made.
                newFile.createNewFile();
            } catch (Exception e) {
            }
        }

        return Uri.fromFile(newFile);
    }

    /**
     * Called by requestCameraPermission when the required permission is already granted, and by
     * onPermissionResult when the first result is a grant; subclasses put the next step, such as
     * launching the camera, here.
     */
    protected abstract void onPermissionGranted();


    /**
     * Reads the milestone and sticker extras and UCrop's output Uri from the crop screen's result
     * Intent, reports them to the matching listeners, then finishes the activity.
     */
    public void handleCropResult(Intent data) {
        String uploadImgFlag = data.getStringExtra("IS_Uploaded_In_Milestone");
        String frameId = data.getStringExtra("Milestone_FRAME_ID");
        String catId = data.getStringExtra("MilestoneCatID");
        String mileStoneTitle = data.getStringExtra("MILESTONE_TITLE");
        String milestoneFrameUrl = data.getStringExtra("MILESTONE_FRAME_URL");
        String subCatId = data.getStringExtra("MILESTONE_SUB_CAT_ID");
        String frameTitle = data.getStringExtra("MILESTONE_FRAME_TITLE");
        String stickerId = data.getStringExtra("STICKERS_ID");
        Uri croppedUri = UCrop.getOutput(data);
        try {
            // The sticker listener is told first on every result, even when the Intent carries no
            // sticker id, in which case it receives null.
            if (stickerListener != null) {
                stickerListener.onStringReady(stickerId);
            }
            // Routing by the upload flag: "TRUE" in any case goes to the milestone listener; null,
            // "" or "false" goes to the plain crop listener; any other value, such as "yes",
            // reaches neither.
            if (uploadImgFlag != null && !uploadImgFlag.equalsIgnoreCase("") && !uploadImgFlag.equalsIgnoreCase("false")) {
                if (uploadImgFlag.equalsIgnoreCase("true")) {
                    if (milestoneListener != null) {
                        milestoneListener.onDataReady(croppedUri, uploadImgFlag, catId, frameId, mileStoneTitle, milestoneFrameUrl, subCatId, frameTitle);
                    }
                }
            } else {
                if (cropResultListener != null) {
                    cropResultListener.onUriReady(croppedUri);
                }
            }

            // finish sits inside the try, so an exception thrown by a listener is swallowed and
            // the activity stays open.
            activity.finish();

        } catch (Exception ex) {
        }
    }

    /**
     * Only the first grant result decides the outcome; an empty array counts as a denial, which
     * notifies the cancel listener and finishes the activity.
     */
    public void onPermissionResult(int[] results) {
        if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();

        } else {
            if (cancelListener != null) {
                cancelListener.onComplete();
            }
            activity.finish();
        }
    }

    /**
     * Rebuilds the trimmed video's Uri from its string extra and decodes the thumbnail bytes into
     * a Bitmap, then hands both to the trim listener and finishes the activity.
     */
    public void handleTrimResult(Intent data) {
        String videoUriPath = data.getStringExtra("video_trimmer_uri");
        byte[] videoThumbByteArr = data.getByteArrayExtra("video_trimmer_thumbnail");

        Uri videoUri = Uri.parse(videoUriPath);

        Bitmap videoThumb = null;
        // A missing or empty byte array leaves the thumbnail null, and the listener still gets the
        // video Uri.
        if (videoThumbByteArr != null && videoThumbByteArr.length > 0) {
            videoThumb = BitmapFactory.decodeByteArray(videoThumbByteArr, 0, videoThumbByteArr.length);
        }

        if (trimResultListener != null) {
            trimResultListener.onBitmapReady(videoUri, videoThumb);
        }
        activity.finish();
    }

    public boolean isCropping() {
        return cropping;
    }

    public void requestCameraPermission() {
        // Request code passed to ActivityCompat.requestPermissions; the activity's
        // onRequestPermissionsResult receives it along with the grant array that
        // onPermissionResult expects.
        final int PERMISSION_CODE = 201;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) //Android 14
        {
            // Despite its name the flag is true when CAMERA is not granted; on Android 14 and up
            // only CAMERA is checked and requested.
            boolean hasCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
            if (hasCameraPermission) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, PERMISSION_CODE);

            } else {
                onPermissionGranted();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) //Android 13
        {
            // The flag is true when READ_MEDIA_IMAGES is missing; only that one is checked, but
            // the request also asks for READ_MEDIA_VIDEO and CAMERA.
            boolean hasAllPermissions = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED;
            if (hasAllPermissions) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.CAMERA
                }, PERMISSION_CODE);
            } else {
                onPermissionGranted();
            }
        } else {
            // Below Android 13 the flag is true when READ_EXTERNAL_STORAGE is missing, and the
            // request asks for it together with CAMERA.
            boolean hasPermissions = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            if (hasPermissions) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, PERMISSION_CODE);
            } else {
                onPermissionGranted();
            }
        }
    }

    /**
     * The activity is used for file directories, colour lookups, launching screens and finish, so
     * it should be the one currently showing.
     */
    public CameraCropper setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Clearing the cropper makes the next start method build a new request for this source, with a
     * fresh destination Uri and options.
     */
    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
        cropper = null;
    }

    /**
     * Takes effect only when a cropper is built next, that is, after setSourceUri and before the
     * next start call.
     */
    public CameraCropper setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
        return this;
    }

    public void setCropping(boolean cropping) {
        this.cropping = cropping;
    }

    /**
     * Used by createFileUri and createPictureUri when the next cropper is built; a null or blank
     * name switches them to a timestamp name.
     */
    public CameraCropper setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public CameraCropper setLoadCallback(ViewStateListener loadCallback) {
        this.loadCallback = loadCallback;
        return this;
    }

    public CameraCropper setMilestoneListener(CameraLauncher.DataCallback milestoneListener) {
        this.milestoneListener = milestoneListener;
        return this;
    }

    public CameraCropper setCropResultListener(CameraLauncher.UriCallback callback) {
        cropResultListener = callback;
        return this;
    }

    public CameraCropper setCancelListener(CameraLauncher.CompleteCallback callback) {
        cancelListener = callback;
        return this;
    }

    public CameraCropper setStickerListener(CameraLauncher.StringCallback callback) {
        this.stickerListener = callback;
        return this;
    }

    public CameraCropper setTrimListener(CameraLauncher.BitmapCallback callback) {
        trimResultListener = callback;
        return this;
    }

    public void onImageSelected(Uri sourceUri) {

    }

    /**
     * Opens the standard UCrop screen for the current source; the destination is always a plain
     * file Uri from createFileUri. Returns at once when no source is set.
     */
    public void startCrop() {
        if (sourceUri == null) {
            return;
        }

        String extension = AppUtils.getFileExtension(activity, sourceUri);

        // Same video check as the other start methods: video extensions go to the trimmer and skip
        // the cropper.
        if (extension != null && AppUtils.videoExtensions.contains(extension)) {
            BootHelper.openVideoTrimmer(activity, sourceUri,false);
        } else {
            // The cropper is built on the first start call after the source is set. That call
            // fixes the source, the destination and the options, and later calls reuse them until
            // setSourceUri is called again.
            if (cropper == null) {
                cropper = UCrop.of(sourceUri, createFileUri());
                cropper = cropper.useSourceImageAspectRatio();

                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(compressionQuality);
                options.setHideBottomControls(false);
                options.setFreeStyleCropEnabled(false);
                options.setToolbarColor(ContextCompat.getColor(activity, toolbarColor));
                options.setAllowedGestures(1, 2, 3);
                options.withAspectRatio(1f, 1f);
                // Caps the saved crop at 1024 by 1024 pixels, so with the 1:1 ratio the output is
                // a square of at most 1024 pixels per side.
                options.withMaxResultSize(1024, 1024);
                options.setStatusBarColor(ContextCompat.getColor(activity, ColorRes.pink500));
                cropper = cropper.withOptions(options);
            }
            cropper.start(activity);
            isCropping();
        }
    }

    /**
     * Like startCrop, but opens the crop screen that overlays the frame at frameUrl.
     */
    public void startCropFrame(boolean isFileProvider, String frameUrl) {

        if (sourceUri == null) {
            return;
        }

        String extension = AppUtils.getFileExtension(activity, sourceUri);

        if (extension != null && AppUtils.videoExtensions.contains(extension)) {
            BootHelper.openVideoTrimmer(activity, sourceUri,false);
        } else {
            if (cropper == null) {
                if (isFileProvider) {
                    cropper = UCrop.of(sourceUri, createPictureUri());
                } else {
                    cropper = UCrop.of(sourceUri, createFileUri());
                }
                cropper = cropper.useSourceImageAspectRatio();

                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(compressionQuality);
                options.setHideBottomControls(false);
                options.setFreeStyleCropEnabled(false);
                options.setToolbarColor(ContextCompat.getColor(activity, toolbarColor));
                options.setAllowedGestures(1, 2, 3);
                options.withAspectRatio(1f, 1f);
                options.withMaxResultSize(1024, 1024);
                options.setStatusBarColor(ContextCompat.getColor(activity, ColorRes.pink500));
                cropper = cropper.withOptions(options);
            }
            isCropping();
            cropper.startCropActivityWithFrameUrl(activity, frameUrl);
        }
    }

    /**
     * Opens the bumpie crop screen for the given template id and name, building the cropper on
     * first use with the same square setup as startCropFrame.
     */
    public void startCropBumpie(boolean isFileProvider, String templateId, String TemplateName) {

        if (sourceUri == null) {
            return;
        }

        String extension = AppUtils.getFileExtension(activity, sourceUri);

        if (extension != null && AppUtils.videoExtensions.contains(extension)) {
            BootHelper.openVideoTrimmer(activity, sourceUri,false);
        } else {
            if (cropper == null) {
                if (isFileProvider) {
                    cropper = UCrop.of(sourceUri, createPictureUri());
                } else {
                    cropper = UCrop.of(sourceUri, createFileUri());
                }
                cropper = cropper.useSourceImageAspectRatio();

                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(compressionQuality);
                options.setHideBottomControls(false);
                options.setFreeStyleCropEnabled(false);
                options.setToolbarColor(ContextCompat.getColor(activity, toolbarColor));
                options.setAllowedGestures(1, 2, 3);
                options.withAspectRatio(1f, 1f);
                options.withMaxResultSize(1024, 1024);
                options.setStatusBarColor(ContextCompat.getColor(activity, ColorRes.pink500));
                cropper = cropper.withOptions(options);
            }
            isCropping();
            cropper.startCropBumpieActivity(activity, templateId, TemplateName);
        }
    }

    /**
     * Opens the face-a-day crop screen with the template id, template name and background image
     * URL, using the same build-once square setup.
     */
    public void startCropFaceADay(boolean isFileProvider, String templateId, String TemplateName, String BackGroundimgUrl) {

        if (sourceUri == null) {
            return;
        }

        String extension = AppUtils.getFileExtension(activity, sourceUri);

        if (extension != null && AppUtils.videoExtensions.contains(extension)) {
            BootHelper.openVideoTrimmer(activity, sourceUri,false);
        } else {
            if (cropper == null) {
                if (isFileProvider) {
                    cropper = UCrop.of(sourceUri, createPictureUri());
                } else {
                    cropper = UCrop.of(sourceUri, createFileUri());
                }
                cropper = cropper.useSourceImageAspectRatio();

                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(compressionQuality);
                options.setHideBottomControls(false);
                options.setFreeStyleCropEnabled(false);
                options.setToolbarColor(ContextCompat.getColor(activity, toolbarColor));
                options.setAllowedGestures(1, 2, 3);
                options.withAspectRatio(1f, 1f);
                options.withMaxResultSize(1024, 1024);
                options.setStatusBarColor(ContextCompat.getColor(activity, ColorRes.pink500));
                cropper = cropper.withOptions(options);
            }
            isCropping();
            cropper.startCropDraveRenActivity(activity, templateId, TemplateName, BackGroundimgUrl);
        }
    }

    /**
     * Opens the group crop screen. Unlike the other start methods, it runs no video check and
     * sends every source to the cropper.
     */
    public void startCropGroup(boolean isFileProvider) {

        if (sourceUri == null) {
            return;
        }

        AppUtils.getFileExtension(activity, sourceUri);
        if (cropper == null) {
            if (isFileProvider) {
                cropper = UCrop.of(sourceUri, createPictureUri());
            } else {
                cropper = UCrop.of(sourceUri, createFileUri());
            }
            cropper = cropper.useSourceImageAspectRatio();

            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setCompressionQuality(compressionQuality);
            options.setHideBottomControls(false);
            options.setFreeStyleCropEnabled(false);
            options.setToolbarColor(ContextCompat.getColor(activity, toolbarColor));
            options.setAllowedGestures(1, 2, 3);
            // The 1.91:1 ratio inside the 1024 by 1024 cap gives at most about 1024 by 536 pixels
            // (1024 / 1.91 ≈ 536).
            options.withAspectRatio(1.91f, 1f);
            options.withMaxResultSize(1024, 1024);
            options.setStatusBarColor(ContextCompat.getColor(activity, ColorRes.pink500));
            cropper = cropper.withOptions(options);
        }
        cropper.startCropGroupActivity(activity);
    }

    /**
     * Opens the milestone crop screen with the frame at frameUrl; the cropper setup and
     * destination choice match startCropFrame.
     */
    public void startCropMilestone(boolean isFileProvider, String frameUrl) {

        if (sourceUri == null) {
            return;
        }

        String extension = AppUtils.getFileExtension(activity, sourceUri);

        if (extension != null && AppUtils.videoExtensions.contains(extension)) {
            BootHelper.openVideoTrimmer(activity, sourceUri,false);
        } else {
            if (cropper == null) {
                if (isFileProvider) {
                    cropper = UCrop.of(sourceUri, createPictureUri());
                } else {
                    cropper = UCrop.of(sourceUri, createFileUri());
                }
                cropper = cropper.useSourceImageAspectRatio();

                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(compressionQuality);
                options.setHideBottomControls(false);
                options.setFreeStyleCropEnabled(false);
                options.setToolbarColor(ContextCompat.getColor(activity, toolbarColor));
                options.setAllowedGestures(1, 2, 3);
                options.withAspectRatio(1f, 1f);
                options.withMaxResultSize(1024, 1024);
                options.setStatusBarColor(ContextCompat.getColor(activity, ColorRes.pink500));
                cropper = cropper.withOptions(options);
            }
            isCropping();
            cropper.startCropMilestoneActivity(activity, frameUrl);
        }
    }
}
