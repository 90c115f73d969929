/*
 * Converts server DTOs and Shopify query results into the app's Realm model objects: menus,
 * authentication requests, integration configs, shop settings, collections, gift cards,
 * metafields, pages, products, social accounts, countries and theme settings. Each mapper builds a
 * fresh unmanaged object and copies fields across, with fallbacks for absent or invalid values.
 * For nested parts it calls its sibling mappers, such as mapProduct calling mapMetafields, or
 * mapMenu calling mapImage and itself for child menus. mapPage, mapProduct and mapProductEdges
 * also read the default Realm and fields on BelritoApplication.instance. Their results therefore
 * depend on the stored settings, the account, the favourites, the product id list and the cached
 * live URL.
 */
package app.checkout

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import com.google.gson.Gson
import com.belrito.BelritoApplication
import com.belrito.base.model.Media
import com.belrito.base.util.AppUtils
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmQuery
import io.swagger.client.model.AuthenticateDto
import io.swagger.client.model.CategoryDto
import io.swagger.client.model.IntegrationConfigHolder
import io.swagger.client.model.MenuDtoV2
import io.swagger.client.model.PushOptInConfigDto
import io.swagger.client.model.ShopConfigDTO
import io.swagger.client.model.SocialMediaAccountDto
import io.swagger.client.model.ThemeConfigDTO
import io.swagger.client.model.UploadDto
import app.model.Attribute
import app.model.Badge
import app.model.CachedLink
import app.model.Category2
import app.model.CategoryRelation
import app.model.Config
import app.model.Currency
import app.model.DetailTabConfig
import app.model.DetailTabSettings
import app.model.Identity
import app.model.MediaFile
import app.model.MenuItem
import app.model.MetafieldReference
import app.model.PageService
import app.model.PageServiceValue
import app.model.PageServicesConfig
import app.model.Policy2
import app.model.ProductAttribute
import app.model.ProductDetails
import app.model.ProductVariant
import app.model.Product
import app.model.ProductDetailConfig
import app.model.PushOptInConfig
import app.model.ShopItem
import app.model.Translation
import app.model.UnitPrice
import app.model.UnitPriceMeasurement
import app.model.AppConfig
import app.model.VariantType
import com.belrito.R
import com.google.gson.internal.LinkedTreeMap
import com.shopify.buy3.b_2.b7_2
import com.shopify.buy3.b_2.c5_2
import com.shopify.buy3.b_2.c_2
import com.shopify.buy3.b_2.dc_2
import com.shopify.buy3.b_2.dd_2
import com.shopify.buy3.b_2.e9_2
import com.shopify.buy3.b_2.ec_2
import com.shopify.buy3.b_2.fc_2
import com.shopify.buy3.b_2.fd_2
import com.shopify.buy3.b_2.gc_2
import com.shopify.buy3.b_2.j9_2
import com.shopify.buy3.b_2.l3_2
import com.shopify.buy3.b_2.m3_2
import com.shopify.buy3.b_2.n8_2
import com.shopify.buy3.b_2.n9_2
import com.shopify.buy3.b_2.p9_2
import com.shopify.buy3.b_2.q5_2
import com.shopify.buy3.b_2.q7_2
import com.shopify.buy3.b_2.qa_2
import com.shopify.buy3.b_2.r3_2
import com.shopify.buy3.b_2.s6_2
import com.shopify.buy3.b_2.s7_2
import com.shopify.buy3.b_2.u7_2
import com.shopify.buy3.b_2.u9_2
import com.shopify.buy3.b_2.w2_2
import com.shopify.buy3.b_2.y5_2
import com.shopify.buy3.b_2.y7_2
import com.shopify.buy3.b_2.z5_2

/**
 * This class is used to map dto's to realm objects
 */
object DtoMapper {

    /**
     * This method converts MenuDto to MenuItem
     *
     * @param menuDto Menu to be mapped.
     * @return MenuItem object
     */
    @JvmStatic
    fun mapMenu(menuDto: MenuDtoV2): MenuItem {
        // A new MenuItem is filled field by field. Fields such as id, kind, icon, image, link,
        // target and linkType are set only when present, so they otherwise keep MenuItem's own
        // defaults. Colors, layout, display type and visibility get fixed fallbacks further down.
        val menuItem = MenuItem()
        if (!TextUtils.isEmpty(menuDto.id)) {
            menuItem.id = menuDto.id
        }
        if (menuDto.updatedAt != null) {
            menuItem.updatedAt = menuDto.updatedAt.toDate()
        }
        if (menuDto.kind != null) {
            menuItem.kind = menuDto.kind
        }
        menuItem.title = menuDto.title
        // position is stored twice. As text it is built by string concatenation, so 3 becomes "3"
        // and a null position becomes "null". As a raw value it goes into sequence.
        menuItem.position = "" + menuDto.position
        menuItem.sequence = menuDto.position
        menuItem.published = menuDto.published
        if (menuDto.createdAt != null) {
            menuItem.createdAt = menuDto.createdAt.toDate()
        }
        // type falls back to "" rather than null. Later checks still read menuDto.type directly,
        // so this fallback only affects the stored field.
        menuItem.type = if (menuDto.type != null) menuDto.type.value else ""
        if (menuDto.icon != null) {
            menuItem.icon = menuDto.icon
        }
        if (menuDto.image != null) {
            menuItem.image = menuDto.image
        }
        // Category relations are mapped only for an ALL_COLLECTION menu with at least one
        // category, and here the type is compared through toString() rather than value. For any
        // other type, or an empty list, categories is left unset.
        if (menuDto.type != null && menuDto.type.toString() == "ALL_COLLECTION" && menuDto.categories != null && menuDto.categories.size > 0) {
            val categoryRelations = menuDto.categories
            val menuId = menuDto.id
            val mapCategoryRelations = RealmList<CategoryRelation>()
            for (categoryRelationDto in categoryRelations) {
                val categoryRelation = CategoryRelation()
                categoryRelation.id = categoryRelationDto.id
                categoryRelation.title = categoryRelationDto.title
                categoryRelation.handle = categoryRelationDto.handle
                // A missing enabled reads as false and a missing sortOrder as 0, and every
                // relation starts unselected. menuId ties each relation back to this menu's id.
                categoryRelation.enabled = categoryRelationDto.enabled ?: false
                if (categoryRelationDto.image != null) {
                    categoryRelation.image = mapImage(categoryRelationDto.image)
                }
                categoryRelation.menuId = menuId
                categoryRelation.sortOrder = categoryRelationDto.sortOrder ?: 0
                // The menu pages read the collection as shopifyReferenceUniqueId and the order as sequence.
                categoryRelation.shopifyReferenceUniqueId = categoryRelationDto.id
                categoryRelation.sequence = categoryRelation.sortOrder
                categoryRelation.imageUrl = AppUtils.safeString(categoryRelationDto.imageUrl)
                categoryRelation.isSelected = false
                mapCategoryRelations.add(categoryRelation)
            }
            menuItem.categories = mapCategoryRelations
        }
        if (!TextUtils.isEmpty(menuDto.imageUrl)) {
            menuItem.imageUrl = AppUtils.safeString(menuDto.imageUrl)
        }
        // An absent display type becomes "EMPTY", and an absent layout (below) becomes "TYPE1", so
        // this mapper never leaves either field null.
        if (menuDto.displayType != null) {
            menuItem.displayType = menuDto.displayType.value
        } else {
            menuItem.displayType = "EMPTY"
        }
        if (!TextUtils.isEmpty(menuDto.link)) {
            menuItem.link = menuDto.link
        }
        if (menuDto.thumbnail != null) {
            menuItem.thumbnail = mapImage(menuDto.thumbnail)
        }
        if (menuDto.linkType != null) {
            menuItem.linkType = menuDto.linkType.value
        }
        if (!TextUtils.isEmpty(menuDto.target)) {
            menuItem.target = menuDto.target
        }
        // isOpenInNewTab is set only for URL menus, defaulting to false when openInNewTab is
        // missing. Other types keep MenuItem's default.
        if (menuDto.type != null && menuDto.type.value == "URL") {
            menuItem.isOpenInNewTab = menuDto.openInNewTab ?: false
        }
        if (menuDto.layout != null) {
            menuItem.layout = menuDto.layout.value
        } else {
            menuItem.layout = "TYPE1"
        }
        // Children are mapped recursively with this same method, so nested menus get the same
        // defaults at every depth. Each child's parentId is set to this menu's id after mapping,
        // and the list keeps the DTO's order. A null children list leaves children unset, while an
        // empty one gives an empty list.
        if (menuDto.children != null) {
            val children = RealmList<MenuItem>()
            val incomingChildren = menuDto.children
            for (childMenuDto in incomingChildren) {
                val menuItemChild = mapMenu(childMenuDto)
                menuItemChild.parentId = menuDto.id
                children.add(menuItemChild)
            }
            menuItem.children = children
        }

        // A color is kept only if Color.parseColor accepts it; for an unknown color it throws
        // IllegalArgumentException, which is caught here. An empty or unparseable text or
        // background color falls back to the same fixed value, so "#12" is rejected and replaced.
        if (!TextUtils.isEmpty(menuDto.textColor)) {
            try {
                Color.parseColor(menuDto.textColor)
                menuItem.textColor = menuDto.textColor
            } catch (exception: Exception) {
                menuItem.textColor = "#4C4C4C"
            }
        } else {
            menuItem.textColor = "#4C4C4C"
        }
        if (!TextUtils.isEmpty(menuDto.backgroundColor)) {
            try {
                Color.parseColor(menuDto.backgroundColor)
                menuItem.backgroundColor = menuDto.backgroundColor
            } catch (exception: Exception) {
                menuItem.backgroundColor = "#4C4C4C"
            }
        } else {
            menuItem.backgroundColor = "#4C4C4C"
        }
        // mainImage prefers the DTO's mainImage and falls back to its thumbnail, each mapped
        // through mapImage. With neither, it is null.
        if (menuDto.mainImage != null) {
            menuItem.mainImage = mapImage(menuDto.mainImage)
        } else {
            menuItem.mainImage = if (menuDto.thumbnail != null) mapImage(menuDto.thumbnail) else null
        }
        // An empty pageHandle falls back to link, which may itself be null or empty.
        if (!TextUtils.isEmpty(menuDto.pageHandle)) {
            menuItem.pageHandle = menuDto.pageHandle
        } else {
            menuItem.pageHandle = menuDto.link
        }
        // visible defaults to true when absent, unlike isShowInMenu below, which defaults to
        // false.
        menuItem.visible = menuDto.visible ?: true
        if (menuDto.hoverImageUrl != null) {
            menuItem.hoverImageUrl = AppUtils.safeString(menuDto.hoverImageUrl)
        }
        if (menuDto.thumbnailUrl != null) {
            menuItem.thumbnailUrl = AppUtils.safeString(menuDto.thumbnailUrl)
        }

        menuItem.isShowInMenu = menuDto.showInMenu ?: false
        menuItem.tag = menuDto.tag
        return menuItem
    }

    /**
     * This method maps the values required to fire authenticate call
     *
     * @param token           App token
     * @param environment     Environment type
     * @param pushNotifyToken Push notification token
     */
    @JvmStatic
    fun createAuthenticateDto(token: String?,
                              environment: AuthenticateDto.EnvironmentEnum?,
                              pushNotifyToken: String?): AuthenticateDto {
        // Builds the request body for the authenticate call. It combines the given token,
        // environment and push token with the app's package name, the ANDROID channel and the
        // device id held by the application.
        val authenticateDto = AuthenticateDto()
        authenticateDto.setToken(token)
        authenticateDto.setPackageName(BelritoApplication.instance.packageName)
        authenticateDto.setChannel(AuthenticateDto.ChannelEnum.ANDROID)
        authenticateDto.setEnvironment(environment)
        // The selected store is read from the application preferences. An empty stored value is
        // sent as null, the same as no selection.
        val storeId = BelritoApplication.instance.preferences.getString("multiStoreSelectedStore", null)
        authenticateDto.setStoreId(if (!TextUtils.isEmpty(storeId)) storeId else null)
        authenticateDto.setDeviceId(BelritoApplication.instance.deviceId)
        authenticateDto.setPushToken(pushNotifyToken)
        return authenticateDto
    }

    /**
     * This method maps IntegrationConfigHolder to list of Config
     *
     * @param holder IntegrationConfigHolder holder Dto
     * @return List of configs
     */
    @JvmStatic
    fun mapIntegrationConfigs(holder: IntegrationConfigHolder?): RealmList<AppConfig>? {
        // A null holder, a null config list and an empty list all give null rather than an empty
        // RealmList, so callers must handle null.
        if (holder == null || holder.configs == null || holder.configs.size <= 0) {
            return null
        }
        val configs = RealmList<AppConfig>()
        // Each config item becomes one AppConfig with its key and value. When items is present it
        // is expected to be Gson's LinkedTreeMap and is flattened into key/value Attribute entries
        // in the map's key order.
        for (applicationConfigItem in holder.configs) {
            val config = AppConfig()
            config.setKey(applicationConfigItem.key)
            config.setValue(applicationConfigItem.value)
            if (applicationConfigItem.items != null) {
                val items = RealmList<Attribute>()
                // A ClassCastException from a non-map items value or a non-String key is swallowed
                // here. Attributes added before it stay, and the possibly empty list is still
                // stored on the config.
                try {
                    val jsonItems = applicationConfigItem.items as LinkedTreeMap<*, *>
                    for (key in jsonItems.keys) {
                        val jsonKey = key as String
                        val attribute = Attribute()
                        attribute.setKey(jsonKey.replace("\uFEFF", ""))
                        // Strings, Booleans and Ints are stored through toString, so true becomes
                        // "true". Anything else, such as a nested map, a list or another number
                        // type, is stored as its JSON text from Gson.
                        if (jsonItems[jsonKey] is String) {
                            attribute.setValue(jsonItems[jsonKey].toString())
                        } else if (jsonItems[jsonKey] is Boolean) {
                            attribute.setValue(jsonItems[jsonKey].toString())
                        } else if (jsonItems[jsonKey] is Int) {
                            attribute.setValue(jsonItems[jsonKey].toString())
                        } else {
                            attribute.setValue(Gson().toJson(jsonItems[jsonKey]))
                        }
                        items.add(attribute)
                    }
                } catch (ignored: ClassCastException) {

                }
                config.setItems(items)
            }
            configs.add(config)
        }
        return configs
    }

    /**
     * Fills a MediaFile from an UploadDto field by field. id falls back to the address when the
     * DTO id is empty, so a record with id "" and address "x" gets id "x". city, email, state and
     * age are copied only when non-null, while zip code, names, country and address are copied as
     * they are, null included. phone is stored as text via toString.
     */
    @JvmStatic
    fun mapImage(imageDto: UploadDto): MediaFile {
        val image = MediaFile()
        if (imageDto.city != null) {
            image.setCity(imageDto.city)
        }
        image.setZipCode(imageDto.zipCode)
        image.setId(imageDto.id)
        if (TextUtils.isEmpty(imageDto.id)) {
            image.setId(imageDto.address)
        }
        image.setLastName(imageDto.lastName)
        image.setCountry(imageDto.country)
        image.setFirstName(imageDto.firstName)
        image.setAddress(imageDto.address)
        if (imageDto.phone != null) {
            image.setPhone(imageDto.phone.toString())
        }
        if (imageDto.email != null) {
            image.setEmail(imageDto.email)
        }
        if (imageDto.state != null) {
            image.setState(imageDto.state)
        }
        if (imageDto.age != null) {
            image.setAge(imageDto.age)
        }
        return image
    }

    /**
     * This method maps PushOptInConfigDto TO PushOptInConfig
     *
     * @param optInConfig value to be mapped
     * @return PushOptInConfig mapped object
     */
    @JvmStatic
    fun mapPushOptIn(optInConfig: PushOptInConfigDto): PushOptInConfig {
        // Only non-empty texts are copied, so an empty title, message, button, cancel or accept
        // text leaves PushOptInConfig's own default in place.
        val optIn = PushOptInConfig()
        if (!TextUtils.isEmpty(optInConfig.title)) {
            optIn.setTitle(optInConfig.title)
        }
        if (!TextUtils.isEmpty(optInConfig.message)) {
            optIn.setMessage(optInConfig.message)
        }
        if (!TextUtils.isEmpty(optInConfig.buttonText)) {
            optIn.setButtonText(optInConfig.buttonText)
        }
        if (!TextUtils.isEmpty(optInConfig.cancelText)) {
            optIn.setCancelText(optInConfig.cancelText)
        }
        if (!TextUtils.isEmpty(optInConfig.acceptText)) {
            optIn.setAcceptText(optInConfig.acceptText)
        }
        return optIn
    }

    /**
     * This method maps ShopConfigDTO to Config
     *
     * @param shopConfig value to be mapped
     * @return Config mapped object
     */
    @JvmStatic
    fun mapShopConfig(shopConfig: ShopConfigDTO, shopId: String?): Config {
        // shopId comes from the caller, not from the DTO.
        val config = Config()
        config.setShopId(shopId)
        config.setCurrency(shopConfig.currency)
        if (!TextUtils.isEmpty(shopConfig.shopName)) {
            config.setShopName(shopConfig.shopName)
        }
        // policies is iterated without a null check, so the DTO must carry a list, though it may
        // be empty. Each policy copies its title and body only when they are non-empty.
        val incomingPolices = shopConfig.policies
        val policies = RealmList<Policy2>()
        for (policyDto in incomingPolices) {
            val policy = Policy2()
            if (!TextUtils.isEmpty(policyDto.title)) {
                policy.setTitle(policyDto.title)
            }
            if (!TextUtils.isEmpty(policyDto.body)) {
                policy.setBody(policyDto.body)
            }
            policies.add(policy)
        }
        config.setPolicies(policies)
        // enabled defaults to false when absent.
        config.setEnabled(shopConfig.enabled ?: false)
        config.setPlanName(shopConfig.planName)
        config.setAccountUrl(shopConfig.accountUrl)
        config.setShopUrl(shopConfig.shopUrl)
        config.setTimeZone(shopConfig.timeZone)
        // A null locale list stays null on the config. Null entries inside the list are kept as
        // null slots, so the list size always matches the input.
        val incomingLocales = shopConfig.locales
        var shopLocales: RealmList<Translation?>? = null
        if (incomingLocales != null) {
            shopLocales = RealmList()
            for (shopLocaleDto in incomingLocales) {
                var translation: Translation? = null
                if (shopLocaleDto != null) {
                    translation = Translation()
                    translation.setIsoCode(shopLocaleDto.isoCode)
                    translation.setName(shopLocaleDto.name)
                    translation.setPrimary(shopLocaleDto.primary)
                }
                shopLocales.add(translation)
            }
        }
        config.setLocales(shopLocales)
        // shopName feeds the display name and, when primaryLocale is missing, the primary locale
        // as well.
        config.setShopDisplayName(shopConfig.shopName)
        config.setPrimaryLocale(if (shopConfig.primaryLocale != null) shopConfig.primaryLocale else shopConfig.shopName)
        return config
    }

    /**
     * This method maps a list of y7_2 to a RealmList of Category2
     *
     * @param collections collections which are taken from a Shopify query
     * @return RealmList of Category2
     */
    @JvmStatic
    fun mapCollections(collections: List<y7_2?>, categories: List<CategoryDto>?): RealmList<Category2> {
        // Null entries are skipped and the rest are cast to w2_2 and mapped one by one, all
        // against the same categories list, keeping input order. An entry that is not a w2_2
        // throws ClassCastException.
        val categoryList = RealmList<Category2>()
        for (collectionEdge in collections) {
            if (collectionEdge != null) {
                categoryList.add(mapCollection(collectionEdge as w2_2, categories))
            }
        }
        return categoryList
    }

    /**
     * This method maps w2_2 to Category2
     *
     * @param collection collection which is taken from a Shopify query
     * @return Category2 mapped object
     */
    @JvmStatic
    fun mapCollection(collection: w2_2?, categories: List<CategoryDto>?): Category2 {
        // A null collection yields an empty Category2 rather than null.
        if (collection == null) {
            return Category2()
        }
        val category = Category2()
        // Visibility starts false and can only become true through a matching CategoryDto below.
        category.isVisible = false
        // The same id value is stored in id, collectionId and categoryID.
        category.id = collection.getId().a
        category.collectionId = collection.getId().a
        category.categoryID = collection.getId().a
        // The handle and image are copied only when the values returned for those keys are
        // non-null. The image becomes a MediaFile holding its id and the value of n().
        if (collection.e("handle") as String? != null) {
            category.handle = collection.e("handle") as String?
        }
        if (collection.e("image") as q5_2? != null) {
            val image = collection.e("image") as q5_2?
            val mediaFile = MediaFile()
            mediaFile.id = image!!.getId().a
            mediaFile.fileUrl = image.n()
            category.image = mediaFile
        }
        if (!TextUtils.isEmpty(collection.o())) {
            category.description = collection.o()
        }
        // A CategoryDto matches when its categoryId equals the collection id, with
        // AppUtils.safeString applied to both. A match can override the description, when
        // non-empty, and set visibility, when non-null. Later matches overwrite earlier ones, so
        // with two matches the last one's visible value wins.
        if (categories != null && categories.size > 0) {
            for (categoryDto in categories) {
                if (AppUtils.safeString(categoryDto.categoryId) == AppUtils.safeString(collection
                                .getId().a)) {
                    if (categoryDto.description != null && !TextUtils.isEmpty(categoryDto.description.toString())) {
                        category.description = categoryDto.description.toString()
                    }
                    if (categoryDto.visible != null) {
                        category.isVisible = categoryDto.visible
                    }
                }
            }
        }
        return category
    }

    /**
     * This method maps c_2 to Identity
     *
     * @param giftCard applied gift card which is taken from a Shopify query
     * @return Identity mapped object
     */
    @JvmStatic
    fun mapGiftCard(giftCard: c_2, userId: String?): Identity {
        // The gift card's id is stored as email and its lastCharacters value as phone, so readers
        // of this Identity must treat those two fields as card data.
        val card = Identity()
        card.email = giftCard.getId().a
        card.phone = giftCard.e("lastCharacters") as String?
        card.userId = userId
        return card
    }

    /**
     * This method maps a list of c_2 to an Identity list
     *
     * @param giftCards applied gift cards which are taken from a Shopify query
     * @return Identity mapped objects
     */
    @JvmStatic
    fun mapGiftCards(giftCards: List<c_2?>,
                     userIds: ArrayList<String?>): ArrayList<Identity> {
        val cards = ArrayList<Identity>()

        // A single user id is paired with the last gift card only
        if (userIds.size == 1) {
            // For example, 3 gift cards and 1 user id yield one card built from the third
            // gift card. With one user id, giftCards must be non-empty, and its last entry
            // non-null.
            cards.add(mapGiftCard(giftCards[giftCards.size - 1]!!, userIds[0]))
        } else {
            // One card per gift card, paired by index. userIds needs at least
            // giftCards.size entries, and every gift card must be non-null.
            var i = 0
            while (i < giftCards.size) {
                cards.add(mapGiftCard(giftCards[i]!!, userIds[i]))
                i++
            }
        }
        return cards
    }

    /**
     * This method maps a list of b7_2 to a RealmList of ProductAttribute
     *
     * @param metafields collection of b7_2 which is taken from a Shopify query
     * @return Reamlist mapped object
     */
    @JvmStatic
    fun mapMetafields(metafields: List<b7_2?>): RealmList<ProductAttribute> {
        // Null metafields are skipped and the rest keep input order. key goes to label and
        // namespace to description, while value and type keep their names.
        val productAttributes = RealmList<ProductAttribute>()
        for (metafield in metafields) {
            if (metafield != null) {
                val attr = ProductAttribute()
                attr.attributeId = (metafield.getId().a)
                attr.label = (metafield.e("key") as String?)
                attr.description = (metafield.e("namespace") as String?)
                attr.value = (metafield.e("value") as String?)
                attr.type = (metafield.e("type") as String?)
                productAttributes.add(attr)
            }
        }
        return productAttributes
    }

    /**
     * This method maps  n8_2 to CachedLink
     *
     * @param page           n8_2 to be mapped
     * @param isAboutUsPage  whether to look up the menu item linked to the page
     * @return CachedLink mapped object
     */
    @JvmStatic
    fun mapPage(page: n8_2, isAboutUsPage: Boolean): CachedLink {
        // The page's values are spread across CachedLink fields with other names: body into title,
        // onlineStoreUrl into category, title into description and handle into note.
        val cachedLink = CachedLink()
        cachedLink.id = page.getId().a
        cachedLink.title = page.e("body") as String?
        cachedLink.category = page.e("onlineStoreUrl") as String?
        cachedLink.description = page.e("title") as String?
        cachedLink.note = page.e("handle") as String?
        if (isAboutUsPage) {
            // For the about-us page only, the default Realm is searched for a MenuItem whose
            // shopifyPageUniqueId equals the page id. Its pageHandleIfValid is stored in imageUrl,
            // or null when no menu item matches. Both Realm instances opened here are closed again
            // before the link is returned.
            val pageId = page.getId().a
            val realm = Realm.getDefaultInstance()
            realm.checkIfValid()
            val query = RealmQuery(realm, MenuItem::class.java)
            query.equalTo("shopifyPageUniqueId", pageId)
            val pageHandle: String?
            if (query.findFirst() != null) {
                val menuRealm = Realm.getDefaultInstance()
                menuRealm.checkIfValid()
                val menuQuery = RealmQuery(menuRealm, MenuItem::class.java)
                menuQuery.equalTo("shopifyPageUniqueId", pageId)
                pageHandle = (menuQuery.findFirst() as MenuItem).pageHandleIfValid
                menuRealm.close()
            } else {
                pageHandle = null
            }
            realm.close()
            cachedLink.imageUrl = pageHandle
        }
        return cachedLink
    }

    /**
     * This method maps a list of j9_2 to a RealmList of ShopItem
     *
     * @param productEdges product edges which are taken from a Shopify query
     * @return RealmList of ShopItem
     */
    @JvmStatic
    fun mapProductEdges(productEdges: List<j9_2>): RealmList<ShopItem> {
        // Each edge's node value is cast to e9_2 and passed to mapProduct. Products it filters out
        // come back as null and are dropped, so the result keeps input order but can be shorter
        // than the input.
        val productList = RealmList<ShopItem>()
        Realm.getDefaultInstance().use { RealmQueries.getSettings(it).isStockCountVisible() }
        for (productEdge in productEdges) {
            val product = mapProduct(productEdge.e("node") as e9_2)
            if (product != null) {
                productList.add(product)
            }
        }
        return productList
    }

    /**
     * This method maps e9_2 to ShopItem
     *
     * @param shopifyProduct product which has all fields in ShopItem is taken from a Shopify query
     * @return ShopItem mapped object
     */
    @JvmStatic
    fun mapProduct(shopifyProduct: e9_2): ShopItem? {

        // Listed and favourite products are always mapped; others are skipped when sold-out products
        // are hidden and the product is not available for sale
        val includedProductIds = BelritoApplication.instance.productIds
        // Each Realm.getDefaultInstance().use call opens a Realm, reads the setting and closes it
        // again. With sold-out products hidden, a product returns null when it is neither listed
        // nor a favourite and its availableForSale is false. With hiding turned off, every product
        // is mapped.
        if (!(includedProductIds != null && includedProductIds.contains(shopifyProduct.getId().a)
                        || BelritoApplication.instance.favouriteProducts != null && BelritoApplication.instance.favouriteProducts.get(shopifyProduct.getId().a) != null
                        || !Realm.getDefaultInstance().use { RealmQueries.getSettings(it).hideSoldOutProducts() }
                        || Realm.getDefaultInstance().use { RealmQueries.getSettings(it).hideSoldOutProducts() } && (shopifyProduct.e("availableForSale") as Boolean))) {
            return null
        }
        // Fields are filled in an order that later steps rely on. discountLabel, name, id and
        // images must be set before the variant loop copies them into each variant.
        val shopItem = ShopItem()

        if (shopifyProduct.s() != null && !shopifyProduct.s().isEmpty()) {
            shopItem.attachments = mapMetafields(shopifyProduct.s())
        }
        // Several Shopify values land in fields with other names: onlineStoreUrl in categoryName,
        // availableForSale in reviewed, handle in sku, and later vendor in discountLabel.
        shopItem.id = shopifyProduct.getId().a
        shopItem.categoryName = shopifyProduct.e("onlineStoreUrl") as String?
        shopItem.shopifyProductType = shopifyProduct.e("productType") as String?
        shopItem.reviewed = shopifyProduct.e("availableForSale") as Boolean?
        shopItem.sku = shopifyProduct.e("handle") as String?
        shopItem.regularPrice =
                AppUtils.parsePrice((shopifyProduct.e(
                        "priceRange") as p9_2).n().n())
        shopItem.salePrice = AppUtils.parsePrice((shopifyProduct.e(
                "compareAtPriceRange") as p9_2).n().n())
        shopItem.currency =
                (shopifyProduct.e("priceRange") as p9_2).n().o().toString()
        if (!TextUtils.isEmpty(shopifyProduct.e("vendor") as String?)) {
            shopItem.discountLabel = shopifyProduct.e("vendor") as String?
        }
        shopItem.name = shopifyProduct.e("title") as String?
        val mediaList = shopifyProduct.r()
        // Each media entry is checked against q7_2, s6_2, dd_2 and c5_2 in turn, and its alt text
        // is set first. Its Media object is added when a branch finds a usable source. An entry
        // that matches no branch, or a model or video without a glb or mp4 source, is left out, so
        // medias can be shorter than the input.
        if (mediaList != null && mediaList.n() != null && mediaList.n().size > 0) {
            val medias = RealmList<Media>()
            for (model3D in shopifyProduct.r().n()) {
                val media = Media()
                if (model3D.n().a() != null) {
                    media.alt = model3D.n().a()
                }
                // 3D models are included only when the account enables them, and the account is
                // read from a fresh Realm for every media entry. Only the first source whose
                // format is "glb" is used.
                if (Realm.getDefaultInstance().use { RealmQueries.getAccount(it).isModel3dEnabled() } && model3D.n() is q7_2) {
                    media.id = (model3D.n() as q7_2).getId().a
                    for (source in ((model3D.n() as q7_2).e("sources") as List<s7_2>)) {
                        if ((source.e("format") as String) == "glb") {
                            media.url = source.e("url") as String?
                            media.previewImageUrl = ((model3D.n() as q7_2).e("previewImage") as q5_2).n()
                            medias.add(media)
                            break
                        }
                    }
                }
                // For s6_2 the URL, preview and id all come from the object returned by n(), and
                // the entry is kept only when that object is non-null.
                if (model3D.n() is s6_2
                        && (model3D.n() as s6_2).n() != null) {
                    media.url = (model3D.n() as s6_2).n().n()
                    media.previewImageUrl = ((model3D.n() as s6_2).e("previewImage") as q5_2).n()
                    media.id = (model3D.n() as s6_2).n().getId().a
                    medias.add(media)
                }
                // For dd_2 only the first "mp4" source is used, and its width and height are
                // copied along with the URL.
                if (model3D.n() is dd_2) {
                    media.id = (model3D.n() as dd_2).getId().a
                    for (source in ((model3D.n() as dd_2).e("sources") as List<fd_2>)) {
                        if ((source.e("format") as String) == "mp4") {
                            media.url = source.e("url") as String?
                            media.width = source.e("width") as Int?
                            media.height = source.e("height") as Int?
                            media.previewImageUrl = ((model3D.n() as dd_2).e("previewImage") as q5_2).n()
                            medias.add(media)
                            break
                        }
                    }
                }
                // For c5_2 the embeddedUrl value becomes the media URL, and the content type is
                // stored as text.
                if (model3D.n() is c5_2) {
                    media.url = (model3D.n() as c5_2).e("embeddedUrl") as String?
                    media.mediaContentType = model3D.n().b().toString()
                    media.id = (model3D.n() as c5_2).getId().a
                    media.previewImageUrl = model3D.n().c().n()
                    medias.add(media)
                }
            }
            shopItem.media = medias
        }

        //setting thumbnail for product
        if (shopifyProduct.p() != null && !TextUtils.isEmpty(shopifyProduct.p().n())) {
            shopItem.thumbnailImageUrl = shopifyProduct.p().n()
        }

        //add images.
        if (shopifyProduct.q() != null && shopifyProduct.q().n() != null && shopifyProduct.q().n().size > 0) {
            val imageEdges = shopifyProduct.q().n()
            val mediaFileRealmList = RealmList<MediaFile>()
            for (imageEdge in imageEdges) {
                val image = imageEdge.e("node") as q5_2
                val mediaFile = MediaFile()
                mediaFile.id = image.getId().a
                mediaFile.fileUrl = image.n()
                mediaFileRealmList.add(mediaFile)
            }
            shopItem.images = mediaFileRealmList
        }
        // Variant types come from the options list, but only when the variant list is non-empty.
        // Both name and code hold the option name, and id holds the option id.
        if (shopifyProduct.u() != null && shopifyProduct.u().n() != null && shopifyProduct.u().n().size > 0) {
            val shopifyProductOptions = shopifyProduct
                    .e("options") as List<n9_2>
            val modoVariantTypes = RealmList<VariantType>()
            for (shopifyProductOption in shopifyProductOptions) {
                val modoVariantType = VariantType()
                modoVariantType.name = shopifyProductOption
                        .e("name") as String?
                modoVariantType.code = shopifyProductOption
                        .e("name") as String?
                modoVariantType.id = shopifyProductOption
                        .getId().a
                modoVariantTypes.add(modoVariantType)
            }
            shopItem.variantTypes = modoVariantTypes
        }
        // The variant list is read here without the checks above, so u() and its list must be
        // non-null for every product that reaches this point. The variant types are filled
        // whenever this list is non-empty, so the name lookup inside the loop always has a list to
        // search.
        val variantEdges = shopifyProduct
                .u().n()
        val modoVariants = RealmList<Product>()
        for (variantEdge in variantEdges) {
            val shopifyProductVariant = variantEdge
                    .e("node") as u9_2
            val modoVariant = Product()
            // Variant metafields go into images through mapMetafields. sku lands in color, the
            // variant id in both code and slug, the product name in vendorName and the product id
            // in imageUrl and notes. The product's discountLabel is copied into shippingInfo.
            if (shopifyProductVariant.q() != null && !shopifyProductVariant.q().isEmpty()) {
                modoVariant.images = mapMetafields(shopifyProductVariant.q())
            }
            modoVariant.shippingInfo = shopItem.discountLabel
            modoVariant.color = shopifyProductVariant
                    .e("sku") as String?
            modoVariant.code = shopifyProductVariant
                    .getId().a
            modoVariant.slug = shopifyProductVariant
                    .getId().a
            modoVariant.vendorName = shopItem.nameIfValid
            modoVariant.sortOrder = shopifyProductVariant
                    .t()
            modoVariant.imageUrl = shopItem.idIfValid
            modoVariant.notes = shopItem.idIfValid
            // A variant's own image wins. Without one it gets the product's first image, and with
            // neither its media stays unset.
            if (shopifyProductVariant.p() != null) {
                val mediaFiles = RealmList<MediaFile>()
                val shopifyVariantImage = shopifyProductVariant.p()
                val mediaFile = MediaFile()
                mediaFile.id = shopifyVariantImage.getId().a
                mediaFile.fileUrl = shopifyVariantImage.n()
                mediaFiles.add(mediaFile)
                modoVariant.media = mediaFiles
            } else if (shopItem.images != null && shopItem.images.size > 0) {
                val mediaFiles = RealmList<MediaFile>()
                mediaFiles.add(shopItem.images[0])
                modoVariant.media = mediaFiles
            }
            val shopifyVariantSelectedOptions = shopifyProductVariant
                    .e("selectedOptions") as List<qa_2>
            val modoSelectedOptions = RealmList<ProductVariant>()
            // Each selected option is linked to a variant type by exact name match, and
            // variantTypeId stays "" when nothing matches. The values "Default Title" and
            // "Default" are stored as "" in any letter case, so "default title" and "DEFAULT" both
            // become "".
            for (shopifyVariantSelectedOption in shopifyVariantSelectedOptions) {
                val modoVariantsSelectedOption = ProductVariant()
                var selectedVariantOptionId = ""
                for (variantType in shopItem.variantTypes) {
                    if (variantType.getName() == shopifyVariantSelectedOption
                                    .e("name") as String?) {
                        selectedVariantOptionId = variantType.getId()
                        break
                    }
                }
                modoVariantsSelectedOption.variantTypeId = selectedVariantOptionId
                modoVariantsSelectedOption.key = shopifyVariantSelectedOption
                        .e("name") as String?
                if ("Default Title".equals(shopifyVariantSelectedOption
                                .n(), ignoreCase = true)
                        || "Default".equals(shopifyVariantSelectedOption
                                .n(), ignoreCase = true)) {
                    modoVariantsSelectedOption.value = ""
                } else {
                    modoVariantsSelectedOption.value = shopifyVariantSelectedOption
                            .n()
                }
                modoSelectedOptions.add(modoVariantsSelectedOption)
            }
            modoVariant.variants = modoSelectedOptions
            // The value of n() on the variant is stored in giftWrap.
            modoVariant.giftWrap = shopifyProductVariant
                    .n()
            // The variant price is parsed only when its text is non-empty. The value of o() on the
            // same price object is stored as text in brandName.
            if (shopifyProductVariant.r() != null) {
                if (!TextUtils.isEmpty(shopifyProductVariant
                                .r().n())) {
                    modoVariant.price = AppUtils.parsePrice(shopifyProductVariant
                            .r().n())
                }
                if (shopifyProductVariant.r()
                                .o() != null) {
                    modoVariant.brandName = shopifyProductVariant
                            .r().o()
                            .toString()
                }
            }
            // The unit price goes into vendor and the unit price measurement into category, and
            // each is left unset when the variant has none. The measured type and both units are
            // stored as text only when present, while quantityValue and referenceValue are copied
            // as they are.
            val unitPrice = shopifyProductVariant
                    .e("unitPrice") as u7_2?
            if (unitPrice != null) {
                val modoVariantUnitPrice = UnitPrice()
                modoVariantUnitPrice.amount = unitPrice.n()
                modoVariantUnitPrice.unit = (unitPrice.o() as Any?).toString()
                modoVariant.vendor = modoVariantUnitPrice
            }
            val unitPriceMeasurement = shopifyProductVariant
                    .e("unitPriceMeasurement") as dc_2?
            if (unitPriceMeasurement != null) {
                val modoVariantUnitPriceMeasurement = UnitPriceMeasurement()
                if (unitPriceMeasurement.e("measuredType") as ec_2? != null) {
                    modoVariantUnitPriceMeasurement.measuredType = (unitPriceMeasurement.e("measuredType") as ec_2).toString()
                }
                if (unitPriceMeasurement.e("quantityUnit") as fc_2? != null) {
                    modoVariantUnitPriceMeasurement.quantityUnit = (unitPriceMeasurement.e("quantityUnit") as fc_2).toString()
                }
                modoVariantUnitPriceMeasurement.quantityValue = unitPriceMeasurement.e(
                        "quantityValue") as Double?
                if (unitPriceMeasurement.e("referenceUnit") as fc_2? != null) {
                    modoVariantUnitPriceMeasurement.referenceUnit = (unitPriceMeasurement.e("referenceUnit") as fc_2).toString()
                }
                modoVariantUnitPriceMeasurement.referenceValue = unitPriceMeasurement.e(
                        "referenceValue") as Int?
                modoVariant.category = modoVariantUnitPriceMeasurement
            }
            // comparePrice is parsed only when the compare-at text is non-empty.
            if (shopifyProductVariant.o() != null && !TextUtils.isEmpty(shopifyProductVariant
                            .o().n())) {
                modoVariant.comparePrice = AppUtils.parsePrice(shopifyProductVariant
                        .o().n())
            }
            modoVariants.add(modoVariant)
        }
        shopItem.variants = modoVariants
        shopItem.htmlDescription = shopifyProduct.o()

        // creating qr-url.
        val qrUrl = StringBuilder()
        val application = BelritoApplication.instance
        // liveUrl is cached on the application. The first product mapped while it is empty loads
        // it from the account in Realm, and later products reuse that value.
        if (TextUtils.isEmpty(application.liveUrl)) {
            application.liveUrl = Realm.getDefaultInstance().use { RealmQueries.getAccount(it).getLiveUrl() }
        }
        // "p/" is appended directly, so liveUrl must already end with a separator. For example, a
        // liveUrl of "L/" gives "L/p/" followed by the id's number.
        qrUrl.append(application.liveUrl).append("p/")
        qrUrl.append(AppUtils.getNumericId(shopifyProduct.getId()))
        shopItem.qrUrl = qrUrl.toString()
        // Tags are copied in order until the tag "SHPNY_INV_PLCY_CONT" is met; that tag is kept,
        // taxable is set and the loop stops. For example, ["a", "SHPNY_INV_PLCY_CONT", "b"] stores
        // ["a", "SHPNY_INV_PLCY_CONT"] with taxable true. Without the tag, all tags are kept and
        // taxable is not touched.
        if (shopifyProduct.t() != null && shopifyProduct.t().size > 0) {
            val shopifyTags = shopifyProduct.t()
            val modoTags = RealmList<String?>()
            for (shopifyTag in shopifyTags) {
                modoTags.add(shopifyTag)
                if (!TextUtils.isEmpty(shopifyTag) && shopifyTag == "SHPNY_INV_PLCY_CONT") {
                    shopItem.taxable = true
                    break
                }
            }
            shopItem.tags = modoTags
        }

        // Each recommendation id is passed through AppUtils.extractId before it is stored, keeping
        // the order of the recommendations.
        if (shopifyProduct.n() != null && shopifyProduct.n().n().size > 0) {
            val shopifyProductRecommendations = shopifyProduct.n().n()
            val recommendedProductIds = RealmList<String?>()
            for (shopifyProductRecommendation in shopifyProductRecommendations) {
                val recommendedProductHandle = shopifyProductRecommendation.n().getId().a
                recommendedProductIds.add(AppUtils.extractId(recommendedProductHandle))
            }
            shopItem.similarItems = recommendedProductIds
        }
        // If the product id is a key in the favourites map, the item is marked as a favourite,
        // with the map's value, cast to Int?, as its sequence. For example, an entry mapping the
        // id to 2 gives a favourite with sequence 2.
        if (BelritoApplication.instance.favouriteProducts != null
                && BelritoApplication.instance.favouriteProducts.size > 0) {
            val it = BelritoApplication.instance.favouriteProducts.keys.iterator()
            while (it.hasNext()) {
                val key = it.next()
                if (key == shopifyProduct
                                .getId().a) {
                    shopItem.setFavouriteWithSequence(true, BelritoApplication.instance.favouriteProducts
                            .get(key) as Int?)
                    break
                }
            }
        }
        return shopItem
    }

    /**
     * This method maps SocialMediaAccountDto to Badge
     *
     * @param account socialMediaAccount to be mapped
     * @param i       identifies rank
     * @return Badge mapped object
     */
    @JvmStatic
    fun mapSocialAccount(account: SocialMediaAccountDto, i: Int): Badge {
        // The badge rank comes straight from i. The code is stored as text only when that text is
        // non-empty, the name is the platform value or "" when absent, and the URL is copied only
        // when non-empty.
        val badge = Badge()
        badge.setRank(i)
        if (!TextUtils.isEmpty(account.code.toString())) {
            badge.setCode(account.code.toString())
        }
        badge.setName(if (account.platform != null) account.platform.value else "")
        if (!TextUtils.isEmpty(account.url)) {
            badge.setUrl(account.url)
        }
        return badge
    }

    /**
     * This method maps l3_2 to Currency
     *
     * @param country country is taken from the Shopify query
     * @return Currency mapped object
     */
    @JvmStatic
    fun mapCountry(country: l3_2): Currency {
        // The country ISO code is read from the country itself. The currency code and symbol come
        // from the object returned by country.n(), and each enum-like value is stored through
        // toString.
        val currency = Currency()
        currency.countryCode = (country.e("isoCode") as m3_2).toString()
        currency
                .code = (country.n().e("isoCode") as r3_2).toString()
        val currencyName = country.n().e("name") as String?
        val countryName = country.e("name") as String?
        currency.symbol = country.n().e("symbol") as String?
        (country.e("unitSystem") as gc_2).toString()
        // language is the ISO code of the first available language. An empty availableLanguages
        // list makes the index lookup throw IndexOutOfBoundsException.
        val shopifyLanguages = country.e("availableLanguages") as List<*>
        currency.language = ((shopifyLanguages[0] as y5_2)
                .e("isoCode") as z5_2).toString()
        return currency
    }

    /**
     * This method maps ThemeConfigDTO to ProductDetails
     *
     * @param model   defines the model of type ThemeConfigDTO
     * @param pageUrl defines the page id
     * @return ProductDetails value
     */
    @SuppressLint("ResourceType")
    @JvmStatic
    fun mapThemeConfig(model: ThemeConfigDTO,
                       pageUrl: String?): ProductDetails {
        // pageUrl is stored as productId, and available is always true.
        val productDetails = ProductDetails()
        productDetails.productId = pageUrl
        productDetails.name = model.name
        // The color-like fields follow one pattern: a value is kept only if Color.parseColor
        // accepts it. When it is rejected, description and slug fall back to string resources and
        // height, depth, volume and origin to fixed color texts. sku, barcode, length and width
        // are simply left unset.
        try {
            Color.parseColor(model.description)
            productDetails.description = model.description
        } catch (exception: Exception) {
            productDetails
                    .description = BelritoApplication.instance.resources.getString(R.string.primary_color)
        }
        try {
            Color.parseColor(model.slug)
            productDetails.slug = model.slug
        } catch (exception: Exception) {
            productDetails.slug = BelritoApplication.instance.resources.getString(R.string.base_white)
        }
        productDetails.available = true
        // brand, color and size copy the enum's value only when that value is non-empty.
        if (model.brand != null && !TextUtils.isEmpty(model.brand
                        .value)) {
            productDetails.brand = model.brand.value
        }
        if (model.color != null && !TextUtils.isEmpty(model.color
                        .value)) {
            productDetails.color = model.color.value
        }
        if (model.size != null && !TextUtils.isEmpty(model.size
                        .value)) {
            productDetails.size = model.size.value
        }
        if (!TextUtils.isEmpty(model.sku)) {
            try {
                Color.parseColor(model.sku)
                productDetails.sku = model.sku
            } catch (exception: Exception) {
            }
        }
        if (!TextUtils.isEmpty(model.barcode)) {
            try {
                Color.parseColor(model.barcode)
                productDetails.barcode = model.barcode
            } catch (exception: Exception) {
            }
        }
        // An absent material or weight becomes "FIT".
        if (model.material != null) {
            productDetails.material = model.material.value
        } else {
            productDetails.material = "FIT"
        }
        if (model.weight != null) {
            productDetails.weight = model.weight.value
        } else {
            productDetails.weight = "FIT"
        }
        try {
            Color.parseColor(model.length)
            productDetails.length = model.length
        } catch (exception: Exception) {
        }
        try {
            Color.parseColor(model.width)
            productDetails.width = model.width
        } catch (exception: Exception) {
        }
        if (!TextUtils.isEmpty(model.height)) {
            try {
                Color.parseColor(model.height)
                productDetails.height = model.height
            } catch (exception: Exception) {
                productDetails.height = "#29D093"
            }
        } else {
            productDetails.height = "#29D093"
        }
        if (!TextUtils.isEmpty(model.depth)) {
            try {
                Color.parseColor(model.depth)
                productDetails.depth = model.depth
            } catch (exception: Exception) {
                productDetails.depth = "#FFFFFF"
            }
        } else {
            productDetails.depth = "#FFFFFF"
        }
        if (!TextUtils.isEmpty(model.volume)) {
            try {
                Color.parseColor(model.volume)
                productDetails.volume = model.volume
            } catch (exception: Exception) {
                productDetails.volume = "#F74962"
            }
        } else {
            productDetails.volume = "#F74962"
        }
        if (!TextUtils.isEmpty(model.origin)) {
            try {
                Color.parseColor(model.origin)
                productDetails.origin = model.origin
            } catch (exception: Exception) {
                productDetails.origin = "#FFFFFF"
            }
        } else {
            productDetails.origin = "#FFFFFF"
        }
        // Flags missing from the DTO read as false throughout this method.
        productDetails.inStock = model.inStock ?: false
        productDetails.isNew = model.isNew ?: false
        // When the layout type is unsupported, note is always "TYPE2". Otherwise it is the model's
        // note as text, or "TYPE2" when that is null.
        if (AppUtils.isLayoutTypeSupported()) {
            productDetails.note = model.note?.toString() ?: "TYPE2"
        } else {
            if (!TextUtils.isEmpty("TYPE2")) {
                productDetails.note = "TYPE2"
            } else {
                productDetails.note = "TYPE2"
            }
        }
        productDetails.isFeatured = model.featured ?: false
        productDetails.isSale = model.sale ?: false
        productDetails.isDiscounted = model.discounted ?: false
        productDetails.isTaxable = model.taxable ?: false
        productDetails.isShippable = model.shippable ?: false
        productDetails.vendor = model.vendor
        productDetails.handle = model.handle
        productDetails.tag = model.tag
        productDetails.isPublished = model.published ?: false
        productDetails.isPreorder = model.preorder ?: false
        productDetails.isGiftCard = model.giftCard ?: false
        productDetails.hasVariants = model.hasVariants ?: false
        productDetails.hasVariants = model.hasVariants ?: false
        // pdpTabs is mapped into the product page's tab configuration. Absent pdpTabs sets it to
        // null explicitly instead of leaving the previous value; the settings are always present.
        if (model.pdpTabs != null) {
            val config = ProductDetailConfig()
            val settings = DetailTabSettings()
            if (model.pdpTabs.settings != null) {
                settings.isDescriptionInWebView = model.pdpTabs.settings.descriptionInWebView ?: false
                settings.isTitleUppercase = model.pdpTabs.settings.titleUppercase ?: false
                settings.isTagTabsEnabled = model.pdpTabs.settings.tagTabsEnabled ?: false
            }
            config.tabSettings = settings
            // A tab is added even when its fields are all absent, so the count matches the input.
            val tabs = RealmList<DetailTabConfig?>()
            // A null links list is treated as empty, so the tab list is then empty rather than
            // null. A metafield reference, copying namespace and key, is attached only when the
            // link carries a metafield.
            for (linkDto in model.pdpTabs.links ?: emptyList()) {
                val tab = DetailTabConfig()
                tab.title = linkDto.title
                tab.link = linkDto.link
                tab.description = linkDto.description
                tab.type = linkDto.type
                if (linkDto.metafield != null) {
                    tab.metafield = MetafieldReference().apply {
                        namespace = linkDto.metafield.namespace
                        key = linkDto.metafield.key
                    }
                }
                tabs.add(tab)
            }
            config.tabs = tabs
            productDetails.productDetailConfig = config
        } else {
            productDetails.productDetailConfig = null
        }
        productDetails.isRecurring = model.recurring ?: false
        productDetails.isRequired = model.required ?: false
        // quantity is converted with toInt and defaults to 3, and condition defaults to
        // "LEFT_MENU". The variant selector type is stored in category and defaults to the BLOCK
        // value.
        productDetails.quantity = model.quantity?.toInt() ?: 3
        productDetails.isTrackable = model.trackable ?: false
        productDetails.condition = model.condition?.value ?: "LEFT_MENU"
        productDetails.visible = model.visible ?: false
        productDetails.category = if (model.variantSelectorType != null) model.variantSelectorType.value
        else ThemeConfigDTO.VariantSelectorTypeEnum.BLOCK.value
        productDetails.isLocked = model.locked ?: false
        productDetails.quickSortEnabled = model.quickSortEnabled ?: false
        productDetails.recommendationsEnabled = model.recommendationsEnabled ?: false
        productDetails.pageServicesEnabled = model.pageServicesEnabled ?: false
        // Each page service keeps its type. Its value becomes a PageServiceValue with pageId,
        // namespace and key, or stays null. When pageServices is absent the field is left unset,
        // unlike productDetailConfig above, which is set to null.
        if (model.pageServices != null) {
            val services = RealmList<PageService>()
            for (serviceDto in model.pageServices) {
                services.add(PageService().apply {
                    type = serviceDto.type
                    value = serviceDto.value?.let {
                        PageServiceValue().apply { pageId = it.pageId; namespace = it.namespace; key = it.key }
                    }
                })
            }
            productDetails.pageServices = PageServicesConfig().apply { this.services = services }
        }
        return productDetails
    }
}
