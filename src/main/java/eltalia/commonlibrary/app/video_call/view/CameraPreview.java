/*
 * Shows a live preview from the front-facing camera on a SurfaceView, driven by the surface
 * callbacks registered in the constructor. surfaceCreated opens the camera. surfaceChanged sets
 * display orientation, picture size and focus mode, then starts the preview. surfaceDestroyed
 * stops and releases the camera, and releaseCamera does the same release on demand. The camera
 * field is the shared state and is null whenever no camera is held.
 */
package eltalia.commonlibrary.app.video_call.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Opened in surfaceCreated and set back to null on release, so the null checks in both release
     * paths stop a second release of the same camera.
     */
    private Camera camera;

    /**
     * Returns the index of the first camera that reports front facing, or -1 when none does or the
     * device has no cameras.
     */
    private int findFrontCameraId() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    public CameraPreview(Context context) {
        super(context);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // Camera preview on pre-Honeycomb Android needs push buffers; later versions ignore this
        // call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Rotates the preview to match the screen by adding the sensor's mounting angle to the display
     * rotation, then negating mod 360 because front-camera preview is mirrored. For example,
     * orientation 270 with rotation 0 gives 270, then (360-270)%360 = 90; with rotation 90 it
     * gives 0 and stays 0.
     */
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        result = (info.orientation + degrees) % 360;
        result = (360 - result) % 360;  // compensate the mirror
        camera.setDisplayOrientation(result);
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Requires that surfaceCreated has already opened the camera and that the view's context
        // is an Activity; otherwise this throws.
        Activity activity = (Activity) getContext();
        setCameraDisplayOrientation(activity, findFrontCameraId(), camera);
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        Camera.Size bestSize = null;

        // Keeps the largest supported picture size, by pixel area, that fits inside the surface.
        // For a 1000x800 surface offering 640x480, 800x600 and 1280x720, 1280x720 is too wide and
        // 800x600 wins. If no size fits, the camera's default stays.
        for (Camera.Size size : sizes) {
            if (size.width <= width && size.height <= height) {
                if (bestSize == null || (size.width * size.height > bestSize.width * bestSize.height)) {
                    bestSize = size;
                }
            }
        }
        if (bestSize != null) {
            parameters.setPictureSize(bestSize.width,bestSize.height);
        }
        List<String> FocusModes = parameters.getSupportedFocusModes();
        // Continuous video focus is set only when the device lists it, because an unsupported mode
        // makes setParameters throw.
        if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(parameters);
        try {

            // If binding the surface fails, the error is only printed and startPreview still runs.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }


        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        int id = this.findFrontCameraId();
        new StringBuilder().append("L'id trovato e': ").append(id);
        // Opens the camera found above; surfaceChanged, which comes after this callback, relies on
        // it being open.
        camera = Camera.open(id);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
