/*
 * Carries out a file pick for a presenter that FilePicker stored in FilePickerHolder. onCreate
 * attaches this activity to that presenter and asks it to request permission and pick. Results
 * from onActivityResult and onRequestPermissionsResult go back to the same presenter. The picked
 * URI's extension decides whether the file is returned directly, sent to cropping or rejected, and
 * onDestroy clears the holder once the activity is gone.
 */
package eltalia.commonlibrary.app.filePicker;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.picker.FilePickerHolder;
import app.resources.StringIds;

public class FileTempActivity extends AppCompatActivity {
    /**
     * Stream types the content resolver reports for the picked URI; this stays null when none are
     * reported and is not reset between results.
     */
    private String[] streamTypes;

    ImagePicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no presenter stored there is nothing to drive the pick, so the activity closes.
        picker = FilePickerHolder.getInstance().getPickedFile();
        if (picker != null) {
            picker.setActivity(this);
            picker.requestPermissionAndPick();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 200: file picked, 69: crop finished
            if (requestCode == 200) {
                // With no result data or no URI in it, the picker's provider URI is used instead.
                Uri uri = null;
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                } else if (picker != null) {
                    uri = picker.getProviderUri();
                } else {
                    finish();
                }

                if (picker != null) {
                    picker.onImageSelected(uri);
                } else {
                    finish();
                }
                ContentResolver contentResolver = getContentResolver();
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String fileExtension = null;
                // Content URIs get their extension from the resolver's MIME type; other schemes
                // fall back to the suffix of the file path.
                if (uri != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                    fileExtension = mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
                    // In camera mode only PDFs are accepted; anything else shows a toast and backs
                    // out before the remaining checks.
                    if (picker != null && picker.getFromCamera() && !"pdf".equalsIgnoreCase(fileExtension)) {
                        Toast.makeText(this, getResources().getString(StringIds.open_disc_invalid_file_type), Toast.LENGTH_LONG).show();
                        onBackPressed();
                        return;
                    }


                    if (picker == null) {
                        finish();
                    }

                    try {
                        // A failure here is only logged and leaves streamTypes at whatever value
                        // it already had.
                        streamTypes = contentResolver.getStreamTypes(uri, "*/*");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Normalizes the extension. A single PDF, DOC or DOCX stream type, or a jpeg,
                    // jpg or png extension, keeps the MIME-derived value, and without stream types
                    // pdf, doc and docx are kept. Everything else becomes null and is rejected
                    // below; for example, a pdf whose provider reports two stream types ends up
                    // null.
                    if (streamTypes != null && streamTypes.length == 1 && (streamTypes[0].equalsIgnoreCase("application/pdf"))) {
                        fileExtension = mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
                    } else if (fileExtension != null && (fileExtension.equalsIgnoreCase("jpeg") || fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("png"))) {
                        fileExtension = mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
                    } else if (streamTypes != null && streamTypes.length == 1 && (streamTypes[0].equalsIgnoreCase("application/msword"))) {
                        fileExtension = mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
                    } else if (streamTypes != null && streamTypes.length == 1 && (streamTypes[0].equalsIgnoreCase("application/vnd.openxmlformats-officedocument.wordprocessingml.document"))) {
                        fileExtension = mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
                    } else if (streamTypes == null && fileExtension != null && (fileExtension.equalsIgnoreCase("pdf"))) {
                        fileExtension = fileExtension;
                    } else if (streamTypes == null && fileExtension != null && (fileExtension.equalsIgnoreCase("docx"))) {
                        fileExtension = fileExtension;
                    } else if (streamTypes == null && fileExtension != null && (fileExtension.equalsIgnoreCase("doc"))) {
                        fileExtension = fileExtension;
                    } else {
                        fileExtension = null;
                    }
                } else {
                    // Builds a file URL from the path so MimeTypeMap can read the suffix, for
                    // example /sdcard/a.pdf gives pdf.
                    fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
                }

                // Documents are returned as they are only when the presenter's gallery flag is
                // set, which launch copies from allowCompression; otherwise a toast shows and null
                // is delivered.
                if (fileExtension != null && fileExtension.equalsIgnoreCase("pdf")) {
                    if (picker != null && picker.getGalleryEnabled()) {
                        picker.onImageResult(uri);
                    } else {
                        Toast.makeText(this, getResources().getString(StringIds.blogfilesectmess), Toast.LENGTH_LONG).show();
                        if (picker != null) {
                            picker.onImageResult(null);
                        } else {
                            finish();
                        }
                    }
                } else if (fileExtension != null && fileExtension.equalsIgnoreCase("docx")) {
                    if (picker != null && picker.getGalleryEnabled()) {
                        picker.onImageResult(uri);
                    } else {
                        Toast.makeText(this, getResources().getString(StringIds.blogfilesectmess), Toast.LENGTH_LONG).show();
                        if (picker != null) {
                            picker.onImageResult(null);
                        } else {
                            finish();
                        }
                    }
                } else if (fileExtension != null && fileExtension.equalsIgnoreCase("doc")) {
                    if (picker != null && picker.getGalleryEnabled()) {
                        picker.onImageResult(uri);
                    } else {
                        Toast.makeText(this, getResources().getString(StringIds.blogfilesectmess), Toast.LENGTH_LONG).show();
                        if (picker != null) {
                            picker.onImageResult(null);
                        } else {
                            finish();
                        }
                    }
                } else if (fileExtension != null && (fileExtension.equalsIgnoreCase("jpeg") || fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("png"))) {
                    // Images are not returned directly but handed to the presenter's crop flow,
                    // and whether uri is null picks which crop start method runs.
                    if (picker != null) {
                        if (uri == null) {
                            picker.startCropToProvider();
                        } else {
                            picker.startCropToFile();
                        }
                    } else {
                        finish();
                    }
                } else {
                    // An unrecognized or nulled extension delivers null to the presenter, then the
                    // size-and-type toast shows.
                    if (picker != null) {
                        picker.onImageResult(null);
                    } else {
                        finish();
                    }
                    Toast.makeText(this, "Only JPEG,PNG and PDF files allowed of less then 2MB", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == 69) {
                // A crop result needs its data intent; without it, or without a presenter, the
                // activity just closes.
                if (data != null) {
                    if (picker != null) {
                        picker.onCropResult(data);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }

        } else {
            // Any non-OK result, such as the user cancelling, fires the presenter's onLoading
            // callback if one is set, then closes the activity.
            if (picker != null && picker.imageCallback != null) {
                picker.imageCallback.onLoading();
            }
            finish();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 201 is forwarded with its grant results; any other code closes the
        // activity.
        switch (requestCode) {
            case 201:
                if (picker != null) {
                    picker.onRequestPermissionsResult(grantResults);
                } else {
                    finish();
                }
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored presenter and the holder instance only when a presenter is stored, so
        // the next FilePicker launch has to store a fresh one.
        if (FilePickerHolder.getInstance() != null && FilePickerHolder.getInstance().getPickedFile() != null) {
            FilePickerHolder.getInstance().setPickedFile(null);
            FilePickerHolder.clearInstance();
        }
    }
}
