package app.checkout;

import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

/**
 * Answer of the backend's mobile login: the success DTO with a null error, or a null DTO with the
 * error.
 */
public interface LoginCallback {
    void onLoginResult(ShopneyMobileLoginSuccessDto dto, Exception error);
}
