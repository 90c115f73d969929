package io.realm;

import checkout.Migration;
import io.realm.internal.OsSharedRealm;

public class c_2 implements OsSharedRealm.MigrationCallback {

    public final Migration a;

    public c_2(Migration migration) {
        this.a = migration;
    }

    @Override
    public void onMigrationNeeded(OsSharedRealm sharedRealm, long oldVersion, long newVersion) {
        // Wraps each shared realm in a new DynamicRealm and passes on both versions.
        this.a.migrate(new DynamicRealm(sharedRealm), oldVersion, newVersion);
    }
}
