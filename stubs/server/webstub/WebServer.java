/*
 * Stand-in for the maker's web server, which can't be had: a static file server on localhost
 * over stubs/server/www, where R.string.MyAppBarPath points. Tests start it in-process; the
 * start command runs it on its own: java stubs/server/webstub/WebServer.java
 */
package webstub;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class WebServer {
    public static final int PORT = 8765;
    static HttpServer server;

    /** Serves root on localhost:PORT; does nothing if this process serves already. */
    public static synchronized void start(String root) throws Exception {
        if (server != null) return;
        final Path base = Paths.get(root).toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            Path file = base.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(base) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "stubs/server/www");
        System.out.println("Web server stand-in on http://localhost:" + PORT + "/");
    }
}
