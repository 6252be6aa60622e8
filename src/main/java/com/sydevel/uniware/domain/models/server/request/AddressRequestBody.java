/*
 * Mutable, Serializable bean for an address request: account and party codes, a party address with
 * its code, and a country code. Every field starts null and is read and written only through the
 * getters and setters. Because it is Serializable, it can be put whole into an Intent or Bundle.
 */
package com.sydevel.uniware.domain.models.server.request;

import com.sydevel.uniware.domain.models.server.response.PartyAddress;

import java.io.Serializable;

public class AddressRequestBody implements Serializable {

    private String accountCode;
    private String partyCode;
    /**
     * For Java serialization of this object to succeed, this field must be null or hold a
     * Serializable PartyAddress.
     */
    private PartyAddress partyAddress;
    private String partyAddressCode;
    private String countryCode;

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getPartyCode() {
        return partyCode;
    }

    public void setPartyCode(String partyCode) {
        this.partyCode = partyCode;
    }

    public PartyAddress getPartyAddress() {
        return partyAddress;
    }

    public void setPartyAddress(PartyAddress partyAddress) {
        this.partyAddress = partyAddress;
    }

    public String getPartyAddressCode() {
        return partyAddressCode;
    }

    public void setPartyAddressCode(String partyAddressCode) {
        this.partyAddressCode = partyAddressCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
