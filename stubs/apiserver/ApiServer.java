// Stand-in for the app's API server, on 127.0.0.1: a path ending in .asp or .xml answers 200 with
// a JSON object of the request's method, path and decoded form fields; any other path answers 404.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class ApiServer {
    /** Starts the server on that port, or on a free one for 0. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 404;
        String answer = "No endpoint at " + path;
        if (path.endsWith(".asp") || path.endsWith(".xml")) {
            StringBuilder fields = new StringBuilder();
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                fields.append(fields.length() == 0 ? "" : ",").append(quote(decode(kv[0])))
                        .append(':').append(quote(kv.length > 1 ? decode(kv[1]) : ""));
            }
            status = 200;
            answer = "{\"method\":" + quote(exchange.getRequestMethod()) + ",\"path\":" + quote(path)
                    + ",\"fields\":{" + fields + "}}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < ' ') out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
