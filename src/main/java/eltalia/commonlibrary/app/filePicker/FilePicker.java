/*
 * Sets up a picker presenter and starts FileTempActivity, handing the presenter over through the
 * FilePickerHolder singleton so the new activity can drive the pick. The setters that return this
 * can be chained, and setAllowCompression only stores a flag that launch applies later.
 */
package eltalia.commonlibrary.app.filePicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.picker.FilePickerHolder;
import app.picker.ImagePickerPresenter;

public class FilePicker {

    private ImagePicker presenter = null;
    private Activity activity;
    private boolean allowCompression = true;

    public interface FileSelectionListener {
        void onFileSelected(Uri photos);
    }


    public FilePicker(Activity activity, int squareWidth) {
        this.activity = activity;
        presenter = new ImagePickerPresenter(activity);
    }

    /**
     * Forwards the given count to the presenter's setToolbarColor.
     */
    public FilePicker setMaxFileCount(int maxFileCount) {
        presenter.setToolbarColor(maxFileCount);
        return this;
    }

    public FilePicker setOnFileSelectedListener(FileSelectionListener listener) {
        presenter.setListener(listener);
        return this;
    }

    public void setAllowCompression(boolean allow) {
        allowCompression = allow;
    }

    /**
     * The holder must hold the presenter when FileTempActivity.onCreate reads it; that happens
     * after this method returns, because startActivity only schedules the launch.
     */
    public void launch() {
        Intent intent = new Intent(activity, FileTempActivity.class);
        activity.startActivity(intent);
        presenter.setGalleryEnabled(allowCompression);
        FilePickerHolder.getInstance().setPickedFile(presenter);
    }


    /**
     * Works like launch but sets the presenter's fromCamera flag from showPhotoEditor instead of
     * applying allowCompression; FileTempActivity then rejects any content URI whose type is not
     * PDF.
     */
    public void launchWithOption(boolean showPhotoEditor) {
        Intent intent = new Intent(activity, FileTempActivity.class);
        activity.startActivity(intent);
        presenter.setFromCamera(showPhotoEditor);
        FilePickerHolder.getInstance().setPickedFile(presenter);
    }
}
