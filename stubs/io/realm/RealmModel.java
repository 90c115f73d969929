// Stand-in for the Realm library (not part of the app): marker of model classes.
package io.realm;

public interface RealmModel {
}
