/*
 * Holds configuration entries as a map from name to value on top of CommonResponse. The map is
 * null until set, and the getter returns the stored map itself.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.Map;

public class GetSystemConfigurationByNameResponse extends CommonResponse {

    private Map<String, String> configurations;

    public Map<String, String> getConfigurations() {
        return configurations;
    }

    public void setConfigurations(Map<String, String> configurations) {
        this.configurations = configurations;
    }
}
