/*
 * Collects bank details for a cash refund, shows them back as a read-only summary, and then sends
 * one refund request for each item in the loaded payment details. On creation it asks
 * PaymentDetailsHelper for the user's payment details, and the response fills the list and decides
 * whether the bank form is needed at all. Proceed validates the five fields and the terms
 * checkbox, swaps the form for the summary and enables submit. Submit sends the requests one at a
 * time through CreateCashRefundHelper, and each per-item callback starts the next index until the
 * list ends, then opens RefundStatusFragment. The host activity is always cast to
 * AccCashNewRefundActivity, so the fragment only works inside it.
 */
package fc.admin.fcexpressadmin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.AccCashNewRefundActivity;
import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import java.util.ArrayList;

import app.orders.adapters.OrderDetailsAdapter;
import app.refund.CreateCashRefundHelper;
import app.refund.PaymentDetailsHelper;
import refundmodel.BankDetailsResponse;
import refundmodel.ProductItem;
import refundmodel.RefundFormData;
import refundmodel.RefundRequest;
import app.config4.UserProfileManager;

/**
 * Registers itself as the listener for both helpers, so their results come back through the
 * callback methods at the end of this class.
 */
public class AccCashRefundDetailsFragment extends Fragment implements View.OnClickListener, PaymentDetailsHelper.Listener, CreateCashRefundHelper.Listener {
    private PaymentDetailsHelper dataLoader;
    private Context context;
/**
 * Holds the last payment-details response; submitRefundAt reads its items, so submitting depends
 * on this having been loaded first.
 */
private BankDetailsResponse bankDetailsResponse;
    /**
     * True while the read-only summary replaces the input form. The toggle, the load step and the
     * load callback all read it to pick the section to animate and the submit state.
     */
    private boolean summaryShown = false;
    private boolean detailsExpanded = false;
    /**
     * Starts true, so the first tap on the list header collapses the list rather than expanding
     * it.
     */
    private boolean bankListExpanded = true;
    /**
     * Starts true to match the checkbox, which resetForm also leaves checked; validateForm refuses
     * the form when this is false.
     */
    private boolean agreed = true;
    private String TAG = "AccCashRefundDetailsFragment";


    private RobotoTextView headerText, pageTitleText, amountText, submitButton,
            nameValueText, accountNumberValueText, bankNameValueText,
            branchValueText, ifscValueText, nameError, accountNumberError,
            bankNameError, branchError, ifscError, termsText, errorNoteText;
    private TextView detailsToggleText, bankListToggleText, nameLabel;
    private CheckBox agreeCheckBox;
    private View loadingView, inputSection, summarySection;
    private LinearLayout formContainer, nameLayout, accountNumberLayout,
            bankNameLayout, branchLayout, ifscLayout, noteLayout;
    private RelativeLayout detailsHeader, bankListHeader;
    private RecyclerView bankListView;
    /**
     * Read from the "refund_cash" argument in onCreate; it stays null when no arguments were
     * given.
     */
    private String refundAmount;
    /**
     * Raw list of ProductItem, reloaded from bankDetailsResponse on every submitRefundAt call; the
     * callbacks compare the next index against its size.
     */
    private ArrayList refundItems;
    /**
     * Values last captured by validateForm, even when they failed validation; resetForm, the
     * summary and the cheque requests all read from it.
     */
    private RefundFormData formData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Animates whichever section is current, the summary once proceed succeeded and otherwise the
     * input form. It then flips the flag and the open/close label.
     */
    private void toggleDetailsSection() {
        if (!detailsExpanded) {
            if (summaryShown) {
                expandView(summarySection);
            } else {
                expandView(inputSection);
            }
            detailsExpanded = true;
            detailsToggleText.setText(context.getString(R.string.accacc_close));
        } else {
            if (summaryShown) {
                collapseView(summarySection);
            } else {
                collapseView(inputSection);
            }
            detailsExpanded = false;
            detailsToggleText.setText(context.getString(R.string.accacc_open));
        }

    }

    /**
     * Measures the view to find its full height, starts it at height 0 and grows it over 300 ms.
     * For example, with a target of 400 px the view is 200 px halfway through.
     */
    public void expandView(final View v) {
        v.measure(-1, -2);
        final int targetHeight = v.getMeasuredHeight();
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ViewGroup.LayoutParams p = v.getLayoutParams();
                // On the last frame the height becomes WRAP_CONTENT rather than the measured
                // number, so later content changes can still resize the view.
                p.height = interpolatedTime == 1.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) ((float) targetHeight * interpolatedTime);
                v.requestLayout();
            }

            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(300);
        v.startAnimation(a);
    }

    public void collapseView(final View v) {
        // Shrinks from the height measured at the last layout down to zero. With 400 px at a
        // quarter of the way in, the height is 400 - 100 = 300.
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame hides the view instead of setting height 0. The small height
                // left behind does not matter because expandView measures again and resets it.
                if (interpolatedTime == 1.0F) {
                    v.setVisibility(View.GONE);
                } else {
                    android.view.ViewGroup.LayoutParams p = v.getLayoutParams();
                    p.height = initialHeight - (int) ((float) initialHeight * interpolatedTime);
                    v.requestLayout();
                }

            }

            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(300);
        v.startAnimation(a);
    }

    public void hideLoadingView() {
        formContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    public void showLoadingView() {
        formContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the input form and refills it from formData, the entries captured at the last
     * proceed, rather than blanking it. Because formData is only set by validateForm, this relies
     * on an earlier proceed attempt. Submit is disabled again until proceed succeeds.
     */
    private void resetForm() {
        summaryShown = false;
        summarySection.setVisibility(View.GONE);
        inputSection.setVisibility(View.VISIBLE);
        getNameInput().setText(formData.getName());
        getAccountNumberInput().setText(formData.getAccountNumber());
        getBankNameInput().setText(formData.getBankName());
        getBranchInput().setText(formData.getBranch());
        getIfscInput().setText(formData.getIfsc());
        agreeCheckBox.setChecked(true);
        submitButton.setBackgroundResource(R.drawable.shape_big_continew_btn_disable);
        submitButton.setClickable(false);
        submitButton.setOnClickListener((View.OnClickListener) null);
    }

    /**
     * These lookups go through getView() on every call, so they work only while the fragment's
     * view exists, that is after onCreateView.
     */
    private CheckBox findAgreeCheckBox() {
        return (CheckBox) this.getView().findViewById(R.id.agreetermCheckbox);
    }

    private EditText getNameInput() {
        return (EditText) this.getView().findViewById(R.id.nameEtxt);
    }

    private EditText getBankNameInput() {
        return (EditText) this.getView().findViewById(R.id.bankNameEtxt);
    }

    private EditText getBranchInput() {
        return (EditText) this.getView().findViewById(R.id.branchEtxt);
    }

    private EditText getAccountNumberInput() {
        return (EditText) this.getView().findViewById(R.id.accountNumberEtxt);
    }

    private EditText getIfscInput() {
        return (EditText) this.getView().findViewById(R.id.ifscEtxt);
    }

    /**
     * Caches every view, wires the click targets to onClick and prepares the terms text and the
     * amount line. It runs from onViewCreated, so the load callback can use these fields only
     * after this has run.
     */
    private void bindViews(View v) {
        loadingView = v.findViewById(R.id.acc_refund_loading_main_view);
        formContainer = (LinearLayout) v.findViewById(R.id.form_container);
        inputSection = v.findViewById(R.id.inputUserDetailsLayout);
        summarySection = v.findViewById(R.id.userDetailsLayout);
        headerText = (RobotoTextView) v.findViewById(R.id.acc_all_credit_cash_title);
        bankListHeader = (RelativeLayout) v.findViewById(R.id.upperLayout);
        bankListHeader.setOnClickListener(this);
        bankListToggleText = (TextView) v.findViewById(R.id.dropupText);
        bankListView = (RecyclerView) v.findViewById(R.id.details_recyclerView);
        detailsHeader = (RelativeLayout) v.findViewById(R.id.rlCancelHeader);
        detailsHeader.setOnClickListener(this);
        pageTitleText = (RobotoTextView) v.findViewById(R.id.txtCancelTitle);
        detailsToggleText = (TextView) v.findViewById(R.id.txtDownAmount);
        amountText = (RobotoTextView) v.findViewById(R.id.payableAmountTxt);
        submitButton = (RobotoTextView) v.findViewById(R.id.rtvSubmit);
        v.findViewById(R.id.proceedButton).setOnClickListener(this);
        nameLayout = (LinearLayout) v.findViewById(R.id.nameLayout);
        nameLabel = (TextView) v.findViewById(R.id.firstNameTxt);
        nameValueText = (RobotoTextView) v.findViewById(R.id.nameTxt);
        accountNumberLayout = (LinearLayout) v.findViewById(R.id.acntNoLayout);
        accountNumberValueText = (RobotoTextView) v.findViewById(R.id.acntNoTxt);
        bankNameLayout = (LinearLayout) v.findViewById(R.id.bankNameLayout);
        bankNameValueText = (RobotoTextView) v.findViewById(R.id.bankNameTxt);
        branchLayout = (LinearLayout) v.findViewById(R.id.branchLayout);
        branchValueText = (RobotoTextView) v.findViewById(R.id.branchTxt);
        ifscLayout = (LinearLayout) v.findViewById(R.id.ifscLayout);
        ifscValueText = (RobotoTextView) v.findViewById(R.id.ifscTxt);
        v.findViewById(R.id.btnReset).setOnClickListener(this);
        nameError = (RobotoTextView) v.findViewById(R.id.nameErrorTxt);
        accountNumberError = (RobotoTextView) v.findViewById(R.id.acntnoErrorTxt);
        bankNameError = (RobotoTextView) v.findViewById(R.id.bankNameErrorTxt);
        branchError = (RobotoTextView) v.findViewById(R.id.branchErrorTxt);
        ifscError = (RobotoTextView) v.findViewById(R.id.ifscErrorTxt);
        noteLayout = (LinearLayout) v.findViewById(R.id.errorLayout);
        termsText = (RobotoTextView) v.findViewById(R.id.accCashTermsTxt);
        errorNoteText = (RobotoTextView) v.findViewById(R.id.accCashErrorNoteTxt);
        v.findViewById(R.id.backTopHeader).setOnClickListener(this);
        v.findViewById(R.id.backHeader).setOnClickListener(this);
        v.findViewById(R.id.payments).setOnClickListener(this);
        agreeCheckBox = this.findAgreeCheckBox();
        String text = this.getResources().getString(R.string.accCashTerms);
        String otherTxt = String.format(text);
        this.termsText.setText(Html.fromHtml(otherTxt));
        this.termsText.setText(this.buildTermsSpan(otherTxt), TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what lets the ClickableSpan built in buildTermsSpan receive taps.
        this.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        // Keeps the agreed flag and the checkbox icon in step. Unchecking also hides any earlier
        // terms error at once; validateForm shows it again if proceed is tried while unchecked.
        this.agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    AccCashRefundDetailsFragment.this.agreeCheckBox.setButtonDrawable(ContextCompat.getDrawable(AccCashRefundDetailsFragment.this.context, R.drawable.check_select));
                    AccCashRefundDetailsFragment.this.agreed = isChecked;
                } else {
                    AccCashRefundDetailsFragment.this.agreeCheckBox.setButtonDrawable(ContextCompat.getDrawable(AccCashRefundDetailsFragment.this.context, R.drawable.check_unselect));
                    AccCashRefundDetailsFragment.this.agreed = isChecked;
                    AccCashRefundDetailsFragment.this.errorNoteText.setVisibility(View.GONE);
                }

            }
        });
        // Shows the refund amount from the arguments, formatted by AppUtils, inside the
        // confirm-refund string.
        amountText.setText(String.format(this.getString(R.string.accJubConfirmRefund), new Object[]{AppUtils.formatAmountString(this.refundAmount)}));
    }

    /**
     * Builds one request for the item at index i and hands it to CreateCashRefundHelper together
     * with that index. The helper reports back through onRefundCreated or onError11, which call
     * this again with i + 1. Items in any other payment mode get empty bank fields and the "Card"
     * refund mode.
     */
    private void submitRefundAt(int i) {
        refundItems = bankDetailsResponse.getItems();
        ProductItem item = (ProductItem) refundItems.get(i);
        RefundRequest request = new RefundRequest();
        // Payment mode "2" is refunded by cheque and carries the entered bank details
        if (item.getPaymentMode().equals("2")) {
            request.setName(formData.getName());
            request.setAccountNumber(formData.getAccountNumber());
            request.setBankName(formData.getBankName());
            request.setBranch(formData.getBranch());
            request.setIfsc(formData.getIfsc());
            request.setSubject("OSR Request for wallet to bank transfer");
            request.setEmail("support@shop.example");
            request.setStatus("Follow-up");
            request.setOrderId(item.getOrderId());
            request.setPaymentMode(item.getPaymentMode());
            request.setAmount(item.getAmount());
            request.setRefundAmount( item.getAmount());
            request.setCategory("Refund");
            request.setRefundMode("Cheque");
            request.setUserName(UserProfileManager.getInstance(context).getUserName());
            request.setUserId(UserProfileManager.getInstance(context).getUserId());
            request.setAuthToken(UserProfileManager.getInstance(context).getAuthToken());
        } else {
            request.setName("");
            request.setAccountNumber("");
            request.setBankName("");
            request.setBranch("");
            request.setIfsc("");
            request.setSubject("OSR Request for wallet to bank transfer");
            request.setEmail("support@shop.example");
            request.setStatus("Follow-up");
            request.setOrderId(item.getOrderId());
            request.setPaymentMode(item.getPaymentMode());
            request.setAmount(item.getAmount());
            request.setRefundAmount( item.getAmount());
            request.setCategory("Refund");
            request.setRefundMode("Card");
            request.setUserName(UserProfileManager.getInstance(context).getUserName());
            request.setUserId(UserProfileManager.getInstance(context).getUserId());
            request.setAuthToken(UserProfileManager.getInstance(context).getAuthToken());
        }

        // A new helper is made for each item, and only one request is in flight at a time because
        // the next one starts from the previous callback.
        new CreateCashRefundHelper(context, AccCashRefundDetailsFragment.this).createCashRefund(request, i);
    }

    /**
     * String.matches must match the whole input, so the code must be exactly eleven characters
     * from the pattern's class. For example, "ABCD0123456" passes, while a ten-character
     * "ABCD012345" fails.
     */
    private boolean isValidIfsc(String ifc) {
        return ifc.matches("^[a-zA-z0-9]{11}") ? true : false;
    }

    /**
     * Runs every check without stopping at the first failure, so all field errors and the terms
     * error show together. Each field's error is shown or hidden on each call.
     */
    private boolean validateForm() {
        boolean result = true;
        String name = this.getNameInput().getText().toString();
        String accountNumber = this.getAccountNumberInput().getText().toString();
        String bankName = this.getBankNameInput().getText().toString();
        String branch = this.getBranchInput().getText().toString();
        String ifsc = this.getIfscInput().getText().toString();
        // formData is replaced before any check, so invalid entries are kept too and resetForm
        // puts them back into the form.
        this.formData = new RefundFormData(name, accountNumber, bankName, branch, ifsc);
        if (TextUtils.isEmpty(name)) {
            result = false;
            this.nameError.setVisibility(View.VISIBLE);
            this.nameError.setText(this.getString(R.string.accacc_user_name));
        } else {
            this.nameError.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(accountNumber)) {
            result = false;
            this.accountNumberError.setVisibility(View.VISIBLE);
            this.accountNumberError.setText(this.getString(R.string.accacc_account_number));
        } else {
            this.accountNumberError.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bankName)) {
            result = false;
            this.bankNameError.setVisibility(View.VISIBLE);
            this.bankNameError.setText(this.getString(R.string.accacc_bank_name));
        } else {
            this.bankNameError.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(branch)) {
            result = false;
            this.branchError.setVisibility(View.VISIBLE);
            this.branchError.setText(this.getString(R.string.accacc_bank_branch));
        } else {
            this.branchError.setVisibility(View.GONE);
        }

        // An empty code gets the "required" message; a non-empty code that fails isValidIfsc gets
        // the "incorrect" message instead.
        if (TextUtils.isEmpty(ifsc)) {
            result = false;
            this.ifscError.setVisibility(View.VISIBLE);
            this.ifscError.setText(this.getString(R.string.accacc_ifsc_code));
        } else if (this.isValidIfsc(ifsc)) {
            this.ifscError.setVisibility(View.GONE);
        } else {
            result = false;
            this.ifscError.setVisibility(View.VISIBLE);
            this.ifscError.setText(R.string.accacc_ifsc_code_incorrect);
        }

        if (!this.agreed) {
            result = false;
            this.errorNoteText.setVisibility(View.VISIBLE);
            this.errorNoteText.setText(this.getString(R.string.accacc_error_note_text));
        } else {
            this.errorNoteText.setVisibility(View.GONE);
        }

        return result;
    }

    /**
     * Passes the refund amount on under the same "refund_cash" key that onCreate reads, and asks
     * the host activity to show the status fragment.
     */
    private void openInitiateFragment() {
        Fragment fragment = new RefundStatusFragment();
        Bundle mbundle = new Bundle();
        mbundle.putString("refund_cash", refundAmount);
        fragment.setArguments(mbundle);
        ((AccCashNewRefundActivity) this.getActivity()).showFragment(fragment, "AccCashRefundInitiate");
    }

    /**
     * Same pattern as toggleDetailsSection, but for the item list, and with a flag that starts
     * expanded.
     */
    private void toggleBankList() {
        if (!bankListExpanded) {
            expandView(bankListView);
            bankListExpanded = true;
            bankListToggleText.setText(context.getString(R.string.accacc_close));
        } else {
            collapseView(bankListView);
            bankListExpanded = false;
            bankListToggleText.setText(context.getString(R.string.accacc_open));
        }

    }

    /**
     * After a successful check the form is replaced by read-only copies of the captured values,
     * and summaryShown lets later loads and toggles keep submit enabled. A failed check leaves the
     * form visible and keeps submit disabled.
     */
    private void onProceedClicked() {
        if (validateForm()) {
            AnalyticsUtils.trackScreenName("My Account|Cash in My Account|Cash Refund|refund details");
            summarySection.setVisibility(View.VISIBLE);
            inputSection.setVisibility(View.GONE);
            nameValueText.setText(formData.getName());
            accountNumberValueText.setText(formData.getAccountNumber());
            bankNameValueText.setText(formData.getBankName());
            branchValueText.setText(formData.getBranch());
            ifscValueText.setText(formData.getIfsc());
            summaryShown = true;
            enableSubmit();
        } else {
            disableSubmit();
        }
    }

    /**
     * Makes the phrase "Terms and Conditions" inside the terms string tappable and colours it; a
     * tap opens the activity's refund help. The string must contain that exact phrase, because
     * indexOf returns -1 otherwise and setSpan rejects a negative start.
     */
    private SpannableStringBuilder buildTermsSpan(String otherTxt) {
        SpannableStringBuilder loSpanStringBuild = new SpannableStringBuilder(otherTxt);
        int start = otherTxt.indexOf("Terms and Conditions");
        ClickableSpan loClickableSpan = new ClickableSpan() {
            public void onClick(View widget) {
                ((AccCashNewRefundActivity) AccCashRefundDetailsFragment.this.context).openRefundHelp();
            }
        };
        // The phrase is 20 characters long, so a phrase found at index 10 gets spans over 10 to
        // 30.
        int end = start + "Terms and Conditions".length();
        loSpanStringBuild.setSpan(loClickableSpan, start, end, 0);
        loSpanStringBuild.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.colorPrimary)), start, end, 18);
        return loSpanStringBuild;
    }

    /**
     * Attaching this class as the listener is what lets the rtvSubmit case in onClick fire;
     * disableSubmit removes it again, so taps on a disabled button do nothing.
     */
    public void enableSubmit() {
        this.submitButton.setBackgroundResource(R.drawable.shape_big_continue_btn_green);
        this.submitButton.setClickable(true);
        this.submitButton.setOnClickListener(this);
    }

    public void disableSubmit() {
        this.submitButton.setBackgroundResource(R.drawable.shape_big_continew_btn_disable);
        this.submitButton.setClickable(false);
        this.submitButton.setOnClickListener((View.OnClickListener) null);
    }

    /**
     * Reads the refund amount and starts the payment-details request before the view is created,
     * so the response may arrive only after onViewCreated has bound the views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mbundle = getArguments();
        if (mbundle != null) {
            refundAmount = mbundle.getString("refund_cash");
        }
        context = getContext();
        loadRefundData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.accacc_fragment_acc_new_cash_refund_details, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * Shows the activity's placeholder and progress indicator, then requests payment details for
     * the current user. Any exception in this block is caught and only printed.
     */
    public void loadRefundData() {
        try {
            ((AccCashNewRefundActivity) getActivity()).showLoadingPlaceHolder();
            ((AccCashNewRefundActivity) getActivity()).showProgressIndicator();
            ((AccCashNewRefundActivity) this.getActivity()).setLoadingText(this.getString(R.string.loading));
            dataLoader = new PaymentDetailsHelper(this);
            dataLoader.requestPaymentDetails(UserProfileManager.getInstance(context).getUserId(), UserProfileManager.getInstance(context).getAuthToken());
            if (summaryShown) {
                enableSubmit();
            } else {
                disableSubmit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches every click wired in bindViews and enableSubmit by view id. Note that
     * backTopHeader runs the proceed step rather than going back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backHeader:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.backTopHeader:
                onProceedClicked();
                break;
            case R.id.btnReset:
                resetForm();
                break;
            case R.id.upperLayout:
                toggleBankList();
                break;
            case R.id.rlCancelHeader:
                toggleDetailsSection();
                break;
            case R.id.proceedButton:
                showLoadingView();
                break;
            case R.id.payments:
                hideLoadingView();
                break;
            // Submit needs a network connection. Without one, the no-connection dialog appears and
            // no request is sent.
            case R.id.rtvSubmit:
                try {
                    if (context == null) {
                        context = getActivity();
                    }

                    if (eltalia.commonlibrary.app.utils.AppUtils.isNetworkConnected(context)) {
                        ((AccCashNewRefundActivity) this.getActivity()).showLoadingPlaceHolder();
                        ((AccCashNewRefundActivity) this.getActivity()).showProgressIndicator();
                        // Starts the chain at the first item. The loaders stay visible until the
                        // last item's callback hides them.
                        submitRefundAt(0);;
                    } else {
                        DialogUtils.showNoConnectionDialog(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the response for submitRefundAt, hides the loaders and fills the list. A null
     * response only hides the loaders and leaves the form without a list.
     */
    @Override
    public void onPaymentDetailsLoaded(final BankDetailsResponse Response) {
        AnalyticsUtils.trackScreenName("My Account|Cash in My Account|Cash Refund|enter-bank-details");
        bankDetailsResponse=Response;
        ((AccCashNewRefundActivity) context).hideLoadingPlaceHolder();
        ((AccCashNewRefundActivity) context).dismissProgressIndicator();
        if (Response != null) {
            RecyclerView.Adapter adapter = new OrderDetailsAdapter(context, Response);
            bankListView.setAdapter(adapter);
            bankListView.setLayoutManager(new LinearLayoutManager(context, 1, false));
            // When no bank details are needed, the bank form, the summary and both headers are
            // hidden and submit is enabled at once. Every item then goes out with empty bank
            // fields unless its payment mode is "2".
            if (!Response.isBankDetailsRequired()) {
                bankListHeader.setVisibility(View.GONE);
                inputSection.setVisibility(View.GONE);
                summarySection.setVisibility(View.GONE);
                detailsHeader.setVisibility(View.GONE);
                this.enableSubmit();
            } else if (!this.summaryShown) {
                disableSubmit();
            } else {
                this.enableSubmit();
            }

        }

    }

    /**
     * Moves the chain to the next item. For three items, callbacks with i = 0 and 1 submit items 1
     * and 2, and i = 2 gives 3, which is not less than 3, so the loaders close and the status
     * fragment opens.
     */
    @Override
    public void onRefundCreated(String result, final int i) {
        AnalyticsUtils.trackScreenName("My Account|Cash in My Account|Cash Refund|refund-initiated");
        int iNext = i + 1;
        if (iNext < refundItems.size()) {
            submitRefundAt(iNext);
        } else {
            ((AccCashNewRefundActivity) this.getActivity()).hideLoadingPlaceHolder();
            ((AccCashNewRefundActivity) this.getActivity()).dismissProgressIndicator();
            openInitiateFragment();
        }
    }

    @Override
    public void onError11(String error, int errorCode, final int i) {
        // A failed item still moves on to the next one
        int iNext = i + 1;
        // Same ending as onRefundCreated, so the status fragment opens once the last item has
        // answered, whether or not any request failed.
        if (iNext < refundItems.size()) {
            submitRefundAt(iNext);
        } else {
            ((AccCashNewRefundActivity) this.getActivity()).hideLoadingPlaceHolder();
            ((AccCashNewRefundActivity) this.getActivity()).dismissProgressIndicator();
            openInitiateFragment();
        }
    }


    /**
     * Only hides the activity's loaders; no retry or message is shown here, and the form stays as
     * it was.
     */
    @Override
    public void onError3(String error, int errorCode) {
        ((AccCashNewRefundActivity) this.context).hideLoadingPlaceHolder();
        ((AccCashNewRefundActivity) this.context).dismissProgressIndicator();
    }

    /**
     * Refreshes the cached context, which the callbacks and the terms click cast to the host
     * activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        context = getContext();
    }

}
