/*
 * Declares accessors for an item owner: an int id and index, a code, a linked ShopItem product, a
 * RealmList of Position items, an owner getter and a label setter.
 */
package io.realm;

import app.model.Position;
import app.model.ShopItem;

public interface ItemOwnerRealmInterface {

        RealmList<Position> getItems();

        ShopItem getProduct();

        void setItems(RealmList<Position> items);

        String getCode();

        void setCode(String code);

        String getOwner();

        void setLabel(String label);

        void setIndex(int value);

        int getIndex();

        void setId(int value);

        int getId();

        void setProduct(ShopItem product);

}
