/*
 * Stand-in for the storefront SDK (not part of the app): the GraphQL client. Sends query and mutation text to
 * <base>/api/2024-01/graphql, where base is the system property storefront.url, read here when the client is
 * built, defaulting to https://<shop domain>.
 */
package com.shopify.buy3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GraphClient {
    public static final String API_VERSION = "2024-01";

    private final String endpoint;
    private final String accessToken;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "storefront-call");
        t.setDaemon(true);
        return t;
    });
    private final int timeoutMillis;

    public GraphClient(String shopDomain, String accessToken) {
        String base = System.getProperty("storefront.url", "https://" + shopDomain);
        this.endpoint = base.replaceAll("/+$", "") + "/api/" + API_VERSION + "/graphql";
        this.accessToken = accessToken;
        this.timeoutMillis = 60_000;
    }

    public p9.f_2 queryGraph(b_2.ba_2 query) {
        return new p9.f_2(executor, endpoint, accessToken, query.toString(), b_2.aa_2.class, timeoutMillis);
    }

    public p9.f_2 mutateGraph(b_2.w7_2 mutation) {
        return new p9.f_2(executor, endpoint, accessToken, mutation.toString(), b_2.v7_2.class, timeoutMillis);
    }
}
