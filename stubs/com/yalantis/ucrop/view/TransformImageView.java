// Stand-in for uCrop's TransformImageView: an ImageView that shows a bitmap decoded from a Uri through a
// matrix, and reports loading, rotation and scale to its listener.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Matrix currentMatrix = new Matrix();
    protected Bitmap bitmap;
    protected Uri outputUri;
    protected TransformImageListener listener;
    private int maxBitmapSize;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.listener = listener;
    }

    /** 0 or less means the larger screen side. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    /**
     * Decodes the image, halving it until its larger side fits the maximum bitmap size, and shows it.
     * The crop result will be written to outputUri.
     */
    public void setImageUri(@NonNull Uri imageUri, Uri outputUri) throws Exception {
        this.outputUri = outputUri;
        int max = maxBitmapSize > 0 ? maxBitmapSize : Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > max) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            Exception e = new IllegalArgumentException("Cannot decode " + imageUri);
            if (listener != null) listener.onLoadFailure(e);
            throw e;
        }
        setImageBitmap(bitmap);
        onImageLaidOut();
        // uCrop decodes on a background task and reports on a later turn of the main thread
        if (listener != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(listener::onLoadComplete);
    }

    /** Places the new image; subclasses fit it to their crop bounds. */
    protected void onImageLaidOut() {
        currentMatrix.reset();
        setImageMatrix(currentMatrix);
    }

    public float getCurrentScale() {
        float[] v = new float[9];
        currentMatrix.getValues(v);
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        float[] v = new float[9];
        currentMatrix.getValues(v);
        return (float) -(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            currentMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentMatrix);
            if (listener != null) listener.onScale(getCurrentScale());
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            currentMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(currentMatrix);
            if (listener != null) listener.onRotate(getCurrentAngle());
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            currentMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(currentMatrix);
        }
    }
}
