/*
 * Plain data holder for a server reply with a success flag, a message, a list of presenter Error
 * entries and warnings; message and warnings are typed Object, so they keep whatever shape they
 * are given.
 */
package com.sydevel.uniware.domain.models.server.response;

import java.util.List;

public class GCMResponse {
    private Boolean successful;
    private Object message;
    private List<com.sydevel.uniware.presenter.model.Error> errors;
    private Object warnings;

    public Boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(Boolean successful) {
        this.successful = successful;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    /**
     * The list is exposed as Object, so callers must cast it back to a List to read the Error
     * entries.
     */
    public Object getErrors() {
        return errors;
    }

    public void setErrors(List<com.sydevel.uniware.presenter.model.Error> errors) {
        this.errors = errors;
    }

    public Object getWarnings() {
        return warnings;
    }

    public void setWarnings(Object warnings) {
        this.warnings = warnings;
    }
}
