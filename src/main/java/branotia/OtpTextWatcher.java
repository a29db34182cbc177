/*
 * Moves focus along a row of OTP input fields and reports every edit of one field. After each
 * change, a field holding exactly one character hands focus to the next field, if there is one.
 * The listener then receives that character, or 0 when the field is empty or holds more than one
 * character, together with whether this is the last field.
 */
package branotia;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches an OTP digit input field and auto-advances focus to the next field on text entry.
 * Notifies the registered {@link OtpInputListener} of each character change.
 */
public class OtpTextWatcher implements TextWatcher {

    /**
     * Passed back unchanged as reqId so that one listener can tell several OTP groups apart.
     */
    public final int fieldId;
    public final int fieldIndex;
    public final EditText currentInput;
    public final EditText nextInput;
    public final OtpInputListener listener;

    public OtpTextWatcher(final int fieldId, final int fieldIndex,
                          final EditText currentInput, final EditText nextInput,
                          final OtpInputListener listener) {
        this.fieldId = fieldId;
        this.currentInput = currentInput;
        this.nextInput = nextInput;
        this.fieldIndex = fieldIndex;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, int after) {
        // Intentionally empty — no pre-change processing needed for OTP auto-advance
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // No-op
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (currentInput == null) {
            return;
        }

        final boolean isLastField = nextInput == null;
        char updatedChar = 0;

        // A deletion leaves length 0: focus stays put and the listener gets 0. That lets it clear
        // the stored digit.
        if (s.length() == 1) {
            updatedChar = s.charAt(0);
            if (!isLastField) {
                nextInput.requestFocus();
            }
        }

        // Called on every change, including deletions, not only when focus advances.
        if (listener != null) {
            listener.onFieldChanged(fieldId, fieldIndex, updatedChar, isLastField);
        }
    }

    /**
     * isLastField is true when no next field was given, which lets the listener react to the final
     * digit.
     */
    public interface OtpInputListener {
        void onFieldChanged(int reqId, int fieldIndex, char updatedChar, boolean isLastField);
    }
}
