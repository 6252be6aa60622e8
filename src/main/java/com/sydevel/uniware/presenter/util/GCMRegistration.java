/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.sydevel.uniware.presenter.util;

public class GCMRegistration {
}
