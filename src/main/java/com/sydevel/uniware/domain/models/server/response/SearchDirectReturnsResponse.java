/*
 * Returns a list of DirectSaleOrderItemDTO entries on top of the CommonResponse fields; each entry
 * describes one sale order item through ten string fields covering its codes, status, tracking
 * number, image and product attributes, and a scan type with the scanned code. The list and every
 * field are held exactly as set with no validation, so any of them may be null.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.List;

public class SearchDirectReturnsResponse extends CommonResponse {

    /**
     * getSaleOrderItems returns the stored list itself; an empty list and a null list are
     * different states, and callers iterating it need to handle both.
     */
    private List<DirectSaleOrderItemDTO> saleOrderItems;

    public List<DirectSaleOrderItemDTO> getSaleOrderItems() {
        return saleOrderItems;
    }

    public void setSaleOrderItems(List<DirectSaleOrderItemDTO> saleOrderItems) {
        this.saleOrderItems = saleOrderItems;
    }

    public static class DirectSaleOrderItemDTO {

        private String code;
        private String saleOrderCode;
        /**
         * The status is a plain string, so comparisons must match the exact text, including case.
         */
        private String saleOrderItemStatus;
        private String trackingNumber;
        private String imageUrl;
        private String brand;
        private String size;
        private String color;
        /**
         * scanType and scannedCode are separate strings; nothing here ties a scan type to the form
         * of the scanned code.
         */
        private String scanType;
        private String scannedCode;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getSaleOrderCode() {
            return saleOrderCode;
        }

        public void setSaleOrderCode(String saleOrderCode) {
            this.saleOrderCode = saleOrderCode;
        }

        public String getSaleOrderItemStatus() {
            return saleOrderItemStatus;
        }

        public void setSaleOrderItemStatus(String saleOrderItemStatus) {
            this.saleOrderItemStatus = saleOrderItemStatus;
        }

        public String getTrackingNumber() {
            return trackingNumber;
        }

        public void setTrackingNumber(String trackingNumber) {
            this.trackingNumber = trackingNumber;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getScanType() {
            return scanType;
        }

        public void setScanType(String scanType) {
            this.scanType = scanType;
        }

        public String getScannedCode() {
            return scannedCode;
        }

        public void setScannedCode(String scannedCode) {
            this.scannedCode = scannedCode;
        }
    }
}
