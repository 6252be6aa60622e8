/*
 * Holds a user's metadata as a User with a list of access resource strings, read through
 * getUser().getAccessResources(); either step may be null.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

public class MobileUserMetaDataResponse {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User {

        /**
         * A List, so the order and any duplicates are kept as given.
         */
        private List<String> accessResources;

        public List<String> getAccessResources() {
            return accessResources;
        }

        public void setAccessResources(List<String> accessResources) {
            this.accessResources = accessResources;
        }
    }
}
