package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrito.base.util.AppUtils;
import com.shopify.buy3.b_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalogue reads the app builds (showcase pages, product by handle and by id, collections) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StorefrontCatalogueTest {
    private static final String ALL = "gid://shopify/Collection/14";

    private static b_2.g9_2 page(String cursor) throws Exception {
        b_2.ba_2 query = b_2.c(AppUtils.getQueryContext(), new ProductPageQuery(cursor, 1, ALL, false, b_2.f9_2.TITLE));
        b_2.aa_2 root = (b_2.aa_2) StorefrontCalls.data(StorefrontCalls.client().queryGraph(query));
        return ((b_2.w2_2) root.q()).n();
    }

    private static List<String> titles(b_2.g9_2 products) {
        List<String> titles = new ArrayList<>();
        for (b_2.j9_2 edge : products.n()) {
            titles.add((String) ((b_2.e9_2) edge.e("node")).e("title"));
        }
        return titles;
    }

    @Test
    public void showcasePagesFollowEachOtherInTitleOrder() throws Exception {
        b_2.g9_2 first = page(null);
        List<String> firstTitles = titles(first);
        assertEquals(20, firstTitles.size());
        assertTrue(first.p().n());

        b_2.g9_2 second = page(first.n().get(first.n().size() - 1).n());
        List<String> secondTitles = titles(second);
        assertEquals(4, secondTitles.size());
        assertFalse(second.p().n());

        List<String> all = new ArrayList<>(firstTitles);
        all.addAll(secondTitles);
        List<String> sorted = new ArrayList<>(all);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, all);
        assertEquals(24, new java.util.HashSet<>(all).size());
    }

    @Test
    public void productByHandleCarriesVariantsPricesAndCollections() throws Exception {
        b_2.ba_2 query = b_2.c(AppUtils.getQueryContext(), new androidx.constraintlayout.core.state.g_2("linen-shirt", 6));
        b_2.aa_2 root = (b_2.aa_2) StorefrontCalls.data(StorefrontCalls.client().queryGraph(query));
        b_2.e9_2 product = (b_2.e9_2) root.e("product");

        assertEquals("gid://shopify/Product/101", product.getId().a);
        assertEquals("Linen Shirt", product.e("title"));
        b_2.p9_2 price = (b_2.p9_2) product.e("priceRange");
        assertEquals("39.9", ((b_2.u7_2) price.e("minVariantPrice")).n());
        assertEquals("42.9", ((b_2.u7_2) price.e("maxVariantPrice")).n());
        List<?> variants = (List<?>) ((b_2.VariantConnection) product.e("variants")).e("edges");
        assertEquals(3, variants.size());
        b_2.u9_2 large = (b_2.u9_2) ((b_2.VariantEdge) variants.get(2)).e("node");
        assertEquals(Boolean.FALSE, large.e("availableForSale"));
        List<String> collections = new ArrayList<>();
        for (b_2.z2_2 edge : product.n().n()) {
            collections.add((String) edge.n().e("handle"));
        }
        assertEquals(Arrays.asList("shirts", "summer", "all"), collections);
        assertEquals("https://cdn.example.com/img/linen-shirt-1.jpg", product.p().n());
    }

    @Test
    public void productByIdAndByIdsComeFromTheirNodes() throws Exception {
        r9.e_2 tote = new r9.e_2("gid://shopify/Product/103");
        b_2.aa_2 one = (b_2.aa_2) StorefrontCalls.data(StorefrontCalls.client()
                .queryGraph(b_2.c(AppUtils.getQueryContext(), new NodeQuery(tote, 1))));
        assertEquals("canvas-tote", ((b_2.e9_2) one.q()).e("handle"));

        ArrayList<r9.e_2> ids = new ArrayList<>(Arrays.asList(new r9.e_2("gid://shopify/Product/105"),
                new r9.e_2("gid://shopify/Product/999"), tote));
        b_2.aa_2 many = (b_2.aa_2) StorefrontCalls.data(StorefrontCalls.client()
                .queryGraph(b_2.c(AppUtils.getQueryContext(), new NodesByIdsQuery(ids, 0))));
        List<b_2.y7_2> nodes = many.r();
        assertEquals(3, nodes.size());
        assertEquals("Denim Jacket", ((b_2.e9_2) nodes.get(0)).e("title"));
        assertNull(nodes.get(1));
        assertEquals(tote, nodes.get(2).getId());
    }

    @Test
    public void collectionListIsOnePageWithEveryCollection() throws Exception {
        b_2.ba_2 query = b_2.c(AppUtils.getQueryContext(), new androidx.constraintlayout.core.state.g_2(null, 7));
        b_2.aa_2 root = (b_2.aa_2) StorefrontCalls.data(StorefrontCalls.client().queryGraph(query));
        b_2.x2_2 collections = (b_2.x2_2) root.e("collections");
        List<String> handles = new ArrayList<>();
        for (b_2.z2_2 edge : collections.n()) {
            handles.add((String) edge.n().e("handle"));
        }
        assertEquals(Arrays.asList("shirts", "summer", "accessories", "all"), handles);
        assertFalse(((b_2.q8_2) collections.e("pageInfo")).n());
    }
}
