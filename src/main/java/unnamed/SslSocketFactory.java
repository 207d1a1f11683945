/*
 * A custom SSLSocketFactory whose sockets all come from a TLS SSLContext with one X509TrustManager
 * that wraps the platform default. Server chains go to the platform manager first. When it rejects
 * a chain, the leaf certificate's validity period is checked and its digest is recorded in a
 * private SharedPreferences string set. The first time a digest is seen, a log line is written and
 * a Toast is posted to the handler. Client checks and accepted issuers pass straight to the
 * platform manager, and every socket and cipher-suite method delegates to the factory built in the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The app's TLS sockets. A server is trusted when the device's trust store vouches for it, or
 * when its certificate is one the app has met before. A certificate met for the first time is
 * trusted from then on, and the user is told so through the handler's thread.
 */
public class SslSocketFactory extends SSLSocketFactory {
    /**
     * SharedPreferences file name and key for the set of recorded certificate digests.
     */
    private static final String PREFS = "unnamed.SslSocketFactory";
    private static final String KEY_TRUSTED = "trusted";
    private final SSLSocketFactory delegate;

    public SslSocketFactory(Context context, Handler handler) throws GeneralSecurityException {
        // The trust manager captures the application context for its preferences and toasts, so it
        // holds no Activity.
        Context app = context.getApplicationContext();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store.
        tmf.init((KeyStore) null);
        // The first manager is taken to be the X509 one; the cast throws ClassCastException if it
        // is not.
        X509TrustManager system = (X509TrustManager) tmf.getTrustManagers()[0];
        X509TrustManager trust = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                system.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                try {
                    // If the platform accepts the chain, nothing is recorded or shown.
                    system.checkServerTrusted(chain, authType);
                } catch (CertificateException e) {
                    // Throws for a leaf certificate outside its validity dates, which ends the
                    // handshake; otherwise the method returns normally and the connection goes on.
                    chain[0].checkValidity();
                    // The digest is taken over the Base64 text of the DER encoding, not over the
                    // raw bytes, so it only matches digests computed the same way.
                    String fingerprint = AppUtils.md5Hex(android.util.Base64.encodeToString(chain[0].getEncoded(), android.util.Base64.DEFAULT));
                    // A copy, because the set that getStringSet returns must not be changed in
                    // place.
                    Set<String> known = new HashSet<>(app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                            .getStringSet(KEY_TRUSTED, new HashSet<>()));
                    // add returns false for a digest already in the set, so the write, the log
                    // line and the toast happen once per certificate.
                    if (known.add(fingerprint)) {
                        // apply stores the set without blocking the thread doing the handshake.
                        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY_TRUSTED, known).apply();
                        Logger.info("Trusting new server certificate %s", chain[0].getSubjectX500Principal());
                        // The check runs on the connecting thread, so the Toast is posted to the
                        // handler, since a Toast needs a thread with a Looper.
                        handler.post(() -> Toast.makeText(app, chain[0].getSubjectX500Principal().getName(), Toast.LENGTH_LONG).show());
                    }
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return system.getAcceptedIssuers();
            }
        };
        SSLContext ssl = SSLContext.getInstance("TLS");
        // The wrapper is the only trust manager; the null key managers mean no client certificate,
        // and the null random source means the default SecureRandom.
        ssl.init(null, new TrustManager[] {trust}, null);
        delegate = ssl.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over a socket that is already connected.
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
