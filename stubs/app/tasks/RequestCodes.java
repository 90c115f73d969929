/*
 * Stand-in for the social SDK's activity request codes under a renamed class (not part of the
 * app): each offset is added to the SDK's base request code.
 */
package app.tasks;

public final class RequestCodes {
    private static final int BASE = 0xface;

    private RequestCodes() {
    }

    public enum Offset {
        Login(0);

        private final int offset;

        Offset(int offset) {
            this.offset = offset;
        }

        public int toRequestCode() {
            return BASE + offset;
        }
    }
}
