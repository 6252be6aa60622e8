/*
 * Holds a list of type names next to the CommonResponse fields; the setter takes an ArrayList
 * specifically, not any List.
 */
package com.sydevel.uniware.domain.models.server.response;

import com.sydevel.uniware.domain.models.server.CommonResponse;

import java.util.ArrayList;

public class PutawayTypeResponse extends CommonResponse {

    private ArrayList<String> types;

    public ArrayList<String> getTypes() {
        return types;
    }

    public void setTypes(ArrayList<String> types) {
        this.types = types;
    }
}
