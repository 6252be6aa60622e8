/*
 * Extends CommonResponse with one extra value, the gate pass code, which stays null until it is
 * set.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class GatepassCreateResponse extends CommonResponse {
    private String gatePassCode;

    public String getGatePassCode() {
        return gatePassCode;
    }

    public void setGatePassCode(String gatePassCode) {
        this.gatePassCode = gatePassCode;
    }
}
