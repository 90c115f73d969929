/*
 * Read-only instalment offer reached through ApplicationConfigInitialDataDto.getInstalmentConfig;
 * enabled may be null, provider is an unchecked String, and data is untyped, so callers must cast
 * its contents.
 */
package io.swagger.client.model;

/** The instalment payment offer shown on products. */
public class InstalmentConfigDto {
    private Boolean enabled = null;
    private String title = null;
    private String description = null;
    private String provider = null;
    private Object data = null;

    public Boolean getEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getProvider() {
        return provider;
    }

    public Object getData() {
        return data;
    }
}
