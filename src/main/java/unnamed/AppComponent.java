package unnamed;

import android.content.Context;

import com.welsanor.frsiplibrary.R;
import com.welsanor.messaging.application.MessagingApplication;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The messaging component: the application and its module, reachable from anywhere once the
 * application has built it.
 */
public class AppComponent {
    private static AppComponent instance;
    public final MessagingApplication application;
    public final ComponentModule module;

    public AppComponent(MessagingApplication application, ComponentModule module) {
        this.application = application;
        this.module = module;
        instance = this;
    }

    public static AppComponent instance() {
        return instance;
    }

    public String getSelfBareJID(Context context) {
        return XmppHelper.Session.INSTANCE.getSelfBareJid(context);
    }

    public Settings settings() {
        return new Settings();
    }

    /** The client for the uploads that are not ApiRequests. */
    public HttpClient httpClient() {
        return new DefaultHttpClient();
    }

    /** Where a SIP account for this session is asked for (TokenRequester). */
    public String tokenUrl(Context context) {
        return ApiRequest.getBaseUrl(context) + "post/" + context.getString(R.string.appUrl) + "/sip/account";
    }

    /** The session's settings. */
    public class Settings {
        public String token() {
            return SessionStore.getInstance(application).getAppToken();
        }
    }
}
