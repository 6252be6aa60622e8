/*
 * Price lookup result: one ChannelItemTypePrice plus dirty and successful flags, a version number
 * and loosely typed message, errors and warnings. It declares its own outcome fields instead of
 * extending CommonResponse, and errors here is an Object rather than a typed list, so callers must
 * check its type before use. All fields are boxed or reference types and stay null until set.
 */
package com.sydevel.uniware.domain.models.server.response;

public class FetchPriceResponse {

    private ChannelItemTypePrice channelItemTypePrice;
    private Boolean dirty;
    private Object message;
    private Object errors;
    private Boolean successful;
    private Object warnings;
    /**
     * Boxed Long, null until set; unboxing it unchecked throws NullPointerException.
     */
    private Long version;

    public Boolean getDirty() {
        return dirty;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public ChannelItemTypePrice getChannelItemTypePrice() {
        return channelItemTypePrice;
    }

    public void setChannelItemTypePrice(ChannelItemTypePrice channelItemTypePrice) {
        this.channelItemTypePrice = channelItemTypePrice;
    }

    public Object getErrors() {
        return errors;
    }

    public void setErrors(Object errors) {
        this.errors = errors;
    }

    public Boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(Boolean successful) {
        this.successful = successful;
    }

    public Object getWarnings() {
        return warnings;
    }

    public void setWarnings(Object warnings) {
        this.warnings = warnings;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    /**
     * Non-static inner class, so its instances need an enclosing FetchPriceResponse.
     */
    public class ChannelItemTypePrice {

        /**
         * msp, mrp and sellingPrice are nullable Doubles, and nothing here orders them against
         * each other; competitivePrice and transferPrice are Object, so their type is open.
         */
        private Double msp;
        private Double mrp;
        private Object competitivePrice;
        private Object transferPrice;
        /**
         * Double cannot hold most decimal amounts exactly, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004, so sums and equality checks on prices need care.
         */
        private Double sellingPrice;
        /**
         * A plain String with no check against any list of currency codes.
         */
        private String currencyCode;

        public Double getMrp() {
            return mrp;
        }

        public void setMrp(Double mrp) {
            this.mrp = mrp;
        }

        public Double getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(Double sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public Object getTransferPrice() {
            return transferPrice;
        }

        public void setTransferPrice(Object transferPrice) {
            this.transferPrice = transferPrice;
        }

        public Object getCompetitivePrice() {
            return competitivePrice;
        }

        public void setCompetitivePrice(Object competitivePrice) {
            this.competitivePrice = competitivePrice;
        }

        public Double getMsp() {
            return msp;
        }

        public void setMsp(Double msp) {
            this.msp = msp;
        }
    }
}
