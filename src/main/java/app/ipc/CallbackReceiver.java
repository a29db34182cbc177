/*
 * Carries an integer code and a Bundle back to whoever parcelled this object, through a binder
 * callback. On the first writeToParcel a CallbackStub is created and its binder is written.
 * CREATOR rebuilds a CallbackReceiver whose callback is the interface read from that binder.
 * Calling send on the rebuilt copy reaches the original object's CallbackStub, which runs
 * onReceiveResult on the handler if one is set, or directly otherwise.
 */
package app.ipc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class CallbackReceiver implements Parcelable {

    /**
     * Binder-side receiver owned by the object that was parcelled. Each incoming result goes to
     * the enclosing object's onReceiveResult.
     */
    class CallbackStub extends CallbackInterface.CallbackStubBase {

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            // Reads the shared handler field once, so the null check and the post use the same
            // value.
            Handler h = handler;
            if (h != null) {
                h.post(new DeliverResultTask(resultCode, resultData));
            } else {
                CallbackReceiver.this.onReceiveResult(resultCode, resultData);
            }

        }

    }

    /**
     * Captures the code and Bundle so that onReceiveResult can run later on the handler's thread
     * instead of the binder thread that made the call.
     */
    class DeliverResultTask implements Runnable {
        final int resultCode;
        final Bundle resultData;

        DeliverResultTask(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }

    public static final Creator<CallbackReceiver> CREATOR =
            new Creator<CallbackReceiver>() {

                public CallbackReceiver createFromParcel(Parcel in) {
                    return new CallbackReceiver(in);
                }

                public CallbackReceiver[] newArray(int size) {
                    return new CallbackReceiver[size];
                }

            };
    /**
     * When true, send delivers to this object's own onReceiveResult and skips callback. The Parcel
     * constructor sets it false, so a rebuilt copy forwards through callback.
     */
    final boolean oneWay;
    final Handler handler;

    CallbackInterface callback;

    /**
     * Used by CREATOR. readStrongBinder here must pair with writeStrongBinder in writeToParcel.
     */
    CallbackReceiver(Parcel in) {
        oneWay = false;
        handler = null;
        callback = CallbackInterface.CallbackStubBase.asInterface(in.readStrongBinder());

    }

    /**
     * Empty hook for subclasses, so results are dropped unless it is overridden.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {

    }

    public void send(int resultCode, Bundle resultData) {
        if (oneWay) {
            Handler h = handler;
            if (h != null) {
                h.post(new DeliverResultTask(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
            return;
        }
        // Local copy of callback. It is null until the object is read from or written to a Parcel,
        // and then the result is dropped.
        CallbackInterface cb = callback;
        if (cb != null) {
            try {

                // Any exception from this call is caught here, so send returns normally.
                cb.onReceiveResult(resultCode, resultData);
            } catch (Exception e) {
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Synchronized so that concurrent writes create one shared CallbackStub instead of two.
        // Every later write reuses the same binder.
        synchronized (this) {
            if (callback == null) {
                callback = new CallbackStub();
            }

            out.writeStrongBinder(callback.asBinder());

        }
    }
}
