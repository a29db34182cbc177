/*
 * Keeps one shared CameraCropper in a lazily created singleton. clearInstance drops it, so the
 * next getInstance starts a new session whose camera is null until setCamera is called.
 */
package app.camera;

import eltalia.commonlibrary.app.camerautils.CameraCropper;

public class CameraSession {
    private static CameraSession instance;
    private CameraCropper camera;

    private CameraSession() {}

    public static CameraSession getInstance() {
        if (instance == null)
            instance = new CameraSession();
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    public CameraCropper getCamera() {
        return camera;
    }

    public void setCamera(CameraCropper camera) {
        this.camera = camera;
    }
}
