/*
 * Handles SMS Retriever broadcasts and turns each status into a call on the SmsCallback the owner
 * supplies. On success it pulls a six-digit code out of the message text and passes only that code
 * on. Timeout and three error codes map to onTimeout and onError, and any other status code is
 * ignored.
 */
package com.fc.otpverify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSReceiver extends BroadcastReceiver {

    /**
     * May be null; every dispatch checks it, so a receiver without a callback drops results
     * silently.
     */
    private SmsCallback callback;

    /**
     * onStarted and onFailure are called by OtpVerifier when retrieval starts; the other three are
     * called from onReceive.
     */
    public interface SmsCallback {
        void onStarted();
        void onFailure(Exception e);
        void onSmsReceived(String message);
        void onTimeout();
        void onError(String errorMess);
    }

    /**
     * Returns the last standalone run of exactly six digits, or an empty string if there is none.
     * For example, "Code 123456 ref 654321" gives "654321", while "1234567" gives "" because \b
     * does not match between two digits.
     */
    public String extractOtp(String sms){
        String regex = null;
        Matcher matcher = null;
        Pattern pattern = null;
        String otp = "";
        try{
            regex = "\\b\\d{6}\\b";
            pattern = Pattern.compile(regex);
            matcher = pattern.matcher(sms);
            // Each find overwrites otp, so the last match in the text wins.
            while (matcher.find()){
                otp = matcher.group(0);
            }

        }catch (Exception e){
            // A null sms makes matcher throw; the exception is caught, so the method returns "".
            e.printStackTrace();
        }
        return otp;
    }
    public void setCallback(SmsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // The status extra is read with no null check, so the intent is expected to always
            // carry it.
            Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            switch(smsRetrieverStatus.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Get otp Message
                    String otpMessage = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // The callback receives the extracted code, not the full message, and may
                    // receive an empty string.
                    String otp = extractOtp(otpMessage);
                    if (callback != null) {
                        callback.onSmsReceived(otp);
                    }
                    break;
                case CommonStatusCodes.TIMEOUT:
                    // Timeout occurred.
                    if (callback != null) {
                        callback.onTimeout();
                    }
                    break;
                case CommonStatusCodes.API_NOT_CONNECTED:
                    if (callback != null) {
                        callback.onError("API NOT CONNECTED");
                    }
                    break;
                case CommonStatusCodes.NETWORK_ERROR:
                    if (callback != null) {
                        callback.onError("NETWORK ERROR");
                    }
                    break;
                case CommonStatusCodes.ERROR:
                    if (callback != null) {
                        callback.onError("SOME THING WENT WRONG");
                    }
                    break;
            }
        }
    }
}
