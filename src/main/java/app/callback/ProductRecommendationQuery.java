package app.callback;

import com.shopify.buy3.b_2;

/**
 * Query-builder lambda; kind 1 writes a page of a blog's articles after the given cursor (none for
 * the first page): blog(id:){id,title,articles(first:10,after:){edges{cursor,node{...}},pageInfo}}.
 */
public final class ProductRecommendationQuery implements b_2.ca_2 {
    public final String afterCursor;
    public final String blogId;
    public final int kind;

    public ProductRecommendationQuery(String afterCursor, String blogId, int kind) {
        this.afterCursor = afterCursor;
        this.blogId = blogId;
        this.kind = kind;
    }

    @Override
    public void j(b_2.ba_2 query) {
        query.b("blog");
        query.a.append("(id:");
        r9.g_2.a(query.a, blogId);
        query.a.append("){id,title,articles(first:10");
        if (afterCursor != null && !afterCursor.isEmpty()) {
            query.a.append(",after:");
            r9.g_2.a(query.a, afterCursor);
        }
        query.a.append("){edges{cursor,node{id,title,excerpt,contentHtml,onlineStoreUrl,authorV2{name}}},pageInfo{hasNextPage}}}");
    }
}
