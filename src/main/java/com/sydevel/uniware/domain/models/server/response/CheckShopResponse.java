/*
 * Outcome of a shop check: a success flag, message, warnings and error list, all set together by
 * the only constructor and changeable afterwards through setters.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.presenter.model.Error;

import java.util.List;

public class CheckShopResponse {
    private Boolean successful;
    private String message;
    private String warnings;
    private List<Error> errors;

    /**
     * Takes errors as a raw List, so the compiler cannot check that its elements are Error; a
     * wrong element type fails only when an element is later read as Error.
     */
    public CheckShopResponse(Boolean successful, String message, String warnings, List errors) {
        super();
        this.successful = successful;
        this.message = message;
        this.warnings = warnings;
        this.errors = errors;
    }

    /**
     * The accessors are named getIsSuccessful and setIsSuccessful, so tools that follow JavaBeans
     * naming see a property called isSuccessful rather than successful.
     */
    public Boolean getIsSuccessful() {
        return successful;
    }

    public void setIsSuccessful(Boolean successful) {
        this.successful = successful;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWarnings() {
        return warnings;
    }

    public void setWarnings(String warnings) {
        this.warnings = warnings;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

    @Override
    public String toString() {
        return "CheckShopResponse [successful=" + successful + ", message=" + message + ", warnings=" + warnings + ", errors=" + errors + "]";
    }

}
