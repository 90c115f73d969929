package io.swagger.client.model;

/** A tab of the product page. */
public class PdpTabLinkDto {
    private String url = null;
    private PdpTabEndDto source = null;
    private PdpTabEndDto target = null;

    public String getUrl() {
        return url;
    }

    public PdpTabEndDto getSource() {
        return source;
    }

    public PdpTabEndDto getTarget() {
        return target;
    }
}
