/*
 * Six plain constants, with no fields or methods of their own.
 */
package com.sydevel.uniware.domain.enums.server;

public enum TenantType
{
    STANDARD,
    PROFESSIONAL,
    ENTERPRISE,
    LITE,
    WINGS,
    O2O

}
