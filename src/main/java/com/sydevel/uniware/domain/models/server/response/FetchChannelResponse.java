/*
 * Lists channels on top of the common response. Each channel has a code, a name and a flag saying
 * whether combined manifests are allowed for it.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.List;

public class FetchChannelResponse extends CommonResponse {

    private List<Channel> channels;

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    /**
     * Static nested class, so it can be created without an enclosing response.
     */
    public static class Channel {

        private String code;
        private String name;
        /**
         * Primitive boolean, so an absent value reads as false.
         */
        private boolean allowCombinedManifest;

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

        public boolean getAllowCombinedManifest() {
            return allowCombinedManifest;
        }

        public void setAllowCombinedManifest(boolean allowCombinedManifest) {
            this.allowCombinedManifest = allowCombinedManifest;
        }
    }
}
