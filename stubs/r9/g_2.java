/* Stand-in for the storefront SDK (not part of the app): a query builder writing GraphQL text into a shared StringBuilder. */
package r9;

public abstract class g_2<T extends g_2<T>> {
    public final StringBuilder a;
    private boolean firstSelection = true;

    protected g_2(StringBuilder sb) {
        this.a = sb;
    }

    /** Appends s as a quoted GraphQL string. */
    public static void a(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c)); else sb.append(c);
            }
        }
        sb.append('"');
    }

    /** Starts a field of this selection (a comma before every field but the first). */
    public void b(String field) {
        if (firstSelection) {
            firstSelection = false;
        } else {
            a.append(',');
        }
        a.append(field);
    }

    /** Starts an inline fragment on typeName; the caller closes it with '}'. */
    protected void startInlineFragment(String typeName) {
        if (!firstSelection) {
            a.append(',');
        }
        firstSelection = false;
        a.append("...on ").append(typeName).append('{');
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
