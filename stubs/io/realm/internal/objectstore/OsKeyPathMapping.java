// Stand-in for the Realm library (not part of the app): maps public field names to column names;
// the stand-in's names are the field names, so it holds nothing.
package io.realm.internal.objectstore;

public class OsKeyPathMapping {
}
