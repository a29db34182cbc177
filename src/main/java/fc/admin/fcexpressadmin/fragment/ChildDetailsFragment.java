/*
 * Shows and edits a user's children in a RecyclerView, and attaches a photo to one child row
 * through a permission check and an image picker. loadChildDetails splits the children into one
 * expected child plus a list of the others, then builds the ChildListAdapter. The adapter calls
 * back into onPhotoCaptured with a row position, and the fragment stores that position in
 * selectedIndex. When the picker later returns the image through onImageReady or onImageSelected,
 * that same row gets the Base64 photo and is saved. onCreateView must run first, because it
 * creates the picker, the permission helper and the context used by every later callback.
 */
package fc.admin.fcexpressadmin.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChildListAdapter;
import app.camera.CameraSession;
import app.config4.AppConfig;
import app.analytics2.AnalyticsEvents2;
import androidx.activity.result.contract.ActivityResultContracts.GetContent;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.Style;
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.ImagePicker;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import java.util.ArrayList;

/**
 * Acts as the adapter's row-action listener, the picker's result listener and capture-options
 * provider, and the add-child button's click listener, so all three components report back to this
 * one object.
 */
public class ChildDetailsFragment extends Fragment implements ChildListAdapter.ChildActionListener, ImagePicker.ImagePickerListener, ImagePicker.CaptureOptions, View.OnClickListener {
    /**
     * Replaced by a fresh instance in onCreateView; onRequestPermissionsResult forwards results to
     * whichever instance is current.
     */
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    private ImagePicker photoHelper;
    private Context context;
    /**
     * Row position of the child whose photo is being changed; it is set just before the picker
     * dialog opens and read when the image comes back.
     */
    private int selectedIndex;
    private String selectedPhotoPath;
    /**
     * Passed with the permission request; the result that arrives in onRequestPermissionsResult is
     * handed to permissionHelper to match against it.
     */
    private int permissionRequestCode = 10001;
    private ChildListAdapter childAdapter;
    /**
     * Becomes true after the first permanent denial, so the settings dialog appears only on a
     * later permanent denial.
     */
    boolean permissionDenialShown = false;
    /**
     * Raw list that holds ChildDetailsModel2 items, so every read casts back to that type; the
     * expected child is kept apart in expectedChild.
     */
    private ArrayList childList;
    private RecyclerView recyclerView;
    private ChildDetailsModel2 expectedChild;

    private final ArrayList<Uri> pickedUris = new ArrayList<>();

    /**
     * Both launchers are registered in field initialisers, which meets the rule that
     * registerForActivityResult must run before the fragment is created.
     */
    ActivityResultLauncher selectedUriLauncher = registerForActivityResult(new GetContent(),
            ChildDetailsFragment::onSelectedUriResult);

    ActivityResultLauncher capturedUriLauncher = registerForActivityResult(new GetContent(),
            ChildDetailsFragment::onCapturedUriResult);


    private static void onSelectedUriResult(Uri result) {
        if (result != null) {
            new StringBuilder().append("Selected URI: ").append(result);
        }
    }

    private static void onCapturedUriResult(Uri result) {
    }

    @Override
    public void onImageSavedWithThumb(String mainUrl, String thumbUrl, String text, String absPath, String path, Bitmap bitmap) {

    }

    @Override
    public void onPickCancelled() {

    }

    @Override
    public void onPickFailed() {
        // Any failure while building or showing the toast, such as a null context before
        // onCreateView, is caught and ignored.
        AppConfig appConfig = AppConfig.getInstance();
        try {
            String ugcText = context.getResources().getString(R.string.to_add_image_you_can_reach_us_on);
            // Appends the customer-care numbers from AppConfig, joined by AppUtils.formatOrList,
            // to the localized message.
            String text = ugcText + " " + AppUtils.formatOrList(appConfig.getCustomerCareNos());
            SuperActivityToast.create(getActivity(), new Style(), 1)
                    .setText(text)
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(context, R.color.error_image_color))
                    .setAnimations(4)
                    .show();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onImageUploaded(String mainUrl, String thumbUrl, String fileName, Bitmap bitmap) {
    }

    @Override
    public void onImageReady(String filepath, String base64, String mimeType, String fileName, Bitmap bitmap) {


        try {


            ((ChildDetailsModel2) childList.get(selectedIndex)).setChildPhoto(base64);
            ((ChildDetailsModel2) childList.get(selectedIndex)).setEditedChild(true);
            childAdapter.notifyDataSetChanged();
            // Redraws every row first, then asks the adapter to persist the edited child at the
            // same position.
            childAdapter.saveChildAtPosition(selectedIndex);
            SuperActivityToast.create(getActivity(), new Style(), 1)
                    .setText("Success")
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(context, R.color.outstanding_due_color))
                    .setAnimations(4)
                    .show();


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    public void scrollToBottom() {
        try {
            if (childAdapter != null && recyclerView != null) {
                childAdapter.addNewChildRow();

                // addNewChildRow has just grown the list, so getItemCount() - 1 is the new row;
                // with 2 children it becomes 3 items and the scroll goes to index 2.
                recyclerView.smoothScrollToPosition(childAdapter.getItemCount() - 1);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onImageError(String error) {
        AppConfig appConfig = AppConfig.getInstance();
        try {
            String ugcText = context.getResources().getString(R.string.unable_to_add_a_photo_right_now);
            String text = ugcText + " " + AppUtils.formatOrList(appConfig.getCustomerCareNos());
            SuperActivityToast.create(getActivity(), new Style(), 1)
                    .setText(text)
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(context, R.color.error_image_color))
                    .setAnimations(4)
                    .show();
        } catch (Exception ex) {

        }
    }

    public void loadChildDetails(UserDetailsModel2 userDetailsModel) {
        // Only the first child flagged as expected is kept, and because expectedChild is a field
        // that lives across calls, a value set by an earlier call is not replaced.
        ArrayList<ChildDetailsModel2> childDetailsList = userDetailsModel.getChildDetailsList();
        childList = new ArrayList();
        ChildDetailsModel2 childDetailsModel2;
        for (int i = 0; i < childDetailsList.size(); i++) {
            childDetailsModel2 = childDetailsList.get(i);
            if (childDetailsModel2.isExpected()) {
                if (expectedChild == null) {
                    expectedChild = childDetailsModel2;
                }
            } else {
                childList.add(childDetailsModel2);
            }
        }

        // With no expected child and no others, one blank default child in edit mode is added so
        // the user has a row to fill in.
        if (expectedChild == null && childList.size() == 0) {
            childDetailsModel2 = new ChildDetailsModel2();
            childDetailsModel2.setNewChild(true);
            childDetailsModel2.setDateOfBirth("");
            childDetailsModel2.setChildName("");
            childDetailsModel2.setGender("");
            childDetailsModel2.setInEditMode(true);
            childDetailsModel2.setDefaultChild(true);
            childList.add(childDetailsModel2);
        }

        try {
            // The adapter receives the auth value from the personal details together with the list
            // and the expected child; an exception here, such as null personal details, is printed
            // and the list stays without an adapter.
            childAdapter = new ChildListAdapter(getActivity(), userDetailsModel.getPersonalDetails().getAuth(), childList, expectedChild, this);
            LinearLayoutManager layout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layout);
            recyclerView.setAdapter(childAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onImageSelected(String base64, String s1, String filePath, Bitmap bitmap) {
        try {


            ((ChildDetailsModel2) childList.get(selectedIndex)).setChildPhoto(base64);
            ((ChildDetailsModel2) childList.get(selectedIndex)).setEditedChild(true);
            childAdapter.notifyDataSetChanged();
            childAdapter.saveChildAtPosition(selectedIndex);
            SuperActivityToast.create(getActivity(), new Style(), 1)
                    .setText("Success")
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(context, R.color.outstanding_due_color))
                    .setAnimations(4)
                    .show();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onImageUriSet(Uri uri) {
    }

    @Override
    public void scrollTo(int position) {
        // Ignores the position and scrolls down by a fixed large distance; RecyclerView stops the
        // scroll at the end of its content, so this reaches the bottom.
        recyclerView.smoothScrollBy(0, 100000);
    }

    @Override
    public void onPhotoCaptured(int position, String photoPath) {
        // When requestPermissions returns true, the row and path are stored and the dialog opens
        // straight away; otherwise the same steps wait for the callback's allGranted branch.
        if (!permissionHelper.requestPermissions(getActivity(), new PermissionsUtils.PermissionResultCallback() {
            @Override
            public void onPermissionGranted(boolean allGranted, String[] grantedPermissions) {
                if (allGranted) {
                    selectedIndex = position;
                    selectedPhotoPath = photoPath;
                    photoHelper.showImageDialog(photoPath, 0);
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, String[] permanentDenied) {
                // A temporary denial does nothing here; only a permanent denial counts toward
                // showing the settings dialog.
                if (permanentDenied != null && permanentDenied.length > 0) {
                    if (permissionDenialShown)
                        permissionHelper.showCameraSettingsDialog();
                    else
                        permissionDenialShown = true;
                }
            }
        },
                PermissionsUtils.getRequiredPermissions(),
                permissionRequestCode,
                true,
                getResources().getString(R.string.cam_perm_title),
                getResources().getString(R.string.cam_perm_msg),
                null, "")) {
            selectedIndex = position;
            selectedPhotoPath = photoPath;
            photoHelper.showImageDialog(photoPath, 0);
        }
    }

    @Override
    public void onPermissionDenied2() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the picker can finish a capture or pick and then call back
        // into the image listeners above.
        photoHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_another_child:
                try {
                    // The analytics call is wrapped on its own so that a failure there still lets
                    // the new row be added.
                    AnalyticsEvents2.sendParentingProfileAction(getActivity(), "", "step2", "add another child click", "", "", "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                scrollToBottom();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_profile2, container, false);
        recyclerView = view.findViewById(R.id.childrenRecyclerView);
        View btnAdd = view.findViewById(R.id.add_another_child);
        btnAdd.setOnClickListener(this);
        photoHelper = new ImagePicker(getActivity(), this, this);
        permissionHelper = new PermissionsUtils();
        // Stores the activity as context for the toast and resource calls in the callbacks; before
        // this line those calls would fail and end up in their catch blocks.
        context = getActivity();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detach the camera and clear the shared session
        if (CameraSession.getInstance() != null &&
                CameraSession.getInstance().getCamera() != null) {
            CameraSession.getInstance().setCamera(null);
            CameraSession.clearInstance();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the permission helper pick the stored callback and call onPermissionGranted or
        // onPermissionDenied.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUriReceived(Uri uri) {
        try {
            // Shows an "Uploading Image..." progress toast only; the uploaded result arrives
            // through the other callbacks.
            SuperActivityToast.create(getActivity(), new Style(), 3)
                    .setProgressBarColor(-1)
                    .setText("Uploading Image...")
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(context, R.color.outstanding_due_color))
                    .setAnimations(4)
                    .show();
        } catch (Exception ex) {

        }
    }
}
