/*
 * Carries three strings, a channel code, a channel product id and an inventory value, set through
 * setters only.
 */
package com.sydevel.uniware.domain.managers;

/**
 * Request body of the channel product inventory update, sent by InventoryManager.getInventoryUpdate.
 */
public class ProductInventoryUpdateActivity {

    private String channelCode;
    private String channelProductId;
    /**
     * A String rather than a number, so callers must format the count themselves; it is null until
     * set.
     */
    private String inventory;

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelProductId(String channelProductId) {
        this.channelProductId = channelProductId;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }
}
