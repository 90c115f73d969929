/*
 * Handles the reply to an authentication request. A success stores the returned token for the app,
 * and a failure goes to ErrorReporter with the request DTO and session key as context. Upload and
 * download progress are ignored.
 */
package app.callback;

import com.belrito.BelritoApplication;
import com.belrito.base.service.FirebaseMessageService;
import com.belrito.base.util.AppUtils;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

import java.util.Map;

public class AuthenticateCallback implements ApiCallback {

    public final String sessionKey;
    public final AuthenticateDto authDto;

    public AuthenticateCallback(FirebaseMessageService service, AuthenticateDto authenticateDto, String sessionKey) {
        this.authDto = authenticateDto;
        this.sessionKey = sessionKey;
    }

    @Override
    public void onFailure(ApiException e, int i, Map map) {
        // A failure leaves any token already on the application instance untouched; only the
        // report is made, under the authentication endpoint label.
        ErrorReporter.report(this.authDto, e, "Northwind", "/authenticate", this.sessionKey);
    }

    @Override
    public void onSuccess(Object obj, int i, Map map) {
        AuthenticateResponseDto authenticateResponseDto = (AuthenticateResponseDto) obj;
        // The token is set on the application instance and also passed to
        // AppUtils.saveAccessToken. Both take getToken() from the same response.
        BelritoApplication.instance.accessToken = authenticateResponseDto.getToken();
        AppUtils.saveAccessToken(authenticateResponseDto.getToken(), BelritoApplication.instance);
    }

    @Override
    public void onUploadProgress(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytes, long contentLength, boolean done) {

    }
}
