/*
 * Holds one titled row of stock figures, split into good, bad and QC-rejected groups. Each group
 * has total, available, blocked and not-found counts. All counts are Strings that start as "0",
 * and the accessors just read and replace them.
 */
package com.sydevel.uniware.domain.models.server.response;

public class StockDetailsListObject {
	/**
	 * title has no initializer, so it is null until setTitle is called.
	 */
	private String title;
	/**
	 * Counts are kept as text, so a caller doing arithmetic must parse them; for example,
	 * Integer.parseInt(getGoodTotal()) gives 0 on a new object. The setters accept any string,
	 * including null or non-numeric text, and either would then make such parsing fail.
	 */
	private String goodTotal = "0";
	private String goodAvailable = "0";
	private String goodBlocked = "0";
	private String goodNotFound = "0";

	private String badTotal = "0";
	private String badAvailable = "0";
	private String badBlocked = "0";
	private String badNotFound = "0";

	/**
	 * The QC-rejected fields begin with capitals, so their setters take parameters such as
	 * qCRejectedTotal and assign the field without this.
	 */
	private String QCRejectedTotal = "0";
	private String QCRejectedAvailable = "0";
	private String QCRejectedBlocked = "0";
	private String QCRejectedNotFound = "0";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGoodTotal() {
		return goodTotal;
	}

	public void setGoodTotal(String goodTotal) {
		this.goodTotal = goodTotal;
	}

	public String getGoodAvailable() {
		return goodAvailable;
	}

	public void setGoodAvailable(String goodAvailable) {
		this.goodAvailable = goodAvailable;
	}

	public String getGoodBlocked() {
		return goodBlocked;
	}

	public void setGoodBlocked(String goodBlocked) {
		this.goodBlocked = goodBlocked;
	}

	public String getGoodNotFound() {
		return goodNotFound;
	}

	public void setGoodNotFound(String goodNotFound) {
		this.goodNotFound = goodNotFound;
	}

	public String getBadTotal() {
		return badTotal;
	}

	public void setBadTotal(String badTotal) {
		this.badTotal = badTotal;
	}

	public String getBadAvailable() {
		return badAvailable;
	}

	public void setBadAvailable(String badAvailable) {
		this.badAvailable = badAvailable;
	}

	public String getBadBlocked() {
		return badBlocked;
	}

	public void setBadBlocked(String badBlocked) {
		this.badBlocked = badBlocked;
	}

	public String getBadNotFound() {
		return badNotFound;
	}

	public void setBadNotFound(String badNotFound) {
		this.badNotFound = badNotFound;
	}

	public String getQCRejectedTotal() {
		return QCRejectedTotal;
	}

	public void setQCRejectedTotal(String qCRejectedTotal) {
		QCRejectedTotal = qCRejectedTotal;
	}

	public String getQCRejectedAvailable() {
		return QCRejectedAvailable;
	}

	public void setQCRejectedAvailable(String qCRejectedAvailable) {
		QCRejectedAvailable = qCRejectedAvailable;
	}

	public String getQCRejectedBlocked() {
		return QCRejectedBlocked;
	}

	public void setQCRejectedBlocked(String qCRejectedBlocked) {
		QCRejectedBlocked = qCRejectedBlocked;
	}

	public String getQCRejectedNotFound() {
		return QCRejectedNotFound;
	}

	public void setQCRejectedNotFound(String qCRejectedNotFound) {
		QCRejectedNotFound = qCRejectedNotFound;
	}
}
