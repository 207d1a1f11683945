package org.linphone.setup;

/** Text put into the requests sent to the status server. */
public class ProvisioningUtils {

    public static String escapeXml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    public static String formatValue(int value) {
        return String.valueOf(value);
    }
}
