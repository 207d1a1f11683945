package unnamed;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Text form of the status server's encrypted messages: Base64 on one line. KEY is the AES key
 * both ends use (a placeholder in this source).
 */
public class CipherUtil {
    public static final String KEY = "REPLACE_WITH_KEY";

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /**
     * Sends one request to the status server on host (port 13134) and returns the decrypted reply,
     * or null when the server could not be reached or gave no encrypted reply.
     */
    public static String request(String host, String xml) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host.trim(), 13134), 15000);
            byte[] key = new byte[16];
            byte[] keyBytes = KEY.getBytes("UTF-8");
            System.arraycopy(keyBytes, 0, key, 0, Math.min(keyBytes.length, 16));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            new DataOutputStream(socket.getOutputStream()).writeBytes(
                    "<request><encrypt>" + encode(cipher.doFinal(xml.getBytes("UTF-8"))) + "</encrypt></request>");
            String line = new DataInputStream(socket.getInputStream()).readLine();
            if (line == null || !line.contains("<encrypt>")) return null;
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return new String(cipher.doFinal(decode(
                    line.substring(line.indexOf("<encrypt>") + 9, line.indexOf("</encrypt>")))), "UTF-8");
        } catch (Exception e) {
            Logger.log("Status server request failed: %s", e);
            return null;
        }
    }
}
