// Stand-in for the product backend (not part of this build): a small in-memory HTTP server that answers
// the calls the app makes (app.network.UserApi), computing each answer from the request. It checks every
// request's "hid" signature with the same secret and algorithm as hashing.RequestSigner.
// Run: java stubs/backend/BackendServer.java <port>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class BackendServer {
    static final String SECRET = "YOUR_VALIDATOR_SECRET"; // app.send.AppParamsInjector
    static final int CAP = 100;            // units a milestone needs
    static final long UNIT_MS = 60_000;    // one unit per minute played
    static final String FEATURES = "{\"milestone_bottomsheet\":{\"is_enabled\":true,\"params\":{\"is_minimal\":false}}}";

    static final class User { int id; long time; int points; int unlocked; }
    static final Map<String, User> users = new HashMap<>();      // by huid
    static final Map<String, String> sessions = new HashMap<>(); // session cookie -> huid

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        System.out.println("backend listening on port " + server.getAddress().getPort());
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = ex.getRequestURI().getPath();
        if (!sign(p).equals(p.get("hid"))) { send(ex, 403, err(403, "auth", "bad signature")); return; }
        String huid = p.get("huid");
        switch (path) {
            case "/auth/login": {
                User u = users.computeIfAbsent(huid, k -> { User n = new User(); n.id = users.size() + 1; return n; });
                String token = UUID.randomUUID().toString();
                sessions.put(token, huid);
                ex.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/");
                send(ex, 200, "{\"user\":" + json(u) + ",\"features\":" + FEATURES + "}");
                return;
            }
            case "/user/addtime": {
                User u = users.get(sessions.get(cookie(ex)));
                if (u == null) { send(ex, 401, err(401, "auth", "not logged in")); return; }
                long before = u.time / UNIT_MS;
                u.time += Long.parseLong(p.getOrDefault("time", "0"));
                u.points += (int) (u.time / UNIT_MS - before);
                send(ex, 200, "{\"user\":" + json(u) + "}");
                return;
            }
            case "/user/addunits":
            case "/user/incrementmilestone":
            case "/validation/initialization": {
                User u = users.get(huid);
                if (u == null) { send(ex, 404, err(404, "user", "unknown user")); return; }
                if (path.equals("/user/addunits")) u.points++;
                if (path.equals("/user/incrementmilestone") && u.points >= CAP) { u.points -= CAP; u.unlocked++; }
                send(ex, 200, "{\"user\":" + json(u) + "}");
                return;
            }
            default: send(ex, 404, err(404, "route", "no route " + path));
        }
    }

    static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", -1);
            if (kv.length == 2) into.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
    }

    // hashing.RequestSigner: sorted key=value& of all but hid/uid/did, then the secret; non-ASCII as '0'; SHA-1 hex.
    static String sign(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet())
            if (!e.getKey().equals("hid") && !e.getKey().equals("uid") && !e.getKey().equals("did"))
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append(SECRET);
        for (int i = 0; i < sb.length(); i++) if (sb.charAt(i) > 0x7F) sb.setCharAt(i, '0');
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(sb.toString().getBytes(StandardCharsets.ISO_8859_1)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) { return ""; }
    }

    static String cookie(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Cookie");
        if (h != null) for (String c : h.split(";\\s*")) if (c.startsWith("session=")) return c.substring(8);
        return null;
    }

    static String json(User u) {
        return "{\"id\":" + u.id + ",\"points\":" + u.points + ",\"cap\":" + CAP + ",\"unlocked\":" + u.unlocked + ",\"closable\":true}";
    }

    static String err(int code, String domain, String msg) {
        return "{\"err\":{\"code\":" + code + ",\"domain\":\"" + domain + "\",\"msg\":\"" + msg + "\"}}";
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
