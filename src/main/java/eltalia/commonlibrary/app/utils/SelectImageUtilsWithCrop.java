/*
 * Lets a user pick an image from the camera, the gallery or a picker, and reports each outcome
 * through SelectionCallback. Camera and gallery results become scaled JPEG files in the app's
 * Pictures directory, and files or media-store URIs are handed to UploadTask. The host Activity
 * forwards onActivityResult here. The bottom dialog built by showImageOptionsDialog or
 * showImageOptionsDialogWithFlag wires its rows to listener objects, and the static call helpers
 * expose private steps such as processGalleryImage outside the instance. The dialog methods set
 * imageName and thumbName; if no dialog ran first, imageName stays empty and createOutputFile
 * falls back to a timestamp name. The three private upload helpers check the network first, and
 * each reports a missing connection through a different callback method.
 */
package eltalia.commonlibrary.app.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import shared.common.R;
import app.debug.AppLogger;
import shared.common.core.network.UploadTask;
import shared.common.picker.config.ImageConfig;
import shared.common.picker.config.ImagePickerOption;
import shared.common.picker.model.ImageItem;
import shared.common.picker.model.PickedImage;

import eltalia.commonlibrary.app.view.CommonDialog;
import app.config4.CaptureMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectImageUtilsWithCrop {

    /**
     * Set only through the five-argument constructor; every other constructor leaves it false.
     */
    boolean cropEnabled = false;

    /**
     * Holds an ordinal of CaptureMode, not the enum itself, so it is only ever
     * compared against ordinal() values.
     */
    int captureFlow = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();
    /**
     * JPEG quality that onBitmapSelected passes to saveBitmapToGallery; the other compress calls
     * use their own literal qualities.
     */
    private final int quality = 80;
    Activity activity;
    SelectionCallback callback;
    TimestampListener timestampListener;
    /**
     * Forwarded unchanged as the crop argument of the uploads in startImageUpload, uploadBitmap
     * and uploadFromUri; the two constructors without this parameter leave it false.
     */
    private boolean cropRequested;
    /**
     * Set by the dialog methods to a name ending in .jpg and read by createOutputFile in the
     * gallery and camera paths; while it is still empty, createOutputFile makes a timestamp name
     * instead. onBitmapSelected declares a local of the same name, so it never changes this field.
     */
    String imageName = "";
    /**
     * Resource id of a colour: comm_pink unless the two-argument constructor switches it to
     * ucrop_color_toolbar.
     */
    int toolbarColor = R.color.comm_pink;
    /**
     * Written only by createOutputFile, always as "file:" followed by the absolute path of the
     * file it returns.
     */
    private String currentPhotoPath = "";
    /**
     * Derived together with imageName in the dialog methods, e.g. "photo" gives "photo_thumb.jpg".
     */
    private String thumbName = "";
    /**
     * Holds the stream opened in copyPickedFileToCache; writeStreamToCache closes it after
     * copying.
     */
    InputStream inputStream;
    /**
     * Read when a dialog is built, to show or hide the remove row.
     */
    private boolean removeOptionVisible;
    /**
     * When MEMORY_UPLOAD_SCREEN, the dialog ignores outside touches, gets a key listener, and its
     * camera and cancel listeners get fromMemoryUpload set to true.
     */
    private FromScreen fromScreen;
    ImagePickerOption pickerOptions;
    private ImageConfig imageConfig;

    public enum FromScreen {
        MEMORY_UPLOAD_SCREEN
    }

    /**
     * Float result of getScaledImageSize; scaleBitmap truncates both sides to int, so 562.5
     * becomes 562.
     */
    class ImageSize {
        public float height = 0.0f;
        public float width = 0.0f;

        @Override
        public String toString() {
            return "ImageSize{" +
                    "height=" + height +
                    ", width=" + width +
                    '}';
        }
    }

    /**
     * captureFlow stays at the CAPTURE_IMAGE_ONLY ordinal and cropEnabled stays false.
     */
    public SelectImageUtilsWithCrop(boolean cropRequested, Activity activity, SelectionCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.cropRequested = cropRequested;
    }

    /**
     * captureFlow must be an ordinal of CaptureMode, because the dialog compares it with ordinal()
     * values; any other number falls through to the photo-only label.
     */
    public SelectImageUtilsWithCrop(boolean cropRequested, Activity activity, SelectionCallback callback, boolean cropEnabled, int captureFlow) {
        this.activity = activity;
        this.callback = callback;
        this.cropRequested = cropRequested;
        this.cropEnabled = cropEnabled;
        this.captureFlow = captureFlow;

    }

    /**
     * Leaves cropRequested false and switches toolbarColor to ucrop_color_toolbar.
     */
    public SelectImageUtilsWithCrop(Activity activity, SelectionCallback callback) {
        this.activity = activity;
        this.callback = callback;
        toolbarColor = R.color.ucrop_color_toolbar;
    }

    /**
     * Leaves cropRequested false and toolbarColor at comm_pink.
     */
    public SelectImageUtilsWithCrop(Activity activity, SelectionCallback callback, boolean uCropToolbarNeeded) {
        this.activity = activity;
        this.callback = callback;
    }

    // Entry points for the listener classes, which cannot reach the private methods directly.
    static void callOnBitmapSelected(SelectImageUtilsWithCrop crop, Uri uri, Bitmap bitmap) {
        crop.onBitmapSelected(uri, bitmap);
    }

    static void callProcessGalleryImage(SelectImageUtilsWithCrop crop, Uri uri) {
        crop.processGalleryImage(uri);
    }

    static void callCopyPickedFileToCache(SelectImageUtilsWithCrop crop, PickedImage item) {
        crop.copyPickedFileToCache(item);
    }

    /**
     * Starts an upload of an already written image with an empty name, and results go to
     * ImageUploadListener. Without a network it shows NoNetworkNotifier and calls onNetworkError
     * instead, so no UploadTask is created.
     */
    private void startImageUpload(Uri mImagePath) {
        if (!CommonUtils.isNetworkAvailable(activity)) {
            NoNetworkNotifier.show(activity);
            callback.onNetworkError();
            return;
        }
        new UploadTask(new ImageUploadListener(this)).uploadImageUri("", mImagePath, cropRequested, false, true);
    }

    /**
     * Same network check as startImageUpload, but a missing connection is reported as
     * onSaveFailed; results go to BitmapUploadListener.
     */
    private void uploadBitmap(Uri mImagePath, Bitmap mImageBitmap) {
        if (!CommonUtils.isNetworkAvailable(activity)) {
            NoNetworkNotifier.show(activity);
            callback.onSaveFailed();
            return;
        }

        UploadTask d = new UploadTask(new BitmapUploadListener(this));
        d.uploadImageBitmap("", mImagePath, mImageBitmap, cropRequested, false, true);
    }

    /**
     * Passes image_name through as the upload name; a missing connection is reported as
     * onUploadError, and results go to UriUploadListener.
     */
    private void uploadFromUri(Uri mImagePath, String image_name) {
        if (!CommonUtils.isNetworkAvailable(activity)) {
            NoNetworkNotifier.show(activity);
            callback.onUploadError();
            return;
        }
        UploadTask d = new UploadTask(new UriUploadListener(this));
        d.uploadImageUri(image_name, mImagePath, cropRequested, false, true);
    }

    /**
     * If the first attempt throws, the insert is repeated once, and a second failure returns
     * null.
     */
    public Uri saveBitmapToGallery(Context context, Bitmap image, int quality, String filename) {
        try {
            // Makes sure DCIM/Camera exists under external storage; the result of mkdirs is not
            // checked, so a failure here does not stop the insert.
            File externalStorageDir = Environment.getExternalStorageDirectory();
            if (externalStorageDir != null) {
                File cameraDir = new File(externalStorageDir, "DCIM/Camera");
                if (!cameraDir.exists()) {
                    cameraDir.mkdirs();
                }
            }
            ByteArrayOutputStream baosIn = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baosIn);
            String strMediaUri;
            // insertImage returns the new entry's URI as a string; a null return makes Uri.parse
            // throw, which lands in the catch below and leads to the retry.
            strMediaUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), image, filename, null);
            Uri uri = Uri.parse(strMediaUri);


            return uri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The retry goes straight to insertImage, without the directory step.
        try {
            String strMediaUri1 = MediaStore.Images.Media.insertImage(context.getContentResolver(), image, filename, null);
            return Uri.parse(strMediaUri1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Request code 2 means gallery and 1 means camera. The camera branch runs whatever the
     * resultCode is, because onCameraResult checks RESULT_OK itself. A crop error is logged and
     * reported through onSelectionError. Any exception thrown here is caught and printed, so the caller never
     * sees it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "onActivityForResult() called with: requestCode = [" + requestCode
                + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        try {
            // The gallery branch needs both RESULT_OK and non-null data; a null intent is reported
            // as a selection error.
            if (resultCode == Activity.RESULT_OK && requestCode == 2) {
                if (data != null) {
                    onGalleryResult(data);
                } else {
                    callback.onSelectionError();
                }
            } else if (requestCode == 1) {
                onCameraResult(requestCode, resultCode, data);
            } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "REQUEST_CROP");
                Uri uri = UCrop.getOutput(data);
                callback.onImageCropped(uri);
                startImageUpload(uri);
            } else if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
                AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "cropError" + cropError);
                callback.onSelectionError();

            } else {
                callback.onSelectionError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the chosen image, scales it so its longer side is at most 750 pixels, and writes it
     * at JPEG quality 100 over the file returned by createOutputFile(imageName). Each failing
     * step, from decoding through writing, calls onSelectionError; the successful path ends with a
     * debug log and starts no upload.
     */
    private void onGalleryResult(Intent data) {
        if (data != null) {
            try {
                // Throws IOException when the URI cannot be read, which the outermost catch below
                // handles.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData());

                try {
                    File outPutFile = createOutputFile(imageName);

                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    Bitmap finalBitmap = scaleBitmap(bitmap);
                    boolean isCompressed = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "IsCompressed onSelectFromGalleryResult: " + isCompressed);
                    byte[] imageInByte = out.toByteArray();

                    FileOutputStream stream = null;
                    try {
                        // FileOutputStream truncates an existing file, so a file reused by
                        // createOutputFile is overwritten rather than appended to.
                        stream = new FileOutputStream(outPutFile);

                        stream.write(imageInByte);
                        stream.close();

                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 10, out);
                        AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "onImageSelected >> onSelectFromGalleryResult >> mImageName: " + imageName
                                + " >> imagePath: " + Uri.fromFile(outPutFile).toString());

                    } catch (FileNotFoundException e1) {
                        callback.onSelectionError();
                        e1.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onSelectionError();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onSelectionError();
                }

            } catch (IOException e) {
                e.printStackTrace();
                callback.onSelectionError();
            }
        }

    }

    /**
     * Same decode, scale and write pipeline as onGalleryResult, but at JPEG quality 50 and closing
     * the stream in a finally block; it then uploads the written file. A null URI does nothing and
     * calls no callback.
     */
    private void processGalleryImage(Uri uri) {
        if (uri != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);

                try {
                    File outPutFile = createOutputFile(imageName);

                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    Bitmap finalBitmap = scaleBitmap(bitmap);
                    try {
                        boolean isCompressed = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                        AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "IsCompressed onSelectFromGalleryResult: " + isCompressed);

                        FileOutputStream stream = new FileOutputStream(outPutFile);
                        try {
                            stream.write(out.toByteArray());
                        } finally {
                            stream.close();
                        }

                        AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "onImageSelected >> onSelectFromGalleryResult >> mImageName: " + imageName
                                + " >> imagePath: " + Uri.fromFile(outPutFile).toString());
                        // The uploaded Uri is parsed from the plain absolute path, so it has no
                        // scheme, unlike the Uri.fromFile form in the log above.
                        startImageUpload(Uri.parse(outPutFile.toString()));

                    } catch (FileNotFoundException e1) {
                        callback.onSelectionError();
                        e1.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onSelectionError();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onSelectionError();
                }

            } catch (IOException e) {
                e.printStackTrace();
                callback.onSelectionError();
            }
        }
    }

    /**
     * Acts only when resultCode is RESULT_OK and requestCode is 1, and then requires data with a
     * Uri whose path is the captured file; the screen size is read in every case. The file is
     * decoded, sampled against the screen width (e.g. 1080 for both bounds on a 1080-pixel-wide
     * screen), then scaled and written as in onGalleryResult. Errors are reported through
     * onSelectionError, and no upload is started.
     */
    public void onCameraResult(int requestCode, int resultCode, Intent data) {
        AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "onActivityForResult==>" + resultCode);
        //get the size of screen
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        if (resultCode == Activity.RESULT_OK) {

            // photo was taken, here is the file path
            if (requestCode == 1) {
                String scrpath = data.getData().getPath();
                int width = size.x;
                // The screen width serves as both the required width and the required height.
                Bitmap bitmap = decodeSampledBitmap(scrpath, width, width);
                try {
                    File outPutFile = createOutputFile(imageName);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();

                    Bitmap finalBitmap = scaleBitmap(bitmap);
                    boolean isCompressed = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "IsCompressed onCameraResult: " + isCompressed + " FileSize==>");
                    byte[] imageInByte = out.toByteArray();

                    FileOutputStream stream = null;
                    try {
                        stream = new FileOutputStream(outPutFile);
                        stream.write(imageInByte);
                        stream.close();

                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 10, out);
                        AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "onImageSelected >> onSelectFromCamera >> mImageName: " + imageName + " >> imagePath: " + Uri.fromFile(outPutFile).toString());

                    } catch (FileNotFoundException e1) {
                        callback.onSelectionError();
                        e1.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onSelectionError();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onSelectionError();
                }
            }
        }
    }

    /**
     * The Uri is announced before any saving. When there is a bitmap it is inserted into the media
     * store under a timestamp name such as 20240101_120000.jpg and uploaded from there.
     * Without a bitmap, uploadBitmap is handed the Uri instead.
     */
    private void onBitmapSelected(Uri mImageUri, Bitmap bitmap) {
        callback.onImageUriReady(mImageUri);

        // Timestamp to the second plus the str_jpg string resource as extension, so two saves
        // within one second share a name.
        String imageName = String.format("%s.%s", new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date()), activity.getString(R.string.str_jpg));
        if (bitmap != null) {
            Uri mImagePath = saveBitmapToGallery(activity, bitmap, quality, imageName);
            if (mImagePath != null) {
                // The media-store URI is turned into a file path by CommonUtils.getMediaPath and
                // parsed back into a Uri, and the timestamp name becomes the upload name.
                uploadFromUri(Uri.parse(CommonUtils.getMediaPath(activity, mImagePath)), imageName);
            } else {
                callback.onSaveFailed();
            }
        } else {
            // bitmap is null in this branch, so uploadBitmap always receives a null bitmap along
            // with the announced Uri.
            uploadBitmap(mImageUri, bitmap);
        }
    }

    /**
     * An empty or null name produces a new timestamped file in the app's Pictures directory. A
     * given name is looked up in that directory first, and an existing file there is
     * reused as it is. Otherwise the file is created in the app's Pictures directory.
     * currentPhotoPath always ends up with a "file:" prefix.
     */
    private File createOutputFile(String fileName) throws IOException {


        AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "getOutputMediaFile >> imageName: " + fileName);
        File out = null;
        boolean needsCreate = true;
        // A name of only whitespace counts as empty.
        if (fileName == null || fileName.trim().length() == 0) {
            // In this branch out stays null and needsCreate stays true, so the block below always
            // creates the file.
            fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

        } else {

            out = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);

            currentPhotoPath = "file:" + out.getAbsolutePath();

            // An existing file is returned untouched here; writers that open it with
            // FileOutputStream replace its contents.
            if (out.exists()) {
                AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "File exists already==>");
                needsCreate = false;
            }
        }

        if (needsCreate) {
            File directory = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            out = new File(directory, fileName);
            // createNewFile's return value is ignored; false only means the file already existed.
            out.createNewFile();
            currentPhotoPath = "file:" + out.getAbsolutePath();
        }

        AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "mCurrentPhotoPath==>" + currentPhotoPath);
        return out;
    }

    /**
     * Uses decimal units: 2,500,000 bytes gives 2.5. A content URI is sized by counting the bytes
     * of its stream and a file URI by File.length(). Any other scheme, or a read failure,
     * returns 0.
     */
    final double getFileSizeMb(Uri uri) {
        double fileSizeInBytes = 0;
        // getScheme returns null for a URI without a scheme, and the equals call below would then
        // throw, so callers must pass a URI with a scheme.
        String scheme = uri.getScheme();
        System.out.println("Scheme type " + scheme);

        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {

            try {
                InputStream sizeStream = activity.getContentResolver().openInputStream(uri);
                try {
                    byte[] buf = new byte[4096];
                    int len;
                    // Counts by reading the whole stream in 4096-byte chunks, so the time taken
                    // grows with the file size.
                    while ((len = sizeStream.read(buf)) != -1) {
                        fileSizeInBytes += len;
                    }
                } finally {
                    sizeStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            String path = FilePathResolver.resolve(activity, uri);
            try {
                // File.length() returns 0 for a missing file, which leads to the zero return
                // below.
                fileSizeInBytes = new File(path).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("File size in bytes" + fileSizeInBytes);
        // Worked example: 1,536,000 bytes gives 1536 KB and then 1.536 MB.
        if (fileSizeInBytes != 0) {
            double fileSizeInKB = fileSizeInBytes / 1000;
            double fileSizeInMB = fileSizeInKB / 1000;
            AppLogger.getInstance().log("SelectImageUtilsWithCrop", "double:" + fileSizeInMB);
            return fileSizeInMB;
        }
        return 0;
    }

    /**
     * Normalizes the name into imageName and thumbName, builds the bottom dialog from
     * dialog_select_image, labels it from captureFlow, and installs one listener per row before
     * showing it. Example: "photo" gives "photo.jpg" and "photo_thumb.jpg", "photo.png" gives
     * "photo.jpg" and "photo_thumb.jpg", and "photo.jpg" keeps its name and gives
     * "photo_thumb.jpg".
     */
    public void showImageOptionsDialog(String mImageName) {
        AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "imageName: " + mImageName);

        // An empty name becomes a timestamp without an extension, which the first branch below
        // then suffixes with .jpg.
        if (mImageName == null || mImageName.trim().length() == 0) {
            mImageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        }

        if (!(mImageName.endsWith(".png")) && !(mImageName.endsWith(".jpg"))) {
            this.imageName = mImageName + ".jpg";
            thumbName = mImageName + "_thumb.jpg";
        } else if (mImageName.endsWith(".png")) {
            // replace swaps every occurrence, not only the suffix, so "a.png.png" becomes
            // "a.jpg.jpg".
            this.imageName = mImageName.replace(".png", ".jpg");
            thumbName = mImageName.replace(".png", "_thumb.jpg");
        } else if (mImageName.endsWith(".jpg")) {
            this.imageName = mImageName;
            thumbName = mImageName.replace(".jpg", "_thumb.jpg");
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        View uiView = inflater.inflate(R.layout.dialog_select_image, null);
        CommonDialog mPhotoDialog = new CommonDialog(activity);
        mPhotoDialog.setDialogView(uiView);
        mPhotoDialog.setOption(Boolean.valueOf(false));
        mPhotoDialog.setFlag(false);

        // The casts need these views to be RobotoTextView in the layout; any other type throws
        // ClassCastException.
        TextView tvChange = (RobotoTextView) uiView.findViewById(R.id.tvChange);
        TextView tvRemove = (RobotoTextView) uiView.findViewById(R.id.tvRemove);
        TextView tvClose = (RobotoTextView) uiView.findViewById(R.id.tvClose);

        // Compared against ordinals; any value other than the image-with-video and video-only
        // ordinals gets the photo label.
        if (captureFlow == CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal()) {
            tvChange.setText(activity.getString(R.string.comm_select_image_take_photo_or_video));
        } else if (captureFlow == CaptureMode.CAPTURE_VIDEO_ONLY.ordinal()) {
            tvChange.setText(activity.getString(R.string.comm_select_take_video));
        } else {
            tvChange.setText(activity.getString(R.string.comm_select_image_take_photo));
        }

        tvRemove.setText(activity.getString(R.string.comm_select_image_choose_from_ibrary));
        tvClose.setText(activity.getString(R.string.cancel));

        LinearLayout linLaySelectImageRemovePhoto = (LinearLayout) uiView.findViewById(R.id.linLaySelectImageRemovePhoto);

        if (removeOptionVisible) {
            linLaySelectImageRemovePhoto.setVisibility(View.VISIBLE);
        } else {
            linLaySelectImageRemovePhoto.setVisibility(View.GONE);
        }

        // Passed to the camera, gallery and cancel listeners so they can act differently for the
        // memory-upload screen.
        boolean fromMemoryUpload = false;
        if (fromScreen == FromScreen.MEMORY_UPLOAD_SCREEN) {
            mPhotoDialog.setCanceledOnTouchOutside(false);
            mPhotoDialog.setOnKeyListener(new OptionsDialogKeyListener(this, mPhotoDialog));
            fromMemoryUpload = true;
        }

        // select photo by camera flow
        uiView.findViewById(R.id.linLayCaptureCamera).setOnClickListener(new OptionsDialogCameraClickListener(this, fromMemoryUpload, mPhotoDialog));

        // select photo by gallery flow
        uiView.findViewById(R.id.linLayChooseFromGallary).setOnClickListener(new OptionsDialogGalleryClickListener(this, fromMemoryUpload, mPhotoDialog));

        // cancel capture dialog
        uiView.findViewById(R.id.linLayCaptureCancel).setOnClickListener(new OptionsDialogCancelClickListener(this, fromMemoryUpload, mPhotoDialog));

        // remove selected image
        linLaySelectImageRemovePhoto.setOnClickListener(new OptionsDialogRemoveClickListener(this, mPhotoDialog));
        // Styles the window as a transparent, full-width sheet anchored to the bottom before it is
        // shown.
        mPhotoDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mPhotoDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mPhotoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        mPhotoDialog.show();
    }

    /**
     * Uses the same naming, labels and styling as showImageOptionsDialog but installs the WithFlag
     * listener classes; its gallery listener is built without the fromMemoryUpload flag.
     */
    public void showImageOptionsDialogWithFlag(String mImageName, boolean isMulti) {
        AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "imageName: " + mImageName);

        if (mImageName == null || mImageName.trim().length() == 0) {
            mImageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        }

        if (!(mImageName.endsWith(".png")) && !(mImageName.endsWith(".jpg"))) {
            this.imageName = mImageName + ".jpg";
            thumbName = mImageName + "_thumb.jpg";
        } else if (mImageName.endsWith(".png")) {
            this.imageName = mImageName.replace(".png", ".jpg");
            thumbName = mImageName.replace(".png", "_thumb.jpg");
        } else if (mImageName.endsWith(".jpg")) {
            this.imageName = mImageName;
            thumbName = mImageName.replace(".jpg", "_thumb.jpg");
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        View uiView = inflater.inflate(R.layout.dialog_select_image, null);
        CommonDialog mPhotoDialog = new CommonDialog(activity);
        mPhotoDialog.setDialogView(uiView);
        mPhotoDialog.setOption(Boolean.valueOf(false));
        mPhotoDialog.setFlag(false);

        TextView tvChange = (RobotoTextView) uiView.findViewById(R.id.tvChange);
        TextView tvRemove = (RobotoTextView) uiView.findViewById(R.id.tvRemove);
        TextView tvClose = (RobotoTextView) uiView.findViewById(R.id.tvClose);

        if (captureFlow == CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal()) {
            tvChange.setText(activity.getString(R.string.comm_select_image_take_photo_or_video));
        } else if (captureFlow == CaptureMode.CAPTURE_VIDEO_ONLY.ordinal()) {
            tvChange.setText(activity.getString(R.string.comm_select_take_video));
        } else {
            tvChange.setText(activity.getString(R.string.comm_select_image_take_photo));
        }

        tvRemove.setText(activity.getString(R.string.comm_select_image_choose_from_ibrary));
        tvClose.setText(activity.getString(R.string.cancel));

        LinearLayout linLaySelectImageRemovePhoto = (LinearLayout) uiView.findViewById(R.id.linLaySelectImageRemovePhoto);

        if (removeOptionVisible) {
            linLaySelectImageRemovePhoto.setVisibility(View.VISIBLE);
        } else {
            linLaySelectImageRemovePhoto.setVisibility(View.GONE);
        }

        boolean fromMemoryUpload = false;
        if (fromScreen == FromScreen.MEMORY_UPLOAD_SCREEN) {
            mPhotoDialog.setCanceledOnTouchOutside(false);
            mPhotoDialog.setOnKeyListener(new OptionsDialogWithFlagKeyListener(this, mPhotoDialog));
            fromMemoryUpload = true;
        }

        // select photo by camera flow
        uiView.findViewById(R.id.linLayCaptureCamera).setOnClickListener(new OptionsDialogWithFlagCameraClickListener(this, fromMemoryUpload, mPhotoDialog));

        // select photo by gallery flow
        uiView.findViewById(R.id.linLayChooseFromGallary).setOnClickListener(new OptionsDialogWithFlagGalleryClickListener(this, mPhotoDialog));

        // cancel capture dialog
        uiView.findViewById(R.id.linLayCaptureCancel).setOnClickListener(new OptionsDialogWithFlagCancelClickListener(this, fromMemoryUpload, mPhotoDialog));

        // remove selected image
        linLaySelectImageRemovePhoto.setOnClickListener(new OptionsDialogWithFlagRemoveClickListener(this, mPhotoDialog));
        mPhotoDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mPhotoDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mPhotoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        mPhotoDialog.show();
    }

    /**
     * Launches ImagePicker for the given item; its results arrive at PickerResultListener, which
     * is given the same item.
     */
    public void startPicker(final ImageItem imageItem) {
        new ImagePicker(activity, 0, imageItem, new PickerResultListener(this, imageItem)).start();
    }

    /**
     * Of these methods, this class calls onSelectionError, onImageCropped, onImageUriReady,
     * onSaveFailed, onNetworkError and onUploadError directly; the rest are not called from this
     * class's own methods.
     */
    public interface SelectionCallback {
        void onImageItemReady(ImageItem item);

        void onImageItemChanged(ImageItem item);

        void onSelectionError();

        void onImageCropped(Uri resultUri);

        void onImageUriReady(Uri resultUri);

        void onSaveFailed();

        void onNetworkError();

        void onUploadError();

        void onUploadStarted(String imageName, String thumbName, String url, Bitmap bitmap);

        void onUploadFinished(String imageName, String thumbName, String url, Bitmap bitmap);

        void onUploadStartedWithName(String path, String imageName, String thumbName, String url, Bitmap bitmap);
    }

    public interface TimestampListener {
        void onTimestamp(long timestamp);
    }

    public void setTimestampListener(TimestampListener timestampListener) {
        this.timestampListener = timestampListener;
    }

    /**
     * Compares with equals called on the literal, so a URI with no authority returns false instead
     * of throwing.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * For a content URI, maps the resolver's MIME type to an extension, e.g. image/png to "png",
     * giving null when the type is unknown. Any other scheme takes the extension from the path,
     * e.g. "/x/pic.jpeg" gives "jpeg". The result has no leading dot, and a URI without a scheme
     * throws at the equals call.
     */
    public String getFileExtension(Uri uri) {
        final ContentResolver cR = activity.getContentResolver();
        final MimeTypeMap mime = MimeTypeMap.getSingleton();
        final String fileExt;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            fileExt = mime.getExtensionFromMimeType(cR.getType(uri));
        } else {
            fileExt = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
        return fileExt;
    }

    /**
     * Example: "/a/b/c.jpg?size=1" loses "?size=1" and then everything up to the last separator,
     * giving "c.jpg"; null or empty input gives "". A '?' at index 0 is kept, because only a
     * positive index cuts.
     */
    public static String getFileName(String path) {
        if (path != null && path.length() != 0) {
            // drop any query part before taking the last path segment
            int queryIndex = path.lastIndexOf('?');
            if (queryIndex > 0) {
                path = path.substring(0, queryIndex);
            }
            int separatorIndex = path.lastIndexOf(File.separatorChar);
            if (separatorIndex >= 0) {
                path = path.substring(separatorIndex + 1);
            }
            return path;
        }
        return "";
    }

    /**
     * Estimates a decode sample size from the bounds in options. Example with a 4000x3000 image
     * and 1080 for both sides: maxSize is 1,166,400, roundedSize is ceil(sqrt(12,000,000 /
     * 1,166,400)) = ceil(3.21) = 4, and upperBound is min(3, 2) = 2. Because 2 < 4, the result is
     * 4. A 1000x800 image gives roundedSize 1 and upperBound 0, so the result is 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final double height = options.outHeight;
        final double width = options.outWidth;
        // A negative maxSize makes roundedSize 1 below.
        final long maxSize = reqWidth * reqHeight;
        int sampleSize = Math.min(reqHeight, reqWidth);
        int roundedSize;
        if (maxSize < 0) {
            roundedSize = 1;
        } else {
            roundedSize = (int) Math.ceil(Math.sqrt((width * height) / maxSize));
        }
        int upperBound;
        if (sampleSize < 0) {
            upperBound = 128;
        } else {
            upperBound = (int) Math.min(Math.floor(width / sampleSize), Math.floor(height / sampleSize));
        }
        if (upperBound < roundedSize) {
            // return the larger one when there is no overlapping zone.
            return roundedSize;
        } else if ((maxSize < 0) && (sampleSize < 0)) {
            return 1;
        } else if (sampleSize < 0) {
            return roundedSize;
        } else {
            return upperBound;
        }
    }

    /**
     * Resolves a Uri to a filesystem path, or returns null when none is found. Document URIs are
     * first handled per provider. An external-storage id such as "primary:Pictures/a.jpg" maps to
     * the external storage root plus "/Pictures/a.jpg". A Downloads id either carries a "raw:"
     * path or is a number. A media id such as "image:42" becomes a query for _id 42 in the
     * matching media table. Content URIs are then looked up through the _data column, and file
     * URIs return their path.
     */
    public static String getPathFromUri(final Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (FileUtils.isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // Only the part after the first colon (up to any second colon) is used, so the
                // volume named before it does not change the returned root.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (FileUtils.isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                if (id != null && id.startsWith("raw:")) {
                    return id.substring(4);
                }
                // A non-numeric id makes Long.valueOf throw NumberFormatException, which is
                // outside the try below and reaches the caller.
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("image".equals(type)) {
                    // An unrecognized type keeps the document Uri but still queries with the _id
                    // selection.
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }
        // Any failure in the query, such as a null cursor or a missing _data column, is caught and
        // printed and leads to the null return.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    "_data"
            };
            try {
                Cursor cursor = context.getContentResolver()
                        .query(uri, projection, selection, selectionArgs, null);
                // The cursor is closed once the lookup is done.
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(column_index);
                    cursor.close();
                    return path;
                }
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // For a file URI the path is returned without checking that the file exists.
            return uri.getPath();
        }

        return null;
    }

    /**
     * Names the upload by the current time in milliseconds with the item's extension, and
     * overwrites the item's path with just that extension: ".jpg" with a dot or, for other files,
     * the bare extension such as "png". It then finds a local path for the item's Uri, copying the
     * content into the cache when getPathFromUri gives null, and uploads that path. Exceptions
     * inside the try report onUploadError.
     */
    private void copyPickedFileToCache(PickedImage item) {
        String name;
        // Any path containing ".jpg" anywhere, not only at the end, takes this branch.
        if (item.getPath().contains(".jpg")) {
            name = System.currentTimeMillis() + ".jpg";
            item.setPath(".jpg");
        } else {
            name = System.currentTimeMillis() + "." + getFileExtension(item.getUri());
            item.setPath(getFileExtension(item.getUri()));
        }
        AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "file name:" + name);
        try {
            String filePath = getPathFromUri(activity, item.getUri());
            AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "filePath:" + filePath);
            if (filePath == null) {
                inputStream = activity.getContentResolver().openInputStream(item.getUri());
                if (inputStream != null) {
                    filePath = writeStreamToCache(inputStream);
                }
            }
            if (filePath != null) {
                AppLogger.getInstance().log("SelectImageUtilsWithCrop", "file path:" + filePath);
                // Results go to PickedFileUploadListener; unlike the other uploads, cropRequested
                // is not passed here.
                new UploadTask(new PickedFileUploadListener(this)).uploadFilePath(name, filePath, false, true, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onUploadError();
        }

    }

    /**
     * Copies the stream in 4096-byte chunks into one fixed cache file named from a string
     * resource, so each call replaces the previous copy, and returns that file's absolute path.
     * Both streams are closed even when copying fails, and the IOException then propagates.
     */
    public String writeStreamToCache(InputStream inputStream) throws IOException {
        File tempFile;
        try {
            tempFile = new File(activity.getCacheDir(), activity.getString(R.string.comman_assessment_title));
            FileOutputStream out = new FileOutputStream(tempFile);
            try {
                byte[] buf = new byte[4096];
                int len;
                while ((len = inputStream.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
            } finally {
                out.close();
            }
        } finally {
            inputStream.close();
        }
        return tempFile.getAbsolutePath();
    }

    /**
     * Example: 4000x3000 gives 750x562 and 3000x4000 gives 562x750 after truncating 562.5; an
     * image within 750 pixels on both sides keeps its size.
     */
    public Bitmap scaleBitmap(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        ImageSize size = getScaledImageSize(height, width, 750);

        Bitmap bitmap = Bitmap.createScaledBitmap(
                bm, (int) size.width, (int) size.height, true);

        return bitmap;
    }

    // keeps the aspect ratio while limiting the longer side to maxSize
    public ImageSize getScaledImageSize(float originalHeight, float originalWidth, float maxSize) {
        AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "getScaledImageSize input originalHeight==>" + originalHeight + " originalWidth==>" + originalWidth);
        ImageSize imageSize = new ImageSize();
        imageSize.width = originalWidth;
        imageSize.height = originalHeight;

        // Example: 1200 wide and 900 high gives ratio 1.333, width 750 and height 562.5. Equal
        // sides take the else branch, so 1000x1000 becomes 750x750 through the height check.
        float ratio = originalWidth / originalHeight;
        if (originalWidth > originalHeight) {
            if (originalWidth > maxSize) {
                imageSize.width = maxSize;
                imageSize.height = maxSize / ratio;
            }
        } else {
            if (originalHeight > maxSize) {
                imageSize.height = maxSize;
                imageSize.width = maxSize * ratio;
            }
        }
        AppLogger.getInstance().debug("SelectImageUtilsWithCrop", "getScaledImageSize output==>" + imageSize.toString());
        return imageSize;
    }


    /**
     * Decodes a file in two passes. The first pass, with inJustDecodeBounds, only fills outWidth
     * and outHeight; decodeFile returns null in that mode, so inBitmap ends up null. The second
     * pass samples by computeSampleSize and rescales through the density pair so that the width
     * lands near reqWidth. Example: a 4000-pixel-wide file with reqWidth 1080 gets sample size 4,
     * giving 1000 pixels, then scales by 4320/4000 to 1080.
     */
    public static Bitmap decodeSampledBitmap(String res, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inMutable = true;
        options.inBitmap = BitmapFactory.decodeFile(res, options);
        options.inSampleSize = computeSampleSize(options, reqWidth,
                reqHeight);

        options.inScaled = true;
        // inDensity and inTargetDensity set the decoder's scale factor to reqWidth * inSampleSize
        // / outWidth.
        options.inDensity = options.outWidth;
        options.inTargetDensity = reqWidth * options.inSampleSize;

        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeFile(res, options);
    }

    /**
     * Rounds the estimate from calculateInSampleSize up to a power of two when it is at most 8,
     * and up to a multiple of 8 above that: 3 gives 4, 5 gives 8, 9 gives 16 and 17 gives 24. Zero
     * or negative estimates give 1.
     */
    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateInSampleSize(options, minSideLength,
                maxNumOfPixels);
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

    public void setPickerOptions(ImagePickerOption pickerOptions) {
        this.pickerOptions = pickerOptions;
    }

    public void setImageConfig(ImageConfig imageConfig) {
        this.imageConfig = imageConfig;
    }

    public ImageConfig getImageConfig() {
        return imageConfig;
    }

    /**
     * Affects only dialogs built after this call, since the dialog methods read it while building
     * the view.
     */
    public void setRemoveOptionVisible(boolean removeOptionVisible) {
        this.removeOptionVisible = removeOptionVisible;
    }

    /**
     * Like the remove flag, it is read only when a dialog is built, so set it before calling
     * either dialog method.
     */
    public void setFromScreen(FromScreen fromScreen) {
        this.fromScreen = fromScreen;
    }
}
