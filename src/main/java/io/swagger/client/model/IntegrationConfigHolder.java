package io.swagger.client.model;

import java.util.List;

/** The integration settings: each switches a provider on or off. */
public class IntegrationConfigHolder {
    private List<ApplicationConfigDto> configs = null;

    public List<ApplicationConfigDto> getConfigs() {
        return configs;
    }
}
