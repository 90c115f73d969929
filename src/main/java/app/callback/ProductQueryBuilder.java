/*
 * Appends a product's field selection to the query's shared StringBuilder in one fixed pass: price
 * ranges, descriptive fields, metafields for the configured identifiers, options, media, images
 * and variants. Every part writes into query.a directly or through a helper wrapped around that
 * same buffer, so the order of calls is the order of the text. Each opened brace or parenthesis
 * must be closed before the next field starts. Media, images and variants are each given a first
 * argument of 250 and read through edges and node.
 */
package app.callback;

import com.belrito.base.util.AppUtils;
import com.shopify.buy3.b_2.f7_2;
import com.shopify.buy3.b_2.o9_2;
import com.shopify.buy3.b_2.p5_2;
import com.shopify.buy3.b_2.q9_2;
import com.shopify.buy3.b_2.r9_2;
import com.shopify.buy3.b_2.u5_2;
import com.shopify.buy3.b_2.w6_2;
import com.shopify.buy3.b_2.x9_2;

import app.media.MediaNodeDefinition;
import app.productdetail.ProductFieldArguments;
import app.productdetail.ProductFieldDefinition;
import app.productextras.ExtraProductFields;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductQueryBuilder implements r9_2 {

    public void a(q9_2 query) {
        query.b("priceRange");
        query.a.append('{');
        // priceRangeFields is the same StringBuilder as query.a, so appends through either name
        // land in one string.
        StringBuilder priceRangeFields = query.a;
        androidx.constraintlayout.core.state.k_2.a(priceRangeFields, "minVariantPrice", '{', "currencyCode", ',');
        priceRangeFields.append("amount").append('}');
        query.a.append('}');
        query.b("compareAtPriceRange");

        query.a.append('{');
        StringBuilder compareAtFields = query.a;
        androidx.constraintlayout.core.state.k_2.a(compareAtFields, "minVariantPrice", '{', "currencyCode", ',');
        compareAtFields.append("amount").append('}');
        query.a.append('}');

        query.b("descriptionHtml");
        query.b("title");
        query.b("handle");
        query.b("onlineStoreUrl");
        query.b("availableForSale");
        query.b("tags");
        // The identifier list comes from AppUtils each time a query is built.
        List<p5_2> identifiers = AppUtils.getMetafieldIdentifiers();
        query.b("metafields");
        query.a.append("(identifiers:");
        query.a.append('[');
        // The separator starts empty and becomes a comma after each identifier, so three
        // identifiers give two commas and an empty list gives [].
        String separator = "";
        for (p5_2 identifier : identifiers) {
            query.a.append(separator);
            identifier.a(query.a);
            separator = ",";
        }
        query.a.append(']');
        query.a.append(')');
        query.a.append('{');
        // The metafield sub-fields are written through an f7_2 wrapped around the same buffer,
        // then closed by the brace below.
        f7_2 metafieldQuery = new f7_2(query.a);
        metafieldQuery.b("namespace");
        metafieldQuery.b("key");
        metafieldQuery.b("value");
        metafieldQuery.b("type");
        metafieldQuery.b("description");
        query.a.append('}');

        // One more field is handed to the builder, taking its arguments and its selection from the
        // two singleton definitions.
        query.d(ProductFieldArguments.INSTANCE, ProductFieldDefinition.INSTANCE);

        query.b("options");
        new HashSet<>();
        query.a.append('{');
        o9_2 optionQuery = new o9_2(query.a);
        optionQuery.b("name");
        optionQuery.b("values");
        query.a.append('}');

        query.b("productType");
        query.b("vendor");
        query.b("description");
        new HashSet<>();

        query.b("compareAtPriceRange");

        query.a.append('{');
        StringBuilder compareAtPriceRange = query.a;
        androidx.constraintlayout.core.state.k_2.a(compareAtPriceRange, "minVariantPrice", '{', "amount", ',');
        androidx.constraintlayout.core.state.t_2.a(compareAtPriceRange, "currencyCode", '}', ',', "maxVariantPrice");
        androidx.constraintlayout.core.state.s_2.a(compareAtPriceRange, '{', "amount", ',', "currencyCode");
        compareAtPriceRange.append('}');
        query.a.append('}');

        query.b("priceRange");

        query.a.append('{');
        StringBuilder priceRange = query.a;
        androidx.constraintlayout.core.state.k_2.a(priceRange, "minVariantPrice", '{', "amount", ',');
        androidx.constraintlayout.core.state.t_2.a(priceRange, "currencyCode", '}', ',', "maxVariantPrice");
        androidx.constraintlayout.core.state.s_2.a(priceRange, '{', "currencyCode", ',', "amount");
        priceRange.append('}');
        query.a.append('}');

        query.b("media");

        StringBuilder mediaBuilder = query.a;

        // A fresh set for this connection tracks argument names already written, so the throw
        // below fires only if one name were added twice to the same set.
        Set mediaArgs = new HashSet<>();
        Integer first = 250;

        boolean firstMediaArgument = true;

        // first is never null here, so the argument branch always runs and the closing parenthesis
        // below is always written.
        if (first != null) {
            if (mediaArgs.add("first")) {
                androidx.constraintlayout.core.state.r_2.a(mediaBuilder, '(', "first", ':');
                query.a.append(first);
                firstMediaArgument = false;
            } else {
                throw new RuntimeException(androidx.appcompat.view.a_2.a("Already specified argument ", "first"));
            }
        }

        // Close the argument list only if an argument was written
        if (!firstMediaArgument) {
            mediaBuilder.append(')');
        }

        // The media selection is edges, then node, with the node's fields written by
        // MediaNodeDefinition through a w6_2 on the same buffer.
        query.a.append('{');
        StringBuilder mediaFields = query.a;

        mediaFields.append("edges");
        mediaFields.append('{');
        MediaNodeDefinition mediaNode = MediaNodeDefinition.INSTANCE;

        mediaFields.append("node");
        mediaFields.append('{');
        mediaNode.a(new w6_2(mediaFields));
        // These two braces close node and edges; the brace after them closes the media selection
        // itself.
        mediaFields.append('}').append('}');

        query.a.append('}');
        // Further fields come from ExtraProductFields.INSTANCE, written between media and images.
        query.e(ExtraProductFields.INSTANCE);

        query.b("images");

        StringBuilder images = query.a;
        // Images repeat the media pattern with a set of their own, so the name first can be used
        // again without tripping the duplicate check.
        Set imageArgs = new HashSet<>();
        Integer imageFirst = 250;

        boolean firstImageArgument = true;

        if (imageFirst != null) {
            if (imageArgs.add("first")) {
                androidx.constraintlayout.core.state.r_2.a(images, '(', "first", ':');
                query.a.append(imageFirst);
                firstImageArgument = false;
            } else {
                throw new RuntimeException(androidx.appcompat.view.a_2.a("Already specified argument ", "first"));
            }
        }

        if (!firstImageArgument) {
            images.append(')');
        }

        query.a.append('{');
        StringBuilder imageFields = query.a;

        imageFields.append("edges");
        imageFields.append('{');
        imageFields.append("node");
        imageFields.append('{');

        // The image node selects id and then whatever the u5_2's d() writes, both into the shared
        // buffer.
        u5_2 imageQuery = new u5_2(imageFields);
        imageQuery.b("id");
        imageQuery.d();
        imageFields.append('}').append('}');

        query.a.append('}');

        query.b("variants");

        StringBuilder variants = query.a;
        // Variants use the same first-argument pattern as media and images, again with their own
        // set.
        Set variantArgs = new HashSet<>();
        Integer variantFirst = 250;

        boolean firstVariantArgument = true;

        if (variantFirst != null) {
            if (variantArgs.add("first")) {
                androidx.constraintlayout.core.state.r_2.a(variants, '(', "first", ':');
                query.a.append(variantFirst);
                firstVariantArgument = false;
            } else {
                throw new RuntimeException(androidx.appcompat.view.a_2.a("Already specified argument ", "first"));
            }
        }

        if (!firstVariantArgument) {
            variants.append(')');
        }

        query.a.append('{');
        StringBuilder variantFields = query.a;

        variantFields.append("edges");
        variantFields.append('{');
        // The variant node's fields come from the shared instance f_2.o, written through an x9_2
        // on the same buffer.
        androidx.constraintlayout.core.state.f_2 variantNode = androidx.constraintlayout.core.state.f_2.o;

        variantFields.append("node");
        variantFields.append('{');
        variantNode.a(new x9_2(variantFields));

        variantFields.append('}').append('}');

        // This final brace closes the variants selection, leaving the braces balanced for whatever
        // the caller appends next.
        query.a.append('}');
    }
}
