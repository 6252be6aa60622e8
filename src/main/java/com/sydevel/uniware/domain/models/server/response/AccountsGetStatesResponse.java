/*
 * Response carrying a list of states, each a code and name pair, on top of the common response
 * fields. State is static and Serializable, so it can be built without an outer instance and
 * passed where a Serializable is expected.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountsGetStatesResponse extends CommonResponse {

    private ArrayList<State> states;

    public ArrayList<State> getStates() {
        return states;
    }

    public void setStates(ArrayList<State> states) {
        this.states = states;
    }

    public static class State implements Serializable {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
