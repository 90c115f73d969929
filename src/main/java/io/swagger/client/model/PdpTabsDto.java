/*
 * Pairs the tab settings with the list of tab links; both are read from JSON and are null when
 * absent.
 */
package io.swagger.client.model;

import java.util.List;

/** The product page's tabs. */
public class PdpTabsDto {
    private PdpTabSettingsDto settings = null;
    private List<PdpTabLinkDto> links = null;

    public PdpTabSettingsDto getSettings() {
        return settings;
    }

    public List<PdpTabLinkDto> getLinks() {
        return links;
    }
}
