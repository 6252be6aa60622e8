/*
 * Common response plus a summary of one gatepass: its code, status code, receiving party name,
 * item count and a download link.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class GatepassSummaryResponse extends CommonResponse {

    private Summary summary;

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    /**
     * Static nested class, so it can be created without an enclosing response.
     */
    public static class Summary {

        private String code;
        private String statusCode;
        private String toPartyName;
        /**
         * Primitive int, so an absent count reads as 0 and cannot be told apart from a real zero.
         */
        private int totalItems;
        /**
         * Kept as a plain string, and nothing here checks its form.
         */
        private String downloadLink;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getToPartyName() {
            return toPartyName;
        }

        public void setToPartyName(String toPartyName) {
            this.toPartyName = toPartyName;
        }

        public int getTotalItems() {
            return totalItems;
        }

        public void setTotalItems(int totalItems) {
            this.totalItems = totalItems;
        }

        public String getDownloadLink() {
            return downloadLink;
        }

        public void setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
        }
    }
}
