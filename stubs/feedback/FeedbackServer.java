// Stand-in for the feedback service (POST /images/api/blockLog), which can't be had: keeps each feedback it accepts.
package feedback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FeedbackServer {
    private final HttpServer server;
    private final List<JsonObject> accepted = new ArrayList<>();

    private FeedbackServer(HttpServer server) {
        this.server = server;
        server.createContext("/images/api/blockLog", this::handle);
        server.start();
    }

    public static FeedbackServer start(int port) throws IOException {
        return new FeedbackServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<JsonObject> accepted() {
        synchronized (accepted) {
            return new ArrayList<>(accepted);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String reason;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reason = check(JsonParser.parseString(body));
        } catch (JsonParseException e) {
            reason = "invalid JSON";
        }
        JsonObject res = new JsonObject();
        res.addProperty("retCode", reason == null ? 1 : 0);
        res.addProperty("retMsg", reason == null ? "success" : reason);
        byte[] out = res.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String check(JsonElement el) {
        if (!el.isJsonObject()) return "body is not a JSON object";
        JsonObject o = el.getAsJsonObject();
        if (blank(o, "userId")) return "userId is missing";
        if (blank(o, "eventID")) return "eventID is missing";
        if (blank(o, "info3")) return "info3 is missing";
        String[] info = o.get("info3").getAsString().split("#", -1);
        if (info.length != 3) return "info3 must be category#content#contact";
        if (info[1].isBlank()) return "content is empty";
        if (blank(o, "token")) return "token is missing";
        synchronized (accepted) {
            accepted.add(o);
        }
        return null;
    }

    private static boolean blank(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() || e.getAsString().isBlank();
    }

    public static void main(String[] args) throws IOException {
        FeedbackServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + s.port() + "/");
    }
}
