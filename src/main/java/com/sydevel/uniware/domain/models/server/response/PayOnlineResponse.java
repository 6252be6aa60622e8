/*
 * Carries a RedirectionForm that holds an ordered list of name and value Parameter pairs, in
 * addition to the fields inherited from CommonResponse.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.List;

public class PayOnlineResponse extends CommonResponse {

    private RedirectionForm redirectionForm;

    public RedirectionForm getRedirectionForm() {
        return redirectionForm;
    }

    public void setRedirectionForm(RedirectionForm redirectionForm) {
        this.redirectionForm = redirectionForm;
    }

    /**
     * Wraps only the parameter list; getParameters returns the list object that was set, not a
     * copy, so changes made through it are seen by every holder of this form.
     */
    public static class RedirectionForm {

        private List<Parameter> parameters;

        public List<Parameter> getParameters() {
            return parameters;
        }

        public void setParameters(List<Parameter> parameters) {
            this.parameters = parameters;
        }
    }

    public static class Parameter {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
