package io.swagger.client.model;

/** Rich text of a product page. */
public class PdpRichTextResponseDto {
    private String content = null;

    public String getContent() {
        return content;
    }
}
