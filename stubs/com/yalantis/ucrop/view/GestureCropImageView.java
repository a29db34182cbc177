// Stand-in for uCrop's GestureCropImageView: the image under the crop frame. Drag moves it, pinch scales it
// (between the scale that covers the frame and that times the multiplier), two fingers rotate it when
// allowed; on release it is brought back to cover the frame. cropAndSaveImage writes the framed part.
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

public class GestureCropImageView extends CropImageView {
    private final RectF cropRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    OverlayView overlayView;
    private float targetAspectRatio;
    private float maxScaleMultiplier = 10f;
    private long wrapAnimDuration = 500;
    private int maxResultImageSizeX, maxResultImageSizeY;
    private boolean rotateEnabled = true;
    private float lastX, lastY, lastAngle;
    private ValueAnimator wrapAnimator;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A pinch may shrink the image to half the scale that covers the frame. Releasing
                // then brings it back through setImageToWrapCropBounds. uCrop's view instead stops
                // scaling at its minimum scale.
                float target = Math.max(getMinScale() / 2, Math.min(getCurrentScale() * detector.getScaleFactor(), getMinScale() * maxScaleMultiplier));
                postScale(target / getCurrentScale(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        this.wrapAnimDuration = duration;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** 0 takes the image's own ratio once it is loaded. The overlay reshapes its frame to the ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio == 0 && bitmap != null ? (float) bitmap.getWidth() / bitmap.getHeight() : targetAspectRatio;
        if (overlayView != null && this.targetAspectRatio > 0) {
            overlayView.setTargetAspectRatio(this.targetAspectRatio);
        }
    }

    /** Called by the overlay when its frame moves. */
    void setCropRect(RectF rect) {
        cropRect.set(rect);
        if (bitmap != null) {
            fitToCropRect();
        }
    }

    @Override
    protected void onImageLaidOut() {
        super.onImageLaidOut();
        setTargetAspectRatio(targetAspectRatio);
        if (!cropRect.isEmpty()) {
            fitToCropRect();
        }
    }

    private void fitToCropRect() {
        float scale = getMinScale();
        currentMatrix.reset();
        currentMatrix.postScale(scale, scale);
        currentMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2, cropRect.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(currentMatrix);
        if (listener != null) listener.onScale(getCurrentScale());
    }

    /** The scale at which the unrotated image just covers the crop frame. */
    public float getMinScale() {
        if (bitmap == null || cropRect.isEmpty()) return 1f;
        return Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
    }

    public float getMaxScale() {
        return getMinScale() * maxScaleMultiplier;
    }

    /** Scales about the crop frame's centre to the given scale, if it is not above the maximum. */
    public void zoomInImage(float scale) {
        if (scale <= getMaxScale()) postScale(scale / getCurrentScale(), cropRect.centerX(), cropRect.centerY());
    }

    /** Scales about the crop frame's centre to the given scale, if it is not below the minimum. */
    public void zoomOutImage(float scale) {
        if (scale >= getMinScale()) postScale(scale / getCurrentScale(), cropRect.centerX(), cropRect.centerY());
    }

    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, cropRect.centerX(), cropRect.centerY());
    }

    public void cancelAllAnimations() {
        if (wrapAnimator != null) wrapAnimator.cancel();
    }

    /** Scales the image up and moves it, animated when a duration is set, until it covers the crop frame. */
    public void setImageToWrapCropBounds() {
        if (bitmap == null || cropRect.isEmpty()) return;
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        currentMatrix.mapRect(image);
        // The covering test and the shifts below use the axis-aligned box around the mapped image.
        // On a rotated image the frame's corners can therefore still lie outside the image. uCrop
        // instead tests the corners of the rotated image.
        if (image.contains(cropRect)) return;
        final float scale = Math.max(1f, Math.max(cropRect.width() / image.width(), cropRect.height() / image.height()));
        final float px = image.centerX(), py = image.centerY();
        Matrix scaled = new Matrix(currentMatrix);
        scaled.postScale(scale, scale, px, py);
        image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        scaled.mapRect(image);
        final float dx = image.left > cropRect.left ? cropRect.left - image.left : image.right < cropRect.right ? cropRect.right - image.right : 0;
        final float dy = image.top > cropRect.top ? cropRect.top - image.top : image.bottom < cropRect.bottom ? cropRect.bottom - image.bottom : 0;
        final Matrix start = new Matrix(currentMatrix);
        cancelAllAnimations();
        wrapAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(0, wrapAnimDuration));
        wrapAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            currentMatrix.set(start);
            currentMatrix.postScale(1 + (scale - 1) * f, 1 + (scale - 1) * f, px, py);
            currentMatrix.postTranslate(dx * f, dy * f);
            setImageMatrix(currentMatrix);
            if (listener != null) listener.onScale(getCurrentScale());
        });
        wrapAnimator.start();
    }

    /**
     * Only drag, pinch and two-finger rotation are handled here. uCrop's view also zooms in a step
     * on a double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            cancelAllAnimations();
            lastX = focusX(event, action);
            lastY = focusY(event, action);
            lastAngle = event.getPointerCount() > 1 ? angle(event) : 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            postTranslate(focusX(event, action) - lastX, focusY(event, action) - lastY);
            lastX = focusX(event, action);
            lastY = focusY(event, action);
            if (rotateEnabled && event.getPointerCount() > 1) {
                float a = angle(event);
                postRotate(a - lastAngle, lastX, lastY);
                lastAngle = a;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds();
        }
        return true;
    }

    private static float focusX(MotionEvent e, int action) {
        float sum = 0;
        int n = 0;
        for (int i = 0; i < e.getPointerCount(); i++) {
            if (action == MotionEvent.ACTION_POINTER_UP && i == e.getActionIndex()) continue;
            sum += e.getX(i);
            n++;
        }
        return n == 0 ? e.getX() : sum / n;
    }

    private static float focusY(MotionEvent e, int action) {
        float sum = 0;
        int n = 0;
        for (int i = 0; i < e.getPointerCount(); i++) {
            if (action == MotionEvent.ACTION_POINTER_UP && i == e.getActionIndex()) continue;
            sum += e.getY(i);
            n++;
        }
        return n == 0 ? e.getY() : sum / n;
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    /**
     * Draws the framed part of the image at its source resolution (limited by the maximum result size)
     * on a background thread, writes it to the output Uri and reports it on the main thread.
     */
    public void cropAndSaveImage(final Bitmap.CompressFormat format, final int quality, final BitmapCropCallback callback) {
        cancelAllAnimations();
        final RectF crop = new RectF(cropRect);
        final Matrix matrix = new Matrix(currentMatrix);
        final float scale = getCurrentScale();
        BackgroundExecutor.background().execute(() -> {
            try {
                float outScale = 1 / scale;
                if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0) {
                    outScale = Math.min(outScale, Math.min(maxResultImageSizeX / crop.width(), maxResultImageSizeY / crop.height()));
                }
                int width = Math.max(1, Math.round(crop.width() * outScale));
                int height = Math.max(1, Math.round(crop.height() * outScale));
                Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(out);
                canvas.scale(width / crop.width(), height / crop.height());
                canvas.translate(-crop.left, -crop.top);
                canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
                try (OutputStream os = getContext().getContentResolver().openOutputStream(outputUri)) {
                    out.compress(format, quality, os);
                }
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                float[] corner = {crop.left, crop.top};
                inverse.mapPoints(corner);
                final int offsetX = Math.round(corner[0]), offsetY = Math.round(corner[1]);
                post(() -> callback.onBitmapCropped(outputUri, offsetX, offsetY, width, height));
            } catch (Exception e) {
                post(() -> callback.onCropFailure(e));
            }
        });
    }
}
