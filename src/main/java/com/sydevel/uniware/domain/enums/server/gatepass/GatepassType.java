/*
 * Turns gatepass types into lists of name strings. One overload returns all four names in
 * declaration order. The other maps selected integer ids onto type names, keeping the order in
 * which they were given.
 */
package com.sydevel.uniware.domain.enums.server.gatepass;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public enum GatepassType {

    RETURNABLE,
    NON_RETURNABLE,
    RETURN_TO_VENDOR,
    STOCK_TRANSFER;

    public static List<String> getGatepassType() {
        List<String> gatepassTypeList = new ArrayList<>();
        for (GatepassType gatepassType : values()) {
            gatepassTypeList.add(gatepassType.name());
        }
        return gatepassTypeList;
    }

    /**
     * With ids [3, 1] the result is [STOCK_TRANSFER, NON_RETURNABLE]. A repeated id adds its name
     * twice.
     */
    public static List<String> getGatepassType(List<Integer> selectedIds) {
        List<String> gatepassType = new ArrayList<>();

        // A null list of ids gives back an empty list.
        if (selectedIds != null) {
            for (Integer selectedId : selectedIds) {
                // Ids 0 to 3 follow declaration order. Values outside that range add nothing.
                switch (selectedId) {
                    case 0:
                        gatepassType.add(GatepassType.RETURNABLE.name());
                        break;
                    case 1:
                        gatepassType.add(GatepassType.NON_RETURNABLE.name());
                        break;
                    case 2:
                        gatepassType.add(GatepassType.RETURN_TO_VENDOR.name());
                        break;
                    case 3:
                        gatepassType.add(GatepassType.STOCK_TRANSFER.name());
                        break;
                }
            }
        }
        // The mapped list goes to the Android debug log under the tag GatePassType.
        Log.d("GatePassType", "list " + gatepassType);
        return gatepassType;
    }
}
