package io.swagger.client.model;

/** Whether the preview app must be updated. */
public class PreviewApplicationPropertiesDTO {
    private Boolean updateRequired = null;

    public Boolean isUpdateRequired() {
        return updateRequired;
    }
}
