/*
 * Holds account details as three levels on top of CommonResponse: the response owns an Account,
 * the Account owns a Party, and the Party carries a name, an email and a list of PartyAddress
 * entries. An address is reached through getAccount().getParty().getPartyAddresses(), and any step
 * may be null because nothing here sets defaults.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.List;

public class GetAccountDetailsResponse extends CommonResponse {

    private Account account;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public static class Account {

        private Party party;

        public Party getParty() {
            return party;
        }

        public void setParty(Party party) {
            this.party = party;
        }
    }

    public static class Party {

        private String name;
        private String email;
        /**
         * The list is stored and returned as given, so changes made through the getter's result
         * show up in this object.
         */
        private List<PartyAddress> partyAddresses;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public List<PartyAddress> getPartyAddresses() {
            return partyAddresses;
        }

        public void setPartyAddresses(List<PartyAddress> partyAddresses) {
            this.partyAddresses = partyAddresses;
        }
    }
}
