/*
 * Response body that adds a vendor list to what CommonResponse holds, each vendor being a code and
 * a name. Accessors only store and return, so vendors stays null until setVendors runs.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.List;

public class VendorDTOResponse extends CommonResponse {

    private List<Vendor> vendors;

    public List<Vendor> getVendors() {
        return vendors;
    }

    public void setVendors(List<Vendor> vendors) {
        this.vendors = vendors;
    }

    /**
     * Static, so a Vendor can be built without any VendorDTOResponse instance existing.
     */
    public static class Vendor {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
