/*
 * Turns a restock JSON response into a RestockJsonModel and hands it to a RestockListener. parse
 * reads up to seven top-level arrays in a fixed order, each inside its own try block, so a failure
 * in one section reports onError with code 101 and leaves that section's setter uncalled while
 * later sections still run. Nested arrays inside dipersizes and getDays entries have their own try
 * blocks that only print the stack trace. After every section has been tried, onSuccess is called
 * with the model, so a listener can see one or more onError calls followed by onSuccess; a null
 * response yields only onError with code 20.
 */
package app.parser2;

import java.util.ArrayList;

import restock.DayInfo;
import restock.DiperSizeInfo;
import restock.GetDayInfo;
import restock.RestockJsonModel;
import restock.TotalDayInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The only field is the log tag, and nothing here changes it, so one instance can parse any number
 * of responses.
 */
public class RestockParser {
    /**
     * Prefixed to every error message, e.g. the null case sends "RestockJsonParser Json Response
     * is null.".
     */
    private String logTag = "RestockJsonParser";

    /**
     * Runs synchronously and calls the listener from inside this method, so the listener must be
     * non-null whenever a callback is reached.
     */
    public void parse(JSONObject response, RestockListener listener) {

        // Built before any section is read; a section whose array is absent never calls its setter
        // on this model.
        RestockJsonModel jsonModel = new RestockJsonModel();

        if (response != null) {

            // optJSONArray gives null both for a missing key and for a value that is not an array,
            // so either case skips the section without calling onError.
            JSONArray array1 = response.optJSONArray("dipersizes");
            if (array1 != null) {
                try {
                    ArrayList<DiperSizeInfo> dipersizes = new ArrayList<>();
                    for (int i = 0; i < array1.length(); i++) {
                        DiperSizeInfo obj = new DiperSizeInfo();
                        JSONObject json = array1.optJSONObject(i);
                        // Elements that are not objects are skipped, so [{...}, 5, {...}] yields
                        // two DiperSizeInfo entries, not three.
                        if (json != null) {
                            JSONArray array2 = json.optJSONArray("dipersize");
                            if (array2 != null) {
                                try {
                                    ArrayList<String> dipersizes2 = new ArrayList<>();
                                    for (int a = 0; a < array2.length(); a++) {
                                        // optString turns non-string elements into their text
                                        // form, so a size of 4 is stored as "4".
                                        dipersizes2.add(array2.optString(a));
                                    }
                                    obj.setDipersize(dipersizes2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // A missing dipertype becomes an empty string.
                            obj.setDipertype(json.optString("dipertype", ""));

                            dipersizes.add(obj);
                        }
                    }
                    jsonModel.setDipersizes(dipersizes);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(logTag + " Exception while parsing Restock Json Parser.", 101);
                }
            }

            // Each getDays entry carries its own size list and its own list of DayInfo records,
            // parsed independently.
            JSONArray array2 = response.optJSONArray("getDays");
            if (array2 != null) {
                try {
                    ArrayList<GetDayInfo> days = new ArrayList<>();
                    for (int i = 0; i < array2.length(); i++) {
                        GetDayInfo obj = new GetDayInfo();
                        JSONObject json = array2.optJSONObject(i);
                        if (json != null) {
                            JSONArray array3 = json.optJSONArray("dipertypesize");
                            if (array3 != null) {
                                try {
                                    ArrayList<String> dipersize = new ArrayList<>();
                                    for (int a = 0; a < array3.length(); a++) {
                                        dipersize.add(array3.optString(a));
                                    }
                                    obj.setDipertypesize(dipersize);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            JSONArray array4 = json.optJSONArray("days");
                            if (array4 != null) {
                                try {
                                    ArrayList<DayInfo> dayInfos = new ArrayList<>();
                                    for (int a = 0; a < array4.length(); a++) {
                                        DayInfo obj2 = new DayInfo();
                                        JSONObject json2 = array4.optJSONObject(a);
                                        if (json2 != null) {
                                            // optInt without a default gives 0 for a missing or
                                            // non-numeric value, so a missing field and an
                                            // explicit 0 look the same.
                                            obj2.setDays(json2.optInt("days"));
                                            obj2.setMaxStartQuantity(json2.optInt("max_start_quantity"));
                                            obj2.setMinStartQuantity(json2.optInt("min_start_quantity"));
                                            dayInfos.add(obj2);
                                        }
                                    }
                                    obj.setDays(dayInfos);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Added even when both nested arrays were absent or failed, leaving
                            // those fields unset.
                            days.add(obj);
                        }
                    }
                    jsonModel.setGetDays(days);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(logTag + " Exception while parsing Restock Json Parser.", 101);
                }
            }

            JSONArray array3 = response.optJSONArray("total_days");
            if (array3 != null) {
                try {
                    ArrayList<TotalDayInfo> totalDays = new ArrayList<>();
                    for (int i = 0; i < array3.length(); i++) {
                        TotalDayInfo obj = new TotalDayInfo();
                        JSONObject json = array3.optJSONObject(i);
                        if (json != null) {
                            // A missing multiplication_value becomes 0.0, which any product of it
                            // with another number turns into 0.
                            obj.setMultiplicationValue(json.optDouble("multiplication_value", 0.0));
                            obj.setProductname(json.optString("productname", ""));
                            totalDays.add(obj);
                        }
                    }
                    jsonModel.setTotalDays(totalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(logTag + " Exception while parsing Restock Json Parser.", 101);
                }
            }

            // This and the next three sections are flat string arrays copied element by element
            // with optString.
            JSONArray array4 = response.optJSONArray("diperSubCatId");
            if (array4 != null) {
                try {
                    ArrayList<String> diperSubCatId = new ArrayList<>();
                    for (int i = 0; i < array4.length(); i++) {
                        diperSubCatId.add(array4.optString(i));
                    }
                    jsonModel.setDiperSubCatId(diperSubCatId);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(logTag + " Exception while parsing Restock Json Parser.", 101);
                }
            }

            JSONArray array5 = response.optJSONArray("wipeSubCatId");
            if (array5 != null) {
                try {
                    ArrayList<String> wipeSubCatId = new ArrayList<>();
                    for (int i = 0; i < array5.length(); i++) {
                        wipeSubCatId.add(array5.optString(i));
                    }
                    jsonModel.setWipeSubCatId(wipeSubCatId);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(logTag + " Exception while parsing Restock Json Parser.", 101);
                }
            }

            //calculatedayOfUseWithoutAPIRequestSubCatId
            JSONArray array6 = response.optJSONArray("calculatedayOfUseWithoutAPIRequestSubCatId");
            if (array6 != null) {
                try {
                    ArrayList<String> calculatedayOfUseWithoutAPIRequestSubCatId = new ArrayList<>();
                    for (int i = 0; i < array6.length(); i++) {
                        calculatedayOfUseWithoutAPIRequestSubCatId.add(array6.optString(i));
                    }
                    jsonModel.setCalculatedayOfUseWithoutAPIRequestSubCatId(calculatedayOfUseWithoutAPIRequestSubCatId);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(logTag + " Exception while parsing Restock Json Parser.", 101);
                }
            }

            //calculatedayOfUseWithoutProdQnty
            JSONArray array7 = response.optJSONArray("calculatedayOfUseWithoutProdQnty");
            if (array7 != null) {
                try {
                    ArrayList<String> calculatedayOfUseWithoutProdQnty = new ArrayList<>();
                    for (int i = 0; i < array7.length(); i++) {
                        calculatedayOfUseWithoutProdQnty.add(array7.optString(i));
                    }
                    jsonModel.setCalculatedayOfUseWithoutProdQnty(calculatedayOfUseWithoutProdQnty);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(logTag + " Exception while parsing Restock Json Parser.", 101);
                }
            }

            // Reached after all sections no matter how many of them called onError above.
            listener.onSuccess(jsonModel);


        } else {
            // The only path that ends without onSuccess.
            listener.onError(logTag + " Json Response is null.", 20);
        }

    }

    /**
     * Callback contract for parse; codes sent from this class are 101 for a failed section and 20
     * for a null response.
     */
    public interface RestockListener {
        void onError(String msg, int code);

        void onSuccess(RestockJsonModel jsonModel);
    }
}
