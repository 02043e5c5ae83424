// Stand-in for the app-list server (not reachable here): serves the lists of its own data folder,
// stubs/server/lists (endpoint splash_30/1614 is lists/splash_30/1614.json), and records the app
// checks POSTed to app_check. Start: java stubs/server/appserver/AppListServer.java PORT [DATA_FOLDER]
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A single loopback HttpServer sends every path to handle(). A POST to app_check is recorded in
 * checks, and any other path is answered with the matching JSON file from dataDir, or with a 404.
 */
public class AppListServer {
    /**
     * The server thread adds to this list while other threads read it, which a
     * CopyOnWriteArrayList allows without extra locking.
     */
    public final List<String> checks = new CopyOnWriteArrayList<>();
    public final HttpServer server;
    private final Path dataDir;

    public AppListServer(int port, String dataDir) throws IOException {
        this.dataDir = Paths.get(dataDir);
        // Port 0 lets the system pick a free port, which port() then reports. A backlog of 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        // This strips the leading slash, so "/splash_30/1614" becomes "splash_30/1614".
        String endpoint = exchange.getRequestURI().getPath().substring(1);
        // A GET to app_check is not recorded; it falls through to the file lookup like any other
        // list.
        if (endpoint.equals("app_check") && exchange.getRequestMethod().equals("POST")) {
            String check = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            checks.add(check);
            System.out.println("app check: " + check);
            reply(exchange, 200, "{\"status\":\"ok\"}");
            return;
        }
        String list = list(endpoint);
        reply(exchange, list == null ? 404 : 200, list == null ? "{\"error\":\"no such list\"}" : list);
    }

    /** The list of an endpoint: its file under the data folder, or null when there is none. */
    private String list(String endpoint) throws IOException {
        Path file = dataDir.resolve(endpoint + ".json");
        // Only letter, digit and underscore segments joined by single slashes are accepted, so "",
        // "a/../b" or "a//b" give null and a 404. The resolved path is read only after this check
        // passes.
        if (!endpoint.matches("[A-Za-z0-9_]+(/[A-Za-z0-9_]+)*") || !Files.isRegularFile(file)) return null;
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The headers, with the exact byte length, must be sent before the body is written.
        // Closing the stream in the try block ends the exchange.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        // args[0] is the port and is required. The data folder defaults to stubs/server/lists.
        AppListServer appListServer = new AppListServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/lists");
        System.out.println("app-list server stand-in on http://127.0.0.1:" + appListServer.port() + "/");
    }
}
