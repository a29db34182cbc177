/*
 * Hosts a full-screen camera preview with an overlay image that can be flipped horizontally,
 * captures one still photo, and returns it to the caller as a content URI. The orientation
 * listener and the camera are started in onResume and stopped in onPause. Tapping the capture
 * button hands the frame to pictureCallback, which writes the JPEG to disk, rotates it by its EXIF
 * tag, shows it, writes it again, and then finishes with RESULT_OK or RESULT_CANCELED. onClick
 * also handles closing and mirroring.
 */
package eltalia.commonlibrary.app.camerautils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.SvgImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;

public class BumpieCameraActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    private ImageView mirrorImage;
    public TextView cameraButton, closeButton, mirrorButton, doneButton;
    private Preview preview;
    private Camera camera;
    /**
     * Holds -1 until the first sensor callback, then one of 1 to 4 as set by the listener built in
     * onResume.
     */
    private int orientation = -1;
    OrientationEventListener orientationListener;
    private int pictureOrientation = 1;
    private boolean isMirrored = false;
    private File file;
    private String fileName, filePath;
    private RelativeLayout previewLayout, parentLayout;
    private ImageView previewImage;
    private File outputFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_bumpie_camera);
        // Only API level 26 exactly leaves the orientation unspecified; every other level locks
        // the screen to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        context = this;

        preview = findViewById(IdRes.camera_preview);
        cameraButton = findViewById(IdRes.txtCamera);
        closeButton = findViewById(IdRes.txtClose);
        doneButton = findViewById(IdRes.txtDone);
        mirrorButton = findViewById(IdRes.txtMirror);
        mirrorImage = findViewById(IdRes.imMirror);
        previewLayout = findViewById(IdRes.flPreview);
        parentLayout = findViewById(IdRes.rlParent);
        previewImage = findViewById(IdRes.imPreview);

        // Stays disabled until a capture has been requested in onClick.
        doneButton.setEnabled(false);

        cameraButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        mirrorButton.setOnClickListener(this);

        LayoutUtils.setWidthAndHeightByRatio(context, mirrorImage, 1.0391f, 1.0391f);

        String urlSvgBumpie = getString(StringIds.bumpie_svg);
        mirrorImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        SvgImageLoader.loadSvgInto(context, urlSvgBumpie, mirrorImage, "");
        // Of these callbacks, only the parameter hook does any work; the preview and camera
        // lifecycle events are ignored.
        preview.setOnCameraListener(new Preview.OnCameraListener() {
            @Override
            public void onPreviewStopped(Camera c) {

            }

            @Override
            public void onPreviewStarted(Camera c) {

            }

            @Override
            public void onConfigureParameters(Camera.Parameters cameraParameters) {
                // The preview size is chosen from the frame dimensions multiplied by 1000, while
                // the picture size below uses the raw frame dimensions; both results are applied
                // before the shared Preview configuration runs.
                Camera.Size previewSize = Preview.getOptimalSize(cameraParameters.getSupportedPreviewSizes(),
                        preview.getFrameWidth() * 1000, preview.getFrameHeight() * 1000);
                cameraParameters.setPreviewSize(previewSize.width, previewSize.height);

                Camera.Size pictureSize = Preview.getOptimalSize(cameraParameters.getSupportedPictureSizes(),
                        preview.getFrameWidth(), preview.getFrameHeight());
                cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);

                Preview.configureParameters(cameraParameters);
            }

            @Override
            public void onCameraOpened(Camera c) {

            }

            @Override
            public void onCameraFailed() {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // This assumes onResume has already built the listener.
        orientationListener.disable();
        preview.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is built only once per activity instance and reused across pause and resume
        // cycles.
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int arg) {
                    // Degrees from 45 to 314 split into three bands: 225 to 314 gives 3, 135 to
                    // 224 gives 2, and 45 to 134 gives 4. Everything else gives 1, including 0 to
                    // 44, 315 to 359 and the -1 unknown value. For example, 200 gives 2 and 10
                    // gives 1.
                    if (arg < 315 && arg >= 45) {
                        if (arg < 315 && arg >= 225) {
                            if (orientation != 3) {
                                orientation = 3;
                            }
                        } else if (arg < 225 && arg >= 135) {
                            if (orientation != 2) {
                                orientation = 2;
                            }
                        } else {
                            if (orientation != 4) {
                                orientation = 4;
                            }
                        }
                    } else {
                        if (orientation != 1) {
                            orientation = 1;
                        }
                    }
                }
            };
        }
        // On devices without a usable sensor, the listener is never enabled and orientation stays
        // at its last value.
        if (orientationListener.canDetectOrientation())
            orientationListener.enable();

        // The camera is reopened on every resume because onPause stops it.
        preview.startCamera(Preview.selectCamera(0));
    }

    /**
     * The raw JPEG must be written to disk first because ExifInterface reads the orientation tag
     * from the file path.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            final File pictureFile = createImageFile(1);
            if (pictureFile.exists()) {
                pictureFile.delete();
            }
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                try {
                    fos.write(data);
                } finally {
                    fos.close();
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                ExifInterface exif = new ExifInterface(pictureFile.toString());
                String orientationTag = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
                // For tags 6 and 0, the image turns 90 degrees; if it is still wider than tall,
                // another 270 degrees (360 in total) restores the original. A 4000x3000 frame
                // becomes 3000x4000 and is kept. Tags other than 6, 8, 3 and 0, or a missing tag,
                // leave the bitmap unrotated.
                if ("6".equalsIgnoreCase(orientationTag)) {
                    bitmap = rotateBitmap(bitmap, 90);
                    if (bitmap.getHeight() < bitmap.getWidth())
                        bitmap = rotateBitmap(bitmap, 270);
                } else if ("8".equalsIgnoreCase(orientationTag)) {
                    bitmap = rotateBitmap(bitmap, 270);
                } else if ("3".equalsIgnoreCase(orientationTag)) {
                    bitmap = rotateBitmap(bitmap, 180);
                } else if ("0".equalsIgnoreCase(orientationTag)) {
                    bitmap = rotateBitmap(bitmap, 90);
                    if (bitmap.getHeight() < bitmap.getWidth())
                        bitmap = rotateBitmap(bitmap, 270);
                }

                // Hides the live preview and shows the captured, rotated bitmap in its place.
                previewLayout.setVisibility(View.GONE);
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setImageBitmap(bitmap);

                // The shown bitmap is re-encoded at JPEG quality 100, so the returned file carries
                // the rotated pixels.
                Bitmap bmp = ((BitmapDrawable) previewImage.getDrawable()).getBitmap();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                try {
                    // Names have one-second resolution, so a call within the same second as the
                    // first one returns the raw capture's path, and that file is overwritten.
                    outputFile = createImageFile(1);
                    outputFile.createNewFile();
                    FileOutputStream fos2 = new FileOutputStream(outputFile);
                    try {
                        fos2.write(bos.toByteArray());
                    } finally {
                        fos2.close();
                    }
                } catch (Exception e) {
                    e.toString();
                    e.printStackTrace();
                    // A write failure here cancels and returns immediately, so no URI is built for
                    // a partial file.
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }

                // The authority is the package name plus ".fileprovider", which must match a
                // FileProvider declared for this app.
                Uri fileUri = FileProvider.getUriForFile(
                        context,
                        getPackageName() + ".fileprovider",
                        outputFile);

                Intent intent = new Intent();
                // Callers read the result from the "imageUri" extra as a URI string.
                intent.putExtra("imageUri", fileUri.toString());
                setResult(RESULT_OK, intent);
                finish();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                finish();
            } catch (IOException e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    };

    /**
     * Builds a yyyyMMdd_HHmmss.jpg name inside the app's external Pictures directory. The result
     * is stored in the fields fileName and file and also returned; the parameter is not read.
     */
    private File createImageFile(int orientation) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        fileName = dateFormat.format(new Date()) + ".jpg";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            file = new File(storageDir, fileName);
        } catch (Exception e) {

        }
        return file;
    }

    /**
     * On success the input bitmap is recycled, so callers must use only the returned one. On
     * OutOfMemoryError the input is returned unrecycled and unrotated.
     */
    Bitmap rotateBitmap(Bitmap original, int degrees) {
        try {
            Matrix m = new Matrix();
            m.setRotate(degrees);
            Bitmap mirroredBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), m, true);
            original.recycle();
            return mirroredBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return original;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // For request code 2, the picked image's path is taken from the DATA column of the
            // first cursor row and stored in filePath.
            if (requestCode == 2) {
                Uri selectedImage = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor c = context.getContentResolver().query(selectedImage, projection, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(projection[0]);
                filePath = c.getString(columnIndex);
                c.close();
            }
        }
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();

        if (viewId == IdRes.txtClose) {
            finish();
        } else if (viewId == IdRes.txtCamera) {
            try {
                // Snapshots the sensor orientation at the moment of capture, before the
                // asynchronous picture callback runs.
                pictureOrientation = orientation;
                camera = preview.getCamera();
                camera.takePicture(null, null, pictureCallback);
            } catch (Exception e) {
                e.printStackTrace();
                // If takePicture throws, the method returns before touching the buttons, so
                // another capture can be attempted.
                return;
            }
            // Disabling capture and mirror prevents a second takePicture or an overlay change
            // while the callback is pending.
            cameraButton.setEnabled(false);
            mirrorButton.setEnabled(false);
            doneButton.setEnabled(true);
        } else if (viewId == IdRes.txtDone) {

        } else if (viewId == IdRes.txtMirror) {
            // Toggles the overlay between its normal and horizontally flipped form (scaleX of -1).
            // The button label switches between the left and right strings.
            if (!isMirrored) {
                isMirrored = true;
                mirrorImage.setScaleX(-1);
                mirrorImage.setScaleY(1);
                mirrorImage.setTranslationX(1);
                mirrorButton.setText(getString(StringIds.comm_left_bumpie));
            } else {
                isMirrored = false;
                mirrorImage.setScaleX(1);
                mirrorImage.setScaleY(1);
                mirrorImage.setTranslationX(0);
                mirrorButton.setText(getString(StringIds.comm_right_bumpie));
            }
        }
    }
}
