// Stand-in for the Realm library (not part of the app): the shared state of a Realm; here only its
// version, bumped by each commit.
package io.realm.internal;

import java.util.Objects;

public final class OsSharedRealm {
    public long version;

    public VersionID getVersionID() {
        return new VersionID(version);
    }

    public interface MigrationCallback {
        void onMigrationNeeded(OsSharedRealm sharedRealm, long oldVersion, long newVersion);
    }

    public static final class VersionID {
        public final long version;

        VersionID(long version) {
            this.version = version;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof VersionID && ((VersionID) o).version == version;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(version);
        }
    }
}
