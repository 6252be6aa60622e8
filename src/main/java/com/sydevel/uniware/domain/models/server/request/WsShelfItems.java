/*
 * Groups what goes onto one shelf: the shelf code, a list of item codes and a list of putaway
 * lines. Only the shelf code and the putaway lines have getters, so the item codes can be set but
 * not read back here.
 */
package com.sydevel.uniware.domain.models.server.request;

import java.util.List;

public class WsShelfItems {

    private String shelfCode;
    private List<String> itemCodes;
    private List<WsPutawayItem> putawayItems;

    public String getShelfCode() {
        return shelfCode;
    }

    public void setShelfCode(String shelfCode) {
        this.shelfCode = shelfCode;
    }

    public void setItemCodes(List<String> itemCodes) {
        this.itemCodes = itemCodes;
    }

    public List<WsPutawayItem> getPutawayItems() {
        return putawayItems;
    }

    public void setPutawayItems(List<WsPutawayItem> putawayItems) {
        this.putawayItems = putawayItems;
    }
}
