/*
 * Turns manifest statuses into lists of name strings. getManifests returns all three names in
 * declaration order. getManifestStatus maps selected integer ids onto names.
 */
package com.sydevel.uniware.domain.enums.server.manifest;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public enum ManifestStatus {

    CREATED,
    CLOSED,
    DISCARDED;

    public static ArrayList<String> getManifests() {
        ArrayList<String> manifestStatusList = new ArrayList<>();
        for (ManifestStatus value : ManifestStatus.values()) {
            manifestStatusList.add(value.name());
        }
        return manifestStatusList;
    }

    /**
     * Ids map by position, 0 to CREATED, 1 to CLOSED and 2 to DISCARDED. For example, [1, 1] gives
     * [CLOSED, CLOSED].
     */
    public static List<String> getManifestStatus(List<Integer> selectedIds) {
        List<String> manifestStatus = new ArrayList<>();

        // A null list of ids gives back an empty list.
        if (selectedIds != null) {
            for (Integer selectedId : selectedIds) {
                // Any id other than 0 to 2 matches no case and is dropped without error.
                switch (selectedId) {
                    case 0:
                        manifestStatus.add(ManifestStatus.CREATED.name());
                        break;
                    case 1:
                        manifestStatus.add(ManifestStatus.CLOSED.name());
                        break;
                    case 2:
                        manifestStatus.add(ManifestStatus.DISCARDED.name());
                        break;
                }
            }
        }
        // Logs the mapped list at debug level before returning it.
        Log.d("GatepassStatus", " list " + manifestStatus);
        return manifestStatus;
    }
}
