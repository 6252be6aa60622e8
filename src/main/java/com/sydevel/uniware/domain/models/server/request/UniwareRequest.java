/*
 * Contract for anything able to send its request again on demand.
 */
package com.sydevel.uniware.domain.models.server.request;

public interface UniwareRequest {
    void resendRequest();
}
