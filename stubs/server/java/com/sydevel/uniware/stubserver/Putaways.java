package com.sydevel.uniware.stubserver;

/** Putaways and received returns (api.md §2.3): jobs J23-J27. */
final class Putaways {

    private Putaways() {
    }

    static void register(ReplacementServer server) {
    }
}
