package io.swagger.client.model;

/** One end of a product page tab link. */
public class PdpTabEndDto {
    private String brand = null;
    private String version = null;
    private String revision = null;
    private String serial = null;
    private String model = null;
    private String build = null;

    public String getBrand() {
        return brand;
    }

    public String getVersion() {
        return version;
    }

    public String getRevision() {
        return revision;
    }

    public String getSerial() {
        return serial;
    }

    public String getModel() {
        return model;
    }

    public String getBuild() {
        return build;
    }
}
