/*
 * Static, stateless helpers that check user input (email, phone, PIN code, integer bounds) and
 * percent-encode text; the phone check builds on isEqual and isInRange.
 */
package eltalia.commonlibrary.app.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public abstract class ValidationUtils {

    // Falls back to the original text if UTF-8 is unsupported, and to null on any other failure
    public static String urlEncode(String mTemp) {
        String mEncodedTemp = mTemp;
        try {
            // URLEncoder produces form encoding, so these replacements turn '+' into %20 and
            // restore ! ' ( ) ~ as literals; "a b!" becomes "a+b%21" and then "a%20b!".
            mEncodedTemp = java.net.URLEncoder.encode(mTemp, "UTF-8")
                    .replaceAll("\\+", "%20")
                    .replaceAll("\\%21", "!")
                    .replaceAll("\\%27", "'")
                    .replaceAll("\\%28", "(")
                    .replaceAll("\\%29", ")")
                    .replaceAll("\\%7E", "~");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            mEncodedTemp = null;
        }
        return mEncodedTemp;
    }


    public static boolean isEmailValid(CharSequence email) {
        return Pattern.compile(".+@.+\\..+").matcher(email).matches();
    }

    public static boolean isStrictEmail(CharSequence email) {

        // Specific bad patterns are rejected before the regex runs.
        if(email.toString().contains(".com.com")){
            return  false;

        }else if(email.toString().contains("_") && email.toString().contains("@gmail.com")){
            return  false;

        }else if(email.toString().contains("--")){
            return  false;

        }else{
            // The domain needs one label, a dot, then at least two letters, optionally split by
            // one more dot, so "x.co.in" passes and "x.c" fails.
            return Pattern.compile("^[a-zA-Z0-9\\-]+([\\.?\\_?\\-?][a-zA-Z0-9\\-]+)*[@][a-zA-Z0-9\\-]+\\.[a-zA-Z]+\\.?[a-zA-Z]+$").matcher(email).matches();
        }
    }

    public static boolean isEqual(int base, int value) {
        return base == value;
    }

    public static boolean isInRange(int base, int end, int value) {
        return value >= base && value <= end;
    }

    //Validates phone number as per country code (defaults to 91)
    //For country code 91, mobile number only can start with [6,7,8,9]
    public static boolean isValidPhone(String countryCode, String phone) {

        if(InputValidationUtils.isBlank(countryCode)){
            countryCode = "91";
        }

        if (InputValidationUtils.isBlank(phone)) {
            return false;
        } else if (countryCode.startsWith("0") || phone.startsWith("0")) {
            return false;
        } else if (countryCode.equals("91") || countryCode.equals("+91")) {
            // For 91, "9876543210" passes, while "5876543210" or a 9-digit number fails.
            if (Pattern.compile("[6789]").matcher(phone.subSequence(0, 1)).matches() && isEqual(10, phone.length())) {
                return true;
            }
        } else if (isInRange(8, 16, phone.length())) {
            return true;
        }
        return false;
    }

    public static boolean isValidPinCode(String data) {
        // Only length and the first character are checked, so longer or non-digit strings pass.
        if (data.length() < 6) {
            return false;
        } else if (data.startsWith("0")) {
            return false;
        }
        return true;
    }
}
