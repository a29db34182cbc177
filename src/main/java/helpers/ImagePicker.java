/*
 * Picks a receipt picture in three steps. pickImage stores the code and starts a chooser that
 * offers the gallery plus the camera. The host activity must pass its onActivityResult on to this
 * object. The result is then saved under files/receipts and decoded back before it is reported.
 * editImage is separate: a bottom sheet that reports a replace or delete of an already picked
 * receipt. Every outcome reaches the host through ImagePickerListener.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import dialogs.BottomDialog;
import entities.ReceiptImage;
import fc.admin.fcexpressadmin.R;

/**
 * Picks a receipt's picture for a code (a return's id): from the camera or the gallery, copied into the app's files as
 * CODE_TIME.jpg and handed back through onImageSelected; a picture already picked is replaced or deleted from a sheet.
 */
public class ImagePicker {

    /**
     * The host's callbacks. This class calls onPickCancelled, onPickFailed, onImageError and
     * onImageSelected from a pick result, and onReplaceImage and onDeleteImage from the edit
     * sheet.
     */
    public interface ImagePickerListener {
        void onImageUriReady(Uri mImageUri);

        void onCameraImageReady(String code, String mAbsolutePath, String mCameraImageName, Bitmap mCameraImageBitmap);

        void onDeleteImage(ReceiptImage image);

        void onReplaceImage(ReceiptImage image);

        void onPermissionRequired();

        void onDocumentReady(String code, String mAbsolutePath, String mCameraImageName, String mImageUri, Bitmap mCameraImageBitmap);

        void onGalleryImageReady(String code, String mAbsolutePath, String mCameraImageName, String mGalleryImageName, String mImageUri, Bitmap mCameraImageBitmap);

        void onImageSelected(String code, String mAbsolutePath, String mCameraImageName, Bitmap mCameraImageBitmap);

        void onPickCancelled();

        void onImageError(String mCameraImageName);

        void onCropRequested(Uri mImageUri);

        void onPickFailed();
    }

    /**
     * Results with any other request code are ignored, so the host can forward all of its results
     * here.
     */
    private static final int PICK_REQUEST = 10002;

    private final Activity activity;
    private final ImagePickerListener listener;
    /**
     * Holds the code between pickImage and the result. It is "" until pickImage runs, which would
     * give names such as "_1234.jpg".
     */
    private String code = "";

    public ImagePicker(Activity activity, ImagePickerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Opens the gallery, with the camera offered beside it (mode 0, the only one used). */
    public void pickImage(String code, int mode) {
        this.code = code;
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, activity.getString(R.string.upload_photo));
        // EXTRA_INITIAL_INTENTS adds the camera capture to the chooser's list next to the gallery
        // apps.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        activity.startActivityForResult(chooser, PICK_REQUEST);
    }

    /** The picker's result: the camera's picture (its "data") or the gallery's (its address), saved for the code. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_REQUEST) return;
        // A back press or an empty result counts as a cancel, and no file is made.
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onPickCancelled();
            return;
        }
        // For example, code "R12" at 1234 ms gives "R12_1234.jpg". The millisecond stamp keeps
        // repeated picks for one code from overwriting each other.
        String name = code + "_" + System.currentTimeMillis() + ".jpg";
        File file = new File(new File(activity.getFilesDir(), "receipts"), name);
        try {
            // Creates the receipts folder on first use. If that fails, opening the output stream
            // throws and the pick ends in onPickFailed.
            file.getParentFile().mkdirs();
            // A camera capture started without an output address returns its small bitmap under
            // "data". A gallery pick has no such extra and carries the content address in getData.
            Bitmap camera = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            try (OutputStream out = new FileOutputStream(file)) {
                if (camera != null) {
                    // The camera bitmap is re-encoded as JPEG at quality 90. A gallery file is
                    // copied byte for byte instead, so it keeps its own format.
                    camera.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                        // If the resolver returns a null stream, this call throws and the pick
                        // ends in onPickFailed.
                        in.transferTo(out);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while writing, including a missing address or a denied read, is reported
            // without a name.
            listener.onPickFailed();
            return;
        }
        // Decoding the saved file checks that it really is an image. A gallery pick of some other
        // file type gives null and ends in onImageError with the name.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            listener.onImageError(name);
        } else {
            listener.onImageSelected(code, file.getAbsolutePath(), name, bitmap);
        }
    }

    /** A sheet for a picked receipt: replace it, delete it, or close. */
    public void editImage(final ReceiptImage image) {
        // Reuses the image-choice layout: the gallery row is hidden, and the camera row becomes
        // "replace".
        final BottomDialog dialog = new BottomDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_image, null);
        ((TextView) view.findViewById(R.id.tvComment)).setText(new File(image.getImagePath()).getName());
        ((TextView) view.findViewById(R.id.tvChange)).setText(R.string.replace_receipt);
        ((TextView) view.findViewById(R.id.tvClose)).setText(R.string.cancel);
        view.findViewById(R.id.linLayChooseFromGallary).setVisibility(View.GONE);
        // The sheet is dismissed before each callback, so the host's next screen does not open
        // under it.
        view.findViewById(R.id.linLayCaptureCamera).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onReplaceImage(image);
        });
        view.findViewById(R.id.linLaySelectImageRemovePhoto).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onDeleteImage(image);
        });
        // Cancel only closes the sheet and tells the listener nothing.
        view.findViewById(R.id.linLayCaptureCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setDialogView(view);
        dialog.show();
    }
}
