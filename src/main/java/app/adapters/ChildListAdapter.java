/*
 * RecyclerView adapter that lists a user's children for viewing and inline editing, with row 0
 * reserved for an add button and an optional pending child card, and rows 1..n mapped to children
 * indices 0..n-1. Text watchers and click listeners on each row write edits straight into the
 * shared ChildDetailsModel2 objects, while savedChildren keeps index-aligned clones used to undo a
 * cancelled edit. Saving checks name, date of birth and gender, then adds or updates the child on
 * the server, and a save that gets a server response ends in submitChildren, which reloads user
 * details, broadcasts the change, sends profile tracking and, once the reload succeeds, refreshes
 * each child's FPL status. Deletions go through ChildDetailSync and, for a child with FPL status
 * 1, a sibling validation that can end in the same status refresh. The context must be a
 * BaseActivity, because progress indicators, keyboard hiding and dialogs cast it to that type.
 */
package app.adapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.fragment.ChildDetailsFragment;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DateUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import app.AppManager;
import app.address.ChildDetailSync;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import addchild.CommunityInteractionDialog;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.MoengageTracker;
import app.callback.ApiListener;
import app.child.ChildDetailsUpdateHelper;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.engage2.EngageProfileTracker;
import app.errorlog.AddChildDetailsHelper;
import app.errorlog.CommunityUserActionHelper;
import app.errorlog.UserDetailRequestHelper;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;
import com.github.johnpersano.supertoasts.library.Style;
import community.request.RegisteredChildIdRequest;
import community.request.ValidateChildDetailUpdateRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

/**
 * The adapter does not copy the list it is given: adding, cancelling and deleting rows change the
 * caller's ArrayList directly, and every element is cast to ChildDetailsModel2 when read.
 */
public class ChildListAdapter extends RecyclerView.Adapter {
    /**
     * Used as the owner key when reading the stored advertising id in submitChildren; the other
     * preference calls pass the literal "FcChildListAdapter" instead.
     */
    private final String tag = "FcChildListAdapter";
    private Context context;
    /**
     * Index i of this list is shown at adapter position i + 1, because position 0 is always the
     * header row.
     */
    private ArrayList children;
    private LayoutInflater inflater;
    /**
     * Kept by hand rather than read from children.size(); it must equal children.size() + 1 at all
     * times, so every add, cancel of a new row and delete below changes it together with the list.
     */
    private int itemCount = 0;
    public String maleLabel = "Male";
    public String femaleLabel = "Female";
    /**
     * Overwritten on every bind of a gender-set row and on every gender button tap, so it holds
     * the label of whichever row was bound or tapped last; it is only read by the save analytics
     * call.
     */
    public String selectedGender = "";
    private String screenName;
    /**
     * Date of birth of the last bound row with FPL status 1 that was not in edit mode; the save
     * path compares the edited date against it to decide whether a confirmation and server check
     * are needed.
     */
    private String fplDateOfBirth = "";
    /**
     * Holds the child id of the last bound row whose FPL status is 1.
     */
    private int fplChildId = 0;
    /**
     * Clones of the children taken at construction and refreshed after each successful save;
     * cancel reads entry i to restore child i, so this list must stay index-aligned with children.
     */
    private ArrayList savedChildren;
    /**
     * Model shown in the header card; when null the card is hidden and only the add button
     * remains.
     */
    private ChildDetailsModel2 pendingChild;
    /**
     * Set from the fragment passed to the constructor, which therefore implements this interface.
     */
    private ChildActionListener listener;

    /**
     * Callbacks back to the hosting screen: one to start capturing a photo for a row index, one to
     * scroll the list after a row is added.
     */
    public interface ChildActionListener {
        void onPhotoCaptured(int position, String previewText);

        void scrollTo(int itemCount);
    }


    /**
     * cloneChildren runs before the try block and reads children.size(), so a null children list
     * throws out of the constructor instead of being caught below.
     */
    public ChildListAdapter(Context context, String screen, ArrayList children, ChildDetailsModel2 pending_child, ChildDetailsFragment fragment) {

        this.context = context;
        this.children = children;
        this.screenName = screen;
        // Snapshot is taken once here from the starting list, before any edit can reach the
        // models.
        cloneChildren();

        // Any exception in these assignments is printed and swallowed, which can leave inflater,
        // itemCount or listener unset.
        try {
            this.pendingChild = pending_child;
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // One extra item for the header row; with three children the adapter reports four
            // items, position 0 being the header and positions 1 to 3 the children.
            this.itemCount = children.size() + 1;
            this.listener = fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns the hand-kept counter, not the list size.
     */
    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Position 0 is view type 0, the header with the add button and pending card; every other
     * position is view type 1, one child row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;//add with children
        } else {
            return 1; //children
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 builds the header holder from fc_add_child_row; type 1 builds a child row
        // from fc_child_row using the inflater obtained in the constructor.
        if (i == 0) {
            View v_row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fc_add_child_row, viewGroup, false);
            return new AddChildViewHolder(v_row);
        } else {
            View v = inflater.inflate(R.layout.fc_child_row, null);
            return new ChildViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Child rows take the adapter position minus one as the list index, so adapter position 3
        // binds children.get(2).
        if (viewHolder instanceof ChildViewHolder) {
            final ChildViewHolder holder = (ChildViewHolder) viewHolder;
            final int pos = position - 1;

            // The tags must be set before the setText calls below: the text watchers were attached
            // once when the holder was created and read this tag to find which model to write, so
            // a recycled holder would otherwise write this child's text into the previously bound
            // child.
            holder.dobInput.setTag(pos);
            holder.nameInput.setTag(pos);

            final ChildDetailsModel2 child = (ChildDetailsModel2) children.get(pos);

            // The read-only texts shown while the row is not being edited.
            holder.nameText.setText(child.getChildName());
            holder.dobText.setText(child.getDateOfBirth());
            holder.genderText.setText(child.getGender());

            // Setting the inputs fires the watchers, which write the same values back to the
            // model; because the text equals the stored value the edited flag is normally left
            // unchanged.
            holder.dobInput.setText(child.getDateOfBirth());
            holder.nameInput.setText(child.getChildName());

            // For a child with FPL status 1 the date is recorded only while not editing, so the
            // recorded value stays the last saved date and not the one being typed.
            if (child.getFplStatus() == 1) {
                if (!child.isInEditMode()) {
                    fplDateOfBirth = child.getDateOfBirth();
                }
                fplChildId = child.getChildId();
                holder.fplBadge.setVisibility(View.VISIBLE);
            } else {
                holder.fplBadge.setVisibility(View.GONE);
            }

            // A fresh listener per bind captures this index and the model currently at it, so taps
            // always act on the child now shown in the row.
            ChildClickListener childClickListener = new ChildClickListener(pos);
            holder.deleteButton.setOnClickListener(childClickListener);
            holder.editButton.setOnClickListener(childClickListener);
            holder.girlButton.setOnClickListener(childClickListener);
            holder.boyButton.setOnClickListener(childClickListener);
            holder.editPhotoButton.setOnClickListener(childClickListener);
            holder.saveButton.setOnClickListener(childClickListener);
            holder.cancelButton.setOnClickListener(childClickListener);

            // Due-date mode off: the picker accepts only today or earlier, and the age text opens
            // the same dialog as the input.
            setupDatePicker(holder.dobInput, false, holder.ageTxt);

            // Gender is matched without regard to case against "boy" and "girl"; any other value,
            // including the empty gender of a new row, shows both buttons unselected.
            if (child.getGender().equalsIgnoreCase("boy")) {
                selectedGender = maleLabel;
                setGenderIcon(holder.boyButton, holder);
            } else if (child.getGender().equalsIgnoreCase("girl")) {
                selectedGender = femaleLabel;
                setGenderIcon(holder.girlButton, holder);
            } else {
                resetGenderButtons(holder);
            }

            // A non-blank photo URL is loaded through ImageLoader with fc_profile as placeholder;
            // otherwise a placeholder is chosen by comparing the trimmed gender with the male and
            // female string resources, and fc_profile is the fallback.
            if (child.getChildPhoto() != null && child.getChildPhoto().trim().length() > 0) {
                ImageLoader.loadImage(context, child.getChildPhoto(), holder.childImage, R.drawable.fc_profile, TrackingScreen.OTHER, "FcChildListAdapter");

            } else if (child.getGender().trim().equalsIgnoreCase(context.getResources().getString(R.string.male))) {
                holder.childImage.setImageResource(R.drawable.fc_profile_blue);
            } else if (child.getGender().trim().equalsIgnoreCase(context.getResources().getString(R.string.female))) {
                holder.childImage.setImageResource(R.drawable.fc_profile_pink);
            } else {
                holder.childImage.setImageResource(R.drawable.fc_profile);
            }

            // Edit mode swaps the display layout for the edit layout of the same row.
            if (child.isInEditMode()) {
                holder.displayLayout.setVisibility(View.GONE);
                holder.editModeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.displayLayout.setVisibility(View.VISIBLE);
                holder.editModeLayout.setVisibility(View.GONE);
            }

            // checkValidation is set by addNewChildRow or saveChild when a required field is
            // blank; only then are field errors shown on this bind.
            if (child.isCheckValidation()) {
                if (InputValidationUtils.isBlank(child.getDateOfBirth())) {
                    holder.dobInputLayout.setErrorEnabled(true);
                    holder.dobInputLayout.setError("Please enter valid date");
                    holder.dobInputLayout.invalidate();
                } else {
                    holder.dobInputLayout.setErrorEnabled(false);
                    holder.dobInputLayout.invalidate();
                }
                // Same check for the name, with its own error text.
                if (InputValidationUtils.isBlank(child.getChildName())) {
                    holder.nameInputLayout.setErrorEnabled(true);
                    holder.nameInputLayout.setError("Please enter valid name");
                    holder.nameInputLayout.invalidate();
                } else {
                    holder.nameInputLayout.setErrorEnabled(false);
                    holder.nameInputLayout.invalidate();
                }
                // A missing gender gets pink borders on both buttons; this runs after
                // resetGenderButtons set grey borders, so it overrides them.
                if (!child.getGender().equalsIgnoreCase("boy") && !child.getGender().equalsIgnoreCase("girl")) {
                    markInvalidFields(holder);
                }
            } else {
                // Without a validation request both text fields lose any error left from an
                // earlier bind of this holder.
                holder.dobInputLayout.setErrorEnabled(false);
                holder.nameInputLayout.setErrorEnabled(false);
            }
        } else {
            // Header row: the add button always works, and the pending child card is shown only
            // when pendingChild is set.
            AddChildViewHolder holder = (AddChildViewHolder) viewHolder;
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The network is checked here and again inside addNewChildRow, which shows the
                    // same dialog when offline.
                    if (AppUtils.isNetworkConnected(context)) {
                        addNewChildRow();
                    } else {
                        DialogUtils.showNoConnectionDialog(context);
                    }
                }
            });
            // The card shows the pending child's date; edit mode hides the edit and delete buttons
            // and shows the date input instead.
            if (pendingChild != null) {
                holder.cardView.setVisibility(View.VISIBLE);
                holder.dobText.setText(pendingChild.getDateOfBirth());
                if (pendingChild.isInEditMode()) {
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.editButton.setVisibility(View.GONE);
                    holder.editLayout.setVisibility(View.VISIBLE);
                    holder.detailsLayout.setVisibility(View.GONE);
                    holder.dobInput.setText(pendingChild.getDateOfBirth());

                    // Due-date mode on: the picker accepts only dates after today and no more than
                    // ten months from now.
                    setupDatePicker(holder.dobInput, true, holder.dobLabel);

                } else {
                    // Outside edit mode the card shows its details with edit and delete buttons.
                    holder.editButton.setVisibility(View.VISIBLE);
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.editLayout.setVisibility(View.GONE);
                    holder.detailsLayout.setVisibility(View.VISIBLE);

                }
            } else {
                // With no pending child the card is hidden, leaving only the add button in the
                // header.
                holder.cardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads the user's details from the server after a child is added or updated, saves them
     * into UserProfileManager, and on success fetches community user actions and then refreshes
     * FPL status; the broadcasts and profile tracking in the details callback run without waiting
     * for that save to finish.
     */
    public void submitChildren() {
        UserDetailRequestHelper userRequest = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String key, UserDetailsModel2 userDetail) {
                // saveUserDetailsAndLoad reports through its listener; only the success branch
                // continues to the user action fetch, and failure does nothing.
                UserProfileManager.getInstance(context).saveUserDetailsAndLoad(key, userDetail.getPersonalDetails(), false, new UserProfileManager.AccountDetailsListener() {
                    @Override
                    public void onAccUserDetailsSuccess() {
                        try {
                            CommunityUserActionHelper helper = new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
                                @Override
                                public void onUserActionSuccess() {
                                    refreshFplStatus();
                                }

                                @Override
                                public void onUserActionError(int errorCode, String msg) {
                                }
                            });
                            // The fetch uses the shared UserProfileManager instance and is skipped
                            // when none exists; any exception while building or sending it is
                            // swallowed.
                            if (UserProfileManager.getInstance() != null) {
                                helper.fetchUserAction(UserProfileManager.getInstance().getUserId(), UserProfileManager.getInstance().getUserDetails(), UserProfileManager.getInstance(), "FcChildListAdapter");
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onAccUserDetailsFailure(int errorCode, String msg) {

                    }
                });
                // Two broadcasts, with action names from string resources, tell other components
                // that user details changed and that the activity's work is complete.
                Intent i = new Intent();
                i.setAction(context.getString(R.string.user_detail_updated));
                context.sendBroadcast(i);

                Intent act_complete = new Intent();
                act_complete.setAction(context.getString(R.string.activity_complete));
                context.sendBroadcast(act_complete);

                // nextInt(Integer.MAX_VALUE) yields 0 to Integer.MAX_VALUE - 1, so adding one
                // gives a value from 1 to Integer.MAX_VALUE without overflow; it is sent as text.
                String tmp_uid = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
                String android_id = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());

                // UPPER_CAMEL_CASE capitalises the first letter of each serialised field name, so
                // a field childName is written as ChildName in both JSON strings below.
                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
                String personalDetailsJson = gson.toJson(userDetail.personalDetails);
                String childDetails = gson.toJson(userDetail.getChildDetailsList());

                // The advertising id is read from local preferences, with an empty string when
                // none is stored.
                String gaid = ServiceFactory.getLocalPreferences().getString(tag, "advertising_id", "");

                // Profile tracking sends the child list, personal details, auth token, the random
                // uid, the device id and the advertising id; both its callbacks do nothing.
                new EngageProfileTracker(new EngageProfileTracker.ProfileCallback() {
                    @Override
                    public void onProfileSuccess(String json) {

                    }

                    @Override
                    public void onProfileError(String result, int errorCode) {
                    }
                }).trackProfile(childDetails, personalDetailsJson, UserProfileManager.getInstance().getAuth(), tmp_uid, android_id, gaid);
                //save the user details to the moengage
                if (childDetails != null) {
                    // The same serialised child list is also handed to MoengageTracker as child
                    // attributes.
                    MoengageTracker.setChildAttributes(childDetails);
                }
            }

            @Override
            public void onError12(int errorCode, String msg) {

            }
        });
        // Allows the user detail request to be answered from cache.
        userRequest.setUseCache(true);
        userRequest.submitRequest(UserProfileManager.getInstance(context).getAuth(), "FcChildListAdapter");
    }

    /**
     * Logs a child's gender, date of birth and name under the user's numeric id; callers skip it
     * for expected children.
     */
    private void sendAnalytics(String gender, String dob, String name) {
        int userId = UserProfileManager.getInstance(context).getUserIdNumber();
        AnalyticsEvents2.logChildDetails(context, userId, gender, dob, name);
    }

    /**
     * Before adding a row, every child still in edit mode must have name, date of birth and
     * gender; if any is blank, those children are flagged, the list is rebound to show the errors
     * and no row is added.
     */
    public void addNewChildRow() {
        if (AppUtils.isNetworkConnected(context)) {
            boolean isValid = true;
            // For example, with two children where the second is being edited with a blank name,
            // the second is flagged, isValid becomes false and the list is only rebound.
            for (int index = 0; index < children.size(); index++) {
                ChildDetailsModel2 model = (ChildDetailsModel2) children.get(index);
                if (model.isInEditMode()) {
                    // A row not in edit mode is not checked and keeps whatever validation flag it
                    // had.
                    if (InputValidationUtils.isBlank(model.getChildName()) || InputValidationUtils.isBlank(model.getDateOfBirth()) || InputValidationUtils.isBlank(model.getGender())) {
                        model.setCheckValidation(true);
                        isValid = false;
                    } else {
                        model.setCheckValidation(false);
                    }
                }
            }
            if (isValid) {
                // The new row is an empty child marked new and in edit mode, so cancel removes it
                // instead of restoring a snapshot and save adds it instead of updating.
                ChildDetailsModel2 model = new ChildDetailsModel2();
                model.setNewChild(true);
                model.setDateOfBirth("");
                model.setChildName("");
                model.setGender("");
                model.setInEditMode(true);
                // The model is appended to the end of the shared list; itemCount grows by one with
                // it to keep the size + 1 rule.
                this.children.add(model);
                itemCount++;
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }

            // After one second the keyboard is hidden and the host is asked to scroll; this runs
            // whether or not a row was added, and needs the context to be both a BaseActivity and
            // an Activity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) context).hideKeyboard((Activity) context);
                    // The scroll target passed is the item count, not the last position index.
                    listener.scrollTo(itemCount);
                    System.out.println("On Scroll Called");
                }
            }, 1000);
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }

    /**
     * Pink borders on both gender buttons mark the gender as missing.
     */
    private void markInvalidFields(ChildViewHolder holder) {
        holder.boyButton.setBackgroundResource(R.drawable.fc_pink_round_border_rectangle);
        holder.girlButton.setBackgroundResource(R.drawable.fc_pink_round_border_rectangle);
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so the icon is given an explicit 15 dp
     * square first; the same drawable instance is placed on both buttons and both borders go back
     * to grey.
     */
    private void resetGenderButtons(ChildViewHolder holder) {
        Drawable unselected = AppUtils.getDrawableSafe(context, R.drawable.fc_unchecked_circle);
        unselected.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(context, 15), (int) AppUtils.dpToPxByDensity(context, 15));

        holder.boyButton.setCompoundDrawables(unselected, null, null, null);
        holder.girlButton.setCompoundDrawables(unselected, null, null, null);
        holder.boyButton.setBackgroundResource(R.drawable.fc_gray_round_border_text);
        holder.girlButton.setBackgroundResource(R.drawable.fc_gray_round_border_text);
    }

    /**
     * Attaches a date dialog to the input and to a second view; isDueYear chooses the rule: false
     * accepts only today or earlier, true accepts only dates after today and up to ten months
     * ahead. An accepted date is written to the input as day, short English month and four-digit
     * year, which also fires the row's date watcher.
     */
    public void setupDatePicker(final EditText picker, final boolean isDueYear, TextView calendarView) {
        // Captured when the picker is set up, so both the dialog's starting date and the "today"
        // used below are the moment of the last bind, not the moment the dialog opens.
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar selectDate = Calendar.getInstance();
                // Only the date fields are set; hour, minute and second stay at the current time.
                selectDate.set(year, monthOfYear, dayOfMonth);

                int todayYear = myCalendar.get(Calendar.YEAR);
                int todayMonth = myCalendar.get(Calendar.MONTH);
                int todayDay = myCalendar.get(Calendar.DAY_OF_MONTH);

                // Locale.UK fixes English month abbreviations whatever the device language.
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.UK);
                String strDate = formatter.format(selectDate.getTime());

                // Compares year, then month, then day, so this branch is taken for any date on or
                // before the captured today.
                if ((year < todayYear) || (year == todayYear && monthOfYear < todayMonth) || (year == todayYear && monthOfYear == todayMonth && dayOfMonth <= todayDay)) {
                    // Age in months as returned by DateUtils.monthsSinceText for the chosen date,
                    // parsed to an int.
                    int months = Integer.parseInt(DateUtils.monthsSinceText(strDate));
                    if (!isDueYear) {
                        if (strDate != null && months >= 180) {
                            picker.setText(strDate);
                            picker.invalidate();
                        } else {
                            picker.setText(strDate);
                            picker.invalidate();
                        }
                    } else {
                        // In due-date mode a date on or before today is refused with a red toast
                        // and the input is left unchanged; toast failures are swallowed.
                        try {
                            SuperActivityToast.create(context, new Style(), 1).setText("Please enter future date").setDuration(3500).setFrame(2)
                                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                                    .setColor(ContextCompat.getColor(context, R.color.colorRed)).setAnimations(4).show();
                        } catch (Exception e) {
                        }
                    }

                } else {
                    if (isDueYear) {
                        // Upper limit is ten months after now; a date strictly after it is refused
                        // with the due-date message, anything up to it is written to the input.
                        Calendar maxDueDate = Calendar.getInstance();
                        maxDueDate.add(Calendar.MONTH, 10);

                        if (selectDate.after(maxDueDate)) {
                            try {
                                SuperActivityToast.create(context, new Style(), 1).setText(context.getResources().getString(R.string.fcc_due_date_validation)).setDuration(3500).setFrame(2)
                                        .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                                        .setColor(ContextCompat.getColor(context, R.color.colorRed)).setAnimations(4).show();
                            } catch (Exception e) {
                            }
                        } else {
                            picker.setText(strDate);
                        }
                    } else {
                        // In birth-date mode any future date is refused with a red toast and the
                        // input keeps its old text.
                        try {
                            SuperActivityToast.create(context, new Style(), 1).setText(context.getResources().getString(R.string.dob_cant_future_date_validation)).setDuration(3500).setFrame(2)
                                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                                    .setColor(ContextCompat.getColor(context, R.color.colorRed)).setAnimations(4).show();
                        } catch (Exception e) {
                        }
                    }

                }
            }

        };

        // Both views hide the soft keyboard of whatever view has focus before opening the dialog,
        // so the dialog is not covered by it.
        picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View focus = ((Activity) context).getCurrentFocus();
                if (focus != null) {
                    InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                // The dialog opens on the captured today, not on the date already in the input.
                new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // The second view opens the identical dialog with the same listener.
        calendarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View focus = ((Activity) context).getCurrentFocus();
                if (focus != null) {
                    InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Resets both buttons to unselected first, then gives only the chosen button the 15 dp checked
     * icon.
     */
    public void setGenderIcon(final RobotoTextView view, ChildViewHolder holder) {
        resetGenderButtons(holder);
        Drawable selected = AppUtils.getDrawableSafe(context, R.drawable.fc_checked_circle);
        selected.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(context, 15), (int) AppUtils.dpToPxByDensity(context, 15));
        view.setCompoundDrawables(selected, null, null, null);
    }

    /**
     * Saves only a child that is not in edit mode; when offline it shows the no-connection dialog
     * instead.
     */
    public void saveChildAtPosition(int pos) {
        if (AppUtils.isNetworkConnected(context)) {
            ChildDetailsModel2 child = (ChildDetailsModel2) children.get(pos);
            if (!child.isInEditMode()) {
                saveChild(child, pos);
            }
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }

    /**
     * Stores "Boy" on the model, marks it edited and rebinds its row at index plus one; the bind
     * then selects the boy icon because of the case-insensitive match.
     */
    public void selectBoy(int pos) {
        ChildDetailsModel2 child = (ChildDetailsModel2) children.get(pos);
        child.setGender("Boy");
        child.setEditedChild(true);
        notifyItemChanged(pos + 1);
    }

    /**
     * Same as selectBoy with "Girl".
     */
    public void selectGirl(int pos) {
        ChildDetailsModel2 child = (ChildDetailsModel2) children.get(pos);
        child.setGender("Girl");
        child.setEditedChild(true);
        notifyItemChanged(pos + 1);
    }

    /**
     * Runs after deleting a child with FPL status 1: sends its date and id with every child that
     * is not new, passing "2" where the save path passes "1", and on success continues to the user
     * action fetch and status refresh unless the list is now empty.
     */
    private void validateAgainstSiblings(final ChildDetailsModel2 model) {
        final ArrayList existingChildren = new ArrayList();

        if (children != null) {
            for (ChildDetailsModel2 temp : (ArrayList<ChildDetailsModel2>) children) {
                if (temp.isNewChild())
                    continue;

                existingChildren.add(temp);
            }
        }

        // String concatenation turns a null date into the text "null" instead of failing.
        String myDob = "" + model.getDateOfBirth();

        ValidateChildDetailUpdateRequest request = new ValidateChildDetailUpdateRequest(myDob, "2", "" + model.getChildId(), existingChildren, new ValidateChildDetailUpdateRequest.ValidateChildDetailListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // With no children left nothing needs refreshing, so only the progress indicator
                // is dismissed; otherwise loadChildDetails continues and its chain dismisses it.
                if (children != null && children.isEmpty()) {
                    if (context != null) {
                        ((BaseActivity) context).dismissProgressIndicator();
                    }
                } else {
                    loadChildDetails();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (context != null) {
                    ((BaseActivity) context).dismissProgressIndicator();
                }
            }
        });
        // The request is sent with the user's token; an error only dismisses the progress
        // indicator.
        request.fetchWithToken();
    }

    /**
     * Shared by both save paths: a blank field flags the child and rebinds its row to show the
     * errors, otherwise a new child is added and an existing one updated.
     */
    private void saveChild(ChildDetailsModel2 child, int pos) {
        // The complete-refresh flag is stored before the network check, so it is set even when the
        // save stops for being offline.
        ServiceFactory.getLocalPreferences().putBoolean("FcChildListAdapter", "iscompleterefresh", true);
        if (AppUtils.isNetworkConnected(context)) {
            if (InputValidationUtils.isBlank(child.getChildName()) || InputValidationUtils.isBlank(child.getDateOfBirth()) || InputValidationUtils.isBlank(child.getGender())) {
                child.setCheckValidation(true);
                notifyItemChanged(pos + 1);
            } else {
                child.setCheckValidation(false);
                if (child.isNewChild()) {
                    addNewChild(child, pos);
                } else {
                    updateChild(child, pos);
                }
            }
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }

    /**
     * Adds the child on the server. On a successful callback the model leaves edit mode and takes the
     * returned id, a copy of it is put into the cancel snapshot, and the full user detail refresh
     * starts.
     */
    private void addNewChild(final ChildDetailsModel2 child, final int pos) {
        if (context != null) {
            ((BaseActivity) context).showProgressIndicator();
        }
        AddChildDetailsHelper addChildDetailsHelper = new AddChildDetailsHelper(new AddChildDetailsHelper.AddChildDetailsCallback() {
            @Override
            public void onChildAdded(boolean isSuccess, final int childId) {
                // A failed add goes through onChildError with dummy values, which only dismisses
                // the progress indicator; the model stays new and in edit mode.
                if (!isSuccess) {
                    onChildError(0, "");
                    return;
                }
                // Expected children are not sent to the child details analytics.
                if (!child.isExpected()) {
                    sendAnalytics(child.getGender(), child.getDateOfBirth(), child.getChildName());
                }
                // The server id is stored and the new flag cleared, so later saves of this child
                // update it instead of adding it again.
                child.setInEditMode(false);
                child.setNewChild(false);
                child.setChildId(childId);
                try {
                    // For a default child the whole snapshot is cleared first, leaving this clone
                    // as its only entry.
                    if (child.isDefaultChild()) {
                        savedChildren.clear();
                    }
                    // The clone is appended at the end, which matches the child's index when the
                    // new row is the last one in children, as addNewChildRow makes it.
                    savedChildren.add((ChildDetailsModel2) child.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                // Rebinds the row so it leaves edit mode and shows the saved values.
                notifyItemChanged(pos + 1);

                if (context != null) {
                    ((BaseActivity) context).dismissProgressIndicator();
                }

                // Submit Children after child added
                submitChildren();
            }

            @Override
            public void onChildError(int i, String msg) {
                if (context != null) {
                    ((BaseActivity) context).dismissProgressIndicator();
                }
            }
        });
        String auth = UserProfileManager.getInstance(context).getAuth();
        addChildDetailsHelper.addChild(auth, child, "FcChildListAdapter");
    }

    /**
     * Sends the edited name, date and gender; pos is the list index, or -1 for the pending child,
     * so the rebind of pos + 1 targets row 0, the header, in that case.
     */
    private void updateChild(final ChildDetailsModel2 child, final int pos) {
        if (context != null) {
            ((BaseActivity) context).showProgressIndicator();
        }
        new ChildDetailsUpdateHelper(context, child, child.getChildName(), child.getDateOfBirth(), child.getGender(),
                UserProfileManager.getInstance(context).getAuth(), new ApiListener() {
            @Override
            public void onJsonResponse(JSONObject jsonObject) {
                // Progress is dismissed and the row leaves edit mode for any response, including a
                // null one.
                if (context != null) {
                    ((BaseActivity) context).dismissProgressIndicator();
                }
                child.setInEditMode(false);
                notifyItemChanged(pos + 1);
                try {
                    // For an expected child the due month is 9 minus the months
                    // AppUtils.monthsBetween reports between the stored date and today, floored at
                    // zero: 3 months gives 6, and 11 months gives -2, stored as 0.
                    if (child.getDateOfBirth() != null && !child.getDateOfBirth().contentEquals("") && child.isExpected()) {
                        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.UK);
                        String date = df.format(new Date());
                        int dueMonth = 9 - AppUtils.monthsBetween(child.getDateOfBirth(), date, "dd-MMM-yyyy");
                        if (dueMonth < 0) {
                            dueMonth = 0;
                        }
                        AnalyticsEvents2.trackDueDateAdded(context, child.getDateOfBirth(), String.valueOf(dueMonth), UserProfileManager.getInstance(context).getGender());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Children that are not expected go to the child details analytics instead.
                if (!child.isExpected()) {
                    sendAnalytics(child.getGender(), child.getDateOfBirth(), child.getChildName());
                }
                // A null response shows the network error dialog, yet the snapshot refresh and
                // submitChildren below still run.
                if (jsonObject == null) {
                    DialogUtils.showAlertDialog(context, context.getResources().getString(R.string.fc_network_error), context.getResources().getString(R.string.child_savet_again), null);
                }
                // Refreshes this child's snapshot so a later cancel puts back the values just saved.
                if (pos >= 0 && pos < savedChildren.size()) {
                    try {
                        savedChildren.set(pos, (ChildDetailsModel2) child.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }

                // Submit Children after child updated
                submitChildren();
            }

            @Override
            public void onError(VolleyError error) {
                if (context != null) {
                    ((BaseActivity) context).dismissProgressIndicator();
                }
                // A Volley error leaves the child in edit mode with its typed values and shows the
                // network error dialog.
                DialogUtils.showAlertDialog(context, context.getResources().getString(R.string.fc_network_error), context.getResources().getString(R.string.child_savet_again), null);
            }
        });
    }

    /**
     * Handles every button of one child row; it is built per bind with the list index and the
     * model at that index, so it must be rebuilt whenever rows shift.
     */
    public class ChildClickListener implements View.OnClickListener {
        public int position;
        private ChildDetailsModel2 child;

        ChildClickListener(int position) {
            this.position = position;
            this.child = (ChildDetailsModel2) children.get(position);
        }

        @Override
        public void onClick(View v) {
            // The delete button carries the id fcChildGender, so that case below is deletion, not
            // gender selection.
            switch (v.getId()) {
                case R.id.fcChildDateOfBirth:
                    AppUtils.emptyAction();
                    break;
                case R.id.fcChildPicEdit:
                    if (AppUtils.isNetworkConnected(context)) {
                        // The preview name is "child_" followed by the current date and time as
                        // digits, and is passed with the list index to the host to capture a
                        // photo.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        listener.onPhotoCaptured(position, "child_" + timeStamp);
                    } else {
                        DialogUtils.showNoConnectionDialog(context);
                    }
                    break;
                case R.id.fcChildGender:
                    // A child with FPL status 1 is confirmed through the community dialog with the
                    // remove text; others get the standard delete confirmation, and both check the
                    // network again before deleting.
                    if (child.getFplStatus() == 1) {
                        new CommunityInteractionDialog((Activity) context, context.getString(R.string.remove_child), new CommunityInteractionDialog.ChoiceListener() {
                            @Override
                            public void onYes() {
                                if (AppUtils.isNetworkConnected(context)) {
                                    deleteChild(child, position);
                                } else {
                                    DialogUtils.showNoConnectionDialog(context);
                                }
                            }

                            @Override
                            public void onNo() {

                            }
                        }).show();
                    } else {
                        DialogUtils.showConfirmDialog(context, context.getResources().getString(R.string.delete_child), context.getResources().getString(R.string.wantto_delete_child), context.getResources().getString(R.string.delete), context.getResources().getString(R.string.cancel), new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                if (AppUtils.isNetworkConnected(context)) {
                                    deleteChild(child, position);
                                } else {
                                    DialogUtils.showNoConnectionDialog(context);
                                }
                            }

                            @Override
                            public void onNegative() {


                            }
                        });

                    }

                    break;
                case R.id.fcChildEditIcon:
                    // Enters edit mode and rebinds only this row.
                    child.setInEditMode(true);
                    notifyItemChanged(position + 1);
                    break;
                case R.id.fcChildCancel:
                    // A new child has no snapshot, so cancel removes it from the list and lowers
                    // itemCount to keep the size + 1 rule; the whole list is rebound because later
                    // rows shift up.
                    if (child.isNewChild()) {
                        itemCount--;
                        children.remove(child);
                        notifyDataSetChanged();
                    } else {
                        //Reset child with old value
                        child.setChildName(((ChildDetailsModel2) savedChildren.get(position)).getChildName());
                        // Relies on savedChildren holding this child's snapshot at the same index
                        // as children.
                        child.setDateOfBirth(((ChildDetailsModel2) savedChildren.get(position)).getDateOfBirth());
                        child.setGender(((ChildDetailsModel2) savedChildren.get(position)).getGender());

                        //If cancel , it will return to normal screen
                        child.setInEditMode(false);
                        notifyItemChanged(position + 1);
                    }
                    break;
                case R.id.fcChildBoyButton:
                    // The label is stored for analytics before the model is changed and the row
                    // rebound.
                    selectedGender = maleLabel;
                    selectBoy(position);
                    break;
                case R.id.fcChildGirlButton:
                    selectedGender = femaleLabel;
                    selectGirl(position);
                    break;
                // A child with FPL status 1 whose date differs from the recorded one needs the
                // user's confirmation and a server check that answers msg "1" before saving; every
                // other save goes straight to saveChild.
                case R.id.fcChildSave:
                    if (AppUtils.isNetworkConnected(context)) {
                        AppLogger.logError("new", "save Btn Click ==> FcChildListAdapter ==>  ");
                        if (child.getFplStatus() == 1) {
                            if (isDifferentFromFplDob(child.getDateOfBirth())) {
                                new CommunityInteractionDialog((Activity) context, context.getString(R.string.edit_child), new CommunityInteractionDialog.ChoiceListener() {
                                    @Override
                                    public void onYes() {
                                        // The check sends the new date, the child id and the full
                                        // children list, including rows still marked new.
                                        ValidateChildDetailUpdateRequest request = new ValidateChildDetailUpdateRequest("" + child.getDateOfBirth(), "1", "" + child.getChildId(), children, new ValidateChildDetailUpdateRequest.ValidateChildDetailListener() {
                                            @Override
                                            public void onSuccess(JSONObject json) {
                                                // optString returns an empty string when msg is
                                                // missing, so a response without it does not save;
                                                // an error response also does nothing.
                                                if (json.optString("msg").equals("1")) {
                                                    if (AppUtils.isNetworkConnected(context)) {
                                                        saveChild(child, position);
                                                    } else {
                                                        DialogUtils.showNoConnectionDialog(context);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(int errorCode, String msg) {
                                            }
                                        });
                                        request.fetchWithToken();
                                    }

                                    @Override
                                    public void onNo() {

                                    }
                                }).show();
                            } else {
                                saveChild(child, position);
                            }
                        } else {
                            saveChild(child, position);
                        }
                        try {
                            // The analytics event fires as soon as the save starts or the dialog
                            // opens, not after the server answers; its exceptions are only
                            // printed.
                            AnalyticsEvents2.sendParentingProfileAction(context, "", "step2", "done", selectedGender, child.getGender(), child.getDateOfBirth());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DialogUtils.showNoConnectionDialog(context);
                    }
                    break;
            }
        }

        /**
         * Exact, case-sensitive comparison with the date recorded during binding.
         */
        private boolean isDifferentFromFplDob(String childDob) {
            return !childDob.equals(fplDateOfBirth);
        }
    }

    /**
     * Keeps the model's date of birth in step with the date input: each change marks the child
     * edited when the new text differs, ignoring case and surrounding spaces of the stored value,
     * then always stores the new text.
     */
    private class DobTextWatcher implements TextWatcher {
        private EditText editText;

        public DobTextWatcher(EditText picker) {
            this.editText = picker;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The index is read from the view's tag at each change, so the watcher follows
            // whichever child the recycled holder was last bound to.
            int pos = (int) editText.getTag();
            if (!((ChildDetailsModel2) children.get(pos)).getDateOfBirth().trim().equalsIgnoreCase(charSequence.toString())) {
                ((ChildDetailsModel2) children.get(pos)).setEditedChild(true);
            }

            ((ChildDetailsModel2) children.get(pos)).setDateOfBirth(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Same as DobTextWatcher for the child's name, with any exception from the lookup printed and
     * ignored.
     */
    private class NameTextWatcher implements TextWatcher {
        private EditText editText;

        NameTextWatcher(EditText e) {
            this.editText = e;
            // Returning false means the editor action is not consumed, so the keyboard's default
            // action still runs.
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return false;
                }
            });
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Index from the tag set in onBindViewHolder.
            int pos = (int) editText.getTag();
            try {
                if (!((ChildDetailsModel2) children.get(pos)).getChildName().trim().equalsIgnoreCase(charSequence.toString())) {
                    ((ChildDetailsModel2) children.get(pos)).setEditedChild(true);
                }
                ((ChildDetailsModel2) children.get(pos)).setChildName(charSequence.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Holds one child row's views; the watchers are attached once here, not on each bind, which is
     * why binding sets the index tags first.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        EditText dobInput;
        EditText nameInput;
        RobotoTextView boyButton;
        RobotoTextView girlButton;
        RobotoTextView saveButton;
        RobotoTextView cancelButton;
        RobotoTextView nameText;
        RobotoTextView dobText;
        RobotoTextView genderText;
        RobotoTextView fplBadge;
        TextView deleteButton;
        TextView editButton;
        TextView ageTxt;
        CircleImageView childImage;
        CircleImageView editPhotoButton;
        NameTextWatcher nameTextWatcher;
        DobTextWatcher dobTextWatcher;
        LinearLayout editModeLayout;
        LinearLayout displayLayout;
        TextInputLayout dobInputLayout;
        TextInputLayout nameInputLayout;

        public ChildViewHolder(View itemView) {
            super(itemView);
            // The row layout's root must be a LinearLayout, or this cast throws.
            this.root = (LinearLayout) itemView;
            this.dobInput = root.findViewById(R.id.fcChildDateOfBirth);
            this.nameInput = root.findViewById(R.id.fcChildNameEdit);
            this.boyButton = root.findViewById(R.id.fcChildBoyButton);
            this.girlButton = root.findViewById(R.id.fcChildGirlButton);
            this.saveButton = root.findViewById(R.id.fcChildSave);
            this.cancelButton = root.findViewById(R.id.fcChildCancel);
            this.nameText = root.findViewById(R.id.fcChildNameValue);
            this.dobText = root.findViewById(R.id.fcChildDOBValue);
            this.genderText = root.findViewById(R.id.fcChildGenderValue);
            // The delete button is the view with id fcChildGender.
            this.deleteButton = root.findViewById(R.id.fcChildGender);
            this.editButton = root.findViewById(R.id.fcChildEditIcon);
            this.ageTxt = itemView.findViewById(R.id.fcChildAge);
            this.childImage = root.findViewById(R.id.fcChildImage);
            this.editPhotoButton = root.findViewById(R.id.fcChildPicEdit);
            // displayLayout is the view with id fcChildEditLayout, and editModeLayout the one with
            // id fcChildEditModeLayout.
            this.displayLayout = root.findViewById(R.id.fcChildEditLayout);
            this.editModeLayout = root.findViewById(R.id.fcChildEditModeLayout);
            this.dobInputLayout = (TextInputLayout) root.findViewById(R.id.child_dob_input_layout);
            this.nameInputLayout = (TextInputLayout) root.findViewById(R.id.child_name_input_layout);
            this.fplBadge = root.findViewById(R.id.fcChildPlusRibbon);
            // Both watchers are created once per holder and kept for the holder's lifetime.
            this.nameTextWatcher = new NameTextWatcher(nameInput);
            this.dobTextWatcher = new DobTextWatcher(dobInput);
            this.dobInput.addTextChangedListener(dobTextWatcher);
            this.nameInput.addTextChangedListener(nameTextWatcher);
        }
    }

    /**
     * Header row holder that handles the pending child card's own buttons; the add button's
     * listener is set on each bind instead.
     */
    class AddChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout root, detailsLayout, editLayout;
        CardView cardView;
        RobotoTextView dobText, addButton, saveButton, cancelButton;
        TextView dobLabel, deleteButton, editButton;
        EditText dobInput;


        public AddChildViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView;
            cardView = root.findViewById(R.id.add_child_card);
            dobText = (RobotoTextView) root.findViewById(R.id.card_add_child_dob);
            addButton = (RobotoTextView) root.findViewById(R.id.card_add_child_btn);
            detailsLayout = root.findViewById(R.id.add_child_detail_layout);
            editLayout = root.findViewById(R.id.add_child_edit_layout);
            saveButton = (RobotoTextView) root.findViewById(R.id.fcChildSave);
            cancelButton = (RobotoTextView) root.findViewById(R.id.fcChildCancel);
            deleteButton = (TextView) root.findViewById(R.id.fcChildGender);
            editButton = root.findViewById(R.id.fcChildEditIcon);
            dobInput = root.findViewById(R.id.fcPendingChildDateOfBirth);
            dobLabel = root.findViewById(R.id.fcChildDOBLabel);

            // These four listeners are set once, since the pending child is read from the adapter
            // field at click time.
            saveButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fcChildCancel:
                    // Cancel only leaves edit mode; no value is restored, as the typed date is
                    // read from the input only on save.
                    pendingChild.setInEditMode(false);
                    notifyItemChanged(0);
                    break;

                case R.id.fcChildGender:
                    DialogUtils.showConfirmDialog(context, context.getResources().getString(R.string.delete_child), context.getResources().getString(R.string.wantto_delete_child), context.getResources().getString(R.string.delete), context.getResources().getString(R.string.cancel), new DialogUtils.ConfirmListener() {
                        @Override
                        public void onPositive() {
                            if (AppUtils.isNetworkConnected(context)) {
                                // The index -1 tells deleteChild not to touch the lists;
                                // pendingChild is cleared at once, before the server replies, so
                                // the card disappears on this rebind.
                                deleteChild(pendingChild, -1);
                                pendingChild = null;
                                notifyDataSetChanged();
                            }else {
                                DialogUtils.showNoConnectionDialog(context);
                            }
                        }

                        @Override
                        public void onNegative() {

                        }

                    });
                    break;

                case R.id.fcChildEditIcon:
                    // Enters edit mode and rebinds only the header.
                    pendingChild.setInEditMode(true);
                    notifyItemChanged(0);
                    break;

                case R.id.fcChildSave:
                    if (AppUtils.isNetworkConnected(context)) {
                        // The typed date is copied from the input, the refresh flag set and the
                        // update sent with -1, so its rebind targets row 0.
                        pendingChild.setDateOfBirth(dobInput.getText().toString());
                        ServiceFactory.getLocalPreferences().putBoolean("FcChildListAdapter", "iscompleterefresh", true);
                        updateChild(pendingChild, -1);
                    }else {
                        DialogUtils.showNoConnectionDialog(context);
                    }
                    break;
            }
        }
    }

    /**
     * Builds the cancel snapshot with one clone per child, in the same order as children.
     */
    private void cloneChildren() {
        savedChildren = new ArrayList();
        // To keep save copy of existing child in case of cancelled processes
        for (int i = 0; i < children.size(); i++) {
            try {
                savedChildren.add((ChildDetailsModel2) ((ChildDetailsModel2) children.get(i)).clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                // If cloning fails the live object itself is stored, so that entry changes
                // together with every edit to the child.
                savedChildren.add((ChildDetailsModel2) children.get(i));  //If clone fails
            }
        }
    }

    /**
     * Refreshes each child's FPL status from the registered child id kept in local preferences,
     * then dismisses the progress indicator; an error only dismisses it.
     */
    private void refreshFplStatus() {
        new RegisteredChildIdRequest(new RegisteredChildIdRequest.RegisteredChildIdListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (children != null) {
                    for (ChildDetailsModel2 child : (ArrayList<ChildDetailsModel2>) children) {

                        // Status 1 is given only to the child whose id, as text, equals the stored
                        // id; for example a stored "42" marks the child with id 42 and sets every
                        // other child to 0, and a missing stored id sets all to 0.
                        String fpl_regd_childId = ServiceFactory.getLocalPreferences().getString("FcChildListAdapter", "fpl_registered_child_id", null);
                        if (fpl_regd_childId != null && fpl_regd_childId.equals("" + child.getChildId())) {
                            child.setFplStatus(1);
                        } else {
                            child.setFplStatus(0);
                        }

                        // The list is rebound once per child inside the loop, so binding picks up
                        // each new status and the recorded FPL date.
                        notifyDataSetChanged();
                    }
                }
                if (context != null) {
                    ((BaseActivity) context).dismissProgressIndicator();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (context != null) {
                    ((BaseActivity) context).dismissProgressIndicator();
                }
            }
        }).fetchWithToken();
    }

    /**
     * Fetches community user actions for the current user and then refreshes FPL status; on error
     * only the progress indicator is dismissed.
     */
    private void loadChildDetails() {
        new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
            @Override
            public void onUserActionSuccess() {
                //get update data when add child
                refreshFplStatus();
            }

            @Override
            public void onUserActionError(int errorCode, String msg) {
                if (context != null) {
                    ((BaseActivity) context).dismissProgressIndicator();
                }
            }
        }).fetchUserAction(UserProfileManager.getInstance().getUserId(), UserProfileManager.getInstance().getUserDetails(), UserProfileManager.getInstance(), "FcChildListAdapter");

    }

    /**
     * Deletes a child on the server; pos is its list index, or -1 for the pending child. The
     * refresh flag is stored and progress shown before the request starts.
     */
    private void deleteChild(ChildDetailsModel2 child, int pos) {
        ServiceFactory.getLocalPreferences().putBoolean("FcChildListAdapter", "iscompleterefresh", true);
        if (context != null) {
            ((BaseActivity) context).showProgressIndicator();
        }
        new ChildDetailSync(child.getChildId(), new ApiListener() {
            @Override
            public void onJsonResponse(JSONObject response) {
                // For a list index, itemCount and the list are reduced together, and the snapshot
                // entry at the same index is removed so cancel stays aligned; both removals are
                // skipped when the index is out of range.
                if (pos != -1) {
                    itemCount--;
                    if (pos < children.size()) {
                        children.remove(pos);
                        if (pos < savedChildren.size()) {
                            savedChildren.remove(pos);
                        }
                    }
                }
                // Rebinding the whole list shifts the later rows' indices, which rebuilds their
                // click listeners and tags.
                notifyDataSetChanged();
                // The status is read from the model passed in, which still exists after removal
                // from the list; status 1 leads to the sibling validation, which dismisses the
                // progress indicator itself.
                if (child.getFplStatus() == 1) {
                    validateAgainstSiblings(child);
                } else {
                    if (context != null) {
                        ((BaseActivity) context).dismissProgressIndicator();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failed delete keeps the row and the lists unchanged and only dismisses the
                // progress indicator.
                if (context != null) {
                    ((BaseActivity) context).dismissProgressIndicator();
                }
            }


        }, screenName, context);
    }
}
