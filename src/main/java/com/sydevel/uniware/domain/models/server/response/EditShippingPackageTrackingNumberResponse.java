/*
 * Response carrying one shipping package as a ShippingPackageFullDTO, reusing the nested type
 * declared in GetSaleOrderShippingPackagesResponse so both responses share one package shape.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class EditShippingPackageTrackingNumberResponse extends CommonResponse {

    private GetSaleOrderShippingPackagesResponse.ShippingPackageFullDTO shippingPackageFullDTO;

    public GetSaleOrderShippingPackagesResponse.ShippingPackageFullDTO getShippingPackageFullDTO() {
        return shippingPackageFullDTO;
    }

    public void setShippingPackageFullDTO(GetSaleOrderShippingPackagesResponse.ShippingPackageFullDTO shippingPackageFullDTO) {
        this.shippingPackageFullDTO = shippingPackageFullDTO;
    }
}
