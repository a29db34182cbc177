/*
 * Handles the gallery row of the dialog built by showImageDialogWithCrop by opening a FilePicker
 * and checking the file it returns. PDF, DOCX and DOC files are matched by extension, ignoring
 * case, against string resources, and each gets a name ending in that extension. Any other file is
 * treated as a picture: its bounds are read and it is named Picture.jpg. Every route requires a
 * network connection and a size of at most 10 MB as measured by getFileSizeMbOf before
 * uploadSelectedFile runs. Otherwise a no-connection dialog or a size-limit toast is shown. The
 * dialog is dismissed as soon as the picker launches.
 */
package eltalia.commonlibrary.app.utils;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.resources.ColorRes;
import app.resources.StringIds;
import eltalia.commonlibrary.app.filePicker.FilePicker;
import eltalia.commonlibrary.app.view.PersonalizeDialog;
import model.ImageSelectionModel;

class GalleryClickListener implements View.OnClickListener {
    final ImagePicker picker;
    final int mode;
    final PersonalizeDialog dialog;

    GalleryClickListener(ImagePicker picker,
                         int mode,
                         PersonalizeDialog dialog) {
        this.picker = picker;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FilePicker filePicker = new FilePicker(picker.activity, 0);

        filePicker.setOnFileSelectedListener(file -> {
            // A null file means nothing was selected, and no listener hears about it.
            if (file == null) return;
            // getFileNameFromPath never returns null, so which route is taken below depends only
            // on the extension.
            String name = ImagePicker.getFileNameFromPath(file.toString());
            ImageSelectionModel imageSelectionModel = new ImageSelectionModel();
            imageSelectionModel.setImageUri(file);


            // For a content URI, getFileExtension maps the resolver's MIME type to an extension,
            // which can be null. That is why the null test comes before equalsIgnoreCase.
            if (name != null && picker.getFileExtension(file) != null && picker.getFileExtension(file).equalsIgnoreCase(picker.activity.getString(StringIds.type_pdf))) {
                if (AppUtils.isNetworkConnected(picker.activity)) {

                    // The limit is in decimal megabytes: 10,000,000 bytes passes and 10,000,001
                    // does not. A size that cannot be read counts as 0 and passes.
                    if (ImagePicker.fileSizeMbOf(picker, file) <= 10) {
                        imageSelectionModel.setName(name + ".pdf");

                        ImagePicker.uploadSelectedFileOf(picker, imageSelectionModel,  mode);

                    } else {
                        Toast.makeText(picker.activity, picker.activity.getString(StringIds.file_upload_limit), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    DialogUtils.showNoConnectionDialog(picker.activity);
                    return;
                }
            } else if (name != null && picker.getFileExtension(file) != null && picker.getFileExtension(file).equalsIgnoreCase(picker.activity.getString(StringIds.type_docx))) {

                if (AppUtils.isNetworkConnected(picker.activity)) {

                    if (ImagePicker.fileSizeMbOf(picker, file) <= 10) {
                        imageSelectionModel.setName(name + ".docx");

                        ImagePicker.uploadSelectedFileOf(picker, imageSelectionModel, mode);

                    } else {
                        Toast.makeText(picker.activity, picker.activity.getString(StringIds.file_upload_limit), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    DialogUtils.showNoConnectionDialog(picker.activity);
                    return;
                }

            } else if (name != null && picker.getFileExtension(file) != null && picker.getFileExtension(file).equalsIgnoreCase(picker.activity.getString(StringIds.type_doc))) {

                if (AppUtils.isNetworkConnected(picker.activity)) {

                    if (ImagePicker.fileSizeMbOf(picker, file) <= 10) {
                        imageSelectionModel.setName(name + ".doc");

                        ImagePicker.uploadSelectedFileOf(picker, imageSelectionModel, mode);

                    } else {
                        Toast.makeText(picker.activity, picker.activity.getString(StringIds.file_upload_limit), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    DialogUtils.showNoConnectionDialog(picker.activity);
                    return;
                }

            } else {
                if (AppUtils.isNetworkConnected(picker.activity)) {


                    if (ImagePicker.fileSizeMbOf(picker, file) <= 10) {
                        // A bounds-only decode reads just the header and fills outWidth and
                        // outHeight without allocating pixels. If the path cannot be decoded, both
                        // stay -1.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(new File(file.getPath()).getAbsolutePath(), options);
                        // For a picture 3000 wide and 4000 high, 4000 is stored through setLimit
                        // and 3000 through setType.
                        imageSelectionModel.setLimit(options.outHeight);
                        imageSelectionModel.setType(options.outWidth);
                        // Every picture gets this fixed name. Its .jpg part is what makes
                        // uploadSelectedFile give it a timestamp .jpg upload name and caption.
                        imageSelectionModel.setName("Picture.jpg");
                        ImagePicker.uploadSelectedFileOf(picker, imageSelectionModel, mode);

                    } else {
                        Toast.makeText(picker.activity, picker.activity.getString(StringIds.file_upload_limit), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    DialogUtils.showNoConnectionDialog(picker.activity);
                    return;
                }
            }
        });


        filePicker.setMaxFileCount(ColorRes.comm_pink);

        filePicker.launch();
        // The selection listener set above does not use the dialog, so closing it right after
        // launch leaves file handling unaffected.
        dialog.dismiss();
    }
}
