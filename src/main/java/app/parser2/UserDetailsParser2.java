/*
 * Builds a UserDetailsModel2 from a user-details JSON response, taking personal fields from the
 * UserMaster object and two child lists from the UserChildList array, and reports through
 * UserDetailsListener. parse only forwards to parseUserDetails. Before the children are read, a
 * child id kept in local preferences is used to write an fplStatus of 1 or 0 into each child
 * object of the response itself, and that value is then read back into each ChildDetailsModel2.
 * The isGotcha flag decides whether expected children get their own list. A JSONException ends
 * parsing with code 101 and no success callback; a missing UserMaster reports code 1004 yet
 * parsing still goes on to onUserDetailsParsed.
 */
package app.parser2;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config4.ServiceFactory;
import app.config4.UserProfileManager;

public class UserDetailsParser2 {

    /**
     * Prefixed to every failure message, e.g. "UserDetailsParser Response is null".
     */
    private String logTag = "UserDetailsParser";

    /**
     * Same behaviour as parseUserDetails; it adds nothing but the call.
     */
    public void parse(JSONObject response, UserDetailsListener istener, boolean isGotcha) {
        parseUserDetails(response, istener, isGotcha);
    }

    /**
     * Calls the listener synchronously; failure codes are 20 for a null response, 1004 for a
     * missing UserMaster and 101 for a JSONException.
     */
    public void parseUserDetails(JSONObject response, UserDetailsListener istener, boolean isGotcha) {

        if (response != null) {
            UserDetailsModel2 userDetailsModel = new UserDetailsModel2();

            try {
                // isNull is true for a missing key or JSON null; if the value is present but not
                // an object, getJSONObject throws and the whole parse fails with 101.
                if (!response.isNull("UserMaster")) {
                    JSONObject jObjUserMaster = response.getJSONObject("UserMaster");

                    PersonalDetails personalDetails = new PersonalDetails();

                    // Every field is read with an opt default, so a missing key becomes "", 0 or
                    // false instead of throwing.
                    personalDetails.setAD(jObjUserMaster.optString("AD", ""));
                    personalDetails.setAddress1(jObjUserMaster.optString("Address1", ""));
                    personalDetails.setAddress2(jObjUserMaster.optString("Address2", ""));
                    personalDetails.setAddress3(jObjUserMaster.optString("Address3", ""));
                    personalDetails.setAge(jObjUserMaster.optInt("Age", 0));
                    personalDetails.setBabyDevelopmentTrack(jObjUserMaster.optBoolean("BabyDevelopmentTrack", false));
                    personalDetails.setCreatedDate(jObjUserMaster.optString("CreatedDate", ""));
                    personalDetails.setCustomerNumber(jObjUserMaster.optString("CustomerNumber", ""));
                    personalDetails.setDateOfBirth(jObjUserMaster.optString("DateOfBirth", ""));
                    personalDetails.setEmailAddress(jObjUserMaster.optString("EmailAddress", ""));
                    personalDetails.setLastLoginDate(jObjUserMaster.optString("LastLoginDate", ""));
                    personalDetails.setLastSuccessPaymentTypeID(jObjUserMaster.optString("LastSuccessPaymentTypeID", ""));
                    personalDetails.setLastmodifyDate(jObjUserMaster.optString("LastmodifyDate", ""));
                    personalDetails.setLoyaltyCash(jObjUserMaster.optInt("LoyaltyCash", 0));
                    personalDetails.setMaritalStatus(jObjUserMaster.optString("MaritalStatus", ""));
                    personalDetails.setMyReferral(jObjUserMaster.optString("MyReferral", ""));
                    personalDetails.setReferralCode(jObjUserMaster.optString("ReferralCode", ""));
                    personalDetails.setRoleId(jObjUserMaster.optString("RoleId", ""));
                    personalDetails.setSex(jObjUserMaster.optString("Sex", ""));
                    personalDetails.setSpecialOffersEmails(jObjUserMaster.optBoolean("SpecialOffersEmails", false));
                    personalDetails.setUserID(jObjUserMaster.optInt("UserID", 0));
                    personalDetails.setWalletAmount(jObjUserMaster.optInt("WalletAmount", 0));
                    personalDetails.setWeeklyNewsLetters(jObjUserMaster.optBoolean("WeeklyNewsLetters", false));

                    // Lower-case keys are read separately from the capitalised ones, so "Address1"
                    // goes to setAddress1 and "address1" to setAddress11, and both are kept.
                    personalDetails.setAddress11(jObjUserMaster.optString("address1", ""));
                    personalDetails.setAddress22(jObjUserMaster.optString("address2", ""));
                    personalDetails.setCity(jObjUserMaster.optString("city", ""));
                    personalDetails.setCountry(jObjUserMaster.optString("country", ""));
                    personalDetails.setFirstName(jObjUserMaster.optString("firstname", ""));
                    personalDetails.setLastName(jObjUserMaster.optString("lastname", ""));
                    personalDetails.setMiddleName(jObjUserMaster.optString("middlename", ""));
                    personalDetails.setMobileNo(jObjUserMaster.optString("mobileno", ""));
                    personalDetails.setPassword(jObjUserMaster.optString("password", ""));
                    personalDetails.setPhoneNo(jObjUserMaster.optString("phoneno", ""));
                    personalDetails.setPinCode(jObjUserMaster.optString("pincode", ""));
                    personalDetails.setPmNo(jObjUserMaster.optString("pmno", ""));
                    personalDetails.setState(jObjUserMaster.optString("state", ""));

                    personalDetails.setUserPhoto(jObjUserMaster.optString("userPhoto", ""));
                    personalDetails.setUserPhotoThumb(jObjUserMaster.optString("userPhotoThumb", ""));

                    // Only 1 means true: 2, a missing key (read as 0) or any other number gives
                    // false.
                    int isTryingToConceive = jObjUserMaster.optInt("IsTryingToConceive", 0);

                    if (isTryingToConceive == 1) {
                        personalDetails.setTryingToConceive(true);
                    } else {
                        personalDetails.setTryingToConceive(false);
                    }
                    // Not read from the response; taken from the current value held by
                    // UserProfileManager.
                    personalDetails.setAuth(UserProfileManager.getInstance().getAuth());

                    userDetailsModel.setPersonalDetails(personalDetails);
                } else {
                    // Parsing does not stop here: children are still read and onUserDetailsParsed
                    // is still called, with no personal details set on the model.
                    istener.onUserDetailsParseFailure(1004, logTag + " UserMaster tag is null.");

                }


                // Created before the check, so a missing or null UserChildList leaves both lists
                // empty rather than null.
                ArrayList<ChildDetailsModel2> listChildren = new ArrayList<>();
                ArrayList<ChildDetailsModel2> listChildrenExpecting = new ArrayList<>();

                if (!response.isNull("UserChildList")) {
                    JSONArray jsonArrayUserChildLists = response.optJSONArray("UserChildList");

                    int childCount = jsonArrayUserChildLists.length();
                    // Looked up with null passed as the default, and a null result skips the
                    // marking loop.
                    String fplRegisteredChild = ServiceFactory.getLocalPreferences().getString(logTag, "fpl_registered_child_id", null);

                    // Mark the child registered for FPL before reading the list
                    if (fplRegisteredChild != null) {
                        // Example: stored "42"; a child with ChildId 42 becomes "42" and gets
                        // fplStatus 1, while one without ChildId becomes "0" and gets 0. When the
                        // stored id is null nothing is written, and fplStatus is 0 unless the
                        // response already carries it.
                        for (int k = 0; k < childCount; k++) {
                            // Concatenation turns the id into a string so it can be compared with
                            // the stored string; a stored "042" would not match 42.
                            String tempC = jsonArrayUserChildLists.getJSONObject(k).optInt("ChildId", 0) + "";
                            if (tempC.equals(fplRegisteredChild)) {
                                // put changes the child objects inside the caller's response, so
                                // the caller sees fplStatus afterwards.
                                jsonArrayUserChildLists.getJSONObject(k).put("fplStatus", 1);
                            } else {
                                jsonArrayUserChildLists.getJSONObject(k).put("fplStatus", 0);
                            }
                        }
                    }

                    for (int i = 0; i < childCount; i++) {

                        // getJSONObject throws for an element that is not an object, which fails
                        // the whole parse with 101 instead of skipping that child.
                        JSONObject jObjChildDetail = jsonArrayUserChildLists.getJSONObject(i);

                        // Expected children go to the expecting list only when isGotcha is false;
                        // with isGotcha true they land in the regular list, which leaves the
                        // expecting list empty.
                        if (jObjChildDetail.optBoolean("IsExpected", false) && !isGotcha) {
                            if (jObjChildDetail.optBoolean("IsExpected", false)) {
                                ChildDetailsModel2 childDetailsModel = new ChildDetailsModel2();

                                childDetailsModel.setChildId(jObjChildDetail.optInt("ChildId", 0));
                                childDetailsModel.setChildName(jObjChildDetail.optString("ChildName", ""));
                                childDetailsModel.setChildSeq(jObjChildDetail.optInt("ChildSeq", 0));
                                childDetailsModel.setDateOfBirth(jObjChildDetail.optString("DOB", ""));
                                childDetailsModel.setGender(jObjChildDetail.optString("Gender", ""));
                                childDetailsModel.setExpected(jObjChildDetail.optBoolean("IsExpected", false));
                                childDetailsModel.setRelationship(jObjChildDetail.optString("Relationship", ""));
                                childDetailsModel.setUE(jObjChildDetail.optString("UE", ""));
                                childDetailsModel.setBulkChidInfo(jObjChildDetail.optString("bulkchidinfo", ""));
                                childDetailsModel.setChildPhoto(jObjChildDetail.optString("childPhoto", ""));

                                // Reads back the flag written by the marking loop above, or the
                                // response's own value when no marking ran.
                                childDetailsModel.setFplStatus(jObjChildDetail.optInt("fplStatus", 0));

                                listChildrenExpecting.add(childDetailsModel);
                            }
                        } else {
                            ChildDetailsModel2 childDetailsModel = new ChildDetailsModel2();

                            childDetailsModel.setChildId(jObjChildDetail.optInt("ChildId", 0));
                            childDetailsModel.setChildName(jObjChildDetail.optString("ChildName", ""));
                            childDetailsModel.setChildSeq(jObjChildDetail.optInt("ChildSeq", 0));
                            childDetailsModel.setDateOfBirth(jObjChildDetail.optString("DOB", ""));
                            childDetailsModel.setGender(jObjChildDetail.optString("Gender", ""));
                            childDetailsModel.setExpected(jObjChildDetail.optBoolean("IsExpected", false));
                            childDetailsModel.setRelationship(jObjChildDetail.optString("Relationship", ""));
                            childDetailsModel.setUE(jObjChildDetail.optString("UE", ""));
                            childDetailsModel.setBulkChidInfo(jObjChildDetail.optString("bulkchidinfo", ""));
                            childDetailsModel.setChildPhoto(jObjChildDetail.optString("childPhoto", ""));


                            // Same fplStatus source as for expected children, so both lists follow
                            // one rule.
                            childDetailsModel.setFplStatus(jObjChildDetail.optInt("fplStatus", 0));

                            listChildren.add(childDetailsModel);
                        }
                    }
                }

                // Both lists are set even when empty, before the success callback.
                userDetailsModel.setChildDetailsList(listChildren);
                userDetailsModel.setChildDetailsListExpcting(listChildrenExpecting);
                istener.onUserDetailsParsed(userDetailsModel);
            } catch (JSONException e) {
                e.printStackTrace();
                istener.onUserDetailsParseFailure(101, logTag + " Json is invalid." );
            }

        } else {
            // Nothing else runs for a null response.
            istener.onUserDetailsParseFailure(20, logTag + " Response is null" );
        }
    }

    /**
     * Argument order is code then message, the reverse of RestockListener.onError.
     */
    public interface UserDetailsListener {
        void onUserDetailsParsed(UserDetailsModel2 userDetailsModel);

        void onUserDetailsParseFailure(int errorCode, String errorMsg);
    }

}
