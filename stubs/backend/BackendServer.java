// Stand-in for the app's backend (RestServiceImpl.svc and the devices/users/emails/phones REST paths) and for the reviews backend (api/Reviews/add): a loopback HTTP server over the in-memory Backend. Base URL for Retrofit: url(); for the reviews SDK: url() + "api/".
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Backend backend;
    private final Set<String> failNext = ConcurrentHashMap.newKeySet();
    private final Map<String, String> answerNext = new ConcurrentHashMap<>();

    private BackendServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        this.backend = new Backend(url());
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            });
            http.setExecutor(executor);
            BackendServer server = new BackendServer(http, executor);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] a) {
        BackendServer server = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println("Backend stand-in at " + server.url());
    }

    /** "http://127.0.0.1:<port>/", the Retrofit base URL. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- state for tests

    /** The last code sent to an email address or phone number (app codes, recovery codes, invite codes, location request keys). */
    public String lastCode(String address) {
        synchronized (backend) {
            return backend.lastSent(address);
        }
    }

    public Backend.User user(String id) {
        synchronized (backend) {
            return backend.users.get(id);
        }
    }

    public Backend.User userByEmail(String email) {
        synchronized (backend) {
            return backend.byEmail(email);
        }
    }

    public Backend.Device device(String deviceId) {
        synchronized (backend) {
            return backend.devices.get(deviceId);
        }
    }

    public boolean isDeviceLoggedOut(String deviceId) {
        synchronized (backend) {
            Backend.Device d = backend.devices.get(deviceId);
            return d != null && backend.loggedOut(d, d.userId == null ? null : backend.users.get(d.userId));
        }
    }

    public List<Backend.Review> reviews() {
        synchronized (backend) {
            return new ArrayList<>(backend.reviews);
        }
    }

    /** Queues an alert for getuseralert (what the service's operators would send). */
    public void pushAlert(String userId, String type, String name, String body, String href) {
        synchronized (backend) {
            backend.pushAlert(userId, type, name, body, href);
        }
    }

    /** The next request to the path (e.g. "RestServiceImpl.svc/NewUser") answers 503, as a backend that is down would. */
    public void failNext(String path) {
        failNext.add(path);
    }

    /** The next request to the path answers this JSON, as a backend holding other data would (e.g. points without a position). */
    public void answerNext(String path, String json) {
        answerNext.put(path, json);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (failNext.remove(path)) {
                exchange.sendResponseHeaders(503, -1);
                return;
            }
            String answer = answerNext.remove(path);
            Backend.Reply reply = answer != null ? new Backend.Reply(200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8))
                    : backend.serve(new Backend.Request(exchange.getRequestMethod(), path,
                            query(exchange.getRequestURI().getRawQuery()), body(bytes), bytes,
                            exchange.getRequestHeaders().getFirst("Content-Type")));
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The body as JSON whatever its content type says; anything else is an empty object. */
    private static JsonObject body(byte[] bytes) {
        try {
            JsonElement e = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
