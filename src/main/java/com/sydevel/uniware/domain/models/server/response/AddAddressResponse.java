/*
 * Response pairing a party code with a PartyAddress, on top of what CommonResponse holds; both are
 * null until set.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class AddAddressResponse extends CommonResponse {

    private PartyAddress partyAddress;

    private String partyCode;

    public PartyAddress getPartyAddress() {
        return partyAddress;
    }

    public void setPartyAddress(PartyAddress partyAddress) {
        this.partyAddress = partyAddress;
    }

    public String getPartyCode() {
        return partyCode;
    }

    public void setPartyCode(String partyCode) {
        this.partyCode = partyCode;
    }
}
