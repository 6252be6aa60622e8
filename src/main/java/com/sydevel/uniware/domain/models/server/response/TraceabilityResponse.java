/*
 * Wraps a Payload whose only field is a traceability level string, added to the CommonResponse
 * fields.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class TraceabilityResponse extends CommonResponse {

    /**
     * Null until set, so getPayload().getTraceabilityLevel() throws NullPointerException when no
     * payload was given.
     */
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static class Payload {

        private String traceabilityLevel;

        public String getTraceabilityLevel() {
            return traceabilityLevel;
        }

        public void setTraceabilityLevel(String traceabilityLevel) {
            this.traceabilityLevel = traceabilityLevel;
        }
    }
}
