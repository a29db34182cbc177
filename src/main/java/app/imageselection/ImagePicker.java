/*
 * Operations the image selection screen calls on its presenter: loading gallery images, toggling
 * selections, adding photos and reading the picked list.
 */
package app.imageselection;

import android.database.Cursor;

import java.util.ArrayList;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;

public interface ImagePicker {
    void toggleSelection(int position);
    void addImage(String filepath);
    void loadImages(Cursor cursor);
    void pickFromCamera(CameraLauncher cameraLauncher);
    ArrayList getSelectedImages();
}
