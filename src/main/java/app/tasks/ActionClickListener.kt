package app.tasks

import com.belrito.R

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.facebook.internal.WebDialog
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.f_2
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.common.collect.t_2
import com.belrito.BelritoApplication
import com.belrito.base.activity.BlogArticleDetailActivity
import com.belrito.base.activity.CaptureActivityPortrait
import com.belrito.base.activity.ChooseVariantActivity
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonChooseCurrencyActivity
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity
import com.belrito.base.activity.CommonCreateReviewListActivity
import com.belrito.base.activity.CommonFiltersActivity
import com.belrito.base.activity.CommonForgotPasswordActivity
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.CommonOrderDetailActivity
import com.belrito.base.activity.CommonOrderTrackInfoActivity
import com.belrito.base.activity.CommonPolicyInfoActivity
import com.belrito.base.activity.CommonProfileDetailActivity
import com.belrito.base.activity.CommonSearchFilterActivity
import com.belrito.base.activity.CommonShowPhotoActivity
import com.belrito.base.activity.CommonShowcaseUrlActivity
import com.belrito.base.activity.IntegrationSearchFilterActivity
import com.belrito.base.activity.ScanActivity
import com.belrito.base.activity.SizeGuideActivity
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.activity.chat.ChatScreen
import com.belrito.base.adapter.ImageReviewCreateAdapter
import com.belrito.base.adapter.ReviewListAdapter
import com.belrito.base.adapter.ShopifyCurrencyAdapter
import com.belrito.base.fragment.AllCollectionType2Fragment
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment
import com.belrito.base.fragment.filters.FilterCategoriesFragment
import com.belrito.base.fragment.filters.FilterColorTypeFragment
import com.belrito.base.fragment.filters.FilterListTypeFragment
import com.belrito.base.util.AppConstants
import com.belrito.base.util.AppUtils
import com.belrito.base.util.BelritoAlertDialogBuilder
import com.shopify.buy3.b_2
import io.realm.Realm
import io.swagger.client.ApiClient
import io.swagger.client.api.IntegrationEndpointsApi
import io.swagger.client.model.CreateProductReviewRequest
import io.swagger.client.model.ProductReviewPictureDto
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale
import java.util.UUID
import app.callback.CreateReviewCallback
import app.callback.CustomerGraphQlQuery
import callback.QueryCallback
import app.callbacks.ReviewDialogCallback
import app.checkout.AlertDialogBuilder
import app.checkout.RealmQueries
import app.model.ShopItem
import app.model.ProductReviewPicture
import com.google.zxing.integration.android.IntentIntegrator
class ActionClickListener private constructor(private val action : Int, private val target :Any) : View.OnClickListener {

    constructor(target :WebDialog):this(0,target)
    constructor(target :StyledPlayerControlView.j_2):this(2,target)
    constructor(target :StyledPlayerControlView):this(1,target)
    constructor(target :BlogArticleDetailActivity):this(3,target)
    constructor(target :ChooseVariantActivity):this(4,target)
    constructor(target :CommonCategoryActivity):this(5,target)
    constructor(target :CommonChooseCurrencyActivity):this(6,target)
    constructor(target :CommonChooseLanguageAndCurrencyActivity):this(7,target)
    constructor(target :CommonCreateReviewListActivity):this(8,target)
    constructor(target :CommonForgotPasswordActivity):this(9,target)
    constructor(target :CommonLoginActivity):this(10,target)
    constructor(target :CommonOrderDetailActivity):this(11,target)
    constructor(target :CommonOrderTrackInfoActivity):this(12,target)
    constructor(target :CommonPolicyInfoActivity):this(13,target)
    constructor(target :CommonProfileDetailActivity):this(14,target)
    constructor(target :CommonSearchFilterActivity):this(15,target)
    constructor(target :CommonShowPhotoActivity):this(16,target)
    constructor(target :CommonShowcaseUrlActivity):this(17,target)
    constructor(target :IntegrationSearchFilterActivity):this(18,target)
    constructor(target :ScanActivity):this(19,target)
    constructor(target :SizeGuideActivity):this(20,target)
    constructor(target :VideoFullscreenActivity):this(21,target)
    constructor(target :ChatScreen):this(22,target)
    constructor(target :ReviewListAdapter.ReviewHolder):this(24,target)
    constructor(target :AllCollectionType2Fragment):this(25,target)
    constructor(target :QuickAddToCartBottomSheetFragment):this(26,target)
    constructor(target :FilterCategoriesFragment):this(27,target)
    constructor(target :FilterColorTypeFragment):this(28,target)
    constructor(target :FilterListTypeFragment):this(29,target)
    constructor(target :BelritoAlertDialogBuilder):this(23,target)
    override fun onClick(v: View?) {
        val builder: AlertDialog
        when (action) {
            0 -> {
                (target as WebDialog).cancel()
            }
            1 -> {
                StyledPlayerControlView.a(target as StyledPlayerControlView, v)
            }
            2 -> {
                target as StyledPlayerControlView.j_2
                val player: Player? = target.`this$0$`.V
                if (player != null) {
                    val parameters: f_2 = player.L()
                    val parametersBuilder: f_2.a_2 = parameters.b()
                    // Copies the current disabled track types and adds track type 3 to them
                    val disabledTrackTypes = t_2.a_2<Int>()
                    val currentTypes: t_2<Int> = parameters.E
                    val size = disabledTrackTypes.b
                    disabledTrackTypes.c(currentTypes.size + size)
                    disabledTrackTypes.b = currentTypes.d(disabledTrackTypes.a, disabledTrackTypes.b)
                    disabledTrackTypes.b(3)
                    target.`this$0$`.V!!.y(parametersBuilder.d(disabledTrackTypes.d()).a())
                    target.`this$0$`.t0.dismiss()
                }
            }
            3 -> {
                val openURL = Intent(Intent.ACTION_VIEW)
                openURL.data = Uri.parse((target as BlogArticleDetailActivity).article.getLink())
                target.startActivity(openURL)
            }
            4 -> {
                val menuID = (target as ChooseVariantActivity).quantityText.text.toString().toInt()
                var number = menuID
                if (menuID > 1) {
                    --number
                }
                target.quantityText.setText(number.toString() + "")
            }
            5 -> {
                target as CommonCategoryActivity
                target.onBackPressed()
            }
            6 -> {
                val activity = target as CommonChooseCurrencyActivity
                if (activity.recyclerView != null && activity.recyclerView.adapter != null && (activity.recyclerView.adapter as ShopifyCurrencyAdapter).selectedCurrency.code == BelritoApplication.instance.getSelectedCurrency().code) {
                    activity.onBackPressed()
                } else {
                    val currency =
                        (activity.recyclerView.adapter as ShopifyCurrencyAdapter).selectedCurrency
                    AppUtils.setSelectedCurrency(currency)
                    val returnIntent = Intent()
                    returnIntent.putExtra("currencyCode", currency)
                    activity.setResult(Activity.RESULT_OK, returnIntent)
                    activity.onBackPressed()
                }
            }
            7 -> {
                target as CommonChooseLanguageAndCurrencyActivity
                target.onBackPressed()
            }
            8 -> {
                val createReviewListActivity = target as CommonCreateReviewListActivity
                createReviewListActivity.formContainer.requestFocus()
                var isCanSubmit = true

                if (TextUtils.isEmpty(createReviewListActivity.nameInput.text.toString())) {
                    isCanSubmit = false
                    createReviewListActivity.nameInput.setHintTextColor(Color.RED)
                    createReviewListActivity.nameUnderline.setBackgroundColor(Color.RED)
                }
                if (TextUtils.isEmpty(createReviewListActivity.emailInput.text.toString())) {
                    isCanSubmit = false
                    createReviewListActivity.emailInput.setHintTextColor(Color.RED)
                    createReviewListActivity.emailUnderline.setBackgroundColor(Color.RED)
                }
                if (TextUtils.isEmpty(createReviewListActivity.titleInput.text.toString())) {
                    isCanSubmit = false
                    createReviewListActivity.titleInput.setHintTextColor(Color.RED)
                    createReviewListActivity.titleUnderline.setBackgroundColor(Color.RED)
                }
                if (TextUtils.isEmpty(createReviewListActivity.commentInput.text.toString())) {
                    isCanSubmit = false
                    createReviewListActivity.commentLabel.setTextColor(Color.RED)
                    AppUtils.setStrokeColor(
                        createReviewListActivity, createReviewListActivity.commentInput.background, Color.RED, 1
                    )
                }
                if (isCanSubmit) {
                    if (!AppUtils.isValidEmail(createReviewListActivity.emailInput.text.toString())) {
                        AlertDialogBuilder(createReviewListActivity).showMessage(
                            createReviewListActivity.getString(
                                R.string.application_alert_message_invalid_email
                            ),
                            createReviewListActivity.getString(R.string.button_title_ok)
                                .uppercase(Locale.getDefault()),
                            null,
                            false
                        )
                    } else if (createReviewListActivity.ratingBar.rating != 0f) {
                        val reviewRealm = Realm.getDefaultInstance()
                        val product: ShopItem? =
                            RealmQueries.getProductById(reviewRealm, createReviewListActivity.productId)
                        createReviewListActivity.reviewRequest = CreateProductReviewRequest()
                        if (!TextUtils.isEmpty(createReviewListActivity.productId)) {
                            createReviewListActivity.reviewRequest.e(createReviewListActivity.productId)
                        }
                        val rating: Int = Math.round(createReviewListActivity.ratingBar.rating)
                        createReviewListActivity.reviewRequest.k(rating)
                        createReviewListActivity.reviewRequest.d("")
                        createReviewListActivity.reviewRequest.f(product!!.getThumbnailImageUrlIfValid())
                        createReviewListActivity.reviewRequest.g(product.getNameIfValid())
                        createReviewListActivity.reviewRequest.h(product.getId())
                        createReviewListActivity.reviewRequest.i(product.getUrl())
                        reviewRealm.close()
                        if (!TextUtils.isEmpty(createReviewListActivity.nameInput.text.toString())) {
                            createReviewListActivity.reviewRequest.a(createReviewListActivity.nameInput.text.toString())
                        }
                        if (!TextUtils.isEmpty(createReviewListActivity.emailInput.text.toString())) {
                            createReviewListActivity.reviewRequest.b(createReviewListActivity.emailInput.text.toString())
                        }
                        if (!TextUtils.isEmpty(createReviewListActivity.titleInput.text.toString())) {
                            createReviewListActivity.reviewRequest.l(createReviewListActivity.titleInput.text.toString())
                        }
                        if (!TextUtils.isEmpty(createReviewListActivity.commentInput.text.toString())) {
                            createReviewListActivity.reviewRequest.j(createReviewListActivity.commentInput.text.toString())
                        }
                        if (createReviewListActivity.imageUploadEnabled) {
                            val adapter: ImageReviewCreateAdapter = createReviewListActivity.imageAdapter
                            val finalPictureList: ArrayList<ProductReviewPicture> = ArrayList()
                            val bitmaps = adapter.bitmaps
                            if (bitmaps != null) {
                                // Encodes each picked bitmap as a base64 JPEG data URI
                                for (bitmap in bitmaps) {
                                    var picture: ProductReviewPicture
                                    try {
                                        val stream = ByteArrayOutputStream()
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
                                        val encoded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                                        picture = ProductReviewPicture(
                                            "data:image/jpeg;base64, " + encoded,
                                            "android" + adapter.fileNameSuffix + ".png"
                                        )
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        picture = ProductReviewPicture("", "")
                                    }
                                    finalPictureList.add(picture)
                                }
                            }
                            if (finalPictureList.size > 0) {
                                val listReviewImage: ArrayList<ProductReviewPictureDto> =
                                    ArrayList<ProductReviewPictureDto>()
                                for (l in finalPictureList) {
                                    val DTO = ProductReviewPictureDto()
                                    if (!TextUtils.isEmpty(l.base64Picture)) {
                                        DTO.a(l.base64Picture)
                                    }
                                    if (!TextUtils.isEmpty(l.originalFileName)) {
                                        DTO.b(l.originalFileName)
                                    }
                                    listReviewImage.add(DTO)
                                }
                                createReviewListActivity.reviewRequest.c(listReviewImage)
                            }
                        }
                        builder = AppUtils.createLoadingDialog(createReviewListActivity.getContext())
                        builder.show()
                        val productId = "${createReviewListActivity.productId}"
                        val request: CreateProductReviewRequest = createReviewListActivity.reviewRequest
                        val dialogCallback = ReviewDialogCallback(createReviewListActivity, builder)
                        try {
                            val application = BelritoApplication.instance
                            val apiClient: ApiClient = application.apiClient
                            val api = IntegrationEndpointsApi(apiClient)
                            apiClient.setAccessToken(application.accessToken)
                            val requestId = UUID.randomUUID().toString()
                            api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId)
                            api.a(request, CreateReviewCallback(request, requestId, dialogCallback, productId))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            builder.dismiss()
                            AlertDialogBuilder(createReviewListActivity).showMessage(
                                e.localizedMessage ?: e.toString(),
                                null,
                                null,
                                false
                            )
                        }
                    } else {
                        AlertDialogBuilder(createReviewListActivity).showMessage(
                            createReviewListActivity.getString(R.string.write_review_alert_message_empty_star),
                            null,
                            null,
                            false
                        )
                    }
                }
            }
            9 -> {
                val forgotPasswordActivity = target as CommonForgotPasswordActivity
                AppUtils.hideKeyboard(forgotPasswordActivity)
                val email: String = forgotPasswordActivity.emailInput.text.toString()
                if (!TextUtils.isEmpty(email) && AppUtils.isValidEmail(email)) {
                    val callback = com.appsflyer.internal.a_2(forgotPasswordActivity)
                    val query: b_2.w7_2 = b_2.a(AppUtils.getQueryContext(), CustomerGraphQlQuery(email, 0))
                    val call = BelritoApplication.instance.getGraphClient().mutateGraph(query)
                    val handler = QueryCallback(query, callback, 5)
                    call.e(handler)
                } else {
                    AlertDialogBuilder(forgotPasswordActivity).showMessage(
                        forgotPasswordActivity.getString(R.string.application_alert_message_invalid_email),
                        forgotPasswordActivity.getString(R.string.button_title_ok)
                            .uppercase(java.util.Locale.getDefault()), null, false
                    )
                }
            }
            10 -> {
                target as CommonLoginActivity
                target.startActivity(Intent(target, CommonForgotPasswordActivity::class.java))
            }
            11 -> {
                target as CommonOrderDetailActivity
                target.onBackPressed()
            }
            12 -> {
                target as CommonOrderTrackInfoActivity
                target.finish()
            }
            13 -> {
                target as CommonPolicyInfoActivity
                target.finish()
            }
            14 -> {
                target as CommonProfileDetailActivity
                target.onBackPressed()
            }
            15 -> {
                target as CommonSearchFilterActivity
                val integrator = IntentIntegrator(target)
                integrator.setCaptureActivity(CaptureActivityPortrait::class.java)
                integrator.setOrientationLocked(false)
                integrator.initiateScan()
            }
            16 -> {
                target as CommonShowPhotoActivity
                target.onBackPressed()
            }
            17 -> {
                target as CommonShowcaseUrlActivity
                try {
                    val shareIntent =
                        Intent(
                            Intent.ACTION_SEND
                        ).setType(
                            "text/plain"
                        )
                    val shareBody: String? = target.webView.getUrl()
                    shareIntent.putExtra(
                        android.content.Intent.EXTRA_SUBJECT,
                        "subject here"
                    )
                    shareIntent.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        shareBody
                    )
                    target.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            "Sharing Options"
                        )
                    )
                } catch (e: java.lang.Exception) {
                }
            }
            18 -> {
                target as IntegrationSearchFilterActivity
                target.categoryId = target.intent.getStringExtra("categoryId")
                target.filterParams = null
                target.selectedFilterList = null
                target.filterButtonText.setText(target.getString(R.string.search_filter_text_filter))
                target.selectedFilterText.setText("")
                target.selectedSortText.setText("")
                target.sortParams = null
                target.searchView.setQuery("", false)
                target.reloadResults()
            }
            19 -> {
                target as ScanActivity
                target.handleScanClick()
            }
            20 -> {
                target as SizeGuideActivity
                target.onBackPressed()
            }
            21 -> {
                val videoFullscreenActivity = target as VideoFullscreenActivity
                videoFullscreenActivity.requirePlayer()
                    .Y(videoFullscreenActivity.requirePlayer().S() - 10000)
            }
            22 -> {
                target as ChatScreen
                val message: String = target.messageInput.text.toString()

                if (!TextUtils.isEmpty(message.trim { it <= ' ' })) {
                    target.sendMessage(message)
                    target.messageInput.setText("")
                }
            }
            23 -> {
                target as BelritoAlertDialogBuilder
                target.dialog.dismiss()
            }
            24 -> {
                target as ReviewListAdapter.ReviewHolder
                target.likeButton.isEnabled = false
                target.likeButton.alpha = 0.5f
                target.dislikeButton.isEnabled = false
                target.dislikeButton.alpha = 0.5f
                val adapter: ReviewListAdapter = target.outer
                ReviewListAdapter.voteReview(
                    adapter,
                    adapter.context,
                    adapter.reviews[target.reviewPosition],
                    false
                )
            }
            25 -> {
                target as AllCollectionType2Fragment
                AppUtils.openPage(
                    target.getFragmentContext(), "TYPE1", null, null, null, null, AppConstants.ContentType.PRODUCT.toString()
                )
            }
            26 -> {
                target as QuickAddToCartBottomSheetFragment
                val realm = Realm.getDefaultInstance()
                val product: ShopItem? = RealmQueries.getProductById(
                    realm,
                    target.product.getProductId()
                )
                realm.close()
                if (product != null) {
                    target.dismiss()
                    target.product.getProductId()
                    val intent = Intent(
                        target.context,
                        AppUtils.getActivityClass("productDetail", true)
                    )
                    intent.putExtra("productId", target.product.getProductId())
                    intent.putExtra(
                        "productIdList",
                        QuickAddToCartBottomSheetFragment.productIdList
                    )
                    intent.putExtra(
                        "position",
                        QuickAddToCartBottomSheetFragment.productPosition
                    )
                    target.context!!.startActivity(intent)
                }
            }
            27 -> {
                target as FilterCategoriesFragment
                if (target.loadingView.visibility == View.GONE) {
                    (target.activity as CommonFiltersActivity).categoryApplied = true
                    target.activity!!.onBackPressed()
                }
            }
            28 -> {
                target as FilterColorTypeFragment
                (target.activity as CommonFiltersActivity).clearFilter(target.filterKey)
                (target.activity as CommonFiltersActivity).selectedFilters.addAll(
                    target.selectedFilters
                )
                (target.activity as CommonFiltersActivity).filtersChanged = true
                target.activity!!.onBackPressed()
            }
            else -> {
                target as FilterListTypeFragment
                (target.activity as CommonFiltersActivity).clearFilter(target.filterKey)
                (target.activity as CommonFiltersActivity).selectedFilters.addAll(
                    target.selectedFilters
                )
                (target.activity as CommonFiltersActivity).filtersChanged = true
                target.activity!!.onBackPressed()
            }
        }
    }
}
