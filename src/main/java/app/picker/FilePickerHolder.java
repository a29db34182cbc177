/*
 * Keeps a single ImagePicker reference in a lazily created static holder. clearInstance drops the
 * holder along with its picker, so the next getInstance returns a new, empty one.
 */
package app.picker;

import eltalia.commonlibrary.app.filePicker.ImagePicker;

public class FilePickerHolder {
    private static FilePickerHolder instance;
    private ImagePicker pickedFile;

    // Private constructor to prevent instantiation
    private FilePickerHolder() {}

    public static FilePickerHolder getInstance() {
        if (instance == null) {
            instance = new FilePickerHolder();
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    public ImagePicker getPickedFile() {
        return pickedFile;
    }

    public void setPickedFile(ImagePicker pickedFile) {
        this.pickedFile = pickedFile;
    }
}
