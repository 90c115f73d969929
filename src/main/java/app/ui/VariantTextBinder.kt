/*
 * Applies a variant choice to a label. It selects the variant, then shows the variant's value in
 * medium font if the variant is now selected, or the fallback code in the default font.
 */
package app.ui

import app.callback.VariantBinder
import app.model.ProductVariant
import app.model.VariantType
import com.belrito.base.CommonVariant
import com.belrito.base.model.FontType
import com.belrito.base.view.BelritoTextView
import font.FontHelper

class VariantTextBinder(
    val variant: CommonVariant,
    val tabLayoutWrapper: BelritoTextView,
    val fallback: VariantType
) : VariantBinder {
    override fun bindVariant(itemVariantInfo: ProductVariant) {
        variant.selectVariant(itemVariantInfo)
        // The check runs after selectVariant, so the label reflects whatever selection state that
        // call left.
        if (variant.selectedVariants.contains(itemVariantInfo)) {
            tabLayoutWrapper.text = itemVariantInfo.value
            FontHelper.applyFont(FontType.MEDIUM, variant.context, tabLayoutWrapper, variant.context)
        } else {
            tabLayoutWrapper.text = fallback.code
            FontHelper.applyFont(FontType.DEFAULT, variant.context, tabLayoutWrapper, variant.context)
        }
    }
}
