/*
 * Turns gatepass statuses into lists of name strings. One overload returns all four names in
 * declaration order. The other maps selected integer ids, such as positions from a multi-select,
 * onto status names.
 */
package com.sydevel.uniware.domain.enums.server.gatepass;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public enum GatepassStatus {

    CREATED,
    RETURN_AWAITED,
    CLOSED,
    DISCARDED;

    public static List<String> getGatepassStatus() {
        List<String> gatepassStatus = new ArrayList<>();
        for (GatepassStatus status : values()) {
            gatepassStatus.add(status.name());
        }
        return gatepassStatus;
    }

    /**
     * Each id is mapped by its position: [2, 0] gives [CLOSED, CREATED]. The input order is kept,
     * and a repeated id adds its name again.
     */
    public static List<String> getGatepassStatus(List<Integer> selectedIds) {
        List<String> gatepassStatus = new ArrayList<>();

        // A null list of ids gives back an empty list.
        if (selectedIds != null) {
            for (Integer selectedId : selectedIds) {
                // The ids 0 to 3 follow declaration order. Any other value matches no case and is
                // silently skipped.
                switch (selectedId) {
                    case 0:
                        gatepassStatus.add(GatepassStatus.CREATED.name());
                        break;
                    case 1:
                        gatepassStatus.add(GatepassStatus.RETURN_AWAITED.name());
                        break;
                    case 2:
                        gatepassStatus.add(GatepassStatus.CLOSED.name());
                        break;
                    case 3:
                        gatepassStatus.add(GatepassStatus.DISCARDED.name());
                        break;
                }
            }
        }
        // Writes the resulting list to the Android debug log before returning it.
        Log.d("GatepassStatus", " list " + gatepassStatus);

        return gatepassStatus;
    }
}
