/*
 * Holds a tenant Profile and a list of Feature entries; the profile carries a TenantType enum
 * value with an access URL, tenant code and account code, and each feature holds only a code
 * string.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.enums.server.TenantType;

import java.util.List;

public class TenantTypeResponse {

    private Profile profile;
    /**
     * Checking whether a feature is present means scanning this list and comparing each getCode()
     * with the wanted code; duplicates are not prevented.
     */
    private List<Feature> features;

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public static class Profile {

        /**
         * Typed as the TenantType enum, so only that enum's constants or null can be stored here.
         */
        private TenantType tenantType;
        private String accessUrl;
        private String tenantCode;
        private String accountCode;

        public TenantType getTenantType() {
            return tenantType;
        }

        public void setTenantType(TenantType tenantType) {
            this.tenantType = tenantType;
        }

        public String getAccessUrl() {
            return accessUrl;
        }

        public void setAccessUrl(String accessUrl) {
            this.accessUrl = accessUrl;
        }

        public String getTenantCode() {
            return tenantCode;
        }

        public void setTenantCode(String tenantCode) {
            this.tenantCode = tenantCode;
        }

        public String getAccountCode() {
            return accountCode;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }
    }

    public static class Feature {

        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
