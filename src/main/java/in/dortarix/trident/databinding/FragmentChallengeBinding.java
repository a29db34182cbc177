/*
 * Finds every view of the OTP sheet by id in one private constructor, from a LinearLayout root,
 * and exposes them as final fields; bind is the only way to build it. The three moving views hold
 * rows that slide as a group. Only the first is looked up on its own, by the otpLayout id. The
 * second and third are the same objects as resendView and submitView, so changing one field also
 * changes what its alias points at.
 */
package in.dortarix.trident.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import in.dortarix.trident.R;

/** The views of fragment_auto_read_otp, the sheet that shows the OTP read from an SMS before it is submitted. */
public final class FragmentChallengeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView headerText;
    public final TextView subText;
    public final EditText otpField;
    public final LinearLayout underlineStroke;
    public final ImageView microLoader;
    public final TextView autoReadHint;
    public final TextView phoneNumberText;
    public final TextView statusText;
    public final LinearLayout resendView;
    public final LinearLayout resendRow;
    public final TextView resendText;
    public final TextView resendTimer;
    public final TextView resendOtp;
    public final TextView stopAutoSubmit;
    public final ImageView successIcon;
    public final ImageView progressLoader;
    public final LinearLayout submitView;
    public final Button submitAndPay;
    public final LinearLayout processingLayout;
    public final TextView processingText;
    /** The rows that slide together while an OTP is populated: the OTP, resend and submit rows. */
    public final View firstMovingView;
    public final View secondMovingView;
    public final View thirdMovingView;

    /**
     * Each lookup runs once, here. findViewById returns null for an id missing from the layout,
     * and that field then stays null for the binding's life.
     */
    private FragmentChallengeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        headerText = rootView.findViewById(R.id.header_text);
        subText = rootView.findViewById(R.id.sub_text);
        otpField = rootView.findViewById(R.id.otp_field);
        underlineStroke = rootView.findViewById(R.id.underline_stroke);
        microLoader = rootView.findViewById(R.id.micro_loader);
        autoReadHint = rootView.findViewById(R.id.auto_read_hint);
        phoneNumberText = rootView.findViewById(R.id.phone_number_text);
        statusText = rootView.findViewById(R.id.status_text);
        // The field name and the id differ: resendView is found by R.id.resendLayout.
        resendView = rootView.findViewById(R.id.resendLayout);
        resendRow = rootView.findViewById(R.id.resend_row);
        resendText = rootView.findViewById(R.id.resend_text);
        resendTimer = rootView.findViewById(R.id.resend_timer);
        resendOtp = rootView.findViewById(R.id.resend_otp);
        stopAutoSubmit = rootView.findViewById(R.id.stop_auto_submit);
        successIcon = rootView.findViewById(R.id.success_icon);
        progressLoader = rootView.findViewById(R.id.progress_loader);
        submitView = rootView.findViewById(R.id.submit_view);
        submitAndPay = rootView.findViewById(R.id.submit_and_pay);
        processingLayout = rootView.findViewById(R.id.processing_layout);
        processingText = rootView.findViewById(R.id.processing_text);
        // The first moving row is the only one looked up here, and it has no named field of its
        // own. The next two lines must come after resendView and submitView are assigned, because
        // Java refuses to read a blank final field before it is assigned.
        firstMovingView = rootView.findViewById(R.id.otpLayout);
        secondMovingView = resendView;
        thirdMovingView = submitView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException before any lookup when the root is not a LinearLayout.
     */
    public static FragmentChallengeBinding bind(View rootView) {
        return new FragmentChallengeBinding((LinearLayout) rootView);
    }
}
