package io.swagger.client.model;

/** The product metafield a tab shows, by namespace and key. */
public class PdpTabEndDto {
    private String namespace = null;
    private String key = null;

    public String getNamespace() {
        return namespace;
    }

    public String getKey() {
        return key;
    }
}
