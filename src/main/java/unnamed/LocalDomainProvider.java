package unnamed;

import android.content.Context;

import com.welsanor.messaging.application.MessagingApplication;

/**
 * The XMPP domain of the signed-in user's own site, as the application holds it.
 */
public class LocalDomainProvider {
    public static String getLocalDomain(Context context) {
        return ((MessagingApplication) context.getApplicationContext()).getLocalDomain();
    }
}
