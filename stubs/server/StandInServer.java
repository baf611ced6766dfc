/*
 * Stand-in for the app's HTTP API server: a small working replacement that listens on this machine
 * only and keeps its state in memory per session_id. Each area of the API registers its paths from
 * its own routes class (see the static block); a routes class may also register a raw file that
 * GET serves as it is. Paths are accepted with or without a leading slash and with doubled slashes;
 * the sign parameter is not checked.
 */
package server;

import com.google.gson.Gson;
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
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class StandInServer {
    /** One API path: computes the reply from the call. */
    public interface Route {
        Map<String, Object> answer(Call call);
    }

    /** What a route sees of a request: its form parameters, headers and the caller's session. */
    public static class Call {
        public final Map<String, String> params;
        public final Headers headers;
        public final Session session;
        public final StandInServer server;

        Call(Map<String, String> params, Headers headers, Session session, StandInServer server) {
            this.params = params;
            this.headers = headers;
            this.session = session;
            this.server = server;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** A user's state, found by session_id. Each area keeps its own part through state(). */
    public static class Session {
        public int coins;
        /** The activity value ("活跃度") the free tab's tasks pay in. */
        public int active;
        public final List<String> logs = new ArrayList<>();
        /** The day of this session's last request. */
        long day = Long.MIN_VALUE;
        private final Map<Class<?>, Object> parts = new HashMap<>();

        public synchronized <T> T state(Class<T> type) {
            Object part = parts.get(type);
            if (part == null) {
                try {
                    part = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                parts.put(type, part);
            }
            return type.cast(part);
        }
    }

    /** A file served as it is (GET), e.g. the update package. */
    static final class RawFile {
        final String contentType;
        final byte[] body;

        RawFile(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final Map<String, Route> routes = new LinkedHashMap<>();
    private static final Map<String, RawFile> files = new LinkedHashMap<>();
    private static final List<Consumer<Session>> dayStarts = new ArrayList<>();

    /** The clock the once-a-day rules read (sign-in, watering, red envelope, daily tasks); tests may set it. */
    static volatile Clock clock = Clock.systemDefaultZone();

    /** Today as a day number of {@link #clock}. */
    static long today() {
        return LocalDate.now(clock).toEpochDay();
    }

    static {
        ApiRoutes.register();
        QuizRoutes.register();
        WithdrawRoutes.register();
        ExchangeRoutes.register();
        MineRoutes.register();
        TaskRoutes.register();
        FreeRoutes.register();
        WaterRoutes.register();
    }

    public static synchronized void route(String path, Route route) {
        routes.put(normalize(path), route);
    }

    public static synchronized void file(String path, String contentType, byte[] body) {
        files.put(normalize(path), new RawFile(contentType, body));
    }

    /** Runs for a session at its first request of each day, before that request's route (per-day counts start here). */
    public static synchronized void onDayStart(Consumer<Session> action) {
        dayStarts.add(action);
    }

    public static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", "1");
        reply.put("message", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    public static Map<String, Object> fail(String result, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", result);
        reply.put("message", message);
        return reply;
    }

    static String normalize(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/", "");
    }

    /** Every user's withdrawals, newest last: name and amount in yuan (the answer tab's marquee). */
    public final List<Map<String, Object>> withdrawals = java.util.Collections.synchronizedList(new ArrayList<>());
    /** The newest app version this server offers (index/api/update/); the app is 10018, so by default no update. */
    public volatile int newestVersion = 10018;
    /** Every user's red envelopes, oldest first: day, name and coins (the free tab's pool and marquee). */
    public final List<Map<String, Object>> redEnvelopes = java.util.Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final HttpServer http;

    /** Listens on 127.0.0.1 at the given port (0: any free port). */
    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Session session(String id) {
        return sessions.computeIfAbsent(id == null ? "" : id, key -> new Session());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = parseForm(readAll(exchange.getRequestBody()));
            // "//index/..." would read as a host name in a URI: take the request target as written
            String[] target = exchange.getRequestURI().toString().split("\\?", 2);
            if (target.length > 1) {
                params.putAll(parseForm(target[1]));
            }
            Route route;
            RawFile file;
            List<Consumer<Session>> starts;
            synchronized (StandInServer.class) {
                route = routes.get(normalize(target[0]));
                file = files.get(normalize(target[0]));
                starts = new ArrayList<>(dayStarts);
            }
            if (file != null && "GET".equals(exchange.getRequestMethod())) {
                send(exchange, 200, file.contentType, file.body);
                return;
            }
            if (route == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Session session = session(params.get("session_id"));
            Map<String, Object> reply;
            synchronized (session) {
                long today = today();
                if (session.day != today) {
                    session.day = today;
                    for (Consumer<Session> start : starts) {
                        start.accept(session);
                    }
                }
                reply = route.answer(new Call(params, exchange.getRequestHeaders(), session, this));
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    /** Runs the server on 127.0.0.1 until the process is stopped; the port is the first argument (default 8766). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8766;
        StandInServer server = new StandInServer(port).start();
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + "/");
    }
}
