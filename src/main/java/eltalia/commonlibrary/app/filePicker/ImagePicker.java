/*
 * Abstract base for an image-picking screen: it checks the runtime permission for the device's API
 * level, lets a subclass open the actual picker, can crop the chosen image with UCrop into a fixed
 * JPEG in the app's external Pictures directory, and passes the resulting Uri to a
 * FileSelectionListener before finishing the host Activity. The host must set sourceUri before
 * cropping. It must also pass permission results to onRequestPermissionsResult, which calls back
 * into launchPicker.
 */
package eltalia.commonlibrary.app.filePicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.callback.ViewStateListener;
import app.config4.AppConfig;
import app.resources.ColorRes;
import app.resources.StringIds;

public abstract class ImagePicker {
    /**
     * Read once when the class loads, so every instance shares the same JPEG quality even if the
     * configured value changes later.
     */
    private static final int compressionQuality = AppConfig.getInstance().getUploadImageQuality();
    protected ViewStateListener imageCallback;
    protected FilePicker.FileSelectionListener listener;
    protected Uri sourceUri;
    protected Activity activity;
    /**
     * Built on the first crop call and then reused, so later crops keep the first source Uri,
     * destination Uri and options.
     */
    private UCrop cropper;
    private boolean permissionGranted;
    private boolean cropEnabled = true;
    private String pendingPath = null;
    private int toolbarColor = ColorRes.colorPrimary;
    private boolean galleryEnabled = true;
    private boolean fromCamera = false;
    /**
     * Defaults to the app name plus ".jpg", so each crop writes to the same file in the Pictures
     * directory.
     */
    private String fileName;

    public ImagePicker(Activity activity) {
        this.activity = activity;
        fileName = activity.getString(StringIds.app_name) + ".jpg";
    }

    public ImagePicker setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ImagePicker setToolbarColor(int resId) {
        this.toolbarColor = resId;
        return this;
    }

    public abstract void onImageSelected(Uri uri);

    public ImagePicker setListener(FilePicker.FileSelectionListener listener) {
        this.listener = listener;
        return this;
    }


    public void setFromCamera(boolean fromCamera) {
        this.fromCamera = fromCamera;
    }

    public void setGalleryEnabled(boolean galleryEnabled) {
        this.galleryEnabled = galleryEnabled;
    }

    /**
     * Returns a FileProvider content Uri for fileName inside the app's external Pictures
     * directory; when fileName is blank it only assigns a yyyyMMdd_HHmmss.jpg name and returns
     * null.
     */
    protected Uri getProviderUri() {
        Uri photoUri = null;
        File imageFile = null;
        if (fileName == null || fileName.trim().length() == 0) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            fileName = timeStamp + ".jpg";
        } else {

            File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            try {
                imageFile = new File(storageDir, fileName);
            } catch (Exception e) {
            }
            // The authority must match a FileProvider declared by the app, or getUriForFile
            // throws.
            photoUri = FileProvider.getUriForFile(activity, "fc.admin.fcexpressadmin", imageFile);
        }
        return photoUri;
    }

    /**
     * Returns a file Uri for the crop output and creates an empty file when none exists yet; a
     * blank fileName is first replaced with a yyyyMMdd_HHmmss.jpg name, and that file is then
     * created.
     */
    protected Uri getFileUri() {
        Uri photoUri = null;
        File imageFile = null;
        boolean createNewFile = true;
        if (fileName == null || fileName.trim().length() == 0) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            fileName = timeStamp + ".jpg";
        } else {

            String filePath = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName).getPath();
            imageFile = new File(Uri.parse(filePath).toString());

            // An existing file is reused as is, so its old contents stay until the crop overwrites
            // them.
            createNewFile = !imageFile.exists();

        }


        if (createNewFile) {
            File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            try {
                imageFile = new File(storageDir, fileName);
                photoUri = Uri.fromFile(imageFile);

            } catch (Exception e) {
                return Uri.fromFile(imageFile);
            }
            try {
                // createNewFile returns false without error if the file already exists, and the
                // Uri is returned whether or not creation succeeded.
                imageFile.createNewFile();
            } catch (Exception e) {
            }
        } else {
            photoUri = Uri.fromFile(imageFile);
        }
        return photoUri;
    }

    /**
     * Opens the crop screen on the host Activity with a content Uri as output; the result comes
     * back through the Activity's result callback and should be passed to onCropResult.
     */
    public void startCropToProvider() {
        if (cropper == null) {
            cropper = UCrop.of(sourceUri, getProviderUri());
            cropper = cropper.useSourceImageAspectRatio();

            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setCompressionQuality(compressionQuality);
            options.setHideBottomControls(false);
            options.setFreeStyleCropEnabled(false);
            options.setToolbarColor(ContextCompat.getColor(activity, ColorRes.comm_pink));
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
            // Asks for a square crop, capped at 1024 by 1024 pixels and saved as JPEG at the
            // configured quality.
            options.withAspectRatio(1f, 1f);
            options.withMaxResultSize(1024, 1024);
            options.setStatusBarColor(ContextCompat.getColor(activity, ColorRes.pink500));

            cropper = cropper.withOptions(options);
        }
        getPermissionGranted();
        cropper.start(activity);
    }

    /**
     * Same crop setup as startCropToProvider, but it writes to a plain file Uri; because the two
     * methods share cropper, whichever runs first fixes the destination for both.
     */
    public void startCropToFile() {
        if (cropper == null) {
            cropper = UCrop.of(sourceUri, getFileUri());
            cropper = cropper.useSourceImageAspectRatio();

            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setCompressionQuality(compressionQuality);
            options.setHideBottomControls(false);
            options.setFreeStyleCropEnabled(false);
            options.setToolbarColor(ContextCompat.getColor(activity, ColorRes.comm_pink));
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
            options.withAspectRatio(1f, 1f);
            options.withMaxResultSize(1024, 1024);
            options.setStatusBarColor(ContextCompat.getColor(activity, ColorRes.pink500));
            cropper = cropper.withOptions(options);
        }
        cropper.start(activity);
        getPermissionGranted();
    }

    /**
     * UCrop.getOutput reads the output Uri from the crop result Intent; the Activity finishes
     * whether or not a listener is set.
     */
    public void onCropResult(Intent data) {
        Uri croppedUri = UCrop.getOutput(data);
        if (listener != null) listener.onFileSelected(croppedUri);
        activity.finish();
    }

    /**
     * Used when no crop is wanted: the picked Uri goes straight to the listener and the flow ends.
     */
    public void onImageResult(Uri uri) {
        if (listener != null) listener.onFileSelected(uri);
        activity.finish();
    }

    /**
     * Only the first grant result is checked, so on API 33 the READ_MEDIA_IMAGES answer decides
     * even though video access is requested too; a denial or an empty array finishes the Activity.
     */
    public void onRequestPermissionsResult(int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchPicker();
        } else {
            activity.finish();
        }
    }

    public boolean getFromCamera() {
        return fromCamera;
    }

    public boolean getGalleryEnabled() {
        return galleryEnabled;
    }

    public boolean getPermissionGranted() {
        return permissionGranted;
    }

    /**
     * Requests the permission needed for the API level with request code 201, or launches the
     * picker at once when it is already held: CAMERA on API 34 and up, image and video read access
     * on API 33, external storage read below that.
     */
    public void requestPermissionAndPick() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA},
                        201);
            } else {
                launchPicker();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(activity,
                        new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO
                        },
                        201);
            } else {
                launchPicker();
            }
        } else {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        201);
            } else {
                launchPicker();
            }
        }
    }

    /**
     * Called once the permission is held, either directly from requestPermissionAndPick or after a
     * grant in onRequestPermissionsResult.
     */
    protected abstract void launchPicker();
}
