/*
 * Plain holder for one shipment row, with a setter for every field but getters for only eleven of
 * them: saleOrderNum, channel, status, fulfillmentTat, displayOrderCode, shipment,
 * channelColorCode, channelShortName, channelName, sourceCode and shipmentLabelFormat. No setter
 * checks or converts its argument, so null or empty text is stored as given, and any field never
 * set stays null. Only fulfillmentTat and created are numeric; every other value, including sizes
 * and counts, stays text that callers must parse themselves.
 */
package com.sydevel.uniware.domain.models.ui;

/**
 * One row of a shipments data table. Values are kept as the table returns them.
 */
public class Shipment {

    /**
     * Read back through getSaleOrderNum, which sits near the end of the class next to
     * getShipmentLabelFormat.
     */
    private String saleOrderNum;
    private String reversePickupCode;
    private String reversePickupStatusCode;
    private String actionCode;
    private String returnReason;
    /**
     * Held as one String even though the name is plural; any splitting into separate ids is left
     * to whoever reads it.
     */
    private String orderItemIds;
    private String productInfo;
    private String channel;
    private String status;
    private String picklist;
    private String invoiceNumber;
    /**
     * Boxed Long, so it may be null; assigning getFulfillmentTat() to a long without a null check
     * would throw NullPointerException.
     */
    private Long fulfillmentTat;
    private String applicableRegulatoryForms;
    private String shipmentBatchCode;
    private String dispatchSummary;
    private String paymentMethod;
    /**
     * The other numeric field. It can be set but has no getter here.
     */
    private Long created;
    private String displayOrderCode;
    /**
     * A String field, not a nested object, even though it shares its name with the class.
     */
    private String shipment;
    /**
     * channelColorCode, channelShortName and channelName are the readable channel fields;
     * channelId, a few lines below, has only a setter.
     */
    private String channelColorCode;
    private String channelShortName;
    private String channelName;
    private String sourceCode;
    private String channelId;
    /**
     * itemTypeSkus, itemTypeIds and sellerSkus each hold a single String, whatever number of
     * entries it lists.
     */
    private String itemTypeSkus;
    private String itemTypeIds;
    private String sellerSkus;
    /**
     * Stored as text, not as a Map, despite the To in the name.
     */
    private String itemIdToDetails;
    private String sellerSkuToDetails;
    private String provider;
    private String providerCode;
    private String shippingProviderCode;
    private String trackingNumber;
    private String dispatchTime;
    private String shippingManagedBy;
    /**
     * This field and the two Pending fields below are Strings, so any true/false reading has to
     * compare text.
     */
    private String productManagementSwitchedOff;
    private String shipmentLabelFormat;
    private String itemDetailingPending;
    private String putawayPending;
    /**
     * boxLength, boxWidth and boxHeight stay as text; arithmetic on them needs parsing first, and
     * a blank value would fail to parse.
     */
    private String boxLength;
    private String boxWidth;
    private String boxHeight;
    private String shippingPackageTypeCode;
    /**
     * A String, not a number, so "2" and "02" are stored as different values.
     */
    private String noOfBoxes;

    public void setSaleOrderNum(String saleOrderNum) {
        this.saleOrderNum = saleOrderNum;
    }

    public void setReversePickupCode(String reversePickupCode) {
        this.reversePickupCode = reversePickupCode;
    }

    public void setReversePickupStatusCode(String reversePickupStatusCode) {
        this.reversePickupStatusCode = reversePickupStatusCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public void setOrderItemIds(String orderItemIds) {
        this.orderItemIds = orderItemIds;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Returns the channel text as stored, or null if setChannel was never called.
     */
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPicklist(String picklist) {
        this.picklist = picklist;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * May return null, since the field is a boxed Long that nothing defaults.
     */
    public Long getFulfillmentTat() {
        return fulfillmentTat;
    }

    public void setFulfillmentTat(Long fulfillmentTat) {
        this.fulfillmentTat = fulfillmentTat;
    }

    public void setApplicableRegulatoryForms(String applicableRegulatoryForms) {
        this.applicableRegulatoryForms = applicableRegulatoryForms;
    }

    public void setShipmentBatchCode(String shipmentBatchCode) {
        this.shipmentBatchCode = shipmentBatchCode;
    }

    public void setDispatchSummary(String dispatchSummary) {
        this.dispatchSummary = dispatchSummary;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * No getter exists for created, so it is only written through here.
     */
    public void setCreated(Long created) {
        this.created = created;
    }

    public String getDisplayOrderCode() {
        return displayOrderCode;
    }

    public void setDisplayOrderCode(String displayOrderCode) {
        this.displayOrderCode = displayOrderCode;
    }

    public String getShipment() {
        return shipment;
    }

    public void setShipment(String shipment) {
        this.shipment = shipment;
    }

    public String getChannelColorCode() {
        return channelColorCode;
    }

    public void setChannelColorCode(String channelColorCode) {
        this.channelColorCode = channelColorCode;
    }

    public String getChannelShortName() {
        return channelShortName;
    }

    public void setChannelShortName(String channelShortName) {
        this.channelShortName = channelShortName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setItemTypeSkus(String itemTypeSkus) {
        this.itemTypeSkus = itemTypeSkus;
    }

    public void setItemTypeIds(String itemTypeIds) {
        this.itemTypeIds = itemTypeIds;
    }

    public void setSellerSkus(String sellerSkus) {
        this.sellerSkus = sellerSkus;
    }

    public void setItemIdToDetails(String itemIdToDetails) {
        this.itemIdToDetails = itemIdToDetails;
    }

    public void setSellerSkuToDetails(String sellerSkuToDetails) {
        this.sellerSkuToDetails = sellerSkuToDetails;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setShippingProviderCode(String shippingProviderCode) {
        this.shippingProviderCode = shippingProviderCode;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public void setShippingManagedBy(String shippingManagedBy) {
        this.shippingManagedBy = shippingManagedBy;
    }

    public void setProductManagementSwitchedOff(String productManagementSwitchedOff) {
        this.productManagementSwitchedOff = productManagementSwitchedOff;
    }

    public void setShipmentLabelFormat(String shipmentLabelFormat) {
        this.shipmentLabelFormat = shipmentLabelFormat;
    }

    public void setItemDetailingPending(String itemDetailingPending) {
        this.itemDetailingPending = itemDetailingPending;
    }

    public void setPutawayPending(String putawayPending) {
        this.putawayPending = putawayPending;
    }

    public void setBoxLength(String boxLength) {
        this.boxLength = boxLength;
    }

    public void setBoxWidth(String boxWidth) {
        this.boxWidth = boxWidth;
    }

    public void setBoxHeight(String boxHeight) {
        this.boxHeight = boxHeight;
    }

    public void setShippingPackageTypeCode(String shippingPackageTypeCode) {
        this.shippingPackageTypeCode = shippingPackageTypeCode;
    }

    public void setNoOfBoxes(String noOfBoxes) {
        this.noOfBoxes = noOfBoxes;
    }

    public String getSaleOrderNum() {
        return saleOrderNum;
    }

    public String getShipmentLabelFormat() {
        return shipmentLabelFormat;
    }
}
