/*
 * Collects a group name, description, category and optional cover image, then submits them through
 * CreateGroupPresenter to create a new group or, when the intent marks an edit, to edit an
 * existing one. handleIntent prefills the form and sets the edit flags from intent extras, and
 * initViews runs it before it picks the title, screen name and button text. The chosen category
 * comes back through onActivityResult, and the cover image goes through a bottom upload dialog, a
 * permission request and the presenter. The CreateGroupView methods implemented here take the
 * outcomes, such as showCreateGroupSuccess, showError, setImagePath and setUploadedImageUrl. Each
 * input change recolours the submit button through updateButtonState, and the click handler checks
 * the form again on its own.
 */
package eltalia.parenting.app.groups.group_revamp.create_new_group;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.camerautils.TempActivity;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.app.view.PersonalizeDialog;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.group_revamp.CreateGroup.GroupRevampCreateGroupResponseModel;

import java.util.Calendar;

import app.resources.CommonColorIds;
import yc.UserSession;
import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.groups4.CreateGroupPresenter;
import app.groups4.CreateGroupRepository;
import app.groups4.CreateGroupView;

/**
 * Serves both as the screen and as the CreateGroupView given to the presenter in initViews, and it
 * is also the click listener for the upload image, the category views and the three upload dialog
 * options.
 */
public class ValdeFenCreateNewGroupActivity extends BaseCommunityActivity implements CreateGroupView {
    private String typeId;
    private String catName;
    private String catId;
    private String catImage;
    /**
     * Read from the from_notification extra; it decides whether navigateBack opens the community
     * landing, and it is passed on to the category list and group detail screens.
     */
    private boolean fromNotification;
    private boolean useRefreshScreen;
    private Context context;
    private EditText groupNameEditText;
    private EditText groupDescEditText;
    private RobotoTextView groupNameLabel;
    private RobotoTextView groupDescLabel;
    private RobotoTextView chooseCatLabel;
    private RobotoTextView selectedCatText;
    private CircleImageView uploadPhotoImage;
    private PersonalizeDialog uploadDialog;
    private CreateGroupPresenter presenter;
    private RelativeLayout selectCategoryLayout;
    private CircleImageView profilePic;
    private IconFontFace editCategoryIcon;
    private LinearLayout defaultImageLayout;
    /**
     * Set only from the groupId extra; editGroup is sent this id, and showCreateGroupSuccess
     * replaces null or the literal text "null" with an empty string before analytics.
     */
    private String groupId;
    private String groupName;
    private String groupDesc;
    private String sortId;
    /**
     * Checked when a permission is permanently denied; while it is true, the camera settings
     * dialog is shown.
     */
    boolean showSettingsOnDeny = true;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * Set by a catName extra or by a category result that carries data, and cleared by a category
     * result with no data; both the button colour and the submit check require it.
     */
    private boolean isCategorySelected = false;
    /**
     * Sent with both create and edit; it starts empty, then takes the groupImage extra and any URL
     * later passed to setUploadedImageUrl, so a submit made before an upload reports back still
     * sends the earlier value.
     */
    private String groupImageUrl = "";
    /**
     * Chosen by the isEdit extra; it switches the title, button text, screen name, presenter call
     * and success path.
     */
    private boolean isEdit = false;
    private boolean fromEditCategory = false;
    /**
     * Reassigned in initViews once isEdit is known; getScreenName and the click analytics read it.
     */
    public String screenName = "Groups|Create Group|Community";

    public void initViews() {
        // Must be set before handleIntent, because the Glide image load there uses context.
        context = this;
        groupNameEditText = (EditText) findViewById(ViewIds.editorGroupName);
        groupDescEditText = (EditText) findViewById(ViewIds.editorGroupDesc);
        uploadPhotoImage = (CircleImageView) findViewById(ViewIds.imgUploadPhoto);
        profilePic = (CircleImageView) findViewById(ViewIds.profilePic);
        groupNameLabel = (RobotoTextView) findViewById(ViewIds.tvGroupNameLabel);
        groupDescLabel = (RobotoTextView) findViewById(ViewIds.tvGroupDescLabel);
        chooseCatLabel = (RobotoTextView) findViewById(ViewIds.tvChooseCatLabel);
        selectCategoryLayout = (RelativeLayout) findViewById(ViewIds.llSelectCatForValdeFen);
        editCategoryIcon = (IconFontFace) findViewById(ViewIds.imgEditCategory);
        // Hidden until a category is known; handleIntent and onActivityResult show it again once a
        // category is set.
        editCategoryIcon.setVisibility(View.GONE);
        selectedCatText = (RobotoTextView) findViewById(ViewIds.tvSelectedCat);
        defaultImageLayout = (LinearLayout) findViewById(ViewIds.layDefaultImg);
        // All three views send clicks to this activity's onClick, which tells them apart by view
        // id.
        uploadPhotoImage.setOnClickListener(this);
        editCategoryIcon.setOnClickListener(this);
        selectCategoryLayout.setOnClickListener(this);
        presenter = new CreateGroupPresenter(new CreateGroupRepository(), this);
        LayoutUtils.setWidthAndHeightByRatio(context, profilePic, 3.67F, 1.0F);
        // The presenter builds the three required-field labels from the label text and a "*"
        // marker, and the built text is shown through showHeading, showSubheading and showCaption.
        presenter.showHeading(getString(StringIds.group_revamp_group_name_label), "*");
        presenter.showSubheading(getString(StringIds.group_revamp_group_dsc_label), "*");
        presenter.showCaption(getString(StringIds.choose_category), "*");
        // Every edit to the name or description rechecks the form, so the button colour follows
        // the text as it is typed.
        groupNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        groupDescEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        // Runs after every view is found, because it writes into the edit texts and labels, and
        // before the isEdit check below, because that check depends on the flag handleIntent sets.
        handleIntent();
        Resources resources = getResources();
        int createGroup = StringIds.create_group;
        String buttonText = resources.getString(createGroup);
        if (isEdit) {
            buttonText = getResources().getString(StringIds.save_changes);
            ShowListingTitle(getResources().getString(StringIds.edit_group), null);
            screenName = "Groups|Edit Category And Group|Community";
        } else {
            ShowListingTitle(getResources().getString(createGroup), null);
            screenName = "Groups|Create Group|Community";
        }
        // Tracked only after screenName is reassigned, so edit and create screens report under
        // different names.
        AnalyticsUtils.trackScreenName(screenName);
        setupBottomButton(buttonText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are refreshed from the edit texts on each click, so the analytics in
                // showCreateGroupSuccess use the submitted text.
                groupName = groupNameEditText.getText().toString();
                groupDesc = groupDescEditText.getText().toString();
                // Checks run in order: name, then description, then category, then network, and
                // only the first failure is reported; for example, a filled name with a
                // description of "   " trims to length 0 and shows the description message.
                if (!TextUtils.isEmpty(groupName) && groupName.trim().length() != 0) {
                    if (!TextUtils.isEmpty(groupDesc) && groupDesc.trim().length() != 0) {
                        if (!isCategorySelected) {
                            showMessage(getResources()
                                    .getString(StringIds.group_revamp_create_group_mandatory_feild_popup_cat));
                        } else if (AppUtils.isNetworkConnected(ValdeFenCreateNewGroupActivity.this)) {
                            // The progress indicator shown here is cleared only by
                            // showCreateGroupSuccess or showError.
                            showProgress(true);
                            if (isEdit) {
                                // Editing needs the groupId from the intent; create sends the same
                                // fields without an id.
                                presenter.editGroup(groupId, groupName, groupDesc, groupImageUrl, catId);
                            } else {
                                presenter.createGroup(groupName, groupDesc, groupImageUrl, catId);
                            }
                        } else {
                            DialogUtils.showNoConnectionDialog(ValdeFenCreateNewGroupActivity.this);
                        }
                    } else {
                        showMessage(getResources()
                                .getString(StringIds.group_revamp_create_group_mandatory_feild_popup_desc));
                    }
                } else {
                    showMessage(getResources()
                            .getString(StringIds.group_revamp_create_group_mandatory_feild_popup_title));
                }
            }
        });
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void showCreateGroupSuccess(GroupRevampCreateGroupResponseModel model) {
        showProgress(false);
        // A response counts as success only when it is non-null and its msg equals "1"; any other
        // response shows no message and does not close the screen.
        if (model != null && model.getMsg().equals("1")) {
            showMessage(model.getResult().getMsg());
            // A fresh create opens the new group's detail screen, while an edit or an entry from
            // category editing returns RESULT_OK to the caller instead.
            if (!isEdit && !fromEditCategory) {
                String currentGroupId = this.groupId;
                // A create has no groupId extra, so the field is usually null here and is sent to
                // analytics as an empty string.
                if (currentGroupId == null || currentGroupId.equalsIgnoreCase("null")) {
                    this.groupId = "";
                }
                try {
                    AnalyticsEvents2.trackGroupAction(mActivity, "create group clicked", catName, groupName, this.groupId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The group id comes from the response, not from the field, because a newly
                // created group only gets its id from the server.
                IntentUtils.openGroupDetail(mActivity, model.getResult().getGroupId(), "1", "", fromNotification, "");
                finish();
            } else {
                AnalyticsEvents2.trackGroupAction(mActivity, "save changes", catName, groupName, this.groupId);
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
        // Runs on every call, including a null model or a msg other than "1"; the try block keeps
        // an analytics failure from reaching the caller.
        try {
            AnalyticsEvents2.trackGroupCreated(mActivity, UserSession.getInstance().getUserId(), groupName,
                    config.DeviceUtils.getDeviceId(mActivity), Calendar.getInstance().getTime().toString(), catName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hides the keyboard when a touch ends outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            View currentFocus = getCurrentFocus();
            // Acts only while an EditText that is not a WebView class holds focus and the touch is
            // lifting or moving.
            if (currentFocus != null
                    && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                    && currentFocus instanceof EditText
                    && !currentFocus.getClass().getName().startsWith("android.webkit.")) {
                int[] location = new int[2];
                currentFocus.getLocationOnScreen(location);
                // Turns the raw screen touch into the view's parent coordinates: with the view at
                // screen x 100, left 20 and a touch at raw x 50, x = 50 + 20 − 100 = −30, which is
                // below left 20, so the touch counts as outside and the keyboard is hidden.
                float x = event.getRawX() + currentFocus.getLeft() - location[0];
                float y = event.getRawY() + currentFocus.getTop() - location[1];
                if (x < currentFocus.getLeft() || x > currentFocus.getRight() || y < currentFocus.getTop()
                        || y > currentFocus.getBottom()) {
                    ((InputMethodManager) getSystemService("input_method"))
                            .hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is always passed on, so the touch still reaches its target whether or not the
        // keyboard was hidden.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showHeading(SpannableStringBuilder builder) {
        groupNameLabel.setText(builder);
    }

    @Override
    public void showMessage(String message) {
        // An empty message shows no toast; the presenter and response handling can pass empty
        // text.
        if (!message.equalsIgnoreCase("")) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is read only when present, so a missing key keeps the field's default,
            // for example isEdit stays false.
            if (intent.hasExtra("from_notification")) {
                fromNotification = intent.getBooleanExtra("from_notification", false);
            }
            if (intent.hasExtra("key_redirection_url")) {
                redirectionUrl = intent.getStringExtra("key_redirection_url");
            }
            if (intent.hasExtra("keySortId")) {
                sortId = intent.getStringExtra("keySortId");
            }
            if (intent.hasExtra("keyTypeId")) {
                typeId = intent.getStringExtra("keyTypeId");
            }
            if (intent.hasExtra("groupId")) {
                groupId = intent.getStringExtra("groupId");
            }
            if (intent.hasExtra("groupName")) {
                groupName = intent.getStringExtra("groupName");
                // Prefilled text fires the text watchers, which recolour the button for the edit
                // flow.
                groupNameEditText.setText("" + groupName);
            }
            if (intent.hasExtra("groupDesc")) {
                groupDesc = intent.getStringExtra("groupDesc");
                groupDescEditText.setText("" + groupDesc);
            }
            if (intent.hasExtra("groupImage")) {
                String imageExtra = intent.getStringExtra("groupImage");
                groupImageUrl = imageExtra;
                // The image is loaded and the default placeholder hidden only for a non-empty URL;
                // an empty extra still overwrites groupImageUrl.
                if (imageExtra != null && imageExtra.length() > 0) {
                    ((RequestBuilder) Glide.with(context).load(groupImageUrl).centerCrop()).into(profilePic);
                    defaultImageLayout.setVisibility(View.GONE);
                }
            }
            if (intent.hasExtra("catId")) {
                catId = intent.getStringExtra("catId");
            }
            if (intent.hasExtra("isEdit")) {
                isEdit = intent.getBooleanExtra("isEdit", false);
            }
            if (intent.hasExtra("isfromeditcat")) {
                fromEditCategory = intent.getBooleanExtra("isfromeditcat", false);
            }
            // A catName extra alone marks the category as chosen and switches the label to
            // "selected category - name"; catId comes from its own extra.
            if (intent.hasExtra("catName")) {
                catName = intent.getStringExtra("catName");
                chooseCatLabel.setText(getResources().getString(StringIds.selected_category) + " - ");
                selectedCatText.setVisibility(View.VISIBLE);
                selectedCatText.setText(catName);
                editCategoryIcon.setVisibility(View.VISIBLE);
                isCategorySelected = true;
                updateButtonState();
            }
            // Runs even without a catName extra, so the button colour matches the prefilled text.
            updateButtonState();
        }
    }

    @Override
    public void showProgress(boolean isLoading) {
        if (isLoading) {
            showProgressIndicator();
        } else {
            dismissProgressIndicator();
        }
    }

    public void openCamera() {
        // Continues only when some activity can handle an image capture intent; otherwise the tap
        // does nothing.
        if (new Intent("android.media.action.IMAGE_CAPTURE").resolveActivity(mActivity.getPackageManager()) != null) {
            // The flag stays set while capture runs and onDestroy clears it.
            TempActivity.isFromSingleUpload = true;
            CameraLauncher request = new CameraLauncher(mActivity, 1);
            presenter.takePictureAndUpload(request, mActivity);
        }
    }

    @Override
    public void showCaption(SpannableStringBuilder builder) {
        chooseCatLabel.setText(builder);
    }

    public void updateButtonState() {
        // All five conditions must hold; a name of "  " passes isEmpty but trims to length 0, so
        // the button stays gray.
        if (!TextUtils.isEmpty(groupNameEditText.getText().toString())
                && !TextUtils.isEmpty(groupDescEditText.getText().toString()) && isCategorySelected
                && groupNameEditText.getText().toString().trim().length() > 0
                && groupDescEditText.getText().toString().trim().length() > 0) {
            // Only the colours change; the button stays clickable, and its click handler shows the
            // message for the missing field.
            setTextColorToBottomButton(getResources().getColor(ColorIds.white));
            setColorToBottomButton(getResources().getColor(ColorIds.pink500));
        } else {
            setTextColorToBottomButton(getResources().getColor(ColorIds.white));
            setColorToBottomButton(getResources().getColor(ColorIds.gray400));
        }
    }

    public void navigateBack() {
        // A non-empty redirection URL takes the normal back path first, ahead of the notification
        // check.
        String redirectionUrl = this.redirectionUrl;
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            boolean isFromNotification = fromNotification;
            // Entered from a notification, the user is sent to the community landing instead of a
            // back stack that may not exist.
            if (isFromNotification) {
                IntentUtils.openCommunityLanding(this, "", isFromNotification, "", "");
            } else {
                // Calls the superclass directly so the confirmation dialog in this class's
                // onBackPressed is skipped, which stops the YES button from reopening the dialog.
                super.onBackPressed();
            }
        }
    }

    public void showUploadDialog() {
        View view = LayoutInflater.from(mActivity).inflate(LayoutIds.dialog_upload_file, null);
        // The dialog is kept in a field because onClick dismisses it when one of its options is
        // tapped.
        uploadDialog = new PersonalizeDialog(mActivity);
        uploadDialog.setDialogContent(view);
        uploadDialog.setPersonalizeVisible(Boolean.FALSE);
        uploadDialog.setDismissOnTouch(false);
        RobotoTextView takePhotoText = (RobotoTextView) view.findViewById(ViewIds.tvTakePhoto);
        RobotoTextView chooseFromLibraryText = (RobotoTextView) view.findViewById(ViewIds.tvChoseFromLibrary);
        RobotoTextView closeText = (RobotoTextView) view.findViewById(ViewIds.tvClose);
        ((RobotoTextView) view.findViewById(ViewIds.tvInfo))
                .setText(mActivity.getResources().getString(StringIds.blogfilesectmess));
        takePhotoText.setText(getString(StringIds.takePhoto));
        chooseFromLibraryText.setText(getString(StringIds.chooseFromLibrary));
        closeText.setText(getString(StringIds.cancel));
        // The option clicks go to this activity's onClick, where tvTakePhoto, tvChoseFromLibrary
        // and tvClose are handled.
        takePhotoText.setOnClickListener(this);
        chooseFromLibraryText.setOnClickListener(this);
        closeText.setOnClickListener(this);
        uploadDialog.getWindow().setBackgroundDrawableResource(CommonColorIds.transparent);
        // Anchored at the bottom of the screen, full width and only as tall as its content, over a
        // transparent background.
        uploadDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        uploadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        uploadDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder().append(resultCode).append(" ").append(requestCode);
        // These result codes leave the screen through navigateBack, whatever request produced
        // them.
        if (resultCode == 111222 || resultCode == 23) {
            navigateBack();
        }
        // The category list reports with result code 1; the check is on resultCode alone, and data
        // carries keyCatName, keyCatId and keyCatImage.
        if (resultCode == 1) {
            if (data == null) {
                // No data clears the selection: the label returns to the starred prompt, the edit
                // icon hides and the button turns gray.
                presenter.showCaption(getString(StringIds.choose_category), "*");
                editCategoryIcon.setVisibility(View.GONE);
                isCategorySelected = false;
                updateButtonState();
            } else {
                chooseCatLabel.setText(getResources().getString(StringIds.selected_category) + " - ");
                selectedCatText.setVisibility(View.VISIBLE);
                catName = data.getStringExtra("keyCatName");
                catId = data.getStringExtra("keyCatId");
                catImage = data.getStringExtra("keyCatImage");
                selectedCatText.setText(catName);
                editCategoryIcon.setVisibility(View.VISIBLE);
                isCategorySelected = true;
                updateButtonState();
            }
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(StringIds.group_revamp_create_new_group_backpress_popup));
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                navigateBack();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Refreshes the name and description fields as a side effect before deciding.
        groupName = groupNameEditText.getText().toString();
        String description = groupDesc = groupDescEditText.getText().toString();
        // With no category and a blank name and description there is nothing to lose, so the
        // screen leaves at once; otherwise the user must confirm.
        if (!isCategorySelected && description.trim().length() == 0 && groupName.trim().length() == 0) {
            navigateBack();
        } else {
            builder.show();
        }
    }

    @Override
    public void onClick(View view) {
        // The superclass handles its own view ids first; the checks below only react to ids that
        // belong to this screen.
        super.onClick(view);
        if (view.getId() == ViewIds.imgEditCategory) {
            try {
                EventTracker.trackCreateGroupPage("Edit", "", screenName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The edit icon and the category row open the same category list; only their analytics
            // labels differ.
            IntentUtils.openCategoryList(context, fromNotification, "", "GROUP", sortId, "2");
        } else if (view.getId() == ViewIds.llSelectCatForValdeFen) {
            IntentUtils.openCategoryList(context, fromNotification, "", "GROUP", sortId, "2");
            try {
                EventTracker.trackCreateGroupPage("Select Category Button Click", "", screenName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (view.getId() == ViewIds.imgUploadPhoto) {
            showUploadDialog();
        } else if (view.getId() == ViewIds.tvChoseFromLibrary) {
            // When requestPermissions returns false, the gallery opens at once if the device is
            // online; otherwise the callback acts on the user's answer.
            if (!permissionHelper.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {
                @Override
                public void onPermissionDenied(String[] deniedPermissions, String[] permanentlyDenied) {
                    if (permanentlyDenied != null && permanentlyDenied.length > 0) {
                        if (showSettingsOnDeny) {
                            permissionHelper.showCameraSettingsDialog();
                        } else {
                            showSettingsOnDeny = true;
                        }
                    }
                }

                @Override
                public void onPermissionGranted(boolean allGranted, String[] permissions) {
                    if (allGranted && AppUtils.isNetworkConnected(mActivity)) {
                        openGallery(false);
                    }
                }
            }, PermissionsUtils.getRequiredPermissions(), 1111, true, getResources().getString(StringIds.oh_wait),
                    getResources().getString(StringIds.permission_description_camera), null, "")) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    openGallery(false);
                } else {
                    DialogUtils.showNoConnectionDialog(mActivity);
                }
            }
            // The dialog closes right after the request, whether or not the gallery opened.
            uploadDialog.dismiss();
        } else if (view.getId() == ViewIds.tvClose) {
            uploadDialog.dismiss();
        } else if (view.getId() == ViewIds.tvTakePhoto) {
            // Here the dialog closes before the permission request, unlike the gallery branch.
            uploadDialog.dismiss();
            if (!permissionHelper.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {
                @Override
                public void onPermissionDenied(String[] deniedPermissions, String[] permanentlyDenied) {
                    if (permanentlyDenied != null && permanentlyDenied.length > 0) {
                        if (showSettingsOnDeny) {
                            permissionHelper.showCameraSettingsDialog();
                        } else {
                            showSettingsOnDeny = true;
                        }
                    }
                }

                @Override
                public void onPermissionGranted(boolean allGranted, String[] permissions) {
                    // After a grant the camera opens only if the device is online; offline shows
                    // the no-connection dialog.
                    if (allGranted) {
                        if (AppUtils.isNetworkConnected(mActivity)) {
                            openCamera();
                        } else {
                            DialogUtils.showNoConnectionDialog(mActivity);
                        }
                    }
                }
            }, PermissionsUtils.getRequiredPermissions(), 10001, true, getResources().getString(StringIds.oh_wait),
                    getResources().getString(StringIds.permission_description_camera), null, "")) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    openCamera();
                } else {
                    DialogUtils.showNoConnectionDialog(mActivity);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(LayoutIds.activity_group_revamp_create_new_group);
        initViews();
        // The login check runs after initViews, so the form is built even when checkLogin sends
        // the user to the profile flow.
        if (checkLogin(getResources().getString(StringIds.comm_login_reg_create_edit_group),
                MyProfileActivity.ProfileFlowType.CREATE_OR_EDIT_GROUP) && !AppUtils.isNetworkConnected(mActivity)) {
            DialogUtils.showNoConnectionDialog(this);
        }
        checkInAppNotificationToShow.showSimple("communitygroupsrevampcreatenewgroup");
    }

    @Override
    protected void onDestroy() {
        // Clears the upload flag set by openCamera and openGallery, so it does not outlive this
        // screen.
        TempActivity.isFromSingleUpload = false;
        super.onDestroy();
    }

    @Override
    public void onRefreshClick() {
        if (checkLogin(getResources().getString(StringIds.comm_login_reg_create_edit_group),
                MyProfileActivity.ProfileFlowType.CREATE_OR_EDIT_GROUP) && !AppUtils.isNetworkConnected(mActivity)) {
            DialogUtils.showNoConnectionDialog(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to permissionHelper, which runs the callback registered for request
        // code 1111 or 10001.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    public void openGallery(boolean fromCamera) {
        // Mirrors openCamera with launcher mode 0 and no camera check; the fromCamera argument is
        // not read.
        TempActivity.isFromSingleUpload = true;
        CameraLauncher request = new CameraLauncher(mActivity, 0);
        presenter.takePictureAndUpload(request, mActivity);
    }

    @Override
    public void setImagePath(String imagePath) {
        // A null or empty path leaves the current preview and placeholder as they are.
        if (imagePath != null && !imagePath.equals("")) {
            ((RequestBuilder) Glide.with(context).load(imagePath).centerCrop()).into(profilePic);
            defaultImageLayout.setVisibility(View.GONE);
            updateButtonState();
        }
    }

    public void setupBottomButton(String text, View.OnClickListener listener) {
        setTextToBottomButton(text);
        setBottomButtonClickListener(listener);
        setTextColorToBottomButton(getResources().getColor(ColorIds.white));
        setColorToBottomButton(getResources().getColor(ColorIds.gray400));
        // The button starts gray. updateButtonState recolours it when the form is already complete.
        updateButtonState();
        hideEditIcon();
    }

    // Returns true only when online and logged in; otherwise redirects to login or shows the offline state
    public boolean checkLogin(String message, MyProfileActivity.ProfileFlowType loginReason) {
        // Going online resets useRefreshScreen; a logged-out user is sent to the profile flow for
        // a result, with the message explaining why.
        if (AppUtils.isNetworkConnected(this)) {
            useRefreshScreen = false;
            if (userProfile.isLoggedIn()) {
                return true;
            }
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginReason, message, "", false, "");
        } else if (useRefreshScreen) {
            showRefreshScreen();
        } else {
            DialogUtils.showNoConnectionDialog(this);
        }
        return false;
    }

    @Override
    public void showError(int errorCode, String message) {
        // The errorCode and message arguments are ignored; the user sees one generic failure
        // string after the progress indicator is cleared.
        showProgress(false);
        showMessage(getResources().getString(StringIds.group_revamp_fail_error));
    }

    @Override
    public void showSubheading(SpannableStringBuilder builder) {
        groupDescLabel.setText(builder);
    }

    @Override
    public void setUploadedImageUrl(String imageUrl) {
        // Only stores the URL; the value reaches the server with the next create or edit submit.
        this.groupImageUrl = imageUrl;
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isChanged, int requestCode) {
    }
}
