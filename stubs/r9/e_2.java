/* Stand-in for the storefront SDK (not part of the app): the GraphQL ID scalar. */
package r9;

import java.io.Serializable;

public final class e_2 implements Serializable {
    public final String a;

    public e_2(String id) {
        if (id == null) {
            throw new IllegalArgumentException("id is null");
        }
        this.a = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e_2 && a.equals(((e_2) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
