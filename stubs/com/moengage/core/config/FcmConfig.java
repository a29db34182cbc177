// Stand-in for the MoEngage SDK's FcmConfig: whether the SDK registers for Firebase push itself; it registers nowhere
// here.
package com.moengage.core.config;

public class FcmConfig {
    public FcmConfig(boolean registrationEnabled) {
    }
}
