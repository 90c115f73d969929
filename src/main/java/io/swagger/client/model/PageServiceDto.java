package io.swagger.client.model;

/** A page the product page loads for its tabs: "PAGEID" names the page, "PAGEREF_METAFIELD" a product metafield holding it. */
public class PageServiceDto {
    private String type = null;
    private Value value = null;

    public String getType() {
        return type;
    }

    public Value getValue() {
        return value;
    }

    /** The page's id, or the metafield's namespace and key. */
    public static class Value {
        private Long pageId = null;
        private String namespace = null;
        private String key = null;

        public Long getPageId() {
            return pageId;
        }

        public String getNamespace() {
            return namespace;
        }

        public String getKey() {
            return key;
        }
    }
}
