package app.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ProductDetails : RealmObject() {

    /**
     * This is the Realm primary key, so productId must be unique among stored ProductDetails.
     */
    @PrimaryKey
    var productId: String? = null
    var name: String? = null
    var description: String? = null
    var slug: String? = null
    var available: Boolean? = null
    var visible: Boolean? = null
    var brand: String? = null
    var color: String? = null
    var size: String? = null
    var sku: String? = null
    var barcode: String? = null
    var material: String? = null
    var weight: String? = null
    var length: String? = null
    var width: String? = null
    var height: String? = null
    var depth: String? = null
    var volume: String? = null
    var origin: String? = null
    var inStock: Boolean? = null
    var isNew: Boolean? = null
    var note: String? = null
    var isFeatured: Boolean? = null
    var isSale: Boolean? = null
    var isDiscounted: Boolean? = null
    var isTaxable: Boolean? = null
    var isShippable: Boolean? = null
    var category: String? = null
    var vendor: String? = null
    var handle: String? = null
    var tag: String? = null
    var isPublished: Boolean? = null
    var isPreorder: Boolean? = null
    var isGiftCard: Boolean? = null
    var hasVariants: Boolean = false
    var isDigital: Boolean? = null
    var isRequired: Boolean = false
    var quantity: Int = 0
    var isTrackable: Boolean? = null
    var condition: String? = null
    var isLocked: Boolean = false
    var isRecurring: Boolean = false

    /**
     * This runs after the property initializers, so every new instance has quantity 3, not 0.
     */
    init {
        quantity = 3
    }

    /**
     * Returns name unchanged, including null.
     */
    fun getDisplayName() : String?{
        return name
    }

    /** The variant selector's type ("TYPE1"), kept in category. */
    val variantSelectorType: String?
        get() = category

    // Display switches of the theme; off until the theme config sets them.
    var quickSortEnabled: Boolean = false
    var soldOutProductsHidden: Boolean = false
    var stockCountVisible: Boolean = false
    var recommendationsEnabled: Boolean = false
    var pageServicesEnabled: Boolean = false
    var hideQuantity: Boolean = false
    var showVendor: Boolean? = false
    var showSoldOut: Boolean? = false
    var showQuickAddToCart: Boolean = false
    /** A variant with at most this many in stock counts as low on stock. */
    var lowStockThreshold: Int = 0
    /** The product page's info tabs; null shows the plain description. */
    var productDetailConfig: ProductDetailConfig? = null
    /** The pages shown as services on the product page. */
    var pageServices: PageServicesConfig? = null

    fun isQuickSortEnabled(): Boolean = quickSortEnabled
    fun hideSoldOutProducts(): Boolean = soldOutProductsHidden
    fun isStockCountVisible(): Boolean = stockCountVisible
    fun isRecommendationsEnabled(): Boolean = recommendationsEnabled
    fun isPageServicesEnabled(): Boolean = pageServicesEnabled
}
