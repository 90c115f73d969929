/*
 * Stand-in for the storefront GraphQL service (not part of the app): POST <base>/api/2024-01/graphql with the query
 * text (raw, or JSON {"query","variables"}) runs it with graphql-java over stubs/data/storefront/schema.graphqls on
 * the seed store of stubs/data/storefront/store.json, held in memory (StorefrontStore): catalogue reads with paging,
 * sorting, search and filters; customers, tokens and addresses; checkouts that mutations change. An operation's
 * @inContext(country: ...) directive answers its prices in that country's currency, at the backend seed's rates.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.language.Directive;
import graphql.language.EnumValue;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.OperationDefinition;
import graphql.language.StringValue;
import graphql.parser.InvalidSyntaxException;
import graphql.parser.Parser;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.TypeResolver;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StorefrontRoutes {
    public static final String PATH = "/api/2024-01/graphql";

    private final GraphQL graphQL;
    private final StorefrontStore store;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private StorefrontRoutes(GraphQL graphQL, StorefrontStore store) {
        this.graphQL = graphQL;
        this.store = store;
    }

    /** Reads data/storefront (schema and seed store) and serves the endpoint on http. */
    public static StorefrontRoutes register(HttpServer http, Path data) throws IOException {
        StorefrontRoutes routes = create(data);
        http.createContext(PATH, routes::handle);
        return routes;
    }

    static StorefrontRoutes create(Path data) throws IOException {
        Path dir = data.resolve("storefront");
        String sdl = new String(Files.readAllBytes(dir.resolve("schema.graphqls")), StandardCharsets.UTF_8);
        Map<String, Object> seed = new Gson().fromJson(
                new String(Files.readAllBytes(dir.resolve("store.json")), StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        StorefrontStore store = new StorefrontStore(seed, new Gson().fromJson(
                new String(Files.readAllBytes(data.resolve("backend").resolve("currency-rates.json")), StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, Object>>() { }.getType()));
        TypeDefinitionRegistry registry = new SchemaParser().parse(sdl);
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(registry, wiring(store));
        return new StorefrontRoutes(GraphQL.newGraphQL(schema).build(), store);
    }

    /** Runs one query text (for the route and for tools that hold the routes). */
    public Map<String, Object> execute(String query, Map<String, Object> variables) {
        return execute(query, variables, null);
    }

    /** As above; image URLs then point at the image route (ImageRoutes) under base. */
    private Map<String, Object> execute(String query, Map<String, Object> variables, String base) {
        ExecutionResult result;
        synchronized (store) {
            store.presentIn(inContextCountry(query));
            result = graphQL.execute(ExecutionInput.newExecutionInput().query(query)
                    .graphQLContext(base == null ? Collections.emptyMap() : Collections.singletonMap("base", base))
                    .variables(variables == null ? Collections.emptyMap() : variables).build());
        }
        return result.toSpecification();
    }

    /** The country of the operation's @inContext(country: ...) directive; null without one. */
    private static String inContextCountry(String query) {
        try {
            for (OperationDefinition operation : Parser.parse(query).getDefinitionsOfType(OperationDefinition.class)) {
                for (Directive directive : operation.getDirectives("inContext")) {
                    // Only a country written as an enum literal is read; a country passed through
                    // a variable, as in @inContext(country: $country), leaves this null, and the
                    // directive's other arguments such as language are ignored, unlike the real
                    // service, which accepts variables and a language there.
                    if (directive.getArgument("country") != null && directive.getArgument("country").getValue() instanceof EnumValue) {
                        return ((EnumValue) directive.getArgument("country").getValue()).getName();
                    }
                }
            }
        } catch (InvalidSyntaxException e) {
            // graphql-java answers the syntax error itself
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, "{\"errors\":[{\"message\":\"POST only\"}]}");
                return;
            }
            String body = read(ex.getRequestBody());
            String query = body;
            Map<String, Object> variables = null;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json")) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                query = json.get("query").getAsString();
                JsonElement v = json.get("variables");
                if (v != null && v.isJsonObject()) {
                    variables = new Gson().fromJson(v, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
                }
            }
            send(ex, 200, gson.toJson(execute(query, variables, "http://" + ex.getRequestHeaders().getFirst("Host"))));
        } catch (RuntimeException e) {
            send(ex, 400, gson.toJson(Collections.singletonMap("errors",
                    Collections.singletonList(Collections.singletonMap("message", String.valueOf(e.getMessage()))))));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toString(StandardCharsets.UTF_8.name());
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- wiring --------------------------------------------------------------------------------

    private static GraphQLScalarType scalar(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value) {
                return value instanceof Map || value instanceof java.util.List ? new Gson().toJson(value) : value.toString();
            }

            @Override
            public Object parseValue(Object input) {
                return input.toString();
            }

            @Override
            public Object parseLiteral(Object input) {
                if (input instanceof StringValue) {
                    return ((StringValue) input).getValue();
                }
                if (input instanceof FloatValue) {
                    return ((FloatValue) input).getValue().toPlainString();
                }
                if (input instanceof IntValue) {
                    return ((IntValue) input).getValue().toString();
                }
                return input.toString();
            }
        }).build();
    }

    private static RuntimeWiring wiring(StorefrontStore s) {
        TypeResolver byType = env -> {
            Object o = env.getObject();
            String name = o instanceof Map ? (String) ((Map<?, ?>) o).get("__type") : null;
            GraphQLObjectType t = name == null ? null : env.getSchema().getObjectType(name);
            return t;
        };
        RuntimeWiring.Builder w = RuntimeWiring.newRuntimeWiring();
        for (String name : new String[]{"Decimal", "URL", "HTML", "DateTime", "JSON"}) {
            w.scalar(scalar(name));
        }
        for (String name : new String[]{"Node", "Media", "DiscountApplication", "SearchResultItem", "PricingValue"}) {
            w.type(name, b -> b.typeResolver(byType));
        }
        // Connection fetchers here pass only first and after for paging, so last and before are
        // ignored. Localization answers only availableCountries. The real service also pages
        // backwards and answers the buyer's country and language.
        w.type("QueryRoot", b -> b
                .dataFetcher("products", env -> s.products(env.getArgument("first"), env.getArgument("after"),
                        env.getArgument("reverse"), env.getArgument("sortKey"), env.getArgument("query")))
                .dataFetcher("product", env -> s.productBy(env.getArgument("id"), env.getArgument("handle")))
                .dataFetcher("collections", env -> s.collections(env.getArgument("first"), env.getArgument("after"),
                        env.getArgument("reverse"), env.getArgument("sortKey"), env.getArgument("query")))
                .dataFetcher("collection", env -> s.collectionBy(env.getArgument("id"), env.getArgument("handle")))
                .dataFetcher("node", env -> s.node(env.getArgument("id")))
                .dataFetcher("nodes", env -> s.nodes(env.getArgument("ids")))
                .dataFetcher("search", env -> s.search(env.getArgument("query"), env.getArgument("first"),
                        env.getArgument("after"), env.getArgument("reverse"), env.getArgument("sortKey"),
                        env.getArgument("productFilters"), env.getArgument("unavailableProducts")))
                .dataFetcher("productRecommendations", env -> s.recommendations(env.getArgument("productId")))
                .dataFetcher("customer", env -> s.customerByToken(env.getArgument("customerAccessToken")))
                .dataFetcher("page", env -> s.byHandle("pages", env.getArgument("handle")))
                .dataFetcher("blog", env -> s.blog(env.getArgument("id"), env.getArgument("handle")))
                .dataFetcher("shop", env -> s.shop)
                .dataFetcher("localization", env -> java.util.Map.of("availableCountries", countries(s))));
        w.type("Product", b -> b
                .dataFetcher("priceRange", env -> s.priceRange(env.getSource(), "price"))
                .dataFetcher("compareAtPriceRange", env -> s.priceRange(env.getSource(), "compareAtPrice"))
                .dataFetcher("availableForSale", env -> s.available(env.getSource()))
                .dataFetcher("featuredImage", env -> s.featuredImage(env.getSource()))
                .dataFetcher("metafields", env -> s.metafields(env.getSource(), env.getArgument("identifiers")))
                .dataFetcher("options", env -> s.options(env.getSource(), env.getArgument("first")))
                .dataFetcher("media", env -> s.media(env.getSource(), env.getArgument("first"), env.getArgument("after")))
                .dataFetcher("images", env -> s.list(env.getSource(), "images", env.getArgument("first"), env.getArgument("after")))
                .dataFetcher("variants", env -> s.list(env.getSource(), "variants", env.getArgument("first"), env.getArgument("after")))
                .dataFetcher("collections", env -> s.productCollections(env.getSource(), env.getArgument("first"), env.getArgument("after"))));
        w.type("Blog", b -> b.dataFetcher("articles", env -> s.list(env.getSource(), "articles", env.getArgument("first"), env.getArgument("after"))));
        w.type("Image", b -> b.dataFetcher("url", env -> {
            String url = (String) ((Map<?, ?>) env.getSource()).get("url");
            String base = env.getGraphQlContext().get("base");
            // Image URLs are rewritten to this server's own /img/ route under the request's Host
            // header rather than the real image host. When execute is called without a base, the
            // seeded URL is returned as stored.
            return base == null ? url : base + url.substring(url.indexOf("/img/"));
        }));
        w.type("ProductVariant", b -> b
                .dataFetcher("price", env -> s.money(((Map<?, ?>) env.getSource()).get("price")))
                .dataFetcher("compareAtPrice", env -> s.money(((Map<?, ?>) env.getSource()).get("compareAtPrice")))
                .dataFetcher("image", env -> s.variantImage(env.getSource())));
        // descriptionHtml is made by wrapping the plain description in one p element, without
        // escaping, where the real service returns the collection's stored HTML.
        w.type("Collection", b -> b
                .dataFetcher("descriptionHtml", env -> "<p>" + ((Map<?, ?>) env.getSource()).get("description") + "</p>")
                .dataFetcher("products", env -> s.collectionProducts(env.getSource(), env.getArgument("first"),
                        env.getArgument("after"), env.getArgument("reverse"), env.getArgument("sortKey"), env.getArgument("filters"))));
        // Customer orders passes only first, after and reverse to the store, so the sortKey and
        // query arguments of the real service have no effect here.
        w.type("Customer", b -> b
                .dataFetcher("displayName", env -> s.name(env.getSource()))
                .dataFetcher("defaultAddress", env -> s.defaultAddress(env.getSource()))
                .dataFetcher("addresses", env -> s.list(env.getSource(), "addresses", env.getArgument("first"), env.getArgument("after")))
                .dataFetcher("orders", env -> s.orders(env.getSource(), env.getArgument("first"), env.getArgument("after"), env.getArgument("reverse"))));
        w.type("MailingAddress", b -> b
                .dataFetcher("name", env -> s.name(env.getSource()))
                .dataFetcher("formattedArea", env -> s.formattedArea(env.getSource()))
                .dataFetcher("formatted", env -> s.formatted(env.getSource())));
        w.type("Order", b -> b
                .dataFetcher("totalPrice", env -> s.orderTotal(env.getSource(), true))
                .dataFetcher("subtotalPrice", env -> s.orderTotal(env.getSource(), false))
                .dataFetcher("shippingAddress", env -> s.orderAddress(env.getSource()))
                .dataFetcher("lineItems", env -> s.orderLines(env.getSource(), env.getArgument("first"), env.getArgument("after"))));
        w.type("OrderLineItem", b -> b
                .dataFetcher("variant", env -> s.variant((String) ((Map<?, ?>) env.getSource()).get("variantId")))
                .dataFetcher("originalTotalPrice", env -> s.lineTotal(env.getSource())));
        w.type("CheckoutLineItem", b -> b
                .dataFetcher("variant", env -> s.variant((String) ((Map<?, ?>) env.getSource()).get("variantId"))));
        w.type("Checkout", checkout(s));
        w.type("Mutation", b -> b
                .dataFetcher("customerAccessTokenCreate", env -> s.tokenCreate(env.getArgument("input")))
                .dataFetcher("customerAccessTokenRenew", env -> s.tokenRenew(env.getArgument("customerAccessToken")))
                .dataFetcher("customerCreate", env -> s.customerCreate(env.getArgument("input")))
                .dataFetcher("customerRecover", env -> s.recover(env.getArgument("email")))
                .dataFetcher("customerUpdate", env -> s.customerUpdate(env.getArgument("customerAccessToken"), env.getArgument("customer")))
                .dataFetcher("customerAddressCreate", env -> s.addressCreate(env.getArgument("customerAccessToken"), env.getArgument("address")))
                .dataFetcher("customerAddressUpdate", env -> s.addressUpdate(env.getArgument("customerAccessToken"), env.getArgument("id"), env.getArgument("address")))
                .dataFetcher("customerAddressDelete", env -> s.addressDelete(env.getArgument("id"), env.getArgument("customerAccessToken")))
                .dataFetcher("customerDefaultAddressUpdate", env -> s.defaultAddressUpdate(env.getArgument("customerAccessToken"), env.getArgument("addressId")))
                .dataFetcher("checkoutCreate", env -> s.checkoutCreate(env.getArgument("input")))
                .dataFetcher("checkoutLineItemsAdd", env -> s.linesAdd(env.getArgument("checkoutId"), env.getArgument("lineItems")))
                .dataFetcher("checkoutLineItemsUpdate", env -> s.linesUpdate(env.getArgument("checkoutId"), env.getArgument("lineItems")))
                .dataFetcher("checkoutLineItemsRemove", env -> s.linesRemove(env.getArgument("checkoutId"), env.getArgument("lineItemIds")))
                .dataFetcher("checkoutEmailUpdateV2", env -> s.emailUpdate(env.getArgument("checkoutId"), env.getArgument("email")))
                .dataFetcher("checkoutCustomerAssociateV2", env -> s.customerAssociate(env.getArgument("checkoutId"), env.getArgument("customerAccessToken")))
                .dataFetcher("checkoutDiscountCodeApplyV2", env -> s.discountApply(env.getArgument("checkoutId"), env.getArgument("discountCode")))
                .dataFetcher("checkoutGiftCardsAppend", env -> s.giftCardsAppend(env.getArgument("checkoutId"), env.getArgument("giftCardCodes")))
                .dataFetcher("checkoutGiftCardRemoveV2", env -> s.giftCardRemove(env.getArgument("checkoutId"), env.getArgument("appliedGiftCardId")))
                .dataFetcher("checkoutShippingAddressUpdateV2", env -> s.shippingAddressUpdate(env.getArgument("checkoutId"), env.getArgument("shippingAddress")))
                .dataFetcher("checkoutShippingLineUpdate", env -> s.shippingLineUpdate(env.getArgument("checkoutId"), env.getArgument("shippingRateHandle")))
                .dataFetcher("checkoutCompleteWithCreditCardV2", env -> s.complete(env.getArgument("checkoutId"), env.getArgument("payment"))));
        return w.build();
    }

    private static java.util.function.UnaryOperator<graphql.schema.idl.TypeRuntimeWiring.Builder> checkout(StorefrontStore s) {
        return b -> {
            b.dataFetcher("lineItems", env -> s.list(env.getSource(), "lines", env.getArgument("first"), env.getArgument("after")));
            b.dataFetcher("discountApplications", env -> s.discountApplications(env.getSource(), env.getArgument("first"), env.getArgument("after")));
            b.dataFetcher("appliedGiftCards", env -> s.appliedGiftCards(env.getSource()));
            b.dataFetcher("availableShippingRates", env -> s.shippingRates(env.getSource()));
            b.dataFetcher("shippingLine", env -> s.shippingLine(env.getSource()));
            b.dataFetcher("requiresShipping", env -> s.requiresShipping(env.getSource()));
            b.dataFetcher("order", env -> s.node((String) ((Map<?, ?>) env.getSource()).get("orderId")));
            for (String money : new String[]{"lineItemsSubtotalPrice", "subtotalPrice", "totalTax", "totalPrice", "paymentDue"}) {
                DataFetcher<Object> f = env -> s.checkoutMoney(env.getSource(), money);
                b.dataFetcher(money, f);
            }
            return b;
        };
    }

    /**
     * The shop's countries; with the setting standin.countries (ISO codes, comma-separated) only those, as a shop that
     * sells in fewer countries (one currency: the app's own multi-currency setting then applies).
     */
    @SuppressWarnings("unchecked")
    private static List<Object> countries(StorefrontStore s) {
        String only = System.getProperty("standin.countries");
        List<Object> countries = new ArrayList<>();
        for (Object country : (List<Object>) s.shop.get("countries")) {
            if (only == null || Arrays.asList(only.split(",")).contains(((Map<String, Object>) country).get("isoCode"))) {
                countries.add(country);
            }
        }
        return countries;
    }
}
