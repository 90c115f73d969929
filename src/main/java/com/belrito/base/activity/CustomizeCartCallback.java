package com.belrito.base.activity;

/**
 * The customizer's cart request, answered on the customize screen.
 */
public final class CustomizeCartCallback {
    public final CustomizeProductDetailActivity.SectionCallback handler;

    public CustomizeCartCallback(CustomizeProductDetailActivity.SectionCallback handler) {
        this.handler = handler;
    }
}
