/*
 * Holds facility access data: a flag for access to all facilities, the current facility code and a
 * list of facility entries, each with a code, name, display name and type. Every member is a plain
 * getter or setter with no checks, so any field not set stays null.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

public class WarehouseResponse {

    /**
     * Boxed Boolean, so it may be null; unboxing it straight into a boolean condition would throw
     * NullPointerException.
     */
    private Boolean accessibleAllFacilities;
    private String currentFacilityCode;
    private List<FacilityDTOList> facilityDTOList;

    public Boolean getAccessibleAllFacilities() {
        return accessibleAllFacilities;
    }

    public void setAccessibleAllFacilities(Boolean accessibleAllFacilities) {
        this.accessibleAllFacilities = accessibleAllFacilities;
    }

    public String getCurrentFacilityCode() {
        return currentFacilityCode;
    }

    public void setCurrentFacilityCode(String currentFacilityCode) {
        this.currentFacilityCode = currentFacilityCode;
    }

    public List<FacilityDTOList> getFacilityDTOList() {
        return facilityDTOList;
    }

    public void setFacilityDTOList(List<FacilityDTOList> facilityDTOList) {
        this.facilityDTOList = facilityDTOList;
    }

    /**
     * Not static, so each FacilityDTOList belongs to an enclosing WarehouseResponse. Outside this
     * class one can only be built as outer.new FacilityDTOList().
     */
    public class FacilityDTOList {

        private String code;
        private String name;
        private String displayName;
        private String type;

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

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
