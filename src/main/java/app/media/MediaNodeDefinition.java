package app.media;

import com.shopify.buy3.b_2;

/**
 * The fields of one product media node: its type, alt text, preview and, for images, the image.
 */
public final class MediaNodeDefinition implements b_2.x6_2 {
    public static final MediaNodeDefinition INSTANCE = new MediaNodeDefinition();

    private MediaNodeDefinition() {
    }

    @Override
    public void a(b_2.w6_2 media) {
        media.b("alt");
        media.b("mediaContentType");
        media.b("previewImage");
        media.a.append('{').append("url").append(',').append("width").append(',').append("height").append('}');
        media.c("MediaImage");
        media.a.append("image").append('{').append("id").append(',').append("url").append(',').append("width").append(',').append("height")
                .append('}');
        media.a.append('}');
    }
}
