/*
 * Holds one party's address and contact details as eleven string fields, each read and written
 * through its own getter and setter with no checks or conversion. Every field starts as null and
 * stays null until its setter is called, so callers must handle null for any part of the address
 * that was not supplied.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java object serialization; every field is a
 * String, which is itself serializable, so no field blocks it.
 */
public class PartyAddress implements Serializable {

    private String code;
    private String addressType;
    private String name;
    private String email;
    private String countryCode;
    private String addressLine1;
    private String addressLine2;
    private String stateCode;
    private String city;
    /**
     * Held as text rather than a number, so leading zeros and any non-digit characters are kept
     * exactly as set.
     */
    private String pincode;
    private String phone;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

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

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
