package com.sydevel.uniware.domain.models.server;

import java.util.List;
import java.util.Map;

/**
 * Envelope shared by the server responses. headers holds the HTTP response headers that
 * UniwareJsonRequest adds to the body before it is parsed. isSuccessful returns a Boolean because
 * some callers null-check it; a response without the key reads as false.
 */
public class CommonResponse {

    private boolean successful;
    private String message;
    private List<Error> errors;
    private Map<String, String> headers;

    public Boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getMessage() {
        return message;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Error {

        private Integer code;
        private String description;

        public Integer getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }
}
