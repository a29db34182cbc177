/*
 * Sets up four PIN EditTexts. It looks them up, masks them as numeric password input and chains
 * OtpTextWatchers so each field hands over to the next. It also attaches or detaches those
 * watchers and a key listener. A key event passed to handlePinKey clears its field and every later
 * field, and on an already empty field it also clears and focuses the previous one. The arrays
 * that setupPinFields returns are paired by index in attachWatchers and clearPinsFrom.
 */
package branotia;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.util.Pair;

import com.minkasu.android.twofa.AppResources;

/**
 * Centralized helpers for PIN fields masking, clearing, focus handling and visibility.
 */
public abstract class PinInputHelper {

    /**
     * Field k's watcher forwards to field k+1, and the fourth forwards to lastField, which need
     * not be a PIN field. Fields and watchers are returned in the same order so that index i of
     * each array belongs together.
     */
    public static Pair<EditText[], TextWatcher[]> setupPinFields(View root, EditText lastField, OtpTextWatcher.OtpInputListener keyListener, int tabSelected) {
        EditText et1 = root.findViewById(AppResources.ResourceIds.txtPin1);
        EditText et2 = root.findViewById(AppResources.ResourceIds.txtPin2);
        EditText et3 = root.findViewById(AppResources.ResourceIds.txtPin3);
        EditText et4 = root.findViewById(AppResources.ResourceIds.txtPin4);

        EditText[] pinFields = new EditText[]{et1, et2, et3, et4};
        maskPins(pinFields);

        OtpTextWatcher tw1 = new OtpTextWatcher(tabSelected, 1, pinFields[0], pinFields[1], keyListener);
        OtpTextWatcher tw2 = new OtpTextWatcher(tabSelected, 2, pinFields[1], pinFields[2], keyListener);
        OtpTextWatcher tw3 = new OtpTextWatcher(tabSelected, 3, pinFields[2], pinFields[3], keyListener);
        OtpTextWatcher tw4 = new OtpTextWatcher(tabSelected, 4, pinFields[3], lastField, keyListener);

        return Pair.create(
                new EditText[]{pinFields[0], pinFields[1], pinFields[2], pinFields[3]},
                new TextWatcher[]{tw1, tw2, tw3, tw4}
        );
    }

    /**
     * Apply masking to the provided PIN EditTexts.
     */
    public static void maskPins(EditText... pins) {
        if (pins == null) return;
        for (EditText et : pins) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            et.setTransformationMethod(new MaskingTransformation());
        }
    }

    /**
     * Watchers are matched to fields by index, so textWatchers must hold at least as many entries
     * as pins. Detaching always drops the key listener, while attaching sets one only when
     * onKeyListener is non-null.
     */
    public static void attachWatchers(boolean isAttach, TextWatcher[] textWatchers, EditText[] pins, View.OnKeyListener onKeyListener) {
        if (pins == null) {
            return;
        }
        for (int i = 0; i < pins.length; ++i) {
            if (isAttach) {
                pins[i].addTextChangedListener(textWatchers[i]);
            } else {
                pins[i].removeTextChangedListener(textWatchers[i]);
                pins[i].setOnKeyListener(null);
            }

            if (isAttach && onKeyListener != null) {
                pins[i].setOnKeyListener(onKeyListener);
            }
        }
    }

    /**
     * Clears PIN fields starting at the field that originated the event (v).
     * Returns true if v is one of the PIN fields.
     */
    public static boolean handlePinKey(EditText[] pins, View v) {
        // Maps the view id to its position among the four PIN fields. Any other id leaves index at
        // -1, so nothing is cleared and false is returned.
        int id = v.getId();
        int index = -1;
        if (id == AppResources.ResourceIds.txtPin1) index = 0;
        else if (id == AppResources.ResourceIds.txtPin2) index = 1;
        else if (id == AppResources.ResourceIds.txtPin3) index = 2;
        else if (id == AppResources.ResourceIds.txtPin4) index = 3;

        if (index != -1) {
            clearPinsFrom(pins, index);
            return true;
        }
        return false;
    }

    public static void clearPinsFrom(EditText[] pins, int fromIndex) {
        if (pins == null) return;
        boolean deleteCurrentPin = false;
        // Walks backwards so later fields are cleared before the origin is examined. Example with
        // fromIndex 2, where index 2 is empty and indices 0, 1 and 3 are filled: index 3 is
        // cleared, index 2 sets deleteCurrentPin, and index 1 is cleared and focused. Had index 2
        // held a digit, the loop would stop there without moving focus.
        for (int i = pins.length - 1; i >= 0; i--) {
            if (i > fromIndex) {
                pins[i].setText("");
            } else if (i == fromIndex) {
                deleteCurrentPin = (pins[i].getText().length() == 0); // if the pin is already clear, delete the previous one
                pins[i].setText("");
                if (!deleteCurrentPin) break;
            } else if (i == fromIndex - 1 && deleteCurrentPin) {
                pins[i].setText("");
                pins[i].requestFocus();
                break;
            }
        }
    }

    public static void setViewsVisibility(int visibility, View... views) {
        if (views == null) return;
        for (View v : views) {
            v.setVisibility(visibility);
        }
    }

    public static void setViewsEnabled(boolean isEnabled, View... views) {
        for (View v : views) {
            // Disabled views are both disabled and dimmed to half opacity.
            if (isEnabled) v.setAlpha(1.0f); else v.setAlpha(0.5f);
            v.setEnabled(isEnabled);
        }
    }

    /**
     * Reports whether the keyguard is currently showing, using the application context's
     * KeyguardManager.
     */
    public static boolean isDeviceLocked(Activity activity) {
        KeyguardManager myKM = (KeyguardManager)activity.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        boolean deviceLocked = myKM.isKeyguardLocked();
        return deviceLocked;
    }
}
