package in.dortarix.trident;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import in.dortarix.trident.core.AcsUiType;
import in.dortarix.trident.core.ConfigParameters;
import in.dortarix.trident.core.FileHelper;
import in.dortarix.trident.core.Logger;
import in.dortarix.trident.core.SdkHelper;
import in.dortarix.trident.core.ThreeDS2Service;
import in.dortarix.trident.core.Transaction;
import in.dortarix.trident.data.AuthenticationRequestParameters;
import in.dortarix.trident.data.ChallengeParameters;
import in.dortarix.trident.data.ChallengeStatusReceiver;
import in.dortarix.trident.data.CompletionEvent;
import in.dortarix.trident.data.ProtocolErrorEvent;
import in.dortarix.trident.data.RuntimeErrorEvent;
import in.dortarix.trident.ui.CancelBottomSheetFragment;
import in.dortarix.trident.ui.ChallengeActivity;
import in.dortarix.trident.ui.ChallengeViewModel;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import kotlin.Unit;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the merchant app and its 3DS server around the 3-D Secure SDK: the app initialises the SDK and creates a
 * transaction for a card's network; its 3DS server sends the authentication request (to the local server, standing
 * in for the directory server and the issuer's ACS) and hands the answer back for the challenge; the cardholder
 * types codes on the challenge screen (its view model, which the screen drives).
 */
class TridentDriver {

    static final String VISA_CARD = "4000000000001091";
    static final String SEEDED_OTP = "246810";
    static final String AUTHENTICATE = "http://127.0.0.1:8089/trident/authenticate";

    /** The SDK's log entries, as the host's log queue got them. */
    final List<JSONObject> logs = new CopyOnWriteArrayList<>();
    /** How the challenge ended, as the host's receiver heard it. */
    final AtomicReference<String> outcome = new AtomicReference<>();
    /** The merchant's own loader, shown and hidden as the SDK asks (the app registers for the loader events). */
    final List<Boolean> loader = new CopyOnWriteArrayList<>();
    final ThreeDS2Service service;
    final FragmentActivity merchant;
    ChallengeViewModel screen;

    TridentDriver() throws Exception {
        merchant = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Logger logger = logs::add;
        FileHelper files = new FileHelper() {
            @Override
            public void renewFile(String fileLocation, String url, long expiresOn) {
                try {
                    logs.add(new JSONObject().put("renew", fileLocation).put("from", url));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public String readFromFile(String fileLocation) {
                File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), fileLocation);
                try {
                    return file.exists() ? Files.readString(file.toPath()) : "";
                } catch (java.io.IOException e) {
                    return "";
                }
            }
        };
        service = ThreeDS2Service.createNewInstance(new SdkHelper(logger, files));
        service.initialise(merchant, new ConfigParameters(), "en-IN", null);
    }

    /** A transaction for the card network's directory server, as the SDK hands it back. */
    Transaction createTransaction(String cardNetwork) throws Exception {
        AtomicReference<Transaction> created = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        service.createTransaction(ThreeDS2Service.getDirectoryServerId(cardNetwork), null, transaction -> {
            created.set(transaction);
            done.countDown();
            return Unit.INSTANCE;
        });
        if (!done.await(30, TimeUnit.SECONDS)) throw new AssertionError("no transaction");
        return created.get();
    }

    /** The 3DS server's authentication request for the card, with the SDK's parameters; the directory server's answer. */
    static JSONObject authenticate(Transaction transaction, String cardNetwork, String card) throws Exception {
        AuthenticationRequestParameters parameters = transaction.getAuthenticationRequestParameters();
        JSONObject areq = new JSONObject()
                .put("messageType", "AReq")
                .put("directoryServerId", ThreeDS2Service.getDirectoryServerId(cardNetwork))
                .put("acctNumber", card)
                .put("deviceData", parameters.getDeviceData())
                .put("sdkEphemPubKey", parameters.getSdkEphemeralPublicKey())
                .put("sdkTransID", parameters.getSdkTransactionId())
                .put("sdkAppID", parameters.getSdkAppId())
                .put("sdkReferenceNumber", parameters.getSdkReferenceNumber())
                .put("messageVersion", parameters.getMessageVersion());
        HttpURLConnection post = (HttpURLConnection) new URL(AUTHENTICATE).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(areq.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = post.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Starts the challenge the answer asks for; returns the challenge screen's intent once the ACS's first screen came. */
    Intent challenge(Transaction transaction, JSONObject ares) {
        Intent opened = startChallenge(transaction, ares);
        screen = new ViewModelProvider(merchant).get(ChallengeViewModel.class);
        return opened;
    }

    /** Starts the challenge and opens the challenge screen the SDK started, as the system would; its view model is the screen's. */
    ChallengeActivity openChallengeScreen(Transaction transaction, JSONObject ares) throws Exception {
        ChallengeActivity activity = (ChallengeActivity) fc.admin.fcexpressadmin.Start.open(startChallenge(transaction, ares));
        // The screen's loader turns for as long as it shows: from here, frames run only as the test's clock moves.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        screen = activity.getViewModel();
        challengeText();
        return activity;
    }

    private Intent startChallenge(Transaction transaction, JSONObject ares) {
        ChallengeParameters parameters = new ChallengeParameters(ares.optString("threeDSServerTransID"),
                ares.optString("acsTransID"), ares.optString("acsReferenceNumber", null), ares.optString("acsSignedContent"), null);
        transaction.registerForLoaderEvents(shown -> {
            loader.add(shown);
            return Unit.INSTANCE;
        });
        transaction.doChallenge(merchant, parameters, new ChallengeStatusReceiver() {
            @Override
            public void completed(CompletionEvent completionEvent) {
                outcome.set("completed " + completionEvent.getTransactionStatus());
            }

            @Override
            public void cancelled() {
                outcome.set("cancelled");
            }

            @Override
            public void timedout() {
                outcome.set("timedout");
            }

            @Override
            public void protocolError(ProtocolErrorEvent protocolErrorEvent) {
                outcome.set("protocol error " + protocolErrorEvent.getErrorMessage().getErrorCode());
            }

            @Override
            public void runtimeError(RuntimeErrorEvent runtimeErrorEvent) {
                outcome.set("runtime error " + runtimeErrorEvent.getErrorCode() + " " + runtimeErrorEvent.getErrorMessage());
            }
        }, 5, null);
        return await(() -> shadowOf(merchant).getNextStartedActivity());
    }

    /** The text the ACS's challenge screen shows now (after the screen took the session's events). */
    String challengeText() {
        await(() -> screen.getChallengeResponse().getValue() == null ? null : Boolean.TRUE);
        return screen.getChallengeResponse().getValue().getChallengeInfoText();
    }

    /**
     * The cardholder leaves the challenge: the cancel sheet (as the challenge screen's cancel shows it; here over the
     * merchant's activity, which holds the screen's view model) and its exit button.
     */
    void cancel() {
        leave(R.id.exit_button);
        await(() -> outcome.get());
    }

    /** The cardholder opens the cancel sheet and stays: its continue button only closes the sheet. */
    void stay() {
        leave(R.id.continue_button);
    }

    private void leave(int button) {
        CancelBottomSheetFragment sheet = new CancelBottomSheetFragment();
        sheet.show(merchant.getSupportFragmentManager(), "CancelBottomSheetDialog");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.requireView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (sheet.isAdded()) throw new AssertionError("the cancel sheet stays open");
    }

    /** The cardholder taps a button of the challenge screen; returns once the ACS answered (or the challenge ended). */
    void tap(android.view.View button) {
        Object before = screen.getChallengeResponse().getValue();
        button.performClick();
        await(() -> outcome.get() != null || screen.getChallengeResponse().getValue() != before ? Boolean.TRUE : null);
    }

    /** The cardholder types the code and submits it, as the text challenge's submit button does. */
    void submit(String code) {
        Object before = screen.getChallengeResponse().getValue();
        screen.submitInput(code, AcsUiType.TEXT, null, true);
        await(() -> outcome.get() != null || screen.getChallengeResponse().getValue() != before ? Boolean.TRUE : null);
    }

    static <T> T await(Supplier<T> what) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            // The clock moves with the wait, so that screen frames (and the messages a layout holds back) run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            T value = what.get();
            if (value != null) return value;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
