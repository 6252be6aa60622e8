/*
 * Extends CommonResponse with a total manifest item count, a boxed Integer that stays null until
 * set, so unboxing it needs a null check.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class RemoveShippingPackageResponse extends CommonResponse {

    private Integer totalManifestItemCount;

    public Integer getTotalManifestItemCount() {
        return totalManifestItemCount;
    }

    public void setTotalManifestItemCount(Integer totalManifestItemCount) {
        this.totalManifestItemCount = totalManifestItemCount;
    }
}
