package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Plain Serializable class, not a Realm object. equals and hashCode use key alone.
 */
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

        if (Session2.class != b.getClass()) {
            return false;
        }

         final Session2 a = this;
         final Session2 session2 = (Session2) b;

        // Throws NullPointerException when this key is null. A null key on the other side only
        // compares unequal.
        return a.key.equals( session2.key);
    }

    public int hashCode() {
        return key.hashCode();
    }
}
