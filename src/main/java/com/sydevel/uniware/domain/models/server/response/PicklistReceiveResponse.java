/*
 * Adds nothing to CommonResponse; it only gives this reply its own type.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class PicklistReceiveResponse extends CommonResponse {
}
