// Stand-in for the Realm library (not part of the app): the untyped view a migration receives.
package io.realm;

import io.realm.internal.OsSharedRealm;

public class DynamicRealm {
    public final OsSharedRealm sharedRealm;

    public DynamicRealm(OsSharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }
}
