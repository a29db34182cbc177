/*
 * Shows a bottom-anchored dialog where the user types a pincode. The pincode is validated locally
 * and, when the device is online, checked with CheckDeliverablePincodeHelper before it is saved to
 * UserProfileManager. Submission comes from either the check button or the keyboard's Done action,
 * and both end in checkAndSubmitPincode. A deliverable result, or any error other than status 100,
 * applies the pincode and closes the dialog. Static flags hold dialog state shared by every
 * instance.
 */
package fc.admin.fcexpressadmin.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.errorlog.CheckDeliverablePincodeHelper;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.ValidationUtils;
import eltalia.commonlibrary.network.model.CityStateInfo;

import app.config4.AppConfig;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;

public class PincodeDialogFragment extends DialogFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Cleared in onDestroyView, so it is null once the dialog's view is gone.
     */
    private static PincodeDialogFragment instance;

    private LinearLayout pincodeContainer, loadingContainer, bodyContainer;
    private EditText pincodeInput;
    private TextView checkButton, errorText, hintText, titleText;
    private Context context;

    public static boolean isDialogShown;
    public static boolean isPincodeApplied;
    /**
     * Static, so these flags are shared by every instance for the life of the process;
     * canShowDialog starts true.
     */
    public static boolean canShowDialog = true;
    /** Whether the user may dismiss the dialog, and whether a pincode is being submitted now. */
    public static boolean isCancelable, isSubmitting;
    /**
     * Sent as the last argument of the pincode_popup analytics event; defaults to an empty string.
     */
    private String sourceScreen = "";

    /**
     * Enlarges by 4 percent and bolds the text from "First" up to, but not including, ". Just".
     * The resource string must contain both, in that order, or setSpan gets an invalid range and
     * throws.
     */
    private SpannableString buildPincodeHint() {
        String hint = context.getResources().getString(2131954287);
        SpannableString spannable = new SpannableString(hint);
        spannable.setSpan(new RelativeSizeSpan(1.04f), hint.indexOf("First"), hint.indexOf(". Just"), 0);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), hint.indexOf("First"), hint.indexOf(". Just"), 0);
        return spannable;
    }

    /**
     * Must run after context is set, since the hint reads resources through it. Both the button
     * click and the editor action route back to this fragment.
     */
    private void bindViews(View dialogView) {
        pincodeContainer = (LinearLayout) dialogView.findViewById(2131363839);
        loadingContainer = (LinearLayout) dialogView.findViewById(2131363697);
        bodyContainer = (LinearLayout) dialogView.findViewById(2131363950);

        pincodeInput = (EditText) dialogView.findViewById(2131362524);
        checkButton = (TextView) dialogView.findViewById(2131365373);
        errorText = (TextView) dialogView.findViewById(2131365562);
        hintText = (TextView) dialogView.findViewById(2131365545);
        titleText = (TextView) dialogView.findViewById(2131366055);

        hintText.setText(buildPincodeHint());

        checkButton.setOnClickListener(this);
        pincodeInput.setOnEditorActionListener(this);
    }

    /**
     * Anchors the window to the bottom at full width and content height; onResume applies this
     * again to the shown dialog.
     */
    private void styleDialog(Dialog dialog) {

        dialog.getWindow().setBackgroundDrawableResource(2131101043);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Checks run in order: blank input first, then pincode format, each showing its own message
     * and stopping. Only valid input clears the error and, if the device is online, starts the
     * deliverability request. When offline, a no-connection dialog appears and this dialog stays
     * open.
     */
    private void checkAndSubmitPincode(String pincode) {
        if (InputValidationUtils.isBlank(pincode)) {
            errorText.setText(getResources().getString(2131954304));
            errorText.setVisibility(View.VISIBLE);
            return;
        }

        if (!ValidationUtils.isValidPinCode(pincode)) {
            errorText.setText(getResources().getString(2131954302));
            errorText.setVisibility(View.VISIBLE);
            return;
        }

        errorText.setVisibility(View.GONE);
        if (AppUtils.isNetworkConnected(context)) {
            new CheckDeliverablePincodeHelper().checkDeliverable(pincode,
            new CheckDeliverablePincodeHelper.CheckDeliverablePincodeCallback() {
            @Override
            public void onDeliverableResult(CityStateInfo cityStateInfo) {
                applyPincode(pincode);
                dismissDialog();
            }
            @Override
            public void onDeliverableError(String message, int statusCode) {
                // Only status 100 keeps the dialog open with the configured invalid-pincode toast;
                // every other error still applies the pincode and dismisses.
                if (statusCode == 100) {
                    Toast.makeText(context, AppConfig.getInstance().getInvalidPincodeMessage(),
                            Toast.LENGTH_SHORT).show();
                } else {
                    applyPincode(pincode);
                    dismissDialog();
                }
            }
        });
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }

    /**
     * Does nothing when the dialog is absent or already hidden, so repeated calls have no effect.
     */
    public void dismissDialog() {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    /**
     * Hides the keyboard first, printing and ignoring any failure. Locality, emirates and
     * coordinates are cleared and the location updated only when the pincode differs, ignoring
     * case, from the stored one. Re-entering the same pincode just shows the confirmation toast
     * and sends the analytics event. Exceptions in this second part are printed and not rethrown.
     */
    public void applyPincode(String newPincode) {
        try {
            if (getDialog().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
                imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            errorText.setVisibility(View.INVISIBLE);

            if (!newPincode.equalsIgnoreCase(UserProfileManager.getInstance().getPincode())) {

                UserProfileManager.getInstance().setLocality("");
                UserProfileManager.getInstance().setEmirates("");
                UserProfileManager.getInstance().setLatitude("");
                UserProfileManager.getInstance().setLongitude("");

                UserProfileManager.getInstance().setPincode(newPincode);
                CommonUtils.updateLocation("", "", newPincode, "", "");
            }

            if (context != null) {
                Toast.makeText(context, getString(2131954288),Toast.LENGTH_SHORT).show();
            }

            AnalyticsUtils.sendEvent("pincode_popup", newPincode, "", null, sourceScreen);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View clickedView) {
        // Reacts only to the check button and submits the input text exactly as typed.
        if (clickedView.getId() == 2131365373) {
            checkAndSubmitPincode(pincodeInput.getText().toString());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // context is set here, before bindViews, because buildPincodeHint, the toasts and the
        // network check all read it.
        context = getActivity();
        View dialogView = LayoutInflater.from(context).inflate(2131558833, null);
        bindViews(dialogView);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Reads the static isCancelable when the dialog is built, so later changes do not affect a
        // dialog that already exists.
        setCancelable(isCancelable);
        styleDialog(dialog);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        instance = null;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        UserProfileManager.getInstance(context).getPincode().trim().length();
        super.onDismiss(dialog);
    }

    @Override
    public boolean onEditorAction(TextView inputView, int actionId, KeyEvent event) {
        // Only the Done action submits. Returning false leaves the event unconsumed, so the
        // keyboard's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            checkAndSubmitPincode(inputView.getText().toString());
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        styleDialog(getDialog());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public interface PincodeDialogCallback {
    }
}
