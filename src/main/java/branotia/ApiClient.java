/*
 * Sends the app's JSON API calls over HTTP or HTTPS, wraps every POST body in an encrypted
 * envelope, and downloads files. Each post method builds a URL with buildUrl, picks optional
 * access-token headers and a numeric call type, then hands off to sendRequestSecured.
 * sendRequestSecured opens the connection with openConnection2, serializes and encrypts the body
 * through buildEncryptedBody, and passes the connection to handleResponse, which fills the same
 * ApiResponse. The static pinnedPublicKey is shared by all threads and requests:
 * verifyPinnedCertificates writes it and buildEncryptedBody reads it, both under pinLock.
 */
package branotia;

import android.util.Base64;
import android.webkit.URLUtil;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * HTTP client for the Minkasu 2FA API.
 *
 * <h2>Request lifecycle</h2>
 * Every outgoing call follows the same pipeline:
 * <ol>
 *   <li>{@link #openConnection2} builds the {@link HttpURLConnection} and
 *       (for HTTPS) attaches the {@link PinnedSocketFactory} — {@code connect()} is
 *       called here, <em>before</em> the body is written.</li>
 *   <li>{@link #sendRequestSecured} extracts the transaction-specific encryption
 *       key, assembles the body as a sub-header / encrypted-body envelope, and
 *       writes it.</li>
 *   <li>{@link #handleResponse} reads the status code and either parses the body
 *       or marks the result as an error.</li>
 * </ol>
 *
 * <h2>Certificate pins</h2>
 * {@link #verifyPinnedCertificates} checks every certificate of a chain against two
 * SHA-256 public key hashes. The public key of the matching certificate is saved to
 * {@link #pinnedPublicKey} and is passed on when the request body is encrypted.
 */
public class ApiClient {
    /**
     * Tag passed to SdkUtils.logException for every failure caught in this class.
     */
    public static final String logTag = ApiClient.class.getSimpleName() + "-Minkasu";

    /**
     * Returns the instance that SingletonHolder creates when that class is first loaded. The
     * constructor is public, so other instances can exist, but they share only the static pin
     * state.
     */
    public static ApiClient getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Holds the public key Base64 string of the certificate that last matched a pin
     * in verifyPinnedCertificates(). Written inside a synchronized block; null until
     * a certificate has matched.
     */
    public static String pinnedPublicKey = null;
    /** Guards reads and writes to pinnedPublicKey across concurrent threads. */
    public static final Object pinLock = new Object();

    private static final String jsonApplicationType = "application/json";
    private static final String contentTypeHeader = "Content-type";
    private static final String acceptHeader = "Accept";
    private static final String userAgent = "User-Agent";

    // * Service methods */
    public static final String VERIFY_PIN = "verify-pin";
    public static final String NEW_AUTH = "auth";
    public static final String ACCOUNT_BALANCE = "account-balance";
    public static final String FORGOT_PIN = "forgot-pin";
    public static final String METRICS = "minkasu-2fa-metrics";
    /**
     * Path segment placed before the version in every customer-scoped call, for example
     * customer/v1/{customerId}/verify-pin.
     */
    public static final String AUTH_URL = "customer";

    /**
     * INSTANCE is built by the holder's static initializer, so it is created on the first
     * getInstance call.
     */
    public abstract static class SingletonHolder {
        public static final ApiClient INSTANCE = new ApiClient();
        public static ApiClient getInstance() {
            return INSTANCE;
        }
    }


    /**
     * Takes body bytes that are already serialized and returns the envelope: a sub_header holding
     * a fresh UUID request id and the key type, plus the encrypted body. It also stores the
     * encrypted key, the request id and the signed string on apiResponse. The input bytes are not
     * wiped here; sendRequestSecured zeroes them after writing.
     */
    public final JSONObject buildEncryptedBody(byte[] bobBodyBytes, int callType, String txnPublicKey, ApiResponse apiResponse) throws Exception {
        JSONObject jsonRequest = new JSONObject();

        String requestID = UUID.randomUUID().toString();
        // The same code goes into sub_header key_type and the signed string, and it selects the
        // encryption key, so those three stay consistent with one another.
        int validationCode = RequestBuilder.getValidationCode(callType, txnPublicKey);

        JSONObject subHeaderJson = new JSONObject();
        subHeaderJson.put("request_id", requestID);
        subHeaderJson.put("service_type", "MK_2FA");
        subHeaderJson.put("service_type_version", "1.0");
        subHeaderJson.put("key_type", validationCode);

        jsonRequest.put("sub_header", subHeaderJson);

        // Example: request id "abc" with code 2 gives "abc|MK_2FA|1.0|2", which repeats the
        // sub_header fields in order.
        String serviceSignature = requestID + "|MK_2FA|1.0|" + validationCode;

        String latestPublicKey;
        // Copied under the lock so that a concurrent certificate check cannot change the key
        // partway through this call. The value is null if no certificate has matched yet.
        synchronized (pinLock) { latestPublicKey = pinnedPublicKey; }

        // The result holds the encrypted key and the encrypted body, separated by '|'
        String encryptedData128 = Crypto.encrypt(bobBodyBytes, serviceSignature,
                RequestBuilder.selectByIndex(validationCode, txnPublicKey, latestPublicKey));
        // Only part [1] goes into the request. Part [0] is kept on the response. If the result
        // holds no '|', reading [1] throws, and sendRequestSecured reports that as error type 5.
        String[] keyIVStr = encryptedData128.split("\\|");
        apiResponse.setEncryptedKey(keyIVStr[0]);
        apiResponse.setRequestId(requestID);
        apiResponse.setSignedPayload(serviceSignature);

        jsonRequest.put("encrypted_body", keyIVStr[1]);


        return jsonRequest;
    }

    /**
     * A null token gives an empty map, so setRequestHeaders adds nothing. Otherwise the map holds
     * one header.
     */
    public final Map<String, String> accessTokenHeaders(String accessToken) {
        Map<String, String> header = new HashMap<String, String>();
        if(accessToken!=null){
            header.put("minkasuaccesstoken", accessToken);
        }
        return header;
    }

    public ApiClient() {}

    /**
     * Initializes the Minkasu SDK.
     */
    public ApiResponse postInit(String baseUrl, JSONObject jsonObject) {
        // No customer segment and no headers: the URL is baseUrl/v1/minkasu-init.
        String url = buildUrl(baseUrl, "v1", "minkasu-init");
        Map<String, String> headers = null;
        return sendRequest(11, url, headers, jsonObject);
    }

    /**
     * Both PIN arrays go to sendRequestSecured, which zeroes them whether the call succeeds or
     * fails. Callers cannot reuse them afterwards.
     */
    public ApiResponse postVerifyPin(String baseUrl, JSONObject jsonObject, char[] pinChars, char[] newPinChars, String customerId, String accessToken) {
        String url = buildUrl(baseUrl, AUTH_URL, "v1", customerId, VERIFY_PIN);
        Map<String, String> headers = accessTokenHeaders(accessToken);
        return sendRequestSecured(5, url, headers, jsonObject, pinChars, newPinChars);
    }

    public ApiResponse postAccountBalance(String baseUrl, JSONObject jsonObject, String customerId, String accessToken) {
        String url = buildUrl(baseUrl, AUTH_URL, "v1", customerId, ACCOUNT_BALANCE);
        Map<String, String> headers = accessTokenHeaders(accessToken);
        return sendRequest(8, url, headers, jsonObject);
    }

    /**
     * Uses the v3 path and sends only the current PIN, so no new_customer_pin field is spliced in.
     */
    public ApiResponse postAuth(String baseUrl, JSONObject jsonObject, String customerId, String accessToken, char[] pinChars) {
        String url = buildUrl(baseUrl, AUTH_URL, "v3", customerId, NEW_AUTH);
        Map<String, String> headers = accessTokenHeaders(accessToken);
        return sendRequestSecured(3, url, headers, jsonObject, pinChars, null);
    }

    public ApiResponse postForgotPin(String baseUrl, JSONObject jsonObject, String customerId, String accessToken) {
        String url = buildUrl(baseUrl, AUTH_URL, "v1", customerId, FORGOT_PIN);
        Map<String, String> headers = accessTokenHeaders(accessToken);
        return sendRequest(6, url, headers, jsonObject);
    }

    public ApiResponse postMetrics(String baseUrl, JSONObject jsonObject, String customerId, String accessToken) {
        String url = buildUrl(baseUrl, AUTH_URL, "v1", customerId, METRICS);
        Map<String, String> headers = accessTokenHeaders(accessToken);
        return sendRequest(9, url, headers, jsonObject);
    }

    public ApiResponse postGeneralMetrics(String baseUrl, JSONObject jsonObject) {
        String url = buildUrl(baseUrl, "v1", "general-metrics");
        Map<String, String> headers = null;
        return sendRequest(10, url, headers, jsonObject);
    }

    public ApiResponse postInitVerify(String baseUrl, JSONObject jsonObject, String customerId, String accessToken) {
        String url = buildUrl(baseUrl, AUTH_URL, "v1", customerId, "minkasu", "init-verify");
        Map<String, String> headers = accessTokenHeaders(accessToken);
        return sendRequest(4, url, headers, jsonObject);
    }

    public ApiResponse postCustomerCheck(String baseUrl, JSONObject jsonObject, String customerId) {
        // The URL ends at the customer id, for example baseUrl/customer/v1/42.
        String url = buildUrl(baseUrl, AUTH_URL, "v1", customerId);
        Map<String, String> headers = null;
        return sendRequest(1, url, headers, jsonObject);
    }

    public ApiResponse postOtpVerify(String baseUrl, JSONObject jsonObject, String customerId, String accessToken) {
        String url = buildUrl(baseUrl, AUTH_URL, "v2", customerId, "minkasu", "otp-verify");
        Map<String, String> headers = accessTokenHeaders(accessToken);
        return sendRequest(2, url, headers, jsonObject);
    }


    public static String buildUrl(String baseUrl, String... parts) {
        StringBuilder url = new StringBuilder();
        url.append(baseUrl);
        for (String part : parts) {
            if(SdkUtils.hasValue(part)) {
                url.append("/").append(part);
            }
        }
        return url.toString();
    }

    /**
     * Called after openConnection2 sets its default headers, so an entry with the same name
     * replaces Accept, Content-type or User-Agent.
     */
    public final void setRequestHeaders(URLConnection connection, Map<String, String> headers) {
        if (headers != null) {

            for (String key : headers.keySet()) {

                connection.setRequestProperty(key, headers.get(key));
            }
        }
    }

    /**
     * Executes the request pipeline: open, send, parse.
     * Used by calls that do not carry a PIN.
     */
    public final ApiResponse sendRequest(int callType, String url,
                                         Map<String, String> headers, JSONObject postJson) {
        // With both PIN arrays null, the JSON is serialized directly instead of going through the
        // char-array splice.
        return sendRequestSecured(callType, url, headers, postJson, null, null);
    }

    public final ApiResponse sendRequestSecured(
            int callType, String url, Map<String, String> headers,
            JSONObject postJson, char[] pinChars, char[] newPinChars) {
        // Created before any I/O so that every error path can still return it with an error type
        // set.
        ApiResponse response = new ApiResponse(-1);
        HttpURLConnection checkConnection = null;
        try {
            // POST if there is a body; GET otherwise
            checkConnection = openConnection2(url, postJson == null, headers);
            if (postJson != null) {
                // Pull the transaction encryption key out of the body before writing
                String txnKey = SdkUtils.optStringOr(postJson, "txn_public_key", null);
                // Removed so the key is not serialized into the body. This changes the caller's
                // JSONObject.
                postJson.remove("txn_public_key");

                // For plain HTTP the connection is actually opened here, because openConnection2
                // calls connect only for HTTPS.
                OutputStream outStream = checkConnection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(outStream, "UTF-8");
                char[] rawBuf = null; // populated only when the PIN is spliced in
                byte[] bodyBodyBytes = null;
                if (pinChars != null) {
                    // Splice the raw PIN chars into the serialized JSON, so the PIN is
                    // kept in char arrays that can be wiped instead of in a String.
                    String jsonStr = postJson.toString();
                    // The value 16 is the length of "customer_pin":" (quotes included). The JSON
                    // must hold customer_pin with an empty value, so pinField2 starts with its
                    // closing quote. Example: {"customer_pin":"","x":1} with PIN 1234 and new PIN
                    // 5678 becomes {"customer_pin":"1234","new_customer_pin":"5678","x":1}.
                    int prefixLen = jsonStr.indexOf("\"customer_pin\":\"") + 16;
                    char[] pinField1 = jsonStr.substring(0, prefixLen).toCharArray();
                    char[] pinLeadField = "\",\"new_customer_pin\":\"".toCharArray();
                    char[] pinField2 = jsonStr.substring(prefixLen).toCharArray();
                    // The new PIN is spliced in only when isFullyFilled accepts newPinChars.
                    // Otherwise no new_customer_pin field is written at all.
                    int newPinLen = SdkUtils.isFullyFilled(newPinChars)
                            ? pinLeadField.length + newPinChars.length : 0;
                    // Example sizes: a 20-char prefix, a 4-char PIN, a 10-char rest and no new PIN
                    // give a 34-char buffer. newPinLen adds 22 (the lead field) plus the new PIN
                    // length.
                    rawBuf = new char[pinField1.length + pinChars.length + pinField2.length + newPinLen];
                    System.arraycopy(pinField1, 0, rawBuf, 0, pinField1.length);
                    System.arraycopy(pinChars, 0, rawBuf, pinField1.length, pinChars.length);
                    if (SdkUtils.isFullyFilled(newPinChars)) {
                        System.arraycopy(pinLeadField, 0, rawBuf, pinField1.length + pinChars.length, pinLeadField.length);
                        System.arraycopy(newPinChars, 0, rawBuf, pinField1.length + pinChars.length + pinLeadField.length, newPinChars.length);
                        System.arraycopy(pinField2, 0, rawBuf, pinField1.length + pinChars.length + pinLeadField.length + newPinChars.length, pinField2.length);
                    } else {
                        System.arraycopy(pinField2, 0, rawBuf, pinField1.length + pinChars.length, pinField2.length);
                    }
                    // Encode char to byte; every intermediate buffer is wiped right after.
                    CharBuffer pinLabel = CharBuffer.wrap(rawBuf);
                    // The encoder's backing array can be longer than its limit, so only
                    // position..limit is copied. The whole backing array is then zeroed.
                    ByteBuffer encodedBytes = StandardCharsets.UTF_8.encode(pinLabel);
                    bodyBodyBytes = Arrays.copyOfRange(encodedBytes.array(),
                            encodedBytes.position(), encodedBytes.limit());
                    Arrays.fill(encodedBytes.array(), (byte) 0);
                    // pinLabel wraps rawBuf itself, so this wipes the same array that the later
                    // rawBuf fill clears again.
                    Arrays.fill(pinLabel.array(), '\0');
                    Arrays.fill(pinField1, '\0');
                    Arrays.fill(pinLeadField, '\0');
                    Arrays.fill(pinField2, '\0');
                    Arrays.fill(rawBuf, '\0');
                    Arrays.fill(pinChars, '\0');
                    if (newPinChars != null) {
                        Arrays.fill(newPinChars, '\0');
                    }
                }
                else bodyBodyBytes = postJson.toString().getBytes(StandardCharsets.UTF_8);
                JSONObject finalBody = buildEncryptedBody(
                        bodyBodyBytes, callType, txnKey, response);

                writer.write(finalBody.toString());
                // The plaintext bytes are wiped only after the encrypted envelope has been
                // written.
                Arrays.fill(bodyBodyBytes, (byte) 0);
                writer.flush();
                writer.close();
            }
            // Runs for both GET and POST. Runtime exceptions from parsing are not caught in
            // handleResponse, so they reach the catch below.
            handleResponse(checkConnection, response, callType);
        } catch (Exception ex) {
            SdkUtils.logException(logTag, ex);
            if (checkConnection != null) {
                checkConnection.disconnect();
            }
            // Type 5 covers any exception while opening, sending or parsing. Server-side HTTP
            // failures get type 2 or 3 in handleResponse instead.
            response.setErrorType(5);
            return response;
        } finally {
            // Runs on success and on failure alike, so the caller's PIN arrays always end up
            // zeroed.
            if (pinChars != null) Arrays.fill(pinChars, '\0');
            if (newPinChars != null) Arrays.fill(newPinChars, '\0');
        }
        return response;
    }

    /**
     * To create and set the HTTP URL connection to post/get data.
     *
     * @param path    the path
     * @param isGet   true, if it's a 'GET' connection
     * @param headers additional request headers, may be null
     * @return HttpURLConnection
     * @throws IOException              Signals that an I/O exception has occurred.
     * @throws KeyManagementException   Signals a key management failure.
     * @throws KeyStoreException        Signals a key store failure.
     * @throws NoSuchAlgorithmException Signals that an algorithm exception has occurred.
     */
    public final HttpURLConnection openConnection2(String path, boolean isGet,
                                                   Map<String, String> headers) throws IOException,
            KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException {

        // Decides whether the connection is cast to HttpsURLConnection and given the pinned socket
        // factory.
        boolean isSecured = URLUtil.isHttpsUrl(path);

        HttpURLConnection connection = null;
        try {
            URL url = new URL(path);

           // Firebase Performance wraps the connection for network monitoring. The cast relies on
           // the wrapper still being an HttpURLConnection.
           connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // set timeout - 30 seconds
            connection.setConnectTimeout(30000);
            connection.setUseCaches(false);
            connection.setRequestProperty(acceptHeader, jsonApplicationType);
            connection.setRequestProperty(contentTypeHeader, jsonApplicationType);
            // Set before the caller's headers, so a caller-supplied User-Agent replaces this one.
            connection.setRequestProperty(userAgent, "BranoTia Android App v4.0.3 / WS 1.0");

            setRequestHeaders(connection, headers);
            // Output is enabled only for POST. getOutputStream in sendRequestSecured depends on
            // setDoOutput(true).
            if (isGet) {
                connection.setRequestMethod("GET");
            } else {
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");

            }

            if (isSecured) {
                HttpsURLConnection cn = (HttpsURLConnection) connection;
                // 1. apply the pinned socket factory for this host to the HTTPS connection
                String host = connection.getURL().getHost();
                // A new PinnedSocketFactory is built for each connection and keyed to that
                // connection's host.
                cn.setSSLSocketFactory(new PinnedSocketFactory(host).getDelegate());

                // 2. establish the HTTPS connection
                cn.connect();
            }
            // A plain HTTP connection is returned unopened. It opens lazily on getOutputStream or
            // getResponseCode.
            return connection;
        } catch (Exception ex) {
            if (connection != null) {
                connection.disconnect();
            }
            // The connection is disconnected before rethrowing, and sendRequestSecured's catch
            // then sets error type 5.
            throw ex;
        }
    }


    /**
     * A null stream yields an empty string.
     */
    public final String readStream(InputStream stream) throws IOException {
        StringBuilder sb = new StringBuilder();

        if (stream != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    stream, "UTF-8"));
            // readLine strips line terminators, so "a\nb" is returned as "ab". Closing the
            // BufferedReader also closes the wrapped stream.
            for (String line; (line = reader.readLine()) != null; ) {
                sb.append(line);
            }
            reader.close();
        }

        return sb.toString();
    }

    public final void handleResponse(HttpURLConnection connection, ApiResponse apiResponse, int apiCallType) {
        InputStream inputStream = null;
        InputStream errorInputStream = null;

        try {
            int responseCode = connection.getResponseCode();
            apiResponse.setHttpStatus(responseCode);

            // Only 200 counts as success. A 201 or 204 takes the error branch.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                inputStream = connection.getInputStream();
                RequestBuilder.handleResponse(apiCallType, readStream(inputStream), apiResponse);
            } else {
                // Type 2 stays for 500, 403, 503 and 504. Every other non-200 code, such as 401 or
                // 404, is changed to type 3.
                apiResponse.setErrorType(2);
                switch (responseCode) {
                    case HttpURLConnection.HTTP_INTERNAL_ERROR: // 500
                    case HttpURLConnection.HTTP_FORBIDDEN: // 403
                    case 503: // 503
                    case 504: // 504
                        break;
                    default:
                        apiResponse.setErrorType(3);
                        break;
                }
                // getErrorStream returns null when there is no error body. readStream then gives
                // "", so the error message is empty rather than null.
                errorInputStream = connection.getErrorStream();
                String errorStr = readStream(errorInputStream);
                ErrorInfo error = new ErrorInfo();
                error.setMessage(errorStr);
                apiResponse.setError(error);
            }
            // Reached only when no IOException occurred. The streams are still closed in finally
            // either way.
            connection.disconnect();
        } catch (IOException e) {
            SdkUtils.logException(logTag, e);
            apiResponse.setErrorType(5);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (errorInputStream != null) {
                    errorInputStream.close();
                }
            } catch (IOException e) {
                SdkUtils.logException(logTag, e);
            }
        }
    }

    /**
     * Returns the absolute path of the saved file. It returns null for any non-200 status, a
     * missing or zero Content-Length, a file that cannot be created, or an IOException.
     */
    public String downloadFile(String url, String destFileUri) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream out = null;
        try {
            boolean isSecured = URLUtil.isHttpsUrl(url);
            URL downloadUrl = new URL(url);
            connection = isSecured ? (HttpsURLConnection) FirebasePerfUrlConnection.instrument(downloadUrl.openConnection())
                    : (HttpURLConnection) FirebasePerfUrlConnection.instrument(downloadUrl.openConnection());
            connection.setRequestMethod("GET");
            // The connect timeout is 60 seconds, double the 30 used by openConnection2.
            connection.setConnectTimeout(60000);
            connection.setUseCaches(false);
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(connection.getInputStream());

                int contentLength = connection.getContentLength();
                // An unknown length (-1, as with chunked responses) or 0 skips writing and ends in
                // null.
                if (contentLength > 0) {
                    File destFile = new File(destFileUri);
                    if (destFile.exists()) {
                        // Any existing file is deleted first so that createNewFile can succeed. If
                        // createNewFile still returns false, nothing is written.
                        destFile.delete();
                    }
                    if (destFile.createNewFile()) {
                        out = new FileOutputStream(destFileUri);

                        byte data[] = new byte[1024];
                        int count = -1;
                        while ((count = inputStream.read(data)) != -1)
                            out.write(data, 0, count);

                        out.flush();
                        out.close();
                        inputStream.close();

                        // The streams closed above are closed again in finally. A second close on
                        // these streams has no effect.
                        return destFile.getAbsolutePath();
                    }
                }
            }
        } catch (IOException e) {
            SdkUtils.logException(logTag, e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                SdkUtils.logException(logTag, e);
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                SdkUtils.logException(logTag, e);
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    // ── Certificate chain verification ──

    public static boolean verifyPinnedCertificates(X509Certificate[] chain) {

        StringBuilder msg = new StringBuilder();
        try {
            Set<String> validPins = new HashSet<>();
            // Each payload decodes to the UTF-8 text of one pin and is compared as a string with
            // the Base64 digest computed below. The byte arrays are zeroed once the strings exist.
            byte[] firstPin = decodeXorPayload("Vp8IR+FW/Nh4ucxfarZfm4KZRDjnFBWqcmyGEreeKeOfDQ2APM3n8j0LkiN6bP/zhOIvXjgWZQ+fRWn36bvYtjwnQl7MlvSEYwheTBB47Co8kYDTtcZXGg==");
            byte[] secondPin = decodeXorPayload("vXJVWA2QWr9L7APlqKXL9brIlCQaDt8+BhRE3RyHPIRGhMzA85L0rfdCK1cTwqkal4FFdv66Yp/M7YrR5i2GUZ5cUozZc+HyNCa49gzunbfoi9Bc5GmqYQ==");
            validPins.add(new String(firstPin, "UTF-8"));
            validPins.add(new String(secondPin, "UTF-8"));
            Arrays.fill(firstPin, (byte) 0);
            Arrays.fill(secondPin, (byte) 0);

            Set<String> TRUSTED_KEYS = Collections.unmodifiableSet(validPins);

            // One digest is reused for every certificate. digest() resets it, so each hash covers
            // only that certificate's key.
            MessageDigest md = MessageDigest.getInstance("SHA-256");

            // The chain is walked in order and the first match returns at once. An empty chain
            // falls through to false.
            for (X509Certificate cert : chain) {
                // getEncoded returns the X.509 SubjectPublicKeyInfo encoding, so the pin covers
                // the key and its algorithm, not the whole certificate.
                byte[] publicKeyBytes = cert.getPublicKey().getEncoded();
                md.update(publicKeyBytes, 0, publicKeyBytes.length);
                String pin = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                msg.append("    sha256/").append(pin).append(" : ").append(cert.getSubjectDN().toString()).append("\n");

                if (TRUSTED_KEYS.contains(pin)) {
                    // Remember the matching key; buildEncryptedBody reads it under pinLock
                    synchronized (pinLock) {
                        pinnedPublicKey = Base64.encodeToString(
                                publicKeyBytes, Base64.NO_WRAP);
                    }
                    // On a match, later certificates in the chain are neither hashed nor checked.
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure while checking the pins leaves the chain untrusted
        }
        // Reached when no certificate matches, the chain is empty, or any exception is thrown.
        return false;
    }

    /**
     * Decodes an XOR-split pin key: the first and last quarters of the decoded bytes
     * together are XORed with the middle half.
     */
    public static byte[] decodeXorPayload(String fullB64) {
        // Example with 8 decoded bytes: half=4, quarter=2, middleEnd=6. halfA is bytes 0-1
        // followed by 6-7, halfB is bytes 2-5, and result[i] = halfA[i] ^ halfB[i], giving 4
        // bytes.
        byte[] full = Base64.decode(fullB64, Base64.NO_WRAP);
        int length = full.length;
        int half = length / 2;
        int quarter = length / 4;
        int middleEnd = half + quarter;
        byte[] halfA = ByteBuffer.allocate(half).put(Arrays.copyOfRange(full, 0, quarter))
                .put(Arrays.copyOfRange(full, middleEnd, length)).array();
        byte[] halfB = ByteBuffer.allocate(half).put(Arrays.copyOfRange(full, quarter, middleEnd)).array();
        // The decoded input and both halves are zeroed, so only the returned array keeps the
        // result.
        Arrays.fill(full, (byte) 0);
        byte[] result = new byte[half];
        for (int i = 0; i < half; i++) {
            result[i] = (byte) (halfA[i] ^ halfB[i]);
        }
        Arrays.fill(halfA, (byte) 0);
        Arrays.fill(halfB, (byte) 0);
        return result;
    }
}
