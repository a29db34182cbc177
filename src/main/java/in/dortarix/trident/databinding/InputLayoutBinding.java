/*
 * Binds fragment_text_challenge_land using the same ids and field mapping as EntryLayoutBinding.
 * inflate hands the inflated view to bind, which casts it to ConstraintLayout and looks up
 * otp_field, submit_button, resend_button and underline_stroke. The constructor renames its
 * generic parameters into the OTP fields, so the order input, primary, secondary, container
 * decides which view each field holds. All fields are final after construction.
 */
package in.dortarix.trident.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.dortarix.trident.R;

/** The views of fragment_text_challenge_land: the OTP field, its underline, submit and resend. */
public final class InputLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final EditText otpField;
    public final Button submitButton;
    public final Button resendButton;
    public final LinearLayout underlineStroke;

    public InputLayoutBinding(
            ConstraintLayout rootLayout,
            EditText inputField,
            Button primaryButton,
            Button secondaryButton,
            LinearLayout containerLayout
    ) {
        this.rootLayout = rootLayout;
        this.otpField = inputField;
        this.submitButton = primaryButton;
        this.resendButton = secondaryButton;
        this.underlineStroke = containerLayout;
    }

    public static InputLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_text_challenge_land, parent, attachToParent));
    }

    /**
     * Missing ids yield null fields rather than errors; a found view of another class throws
     * ClassCastException here.
     */
    public static InputLayoutBinding bind(View rootView) {
        return new InputLayoutBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.otp_field),
                rootView.findViewById(R.id.submit_button), rootView.findViewById(R.id.resend_button),
                rootView.findViewById(R.id.underline_stroke));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
