/* Stand-in for the storefront SDK (not part of the app): one entry of a GraphQL answer's "errors". */
package r9;

public final class d_2 {
    public final String a;

    public d_2(String message) {
        this.a = message;
    }

    @Override
    public String toString() {
        return a;
    }
}
