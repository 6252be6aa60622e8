/*
 * Collects the fields of a manifest creation request: channel, a ShippingManifestType, a
 * third-party flag, shipping provider and method codes, a to-party code, and custom field
 * name/value pairs. The fields have setters only, so the code shown here never reads them back.
 */
package com.sydevel.uniware.domain.models.server.request;

import com.sydevel.uniware.domain.enums.server.shipment.ShippingManifestType;
import java.util.List;

public class CreateManifestRequestBody {

    private String channel;
    private ShippingManifestType type;
    /**
     * Boolean rather than boolean, so it stays null when never set instead of defaulting to false.
     */
    private Boolean thirdPartyShipping;
    private String shippingProviderCode;
    private String shippingProviderName;
    private String shippingMethodCode;
    private String toPartyCode;
    /**
     * Null until setCustomFieldValues is called; no empty list is created.
     */
    private List<CustomFieldValue> customFieldValues;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setType(ShippingManifestType type) {
        this.type = type;
    }

    public void setThirdPartyShipping(Boolean thirdPartyShipping) {
        this.thirdPartyShipping = thirdPartyShipping;
    }

    public void setShippingProviderCode(String shippingProviderCode) {
        this.shippingProviderCode = shippingProviderCode;
    }

    public void setShippingProviderName(String shippingProviderName) {
        this.shippingProviderName = shippingProviderName;
    }

    public void setShippingMethodCode(String shippingMethodCode) {
        this.shippingMethodCode = shippingMethodCode;
    }

    public void setToPartyCode(String toPartyCode) {
        this.toPartyCode = toPartyCode;
    }

    public void setCustomFieldValues(List<CustomFieldValue> customFieldValues) {
        this.customFieldValues = customFieldValues;
    }

    /**
     * Not static, so each value must be created through an enclosing request, as in body.new
     * CustomFieldValue().
     */
    public class CustomFieldValue {

        private String name;
        private String value;

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
