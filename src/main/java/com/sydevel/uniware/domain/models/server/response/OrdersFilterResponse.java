/*
 * Holds a list of channels on top of CommonResponse, each with an id, a code, a name and a checked
 * flag, all with plain get/set pairs.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.List;

public class OrdersFilterResponse extends CommonResponse {

    private List<Channel> channels;

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public static class Channel {

        /**
         * id is a boxed Integer and may be null, while checked is a primitive boolean that reads
         * false when unset.
         */
        private Integer id;
        private String code;
        private String name;
        /**
         * checked is a settable flag, so the list can record which channels are selected as well
         * as which exist.
         */
        private boolean checked;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
