package checkout;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * The app's schema migration, run through io.realm.c_2. No schema version of the app needs data
 * moved.
 */
public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
