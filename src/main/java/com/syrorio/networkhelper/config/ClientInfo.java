/*
 * Collects the client's request details into one object whose fields are all final and are filled
 * in a single step by the private constructor from a Builder. A caller sets only what it knows on
 * the Builder and calls build. To change a saved ClientInfo, it starts a Builder from that object,
 * overrides some fields and builds a new one, which leaves the old one as it was.
 */
package com.syrorio.networkhelper.config;

/**
 * The client's details that engage requests carry: ids, token, and the location settings
 * (adcodes, module, pincode, shipping fees, MRP flag). Built once through Builder and then read only.
 */
public class ClientInfo {
    /**
     * Final, so these values cannot change once build returns; any field never set on the Builder
     * is null.
     */
    private final String clientId, appVersion, osVersion, advertisingId, token, deviceType, userId;
    private final String locationAdcode, module, pincode, shippingFees, mrpVisible, adcode;
    /**
     * False unless setDebug(true) was called on the Builder.
     */
    private final boolean debug;

    /**
     * Copies every Builder field at this moment, so setter calls made later on the same Builder do
     * not reach an already built ClientInfo.
     */
    private ClientInfo(Builder b) {
        clientId = b.clientId; appVersion = b.appVersion; osVersion = b.osVersion; advertisingId = b.advertisingId;
        token = b.token; deviceType = b.deviceType; userId = b.userId; debug = b.debug;
        locationAdcode = b.locationAdcode; module = b.module; pincode = b.pincode;
        shippingFees = b.shippingFees; mrpVisible = b.mrpVisible; adcode = b.adcode;
    }

    public String getClientId() { return clientId; }
    public String getAppVersion() { return appVersion; }
    public String getOsVersion() { return osVersion; }
    public String getAdvertisingId() { return advertisingId; }
    public String getToken() { return token; }
    public String getDeviceType() { return deviceType; }
    public String getUserId() { return userId; }
    public String getLocationAdcode() { return locationAdcode; }
    public String getModule() { return module; }
    public String getPincode() { return pincode; }
    public String getShippingFees() { return shippingFees; }
    public String getMrpVisible() { return mrpVisible; }
    public String getAdcode() { return adcode; }

    /**
     * Each setter returns this, so calls chain, for example new
     * Builder().setClientId(id).setPincode(pin).build().
     */
    public static class Builder {
        private String clientId, appVersion, osVersion, advertisingId, token, deviceType, userId;
        private String locationAdcode, module, pincode, shippingFees, mrpVisible, adcode;
        private boolean debug;

        /**
         * An empty Builder: every String field is null and debug is false until set.
         */
        public Builder() {
        }

        /** Starts from a copy of saved, so only the fields set afterwards change. */
        public Builder(ClientInfo saved) {
            // Copies every field, debug included, so building with no setter calls in between
            // gives a ClientInfo equal field by field to saved.
            clientId = saved.clientId; appVersion = saved.appVersion; osVersion = saved.osVersion;
            advertisingId = saved.advertisingId; token = saved.token; deviceType = saved.deviceType;
            userId = saved.userId; debug = saved.debug; locationAdcode = saved.locationAdcode;
            module = saved.module; pincode = saved.pincode; shippingFees = saved.shippingFees;
            mrpVisible = saved.mrpVisible; adcode = saved.adcode;
        }

        public Builder setClientId(String v) { clientId = v; return this; }
        public Builder setAppVersion(String v) { appVersion = v; return this; }
        public Builder setOsVersion(String v) { osVersion = v; return this; }
        public Builder setAdvertisingId(String v) { advertisingId = v; return this; }
        public Builder setToken(String v) { token = v; return this; }
        public Builder setDeviceType(String v) { deviceType = v; return this; }
        public Builder setUserId(String v) { userId = v; return this; }
        public Builder setDebug(boolean v) { debug = v; return this; }
        public Builder setLocationAdcode(String v) { locationAdcode = v; return this; }
        public Builder setModule(String v) { module = v; return this; }
        public Builder setPincode(String v) { pincode = v; return this; }
        public Builder setShippingFees(String v) { shippingFees = v; return this; }
        public Builder setMrpVisible(String v) { mrpVisible = v; return this; }
        public Builder setAdcode(String v) { adcode = v; return this; }

        /**
         * Each call makes a new ClientInfo, so one Builder can build several objects, each holding
         * the Builder's field values as they stood at that call.
         */
        public ClientInfo build() {
            return new ClientInfo(this);
        }
    }
}
