/*
 * Stand-in for the social SDK's model file helper under a renamed class (not part of the app): the
 * directory model and rule files are kept in.
 */
package app.dispatch2;

import java.io.File;

public final class ModelUtils {
    private ModelUtils() {
    }

    public static File getModelDir() {
        File dir = new File(com.belrito.BelritoApplication.instance.getFilesDir(), "models");
        dir.mkdirs();
        return dir;
    }
}
