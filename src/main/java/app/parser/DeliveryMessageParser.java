/*
 * Turns a JSON object of delivery and pincode message strings into an AppMsgConfigurationModel and
 * reports it through DeliveryMessageCallback. parseDeliveryMessages checks a fixed list of keys
 * and, for each one present, copies its value into the matching model setter. Every key but
 * one_second is read as a string; one_second goes through the integer helper. Missing keys leave
 * the model's field as constructed, and a null or empty object produces onError instead of a
 * model. No state is kept between calls.
 */
package app.parser;

import org.json.JSONObject;

import app.config4.CommonUtils;
import eltalia.commonlibrary.network.model.AppMsgConfigurationModel;

public class DeliveryMessageParser {
    /**
     * Unless a read throws, one result arrives per parse: the populated model, or "RESPONSE_NULL"
     * with code 20.
     */
    public interface DeliveryMessageCallback {
        void onSuccess(AppMsgConfigurationModel model);
        void onError(String message, int errorCode);
    }

    /**
     * Non-empty text is returned as is, an empty value gives defaultValue, and a missing key gives
     * an empty string. Every call below passes "" as the default, so an empty message in the
     * response is stored as an empty string.
     */
    private String readString(JSONObject json, String key, String defaultValue) {
        if (json.has(key)) {
            String val = json.optString(key, "");
            return val.equalsIgnoreCase("") ? defaultValue : val;
        }
        return "";
    }

    /**
     * Takes the value as text, or an empty string when the key is missing, and returns whatever
     * CommonUtils.parseIntOrNegative produces for it; a JSON number 1000 is passed on as "1000".
     */
    private int readInt(JSONObject json, String key, String defaultValue) {
        String res = "";
        if (json.has(key)) {
            res = json.optString(key, "");
        }
        return CommonUtils.parseIntOrNegative(res);
    }

    /**
     * Creates a fresh model on every call, so each callback receives its own instance.
     */
    public void parseDeliveryMessages(JSONObject jsonObject, DeliveryMessageCallback callback) {
        // An object with keys but none of the expected ones still reaches onSuccess, carrying a
        // model with nothing set.
        if (jsonObject != null && jsonObject.length() > 0) {
            AppMsgConfigurationModel model = new AppMsgConfigurationModel();

            if (jsonObject.has("available_order_in_next")) {
                // Each message is copied unchanged; an empty value stays empty because the default
                // is also empty.
                model.setAvailableOrderInNext(readString(jsonObject,"available_order_in_next",""));
            }

            if (jsonObject.has("available_order_before")) {
                model.setAvailableOrderBefore(readString(jsonObject,"available_order_before",""));
            }

            if (jsonObject.has("available_today_after")) {
                model.setAvailableTodayAfter(readString(jsonObject,"available_today_after",""));
            }

            if (jsonObject.has("question_mark_in_squere_braces")) {
                // Keys are matched literally, including spellings such as squere and bussiness and
                // the double underscore in sdd_ndd__enter_pincode_check_availability; changing the
                // spelling here would stop the value from being read.
                model.setQuestionMarkInSquere_braces(readString(jsonObject,"question_mark_in_squere_braces",""));
            }

            if (jsonObject.has("not_available_on_pincode")) {
                model.setNotAvailableOnPincode(readString(jsonObject,"not_available_on_pincode",""));
            }

            if (jsonObject.has("invalid_pincode_message")) {
                model.setInvalidPincodeMessage(readString(jsonObject,"invalid_pincode_message",""));
            }

            if (jsonObject.has("only")) {
                model.setOnly(readString(jsonObject,"only",""));
            }

            if (jsonObject.has("sdd_ndd__enter_pincode_check_availability")) {
                model.setSddNddEnterPincodeCheckAvailability(readString(jsonObject,"sdd_ndd__enter_pincode_check_availability",""));
            }

            if (jsonObject.has("enter_pincode_to_check_availability")) {
                model.setEnterPincodeToCheckAvailability(readString(jsonObject,"enter_pincode_to_check_availability",""));
            }

            if (jsonObject.has("bussiness_days")) {
                model.setBussinessDays(readString(jsonObject,"bussiness_days",""));
            }

            if (jsonObject.has("by")) {
                model.setBy(readString(jsonObject,"by",""));
            }

            if (jsonObject.has("cash_on_delivery_available")) {
                model.setCashOnDeliveryAvailable(readString(jsonObject,"cash_on_delivery_available",""));
            }

            if (jsonObject.has("cash_on_delivery_not_available")) {
                model.setCashOnDeliveryNotAvailable(readString(jsonObject,"cash_on_delivery_not_available",""));
            }

            if (jsonObject.has("sdd_tool_tip_msg")) {
                model.setSddToolTipMsg(readString(jsonObject,"sdd_tool_tip_msg",""));
            }

            if (jsonObject.has("more_about_sdd")) {
                model.setMoreAboutSdd(readString(jsonObject,"more_about_sdd",""));
            }

            if (jsonObject.has("ndd_tool_tip_msg")) {
                model.setNddToolTipMsg(readString(jsonObject,"ndd_tool_tip_msg",""));
            }

            if (jsonObject.has("more_about_ndd")) {
                model.setMoreAboutNdd(readString(jsonObject,"more_about_ndd",""));
            }

            if (jsonObject.has("sdd_ndd_tool_tip_msg")) {
                model.setSddNddToolTipMsg(readString(jsonObject,"sdd_ndd_tool_tip_msg",""));
            }

            if (jsonObject.has("more_about_sdd_ndd")) {
                model.setMoreAboutSddNdd(readString(jsonObject,"more_about_sdd_ndd",""));
            }

            if (jsonObject.has("delivery_info_msg")) {
                model.setDeliveryInfoMsg(readString(jsonObject,"delivery_info_msg",""));
            }

            if (jsonObject.has("shipping_charges_applicable")) {
                model.setShippingChargesApplicable(readString(jsonObject,"shipping_charges_applicable",""));
            }

            if (jsonObject.has("product_not_available_on_pincode")) {
                model.setProductNotAvailableOnPincode(readString(jsonObject,"product_not_available_on_pincode",""));
            }

            if (jsonObject.has("please_enter_pin_code")) {
                model.setPleaseEnterPinCode(readString(jsonObject,"please_enter_pin_code",""));
            }

            if (jsonObject.has("please_enter_valid_pin_code")) {
                model.setPleaseEnterValidPinCode(readString(jsonObject,"please_enter_valid_pin_code",""));
            }

            if (jsonObject.has("one_second")) {
                // The only numeric field in this response; "1000" reaches setOneSecond as the
                // converter's result for that text, and an empty value sends "" to the converter.
                model.setOneSecond(readInt(jsonObject,"one_second","0"));
            }

            if (jsonObject.has("delivery_info")) {
                model.setDeliveryInfo(readString(jsonObject,"delivery_info",""));
            }

            if (jsonObject.has("available")) {
                model.setAvailable(readString(jsonObject,"available",""));
            }

            if (jsonObject.has("available_for")) {
                model.setAvailableFor(readString(jsonObject,"available_for",""));
            }

            if (jsonObject.has("delivery_pincode_label")) {
                model.setDeliveryPincodeLabel(readString(jsonObject,"delivery_pincode_label",""));
            }

            if (jsonObject.has("tentative_delivery_label")) {
                model.setTentativeDeliveryLabel(readString(jsonObject,"tentative_delivery_label",""));
            }

            if (jsonObject.has("estimated_delivery_label")) {
                model.setEstimatedDeliveryLabel(readString(jsonObject,"estimated_delivery_label",""));
            }

            if (jsonObject.has("enter_delivery_pincode_here_label")) {
                model.setEnterDeliveryPincodeHereLabel(readString(jsonObject,"enter_delivery_pincode_here_label",""));
            }

            if (jsonObject.has("product_expiry")) {
                model.setProductExpiryLabel(readString(jsonObject,"product_expiry",""));
            }

            if (jsonObject.has("extra_text")) {
                model.setExtraText(readString(jsonObject,"extra_text",""));
            }

            if (jsonObject.has("sdd_dialog_title")) {
                model.setSddDialogTitle(readString(jsonObject,"sdd_dialog_title",""));
            }

            if (jsonObject.has("ndd_dialog_title")) {
                model.setNddDialogTitle(readString(jsonObject,"ndd_dialog_title",""));
            }

            if (jsonObject.has("expiry_tooltip_dialog_message")) {
                model.setExpiryTooltipDialogMessage(readString(jsonObject,"expiry_tooltip_dialog_message",""));
            }

            // Called after all keys have been examined; the model is not touched after being
            // handed over.
            callback.onSuccess(model);

        } else {
            // Null and empty input share this message and code 20, the same error path the app
            // configuration parser uses.
            callback.onError("RESPONSE_NULL", 20);
        }
    }
}
