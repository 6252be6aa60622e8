package com.sydevel.uniware.stubserver;

/** Manifests (api.md §2.8): jobs J34 and J35. */
final class Manifests {

    private Manifests() {
    }

    static void register(ReplacementServer server) {
    }
}
