/*
 * Connects the generated API client's callback for a mobile login to a LoginCallback, so the
 * listener gets exactly one of a success DTO or an exception, with the other argument null. On
 * failure, the request DTO, the exception and the login id are reported before the listener is
 * told. Progress events are dropped.
 */
package app.callback;

import app.checkout.LoginCallback;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginDto;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

import java.util.Map;

public class MobileLoginCallback implements ApiCallback {

    public final ShopneyMobileLoginDto dto;
    public final String loginId;
    public final LoginCallback listener;

    public MobileLoginCallback(ShopneyMobileLoginDto dto, String loginId, LoginCallback listener) {
        this.dto = dto;
        this.loginId = loginId;
        this.listener = listener;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        // The report runs first, so the failure is already logged even if the listener throws.
        ErrorReporter.report(dto, e, "Acmeshop", "/login/mobile", loginId);
        // The listener hands the result over to its activity's UI thread
        listener.onLoginResult(null, e);
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        // result must be a ShopneyMobileLoginSuccessDto for this cast to succeed. Status code and
        // headers are not consulted.
        ShopneyMobileLoginSuccessDto dto = (ShopneyMobileLoginSuccessDto) result;
        listener.onLoginResult(dto, null);
    }

    /**
     * Transfer progress is ignored.
     */
    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
