package com.sydevel.uniware.presenter.model;

/**
 * Element type of the errors lists of AccountSummaryResponse and CheckShopResponse.
 */
public class Error {
}
