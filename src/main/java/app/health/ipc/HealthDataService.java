/*
 * Defines the client side of a Binder IPC health data service, together with a proxy that turns
 * each call into a Parcel transaction. asInterface returns the in-process implementation when the
 * binder has one, and otherwise wraps the binder in the proxy. Each proxy method writes the
 * interface descriptor, its arguments through ParcelWriter and a callback binder, sends a numbered
 * transaction and rethrows any remote exception. Only getApiVersion reads a return value; the
 * other calls hand their results to the callback objects passed in.
 */
package app.health.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.health.request.QueryRequest;
import app.health.request.RequestContext;
import app.health.request.SubscriptionRequest;

import java.util.List;

/**
 * Every method throws RemoteException when the binder transaction fails.
 */
public interface HealthDataService extends IInterface {
    int getApiVersion() throws RemoteException;

    void insertRecords(RequestContext request, List list, AppNavigator resultCallback) throws RemoteException;

    void subscribeChanges(RequestContext request, SubscriptionRequest subscription, ColumnChoiceAdapter callback) throws RemoteException;

    void queryData(RequestContext request, QueryRequest query, AppConfig callback) throws RemoteException;

    /**
     * Abstract Binder base; a concrete subclass must supply the service methods, while the nested
     * proxy and asInterface serve callers.
     */
    public static abstract class HealthDataServiceStub extends Binder implements HealthDataService {
        private static class HealthDataServiceProxy implements HealthDataService {
            /**
             * Remote endpoint that every call is transacted on, set once by the constructor.
             */
            private IBinder binder;

            @Override
            public void queryData(RequestContext request, QueryRequest query, AppConfig callback) throws RemoteException {
                // The first parcel carries the request and the second receives the reply; both
                // come from the pool and are recycled in finally even when transact or
                // readException throws.
                Parcel aParcel = Parcel.obtain();
                Parcel aParcel1 = Parcel.obtain();
                try {
                    // The descriptor goes first so the receiving side can check the caller targets
                    // this interface; it must match the string used in asInterface.
                    aParcel.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService");
                    ParcelWriter.writeParcelable(aParcel, request, 0);
                    ParcelWriter.writeParcelable(aParcel, query, 0);
                    // Writes the callback's binder so the remote side can call back into this
                    // process.
                    aParcel.writeStrongInterface(callback);
                    // The code selects the method on the remote end and must match what it
                    // dispatches on; flag 0 makes this a blocking two-way call.
                    this.binder.transact(15, aParcel, aParcel1, 0);
                    // Rethrows an exception the remote side wrote into the reply; for void methods
                    // nothing else is read.
                    aParcel1.readException();
                } finally {
                    aParcel1.recycle();
                    aParcel.recycle();
                }
            }

            @Override
            public void subscribeChanges(RequestContext request, SubscriptionRequest subscription, ColumnChoiceAdapter callback) throws RemoteException {
                Parcel aParcel = Parcel.obtain();
                Parcel aParcel1 = Parcel.obtain();
                try {
                    aParcel.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService");
                    ParcelWriter.writeParcelable(aParcel, request, 0);
                    ParcelWriter.writeParcelable(aParcel, subscription, 0);
                    aParcel.writeStrongInterface(callback);
                    // Same layout as queryData, but with the subscription and the transaction code
                    // for this method.
                    this.binder.transact(16, aParcel, aParcel1, 0);
                    aParcel1.readException();
                } finally {
                    aParcel1.recycle();
                    aParcel.recycle();
                }
            }

            @Override
            public int getApiVersion() throws RemoteException {
                Parcel aParcel = Parcel.obtain();
                Parcel aParcel1 = Parcel.obtain();
                try {
                    aParcel.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService");
                    // No arguments besides the descriptor are sent.
                    this.binder.transact(1, aParcel, aParcel1, 0);
                    aParcel1.readException();
                    // The version int follows the exception header in the reply.
                    return aParcel1.readInt();
                } finally {
                    aParcel1.recycle();
                    aParcel.recycle();
                }
            }

            @Override
            public void insertRecords(RequestContext request, List list, AppNavigator resultCallback) throws RemoteException {
                Parcel aParcel = Parcel.obtain();
                Parcel aParcel1 = Parcel.obtain();
                try {
                    aParcel.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService");
                    ParcelWriter.writeParcelable(aParcel, request, 0);
                    // The list is written as a count followed by each element with its own
                    // presence marker.
                    ParcelWriter.writeParcelableList(aParcel, list, 0);
                    aParcel.writeStrongInterface(resultCallback);
                    this.binder.transact(23, aParcel, aParcel1, 0);
                    aParcel1.readException();
                } finally {
                    aParcel1.recycle();
                    aParcel.recycle();
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.binder;
            }

            HealthDataServiceProxy(IBinder iBinder) {
                this.binder = iBinder;
            }
        }

        /**
         * A null binder yields null; queryLocalInterface returns an object only when the binder
         * lives in this process under the same descriptor, which lets local calls skip
         * marshalling.
         */
        public static HealthDataService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.health.platform.client.service.IHealthDataService");
            // A local object of some other type is not cast, and falls back to the proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof HealthDataService)) {
                return new HealthDataServiceProxy(iBinder);
            }
            return (HealthDataService) queryLocalInterface;
        }
    }

    public static abstract class ParcelWriter {
        /**
         * Writes -1 for a null list so the reader can tell it apart from an empty list (0); two
         * items write 2, then each item with its 1 or 0 marker.
         */
        private static void writeParcelableList(Parcel parcel, List<? extends Parcelable> list, int i) {
            if (list == null) {
                parcel.writeInt(-1);
                return;
            }
            int size = list.size();
            parcel.writeInt(size);
            for (int i2 = 0; i2 < size; i2++) {
                writeParcelable(parcel, list.get(i2), i);
            }
        }

        /**
         * Writes a presence marker of 1 followed by the object's own fields, or only 0 for null,
         * and passes the flags on to writeToParcel.
         */
        private static void writeParcelable(Parcel parcel, Parcelable parcelable, int i) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, i);
                return;
            }
            parcel.writeInt(0);
        }
    }
}
