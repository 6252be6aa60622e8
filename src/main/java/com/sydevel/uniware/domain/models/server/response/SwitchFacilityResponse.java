/*
 * Adds one nullable Boolean, currentUrlAccessible, on top of whatever CommonResponse provides; it
 * stays null until its setter is called.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class SwitchFacilityResponse extends CommonResponse  {

	private Boolean currentUrlAccessible;

	public Boolean getCurrentUrlAccessible() {
		return currentUrlAccessible;
	}

	public void setCurrentUrlAccessible(Boolean currentUrlAccessible) {
		this.currentUrlAccessible = currentUrlAccessible;
	}
}
