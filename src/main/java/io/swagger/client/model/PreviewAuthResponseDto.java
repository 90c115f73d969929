/*
 * Carries the result of the preview sign-in: an app key and an access token, plus the store's id,
 * URL, name and image URL. Fields are filled from JSON and can only be read, and each is null if
 * the response omits it.
 */
package io.swagger.client.model;

/** Answer of the preview scanner's sign-in. */
public class PreviewAuthResponseDto {
    private String appKey = null;
    private String imageUrl = null;
    private String accessToken = null;
    private String storeId = null;
    private String storeUrl = null;
    private String storeName = null;

    public String getAppKey() {
        return appKey;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getStoreName() {
        return storeName;
    }
}
