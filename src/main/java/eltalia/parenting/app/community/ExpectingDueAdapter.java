/*
 * Drives a profile-editing list in which row 0 is a header for an expected baby or a conception
 * attempt and every later row is a form for one child, with adapter position p showing children[p
 * - 1]. Edits flow straight into the shared ChildDetailsModel2 objects through text watchers,
 * gender taps and a date picker, while the header writes to selectedChild and selectedGender.
 * Deleting goes through ChildDetailSync and, for a child whose fplStatus is 1, chains into
 * validateChildDob and then loadFplStatus before the host's progress indicator is hidden. The row
 * count is kept by hand in itemCount, so each add or remove of a child must adjust it along with
 * the list, and the context must be a MyProfileActivity because the progress calls cast it.
 */
package eltalia.parenting.app.community;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;

import addchild.CommunityInteractionDialog;

import app.address.ChildDetailSync;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.callback.ApiListener;
import app.config4.ParentingStatus;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.errorlog.CommunityUserActionHelper;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;
import com.github.johnpersano.supertoasts.library.Style;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import community.request.RegisteredChildIdRequest;
import community.request.ValidateChildDetailUpdateRequest;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DateUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.FcIconFontFace;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.app.view.CustomCheckBox;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class ExpectingDueAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private ParentingStatus userType;
    private ChildActionListener listener;
    private LayoutInflater inflater;
    /**
     * Raw list of ChildDetailsModel2 shared with the caller; the adapter appends to it in the
     * constructor, addChild and addChildWithGender, so the caller sees those rows, and each
     * element is cast on read.
     */
    private ArrayList children;
    private String headerText;
    /**
     * Returned as-is by getItemCount; after the constructor only addChild, addChildWithGender and
     * deleteChild change it, so a list change made elsewhere needs a matching change here.
     */
    private int itemCount = 0;
    /**
     * Model edited by the header row: created with the expected flag when a header holder for
     * EXPECTING, TRYING_TO_CONCEIVE or MOMDAD_EXPECTING is built while it is null, replaced by
     * setSelectedChild, and set to null after a header delete.
     */
    private ChildDetailsModel2 selectedChild = null;
    private String sourceScreen = "";
    private UserProfileManager userInfo;

    /**
     * Gender chosen in the header checkboxes; seeded from the profile in the constructor, changed
     * by onCheckChanged, and read on each header bind to restore which box is checked.
     */
    public Gender selectedGender = Gender.NAN;

    /**
     * Holds the constructor's starting value; nothing in this class changes it afterwards.
     */
    public Gender initialGender = Gender.NAN;

    public ExpectingDueAdapter(Context context, ParentingStatus userType, String sourceScreen, ArrayList children, ChildActionListener listener, String headerText) {
        this.context = context;
        this.userType = userType;
        this.listener = listener;
        this.children = children;
        this.headerText = headerText;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sourceScreen = sourceScreen;
        userInfo = UserProfileManager.getInstance(this.context);

        // With an empty list, parents not expecting and guardians get one blank row flagged new,
        // so the form opens with a child to fill in; other types start with the header alone. The
        // row goes into the caller's own list.
        if (this.children.size() == 0) {
            if (this.userType == ParentingStatus.MOMDAD_NOT_EXPECTING || this.userType == ParentingStatus.GUARDIAN) {
                ChildDetailsModel2 model = new ChildDetailsModel2();
                model.setNewChild(true);
                this.children.add(model);
            }
        }
        // one extra row for the header before the children
        itemCount = this.children.size() + 1;

        // Maps the profile gender to the enum by comparing case-insensitively with the localized
        // male and female strings; any other value gives NAN for both fields.
        if (UserProfileManager.getInstance(this.context).getGender().equalsIgnoreCase(this.context.getString(StringIds.male))) {
            initialGender = Gender.MALE;
            selectedGender = Gender.MALE;
        } else if (UserProfileManager.getInstance(this.context).getGender().equalsIgnoreCase(this.context.getString(StringIds.female))) {
            initialGender = Gender.FEMALE;
            selectedGender = Gender.FEMALE;
        } else {
            initialGender = Gender.NAN;
            selectedGender = Gender.NAN;
        }

    }

    /**
     * Callbacks to the host: onChildRemoved gets a child index after a successful delete,
     * onScrollToPosition gets an adapter position after a row is added, and onPhotoRequested gets
     * a child index plus a file name prefix.
     */
    public interface ChildActionListener {
        void onChildRemoved(int position);

        void onScrollToPosition(int position);

        void onPhotoRequested(int currentPosition, String imagePrefix);
    }


    /**
     * NAN means no gender chosen; header validation uses it to decide whether to warn.
     */
    public enum Gender {
        MALE, FEMALE, NAN
    }

    /**
     * View type 0 gives the header and 1 a child detail form; any other value builds the same item
     * layout in add-child mode.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            LinearLayout layout = (LinearLayout) inflater.inflate(LayoutIds.expecting_due_header, parent, false);
            return new ExpectingHeaderViewHolder(layout, userType);
        } else if (viewType == 1) {
            LinearLayout layout = (LinearLayout) inflater.inflate(LayoutIds.add_child_rv_item, parent, false);
            return new ChildViewHolder(layout, ChildViewMode.CHILDDETAILVIEW, userType);
        }
        LinearLayout layout = (LinearLayout) inflater.inflate(LayoutIds.add_child_rv_item, parent, false);
        return new ChildViewHolder(layout, ChildViewMode.ADDCHILD, userType);
    }

    /**
     * Marks both gender options with a pink border; onBindViewHolder calls it after
     * resetGenderButtons so the border replaces the gray background when a row is validated
     * without a gender.
     */
    private void setErrorBackground(ChildViewHolder childViewHolder) {
        childViewHolder.boyText.setBackgroundResource(DrawableIds.border_pink);
        childViewHolder.girlText.setBackgroundResource(DrawableIds.border_pink);
    }

    /**
     * Puts the unselected radio image on both options and restores the gray background.
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to a 15 dp square
     * first; one drawable instance is shared by both views.
     */
    private void resetGenderButtons(ChildViewHolder childViewHolder) {

        Drawable imgBoy = AppUtils.getDrawableSafe(context, DrawableIds.radio_btn_unselected);
        imgBoy.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(context, 15), (int) AppUtils.dpToPxByDensity(context, 15));
        childViewHolder.boyText.setCompoundDrawables(imgBoy, null, null, null);
        childViewHolder.girlText.setCompoundDrawables(imgBoy, null, null, null);

        childViewHolder.boyText.setBackgroundResource(DrawableIds.community_radiobtn_background_gray300);
        childViewHolder.girlText.setBackgroundResource(DrawableIds.community_radiobtn_background_gray300);
    }

    /**
     * Handles taps inside one child row. position is the child index, one less than the adapter
     * position, as set in onBindViewHolder, so it reads children directly and adds one again when
     * it notifies.
     */
    public class ChildClickListener implements View.OnClickListener {

        public int position;

        ChildClickListener(int position) {

            this.position = position;

        }

        @Override
        public void onClick(View view) {

            int id = view.getId();
            // A child with fplStatus 1 gets a dedicated warning dialog; others get the generic
            // delete confirmation. Either way the network is checked on confirm and deleteChild
            // runs with singleChild false, so the row count drops and the listener is told.
            if (id == ViewIds.ivDeleteChild) {
                if (((ChildDetailsModel2) children.get(position)).getFplStatus() == 1) {
                    CommunityInteractionDialog communityInteractionDialog = new CommunityInteractionDialog(((Activity) context), context.getString(StringIds.gamification_child_delete_dialog), new CommunityInteractionDialog.ChoiceListener() {
                        @Override
                        public void onYes() {
                            if (AppUtils.isNetworkConnected(context)) {
                                deleteChild(((ChildDetailsModel2) children.get(position)), position, false);
                            } else {
                                DialogUtils.showNoConnectionDialog(context);
                            }
                        }

                        @Override
                        public void onNo() {

                        }
                    });
                    communityInteractionDialog.show();
                } else {
                    DialogUtils.showConfirmDialog(context, context.getResources().getString(StringIds.childDetailsDelete),
                            context.getResources().getString(StringIds.yes),
                            context.getResources().getString(StringIds.no),
                            new DialogUtils.ConfirmListener() {
                                @Override
                                public void onNegative() {
                                }

                                @Override
                                public void onPositive() {
                                    if (AppUtils.isNetworkConnected(context)) {
                                        deleteChild(((ChildDetailsModel2) children.get(position)), position, false);
                                    } else {
                                        DialogUtils.showNoConnectionDialog(context);
                                    }
                                }
                            });
                }

            } else if (id == ViewIds.etDob) {
                AppUtils.emptyAction();

            } else if (id == ViewIds.addAnotherChild) {
                addChild();


            } else if (id == ViewIds.tvBoy) {
                setBoy(position);
            } else if (id == ViewIds.tvGirl) {
                setGirl(position);
            } else if (id == ViewIds.ivChildEditProfilePic) {
                if (AppUtils.isNetworkConnected(context)) {
                    // The prefix is child_ followed by the current local time in yyyyMMdd_HHmmss
                    // form, so taps in different seconds give different names; the host receives
                    // the child index so it can attach the photo to the right model.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    String imageFileName = "child_" + timeStamp;
                    listener.onPhotoRequested(position, imageFileName);

                } else {
                    DialogUtils.showNoConnectionDialog(context);
                }
            }

        }

    }


    /**
     * Holder for a child form. Its name and date watchers are created once here and find their
     * model through the view tag, which onBindViewHolder sets to the child index on each bind, so
     * a recycled holder writes to whichever child it shows now.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {

        CircleImageView profileImage;
        CircleImageView editPhotoButton;
        public ParentingStatus userType;
        public FrameLayout addChildFrame = null;
        public RobotoTextView addAnotherChildText = null;
        public RobotoTextView addChildStepText = null;
        NameTextWatcher nameTextWatcher;
        DobTextWatcher dobTextWatcher;
        private TextView calendarIcon;
        private CardView addChildCard;
        private EditText nameEditText;
        private EditText dobEditText;
        public RobotoTextView boyText;
        public RobotoTextView girlText;
        public RobotoTextView enrollFplText;
        private TextInputLayout nameLayout;
        private TextInputLayout dobLayout;
        private FcIconFontFace deleteIcon;

        public ChildViewHolder(View itemView, ChildViewMode childViewMode, ParentingStatus usertyp) {

            super(itemView);

            userType = usertyp;

            addAnotherChildText = (RobotoTextView) itemView.findViewById(ViewIds.addAnotherChild);
            addChildCard = (CardView) itemView.findViewById(ViewIds.cardViewAddChild);
            addChildFrame = (FrameLayout) itemView.findViewById(ViewIds.addChildFrameLayout);
            addChildStepText = (RobotoTextView) itemView.findViewById(ViewIds.tvAddChildStep2of2);
            dobEditText = (EditText) itemView.findViewById(ViewIds.etDob);
            dobLayout = (TextInputLayout) itemView.findViewById(ViewIds.dobInputTextLayout);
            nameLayout = (TextInputLayout) itemView.findViewById(ViewIds.nameInputTextLayout);
            nameEditText = (EditText) itemView.findViewById(ViewIds.etInputName);
            profileImage = (CircleImageView) itemView.findViewById(ViewIds.ivChildProfileImg);
            editPhotoButton = (CircleImageView) itemView.findViewById(ViewIds.ivChildEditProfilePic);
            calendarIcon = (TextView) itemView.findViewById(ViewIds.ivCalendarAddChild);
            boyText = (RobotoTextView) itemView.findViewById(ViewIds.tvBoy);
            girlText = (RobotoTextView) itemView.findViewById(ViewIds.tvGirl);
            enrollFplText = (RobotoTextView) itemView.findViewById(ViewIds.tvChildEnrollInFplShopping);
            deleteIcon = (FcIconFontFace) itemView.findViewById(ViewIds.ivDeleteChild);

            nameTextWatcher = new NameTextWatcher(nameEditText);
            dobTextWatcher = new DobTextWatcher(dobEditText);

            dobEditText.addTextChangedListener(dobTextWatcher);
            nameEditText.addTextChangedListener(nameTextWatcher);
            // Add-child mode shows only the add-another link and card; detail mode shows the form
            // frame and, for parents not expecting and guardians, the step label, which
            // onBindViewHolder then limits to the first child row.
            if (childViewMode == ChildViewMode.ADDCHILD) {
                addAnotherChildText.setVisibility(View.VISIBLE);
                addChildCard.setVisibility(View.VISIBLE);
                addChildFrame.setVisibility(View.GONE);
                addChildStepText.setVisibility(View.GONE);
            } else {
                addAnotherChildText.setVisibility(View.GONE);
                addChildCard.setVisibility(View.GONE);
                addChildFrame.setVisibility(View.VISIBLE);
                if (userType == ParentingStatus.MOMDAD_NOT_EXPECTING || userType == ParentingStatus.GUARDIAN) {
                    addChildStepText.setVisibility(View.VISIBLE);
                } else {
                    addChildStepText.setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * Holder for row 0. Its listeners and visibility are set once here from the user type passed
     * in, while the state it shows lives in the adapter's selectedChild and selectedGender.
     */
    class ExpectingHeaderViewHolder extends RecyclerView.ViewHolder implements CustomCheckBox.OnCheckBoxChangeListener, View.OnClickListener {

        private TextView calendarIcon;
        private TextView hintMessage;

        private EditText dobEditText;
        CustomCheckBox maleCheckBox;
        CustomCheckBox femaleCheckBox;
        RobotoTextView questionText;
        LinearLayout infoLayout;
        LinearLayout dueDateLayout;
        CardView dueDateCard;
        RobotoTextView headerLabel;
        private TextView deleteIcon;
        private TextWatcher dobWatcher;

        public ExpectingHeaderViewHolder(View itemView, ParentingStatus userType) {
            super(itemView);

            maleCheckBox = (CustomCheckBox) itemView.findViewById(ViewIds.ccbExpectingMother);
            femaleCheckBox = (CustomCheckBox) itemView.findViewById(ViewIds.ccbExpectingFather);
            questionText = (RobotoTextView) itemView.findViewById(ViewIds.ccbExpectingAmin);
            infoLayout = (LinearLayout) itemView.findViewById(ViewIds.llInfoParent);
            dueDateLayout = (LinearLayout) itemView.findViewById(ViewIds.llDueDate);
            dueDateCard = (CardView) itemView.findViewById(ViewIds.llExpectingDueCard);
            calendarIcon = (TextView) itemView.findViewById(ViewIds.ivCalendarExpecting);
            hintMessage = (TextView) itemView.findViewById(ViewIds.tvTitleHintMessage);
            headerLabel = (RobotoTextView) itemView.findViewById(ViewIds.tvHeaderStep2of2);
            dobEditText = (EditText) itemView.findViewById(ViewIds.etChildDob);
            deleteIcon = (TextView) itemView.findViewById(ViewIds.ivDeleteExpecting);
            deleteIcon.setOnClickListener(this);


            // Expecting parents see both gender boxes, the question and the due-date field.
            if (userType == ParentingStatus.EXPECTING) {
                maleCheckBox.setVisibility(View.VISIBLE);
                femaleCheckBox.setVisibility(View.VISIBLE);
                questionText.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.VISIBLE);
                dueDateLayout.setVisibility(View.VISIBLE);
                dueDateCard.setVisibility(View.VISIBLE);
                headerLabel.setVisibility(View.VISIBLE);
                calendarIcon.setVisibility(View.VISIBLE);
                maleCheckBox.setOnCheckListener(maleCheckBox, this);
                femaleCheckBox.setOnCheckListener(femaleCheckBox, this);

                // Creates the header's model only if none was supplied through setSelectedChild,
                // so a model set before the header is first built is kept.
                if (selectedChild == null) {
                    selectedChild = new ChildDetailsModel2();
                    selectedChild.setExpected(true);
                }

            } else if (userType == ParentingStatus.TRYING_TO_CONCEIVE) {

                // In this mode the boxes are relabelled and the due-date row is hidden. The box
                // stored as maleCheckBox writes FEMALE in onCheckChanged, so its label Female
                // matches the value it stores, and the same holds for femaleCheckBox and Male.
                maleCheckBox.setText("Female");
                femaleCheckBox.setText("Male");
                questionText.setText("Are you");
                maleCheckBox.setVisibility(View.VISIBLE);
                femaleCheckBox.setVisibility(View.VISIBLE);
                questionText.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.VISIBLE);
                dueDateLayout.setVisibility(View.GONE);
                dueDateCard.setVisibility(View.VISIBLE);
                headerLabel.setVisibility(View.VISIBLE);
                calendarIcon.setVisibility(View.VISIBLE);

                maleCheckBox.setOnCheckListener(maleCheckBox, this);
                femaleCheckBox.setOnCheckListener(femaleCheckBox, this);

                if (selectedChild == null) {
                    selectedChild = new ChildDetailsModel2();
                    selectedChild.setExpected(true);
                }

            } else if (userType == ParentingStatus.MOMDAD_EXPECTING) {
                maleCheckBox.setVisibility(View.GONE);
                femaleCheckBox.setVisibility(View.GONE);
                questionText.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                dueDateLayout.setVisibility(View.VISIBLE);
                dueDateCard.setVisibility(View.VISIBLE);
                headerLabel.setVisibility(View.VISIBLE);
                calendarIcon.setVisibility(View.VISIBLE);

                if (selectedChild == null) {
                    selectedChild = new ChildDetailsModel2();
                    selectedChild.setExpected(true);
                }

            } else {
                maleCheckBox.setVisibility(View.GONE);
                femaleCheckBox.setVisibility(View.GONE);
                questionText.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.GONE);
                dueDateCard.setVisibility(View.GONE);
                headerLabel.setVisibility(View.GONE);
                calendarIcon.setVisibility(View.GONE);
            }

        }

        /**
         * Keeps the two boxes exclusive: checking one unchecks the other and stores its gender, so
         * ccbExpectingMother writes FEMALE and ccbExpectingFather writes MALE. Unchecking clears
         * the gender to NAN, except in TRYING_TO_CONCEIVE, where the same box is checked again so
         * a choice can be switched but not cleared. userType here is the adapter's field.
         */
        @Override
        public void onCheckChanged(View checkBox, boolean isSelected) {

            int id = checkBox.getId();
            if (id == ViewIds.ccbExpectingMother) {
                if (isSelected) {
                    femaleCheckBox.setUnChecked();
                    selectedGender = Gender.FEMALE;
                } else {
                    if (userType == ParentingStatus.TRYING_TO_CONCEIVE) {
                        maleCheckBox.setChecked();
                    } else {
                        selectedGender = Gender.NAN;
                    }
                }

            } else if (id == ViewIds.ccbExpectingFather) {
                if (isSelected) {
                    maleCheckBox.setUnChecked();
                    selectedGender = Gender.MALE;
                } else {
                    if (userType == ParentingStatus.TRYING_TO_CONCEIVE) {
                        femaleCheckBox.setChecked();
                    } else {
                        selectedGender = Gender.NAN;
                    }

                }
            }

        }

        @Override
        public void onClick(View view) {
            // On confirmation with a network, the delete starts with singleChild true, and then,
            // without waiting for the reply, the header model is dropped, the adapter's userType
            // becomes MOMDAD_NOT_EXPECTING and row 0 is rebound. deleteChild keeps its own final
            // reference to the model, so clearing the field does not affect the request.
            if (view.getId() == ViewIds.ivDeleteExpecting) {
                DialogUtils.showConfirmDialog(context, context.getResources().getString(StringIds.childDetailsDelete),
                        context.getResources().getString(StringIds.yes),
                        context.getResources().getString(StringIds.no),
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onNegative() {
                            }

                            @Override
                            public void onPositive() {
                                if (AppUtils.isNetworkConnected(context)) {
                                    deleteChild(selectedChild, 0, true);
                                    selectedChild = null;
                                    userType = ParentingStatus.MOMDAD_NOT_EXPECTING;
                                    notifyItemChanged(0);

                                } else {
                                    DialogUtils.showNoConnectionDialog(context);
                                }
                            }

                        });

            }
        }
    }


    /**
     * Refreshes FPL flags in two network steps: a user action fetch, then the registered child id
     * request. On success it reads the stored fpl_registered_child_id preference and sets
     * fplStatus 1 on the child whose id matches as text, e.g. getChildId() 42 matches a stored
     * "42", then rebinds all rows. Each callback hides the host's progress, except a user action
     * error with a null context.
     */
    private void loadFplStatus() {
        new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
            @Override
            public void onUserActionSuccess() {
                new RegisteredChildIdRequest(new RegisteredChildIdRequest.RegisteredChildIdListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (children != null) {
                            for (ChildDetailsModel2 child : (ArrayList<ChildDetailsModel2>) children) {
                                // The preference is read again on each pass, and the loop breaks
                                // at the first match, so at most one child is flagged per call.
                                String registeredChildId = ServiceFactory.getLocalPreferences().getString("ExpectingDueRvAdapter", "fpl_registered_child_id", null);
                                if (registeredChildId != null && registeredChildId.equals("" + child.getChildId())) {
                                    child.setFplStatus(1);
                                    notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                        ((MyProfileActivity) context).hideProgress();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        ((MyProfileActivity) context).hideProgress();
                    }
                }).fetchWithToken();
            }

            @Override
            public void onUserActionError(int errorCode, String errorMessage) {
                if (context != null) {
                    ((MyProfileActivity) context).hideProgress();
                }
            }
        }).fetchUserAction(UserProfileManager.getInstance().getUserId(), UserProfileManager.getInstance().getUserDetails(), UserProfileManager.getInstance(), "ExpectingDueRvAdapter");
    }

    /**
     * Sends the removed child's date of birth and id, together with the children not flagged new,
     * to ValidateChildDetailUpdateRequest. On success with a non-empty list it continues to
     * loadFplStatus, which hides the progress; otherwise the progress is hidden here.
     */
    private void validateChildDob(ChildDetailsModel2 model) {
        ArrayList<ChildDetailsModel2> existingChildren = new ArrayList<>();
        if (children != null) {
            for (ChildDetailsModel2 mdl : (ArrayList<ChildDetailsModel2>) children) {
                if (!mdl.isNewChild()) {
                    existingChildren.add(mdl);
                }
            }
        }
        new ValidateChildDetailUpdateRequest("" + model.getDateOfBirth(), "2", "" + model.getChildId(), existingChildren, new ValidateChildDetailUpdateRequest.ValidateChildDetailListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // A null list also takes the loadFplStatus path; loadFplStatus checks for null
                // before iterating.
                if (children == null || !children.isEmpty()) {
                    loadFplStatus();
                } else {
                    ((MyProfileActivity) context).hideProgress();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ((MyProfileActivity) context).hideProgress();
            }
        }).fetchWithToken();
    }

    /**
     * Shows the host progress and deletes the child through ChildDetailSync with the user's auth.
     * singleChild true means the header model, and every row is rebound. Otherwise itemCount drops
     * by one and the listener gets inPos, a child index; this method does not take the model out
     * of children. fplStatus 1 chains to validateChildDob, which keeps the progress up until its
     * own calls finish; any other outcome hides it here.
     */
    public void deleteChild(final ChildDetailsModel2 childDetailsModel, final int inPos, final boolean singleChild) {
        ((MyProfileActivity) context).showProgress();
        new ChildDetailSync(childDetailsModel.getChildId(), new ApiListener() {
            @Override
            public void onJsonResponse(JSONObject response) {
                if (singleChild) {
                    notifyDataSetChanged();
                } else {
                    itemCount--;
                    listener.onChildRemoved(inPos);
                }
                if (childDetailsModel.getFplStatus() == 1) {
                    validateChildDob(childDetailsModel);
                } else {
                    ((MyProfileActivity) context).hideProgress();
                }
            }

            @Override
            public void onError(VolleyError errorResponse) {
                ((MyProfileActivity) context).hideProgress();
            }
        }, userInfo.getAuth(), context);

    }

    /**
     * Returns the header's live model, which the header watcher writes into, or null when none was
     * set or created, or after a header delete.
     */
    public ChildDetailsModel2 getSelectedChild() {
        return selectedChild;
    }

    /**
     * pos is a child index; notifyItemChanged(pos + 1) rebinds the matching adapter row, where
     * onBindViewHolder draws the selected radio for "Boy". The row is marked edited even if it
     * already held that gender.
     */
    public void setBoy(int pos) {

        ((ChildDetailsModel2) children.get(pos)).setGender("Boy");
        ((ChildDetailsModel2) children.get(pos)).setEditedChild(true);
        notifyItemChanged(pos + 1);

    }

    /**
     * Same as setBoy, storing "Girl".
     */
    public void setGirl(int pos) {

        ((ChildDetailsModel2) children.get(pos)).setGender("Girl");
        ((ChildDetailsModel2) children.get(pos)).setEditedChild(true);
        notifyItemChanged(pos + 1);

    }


    /**
     * Copies a child row's name into its model on each keystroke. The target index comes from the
     * EditText tag, so the tag must be set before any setText on a bound row, as onBindViewHolder
     * does.
     */
    private class NameTextWatcher implements TextWatcher {
        private EditText edittext;

        NameTextWatcher(EditText edittext) {
            this.edittext = edittext;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            int position = ((Integer) edittext.getTag()).intValue();
            // The row is marked edited only when the trimmed text differs from the stored name
            // ignoring case, so the setText done while binding, which writes the stored value
            // back, leaves the flag alone; the untrimmed text is what gets stored.
            if (!((ChildDetailsModel2) children.get(position)).getChildName().trim().equalsIgnoreCase(new String(charSequence.toString()).trim())) {
                ((ChildDetailsModel2) children.get(position)).setEditedChild(true);
            }
            ((ChildDetailsModel2) children.get(position)).setChildName(charSequence.toString());

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }

    /**
     * Same pattern as NameTextWatcher, for the date of birth text.
     */
    private class DobTextWatcher implements TextWatcher {
        private EditText edittext;

        public DobTextWatcher(EditText editText) {
            edittext = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            int position = ((Integer) edittext.getTag()).intValue();
            // Only the stored side is trimmed here, so new text with surrounding spaces counts as
            // an edit; the date picker writes values without spaces.
            if (!((ChildDetailsModel2) children.get(position)).getDateOfBirth().trim().equalsIgnoreCase(charSequence.toString())) {
                ((ChildDetailsModel2) children.get(position)).setEditedChild(true);
            }
            ((ChildDetailsModel2) children.get(position)).setDateOfBirth(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    }


    @Override
    public void onClick(View view) {

        view.getId();
    }

    /**
     * Wires both the field and the calendar icon to open a date picker, after hiding the soft
     * keyboard. today is captured when this method runs, which is on each bind, and serves both as
     * the preset and as the past/future boundary. isExpecting true means a due date, which must
     * lie after today and within ten months; false means a birth date, which must be today or
     * earlier. A rejected pick shows a red toast and leaves the field unchanged.
     */
    public void setupDatePicker(final EditText myEditText, final boolean isExpecting, TextView icCalender) {
        final Calendar today = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // c1 keeps the current time of day with the picked date; monthOfYear is zero-based
                // like Calendar.MONTH, so both compare directly.
                Calendar c1 = Calendar.getInstance();
                c1.set(year, monthOfYear, dayOfMonth);

                int ty = today.get(Calendar.YEAR);
                int tm = today.get(Calendar.MONTH);
                int td = today.get(Calendar.DAY_OF_MONTH);

                // dd-MMM-yyyy with Locale.UK gives a two-digit day, the English three-letter month
                // and the year, joined by hyphens; this exact text is what the watchers store in
                // the model.
                String dateToDisplay = new SimpleDateFormat("dd-MMM-yyyy", Locale.UK).format(c1.getTime());
                // True for any date up to and including today, compared field by field: with today
                // at month index 4 day 10, month 4 day 10 of this year counts as past and month 4
                // day 11 as future.
                if (year < ty || (year == ty && monthOfYear < tm) || (year == ty && monthOfYear == tm && dayOfMonth <= td)) {
                    // Integer.parseInt throws NumberFormatException unless monthsSinceText returns
                    // plain digits.
                    int m = Integer.parseInt(DateUtils.monthsSinceText(dateToDisplay));
                    // A birth date on or before today is written to the field, where the child
                    // watcher stores it; a due date in the past is rejected with a toast asking
                    // for a future date.
                    if (!isExpecting) {
                        if (dateToDisplay != null && m >= 180) {
                            myEditText.setText(dateToDisplay);
                            myEditText.invalidate();
                        } else {
                            myEditText.setText(dateToDisplay);
                            myEditText.invalidate();
                        }
                    } else {
                        // Errors while building or showing the toast are caught and dropped,
                        // leaving the field as it was.
                        try {

                            SuperActivityToast.create(context, new Style(), 1)
                                    .setText(context.getString(StringIds.comm_profile_enter_future_date))
                                    .setDuration(3500)
                                    .setFrame(2)
                                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                                    .setColor(ContextCompat.getColor(context, ColorResources.red300))
                                    .setAnimations(4)
                                    .show();

                        } catch (Exception e) {
                            // Ignored
                        }
                    }
                } else {
                    if (isExpecting) {
                        // The limit is ten months from now: a due date nine months ahead is
                        // written, one eleven months ahead is rejected with the toast.
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.add(Calendar.MONTH, 10);

                        if (c1.after(calendar1)) {

                            try {

                                SuperActivityToast.create(context, new Style(), 1)
                                        .setText(context.getResources().getString(StringIds.toast_please_enter_date_within_one_year))
                                        .setDuration(3500)
                                        .setFrame(2)
                                        .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                                        .setColor(ContextCompat.getColor(context, ColorResources.red300))
                                        .setAnimations(4)
                                        .show();

                            } catch (Exception e) {
                                // Ignored
                            }
                        } else {
                            myEditText.setText(dateToDisplay);
                        }

                    } else {


                        // A future birth date is rejected with a past-date toast.
                        try {

                            SuperActivityToast.create(context, new Style(), 1)
                                    .setText(context.getResources().getString(StringIds.toast_please_enter_past_date))
                                    .setDuration(3500)
                                    .setFrame(2)
                                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                                    .setColor(ContextCompat.getColor(context, ColorResources.red300))
                                    .setAnimations(4)
                                    .show();

                        } catch (Exception e) {
                            // Ignored
                        }

                    }
                }


            }
        };

        myEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The keyboard is hidden from whichever view holds focus; with no focused view
                // there is nothing to hide.
                View vi = ((Activity) context).getCurrentFocus();
                if (vi != null) {
                    InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(vi.getWindowToken(), 0);
                }
                // A new dialog is built on each tap and always starts at the captured today, not
                // at the field's current value.
                new DatePickerDialog(context, date, today
                        .get(Calendar.YEAR), today.get(Calendar.MONTH),
                        today.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        icCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View vi = ((Activity) context).getCurrentFocus();
                if (vi != null) {
                    InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(vi.getWindowToken(), 0);
                }
                new DatePickerDialog(context, date, today
                        .get(Calendar.YEAR), today.get(Calendar.MONTH),
                        today.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }


    /**
     * Replaces the header model without notifying; call it before the header holder is created to
     * keep that holder from making an empty one, and rebind row 0 for the change to show.
     */
    public void setSelectedChild(ChildDetailsModel2 model) {
        this.selectedChild = model;
    }

    /**
     * ADDCHILD shows the add-another card in a row; CHILDDETAILVIEW shows the form.
     */
    public enum ChildViewMode {
        ADDCHILD, CHILDDETAILVIEW;
    }


    /**
     * Clears both options, then gives only the given view the selected radio image, using the same
     * 15 dp bounds as resetGenderButtons.
     */
    public void setGenderSelected(RobotoTextView robotoTextView, ChildViewHolder childViewHolder) {

        resetGenderButtons(childViewHolder);

        Drawable imgBoy = AppUtils.getDrawableSafe(context, DrawableIds.radio_btn_selected);
        imgBoy.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(context, 15), (int) AppUtils.dpToPxByDensity(context, 15));
        robotoTextView.setCompoundDrawables(imgBoy, null, null, null);
    }

    /**
     * Reports the hand-kept itemCount, not a value computed from children.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Binds one row. Child rows map adapter position p to children[p - 1] and use that child index
     * for the click listener and the field tags; the header row reads selectedChild and
     * selectedGender.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChildViewHolder) {
            ChildViewHolder holderChild = (ChildViewHolder) holder;
            final ChildDetailsModel2 model = (ChildDetailsModel2) children.get(position - 1);
            final ChildClickListener childClickListener = new ChildClickListener(position - 1);

            holderChild.girlText.setOnClickListener(childClickListener);
            holderChild.boyText.setOnClickListener(childClickListener);
            // setupDatePicker runs later in this method and sets its own click listener on the
            // date field; a view keeps only its last click listener, so the picker listener is the
            // one that stays.
            holderChild.dobEditText.setOnClickListener(childClickListener);

            holderChild.editPhotoButton.setOnClickListener(childClickListener);
            // Tags are set before the setText calls below, because those calls fire the row's
            // watchers, which look up their model through these tags.
            holderChild.nameEditText.setTag(position - 1);
            holderChild.dobEditText.setTag(position - 1);
            holderChild.deleteIcon.setOnClickListener(childClickListener);
            // Only saved children can be deleted; a row flagged new hides the delete icon.
            if (!model.isNewChild()) {
                holderChild.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                holderChild.deleteIcon.setVisibility(View.GONE);
            }

            holderChild.dobEditText.setText(model.getDateOfBirth());
            if (model.getFplStatus() == 1) {
                holderChild.enrollFplText.setVisibility(View.VISIBLE);
            } else {
                holderChild.enrollFplText.setVisibility(View.GONE);
            }
            holderChild.nameEditText.setText(model.getChildName());
            setupDatePicker(holderChild.dobEditText, false, holderChild.calendarIcon);

            // A non-blank photo URL is loaded with the default avatar as placeholder; otherwise
            // the avatar follows the gender, compared case-insensitively with the localized boy
            // and girl strings.
            if (model.getChildPhoto() != null && model.getChildPhoto().trim().length() > 0) {

                ImageLoader.loadImage(context, model.getChildPhoto(), holderChild.profileImage, DrawableIds.community_profile_default_user, TrackingScreen.OTHER, "ExpectingDueRvAdapter");


            } else {
                if (model.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.boy))) {
                    holderChild.profileImage.setImageResource(DrawableIds.ic_boy_community);
                } else if (model.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.girl))) {
                    holderChild.profileImage.setImageResource(DrawableIds.ic_girl_community);
                } else {
                    holderChild.profileImage.setImageResource(DrawableIds.community_profile_default_user);
                }
            }

            if (userType == ParentingStatus.GUARDIAN || userType == ParentingStatus.MOMDAD_NOT_EXPECTING) {
                // Adapter position 1 is the first child row, the only one that shows the step
                // label.
                if (position == 1) {
                    holderChild.addChildStepText.setVisibility(View.VISIBLE);
                } else {
                    holderChild.addChildStepText.setVisibility(View.GONE);
                }
            } else {
                holderChild.addChildStepText.setVisibility(View.GONE);
            }

            // The radio state is set on every bind because holders are recycled and would
            // otherwise keep the previous child's selection.
            if (model.getGender().equalsIgnoreCase("boy")) {
                setGenderSelected(holderChild.boyText, holderChild);
            } else if (model.getGender().equalsIgnoreCase("girl")) {
                setGenderSelected(holderChild.girlText, holderChild);
            } else {
                resetGenderButtons(holderChild);

            }

            // checkValidation is set by addChild on rows missing a name, date or gender and stays
            // set until a later addChild finds the row complete, so errors keep showing across
            // rebinds until then.
            if (model.isCheckValidation()) {
                if (InputValidationUtils.isBlank(model.getDateOfBirth())) {
                    holderChild.dobLayout.setErrorEnabled(true);
                    holderChild.dobLayout.setError(context.getResources().getString(StringIds.acc_error_please_enter_valid_date));
                    holderChild.dobLayout.invalidate();
                } else {
                    holderChild.dobLayout.setErrorEnabled(false);
                    holderChild.dobLayout.invalidate();
                }

                if (InputValidationUtils.isBlank(model.getChildName())) {
                    holderChild.nameLayout.setErrorEnabled(true);
                    holderChild.nameLayout.setError(context.getResources().getString(StringIds.acc_error_please_enter_valid_name));
                    holderChild.nameLayout.invalidate();
                } else {
                    holderChild.nameLayout.setErrorEnabled(false);
                    holderChild.nameLayout.invalidate();
                }

                // Runs after the gender buttons were reset above, so the pink border overrides the
                // gray background.
                if (!(model.getGender().equalsIgnoreCase("boy") || model.getGender().equalsIgnoreCase("girl"))) {
                    setErrorBackground(holderChild);
                }
            } else {
                // Without validation both error states are cleared, which also removes errors left
                // on a recycled holder.
                holderChild.dobLayout.setErrorEnabled(false);
                holderChild.nameLayout.setErrorEnabled(false);
            }
        } else {
            final ExpectingHeaderViewHolder header = (ExpectingHeaderViewHolder) holder;
            if (headerText != null && headerText.trim().length() > 0) {
                header.hintMessage.setText(headerText);
                header.hintMessage.setVisibility(View.VISIBLE);
            } else {
                header.hintMessage.setVisibility(View.GONE);
            }
            // The header's field is a due date, so the picker rejects past dates here.
            setupDatePicker(header.dobEditText, true, header.calendarIcon);

            if (selectedChild != null) {

                // This setText runs before the header watcher is added again below, so restoring
                // the stored date does not mark the model edited.
                header.dobEditText.setText(selectedChild.getDateOfBirth());
                // The header delete icon appears only when a due date is stored.
                if (selectedChild.getDateOfBirth() != null && selectedChild.getDateOfBirth().length() > 0) {
                    header.deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    header.deleteIcon.setVisibility(View.GONE);
                }

                // Header validation is shown once: the flag is cleared at the end, so a later
                // rebind shows neither the date error nor the toast until the flag is set again.
                if (selectedChild.isCheckValidation()) {
                    // TRYING_TO_CONCEIVE hides the due-date row, so a blank date is not flagged
                    // for it.
                    if (userType != ParentingStatus.TRYING_TO_CONCEIVE) {
                        if (InputValidationUtils.isBlank(selectedChild.getDateOfBirth())) {
                            header.dobEditText.setError(context.getResources().getString(StringIds.acc_error_please_enter_due_date));
                        }
                    }
                    // A missing gender is only flagged where the boxes are shown, with a toast
                    // worded for each of the two modes.
                    if (selectedGender == Gender.NAN) {
                        if (userType == ParentingStatus.EXPECTING || userType == ParentingStatus.TRYING_TO_CONCEIVE) {

                            try {
                                if (userType == ParentingStatus.TRYING_TO_CONCEIVE) {
                                    SuperActivityToast.create(context, new Style(), 1)
                                            .setText(context.getResources().getString(StringIds.acc_toast_kindly_select_gender))
                                            .setDuration(3500)
                                            .setFrame(2)
                                            .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                                            .setColor(ContextCompat.getColor(context, ColorResources.red300))
                                            .setAnimations(4)
                                            .show();

                                } else {
                                    if (userType == ParentingStatus.EXPECTING) {

                                        SuperActivityToast.create(context, new Style(), 1)
                                                .setText(context.getResources().getString(StringIds.acc_toast_please_select_the_expecting_parent_type))
                                                .setDuration(3500)
                                                .setFrame(2)
                                                .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                                                .setColor(ContextCompat.getColor(context, ColorResources.red300))
                                                .setAnimations(4)
                                                .show();
                                    }
                                }
                            } catch (Exception e) {
                                // Ignored
                            }

                        }
                    }
                    selectedChild.setCheckValidation(false);
                }
            }

            // Restores the boxes from selectedGender with the same mapping as onCheckChanged: MALE
            // checks femaleCheckBox and FEMALE checks maleCheckBox.
            if (userType == ParentingStatus.EXPECTING || userType == ParentingStatus.TRYING_TO_CONCEIVE) {
                if (selectedGender == Gender.MALE) {
                    header.maleCheckBox.setUnChecked();
                    header.femaleCheckBox.setChecked();
                } else if (selectedGender == Gender.FEMALE) {
                    header.femaleCheckBox.setUnChecked();
                    header.maleCheckBox.setChecked();
                    selectedGender = Gender.FEMALE;
                } else {
                    header.femaleCheckBox.setUnChecked();
                    header.maleCheckBox.setUnChecked();
                }
            }

            // The previous watcher is removed before a new one is added; otherwise each bind would
            // stack another watcher on the same field.
            if (header.dobWatcher != null) {
                header.dobEditText.removeTextChangedListener(header.dobWatcher);
            }
            header.dobWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    s.length();
                    // Marks the header model edited when the trimmed new text differs, ignoring
                    // case, then stores the field's full text.
                    if (!selectedChild.getDateOfBirth().trim().equalsIgnoreCase(new String(s.toString()).trim())) {
                        selectedChild.setEditedChild(true);
                    }
                    selectedChild.setDateOfBirth(header.dobEditText.getText().toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            header.dobEditText.addTextChangedListener(header.dobWatcher);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is the header; every other position is a child form.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Adds a blank child row only when every existing row has a name, a date of birth and a
     * gender. Each incomplete row gets checkValidation true and each complete one false, and the
     * rebind then shows the errors. hasError stays true only when no row is incomplete, which
     * includes an empty list. Offline, a no-connection dialog is shown instead, but the add-child
     * event is tracked in both cases.
     */
    public void addChild() {
        if (AppUtils.isNetworkConnected(context)) {
            boolean hasError = true;
            for (int i = 0; i < children.size(); i++) {
                ChildDetailsModel2 childDetailsModel2 = (ChildDetailsModel2) children.get(i);
                if (InputValidationUtils.isBlank(childDetailsModel2.getChildName()) || InputValidationUtils.isBlank(childDetailsModel2.getDateOfBirth()) || InputValidationUtils.isBlank(childDetailsModel2.getGender())) {
                    childDetailsModel2.setCheckValidation(true);
                    hasError = false;
                    continue;
                } else {
                    childDetailsModel2.setCheckValidation(false);
                }
            }
            if (hasError) {
                ChildDetailsModel2 model = new ChildDetailsModel2();
                model.setNewChild(true);
                model.setDateOfBirth("");
                model.setChildName("");
                model.setGender("");
                children.add(model);
                // itemCount grows with the list; with two children it goes from 3 to 4, and the
                // delayed scroll targets adapter position 3, the new row.
                itemCount++;
                notifyDataSetChanged();
                // The scroll runs one second later on this thread's looper, and itemCount is read
                // only when the runnable runs, so a count change within that second moves the
                // target.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onScrollToPosition(itemCount - 1);
                        System.out.println("On Scroll Called");
                    }
                }, 1000);

            } else {
                notifyDataSetChanged();
            }
            // Analytics errors are caught and printed so they do not stop the add.
            try {
                AnalyticsEvents2.sendParentingProfileAction(context, "", "step2", "add another child click", "", "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }

        EventTracker.trackAddChildOpen(sourceScreen);
    }


    /**
     * Same checks and flow as addChild, but the new row starts with the given gender so its radio
     * is preselected, and no analytics event is sent.
     */
    public void addChildWithGender(String gender) {
        if (AppUtils.isNetworkConnected(context)) {
            boolean hasError = true;
            for (int i = 0; i < children.size(); i++) {
                ChildDetailsModel2 childDetailsModel2 = (ChildDetailsModel2) children.get(i);
                if (InputValidationUtils.isBlank(childDetailsModel2.getChildName()) || InputValidationUtils.isBlank(childDetailsModel2.getDateOfBirth()) || InputValidationUtils.isBlank(childDetailsModel2.getGender())) {
                    childDetailsModel2.setCheckValidation(true);
                    hasError = false;
                    continue;
                } else {
                    childDetailsModel2.setCheckValidation(false);
                }
            }
            if (hasError) {
                ChildDetailsModel2 model = new ChildDetailsModel2();
                model.setNewChild(true);
                model.setDateOfBirth("");
                model.setChildName("");
                model.setGender(gender);
                children.add(model);
                itemCount++;
                notifyDataSetChanged();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onScrollToPosition(itemCount - 1);
                        System.out.println("On Scroll Called");
                    }
                }, 1000);

            } else {
                notifyDataSetChanged();
            }

        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
        EventTracker.trackAddChildOpen(sourceScreen);
    }

}
