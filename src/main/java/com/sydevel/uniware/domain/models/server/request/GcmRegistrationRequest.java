/*
 * Empty placeholder type with no fields or methods; it carries no data.
 */
package com.sydevel.uniware.domain.models.server.request;

public class GcmRegistrationRequest {
}
