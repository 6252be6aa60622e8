/*
 * Holds the shipping packages of a sale order on top of CommonResponse. Each
 * ShippingPackageFullDTO describes one package: its codes, a ShipmentStatus and a ShippingManager,
 * its dimensions, weight and flags, and a list of ShippingPackageLineItemDTO entries, each naming
 * a SKU, an item name and a quantity. The types only store and return values. No method checks or
 * derives anything, so the package list and each line-item list may be null.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.enums.server.shipment.ShipmentStatus;
import com.sydevel.uniware.domain.enums.server.shipment.ShippingManager;
import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.math.BigDecimal;
import java.util.List;

public class GetSaleOrderShippingPackagesResponse extends CommonResponse {

    /**
     * Null until set; the getter hands back the same list instance that the setter stored.
     */
    private List<ShippingPackageFullDTO> shippingPackages;

    public List<ShippingPackageFullDTO> getShippingPackages() {
        return shippingPackages;
    }

    public void setShippingPackages(List<ShippingPackageFullDTO> shippingPackages) {
        this.shippingPackages = shippingPackages;
    }

    /**
     * One package of the order; its getters return exactly what the setters stored.
     */
    public static class ShippingPackageFullDTO {

        private String code;
        /**
         * The status is held as a ShipmentStatus value rather than a free string, so whatever
         * fills it must supply a value of that type.
         */
        private ShipmentStatus statusCode;
        private String shippingMethodCode;
        private String invoiceCode;
        private String shippingProviderCode;
        private String trackingNumber;
        private String boxCode;
        /**
         * shippingPackageType and shippingPackageTypeDTO are set independently and nothing here
         * keeps them in agreement, so one may be set while the other is null.
         */
        private String shippingPackageType;
        private ShippingPackageTypeDTO shippingPackageTypeDTO;
        /**
         * Weight is a BigDecimal and may be null, while the three dimensions below are primitive
         * ints.
         */
        private BigDecimal actualWeight;
        /**
         * As primitive ints, length, width and height read 0 when never set, so a 0 cannot be told
         * apart from a missing value.
         */
        private int length;
        private int width;
        private int height;
        /**
         * Also a primitive int, so an unset box count reads 0, not 1.
         */
        private int noOfBoxes;
        /**
         * This flag and boxingEnabled are primitive booleans that read false when never set.
         */
        private boolean requiresCustomization;
        /**
         * Typed as ShippingManager, like statusCode, rather than as a string.
         */
        private ShippingManager shippingManager;
        private boolean boxingEnabled;
        /**
         * Line items of this package; null until set and returned as the stored list.
         */
        private List<ShippingPackageLineItemDTO> shippingPackageLineItems;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public ShipmentStatus getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(ShipmentStatus statusCode) {
            this.statusCode = statusCode;
        }

        public String getShippingMethodCode() {
            return shippingMethodCode;
        }

        public void setShippingMethodCode(String shippingMethodCode) {
            this.shippingMethodCode = shippingMethodCode;
        }

        public String getInvoiceCode() {
            return invoiceCode;
        }

        public void setInvoiceCode(String invoiceCode) {
            this.invoiceCode = invoiceCode;
        }

        public String getShippingProviderCode() {
            return shippingProviderCode;
        }

        public void setShippingProviderCode(String shippingProviderCode) {
            this.shippingProviderCode = shippingProviderCode;
        }

        public String getTrackingNumber() {
            return trackingNumber;
        }

        public void setTrackingNumber(String trackingNumber) {
            this.trackingNumber = trackingNumber;
        }

        public String getBoxCode() {
            return boxCode;
        }

        public void setBoxCode(String boxCode) {
            this.boxCode = boxCode;
        }

        public String getShippingPackageType() {
            return shippingPackageType;
        }

        public void setShippingPackageType(String shippingPackageType) {
            this.shippingPackageType = shippingPackageType;
        }

        public ShippingPackageTypeDTO getShippingPackageTypeDTO() {
            return shippingPackageTypeDTO;
        }

        public void setShippingPackageTypeDTO(ShippingPackageTypeDTO shippingPackageTypeDTO) {
            this.shippingPackageTypeDTO = shippingPackageTypeDTO;
        }

        public BigDecimal getActualWeight() {
            return actualWeight;
        }

        public void setActualWeight(BigDecimal actualWeight) {
            this.actualWeight = actualWeight;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getNoOfBoxes() {
            return noOfBoxes;
        }

        public void setNoOfBoxes(int noOfBoxes) {
            this.noOfBoxes = noOfBoxes;
        }

        public boolean isRequiresCustomization() {
            return requiresCustomization;
        }

        public void setRequiresCustomization(boolean requiresCustomization) {
            this.requiresCustomization = requiresCustomization;
        }

        public ShippingManager getShippingManager() {
            return shippingManager;
        }

        public void setShippingManager(ShippingManager shippingManager) {
            this.shippingManager = shippingManager;
        }

        public boolean isBoxingEnabled() {
            return boxingEnabled;
        }

        public void setBoxingEnabled(boolean boxingEnabled) {
            this.boxingEnabled = boxingEnabled;
        }

        public List<ShippingPackageLineItemDTO> getShippingPackageLineItems() {
            return shippingPackageLineItems;
        }

        public void setShippingPackageLineItems(List<ShippingPackageLineItemDTO> shippingPackageLineItems) {
            this.shippingPackageLineItems = shippingPackageLineItems;
        }
    }

    /**
     * One line of a package: a SKU code, its item name and a quantity.
     */
    public static class ShippingPackageLineItemDTO {

        private String skuCode;
        private String itemName;
        /**
         * Primitive int, so an unset quantity reads 0.
         */
        private int quantity;

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
