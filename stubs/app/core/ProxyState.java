/*
 * Stand-in for the social SDK's feature gate state under a renamed class (not part of the app): the
 * stand-in SDK loads no remote gates, so the setup flag stays off.
 */
package app.core;

public final class ProxyState {
    public static final Flag setupFlag = new Flag();

    private ProxyState() {
    }

    public static void load() {
    }

    public static final class Flag {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
