/*
 * Hosts the capture, crop and trim steps, which a controller shared through CameraSession drives.
 * onCreate takes the controller that CameraLauncher registered, binds itself to it and requests
 * camera permission, then reads launch extras that may open BumpieCameraActivity. A camera or
 * gallery result (request 200) picks a source URI, rejects some video formats, and routes either
 * to the video trimmer or to one of the controller's crop modes, chosen by static flags. Crop (69)
 * and trim (342) results are handed back to the controller. Static fields carry launch options
 * from callers to this activity, and onDestroy clears several of them.
 */
package eltalia.commonlibrary.app.camerautils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.CameraSession;
import app.config4.CaptureMode;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AppUtils;

import java.io.File;

public class TempActivity extends AppCompatActivity {

    public boolean isFromOsrVideo = false;
    /**
     * Static so CameraLauncher's constructors can set it before the activity exists;
     * handleIntentExtras may overwrite it from the intent.
     */
    public static boolean isFromBumpie = false;
    public boolean isFromGallery = false;
    public static int captureMode = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();
    public static boolean isFromMemoryUpload = false;
    public static String customGalleryValue = "";
    public static boolean isFromCustomGallery = false;
    public static String bumpieValue = "";
    public static boolean isFromMultiUpload = false;
    public static String multiUploadId = "";
    public static boolean isFromSingleUpload = false;
    public static String bumpieTag = "";
    public static String multiUploadTitle = "";
    public static String multiUploadUrl = "";
    public static String selectedPath = "";
    public static String captureTitle = "";
    CameraCropper cameraController;
    boolean isReady = false;
    /**
     * True when the activity is restored from saved state; it stops the Bumpie camera from being
     * opened a second time after recreation.
     */
    private boolean isRecreated = false;

    private void handleIntentExtras(Intent intent) {
        // Bumpie extras take precedence: when IS_FROM_BUMPIE is present, the memory upload extra
        // is not read at all, while the OSR flag below is checked independently.
        if (intent != null && intent.hasExtra("IS_FROM_BUMPIE")) {
            // from Bumpie — launch the Bumpie camera unless picking from the gallery
            isFromBumpie = intent.getBooleanExtra("IS_FROM_BUMPIE", false);
            isFromGallery = intent.getBooleanExtra("IS_FROM_BUMPIE_SELECT_GALARY", false);

            if (isFromBumpie && !isFromGallery && !isRecreated) {
                // Its result comes back as request code 200, the same path that the other camera
                // and gallery results take.
                startActivityForResult(new Intent(this, BumpieCameraActivity.class), 200);
            }

        } else if (intent != null && intent.hasExtra("IS_FROM_MEMORIY_UPLOAD")) {
            isFromMemoryUpload = intent.getBooleanExtra("IS_FROM_MEMORIY_UPLOAD", false);
        }

        // handle osr flag in same method
        if (intent != null && intent.hasExtra("IS_FROM_OSR_VIDEO")) {
            isFromOsrVideo = intent.getBooleanExtra("IS_FROM_OSR_VIDEO", false);
        }
    }


    /**
     * Check if URI is a video by MIME type
     */
    public boolean isVideoUri(Context context, Uri uri) {
        // Returns false for a null URI or when the resolver reports no MIME type, so unknown
        // content counts as not video.
        if (uri == null) {
            return false;
        }
        ContentResolver contentResolver = context.getContentResolver();
        String mimeType = contentResolver.getType(uri);
        return mimeType != null && mimeType.startsWith("video/");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, whatever the request code, ends the activity without reaching the
        // switch below.
        if (resultCode != RESULT_OK) {
            try {
                // notify the load callback before closing on cancel
                if (cameraController != null && cameraController.loadCallback != null)
                    cameraController.loadCallback.onLoading();
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {

            String fileName = "";

            try {
                if (data != null) {
                    Uri uriDta = data.getData();


                    if ("true".equalsIgnoreCase(data.getStringExtra("IS_Uploaded_In_Milestone"))) {
                        String milestoneFrameId = data.getStringExtra("Milestone_FRAME_ID");
                        String milestoneCatIDd = data.getStringExtra("MilestoneCatID");
                        String milestoneTitle = data.getStringExtra("MILESTONE_TITLE");
                        String getMilestoneUrl = data.getStringExtra("MILESTONE_FRAME_URL");

                    }
                    // The URI string is wrapped in a File only to get a path to search for the
                    // extension; a name containing .wmv or .mov in either case is refused with a
                    // toast. Exceptions in this check are swallowed so the switch still runs.
                    if (uriDta != null && !uriDta.toString().isEmpty()) {
                        File file = new File("" + uriDta.toString());
                        fileName = file.getAbsolutePath();
                        if ((fileName != null || !fileName.isEmpty()) && (fileName.contains(".WMV") || fileName.contains(".wmv") || (fileName.contains(".MOV") || fileName.contains(".mov")))) {
                            Toast.makeText(getApplicationContext(), "Invalid video file format", Toast.LENGTH_LONG).show();
                            if (cameraController != null && cameraController.loadCallback != null)
                                cameraController.loadCallback.onLoading();
                            finish();
                            return;
                        }
                    }
                }
            } catch (Exception e) {

            }

            switch (requestCode) {
                // crop result
                case 69:
                    if (data != null) {
                        if (cameraController != null) {
                            cameraController.handleCropResult(data);
                        }
                    } else {
                        finish();
                    }
                    break;

                // camera / gallery result
                case 200:

                    // Worked case for the normal flow: when getData() is a gallery image and the
                    // controller's sourceUri is set, the result is sourceUri because isVideoUri is
                    // false; when getData() is a video, that video URI is kept.
                    Uri resultUri = null;

                    if (isFromBumpie) {
                        // 🔹 USER CAPTURED USING BUMPIE CAMERA
                        if (!isFromGallery) {

                            // An explicit imageUri string extra wins over data.getData() and is
                            // also stored as the controller's source URI; with no data at all, the
                            // controller builds a picture URI.
                            String imageUriStr = data != null ? data.getStringExtra("imageUri") : null;
                            if (imageUriStr != null) {
                                resultUri = Uri.parse(imageUriStr);

                                if (cameraController != null) {
                                    cameraController.setSourceUri(resultUri);
                                }
                            } else if (data != null) {
                                resultUri = data.getData();
                            } else if (cameraController != null) {
                                resultUri = cameraController.createPictureUri();
                            }

                        } else {
                            // 🔹 USER SELECTED FROM GALLERY IN BUMPIE
                            if (data != null) {
                                resultUri = data.getData();
                            } else if (cameraController != null) {
                                resultUri = cameraController.createPictureUri();
                            }
                        }

                    } else {
                        // -------------------------------
                        // NORMAL SYSTEM CAMERA FLOW
                        // -------------------------------
                        if (data != null) {
                            resultUri = data.getData();

                            // isVideoUri returns false for a null result, so a missing getData()
                            // is also replaced by sourceUri.
                            if (cameraController != null
                                    && cameraController.sourceUri != null
                                    && !isVideoUri(TempActivity.this, resultUri)) {

                                resultUri = cameraController.sourceUri;
                            }

                        } else if (cameraController != null) {
                            resultUri = cameraController.createPictureUri();
                        }
                    }

                    if (cameraController != null) {
                        // The controller is told about the URI before the null check below, so it
                        // can receive null.
                        cameraController.onImageSelected(resultUri);
                    }
                    if (resultUri == null) {
                        try {
                            Toast.makeText(this, "Sorry issue while capturing image , please try again", Toast.LENGTH_LONG).show();

                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return;

                    }
                    // -------------------------------

                    String extension = AppUtils.getFileExtension(getApplicationContext(), resultUri);
                    // Videos with a listed extension go to the trimmer, whose result returns as
                    // 342; everything else goes to cropping.
                    if (extension != null && AppUtils.videoExtensions.contains(extension)) {
                        BootHelper.openVideoTrimmer(TempActivity.this, resultUri, isFromOsrVideo);
                    } else if (cameraController != null) {
                        // The first matching flag wins, so the order of these branches matters.
                        // For example, with isFromMemoryUpload true and a non-empty selectedPath,
                        // the memory-upload branch fails its empty-path test and startCropFrame
                        // runs. With every flag false and the path empty, startCrop is the
                        // fallback.
                        if (isFromCustomGallery) {
                            cameraController.startCropMilestone(false, customGalleryValue);
                        } else if (isFromBumpie) {
                            cameraController.startCropBumpie(false, bumpieValue, bumpieTag);
                        } else if (isFromSingleUpload) {

                            cameraController.startCropGroup(false);  // GROUP

                        } else if (isFromMultiUpload) {
                            cameraController.startCropFaceADay(false, multiUploadId, multiUploadTitle, multiUploadUrl);
                        } else if (isFromMemoryUpload && (selectedPath == null || selectedPath.isEmpty())) {
                            cameraController.startMilestoneSticker(false);
                        } else if (selectedPath != null && !selectedPath.contentEquals("")) {
                            cameraController.startCropFrame(false, selectedPath);
                        } else {
                            cameraController.startCrop();
                        }
                    }

                    break;
                // video trim result
                case 342:

                    if (data != null) {
                        if (cameraController != null) {
                            cameraController.handleTrimResult(data);
                        }
                    } else {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in result handling calls the load callback and closes the activity, the
            // same as a cancel.
            if (cameraController != null && cameraController.loadCallback != null)
                cameraController.loadCallback.onLoading();
            finish();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The launcher must have stored the controller in CameraSession before this activity is
        // created; if none is found, permission is not requested and later results skip the
        // controller.
        cameraController = CameraSession.getInstance().getCamera();
        if (cameraController != null) {
            cameraController.setActivity(this);
            cameraController.requestCameraPermission();
        }
        Intent intent = getIntent();
        // Set before handleIntentExtras, which reads it to decide whether to open the Bumpie
        // camera.
        isRecreated = savedInstanceState != null;
        handleIntentExtras(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only these launch statics are reset here; this activity's reference to the controller is
        // dropped, and CameraSession is not touched.
        isFromCustomGallery = false;
        customGalleryValue = "";
        isFromMultiUpload = false;
        isFromSingleUpload = false;
        isFromMemoryUpload = false;
        multiUploadId = "";
        if (cameraController != null)
            cameraController = null;
        Runtime.getRuntime().gc();
        System.gc();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Request 201 forwards the grant results to the controller; a result for any other request
        // code closes the activity.
        if (requestCode == 201) {
            cameraController.onPermissionResult(grantResults);
        } else {
            finish();
        }
    }


}
