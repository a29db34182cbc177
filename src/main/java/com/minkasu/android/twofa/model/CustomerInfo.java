/*
 * Holds the paying customer's details as nullable fields with getters and setters. The address
 * field points to an Address, which is also Serializable, so the customer and the address
 * serialize together as one object graph.
 */
package com.minkasu.android.twofa.model;

import java.io.Serializable;

/** The paying customer, as the host gives it: name, e-mail, phone and address. */
public class CustomerInfo implements Serializable {
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    /**
     * Null until setAddress is called; the setter keeps the given object itself, so later changes
     * to it show here.
     */
    private Address address;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
