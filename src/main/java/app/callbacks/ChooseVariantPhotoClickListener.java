/*
 * Opens the photo screen for the variant screen's current product. The target class is looked up
 * at runtime with the key "showPhoto" through AppUtils.getActivityClass, and the intent carries
 * productId plus "from" set to "chooseVariant".
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.ChooseVariantActivity;
import com.belrito.base.util.AppUtils;

public class ChooseVariantPhotoClickListener implements View.OnClickListener {
    public final ChooseVariantActivity activity;

    public ChooseVariantPhotoClickListener(ChooseVariantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Class<?> shPhotoClass = AppUtils.getActivityClass("showPhoto", false);
        Intent intent = new Intent(activity, shPhotoClass);
        intent.putExtra("productId", activity.productId);
        intent.putExtra("from", "chooseVariant");
        activity.startActivity(intent);
    }
}
