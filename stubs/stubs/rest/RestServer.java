package stubs.rest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Stand-in for the app's own REST server, which cannot be reached here: a small HTTPS server on
 * 127.0.0.1 that serves the paths under /RESTful/index.php/ that the app sends. It knows the
 * users it was started with, hands out app tokens, keeps the devices registered with it, and
 * answers 401 to a request whose X-frSIP-App-Token it did not hand out. Its certificate is
 * self-signed, made with the JDK's keytool on first start.
 */
public class RestServer {
    public static final String BASE = "/RESTful/index.php/";
    private final Map<String, String> passwords;
    /** app token -> user name */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** device uuid -> the DeviceRegister form it sent */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    /** every request: "METHOD path" */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    // messaging: the 1:1 conversations and groups asked for, the group avatars (room -> image
    // bytes), and the messages' delivery/read statuses ({to, messageId, jid, status})
    public final List<Map<String, String>> conversations = new CopyOnWriteArrayList<>();
    public final Map<String, Map<String, String>> chatGroups = new ConcurrentHashMap<>();
    public final Map<String, byte[]> groupAvatars = new ConcurrentHashMap<>();
    public final List<JSONObject> messageStatuses = new CopyOnWriteArrayList<>();
    private final HttpsServer server;

    public RestServer(int port, Map<String, String> passwords) throws Exception {
        this.passwords = passwords;
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext(BASE, this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static SSLContext sslContext() throws Exception {
        File store = new File(System.getProperty("java.io.tmpdir"), "rest-server-stub.p12");
        if (!store.exists()) {
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit",
                    "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=IP:127.0.0.1").inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        requests.add(ex.getRequestMethod() + " " + path);
        byte[] bytes = ex.getRequestBody().readAllBytes();
        Map<String, String> body = form(new String(bytes, StandardCharsets.UTF_8));
        String user = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("X-frSIP-App-Token")));
        JSONObject reply = new JSONObject();
        int status = 200;
        try {
            if (path.endsWith("/token/request") || path.endsWith("/device/login")) {
                String name = body.getOrDefault("username", "");
                if (passwords.containsKey(name) && passwords.get(name).equals(body.get("password"))) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, name);
                    reply.put("success", true).put("token", token);
                } else {
                    status = 403;
                    reply.put("success", false).put("error", "wrong user name or password");
                }
            } else if (user == null) {
                status = 401;
                reply.put("success", false).put("error", "invalid token");
            } else if (path.endsWith("/device/logout")) {
                tokens.values().remove(user);
                reply.put("success", true);
            } else if (path.endsWith("/device/register")) {
                devices.put(body.getOrDefault("uuid", ""), body);
                reply.put("success", true);
            } else if (path.startsWith("post/messaging/")) {
                status = messaging(path, body, bytes, reply);
            } else if (path.equals("get/messaging/message/status")) {
                Map<String, String> q = form(String.valueOf(ex.getRequestURI().getRawQuery()));
                for (JSONObject s : messageStatuses) {
                    if (!s.optString("to").equals(q.get("to"))) continue;
                    boolean same = s.optString("messageId").equals(q.get("messageId"));
                    if (same && !reply.has("status")) reply.put("status", s);
                    if (same || !q.get("to").contains("@conference.")) reply.append("statuses", s);
                }
                reply.put("success", true);
            } else {
                status = 404;
                reply.put("success", false).put("error", "unknown path " + path);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The messaging paths: a 1:1 conversation, a group (one per room), a group's avatar. */
    private int messaging(String path, Map<String, String> body, byte[] raw, JSONObject reply)
            throws org.json.JSONException {
        if (path.equals("post/messaging/conversation")) {
            conversations.add(body);
        } else if (path.equals("post/messaging/group")) {
            if (chatGroups.putIfAbsent(body.getOrDefault("room", ""), body) != null) {
                reply.put("success", false).put("error", "room exists");
                return 409;
            }
        } else if (path.startsWith("post/messaging/group/avatar/")
                && chatGroups.containsKey(path.substring("post/messaging/group/avatar/".length()))) {
            groupAvatars.put(path.substring("post/messaging/group/avatar/".length()), raw);
        } else {
            reply.put("success", false).put("error", "unknown path " + path);
            return 404;
        }
        reply.put("success", true);
        return 200;
    }
}
