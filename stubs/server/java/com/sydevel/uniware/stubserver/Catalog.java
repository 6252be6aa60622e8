package com.sydevel.uniware.stubserver;

/** Listings, inventory and price suggestions (api.md §2.11, §2.12): jobs J15-J17 and J21. */
final class Catalog {

    private Catalog() {
    }

    static void register(ReplacementServer server) {
    }
}
