/*
 * Holds an account's balance details on top of CommonResponse: activation time, credit balance,
 * package type and per-unit charge. Each sits in a private field with a get/set pair and no
 * checks.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.math.BigDecimal;

public class GetAccountBalanceResponse extends CommonResponse {

    /**
     * activationDate is a boxed Long, so it stays null when absent; this class does not fix its
     * unit.
     */
    private Long activationDate;
    /**
     * BigDecimal keeps the balance and the per-unit charge exact in decimal, unlike a double, and
     * either may be null.
     */
    private BigDecimal creditsBalance;
    private String packageType;
    private BigDecimal perUnitCharges;

    public Long getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(Long activationDate) {
        this.activationDate = activationDate;
    }

    public BigDecimal getCreditsBalance() {
        return creditsBalance;
    }

    public void setCreditsBalance(BigDecimal creditsBalance) {
        this.creditsBalance = creditsBalance;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public BigDecimal getPerUnitCharges() {
        return perUnitCharges;
    }

    public void setPerUnitCharges(BigDecimal perUnitCharges) {
        this.perUnitCharges = perUnitCharges;
    }
}
