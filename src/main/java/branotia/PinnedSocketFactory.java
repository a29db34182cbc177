/*
 * Builds a TLS socket factory whose trust decisions go through a pinning trust manager tied to one
 * host. The constructor takes the platform's default trust managers, wraps each X509 one in
 * PinningTrustManager, and initialises a TLSv1.2 SSLContext with them. Every socket the resulting
 * delegate creates then passes through applyTlsProtocols, which limits SSL sockets to TLSv1.2 and
 * TLSv1.3. During the handshake the nested manager runs platform chain and hostname validation,
 * then ApiClient.verifyPinnedCertificates, then a per-certificate date check, so a server must
 * pass all three in that order.
 */
package branotia;

import android.net.http.X509TrustManagerExtensions;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PinnedSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    public PinnedSocketFactory(String host) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory load the system default trust store, so
        // pinning is layered on top of normal CA validation.
        factory.init((KeyStore) null);
        TrustManager[] originalTrustManagers = factory.getTrustManagers();
        int n = originalTrustManagers.length;
        // Wrapped managers keep the index they had in the original array; a TrustManager that is
        // not an X509TrustManager leaves its slot null.
        PinningTrustManager[] trustManagers = new PinningTrustManager[n];
        for (int i = 0; i < n; i++) {
            TrustManager tm = originalTrustManagers[i];
            if (tm instanceof X509TrustManager) {
                trustManagers[i] = new PinningTrustManager((X509TrustManager) tm, host);
            }
        }

        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        // With no key managers given, the context presents no client certificate and only
        // authenticates the server.
        sslContext.init(null, trustManagers, null);
        delegate = sslContext.getSocketFactory();
    }

    public SSLSocketFactory getDelegate() {
        return delegate;
    }

    @Override
    public Socket createSocket() throws IOException {
        Socket socket = delegate.createSocket();
        return applyTlsProtocols(socket);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Every createSocket overload routes its result here; sockets that are not SSLSocket are
     * returned untouched.
     */
    public final Socket applyTlsProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2", "TLSv1.3"});
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean flag) throws IOException {
        return applyTlsProtocols(delegate.createSocket(socket, s, i, flag));
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException {
        return applyTlsProtocols(delegate.createSocket(s, i));
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetaddress, int j) throws IOException {
        return applyTlsProtocols(delegate.createSocket(s, i, inetaddress, j));
    }

    @Override
    public Socket createSocket(InetAddress inetaddress, int i) throws IOException {
        return applyTlsProtocols(delegate.createSocket(inetaddress, i));
    }

    @Override
    public Socket createSocket(InetAddress inetaddress, int i, InetAddress inetaddress1, int j) throws IOException {
        return applyTlsProtocols(delegate.createSocket(inetaddress, i, inetaddress1, j));
    }

    public static class PinningTrustManager implements X509TrustManager {
        public final X509TrustManager delegateTrustManager;
        public final X509TrustManagerExtensions trustManagerExtensions;
        /**
         * Hostname handed to X509TrustManagerExtensions so that chain validation is checked
         * against this host.
         */
        public final String host;

        public PinningTrustManager(X509TrustManager delegateTrustManager, String host) {
            this.delegateTrustManager = delegateTrustManager;
            this.trustManagerExtensions = new X509TrustManagerExtensions(delegateTrustManager);
            this.host = host;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegateTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Platform validation runs first and throws CertificateException on failure, so the
            // pin check below only sees chains the system store already accepts for host.
            trustManagerExtensions.checkServerTrusted(chain, authType, host);

            // A false result rejects the handshake even when the chain is otherwise valid.
            if (!ApiClient.verifyPinnedCertificates(chain)) {
                throw new CertificateException("SSL Pinning failed");
            }

            long now = System.currentTimeMillis();
            // Each certificate in the presented chain must be inside its validity window right
            // now; for example a certificate whose notAfter was one second ago throws
            // CertificateExpiredException and ends the handshake.
            for (X509Certificate cert : chain) {
                if (now > cert.getNotAfter().getTime()) {
                    throw new CertificateExpiredException("Cert expired on " + cert.getNotAfter());
                }
                if (now < cert.getNotBefore().getTime()) {
                    throw new CertificateNotYetValidException("Cert will not be valid until " + cert.getNotBefore());
                }
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegateTrustManager.getAcceptedIssuers();
        }
    }
}
