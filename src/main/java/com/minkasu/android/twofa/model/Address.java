/*
 * Holds a billing address as six String fields with getters and setters, none checked or
 * formatted. It is Serializable, so it can be serialized along with the CustomerInfo that holds
 * it, since that class is Serializable too.
 */
package com.minkasu.android.twofa.model;

import java.io.Serializable;

/** The customer's billing address, as the host gives it with the customer's details. */
public class Address implements Serializable {
    /**
     * Every field is null until its setter is called; nothing here fills in a default or
     * validates, so a reader must allow for null.
     */
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String country;
    /**
     * Kept as a String, so leading zeros in a code survive.
     */
    private String zipCode;

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
