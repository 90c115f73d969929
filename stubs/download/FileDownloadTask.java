/*
 * Stand-in for the social SDK's file download task under a renamed class (not part of the app):
 * copies the file at the address into the destination on a background thread, then hands the
 * callback the file.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class FileDownloadTask {
    public interface Callback {
        void onFileReady(File file);
    }

    public final String uri;
    public final File destination;
    public final Callback callback;

    public FileDownloadTask(String uri, File destination, Callback callback) {
        this.uri = uri;
        this.destination = destination;
        this.callback = callback;
    }

    public void execute() {
        new Thread(() -> {
            try (InputStream in = new URL(uri).openStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                return;
            }
            callback.onFileReady(destination);
        }).start();
    }
}
