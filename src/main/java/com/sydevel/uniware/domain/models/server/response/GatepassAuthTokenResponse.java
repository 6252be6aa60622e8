/*
 * Common response plus three strings returned for gatepass authentication: a token, a checksum and
 * an identifier. Nothing here computes or verifies the checksum.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class GatepassAuthTokenResponse extends CommonResponse {

    private String token;
    private String checksum;
    private String identifier;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
