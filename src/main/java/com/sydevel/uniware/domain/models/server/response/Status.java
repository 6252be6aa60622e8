/*
 * Carries a numeric status code plus display, reference, internal-error and title strings, with
 * plain accessors and a short toString.
 */
package com.sydevel.uniware.domain.models.server.response;

public class Status {

	/**
	 * The fields start with capital letters, so the setters assign them without this. StatusCode
	 * is a primitive int and reads 0 when it has never been set.
	 */
	private int StatusCode;
	private String DisplayMessage;
	private String RefNumber;
	private String InternalErrorMessage;
	private String MessageTitle;

	public int getStatusCode() {
		return StatusCode;
	}

	public void setStatusCode(int statusCode) {
		StatusCode = statusCode;
	}

	public String getDisplayMessage() {
		return DisplayMessage;
	}

	public void setDisplayMessage(String displayMessage) {
		DisplayMessage = displayMessage;
	}

	public String getRefNumber() {
		return RefNumber;
	}

	public void setRefNumber(String refNumber) {
		RefNumber = refNumber;
	}

	public String getInternalErrorMessage() {
		return InternalErrorMessage;
	}

	public void setInternalErrorMessage(String internalErrorMessage) {
		InternalErrorMessage = internalErrorMessage;
	}

	public String getMessageTitle() {
		return MessageTitle;
	}

	public void setMessageTitle(String messageTitle) {
		MessageTitle = messageTitle;
	}

	/**
	 * Prints only StatusCode and DisplayMessage, leaving out RefNumber, InternalErrorMessage and
	 * MessageTitle. For a fresh instance it yields "Status [StatusCode=0, DisplayMessage=null]".
	 */
	@Override
	public String toString() {
		return "Status [StatusCode=" + StatusCode + ", DisplayMessage="
				+ DisplayMessage + "]";
	}
}
