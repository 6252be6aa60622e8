/*
 * Extends CommonResponse with one ItemTypeDTO, null until set; it has the same shape as
 * GetItemTypeResponse.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class ProductDetailsResponse extends CommonResponse {
    private ItemTypeDTO itemTypeDTO;

    public ItemTypeDTO getItemTypeDTO() {
        return itemTypeDTO;
    }

    public void setItemTypeDTO(ItemTypeDTO itemTypeDTO) {
        this.itemTypeDTO = itemTypeDTO;
    }
}
