/*
 * Shows a preview image passed in by the caller and a grid of gallery images the user can toggle,
 * then returns the selected paths. onCreate creates an ImageSelectionPresenter with this activity
 * as its view, finds the views, and registers the passed image with the presenter. The bottom
 * button opens a dialog offering camera, library or cancel. Camera and library each pass a
 * permission request and a network check first. The gallery cursor goes to the presenter, the grid
 * is built in showImages, and taps reach presenter.toggleSelection through GestureTouchListener.
 * Next returns presenter.getSelectedImages to the caller.
 */
package eltalia.parenting.app.groups.open_discussion.select_multiple_images;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.PersonalizeDialog;
import eltalia.parenting.app.community.BaseCommunityActivity;

import java.util.ArrayList;

import app.resources.ColorRes;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.imageselection.ImageAdapter;
import app.imageselection.ImagePicker;
import app.imageselection.ImageSelectionPresenter;
import app.imageselection.ImageSelectionView;
import app.image.ImageLoader;
import app.debug.AppLogger;

public class SelectMultipleImagesGroupsActivity extends BaseCommunityActivity implements View.OnClickListener, ImageSelectionView {

    ImageView imageView;
    RecyclerView recyclerView;
    public Toolbar toolbar;
    Button nextButton;

    /**
     * Created anew by each showPhotoDialog; the dialog branches of onClick dismiss it, so they
     * rely on it having been shown.
     */
    private PersonalizeDialog dialog;
    private String logTag = "SelectMultipleImagesActivity";
    ImagePicker presenter;
    String imagePath;
    ImageAdapter imageAdapter;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * Passed to both the camera and the library permission requests.
     */
    private int requestCode = 10001;
    private GestureTouchListener itemTouchListener;
    /**
     * Starts true, so a denial that reports results opens the settings dialog at once.
     */
    private boolean cameraPermissionAsked = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_select_multiple_image);

        // The presenter must exist before readImagePathFromIntent, which calls presenter.addImage;
        // initViews must run first as well, since that method loads into imageView.
        presenter = new ImageSelectionPresenter(this);

        hideNestedScroll();
        setTextToBottomButton(StringIds.add_more_photos);
        setEditIconReplace(getString(StringIds.comm_plus));

        initViews();

        readImagePathFromIntent();

        // The bottom button, labelled as adding more photos, opens the camera/library chooser.
        setBottomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoDialog();

            }
        });
    }


    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Proceeds only when some activity can handle ACTION_IMAGE_CAPTURE; otherwise the tap has
        // no effect.
        if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            CameraLauncher cameraLauncher = new CameraLauncher(mActivity, 1);
            presenter.pickFromCamera(cameraLauncher);
        }
    }


    private void showPhotoDialog() {
        // The action bar and bottom button are swapped for the selection toolbar with Next before
        // the dialog opens.
        hideActionbar();
        hideBottomButton();
        toolbar.setVisibility(View.VISIBLE);

        View view = LayoutInflater.from(mActivity).inflate(LayoutIds.dialog_upload_file, null);

        dialog = new PersonalizeDialog(mActivity);
        dialog.setDialogContent(view);
        dialog.setPersonalizeVisible(false);
        // Touching outside does not dismiss the dialog, so one of its entries must close it; the
        // window settings below anchor it full width at the bottom on a transparent background.
        dialog.setDismissOnTouch(false);
        RobotoTextView photo = (RobotoTextView) view.findViewById(ViewIds.tvTakePhoto);
        RobotoTextView media = (RobotoTextView) view.findViewById(ViewIds.tvChoseFromLibrary);
        RobotoTextView close = (RobotoTextView) view.findViewById(ViewIds.tvClose);
        RobotoTextView info = (RobotoTextView) view.findViewById(ViewIds.tvInfo);

        info.setText(mActivity.getResources().getString(StringIds.blogfilesectmess));

        photo.setText(getString(StringIds.takePhoto));
        media.setText(getString(StringIds.chooseFromLibrary));
        close.setText(getString(StringIds.cancel));

        photo.setOnClickListener(this);
        media.setOnClickListener(this);
        close.setOnClickListener(this);

        dialog.getWindow().setBackgroundDrawableResource(ColorRes.transparent);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();


    }

    private void queryGalleryImages() {

        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID,
        };

        // Queries the file path and id of each image on external storage, ordered by id ascending;
        // managedQuery leaves the cursor's lifecycle to the activity.
        Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media._ID);


        presenter.loadImages(cursor);
    }

    private void readImagePathFromIntent() {

        Intent i = getIntent();
        if (i != null) {
            // The extra path is loaded into the preview at imageView's current size and added to
            // the presenter as an image.
            imagePath = i.getStringExtra("ImagePath");

            AppLogger.logError(logTag, "Selected File Multiple:" + imagePath);
            AppLogger.logError("TAG", "ImagePath:" + imagePath);

            ImageLoader.withContext(getApplicationContext())
                    .load(imagePath)
                    .override(imageView.getWidth(), imageView.getHeight())
                    .into(imageView);

            presenter.addImage(imagePath);
        }

    }


    private void initViews() {

        imageView = (ImageView) findViewById(ViewIds.imgCreateNewDiscPhoto);
        // Placeholder shown in the preview until an image is loaded into it.
        imageView.setImageResource(DrawableIds.blog_baby_care);
        recyclerView = (RecyclerView) findViewById(ViewIds.gridImages);

        toolbar = (Toolbar) findViewById(ViewIds.toolbar_multiple_image);
        nextButton = (Button) toolbar.findViewById(ViewIds.toolbar__select_next);

        nextButton.setOnClickListener(this);

    }

    @Override
    public void refreshItem(int pos) {
        // Redraws one cell; it needs imageAdapter, which showImages creates.
        imageAdapter.notifyItemChanged(pos);
    }

    @Override
    public String getItemPath(int pos) {
        return null;
    }

    @Override
    public void showError(String error) {

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == ViewIds.tvTakePhoto) {
            dialog.dismiss();
            
            // A true return is treated as permission already held and the camera path runs at
            // once; otherwise the callback below decides once the user answers.
            if (!permissionHelper.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {
                @Override
                public void onPermissionDenied(String[] permissions, String[] grantResults) {
                    if (grantResults != null && grantResults.length > 0) {
                        if (cameraPermissionAsked) {
                            permissionHelper.showCameraSettingsDialog();
                        } else {
                            // This branch sets the flag so that the next denial with results opens
                            // the settings dialog.
                            cameraPermissionAsked = true;
                        }
                    }
                }

                @Override
                public void onPermissionGranted(boolean isGranted, String[] permissions) {
                    if (isGranted) {
                        // Even after permission is granted, the camera opens only with a network
                        // connection; without one, a no-connection dialog is shown.
                        if (AppUtils.isNetworkConnected(mActivity)) {
                            launchCamera();
                        } else {
                            DialogUtils.showNoConnectionDialog(mActivity);
                        }
                    }
                }
            }, PermissionsUtils.getRequiredPermissions(), requestCode, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "")) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    launchCamera();
                } else {
                    DialogUtils.showNoConnectionDialog(mActivity);
                }
            }
            
        } else if (view.getId() == ViewIds.tvInfo || view.getId() == ViewIds.tvChoseFromLibrary) {

            if (!permissionHelper.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {
                @Override
                public void onPermissionDenied(String[] permissions, String[] grantResults) {
                    if (grantResults != null && grantResults.length > 0) {
                        if (cameraPermissionAsked) {
                            permissionHelper.showCameraSettingsDialog();
                        } else {
                            cameraPermissionAsked = true;
                        }
                    }
                }

                @Override
                public void onPermissionGranted(boolean isGranted, String[] permissions) {
                    if (isGranted) {
                        // When permission is granted with no connection, this callback neither
                        // queries the gallery nor shows a dialog, unlike the immediate path below.
                        if (AppUtils.isNetworkConnected(mActivity)) {
                            queryGalleryImages();
                        }
                    }
                }
            }, PermissionsUtils.getRequiredPermissions(), requestCode, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "")) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    queryGalleryImages();
                } else {
                    DialogUtils.showNoConnectionDialog(mActivity);
                }
            }

            dialog.dismiss();

        } else if (view.getId() == ViewIds.tvClose) {
            dialog.dismiss();
        } else if (view.getId() == ViewIds.toolbar__select_next) {
            // Next returns the presenter's selected paths under "SELECTED_DATA" with result code
            // 10.
            ArrayList<String> arSelectedFiles = presenter.getSelectedImages();
            Intent intent = new Intent();
            intent.putExtra("SELECTED_DATA", arSelectedFiles);
            setResult(10, intent);
            finish();
        }
    }

    @Override
    public void showImages(ArrayList images, ArrayList selectedImages, ArrayList selectedPaths) {
        // Marks each image as selected when its path is among the selected paths.

        for (int i = 0; i < images.size(); i++) {
            try {
                if (selectedPaths.contains(images.get(i))) {
                    selectedImages.set(i, true);
                } else {
                    selectedImages.set(i, false);
                }
            } catch (Exception e) {
                e.getCause();
            }

        }
        imageAdapter = new ImageAdapter(this, images, selectedImages);
        // Three columns. A change duration of zero redraws a toggled cell at once instead of
        // cross-fading.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.setAdapter(imageAdapter);
        // The listener from a previous call is removed before the new one is added.
        if (itemTouchListener != null) {
            recyclerView.removeOnItemTouchListener(itemTouchListener);
        }
        itemTouchListener =
                new GestureTouchListener(this, recyclerView, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Only the tapped position is passed on; the presenter owns the selection
                        // state.
                        presenter.toggleSelection(position);
                    }
                });
        recyclerView.addOnItemTouchListener(itemTouchListener);


    }

    @Override
    public void onImageSelected(String selectedImagePath) {
        ImageLoader.withContext(getApplicationContext())
                .load("file://"+selectedImagePath)
                .override(imageView.getWidth(), imageView.getHeight())
                .into(imageView);
    }


    /**
     * Turns touches on the grid into item clicks. The detector reports true only from
     * onSingleTapUp, so scrolls and long presses fire no click. onInterceptTouchEvent returns
     * false, so the RecyclerView still scrolls and its children still get the events.
     */
    public static class GestureTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private OnItemClickListener itemClickListener;

        public GestureTouchListener(Context context, RecyclerView recycleView, final OnItemClickListener listener) {
            itemClickListener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    return;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (childView != null && itemClickListener != null && gestureDetector.onTouchEvent(motionEvent)) {
                // The position comes from the child view found under the touch point, so a tap
                // between cells, where no child is found, is ignored.
                itemClickListener.onItemClick(childView, recyclerView.getChildPosition(childView));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Receives the tapped cell's view and its adapter position.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


    @Override
    public void onRefreshClick() {//nothing to implement here
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isUpdated, int loginFrom) {//nothing to implement here
    }

}
