package com.sydevel.uniware.domain.models.server.response;

/** A listings data-table answer: the same shape as the inventory one, rows of values. */
public class ListingResponse extends InventoryResponse {
}
