package app.callback;

import android.text.Html;

import com.shopify.buy3.b_2.v2_2;
import com.shopify.buy3.b_2.v7_2;

import java.util.List;

import app.api.ApiResult;

/**
 * Reports the first error of a failed result as plain text, with Html.fromHtml stripping the
 * markup.
 */
public final class CheckoutErrorMessageTask implements Runnable
{
    public final int mode;
    public final DataCallback callback;
    public final ApiResult result;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The result must be an ApiResult.ApiError with at least one error. Otherwise the
                // cast or get(0) throws.
                r9.d_2 error = (r9.d_2) ((ApiResult.ApiError) result).response.c.get(0);
                callback.onResult(false, Html.fromHtml(error.a).toString());
                break;

            default:
                // Reads the first checkoutUserErrors entry. An empty list throws
                // IndexOutOfBoundsException.
                v2_2 userError = (v2_2) ((List) ((v7_2) ((ApiResult.ApiError) result).response.b).r().e("checkoutUserErrors")).get(0);
                callback.onResult(false, Html.fromHtml(userError.n()).toString());
                break;
        }
    }

    public CheckoutErrorMessageTask(DataCallback callback, ApiResult result, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.result = result;
    }
}
