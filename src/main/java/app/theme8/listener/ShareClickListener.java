/*
 * Handles two buttons on the product detail screen, selected by the action code. Action 0 shares
 * the product. It records a share event with the app's analytics, and also with Firebase when
 * Google Analytics is enabled. It then shares in one of three ways: with AppsFlyer enabled it
 * generates an invite link asynchronously; otherwise, with a thumbnail, it loads the image as a
 * bitmap for an image target; without a thumbnail it opens a plain-text share chooser. Any other
 * action adds the product to the cart, using the screen's quantity and variant state.
 */
package app.theme8.listener;

import com.belrito.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.belrito.BelritoApplication;
import com.belrito.base.model.AnalyticsEvent;
import com.belrito.base.util.Analytics;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ProductCache;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;

import app.bitmap.StreamImageDecoder;
import app.bitmap.VideoFrameDecoder;
import app.checkout.OneLinkResponseListener;
import app.checkout.RealmQueries;
import app.checkout.ShareImageTarget;
import app.decode.DecodeMode;
import app.descriptor.FileDescriptorImageDecoder;
import app.file.FileStreamDecoder;
import app.image.BitmapRequest;
import app.image.ImageLoader;
import app.image.TypedRequest;
import app.model.AppConfig;
import app.model.ShopItem;
import app.pool.BitmapStore;
import app.provider.ChildProvider;
import app.support.CombinedImageDecoder;

import io.realm.Realm;

import java.util.Objects;

/**
 * Share and add-to-cart click listener for Theme8ProductDetailActivity.
 */

public final class ShareClickListener implements View.OnClickListener {
    /**
     * 0 shares the product; any other value adds it to the cart.
     */
    public final int action;
    public final Theme8ProductDetailActivity activity;

    public ShareClickListener(Theme8ProductDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Theme8ProductDetailActivity host;
        switch (this.action) {
            case 0:
                host = this.activity;
                ShopItem product = host.product;
                String thumbnailUrl = product.getThumbnailImageUrlIfValid();
                Objects.requireNonNull(ProductCache.getInstance());
                Analytics analytics = Analytics.getInstance();
                AnalyticsEvent event = analytics.event;
                String productName = product.getNameIfValid();
                Objects.requireNonNull(event);
                AnalyticsEvent.Action shareAction = AnalyticsEvent.Action.SHARE;
                // The shared event object held by Analytics is overwritten in place with the share
                // action, the product category, the product name as label and a null value, and
                // then sent.
                event.action = shareAction.toString();
                event.category = AnalyticsEvent.Category.PRODUCT.toString();
                event.label = productName;
                event.value = null;
                analytics.send(event);
                // The share is also tracked against the id that AppUtils.extractId derives from
                // the product's id string.
                Analytics.getInstance().trackProductAction(AppUtils.extractId(product.getIdIfValid()), shareAction.toString());
                Analytics shareAnalytics = Analytics.getInstance();
                if (AppConfig.isGoogleAnalyticsEnabled()) {
                    Bundle params = new Bundle();
                    // content_type is added only when the product type is non-empty; item_id is
                    // put in every case.
                    if (!TextUtils.isEmpty(product.getShopifyProductType())) {
                        params.putString("content_type", product.getShopifyProductType());
                    }

                    params.putString("item_id", product.getIdIfValid());
                    shareAnalytics.firebaseAnalytics.logEvent("share", params);
                }

                if (AppConfig.isAppsFlyerEnabled()) {
                    // The OneLink template id is read from the config key "templateId" in the
                    // "appsflyer" section and set before the invite generator is created.
                    AppsFlyerLib.getInstance().setAppInviteOneLink(AppConfig.getConfigValue("appsflyer", "templateId"));
                    LinkGenerator generator = ShareInviteHelper.generateInviteUrl(BelritoApplication.instance.getApplicationContext());
                    // The link carries the product's category name as deep_link_value and is
                    // tagged with the channel "mobile_share".
                    generator.addParameter("deep_link_value", product.getCategoryName());
                    generator.setChannel("mobile_share");
                    OneLinkResponseListener linkListener = new OneLinkResponseListener(product, host);
                    // Link generation is asynchronous: the result goes to OneLinkResponseListener,
                    // which holds the product and the activity, and this branch does nothing more.
                    generator.generateLink(BelritoApplication.instance.getApplicationContext(), linkListener);
                } else if (thumbnailUrl != null) {
                    String link;
                    Realm accountRealm = Realm.getDefaultInstance();
                    // The account flag is read from a short-lived Realm that is closed right
                    // after. With QR sharing on, the product's QR URL becomes the link; otherwise
                    // its category name does.
                    boolean qrShareEnabled = RealmQueries.getAccount(accountRealm).isQrShareEnabled();
                    accountRealm.close();
                    if (qrShareEnabled) {
                        link = product.getQrUrl();
                    } else {
                        link = product.getCategoryName();
                    }

                    // A null link becomes an empty string, so the image target and the share text
                    // never receive null.
                    String shareUrl = "";
                    if (link != null) {
                        shareUrl = link;
                    }

                    // Load the thumbnail as an ARGB_8888 bitmap for the share image.
                    TypedRequest request = ImageLoader.with(host).fromModel(String.class);
                    // The model is assigned directly and marked as set, so the request loads from
                    // thumbnailUrl.
                    request.model = thumbnailUrl;
                    request.modelSet = true;
                    BitmapRequest bitmapRequest = request.asBitmap();
                    DecodeMode decodeMode = DecodeMode.PREFER_ARGB_8888;
                    com.bumptech.glide.load.resource.bitmap.a_2 sampler = bitmapRequest.sampler;
                    BitmapStore bitmapStore = bitmapRequest.bitmapStore;
                    // Three decoders share the request's sampler field, bitmap store and ARGB_8888
                    // mode: a stream decoder, a file-descriptor decoder built on
                    // VideoFrameDecoder, and a file-stream decoder that wraps a second stream
                    // decoder.
                    StreamImageDecoder streamDecoder = new StreamImageDecoder(sampler, bitmapStore, decodeMode);
                    FileDescriptorImageDecoder descriptorDecoder =
                            new FileDescriptorImageDecoder(new VideoFrameDecoder(), bitmapStore, decodeMode);
                    FileStreamDecoder cacheDecoder =
                            new FileStreamDecoder<>(new StreamImageDecoder(sampler, bitmapStore, decodeMode));
                    ChildProvider provider = bitmapRequest.loadProvider;
                    // The load provider may be null; in that case both the cache and source
                    // decoder assignments are skipped.
                    if (provider != null) {
                        provider.cacheDecoder = cacheDecoder;
                    }
                    // The source slot gets the combined stream and file-descriptor decoder, while
                    // the cache slot gets the file-stream wrapper.
                    CombinedImageDecoder sourceDecoder = new CombinedImageDecoder(streamDecoder, descriptorDecoder);
                    if (provider != null) {
                        provider.sourceDecoder = sourceDecoder;
                    }
                    bitmapRequest.diskCacheStrategy = com.bumptech.glide.load.engine.b_2.ALL;
                    // Sharing the loaded image is left to ShareImageTarget, which receives the
                    // product, the link and the activity.
                    bitmapRequest.into(new ShareImageTarget(product, shareUrl, host));
                } else {
                    String link;
                    Realm accountRealm = Realm.getDefaultInstance();
                    boolean qrShareEnabled = RealmQueries.getAccount(accountRealm).isQrShareEnabled();
                    accountRealm.close();
                    if (qrShareEnabled) {
                        link = product.getQrUrl();
                    } else {
                        link = product.getCategoryName();
                    }

                    String shareUrl = "";
                    if (link != null) {
                        shareUrl = link;
                    }

                    // The share intent is a text/plain SEND whose text is the product name, a
                    // newline and the link. If the name is null, no text extra is added.
                    Intent shareIntent =
                            (new Intent()).setAction("android.intent.action.SEND");
                    if (product.getNameIfValid() != null) {
                        shareIntent.putExtra("android.intent.extra.TEXT",
                                product.getNameIfValid() + "\n" + shareUrl);
                    }

                    shareIntent.setType("text/plain");
                    // The chooser title is read from the application's resources.
                    host.startActivity(Intent.createChooser(shareIntent,
                            BelritoApplication.instance.getResources().getString(R.string.preview_button_title_tap_to_share)));
                }
                break;
            default:
                host = this.activity;
                // Passes the screen's quantity field, selected variant, animation view, scroll
                // view and variant block to the shared add-to-cart helper, and tags the call with
                // the source "product_detail_page".
                AppUtils.addToCart(host, host.addToCartText,
                        host.product, host.amountText,
                        host.commonVariant,
                        host.addToCartAnimation,
                        host.detailScroll,
                        host.variantBg, "product_detail_page");
                break;
        }

    }
}
