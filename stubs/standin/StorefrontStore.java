/*
 * Stand-in for the storefront GraphQL service (not part of the app): the in-memory store behind StorefrontRoutes,
 * loaded from stubs/data/storefront/store.json. Objects are maps ("__type" names their GraphQL type); reads page
 * with cursors, sort and filter; mutations change customers, addresses, tokens and checkouts for real.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

@SuppressWarnings({"unchecked", "rawtypes"})
final class StorefrontStore {
    private static final int MAX_PAGE = 250;

    private final String currency;
    /** Currency rates against the US dollar (the backend seed's currency-rates.json). */
    private final Map<String, Object> rates;
    /** The currency the running query asks prices in (its @inContext country's); null for the shop's own. */
    private String presentment;
    private final String webBase;
    private final List<Map<String, Object>> products;
    private final List<Map<String, Object>> collections;
    private final List<Map<String, Object>> customers;
    private final List<Map<String, Object>> giftCards;
    private final List<Map<String, Object>> discountCodes;
    private final List<Map<String, Object>> shippingRates;
    private final Map<String, Object> recommendations;
    /** The shop: its name, the countries it ships to and those it sells in (localization). */
    final Map<String, Object> shop;
    private final Map<String, List<Map<String, Object>>> named = new HashMap<>();
    private final Map<String, Map<String, Object>> nodes = new HashMap<>();
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private int sequence = 1000;

    StorefrontStore(Map<String, Object> seed, Map<String, Object> rates) {
        currency = (String) seed.get("currencyCode");
        this.rates = rates;
        webBase = (String) seed.get("checkoutWebBase");
        products = typed((List) seed.get("products"), "Product");
        collections = typed((List) seed.get("collections"), "Collection");
        customers = (List) seed.get("customers");
        giftCards = (List) seed.get("giftCards");
        discountCodes = (List) seed.get("discountCodes");
        shippingRates = (List) seed.get("shippingRates");
        recommendations = (Map) seed.get("recommendations");
        shop = (Map) seed.get("shop");
        named.put("pages", typed((List) seed.get("pages"), "Page"));
        named.put("blogs", typed((List) seed.get("blogs"), "Blog"));
        for (Map<String, Object> p : products) {
            for (Map<String, Object> img : (List<Map<String, Object>>) p.get("images")) {
                img.put("__type", "Image");
            }
            for (Map<String, Object> v : typed((List<Map<String, Object>>) p.get("variants"), "ProductVariant")) {
                v.put("product", p);
                nodes.put((String) v.get("id"), v);
            }
        }
        for (Map<String, Object> c : customers) {
            typed((List) c.get("addresses"), "MailingAddress");
            for (Map<String, Object> o : typed((List<Map<String, Object>>) c.get("orders"), "Order")) {
                o.put("customer", c);
                o.put("statusUrl", webBase + "orders/" + idTail(o));
            }
        }
    }

    private List<Map<String, Object>> typed(List<Map<String, Object>> list, String type) {
        for (Map<String, Object> m : list) {
            m.put("__type", type);
            nodes.put((String) m.get("id"), m);
        }
        return list;
    }

    private static String idTail(Map<String, Object> m) {
        String id = (String) m.get("id");
        return id.substring(id.lastIndexOf('/') + 1);
    }

    private String newId(String type) {
        return "gid://shopify/" + type + "/" + (++sequence);
    }

    // ---- money -----------------------------------------------------------------------------------

    static BigDecimal dec(Object v) {
        return v == null ? BigDecimal.ZERO : new BigDecimal(v.toString());
    }

    /**
     * Prices of the queries that follow are in the currency of this country of the shop's (the query's @inContext
     * country); null or a country the shop does not sell in gives the shop's own currency.
     */
    void presentIn(String country) {
        presentment = null;
        for (Map<String, Object> c : (List<Map<String, Object>>) shop.get("countries")) {
            if (c.get("isoCode").equals(country) && rates.containsKey(currency)
                    && rates.containsKey(((Map<String, Object>) c.get("currency")).get("isoCode"))) {
                presentment = (String) ((Map<String, Object>) c.get("currency")).get("isoCode");
            }
        }
    }

    /** The currency prices are answered in. */
    private String presentmentCurrency() {
        return presentment == null ? currency : presentment;
    }

    /** An amount in the shop's currency, answered in the presentment currency at the seed's rates. */
    Map<String, Object> money(Object amount) {
        if (amount == null) {
            return null;
        }
        BigDecimal d = dec(amount);
        if (presentment != null) {
            d = d.multiply(dec(rates.get(presentment))).divide(dec(rates.get(currency)), 2, RoundingMode.HALF_UP);
        }
        d = d.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (d.scale() < 1) {
            d = d.setScale(1);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("__type", "MoneyV2");
        m.put("amount", d.toPlainString());
        m.put("currencyCode", presentmentCurrency());
        return m;
    }

    // ---- paging ----------------------------------------------------------------------------------

    static String cursor(String key) {
        return Base64.getEncoder().encodeToString(("cursor:" + key).getBytes(StandardCharsets.UTF_8));
    }

    private static String key(Object item, int index) {
        if (item instanceof Map && ((Map) item).get("id") != null) {
            return (String) ((Map) item).get("id");
        }
        return "#" + index;
    }

    /** A connection of items: edges{cursor,node} after the given cursor, at most first of them. */
    Map<String, Object> connection(List<?> items, Integer first, String after) {
        int start = 0;
        if (after != null) {
            start = -1;
            for (int i = 0; i < items.size(); i++) {
                if (cursor(key(items.get(i), i)).equals(after)) {
                    start = i + 1;
                    break;
                }
            }
            if (start < 0) {
                throw new IllegalArgumentException("Invalid cursor for 'after': " + after);
            }
        }
        if (first != null && (first < 0 || first > MAX_PAGE)) {
            throw new IllegalArgumentException("'first' must be between 0 and " + MAX_PAGE);
        }
        int end = first == null ? items.size() : Math.min(items.size(), start + first);
        List<Map<String, Object>> edges = new ArrayList<>();
        for (int i = start; i < end; i++) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("cursor", cursor(key(items.get(i), i)));
            e.put("node", items.get(i));
            edges.add(e);
        }
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("hasNextPage", end < items.size());
        pageInfo.put("hasPreviousPage", start > 0);
        pageInfo.put("startCursor", edges.isEmpty() ? null : edges.get(0).get("cursor"));
        pageInfo.put("endCursor", edges.isEmpty() ? null : edges.get(edges.size() - 1).get("cursor"));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("edges", edges);
        c.put("pageInfo", pageInfo);
        return c;
    }

    Map<String, Object> list(Map<String, Object> owner, String field, Integer first, String after) {
        return connection((List) owner.get(field), first, after);
    }

    // ---- catalogue -------------------------------------------------------------------------------

    BigDecimal minPrice(Map<String, Object> p) {
        BigDecimal min = null;
        for (Map<String, Object> v : (List<Map<String, Object>>) p.get("variants")) {
            BigDecimal d = dec(v.get("price"));
            min = min == null || d.compareTo(min) < 0 ? d : min;
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    Map<String, Object> priceRange(Map<String, Object> p, String field) {
        BigDecimal min = null;
        BigDecimal max = null;
        for (Map<String, Object> v : (List<Map<String, Object>>) p.get("variants")) {
            BigDecimal d = dec(v.get(field));
            min = min == null || d.compareTo(min) < 0 ? d : min;
            max = max == null || d.compareTo(max) > 0 ? d : max;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("minVariantPrice", money(min == null ? BigDecimal.ZERO : min));
        r.put("maxVariantPrice", money(max == null ? BigDecimal.ZERO : max));
        return r;
    }

    boolean available(Map<String, Object> p) {
        for (Map<String, Object> v : (List<Map<String, Object>>) p.get("variants")) {
            if (Boolean.TRUE.equals(v.get("availableForSale"))) {
                return true;
            }
        }
        return false;
    }

    Object featuredImage(Map<String, Object> p) {
        List<?> images = (List<?>) p.get("images");
        return images.isEmpty() ? null : images.get(0);
    }

    Object variantImage(Map<String, Object> v) {
        Object index = v.get("imageIndex");
        List<?> images = (List<?>) ((Map) v.get("product")).get("images");
        int i = index == null ? -1 : ((Number) index).intValue();
        return i >= 0 && i < images.size() ? images.get(i) : null;
    }

    List<Object> metafields(Map<String, Object> p, List<Map<String, Object>> identifiers) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> id : identifiers) {
            Object found = null;
            for (Map<String, Object> m : (List<Map<String, Object>>) p.get("metafields")) {
                if (Objects.equals(m.get("namespace"), id.get("namespace")) && Objects.equals(m.get("key"), id.get("key"))) {
                    found = m;
                }
            }
            out.add(found);
        }
        return out;
    }

    List<?> options(Map<String, Object> p, Integer first) {
        List<?> options = (List<?>) p.get("options");
        return first == null ? options : options.subList(0, Math.min(first, options.size()));
    }

    Map<String, Object> media(Map<String, Object> p, Integer first, String after) {
        List<Map<String, Object>> media = new ArrayList<>();
        for (Map<String, Object> img : (List<Map<String, Object>>) p.get("images")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("__type", "MediaImage");
            m.put("id", ((String) img.get("id")).replace("ProductImage", "MediaImage"));
            m.put("alt", img.get("altText"));
            m.put("mediaContentType", "IMAGE");
            m.put("previewImage", img);
            m.put("image", img);
            media.add(m);
        }
        return connection(media, first, after);
    }

    Map<String, Object> productCollections(Map<String, Object> p, Integer first, String after) {
        List<Map<String, Object>> in = new ArrayList<>();
        for (Map<String, Object> c : collections) {
            if (((List) c.get("productIds")).contains(p.get("id"))) {
                in.add(c);
            }
        }
        return connection(in, first, after);
    }

    Map<String, Object> productBy(String id, String handle) {
        if (id != null) {
            Map<String, Object> n = nodes.get(id);
            return n != null && "Product".equals(n.get("__type")) ? n : null;
        }
        return find(products, "handle", handle);
    }

    Map<String, Object> collectionBy(String id, String handle) {
        if (id != null) {
            Map<String, Object> n = nodes.get(id);
            return n != null && "Collection".equals(n.get("__type")) ? n : null;
        }
        return find(collections, "handle", handle);
    }

    /** A blog by id, else by handle. */
    Map<String, Object> blog(String id, String handle) {
        return id != null ? find(named.get("blogs"), "id", id) : byHandle("blogs", handle);
    }

    Map<String, Object> byHandle(String kind, String handle) {
        return find(named.get(kind), "handle", handle);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String field, Object value) {
        for (Map<String, Object> m : list) {
            if (Objects.equals(m.get(field), value)) {
                return m;
            }
        }
        return null;
    }

    Map<String, Object> node(String id) {
        return id == null ? null : nodes.get(id);
    }

    Map<String, Object> variant(String id) {
        Map<String, Object> n = node(id);
        return n != null && "ProductVariant".equals(n.get("__type")) ? n : null;
    }

    List<Object> nodes(List<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            out.add(nodes.get(id));
        }
        return out;
    }

    private Comparator<Map<String, Object>> productOrder(String sortKey) {
        if (sortKey == null) {
            return null;
        }
        switch (sortKey) {
            case "TITLE":
                return Comparator.comparing(p -> ((String) p.get("title")).toLowerCase(Locale.ROOT));
            case "PRICE":
                return Comparator.comparing(this::minPrice);
            case "CREATED_AT":
            case "CREATED":
                return Comparator.comparing(p -> (String) p.get("createdAt"));
            case "UPDATED_AT":
                return Comparator.comparing(p -> (String) p.get("updatedAt"));
            case "BEST_SELLING":
                return Comparator.comparing(p -> ((Number) p.get("bestSelling")).intValue());
            case "PRODUCT_TYPE":
                return Comparator.comparing(p -> (String) p.get("productType"));
            case "VENDOR":
                return Comparator.comparing(p -> (String) p.get("vendor"));
            case "ID":
                return Comparator.comparing(p -> Long.parseLong(idTail(p)));
            default:
                return null; // RELEVANCE, MANUAL, COLLECTION_DEFAULT: the list's own order
        }
    }

    private List<Map<String, Object>> sorted(List<Map<String, Object>> in, String sortKey, Boolean reverse) {
        List<Map<String, Object>> out = new ArrayList<>(in);
        Comparator<Map<String, Object>> order = productOrder(sortKey);
        if (order != null) {
            out.sort(order);
        }
        if (Boolean.TRUE.equals(reverse)) {
            Collections.reverse(out);
        }
        return out;
    }

    /** The product search syntax: terms joined by AND/OR, each field:value or a free word. */
    Predicate<Map<String, Object>> matcher(String query) {
        if (query == null || query.trim().isEmpty()) {
            return p -> true;
        }
        List<Predicate<Map<String, Object>>> any = new ArrayList<>();
        for (String alternative : query.split("\\s+OR\\s+")) {
            List<Predicate<Map<String, Object>>> all = new ArrayList<>();
            for (String term : alternative.split("\\s+AND\\s+|\\s+")) {
                if (term.isEmpty() || term.equals("AND")) {
                    continue;
                }
                all.add(term(term));
            }
            any.add(p -> all.stream().allMatch(t -> t.test(p)));
        }
        return p -> any.stream().anyMatch(t -> t.test(p));
    }

    private Predicate<Map<String, Object>> term(String term) {
        int colon = term.indexOf(':');
        String field = colon > 0 ? term.substring(0, colon).toLowerCase(Locale.ROOT) : null;
        String value = (colon > 0 ? term.substring(colon + 1) : term).replace("\"", "").replace("'", "")
                .toLowerCase(Locale.ROOT);
        boolean prefix = value.endsWith("*");
        String v = prefix ? value.substring(0, value.length() - 1) : value;
        if (field == null) {
            return p -> text(p).contains(v);
        }
        switch (field) {
            case "tag":
                return p -> ((List<String>) p.get("tags")).stream().anyMatch(t -> t.toLowerCase(Locale.ROOT).equals(v));
            case "title":
                return p -> ((String) p.get("title")).toLowerCase(Locale.ROOT).contains(v);
            case "product_type":
                return p -> ((String) p.get("productType")).toLowerCase(Locale.ROOT).equals(v);
            case "vendor":
                return p -> ((String) p.get("vendor")).toLowerCase(Locale.ROOT).equals(v);
            case "handle":
                return p -> ((String) p.get("handle")).equals(v);
            case "id":
                return p -> idTail(p).equals(v);
            case "available_for_sale":
                return p -> available(p) == Boolean.parseBoolean(v);
            default:
                return p -> false;
        }
    }

    private String text(Map<String, Object> p) {
        return (p.get("title") + " " + p.get("description") + " " + p.get("productType") + " " + p.get("vendor") + " "
                + String.join(" ", (List<String>) p.get("tags"))).toLowerCase(Locale.ROOT);
    }

    Map<String, Object> products(Integer first, String after, Boolean reverse, String sortKey, String query) {
        List<Map<String, Object>> in = new ArrayList<>();
        Predicate<Map<String, Object>> m = matcher(query);
        for (Map<String, Object> p : products) {
            if (m.test(p)) {
                in.add(p);
            }
        }
        Map<String, Object> c = connection(sorted(in, sortKey, reverse), first, after);
        c.put("filters", Collections.emptyList());
        return c;
    }

    Map<String, Object> collections(Integer first, String after, Boolean reverse, String sortKey, String query) {
        List<Map<String, Object>> in = new ArrayList<>();
        for (Map<String, Object> c : collections) {
            if (query == null || c.get("title").toString().toLowerCase(Locale.ROOT)
                    .contains(query.replaceFirst("^title:", "").toLowerCase(Locale.ROOT))) {
                in.add(c);
            }
        }
        if ("TITLE".equals(sortKey)) {
            in.sort(Comparator.comparing(c -> (String) c.get("title")));
        } else if ("ID".equals(sortKey)) {
            in.sort(Comparator.comparing(c -> Long.parseLong(idTail(c))));
        }
        if (Boolean.TRUE.equals(reverse)) {
            Collections.reverse(in);
        }
        return connection(in, first, after);
    }

    private List<Map<String, Object>> productsOf(Map<String, Object> collection) {
        List<Map<String, Object>> in = new ArrayList<>();
        for (String id : (List<String>) collection.get("productIds")) {
            in.add(nodes.get(id));
        }
        return in;
    }

    Map<String, Object> collectionProducts(Map<String, Object> collection, Integer first, String after, Boolean reverse,
                                           String sortKey, List<Map<String, Object>> filters) {
        List<Map<String, Object>> all = productsOf(collection);
        List<Map<String, Object>> in = new ArrayList<>();
        for (Map<String, Object> p : all) {
            if (passes(p, filters)) {
                in.add(p);
            }
        }
        Map<String, Object> c = connection(sorted(in, sortKey, reverse), first, after);
        c.put("filters", facets(all));
        return c;
    }

    Map<String, Object> search(String query, Integer first, String after, Boolean reverse, String sortKey,
                               List<Map<String, Object>> filters, String unavailable) {
        Predicate<Map<String, Object>> m = matcher(query);
        List<Map<String, Object>> matched = new ArrayList<>();
        for (Map<String, Object> p : products) {
            if (m.test(p) && !("HIDE".equals(unavailable) && !available(p))) {
                matched.add(p);
            }
        }
        List<Map<String, Object>> in = new ArrayList<>();
        for (Map<String, Object> p : matched) {
            if (passes(p, filters)) {
                in.add(p);
            }
        }
        in = sorted(in, sortKey, reverse);
        if ("LAST".equals(unavailable)) {
            in.sort(Comparator.comparing(p -> !available(p)));
        }
        Map<String, Object> c = connection(in, first, after);
        c.put("productFilters", facets(matched));
        c.put("totalCount", in.size());
        return c;
    }

    List<Map<String, Object>> recommendations(String productId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> p = nodes.get(productId);
        if (p == null) {
            return null;
        }
        List<String> ids = (List<String>) recommendations.get(productId);
        if (ids != null) {
            for (String id : ids) {
                out.add(nodes.get(id));
            }
            return out;
        }
        for (Map<String, Object> other : products) {
            if (other != p && Objects.equals(other.get("productType"), p.get("productType"))) {
                out.add(other);
            }
        }
        return out;
    }

    // ---- filters ---------------------------------------------------------------------------------

    private boolean passes(Map<String, Object> p, List<Map<String, Object>> filters) {
        if (filters == null) {
            return true;
        }
        for (Map<String, Object> f : filters) {
            if (f.get("available") != null && available(p) != (Boolean) f.get("available")) {
                return false;
            }
            if (f.get("productType") != null && !f.get("productType").equals(p.get("productType"))) {
                return false;
            }
            if (f.get("productVendor") != null && !f.get("productVendor").equals(p.get("vendor"))) {
                return false;
            }
            if (f.get("tag") != null && !((List) p.get("tags")).contains(f.get("tag"))) {
                return false;
            }
            Map<String, Object> price = (Map) f.get("price");
            if (price != null) {
                BigDecimal min = minPrice(p);
                if (price.get("min") != null && min.doubleValue() < ((Number) price.get("min")).doubleValue()) {
                    return false;
                }
                if (price.get("max") != null && min.doubleValue() > ((Number) price.get("max")).doubleValue()) {
                    return false;
                }
            }
            Map<String, Object> option = (Map) f.get("variantOption");
            if (option != null && !hasOption(p, (String) option.get("name"), (String) option.get("value"))) {
                return false;
            }
            Map<String, Object> meta = (Map) f.get("productMetafield");
            if (meta != null && find((List) p.get("metafields"), "value", meta.get("value")) == null) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasOption(Map<String, Object> p, String name, String value) {
        for (Map<String, Object> v : (List<Map<String, Object>>) p.get("variants")) {
            for (Map<String, Object> o : (List<Map<String, Object>>) v.get("selectedOptions")) {
                if (o.get("name").equals(name) && o.get("value").equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The facets of a product list: availability, price, options, vendor, type, tag. */
    private List<Map<String, Object>> facets(List<Map<String, Object>> in) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> avail = filter("filter.v.availability", "Availability", "LIST");
        for (boolean b : new boolean[]{true, false}) {
            int n = 0;
            for (Map<String, Object> p : in) {
                n += available(p) == b ? 1 : 0;
            }
            if (n > 0) {
                values(avail).add(value("filter.v.availability." + (b ? 1 : 0), b ? "In stock" : "Out of stock", n,
                        "{\"available\":" + b + "}"));
            }
        }
        out.add(avail);
        BigDecimal max = BigDecimal.ZERO;
        for (Map<String, Object> p : in) {
            max = max.max(minPrice(p));
        }
        Map<String, Object> price = filter("filter.v.price", "Price", "PRICE_RANGE");
        values(price).add(value("filter.v.price", "Price", in.size(),
                "{\"price\":{\"min\":0,\"max\":" + max.toPlainString() + "}}"));
        out.add(price);
        Map<String, Map<String, Integer>> options = new LinkedHashMap<>();
        for (Map<String, Object> p : in) {
            Set<String> seen = new LinkedHashSet<>();
            for (Map<String, Object> v : (List<Map<String, Object>>) p.get("variants")) {
                for (Map<String, Object> o : (List<Map<String, Object>>) v.get("selectedOptions")) {
                    if (seen.add(o.get("name") + "\u0000" + o.get("value"))) {
                        options.computeIfAbsent((String) o.get("name"), k -> new LinkedHashMap<>())
                                .merge((String) o.get("value"), 1, Integer::sum);
                    }
                }
            }
        }
        for (Map.Entry<String, Map<String, Integer>> o : options.entrySet()) {
            String id = "filter.v.option." + o.getKey().toLowerCase(Locale.ROOT);
            Map<String, Object> f = filter(id, o.getKey(), "LIST");
            for (Map.Entry<String, Integer> v : o.getValue().entrySet()) {
                values(f).add(value(id + "." + v.getKey().toLowerCase(Locale.ROOT), v.getKey(), v.getValue(),
                        "{\"variantOption\":{\"name\":" + quote(o.getKey()) + ",\"value\":" + quote(v.getKey()) + "}}"));
            }
            out.add(f);
        }
        out.add(listFacet(in, "filter.p.vendor", "Vendor", "productVendor", p -> Collections.singletonList((String) p.get("vendor"))));
        out.add(listFacet(in, "filter.p.product_type", "Product type", "productType", p -> Collections.singletonList((String) p.get("productType"))));
        out.add(listFacet(in, "filter.p.tag", "Tag", "tag", p -> (List<String>) p.get("tags")));
        return out;
    }

    private Map<String, Object> listFacet(List<Map<String, Object>> in, String id, String label, String input,
                                          java.util.function.Function<Map<String, Object>, List<String>> of) {
        Map<String, Integer> counts = new java.util.TreeMap<>();
        for (Map<String, Object> p : in) {
            for (String s : new LinkedHashSet<>(of.apply(p))) {
                counts.merge(s, 1, Integer::sum);
            }
        }
        Map<String, Object> f = filter(id, label, "LIST");
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            values(f).add(value(id + "." + e.getKey().toLowerCase(Locale.ROOT), e.getKey(), e.getValue(),
                    "{\"" + input + "\":" + quote(e.getKey()) + "}"));
        }
        return f;
    }

    private static String quote(String s) {
        return new com.google.gson.Gson().toJson(s);
    }

    private static Map<String, Object> filter(String id, String label, String type) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", id);
        f.put("label", label);
        f.put("type", type);
        f.put("values", new ArrayList<>());
        return f;
    }

    private static List<Object> values(Map<String, Object> filter) {
        return (List<Object>) filter.get("values");
    }

    private static Map<String, Object> value(String id, String label, int count, String input) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("label", label);
        v.put("count", count);
        v.put("input", input);
        return v;
    }

    // ---- customers -------------------------------------------------------------------------------

    String name(Map<String, Object> m) {
        String s = ((m.get("firstName") == null ? "" : m.get("firstName")) + " "
                + (m.get("lastName") == null ? "" : m.get("lastName"))).trim();
        return s.isEmpty() && m.get("email") != null ? (String) m.get("email") : s;
    }

    String formattedArea(Map<String, Object> a) {
        List<String> parts = new ArrayList<>();
        for (String f : new String[]{"city", "province", "country"}) {
            if (a.get(f) != null && !a.get(f).toString().isEmpty()) {
                parts.add(a.get(f).toString());
            }
        }
        return String.join(", ", parts);
    }

    List<String> formatted(Map<String, Object> a) {
        List<String> lines = new ArrayList<>();
        for (String f : new String[]{"company", "address1", "address2"}) {
            if (a.get(f) != null) {
                lines.add(a.get(f).toString());
            }
        }
        lines.add(((a.get("zip") == null ? "" : a.get("zip") + " ") + (a.get("city") == null ? "" : a.get("city"))).trim());
        if (a.get("country") != null) {
            lines.add(a.get("country").toString());
        }
        return lines;
    }

    Map<String, Object> customerByToken(String token) {
        Map<String, Object> t = token == null ? null : tokens.get(token);
        if (t == null || Instant.parse((String) t.get("expiresAt")).isBefore(Instant.now())) {
            return null;
        }
        return (Map<String, Object>) t.get("customer");
    }

    Object defaultAddress(Map<String, Object> c) {
        return find((List) c.get("addresses"), "id", c.get("defaultAddressId"));
    }

    Map<String, Object> orders(Map<String, Object> c, Integer first, String after, Boolean reverse) {
        List<Map<String, Object>> list = new ArrayList<>((List<Map<String, Object>>) c.get("orders"));
        if (Boolean.TRUE.equals(reverse)) {
            Collections.reverse(list);
        }
        return connection(list, first, after);
    }

    Map<String, Object> lineTotal(Map<String, Object> line) {
        return money(lineAmount(line));
    }

    /** A line's price times its quantity, in the shop's currency. */
    private BigDecimal lineAmount(Map<String, Object> line) {
        Map<String, Object> v = variant((String) line.get("variantId"));
        return dec(v == null ? null : v.get("price")).multiply(BigDecimal.valueOf(((Number) line.get("quantity")).intValue()));
    }

    Map<String, Object> orderTotal(Map<String, Object> order, boolean withShipping) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> line : (List<Map<String, Object>>) order.get("lines")) {
            sum = sum.add(lineAmount(line));
        }
        return money(withShipping ? sum.add(dec(order.get("shipping"))) : sum);
    }

    Object orderAddress(Map<String, Object> order) {
        Map<String, Object> c = (Map) order.get("customer");
        Object own = order.get("shippingAddress");
        return own != null ? own : c == null ? null : find((List) c.get("addresses"), "id", order.get("addressId"));
    }

    Map<String, Object> orderLines(Map<String, Object> order, Integer first, String after) {
        return connection((List) order.get("lines"), first, after);
    }

    private static Map<String, Object> userError(String code, List<String> field, String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", code);
        e.put("field", field);
        e.put("message", message);
        return e;
    }

    private static Map<String, Object> payload(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private Map<String, Object> issueToken(Map<String, Object> customer) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        t.put("expiresAt", Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        t.put("customer", customer);
        tokens.put((String) t.get("accessToken"), t);
        return t;
    }

    Map<String, Object> tokenCreate(Map<String, Object> input) {
        Map<String, Object> c = find(customers, "email", String.valueOf(input.get("email")).trim().toLowerCase(Locale.ROOT));
        if (c == null || !Objects.equals(c.get("password"), input.get("password"))) {
            List<Object> errors = Collections.singletonList(userError("UNIDENTIFIED_CUSTOMER", null, "Unidentified customer"));
            return payload("customerAccessToken", null, "customerUserErrors", errors, "userErrors", errors);
        }
        return payload("customerAccessToken", issueToken(c), "customerUserErrors", Collections.emptyList(),
                "userErrors", Collections.emptyList());
    }

    Map<String, Object> tokenRenew(String token) {
        Map<String, Object> t = customerByToken(token) == null ? null : tokens.get(token);
        if (t == null) {
            return payload("customerAccessToken", null, "userErrors",
                    Collections.singletonList(userError(null, null, "Access token does not exist")));
        }
        t.put("expiresAt", Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        return payload("customerAccessToken", t, "userErrors", Collections.emptyList());
    }

    synchronized Map<String, Object> customerCreate(Map<String, Object> input) {
        String email = String.valueOf(input.get("email")).trim().toLowerCase(Locale.ROOT);
        String password = String.valueOf(input.get("password"));
        Map<String, Object> error = null;
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            error = userError("INVALID", java.util.Arrays.asList("input", "email"), "Email is invalid");
        } else if (find(customers, "email", email) != null) {
            error = userError("TAKEN", java.util.Arrays.asList("input", "email"), "Email has already been taken");
        } else if (password.length() < 5) {
            error = userError("TOO_SHORT", java.util.Arrays.asList("input", "password"), "Password is too short (minimum is 5 characters)");
        }
        if (error != null) {
            List<Object> errors = Collections.singletonList(error);
            return payload("customer", null, "customerUserErrors", errors, "userErrors", errors);
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", "gid://shopify/Customer/" + (501 + customers.size()));
        c.put("email", email);
        c.put("password", password);
        for (String f : new String[]{"firstName", "lastName", "phone"}) {
            c.put(f, input.get(f));
        }
        c.put("acceptsMarketing", Boolean.TRUE.equals(input.get("acceptsMarketing")));
        c.put("addresses", new ArrayList<>());
        c.put("orders", new ArrayList<>());
        customers.add(c);
        return payload("customer", c, "customerUserErrors", Collections.emptyList(), "userErrors", Collections.emptyList());
    }

    Map<String, Object> recover(String email) {
        Map<String, Object> c = find(customers, "email", email == null ? null : email.trim().toLowerCase(Locale.ROOT));
        if (c == null) {
            List<Object> errors = Collections.singletonList(userError("UNIDENTIFIED_CUSTOMER", Collections.singletonList("email"),
                    "Could not find customer"));
            return payload("customerUserErrors", errors, "userErrors", errors);
        }
        c.put("recoveryRequestedAt", Instant.now().toString());
        return payload("customerUserErrors", Collections.emptyList(), "userErrors", Collections.emptyList());
    }

    private static Map<String, Object> tokenError() {
        return userError("TOKEN_INVALID", Collections.singletonList("customerAccessToken"), "Customer access token is invalid");
    }

    Map<String, Object> customerUpdate(String token, Map<String, Object> input) {
        Map<String, Object> c = customerByToken(token);
        if (c == null) {
            return payload("customer", null, "customerAccessToken", null, "customerUserErrors", Collections.singletonList(tokenError()));
        }
        Object email = input.get("email");
        if (email != null && !email.toString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return payload("customer", null, "customerAccessToken", null, "customerUserErrors",
                    Collections.singletonList(userError("INVALID", java.util.Arrays.asList("customer", "email"), "Email is invalid")));
        }
        for (String f : new String[]{"email", "firstName", "lastName", "phone", "acceptsMarketing"}) {
            if (input.containsKey(f)) {
                c.put(f, "email".equals(f) ? input.get(f).toString().toLowerCase(Locale.ROOT) : input.get(f));
            }
        }
        Map<String, Object> newToken = null;
        if (input.get("password") != null) {
            c.put("password", input.get("password"));
            tokens.values().removeIf(t -> t.get("customer") == c);
            newToken = issueToken(c);
        }
        return payload("customer", c, "customerAccessToken", newToken, "customerUserErrors", Collections.emptyList());
    }

    private Map<String, Object> address(Map<String, Object> input, String id) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("__type", "MailingAddress");
        a.put("id", id);
        for (String f : new String[]{"address1", "address2", "city", "company", "country", "firstName", "lastName",
                "phone", "province", "zip"}) {
            a.put(f, input.get(f));
        }
        a.put("countryCodeV2", countryCode((String) input.get("country")));
        return a;
    }

    private static String countryCode(String country) {
        if (country == null) {
            return null;
        }
        for (String iso : Locale.getISOCountries()) {
            if (new Locale("", iso).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(country) || iso.equalsIgnoreCase(country)) {
                return iso;
            }
        }
        return null;
    }

    Map<String, Object> addressCreate(String token, Map<String, Object> input) {
        Map<String, Object> c = customerByToken(token);
        if (c == null) {
            return payload("customerAddress", null, "customerUserErrors", Collections.singletonList(tokenError()));
        }
        Map<String, Object> a = address(input, newId("MailingAddress"));
        ((List) c.get("addresses")).add(a);
        nodes.put((String) a.get("id"), a);
        if (c.get("defaultAddressId") == null) {
            c.put("defaultAddressId", a.get("id"));
        }
        return payload("customerAddress", a, "customerUserErrors", Collections.emptyList());
    }

    Map<String, Object> addressUpdate(String token, String id, Map<String, Object> input) {
        Map<String, Object> c = customerByToken(token);
        if (c == null) {
            return payload("customerAddress", null, "customerUserErrors", Collections.singletonList(tokenError()));
        }
        List<Map<String, Object>> addresses = (List) c.get("addresses");
        Map<String, Object> old = find(addresses, "id", id);
        if (old == null) {
            return payload("customerAddress", null, "customerUserErrors",
                    Collections.singletonList(userError("NOT_FOUND", Collections.singletonList("id"), "Address does not exist")));
        }
        Map<String, Object> a = address(input, id);
        addresses.set(addresses.indexOf(old), a);
        nodes.put(id, a);
        return payload("customerAddress", a, "customerUserErrors", Collections.emptyList());
    }

    Map<String, Object> addressDelete(String id, String token) {
        Map<String, Object> c = customerByToken(token);
        if (c == null) {
            return payload("deletedCustomerAddressId", null, "customerUserErrors", Collections.singletonList(tokenError()));
        }
        List<Map<String, Object>> addresses = (List) c.get("addresses");
        Map<String, Object> a = find(addresses, "id", id);
        if (a == null) {
            return payload("deletedCustomerAddressId", null, "customerUserErrors",
                    Collections.singletonList(userError("NOT_FOUND", Collections.singletonList("id"), "Address does not exist")));
        }
        addresses.remove(a);
        nodes.remove(id);
        if (id.equals(c.get("defaultAddressId"))) {
            c.put("defaultAddressId", addresses.isEmpty() ? null : addresses.get(0).get("id"));
        }
        return payload("deletedCustomerAddressId", id, "customerUserErrors", Collections.emptyList());
    }

    Map<String, Object> defaultAddressUpdate(String token, String addressId) {
        Map<String, Object> c = customerByToken(token);
        if (c == null) {
            return payload("customer", null, "customerUserErrors", Collections.singletonList(tokenError()));
        }
        if (find((List) c.get("addresses"), "id", addressId) == null) {
            return payload("customer", null, "customerUserErrors",
                    Collections.singletonList(userError("NOT_FOUND", Collections.singletonList("addressId"), "Address does not exist")));
        }
        c.put("defaultAddressId", addressId);
        return payload("customer", c, "customerUserErrors", Collections.emptyList());
    }

    // ---- checkouts -------------------------------------------------------------------------------

    private Map<String, Object> checkout(String id) {
        Map<String, Object> n = node(id);
        return n != null && "Checkout".equals(n.get("__type")) ? n : null;
    }

    private Map<String, Object> checkoutResult(Map<String, Object> checkout, List<Map<String, Object>> errors) {
        return payload("checkout", checkout, "checkoutUserErrors", errors);
    }

    private static List<Map<String, Object>> error(String code, List<String> field, String message) {
        List<Map<String, Object>> l = new ArrayList<>();
        l.add(userError(code, field, message));
        return l;
    }

    private Map<String, Object> missingCheckout() {
        return payload("checkout", null, "checkoutUserErrors",
                error("INVALID", Collections.singletonList("checkoutId"), "Checkout does not exist"));
    }

    private Map<String, Object> completedCheckout(Map<String, Object> c) {
        return payload("checkout", c, "checkoutUserErrors",
                error("ALREADY_COMPLETED", Collections.singletonList("checkoutId"), "Checkout is already completed."));
    }

    /** Adds lines (merging a variant already in the cart); the errors name the bad inputs. */
    private List<Map<String, Object>> addLines(Map<String, Object> c, List<Map<String, Object>> lines, String path) {
        List<Map<String, Object>> errors = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            Map<String, Object> in = lines.get(i);
            Map<String, Object> v = variant((String) in.get("variantId"));
            int qty = ((Number) in.get("quantity")).intValue();
            List<String> field = java.util.Arrays.asList(path, String.valueOf(i), "variantId");
            if (v == null) {
                errors.add(userError("INVALID", field, "Variant is invalid"));
                continue;
            }
            if (qty < 1) {
                errors.add(userError("GREATER_THAN_OR_EQUAL_TO", java.util.Arrays.asList(path, String.valueOf(i), "quantity"),
                        "Quantity must be greater than or equal to 1"));
                continue;
            }
            if (!Boolean.TRUE.equals(v.get("availableForSale"))) {
                errors.add(userError("NOT_ENOUGH_IN_STOCK", field, "Variant is not available for sale"));
                continue;
            }
            Map<String, Object> line = find((List) c.get("lines"), "variantId", v.get("id"));
            if (line != null) {
                line.put("quantity", ((Number) line.get("quantity")).intValue() + qty);
            } else {
                line = new LinkedHashMap<>();
                line.put("__type", "CheckoutLineItem");
                line.put("id", newId("CheckoutLineItem"));
                line.put("variantId", v.get("id"));
                line.put("title", ((Map) v.get("product")).get("title"));
                line.put("quantity", qty);
                line.put("customAttributes", attributes((List) in.get("customAttributes")));
                ((List) c.get("lines")).add(line);
                nodes.put((String) line.get("id"), line);
            }
        }
        return errors;
    }

    private static List<Map<String, Object>> attributes(List<Map<String, Object>> in) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (in != null) {
            for (Map<String, Object> a : in) {
                out.add(payload("key", a.get("key"), "value", a.get("value")));
            }
        }
        return out;
    }

    Map<String, Object> checkoutCreate(Map<String, Object> input) {
        Map<String, Object> c = new LinkedHashMap<>();
        String token = UUID.randomUUID().toString().replace("-", "");
        c.put("__type", "Checkout");
        c.put("id", "gid://shopify/Checkout/" + token);
        c.put("webUrl", webBase + token);
        c.put("ready", true);
        c.put("email", input.get("email"));
        c.put("note", input.get("note"));
        c.put("currencyCode", presentmentCurrency());
        c.put("taxesIncluded", true);
        c.put("taxExempt", false);
        c.put("completedAt", null);
        c.put("orderStatusUrl", null);
        c.put("customAttributes", attributes((List) input.get("customAttributes")));
        c.put("lines", new ArrayList<>());
        c.put("discountCodes", new ArrayList<>());
        c.put("giftCards", new ArrayList<>());
        c.put("shippingAddress", input.get("shippingAddress") == null ? null
                : address((Map) input.get("shippingAddress"), newId("MailingAddress")));
        List<Map<String, Object>> errors = input.get("lineItems") == null ? new ArrayList<>()
                : addLines(c, (List) input.get("lineItems"), "lineItems");
        if (!errors.isEmpty()) {
            for (Map<String, Object> e : errors) {
                List<String> f = new ArrayList<>((List<String>) e.get("field"));
                f.add(0, "input");
                e.put("field", f);
            }
            return payload("checkout", null, "checkoutUserErrors", errors);
        }
        nodes.put((String) c.get("id"), c);
        return checkoutResult(c, errors);
    }

    Map<String, Object> linesAdd(String id, List<Map<String, Object>> lines) {
        Map<String, Object> c = checkout(id);
        if (c == null) {
            return missingCheckout();
        }
        if (c.get("completedAt") != null) {
            return completedCheckout(c);
        }
        return checkoutResult(c, addLines(c, lines, "lineItems"));
    }

    Map<String, Object> linesUpdate(String id, List<Map<String, Object>> lines) {
        Map<String, Object> c = checkout(id);
        if (c == null) {
            return missingCheckout();
        }
        if (c.get("completedAt") != null) {
            return completedCheckout(c);
        }
        List<Map<String, Object>> errors = new ArrayList<>();
        List<Map<String, Object>> current = (List) c.get("lines");
        for (int i = 0; i < lines.size(); i++) {
            Map<String, Object> in = lines.get(i);
            Map<String, Object> line = in.get("id") != null ? find(current, "id", in.get("id"))
                    : find(current, "variantId", in.get("variantId"));
            if (line == null) {
                errors.add(userError("INVALID", java.util.Arrays.asList("lineItems", String.valueOf(i), "id"), "Line item does not exist"));
                continue;
            }
            if (in.get("variantId") != null && in.get("id") != null) {
                Map<String, Object> v = variant((String) in.get("variantId"));
                if (v == null) {
                    errors.add(userError("INVALID", java.util.Arrays.asList("lineItems", String.valueOf(i), "variantId"), "Variant is invalid"));
                    continue;
                }
                line.put("variantId", v.get("id"));
                line.put("title", ((Map) v.get("product")).get("title"));
            }
            if (in.get("quantity") != null) {
                int qty = ((Number) in.get("quantity")).intValue();
                if (qty < 0) {
                    errors.add(userError("GREATER_THAN_OR_EQUAL_TO", java.util.Arrays.asList("lineItems", String.valueOf(i), "quantity"),
                            "Quantity must be greater than or equal to 0"));
                    continue;
                }
                if (qty == 0) {
                    current.remove(line);
                    nodes.remove(line.get("id"));
                } else {
                    line.put("quantity", qty);
                }
            }
            if (in.get("customAttributes") != null) {
                line.put("customAttributes", attributes((List) in.get("customAttributes")));
            }
        }
        return checkoutResult(c, errors);
    }

    Map<String, Object> linesRemove(String id, List<String> lineIds) {
        Map<String, Object> c = checkout(id);
        if (c == null) {
            return missingCheckout();
        }
        if (c.get("completedAt") != null) {
            return completedCheckout(c);
        }
        List<Map<String, Object>> errors = new ArrayList<>();
        List<Map<String, Object>> current = (List) c.get("lines");
        for (int i = 0; i < lineIds.size(); i++) {
            Map<String, Object> line = find(current, "id", lineIds.get(i));
            if (line == null) {
                errors.add(userError("LINE_ITEM_NOT_FOUND", java.util.Arrays.asList("lineItemIds", String.valueOf(i)), "Line item not found"));
            } else {
                current.remove(line);
                nodes.remove(lineIds.get(i));
            }
        }
        return checkoutResult(c, errors);
    }

    Map<String, Object> emailUpdate(String id, String email) {
        Map<String, Object> c = checkout(id);
        if (c == null) {
            return missingCheckout();
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return checkoutResult(c, error("INVALID", Collections.singletonList("email"), "Email is invalid"));
        }
        c.put("email", email);
        return checkoutResult(c, new ArrayList<>());
    }

    Map<String, Object> customerAssociate(String id, String token) {
        Map<String, Object> c = checkout(id);
        if (c == null) {
            return missingCheckout();
        }
        Map<String, Object> customer = customerByToken(token);
        if (customer == null) {
            return checkoutResult(c, error("INVALID", Collections.singletonList("customerAccessToken"), "Customer access token is invalid"));
        }
        c.put("customer", customer);
        c.put("email", customer.get("email"));
        if (c.get("shippingAddress") == null && defaultAddress(customer) != null) {
            Map<String, Object> a = new LinkedHashMap<>((Map<String, Object>) defaultAddress(customer));
            a.put("id", newId("MailingAddress"));
            c.put("shippingAddress", a);
        }
        Map<String, Object> result = checkoutResult(c, new ArrayList<>());
        result.put("customer", customer);
        return result;
    }

    Map<String, Object> discountApply(String id, String code) {
        Map<String, Object> c = checkout(id);
        if (c == null) {
            return missingCheckout();
        }
        Map<String, Object> found = null;
        for (Map<String, Object> d : discountCodes) {
            if (((String) d.get("code")).equalsIgnoreCase(code == null ? "" : code.trim())) {
                found = d;
            }
        }
        if (found == null) {
            return checkoutResult(c, error("DISCOUNT_NOT_FOUND", Collections.singletonList("discountCode"),
                    "Unable to find a valid discount matching the code entered"));
        }
        List<String> codes = (List) c.get("discountCodes");
        codes.clear(); // one code a checkout, as the service allows
        codes.add((String) found.get("code"));
        return checkoutResult(c, new ArrayList<>());
    }

    Map<String, Object> giftCardsAppend(String id, List<String> codes) {
        Map<String, Object> c = checkout(id);
        if (c == null) {
            return missingCheckout();
        }
        List<Map<String, Object>> errors = new ArrayList<>();
        List<Map<String, Object>> applied = (List) c.get("giftCards");
        for (int i = 0; i < codes.size(); i++) {
            String code = codes.get(i) == null ? "" : codes.get(i).trim();
            Map<String, Object> card = null;
            for (Map<String, Object> g : giftCards) {
                if (((String) g.get("code")).equalsIgnoreCase(code)) {
                    card = g;
                }
            }
            List<String> field = java.util.Arrays.asList("giftCardCodes", String.valueOf(i));
            if (card == null) {
                errors.add(userError("GIFT_CARD_NOT_FOUND", field, "Gift card code is invalid"));
            } else if (dec(card.get("balance")).signum() <= 0) {
                errors.add(userError("GIFT_CARD_DEPLETED", field, "Gift card has no funds left"));
            } else if (find(applied, "giftCardId", card.get("id")) == null) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("__type", "AppliedGiftCard");
                a.put("id", newId("AppliedGiftCard"));
                a.put("giftCardId", card.get("id"));
                a.put("lastCharacters", code.substring(Math.max(0, code.length() - 4)));
                applied.add(a);
                nodes.put((String) a.get("id"), a);
            }
        }
        return checkoutResult(c, errors);
    }

    Map<String, Object> giftCardRemove(String id, String appliedId) {
        Map<String, Object> c = checkout(id);
        if (c == null) {
            return missingCheckout();
        }
        Map<String, Object> a = find((List) c.get("giftCards"), "id", appliedId);
        if (a == null) {
            return checkoutResult(c, error("GIFT_CARD_NOT_FOUND", Collections.singletonList("appliedGiftCardId"), "Gift card not found"));
        }
        ((List) c.get("giftCards")).remove(a);
        nodes.remove(appliedId);
        return checkoutResult(c, new ArrayList<>());
    }

    Map<String, Object> shippingAddressUpdate(String id, Map<String, Object> input) {
        Map<String, Object> c = checkout(id);
        if (c == null) {
            return missingCheckout();
        }
        if (input.get("country") != null && countryCode((String) input.get("country")) == null) {
            return checkoutResult(c, error("NOT_SUPPORTED", java.util.Arrays.asList("shippingAddress", "country"),
                    "Country is not supported"));
        }
        c.put("shippingAddress", address(input, newId("MailingAddress")));
        c.remove("shippingLine");
        return checkoutResult(c, new ArrayList<>());
    }

    Map<String, Object> shippingLineUpdate(String id, String handle) {
        Map<String, Object> c = checkout(id);
        if (c == null) {
            return missingCheckout();
        }
        if (c.get("shippingAddress") == null) {
            return checkoutResult(c, error("INVALID", Collections.singletonList("shippingRateHandle"), "Shipping address is missing"));
        }
        Map<String, Object> rate = find(shippingRates, "handle", handle);
        if (rate == null) {
            return checkoutResult(c, error("INVALID", Collections.singletonList("shippingRateHandle"), "Shipping rate is invalid"));
        }
        c.put("shippingLine", rate.get("handle"));
        return checkoutResult(c, new ArrayList<>());
    }

    Map<String, Object> complete(String id, Map<String, Object> payment) {
        Map<String, Object> c = checkout(id);
        if (c == null) {
            Map<String, Object> p = missingCheckout();
            p.put("payment", null);
            return p;
        }
        List<Map<String, Object>> errors = new ArrayList<>();
        if (c.get("completedAt") != null) {
            errors = error("ALREADY_COMPLETED", Collections.singletonList("checkoutId"), "Checkout is already completed.");
        } else if (((List) c.get("lines")).isEmpty()) {
            errors = error("EMPTY", Collections.singletonList("lineItems"), "Checkout has no line items");
        } else if (c.get("email") == null) {
            errors = error("BLANK", Collections.singletonList("email"), "Email can't be blank");
        } else if (requiresShipping(c) && (c.get("shippingAddress") == null || c.get("shippingLine") == null)) {
            errors = error("BLANK", Collections.singletonList("shippingLine"), "Shipping rate can't be blank");
        } else {
            BigDecimal due = dec(checkoutMoney(c, "paymentDue").get("amount"));
            BigDecimal paid = dec(((Map) payment.get("paymentAmount")).get("amount"));
            if (due.compareTo(paid) != 0) {
                errors = error("PAYMENT_AMOUNT_MISMATCH", java.util.Arrays.asList("payment", "paymentAmount"),
                        "Payment amount does not match the amount due");
            }
        }
        if (!errors.isEmpty()) {
            Map<String, Object> p = checkoutResult(c, errors);
            p.put("payment", null);
            return p;
        }
        // the gift cards are spent, the order is written and the checkout is closed
        Map<String, BigDecimal> used = giftCardUse(c);
        for (Map<String, Object> a : (List<Map<String, Object>>) c.get("giftCards")) {
            Map<String, Object> card = find(giftCards, "id", a.get("giftCardId"));
            card.put("balance", dec(card.get("balance")).subtract(used.get(a.get("id"))).toPlainString());
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("__type", "Order");
        order.put("id", newId("Order"));
        order.put("orderNumber", sequence);
        order.put("name", "#" + sequence);
        order.put("processedAt", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        order.put("financialStatus", "PAID");
        order.put("fulfillmentStatus", "UNFULFILLED");
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> l : (List<Map<String, Object>>) c.get("lines")) {
            lines.add(payload("variantId", l.get("variantId"), "title", l.get("title"), "quantity", l.get("quantity")));
        }
        order.put("lines", lines);
        Map<String, Object> rate = find(shippingRates, "handle", c.get("shippingLine"));
        order.put("shipping", rate == null ? "0" : rate.get("price"));
        order.put("shippingAddress", c.get("shippingAddress"));
        order.put("statusUrl", webBase + "orders/" + idTail(order));
        nodes.put((String) order.get("id"), order);
        Map<String, Object> customer = (Map) c.get("customer");
        if (customer != null) {
            order.put("customer", customer);
            ((List) customer.get("orders")).add(order);
        }
        c.put("completedAt", order.get("processedAt"));
        c.put("orderId", order.get("id"));
        c.put("orderStatusUrl", order.get("statusUrl"));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("__type", "Payment");
        p.put("id", newId("Payment"));
        p.put("ready", true);
        p.put("errorMessage", null);
        p.put("test", Boolean.TRUE.equals(payment.get("test")));
        p.put("checkout", c);
        nodes.put((String) p.get("id"), p);
        Map<String, Object> result = checkoutResult(c, errors);
        result.put("payment", p);
        return result;
    }

    boolean requiresShipping(Map<String, Object> c) {
        for (Map<String, Object> l : (List<Map<String, Object>>) c.get("lines")) {
            Map<String, Object> v = variant((String) l.get("variantId"));
            if (v != null && Boolean.TRUE.equals(v.get("requiresShipping"))) {
                return true;
            }
        }
        return false;
    }

    private BigDecimal linesSubtotal(Map<String, Object> c) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> l : (List<Map<String, Object>>) c.get("lines")) {
            sum = sum.add(lineAmount(l));
        }
        return sum;
    }

    private BigDecimal discount(Map<String, Object> c, BigDecimal subtotal) {
        BigDecimal off = BigDecimal.ZERO;
        for (String code : (List<String>) c.get("discountCodes")) {
            Map<String, Object> d = find(discountCodes, "code", code);
            BigDecimal value = dec(d.get("value"));
            off = off.add("percentage".equals(d.get("type"))
                    ? subtotal.multiply(value).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                    : value.min(subtotal));
        }
        return off.min(subtotal);
    }

    private BigDecimal total(Map<String, Object> c) {
        BigDecimal lines = linesSubtotal(c);
        BigDecimal subtotal = lines.subtract(discount(c, lines));
        Map<String, Object> rate = find(shippingRates, "handle", c.get("shippingLine"));
        return subtotal.add(rate == null ? BigDecimal.ZERO : dec(rate.get("price")));
    }

    /** How much of the total each applied gift card pays, in the order they were applied. */
    private Map<String, BigDecimal> giftCardUse(Map<String, Object> c) {
        Map<String, BigDecimal> used = new LinkedHashMap<>();
        BigDecimal left = total(c);
        for (Map<String, Object> a : (List<Map<String, Object>>) c.get("giftCards")) {
            BigDecimal balance = dec(find(giftCards, "id", a.get("giftCardId")).get("balance"));
            BigDecimal use = c.get("completedAt") != null && a.get("spent") != null ? dec(a.get("spent")) : balance.min(left);
            used.put((String) a.get("id"), use);
            left = left.subtract(use);
        }
        return used;
    }

    Map<String, Object> checkoutMoney(Map<String, Object> c, String field) {
        BigDecimal lines = linesSubtotal(c);
        switch (field) {
            case "lineItemsSubtotalPrice":
                return money(lines);
            case "subtotalPrice":
                return money(lines.subtract(discount(c, lines)));
            case "totalTax":
                return money(BigDecimal.ZERO);
            case "totalPrice":
                return money(total(c));
            default: // paymentDue
                if (c.get("completedAt") != null) {
                    return money(BigDecimal.ZERO);
                }
                BigDecimal due = total(c);
                for (BigDecimal u : giftCardUse(c).values()) {
                    due = due.subtract(u);
                }
                return money(due);
        }
    }

    List<Map<String, Object>> appliedGiftCards(Map<String, Object> c) {
        Map<String, BigDecimal> used = c.get("completedAt") == null ? giftCardUse(c) : new HashMap<>();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) c.get("giftCards")) {
            Map<String, Object> card = find(giftCards, "id", a.get("giftCardId"));
            Map<String, Object> m = new LinkedHashMap<>(a);
            BigDecimal use = used.getOrDefault(a.get("id"), BigDecimal.ZERO);
            m.put("balance", money(card.get("balance")));
            m.put("amountUsed", money(use));
            m.put("presentmentAmountUsed", money(use));
            out.add(m);
        }
        return out;
    }

    Map<String, Object> discountApplications(Map<String, Object> c, Integer first, String after) {
        List<Map<String, Object>> apps = new ArrayList<>();
        for (String code : (List<String>) c.get("discountCodes")) {
            Map<String, Object> d = find(discountCodes, "code", code);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("__type", "DiscountCodeApplication");
            a.put("id", code);
            a.put("code", code);
            a.put("applicable", !((List) c.get("lines")).isEmpty());
            a.put("allocationMethod", "ACROSS");
            a.put("targetSelection", "ALL");
            a.put("targetType", "LINE_ITEM");
            if ("percentage".equals(d.get("type"))) {
                a.put("value", payload("__type", "PricingPercentageValue", "percentage", dec(d.get("value")).doubleValue()));
            } else {
                a.put("value", money(d.get("value")));
            }
            apps.add(a);
        }
        return connection(apps, first, after);
    }

    Map<String, Object> shippingRates(Map<String, Object> c) {
        List<Object> rates = new ArrayList<>();
        if (c.get("shippingAddress") != null && requiresShipping(c)) {
            for (Map<String, Object> r : shippingRates) {
                rates.add(payload("handle", r.get("handle"), "title", r.get("title"), "price", money(r.get("price"))));
            }
        }
        return payload("ready", true, "shippingRates", rates);
    }

    Map<String, Object> shippingLine(Map<String, Object> c) {
        Map<String, Object> r = find(shippingRates, "handle", c.get("shippingLine"));
        return r == null ? null : payload("handle", r.get("handle"), "title", r.get("title"), "price", money(r.get("price")));
    }
}
