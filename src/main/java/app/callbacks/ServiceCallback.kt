/*
 * Packs the arguments of three unrelated callers into five untyped slots, with type recording
 * which constructor filled them, and casts them back when called. As a data callback it forwards a
 * completion to either a product detail activity or a shipping fragment on the UI thread. The
 * slots filled by the third constructor are read by j, which appends search text to the builder it
 * is given. It writes the query and its optional paging, sort and filter arguments first, then the
 * selected fields.
 */
package app.callbacks

import androidx.constraintlayout.core.state.r_2
import app.callback.DataCallback
import app.callbacks2.FragmentTaskRunnable
import app.checkout.BooleanCallback
import app.checkout.RealmQueries
import app.callback.ProductQueryBuilder
import app.model.Customer
import app.model.SortOption
import app.service.ServiceCompletionRunnable
import app.holders.CategoryIdHolder
import app.service.CompletionFlag
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.util.AppUtils
import com.shopify.buy3.b_2.ba_2
import com.shopify.buy3.b_2.ca_2
import com.shopify.buy3.b_2.f5_2
import com.shopify.buy3.b_2.i5_2
import com.shopify.buy3.b_2.j6_2
import com.shopify.buy3.b_2.ja_2
import com.shopify.buy3.b_2.k9_2
import com.shopify.buy3.b_2.la_2
import com.shopify.buy3.b_2.ma_2
import com.shopify.buy3.b_2.na_2
import com.shopify.buy3.b_2.oa_2
import com.shopify.buy3.b_2.q9_2
import io.realm.Realm

/**
 * The meaning of first to fifth depends on type, so each branch must cast the slots in the order
 * its constructor stored them.
 */
class ServiceCallback private constructor(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?
) : DataCallback, ca_2 {

    constructor(
        activity: BaseProductDetailActivity,
        serviceCallCount: CategoryIdHolder<*>,
        handleServiceComplete: CompletionFlag,
        idServiceComplete: CompletionFlag,
        pageServicesOnComplete: BooleanCallback
    ) : this(0, activity, serviceCallCount, handleServiceComplete, idServiceComplete, pageServicesOnComplete)

    constructor(
        fragment: CommonShippingFragment,
        input: String?,
        countryList: j6_2?,
        pageId: String?,
        postCallback: Customer?
    ) : this(1, fragment, input, countryList, pageId, postCallback)

    constructor(
        queryString: String,
        sortOption: SortOption,
        endCursor: String?,
        collectionSort: List<*>?,
        productFilters: ArrayList<*>?
    ) : this(2, queryString, sortOption, endCursor, collectionSort, productFilters)

    /**
     * Type 0 ignores isComplete and data and hands only the counter, flags and page callback to
     * ServiceCompletionRunnable. The shipping branch passes isComplete and data through.
     */
    override fun onResult(isComplete: Boolean, data: Array<Any?>) {
        when (type) {
            0 -> {
                val activity = first as BaseProductDetailActivity
                val serviceCallCount = second as CategoryIdHolder<*>
                val handleServiceComplete = third as CompletionFlag
                val idServiceComplete = fourth as CompletionFlag
                val pageServicesOnComplete = fifth as BooleanCallback

                activity.runOnUiThread(
                    ServiceCompletionRunnable(
                        serviceCallCount,
                        handleServiceComplete,
                        idServiceComplete,
                        pageServicesOnComplete
                    )
                )
            }

            else -> {
                // If the fragment is no longer attached, activity is null and the safe call drops
                // the result without running FragmentTaskRunnable.
                val fragment = first as CommonShippingFragment
                val input = second as String?
                val countryList = third as j6_2?
                val pageId = fourth as String?
                val postCallback = fifth as Customer?

                fragment.activity?.runOnUiThread(
                    FragmentTaskRunnable(
                        fragment,
                        input,
                        isComplete,
                        countryList,
                        pageId,
                        postCallback,
                        data
                    )
                )
            }
        }
    }

    // Writes the storefront search query: its arguments, then the selected fields
    override fun j(query: ba_2) {
        // Reads the slots laid out by the search constructor: query text, sort option, paging
        // cursor, collection type list and product filters.
        val queryString = first as String
        val sortOption = second as SortOption
        val endCursor = third as String?

        val collectionSort = fourth as List<na_2>?

        val productFilters = fifth as ArrayList<k9_2>?

        query.b("search")
        // The query text is the one argument written unconditionally before the optional ones,
        // which follow in fixed order.
        query.a.append("(query:")
        r9.g_2.a(query.a, queryString.toString())

        val arguments = query.c_2(query.a)

        // Each optional argument is added only when its value is non-null. A first page therefore
        // omits after, and an unset page size omits first.
        AppUtils.getPageSize()?.also {
            arguments.a("first")
            query.a.append(it)
        }

        sortOption.reverse?.also {
            arguments.a("reverse")
            query.a.append(it)
        }

        endCursor?.also {
            arguments.a("after")
            r9.g_2.a(query.a, it)
        }

        collectionSort?.also {
            arguments.a("types")

            query.a.append('[')

            // prefix starts empty and becomes a comma after the first item. Two items A and B give
            // [A,B], and an empty but non-null list still gives [].
            var prefix = ""
            for (type in it) {
                query.a.append(prefix)
                query.a.append(type.toString())
                prefix = ","
            }

            query.a.append(']')
        }

        productFilters?.also {
            arguments.a("productFilters")

            query.a.append('[')

            var prefix = ""
            for (type in it) {
                query.a.append(prefix)
                // Each filter writes itself into the builder rather than going through toString.
                type.a(query.a)
                prefix = ","
            }

            query.a.append(']')
        }

        (sortOption.sortKey as ma_2?)?.also {
            arguments.a("sortKey")
            query.a.append(it.toString())
        }

        // Only an explicit TRUE hides sold-out products; false or null yields SHOW. use closes the
        // Realm instance once the setting is read.
        val shouldHide =
            java.lang.Boolean.TRUE == Realm.getDefaultInstance().use { RealmQueries.getSettings(it).hideSoldOutProducts() }

        val unavailableProducts =
            if (shouldHide) oa_2.HIDE
            else oa_2.SHOW

        // unavailableProducts is always written, and always last, after sortKey.
        unavailableProducts.let {
            arguments.a("unavailableProducts")
            query.a.append(it.toString())
        }

        // Closes the argument list and opens the field selection for the search result.
        query.a.append(')')

        query.a.append('{')

        run {
            val builder = query.a

            val answer = ja_2(builder)

            answer.b("pageInfo")
            builder.append('{')
            builder.append("hasPreviousPage")
            r_2.a(builder, ',', "hasNextPage", '}')

            // Each product filter selects its id, type, label and values. Each value selects its
            // id, input, label and count.
            answer.b("productFilters")
            builder.append('{')
            run {
                val n0 = f5_2(builder)
                n0.b("id")
                n0.b("type")
                n0.b("label")
                n0.b("values")
                builder.append('{')
                run {
                    val n01 = i5_2(builder)
                    n01.b("id")
                    n01.b("input")
                    n01.b("label")
                    n01.b("count")
                }
                builder.append('}')
            }
            builder.append('}')

            // Each edge selects its cursor and its node, and the node's product fields come from
            // ProductQueryBuilder.
            answer.b("edges")
            builder.append('{')
            builder.append("cursor")
            builder.append(',').append("node")
            builder.append('{')
            run {
                val answer0 = la_2(builder)
                val q = ProductQueryBuilder()
                answer0.c("Product")
                q.a(q9_2(builder))
            }
            // These three closing braces must balance the blocks opened from edges onward, so any
            // change to the node selection needs this count rechecked.
            builder.append('}').append('}').append('}')

            // totalCount is the last field, after which the outer selection block is closed.
            answer.b("totalCount")

            query.a.append('}')
        }
    }
}
