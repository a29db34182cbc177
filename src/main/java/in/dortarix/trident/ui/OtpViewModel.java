package in.dortarix.trident.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class OtpViewModel extends ViewModel {

    /**
     * Each plain-named field is the same object as its mutable counterpart, not a read-only view.
     * A write through either name is seen through both.
     */
    public final MutableLiveData mutableTitle = new MutableLiveData();
    public final MutableLiveData title = mutableTitle;
    public final MutableLiveData mutableError = new MutableLiveData(null);
    public final MutableLiveData error = mutableError;
    public final MutableLiveData mutableMessage = new MutableLiveData(null);
    public final MutableLiveData message = mutableMessage;
    /**
     * phone starts as the empty string. error, message and code start null, and title is left with
     * no value set.
     */
    public final MutableLiveData mutablePhone = new MutableLiveData("");
    public final MutableLiveData phone = mutablePhone;
    public final MutableLiveData mutableCode = new MutableLiveData(null);
    public final MutableLiveData code = mutableCode;

    public ResendTimer pendingAction;
    public boolean isResending;
    public boolean isSubmitted;
    public boolean isProcessing;
}
