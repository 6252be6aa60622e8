/*
 * Wraps a list of GatepassPartyResponse entries; the field has package access and no default, so
 * the getter returns null until the setter runs.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

public class GatepassPartyListResponse {
    List<GatepassPartyResponse> partySearchDTOList;

    public void setPartySearchDTOList(List<GatepassPartyResponse> partySearchDTOList){
        this.partySearchDTOList = partySearchDTOList;
    }

    public List<GatepassPartyResponse> getPartySearchDTOList(){
        return partySearchDTOList;
    }
}
