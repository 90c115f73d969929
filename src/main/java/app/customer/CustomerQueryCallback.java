/*
 * Runs when the customer query answers and copies the storefront customer into the stored Realm
 * customer. Only an ApiResult.ApiError whose response has no errors gets past the first check; any
 * other result is reported and returns at once.
 */
package app.customer;

import com.belrito.BelritoApplication;

import app.api.ApiResult;
import app.callback.ErrorReporter;
import app.checkout.RealmQueries;
import app.model.Customer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Answer of the customer query: the stored customer takes the storefront's id, names, email and
 * phone and becomes the current customer. An answer with errors or no answer is reported and
 * changes nothing.
 */
public final class CustomerQueryCallback implements Function1 {
    public final com.shopify.buy3.b_2.ba_2 query;

    public CustomerQueryCallback(com.shopify.buy3.b_2.ba_2 query) {
        this.query = query;
    }

    @Override
    public Object invoke(Object obj) {
        ApiResult result = (ApiResult) obj;
        if (!(result instanceof ApiResult.ApiError) || ((ApiResult.ApiError) result).response.hasErrors) {
            ErrorReporter.report(query, result, "Shopify", "getCustomer", null);
            return Unit.INSTANCE;
        }
        com.shopify.buy3.b_2.aa_2 data = (com.shopify.buy3.b_2.aa_2) ((ApiResult.ApiError) result).response.data;
        com.shopify.buy3.b_2.s3_2 customer = data.o();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        Customer stored = RealmQueries.getCustomer(realm);
        // When there is no stored customer or no customer in the answer, nothing is written and
        // the current customer is left unchanged.
        if (customer != null && stored != null) {
            // beginTransaction throws if a transaction is already open, so any open one is
            // committed first.
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();
            stored.realmSet$shopifyCustomerId(customer.getId().a);
            stored.realmSet$firstName(customer.o());
            stored.realmSet$lastName(customer.p());
            stored.realmSet$email(customer.n());
            stored.realmSet$phone(customer.q());
            realm.commitTransaction();
            BelritoApplication.instance.currentCustomer = customer;
        }
        // The realm is closed on every path that gets past the error check.
        realm.close();
        return Unit.INSTANCE;
    }
}
