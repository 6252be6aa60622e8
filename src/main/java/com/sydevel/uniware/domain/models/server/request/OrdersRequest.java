/*
 * Contract for an object that sends its request for one numbered page.
 */
package com.sydevel.uniware.domain.models.server.request;

public interface OrdersRequest {
    void sendRequest(int pageNumber);
}
