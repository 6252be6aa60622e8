package com.sydevel.uniware.stubserver;

/** Alerts, orders and channels (api.md §2.13): jobs J10-J14 and J18. */
final class Orders {

    private Orders() {
    }

    static void register(ReplacementServer server) {
    }
}
