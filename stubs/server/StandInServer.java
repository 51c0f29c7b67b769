/*
 * Stand-in for the shop's backend, which can't be had here. A small HTTP server on loopback only,
 * started by the tests and by the start command (src/test/java/com/vallador/Start.java). It keeps its
 * data in memory, seeded from seed.json beside it, and each command does its real work on that data.
 * Requests come as SERVER_HOST + "/" + command with form fields or a JSON body (see
 * com.melvetix.net.agent.Manager); answers are {"status", "message", "content"}, the shape that
 * ValladorJsonParser reads (a file download answers the file itself). Each command family registers
 * itself from a file of its own.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One command: reads the request and the data, changes the data, and returns the content. */
    public interface Command {
        Object handle(Request request) throws Failure;
    }

    /** A command's refusal: the status and message that the app shows. */
    public static final class Failure extends Exception {
        public final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * An empty page is the "no data" answer (404) that the list screens read as the end; it still carries its
     * (empty) content, which the app's parser needs before it hands the failure on.
     */
    public static Object nonEmpty(JsonArray page, String message) {
        return page.size() == 0 ? new Answer(404, message, page) : page;
    }

    /** A command's answer with a status other than 200 (e.g. 201 "created"), its message and content. */
    public static final class Answer {
        public final int status;
        public final String message;
        public final Object content;

        public Answer(int status, String message, Object content) {
            this.status = status;
            this.message = message;
            this.content = content;
        }
    }

    /** The answer of another service that has no status/content envelope: its body as it is. */
    public static final class Bare {
        final JsonObject body;

        public Bare(JsonObject body) {
            this.body = body;
        }
    }

    /** A file the command answers with (a signed contract's PDF): its content type and bytes, as they are. */
    public static final class FileAnswer {
        final String type;
        final byte[] bytes;

        public FileAnswer(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static final class Request {
        public final String command;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final JsonObject json;

        Request(String command, Map<String, String> params, Map<String, String> headers, JsonObject json) {
            this.command = command;
            this.params = params;
            this.headers = headers;
            this.json = json;
        }

        /** A form field, or the JSON body's field of that name. */
        public String param(String name) {
            String value = params.get(name);
            if (value == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                value = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return value;
        }

        public String require(String name) throws Failure {
            String value = param(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Failure(400, name + " is required");
            }
            return value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** The command families; each file registers its commands on the server. */
    private static final String[] FAMILIES = {
            "server.UserCommands",
            "server.WarmanCommands",
            "server.InformationCommands",
            "server.OrderCommands",
            "server.MmkCommands",
            "server.WalletCommands",
            "server.PersonalCommands",
            "server.AccountCommands",
            "server.AddressCommands",
            "server.MessageCommands",
            "server.OtherCommands",
            "server.OpenShopCommands",
            "server.InventoryCommands",
            "server.CrmCommands",
            "server.ChatCommands",
    };

    private final Map<String, Command> commands = new HashMap<>();
    private final JsonObject data;
    private HttpServer http;

    public StandInServer() {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String family : FAMILIES) {
            try {
                Class.forName(family).getMethod("register", StandInServer.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(family, e);
            }
        }
    }

    /** Serves a command; each name is served by one family only, so a second registration is refused. */
    public void on(String command, Command handler) {
        if (commands.putIfAbsent(command, handler) != null) {
            throw new IllegalStateException("command served twice: " + command);
        }
    }

    /** A table of the seed data (an array under that name), created empty when absent. */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Starts on a free loopback port; returns the base address to give the app as its server. */
    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    /** The address that SERVER_HOST takes: requests go to it + "/" + command. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/service";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String command = path.startsWith("/service/") ? path.substring("/service/".length()) : path.substring(1);
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        JsonObject json = null;
        String type = headers.getOrDefault("content-type", "");
        if (type.contains("json") && !body.isEmpty()) {
            json = JsonParser.parseString(body).getAsJsonObject();
        } else {
            parseForm(body, params);
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        JsonObject answer = new JsonObject();
        Command handler = commands.get(command);
        if (handler == null) {
            answer.addProperty("status", 404);
            answer.addProperty("message", "unknown command " + command);
            answer.add("content", JsonNull.INSTANCE);
        } else {
            try {
                Object content;
                synchronized (this) {
                    content = handler.handle(new Request(command, params, headers, json));
                }
                answer.addProperty("status", 200);
                answer.addProperty("success", true); // read by the OkHttp wrap beans (isSuccess)
                answer.addProperty("message", "ok");
                if (content instanceof FileAnswer) {
                    send(exchange, ((FileAnswer) content).type, ((FileAnswer) content).bytes);
                    return;
                }
                if (content instanceof Bare) {
                    answer = ((Bare) content).body;
                    content = null;
                } else if (content instanceof Answer) {
                    Answer a = (Answer) content;
                    answer.addProperty("status", a.status);
                    answer.addProperty("message", a.message);
                    content = a.content;
                } else {
                    answer.addProperty("status", 200);
                    answer.addProperty("message", "ok");
                }
                if (content != null) {
                    answer.add("content", content instanceof JsonElement ? (JsonElement) content : new Gson().toJsonTree(content));
                }
            } catch (Failure f) {
                answer.addProperty("status", f.status);
                answer.addProperty("message", f.getMessage());
                // Every parser reads the content (the list parser before the message), so a refusal carries it empty.
                answer.add("content", JsonNull.INSTANCE);
            }
        }
        send(exchange, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
