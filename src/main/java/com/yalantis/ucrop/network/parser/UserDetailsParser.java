/*
 * Builds a UserDetailsModel from a user-profile JSON response: the "UserMaster" object becomes a
 * PersonalDetails record and the "UserChildList" array becomes a list of ChildDetailsModel
 * entries. Before converting children, it tags each child JSON object with an fplStatus based on a
 * child id held in persistent preferences. It then drops expected children unless the caller asks
 * for them. Results go to an IUserDetailsParser listener with numeric failure codes: 20 for a null
 * response, 101 for a JSONException, 1004 for a missing "UserMaster".
 */
package com.yalantis.ucrop.network.parser;

import com.yalantis.ucrop.model.ChildDetailsModel;
import eltalia.commonlibrary.network.model.PersonalDetails;
import com.yalantis.ucrop.model.UserDetailsModel;
import com.yalantis.ucrop.model.UserProfileData;
import com.yalantis.ucrop.util.FcSharedPref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailsParser {
    /**
     * Prefixes every failure message and is also passed as the first argument when reading the
     * stored FPL child id.
     */
    private String TAG = "UserDetailsParser";

    /**
     * Delegates unchanged to parseDataAfterFPL, so both entry points behave identically.
     */
    public void parseData(JSONObject jsonObject
            , IUserDetailsParser iUserDetailsParser
            , boolean isConsiderExpectedChildren) {
        parseDataAfterFPL(jsonObject, iUserDetailsParser, isConsiderExpectedChildren);
    }

    public void parseDataAfterFPL(JSONObject jsonObject
            , IUserDetailsParser iUserDetailsParser
            , boolean isConsiderExpectedChildren) {

        if (jsonObject != null) {
            UserDetailsModel userDetailsModel = new UserDetailsModel();

            try {
                // isNull is true both when the key is absent and when it holds JSON null; a
                // non-object value makes getJSONObject throw and ends in the 101 failure.
                if (!jsonObject.isNull("UserMaster")) {
                    JSONObject tempJson = jsonObject.getJSONObject("UserMaster");

                    PersonalDetails pModel = new PersonalDetails();
                    pModel.setAD(tempJson.optString("AD", ""));
                    pModel.setAddress1(tempJson.optString("Address1", ""));
                    pModel.setAddress2(tempJson.optString("Address2", ""));
                    pModel.setAddress3(tempJson.optString("Address3", ""));
                    // optInt coerces numeric strings, so "32" becomes 32; absent or non-numeric
                    // values give 0.
                    pModel.setAge(tempJson.optInt("Age", 0));

                    pModel.setBabyDevelopmentTrack(tempJson.optBoolean("BabyDevelopmentTrack", false));
                    pModel.setCreatedDate(tempJson.optString("CreatedDate", ""));
                    pModel.setCustomerNumber(tempJson.optString("CustomerNumber", ""));
                    pModel.setDateOfBirth(tempJson.optString("DateOfBirth", ""));
                    pModel.setEmailAddress(tempJson.optString("EmailAddress", ""));

                    pModel.setLastLoginDate(tempJson.optString("LastLoginDate", ""));
                    pModel.setLastSuccessPaymentTypeID(tempJson.optString("LastSuccessPaymentTypeID", ""));
                    pModel.setLastmodifyDate(tempJson.optString("LastmodifyDate", ""));
                    pModel.setLoyaltyCash(tempJson.optInt("LoyaltyCash", 0));
                    pModel.setMaritalStatus(tempJson.optString("MaritalStatus", ""));

                    pModel.setMyReferral(tempJson.optString("MyReferral", ""));
                    pModel.setReferralCode(tempJson.optString("ReferralCode", ""));
                    pModel.setRoleId(tempJson.optString("RoleId", ""));
                    pModel.setSex(tempJson.optString("Sex", ""));
                    pModel.setSpecialOffersEmails(tempJson.optBoolean("SpecialOffersEmails", false));

                    pModel.setUserID(tempJson.optInt("UserID", 0));
                    pModel.setWalletAmount(tempJson.optInt("WalletAmount", 0));
                    pModel.setWeeklyNewsLetters(tempJson.optBoolean("WeeklyNewsLetters", false));

                    // These lowercase keys are distinct from the capitalized ones above, so
                    // "Address1" and "address1" fill different setters.
                    pModel.setAddress11(tempJson.optString("address1", ""));
                    pModel.setAddress22(tempJson.optString("address2", ""));
                    pModel.setCity(tempJson.optString("city", ""));
                    pModel.setCountry(tempJson.optString("country", ""));
                    pModel.setFirstName(tempJson.optString("firstname", ""));
                    pModel.setLastName(tempJson.optString("lastname", ""));
                    pModel.setMiddleName(tempJson.optString("middlename", ""));
                    pModel.setMobileNo(tempJson.optString("mobileno", ""));
                    pModel.setPassword(tempJson.optString("password", ""));
                    pModel.setPhoneNo(tempJson.optString("phoneno", ""));
                    pModel.setPinCode(tempJson.optString("pincode", ""));
                    pModel.setPmNo(tempJson.optString("pmno", ""));

                    pModel.setState(tempJson.optString("state", ""));
                    pModel.setUserPhoto(tempJson.optString("userPhoto", ""));
                    pModel.setUserPhotoThumb(tempJson.optString("userPhotoThumb", ""));

                    // Only the value 1 means trying to conceive; 0, any other number or a missing
                    // key gives false.
                    if (tempJson.optInt("IsTryingToConceive", 0) == 1) {
                        pModel.setTryingToConceive(true);
                    } else {
                        pModel.setTryingToConceive(false);
                    }

                    // The auth value comes from the UserProfileData singleton, not from the
                    // response.
                    pModel.setAuth(UserProfileData.getInstance().getAuth());

                    userDetailsModel.setPersonalDetails(pModel);
                } else {
                    // Parsing continues after this failure, so the listener then also receives
                    // onUserDetailsParseSuccess, with children parsed but no personal details set.
                    iUserDetailsParser.onUserDetailsParseFailure(
                            1004
                            , TAG + " UserMaster tag is null.");
                }

                ArrayList<ChildDetailsModel> childDetailsList = new ArrayList<>();
                if (!jsonObject.isNull("UserChildList")) {
                    JSONArray tempJsonArray = jsonObject.optJSONArray("UserChildList");

                    int arraySize = tempJsonArray.length();

                    // Mark the child saved as FPL-registered with fplStatus 1, all others with 0.
                    String exsFPLChildId = FcSharedPref.appPersistentData()
                            .getString(TAG
                                    , "fpl_registered_child_id"
                                    , null);

                    // The stored id is compared as text: ChildId 42 becomes "42" and matches a
                    // stored "42", and a missing ChildId becomes "0". The put calls change the
                    // caller's JSON array in place. With no stored id, no entry is touched and any
                    // fplStatus already in the response is used, defaulting to 0.
                    if (exsFPLChildId != null) {
                        for (int i = 0; i < arraySize; i++) {
                            String currentChildid = "" + tempJsonArray.getJSONObject(i).optInt("ChildId", 0);
                            if (currentChildid.equals(exsFPLChildId)) {
                                tempJsonArray.getJSONObject(i).put("fplStatus", 1);
                            } else {
                                tempJsonArray.getJSONObject(i).put("fplStatus", 0);
                            }
                        }
                    }

                    // Expected children are included only when requested.
                    for (int i = 0; i < arraySize; i++) {
                        JSONObject childObject = tempJsonArray.getJSONObject(i);

                        boolean isExpected = childObject.optBoolean("IsExpected", false);

                        // With isConsiderExpectedChildren false, a child whose IsExpected is true
                        // is skipped; kept children stay in response order.
                        if (!isExpected || isConsiderExpectedChildren) {
                            ChildDetailsModel childDetailsModel = new ChildDetailsModel();

                            childDetailsModel.setChildId(childObject.optInt("ChildId", 0));
                            childDetailsModel.setChildName(childObject.optString("ChildName", ""));
                            childDetailsModel.setChildSeq(childObject.optInt("ChildSeq", 0));
                            childDetailsModel.setDateOfBirth(childObject.optString("DOB", ""));
                            childDetailsModel.setGender(childObject.optString("Gender", ""));
                            childDetailsModel.setExpected(childObject.optBoolean("IsExpected", false));
                            childDetailsModel.setRelationship(childObject.optString("Relationship", ""));
                            childDetailsModel.setUE(childObject.optString("UE", ""));
                            childDetailsModel.setBulkChidInfo(childObject.optString("bulkchidinfo", ""));
                            childDetailsModel.setChildPhoto(childObject.optString("childPhoto", ""));
                            childDetailsModel.setFplStatus(childObject.optInt("fplStatus", 0));

                            childDetailsList.add(childDetailsModel);
                        }
                    }
                }

                // An absent or null "UserChildList" still yields a non-null empty list here.
                userDetailsModel.setChildDetailsList(childDetailsList);
                iUserDetailsParser.onUserDetailsParseSuccess(userDetailsModel);

            } catch (JSONException e) {
                e.printStackTrace();
                iUserDetailsParser.onUserDetailsParseFailure(
                        101
                        , TAG + " Json is invalid.");
            }
        } else {
            iUserDetailsParser.onUserDetailsParseFailure(
                    20
                    , TAG + " Response is null");
        }
    }

    /**
     * Listener for parse results; the error codes are the fixed values 20, 101 and 1004 used
     * above.
     */
    public interface IUserDetailsParser {
        void onUserDetailsParseSuccess(UserDetailsModel userDetailsModel);

        void onUserDetailsParseFailure(int errorCode, String errorMessage);
    }
}
