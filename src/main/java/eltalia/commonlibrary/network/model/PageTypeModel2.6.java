package eltalia.commonlibrary.network.model;

import eltalia.commonlibrary.app.utils.AppUtils;

import app.parser2.CommunityNotificationModel;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A flat set of String and JSONObject fields. Most setters store their argument as given. Only
 * setTagname, setType1 to setType15, setView and setWebViewTitle filter null and "null".
 */
public class PageTypeModel2 extends CommunityNotificationModel implements Serializable, Cloneable {

    private String utm_source;
    private String utm_medium;
    private String utm_campaign;
    private String utm_content;
    private String utm_id;

    private String syllables;
    private String tat;
    private String uaddressid;


    private String unboxeventapi;
    private String uniqueId;


    private String tagname;

    private String uniqueIdForFile;

    private String Type1;
    private String Type2;
    private String Type3;
    private String Type4;
    private String Type5;
    private String Type6;
    private String Type7;
    private String Type8;
    private String Type9;
    private String Type10;
    private String Type11;
    private String Type12;
    private String Type13;
    private String Type14;
    private String Type15;
    private String upincode;


    private String view;
    private String youtubeUrl;

    private String vposR;

    private String webViewTitle;


    private String transactionId;

    private String upgradePopupMessage;

    private String upgradePopuuTitle;

    private String transactionAmount;

    private String qType;

    private String transactionRefId;

    private String transactionNote;

    private String userinfocoookie;

    private String tryNBuyCookie;

    private String trending_message;

    String videopopupurl;

    String viewType;

    private JSONObject jObjAppsflyerevent;
    private String jObjAppsflyereventStr;

    private JSONObject jObjJarvisEvent;

    private String jObjJarvisEventStr;

    private JSONObject jObjWebEngageEvent;

    private String jObjWebEngageEventStr;

    private JSONObject jObjMoEngageEvent;

    private String jObjMoEngageEventStr;

    private JSONObject jObjCustomDimension;
    private String svcsServices;

    private String txnTokenString;

    /**
     * Static, so every instance shares one key-to-setter table. Its keys are the only names
     * setVariable accepts.
     */
    private static Map<String, Method> variableSetterMap;

    public void setSvcsServices(String svcsServices) {
        this.svcsServices = svcsServices;
    }


    public void setSyllables(String syllables) {
        this.syllables = syllables;
    }

    /**
     * A null or "null" (any case) argument is ignored, so the previous tagname stays. Other values
     * are stored trimmed. An empty string is stored as "", so setVariable's empty case clears this
     * field.
     */
    public void setTagname(String tagname) {
        if (tagname != null && !tagname.equalsIgnoreCase("null")) {
            this.tagname = tagname.trim();
        }
    }

    public void setTat(String tat) {
        this.tat = tat;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionNote(String transactionNote) {
        this.transactionNote = transactionNote;
    }

    public void setTransactionRefId(String transactionRefId) {
        this.transactionRefId = transactionRefId;
    }

    public void setTrending_message(String trending_message) {
        this.trending_message = trending_message;
    }

    public void setTryNBuyCookie(String tryNBuyCookie) {
        this.tryNBuyCookie = tryNBuyCookie;
    }

    public void setTxnTokenString(String txnTokenString) {
        this.txnTokenString = txnTokenString;
    }

    /**
     * Same rule as setTagname: null or "null" leaves Type1 unchanged, and anything else is
     * trimmed. Type2 to Type15 follow the same pattern.
     */
    public void setType1(String type1) {
        if (type1 != null && !type1.equalsIgnoreCase("null")) {
            Type1 = type1.trim();
        }
    }

    public void setType10(String type10) {
        if (type10 != null && !type10.equalsIgnoreCase("null")) {
            Type10 = type10.trim();
        }
    }

    public void setType11(String type11) {
        if (type11 != null && !type11.equalsIgnoreCase("null")) {
            Type11 = type11.trim();
        }
    }

    public void setType12(String type12) {
        if (type12 != null && !type12.equalsIgnoreCase("null")) {
            Type12 = type12.trim();
        }
    }

    public void setType13(String type13) {
        if (type13 != null && !type13.equalsIgnoreCase("null")) {
            Type13 = type13.trim();
        }
    }

    public void setType14(String type14) {
        if (type14 != null && !type14.equalsIgnoreCase("null")) {
            Type14 = type14.trim();
        }
    }

    public void setType15(String type15) {
        if (type15 != null && !type15.equalsIgnoreCase("null")) {
            Type15 = type15.trim();
        }
    }

    public void setType2(String type2) {
        if (type2 != null && !type2.equalsIgnoreCase("null")) {
            Type2 = type2.trim();
        }
    }

    public void setType3(String type3) {
        if (type3 != null && !type3.equalsIgnoreCase("null")) {
            Type3 = type3.trim();
        }
    }

    public void setType4(String type4) {
        if (type4 != null && !type4.equalsIgnoreCase("null")) {
            Type4 = type4.trim();
        }
    }

    public void setType5(String type5) {
        if (type5 != null && !type5.equalsIgnoreCase("null")) {
            Type5 = type5.trim();
        }
    }

    public void setType6(String type6) {
        if (type6 != null && !type6.equalsIgnoreCase("null")) {
            Type6 = type6.trim();
        }
    }

    public void setType7(String type7) {
        if (type7 != null && !type7.equalsIgnoreCase("null")) {
            Type7 = type7.trim();
        }
    }

    public void setType8(String type8) {
        if (type8 != null && !type8.equalsIgnoreCase("null")) {
            Type8 = type8.trim();
        }
    }

    public void setType9(String type9) {
        if (type9 != null && !type9.equalsIgnoreCase("null")) {
            Type9 = type9.trim();
        }
    }

    public void setUaddressid(String uaddressid) {
        this.uaddressid = uaddressid;
    }

    public void setUnboxeventapi(String unboxeventapi) {
        this.unboxeventapi = unboxeventapi;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUniqueIdForFile(String uniqueIdForFile) {
        this.uniqueIdForFile = uniqueIdForFile;
    }

    public void setUpgradePopupMessage(String upgradePopupMessage) {
        this.upgradePopupMessage = upgradePopupMessage;
    }

    /**
     * This writes the same field as setUpgradePopuuTitle, so either setter name sets the popup
     * title.
     */
    public void setUpgradePopupTitle(String upgradePopuuTitle) {
        this.upgradePopuuTitle = upgradePopuuTitle;
    }

    public void setUpgradePopuuTitle(String upgradePopuuTitle) {
        this.upgradePopuuTitle = upgradePopuuTitle;
    }

    public void setUpincode(String upincode) {
        this.upincode = upincode;
    }

    public void setUserinfocoookie(String userinfocoookie) {
        this.userinfocoookie = userinfocoookie;
    }

    public void setUtm_campaign(String utm_campaign) {
        this.utm_campaign = utm_campaign;
    }

    public void setUtm_content(String utm_content) {
        this.utm_content = utm_content;
    }

    public void setUtm_id(String utm_id) {
        this.utm_id = utm_id;
    }

    public void setUtm_medium(String utm_medium) {
        this.utm_medium = utm_medium;
    }

    public void setUtm_source(String utm_source) {
        this.utm_source = utm_source;
    }

    /*
     * Sets a field by key through its registered setter, converting the value to the
     * setter's parameter type where possible. Returns true only if the setter was called
     * with a non-empty value.
     */
    public boolean setVariable(String key, Object value) {
        boolean result = false;
        // Keys missing from the map return false without touching any field.
        if (variableSetterMap.containsKey(key)) {
            Method method = null;
            try {
                method = variableSetterMap.get(key);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (method != null) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    // Only the first parameter type decides the conversion. A method with no
                    // parameters is never called.
                    if (parameterTypes.length > 0) {
                        Class parameterType = parameterTypes[0];

                        // A value counts as empty when it is null, an empty string, or the text
                        // "null" in any letter case. Only a String setter is then called, with "",
                        // and the result stays false. Setters for other types are not called, so
                        // those fields keep their values.
                        if (value == null || value.toString().isEmpty() || value.toString().equalsIgnoreCase("null")) {
                            // empty values clear String fields but are not reported as set
                            if (parameterType == String.class) {
                                method.invoke(this, "");
                            }
                        } else {
                            // Exact or assignable types are passed through unchanged.
                            // isAssignableFrom is false for a primitive parameter and its boxed
                            // value, so the explicit pairs let an Integer reach an int setter, and
                            // likewise for boolean, double, float and long.
                            if (parameterType.isAssignableFrom(value.getClass()) ||
                                    (parameterType == JSONObject.class && value instanceof JSONObject) ||
                                    (parameterType == JSONArray.class && value instanceof JSONArray) ||
                                    (parameterType == int.class && value instanceof Integer) ||
                                    (parameterType == boolean.class && value instanceof Boolean) ||
                                    (parameterType == double.class && value instanceof Double) ||
                                    (parameterType == float.class && value instanceof Float) ||
                                    (parameterType == long.class && value instanceof Long)) {
                                method.invoke(this, value);
                                // result is set only after invoke returns. If the setter throws,
                                // the catch below prints the trace and false is returned.
                                result = true;
                            } else if (parameterType == String.class) {
                                method.invoke(this, value.toString());
                                result = true;
                            } else if (parameterType == int.class && (value instanceof String || value instanceof Double)) {
                                method.invoke(this, AppUtils.parseIntSafe(value.toString()));
                                result = true;
                            } else if (parameterType == double.class && (value instanceof String || value instanceof Integer)) {
                                method.invoke(this, AppUtils.parseDoubleSafe(value.toString()));
                                result = true;
                            } else if (parameterType == float.class && value instanceof String) {
                                method.invoke(this, AppUtils.parseFloatSafe(value.toString()));
                                result = true;
                            } else if (parameterType == boolean.class && value instanceof String) { // Also need to handle Strings that represent boolean
                                method.invoke(this, AppUtils.parseBooleanSafe(value.toString()));
                                result = true;
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }


    public void setVideopopupurl(String videopopupurl) {
        this.videopopupurl = videopopupurl;
    }

    /**
     * null or "null" keeps the current view, and other values are trimmed.
     */
    public void setView(String view) {
        if (view != null && !view.equalsIgnoreCase("null")) {
            this.view = view.trim();
        }
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setVposR(String vposR) {
        this.vposR = vposR;
    }

    /**
     * Same null and "null" filter as setView, but the title is stored without trimming.
     */
    public void setWebViewTitle(String webViewTitle) {
        if (webViewTitle != null && !webViewTitle.equalsIgnoreCase("null")) {
            this.webViewTitle = webViewTitle;
        }
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public void setjObjAppsflyerevent(JSONObject jObjAppsflyerevent) {
        this.jObjAppsflyerevent = jObjAppsflyerevent;
    }

    public void setjObjAppsflyereventStr(String jObjAppsflyereventStr) {
        this.jObjAppsflyereventStr = jObjAppsflyereventStr;
    }

    public void setjObjCustomDimension(JSONObject jObjCustomDimension) {
        this.jObjCustomDimension = jObjCustomDimension;
    }

    public void setjObjJarvisEvent(JSONObject jObjJarvisEvent) {
        this.jObjJarvisEvent = jObjJarvisEvent;
    }

    public void setjObjJarvisEventStr(String jObjJarvisEventStr) {
        this.jObjJarvisEventStr = jObjJarvisEventStr;
    }

    public void setjObjMoEngageEvent(JSONObject jObjMoEngageEvent) {
        this.jObjMoEngageEvent = jObjMoEngageEvent;
    }

    public void setjObjMoEngageEventStr(String jObjMoEngageEventStr) {
        this.jObjMoEngageEventStr = jObjMoEngageEventStr;
    }

    public void setjObjWebEngageEvent(JSONObject jObjWebEngageEvent) {
        this.jObjWebEngageEvent = jObjWebEngageEvent;
    }

    public void setjObjWebEngageEventStr(String jObjWebEngageEventStr) {
        this.jObjWebEngageEventStr = jObjWebEngageEventStr;
    }



    public void setqType(String qType) {
        this.qType = qType;
    }
}
