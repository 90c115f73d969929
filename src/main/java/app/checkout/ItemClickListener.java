/*
 * Routes a click on a showcase item to ProductActions according to a mode fixed at construction.
 * Mode 0 opens the product by its id. Mode 6 opens the item's first catalog entry. Every other
 * mode adds the item to the cart, passing its id, name, image URL and the item itself.
 */
package app.checkout;

import app.model.CatalogItem;
import app.model.ShowcaseItem;

import com.belrito.base.util.ProductActions;

/**
 * Click listener for a showcase item; the action it runs is chosen by mode.
 */
public final class ItemClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final ProductActions actions;
    public final ShowcaseItem item;

    /**
     * The constructor switch has only a default branch, so every mode stores actions and item the
     * same way.
     */
    public ItemClickListener(ProductActions actions, ShowcaseItem item, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                this.actions = actions;
                this.item = item;
                break;
        }
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0:
                this.actions.openProduct(this.item.getId());
                break;
            case 1:
                this.actions.addToCart(this.item.getId(), this.item.getName(), this.item.getImageUrl(), this.item);
                break;
            case 2:
                this.actions.addToCart(this.item.getId(), this.item.getName(), this.item.getImageUrl(), this.item);
                break;
            case 3:
                this.actions.addToCart(this.item.getId(), this.item.getName(), this.item.getImageUrl(), this.item);
                break;
            case 4:
                this.actions.addToCart(this.item.getId(), this.item.getName(), this.item.getImageUrl(), this.item);
                break;
            case 5:
                this.actions.addToCart(this.item.getId(), this.item.getName(), this.item.getImageUrl(), this.item);
                break;
            case 6:
                // When the catalog list is null or empty, the click does nothing; otherwise only
                // element 0 is opened, cast to CatalogItem.
                if (this.item.getCatalogItems() != null && this.item.getCatalogItems().size() > 0) {
                    this.actions.openCatalogItem((CatalogItem)this.item.getCatalogItems().get(0), this.item);
                    break;
                }
                break;
            case 7:
                this.actions.addToCart(this.item.getId(), this.item.getName(), this.item.getImageUrl(), this.item);
                break;
            // Any mode not listed, negatives included, also adds to the cart.
            default:
                this.actions.addToCart(this.item.getId(), this.item.getName(), this.item.getImageUrl(), this.item);
        }
    }
}
