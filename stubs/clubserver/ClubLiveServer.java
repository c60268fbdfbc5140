// Stand-in for the club's live-position server, for the recorder service, tests and the start
// example: JDK HttpServer on the loopback address, port from the setting (0 picks a free one).
// Each POST needs "Authorization: Bearer <token>" (else 401); accepted bodies are kept in posts
// and answered 200 {"status":"ok"}, or {"status":"closed"} once closeRun() was called.
package clubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClubLiveServer {
    public final String token;
    public final HttpServer server;
    public final List<String> posts = new CopyOnWriteArrayList<>();
    public volatile boolean closed;

    public ClubLiveServer(String token, int port) throws IOException {
        this.token = token;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/live";
    }

    public void closeRun() {
        closed = true;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int code = 200;
        String answer;
        if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            code = 401;
            answer = "{\"error\":\"unauthorized\"}";
        } else if (closed) {
            answer = "{\"status\":\"closed\"}";
        } else {
            posts.add(body);
            answer = "{\"status\":\"ok\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
