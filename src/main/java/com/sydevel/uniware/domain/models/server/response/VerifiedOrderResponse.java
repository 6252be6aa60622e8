/*
 * Holds a success flag and untyped message, errors and warnings, which Gson maps to JSON keys of
 * the same names.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifiedOrderResponse {

	@Expose
	@SerializedName("successful")
	private Boolean successful;
	@Expose
	@SerializedName("message")
	private Object message;
	@Expose
	@SerializedName("errors")
	private Object errors;
	@Expose
	@SerializedName("warnings")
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

	public Object getErrors() {
		return errors;
	}

	public void setErrors(Object errors) {
		this.errors = errors;
	}

	public Object getWarnings() {
		return warnings;
	}

	public void setWarnings(Object warnings) {
		this.warnings = warnings;
	}
}
