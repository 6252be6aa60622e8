/*
 * Carries the list of configuration names to look up, set through its only setter.
 */
package com.sydevel.uniware.domain.models.server.request;

import java.util.List;

public class GetSystemConfigurationByNameRequest {

    private List<String> configNames;

    public void setConfigNames(List<String> configNames) {
        this.configNames = configNames;
    }
}
