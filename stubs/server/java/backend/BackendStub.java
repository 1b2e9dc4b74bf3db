package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend, which can't be had here. It listens on 127.0.0.1 at the port of
 * baseUrl in src/main/assets/config.properties, answers the paths that the app's services call
 * with the envelope the app reads ({"status":"100","msg":"","data":...}), keeps the requests it
 * gets, and keeps its data (seeded from the files in stubs/server/data) so that what a job writes
 * can be read back.
 */
public class BackendStub {
    public static final String SUCCESS = "100";

    /** One request as the server got it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> params, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int defaultValue) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
        }
    }

    /** A refusal: answered with the given status and message instead of data. */
    public static class Fail extends RuntimeException {
        final String status;

        public Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** Answers one path; the returned value becomes the envelope's data. */
    public interface Handler {
        Object handle(Request request, JsonObject db);
    }

    /** The routes of one part of the app. */
    public interface Routes {
        void register(BackendStub server);
    }

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    public final JsonObject db;
    /** Every request in the order received; safe to read while requests arrive. */
    public final List<Request> received = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();

    private BackendStub(int port, JsonObject db) throws IOException {
        this.db = db;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        for (Routes routes : allRoutes()) {
            routes.register(this);
        }
    }

    /** Every Routes class of the package backend.routes, one per part of the app. */
    private static List<Routes> allRoutes() throws IOException {
        List<Routes> all = new ArrayList<>();
        try {
            Path dir = Paths.get(BackendStub.class.getResource("routes").toURI());
            try (var files = Files.list(dir)) {
                for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                    String name = file.getFileName().toString();
                    if (name.endsWith(".class") && !name.contains("$")) {
                        Class<?> type = Class.forName("backend.routes." + name.replace(".class", ""));
                        all.add((Routes) type.getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        return all;
    }

    /** Starts the server on the configured port with fresh data from the seed files. */
    public static BackendStub start() throws IOException {
        Path root = projectRoot();
        Properties config = new Properties();
        try (Reader in = Files.newBufferedReader(root.resolve("src/main/assets/config.properties"))) {
            config.load(in);
        }
        int port = URI.create(config.getProperty("baseUrl")).getPort();
        JsonObject seed = new JsonObject();
        try (var files = Files.list(root.resolve("stubs/server/data"))) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                try (Reader in = Files.newBufferedReader(file)) {
                    JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> seed.add(e.getKey(), e.getValue()));
                }
            }
        }
        // Another test run on this machine may hold the port for a while: wait for it.
        for (int attempt = 0; ; attempt++) {
            try {
                BackendStub server = new BackendStub(port, seed);
                server.http.start();
                return server;
            } catch (java.net.BindException e) {
                if (attempt >= 600) {
                    throw e;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
    }

    public void stop() {
        http.stop(0);
    }

    private static Path projectRoot() {
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null && !Files.exists(dir.resolve("stubs/server/data/seed.json"))) {
            dir = dir.getParent();
        }
        if (dir == null) {
            throw new IllegalStateException("stubs/server/data/seed.json not found");
        }
        return dir;
    }

    /** Registers a handler for a path (without the leading "/"), any method. */
    public void route(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The last request the server got for a path, or null. */
    public Request last(String path) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).path.equals(path)) {
                    return received.get(i);
                }
            }
        }
        return null;
    }

    /** A page of a list, in the form SimplePagedListResp reads. */
    public static JsonObject page(JsonArray all, int curPage, int pageSize) {
        JsonArray items = new JsonArray();
        int from = (curPage - 1) * pageSize;
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            items.add(all.get(i));
        }
        JsonObject pageResult = new JsonObject();
        pageResult.addProperty("curPage", curPage);
        pageResult.addProperty("pageSize", pageSize);
        pageResult.addProperty("total", all.size());
        pageResult.addProperty("hasMore", from + pageSize < all.size());
        JsonObject data = new JsonObject();
        data.add("pageResult", pageResult);
        data.add("resultList", items);
        return data;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(body, params);
        }
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        Request request = new Request(exchange.getRequestMethod(), path, params, headers, body);
        received.add(request);

        JsonObject envelope = new JsonObject();
        Handler handler = handlers.get(path);
        int code = 200;
        if (handler == null) {
            code = 404;
            envelope.addProperty("status", "-2");
            envelope.addProperty("msg", "no such path: " + path);
        } else {
            try {
                Object data;
                synchronized (db) {
                    data = handler.handle(request, db);
                }
                envelope.addProperty("status", SUCCESS);
                envelope.addProperty("msg", "");
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (Fail fail) {
                envelope.addProperty("status", fail.status);
                envelope.addProperty("msg", fail.getMessage());
            }
        }
        byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Runs the server by itself until stopped (mvn exec or java -cp). */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Backend stand-in listening; Ctrl-C stops it.");
        Thread.currentThread().join();
    }
}
