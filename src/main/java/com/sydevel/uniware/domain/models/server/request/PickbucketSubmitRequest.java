/*
 * Submits a pickbucket code with two lists: plain item codes, and PickedItem entries made of a SKU
 * and a quantity. All three fields are null until their setters run.
 */
package com.sydevel.uniware.domain.models.server.request;

import java.util.List;

public class PickbucketSubmitRequest {

    private String pickBucketCode;
    private List<String> itemCodes;
    private List<PickedItem> pickedItems;

    public void setPickBucketCode(String pickBucketCode) {
        this.pickBucketCode = pickBucketCode;
    }

    public void setItemCodes(List<String> itemCodes) {
        this.itemCodes = itemCodes;
    }

    public void setPickedItems(List<PickedItem> pickedItems) {
        this.pickedItems = pickedItems;
    }
}
