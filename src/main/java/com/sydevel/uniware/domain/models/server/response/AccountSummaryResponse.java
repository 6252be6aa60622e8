/*
 * Plain data holder for an account summary: credit balance, per-unit charge, package type, a
 * special-plan flag, free-order counters with their start and expiry times, and the outcome fields
 * successful, message, warnings and errors. It does not extend CommonResponse and declares its own
 * outcome fields instead, with message and warnings typed as Object so any shape of value can be
 * stored. Every field is a boxed or reference type, so any value never set stays null and callers
 * must check before unboxing.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.presenter.model.Error;

import java.util.List;

public class AccountSummaryResponse {

    /**
     * Has no default, so it stays null until setErrors runs; check for null before iterating.
     */
    private List<Error> errors;

    /**
     * Held as a Long with no unit or epoch fixed by this code, so turning it into a date is up to
     * the reader; the same holds for the two free-order times below.
     */
    private Long activationDate;

    private Double creditsBalance;

    private Double perUnitCharges;

    private String packageType;

    /**
     * freeOrdersCredited and freeOrdersBalance are separate counters; nothing here keeps the
     * balance at or below the credited amount.
     */
    private Integer freeOrdersCredited;

    private Boolean specialPlanActivated;

    private Integer freeOrdersBalance;

    private String freeOrdersPackageType;

    private Long freeOrdersExpiryDate;

    private Long freeOrdersStartDate;

    private Boolean successful;

    /**
     * Typed Object, so getMessage gives no type guarantee; callers must check the type and cast,
     * or call toString.
     */
    private Object message;

    private Object warnings;

    /**
     * Returns the Boolean wrapper, so using it directly in an if throws NullPointerException when
     * it was never set; Boolean.TRUE.equals(getSuccessful()) reads false instead.
     */
    public Boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(Boolean successful) {
        this.successful = successful;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

    public Object getWarnings() {
        return warnings;
    }

    public void setWarnings(Object warnings) {
        this.warnings = warnings;
    }

    public Long getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(Long activationDate) {
        this.activationDate = activationDate;
    }

    public Double getPerUnitCharges() {
        return perUnitCharges;
    }

    public void setPerUnitCharges(Double perUnitCharges) {
        this.perUnitCharges = perUnitCharges;
    }

    public Double getCreditsBalance() {
        return creditsBalance;
    }

    public void setCreditsBalance(Double creditsBalance) {
        this.creditsBalance = creditsBalance;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public Boolean getSpecialPlanActivated() {
        return specialPlanActivated;
    }

    public void setSpecialPlanActivated(Boolean specialPlanActivated) {
        this.specialPlanActivated = specialPlanActivated;
    }

    public Integer getFreeOrdersBalance() {
        return freeOrdersBalance;
    }

    public void setFreeOrdersBalance(Integer freeOrdersBalance) {
        this.freeOrdersBalance = freeOrdersBalance;
    }

    public Integer getFreeOrdersCredited() {
        return freeOrdersCredited;
    }

    public void setFreeOrdersCredited(Integer freeOrdersCredited) {
        this.freeOrdersCredited = freeOrdersCredited;
    }

    public Long getFreeOrdersExpiryDate() {
        return freeOrdersExpiryDate;
    }

    public void setFreeOrdersExpiryDate(Long freeOrdersExpiryDate) {
        this.freeOrdersExpiryDate = freeOrdersExpiryDate;
    }

    public Long getFreeOrdersStartDate() {
        return freeOrdersStartDate;
    }

    public void setFreeOrdersStartDate(Long freeOrdersStartDate) {
        this.freeOrdersStartDate = freeOrdersStartDate;
    }

    public String getFreeOrdersPackageType() {
        return freeOrdersPackageType;
    }

    public void setFreeOrdersPackageType(String freeOrdersPackageType) {
        this.freeOrdersPackageType = freeOrdersPackageType;
    }
}
