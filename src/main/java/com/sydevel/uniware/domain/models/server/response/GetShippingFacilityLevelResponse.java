/*
 * Extends CommonResponse with three lookup tables: package types by code, and two nested string
 * maps keyed first by provider or by method code. Each map starts empty, so a getter returns an
 * empty map rather than null unless a setter has stored null.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetShippingFacilityLevelResponse extends CommonResponse {
    /**
     * LinkedHashMap keeps insertion order, so iterating these maps gives entries in the order they
     * were put, not sorted or hashed order.
     */
    private Map<String, ShippingPackageTypeDTO> codeToShippingPackageType = new LinkedHashMap<>();
    /**
     * Two-level lookup, outer key and then inner key, down to a string value; it is also insertion
     * ordered.
     */
    private Map<String, Map<String, String>> providerToMethodToShippingProviderMethodType = new LinkedHashMap<>();
    private Map<String, Map<String, String>> methodCodeToProviderCodeToShippingProviders = new LinkedHashMap<>();

    public Map<String, ShippingPackageTypeDTO> getCodeToShippingPackageType() {
        return codeToShippingPackageType;
    }

    public void setCodeToShippingPackageType(Map<String, ShippingPackageTypeDTO> codeToShippingPackageType) {
        this.codeToShippingPackageType = codeToShippingPackageType;
    }

    public Map<String, Map<String, String>> getProviderToMethodToShippingProviderMethodType() {
        return providerToMethodToShippingProviderMethodType;
    }

    public void setProviderToMethodToShippingProviderMethodType(Map<String, Map<String, String>> providerToMethodToShippingProviderMethodType) {
        this.providerToMethodToShippingProviderMethodType = providerToMethodToShippingProviderMethodType;
    }

    public Map<String, Map<String, String>> getMethodCodeToProviderCodeToShippingProviders() {
        return methodCodeToProviderCodeToShippingProviders;
    }

    public void setMethodCodeToProviderCodeToShippingProviders(Map<String, Map<String, String>> methodCodeToProviderCodeToShippingProviders) {
        this.methodCodeToProviderCodeToShippingProviders = methodCodeToProviderCodeToShippingProviders;
    }
}
