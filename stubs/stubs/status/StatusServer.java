/*
 * Seeds the per-user statuses and timeslots in the constructor, then starts a daemon thread that
 * accepts loopback connections one at a time, reads bytes until the text ends with "</request>",
 * decrypts the payload and hands it to answer. answer logs every decrypted request, including
 * those that fail the user and password check, and then dispatches on the action name while
 * holding the server's lock. The handlers change the shared statuses and timeSlots maps, and each
 * result is wrapped in a response and sent back encrypted. Fields are read with plain string
 * searches for the first matching open and close tags, not with an XML parser. getTimeSlots lists
 * slots sorted by their numeric priority. stop closes the socket and waits up to five seconds for
 * the accept loop to end.
 */
package stubs.status;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.CipherUtil;

/**
 * Stand-in for the status server (TCP port 13134), which cannot be reached here: it listens on
 * 127.0.0.1, takes one request per connection (<request><encrypt>BASE64</encrypt></request>,
 * AES/CBC/PKCS5 with a zero IV and the app's key CipherUtil.KEY) and answers one line
 * (<response><encrypt>BASE64</encrypt></response>). It keeps each user's statuses with their
 * steps, and timeslots with their priorities, in memory and answers from them. Every user starts
 * with the two statuses a new account has, "Available" (active) and "Do not disturb", and two
 * timeslots, "Office hours" and "Lunch", with no status assigned.
 */
public class StatusServer {
    public static final int PORT = 13134;

    /** A status as the server keeps it; text is kept unescaped. */
    public static class Entry {
        public String name, active, removable, viewable, editable;
        public final List<Step> steps = new ArrayList<>();

        public Entry(String name, String active, String removable, String viewable, String editable) {
            this.name = name;
            this.active = active;
            this.removable = removable;
            this.viewable = viewable;
            this.editable = editable;
        }
    }

    /** A step: greeting is null for a step that rings. */
    public static class Step {
        public String index, ringTime, callScreening, deskAndSoft, mobile, greeting;
        public final List<String> otherNumbers = new ArrayList<>();
    }

    /** A timeslot sent with setTimeSlot: the XML it came in, its status and its priority. */
    public static class Slot {
        public String id, xml, statusId, priority;
    }

    private final Map<String, String> passwords;
    /** user -> statuses, in order */
    public final Map<String, List<Entry>> statuses = new ConcurrentHashMap<>();
    /** user -> timeslots, in the order they were first sent */
    public final Map<String, List<Slot>> timeSlots = new ConcurrentHashMap<>();
    /** every request, decrypted */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final ServerSocket server;
    private final Thread thread;

    public StatusServer(int port, Map<String, String> passwords) throws Exception {
        this.passwords = passwords;
        for (String user : passwords.keySet()) {
            List<Entry> list = new CopyOnWriteArrayList<>();
            Entry available = new Entry("Available", "yes", "no", "yes", "no");
            Step ring = new Step();
            ring.index = "1";
            ring.ringTime = "20";
            ring.callScreening = "no";
            ring.deskAndSoft = "yes";
            ring.mobile = "no";
            available.steps.add(ring);
            Entry dnd = new Entry("Do not disturb", "no", "no", "no", "no");
            Step voicemail = new Step();
            voicemail.index = "1";
            voicemail.greeting = "busy";
            dnd.steps.add(voicemail);
            list.add(available);
            list.add(dnd);
            statuses.put(user, list);
            List<Slot> slots = new CopyOnWriteArrayList<>();
            slots.add(seed("1", "<name>Office hours</name><id>1</id><owner_type>user</owner_type><description>Weekdays</description>"
                    + "<detail><name>Weekdays</name><desc>Monday to Friday</desc><weekly><day>1,2,3,4,5</day><time>09:00-17:00</time></weekly></detail>"));
            slots.add(seed("2", "<name>Lunch</name><id>2</id><owner_type>user</owner_type><description>Lunch break</description>"
                    + "<detail><name>Noon</name><desc>Every day</desc><daily><time>12:00-13:00</time></daily></detail>"));
            timeSlots.put(user, slots);
        }
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        thread = new Thread(this::serve, "status-server");
        thread.setDaemon(true);
        thread.start();
    }

    private static Slot seed(String id, String xml) {
        Slot slot = new Slot();
        slot.id = id;
        slot.xml = xml;
        slot.priority = id;
        return slot;
    }

    public void stop() throws Exception {
        server.close();
        thread.join(5000); // the port is free once the accepting thread has left
    }

    public Entry find(String user, String name) {
        for (Entry e : statuses.get(user)) {
            if (e.name.equals(name)) return e;
        }
        return null;
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                String text = "";
                int b;
                while (!text.endsWith("</request>") && (b = in.read()) != -1) {
                    buf.write(b);
                    text = buf.toString(StandardCharsets.ISO_8859_1);
                }
                String payload = tag(text, "encrypt");
                String reply = payload == null ? result("error") : answer(new String(
                        cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(payload)), StandardCharsets.UTF_8));
                OutputStream out = socket.getOutputStream();
                out.write(("<response><encrypt>" + Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE)
                        .doFinal(reply.getBytes(StandardCharsets.UTF_8))) + "</encrypt></response>\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            } catch (Exception e) {
                // a closed server ends the loop; a broken connection only ends its request
            }
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = new byte[16];
        byte[] keyBytes = CipherUtil.KEY.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(keyBytes, 0, key, 0, Math.min(keyBytes.length, 16));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }

    private String answer(String xml) {
        requests.add(xml);
        String user = unescape(tag(xml, "user"));
        if (user == null || !java.util.Objects.equals(passwords.get(user), unescape(tag(xml, "password")))) return result("error");
        String action = tag(tag(xml, "action"), "name");
        String data = tag(xml, "data");
        synchronized (this) {
            switch (String.valueOf(action)) {
                case "getMyStatus":
                    return result("ok").replace("</result>", "</result><server_version>5.3</server_version>"
                            + statusesXml(user));
                case "useMyStatus":
                    return result(useStatus(user, unescape(tag(data, "name"))));
                case "addMyStatus":
                    return result(addStatus(user, data));
                case "setMyStatus":
                    return result(setStatus(user, data));
                case "removeMyStatus":
                    return result(removeStatus(user, unescape(tag(data, "name"))));
                case "getTimeSlots":
                    return result("ok").replace("</result>", "</result>" + timeSlotsXml(user));
                case "setTimeSlot":
                    return result(setTimeSlot(user, data));
                case "setTimeSlotPriority":
                    return result(setPriority(user, data));
                default: // an unknown action, or none
                    return result("error");
            }
        }
    }

    private String useStatus(String user, String name) {
        if (find(user, name) == null) return "error";
        for (Entry e : statuses.get(user)) e.active = e.name.equals(name) ? "yes" : "no";
        return "ok";
    }

    private String addStatus(String user, String data) {
        String name = unescape(tag(data, "name"));
        if (name.trim().isEmpty() || find(user, name) != null) return "error";
        Entry e = new Entry(name, "no", "yes", "yes", "yes");
        readSteps(e, data);
        statuses.get(user).add(e);
        if ("yes".equals(unescape(tag(data, "active")))) useStatus(user, name);
        return "ok";
    }

    private String setStatus(String user, String data) {
        String name = unescape(tag(data, "name"));
        String old = tag(data, "oldName");
        Entry e = find(user, old == null ? name : unescape(old));
        if (e == null || !"yes".equals(e.editable) || name.trim().isEmpty()) return "error";
        Entry other = find(user, name);
        if (other != null && other != e) return "error";
        e.name = name;
        e.steps.clear();
        readSteps(e, data);
        return "ok";
    }

    private String removeStatus(String user, String name) {
        Entry e = find(user, name);
        if (e == null || !"yes".equals(e.removable)) return "error";
        statuses.get(user).remove(e);
        return "ok";
    }

    private static void readSteps(Entry e, String data) {
        for (String s : all(data, "step")) {
            Step step = new Step();
            step.index = tag(s, "index");
            String dial = tag(s, "dial");
            if (dial != null) {
                step.ringTime = unescape(tag(dial, "ringTime"));
                step.callScreening = tag(dial, "callScreening");
                step.deskAndSoft = tag(dial, "deskAndSoft");
                step.mobile = tag(dial, "mobile");
                for (String n : all(dial, "otherNum")) step.otherNumbers.add(unescape(n));
            } else {
                step.greeting = unescape(tag(s, "greeting"));
            }
            e.steps.add(step);
        }
    }

    private String statusesXml(String user) {
        StringBuilder sb = new StringBuilder();
        for (Entry e : statuses.get(user)) {
            sb.append("<myStatus><name>").append(escape(e.name)).append("</name><active>").append(e.active)
                    .append("</active><removable>").append(e.removable).append("</removable><viewable>")
                    .append(e.viewable).append("</viewable><editable>").append(e.editable).append("</editable>");
            for (Step s : e.steps) {
                sb.append("<step><index>").append(s.index).append("</index>");
                if (s.greeting == null) {
                    sb.append("<ringTime>").append(escape(s.ringTime)).append("</ringTime><callScreening>")
                            .append(s.callScreening).append("</callScreening><deskAndSoft>").append(s.deskAndSoft)
                            .append("</deskAndSoft><mobile>").append(s.mobile).append("</mobile>");
                    for (String n : s.otherNumbers) sb.append("<otherNum>").append(escape(n)).append("</otherNum>");
                } else {
                    sb.append("<greeting>").append(escape(s.greeting)).append("</greeting>");
                }
                sb.append("</step>");
            }
            sb.append("</myStatus>");
        }
        return sb.toString();
    }

    private String setTimeSlot(String user, String data) {
        String id = unescape(tag(data, "id"));
        if (id == null || id.isEmpty()) return "error";
        Slot slot = slot(user, id);
        if (slot == null) {
            slot = new Slot();
            slot.id = id;
            timeSlots.get(user).add(slot);
        }
        String statusId = tag(data, "matching_statusId");
        slot.xml = tag(data, "timeSlot").replace("<matching_statusId>" + statusId + "</matching_statusId>", "");
        slot.statusId = statusId == null ? null : unescape(statusId);
        if (slot.statusId != null && find(user, slot.statusId) == null) {
            slot.statusId = null;
            return "error";
        }
        return "ok";
    }

    private String timeSlotsXml(String user) {
        List<Slot> slots = new ArrayList<>(timeSlots.get(user));
        slots.sort((a, b) -> Integer.compare(Integer.parseInt(a.priority), Integer.parseInt(b.priority)));
        StringBuilder sb = new StringBuilder();
        for (Slot s : slots) {
            sb.append("<timeSlot>").append(s.xml);
            if (s.statusId != null) sb.append("<matching_statusId>").append(escape(s.statusId)).append("</matching_statusId>");
            sb.append("<priority>").append(s.priority).append("</priority></timeSlot>");
        }
        return sb.toString();
    }

    private String setPriority(String user, String data) {
        Slot slot = slot(user, unescape(tag(data, "id")));
        String priority = tag(data, "priority");
        if (slot == null || priority == null || !priority.matches("\\d+")) return "error";
        slot.priority = priority;
        return "ok";
    }

    public Slot slot(String user, String id) {
        for (Slot s : timeSlots.get(user)) {
            if (s.id.equals(id)) return s;
        }
        return null;
    }

    private static String result(String result) {
        return "<?xml version=\"1.0\"?><response><result>" + result + "</result></response>";
    }

    static String tag(String xml, String name) {
        if (xml == null) return null;
        int start = xml.indexOf("<" + name + ">");
        int end = xml.indexOf("</" + name + ">", start);
        return start < 0 || end < 0 ? null : xml.substring(start + name.length() + 2, end);
    }

    static List<String> all(String xml, String name) {
        List<String> out = new ArrayList<>();
        int from = 0;
        while (true) {
            int start = xml.indexOf("<" + name + ">", from);
            int end = xml.indexOf("</" + name + ">", start);
            if (start < 0 || end < 0) return out;
            out.add(xml.substring(start + name.length() + 2, end));
            from = end;
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String unescape(String s) {
        return s == null ? null : s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
