package app.callback;

import com.shopify.buy3.b_2;

/**
 * Writes the query of one blog article: blog(id:){articleByHandle(handle:){...}}.
 */
public final class ProductRecommendationQuery implements b_2.ca_2 {
    public final String articleHandle;
    public final String blogId;
    public final int kind;

    public ProductRecommendationQuery(String articleHandle, String blogId, int kind) {
        this.articleHandle = articleHandle;
        this.blogId = blogId;
        this.kind = kind;
    }

    @Override
    public void j(b_2.ba_2 query) {
        query.b("blog");
        query.a.append("(id:");
        r9.g_2.a(query.a, blogId);
        query.a.append("){id,articleByHandle(handle:");
        r9.g_2.a(query.a, articleHandle);
        query.a.append("){id,title,excerpt,contentHtml,authorV2{name},image{id,url},tags}}");
    }
}
