/*
 * Shows a PIN field's text as a same-length run of mask dots, so only the count of typed digits is
 * visible. The returned view reads the live source's length on each call, so it follows edits
 * without being rebuilt.
 */
package branotia;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Masks every PIN digit at once: unlike the platform's password transformation it never shows the
 * last typed digit.
 */
public class MaskingTransformation extends PasswordTransformationMethod {
    private static final char MASK = '\u2022';

    @Override
    public CharSequence getTransformation(final CharSequence source, View view) {
        return new CharSequence() {
            @Override
            public int length() {
                return source.length();
            }

            @Override
            public char charAt(int index) {
                return MASK;
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // A new char array is filled with '\0', so replacing '\0' gives end - start mask
                // dots; for start 1 and end 4 that is three dots.
                return new String(new char[end - start]).replace('\0', MASK);
            }

            @Override
            public String toString() {
                // Goes through subSequence so the string form is masked as well, never the typed
                // digits.
                return subSequence(0, length()).toString();
            }
        };
    }
}
