/*
 * Keeps one XMPP connection per application context. get returns the shared instance. connect
 * builds a configuration from the account settings, connects, signs in under a per-device resource
 * and stores the credentials. disconnect drops the connection so the next connect starts over.
 * connect and disconnect are synchronized, so two callers cannot open two connections at once.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.welsanor.frsiplibrary.applications.FrsipApplication;
import com.welsanor.messaging.crosssite.DomainManager;

import java.net.InetAddress;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * The app's XMPP session: one connection, to the host the account settings hold, on the XMPP
 * port, for the local messaging domain, signed in as the account's user.
 */
public class XmppManager {
    public static final String PREF_USERNAME = "com.welsanor.messaging.pref.xmpp.username";
    public static final String PREF_PASSWORD = "com.welsanor.messaging.pref.xmpp.auth.password";
    private static XmppManager instance;
    private final Context context;
    private XMPPTCPConnection connection;

    private XmppManager(Context context) {
        this.context = context;
    }

    public static synchronized XmppManager get(Context context) {
        // Holding the application context keeps no activity alive. A different application context
        // replaces the instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new XmppManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The host-name lookup blocks and may throw. With ifpossible, TLS is used when the server
     * offers it, otherwise the session is unencrypted.
     */
    public XMPPTCPConnectionConfiguration connectionConfig() throws Exception {
        return XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(DomainManager.companion.getLocalHost(context))
                .setHostAddress(InetAddress.getByName(AccountSettings.getHttpsAddress(context)))
                .setPort(FrsipApplication.xmppPort)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible)
                .build();
    }

    /** Connects and signs in (blocking); the credentials are kept for the messaging screens. */
    public synchronized XMPPTCPConnection connect() throws Exception {
        // Reuses only a signed-in connection; otherwise a new one is built.
        if (isConnected()) return connection;
        String username = AccountSettings.getUsername(context);
        String password = AccountSettings.getPassword(context);
        XMPPTCPConnection c = new XMPPTCPConnection(connectionConfig());
        c.connect();
        // The resource is "android-" plus the device's Android id, so each device has its own full
        // address.
        c.login(username, password, JidResolver.toResourcepart("android-" + AppUtils.getAndroidId(context)));
        // Stored only after login succeeds. A failed connect or login throws before this point,
        // leaving the preferences and the field unchanged.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_USERNAME, username).putString(PREF_PASSWORD, password).apply();
        connection = c;
        Logger.info("XMPP signed in as %s", c.getUser());
        return c;
    }

    public XMPPTCPConnection getConnection() {
        return connection;
    }

    public boolean isConnected() {
        return connection != null && connection.isAuthenticated();
    }

    public synchronized void disconnect() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
