/*
 * Stand-in for the social SDK's model asset loader under a renamed class (not part of the app): a
 * slave receives the asset and its downloaded file, then runs its follow-up.
 */
package app.download;

import java.io.File;

public class AssetLoader {
    public static class Slave {
        public Asset asset;
        public File file;
        public Runnable onReady;
    }
}
