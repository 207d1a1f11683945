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
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's own REST server, which cannot be reached here: a small HTTPS server on
 * 127.0.0.1 that serves the paths under /RESTful/index.php/ that the app sends. It knows the
 * users it was started with, hands out app tokens, keeps the devices registered with it, and
 * answers 401 to a request whose X-frSIP-App-Token it did not hand out. It also mails (prints) a
 * sign-in code to a user started as two-factor and checks it, and changes passwords. Its certificate is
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
    // contacts: the user's contacts by id, the corporate directory, the favourite ids, the group tree
    public final Map<String, JSONObject> contacts = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    public final List<JSONObject> corporate = new CopyOnWriteArrayList<>();
    public final java.util.Set<String> favorites = ConcurrentHashMap.newKeySet();
    public volatile JSONArray groups = new JSONArray();
    /** settings: user -> the number calls forward to ("" none), presence status, health-care presence and reason */
    public final Map<String, String> forwardTo = new ConcurrentHashMap<>();
    public final Map<String, String> presenceStatus = new ConcurrentHashMap<>();
    public final Map<String, Integer> healthPresence = new ConcurrentHashMap<>();
    public final Map<String, String> healthReason = new ConcurrentHashMap<>();
    /** the numbering plan's presence statuses: id -> name */
    public final Map<String, String> presenceStatuses = new java.util.LinkedHashMap<>();
    /** users who may not change their numbering plan (403) */
    public final java.util.Set<String> planRestricted = ConcurrentHashMap.newKeySet();

    public RestServer(int port, Map<String, String> passwords) throws Exception {
        this.passwords = new ConcurrentHashMap<>(passwords);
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

    /** The contact paths: lists, one contact (read, add, change, delete), favourites, exact match, groups. */
    private Object contacts(String method, String path, String query, String raw) throws org.json.JSONException {
        String id = path.startsWith("contacts/contact/") ? path.substring("contacts/contact/".length()) : "";
        switch (method + " " + (id.isEmpty() ? path : "contacts/contact/{id}")) {
            case "GET contacts/list":
                return new JSONArray(contacts.values());
            case "GET contacts/uchat/list":
                return list(c -> !c.optString("imUser").isEmpty());
            case "GET get/phonebook/corporatephonebook/view/list":
                return new JSONArray(corporate);
            case "GET contacts/favorites":
            case "GET contacts/favorites/contacts":
                return list(c -> favorites.contains(c.optString("id")));
            case "PUT contacts/favorites":
                JSONArray sent = new JSONArray(raw);
                favorites.clear();
                for (int i = 0; i < sent.length(); i++) {
                    favorites.add(sent.getJSONObject(i).optString("id"));
                }
                return new JSONObject().put("success", true);
            case "GET contacts/exactmatch":
                String key = URLDecoder.decode(query == null ? "" : query.replaceFirst("^key=", ""), StandardCharsets.UTF_8);
                JSONArray found = list(c -> !key.isEmpty() && (key.equalsIgnoreCase((c.optString("firstName") + " "
                        + c.optString("lastName")).trim()) || key.equals(c.optString("imUser")) || key.equals(c.optString("extension"))));
                return found.length() == 0 ? null : found.getJSONObject(0);
            case "GET contacts/groups":
                return groups;
            case "POST contacts/contact":
                JSONObject added = new JSONObject(raw);
                if (!added.optString("phoneNumber").matches("[0-9+*#() -]*")) {
                    return new JSONObject().put("status", 400).put("errors", new JSONObject().put("data", "Phone: not a valid number"));
                }
                if (added.optString("id").isEmpty()) {
                    added.put("id", UUID.randomUUID().toString());
                }
                contacts.put(added.getString("id"), added);
                return added;
            case "GET contacts/contact/{id}":
                return contacts.get(id);
            case "PUT contacts/contact/{id}":
                return new JSONObject().put("success", contacts.replace(id, new JSONObject(raw)) != null);
            case "DELETE contacts/contact/{id}":
                return new JSONObject().put("success", contacts.remove(id) != null);
            default:
                return null;
        }
    }

    private JSONArray list(java.util.function.Predicate<JSONObject> keep) {
        JSONArray out = new JSONArray();
        synchronized (contacts) {
            contacts.values().stream().filter(keep).forEach(out::put);
        }
        return out;
    }

    /** The settings paths: numbering plan, health-care presence, pickup group. */
    private boolean settings(String path, String user, Map<String, String> body, JSONObject reply) throws org.json.JSONException {
        String forward = forwardTo.getOrDefault(user, "");
        String status = presenceStatus.getOrDefault(user, "");
        if (path.contains("numberingplan/") && !path.startsWith("get/") && planRestricted.contains(user)) {
            reply.put("success", false).put("error", "no permission");
        } else if (path.startsWith("get/numberingplan/schedule/")) {
            reply.put("type", !forward.isEmpty() ? 2 : !status.isEmpty() ? -1 : 0).put("schedules", new org.json.JSONArray()
                    .put(new JSONObject().put("name", "Office hours").put("callforward", forward).put("numberid", status)));
        } else if (path.startsWith("get/numberingplan/presencestatus")) {
            reply.put("statuses", new JSONObject(presenceStatuses));
        } else if (path.startsWith("get/numberingplan/number/")) {
            reply.put("numberid", "n-" + user);
        } else if (path.startsWith("get/numberingplan/forward/")) {
            reply.put("forwardto", forwardTo.getOrDefault(path.substring(path.lastIndexOf("/n-") + 3), ""));
        } else if (path.startsWith("put/numberingplan/forward/") || path.contains("numberingplan/schedule/")) {
            forwardTo.put(user, body.getOrDefault("forwardto", ""));
        } else if (path.startsWith("put/numberingplan/presencestatus/")) {
            presenceStatus.put(user, "true".equals(body.get("present")) ? body.getOrDefault("status", "") : "");
        } else if (path.startsWith("get/healthcare/presence/")) {
            reply.put("presence", healthPresence.getOrDefault(user, 0)).put("reason", healthReason.getOrDefault(user, ""));
        } else if (path.equals("put/healthcare/presence")) {
            healthPresence.put(user, Integer.parseInt(body.getOrDefault("presence", "0")));
            healthReason.put(user, body.getOrDefault("reason", ""));
        } else if (path.startsWith("get/user/callpickupgroup/pickupneighbours/")) {
            reply.put("neighbours", new org.json.JSONArray(passwords.keySet().stream().filter(u -> !u.equals(user)).sorted().toArray()));
        } else {
            return false;
        }
        return true;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        requests.add(ex.getRequestMethod() + " " + path);
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String raw = new String(bytes, StandardCharsets.UTF_8);
        // only a form body is a form (not the diagnose's multipart upload, nor a picture)
        Map<String, String> body = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")
                ? form(raw) : new HashMap<>();
        String user = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("X-frSIP-App-Token")));
        JSONObject reply = new JSONObject();
        int status = 200;
        Object answer = null;
        try {
            int account = account(path, body, user, ex, reply);
            if (account != 0) {
                status = account;
            } else if (path.endsWith("/token/request") || path.endsWith("/device/login")) {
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
            } else if (diagnose(path, user, raw, reply)) {
                status = 200;
            } else if (path.endsWith("/device/logout")) {
                tokens.remove(ex.getRequestHeaders().getFirst("X-frSIP-App-Token"));
                reply.put("success", true);
            } else if (path.endsWith("/device/logoutall")) {
                tokens.values().removeIf(user::equals);
                reply.put("success", true);
            } else if (settings(path, user, body, reply)) {
                if (reply.has("error")) {
                    status = 403;
                }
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
            } else if (path.startsWith("get/phonebook/speeddial/") || path.startsWith("put/phonebook/speeddial/")) {
                status = speedDial(path, body, reply);
            } else if (path.startsWith("contacts/") || path.equals("get/phonebook/corporatephonebook/view/list")) {
                answer = contacts(ex.getRequestMethod(), path, ex.getRequestURI().getQuery(), raw);
                if (answer instanceof JSONObject && ((JSONObject) answer).has("errors")) {
                    status = ((JSONObject) answer).getInt("status");
                } else if (answer == null) {
                    status = 404;
                    reply.put("success", false).put("error", "no such contact");
                }
            } else {
                status = 404;
                reply.put("success", false).put("error", "unknown path " + path);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        byte[] out = (answer != null ? answer : reply).toString().getBytes(StandardCharsets.UTF_8);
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

    // ---- the account part: sign-in with a second factor, password change ----

    /** Users who need a second factor: device/login mails them a code (printed here), device/login/validate checks it. */
    public final Set<String> twoFactorUsers = ConcurrentHashMap.newKeySet();
    /** user -> the code last mailed to them, until it is used */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** "user feature" of each feature the user's sign-in states off; the others are on */
    public final Set<String> featuresOff = ConcurrentHashMap.newKeySet();
    private final Map<String, Long> codeExpiry = new ConcurrentHashMap<>();
    /** "user uuid" of each device that gave its user's right code: only these get a token for a two-factor user */
    private final Set<String> verified = ConcurrentHashMap.newKeySet();
    private static final int CODE_MINUTES = 5;
    private final SecureRandom random = new SecureRandom();

    /** Answers the account paths; 0 for any other path. */
    private int account(String path, Map<String, String> body, String user, HttpExchange ex, JSONObject reply)
            throws org.json.JSONException {
        String name = body.getOrDefault("username", "");
        boolean known = passwords.containsKey(name) && passwords.get(name).equals(body.get("password"));
        boolean login = path.endsWith("/device/login") || path.endsWith("/device/login/validate");
        if (login && !known) {
            reply.put("success", false).put("error", "wrong user name or password");
            return 403;
        }
        if (login) {
            // the server's features and the address the device reached it at come with each sign-in
            reply.put("serverVersion", "5.3").put("changePassword", true)
                    .put("address", ex.getRequestHeaders().getFirst("Host"));
            for (String feature : new String[]{"messaging", "httpNumberingPlan", "httpNumberingPlanEnabled", "pttLicense", "echoCalibration"}) {
                reply.put(feature, !featuresOff.contains(name + " " + feature));
            }
        }
        if (path.endsWith("/device/login")) {
            if (twoFactorUsers.contains(name)) {
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(name, code);
                codeExpiry.put(name, System.currentTimeMillis() + CODE_MINUTES * 60_000L);
                System.out.println("[REST stand-in] mail to " + name + ": your sign-in code is " + code);
                reply.put("success", true).put("twoFactor", true).put("expiryTime", CODE_MINUTES);
            } else {
                reply.put("success", true);
            }
            return 200;
        }
        if (path.endsWith("/device/login/validate")) {
            String code = codes.get(name);
            if (code == null || System.currentTimeMillis() > codeExpiry.get(name)) {
                reply.put("success", false).put("error", "no valid code: ask for a new one");
                return 400;
            }
            if (!code.equals(body.get("code"))) {
                reply.put("success", false).put("wrongCode", true).put("error", "wrong code");
                return 400;
            }
            codes.remove(name);
            verified.add(name + " " + body.get("uuid"));
            reply.put("success", true).put("sipUsername", name).put("sipPassword", passwords.get(name));
            return 200;
        }
        if (path.endsWith("/token/request") && twoFactorUsers.contains(name) && !verified.contains(name + " " + body.get("uuid"))) {
            reply.put("success", false).put("error", "the second factor is missing");
            return 403;
        }
        if (path.endsWith("/personal/password") && user != null) {
            if (!passwords.get(user).equals(body.get("currentPassword"))) {
                reply.put("success", false).put("error", "the current password is wrong");
                return 400;
            }
            passwords.put(user, body.get("newPassword"));
            if (Boolean.parseBoolean(body.get("remoteWipe"))) {
                // the user's other devices lose their tokens
                String token = ex.getRequestHeaders().getFirst("X-frSIP-App-Token");
                tokens.entrySet().removeIf(e -> e.getValue().equals(user) && !e.getKey().equals(token));
            }
            reply.put("success", true);
            return 200;
        }
        return 0;
    }

    // ---- the diagnose part: reports uploaded, SIP accounts handed out for a test call ----

    /** user -> each diagnose report body (multipart) the user uploaded */
    public final Map<String, List<String>> diagnoses = new ConcurrentHashMap<>();

    /** Answers the diagnose paths; false for any other path. */
    private boolean diagnose(String path, String user, String raw, JSONObject reply) throws org.json.JSONException {
        if (path.endsWith("/diagnose")) {
            diagnoses.computeIfAbsent(user, u -> new CopyOnWriteArrayList<>()).add(raw);
            reply.put("success", true);
            return true;
        }
        if (path.endsWith("/sip/account")) {
            // the user's own SIP account, in the server's domain
            reply.put("domain", "127.0.0.1").put("username", user).put("password", passwords.get(user));
            return true;
        }
        return false;
    }

    // ---- the speed-dial part: each user's speed dials and call-parking slots ----

    /** user -> the user's speed dials ({number, firstName, ..., type}); type "parking" marks a call-parking slot */
    public final Map<String, List<JSONObject>> speedDials = new ConcurrentHashMap<>();

    /**
     * get/phonebook/speeddial/<user> answers {"data": [...]}; put/phonebook/speeddial/<user> adds one
     * (action "add": its number is "number", else the first number given; one number once) or
     * deletes those whose numbers "numbers" (a JSON array) names. Refusals: {"errors": {"data": "..."}}.
     */
    private int speedDial(String path, Map<String, String> body, JSONObject reply) throws org.json.JSONException {
        List<JSONObject> list = speedDials.computeIfAbsent(path.substring(path.lastIndexOf('/') + 1), u -> new CopyOnWriteArrayList<>());
        String error = null;
        if (path.startsWith("get/")) {
            reply.put("data", new JSONArray(list));
        } else if ("add".equals(body.get("action"))) {
            JSONObject entry = new JSONObject(body);
            entry.remove("action");
            String number = java.util.stream.Stream.of("number", "displayNumber", "phoneNumber", "mobileNumber", "workNumber", "homeNumber")
                    .map(k -> body.getOrDefault(k, "")).filter(n -> !n.isEmpty()).findFirst().orElse("");
            if (number.isEmpty()) {
                error = "Number: a speed dial needs a number";
            } else if (list.stream().anyMatch(e -> e.optString("number").equals(number))) {
                error = "Number: " + number + " is a speed dial already";
            } else {
                list.add(entry.put("number", number).put("displayNumber", entry.optString("displayNumber").isEmpty() ? number : entry.getString("displayNumber")));
            }
        } else if ("delete".equals(body.get("action"))) {
            String numbers = new JSONArray(body.getOrDefault("numbers", "[]")).toString();
            if (!list.removeIf(e -> numbers.contains(JSONObject.quote(e.optString("number"))))) {
                error = "Number: no such speed dial";
            }
        } else {
            error = "Action: unknown";
        }
        if (error != null) {
            reply.put("success", false).put("errors", new JSONObject().put("data", error));
            return 400;
        }
        reply.put("success", true);
        return 200;
    }
}
