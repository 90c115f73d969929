// Stand-in for the Realm library (not part of the app): copy flags (only ever passed as a set).
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
