/*
 * Drives a RecyclerView form with one header row at position 0 and one editable child row for each
 * entry of childList at positions 1 and up, so adapter position p always maps to list index p - 1.
 * The header edits expectedChild and selectedGender, and the child rows write typed names, picked
 * dates and gender taps straight back into the ChildModel objects in childList. addChild and
 * addChildWithGender mark incomplete children for validation, and the next bind turns those marks
 * into field errors. Deletion calls DeleteChildRequest and then shrinks the list and the cached
 * row count together. The context must be a MyProfileActivity, because it is cast to that class
 * and to Activity.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import app.debug.AppLogger;
import shared.core.data.model.ChildModel;
import shared.core.data.network.UserDetailsRequest;
import shared.core.data.network.requests.ValidateChildRequest;
import shared.core.ui.dialog.ConfirmationDialog;
import shared.core.ui.toast.ActivityToast;
import shared.core.ui.toast.StyledToast;
import shared.core.ui.toast.ToastColors;
import shared.core.ui.toast.ToastStyle;
import shared.parenting.R;

import eltalia.commonlibrary.app.TrackingUtils.EventTracker;
import eltalia.commonlibrary.app.network.DeleteChildRequest;
import eltalia.commonlibrary.app.network.ImageLoader;
import eltalia.commonlibrary.app.network.ScreenNameForResolutionURL;
import eltalia.commonlibrary.app.utils.CommonUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.FcIconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.StringUtils;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.app.view.CustomCheckBox;
import eltalia.commonlibrary.network.utils.EnumUtils$ParentType;
import yc.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ExpectingDueRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * View type returned for every row after the header, so each of these rows is inflated as a
     * child detail form.
     */
    private static final int TYPE_ITEM = 1;
    Context context;
    EnumUtils$ParentType parentType;
    ItemActionListener listener;
    ArrayList<ChildModel> childList;
    /**
     * Cached row count, equal to childList.size() plus one header row; getItemCount returns it
     * directly, so every change to childList here also adjusts it by hand.
     */
    int childCount = 0;
    /**
     * Model behind the header row. It stays null until setExpectedChild is called or an
     * ExpectingViewHolder is built for EXPECTING, TRYING_TO_CONCEIVE or MOMDAD_EXPECTING.
     */
    ChildModel expectedChild = null;

    public enum ExpectingEnum {
        MALE,
        FEMALE,
        NAN;
    }

    /**
     * Gender picked in the header check boxes; onCheckChanged writes it and each header bind reads
     * it back to restore the boxes, while defaultGender keeps the value the constructor derived
     * from the session.
     */
    public ExpectingEnum selectedGender;
    public ExpectingEnum defaultGender = ExpectingEnum.NAN;
    private LayoutInflater inflater;
    private UserSession userSession;
    private String headerText = "";
    private String trackingName = "";
    private static final int TYPE_HEADER = 0;

    /**
     * Every position passed to these callbacks is an index into childList, not an adapter
     * position.
     */
    public interface ItemActionListener {
        void onChildPhotoSelected(int position, String imageName);

        void onChildDeleted(int position);

        void onChildEditRequested(int position);
    }

    /**
     * The list passed in is the same instance that is stored and later changed in place, so the
     * caller sees rows that are added or removed.
     */
    public ExpectingDueRvAdapter(Context context, EnumUtils$ParentType parentType, String trackingName, ArrayList<ChildModel> childList, ItemActionListener listener, String header) {
        selectedGender = ExpectingEnum.NAN;
        this.context = context;
        this.parentType = parentType;
        this.listener = listener;
        this.childList = childList;
        this.headerText = header;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.trackingName = trackingName;
        userSession = UserSession.getInstance(this.context);
        // For parents without an expected child, an empty list gets one blank new child so that a
        // form row appears; for example, an empty GUARDIAN list becomes one entry and childCount
        // becomes 2.
        if (this.childList.size() == 0 && (this.parentType == EnumUtils$ParentType.MOMDAD_NOT_EXPECTING || this.parentType == EnumUtils$ParentType.GUARDIAN)) {
            ChildModel child = new ChildModel();
            child.setNewChild(true);
            this.childList.add(child);
        }
        // The extra one is the header row at position 0.
        this.childCount = this.childList.size() + 1;

        //ATTEMPT TO SET DEFAULT GENDER TO USER'S GENDER
        if (UserSession.getInstance(this.context).getGender().equalsIgnoreCase(this.context.getString(R.string.male))) {
            selectedGender = ExpectingEnum.MALE;
            defaultGender = ExpectingEnum.MALE;
        } else if (UserSession.getInstance(this.context).getGender().equalsIgnoreCase(this.context.getString(R.string.female))) {
            selectedGender = ExpectingEnum.FEMALE;
            defaultGender = ExpectingEnum.FEMALE;
        } else {
            selectedGender = ExpectingEnum.NAN;
            defaultGender = ExpectingEnum.NAN;
        }
    }

    @Override
    public int getItemCount() {
        // Returns the cached count instead of childList.size() + 1, so it is only right while
        // childCount is kept in step with the list.
        return childCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AppLogger.getInstance().d("ExpectingDueRvAdapter", "Size==>" + (childCount - 1) + "position==>" + position);
        if (holder instanceof ChildViewHolder) {
            final ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            // Shifts past the header; for example, adapter position 3 reads childList index 2.
            final int childNumber = position - 1;
            AppLogger.getInstance().d("ExpectingDueRvAdapter", "position==>" + childNumber);
            ChildModel childDetailsModel = childList.get(childNumber);
            AppLogger.getInstance().d("ExpectingDueRvAdapter", "position beginning==>" + childNumber + " childDetailsModel==>" + childDetailsModel.toString());

            // A new listener is made on each bind so that clicks act on the index of the item now
            // shown, not on the one this recycled holder showed before.
            ChildClickListener ccl = new ChildClickListener(childNumber);
            childViewHolder.girlOption.setOnClickListener(ccl);
            childViewHolder.boyOption.setOnClickListener(ccl);
            childViewHolder.dobEdit.setOnClickListener(ccl);
            childViewHolder.editPhotoButton.setOnClickListener(ccl);
            // The tags carry the list index that NameWatcher, DobWatcher and the date picker read.
            // They are set before the setText calls below because those calls fire the watchers,
            // which cast the tag.
            childViewHolder.nameEdit.setTag(childNumber);
            childViewHolder.dobEdit.setTag(childNumber);
            childViewHolder.deleteIcon.setOnClickListener(ccl);

            // Only children already saved, that is not flagged as new, can be deleted from their
            // row.
            if (!childDetailsModel.isNewChild()) {
                childViewHolder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.deleteIcon.setVisibility(View.GONE);
            }

            // This fires DobWatcher with the same index. Since the text matches the stored date,
            // editedChild is not set when the stored value has no surrounding spaces.
            childViewHolder.dobEdit.setText(childDetailsModel.getDateOfBirth());
            // An FPL status of 1 shows the enrolment label, and the same value makes the delete
            // icon open the gamification confirmation instead of the plain one.
            if (childDetailsModel.getFplStatus() == 1) {
                AppLogger.getInstance().d("ExpectingDueRvAdapter", "childs Module Gamification List ==> 1 " + childDetailsModel.getFplStatus());
                childViewHolder.fplEnrollText.setVisibility(View.VISIBLE);
            } else {
                AppLogger.getInstance().d("ExpectingDueRvAdapter", "childs Module Gamification List ==> 2 " + childDetailsModel.getFplStatus());
                childViewHolder.fplEnrollText.setVisibility(View.GONE);
            }

            childViewHolder.nameEdit.setText(childDetailsModel.getChildName());
            // The date picker is attached again with isExpectedChild false, so a date picked here
            // is written to the childList entry at this field's tag.
            setupDatePicker(childViewHolder.dobEdit, false, childViewHolder.calendarIcon);

            AppLogger.getInstance().d("ExpectingDueRvAdapter", "childDetailsModel.getGender==>" + childDetailsModel.getGender());
            AppLogger.getInstance().d("ExpectingDueRvAdapter", "childDetailsModel.getChildPhoto==>" + childDetailsModel.getChildPhoto());
            // A non-blank photo URL is loaded remotely with the default user image as placeholder;
            // otherwise the picture is chosen from the gender, compared trimmed with the localized
            // boy and girl strings.
            if (childDetailsModel.getChildPhoto() != null && childDetailsModel.getChildPhoto().trim().length() > 0) {
                ImageLoader.loadImage(context, childDetailsModel.getChildPhoto(), childViewHolder.childPhoto, R.drawable.community_profile_default_user, ScreenNameForResolutionURL.OTHER, "ExpectingDueRvAdapter");
            } else {
                if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(R.string.boy))) {
                    childViewHolder.childPhoto.setImageResource(R.drawable.ic_boy_community);
                } else if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(R.string.girl))) {
                    childViewHolder.childPhoto.setImageResource(R.drawable.ic_girl_community);
                } else {
                    childViewHolder.childPhoto.setImageResource(R.drawable.community_profile_default_user);
                }
            }

            // The step label shows only on the first child row (position 1) for GUARDIAN and
            // MOMDAD_NOT_EXPECTING. It is set on every bind because the holder constructor showed
            // it on every detail row.
            if (parentType == EnumUtils$ParentType.GUARDIAN || parentType == EnumUtils$ParentType.MOMDAD_NOT_EXPECTING) {
                if (position == 1) {
                    childViewHolder.stepTwoLabel.setVisibility(View.VISIBLE);
                } else {
                    childViewHolder.stepTwoLabel.setVisibility(View.GONE);
                }
            } else {
                childViewHolder.stepTwoLabel.setVisibility(View.GONE);
            }


            // Matches "boy" or "girl" in any case, which covers the "Boy" and "Girl" values stored
            // by selectBoy and selectGirl.
            if (childDetailsModel.getGender().equalsIgnoreCase("boy")) {
                highlightSelected(childViewHolder.boyOption, childViewHolder);
            } else if (childDetailsModel.getGender().equalsIgnoreCase("girl")) {
                highlightSelected(childViewHolder.girlOption, childViewHolder);
            } else {
                setRadioUnselected(childViewHolder);
            }


            // checkValidation is set by addChild and addChildWithGender on incomplete children and
            // cleared by the date picker for that child. Each empty date or name shows an error,
            // and a filled one clears it, so a recycled holder never keeps an old error.
            if (childDetailsModel.isCheckValidation()) {
                AppLogger.getInstance().d("ExpectingDueRvAdapter", "checking validation \n Position=>" + childNumber + "\n " + StringUtils.isEmpty(childDetailsModel.getDateOfBirth()) + " \n " + StringUtils.isEmpty(childDetailsModel.getChildName()));
                if (StringUtils.isEmpty(childDetailsModel.getDateOfBirth())) {
                    childViewHolder.dobInputLayout.setErrorEnabled(true);
                    childViewHolder.dobInputLayout.setError(context.getResources().getString(R.string.acc_error_please_enter_valid_date));
                    childViewHolder.dobInputLayout.invalidate();
                } else {
                    childViewHolder.dobInputLayout.setErrorEnabled(false);
                    childViewHolder.dobInputLayout.invalidate();
                }
                if (StringUtils.isEmpty(childDetailsModel.getChildName())) {
                    childViewHolder.nameInputLayout.setErrorEnabled(true);
                    childViewHolder.nameInputLayout.setError(context.getResources().getString(R.string.acc_error_please_enter_valid_name));
                    childViewHolder.nameInputLayout.invalidate();
                } else {
                    childViewHolder.nameInputLayout.setErrorEnabled(false);
                    childViewHolder.nameInputLayout.invalidate();
                }

                // When neither gender is chosen, both options get a pink border; highlightSelected
                // and setRadioUnselected put the gray background back on a later bind.
                if (!(childDetailsModel.getGender().equalsIgnoreCase("girl") || childDetailsModel.getGender().equalsIgnoreCase("boy"))) {
                    highlightInvalid(childViewHolder);
                }
            } else {
                AppLogger.getInstance().d("ExpectingDueRvAdapter", "Not checking validation \n Position=>" + childNumber);
                childViewHolder.dobInputLayout.setErrorEnabled(false);
                childViewHolder.nameInputLayout.setErrorEnabled(false);
            }
            AppLogger.getInstance().d("ExpectingDueRvAdapter", "position final==>" + childNumber + " childDetailsModel==>" + childDetailsModel.toString());

        } else {
            // Any holder that is not a ChildViewHolder is the header built for TYPE_HEADER.
            ExpectingViewHolder evh = (ExpectingViewHolder) holder;
            if (headerText != null && headerText.trim().length() > 0) {
                evh.hintMessage.setText(headerText);
                evh.hintMessage.setVisibility(View.VISIBLE);
            } else {
                evh.hintMessage.setVisibility(View.GONE);
            }
            // The header picker writes to expectedChild, which must be non-null by the time a date
            // is chosen.
            setupDatePicker(evh.childDobEdit, true, evh.calendarIcon);
            // The delete icon for the header appears only when a due date is stored.
            if (expectedChild != null) {
                evh.childDobEdit.setText(expectedChild.getDateOfBirth());
                if (expectedChild.getDateOfBirth() != null && expectedChild.getDateOfBirth().length() > 0) {
                    evh.deleteHeaderIcon.setVisibility(View.VISIBLE);
                } else {
                    evh.deleteHeaderIcon.setVisibility(View.GONE);
                }

                // A due date is required for every type but TRYING_TO_CONCEIVE. For EXPECTING and
                // TRYING_TO_CONCEIVE, a missing gender shows a red toast with wording for that
                // type. The flag is cleared afterwards so that later rebinds do not show the toast
                // again.
                if (expectedChild.isCheckValidation()) {
                    if (parentType != EnumUtils$ParentType.TRYING_TO_CONCEIVE) {
                        if (StringUtils.isEmpty(expectedChild.getDateOfBirth())) {
                            evh.childDobEdit.setError(context.getResources().getString(R.string.acc_error_please_enter_due_date));
                        }
                    }

                    if (selectedGender == ExpectingEnum.NAN && (parentType == EnumUtils$ParentType.EXPECTING || parentType == EnumUtils$ParentType.TRYING_TO_CONCEIVE)) {
                        // Any exception raised while building or showing the toast is caught, so
                        // binding still goes on to the check boxes and the watcher.
                        try {
                            StyledToast jt;
                            if (parentType == EnumUtils$ParentType.TRYING_TO_CONCEIVE) {
                                jt = ActivityToast.create(context, new ToastStyle(), 1);
                                jt.setText(context.getResources().getString(R.string.acc_toast_kindly_select_gender));
                                jt.setDuration(3500);
                                jt.setFrameType(2);
                                jt.setTextColor(ToastColors.fromHex("FFFFFF"));
                                jt.setBackgroundColor(ContextCompat.getColor(context, R.color.red300));
                                jt.setAnimationType(4);
                                jt.show();
                            } else if (parentType == EnumUtils$ParentType.EXPECTING) {
                                jt = ActivityToast.create(context, new ToastStyle(), 1);
                                jt.setText(context.getResources().getString(R.string.acc_toast_please_select_the_expecting_parent_type));
                                jt.setDuration(3500);
                                jt.setFrameType(2);
                                jt.setTextColor(ToastColors.fromHex("FFFFFF"));
                                jt.setBackgroundColor(ContextCompat.getColor(context, R.color.red300));
                                jt.setAnimationType(4);
                                jt.show();
                            }
                        } catch (Exception e) {
                        }
                    }

                    expectedChild.setCheckValidation(false);
                }
            }
            // The check boxes are set from selectedGender on each bind so that the choice survives
            // recycling; for other parent types they stay hidden by the holder constructor.
            if (parentType == EnumUtils$ParentType.EXPECTING || parentType == EnumUtils$ParentType.TRYING_TO_CONCEIVE) {
                if (selectedGender == ExpectingEnum.MALE) {
                    evh.motherCheck.setUnChecked();
                    evh.fatherCheck.setChecked();

                } else if (selectedGender == ExpectingEnum.FEMALE) {
                    evh.fatherCheck.setUnChecked();
                    evh.motherCheck.setChecked();
                    selectedGender = ExpectingEnum.FEMALE;
                } else {
                    evh.fatherCheck.setUnChecked();
                    evh.motherCheck.setUnChecked();
                }
            }

            // The header watcher is added only once for each holder, because adding it on every
            // bind would stack several watchers on the same field.
            if (evh.expectedDobWatcher == null) {
                evh.expectedDobWatcher = new ExpectedDobWatcher(this, evh);
                evh.childDobEdit.addTextChangedListener(evh.expectedDobWatcher);
            }
        }
    }

    /**
     * Gives both gender options a pink border to mark the missing choice.
     */
    private void highlightInvalid(ChildViewHolder childViewHolder) {
        childViewHolder.boyOption.setBackgroundResource(R.drawable.border_pink);
        childViewHolder.girlOption.setBackgroundResource(R.drawable.border_pink);

    }

    /**
     * Takes a list index, stores "Girl", marks the child as edited and rebinds only its row at
     * index + 1; for example, index 0 refreshes adapter row 1.
     */
    public void selectGirl(int position) {
        ChildModel childDetailsModel = childList.get(position);
        childDetailsModel.setGender("Girl");
        childDetailsModel.setEditedChild(true);
        notifyItemChanged(position + 1);
    }

    /**
     * Same as selectGirl but stores "Boy"; the stored text is what onBindViewHolder later matches
     * to highlight the option.
     */
    public void selectBoy(int position) {
        ChildModel childDetailsModel = childList.get(position);
        childDetailsModel.setGender("Boy");
        childDetailsModel.setEditedChild(true);
        notifyItemChanged(position + 1);

    }

    /**
     * Adds a blank child that already has the given gender, but only when online and when every
     * existing child has a name, a date and a gender. Otherwise the incomplete children are
     * flagged and a rebind shows their errors. The add-child tracking event fires in every case,
     * offline included.
     */
    public void addChildWithGender(String gender) {
        if (AppUtils.isNetworkConnected(context)) {
            boolean valid = true;

            // Every child's flag is rewritten: complete ones are cleared and incomplete ones are
            // set, so errors from earlier attempts do not linger.
            for (int i = 0; i < childList.size(); i++) {

                ChildModel childModel = childList.get(i);
                if (!StringUtils.isEmpty(childModel.getChildName()) && !StringUtils.isEmpty(childModel.getDateOfBirth()) && !StringUtils.isEmpty(childModel.getGender())) {
                    childModel.setCheckValidation(false);
                } else {
                    childModel.setCheckValidation(true);
                    valid = false;
                }
            }

            if (valid) {
                ChildModel childDetailsModel = new ChildModel();
                childDetailsModel.setNewChild(true);
                childDetailsModel.setDateOfBirth("");
                childDetailsModel.setChildName("");
                childDetailsModel.setGender(gender);

                childList.add(childDetailsModel);
                // Keeps childCount in step with the list; with two children the count goes from 3
                // rows to 4.
                this.childCount = this.childCount + 1;

                notifyDataSetChanged();

                // The scroll is posted to the calling thread's looper 1000 ms later, so it runs
                // after the rebind has laid out the new row at the bottom.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MyProfileActivity) context).scrollToBottom();
                    }
                }, 1000);
            } else {
                notifyDataSetChanged();
            }
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
        EventTracker.trackAddChildClick(trackingName);
    }

    /**
     * Same check-then-add flow as addChildWithGender; the new child's gender is the empty string,
     * so its row shows neither option selected.
     */
    public void addChild() {
        if (AppUtils.isNetworkConnected(context)) {
            boolean valid = true;

            for (int i = 0; i < childList.size(); i++) {

                ChildModel childModel = childList.get(i);
                if (!StringUtils.isEmpty(childModel.getChildName()) && !StringUtils.isEmpty(childModel.getDateOfBirth()) && !StringUtils.isEmpty(childModel.getGender())) {
                    childModel.setCheckValidation(false);
                } else {
                    childModel.setCheckValidation(true);
                    valid = false;
                }
            }

            if (valid) {
                ChildModel childDetailsModel = new ChildModel();
                childDetailsModel.setNewChild(true);
                childDetailsModel.setDateOfBirth("");
                childDetailsModel.setChildName("");
                childDetailsModel.setGender("");

                childList.add(childDetailsModel);
                this.childCount = this.childCount + 1;

                notifyDataSetChanged();

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MyProfileActivity) context).scrollToBottom();

                    }
                }, 1000);
            } else {
                notifyDataSetChanged();
            }
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
        EventTracker.trackAddChildClick(trackingName);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addAnotherChild) {
            // adding a child is handled per item by ChildClickListener
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a child row.
        if (position == TYPE_HEADER) {
            return TYPE_HEADER;

        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The header gets the parent type so its constructor can choose which controls to show and
        // whether to create expectedChild.
        if (viewType == TYPE_HEADER) {
            LinearLayout v = (LinearLayout) inflater.inflate(R.layout.expecting_due_header, parent, false);
            holder = new ExpectingViewHolder(v,parentType);
        } else if (viewType == TYPE_ITEM) {
            LinearLayout v = (LinearLayout) inflater.inflate(R.layout.add_child_rv_item, parent, false);
            holder = new ChildViewHolder(v, ViewTypeChild.CHILDDETAILVIEW,parentType);
        } else {
            LinearLayout v = (LinearLayout) inflater.inflate(R.layout.add_child_rv_item, parent, false);
            holder = new ChildViewHolder(v, ViewTypeChild.ADDCHILD,parentType);
        }
        return holder;

    }

    /**
     * Tells ChildViewHolder whether to show the add-another-child card or the detail form.
     */
    public enum ViewTypeChild {
        ADDCHILD,
        CHILDDETAILVIEW;
    }

    /**
     * Holds one child form. The name and date watchers are attached once here and read the tag
     * that onBindViewHolder sets, so that tag must be in place before any text change reaches
     * these fields.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout addChildFrame = null;
        public RobotoTextView addAnotherChildButton = null;
        public RobotoTextView stepTwoLabel = null;
        private EditText dobEdit;
        private TextInputLayout dobInputLayout;
        private TextInputLayout nameInputLayout;
        private EditText nameEdit;
        CircleImageView childPhoto, editPhotoButton;
        private TextView calendarIcon;
        private CardView addChildCard;
        public RobotoTextView boyOption, girlOption, fplEnrollText;
        NameWatcher nameWatcher;
        DobWatcher dobWatcher;
        private FcIconFontFace deleteIcon;
        public EnumUtils$ParentType mParentType;

        /**
         * Visibility is chosen by row type; for detail rows the step label follows the parent
         * type, and onBindViewHolder narrows it to the first row.
         */
        public ChildViewHolder(View view, ViewTypeChild type, EnumUtils$ParentType parentType) {
            super(view);
            mParentType = parentType;
            addAnotherChildButton = (RobotoTextView) view.findViewById(R.id.addAnotherChild);
            addChildCard = (CardView) view.findViewById(R.id.cardViewAddChild);
            addChildFrame = (FrameLayout) view.findViewById(R.id.addChildFrameLayout);
            stepTwoLabel = (RobotoTextView) view.findViewById(R.id.tvAddChildStep2of2);
            dobEdit = (EditText) view.findViewById(R.id.etDob);
            dobInputLayout = (TextInputLayout) view.findViewById(R.id.dobInputTextLayout);
            nameInputLayout = (TextInputLayout) view.findViewById(R.id.nameInputTextLayout);
            nameEdit = (EditText) view.findViewById(R.id.etInputName);
            childPhoto = (CircleImageView) view.findViewById(R.id.ivChildProfileImg);
            editPhotoButton = (CircleImageView) view.findViewById(R.id.ivChildEditProfilePic);
            calendarIcon = (TextView) view.findViewById(R.id.ivCalendarAddChild);
            boyOption = (RobotoTextView) view.findViewById(R.id.tvBoy);
            girlOption = (RobotoTextView) view.findViewById(R.id.tvGirl);
            fplEnrollText = (RobotoTextView) view.findViewById(R.id.tvChildEnrollInFplShopping);
            deleteIcon = (FcIconFontFace) view.findViewById(R.id.ivDeleteChild);

            nameWatcher = new NameWatcher(nameEdit);
            dobWatcher = new DobWatcher(dobEdit);
            dobEdit.addTextChangedListener(dobWatcher);
            nameEdit.addTextChangedListener(nameWatcher);

            if (type == ViewTypeChild.ADDCHILD) {
                addAnotherChildButton.setVisibility(View.VISIBLE);
                addChildCard.setVisibility(View.VISIBLE);
                addChildFrame.setVisibility(View.GONE);
                stepTwoLabel.setVisibility(View.GONE);
            } else {
                addAnotherChildButton.setVisibility(View.GONE);
                addChildCard.setVisibility(View.GONE);
                addChildFrame.setVisibility(View.VISIBLE);
                AppLogger.getInstance().d("ExpectingDueRvAdapter", "mParentType==>" + mParentType);
                if (mParentType == EnumUtils$ParentType.MOMDAD_NOT_EXPECTING || mParentType == EnumUtils$ParentType.GUARDIAN) {
                    stepTwoLabel.setVisibility(View.VISIBLE);
                } else {
                    stepTwoLabel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Replaces the header model, including one created by the ExpectingViewHolder constructor; the
     * header shows it on its next bind.
     */
    public void setExpectedChild(ChildModel expectedChild) {
        this.expectedChild = expectedChild;
    }

    public ChildModel getExpectedChild() {
        return expectedChild;
    }

    /**
     * Starts a user details fetch for the current session's user id and auth key, with a
     * UserDetailsListener bound to this adapter as the callback.
     */
    final void loadUserDetails() {
        new UserDetailsRequest(new UserDetailsListener(this)).fetch(UserSession.getCurrent().getUserId(), UserSession.getCurrent().getAuthKey(),
                UserSession.getCurrent(), "ExpectingDueRvAdapter");
    }

    /**
     * Sets up the header for the parent type. EXPECTING shows everything, TRYING_TO_CONCEIVE
     * relabels the check boxes and hides the due date layout, MOMDAD_EXPECTING hides the gender
     * choice, and any other type hides the whole header. The first three also create the adapter's
     * expectedChild when it is null, so the header date picker has a model to write to.
     */
    class ExpectingViewHolder extends RecyclerView.ViewHolder implements CustomCheckBox.OnCheckListener, View.OnClickListener {
        CustomCheckBox motherCheck, fatherCheck;
        RobotoTextView aminOption;
        LinearLayout parentInfoLayout, dueDateLayout;
        private TextView hintMessage;
        private TextView calendarIcon;
        EditText childDobEdit;
        TextWatcher expectedDobWatcher;
        private TextView deleteHeaderIcon;
        CardView dueDateCard;
        RobotoTextView headerStep;

        public ExpectingViewHolder(View view,EnumUtils$ParentType parentType) {
            super(view);
            motherCheck = (CustomCheckBox) view.findViewById(R.id.ccbExpectingMother);
            fatherCheck = (CustomCheckBox) view.findViewById(R.id.ccbExpectingFather);
            aminOption = (RobotoTextView) view.findViewById(R.id.ccbExpectingAmin);
            parentInfoLayout = (LinearLayout) view.findViewById(R.id.llInfoParent);
            dueDateLayout = (LinearLayout) view.findViewById(R.id.llDueDate);
            dueDateCard = (CardView) view.findViewById(R.id.llExpectingDueCard);
            calendarIcon = (TextView) view.findViewById(R.id.ivCalendarExpecting);
            hintMessage = (TextView) view.findViewById(R.id.tvTitleHintMessage);
            headerStep = (RobotoTextView) view.findViewById(R.id.tvHeaderStep2of2);
            childDobEdit = (EditText) view.findViewById(R.id.etChildDob);
            deleteHeaderIcon = (TextView) view.findViewById(R.id.ivDeleteExpecting);
            deleteHeaderIcon.setOnClickListener(this);


            if(parentType == EnumUtils$ParentType.EXPECTING){
                motherCheck.setVisibility(View.VISIBLE);
                fatherCheck.setVisibility(View.VISIBLE);
                aminOption.setVisibility(View.VISIBLE);
                parentInfoLayout.setVisibility(View.VISIBLE);
                dueDateLayout.setVisibility(View.VISIBLE);
                dueDateCard.setVisibility(View.VISIBLE);
                headerStep.setVisibility(View.VISIBLE);
                calendarIcon.setVisibility(View.VISIBLE);
                motherCheck.setOnCheckListener(motherCheck, this);
                fatherCheck.setOnCheckListener(fatherCheck, this);

                if (expectedChild == null) {
                    expectedChild = new ChildModel();
                    expectedChild.setExpected(true);
                }

            } else if(parentType == EnumUtils$ParentType.TRYING_TO_CONCEIVE){
                motherCheck.setText("Female");
                fatherCheck.setText("Male");
                aminOption.setText("Are you");

                motherCheck.setVisibility(View.VISIBLE);
                fatherCheck.setVisibility(View.VISIBLE);
                aminOption.setVisibility(View.VISIBLE);
                parentInfoLayout.setVisibility(View.VISIBLE);
                dueDateLayout.setVisibility(View.GONE);
                dueDateCard.setVisibility(View.VISIBLE);
                headerStep.setVisibility(View.VISIBLE);
                calendarIcon.setVisibility(View.VISIBLE);
                motherCheck.setOnCheckListener(motherCheck, this);
                fatherCheck.setOnCheckListener(fatherCheck, this);

                if (expectedChild == null) {
                    expectedChild = new ChildModel();
                    expectedChild.setExpected(true);
                }
            }
            else if(parentType == EnumUtils$ParentType.MOMDAD_EXPECTING){
                motherCheck.setVisibility(View.GONE);
                fatherCheck.setVisibility(View.GONE);
                aminOption.setVisibility(View.GONE);
                parentInfoLayout.setVisibility(View.VISIBLE);
                dueDateLayout.setVisibility(View.VISIBLE);
                dueDateCard.setVisibility(View.VISIBLE);
                headerStep.setVisibility(View.VISIBLE);
                calendarIcon.setVisibility(View.VISIBLE);


                if (expectedChild == null) {
                    expectedChild = new ChildModel();
                    expectedChild.setExpected(true);
                }
            }else{
                motherCheck.setVisibility(View.GONE);
                fatherCheck.setVisibility(View.GONE);
                aminOption.setVisibility(View.GONE);
                parentInfoLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.GONE);
                dueDateCard.setVisibility(View.GONE);
                headerStep.setVisibility(View.GONE);
                calendarIcon.setVisibility(View.GONE);
            }

        }

        /**
         * Keeps the two boxes exclusive. Checking one unchecks the other and sets FEMALE or MALE.
         * Unchecking one re-checks it for TRYING_TO_CONCEIVE, so a made choice cannot be cleared;
         * for other types unchecking resets selectedGender to NAN. The type tested is the
         * adapter's field.
         */
        @Override
        public void onCheckChanged(View checked, boolean isChecked) {
            int id = checked.getId();
            if (id == R.id.ccbExpectingMother) {
                AppLogger.getInstance().d("ExpectingDueRvAdapter", "ccbExpectingMother Clicked");
                if (isChecked) {
                    fatherCheck.setUnChecked();
                    selectedGender = ExpectingEnum.FEMALE;
                } else {
                    if(parentType == EnumUtils$ParentType.TRYING_TO_CONCEIVE){
                        motherCheck.setChecked();
                    }else{
                        selectedGender = ExpectingEnum.NAN;
                    }
                }
            } else if (id == R.id.ccbExpectingFather) {
                AppLogger.getInstance().d("ExpectingDueRvAdapter", "ccbExpectingFather Clicked");
                if (isChecked) {
                    motherCheck.setUnChecked();
                    selectedGender = ExpectingEnum.MALE;
                } else {
                    if(parentType == EnumUtils$ParentType.TRYING_TO_CONCEIVE){
                        fatherCheck.setChecked();
                    }else{
                        selectedGender = ExpectingEnum.NAN;
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ivDeleteExpecting) {
                DialogUtils.showConfirmDialog(context, context.getResources().getString(R.string.childDetailsDelete), context.getResources().getString(R.string.yes), context.getResources().getString(R.string.no), new ExpectedChildDeleteListener(this));
            }
        }
    }

    /**
     * Bounds are set to 15 dp square because setCompoundDrawables draws with the drawable's own
     * bounds; one drawable instance is shared by both options.
     */
    private void setRadioUnselected(ChildViewHolder holder) {
        Drawable radioUnselected = AppUtils.getDrawableSafe(context, R.drawable.radio_btn_unselected);
        radioUnselected.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(context, 15), (int) AppUtils.dpToPxByDensity(context, 15));
        holder.boyOption.setCompoundDrawables(radioUnselected, null, null, null);
        holder.girlOption.setCompoundDrawables(radioUnselected, null, null, null);
        holder.boyOption.setBackgroundResource(R.drawable.community_radiobtn_background_gray300);
        holder.girlOption.setBackgroundResource(R.drawable.community_radiobtn_background_gray300);
    }

    /**
     * Here position is a childList index. A progress dialog stays up until the delete request
     * answers. On success the entry is removed and childCount drops, and the full refresh rebinds
     * the remaining rows so their tags and click listeners get the shifted indices. After that an
     * edit request goes out when editChild is set. On failure the list is left unchanged.
     */
    public void removeChild(final ChildModel childDetailsModel, final int position, final boolean editChild) {
        ((MyProfileActivity) context).showProgressDialog();
        new DeleteChildRequest(childDetailsModel.getChildId(), new DeleteChildRequest.DeleteChildCallback() {
            @Override
            public void onDeleteChildResult(boolean isSuccess, int responseCode) {
                ((MyProfileActivity) context).hideProgressDialog();
                if (isSuccess) {
                    childList.remove(position);
                    childCount = childCount - 1;
                    notifyItemRemoved(position + 1);
                    notifyDataSetChanged();
                    DialogUtils.showToast(context, context.getResources().getString(R.string.childDetailsDeleteSuccess));
                    if (editChild) {
                        listener.onChildEditRequested(position);
                    }
                } else {
                    DialogUtils.showToast(context, context.getResources().getString(R.string.something_went_wrong));
                }
            }
        }, userSession.getSessionKey(), context);

    }


    /**
     * Each call makes its own Calendar, which starts at the current time. After a pick it holds
     * the chosen date, so reopening the dialog from the same binding starts on that date; the
     * field and the calendar icon open the same dialog.
     */
    public void setupDatePicker(final EditText et, final boolean isExpectedChild, final TextView calendarIcon) {
        final Calendar c = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // MM is one-based, so the zero-based monthOfYear 0 is written as "01"; US locale
                // keeps the digits ASCII.
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                if (isExpectedChild) {
                    // The header path writes into expectedChild, which must not be null at this
                    // point.
                    expectedChild.setDateOfBirth(sdf.format(c.getTime()));
                } else {
                    // The tag is read when the date is picked, so the date goes to the child this
                    // recycled field now shows. Because the model is updated before setText,
                    // DobWatcher sees equal text and does not mark the child as edited.
                    childList.get((Integer) et.getTag()).setDateOfBirth(sdf.format(c.getTime()));
                    childList.get((Integer) et.getTag()).setCheckValidation(false);
                }
                et.setText(sdf.format(c.getTime()));
                notifyDataSetChanged();

            }
        };
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, which DatePickerDialog needs as its window
                // owner.
                new DatePickerDialog((Activity) context, date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        calendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog((Activity) context, date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

    /**
     * Resets both options first so that only the tapped one carries the selected drawable.
     */
    public void highlightSelected(RobotoTextView selectedOption, ChildViewHolder holder) {

        setRadioUnselected(holder);
        Drawable checkedRadioDrawable = AppUtils.getDrawableSafe(context, R.drawable.radio_btn_selected);
        checkedRadioDrawable.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(context, 15),
                (int) AppUtils.dpToPxByDensity(context, 15));
        selectedOption.setCompoundDrawables(checkedRadioDrawable, null, null, null);
    }


    /**
     * Collects only children that are already saved, skipping new ones, and sends them with this
     * child's date and id in a ValidateChildRequest.
     */
    private void validateChild(ChildModel childDetailsModel) {
        ArrayList<ChildModel> otherChild = new ArrayList<>();
        if (childList != null) {
            for (ChildModel model : childList) {
                // only existing children are sent along for validation
                if (model.isNewChild()) {
                    continue;
                }
                otherChild.add(model);
            }
        }


        ValidateChildRequest validateChildAPI = new ValidateChildRequest("" + childDetailsModel.getDateOfBirth(), "" + 2, "" + childDetailsModel.getChildId(), otherChild, new ValidateChildRequest.ValidateCallback() {
            @Override
            public void onValidationResult(boolean isSuccess) {

            }
        });
        validateChildAPI.execute();
    }

    /**
     * Copies every change in the date field into the model at the field's tag index. editedChild
     * is set only when the new text differs, ignoring case, from the stored date with its spaces
     * trimmed.
     */
    private class DobWatcher implements TextWatcher {

        private EditText dobField;

        public DobWatcher(EditText dobEdit) {
            dobField = dobEdit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The tag must already be an Integer, which onBindViewHolder ensures before it calls
            // setText.
            int viewPosition = (Integer) dobField.getTag();
            if (!childList.get(viewPosition).getDateOfBirth().trim().equalsIgnoreCase(s.toString())) {
                childList.get(viewPosition).setEditedChild(true);
            }
            childList.get(viewPosition).setDateOfBirth(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Copies every change in the name field into the model at the field's tag index. Both sides
     * are trimmed and case is ignored, so changing stored "abc" to "ABC " does not set
     * editedChild, yet "ABC " is still stored.
     */
    private class NameWatcher implements TextWatcher {

        private EditText nameEdit;

        NameWatcher(EditText editText) {
            nameEdit = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            int viewPosition = (Integer) nameEdit.getTag();
            if (!childList.get(viewPosition).getChildName().trim().equalsIgnoreCase(new String(charSequence.toString()).trim())) {
                childList.get(viewPosition).setEditedChild(true);
            }
            childList.get(viewPosition).setChildName(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Holds the childList index fixed at bind time and sends taps on the row's controls to the
     * matching adapter action.
     */
    public class ChildClickListener implements View.OnClickListener {

        public int position = 0;

        ChildClickListener(int fieldPosition) {
            position = fieldPosition;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ivDeleteChild) {
                // Children with FPL status 1 get the gamification confirmation dialog; the rest
                // get the standard yes/no dialog. Both are handed this listener, so they receive
                // its index.
                if (childList.get(position).getFplStatus() == 1) {
                    ConfirmationDialog gamificationChildDeleteDialog = new ConfirmationDialog((Activity) context,
                            context.getString(R.string.gamification_child_delete_dialog),
                            new GamificationChildDeleteListener(this));

                    gamificationChildDeleteDialog.show();
                } else {
                    DialogUtils.showConfirmDialog(context, context.getResources().getString(R.string.childDetailsDelete), context.getResources().getString(R.string.yes), context.getResources().getString(R.string.no), new ChildDeleteConfirmListener(this));
                }
            } else if (id == R.id.etDob) {
                CommonUtils.dismissKeyboard();
            } else if (id == R.id.addAnotherChild) {
                addChild();
            } else if (id == R.id.tvBoy) {
                AppLogger.getInstance().d("ExpectingDueRvAdapter", "Boy option clicked");
                selectBoy(position);
            } else if (id == R.id.tvGirl) {
                AppLogger.getInstance().d("ExpectingDueRvAdapter", "Girl option clicked");
                selectGirl(position);
            } else if (id == R.id.ivChildEditProfilePic) {
                if (AppUtils.isNetworkConnected(context)) {
                    // The timestamp has one-second resolution, so two photo picks within the same
                    // second produce the same image name.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    listener.onChildPhotoSelected(position, "child_" + timeStamp);
                } else {
                    DialogUtils.showNoConnectionDialog(context);
                }
            }
        }

    }
}
