// Stands in for the app's REST backend (ApiService/ApiService1 paths under ApiUrls): a small
// HTTP server on 127.0.0.1 answering from an in-memory Store seeded from stubs/server/seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server and its endpoint table. Each work part adds its endpoints in its own
 * {@code *Handler} class of this package implementing {@link Endpoints}; every such class found
 * beside this one is registered when the server starts. Paths are registered as the app builds
 * them, e.g. {@code /api/setup/setup/student_api/login} ({@link #API} is the prefix that
 * ApiUrls.schoolApiUrl / secureSchoolApiUrl point at, {@link #MODULES} ifcModuleUrl's).
 *
 * Start in a test: {@code StubServer server = StubServer.start();} then {@code server.url()}.
 * Start by hand: {@code java -cp target/test-classes:<test classpath> stubserver.StubServer [port]}.
 */
public class StubServer {

    public static final String API = "/api/";
    public static final String MODULES = "/ifcmodule/";

    /** One endpoint: computes the answer (usually JSON) from the request and the store. */
    public interface Route {
        Object answer(Request request, Store store) throws Exception;
    }

    /** Implemented by each part's handler class: registers its routes. */
    public interface Endpoints {
        void register(StubServer server);
    }

    private static final Gson GSON = new Gson();
    private static StubServer running;

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final java.util.List<String> duplicates = new java.util.ArrayList<>();
    private final Store store;
    private HttpServer http;

    public StubServer(Store store) {
        this.store = store;
    }

    /** The one server of this JVM on a free port, started on first use with a fresh seed. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                StubServer server = new StubServer(Store.seeded());
                server.registerAll();
                server.listen(0);
                running = server;
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        return running;
    }

    /** One handler a path: a second registration of the same path makes registerAll throw. */
    public void route(String path, Route route) {
        if (routes.putIfAbsent(path, route) != null) {
            duplicates.add(path);
        }
    }

    public Store store() {
        return store;
    }

    /** Base address, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Route route = find(exchange.getRequestURI().getPath());
            if (route == null) {
                status = 404;
                body = "{\"type\":\"error\",\"message\":\"No such endpoint\"}";
            } else {
                Object answer = route.answer(Request.of(exchange), store);
                body = answer instanceof String ? (String) answer
                        : GSON.toJson(answer instanceof JsonElement ? answer : GSON.toJsonTree(answer));
            }
        } catch (FileNotFoundException e) {
            status = 404;
            body = "{\"type\":\"error\",\"message\":\"No such file\"}";
        } catch (Exception e) {
            status = 500;
            body = "{\"type\":\"error\",\"message\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The path's route, else the route of the innermost folder (registered with a trailing "/") holding it. */
    private Route find(String path) {
        Route route = routes.get(path);
        String folder = "";
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            if (route == null && entry.getKey().endsWith("/") && path.startsWith(entry.getKey())
                    && entry.getKey().length() > folder.length()) {
                folder = entry.getKey();
            }
        }
        return route != null ? route : routes.get(folder);
    }

    /** Registers every Endpoints class of this package (the folder this class was loaded from). */
    void registerAll() throws IOException {
        URL here = StubServer.class.getResource("StubServer.class");
        File dir;
        try {
            dir = new File(here.toURI()).getParentFile();
        } catch (java.net.URISyntaxException e) {
            throw new IOException("cannot list " + here, e);
        }
        String[] names = dir.list((d, name) -> name.endsWith("Handler.class"));
        if (names == null) {
            return;
        }
        for (String name : names) {
            try {
                Class<?> type = Class.forName("stubserver." + name.substring(0, name.length() - 6));
                if (Endpoints.class.isAssignableFrom(type)) {
                    ((Endpoints) type.getDeclaredConstructor().newInstance()).register(this);
                }
            } catch (ReflectiveOperationException e) {
                throw new IOException("cannot register " + name, e);
            }
        }
        if (!duplicates.isEmpty()) {
            throw new IllegalStateException("two handlers for " + duplicates);
        }
    }

    static Path seedFile() {
        Path path = Paths.get("stubs/server/seed.json");
        return Files.exists(path) ? path : Paths.get(System.getProperty("stubserver.seed", "seed.json"));
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(Store.seeded());
        server.registerAll();
        server.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("stub server at " + server.url());
    }
}
