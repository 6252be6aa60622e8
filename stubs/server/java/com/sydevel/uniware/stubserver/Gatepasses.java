package com.sydevel.uniware.stubserver;

/** Gatepasses and their documents (api.md §2.7): jobs J31-J33. */
final class Gatepasses {

    private Gatepasses() {
    }

    static void register(ReplacementServer server) {
    }
}
