/*
 * Stand-in for the social SDK's argument checks under a renamed class (not part of the app).
 */
package app.sdkutil;

public final class Validator {
    private Validator() {
    }

    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
