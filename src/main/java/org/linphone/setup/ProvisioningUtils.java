package org.linphone.setup;

/** Text put into the requests sent to the status server, and read from its replies. */
public class ProvisioningUtils {

    public static String escapeXml(String text) {
        return text == null ? null : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    public static String unescapeXml(String text) {
        return text == null ? null : text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    public static String formatValue(int value) {
        return String.valueOf(value);
    }
}
