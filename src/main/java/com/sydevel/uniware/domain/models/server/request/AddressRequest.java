/*
 * Describes a request as a URL, a method string, params and headers as name/value lists, and a
 * body string, all set only through setters.
 */
package com.sydevel.uniware.domain.models.server.request;

import java.util.List;

public class AddressRequest {

    private String url;
    private String method;
    private List<Param> params;
    private List<Param> headers;
    private String body;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(List<Param> params) {
        this.params = params;
    }

    public void setHeaders(List<Param> headers) {
        this.headers = headers;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Shared by params and headers. Because it is a non-static inner class, it is created as
     * request.new Param().
     */
    public class Param {

        private String name;
        private String value;

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
