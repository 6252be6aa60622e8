package com.sydevel.uniware.stubserver;

/** Shipments, invoices and labels (api.md §2.10): jobs J36 and J37. */
final class Shipments {

    private Shipments() {
    }

    static void register(ReplacementServer server) {
    }
}
