/*
 * Gatepass request made of a type, a party code and a nested gatepass that holds a purpose and a
 * reference number, each with a getter and a setter.
 */
package com.sydevel.uniware.domain.models.server.response;

public class GatepassRequest {

    private String type;
    private String partyCode;
    private WsGatePass wsGatePass;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPartyCode() {
        return partyCode;
    }

    public void setPartyCode(String partyCode) {
        this.partyCode = partyCode;
    }

    public WsGatePass getWsGatePass() {
        return wsGatePass;
    }

    public void setWsGatePass(WsGatePass wsGatePass) {
        this.wsGatePass = wsGatePass;
    }

    /**
     * Inner, not static, so it is built as request.new WsGatePass(), and each instance keeps a
     * reference to its enclosing request.
     */
    public class WsGatePass {

        private String purpose;
        private String referenceNumber;

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }

        public void setReferenceNumber(String referenceNumber) {
            this.referenceNumber = referenceNumber;
        }
    }
}
