/*
 * Lets a user compose a group post with a title, a description, a category and group, and optional
 * attachments, then submits it through CreateNewPostPresenter. The category and group come from
 * launch extras in handleIntent or from the category screens' results in onActivityResult, and
 * both set categorySelected. The upload dialog routes the camera and library choices through
 * permission checks to the presenter, which reports attachments back through showPosts. The submit
 * handler validates the fields, gathers the attachment URLs into a JSON array and calls
 * createPost; onPostCreated or showError then closes the progress indicator. The text watchers,
 * the submit handler and the back-press logic all share the title, description and
 * categorySelected fields.
 */
package eltalia.parenting.app.groups.group_revamp.create_new_post;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.filePicker.FilePicker;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.PersonalizeDialog;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.group_revamp.GroupRevampCreatePostResponseModel;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import attachment.AttachmentItem;
import ui.adapter.AttachmentAdapter;
import app.resources.ColorRes;
import app.community.post.CommunityPostView;
import app.community.post.GroupRevampPostService;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.config4.UserProfileManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the adapter's listener for attachment rows and as the CommunityPostView that the
 * presenter drives, so presenter results arrive through the overridden view methods below.
 */
public class ValdeFenCreateNewPostActivity extends BaseCommunityActivity implements AttachmentAdapter.AttachmentListener, CommunityPostView {

    private EditText titleEditText;
    private EditText descEditText;
    private RecyclerView photoRecycler;
    private LinearLayout selectedFileLayout;
    private LinearLayout catSubCatLayout;
    private LinearLayout attachmentLayout;
    private RobotoTextView descLimitLabel;
    private RobotoTextView titleLimitLabel;
    private RobotoTextView chooseCatLabel;
    private RobotoTextView selectedGroupLabel;
    private RobotoTextView selectedCatLabel;
    private CardView selectCatCard;
    private CardView selectedCatCard;

    /**
     * One helper instance holds the pending permission request; onRequestPermissionsResult
     * forwards results to this same instance so its callbacks can fire.
     */
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * Read by the permanent-denial callbacks in onClick, which open the settings dialog while this
     * is true.
     */
    boolean permissionPending = true;
    private AttachmentAdapter adapter;
    private boolean pickingAttachment = false;
    private Context context;
    private PersonalizeDialog uploadDialog;
    private IconFontFace editCategoryIcon;
    private RobotoTextView titleLabel;
    private RobotoTextView descLabel;
    /**
     * Becomes true once a category and group are known, from intent extras or request code 1; it
     * gates submission, the pink button state and the back-press confirmation.
     */
    private boolean categorySelected = false;
    private CreateNewPostPresenter presenter;
    public UserProfileManager userSession;



    /**
     * Mirrors the title field; the watchers, the submit handler and onBackPressed each refresh it
     * before use.
     */
    private String title ;
    private String description ;


    /**
     * Replaced with a fresh list on every valid submit, and filled from the adapter only when
     * attachments have been shown.
     */
    private ArrayList selectedFiles = null;
    /**
     * Set by showPosts when the presenter delivers a non-empty list; only then does the adapter
     * exist for the submit handler to query.
     */
    private boolean attachmentShown = false;
    /**
     * Stays true until the first online login check; while it is true, being offline shows the
     * refresh screen instead of the no-connection dialog.
     */
    private boolean firstLoad = true;

    /**
     * These values come from launch extras or category-screen results and are passed on to the
     * edit-category screen, createPost and group-detail navigation.
     */
    private String categoryId, categoryName, categoryImage;
    private String groupId, groupName, groupImage, memberCount, postCount;
    private boolean fromNotification, gotoGroupDetail;
    private String sortId, keyTypeId;

    /**
     * Screen name used both for the raw analytics message in onCreate and as the screen label on
     * button-click events.
     */
    public String screenName = "Groups|Create Post|Community";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because initViews binds every view by id.
        setContentView(LayoutIds.activity_group_revamp_create_new_post);
        initViews();
        ShowListingTitle(getResources().getString(StringIds.group_revamp_create_post),null);

        // checkLoginBeforePost already handles the offline and incomplete-profile cases itself;
        // because of the short-circuit, connectivity is checked a second time only when it
        // returned true.
        if (checkLoginBeforePost(getResources().getString(StringIds.comm_login_reg_create_edit_group_post), MyProfileActivity.ProfileFlowType.CREATE_OR_EDIT_GROUP)
                && !AppUtils.isNetworkConnected(mActivity)) {

            DialogUtils.showNoConnectionDialog(this);
        }

        EventTracker.trackRawMessage(screenName);
        // Passes this screen's key to the inherited in-app notification helper.
        checkInAppNotificationToShow.showSimple("communitygroupsrevampcreatenewpost");
    }

    /**
     * Repeats the login and connectivity check from onCreate when the refresh action is triggered.
     */
    @Override
    public void onRefreshClick()
    {
        if (checkLoginBeforePost(getResources().getString(StringIds.comm_login_reg_create_edit_group_post), MyProfileActivity.ProfileFlowType.CREATE_OR_EDIT_GROUP)
                && !AppUtils.isNetworkConnected(mActivity)) {

            DialogUtils.showNoConnectionDialog(this);
        }
    }


    /**
     * Binds the views, creates the presenter, registers the click targets, attaches the counters
     * and sets up the submit button. It calls handleIntent last, because that method writes to the
     * cards and labels bound here.
     */
    public void initViews(){


        context = this;

        // The presenter gets this activity as its view, so its results come back through
        // showPosts, showError, onPostCreated and the other overrides.
        presenter = new CreateNewPostPresenter(this,new GroupRevampPostService());

        userSession =  UserProfileManager.getInstance(this);

        editCategoryIcon = (IconFontFace) findViewById(ViewIds.imgEditCategory);
        selectCatCard = (CardView) findViewById(ViewIds.llSelectCatForValdeFen);
        photoRecycler = (RecyclerView) findViewById(ViewIds.rvShowPdfPhotoDetails);
        selectedFileLayout = (LinearLayout) findViewById(ViewIds.llShowSelectedFile);
        catSubCatLayout = (LinearLayout) findViewById(ViewIds.llSltCatSubCat);
        titleLimitLabel = (RobotoTextView) findViewById(ViewIds.txtTitleLengthLimit);
        titleEditText = (EditText)  findViewById(ViewIds.editorValdeFenTitle);
        descEditText = (EditText)  findViewById(ViewIds.editorValdeFenDesc);
        descLimitLabel = (RobotoTextView) findViewById(ViewIds.txtDescLengthLimit);
        chooseCatLabel = (RobotoTextView) findViewById(ViewIds.tvChooseCatLabel);
        chooseCatLabel.setText(getResources().getString(StringIds.group_revamp_post_select_cat));
        attachmentLayout = (LinearLayout) findViewById(ViewIds.llAttachment);
        selectedCatCard = (CardView) findViewById(ViewIds.llSelectCatForValdeFenAfterSelection);
        selectedGroupLabel = (RobotoTextView) findViewById(ViewIds.tvSelectedGroup);
        selectedCatLabel = (RobotoTextView) findViewById(ViewIds.tvSelectedCat);

        // All three views share this activity's onClick, which dispatches on the view id.
        attachmentLayout.setOnClickListener(this);
        selectCatCard.setOnClickListener(this);
        editCategoryIcon.setOnClickListener(this);

        // The watchers keep title and description in sync and recolour the bottom button on every
        // edit.
        bindTitleCounter(titleEditText);
        bindDescCounter(descEditText);

        titleLabel = (RobotoTextView)  findViewById(ViewIds.tvValdeFenTitleLabel);
        titleLabel.setText(getString(StringIds.group_revamp_post_title));
        descLabel = (RobotoTextView) findViewById(ViewIds.tvValdeFenDescLabel);
        descLabel.setText(getString(StringIds.group_revamp_describe_post));

        // The button starts grey; this listener holds the whole submit flow.
        setupBottomButton(getResources().getString(StringIds.group_revamp_create_post),new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // When offline, a tap only shows the no-connection dialog and skips validation.
                if (AppUtils.isNetworkConnected(ValdeFenCreateNewPostActivity.this)) {

                    title = titleEditText.getText().toString();
                    description = descEditText.getText().toString();

                    // Analytics are sent before validation, so every online tap is tracked,
                    // including taps that fail the checks below.
                    AnalyticsEvents2.sendPostCreateActions(mActivity, "create post", groupName, categoryName, title, "",title);


                    // The checks run in order and the first failure stops submission: empty title,
                    // empty description, no category, title over 200 trimmed characters,
                    // description over 500. For example, a whitespace-only title with an empty
                    // description reports only the title message.
                    if (TextUtils.isEmpty(title) || title.trim().length() == 0) {
                        showMessage(getResources().getString(StringIds.group_revamp_create_post_mandatory_feild_popup_title));
                    } else if (TextUtils.isEmpty(description) || description.trim().length() == 0) {
                        showMessage(getResources().getString(StringIds.group_revamp_create_post_mandatory_feild_popup_desc));
                    } else if (!categorySelected) {
                        showMessage(getResources().getString(StringIds.group_revamp_create_post_mandatory_feild_popup_cat));
                    } else if (title.trim().length() > 200) {
                        Toast.makeText(ValdeFenCreateNewPostActivity.this, getResources().getString(StringIds.titlelimitexceed), Toast.LENGTH_SHORT).show();
                    } else if (description.trim().length() > 500) {
                        Toast.makeText(ValdeFenCreateNewPostActivity.this, getResources().getString(StringIds.deslimitexceed), Toast.LENGTH_SHORT).show();

                    } else {

                        // A fresh empty list means a post without attachments sends an empty JSON
                        // array.
                        selectedFiles = new ArrayList();

                        // The adapter is created only by showPosts with a non-empty list, which is
                        // what attachmentShown records.
                        if (attachmentShown) {
                            selectedFiles = adapter.getAttachmentList();
                        }

                        try {

                            JSONArray array = new JSONArray();

                            // Each attachment becomes an object holding its uploaded URL under
                            // "url"; two attachments give a two-element array.
                            if (selectedFiles.size() > 0) {

                                for (int i = 0; i < selectedFiles.size(); i++) {
                                    JSONObject newObject = new JSONObject();
                                    newObject.put("url",((AttachmentItem)selectedFiles.get(i)).getUploadedUrl());
                                    array.put(newObject);
                                }
                            }

                            // The progress indicator shown here is dismissed in onPostCreated or
                            // showError.
                            showProgress(true);
                            // Title and description are re-read and sent untrimmed; trimming is
                            // used only for validation. The other arguments are passed as they
                            // stand.
                            presenter.createPost(titleEditText.getText().toString(), descEditText.getText().toString(), array , "0", categoryId, groupId);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {

                    DialogUtils.showNoConnectionDialog(ValdeFenCreateNewPostActivity.this);
                }
            }
        });

        handleIntent();


    }

    /**
     * afterTextChanged stores the text and recolours the button by the same rule as
     * updateSubmitButton. onTextChanged updates the remaining-character label.
     */
    private void bindDescCounter(final EditText descEditText) {
        descEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                description = s.toString();
                // The button turns pink only when both fields contain non-whitespace text and a
                // category is selected. For example, a selected category, title "Hi" and
                // description "   " stay grey, because the description trims to length 0.
                if(!TextUtils.isEmpty(descEditText.getText().toString()) && !TextUtils.isEmpty(titleEditText.getText().toString()) && categorySelected && !(descEditText.getText().toString().trim().length() <=0) && !(titleEditText.getText().toString().trim().length() <=0)) {
                    setTextColorToBottomButton(getResources().getColor(ColorResources.white));
                    setColorToBottomButton(getResources().getColor(ColorResources.pink500));
                } else {
                    setTextColorToBottomButton(getResources().getColor(ColorResources.white));
                    setColorToBottomButton(getResources().getColor(ColorResources.gray400));
                }

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // The label updates only above one character and counts untrimmed length. Three
                // typed characters show "497 characters remaining"; at one or zero characters the
                // previous text remains.
                if(s.length() > 1){

                    descLimitLabel.setText((500 - s.length()) + " characters remaining (500 max)");
                }

            }
        });
    }

    /**
     * Same watcher pattern as the description. Here edit is the title field passed from initViews.
     */
    private void bindTitleCounter(final EditText edit) {
        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                title = edit.getText().toString();
                if(!TextUtils.isEmpty(descEditText.getText().toString()) && !TextUtils.isEmpty(titleEditText.getText().toString()) && categorySelected && !(descEditText.getText().toString().trim().length() <=0) && !(titleEditText.getText().toString().trim().length() <=0)) {
                    setTextColorToBottomButton(getResources().getColor(ColorResources.white));
                    setColorToBottomButton(getResources().getColor(ColorResources.pink500));
                } else {
                    setTextColorToBottomButton(getResources().getColor(ColorResources.white));
                    setColorToBottomButton(getResources().getColor(ColorResources.gray400));
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if(s.length() > 1){

                    // Unlike the description counter, this counts trimmed length: "ab  " (four
                    // characters) shows 198 remaining.
                    titleLimitLabel.setText((200 - (s.toString().trim().length())) + " characters remaining (200 max)");
                }
            }
        });
    }

    /**
     * Copies each extra only when its key is present, so absent keys leave fields at null or
     * false. A selection counts as made only when both the category name and the group name are
     * non-empty.
     */
    public void handleIntent() {

        Intent intent = getIntent();

        if(intent != null)
        {
            if (intent.hasExtra("from_notification")) {
                fromNotification  = intent.getBooleanExtra("from_notification", false);
            }

            if (intent.hasExtra("key_redirection_url")) {
                // redirectionUrl is inherited; exitScreen checks it to decide how to leave.
                redirectionUrl = intent.getStringExtra("key_redirection_url");
            }

            if (intent.hasExtra("keySortId")) {
                sortId = intent.getStringExtra("keySortId");
            }

            if (intent.hasExtra("keyTypeId")) {
                keyTypeId = intent.getStringExtra("keyTypeId");
            }

            if (intent.hasExtra("gotoGroupDetail")) {
                gotoGroupDetail = intent.getBooleanExtra("gotoGroupDetail", false);
            }

            if (intent.hasExtra("keyCatId")) {
                categoryId = intent.getStringExtra("keyCatId");
            }

            if (intent.hasExtra("keyCatName")) {
                categoryName = intent.getStringExtra("keyCatName");
            }

            if (intent.hasExtra("keyCatImage")) {
                categoryImage = intent.getStringExtra("keyCatImage");
            }

            if (intent.hasExtra("keyGroupId")) {
                groupId = intent.getStringExtra("keyGroupId");
            }

            if (intent.hasExtra("keyGroupName")) {
                groupName = intent.getStringExtra("keyGroupName");
            }

            if (intent.hasExtra("keyGroupImage")) {
                groupImage = intent.getStringExtra("keyGroupImage");
            }

            if (intent.hasExtra("keyGroupMemberCount")) {
                memberCount = intent.getStringExtra("keyGroupMemberCount");
            }

            if (intent.hasExtra("keyGroupPostCount")) {
                postCount = intent.getStringExtra("keyGroupPostCount");
            }

            // The category id alone does not mark a selection; both display names are needed
            // before the selected card replaces the chooser.
            if (!TextUtils.isEmpty(categoryName) && !TextUtils.isEmpty(groupName)) {

                selectedCatCard.setVisibility(View.VISIBLE);
                selectCatCard.setVisibility(View.GONE);

                selectedCatLabel.setText(" - "+categoryName);
                selectedGroupLabel.setText(" - "+groupName);

                categorySelected = true;
                // Re-evaluates the button colour, now that categorySelected has changed.
                updateSubmitButton();
            }

        }
    }

    /**
     * Shared rule for the button colour: pink when title and description have non-whitespace text
     * and a category is selected, grey otherwise.
     */
    private void updateSubmitButton() {

        if(!TextUtils.isEmpty(descEditText.getText().toString()) && !TextUtils.isEmpty(titleEditText.getText().toString()) && categorySelected && !(descEditText.getText().toString().trim().length() <=0) && !(titleEditText.getText().toString().trim().length() <=0)) {

            setTextColorToBottomButton(getResources().getColor(ColorResources.white));
            setColorToBottomButton(getResources().getColor(ColorResources.pink500));
        } else {

            setTextColorToBottomButton(getResources().getColor(ColorResources.white));
            setColorToBottomButton(getResources().getColor(ColorResources.gray400));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hide the keyboard when the user touches outside the focused text field
        try {
            View v = getCurrentFocus();
            // Acts only on UP or MOVE events while an EditText (not a webkit view) has focus.
            if (v != null &&
                    (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                    v instanceof EditText &&
                    !v.getClass().getName().startsWith("android.webkit.")) {
                int scrcoords[] = new int[2];
                v.getLocationOnScreen(scrcoords);
                // Converts raw screen coordinates into the view's parent coordinates so they can
                // be compared with its bounds. Example: a view at screen x 100 with left 20,
                // touched at raw x 90, gives x 10, which is left of 20, so the keyboard hides.
                float x = ev.getRawX() + v.getLeft() - scrcoords[0];
                float y = ev.getRawY() + v.getTop() - scrcoords[1];
                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is always passed on, so normal touch handling continues whether or not the
        // keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachmentToggled(int position, boolean isSelected) {
        // The presenter owns the attachment list, so toggling a row is forwarded with its position
        // and state.
        presenter.removeAttachment(position,isSelected);
    }

    @Override
    public void onAttachmentsChanged(ArrayList mAttachmentArray) {

    }

    @Override
    public void showError(int code, String message) {
        // Ignores the code and message it is given and always shows the generic failure text after
        // hiding progress.
        showProgress(false);
        showMessage(getResources().getString(StringIds.group_revamp_fail_error));
    }

    @Override
    public void showPosts(ArrayList mAttachmentArray) {
        // A non-empty list builds a new horizontal adapter on every call; an empty list only hides
        // the file views.
        if(mAttachmentArray.size()>0){

            attachmentShown = true;
            selectedFileLayout.setVisibility(View.VISIBLE);
            photoRecycler.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation( LinearLayoutManager. HORIZONTAL );
            photoRecycler.setLayoutManager(layoutManager);
            adapter = new AttachmentAdapter(mAttachmentArray,context,this);
            photoRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {

            selectedFileLayout.setVisibility(View.GONE);
            photoRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public String getStringResource(int stringValueID) {
        // Returns an empty string once the activity is finishing, so presenter calls made after
        // finish() do not look up resources.
        return !isFinishing() ? getResources().getString(stringValueID) : "";
    }

    @Override
    public void showProgress(boolean isShow) {
        if(isShow){

            showProgressIndicator();
        }else {

            dismissProgressIndicator();
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only refreshes the attachment rows; the progress indicator is closed through
     * showProgress(false) instead.
     */
    @Override
    public void hideProgress() {

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPostCreated(GroupRevampCreatePostResponseModel groupRevampCreatePostResponseModel) {

        showProgress(false);

        // Only a msg equal to "1" counts as success; any other value shows the failure message and
        // keeps the screen open.
        if(groupRevampCreatePostResponseModel.getMsg().equals("1")) {

            try{
                // An analytics failure is caught so that it cannot stop the navigation and result
                // below.
                AnalyticsEvents2.logNewPostCreated(mActivity, groupName, categoryName, title);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            // The group detail opens with sort "1" unless a sort id came in the launch extras.
            String sortValue = "1";
            if(!TextUtils.isEmpty(sortId)){
                sortValue = sortId;
            }

            // Group detail is started before this screen finishes; either way the caller receives
            // the group id with RESULT_OK.
            if(gotoGroupDetail){

                IntentUtils.startGroupDetailForResult(ValdeFenCreateNewPostActivity.this, groupId,sortValue,keyTypeId,false);
            }

            Intent resultIntent = new Intent();
            resultIntent.putExtra("key_selected_group_id", groupId);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {

            showMessage(getResources().getString(StringIds.group_revamp_fail_error));
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isChanged, int code) {

    }

    /**
     * Returns true only when online with a complete profile. An incomplete profile launches the
     * profile flow for a result; offline shows the refresh screen on the first load and the
     * no-connection dialog afterwards.
     */
    public boolean checkLoginBeforePost(String header, MyProfileActivity.ProfileFlowType source) {
        boolean loginStatus = false;

        if (AppUtils.isNetworkConnected(this)) {

            firstLoad = false;

            if (userSession.isProfileComplete()) {
                loginStatus = true;

            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, source, header, "", false, "");
            }
        } else {

            if (firstLoad) {

                showRefreshScreen();
            } else {

                DialogUtils.showNoConnectionDialog(this);
            }
        }
        return loginStatus;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Result codes 111222 or 23 leave the screen whatever the request code was.
        if (resultCode == 111222 || resultCode == 23) {
            exitScreen();
            return;
        }

        switch (requestCode) {
            // Request code 1 overwrites every category and group field with the returned extras,
            // so a missing extra becomes null, then marks the selection and recolours the button.
            case 1:
                // Category and group chosen
                if (data != null) {

                    try {

                        categoryId = data.getStringExtra("keyCatId");
                        categoryName = data.getStringExtra("keyCatName");
                        categoryImage = data.getStringExtra("keyCatImage");
                        groupId = data.getStringExtra("keyGroupId");
                        groupName = data.getStringExtra("keyGroupName");
                        groupImage = data.getStringExtra("keyGroupImage");
                        memberCount = data.getStringExtra("keyGroupMemberCount");
                        postCount = data.getStringExtra("keyGroupPostCount");

                        selectedCatCard.setVisibility(View.VISIBLE);
                        selectCatCard.setVisibility(View.GONE);

                        selectedCatLabel.setText(" - "+categoryName);
                        selectedGroupLabel.setText(" - "+groupName);

                        categorySelected = true;
                        updateSubmitButton();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 10:
                // Media picked from the library
                ArrayList selectedUris = new ArrayList<>();
                if (data != null) {
                    // The picked items are handed to the presenter, which owns the attachment
                    // list.
                    ArrayList list = (ArrayList) data.getSerializableExtra("SELECTED_DATA");
                   if(list != null) {
                       presenter.addAttachments(list,context);
                   }
                }

                break;

            case 10001:

                Uri uri = data.getData();
                String uriString = uri.toString();
                File file = new File(uriString);
                String path = file.getAbsolutePath();
                String displayName = null;

                if (uriString.startsWith("content://")) {
                    Cursor cursor = null;
                    try {
                        cursor = context.getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            Toast.makeText(context, "" + displayName, Toast.LENGTH_SHORT).show();
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (uriString.startsWith("file://")) {
                    displayName = file.getName();
                    Toast.makeText(context, "" + displayName, Toast.LENGTH_SHORT).show();
                }

                break;
            // Request code 4 refreshes the stored ids and the labels; categorySelected and the
            // button colour are left as they were.
            case 4:
                // Category and group edited
                if (data != null) {

                    try {

                        categoryId = data.getStringExtra("keyCatId");
                        categoryName = data.getStringExtra("keyCatName");
                        categoryImage = data.getStringExtra("keyCatImage");
                        groupId = data.getStringExtra("keyGroupId");
                        groupName = data.getStringExtra("keyGroupName");
                        groupImage = data.getStringExtra("keyGroupImage");
                        memberCount = data.getStringExtra("keyGroupMemberCount");
                        postCount = data.getStringExtra("keyGroupPostCount");

                        selectedCatCard.setVisibility(View.VISIBLE);
                        selectCatCard.setVisibility(View.GONE);

                        selectedCatLabel.setText(" - "+categoryName);
                        selectedGroupLabel.setText(" - "+groupName);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }




    @Override
    public void onBackPressed() {

        // The dialog is built up front but shown only when something was entered or chosen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getString(StringIds.group_revamp_create_new_group_backpress_popup));

        alertDialogBuilder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        exitScreen();
                    }
                });

        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {

                dialog.cancel();
            }
        });

        title = titleEditText.getText().toString();
        description = descEditText.getText().toString();

        // Whitespace-only text counts as empty; with no category and no real text the screen exits
        // without asking.
        if(!categorySelected
                && description.trim().length() == 0
                && title.trim().length() == 0 ){

            exitScreen();
        } else {

            alertDialogBuilder.show();
        }
    }

    @Override
    public void onClick(View v) {

        // This check is a separate if rather than part of the chain below; the ids differ, so at
        // most one branch runs per click.
        if(v.getId() == ViewIds.imgEditCategory)
        {

            // Sends the current selection to the edit-category screen.
            IntentUtils.startEditCategory(context, fromNotification, "", categoryId, categoryName, categoryImage, groupId, groupName, groupImage, memberCount, postCount, sortId, keyTypeId);

            try{

                EventTracker.trackCreatePostPage("Edit Category And Group Button Click","",screenName);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        if(v.getId() == ViewIds.llAttachment)
        {

            pickingAttachment = true;
            showUploadDialog();

        }else if(v.getId() == ViewIds.llSelectCatForValdeFen){

            // Opens the category list; the literal arguments are passed as they stand.
            IntentUtils.openCategoryList(context,fromNotification,"","POST",sortId,"2");

            try{

                EventTracker.trackCreatePostPage("Select Category And Group Button Click","",screenName);
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }else if(v.getId() == ViewIds.tvTakePhoto){

            // The upload dialog is dismissed before the camera permission request starts.
            pickingAttachment = false;
            uploadDialog.dismiss();

            // Camera permission uses request code 10001; onRequestPermissionsResult forwards it to
            // the helper, which calls back here.
            boolean permissionRequested = permissionHelper.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {
                @Override
                public void onPermissionDenied( String[] permissionsDenied, String[] permissionsPermanentlyDenied) {

                    if (permissionsPermanentlyDenied != null && permissionsPermanentlyDenied.length > 0) { // permission is permanently denied by user

                        if (permissionPending) {
                            permissionHelper.showCameraSettingsDialog();
                        } else {
                            permissionPending = true;
                        }
                    }
                }

                @Override
                public void onPermissionGranted(boolean granted, String[] permissions) {
                    if (granted) {

                        if (AppUtils.isNetworkConnected(mActivity)) {
                            openCamera();
                        } else {

                            DialogUtils.showNoConnectionDialog(mActivity);
                        }
                    }
                }
            }, PermissionsUtils.getRequiredPermissions(), 10001, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "");

            // When requestPermissions returns false, the camera opens directly after the same
            // connectivity check used in the granted callback.
            if (!permissionRequested) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    openCamera();
                } else {

                    DialogUtils.showNoConnectionDialog(mActivity);
                }
            }

        }else if(v.getId() == ViewIds.tvChoseFromLibrary){


            // Library permission uses request code 1111. If it is granted while offline, the
            // callback does nothing; the direct path below shows the no-connection dialog.
            boolean permissionRequested = permissionHelper.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {
                @Override
                public void onPermissionDenied(String[] permissionsDenied, String[] permissionsPermanentlyDenied) {

                    if (permissionsPermanentlyDenied != null && permissionsPermanentlyDenied.length > 0) { // permission is permanently denied by user

                        if (permissionPending) {
                            permissionHelper.showCameraSettingsDialog();
                        } else {
                            permissionPending = true;
                        }
                    }
                }

                @Override
                public void onPermissionGranted(boolean granted, String[] permissions) {
                    if (granted) {

                        if (AppUtils.isNetworkConnected(mActivity)) {
                            openGallery(false);
                        }
                    }
                }
            }, PermissionsUtils.getRequiredPermissions(), 1111, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "");

            if (!permissionRequested) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    openGallery(false);
                } else {

                    DialogUtils.showNoConnectionDialog(mActivity);
                }
            }

            // Unlike the camera branch, the dialog is dismissed here only after the permission
            // request has been made.
            uploadDialog.dismiss();

        }else if(v.getId() == ViewIds.tvClose){

            uploadDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the helper's granted and denied callbacks would never run.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The launcher is created only when some activity can handle ACTION_IMAGE_CAPTURE;
        // otherwise nothing happens.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            CameraLauncher launcher = new CameraLauncher(mActivity, 1);
            presenter.openCamera(launcher,context);
        }
    }

    public void openGallery(boolean allowMultiple) {
        // Compression is turned off before the picker goes to the presenter; both callers pass
        // allowMultiple as false.
        FilePicker picker = new FilePicker(mActivity, 0);
        picker.setAllowCompression(false);
        presenter.openFilePicker(picker,allowMultiple,context);
    }

    /**
     * A non-empty redirection URL or an ordinary launch uses the default back behaviour; a launch
     * from a notification opens the community landing screen instead.
     */
    public void exitScreen() {

        if (redirectionUrl != null && redirectionUrl.length() > 0) {

            super.onBackPressed();
        } else if (fromNotification) {

            IntentUtils.openCommunityLanding(this, "", fromNotification, "", "");
        } else {

            super.onBackPressed();
        }
    }

    /**
     * Builds a new bottom-anchored, full-width dialog on every call and replaces uploadDialog; its
     * three options route to this activity's onClick.
     */
    public void showUploadDialog() {

        View view = LayoutInflater.from(mActivity).inflate(LayoutIds.dialog_upload_file, null);
        uploadDialog = new PersonalizeDialog(mActivity);
        uploadDialog.setDialogContent(view);
        uploadDialog.setPersonalizeVisible(Boolean.FALSE);
        uploadDialog.setDismissOnTouch(false);


        RobotoTextView tvTakePhoto = (RobotoTextView) view.findViewById(ViewIds.tvTakePhoto);
        RobotoTextView tvChoseFromLibrary = (RobotoTextView) view.findViewById(ViewIds.tvChoseFromLibrary);
        RobotoTextView tvClose = (RobotoTextView) view.findViewById(ViewIds.tvClose);
        RobotoTextView tvInfo = (RobotoTextView) view.findViewById(ViewIds.tvInfo);

        tvInfo.setText(mActivity.getResources().getString(StringIds.blogfilesectmess));
        tvTakePhoto.setText(getString(StringIds.takePhoto));
        tvChoseFromLibrary.setText(getString(StringIds.chooseFromLibrary));
        tvClose.setText(getString(StringIds.cancel));

        tvTakePhoto.setOnClickListener(this);
        tvChoseFromLibrary.setOnClickListener(this);
        tvClose.setOnClickListener(this);

        uploadDialog.getWindow().setBackgroundDrawableResource(ColorRes.transparent);
        uploadDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;

        uploadDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        uploadDialog.show();
    }

    /**
     * The button starts grey to match the empty form; the watchers and updateSubmitButton recolour
     * it afterwards.
     */
    public void setupBottomButton(String strLabel, View.OnClickListener listener){

        setTextToBottomButton(strLabel);
        setBottomButtonClickListener(listener);

        setTextColorToBottomButton(getResources().getColor(ColorResources.white));
        setColorToBottomButton(getResources().getColor(ColorResources.gray400));
        hideEditIcon();

    }

}
