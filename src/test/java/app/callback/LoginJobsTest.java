package app.callback;

import static com.belrito.BehindTheCheck.dialogTexts;
import static com.belrito.BehindTheCheck.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonLoginActivity;

import app.checkout.RealmQueries;
import app.model.Customer;
import app.model.ProductDetails;
import app.model.Session;
import io.realm.Realm;
import io.realm.RealmObjectSchema;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login screen's jobs against the stand-in storefront (seed customer anna@example.com). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        StorefrontCalls.start();
    }

    /** An empty store holding only the settings and account records the start stores from the backend. */
    @Before
    public void storedSettings() {
        ProductDetails settings = new ProductDetails();
        settings.setProductId("theme");
        Session account = new Session();
        account.key = "account";
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (RealmObjectSchema schema : realm.getSchema().e()) {
            realm.getSchema().h(schema.getClassName()).e();
        }
        realm.copyToRealmOrUpdate(settings);
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
    }

    private static CommonLoginActivity fill(String email, String password) {
        CommonLoginActivity activity = Robolectric.buildActivity(CommonLoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.emailField)).setText(email);
        ((TextView) activity.findViewById(R.id.passwordField)).setText(password);
        activity.findViewById(R.id.loginButton).performClick();
        return activity;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    public void seedCustomerLogsInAndIsStored() throws Exception {
        CommonLoginActivity activity = fill("anna@example.com", "linen-2026");
        await(() -> activity.loginButton.isEnabled());
        com.belrito.BehindTheCheck.screenshot(activity.getWindow().getDecorView(), "CommonLoginActivity");
        assertTrue(BelritoApplication.instance.preferences.getString("shopifyToken", "").length() > 0);
        Customer customer = RealmQueries.getCustomer(Realm.getDefaultInstance());
        assertEquals("anna@example.com", customer.getEmail());
        assertEquals(BelritoApplication.instance.preferences.getString("shopifyToken", ""), customer.token);
    }

    @Test
    public void wrongPasswordShowsTheLoginError() throws Exception {
        CommonLoginActivity activity = fill("anna@example.com", "wrong");
        await(() -> activity.loginButton.isEnabled());
        assertTrue(dialogTexts().contains(activity.getString(R.string.login_alert_message_error)));
        assertNull(RealmQueries.getCustomer(Realm.getDefaultInstance()));
    }

    @Test
    public void mobileLoginTheBackendRefusesShowsTheLoginError() throws Exception {
        com.belrito.BehindTheCheck.server();
        CommonLoginActivity activity = Robolectric.buildActivity(CommonLoginActivity.class).setup().get();
        activity.findViewById(R.id.alternateLoginButton).performClick();
        assertTrue(!activity.alternateLoginButton.isEnabled());
        await(() -> activity.alternateLoginButton.isEnabled());
        assertTrue(dialogTexts().contains(activity.getString(R.string.login_alert_message_error)));
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertNull(RealmQueries.getCustomer(Realm.getDefaultInstance()));
    }

    @Test
    public void missingEmailIsRefusedBeforeAnyRequest() {
        CommonLoginActivity activity = fill("", "linen-2026");
        assertTrue(dialogTexts().contains(activity.getString(R.string.login_alert_message_email_cannot_empty)));
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertTrue(activity.loginButton.isEnabled());
    }
}
