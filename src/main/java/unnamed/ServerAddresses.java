package unnamed;

import android.content.Context;

/** The base address of the REST server that the session talks to. */
public class ServerAddresses {
    public static String getAddress(Context context) {
        return "https://" + SessionStore.getHttpsAddress(context) + "/RESTful/index.php/";
    }
}
