/*
 * Response wrapping a single AppUpdateDTO beside what CommonResponse holds.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class AppVersionResponse extends CommonResponse {

    /**
     * Public as well as having accessors, so it can be read or replaced directly.
     */
    public AppUpdateDTO appUpdateDTO;

    public AppUpdateDTO getAppUpdateDTO() {
        return appUpdateDTO;
    }

    public void setAppUpdateDTO(AppUpdateDTO appUpdateDTO) {
        this.appUpdateDTO = appUpdateDTO;
    }

    /**
     * Embeds AppUpdateDTO's own toString, or the text null when unset.
     */
    @Override
    public String toString() {
        return "AppVersionResponse{" +
                "appUpdateDTO=" + appUpdateDTO +
                '}';
    }
}
