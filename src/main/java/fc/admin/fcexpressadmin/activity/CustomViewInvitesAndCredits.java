/*
 * Builds an accordion of four invitation groups (email, Facebook, share link and credits) inside a
 * host scroll view, and handles their actions. The constructor fills inviteItems. Then
 * buildGroupViews inflates one header-and-body layout per item, and buildGroupItemView fills each
 * body and keeps the widgets that onClick later reads. loadInvitations fetches credits, and it
 * runs again after each successful email send. Contact import chains the provider picker, a
 * consent request, a web-view dialog, WebViewCloseHandler, EventsLoadHandler and finally
 * fetchContactList, which fills the email field. The host must be a BaseActivity, because the
 * requests cast it to show and hide the progress dialog.
 */
package fc.admin.fcexpressadmin.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import adapters.InviteAdapter;
import app.config4.AppConfig;
import yc.UserSession;
import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.ContactPicker;
import fc.admin.fcexpressadmin.utils.ProviderPicker;
import fc.admin.fcexpressadmin.utils.ShareUtils;
import fc.admin.fcexpressadmin.utils.ToastUtils;
import fc.admin.fcexpressadmin.utils.ViewSlideUtils;
import fc.admin.fcexpressadmin.utils.WebViewDialog;
import eltalia.commonlibrary.network.model.InviteContentModel;
import invite.InviteGroupItem;
import app.debug.AppLogger;
import models.ConsentData;
import models.ContactItem;
import models.ContactList;
import models.CreditItem;
import requests.ConsentRequest;
import requests.ContactsImportTask;
import requests.CreditsFetchTask;
import helpers.ActivityHelper;
import helpers.EmailValidator;
import helpers.NetworkUtils;
import helpers.ViewSizeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import requests.InvitationSender;

/**
 * As a View.OnClickListener, one onClick serves every action button by view id. As an
 * InvitationCallback, this view receives InvitationSender's result directly.
 */
public class CustomViewInvitesAndCredits extends LinearLayout implements View.OnClickListener, InvitationSender.InvitationCallback {

    Activity activity;
    /**
     * Index of the group that is currently open, or -1 when none is. GroupClickListener uses it to
     * close the previous group before opening another, so at most one body is shown at a time.
     */
    private int expandedIndex = -1;
    private Resources resources;
    /**
     * WebViewCloseHandler reads this field and dismisses the dialog when the auth state reports
     * false.
     */
    WebViewDialog webViewDialog;
    private UserSession userSession;
    private EditText emailInput;
    private TextView importContactsText;
    private Button fbInviteButton;
    private TextView inviteLinkText;
    private Button copyLinkButton;
    private Button sendEmailButton;
    private LinearLayout itemsContainer;
    private ContactPicker contactPicker;
    private InviteAdapter inviteAdapter;
    /**
     * Group descriptors in display order. Other code depends on these positions: index 3 is the
     * credits group in loadInvitations and in GroupClickListener.
     */
    private ArrayList inviteItems = new ArrayList();
    private ProviderPicker providerPicker;
    private InvitationSender inviteSender;
    /**
     * Set to "Gmail" or "Yahoo" when a provider is picked, and handed to ContactPicker.
     */
    private String referralCode;
    /**
     * Last credits list received. It stays null until the first successful fetch, and
     * GroupClickListener will not open the credits group while it is null or empty.
     */
    private ArrayList invitedContacts;
    private InviteGroupItem currentItem;
    private NestedScrollView scrollView;
    /**
     * Extra pixels added to a header's bottom edge when scrollToView computes the target scroll
     * position.
     */
    private int scrollOffset;
    private CreditsListHolder creditsList;
    /**
     * After buildGroupViews this holds the holder of the last group, which is the credits group.
     * loadInvitations depends on that to write the total into the credits header.
     */
    GroupHolder currentGroupHolder = null;
    /**
     * Group layouts, indexed like inviteItems. Each is tagged with its GroupHolder, so a listener
     * can reach another group's views by index.
     */
    ArrayList groupViews = new ArrayList<>();

    public CustomViewInvitesAndCredits(Activity activityRef, NestedScrollView scrollViewRef, int scrollMargin) {
        super(activityRef);
        this.activity = activityRef;
        this.scrollView = scrollViewRef;
        this.scrollOffset = scrollMargin;
        this.itemsContainer = new LinearLayout(this.activity);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.itemsContainer.setLayoutParams(params);
        this.itemsContainer.setOrientation(LinearLayout.VERTICAL);
        addView(this.itemsContainer);
        this.resources = getResources();
        this.userSession = UserSession.getInstance(this.activity);
        // inviteItems must be filled before buildGroupViews, which loops over it. The group views
        // must exist before loadInvitations, whose callback writes into currentGroupHolder and
        // creditsList.
        buildInviteItems();
        buildGroupViews();
        // Without a network the credits are never requested; only the no-internet dialog appears.
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            loadInvitations();
        } else {
            ActivityHelper.showNoInternetDialog(this.activity);
        }
    }

    /**
     * Requests the user's credit entries with the session's id and token. On success it shows
     * their sum in the credits header and lists them in the credits ListView.
     */
    private void loadInvitations() {
        String userId = userSession.getUserId();
        String authToken = userSession.getAuthToken();
        // A missing or empty user id stops here with a toast, before the progress dialog is shown,
        // so there is nothing to hide.
        if (userId == null || userId.equalsIgnoreCase("")) {
            AppUtils.showToast(activity, "User Need to Log In");
            return;
        }

        ((BaseActivity) activity).showProgressDialog();
        new CreditsFetchTask(userId, authToken, new CreditsFetchTask.CreditsFetchCallback() {
            // On failure only the progress dialog is hidden. The header keeps its previous text
            // and invitedContacts keeps its previous value.
            @Override
            public void onFailure(String errMessage, int errorCode) {
                ((BaseActivity) activity).hideProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList creditList) {
                ((BaseActivity) activity).hideProgressDialog();
                // Stored so GroupClickListener can tell whether the credits group has anything to
                // show.
                invitedContacts = creditList;
                AppLogger.getInstance().e("CustomViewInvitesAndCredits", creditList.toString());

                int size = creditList.size();
                double totalCredits = 0.0;

                // Amounts arrive as strings, and parseAmount turns unparseable ones into 0. For
                // example, "10.5", "x" and "4" sum to 14.5.
                for (int i = 0; i < size; i++) {
                    String amount = ((CreditItem) creditList.get(i)).getAmount();
                    totalCredits += parseAmount(amount);
                }

                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                // Appends the total, formatted to two decimals, to the credits title, so 14.5
                // shows as "Your Credit(s): ₹14.50".
                currentGroupHolder.headerText.setText(((InviteGroupItem) inviteItems.get(3)).getTitle() + decimalFormat.format(totalCredits));

                // An empty list sets no new adapter, so rows from an earlier fetch stay in the
                // ListView.
                if (creditList.size() > 0) {
                    inviteAdapter = new InviteAdapter(activity, creditList);
                    creditsList.creditsListView.setAdapter(inviteAdapter);
                    AppUtils.setListViewHeight(creditsList.creditsListView);
                }
            }
        });
    }

    /**
     * Fills inviteItems with the four fixed groups. Each type string set here must match a branch
     * in buildGroupItemView, and the order fixes the indexes the rest of the class uses.
     */
    private void buildInviteItems() {
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                currentItem = new InviteGroupItem();
                currentItem.setTitle("Email Invitations");
                currentItem.setType("emailInvitation");
                inviteItems.add(currentItem);
            } else if (i == 1) {
                currentItem = new InviteGroupItem();
                currentItem.setTitle("Facebook Invitations");
                currentItem.setType("facebookInvitation");
                inviteItems.add(currentItem);
            } else if (i == 2) {
                currentItem = new InviteGroupItem();
                currentItem.setTitle("Share Your Link");
                currentItem.setType("shareYourLink");
                inviteItems.add(currentItem);
            } else if (i == 3) {
                currentItem = new InviteGroupItem();
                currentItem.setTitle("Your Credit(s): ₹");
                currentItem.setType("yourCredits");
                inviteItems.add(currentItem);
            }
        }
    }

    /**
     * Opens the consent page. onClick passes the consent import id as provider, and
     * WebViewCloseHandler carries it on to the later contact fetch.
     */
    private void showWebViewDialog(String url, String provider) {
        this.webViewDialog = new WebViewDialog(activity, url, new WebViewCloseHandler(this, provider));
        this.webViewDialog.show();
    }

    /**
     * Shows the message, parsed as HTML, in a dialog that only its OK button closes. For a null or
     * blank message the dialog is still created and shown, with no text and no button.
     */
    private void showAlert(String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        if (message != null && message.trim().length() > 0) {
            alertBuilder.setMessage(Html.fromHtml(message));
            alertBuilder.setCancelable(false);
            alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }
        AlertDialog dialog = alertBuilder.create();
        dialog.show();
    }

    /**
     * Inflates the body layout that matches itemType into layoutContainer and keeps its widgets in
     * fields that onClick reads. This object is the click listener for every button wired here.
     */
    private void buildGroupItemView(GroupHolder groupHolder, String itemType, LinearLayout layoutContainer) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = null;

        if (itemType.equalsIgnoreCase("emailInvitation")) {
            // Inflated against this view with attachToRoot false so the layout params come from
            // it; the view is then added to the group's body container at the end.
            View emailView = inflater.inflate(R.layout.invitation_email, this, false);
            itemView = emailView;
            importContactsText = emailView.findViewById(R.id.tvBtnImpContacts);
            emailInput = emailView.findViewById(R.id.etInviteEmailIDS);
            sendEmailButton = emailView.findViewById(R.id.btnSemdInviteByEmail);

            // Allow scrolling within the EditText
            emailInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While a finger is on the field, the parent is told not to intercept touches,
                    // so the scroll view cannot take the gesture. ACTION_UP gives interception
                    // back, and returning false lets the EditText still handle the event itself.
                    if (v.getId() == R.id.etInviteEmailIDS) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });

            ViewSizeUtils.resizeView(activity, sendEmailButton, 1.758f, 5.05f);

            importContactsText.setOnClickListener(this);
            sendEmailButton.setOnClickListener(this);
        } else if (itemType.equalsIgnoreCase("facebookInvitation")) {
            View fbView = inflater.inflate(R.layout.invitatin_facebook, this, false);
            itemView = fbView;
            fbInviteButton = fbView.findViewById(R.id.btnSendFbInvite);
            ViewSizeUtils.resizeView(activity, fbInviteButton, 1.758f, 5.05f);
            fbInviteButton.setOnClickListener(this);
        } else if (itemType.equalsIgnoreCase("shareYourLink")) {
            itemView = inflater.inflate(R.layout.invite_share_your_link, this, false);
            inviteLinkText = itemView.findViewById(R.id.tvInvitationLink);
            // The link shown here, and later copied, is built by AppConfig from the session's
            // referral id.
            inviteLinkText.setText((AppConfig.getInstance().getInvitationLink(UserSession.getInstance(activity).getReferralId())));
            copyLinkButton = itemView.findViewById(R.id.btnCopyToClipBoard);
            ViewSizeUtils.resizeView(activity, copyLinkButton, 1.758f, 5.05f);
            copyLinkButton.setOnClickListener(this);
        } else if (itemType.equalsIgnoreCase("yourCredits")) {
            itemView = inflater.inflate(R.layout.invite_your_credits, this, false);
            // Only the ListView is kept; loadInvitations fills it once credits arrive.
            creditsList = new CreditsListHolder();
            creditsList.creditsListView = itemView.findViewById(R.id.lvYourCredits);
        }

        layoutContainer.addView(itemView);
    }

    /**
     * Imports contacts for the given provider value, which is the consent import id passed via
     * EventsLoadHandler, and lets the user pick which addresses go into the email field.
     */
    void fetchContactList(String providerName) {
        ((BaseActivity) activity).showProgressDialog();

        new ContactsImportTask(activity, providerName, new ContactsImportTask.ContactsImportCallback() {
            @Override
            public void onFailure(String errMessage, int errorCode) {
                AppLogger.getInstance().e("CustomViewInvitesAndCredits", "CONTACT LIST ERROR: " + errMessage);
                AppUtils.showToast(activity, "Unable to import contact(s). Please try again.");
                ((BaseActivity) activity).hideProgressDialog();
            }

            @Override
            public void onSuccess(ContactList contactList) {
                ((BaseActivity) activity).hideProgressDialog();
                AppLogger.getInstance().e("CustomViewInvitesAndCredits", "CONTACT LIST : " + contactList.toString());

                ArrayList contacts = contactList.getContacts();
                if (contacts != null && contacts.size() > 0) {
                    // referralCode holds the "Gmail" or "Yahoo" label set when the provider was
                    // picked.
                    contactPicker = new ContactPicker(activity, contacts, referralCode, new ContactPicker.ContactPickerCallback() {
                        // This field lives as long as the callback object, so addresses build up
                        // across calls rather than resetting on each call.
                        String selectedEmails = "";

                        @Override
                        public void onContactsSelected(ArrayList selectedContacts) {
                            contactPicker.dismiss();
                            if (selectedContacts != null && selectedContacts.size() > 0) {
                                emailInput.setText("");
                                for (int i = 0; i < selectedContacts.size(); i++) {
                                    if (((ContactItem) selectedContacts.get(i)).isSelected()) {
                                        if (selectedEmails.length() > 0) {
                                            selectedEmails = selectedEmails + ", " + ((ContactItem) selectedContacts.get(i)).getEmail();
                                        } else {
                                            selectedEmails = ((ContactItem) selectedContacts.get(i)).getEmail();
                                        }
                                    }
                                }
                                emailInput.setText(selectedEmails);
                            }
                        }

                        @Override
                        public void onCancel() {
                            contactPicker.dismiss();
                        }
                    });
                    // Not cancelable, so the picker closes only through its select or cancel
                    // callbacks, and both of them dismiss it.
                    contactPicker.setCancelable(false);
                    contactPicker.show();
                } else {
                    Toast.makeText(activity, "No Contacts Found !", Toast.LENGTH_LONG).show();
                    ((BaseActivity) activity).hideProgressDialog();
                }
            }
        });
    }

    /**
     * After 300 ms, animates the scroll view over 500 ms to x 0 and to y equal to the view's
     * bottom edge in its parent plus scrollOffset. A bottom of 240 with an offset of 60 scrolls to
     * 300. GroupClickListener calls this before opening or closing groups, so the delayed run
     * happens after the click has changed them.
     */
    public void scrollToView(View targetView) {
        // new Handler() binds to the calling thread's looper, so this must be called on the UI
        // thread, as click handlers are.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] positionRef = new int[]{(int) (targetView.getBottom() + (float) CustomViewInvitesAndCredits.this.scrollOffset)};
                ObjectAnimator scrollXAnim = ObjectAnimator.ofInt(CustomViewInvitesAndCredits.this.scrollView, "scrollX", new int[]{0});
                ObjectAnimator scrollYAnim = ObjectAnimator.ofInt(CustomViewInvitesAndCredits.this.scrollView, "scrollY", positionRef);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(500);
                animatorSet.playTogether(new Animator[]{scrollXAnim, scrollYAnim});
                animatorSet.start();
            }
        }, 300);
        this.scrollView.postInvalidate();
    }

    /**
     * Returns 0.0 when the string is not a number, so one bad amount does not stop the credits
     * sum.
     */
    public double parseAmount(String value) {
        double result = 0.0;
        try {
            result = Double.parseDouble(value);
            return result;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * After a successful send, the field is cleared and the server message is shown. Credits are
     * then fetched again so the header total is refreshed.
     */
    @Override
    public void onInvitationSent(String successMessage) {
        emailInput.setText("");
        ((BaseActivity) activity).hideProgressDialog();
        showAlert(successMessage);
        loadInvitations();
    }

    /**
     * On failure the typed addresses stay in the field so the user can retry.
     */
    @Override
    public void onInvitationError(String errorMessage, int errorCode) {
        ((BaseActivity) activity).hideProgressDialog();
        AppLogger.getInstance().d("CustomViewInvitesAndCredits", "Error Code: " + errorCode + " Error Message: " + errorMessage);
        AppUtils.showToast(activity, "Unable to send invitation(s). Please try again.");
    }

    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.btnCopyToClipBoard:
                // The toast appears before the copy. The copied text is the trimmed link shown in
                // the share group.
                AppUtils.showToast(activity, "Text has been Copied to Clip Board");
                String clipText = inviteLinkText.getText().toString().trim();
                copyToClipboard(clipText);
                break;

            case R.id.btnSemdInviteByEmail:
                boolean isValidEmail = true;
                String invalidEmail = "";
                NetworkUtils.hideKeyboard(this.activity);
                if (NetworkUtils.isNetworkAvailable(this.activity)) {
                    if (this.emailInput.getText().toString().trim().length() > 0) {
                        String emailList = this.emailInput.getText().toString().trim().replaceAll(" ", "");
                        String[] emails = emailList.split(",");
                        int i = 0;
                        // Stops at the first invalid entry and keeps it for the alert shown below.
                        while (i < emails.length) {
                            if (EmailValidator.isValidEmail(emails[i])) {
                                i++;
                            } else {
                                isValidEmail = false;
                                invalidEmail = emails[i];
                                break;
                            }
                        }
                        if (isValidEmail && emails.length > 0) {
                            // More than 50 addresses are refused with a toast before any request
                            // is made.
                            if (emails.length > 50) {
                                AppUtils.showToast(this.activity, "At a time you cannot Invite more than 50 Friends.!");
                                return;
                            }
                            ((BaseActivity) this.activity).showProgressDialog();
                            this.inviteSender = new InvitationSender();
                            // Sends the sender's email, the comma list, the invitation text from
                            // resources and the auth token to InvitationSender. This object then
                            // receives onInvitationSent or onInvitationError.
                            this.inviteSender.sendInvitations(UserSession.getInstance(this.activity).getUserEmail(), emailList, this.resources.getString(R.string.invitation_message), this,UserSession.getInstance(this.activity).getAuthToken());
                            return;
                        } else {
                            ToastUtils.showAlertDialog(this.activity, "Alert!", invalidEmail);
                            return;
                        }
                    } else {
                        AppUtils.showToast(this.activity, "Please Input Comma Seperated Email Address for Invitation !");
                    }
                } else {
                    Context context = this.activity;
                    AppUtils.showToast(context, context.getResources().getString(R.string.no_connection));
                    return;
                }
                break;

            case R.id.btnSendFbInvite:
                // Builds the invite content from string resources and AppConfig URLs and hands it
                // to ShareUtils; no result comes back to this view.
                if (NetworkUtils.isNetworkAvailable(this.activity)) {
                    InviteContentModel contentModel = new InviteContentModel();
                    contentModel.setContentDescription(this.resources.getString(R.string.fb_inv_desc));
                    contentModel.setContentTitle(this.resources.getString(R.string.fb_inv_title));
                    contentModel.setContentUrl(AppConfig.getInstance().getFbInviteUrl());
                    contentModel.setImageUrl(AppConfig.getInstance().getFbInviteImageUrl());
                    ShareUtils.sendFacebookInvite(this.activity, contentModel);
                    return;
                } else {
                    Context context = this.activity;
                    AppUtils.showToast(context, context.getResources().getString(R.string.no_connection));
                    return;
                }

            case R.id.tvBtnImpContacts:
                // The field is cleared first, because imported addresses replace its contents.
                this.emailInput.setText("");
                if (NetworkUtils.isNetworkAvailable(this.activity)) {
                    this.providerPicker = new ProviderPicker(this.activity, new ProviderPicker.ProviderCallback() {
                        @Override
                        public void onProviderSelected(String providerName) {
                            // Only GMAIL and YAHOO continue. Any other name leaves the picker open
                            // and does nothing.
                            if (providerName.equalsIgnoreCase("GMAIL")) {
                                CustomViewInvitesAndCredits.this.providerPicker.dismiss();
                                CustomViewInvitesAndCredits.this.referralCode = "Gmail";
                                requestConsent("GMAIL");
                            } else if (providerName.equalsIgnoreCase("YAHOO")) {
                                CustomViewInvitesAndCredits.this.providerPicker.dismiss();
                                CustomViewInvitesAndCredits.this.referralCode = "Yahoo";
                                requestConsent("YAHOO");
                            }
                        }

                        // Asks the server for a consent page for the provider. A failure is only
                        // logged, with no message to the user.
                        private void requestConsent(String providerName) {
                            new ConsentRequest(CustomViewInvitesAndCredits.this.activity, providerName, new ConsentRequest.ConsentCallback() {
                                @Override
                                public void onFailure(String errMessage, int errorCode) {
                                    AppLogger.getInstance().e("CustomViewInvitesAndCredits", "onFailureResponse errorMessage : " + errMessage);
                                }

                                @Override
                                public void onSuccess(ConsentData consentData) {
                                    // A null consentData is ignored, with no toast.
                                    if (consentData != null) {
                                        String status = consentData.getStatus();
                                        String url = consentData.getUrl();
                                        if (status != null && status.length() > 0) {
                                            // Only a "success" status with a non-empty url opens
                                            // the web view. The import id passed along becomes the
                                            // value fetchContactList later sends.
                                            if (status.equalsIgnoreCase("success") && url.length() > 0) {
                                                CustomViewInvitesAndCredits.this.showWebViewDialog(consentData.getUrl(), consentData.getImportId());
                                            } else {
                                                AppUtils.showToast(CustomViewInvitesAndCredits.this.activity, "Unable to connect with Cloud Sponge, please try again ! ");
                                            }
                                        } else {
                                            AppUtils.showToast(CustomViewInvitesAndCredits.this.activity, "Failed to get User Conscent Data, please Try again ! ");
                                        }
                                    }
                                }
                            });
                        }
                    });
                    this.providerPicker.show();
                    return;
                } else {
                    Context context = this.activity;
                    AppUtils.showToast(context, context.getResources().getString(R.string.no_connection));
                    return;
                }

            default:
                return;
        }
    }

    /**
     * Uses the "clipboard" system service name, which is Context.CLIPBOARD_SERVICE, and stores the
     * text as a plain-text clip.
     */
    public void copyToClipboard(String str) {
        ((ClipboardManager) this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text label", str));
    }

    /**
     * Builds one collapsible group per inviteItems entry, reusing the cached layout at the same
     * index in groupViews if one exists, and adds each group to itemsContainer. Each newly built
     * body starts GONE with expanded false, and the last group hides its divider line.
     */
    public void buildGroupViews() {
        for (int i = 0; i < this.inviteItems.size(); i++) {
            LinearLayout groupLayout = null;
            this.currentGroupHolder = null;
            // On the first run groupViews is empty, so every group is inflated. The holder is set
            // as the layout's tag so it can be looked up later by index.
            if (this.groupViews.size() > i) {
                groupLayout = (LinearLayout) this.groupViews.get(i);
            }
            if (groupLayout == null) {
                this.currentGroupHolder = new GroupHolder();
                groupLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.invite_credit_group, this, false);
                this.currentGroupHolder.headerLayout = groupLayout.findViewById(R.id.llInviteGroupHeader);
                this.currentGroupHolder.arrowIcon = groupLayout.findViewById(R.id.iv_arrow_updown);
                this.currentGroupHolder.headerText = groupLayout.findViewById(R.id.txt_invites_groupheader);
                this.currentGroupHolder.itemsLayout = groupLayout.findViewById(R.id.ll_invitation_type);
                this.currentGroupHolder.horizontalLine = groupLayout.findViewById(R.id.viewHorizontalLine);
                this.currentGroupHolder.itemsLayout.setVisibility(View.GONE);
                this.currentGroupHolder.groupIndex = i;
                this.currentGroupHolder.expanded = false;
                groupLayout.setTag(this.currentGroupHolder);
                this.groupViews.add(i, groupLayout);
            } else {
                this.currentGroupHolder = (GroupHolder) groupLayout.getTag();
            }

            this.itemsContainer.addView(groupLayout);
            // A new listener is attached on every run, carrying the index and holder it controls.
            this.currentGroupHolder.headerLayout.setOnClickListener(new GroupClickListener(i, this.currentGroupHolder));

            if (i != this.inviteItems.size() - 1) {
                this.currentGroupHolder.horizontalLine.setVisibility(View.VISIBLE);
            } else {
                this.currentGroupHolder.horizontalLine.setVisibility(View.GONE);
            }

            this.currentGroupHolder.headerText.setText(((InviteGroupItem) this.inviteItems.get(i)).getTitle());
            String itemType = ((InviteGroupItem) this.inviteItems.get(i)).getType();
            buildGroupItemView(this.currentGroupHolder, itemType, this.currentGroupHolder.itemsLayout);
            AppLogger.getInstance().e("CustomViewInvitesAndCredits", "invitationType" + itemType + "Item holder:" + this.itemsContainer.getChildCount());
            AppLogger.getInstance().e("CustomViewInvitesAndCredits", "getInvtationName" + ((InviteGroupItem) this.inviteItems.get(i)).getTitle());
        }
    }

    /**
     * Opens or closes one group when its header is tapped, closing any other open group first so
     * that only one body shows.
     */
    class GroupClickListener implements OnClickListener {
        int groupIndex;
        GroupHolder holder;

        public GroupClickListener(int index, GroupHolder groupHolder) {
            this.groupIndex = index;
            this.holder = groupHolder;
        }

        @Override
        public void onClick(View v) {
            // Hides the soft keyboard if some view has focus. Any failure is only printed, so the
            // toggle still goes ahead.
            try {
                if (CustomViewInvitesAndCredits.this.activity != null && CustomViewInvitesAndCredits.this.activity.getCurrentFocus() != null) {
                    ((InputMethodManager) CustomViewInvitesAndCredits.this.activity.getSystemService("input_method")).hideSoftInputFromWindow(CustomViewInvitesAndCredits.this.activity.getCurrentFocus().getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            CustomViewInvitesAndCredits.this.scrollToView(v);

            // Collapses the previously open group when it is a different one. The credits group
            // (index 3) is hidden at once instead of sliding, just as it is when it closes itself
            // below.
            if (CustomViewInvitesAndCredits.this.expandedIndex != -1 && CustomViewInvitesAndCredits.this.expandedIndex != this.groupIndex && CustomViewInvitesAndCredits.this.groupViews.size() > 0) {
                GroupHolder otherHolder = (GroupHolder) ((LinearLayout) CustomViewInvitesAndCredits.this.groupViews.get(CustomViewInvitesAndCredits.this.expandedIndex)).getTag();
                otherHolder.expanded = false;
                if (CustomViewInvitesAndCredits.this.expandedIndex == 3) {
                    otherHolder.itemsLayout.setVisibility(GONE);
                } else {
                    ViewSlideUtils.collapse(otherHolder.itemsLayout);
                }
                otherHolder.arrowIcon.setImageResource(R.drawable.ic_black_arrow);
            }

            if (this.holder.expanded) {
                this.holder.expanded = false;
                this.holder.arrowIcon.setImageResource(R.drawable.ic_black_arrow);
                if (this.groupIndex == 3) {
                    this.holder.itemsLayout.setVisibility(GONE);
                } else {
                    ViewSlideUtils.collapse(this.holder.itemsLayout);
                }
                // expandedIndex is cleared only when it pointed at this group.
                if (CustomViewInvitesAndCredits.this.expandedIndex == this.groupIndex) {
                    CustomViewInvitesAndCredits.this.expandedIndex = -1;
                }
            } else {
                // Groups 0 to 2 always open. Group 3 opens only when a credits list with entries
                // has been loaded.
                switch (this.holder.groupIndex) {
                    case 0:
                    case 1:
                    case 2:
                        CustomViewInvitesAndCredits.this.expandedIndex = this.groupIndex;
                        this.holder.expanded = true;
                        this.holder.itemsLayout.setVisibility(VISIBLE);
                        this.holder.arrowIcon.setImageResource(R.drawable.ic_black_arrow_down);
                        ViewSlideUtils.expand(this.holder.itemsLayout);
                        return;
                    case 3:
                        // With no credits yet, the index is still recorded but the body stays
                        // closed and a toast explains why. A later tap on another group then
                        // treats 3 as the open group and hides it.
                        if (CustomViewInvitesAndCredits.this.invitedContacts == null || CustomViewInvitesAndCredits.this.invitedContacts.size() <= 0) {
                            CustomViewInvitesAndCredits.this.expandedIndex = this.groupIndex;
                            AppUtils.showToast(CustomViewInvitesAndCredits.this.activity, "You have not Invited any Friends Yet!, Please Invite Your Friends.");
                            return;
                        }
                        CustomViewInvitesAndCredits.this.expandedIndex = this.groupIndex;
                        this.holder.expanded = true;
                        this.holder.itemsLayout.setVisibility(VISIBLE);
                        this.holder.arrowIcon.setImageResource(R.drawable.ic_black_arrow_down);
                        ViewSlideUtils.expand(this.holder.itemsLayout);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * View references for one group, stored as the group layout's tag. expanded starts true here,
     * but buildGroupViews sets it to false for each group it builds.
     */
    public static class GroupHolder {
        LinearLayout headerLayout;
        ImageView arrowIcon;
        TextView headerText;
        LinearLayout itemsLayout;
        View horizontalLine;
        int groupIndex;
        boolean expanded = true;
    }

    /**
     * Holds the credits ListView found in the credits body.
     */
    public static class CreditsListHolder {
        ListView creditsListView;
    }
}
