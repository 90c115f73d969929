package com.belrito.base.activity;

/**
 * Carries the customisation screen's section callback to the add-to-cart result, whose handler
 * leads back to the screen (handler.outer).
 */
public final class CustomizeCartCallback {
    public final CustomizeProductDetailActivity.SectionCallback handler;

    public CustomizeCartCallback(CustomizeProductDetailActivity.SectionCallback handler) {
        this.handler = handler;
    }
}
