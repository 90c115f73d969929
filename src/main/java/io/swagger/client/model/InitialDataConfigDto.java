/*
 * Read-only root of the configuration response: each getter returns one section, and any section
 * missing from the response stays null. menus is a list of MenuDtoV2 trees, and integrations holds
 * the list of ApplicationConfigDto entries.
 */
package io.swagger.client.model;

import java.util.List;

/** The app's configuration: application, shop, theme, menus, integrations and social accounts. */
public class InitialDataConfigDto {
    private ApplicationConfigInitialDataDto application = null;
    private ShopConfigDTO shop = null;
    private ThemeConfigDTO theme = null;
    private List<MenuDtoV2> menus = null;
    private IntegrationConfigHolder integrations = null;
    private SocialMediaDto socialMedia = null;
    /**
     * data is typed Object, so its contents are whatever generic structure the parser builds, and
     * callers must cast them.
     */
    private Object data = null;

    public ApplicationConfigInitialDataDto getApplication() {
        return application;
    }

    public ShopConfigDTO getShop() {
        return shop;
    }

    public ThemeConfigDTO getTheme() {
        return theme;
    }

    public List<MenuDtoV2> getMenus() {
        return menus;
    }

    public IntegrationConfigHolder getIntegrations() {
        return integrations;
    }

    public SocialMediaDto getSocialMedia() {
        return socialMedia;
    }

    public Object getData() {
        return data;
    }
}
