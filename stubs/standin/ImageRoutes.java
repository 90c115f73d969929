/*
 * Stand-in for the image host (not part of the app): GET <base>/img/<name> answers, for each image the seed
 * store (stubs/data/storefront/store.json) or its initial data (the shop's logo) names under .../img/<name>, a small
 * PNG of one colour drawn from the name; other names get 404.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public final class ImageRoutes {
    private final String store;

    private ImageRoutes(Path data) throws IOException {
        store = Files.readString(data.resolve("storefront/store.json"))
                + Files.readString(data.resolve("backend/initial-data.json"));
    }

    public static void register(HttpServer http, Path data) throws IOException {
        http.createContext("/img/", new ImageRoutes(data)::image);
    }

    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        if (name.isEmpty() || name.contains("/") || !store.contains("/img/" + name + "\"")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        int colour = 0xFF000000 | (name.hashCode() & 0xFFFFFF);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
