package unnamed;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import javax.net.ssl.HttpsURLConnection;

/**
 * Builds the app's OkHttp client, which trusts servers as the app's HTTPS default does.
 */
public class OkHttpClientFactory {
    public static OkHttpClient create(Context context) {
        OkHttpClient client = new OkHttpClient();
        client.setSslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
        client.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        return client;
    }
}
