/*
 * Bundles five strings from PayUUtils into the single constant SANDBOX. The values are read from
 * the static getters once, when the enum is first initialized. The accessors return those stored
 * strings, so later changes in what PayUUtils returns do not reach them.
 */
package com.sydevel.uniware.domain.enums.ui;

import com.sydevel.uniware.presenter.util.PayUUtils;

public enum PayuEnvironment {
  SANDBOX(PayUUtils.getSurl(), PayUUtils.getFurl(), PayUUtils.getKey(), PayUUtils.getMerchantId(), PayUUtils.getSalt());

  private final String surl;
  private final String furl;
  private final String merchantKey;
  private final String merchantId;
  private final String salt;

  PayuEnvironment(String surl, String furl, String merchantKey, String merchantId, String salt) {
    this.surl = surl;
    this.furl = furl;
    this.merchantKey = merchantKey;
    this.merchantId = merchantId;
    this.salt = salt;
  }

  public String surl() {
    return surl;
  }

  public String furl() {
    return furl;
  }

  public String merchant_Key() {
    return merchantKey;
  }

  public String merchant_ID() {
    return merchantId;
  }

  public String salt() {
    return salt;
  }
}
