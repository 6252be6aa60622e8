package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

/**
 * Both identifiers are boxed, so a response that lacks them leaves null rather than 0.
 */
public class CreateManifestResponse extends CommonResponse {

	private Integer shippingManifestId;
	private String shippingManifestCode;

	/**
	 * @return the shippingManifestId
	 */
	public Integer getShippingManifestId() {
		return shippingManifestId;
	}

	/**
	 * @param shippingManifestId
	 *            the shippingManifestId to set
	 */
	public void setShippingManifestId(Integer shippingManifestId) {
		this.shippingManifestId = shippingManifestId;
	}

	/**
	 * @return the shippingManifestCode
	 */
	public String getShippingManifestCode() {
		return shippingManifestCode;
	}

	/**
	 * @param shippingManifestCode
	 *            the shippingManifestCode to set
	 */
	public void setShippingManifestCode(String shippingManifestCode) {
		this.shippingManifestCode = shippingManifestCode;
	}
}
