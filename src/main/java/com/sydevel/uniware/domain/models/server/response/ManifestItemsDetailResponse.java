/*
 * Holds one shipping manifest on top of CommonResponse: a ShippingManifest with a channel, a
 * shipping provider, a status, a signature link and a list of ManifestItem entries. Each
 * ManifestItem ties a shipping package code to its invoice code and tracking number. All values
 * are strings, and nothing here checks them.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.List;

public class ManifestItemsDetailResponse extends CommonResponse {

    private ShippingManifest shippingManifest;

    public ShippingManifest getShippingManifest() {
        return shippingManifest;
    }

    public void setShippingManifest(ShippingManifest shippingManifest) {
        this.shippingManifest = shippingManifest;
    }

    public static class ShippingManifest {

        private String channel;
        /**
         * The provider code and the provider string are set separately, and nothing keeps them in
         * step.
         */
        private String shippingProviderCode;
        private String shippingProvider;
        /**
         * Status is a free string here, unlike the ShipmentStatus type used for packages
         * elsewhere.
         */
        private String status;
        /**
         * The signature link is stored as an unchecked string.
         */
        private String signatureLink;
        /**
         * Null until set and returned as the stored list; an empty list holds a manifest with no
         * items.
         */
        private List<ManifestItem> manifestItems;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getShippingProviderCode() {
            return shippingProviderCode;
        }

        public void setShippingProviderCode(String shippingProviderCode) {
            this.shippingProviderCode = shippingProviderCode;
        }

        public String getShippingProvider() {
            return shippingProvider;
        }

        public void setShippingProvider(String shippingProvider) {
            this.shippingProvider = shippingProvider;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSignatureLink() {
            return signatureLink;
        }

        public void setSignatureLink(String signatureLink) {
            this.signatureLink = signatureLink;
        }

        public List<ManifestItem> getManifestItems() {
            return manifestItems;
        }

        public void setManifestItems(List<ManifestItem> manifestItems) {
            this.manifestItems = manifestItems;
        }
    }

    /**
     * One entry of the manifest. Its three fields have the same names as fields in
     * ShippingPackageFullDTO, but nothing here links the two types.
     */
    public static class ManifestItem {

        private String shippingPackageCode;
        private String invoiceCode;
        private String trackingNumber;

        public String getShippingPackageCode() {
            return shippingPackageCode;
        }

        public void setShippingPackageCode(String shippingPackageCode) {
            this.shippingPackageCode = shippingPackageCode;
        }

        public String getInvoiceCode() {
            return invoiceCode;
        }

        public void setInvoiceCode(String invoiceCode) {
            this.invoiceCode = invoiceCode;
        }

        public String getTrackingNumber() {
            return trackingNumber;
        }

        public void setTrackingNumber(String trackingNumber) {
            this.trackingNumber = trackingNumber;
        }
    }
}
