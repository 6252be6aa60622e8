/*
 * Extends CommonResponse with one string, the document location, which stays null until the setter
 * assigns it.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class GatepassUploadResponse extends CommonResponse {
    private String documentLocation;

    public String getDocumentLocation() {
        return documentLocation;
    }

    public void setDocumentLocation(String documentLocation) {
        this.documentLocation = documentLocation;
    }
}
