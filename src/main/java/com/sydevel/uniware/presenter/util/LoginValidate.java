/*
 * Static checks for login fields; each returns true for any argument, null included.
 */
package com.sydevel.uniware.presenter.util;

public class LoginValidate {

    public static boolean validateEmail(String username) {
        return true;
    }

    public static boolean validatePassword(String password) {
        return true;
    }

    public static boolean validateShopName(String shopName) {
        return true;
    }

    public static boolean validateUsername(String email) {
        return true;
    }
}
