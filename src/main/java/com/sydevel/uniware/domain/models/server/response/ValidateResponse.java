/*
 * Holds only a boxed Boolean success flag, null until set, so checks that unbox it directly throw
 * NullPointerException on an unfilled response.
 */
package com.sydevel.uniware.domain.models.server.response;

public class ValidateResponse {

    private Boolean successful;

    public Boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(Boolean successful) {
        this.successful = successful;
    }
}
