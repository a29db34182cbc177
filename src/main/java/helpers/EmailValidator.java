package helpers;

import eltalia.commonlibrary.app.utils.ValidationUtils;

/**
 * Email address checks of the account forms.
 */
public class EmailValidator {

    /** An address of the form name@domain.tld, as the shared validation reads it. */
    public static boolean isValidEmail(String email) {
        return email != null && ValidationUtils.isEmailValid(email);
    }
}
