package com.sydevel.uniware.stubserver;

/** Item lookup (api.md §2.9): job J22, and the item checks of picking. */
final class ItemLookup {

    private ItemLookup() {
    }

    static void register(ReplacementServer server) {
    }
}
