/*
 * Builds a Retrofit client for the given base URL. Its OkHttp client uses the platform's default
 * TLS socket factory with the system trust store and parses bodies with Gson. Every request gets
 * the session's app token as a header. Each call builds a new client.
 */
package unnamed;

import android.content.Context;

import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the REST client for a server address: the app's TLS sockets, and the session's app token
 * on every request.
 */
public class RetrofitFactory {
    public static Retrofit create(Context context, String baseUrl) {
        X509TrustManager trustManager;
        try {
            // A null KeyStore loads the system's default trust anchors, and OkHttp needs this
            // X509TrustManager alongside the socket factory. Any failure here is rethrown as an
            // unchecked IllegalStateException.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        SessionStore session = SessionStore.getInstance(context);
        // The interceptor reads the token each time a request is sent, so a token stored after the
        // client is built is still used.
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory(), trustManager)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("X-frSIP-App-Token", session.getAppToken()).build()))
                .build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }
}
