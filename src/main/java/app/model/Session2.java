/*
 * A serializable session record, not stored in Realm, that holds a key, a Joda timestamp, a list
 * of images and a token. Equality and hashing depend only on the key.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;

public class Session2 implements Serializable {
    public String key;
    public DateTime timestamp;
    public ArrayList<Image> entries;
    public String token;

    public Session2() {
        super();
    }

    public boolean equals(Object b) {
        if (this == b) {
            return true;
        }

        if (b == null) {
            return false;
        }

        // Requires an exact class match, so an instance of a subclass never equals a Session2.
        if (Session2.class != b.getClass()) {
            return false;
        }

         final Session2 a = this;
         final Session2 session2 = (Session2) b;

        // Two null keys compare equal. A null key on only one side compares unequal.
        return a.key == null ? session2.key == null : a.key.equals( session2.key);
    }

    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
