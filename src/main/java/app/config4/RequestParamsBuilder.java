/*
 * Builds the JSON request bodies for login, registration, shared device fields, the user profile,
 * products, auth and child records. Each builder takes raw values, mostly turns null strings into
 * "", puts them under fixed server keys and returns the JSONObject, or null when a put throws
 * JSONException, so callers must check for null. The instance keeps no per-request state; its only
 * field is the log tag used when a child's date fails to parse. The builders are independent, so
 * the order of calls does not matter.
 */
package app.config4;

import app.debug.AppLogger;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.GaReferrer;
import eltalia.commonlibrary.network.model.PersonalDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParamsBuilder {

    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static RequestParamsBuilder instance = null;
    private String logTag = "ParamsJsonobject";

    private RequestParamsBuilder() {

    }

    public static RequestParamsBuilder getInstance() {
        if (instance == null) {
            instance = new RequestParamsBuilder();
        }
        return instance;

    }


    /**
     * Null email or password become "" so both keys are always present; RememberMe is sent as the
     * string "true", not a boolean.
     */
    public JSONObject buildLoginParams(String email, String password) {


        if (password == null) password = "";
        email = (email == null) ? "" : email;


        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("Email", email);
            jsonObject.put("Password", password);
            jsonObject.put("RememberMe", "true");


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return jsonObject;
    }

    public JSONObject buildRegisterParams(String email, String mobile, String password,
                                          String firstName, String lastName, String fbToken,
                                          String googlePlusToken, boolean hasEltaLiaReferral,
                                          boolean isCommunity) {

        String referralCode;

        if (email == null) email = "";
        if (mobile == null) mobile = "";
        if (password == null) password = "";
        if (firstName == null) firstName = "";
        if (lastName == null) lastName = "";
        if (fbToken == null) fbToken = "";
        if (googlePlusToken == null) googlePlusToken = "";

        // For community sign-ups the first non-blank credential picks the code: password first,
        // then the Facebook token, then the Google token; e.g. password "" and fbToken "abc" gives
        // "community_fb". Because of trim(), whitespace-only values count as blank.
        if (isCommunity) {
            if (password.trim().length() > 0) referralCode = "community_inapp";
            else if (fbToken.trim().length() > 0) referralCode = "community_fb";
            else if (googlePlusToken.trim().length() > 0) referralCode = "community_g+";
            else referralCode = "";
        } else {
            // Non-community registrations always send an empty ReferralCode.
            referralCode = "";
        }

        JSONObject jsonObject = new JSONObject();
        // Profile fields go into this inner object, which is nested under the "user" key of the
        // outer one.
        JSONObject jsonObjectProfile = new JSONObject();


        try {


            jsonObjectProfile.put("EmailAddress", email);
            jsonObjectProfile.put("FirstName", firstName);
            jsonObjectProfile.put("LastName", lastName);
            jsonObjectProfile.put("Mobile", mobile);
            // The three opt-in flags are always sent as the string "true"; no input controls them.
            jsonObjectProfile.put("SpecialOffersEmails", "true");
            jsonObjectProfile.put("WeeklyNewsLetters", "true");
            jsonObjectProfile.put("BabyDevelopmentTrack", "true");


            // MyReferral is filled only when hasEltaLiaReferral is true, and is "" otherwise.
            if (hasEltaLiaReferral) jsonObjectProfile.put("MyReferral", "Exampleshop");
            else jsonObjectProfile.put("MyReferral", "");

            // CustomerNumber is a fixed literal and does not depend on input.
            jsonObjectProfile.put("CustomerNumber", "Exampleshop");
            jsonObjectProfile.put("ReferralCode", referralCode);
            // Sex, DateOfBirth and MaritalStatus are sent empty at registration; SiteType is the
            // integer 0.
            jsonObjectProfile.put("Sex", "");
            jsonObjectProfile.put("DateOfBirth", "");
            jsonObjectProfile.put("MaritalStatus", "");
            jsonObjectProfile.put("SiteType", 0);


            // All three credentials are sent even when blank, so unused ones reach the server as
            // "".
            jsonObjectProfile.put("Password", password);
            jsonObjectProfile.put("GPlusToken", googlePlusToken);
            jsonObjectProfile.put("FBtoken", fbToken);

            jsonObject.put("user", jsonObjectProfile);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }


        return jsonObject;
    }

    /**
     * Null strings become "" except advertisingID, mad and blah, which are put as given;
     * org.json's put drops the key when the value is null, so those keys are then absent. A null
     * gaReferrer is replaced with an empty GaReferrer so the five putm_ fields can still be read
     * from it.
     */
    public JSONObject buildCommonParams(String blah, String appVersion, String osVersion,
                                        String deviceToken, String authKey, String androidID,
                                        String advertisingID, GaReferrer gaReferrer, String mad,
                                        boolean addUserAgent) {

        if (appVersion == null) appVersion = "";
        if (osVersion == null) osVersion = "";
        if (deviceToken == null) deviceToken = "";
        if (androidID == null) androidID = "";
        if (authKey == null) authKey = "";
        if (gaReferrer == null) gaReferrer = new GaReferrer();


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appVersion", appVersion);
            jsonObject.put("osVersion", osVersion);
            jsonObject.put("deviceToken", deviceToken);
            // deviceType is always the literal "A".
            jsonObject.put("deviceType", "A");
            jsonObject.put("authKey", authKey);
            jsonObject.put("androidId", androidID);
            jsonObject.put("advertisingID", advertisingID);
            jsonObject.put("mad", mad);

            jsonObject.put("putm_source", gaReferrer.getUtmSource());
            jsonObject.put("putm_medium", gaReferrer.getUtmMedium());
            jsonObject.put("putm_term", gaReferrer.getUtmTerm());
            jsonObject.put("putm_content", gaReferrer.getUtmContent());
            jsonObject.put("putm_campaign", gaReferrer.getUtmCampaign());

            jsonObject.put("blah", blah);

            // Without addUserAgent the body has no userAgent key at all.
            if (addUserAgent) {
                jsonObject.put("userAgent", "Mozilla/5.0 (iPhone; CPU iPhone OS 7_1 like Mac OS X) AppleWebKit/537.51.2 (KHTML, like Gecko) Mobile/Exampleshop iOS App V1.3.0");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }


    /**
     * Null details give null. getFirstName() must not return null, because its result is trimmed
     * and that exception is not caught here.
     */
    public JSONObject buildUserParams(PersonalDetails personalDetails) {

        if (personalDetails == null) return null;


        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectProfile = new JSONObject();


        try {
            jsonObjectProfile.put("EmailAddress", personalDetails.getAuth());
            jsonObjectProfile.put("firstname", personalDetails.getFirstName().trim());
            jsonObjectProfile.put("middlename", personalDetails.getMiddleName());
            // lastname is always sent empty; only firstname and middlename come from the details.
            jsonObjectProfile.put("lastname", "");
            // The same mobile number fills both pmno and mobileno.
            jsonObjectProfile.put("pmno", personalDetails.getMobileNo());
            jsonObjectProfile.put("mobileno", personalDetails.getMobileNo());
            jsonObjectProfile.put("DateOfBirth", personalDetails.getDateOfBirth());
            jsonObjectProfile.put("Sex", personalDetails.getSex());
            jsonObjectProfile.put("MaritalStatus", personalDetails.getMaritalStatus());
            jsonObjectProfile.put("AD", personalDetails.getAD());
            jsonObjectProfile.put("WalletAmount", personalDetails.getWalletAmount());
            jsonObjectProfile.put("userPhoto", personalDetails.getUserPhoto());


            // The boolean is sent as the integer 1 or 0, not as true or false.
            if (personalDetails.isTryingToConceive()) {
                jsonObjectProfile.put("IsTryingToConceive", 1);
            } else {
                jsonObjectProfile.put("IsTryingToConceive", 0);
            }


            // The profile is nested under objUserMaster in the returned object.
            jsonObject.put("objUserMaster", jsonObjectProfile);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }


        return jsonObject;
    }

    /**
     * Only productID and ftk are put in the body, with null values sent as "".
     */
    public JSONObject buildProductParams(String email, String productID, String fTk) {
        if (productID == null) productID = "";
        if (fTk == null) fTk = "";


        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("productID", productID);
            jsonObject.put("ftk", fTk);


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return jsonObject;
    }

    public JSONObject buildAuthParams(String fcAuth) {


        if (fcAuth == null) fcAuth = "";


        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("fcauth", fcAuth);
            // The access key is read from the ShoppingUrls singleton on every call, so the body
            // carries whatever that object holds at that moment.
            jsonObject.put("Accesskey", ShoppingUrls.getInstance().getUserDetailAccessKey());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return jsonObject;
    }

    /**
     * childDetailsModel must be non-null because its getters are called directly; null string
     * fields become "".
     */
    public JSONObject buildChildParams(String userEmail, ChildDetailsModel2 childDetailsModel) {

        if (userEmail == null) userEmail = "";

        String childName = childDetailsModel.getChildName();
        if (childName == null) childName = "";
        String childDOB = childDetailsModel.getDateOfBirth();
        if (childDOB == null) childDOB = "";
        String childGender = childDetailsModel.getGender();
        if (childGender == null) childGender = "";
        String childPhoto = childDetailsModel.getChildPhoto();
        if (childPhoto == null) childPhoto = "";

        boolean expected = childDetailsModel.isExpected();


        String oldFormat = "yyyy-MM-dd";
        String newFormat = "dd-MM-yyyy";
        String date = "";
        Date d = null;


        if (childDOB != null) {
            // A blank date skips parsing and leaves DOB as "". Otherwise the text is parsed as
            // yyyy-MM-dd, then as dd-MMM-yyyy in English, and is reformatted as dd-MM-yyyy; e.g.
            // "2017-09-08" becomes "08-09-2017".
            if (childDOB.trim().length() != 0) {
                SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);

                try {
                    // Sept is rewritten to Sep before either parse, so "08-Sept-2017" can match
                    // the three-letter MMM pattern in the fallback.
                    childDOB = childDOB.replace("Sept", "Sep");
                    d = sdf.parse(childDOB);
                } catch (ParseException e) {
                    // e.g. 08-Sep-2017
                    sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                    try {
                        d = sdf.parse(childDOB);
                    } catch (ParseException e1) {
                        AppLogger.getInstance().logVerbose(logTag, "ParseException: " + e1.getMessage());
                    }
                }

                // Only a date that parsed is reformatted; when both patterns fail, the failure is
                // only logged and DOB is sent as "".
                if (d != null) {
                    sdf = new SimpleDateFormat(newFormat);
                    try {
                        date = sdf.format(d);
                    } catch (Exception e) {
                        AppLogger.getInstance().logVerbose(logTag, "Exception: " + e.getMessage());
                        date = "";
                    }
                }
            }
        }


        // For an expected child, gender, name and photo are blanked, but the reformatted DOB is
        // still sent.
        if (expected) {
            childGender = "";
            childName = "";
            childPhoto = "";

        }


        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectChild = new JSONObject();


        try {
            jsonObjectChild.put("UE", userEmail);
            jsonObjectChild.put("ChildName", childName);
            jsonObjectChild.put("DOB", date);
            // Gender and IsExpected are sent as strings; IsExpected is "true" or "false".
            jsonObjectChild.put("Gender", "" + childGender);
            jsonObjectChild.put("IsExpected", "" + expected);
            // Relationship is always sent empty.
            jsonObjectChild.put("Relationship", "");
            jsonObjectChild.put("childPhoto", childPhoto);

            // The child fields are nested under objUserChild in the returned object.
            jsonObject.put("objUserChild", jsonObjectChild);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }


        return jsonObject;
    }
}
