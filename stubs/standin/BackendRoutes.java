/*
 * Stand-in for the store maker's backend REST API (not part of the app): the routes io.swagger.client calls,
 * answered from stubs/data/backend with the state kept in memory. authenticate issues the token every other
 * route wants (401 without it); notifications, reviews, votes, chats and loyalty sign-ins change that state.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves an in-memory imitation of the app backend over the JDK HttpServer. register loads the
 * seed JSON files once and mounts four handlers; authenticate hands out random session tokens,
 * recorded with their app and an optional store; api checks the Bearer token and then dispatches
 * on "METHOD path" strings to per-route helpers. Reviews, votes, notification read flags, chats,
 * loyalty credentials, customizer products and review pictures live in fields shared by every
 * request, and the helpers that walk or change the reviews and notifications arrays, or the chats
 * map, are synchronized on this object. standin.* system properties are read on each request and
 * reshape the answers while the server runs.
 */
public final class BackendRoutes {
    /**
     * Reviews per page: page p covers the sorted indices 10p to 10p+9, so page 1 of 23 reviews
     * holds indices 10 to 19.
     */
    private static final int REVIEW_PAGE_SIZE = 10;
    /**
     * Notifications per page, used the same way as the review page size.
     */
    private static final int NOTIFICATION_PAGE_SIZE = 20;

    private final Gson gson = new Gson();
    /**
     * apps.json keyed by the app token a client sends to /authenticate; each entry has
     * packageName, multiStore and stores, and the entry "preview" holds the preview app's
     * minimumVersion and codes.
     */
    private final JsonObject apps;
    /**
     * The integration configs a store can switch on beside the seed's: the search providers (standin.searchProvider)
     * and the others (standin.integrations).
     */
    private final JsonObject integrationOptions;
    /** The basket's product rows a store can show besides its progress bar (standin.cartWidgets). */
    private final JsonArray cartWidgets;
    /**
     * Seed initial data. storeLayout answers from a deep copy of it, so per-request settings never
     * change it, while integrationListed reads its integration configs exactly as seeded.
     */
    private final JsonObject initialData;
    private final JsonArray showcases;
    private final JsonArray reviewSortOptions;
    private final JsonObject currencyRates;
    /**
     * These two arrays are changed in place (read flags, new reviews, vote counters), so they
     * carry the live state for as long as the server runs.
     */
    private final JsonArray notifications;
    private final JsonArray reviews;
    private final JsonObject chatGreeting;
    /**
     * Issued session tokens; api accepts a request only when its Bearer value is in this set, and
     * no code here removes entries.
     */
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** The app each token was issued to, and the store its authentication chose (a multi-store app's). */
    private final Map<String, String> tokenApps = new ConcurrentHashMap<>();
    /**
     * Set only when authentication named a storeId; for a multi-store app, initialData refuses a
     * token that is missing here.
     */
    private final Map<String, String> tokenStores = new ConcurrentHashMap<>();
    /**
     * Product ids recorded by the customizer-enable route.
     */
    private final Set<String> customizerProducts = ConcurrentHashMap.newKeySet();
    /**
     * Keyed "provider:customerId", so one customer gets the same token (and secret) on every init
     * at one provider.
     */
    private final Map<String, JsonObject> loyaltyCredentials = new ConcurrentHashMap<>();
    /**
     * Keyed by device id or visitor id; startChat creates at most one chat per key.
     */
    private final Map<String, JsonObject> chats = new ConcurrentHashMap<>();
    /**
     * Decoded review pictures keyed "reviewId/fileName", served back by upload.
     */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private String baseUrl = "";

    /**
     * Reads all ten seed files eagerly; a missing file fails with an IOException, and a file whose
     * top level is not the expected object or array fails in Gson's getAs calls.
     */
    private BackendRoutes(Path dir) throws IOException {
        apps = read(dir.resolve("apps.json")).getAsJsonObject();
        integrationOptions = read(dir.resolve("integrations.json")).getAsJsonObject();
        cartWidgets = read(dir.resolve("cart-widgets.json")).getAsJsonArray();
        initialData = read(dir.resolve("initial-data.json")).getAsJsonObject();
        showcases = read(dir.resolve("showcases.json")).getAsJsonArray();
        reviewSortOptions = read(dir.resolve("review-sort-options.json")).getAsJsonArray();
        currencyRates = read(dir.resolve("currency-rates.json")).getAsJsonObject();
        notifications = read(dir.resolve("notifications.json")).getAsJsonArray();
        reviews = read(dir.resolve("reviews.json")).getAsJsonArray();
        chatGreeting = read(dir.resolve("chat.json")).getAsJsonObject();
    }

    /** Adds the backend routes to the server, with the seed data of data/backend. */
    public static void register(HttpServer http, Path data) throws IOException {
        // Seed files come from the backend subfolder of data. HttpServer matches contexts by path
        // prefix, so /api/ receives every path below it and api does its own routing.
        BackendRoutes routes = new BackendRoutes(data.resolve("backend"));
        http.createContext("/authenticate", routes::authenticate);
        http.createContext("/api/", routes::api);
        http.createContext("/uploads/", routes::upload);
        http.createContext("/preview/", routes::preview);
    }

    private static JsonElement read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file));
    }

    private void authenticate(HttpExchange ex) throws IOException {
        baseUrl = "http://" + ex.getRequestHeaders().getFirst("Host");
        // Only POST issues tokens; any other method gets 405 with no body.
        if (!ex.getRequestMethod().equals("POST")) {
            send(ex, 405, null);
            return;
        }
        JsonObject body = body(ex);
        String appToken = str(body, "token");
        // The body's token selects the app entry in apps.json, and the body must also carry that
        // app's packageName; otherwise the answer is 400 and no session is created.
        JsonObject app = appToken == null ? null : apps.getAsJsonObject(appToken);
        if (app == null || !app.get("packageName").getAsString().equals(str(body, "packageName"))) {
            send(ex, 400, error("unknown application"));
            return;
        }
        // A new random token on every call; tokens issued earlier for the same app stay valid.
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        tokenApps.put(token, appToken);
        // storeId is optional. Without it, a multi-store app's token can still list stores but
        // cannot fetch the initial data.
        if (str(body, "storeId") != null) {
            tokenStores.put(token, str(body, "storeId"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        // Tells the client whether to choose a store, decided by multiStore below (the seed flag
        // or the system property).
        answer.addProperty("multiStore", multiStore(app));
        send(ex, 200, answer);
    }

    private void api(HttpExchange ex) throws IOException {
        baseUrl = "http://" + ex.getRequestHeaders().getFirst("Host");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // The header must be "Bearer " followed by a known token; substring(7) skips those seven
        // characters. A missing header, another scheme or an unknown token gets 401.
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
            send(ex, 401, error("not authenticated"));
            return;
        }
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex);
        // Routes are matched as "METHOD path" strings, e.g. "GET /api/notification"; the query
        // string is not part of the path.
        String route = method + " " + path;
        // Every review route, including the sort options and votes, gets 400 unless the seed
        // configs hold an entry whose value is "review". Configs added through system properties
        // do not count here.
        if (path.startsWith("/api/integration/productReview") && !integrationListed("value", "review")) {
            send(ex, 400, error("reviews are not enabled"));
            return;
        }
        if (route.equals("GET /api/application/initialData")) {
            // A multi-store app's configuration is that of the store its authentication chose.
            if (multiStore(apps.getAsJsonObject(tokenApps.get(auth.substring(7)))) && !tokenStores.containsKey(auth.substring(7))) {
                send(ex, 400, error("no store chosen"));
                return;
            }
            send(ex, 200, storeLayout());
        } else if (route.equals("GET /api/application/stores")) {
            // Lists the stores of the token's own app, so tokens of different apps see different
            // lists.
            send(ex, 200, apps.getAsJsonObject(tokenApps.get(auth.substring(7))).get("stores"));
        } else if (route.equals("GET /api/application/configs")) {
            // Taken from storeLayout, so the list includes the search provider and the
            // integrations chosen by system properties.
            send(ex, 200, storeLayout().getAsJsonObject("integrations").get("configs"));
        } else if (route.equals("GET /api/showcasesV3")) {
            // -Dstandin.showcasesDown=true: the showcase service is down and answers every request with an error.
            if (Boolean.getBoolean("standin.showcasesDown")) {
                send(ex, 503, error("showcases unavailable"));
                return;
            }
            send(ex, 200, showcases);
        } else if (route.equals("GET /api/integration/productReview/sortOptions")) {
            send(ex, 200, reviewSortOptions);
        } else if (route.equals("POST /api/integration/mobileZakekeEnableById")) {
            // Without productId the answer is 400 and nothing is recorded; a repeated id leaves
            // the set unchanged.
            String productId = str(body(ex), "productId");
            if (productId == null) {
                send(ex, 400, error("productId missing"));
                return;
            }
            customizerProducts.add(productId);
            send(ex, 200, null);
        } else if (route.equals("POST /api/integration/productReview")) {
            createReview(ex, body(ex));
        } else if (route.equals("GET /api/integration/productReviewSummary")) {
            reviewSummary(ex, query.get("shopifyProductId"));
        } else if (route.equals("GET /api/integration/productReviewPaginated")) {
            reviewPage(ex, query);
        } else if (route.equals("POST /api/integration/productReviewVoteUp")) {
            vote(ex, body(ex));
        } else if (route.equals("POST /api/location/currency/rate")) {
            currencyRate(ex, body(ex));
        } else if (route.equals("POST /api/integration/loyalty/loyaltylion/init")) {
            loyalty(ex, body(ex), "loyaltylion", true);
        } else if (route.equals("POST /api/integration/loyalty/smile/init")) {
            loyalty(ex, body(ex), "smile", false);
        } else if (method.equals("PUT") && path.startsWith("/api/notification/read/")) {
            markRead(ex, path.substring("/api/notification/read/".length()));
        } else if (route.equals("GET /api/notification")) {
            // A missing or non-numeric page falls back to page 0.
            notificationPage(ex, intParam(query, "page", 0));
        } else if (route.equals("GET /api/chats")) {
            startChat(ex, query);
        } else {
            // Any other method and path under /api/ gets 404 naming the route.
            send(ex, 404, error("no route " + route));
        }
    }

    /**
     * Synchronized because it appends to the shared reviews array, which reviewsOf, vote and other
     * requests iterate.
     */
    private synchronized void createReview(HttpExchange ex, JsonObject body) throws IOException {
        String productId = str(body, "productId");
        if (productId == null) {
            // Falls back to the second product id field; either value may be plain or a global id,
            // and it is stored plain through plainId.
            productId = str(body, "shopifyProductId");
        }
        // A missing rating counts as 0, which fails the 1 to 5 check below.
        int rating = body.has("rating") ? body.get("rating").getAsInt() : 0;
        if (productId == null || rating < 1 || rating > 5) {
            send(ex, 400, error("a review needs a product and a rating from 1 to 5"));
            return;
        }
        JsonObject review = new JsonObject();
        String id = UUID.randomUUID().toString();
        review.addProperty("id", id);
        review.addProperty("shopifyProductId", plainId(productId));
        review.addProperty("rating", rating);
        // title, body and authorName are copied as sent; JsonObject.add stores an absent one as
        // JSON null.
        review.add("title", body.get("title"));
        review.add("body", body.get("body"));
        review.add("authorName", body.get("authorName"));
        // ISO-8601 UTC text; reviewPage orders reviews by comparing these strings.
        review.addProperty("createdAt", Instant.now().toString());
        review.addProperty("helpfulCount", 0);
        review.addProperty("notHelpfulCount", 0);
        JsonArray pictures = new JsonArray();
        if (body.has("pictures") && body.get("pictures").isJsonArray()) {
            for (JsonElement p : body.getAsJsonArray("pictures")) {
                String data = str(p.getAsJsonObject(), "data");
                // Each picture must be text starting "data:" with a comma before the base64
                // payload, e.g. "data:image/png;base64,<payload>"; only the part after the first
                // comma is decoded.
                int comma = data == null ? -1 : data.indexOf(',');
                if (data == null || !data.startsWith("data:") || comma < 0) {
                    // A bad picture answers 400 for the whole request, and the review is not
                    // added.
                    send(ex, 400, error("a picture must be a base64 data URI"));
                    return;
                }
                byte[] bytes;
                try {
                    // The MIME decoder skips characters outside the base64 alphabet, such as line
                    // breaks; a malformed payload still raises IllegalArgumentException, which
                    // gets 400.
                    bytes = Base64.getMimeDecoder().decode(data.substring(comma + 1));
                } catch (IllegalArgumentException e) {
                    send(ex, 400, error("bad picture data"));
                    return;
                }
                // The upload key is the new review's id and the file name, e.g. "<id>/photo.jpg";
                // the review shows baseUrl + "/uploads/" + key, which upload serves back.
                String name = id + "/" + str(p.getAsJsonObject(), "fileName");
                uploads.put(name, bytes);
                pictures.add(baseUrl + "/uploads/" + name);
            }
        }
        review.add("pictures", pictures);
        reviews.add(review);
        // Success is 200 with no body; the new review counts in the next summary and page.
        send(ex, 200, null);
    }

    /** A product's number whether it comes plain or as a global id (gid://.../Product/2001). */
    private static String plainId(String id) {
        // Keeps the text after the last slash; a value without a slash comes back whole, since
        // lastIndexOf gives -1, and null becomes the empty string.
        return id == null ? "" : id.substring(id.lastIndexOf('/') + 1);
    }

    /**
     * Returns a new list of the matching review objects themselves, not copies, so vote changes
     * show in them.
     */
    private synchronized List<JsonObject> reviewsOf(String productId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : reviews) {
            // Only the request id goes through plainId; the stored value is compared as it is, so
            // a stored global id never matches.
            if (e.getAsJsonObject().get("shopifyProductId").getAsString().equals(plainId(productId))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private void reviewSummary(HttpExchange ex, String productId) throws IOException {
        List<JsonObject> list = reviewsOf(productId);
        double sum = 0;
        for (JsonObject r : list) {
            sum += r.get("rating").getAsInt();
        }
        JsonObject summary = new JsonObject();
        // The average is a double, e.g. ratings 5, 4 and 4 give 13 / 3 ≈ 4.33; no reviews give 0
        // instead of a division by zero.
        summary.addProperty("averageRating", list.isEmpty() ? 0 : sum / list.size());
        summary.addProperty("reviewCount", list.size());
        send(ex, 200, summary);
    }

    private void reviewPage(HttpExchange ex, Map<String, String> query) throws IOException {
        List<JsonObject> list = reviewsOf(query.get("shopifyProductId"));
        // Without sortKey, the first entry of the seed's sort options is used.
        String sortKey = query.getOrDefault("sortKey", reviewSortOptions.get(0).getAsString());
        // Newest first by the createdAt strings; also the tie-breaker of the other three orders.
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject r) -> r.get("createdAt").getAsString()).reversed();
        Comparator<JsonObject> order;
        switch (sortKey) {
            case "MOST_RECENT": order = newest; break;
            // Negating the rating sorts the highest first; equal ratings fall back to newest
            // first.
            case "HIGHEST_RATING": order = Comparator.comparing((JsonObject r) -> -r.get("rating").getAsInt()).thenComparing(newest); break;
            case "LOWEST_RATING": order = Comparator.comparing((JsonObject r) -> r.get("rating").getAsInt()).thenComparing(newest); break;
            case "MOST_HELPFUL": order = Comparator.comparing((JsonObject r) -> -r.get("helpfulCount").getAsLong()).thenComparing(newest); break;
            default:
                // Any key other than these four, including a seed default outside them, gets 400.
                send(ex, 400, error("unknown sort key " + sortKey));
                return;
        }
        list.sort(order);
        int page = intParam(query, "page", 0);
        JsonArray slice = new JsonArray();
        // The upper bound is clamped to the list size, so a page past the end gives an empty array
        // while total still counts every match, e.g. 23 reviews on page 2 give indices 20 to 22.
        for (int i = page * REVIEW_PAGE_SIZE; i < Math.min(list.size(), (page + 1) * REVIEW_PAGE_SIZE); i++) {
            slice.add(list.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("reviews", slice);
        answer.addProperty("total", list.size());
        send(ex, 200, answer);
    }

    private synchronized void vote(HttpExchange ex, JsonObject body) throws IOException {
        String reviewId = str(body, "reviewId");
        for (JsonElement e : reviews) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("id").getAsString().equals(reviewId)) {
                // helpful defaults to true when absent; helpful=false counts a not-helpful vote
                // instead.
                boolean helpful = !body.has("helpful") || body.get("helpful").getAsBoolean();
                String counter = helpful ? "helpfulCount" : "notHelpfulCount";
                // Updates the stored review in place, so the next MOST_HELPFUL page sees the new
                // count.
                r.addProperty(counter, r.get(counter).getAsLong() + 1);
                send(ex, 200, null);
                return;
            }
        }
        // An unknown or missing reviewId gets 404.
        send(ex, 404, error("no review " + reviewId));
    }

    private void currencyRate(HttpExchange ex, JsonObject body) throws IOException {
        String base = str(body, "baseCurrency");
        String target = str(body, "targetCurrency");
        // Both currencies must be keys of currency-rates.json.
        if (base == null || target == null || !currencyRates.has(base) || !currencyRates.has(target)) {
            send(ex, 400, error("unknown currency"));
            return;
        }
        double amount = body.has("amount") ? body.get("amount").getAsDouble() : 1.0;
        JsonObject answer = new JsonObject();
        // The rates are relative to one common unit, so converting multiplies by target / base,
        // e.g. base rate 1.0, target rate 0.9 and amount 10 give 10 × 0.9 / 1.0 = 9.0; without
        // amount the answer is the plain rate.
        answer.addProperty("rate", amount * currencyRates.get(target).getAsDouble() / currencyRates.get(base).getAsDouble());
        send(ex, 200, answer);
    }

    /** Signs a customer in at a loyalty provider, once the initial data's integrations list it (as the app reads them). */
    private void loyalty(HttpExchange ex, JsonObject body, String provider, boolean withSecret) throws IOException {
        String customerId = str(body, "customerId");
        // The provider must be the key of a seed config entry; configs added through system
        // properties do not count.
        if (customerId == null || !integrationListed("key", provider)) {
            send(ex, 400, error(provider + " is not enabled or the customer is missing"));
            return;
        }
        // computeIfAbsent gives the same credential for repeat sign-ins of one customer at one
        // provider, and ConcurrentHashMap runs it atomically, so two simultaneous first calls
        // still create one.
        JsonObject credential = loyaltyCredentials.computeIfAbsent(provider + ":" + customerId, k -> {
            JsonObject c = new JsonObject();
            c.addProperty("token", UUID.randomUUID().toString());
            // Only the route that passes withSecret=true gets credentials with a second random
            // value.
            if (withSecret) {
                c.addProperty("secret", UUID.randomUUID().toString());
            }
            return c;
        });
        send(ex, 200, credential);
    }

    /**
     * The initial data as the seed store is set up: the drawer app (LEFT_MENU) with its DRAWER menus, or, with the
     * setting standin.appLayout=TAB_MENU, the tab app with its TAB menus. A store sends the menus of its layout. With
     * standin.loginRequired=true the shop requires a login before its home; with standin.localPickupEnabled=true it
     * offers pickup at its locations (the seed's shop ships only: the app's login from "My orders" goes on to the
     * address step, which with pickup on reads a checkout that a customer without one lacks); with
     * standin.multiCurrency=false it lets the customer choose none of its storefront currencies.
     */
    private JsonObject storeLayout() {
        // The layout comes from standin.appLayout, or else from the seed theme's condition; any
        // value other than TAB_MENU selects the drawer menus.
        String layout = System.getProperty("standin.appLayout", initialData.getAsJsonObject("theme").get("condition").getAsString());
        String kind = "TAB_MENU".equals(layout) ? "TAB" : "DRAWER";
        // A deep copy keeps the edits below within this answer; initialData itself is never
        // changed.
        JsonObject data = initialData.deepCopy();
        data.getAsJsonObject("theme").addProperty("condition", layout);
        data.getAsJsonObject("theme").addProperty("menuType", layout);
        // The shop's logo is an image of this server's image host.
        String logo = str(data.getAsJsonObject("application"), "imageUrl");
        // Keeps the seed logo path from "/img/" on and puts this server's base URL before it, e.g.
        // ".../img/logo.png" becomes baseUrl + "/img/logo.png".
        data.getAsJsonObject("application").addProperty("imageUrl", baseUrl + logo.substring(logo.indexOf("/img/")));
        // -Dstandin.searchProvider=searchanise|searchspring|boostsearch: the store searches through that provider in place
        // of the storefront's filter (a store has one search provider at a time).
        String provider = System.getProperty("standin.searchProvider");
        JsonArray configs = data.getAsJsonObject("integrations").getAsJsonArray("configs");
        if (provider != null) {
            // Walks backwards so that a removal does not shift entries still to be checked; every
            // config whose value is "search" goes, and the provider's config is added only if
            // integrations.json has it, so an unknown name leaves no search provider at all.
            for (int i = configs.size() - 1; i >= 0; i--) {
                if ("search".equals(str(configs.get(i).getAsJsonObject(), "value"))) {
                    configs.remove(i);
                }
            }
            if (integrationOptions.has(provider)) {
                configs.add(integrationOptions.get(provider));
            }
        }
        // -Dstandin.integrations=sizechart,kiwi,...: the store has switched these on too (a size chart, Weglot, ...).
        for (String key : System.getProperty("standin.integrations", "").split(",")) {
            if (integrationOptions.has(key)) {
                configs.add(integrationOptions.get(key));
            }
        }
        // -Dstandin.cartWidgets=true: the basket shows recently viewed, favourite and featured products too (an empty
        // basket then offers them in place of its go-shopping button).
        if (Boolean.getBoolean("standin.cartWidgets")) {
            // Appends the extra sections after the seed's own sections.
            data.getAsJsonObject("application").getAsJsonObject("cartWidget").getAsJsonArray("sections").addAll(cartWidgets);
        }
        for (String flag : new String[]{"loginRequired", "localPickupEnabled", "multiCurrency"}) {
            // A flag is written only when its property is set at all, so an unset property keeps
            // the seed's value; any value other than true writes false.
            if (System.getProperty("standin." + flag) != null) {
                data.getAsJsonObject("application").addProperty(flag, Boolean.getBoolean("standin." + flag));
            }
        }
        JsonArray menus = new JsonArray();
        // Filtered from the seed's own menus, keeping the entries whose kind matches the layout
        // (TAB or DRAWER).
        for (JsonElement menu : initialData.getAsJsonArray("menus")) {
            if (kind.equals(menu.getAsJsonObject().get("kind").getAsString())) {
                menus.add(menu);
            }
        }
        data.add("menus", menus);
        return data;
    }

    /**
     * The preview app's routes, before any store is signed in: GET /preview/properties?version= says whether that
     * version is older than the seed's minimum (-Dstandin.previewMinimumVersion overrides it), and POST
     * /preview/authenticate {code} signs in to the store whose code it is, with a new session token, or refuses.
     */
    private void preview(HttpExchange ex) throws IOException {
        baseUrl = "http://" + ex.getRequestHeaders().getFirst("Host");
        // Needs no session token; the preview entry of apps.json holds the minimum version and the
        // table of codes.
        JsonObject preview = apps.getAsJsonObject("preview");
        String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        if (route.equals("GET /preview/properties")) {
            String minimum = System.getProperty("standin.previewMinimumVersion", preview.get("minimumVersion").getAsString());
            // A missing version counts as "0", which is older than any minimum with a nonzero
            // part.
            String version = query(ex).getOrDefault("version", "0");
            JsonObject answer = new JsonObject();
            answer.addProperty("updateRequired", compareVersions(version, minimum) < 0);
            send(ex, 200, answer);
        } else if (route.equals("POST /preview/authenticate")) {
            // String.valueOf turns a missing code into the text "null", which is then looked up
            // like any other code.
            JsonObject store = preview.getAsJsonObject("codes").getAsJsonObject(String.valueOf(str(body(ex), "code")));
            if (store == null) {
                send(ex, 400, error("This code belongs to no store."));
                return;
            }
            // Answers a copy of the store entry with a new random access token and an absolute
            // image URL; the stored entry is not changed, and the token is not added to the
            // session tokens.
            JsonObject answer = store.deepCopy();
            answer.addProperty("accessToken", UUID.randomUUID().toString());
            answer.addProperty("imageUrl", baseUrl + str(store, "imageUrl"));
            send(ex, 200, answer);
        } else {
            send(ex, 404, error("no route " + route));
        }
    }

    /** Compares dotted version numbers part by part ("1.10" is after "1.9"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Non-digits become 0 before parsing, so "2b" reads as 20; a missing part counts as 0,
            // so "1.2" equals "1.2.0".
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                // The first differing part decides, e.g. "1.10" against "1.9" compares 10 with 9
                // and returns 1.
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** Whether the app is served as a multi-store app: its seed says so, or the setting standin.multiStore=true. */
    private static boolean multiStore(JsonObject app) {
        // The property can only switch multi-store on; an app whose seed says true stays
        // multi-store either way.
        return Boolean.getBoolean("standin.multiStore") || app.get("multiStore").getAsBoolean();
    }

    /** Whether integrations.configs[] lists a provider (by key) or a kind of provider (by value). */
    private boolean integrationListed(String field, String name) {
        // Reads the seed configs, not those built by storeLayout, so integrations switched on
        // through system properties are not found here.
        for (JsonElement e : initialData.getAsJsonObject("integrations").getAsJsonArray("configs")) {
            if (name.equals(str(e.getAsJsonObject(), field))) {
                return true;
            }
        }
        return false;
    }

    private synchronized void markRead(HttpExchange ex, String id) throws IOException {
        for (JsonElement e : notifications) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                // Sets read on the seed object itself, so later pages show it as read; marking it
                // again still answers 200.
                e.getAsJsonObject().addProperty("read", true);
                send(ex, 200, null);
                return;
            }
        }
        send(ex, 404, error("no notification " + id));
    }

    private synchronized void notificationPage(HttpExchange ex, int page) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : notifications) {
            list.add(e.getAsJsonObject());
        }
        // Newest first by comparing the date strings.
        list.sort(Comparator.comparing((JsonObject n) -> n.get("date").getAsString()).reversed());
        JsonArray slice = new JsonArray();
        for (int i = page * NOTIFICATION_PAGE_SIZE; i < Math.min(list.size(), (page + 1) * NOTIFICATION_PAGE_SIZE); i++) {
            // Answers copies of the notifications; total counts all of them, read or not, and a
            // page past the end is empty.
            slice.add(list.get(i).deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("notifications", slice);
        answer.addProperty("page", page);
        answer.addProperty("total", list.size());
        send(ex, 200, answer);
    }

    /** Opens a chat for the visitor (or the customer) unless one is open, and lists theirs. */
    private synchronized void startChat(HttpExchange ex, Map<String, String> query) throws IOException {
        // deviceId takes priority: when both ids are given, the chat is keyed by the device id and
        // typed CUSTOMER.
        String customerId = query.get("deviceId");
        String visitor = customerId != null ? customerId : query.get("visitorId");
        if (visitor == null || visitor.isEmpty()) {
            send(ex, 400, error("a chat needs a customer or a visitor"));
            return;
        }
        // One chat per key for as long as the server runs: a repeat call returns the same chat,
        // with its first key, greeting and type.
        JsonObject chat = chats.computeIfAbsent(visitor, v -> {
            JsonObject c = new JsonObject();
            String now = Instant.now().toString();
            c.addProperty("key", UUID.randomUUID().toString());
            c.addProperty("token", UUID.randomUUID().toString());
            c.addProperty("status", "OPEN");
            c.addProperty("type", customerId != null ? "CUSTOMER" : "VISITOR");
            c.addProperty("updateDate", now);
            JsonObject greeting = chatGreeting.deepCopy();
            greeting.addProperty("messageId", UUID.randomUUID().toString());
            // The greeting's id is the chat key, which ties the message to its chat; messageId and
            // date are new.
            greeting.addProperty("id", c.get("key").getAsString());
            greeting.addProperty("date", now);
            JsonArray messages = new JsonArray();
            messages.add(greeting);
            c.add("messages", messages);
            return c;
        });
        JsonArray list = new JsonArray();
        list.add(chat);
        // Always answers a one-element array holding only this caller's chat.
        send(ex, 200, list);
    }

    private void upload(HttpExchange ex) throws IOException {
        // Needs no token; the path after "/uploads/" is the key that createReview stored, e.g.
        // /uploads/<reviewId>/photo.jpg.
        byte[] bytes = uploads.get(ex.getRequestURI().getPath().substring("/uploads/".length()));
        if (bytes == null) {
            send(ex, 404, error("no such upload"));
            return;
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject body(HttpExchange ex) throws IOException {
        try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(in);
            // A body that is JSON but not an object, such as an array or a number, becomes an
            // empty object, so callers see every field as absent.
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs without "=" or with an empty name are dropped; names and values are
                // URL-decoded, and a repeated name keeps its last value.
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        try {
            // A missing name or a value that is not a whole number gives the fallback, e.g.
            // page=abc gives 0 where 0 is passed.
            return query.containsKey(name) ? Integer.parseInt(query.get(name)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String name) {
        // Missing and JSON null both give null; other values are read as text, so the number 5
        // gives "5".
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        // A length of -1 tells HttpServer to send no body, as for the bare 200 of a vote; a JSON
        // body is sent with its exact byte length.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        // Closes the exchange even when no body stream was opened, which HttpServer needs to
        // finish the response.
        ex.close();
    }
}
