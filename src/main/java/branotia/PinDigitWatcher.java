/*
 * Watches one PIN entry field, hands its characters to a listener on every change and moves focus
 * to the next field once this one holds maxLength characters. While the field has text it is drawn
 * larger and letter-spaced.
 */
package branotia;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;

import java.util.Arrays;

/**
 * PinDigitWatcher Monitors each pin digit field for entering and
 * moves to next field after text is changed.
 *
 ****/
public class PinDigitWatcher implements TextWatcher {

    public interface PinChangeListener{
        void onPinChanged(int index, char []pinChars);
    }

    public final EditText currentField;
    public final int index, maxLength;
    public final EditText nextField;
    public final PinChangeListener listener;

    public PinDigitWatcher(int index, EditText currentField, EditText nextField, int maxLength, PinChangeListener listener){
        this.index = index;
        this.currentField = currentField;
        this.nextField = nextField;
        this.listener = listener;
        this.maxLength = maxLength;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(null != listener){
            // The characters are copied into a fresh array and zeroed right after the listener
            // returns, so the listener must copy anything it needs to keep.
            char[] chars = new char[s.length()];
            s.getChars(0, s.length(), chars, 0);
            listener.onPinChanged(index, chars);
            Arrays.fill(chars, (char)0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(null != currentField) {
            float letSpacing = 0.0f;
            int textSize = 16;
            // An empty field uses 16sp with no spacing; any text switches it to 18sp with spacing
            // 1.0.
            if (s.length() != 0) {
                letSpacing = 1.0f;
                textSize = 18;
            }
            currentField.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            currentField.setLetterSpacing(letSpacing);

            // Checks the field's whole current text, not the changed range, so pasting a
            // full-length value also advances focus.
            if(null != nextField && currentField.getText().length()==maxLength) {
                nextField.requestFocus();
            }
        }
    }
}
