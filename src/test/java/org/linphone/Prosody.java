package org.linphone;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * The real XMPP server for the chat: Debian's Prosody (`apt-get install prosody`, which .ci/run
 * does), run from tools/prosody.cfg.lua on 127.0.0.1 with a fresh data folder and a free port.
 * The users are made with prosodyctl before it starts; {@link #stop()} ends the process.
 */
public final class Prosody {
    public static final String DOMAIN = "localhost";
    public final int port;
    private final File data;
    private final Process process;

    public Prosody(Map<String, String> users) throws Exception {
        data = Files.createTempDirectory("prosody").toFile();
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        for (Map.Entry<String, String> user : users.entrySet()) {
            Process p = command("prosodyctl", "--config", config(), "register", user.getKey(), DOMAIN, user.getValue())
                    .redirectErrorStream(true).redirectOutput(new File(data, "prosodyctl.log")).start();
            if (p.waitFor() != 0) throw new IOException("prosodyctl register " + user.getKey() + " failed");
        }
        process = command("prosody", "--config", config(), "-F")
                .redirectErrorStream(true).redirectOutput(new File(data, "out.log")).start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        stop();
        throw new IOException("Prosody did not start: " + Files.readString(new File(data, "out.log").toPath()));
    }

    private static String config() {
        return new File("tools/prosody.cfg.lua").getAbsolutePath();
    }

    private ProcessBuilder command(String... args) {
        ProcessBuilder pb = new ProcessBuilder(List.of(args));
        pb.environment().put("PROSODY_DATA", data.getAbsolutePath());
        pb.environment().put("PROSODY_PORT", String.valueOf(port));
        return pb;
    }

    /** Ends the server and removes its data folder. */
    public void stop() throws Exception {
        process.destroy();
        process.waitFor();
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(data.toPath())) {
            files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
