package app.callbacks;

import com.belrito.base.activity.CustomizeProductDetailActivity;

/**
 * The customizer's cart request, answered on the customize screen.
 */
public final class CustomizeCartCallback {
    public final CustomizeProductDetailActivity.SectionCallback handler;

    public CustomizeCartCallback(CustomizeProductDetailActivity.SectionCallback handler) {
        this.handler = handler;
    }
}
