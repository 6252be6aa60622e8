/*
 * Lists shipping providers on top of the common response. Each provider has a code, a name, the
 * packet types it supports as plain strings, and its shipping methods. Each method is again a code
 * and name pair, so the nesting runs from provider to method, two levels deep.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.List;

public class FetchShippingProvidersResponse extends CommonResponse {

    private List<ShippingProvider> shippingProviders;

    public List<ShippingProvider> getShippingProviders() {
        return shippingProviders;
    }

    public void setShippingProviders(List<ShippingProvider> shippingProviders) {
        this.shippingProviders = shippingProviders;
    }

    public static class ShippingProvider {

        private String code;
        private String name;
        /**
         * Packet types are bare strings with no type of their own, and, like the methods list,
         * this stays null when never set.
         */
        private List<String> packetTypes;
        private List<ShippingMethod> shippingMethods;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getPacketTypes() {
            return packetTypes;
        }

        public void setPacketTypes(List<String> packetTypes) {
            this.packetTypes = packetTypes;
        }

        public List<ShippingMethod> getShippingMethods() {
            return shippingMethods;
        }

        public void setShippingMethods(List<ShippingMethod> shippingMethods) {
            this.shippingMethods = shippingMethods;
        }
    }

    /**
     * Declared at the top of the response rather than inside ShippingProvider, although only
     * providers refer to it.
     */
    public static class ShippingMethod {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
