package com.sydevel.uniware.stubserver;

/** Picking and staging (api.md §2.4, §2.5): jobs J28 and J29. */
final class Picklists {

    private Picklists() {
    }

    static void register(ReplacementServer server) {
    }
}
