/*
 * Watches its own text and calls the listener once the length equals itemCount. setItemCount also
 * caps the input at that length, so a finished answer cannot grow longer.
 */
package eltalia.parenting.app.quiz.custom_view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An answer input of a fixed number of letters (one box each). When the text reaches that number
 * the listener gets the whole answer.
 */
public class OtpView extends AppCompatEditText {

    /**
     * The default of 4 is compared against the text length, but no length cap is set until
     * setItemCount runs.
     */
    private int itemCount = 4;
    private OtpListener otpListener;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit, so deleting a letter and typing it again calls the
                // listener a second time; without a listener a full answer is simply ignored.
                if (otpListener != null && s.length() == itemCount) {
                    otpListener.onOtpComplete(s.toString());
                }
            }
        });
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // Replaces any filters set before, including ones from XML attributes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
    }

    public void setOtpCompletionListener(OtpListener otpListener) {
        this.otpListener = otpListener;
    }
}
