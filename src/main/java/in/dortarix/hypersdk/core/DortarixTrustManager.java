/*
 * Decides whether a WebView's SSL certificate is acceptable, using certificates bundled with the
 * app and the platform's default trust store. initTrustStore must run first, since testCertificate
 * and fetchTrustManager read the factory it sets. testCertificate reads the X509Certificate out of
 * the SslCertificate by reflection, checks its dates and host, then builds a chain by walking
 * issuers through local certificates from getLocalCertificates and one step through the default
 * trust anchors. The chain is accepted if any default X509TrustManager passes it in
 * checkServerTrusted. Host matching uses subject alternative names, with a wildcard only in the
 * leftmost label, and tries the subject CN only when no DNS name is listed.
 */
package in.dortarix.hypersdk.core;

import android.content.Context;
import android.net.http.SslCertificate;
import android.webkit.WebView;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import in.dortarix.hypersdk.services.FileProviderService;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DortarixTrustManager {
    private static final String LOG_TAG = "DortarixTrustManager";
    /**
     * Source of the tracker, file provider, context and debug logging used throughout.
     */
    private DortarixServices dortarixServices;

    /**
     * Null until initTrustStore runs; initialised with a null KeyStore, so it holds the platform's
     * default trusted CAs.
     */
    private TrustManagerFactory defaultTrustManagerFactory;

    public DortarixTrustManager(DortarixServices dortarixServices) {
        this.dortarixServices = dortarixServices;
    }

    /**
     * Copies the factory's trust managers into a new list for testCertificate to loop over.
     */
    private List<TrustManager> fetchTrustManager() {
        List<TrustManager> trustManagers = new ArrayList<TrustManager>(
                defaultTrustManagerFactory.getTrustManagers().length);
        for (TrustManager tm : defaultTrustManagerFactory.getTrustManagers()) {
            trustManagers.add(tm);
        }
        return trustManagers;
    }

    /**
     * Lists asset names under path s; an IOException is logged and yields an empty array so the
     * caller's loop simply does nothing.
     */
    private String[] getAssetFolder(Context context, String s){
        try {
            String[] certNames =  context.getAssets().list(s);
            return certNames;
        } catch (IOException e) {
            DortarixLogger.e(LOG_TAG, "caught while trying to open assets for trustmanager", e);
        }
        return new String[0];
    }

    /**
     * Returns the value of a CN attribute in the subject name, or null if there is none or the
     * name cannot be parsed; with several CNs the one met last in getRdns order wins. For example
     * a subject "CN=a.example,O=Org" yields "a.example".
     */
    private String getCommonName(X509Certificate certificate) {
        try {
            LdapName ln = new LdapName(certificate.getSubjectX500Principal().getName());
            String cn = null;

            for (Rdn rdn : ln.getRdns()) {
                if ("CN".equalsIgnoreCase(rdn.getType())) {
                    cn = rdn.getValue().toString();
                }
            }

            return cn;
        } catch (InvalidNameException e) {
            return null;
        }
    }

    /**
     * Asset certificates load first, then files from the app's private "dortarix/certificates_v1"
     * directory. A stored file named like an asset is set at that asset's recorded index; any
     * other stored file is appended. Returns null if no X.509 factory is available.
     */
    private X509Certificate[] getLocalCertificates(WebView wv) {
        // Maps each asset file name to its index in certKeyStore, so a stored file with the same
        // name can replace that entry.
        Map<String,Integer> locMap = new HashMap<>();
        CertificateFactory certificate = null;
        Context context = wv.getContext();
        String[] fileList = getAssetFolder(wv.getContext(), "dortarix/certificates_v1");

        try{
            certificate = CertificateFactory.getInstance("X.509");
        }catch (CertificateException ce) {
            DortarixLogger.e(LOG_TAG, "caught while initing keystore from assets", ce);
            return null;
        }

        List<X509Certificate> certKeyStore = new ArrayList<>(fileList.length);

        BufferedInputStream caInput = null;
        // An asset that fails to open or parse is logged and skipped, so it gets no locMap entry
        // and a stored file with that name is appended instead.
        for (int index = 0; index < fileList.length; index++) {
            String fileName = fileList[index];
            try {
                caInput = new BufferedInputStream(context.getAssets().open("dortarix/certificates_v1/"+fileName));

                if(certificate != null) {
                    certKeyStore.add((X509Certificate)certificate.generateCertificate(caInput));
                    locMap.put(fileName, certKeyStore.size() - 1);
                }
            }catch (Exception e) {
                DortarixLogger.e(LOG_TAG, "caught while opening stream", e);
            }finally {
                if (caInput != null) {
                    try {
                        caInput.close();
                    } catch (IOException e) {
                        DortarixLogger.e(LOG_TAG, "caught while closing ca input", e);
                    }
                }
            }
        }


        SdkTracker tracker = dortarixServices.getSdkTracker();
        FileProviderService fileProviderService = dortarixServices.getFileProviderService();
        File certDir = null;
        try{
             // getDir creates the private "dortarix" directory if needed; the "certificates_v1"
             // subdirectory is only read here, never created.
             certDir= new File(wv.getContext().getDir("dortarix", Context.MODE_PRIVATE) , "certificates_v1");
        }catch (Exception e) {
            tracker.trackAndLogException(
                    LOG_TAG,
                    "action",
                    "system",
                    "dortarix_trust_manager",
                    "caught while trying to open internal storage for trustmanager", e);
        }

        // Names are listed from certDir, but each file's content is read through
        // FileProviderService by the relative path "certificates_v1/<name>".
        if(certDir != null && certDir.exists() && certDir.isDirectory()){
            dortarixServices.sdkDebug(LOG_TAG, "reading certs from internal assets");
            String[] certFiles = certDir.list();
            for (String certFile : certFiles) {
                try{
                    String certPath = "certificates_v1/" + certFile;
                    String certCont = fileProviderService.readFromFile(dortarixServices.getContext(), certPath);
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    // CertificateFactory accepts PEM text or DER bytes; here the content passes
                    // through a String and back using the platform default charset.
                    ByteArrayInputStream certStream = new ByteArrayInputStream(certCont.getBytes());
                    try {
                        X509Certificate c = (X509Certificate) cf.generateCertificate(certStream);
                        // For example assets a.pem and b.pem get indices 0 and 1; a stored b.pem
                        // replaces index 1 and a stored c.pem becomes index 2.
                        if (locMap.containsKey(certFile))
                            certKeyStore.set(locMap.get(certFile), c);
                        else
                            certKeyStore.add(c);
                    } finally {
                        certStream.close();
                    }
                }catch (Exception e) {
                    tracker.trackAndLogException(
                            LOG_TAG,
                            "action",
                            "system",
                            "dortarix_trust_manager",
                            "caught while initing keystore from internal storage", e);
                }
            }
        }

        return certKeyStore.toArray(new X509Certificate[certKeyStore.size()]);
    }

    /**
     * Returns the first certificate whose public key verifies subjectCerts' signature, or null
     * when none does or the array is null or empty. Each failed verify is caught and its stack
     * trace printed.
     */
    private X509Certificate getParentCertificate(X509Certificate[] certificates, X509Certificate subjectCerts) {
        if (certificates != null && certificates.length > 0) {
            for (X509Certificate certificate : certificates) {
                try {
                    subjectCerts.verify(certificate.getPublicKey());
                    return certificate;
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        dortarixServices.sdkDebug(LOG_TAG,"Nothing Found for " + subjectCerts.getSubjectDN());
        return null;
    }

    /**
     * Searches the accepted issuers of each X509TrustManager in order and returns the first issuer
     * found; trust managers of other types are skipped.
     */
    private X509Certificate getParentCertificate(TrustManager[] trustManagers, X509Certificate certificate) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
                X509Certificate parent = getParentCertificate(x509TrustManager.getAcceptedIssuers(), certificate);
                if (parent != null) {
                    return parent;
                }
            }
        }
        return null;
    }

    private boolean isIpv4Address(String hostname) {
        String[] addressBytes = hostname.split("\\.");
        if (addressBytes.length != 4) {
            return false;
        }

        for (String num : addressBytes) {
            try {
                int b = Integer.parseInt(num);
                if (b < 0 || b > 255) {
                    return false;
                }
            } catch (NumberFormatException ignored) {
                return false;
            }
        }

        return true;
    }

    /**
     * Exact, case-insensitive comparison used for the CN fallback; a null certName gives false.
     */
    private boolean matchHostname(String hostname, String certName) {
        return hostname.equalsIgnoreCase(certName);
    }

    private boolean matchWildCards(String hostname, String certName) {
        if (hostname.equalsIgnoreCase(certName)) {
            return true;
        }
        String[] certParts = certName.split("\\.");
        String[] hostParts = hostname.split("\\.");
        if (certParts.length != hostParts.length) {
            return false;
        }
        for (int i = 0; i < certParts.length; i += 1) {
            String certPart = certParts[i];
            String hostPart = hostParts[i];
            if (i > 0 || !certPart.contains("*")) {
                if (!certPart.equalsIgnoreCase(hostPart)) {
                    return false;
                }
                continue;
            }
            // The wildcard label is turned into a regex by labelPattern and must match the whole
            // host label.
            Pattern p = Pattern.compile(labelPattern(certPart), Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(hostPart);
            if (!m.matches()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits on '*' keeping empty pieces, quotes each literal piece and puts [^.]* between pieces,
     * so a star never spans a dot. For example "w*" becomes the quoted "w" followed by [^.]*, and
     * a lone "*" becomes just [^.]*.
     */
    private String labelPattern(String certPart) {
        String[] pieces = certPart.split("\\*", -1);
        StringBuilder regex = new StringBuilder();
        for (int j = 0; j < pieces.length; j++) {
            if (j > 0) {
                regex.append("[^.]*");
            }
            if (!pieces[j].isEmpty()) {
                regex.append(Pattern.quote(pieces[j]));
            }
        }
        return regex.toString();
    }

    /**
     * True when the certificate's signature verifies with its own public key; any failure, from a
     * bad signature to an unsupported algorithm, counts as not self-signed.
     */
    private boolean selfSigned(X509Certificate x509Certificate) {
        try {
            x509Certificate.verify(x509Certificate.getPublicKey());
            dortarixServices.sdkDebug(LOG_TAG,"Self Signed!" + x509Certificate.getSubjectDN());
            return true;
        } catch (Exception e) {
            dortarixServices.sdkDebug(LOG_TAG,"Exception while checking self sign" + e);
            return false;
        }
    }

    /**
     * Takes a full URL, parses it with URI and checks only its host. A mismatch throws
     * SSLPeerUnverifiedException; that and any other throwable, such as a checked
     * URISyntaxException, leave unchecked through sneakyThrow.
     */
    private void verifyHostname(String hostname, X509Certificate cert) {
        try {
            URI uri = new URI(hostname);
            String host = uri.getHost();
            Collection<List<?>> sanArr = cert.getSubjectAlternativeNames();
            if (sanArr == null) {
                sanArr = new ArrayList<>();
            }
            boolean hostnameVerified = false;
            // For an IPv4 host only SAN entries of type 7, IP address, are compared, as strings;
            // the CN is never tried.
            if (isIpv4Address(host)) {
                for (List san : sanArr) {
                    if (san.size() != 2) {
                        continue;
                    }
                    // Each SAN entry is a two-element list: an Integer type followed by its value.
                    int type = (int) san.get(0);
                    if (type == 7 && host.equalsIgnoreCase((String) san.get(1))) {
                        hostnameVerified = true;
                        break;
                    }
                }

                if (!hostnameVerified) {
                    throw new SSLPeerUnverifiedException("No IP address in the certificate did not match the requested host name" + hostname);
                }
                return;
            }

            // Set when any type 2, DNS name, entry exists, matching or not; the subject CN is
            // tried only if none exists.
            boolean foundhostname = false;
            for (List san : sanArr) {
                if (san.size() != 2) {
                    continue;
                }
                int type = (int) san.get(0);
                if (type == 2) {
                    foundhostname = true;
                    String certName  = (String) san.get(1);
                    if (matchWildCards(host, certName)) {
                        hostnameVerified = true;
                        break;
                    }
                }
            }

            if (!foundhostname) {
                if (matchHostname(host, getCommonName(cert))) {
                    hostnameVerified = true;
                }
            }
            if (!hostnameVerified) {
                throw new SSLPeerUnverifiedException("No host name in the certificate did not match the requested host name: " + hostname);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * A failure is only reported to the tracker, leaving the factory null or uninitialised, so a
     * later testCertificate ends in its outer catch and returns false.
     */
    public void initTrustStore() {
        SdkTracker tracker = dortarixServices.getSdkTracker();
        try {
            defaultTrustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            defaultTrustManagerFactory.init((KeyStore) null);
        } catch (Exception e) {
            tracker.trackAndLogException(
                    LOG_TAG,
                    "action",
                    "system",
                    "dortarix_trust_manager",
                    "error while initializing trustmanager", e);
        }
    }

    /**
     * Returns true only when the certificate is within its dates, matches the host of urlStr, and
     * the built chain passes a default X509TrustManager; every other outcome returns false.
     */
    public boolean testCertificate(WebView wv, SslCertificate certificate, String urlStr) {
        SdkTracker tracker = dortarixServices.getSdkTracker();
        try {

            // Reads SslCertificate's private field mX509Certificate by reflection; if the field
            // does not exist the outer catch returns false.
            Field f = certificate.getClass().getDeclaredField("mX509Certificate");
            f.setAccessible(true);
            X509Certificate cert = (X509Certificate) f.get(certificate);

            // Null when no X.509 factory is available; getParentCertificate treats null like an
            // empty list.
            X509Certificate[] certKeyStore = getLocalCertificates(wv);
            List<X509Certificate> sslDefinedStore = new ArrayList<>();

            try {
                cert.checkValidity();
            } catch (Exception e) {
                tracker.trackAndLogException(
                        LOG_TAG,
                        "action",
                        "system",
                        "dortarix_trust_manager",
                        "certificate_date_not_valid ", e);
                return false;
            }

            try {
                verifyHostname(urlStr, cert);
            } catch (Exception e) {
                tracker.trackAndLogException(
                        LOG_TAG,
                        "action",
                        "system",
                        "dortarix_trust_manager",
                        "certificate_host_not_valid " + e, e);
                return false;
            }

            // sslDefinedStore is the chain being built, leaf first; each step below appends the
            // issuer of its current last element.
            sslDefinedStore.add(cert);

            // Check if Subject certificates can be verified by our stored list of trusted certificates.
            X509Certificate tmpRootCert = null;
            // Stops at the first local issuer that is missing or self-signed, and a self-signed
            // issuer is not appended. For example leaf L signed by local intermediate I, which is
            // signed by local self-signed root R, gives [L, I], and the default store is then
            // asked for I's issuer.
            do {
                tmpRootCert = getParentCertificate(certKeyStore, sslDefinedStore.get(sslDefinedStore.size() - 1));
                if (tmpRootCert != null && !selfSigned(tmpRootCert)) {
                    sslDefinedStore.add(tmpRootCert);
                }
            } while (tmpRootCert != null && !selfSigned(tmpRootCert));

            // Now find the issuer of the last certificate in the android default trust store
            tmpRootCert = getParentCertificate(defaultTrustManagerFactory.getTrustManagers(),
                    sslDefinedStore.get(sslDefinedStore.size() - 1));

            // When no default anchor signs the last certificate, the chain goes to
            // checkServerTrusted without a root.
            if (tmpRootCert != null) {
                sslDefinedStore.add(tmpRootCert);
            }

            boolean verified = false;

            for (TrustManager tm : fetchTrustManager()) {
                if (!(tm instanceof X509TrustManager)) {
                    continue;
                }
                try {
                    X509TrustManager x509Tm = (X509TrustManager) tm;
                    // Passes the auth type "generic"; the chain is accepted as soon as one
                    // X509TrustManager returns without throwing.
                    x509Tm.checkServerTrusted(sslDefinedStore.toArray(new X509Certificate[sslDefinedStore.size()]),
                            "generic");

                    try {
                        verified = true;
                        dortarixServices.sdkDebug(LOG_TAG, "found a match here!");
                        break;
                    } catch (Exception e){ }
                } catch (Exception ignored) {
                    dortarixServices.sdkDebug(LOG_TAG,sslDefinedStore.get(0).getSubjectDN() + " is not verified yet.");
                }
            }
            return verified;
        } catch (Exception e) {
        dortarixServices.sdkDebug(LOG_TAG,"Certificate casting error: " + e);
            return false;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
