/*
 * Pairs a putaway code with a list of WsShelfItems for completing putaway items; both fields have
 * setters only.
 */
package com.sydevel.uniware.domain.models.server.request;

import java.util.List;

public class CompletePutawayItemsRequestBody {

    private String putawayCode;
    private List<WsShelfItems> shelfItemsList;

    public void setPutawayCode(String putawayCode) {
        this.putawayCode = putawayCode;
    }

    public void setShelfItemsList(List<WsShelfItems> shelfItemsList) {
        this.shelfItemsList = shelfItemsList;
    }
}
