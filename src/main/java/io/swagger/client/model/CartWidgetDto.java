/*
 * Read-only widget record reached through ApplicationConfigInitialDataDto.getCartWidget; its
 * config and sections may each be null, and the sections keep the list order as received.
 */
package io.swagger.client.model;

import java.util.List;

/** The widget shown in the cart. */
public class CartWidgetDto {
    private String name = null;
    private CartWidgetConfigDto config = null;
    private List<CartWidgetSectionDto> sections = null;

    public String getName() {
        return name;
    }

    public CartWidgetConfigDto getConfig() {
        return config;
    }

    public List<CartWidgetSectionDto> getSections() {
        return sections;
    }
}
