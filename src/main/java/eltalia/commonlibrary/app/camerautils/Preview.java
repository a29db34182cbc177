/*
 * The preview needs both an open camera and a created surface; startCamera and surfaceCreated each
 * start it only when the other half is already there, so either order works. startCamera first
 * closes any open camera, then lets the listener see the new one and edit its parameters.
 * surfaceDestroyed stops only the preview and keeps the camera, which resumes on the next
 * surfaceCreated; stopCamera stops, reports and releases it. The static helpers choose a camera
 * id, a size and a focus mode for the listener to apply.
 */
package eltalia.commonlibrary.app.camerautils;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Camera preview surface for BumpieCameraActivity. startCamera opens a camera, lets the listener
 * configure its parameters and shows the preview once the surface exists; stopCamera releases it.
 */
public class Preview extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnCameraListener {
        void onPreviewStopped(Camera camera);

        void onPreviewStarted(Camera camera);

        void onConfigureParameters(Camera.Parameters cameraParameters);

        void onCameraOpened(Camera camera);

        void onCameraFailed();
    }

    private Camera camera;
    /**
     * -1 until a camera opens; startPreview reads this id's orientation.
     */
    private int cameraId = -1;
    /**
     * Tracks the surface lifecycle so startCamera knows whether it may start the preview itself.
     */
    private boolean surfaceReady;
    private OnCameraListener listener;

    public Preview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnCameraListener(OnCameraListener listener) {
        this.listener = listener;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The view's own size in pixels, which is 0 before layout.
     */
    public int getFrameWidth() {
        return getWidth();
    }

    public int getFrameHeight() {
        return getHeight();
    }

    /**
     * Returns the id of the first camera facing the given way (Camera.CameraInfo.CAMERA_FACING_*),
     * else the first camera, or -1 when the device has none.
     */
    public static int selectCamera(int facing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // Asking for a front camera on a device with only a back camera returns 0.
        return count > 0 ? 0 : -1;
    }

    /**
     * The size whose aspect ratio is nearest to width:height, and among those the one whose long
     * side is nearest to the target's. Without a target size the first size is returned.
     */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        if (width <= 0 || height <= 0) {
            return sizes.get(0);
        }
        // Both ratios are long side over short side, so orientation does not matter: 1080 by 1920
        // gives 1.778.
        double targetRatio = (double) Math.max(width, height) / Math.min(width, height);
        int targetLong = Math.max(width, height);
        Camera.Size best = null;
        double bestRatioDiff = Double.MAX_VALUE;
        long bestSideDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratioDiff = Math.abs((double) Math.max(size.width, size.height) / Math.min(size.width, size.height) - targetRatio);
            long sideDiff = Math.abs((long) Math.max(size.width, size.height) - targetLong);
            // Ratios within 0.01 count as equal and are split by long side; for a 1080 by 1920
            // target, 1920x1080 (side difference 0) beats 1280x720 (640), and both beat 1440x1080,
            // whose ratio 1.333 is too far off.
            if (ratioDiff < bestRatioDiff - 0.01 || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01 && sideDiff < bestSideDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestSideDiff = sideDiff;
            }
        }
        return best;
    }

    /**
     * Continuous picture focus where the camera offers it, else auto focus.
     */
    public static void configureParameters(Camera.Parameters cameraParameters) {
        List<String> focusModes = cameraParameters.getSupportedFocusModes();
        // With no focus mode list the focus setting is left as it was.
        if (focusModes == null) {
            return;
        }
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    public void startCamera(int id) {
        // Any camera opened earlier is stopped and released before the new one opens.
        stopCamera();
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (listener != null) {
                listener.onCameraFailed();
            }
            return;
        }
        cameraId = id;
        if (listener != null) {
            listener.onCameraOpened(camera);
            // Parameters are read and written back only when a listener exists, and changes made
            // in onConfigureParameters apply through setParameters.
            Camera.Parameters parameters = camera.getParameters();
            listener.onConfigureParameters(parameters);
            camera.setParameters(parameters);
        }
        // Without a surface yet, surfaceCreated starts the preview later.
        if (surfaceReady) {
            startPreview();
        }
    }

    public void stopCamera() {
        if (camera != null) {
            camera.stopPreview();
            if (listener != null) {
                // The listener hears of the stop before release, while the camera is still usable.
                listener.onPreviewStopped(camera);
            }
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // The screen is held in portrait, so the preview turns by the sensor's own angle (mirrored
        // for a front camera).
        int rotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - info.orientation % 360) % 360 : info.orientation;
        // A front sensor at 270 degrees gives 90, one at 0 gives 0, and a back sensor at 90 stays
        // 90.
        try {
            camera.setDisplayOrientation(rotation);
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            if (listener != null) {
                listener.onPreviewStarted(camera);
            }
        } catch (IOException | RuntimeException e) {
            // On failure here the camera stays open; only the listener is told.
            if (listener != null) {
                listener.onCameraFailed();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            // The camera is kept open, so the next surfaceCreated restarts the preview on it.
            camera.stopPreview();
        }
    }
}
