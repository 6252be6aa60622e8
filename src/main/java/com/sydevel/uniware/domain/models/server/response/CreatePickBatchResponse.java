/*
 * Response carrying one activePickBucketCode string beside what CommonResponse holds; the code is
 * null until set.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class CreatePickBatchResponse extends CommonResponse {

    private String activePickBucketCode;

    public String getActivePickBucketCode() {
        return activePickBucketCode;
    }

    public void setActivePickBucketCode(String activePickBucketCode) {
        this.activePickBucketCode = activePickBucketCode;
    }
}
