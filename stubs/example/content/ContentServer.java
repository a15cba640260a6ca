// A stand-in for the app's content host (sticker images, the suggested-apps feed): serves the
// folder stubs/content/ on a free loopback port. Paths as the app builds them; others get 404.
package example.content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ContentServer implements HttpHandler {

    /** The folder served, read per request; relative to the working directory (the project root). */
    public static File folder = new File("stubs/content");

    private static String base;

    /**
     * Starts the server once and points the "content.host" setting at it; returns its base
     * address, e.g. http://127.0.0.1:PORT/. Call it before the app's ApiConstant is loaded.
     */
    public static synchronized String start() throws IOException, InterruptedException {
        if (base == null) {
            final HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", new ContentServer());
            // Started from a daemon thread, its own thread is a daemon too: it never keeps the VM up.
            Thread starter = new Thread() {
                @Override
                public void run() {
                    server.start();
                }
            };
            starter.setDaemon(true);
            starter.start();
            starter.join();
            base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/";
        }
        System.setProperty("content.host", base);
        return base;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = path.endsWith(".json") ? "application/json; charset=utf-8"
                : path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : null;
        File root = folder.getCanonicalFile();
        File file = new File(root, path).getCanonicalFile();
        byte[] body = null;
        if (type != null && file.isFile() && file.getPath().startsWith(root.getPath() + File.separator)) {
            body = Files.readAllBytes(file.toPath());
            if (path.endsWith(".json")) {
                // Addresses in the feed name this server as {host}, since its port is only known now.
                body = new String(body, StandardCharsets.UTF_8).replace("{host}", base)
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
