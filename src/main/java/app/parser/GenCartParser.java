/*
 * Decodes the cart string found in the "GenCartDetailResult" field of a JSON response into a
 * GenCartModel. The string is split at "$". The part before it holds "*"-separated entries, from
 * which extractCartIds picks ids. The part after it holds "#"-separated "id=from|to|amount"
 * records with an optional fourth email field. parseCartItems and buildCartSummary both match the
 * id list against those records: the first builds one detail model per id, the second an
 * "id-amount" string joined with "|". parseCartResponse and parseCartJson run the same steps, but
 * only parseCartResponse stores a usable result in preferences under "cartcookie". When the field
 * equals "error", the caller's cartSummary is parsed instead and the model is flagged as an error.
 */
package app.parser;

import android.content.Context;

import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import app.model4.GcpDetailModel;
import app.model4.GenCartModel;

public class GenCartParser {
    /**
     * Prefix for the messages passed to onError.
     */
    private String logTag = "GenCartParcer";

    public interface GenCartCallback {

        public void onSuccess(GenCartModel genCartModel);

        public void onError(String error, int errorCode);
    }

    // Builds the "id-amount|" summary of the cart vouchers that match the parsed cart ids
    protected String buildCartSummary(String strCartDetail, ArrayList<String> mParseCartIDs) {

        // Example: ids ["A","B"] and detail "A=x|y|50#B=p|q|20|e" give "A-50|B-20|", which becomes
        // "A-50|B-20" once the trailing "|" is removed below.
        StringBuilder strGCPnameValueAmountId = new StringBuilder();

        String gcpIds[] = strCartDetail.split("#");
        if (gcpIds.length > 0) {
            GcpDetailModel objgcpDetailModel;
            for (int i = 0; i < mParseCartIDs.size(); i++) {
                objgcpDetailModel = new GcpDetailModel();
                objgcpDetailModel.setGcpId(mParseCartIDs.get(i));

                for (int index = 0; index < gcpIds.length; index++) {
                    String gcp = gcpIds[index];
                    String[] gcpData = gcp.split("=");
                    if (gcpData.length > 0) {
                        String gcpNumber = gcpData[0];
                        // The record id is the text before the first "="; ids are compared exactly
                        // and case-sensitively.
                        if (mParseCartIDs.get(i).equals(gcpNumber)) {

                            String gcpTypeId = gcpIds[index].split("=")[0];
                            strGCPnameValueAmountId.append(gcpTypeId);
                            objgcpDetailModel.setGcpId(gcpIds[index].split("=")[0]);

                            // The "|" must be escaped because split takes a regex. A matching
                            // record with no "=" throws here, and the callers report it as error
                            // 101.
                            String[] strVoucherArray = gcpIds[index].split("=")[1].split("\\|");
                            if (strVoucherArray.length == 4) {
                                objgcpDetailModel.setFrom(strVoucherArray[0]);
                                objgcpDetailModel.setTo(strVoucherArray[1]);
                                objgcpDetailModel.setGcpAmount(strVoucherArray[2]);
                                objgcpDetailModel.setEmailTo(strVoucherArray[3]);

                            } else if (strVoucherArray.length == 3) {
                                objgcpDetailModel.setFrom(strVoucherArray[0]);
                                objgcpDetailModel.setTo(strVoucherArray[1]);
                                objgcpDetailModel.setGcpAmount(strVoucherArray[2]);
                            }

                            if (strVoucherArray.length == 4 || strVoucherArray.length == 3) {
                                strGCPnameValueAmountId.append("-" + strVoucherArray[2]);
                                strGCPnameValueAmountId.append("|");
                            }
                        }
                    }
                }
            }
            // Only the last separator is removed; an empty builder stays empty.
            if (strGCPnameValueAmountId.toString().endsWith("|")) {
                strGCPnameValueAmountId.deleteCharAt(strGCPnameValueAmountId.lastIndexOf("|"));
            }
        }
        return strGCPnameValueAmountId.toString();
    }

    protected ArrayList<GcpDetailModel> parseCartItems(String strCartDetail, ArrayList<String> mParseCartIDs) {
        // Returns one model per id, in id order, even when no record matches; such a model carries
        // only its gcpId. If several records share an id, each later one overwrites the fields it
        // supplies.
        ArrayList<GcpDetailModel> mListGcpDetail = new ArrayList<GcpDetailModel>();

        String gcpIds[] = strCartDetail.split("#");


        if (gcpIds.length > 0) {
            GcpDetailModel objgcpDetailModel;
            for (int i = 0; i < mParseCartIDs.size(); i++) {
                objgcpDetailModel = new GcpDetailModel();
                objgcpDetailModel.setGcpId(mParseCartIDs.get(i));

                for (int index = 0; index < gcpIds.length; index++) {


                    String gcp = gcpIds[index];
                    String[] gcpData = gcp.split("=");
                    if (gcpData.length > 0) {
                        String gcpNumber = gcpData[0];
                        if (mParseCartIDs.get(i).equals(gcpNumber)) {

                            objgcpDetailModel.setGcpId(gcpIds[index].split("=")[0]);

                            String[] strVoucherArray = gcpIds[index].split("=")[1].split("\\|");
                            if (strVoucherArray.length == 4) {
                                objgcpDetailModel.setFrom(strVoucherArray[0]);
                                objgcpDetailModel.setTo(strVoucherArray[1]);
                                objgcpDetailModel.setGcpAmount(strVoucherArray[2]);
                                objgcpDetailModel.setEmailTo(strVoucherArray[3]);

                            } else if (strVoucherArray.length == 3) {
                                objgcpDetailModel.setFrom(strVoucherArray[0]);
                                objgcpDetailModel.setTo(strVoucherArray[1]);
                                objgcpDetailModel.setGcpAmount(strVoucherArray[2]);
                            }
                        }
                    }
                }
                mListGcpDetail.add(objgcpDetailModel);
            }
        }
        return mListGcpDetail;
    }

    /**
     * This method parse cart ids.
     */
    protected ArrayList<String> extractCartIds(String strCartID) {

        // Entries are split at "*", escaped because split takes a regex. An entry is kept only if
        // it contains one of the two fixed digit strings, and its id is the last "^"-separated
        // field. Example: "x^9000009^ID1*y^z" gives ["ID1"], because the second entry matches
        // neither string.
        String arrParseCartID[] = strCartID.split("\\*");
        ArrayList<String> mListParseCartID = new ArrayList<String>();

        for (String tmpStr : arrParseCartID) {

            if (tmpStr.contains("9000009")) {
                String ideValues[] = tmpStr.split("\\^");
                mListParseCartID.add(ideValues[ideValues.length - 1]);
            } else if (tmpStr.contains("7777700")) {
                String ideValues[] = tmpStr.split("\\^");
                mListParseCartID.add(ideValues[ideValues.length - 1]);
            }
        }

        return mListParseCartID;
    }

    /**
     * The Context is used only to store the raw result in preferences.
     */
    public void parseCartResponse(Context context, JSONObject jsonResponse, String cartSummary,
                                  GenCartCallback genCartCallback) {
        if (jsonResponse != null) {
            try {
                GenCartModel genCartModel;
                ArrayList<GcpDetailModel> arrGcpDetail;

                String strCartId = "", strCartDetail = "", strCookies = "";
                boolean isCartError = false;

                ArrayList<String> mParseCartIDs = new ArrayList<>();

                strCartId = jsonResponse.optString("GenCartDetailResult", "");


                // The raw value is stored before any splitting, and only when it is non-blank and
                // not "error" in any letter case.
                if ((strCartId != null) && (strCartId.trim().length() > 0)
                        && !strCartId.equalsIgnoreCase("error")) {

                    AppUtils.saveStringPref(context, "cartcookie", strCartId);
                }

                if ((strCartId != null) && (strCartId.trim().length() > 0) &&
                        strCartId.equalsIgnoreCase("error")) {
                    isCartError = true;

                    // The substituted cartSummary goes through the same "$" parsing below. A blank
                    // summary leaves "", which yields a model with an empty id and no details.
                    if ((cartSummary != null) && (cartSummary.trim().length() > 0)) {
                        strCartId = cartSummary;
                    } else {
                        strCartId = "";
                    }
                }

                // "$" is escaped because split takes a regex.
                String genCartResponse[] = strCartId.split("\\$");

                if (genCartResponse.length > 0) {
                    strCartId = strCartId.split("\\$")[0];
                    if (strCartId.length() > 0) {
                        // Drops the last character of the id part, whatever it is; for example,
                        // "x^9000009^ID1*" becomes "x^9000009^ID1". The trimmed string is also the
                        // cart id stored in the model.
                        strCartId = strCartId.substring(0, strCartId.length() - 1);
                        mParseCartIDs = extractCartIds(strCartId);
                    }

                    // Details are parsed only when a part follows "$"; otherwise the details stay
                    // null and the summary string stays "".
                    if (genCartResponse.length > 1) {

                        strCartDetail = genCartResponse[1];


                        arrGcpDetail = parseCartItems(strCartDetail, mParseCartIDs);

                        strCookies = buildCartSummary(strCartDetail, mParseCartIDs);

                        genCartModel = new GenCartModel(strCartId, arrGcpDetail, isCartError, strCookies);

                    } else {
                        genCartModel = new GenCartModel(strCartId, null, isCartError, strCookies);
                    }
                } else {
                    genCartModel = new GenCartModel("", null, isCartError, strCookies);
                }

                // The error case still goes through onSuccess; callers tell it apart by the
                // model's error flag.
                genCartCallback.onSuccess(genCartModel);
            } catch (Exception exp) {
                exp.printStackTrace();
                // Any exception, including one from a malformed matching record, is reported with
                // code 101.
                genCartCallback.onError(logTag + " Exception while parsing Generate cart  response.",
                        101);
            }
        } else {
            // A null response is reported with code 20.
            genCartCallback.onError(logTag + " Json Response is null.", 20);
        }
    }

    /**
     * Runs the same steps as parseCartResponse but writes nothing to preferences, so it needs no
     * Context.
     */
    public void parseCartJson(JSONObject jsonResponse, String cartSummary,
                              GenCartCallback genCartCallback) {
        if (jsonResponse != null) {
            try {
                GenCartModel genCartModel;
                ArrayList<GcpDetailModel> arrGcpDetail;

                String strCartId = "", strCartDetail = "", strCookies = "";
                boolean isCartError = false;

                ArrayList<String> mParseCartIDs = new ArrayList<>();

                strCartId = jsonResponse.optString("GenCartDetailResult", "");

                if ((strCartId != null) && (strCartId.trim().length() > 0) &&
                        strCartId.equalsIgnoreCase("error")) {
                    isCartError = true;

                    if ((cartSummary != null) && (cartSummary.trim().length() > 0)) {
                        strCartId = cartSummary;
                    } else {
                        strCartId = "";
                    }
                }

                String genCartResponse[] = strCartId.split("\\$");

                if (genCartResponse.length > 0) {
                    strCartId = strCartId.split("\\$")[0];
                    if (strCartId.length() > 0) {
                        strCartId = strCartId.substring(0, strCartId.length() - 1);
                        mParseCartIDs = extractCartIds(strCartId);
                    }

                    if (genCartResponse.length > 1) {

                        strCartDetail = genCartResponse[1];


                        arrGcpDetail = parseCartItems(strCartDetail, mParseCartIDs);

                        strCookies = buildCartSummary(strCartDetail, mParseCartIDs);

                        genCartModel = new GenCartModel(strCartId, arrGcpDetail, isCartError, strCookies);

                    } else {
                        genCartModel = new GenCartModel(strCartId, null, isCartError, strCookies);
                    }
                } else {
                    genCartModel = new GenCartModel("", null, isCartError, strCookies);
                }

                genCartCallback.onSuccess(genCartModel);
            } catch (Exception exp) {
                exp.printStackTrace();
                genCartCallback.onError(logTag + " Exception while parsing Generate cart  response.",
                        101);
            }
        } else {
            genCartCallback.onError(logTag + " Json Response is null.", 20);
        }
    }

}
