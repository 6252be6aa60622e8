/*
 * Extends CommonResponse with a picklist code and invalid item codes, which are held both as a
 * single string and as a list; the list getter merges the two.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.google.android.gms.common.util.CollectionUtils;
import com.sydevel.uniware.domain.models.server.CommonResponse;
import com.sydevel.uniware.presenter.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PickbucketSubmitResponse extends CommonResponse {
    private String invalidItemCode;
    private List<String> invalidItemCodes = new ArrayList<>();
    private String picklistCode;

    public String getInvalidItemCode() {
        return invalidItemCode;
    }

    public void setInvalidItemCode(String invalidItemCode) {
        this.invalidItemCode = invalidItemCode;
    }

    public String getPicklistCode() {
        return picklistCode;
    }

    public void setPicklistCode(String picklistCode) {
        this.picklistCode = picklistCode;
    }

    public List<String> getInvalidItemCodes() {
        // If the list is null or empty, returns a one-element immutable list holding
        // invalidItemCode passed through StringUtils.nullFilter, so callers get one entry rather
        // than none; otherwise returns the stored list.
        return CollectionUtils.isEmpty(invalidItemCodes) ? Collections.singletonList(StringUtils.nullFilter(invalidItemCode)) : invalidItemCodes;
    }

    public void setInvalidItemCodes(List<String> invalidItemCodes) {
        this.invalidItemCodes = invalidItemCodes;
    }
}
