// Stands in for the bank's 2FA server that the branotia SDK talks to: init, customer check, OTP, PIN set-up and checks, payment auth, forgot PIN, balance, metrics.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/**
 * The 2FA server under /twofactor, answered from stubs/server/twofactor.json. Each request's body comes encrypted to
 * the server's key (a fresh AES key wrapped with RSA-OAEP, the body in AES-GCM bound to the sub-header); the answer is
 * encrypted back with that AES key. Customers it registers keep their key, their one-time code check, the PIN set up
 * with the first payment and the count of wrong PINs; a payment's consent must carry the customer's signature.
 */
class TwoFactorEndpoints implements LocalServer.Part {

    private final JsonObject seed = LocalServer.seed("twofactor");
    private final PrivateKey serverKey = privateKey(LocalServer.str(seed, "server_private_key"));
    /** customer id -> what the server keeps of the customer */
    private final Map<String, JsonObject> customers = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();

    @Override
    public boolean answer(LocalServer server, HttpExchange ex, String key, String rest, String path, JsonObject req, JsonObject user) throws IOException {
        if (!key.equals("twofactor")) return false;
        if (rest.startsWith("bank/")) {
            LocalServer.sendHtml(ex, "<html><body><h3>" + bank(1).get("name").getAsString() + "</h3><p>Payment authentication</p></body></html>");
            return true;
        }
        byte[] aesKey;
        String aad;
        JsonObject body;
        try {
            aad = LocalServer.str(req, "request_id") + "|MK_2FA|1.0|" + LocalServer.str(req, "key_type");
            ByteBuffer in = ByteBuffer.wrap(Base64.getDecoder().decode(LocalServer.str(req, "encrypted_body")));
            byte[] iv = new byte[in.getInt()];
            int tagLength = in.getInt();
            byte[] wrappedKey = new byte[in.getInt()];
            in.get(iv).get(wrappedKey);
            byte[] cipherText = new byte[in.remaining()];
            in.get(cipherText);
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            rsa.init(Cipher.DECRYPT_MODE, serverKey, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
            aesKey = rsa.doFinal(wrappedKey);
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(tagLength * 8, iv));
            aes.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
            body = JsonParser.parseString(new String(aes.doFinal(cipherText), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            LocalServer.send(ex, 400, LocalServer.error("body not readable with the server's key: " + e));
            return true;
        }
        String[] segments = rest.split("/");
        JsonObject answer;
        if (rest.endsWith("minkasu-init")) answer = init(body);
        else if (rest.endsWith("general-metrics")) answer = success();
        else if (segments[0].equals("customer")) {
            String customerId = segments.length > 2 ? segments[2] : "";
            String operation = segments[segments.length - 1];
            JsonObject customer = customers.get(customerId);
            String token = ex.getRequestHeaders().getFirst("minkasuaccesstoken");
            if (segments.length <= 3) answer = register(body);
            else if (customer == null) answer = failure(2508, "unknown customer " + customerId);
            else if (!operation.equals("otp-verify") && !operation.equals("init-verify") && !operation.equals("minkasu-2fa-metrics")
                    && !LocalServer.str(customer, "access_token").equals(token)) answer = failure(2500, "access token does not match");
            else answer = switch (operation) {
                case "otp-verify" -> verifyOtp(customer, body);
                case "init-verify" -> initVerify(customer, body);
                case "verify-pin" -> verifyPin(customer, body);
                case "auth" -> authorise(customer, body);
                case "forgot-pin" -> forgotPin(customer);
                case "account-balance" -> balance(body);
                default -> success(); // metrics
            };
        } else {
            answer = failure(404, "no such 2FA endpoint: " + rest);
        }
        try {
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, iv));
            aes.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
            byte[] sealed = aes.doFinal(answer.toString().getBytes(StandardCharsets.UTF_8));
            ByteBuffer out = ByteBuffer.allocate(8 + iv.length + sealed.length).putInt(iv.length).putInt(16).put(iv).put(sealed);
            LocalServer.send(ex, 200, LocalServer.obj("sub_header", LocalServer.obj("request_id", LocalServer.str(req, "request_id")).toString(),
                    "encrypted_body", Base64.getEncoder().encodeToString(out.array())));
        } catch (GeneralSecurityException e) {
            LocalServer.send(ex, 500, LocalServer.error(String.valueOf(e)));
        }
        return true;
    }

    /** The merchant, the banks and pages the SDK may run on, what this customer has set up, and the key to encrypt to. */
    private JsonObject init(JsonObject body) {
        JsonObject customer = customers.get(text(body, "customer_info", "customer_id"));
        boolean hasPin = customer != null && customer.has("pin") && !customer.has("pin_disabled");
        JsonObject banks = new JsonObject();
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            JsonObject bank = e.getAsJsonObject();
            JsonObject info = bank.getAsJsonObject("payment_types").deepCopy();
            info.addProperty("bank_name", LocalServer.str(bank, "name"));
            JsonObject pages = new JsonObject();
            for (String type : bank.getAsJsonObject("payment_types").keySet()) pages.add(type, bank.get("pages"));
            info.addProperty("web_payment_urls", pages.toString());
            banks.add(LocalServer.str(bank, "code"), info);
        }
        JsonObject answer = success();
        answer.add("sdk_action", LocalServer.obj("pay_pin_state", LocalServer.obj("is_setup_for_ftu", hasPin, "is_setup_for_repeat", hasPin)));
        answer.add("bank_info", banks);
        answer.add("access_info", LocalServer.obj("enabled", LocalServer.obj("-1", seed.get("enabled_payment_types"))));
        answer.add("merchant_info", seed.getAsJsonObject("merchant").deepCopy());
        answer.add("key_info", LocalServer.obj("txn_public_key", LocalServer.str(seed, "server_public_key")));
        return answer;
    }

    /** A new customer for the phone the host gave, holding the key the device made; the one-time code goes to that phone. */
    private JsonObject register(JsonObject body) {
        String phone = text(body, "customer_user_info", "phone");
        if (phone.isEmpty()) return failure(2524, "no phone number");
        JsonObject customer = new JsonObject();
        String customerId = "c" + ids.incrementAndGet();
        customer.addProperty("customer_id", customerId);
        customer.addProperty("phone", phone);
        customer.addProperty("access_token", UUID.randomUUID().toString());
        keepKeys(customer, body);
        customers.put(customerId, customer);
        JsonObject answer = success();
        answer.addProperty("customer_id", customerId);
        answer.addProperty("global_customer_id", "g" + customerId);
        answer.addProperty("mk_accesstoken_reg", LocalServer.str(customer, "access_token"));
        answer.addProperty("merchant_name", LocalServer.str(seed.getAsJsonObject("merchant"), "merchant_name"));
        return answer;
    }

    /** Sends the code again, or takes the device's new key before a new code. */
    private JsonObject initVerify(JsonObject customer, JsonObject body) {
        if (!"resend_otp".equals(LocalServer.str(body, "operation"))) keepKeys(customer, body);
        customer.remove("verified_uid");
        return success();
    }

    private JsonObject verifyOtp(JsonObject customer, JsonObject body) {
        if (!LocalServer.str(seed, "otp").equals(LocalServer.str(body, "customer_otp"))) return failure(2506, "wrong one-time code");
        customer.addProperty("verified_uid", UUID.randomUUID().toString());
        JsonObject answer = success();
        answer.addProperty("private_key_server_fragment", LocalServer.str(customer, "pk_server_fragment"));
        answer.addProperty("otp_verified_uid", LocalServer.str(customer, "verified_uid"));
        return answer;
    }

    /** Checks the PIN (and takes a new one when it comes); wrong PINs count until the PIN is disabled. */
    private JsonObject verifyPin(JsonObject customer, JsonObject body) {
        if (!customer.has("pin")) return failure(2508, "no PIN set up");
        if (customer.has("pin_disabled")) return failure(2510, "PIN disabled");
        if (!LocalServer.str(customer, "pin").equals(LocalServer.str(body, "customer_pin"))) {
            int wrong = customer.has("wrong_pins") ? customer.get("wrong_pins").getAsInt() + 1 : 1;
            customer.addProperty("wrong_pins", wrong);
            if (wrong < seed.get("max_pin_attempts").getAsInt()) return failure(2501, "incorrect PIN");
            customer.addProperty("pin_disabled", true);
            return failure(2514, "PIN verification attempts exceeded");
        }
        customer.addProperty("wrong_pins", 0);
        String newPin = LocalServer.str(body, "new_customer_pin");
        if (newPin.matches("\\d{4}")) customer.addProperty("pin", newPin);
        customer.addProperty("pin_uid", UUID.randomUUID().toString());
        JsonObject answer = success();
        answer.addProperty("private_key_server_fragment", LocalServer.str(customer, "pk_server_fragment"));
        answer.addProperty("pin_uid", LocalServer.str(customer, "pin_uid"));
        answer.addProperty("encryption_key", LocalServer.str(customer, "encryption_key"));
        return answer;
    }

    /**
     * A payment: the device proves the one-time code (first payment, which sets the PIN) or a PIN just checked, and
     * signs the consent with the customer's key.
     */
    private JsonObject authorise(JsonObject customer, JsonObject body) {
        String otpUid = LocalServer.str(body, "otp_verified_uid");
        if (!otpUid.isEmpty()) {
            if (!otpUid.equals(LocalServer.str(customer, "verified_uid"))) return failure(2513, "one-time code not verified");
        } else if (!"F".equalsIgnoreCase(LocalServer.str(body, "authentication_type"))
                && (LocalServer.str(body, "pin_uid").isEmpty() || !LocalServer.str(body, "pin_uid").equals(LocalServer.str(customer, "pin_uid")))) {
            return failure(2508, "PIN not verified");
        }
        if (!signed(customer, LocalServer.str(body, "payment_consent"), LocalServer.str(body, "customer_signature"))) {
            return failure(2512, "consent signature does not verify");
        }
        if (!otpUid.isEmpty()) {
            String pin = LocalServer.str(body, "customer_pin");
            if (pin.matches("\\d{4}")) {
                customer.addProperty("pin", pin);
                customer.remove("pin_disabled");
                customer.addProperty("wrong_pins", 0);
            }
            customer.remove("verified_uid");
        }
        customer.remove("pin_uid");
        if (body.has("new_paypin_key")) keepKeys(customer, body.getAsJsonObject("new_paypin_key"));
        JsonObject answer = success();
        answer.addProperty("auth_id", "A" + UUID.randomUUID().toString().substring(0, 8));
        answer.addProperty("bank_txn_id", LocalServer.str(body, "bank_txn_id"));
        answer.addProperty("redirect_url", bank(LocalServer.number(LocalServer.str(body, "bank_id"), 1)).getAsJsonArray("pages").get(0).getAsString()
                + "?txn=" + LocalServer.str(body, "bank_txn_id"));
        int paymentType = (int) LocalServer.number(LocalServer.str(body, "payment_type"), 1);
        answer.addProperty("load_redirect_url", paymentType == 1); // cards end in the SDK with the auth id
        answer.addProperty("paypin_key_rotation_completed", body.has("new_paypin_key"));
        return answer;
    }

    private JsonObject forgotPin(JsonObject customer) {
        customer.remove("pin");
        customer.remove("pin_disabled");
        customer.addProperty("wrong_pins", 0);
        return success();
    }

    private JsonObject balance(JsonObject body) {
        JsonObject answer = success();
        String account = LocalServer.str(body, "net_banking_acct_id");
        JsonObject balances = seed.getAsJsonObject("balances");
        if (balances.has(account)) {
            balances.getAsJsonObject(account).entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
            answer.addProperty("account_id", account);
            answer.addProperty("timestamp", LocalServer.time(System.currentTimeMillis()));
        }
        return answer;
    }

    private void keepKeys(JsonObject customer, JsonObject body) {
        if (body.has("customer_public_key")) customer.addProperty("public_key", LocalServer.str(body, "customer_public_key"));
        if (body.has("private_key_server_fragment")) customer.addProperty("pk_server_fragment", LocalServer.str(body, "private_key_server_fragment"));
        if (body.has("customer_encryption_key")) customer.addProperty("encryption_key", LocalServer.str(body, "customer_encryption_key"));
    }

    private boolean signed(JsonObject customer, String consent, String signature) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(LocalServer.str(customer, "public_key"))));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(consent.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getMimeDecoder().decode(signature));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private JsonObject bank(double code) {
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("code").getAsInt() == (int) code) return e.getAsJsonObject();
        }
        return seed.getAsJsonArray("banks").get(0).getAsJsonObject();
    }

    private static String text(JsonObject body, String object, String key) {
        return body.has(object) && body.get(object).isJsonObject() ? LocalServer.str(body.getAsJsonObject(object), key) : "";
    }

    private static JsonObject success() {
        return LocalServer.obj("status", "Success");
    }

    private static JsonObject failure(int code, String message) {
        return LocalServer.obj("status", "Failure", "error_code", code, "error", message);
    }

    private static PrivateKey privateKey(String base64) {
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
