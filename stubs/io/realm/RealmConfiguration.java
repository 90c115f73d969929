// Stand-in for the Realm library (not part of the app): the one in-memory configuration.
package io.realm;

public class RealmConfiguration {
    /** The canonical path; {@code c} is its R8 name. */
    public final String canonicalPath;
    public final String c;

    public RealmConfiguration(String canonicalPath) {
        this.canonicalPath = canonicalPath;
        this.c = canonicalPath;
    }

    public String getPath() {
        return canonicalPath;
    }
}
