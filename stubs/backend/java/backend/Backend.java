/*
 * Serves HTTP on localhost from a cached thread pool. Each register call adds routes whose {name}
 * templates become case-insensitive regexes, and answer() takes the first route in registration
 * order that matches both method and path, filling in its path variables. The handler's result is
 * written as JSON, as a Page's raw bytes, or as an error body built from ApiError. busy and
 * lastAnswer count calls in flight so that quiet() can tell tests when the app's calls have
 * settled, and page() slices lists ten items to a page by default.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend and its CMS (/Hospital_api/...), which can't be had here: a
 * small in-memory server on the JDK's HttpServer, seeded from data/seed.json, serving only the
 * endpoints the app calls and computing each answer from its state. Run it with
 * {@code java -cp ... backend.Backend [port]}; tests start it in their own JVM.
 */
public class Backend {

    public static final int PORT = 8089;
    static final Gson GSON = new Gson();

    /** One call as the handlers see it. */
    public static class Call {
        final String method;
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query;
        final Map<String, String> headers = new HashMap<>();
        final byte[] raw;
        final String body;
        int status = 200;

        Call(String method, Map<String, String> query, byte[] raw) {
            this.method = method;
            this.query = query;
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
        }

        String path(String name) {
            return path.get(name);
        }

        JsonObject json() {
            JsonElement element = body.isEmpty() ? null : JsonParser.parseString(body);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** Fields of a form-encoded body. */
        Map<String, String> form() {
            return parseQuery(body);
        }
    }

    /** An error answer: the status and the body the app reads as its ErrorBean. */
    public static class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String description) {
            super(description);
            this.status = status;
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Call call);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
        }
    }

    public final Data data;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswer;

    public Backend(Data data) {
        this.data = data;
        PreLoginApi.register(this);
        HomeApi.register(this);
        CmsApi.register(this);
        BookingApi.register(this);
        TrackerApi.register(this);
        FamilyApi.register(this);
        RecordsApi.register(this);
        DoctorDocsApi.register(this);
        QueriesApi.register(this);
        VaccinationApi.register(this);
        PaymentApi.register(this);
        NotificationApi.register(this);
        MoreApi.register(this);
        TimerApi.register(this);
        ConsultationApi.register(this);
    }

    void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        data.clearEvents();
    }

    private void serve(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastAnswer = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    /** Whether no call has been in progress for the last fifth of a second. */
    public boolean quiet() {
        return busy.get() == 0 && System.currentTimeMillis() - lastAnswer > 200;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
        Call call = new Call(exchange.getRequestMethod(), parseQuery(exchange.getRequestURI().getRawQuery()), exchange.getRequestBody().readAllBytes());
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        Object answer;
        try {
            Route route = find(call, path);
            if (route == null) {
                throw new ApiError(404, "NF404", "not found:::" + call.method + " " + path);
            }
            answer = route.handler.handle(call);
        } catch (ApiError e) {
            call.status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("error", e.status == 400 ? "invalid_grant" : "error");
            error.addProperty("error_code", e.code);
            error.addProperty("error_description", e.getMessage());
            answer = e.code == null ? null : error;
        } catch (RuntimeException e) {
            e.printStackTrace();
            call.status = 500;
            answer = null;
        }
        byte[] out = answer == null ? new byte[0]
                : answer instanceof Page ? ((Page) answer).bytes : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof Page ? ((Page) answer).type : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(call.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Route find(Call call, String path) {
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(call.method) && m.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    call.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                return route;
            }
        }
        return null;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    /** An html page answer, or a file's bytes of the given content type. */
    static class Page {
        final byte[] bytes;
        final String type;

        Page(String html) {
            this(html.getBytes(StandardCharsets.UTF_8), "text/html");
        }

        Page(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** One page (query "page" and "size", 10 by default) of a list as the paged calls answer; no "_embedded" block past its end. */
    static JsonObject page(Call call, List<? extends JsonElement> all, String listName) {
        int number = Integer.parseInt(call.query.getOrDefault("page", "0"));
        int size = Integer.parseInt(call.query.getOrDefault("size", "10"));
        JsonObject answer = new JsonObject();
        if (number * size < all.size()) {
            JsonArray items = new JsonArray();
            all.subList(number * size, Math.min(all.size(), (number + 1) * size)).forEach(items::add);
            JsonObject embedded = new JsonObject();
            embedded.add(listName, items);
            answer.add("_embedded", embedded);
        }
        JsonObject page = new JsonObject();
        page.addProperty("number", number);
        page.addProperty("size", size);
        page.addProperty("totalElements", all.size());
        page.addProperty("totalPages", (all.size() + size - 1) / size);
        answer.add("page", page);
        return answer;
    }

    /** The seed data file beside this source tree, or the one named by -Dbackend.seed. */
    public static Data loadSeed() throws IOException {
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/data/seed.json"));
        try (Reader reader = Files.newBufferedReader(seed)) {
            return new Data(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new Backend(loadSeed()).start(port);
        System.out.println("backend: listening on http://localhost:" + port + "/");
    }
}
