package com.sydevel.uniware.stubserver;

/** Cycle counts and zones (api.md §2.6): job J30. */
final class CycleCounts {

    private CycleCounts() {
    }

    static void register(ReplacementServer server) {
    }
}
