/* Stand-in for the storefront SDK (not part of the app): an argument list writer ("(name:value,...)"). */
package r9;

public class b_2 {
    public final StringBuilder a;
    /** True until the first argument is written. */
    public boolean c;

    public b_2(StringBuilder sb, boolean isFirstArgument) {
        this.a = sb;
        this.c = isFirstArgument;
    }

    /** Starts the argument name. */
    public void a(String name) {
        if (c) {
            c = false;
            a.append('(');
        } else {
            a.append(',');
        }
        a.append(name).append(':');
    }

    /** Closes the list if anything was written. */
    public void b() {
        if (!c) {
            a.append(')');
        }
    }
}
