/*
 * Stand-in server (not part of the app): one loopback HTTP server that replaces the services the app can't
 * reach here (the backend REST API, the storefront GraphQL endpoint, the third-party web services). Each area
 * registers its routes in start(); all answer from the seed data in stubs/data and keep their state in memory.
 * Run alone with its main(); tests and the app's start call start() and stop().
 */
package standin;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

public final class StandInServer {
    private final HttpServer http;

    private StandInServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on a free loopback port with the seed data of stubs/data (or the folder -Dstandin.data names). */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Path data = Paths.get(System.getProperty("standin.data", "stubs/data"));
        // each area adds its routes here
        BackendRoutes.register(http, data);
        StorefrontRoutes.register(http, data);
        ThirdPartyRoutes.register(http, data);
        ImageRoutes.register(http, data);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return new StandInServer(http);
    }

    /** Base URL such as http://127.0.0.1:PORT (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
