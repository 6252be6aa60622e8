/*
 * Extends CommonResponse with a map from shipping code to method name. The map starts as an empty
 * HashMap, so the getter returns null only if a setter has stored null.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.HashMap;
import java.util.Map;

public class ShippingMethodsResponse extends CommonResponse {

    private Map<String, String> shippingCodeToMethodNameMap = new HashMap<>();


    public Map<String, String> getShippingCodeToMethodNameMap() {
        return shippingCodeToMethodNameMap;
    }

    public void setShippingCodeToMethodNameMap(Map<String, String> shippingCodeToMethodNameMap) {
        this.shippingCodeToMethodNameMap = shippingCodeToMethodNameMap;
    }


    /**
     * Prints only the map, not the fields inherited from CommonResponse.
     */
    @Override
    public String toString() {
        return "ShippingMethodsResponse{" +
                "shippingCodeToMethodNameMap=" + shippingCodeToMethodNameMap +
                '}';
    }
}
