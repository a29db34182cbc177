package app.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import eltalia.commonlibrary.app.filePicker.ImagePicker;

/**
 * The picker FilePicker hands to FileTempActivity: opens the system chooser for an image or a
 * document (request code 200, which FileTempActivity handles) and keeps the chosen Uri as the
 * crop source.
 */
public class ImagePickerPresenter extends ImagePicker {

    public ImagePickerPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void onImageSelected(Uri uri) {
        sourceUri = uri;
    }

    @Override
    protected void launchPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "application/pdf", "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
        activity.startActivityForResult(intent, 200);
    }
}
