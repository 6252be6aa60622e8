/*
 * Extends CommonResponse with a shelf code and a put-back flag. The flag is a Boolean that starts
 * as false, so it reads null only if a setter stores null.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class PickbucketItemToShelfResponse extends CommonResponse {
    private String shelfCode;
    private Boolean putBackItem = false;

    public String getShelfCode() {
        return shelfCode;
    }

    public void setShelfCode(String shelfCode) {
        this.shelfCode = shelfCode;
    }

    public Boolean getPutBackItem() {
        return putBackItem;
    }

    public void setPutBackItem(Boolean putBackItem) {
        this.putBackItem = putBackItem;
    }
}
