/*
 * Response listing PutbackItem entries beside what CommonResponse holds; the list starts empty
 * rather than null until setPutbackItems replaces it.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.ArrayList;
import java.util.List;

public class CompletePickBatchResponse extends CommonResponse {

    private List<PutbackItem> putbackItems = new ArrayList<PutbackItem>();

    public List<PutbackItem> getPutbackItems() {
        return putbackItems;
    }

    public void setPutbackItems(List<PutbackItem> putbackItems) {
        this.putbackItems = putbackItems;
    }
}
