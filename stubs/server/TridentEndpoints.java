// Stands in for the card networks' directory servers and the issuers' access control servers (ACS) that the trident 3-D Secure SDK talks to: authentication with the SDK's device data, and the challenge over the SDK's secure channel.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.ECDSASigner;
import com.nimbusds.jose.crypto.RSADecrypter;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.util.Base64;
import com.nimbusds.jose.util.IntegerUtils;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.ParseException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Under /trident, answered from stubs/server/trident.json. {@code authenticate} plays the 3DS server, directory
 * server and ACS of an authentication request: it decrypts the SDK's device data with the key of the directory server
 * the request names (so it answers only device data encrypted for that network), checks the card is of that network,
 * and answers with a challenge: the ACS's signed content carries its ephemeral key, from which both sides derive the
 * session key (ECDH, Concat KDF). {@code challenge} takes the SDK's encrypted challenge requests (kid: the ACS
 * transaction), answers the card's challenge (a text code, or its seeded single or multi select, out-of-band or HTML
 * screen), checks the card's seeded code or answer (wrong ones counted), an out-of-band return and a cancel, and
 * encrypts each response with the session key.
 */
class TridentEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("trident");
    /** ACS transaction id -> the transaction */
    private final Map<String, Transaction> transactions = new ConcurrentHashMap<>();

    private static final class Transaction {
        String acsTransId, threeDSServerTransId, sdkTransId, messageVersion;
        JsonObject card;
        SecretKey key;
        int wrongCodes;
        boolean ended;
    }

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        if (!key.equals("trident")) return false;
        if (rest.equals("authenticate")) {
            LocalServer.send(ex, 200, authenticate(req));
            return true;
        }
        if (rest.equals("challenge")) {
            Object body = LocalServer.body(ex);
            String jwe = body instanceof byte[] ? new String((byte[]) body, StandardCharsets.UTF_8).trim() : "";
            try {
                LocalServer.write(ex, 200, "application/jose;charset=UTF-8", challenge(jwe));
            } catch (ParseException | JOSEException | IllegalArgumentException e) {
                LocalServer.send(ex, 400, LocalServer.error("Challenge request not readable: " + e.getMessage()));
            }
            return true;
        }
        return false;
    }

    /** The authentication request: device data, the SDK's ephemeral key and ids, the directory server, the card. */
    private JsonObject authenticate(JsonObject req) {
        String dsId = LocalServer.str(req, "directoryServerId");
        JsonObject network = null;
        for (JsonElement n : seed.getAsJsonArray("networks")) {
            if (LocalServer.str(n.getAsJsonObject(), "ds_id").equals(dsId)) network = n.getAsJsonObject();
        }
        if (network == null) return erro("303", "Directory server not known", dsId);
        JsonObject card = null;
        for (JsonElement c : seed.getAsJsonArray("cards")) {
            if (LocalServer.str(c.getAsJsonObject(), "acctNumber").equals(LocalServer.str(req, "acctNumber"))) card = c.getAsJsonObject();
        }
        if (card == null || !LocalServer.str(card, "network").equals(LocalServer.str(network, "name"))) {
            return erro("303", "Card not enrolled with this directory server", LocalServer.str(req, "acctNumber"));
        }
        JsonObject deviceData;
        try {
            JWEObject jwe = JWEObject.parse(LocalServer.str(req, "deviceData"));
            jwe.decrypt(new RSADecrypter(privateKey("RSA", LocalServer.str(network, "ds_private_key"))));
            deviceData = JsonParser.parseString(jwe.getPayload().toString()).getAsJsonObject();
        } catch (ParseException | JOSEException | GeneralSecurityException | RuntimeException e) {
            return erro("302", "Device data not readable with the directory server's key", String.valueOf(e.getMessage()));
        }
        try {
            Transaction t = new Transaction();
            t.acsTransId = UUID.randomUUID().toString();
            t.threeDSServerTransId = UUID.randomUUID().toString();
            t.sdkTransId = LocalServer.str(req, "sdkTransID");
            t.messageVersion = LocalServer.str(req, "messageVersion");
            t.card = card;
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair acsEphemeral = generator.generateKeyPair();
            ECPublicKey sdkKey = ECKey.parse(LocalServer.str(req, "sdkEphemPubKey")).toECPublicKey();
            t.key = sessionKey((ECPrivateKey) acsEphemeral.getPrivate(), sdkKey);
            transactions.put(t.acsTransId, t);

            JsonObject content = new JsonObject();
            content.addProperty("acsURL", LocalServer.str(seed, "acs_url"));
            content.add("acsEphemPubKey", JsonParser.parseString(
                    new ECKey.Builder(Curve.P_256, (ECPublicKey) acsEphemeral.getPublic()).build().toJSONString()));
            content.add("sdkEphemPubKey", JsonParser.parseString(LocalServer.str(req, "sdkEphemPubKey")));
            JWSObject signed = new JWSObject(new JWSHeader.Builder(JWSAlgorithm.ES256)
                    .x509CertChain(List.of(new Base64(LocalServer.str(network, "acs_certificate")))).build(),
                    new Payload(content.toString()));
            signed.sign(new ECDSASigner((ECPrivateKey) privateKey("EC", LocalServer.str(network, "acs_private_key"))));

            JsonObject dd = deviceData.has("DD") ? deviceData.getAsJsonObject("DD") : new JsonObject();
            JsonObject ares = LocalServer.obj("messageType", "ARes", "messageVersion", t.messageVersion,
                    "transStatus", "C", "acsChallengeMandated", "Y",
                    "threeDSServerTransID", t.threeDSServerTransId, "acsTransID", t.acsTransId,
                    "dsTransID", UUID.randomUUID().toString(), "sdkTransID", t.sdkTransId,
                    "dsReferenceNumber", dsId, "acsSignedContent", signed.serialize());
            // What the directory server read from the device data, as its records keep it.
            ares.add("deviceInfoRecognised", LocalServer.obj("DV", LocalServer.str(deviceData, "DV"),
                    "platform", LocalServer.str(dd, "C001"), "sdkAppID", LocalServer.str(dd, "C014"),
                    "sdkTransID", LocalServer.str(dd, "C018"), "package", LocalServer.str(dd, "C013"),
                    "fields", dd.size(), "unavailable", deviceData.has("DPNA") ? deviceData.getAsJsonObject("DPNA").size() : 0));
            return ares;
        } catch (GeneralSecurityException | ParseException | JOSEException e) {
            return erro("303", "Authentication failed", String.valueOf(e.getMessage()));
        }
    }

    /** A challenge request, encrypted with the session key of the transaction its kid names. */
    private String challenge(String compact) throws ParseException, JOSEException {
        JWEObject jwe = JWEObject.parse(compact);
        Transaction t = transactions.get(jwe.getHeader().getKeyID());
        if (t == null) throw new IllegalArgumentException("unknown ACS transaction");
        jwe.decrypt(new DirectDecrypter(t.key));
        JsonObject creq = JsonParser.parseString(jwe.getPayload().toString()).getAsJsonObject();
        if (!LocalServer.str(creq, "sdkTransID").equals(t.sdkTransId)) throw new IllegalArgumentException("another SDK transaction");

        JsonObject cres = LocalServer.obj("messageType", "CRes", "messageVersion", t.messageVersion,
                "acsTransID", t.acsTransId, "threeDSServerTransID", t.threeDSServerTransId, "sdkTransID", t.sdkTransId,
                "acsCounterAtoS", LocalServer.str(creq, "sdkCounterStoA"));
        // The card's challenge: its seeded screen (single or multi select, out of band, HTML) or else the text code.
        JsonObject screen = t.card.has("challenge") ? t.card.getAsJsonObject("challenge") : null;
        String uiType = screen == null ? "01" : LocalServer.str(screen, "acsUiType");
        String expected = screen == null ? LocalServer.str(t.card, "otp") : LocalServer.str(screen, "answer");
        String entry = uiType.equals("05") ? htmlEntry(LocalServer.str(creq, "challengeHTMLDataEntry"))
                : LocalServer.str(creq, "challengeDataEntry");
        int allowed = (int) LocalServer.num(seed, "max_otp_attempts");
        if (t.ended) {
            cres.addProperty("challengeCompletionInd", "Y");
            cres.addProperty("transStatus", "N");
        } else if (!LocalServer.str(creq, "challengeCancel").isEmpty()) {
            t.ended = true;
            cres.addProperty("challengeCompletionInd", "Y");
            cres.addProperty("transStatus", "N");
        } else if (uiType.equals("04") && LocalServer.str(creq, "oobContinue").equals("true")) {
            // The cardholder came back from the bank's app: the ACS answers as the app's approval in the seed.
            t.ended = true;
            cres.addProperty("challengeCompletionInd", "Y");
            cres.addProperty("transStatus", LocalServer.str(screen, "approved").equals("true") ? "Y" : "N");
        } else if (!entry.isEmpty() && entry.equals(expected)) {
            t.ended = true;
            cres.addProperty("challengeCompletionInd", "Y");
            cres.addProperty("transStatus", "Y");
        } else if (!entry.isEmpty() && ++t.wrongCodes >= allowed) {
            t.ended = true;
            cres.addProperty("challengeCompletionInd", "Y");
            cres.addProperty("transStatus", "N");
        } else if (screen != null) {
            cres.addProperty("challengeCompletionInd", "N");
            cres.addProperty("acsUiType", uiType);
            cres.addProperty("challengeInfoHeader", LocalServer.str(t.card, "issuer") + ": payment authentication");
            cres.addProperty("challengeInfoText", entry.isEmpty() ? LocalServer.str(screen, "text")
                    : "The answer is not correct. " + (allowed - t.wrongCodes) + " attempts left.");
            cres.addProperty("challengeInfoTextIndicator", entry.isEmpty() ? "N" : "Y");
            for (String key : List.of("challengeInfoLabel", "submitAuthenticationLabel", "oobAppLabel", "oobContinueLabel")) {
                if (screen.has(key)) cres.add(key, screen.get(key));
            }
            // The page goes base64url-encoded, as the protocol sends it.
            if (screen.has("acsHTML")) cres.addProperty("acsHTML", java.util.Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(LocalServer.str(screen, "acsHTML").getBytes(StandardCharsets.UTF_8)));
            if (screen.has("options")) cres.add("challengeSelectInfo", screen.get("options"));
        } else {
            String phone = LocalServer.str(t.card, "phone");
            String info = !entry.isEmpty()
                    ? "The code is not correct. " + (allowed - t.wrongCodes) + " attempts left."
                    : "Y".equals(LocalServer.str(creq, "resendChallenge"))
                    ? "A new code was sent to your phone ending in " + phone.substring(phone.length() - 4) + "."
                    : "A one-time code was sent to your phone ending in " + phone.substring(phone.length() - 4) + ".";
            cres.addProperty("challengeCompletionInd", "N");
            cres.addProperty("acsUiType", "01");
            cres.addProperty("challengeInfoHeader", LocalServer.str(t.card, "issuer") + ": payment authentication");
            cres.addProperty("challengeInfoLabel", "Enter the code");
            cres.addProperty("challengeInfoText", info);
            cres.addProperty("challengeInfoTextIndicator", entry.isEmpty() ? "N" : "Y");
            cres.addProperty("submitAuthenticationLabel", "Submit");
            cres.addProperty("resendInformationLabel", "Resend code");
        }
        JWEObject answer = new JWEObject(new JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128CBC_HS256)
                .keyID(t.acsTransId).build(), new Payload(cres.toString()));
        answer.encrypt(new DirectEncrypter(t.key));
        return answer.serialize();
    }

    /**
     * What the HTML challenge's page submitted: its form goes to HTTPS://EMV3DS/challenge with the fields in the path
     * ("HTTPS://EMV3DS/challenge/code=246810&submit=verify"); the code field is the entry.
     */
    private static String htmlEntry(String submitted) {
        for (String field : submitted.substring(submitted.lastIndexOf('/') + 1).split("&")) {
            if (field.startsWith("code=")) return field.substring(5);
        }
        return "";
    }

    /** The key both sides derive: ECDH of the ephemeral keys, then Concat KDF (SHA-256, 256 bits), as the SDK does. */
    private static SecretKey sessionKey(ECPrivateKey own, ECPublicKey other) throws GeneralSecurityException, JOSEException {
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(own);
        agreement.doPhase(other, true);
        byte[] partyV = "3DS_LOA_SDK_JTPL_020200_00788".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream otherInfo = new ByteArrayOutputStream();
        otherInfo.writeBytes(new byte[8]);
        otherInfo.writeBytes(IntegerUtils.toBytes(partyV.length));
        otherInfo.writeBytes(partyV);
        otherInfo.writeBytes(IntegerUtils.toBytes(256));
        return new ConcatKDF("SHA-256").deriveKey(new SecretKeySpec(agreement.generateSecret(), "AES"), 256, otherInfo.toByteArray());
    }

    private static PrivateKey privateKey(String algorithm, String pkcs8) throws GeneralSecurityException {
        return KeyFactory.getInstance(algorithm).generatePrivate(new PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(pkcs8)));
    }

    private static JsonObject erro(String code, String description, String detail) {
        return LocalServer.obj("messageType", "Erro", "errorCode", code, "errorComponent", "D",
                "errorDescription", description, "errorDetail", detail);
    }
}
