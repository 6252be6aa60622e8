package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

/**
 * The list field is package-private and starts null, not empty, until the setter runs.
 */
public class ItemSkuListObjectResponse {
    List<ItemSkuListResponse> itemTypeLookupDTOList;

    public List<ItemSkuListResponse> getItemTypeLookupDTOList() {
        return itemTypeLookupDTOList;
    }

    public void setItemTypeLookupDTOList(List<ItemSkuListResponse> itemTypeLookupDTOList) {
        this.itemTypeLookupDTOList = itemTypeLookupDTOList;
    }
}
