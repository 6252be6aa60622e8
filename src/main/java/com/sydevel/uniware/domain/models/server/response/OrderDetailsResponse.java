/*
 * Holds one order's details: a source code, a colour code and a short name at the top level, plus
 * a SaleOrderSummary. The summary carries the order's codes, channel, customer, payment method,
 * status, total price and timestamps. It also holds an ItemStatus with item counts by state, and
 * billing and shipping addresses. ShippingAddress extends BillingAddress without adding members,
 * so both addresses share one set of fields. None of the types compute or check anything, and
 * every reference field may be null.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.math.BigDecimal;

public class OrderDetailsResponse {

    private String sourceCode;
    private String colorCode;
    private String shortName;
    private SaleOrderSummary saleOrderSummary;

    /**
     * The getter is spelled getsourceCode with a lowercase s, while the setter is setSourceCode,
     * and getcolorCode and getshortName follow the same pattern. Callers must use these exact
     * names.
     */
    public String getsourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getcolorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getshortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public SaleOrderSummary getSaleOrderSummary() {
        return saleOrderSummary;
    }

    public void setSaleOrderSummary(SaleOrderSummary saleOrderSummary) {
        this.saleOrderSummary = saleOrderSummary;
    }

    /**
     * One order's summary; its getters return exactly what the setters stored.
     */
    public static class SaleOrderSummary {

        /**
         * code and displayOrderCode are separate strings; the summary holds both, and nothing here
         * derives one from the other.
         */
        private String code;
        private String displayOrderCode;
        /**
         * The channel is held as a string, not as an OrdersFilterResponse.Channel object.
         */
        private String channel;
        private String customerCode;
        private String paymentMethod;
        private String status;
        /**
         * totalPrice is a BigDecimal, so decimal amounts stay exact; it may be null.
         */
        private BigDecimal totalPrice;
        /**
         * created, updated and displayOrderDateTime are boxed Longs, each null when absent; this
         * class does not fix their unit or time zone.
         */
        private Long created;
        private Long updated;
        private Long displayOrderDateTime;
        /**
         * fulfillmentTat is also a boxed Long and may be null; nothing here computes it from the
         * timestamps above.
         */
        private Long fulfillmentTat;
        private ItemStatus itemStatus;
        /**
         * The billing and shipping addresses are separate objects with the same fields, so one
         * order can carry two different addresses, or only one of them.
         */
        private BillingAddress billingAddress;
        private ShippingAddress shippingAddress;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDisplayOrderCode() {
            return displayOrderCode;
        }

        public void setDisplayOrderCode(String displayOrderCode) {
            this.displayOrderCode = displayOrderCode;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public BigDecimal getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(BigDecimal totalPrice) {
            this.totalPrice = totalPrice;
        }

        public Long getCreated() {
            return created;
        }

        public void setCreated(Long created) {
            this.created = created;
        }

        public Long getUpdated() {
            return updated;
        }

        public void setUpdated(Long updated) {
            this.updated = updated;
        }

        public Long getDisplayOrderDateTime() {
            return displayOrderDateTime;
        }

        public void setDisplayOrderDateTime(Long displayOrderDateTime) {
            this.displayOrderDateTime = displayOrderDateTime;
        }

        public Long getFulfillmentTat() {
            return fulfillmentTat;
        }

        public void setFulfillmentTat(Long fulfillmentTat) {
            this.fulfillmentTat = fulfillmentTat;
        }

        public ItemStatus getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(ItemStatus itemStatus) {
            this.itemStatus = itemStatus;
        }

        public BillingAddress getBillingAddress() {
            return billingAddress;
        }

        public void setBillingAddress(BillingAddress billingAddress) {
            this.billingAddress = billingAddress;
        }

        public ShippingAddress getShippingAddress() {
            return shippingAddress;
        }

        public void setShippingAddress(ShippingAddress shippingAddress) {
            this.shippingAddress = shippingAddress;
        }
    }

    /**
     * Item counts by state for the order, all boxed Integers that read null when absent rather
     * than 0.
     */
    public static class ItemStatus {

        /**
         * totalItems is stored as given, not computed from the other counts, and nothing checks
         * that they add up to it.
         */
        private Integer totalItems;
        private Integer inProcess;
        private Integer cancellable;
        private Integer unfulfillable;
        private Integer dispatched;
        private Integer cancelled;
        private Integer returned;
        private Integer replaced;
        private Integer reshipped;

        public Integer getTotalItems() {
            return totalItems;
        }

        public void setTotalItems(Integer totalItems) {
            this.totalItems = totalItems;
        }

        public Integer getInProcess() {
            return inProcess;
        }

        public void setInProcess(Integer inProcess) {
            this.inProcess = inProcess;
        }

        public Integer getCancellable() {
            return cancellable;
        }

        public void setCancellable(Integer cancellable) {
            this.cancellable = cancellable;
        }

        public Integer getUnfulfillable() {
            return unfulfillable;
        }

        public void setUnfulfillable(Integer unfulfillable) {
            this.unfulfillable = unfulfillable;
        }

        public Integer getDispatched() {
            return dispatched;
        }

        public void setDispatched(Integer dispatched) {
            this.dispatched = dispatched;
        }

        public Integer getCancelled() {
            return cancelled;
        }

        public void setCancelled(Integer cancelled) {
            this.cancelled = cancelled;
        }

        public Integer getReturned() {
            return returned;
        }

        public void setReturned(Integer returned) {
            this.returned = returned;
        }

        public Integer getReplaced() {
            return replaced;
        }

        public void setReplaced(Integer replaced) {
            this.replaced = replaced;
        }

        public Integer getReshipped() {
            return reshipped;
        }

        public void setReshipped(Integer reshipped) {
            this.reshipped = reshipped;
        }
    }

    /**
     * A postal address with a contact name and a phone number; every part is a string with no
     * checks.
     */
    public static class BillingAddress {

        private String name;
        /**
         * Because the phone number is a string, a leading plus sign or leading zeros are kept.
         */
        private String phone;
        private String addressLine1;
        private String addressLine2;
        private String city;
        private String state;
        private String country;
        /**
         * pincode is a string, so leading zeros survive: 011001 stays as written, whereas an int
         * would reduce it to 11001.
         */
        private String pincode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddressLine1() {
            return addressLine1;
        }

        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }

        public void setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }
    }

    /**
     * Adds no members: it has exactly BillingAddress's fields and accessors, and a ShippingAddress
     * can be passed wherever a BillingAddress is expected.
     */
    public static class ShippingAddress extends BillingAddress {
    }
}
