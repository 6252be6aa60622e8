/*
 * Box dimensions are fixed once in the constructor, which accepts nulls. The class has no setters
 * or getters.
 */
package com.sydevel.uniware.domain.models.server.request;

public class WsShippingBox {

    private Integer length;
    private Integer width;
    private Integer height;

    public WsShippingBox(Integer length, Integer width, Integer height) {
        this.length = length;
        this.width = width;
        this.height = height;
    }
}
