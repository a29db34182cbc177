/*
 * Binder IPC interface with its Stub and Proxy. On the calling side, asInterface returns the Stub
 * itself when the binder lives in the same process, and otherwise wraps it in a Proxy. A Proxy
 * method that transacts writes the interface token and the AppConfig callback as a strong binder.
 * Before each nullable Uri or Bundle it writes a 1 or 0 presence flag, then sends the parcel under
 * that method's transaction code. On the service side, Stub.onTransact checks the token, reads the
 * arguments in the same order and calls the matching abstract method. It then writes a
 * no-exception header followed by the result as an int. The write order in each Proxy method must
 * match the read order in its onTransact case, or the fields are misread.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ICustomTabsService extends IInterface {
    boolean newSession(AppConfig callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    boolean updateVisuals(AppConfig callback, Bundle bundle) throws RemoteException;

    /**
     * Sent under the TRANSACTION_mayLaunchUrl code. The list is sent as a typed list of Bundles.
     */
    boolean prefetchUrlWithBundles(AppConfig callback, Uri uri, Bundle extras, List<Bundle> visuals) throws RemoteException;

    boolean updateSessionExtras(AppConfig applicationCallback, Bundle extras);

    boolean verifyUri(AppConfig applicationCallback, Uri uri) throws RemoteException;

    boolean setSecondaryLink(AppConfig applicationCallback,Uri uri,int sec,Bundle extras);

    boolean updateRelatedContent(AppConfig applicationCallback, int x, Uri uri, Bundle extras);

    /**
     * Takes no callback. In onTransact its result Bundle travels back with a presence flag.
     */
    Bundle runExtraCommand(String commandName, Bundle extras);

    /**
     * Returns the service's int unchanged rather than a boolean.
     */
    int sendCommand(AppConfig callback,String name,Bundle args) throws RemoteException;

    boolean requestPostMessage(AppConfig callback, Uri uri, Bundle extras) throws RemoteException;

    public abstract class Stub extends Binder implements ICustomTabsService {
        /**
         * Written first by every Proxy transaction and checked by enforceInterface in each
         * onTransact case. The same string is used in attachInterface and queryLocalInterface.
         */
        private static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";
        /**
         * Transaction codes shared by Proxy and onTransact. They are all distinct, and any code
         * not listed here goes to Binder's own onTransact.
         */
        static final int TRANSACTION_newSession = 3;
        static final int TRANSACTION_mayLaunchUrl = 4;
        static final int TRANSACTION_updateVisuals = 10;
        static final int TRANSACTION_updateSessionExtras = 6;
        static final int TRANSACTION_verifyUri = 7;
        static final int TRANSACTION_setSecondaryLink = 12;
        static final int TRANSACTION_updateRelatedContent = 9;
        static final int TRANSACTION_requestPostMessage = 11;
        static final int TRANSACTION_warmUp = 2;
        static final int TRANSACTION_runExtraCommand = 5;
        static final int TRANSACTION_sendCommand = 8;


        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface finds it when the
            // caller is in the same process.
            this.attachInterface(this, "android.support.customtabs.ICustomTabsService");
        }

        public static ICustomTabsService asInterface(IBinder obj) {
            // A null binder gives a null interface, which is how onTransact turns a null callback
            // back into null.
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("android.support.customtabs.ICustomTabsService");
                // A local object is called directly, with no parceling. A binder from another
                // process gets a Proxy that sends every call through transact.
                return iin != null && iin instanceof ICustomTabsService ? (ICustomTabsService) iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Used by Proxy methods when transact returns false. It reads the static field
         * Proxy.defaultImpl, which is null unless something assigns it.
         */
        public static ICustomTabsService getDefaultImpl() {
            return Stub.Proxy.defaultImpl;
        }

        private static class Proxy implements ICustomTabsService {
            /**
             * Static, so it is shared by every Proxy instance.
             */
            public static ICustomTabsService defaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean newSession(AppConfig sessionCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder.
                    _data.writeStrongBinder(sessionCallback != null ? sessionCallback.asBinder() : null);

                    // transact returns false when the remote side did not handle the code. The
                    // call is then redirected to the default implementation, if one is set.
                    if (!this.remote.transact(Stub.TRANSACTION_newSession, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return getDefaultImpl().newSession(sessionCallback);
                    }

                    // Rethrows any exception the service recorded. It must come before readInt,
                    // because the service writes the exception header first.
                    _reply.readException();
                    // Booleans travel as ints: any nonzero value means true.
                    _result = 0 != _reply.readInt();
                } finally {
                    // Both parcels are recycled on every path, including the early return and
                    // thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }


            @Override
            public boolean warmup(long x) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a long to match the readLong in the TRANSACTION_warmUp case.
                    _data.writeLong(x);
                    if (!this.remote.transact(Stub.TRANSACTION_warmUp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return getDefaultImpl().warmup(x);
                    } else {
                        _reply.readException();
                        _result = 0 != _reply.readInt();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean updateVisuals(AppConfig applicationCallback, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(applicationCallback != null ? applicationCallback.asBinder() : null);
                    // Presence flag: 1 followed by the Bundle, or just 0 for null. The
                    // TRANSACTION_updateVisuals case reads the flag and parses a Bundle only when
                    // it is nonzero.
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (!this.remote.transact(Stub.TRANSACTION_updateVisuals, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return getDefaultImpl().updateVisuals(applicationCallback, bundle);
                    }

                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }


            @Override
            public boolean prefetchUrlWithBundles(AppConfig applicationCallback, Uri uri, Bundle extras, List<Bundle> likelyBundles) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(applicationCallback != null ? applicationCallback.asBinder() : null);
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // writeTypedList writes a null list as length -1, and createTypedArrayList
                    // reads that back as null.
                    _data.writeTypedList(likelyBundles);
                    // The parcel order is token, callback, uri flag and uri, extras flag and
                    // extras, then the list. This must match the TRANSACTION_mayLaunchUrl case.
                    if (!this.remote.transact(TRANSACTION_mayLaunchUrl, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return getDefaultImpl().prefetchUrlWithBundles(applicationCallback, uri, extras, likelyBundles);
                    }

                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }


            @Override
            public boolean updateSessionExtras(AppConfig applicationCallback, Bundle extras){
                return true;
            }

            @Override
            public boolean verifyUri(AppConfig applicationCallback, Uri uri) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();


                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(applicationCallback != null ? applicationCallback.asBinder() : null);
                    // The Uri is flattened with its own writeToParcel after a 1 flag and rebuilt
                    // by Uri.CREATOR on the service side.
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (!this.remote.transact(TRANSACTION_verifyUri, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return getDefaultImpl().verifyUri(applicationCallback, uri);
                    }

                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean setSecondaryLink(AppConfig applicationCallback, Uri uri, int sec, Bundle extras) {
                return true;
            }

            @Override
            public boolean updateRelatedContent(AppConfig applicationCallback, int x, Uri uri, Bundle extras) {
                return true;
            }

            @Override
            public Bundle runExtraCommand(String commandName, Bundle extras) {
                return null;
            }

            @Override
            public int sendCommand(AppConfig callback, String command, Bundle args) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // The command name comes before the args flag, the same order the
                    // TRANSACTION_sendCommand case reads them.
                    _data.writeString(command);

                    if (args != null) {
                        _data.writeInt(1);
                        args.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (!this.remote.transact(TRANSACTION_sendCommand, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return getDefaultImpl().sendCommand(callback, command, args);
                    }

                    _reply.readException();
                    // The int reply is returned as is, with no boolean conversion.
                    _result = _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean requestPostMessage(AppConfig applicationCallback, Uri uri, Bundle extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(applicationCallback != null ? applicationCallback.asBinder() : null);
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Order: callback, uri flag and uri, then extras flag and extras. This matches
                    // the TRANSACTION_requestPostMessage case.
                    if (extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (!this.remote.transact(TRANSACTION_requestPostMessage, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return getDefaultImpl().requestPostMessage(applicationCallback, uri, extras);
                    }

                    _reply.readException();
                    _result = 0 != _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Returns the remote binder, so passing this Proxy through another IPC call reaches
             * the original service object.
             */
            public IBinder asBinder() {
                return this.remote;
            }

        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean _result;
            // INTERFACE_TRANSACTION is the platform's descriptor query. It is answered with the
            // descriptor string rather than a method call.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_warmUp:
                        // enforceInterface reads the token the Proxy wrote first and throws if it
                        // doesn't match DESCRIPTOR.
                        data.enforceInterface(DESCRIPTOR);
                        _result = this.warmup(data.readLong());
                        reply.writeNoException();
                        // The result is encoded as 1 or 0, matching the Proxy's nonzero check.
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    case TRANSACTION_newSession:
                        data.enforceInterface(DESCRIPTOR);
                        _result = this.newSession(AppConfig.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    // Reads the callback, the flagged Uri, the flagged Bundle and the typed list,
                    // in the Proxy's write order.
                    case TRANSACTION_mayLaunchUrl:
                        data.enforceInterface(DESCRIPTOR);
                        AppConfig appConfig = AppConfig.Stub.asInterface(data.readStrongBinder());
                        Uri uri;
                        if (data.readInt() != 0) {
                            uri = Uri.CREATOR.createFromParcel(data);
                        } else {
                            uri = null;
                        }

                        Bundle bundle;
                        if (data.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        } else {
                            bundle = null;
                        }

                        // Returns null when the sender wrote a null list, so
                        // prefetchUrlWithBundles can receive null.
                        List<Bundle> likelyBundles = data.createTypedArrayList(Bundle.CREATOR);
                        boolean prefetched = this.prefetchUrlWithBundles(appConfig, uri, bundle, likelyBundles);
                        reply.writeNoException();
                        reply.writeInt(prefetched ? 1 : 0);
                        return true;
                    case TRANSACTION_updateVisuals:
                        data.enforceInterface(DESCRIPTOR);
                        AppConfig applicationCallback = AppConfig.Stub.asInterface(data.readStrongBinder());
                        Bundle visualsBundle = null;
                        if (data.readInt() != 0) {
                            visualsBundle = Bundle.CREATOR.createFromParcel(data);
                        }
                        boolean success = this.updateVisuals(applicationCallback, visualsBundle);
                        reply.writeNoException();
                        reply.writeInt(success ? 1 : 0);
                        return true;
                    case TRANSACTION_runExtraCommand:
                        data.enforceInterface(DESCRIPTOR);
                        String commandName = data.readString();
                        Bundle commandExtras = null;
                        if (data.readInt() != 0) {
                            commandExtras = Bundle.CREATOR.createFromParcel(data);
                        }
                        // The result may be null, which goes back as a lone 0 flag.
                        Bundle commandResult = this.runExtraCommand(commandName, commandExtras);
                        reply.writeNoException();
                        if (commandResult != null) {
                            reply.writeInt(1);
                            // Written with flag 1, Parcelable.PARCELABLE_WRITE_RETURN_VALUE,
                            // because the Bundle is a return value.
                            commandResult.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_updateSessionExtras:
                        data.enforceInterface(DESCRIPTOR);
                        AppConfig session = AppConfig.Stub.asInterface(data.readStrongBinder());
                        Bundle extras = null;
                        if (data.readInt() != 0) {
                            extras = Bundle.CREATOR.createFromParcel(data);
                        }
                        boolean _result2 = updateSessionExtras(session, extras);
                        reply.writeNoException();
                        reply.writeInt(_result2 ? 1 : 0);
                        return true;
                    // The order is callback, Uri flag and Uri, the int, then the Bundle flag and
                    // Bundle. The Uri comes before the int here.
                    case TRANSACTION_setSecondaryLink:
                        data.enforceInterface(DESCRIPTOR);
                        AppConfig application = AppConfig.Stub.asInterface(data.readStrongBinder());
                        Uri _arg1 = null;
                        if (data.readInt() != 0) {
                            _arg1 = Uri.CREATOR.createFromParcel(data);
                        }
                        int x = data.readInt();
                        Bundle extras1 = null;
                        if (data.readInt() != 0) {
                            extras1 = Bundle.CREATOR.createFromParcel(data);
                        }
                        boolean _result3 = setSecondaryLink(application, _arg1, x, extras1);
                        reply.writeNoException();
                        reply.writeInt(_result3 ? 1 : 0);
                        return true;
                    case TRANSACTION_verifyUri:
                        data.enforceInterface(DESCRIPTOR);
                        AppConfig applicationCallback1 = AppConfig.Stub.asInterface(data.readStrongBinder());
                        Uri uriToVerify = null;
                        if (data.readInt() != 0) {
                            uriToVerify = Uri.CREATOR.createFromParcel(data);
                        }
                        _result = verifyUri(applicationCallback1, uriToVerify);
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    // The int from sendCommand is written back as is, matching the Proxy's raw
                    // readInt.
                    case TRANSACTION_sendCommand:
                        data.enforceInterface(DESCRIPTOR);
                        AppConfig commandCallback = AppConfig.Stub.asInterface(data.readStrongBinder());
                        String command = data.readString();
                        Bundle commandArgs = null;
                        if (data.readInt() != 0) {
                            commandArgs = Bundle.CREATOR.createFromParcel(data);
                        }
                        int commandCode = this.sendCommand(commandCallback, command, commandArgs);
                        reply.writeNoException();
                        reply.writeInt(commandCode);
                        return true;
                    // Unlike setSecondaryLink, this case reads the int before the Uri. A sender
                    // must write them in that order.
                    case TRANSACTION_updateRelatedContent:
                        data.enforceInterface(DESCRIPTOR);
                        AppConfig application2 = AppConfig.Stub.asInterface(data.readStrongBinder());
                        int x1 = data.readInt();
                        Uri relatedUri = null;
                        if (data.readInt() != 0) {
                            relatedUri = Uri.CREATOR.createFromParcel(data);
                        }
                        Bundle extras2 = null;
                        if (data.readInt() != 0) {
                            extras2 = Bundle.CREATOR.createFromParcel(data);
                        }
                        boolean _result4 = updateRelatedContent(application2, x1, relatedUri, extras2);
                        reply.writeNoException();
                        reply.writeInt(_result4 ? 1 : 0);
                        return true;

                    case TRANSACTION_requestPostMessage:
                        data.enforceInterface(DESCRIPTOR);
                        AppConfig applicationCallback2 = AppConfig.Stub.asInterface(data.readStrongBinder());
                        Uri postUri = null;
                        if (data.readInt() != 0) {
                            postUri = Uri.CREATOR.createFromParcel(data);
                        }

                        Bundle postExtras = null;
                        if (data.readInt() != 0) {
                            postExtras = Bundle.CREATOR.createFromParcel(data);
                        }

                        boolean posted = this.requestPostMessage(applicationCallback2, postUri, postExtras);
                        reply.writeNoException();
                        reply.writeInt(posted ? 1 : 0);
                        return true;
                    // Other codes go to Binder's default handling.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers the descriptor query with DESCRIPTOR. Nothing else is written.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

    }

}
