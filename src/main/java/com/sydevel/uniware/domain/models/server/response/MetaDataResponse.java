/*
 * Holds session metadata as two nested parts: a facility with a code and a Type, and a user with
 * profile fields, flags and access lists. Both nested classes are inner rather than static, so
 * each instance is tied to an enclosing MetaDataResponse, and code outside this class must create
 * one with outerInstance.new Facility() or outerInstance.new User(). The toString methods nest, so
 * printing the outer object also prints the facility and the user in brace form.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.data.config.enums.Type;

import java.util.ArrayList;
import java.util.List;

public class MetaDataResponse {
    /**
     * Null until set; toString then prints facility=null.
     */
    private Facility facility;
    private User user;

    public Facility getFacility() {
        return facility;
    }

    public void setFacility(Facility facility) {
        this.facility = facility;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Concatenation calls the nested toString of each part, so a facility with code A1 prints as
     * {facility={code='A1', type=...}, user={...}}.
     */
    @Override
    public String toString() {
        return "{" +
                "facility=" + facility +
                ", user=" + user +
                '}';
    }

    /**
     * Inner class that holds an implicit reference to the enclosing MetaDataResponse.
     */
    public class Facility {
        private String code;
        /**
         * Enum from the app config package; stays null until set.
         */
        private Type type;

        public Type getType() {
            return type;
        }

        public void setType(Type type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * The code is wrapped in single quotes and the type is not, so an unset code prints as
         * 'null' and an unset type as null.
         */
        @Override
        public String toString() {
            return "{" +
                    "code='" + code + '\'' +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Inner class carrying the user profile, boolean flags and access lists, and it holds a
     * reference to the enclosing response.
     */
    public class User {
        /**
         * name and userName, like email and userEmail, are independent fields, and nothing here
         * keeps either pair in step.
         */
        private String name;
        private String userName;
        private String email;
        private String userEmail;
        /**
         * These boxed Boolean flags can be null as well as true or false, so unboxing an unset
         * one, for example in an if condition, throws NullPointerException.
         */
        private Boolean resetPassword;
        private String mobile;
        private Boolean vendorAssociated;
        private Boolean dropShipper;
        private Boolean verified;
        private Boolean updatesAvailable;
        private Boolean referrerNotificationRead;
        /**
         * Both access lists start empty rather than null, but a setter can replace either one with
         * null. The getters return the held list itself, so a caller that changes it changes this
         * object.
         */
        private List<String> accessResources = new ArrayList<>();
        private List<String> accessPatterns = new ArrayList<>();
        /**
         * Boxed Long, null when unset.
         */
        private Long created;
        /**
         * Untyped; any assigned value is kept as a plain Object.
         */
        private Object referrerNotificationReadTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public Boolean getResetPassword() {
            return resetPassword;
        }

        public void setResetPassword(Boolean resetPassword) {
            this.resetPassword = resetPassword;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Boolean getVendorAssociated() {
            return vendorAssociated;
        }

        public void setVendorAssociated(Boolean vendorAssociated) {
            this.vendorAssociated = vendorAssociated;
        }

        public Boolean getDropShipper() {
            return dropShipper;
        }

        public void setDropShipper(Boolean dropShipper) {
            this.dropShipper = dropShipper;
        }

        public Boolean getVerified() {
            return verified;
        }

        public void setVerified(Boolean verified) {
            this.verified = verified;
        }

        public Boolean getUpdatesAvailable() {
            return updatesAvailable;
        }

        public void setUpdatesAvailable(Boolean updatesAvailable) {
            this.updatesAvailable = updatesAvailable;
        }

        public Boolean getReferrerNotificationRead() {
            return referrerNotificationRead;
        }

        public void setReferrerNotificationRead(Boolean referrerNotificationRead) {
            this.referrerNotificationRead = referrerNotificationRead;
        }

        public List<String> getAccessResources() {
            return accessResources;
        }

        public void setAccessResources(List<String> accessResources) {
            this.accessResources = accessResources;
        }

        public List<String> getAccessPatterns() {
            return accessPatterns;
        }

        public void setAccessPatterns(List<String> accessPatterns) {
            this.accessPatterns = accessPatterns;
        }

        public Long getCreated() {
            return created;
        }

        public void setCreated(Long created) {
            this.created = created;
        }

        public Object getReferrerNotificationReadTime() {
            return referrerNotificationReadTime;
        }

        public void setReferrerNotificationReadTime(Object referrerNotificationReadTime) {
            this.referrerNotificationReadTime = referrerNotificationReadTime;
        }

        /**
         * Lists every field in declaration order, including email, userEmail and mobile. Strings
         * are single-quoted, while booleans, lists and created are printed bare.
         */
        @Override
        public String toString() {
            return "{" +
                    "name='" + name + '\'' +
                    ", userName='" + userName + '\'' +
                    ", email='" + email + '\'' +
                    ", userEmail='" + userEmail + '\'' +
                    ", resetPassword=" + resetPassword +
                    ", mobile='" + mobile + '\'' +
                    ", vendorAssociated=" + vendorAssociated +
                    ", dropShipper=" + dropShipper +
                    ", verified=" + verified +
                    ", updatesAvailable=" + updatesAvailable +
                    ", referrerNotificationRead=" + referrerNotificationRead +
                    ", accessResources=" + accessResources +
                    ", accessPatterns=" + accessPatterns +
                    ", created=" + created +
                    ", referrerNotificationReadTime=" + referrerNotificationReadTime +
                    '}';
        }
    }
}
