package com.sydevel.uniware.stubserver;

/** Account balance, usage and payments (api.md §2.14): jobs J19 and J20. */
final class Accounts {

    private Accounts() {
    }

    static void register(ReplacementServer server) {
    }
}
