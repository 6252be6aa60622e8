/*
 * Holds shared string constants for the refresh token key, its expiry message and a flag label.
 */
package com.sydevel.uniware;

public class ConstantStrings {

    public static final String REFRESH_TOKEN = "RefreshToken";
    public static final String REFRESH_TOKEN_EXPIRED = "refresh token expired";
    public static final String REFRESH_TOKEN_FLAG = "Refresh Token Flag";
}
