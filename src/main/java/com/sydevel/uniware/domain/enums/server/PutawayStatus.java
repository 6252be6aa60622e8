/*
 * Each status carries an enabled flag set in its constructor. getPutawayStatuses collects the
 * names of the enabled ones in declaration order, so it returns [CREATED, PENDING].
 */
package com.sydevel.uniware.domain.enums.server;

import java.util.ArrayList;

public enum PutawayStatus {

    DISCARDED(false),
    CREATED(true),
    PENDING(true),
    COMPLETE(false);

    boolean enabled;

    PutawayStatus(boolean enabled) {
        this.enabled = enabled;
    }

    public static ArrayList<String> getPutawayStatuses() {
        ArrayList<String> putawaystatus = new ArrayList<>();
        for (PutawayStatus status : values()) {
            // DISCARDED and COMPLETE are built with false, so they never reach the returned list.
            if (status.enabled)
                putawaystatus.add(status.name());
        }
        return putawaystatus;
    }
}
