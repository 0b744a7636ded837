/*
 * A stand-in for the app's content server, which can't be had here. It answers the app's
 * requests (lessons_api.php, topics_api.php?lessonid=N, images/<file>) from the made-up data in
 * stubs/server/content.json and the PNG files in stubs/server/images/, on a free port of the
 * loopback address. Paths are relative to the working directory (the project root under Maven).
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

public final class ContentServer {
    private static final Path DATA_FILE = Paths.get("stubs", "server", "content.json");
    private static final Path IMAGE_DIR = Paths.get("stubs", "server", "images");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static String baseUrl;
    private static JsonObject content;

    private ContentServer() {
    }

    /** Starts the server on first use and returns its address, ending in "/". */
    public static synchronized String baseUrl() {
        if (baseUrl == null) {
            try (Reader reader = Files.newBufferedReader(DATA_FILE, StandardCharsets.UTF_8)) {
                content = JsonParser.parseReader(reader).getAsJsonObject();
                InetAddress loopback = InetAddress.getLoopbackAddress();
                HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
                server.createContext("/", ContentServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(task -> {
                    Thread thread = new Thread(task, "content-server");
                    thread.setDaemon(true);
                    return thread;
                }));
                // The dispatcher thread takes its daemon status from the thread that starts it.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                String host = loopback.getHostAddress();
                if (host.contains(":")) {
                    host = "[" + host + "]";
                }
                baseUrl = "http://" + host + ":" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        return baseUrl;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            if (path.equals("/lessons_api.php")) {
                sendJson(exchange, content.get("lessons"));
            } else if (path.equals("/topics_api.php")) {
                sendJson(exchange, topics(lessonId(uri.getRawQuery())));
            } else if (path.startsWith("/images/")) {
                sendImage(exchange, path.substring("/images/".length()));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private static String lessonId(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("lessonid=")) {
                    String value = pair.substring("lessonid=".length());
                    return value.matches("\\d+") ? value.replaceFirst("^0+(?=\\d)", "") : null;
                }
            }
        }
        return null;
    }

    private static JsonArray topics(String lessonId) {
        JsonArray result = new JsonArray();
        JsonElement stored = lessonId == null ? null : content.getAsJsonObject("topics").get(lessonId);
        if (stored != null) {
            for (JsonElement element : stored.getAsJsonArray()) {
                JsonObject topic = element.getAsJsonObject().deepCopy();
                absolutize(topic, "img_hin");
                absolutize(topic, "img_eng");
                result.add(topic);
            }
        }
        return result;
    }

    private static void absolutize(JsonObject topic, String key) {
        JsonElement image = topic.get(key);
        if (image != null && !image.isJsonNull() && !image.getAsString().isEmpty()) {
            topic.addProperty(key, baseUrl + image.getAsString());
        }
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        byte[] body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, body);
    }

    private static void sendImage(HttpExchange exchange, String name) throws IOException {
        Path file = IMAGE_DIR.resolve(name).normalize();
        if (name.isEmpty() || !IMAGE_DIR.equals(file.getParent()) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
