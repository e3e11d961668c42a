// Shared plumbing of the replacement servers in this folder (DriveServer for Google Drive,
// ShareServer for the share API): an HTTP server on 127.0.0.1 at an ephemeral port chosen at
// start(), one synchronized handler per server, JSON replies.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Turns each HTTP exchange into a Request, lets the subclass's handle build a Reply while holding
 * this object's lock, and writes that Reply back; any exception while reading or handling becomes
 * the subclass's error(500, "backendError", ...). A POST may carry X-HTTP-Method-Override to name
 * another method, a gzip Content-Encoding body is inflated before handle sees it, and a HEAD
 * request or an empty body gets headers only. baseUrl works only between start and stop, and stop
 * clears the server so start can run again.
 */
public abstract class LocalServer {
    private HttpServer server;
    private ExecutorService executor;

    /** One request as the handlers see it: method (after X-HTTP-Method-Override), path, query, body. */
    protected static final class Request {
        public String method;
        public String path;
        public Map<String, String> query;
        public Headers headers;
        public byte[] body;

        public JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? null : JsonParser.parseString(text);
        }
    }

    /** One reply: status, content type (null: no body), body and extra headers. */
    protected static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=UTF-8",
                    json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply empty(int status) {
            return new Reply(status, null, new byte[0]);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    protected abstract Reply handle(Request request) throws IOException;

    public synchronized void start() throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** http://127.0.0.1:PORT/ (with the trailing slash). */
    public synchronized String baseUrl() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null && request.method.equals("POST")) {
                request.method = override.toUpperCase(java.util.Locale.ROOT);
            }
            request.path = exchange.getRequestURI().getRawPath();
            request.query = parseQuery(exchange.getRequestURI().getRawQuery());
            request.headers = exchange.getRequestHeaders();
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(request.headers.getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            request.body = readAll(in);
            synchronized (this) {
                reply = handle(request);
            }
        } catch (Exception e) {
            reply = error(500, "backendError", String.valueOf(e));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        boolean noBody = reply.body.length == 0 || exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    /** The error reply of this server's API. */
    protected abstract Reply error(int status, String reason, String message);

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(decode(name), decode(value));
        }
        return query;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64 * 1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
