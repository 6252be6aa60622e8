package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

/**
 * Adds only the manifest URL to the common response fields. It is null until set.
 */
public class ManifestUrlResponse extends CommonResponse {
    private String manifestUrl;

    public String getManifestUrl() {
        return manifestUrl;
    }

    public void setManifestUrl(String manifestUrl) {
        this.manifestUrl = manifestUrl;
    }
}
