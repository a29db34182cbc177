/*
 * Configures a camera/crop controller and opens TempActivity to run it. Each constructor picks the
 * controller implementation from type and writes the Bumpie flag and capture mode into
 * TempActivity's static fields. The fluent setters then forward options and callbacks to that
 * controller. A start method launches TempActivity and stores the controller in the CameraSession
 * singleton, where TempActivity.onCreate picks it up. Setters should be called before a start
 * method, because that one controller instance is what gets handed over.
 */
package eltalia.commonlibrary.app.camerautils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.callback.ViewStateListener;
import app.camera.CameraSession;
import app.camera.CaptureIntentHelper;
import app.camera.ImageCaptureController;
import app.config4.CaptureMode;

public class CameraLauncher {
    /**
     * Held as CameraCropper so it can store either an ImageCaptureController or a
     * CaptureIntentHelper; every setter and start method acts on this one instance.
     */
    private eltalia.commonlibrary.app.camerautils.CameraCropper cameraController;
    private Activity activity;
    private boolean isInitialized = false;

    /**
     * 0 for ImageCaptureController
     * otherwise CaptureIntentHelper
     */
    public CameraLauncher(Activity activity, int type) {
        this.activity = activity;
        // Resets the static Bumpie flag and capture mode so values left by an earlier launch do
        // not carry into this one; type 0 selects ImageCaptureController and any other value
        // selects CaptureIntentHelper.
        TempActivity.isFromBumpie = false;
        TempActivity.captureMode = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();
        if (type == 0) {
            this.cameraController = new ImageCaptureController(this.activity);
        } else {
            this.cameraController = new CaptureIntentHelper(this.activity);
        }
    }

    public CameraLauncher(Activity activity, int type, boolean isFromBumpie, int captureMode) {
        this.activity = activity;
        // Same selection as the two-argument constructor, except that the capture mode is also
        // passed to the controller. Both flags go into TempActivity's statics, which it reads when
        // choosing its flow.
        TempActivity.isFromBumpie = isFromBumpie;
        TempActivity.captureMode = captureMode;
        if (type == 0) {
            this.cameraController = new ImageCaptureController(this.activity, captureMode);
        } else {
            this.cameraController = new CaptureIntentHelper(this.activity, captureMode);
        }
    }

    public CameraLauncher setMaxCount(int count) {
        // The count is forwarded to the controller's setToolbarColor; each setter returns this so
        // calls can be chained.
        cameraController.setToolbarColor(count);
        return this;
    }

    public CameraLauncher setTag(String tag) {
        cameraController.setFileName(tag);
        return this;
    }

    public CameraLauncher setDataCallback(DataCallback callback) {
        // Each callback setter only hands the listener to the controller, and the controller
        // decides when it fires.
        cameraController.setMilestoneListener(callback);
        return this;
    }

    public CameraLauncher setUriCallback(UriCallback callback) {
        cameraController.setCropResultListener(callback);
        return this;
    }

    public CameraLauncher setCompleteCallback(CompleteCallback callback) {
        cameraController.setCancelListener(callback);
        return this;
    }

    public CameraLauncher setStringCallback(StringCallback callback) {
        cameraController.setStickerListener(callback);
        return this;
    }

    public CameraLauncher setBitmapCallback(BitmapCallback callback) {
        cameraController.setTrimListener(callback);
        return this;
    }

    public CameraLauncher setCancelListener(ViewStateListener callback) {
        // Passed to the controller's setLoadCallback; TempActivity calls the controller's
        // loadCallback.onLoading() when a result is cancelled, rejected or fails.
        cameraController.setLoadCallback(callback);
        return this;
    }

    public CameraLauncher setCropEnabled(boolean enable) {
        cameraController.setCropping(enable);
        return this;
    }

    public void start() {
        try {
            if (activity != null) {
                // The launch comes first and the controller is registered afterwards. This works
                // because startActivity only queues the launch, so TempActivity.onCreate runs
                // after this method returns. A null activity skips the launch but still registers
                // the controller, and a launch exception is printed and ignored.
                Intent intent = new Intent(activity, TempActivity.class);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CameraSession.getInstance().setCamera(cameraController);

    }

    public void startForMemoryUpload(Boolean isFromMemoryUpload) {
        try {
            if (activity != null) {
                Intent intent = new Intent(activity, TempActivity.class);
                // The activity is started only when the flag is true; with false the controller is
                // still registered but nothing opens. A null Boolean fails on unboxing here, and
                // the catch swallows the failure.
                if (isFromMemoryUpload) {
                    intent.putExtra("IS_FROM_MEMORIY_UPLOAD", isFromMemoryUpload);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CameraSession.getInstance().setCamera(cameraController);
    }

    public void startForBumpie(boolean isBumpie, boolean isFromGallery) {
        try {
            if (activity != null) {
                Intent intent = new Intent(activity, TempActivity.class);
                // The Bumpie extras are added only when isBumpie is true, but the activity starts
                // either way; TempActivity reacts to IS_FROM_BUMPIE by opening
                // BumpieCameraActivity unless the gallery flag is set.
                if (isBumpie) {
                    intent.putExtra("IS_FROM_BUMPIE", isBumpie);
                    intent.putExtra("IS_FROM_BUMPIE_SELECT_GALARY", isFromGallery);

                }
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CameraSession.getInstance().setCamera(cameraController);
    }

    public void startForOsrVideo(boolean isBumpie, boolean isFromGallery, boolean isFromOsrVideo) {
        try {
            if (activity != null) {
                Intent intent = new Intent(activity, TempActivity.class);
                if (isBumpie) {
                    intent.putExtra("IS_FROM_BUMPIE", isBumpie);
                    intent.putExtra("IS_FROM_BUMPIE_SELECT_GALARY", isFromGallery);

                }
                // Unlike the Bumpie extras, the OSR flag is always sent, and TempActivity later
                // passes it to the video trimmer.
                intent.putExtra("IS_FROM_OSR_VIDEO", isFromOsrVideo);

                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CameraSession.getInstance().setCamera(cameraController);
    }

    // Listener interfaces
    public interface DataCallback {
        void onDataReady(Uri croppedUri, String path, String url, String fileName, String category, String frameTitle, String frameId,
                         String categoryId);
    }

    public interface UriCallback {
        void onUriReady(Uri croppedUri);
    }

    public interface CompleteCallback {
        void onComplete();
    }

    public interface StringCallback {
        void onStringReady(String croppedUri);
    }
    /**
     * Receives a URI together with a bitmap; setBitmapCallback wires it to the controller's trim
     * listener.
     */
    public interface BitmapCallback {
            void onBitmapReady(Uri croppedUri,Bitmap bitmap);
        }



}
