/*
 * Declares the accessors a stored Document must provide: an int documentID, the name, descr, url
 * and documentType strings, an isActive flag and a linked ShopItem product, each with a getter and
 * a setter.
 */
package io.realm;

import app.model.ShopItem;

public interface DocumentRealmInterface {

        void setDocumentID(int initVal);

        String getDocumentType();

        ShopItem getProduct();

        void setIsActive(boolean isActive);

        String getDescr();

        void setName(String name);

        void setDescr(String descr);

        int getDocumentID();

        String getName();

        String getUrl();

        void setUrl(String url);

        void setProduct(ShopItem product);

        void setDocumentType(String documentType);

        boolean isActive();

}
