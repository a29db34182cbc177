package in.dortarix.trident.ui;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Ref;

public final class OtpViewModel extends ViewModel {

    /**
     * Each plain-named field is the same object as its mutable counterpart, not a read-only view.
     * A write through either name is seen through both.
     */
    public final MutableLiveData<OtpState> mutableTitle = new MutableLiveData<>();
    public final MutableLiveData<OtpState> title = mutableTitle;
    public final MutableLiveData<Boolean> mutableError = new MutableLiveData<>(null);
    public final MutableLiveData<Boolean> error = mutableError;
    public final MutableLiveData<String> mutableMessage = new MutableLiveData<>(null);
    public final MutableLiveData<String> message = mutableMessage;
    /**
     * phone starts as the empty string. error, message and code start null, and title is left with
     * no value set.
     */
    public final MutableLiveData<String> mutablePhone = new MutableLiveData<>("");
    public final MutableLiveData<String> phone = mutablePhone;
    public final MutableLiveData<Boolean> mutableCode = new MutableLiveData<>(null);
    public final MutableLiveData<Boolean> code = mutableCode;
    /** Whether the resend countdown has shown its first tick. */
    public final MutableLiveData<Boolean> isTimerStarted = new MutableLiveData<>(false);

    public ResendTimer pendingAction;
    public boolean isResending;
    public boolean isSubmitted;
    public boolean isProcessing;
    public boolean isFetching;
    public boolean resendEnabled = true;

    /** The OTP flow's stage, as the screen and the auto-read sheet observe it through title. */
    public void setOtpState(OtpState state) {
        mutableTitle.setValue(state);
    }

    /** Starts the resend countdown (one at a time); zero or fewer seconds starts none. */
    public void startTimerIfEnabled(Context context, int seconds) {
        if (seconds <= 0) {
            return;
        }
        cancelPendingAction();
        pendingAction = new ResendTimer(this, context, new Ref.ObjectRef<>(), seconds * 1000L);
        pendingAction.start();
    }

    public void cancelPendingAction() {
        if (pendingAction != null) {
            pendingAction.cancel();
            pendingAction = null;
        }
    }
}
