/*
 * Stand-in backend (not the real services): a small HTTP server on the loopback that answers the
 * app's service requests from the state it keeps, seeded from /standin/seed.json.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * The stand-in backend. start() binds a server to a free port of the loopback, makes the services
 * listed under "services" in the seed, and points the JVM's requests for the services' hosts at it
 * (see Router). Each request is a JSON object posted to a service's path with an "action"; the
 * service registered for that path and action answers it; a GET of an address that serve() gave
 * returns its bytes.
 *
 * In a test: {@code StandIn standIn = StandIn.start();} before the app starts, and
 * {@code standIn.stop();} after. From a shell: {@code java standin.StandIn [port]} serves until
 * killed (the app then needs the system property standin.url set to the printed address).
 */
public final class StandIn implements HttpHandler {

    private static StandIn current;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject seed;
    private final List<Service> services = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final String baseUrl;
    private String hostsBefore;

    private StandIn(int port) throws IOException {
        try (InputStream in = StandIn.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null)
                throw new IOException("/standin/seed.json is not on the classpath");
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.setExecutor(executor);
        baseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        for (JsonElement name : seed.getAsJsonArray("services")) {
            try {
                Service service = (Service) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                service.attach(this);
                services.add(service);
            } catch (ReflectiveOperationException e) {
                throw new IOException("service " + name + " could not be made", e);
            }
        }
        // The longest path prefix wins, so a service may take over part of another's paths.
        Collections.sort(services, new Comparator<Service>() {
            @Override
            public int compare(Service a, Service b) {
                return longest(b) - longest(a);
            }
        });
        for (Service service : services)
            service.init();
    }

    private static int longest(Service service) {
        int longest = 0;
        for (String path : service.paths())
            longest = Math.max(longest, path.length());
        return longest;
    }

    /** Starts a stand-in on a free port and sends the services' hosts to it. */
    public static synchronized StandIn start() throws IOException {
        return start(0);
    }

    public static synchronized StandIn start(int port) throws IOException {
        if (current != null)
            current.stop();
        StandIn standIn = new StandIn(port);
        standIn.server.start();
        Router.install();
        System.setProperty(Router.TARGET, standIn.baseUrl);
        // The libraries' own hosts that the services stand in for go to the stand-in as well.
        standIn.hostsBefore = System.getProperty(Router.HOSTS);
        StringBuilder hosts = new StringBuilder(standIn.hostsBefore == null ? "" : standIn.hostsBefore);
        for (Service service : standIn.services)
            for (String host : service.hosts())
                hosts.append(hosts.length() == 0 ? "" : ",").append(host);
        System.setProperty(Router.HOSTS, hosts.toString());
        current = standIn;
        return standIn;
    }

    /** The running stand-in, or null. */
    public static synchronized StandIn current() {
        return current;
    }

    public synchronized void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (current == this) {
            current = null;
            System.clearProperty(Router.TARGET);
            if (hostsBefore == null)
                System.clearProperty(Router.HOSTS);
            else
                System.setProperty(Router.HOSTS, hostsBefore);
        }
    }

    /** The base URL the host lookup gives for the services (but those of seed "hostnames"), e.g. "http://127.0.0.1:41234/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** A fresh copy of one part of the seed. */
    public JsonObject seed(String part) {
        return seed.getAsJsonObject(part).deepCopy();
    }

    /** The running service of that class, to read or set its state. */
    public <T extends Service> T service(Class<T> type) {
        for (Service service : services)
            if (type.isInstance(service))
                return type.cast(service);
        throw new IllegalArgumentException(type + " is not running");
    }

    /** Keeps the bytes and gives the address on this server from which a GET returns them. */
    public synchronized String serve(byte[] data) {
        return serve(data, "");
    }

    /** The same, at an address that ends as a file's name does (ending ".png", say). */
    public synchronized String serve(byte[] data, String ending) {
        String path = "/files/" + (files.size() + 1) + ending;
        files.put(path, data);
        return baseUrl + path.substring(1);
    }

    private Service find(String path, String action) {
        for (Service service : services) {
            for (String prefix : service.paths()) {
                if (!path.startsWith(prefix))
                    continue;
                String[] actions = service.actions();
                if (actions.length == 0)
                    return service;
                for (String known : actions)
                    if (known.equalsIgnoreCase(action))
                        return service;
            }
        }
        return null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] file = files.get(path);
        if (file != null) {
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        JsonObject request = new JsonObject();
        String body = read("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody());
        if (body.trim().startsWith("{"))
            request = new JsonParser().parse(body).getAsJsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!request.has(kv[0]))
                    request.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String action = Service.str(request, "action");
        int status = 200;
        JsonElement reply;
        Service service = find(path, action);
        try {
            if (service == null)
                throw new Service.Refusal(404, "no stand-in service answers " + path + " action " + action);
            synchronized (service) {
                reply = service.answer(action, request);
            }
        } catch (Service.Refusal refusal) {
            status = refusal.httpStatus;
            JsonObject error = new JsonObject();
            error.addProperty("status", "0");
            error.addProperty("message", refusal.getMessage());
            reply = refusal.reply != null ? refusal.reply : error;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("status", "0");
            error.addProperty("message", String.valueOf(e));
            reply = error;
        }
        System.out.println("[standin] " + exchange.getRequestMethod() + " " + path + " action=" + action + " -> " + status);
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1)
            buffer.write(chunk, 0, n);
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        StandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in backend at " + standIn.baseUrl());
    }
}
