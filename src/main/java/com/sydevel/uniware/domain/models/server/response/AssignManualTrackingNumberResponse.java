/*
 * Declares nothing of its own and carries only the inherited common response fields.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

public class AssignManualTrackingNumberResponse extends CommonResponse {
}
