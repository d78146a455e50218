/*
 * Defines a cross-process string key/value service with a count, called through Android's Binder.
 * The stub decodes incoming transactions on the service side and dispatches them to put, get and
 * getCount. The proxy encodes the same calls on the client side. Both sides must agree on the
 * descriptor, the transaction codes and the order in which arguments are written and read.
 */
package obderix.connect.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteConnectInfoService extends IInterface {
    void put(String key, String data) throws RemoteException;
    String get(String key) throws RemoteException;
    int getCount() throws RemoteException;

    abstract class RemoteConnectInfoStub extends Binder implements RemoteConnectInfoService {
        /**
         * Written first into every request and checked on receipt. Both processes must use the
         * identical string, or enforceInterface throws SecurityException.
         */
        private static final String DESCRIPTOR = "com.selvoro.obderix.connect.IRemoteSharedObdeRixConnectInfoService";
        /**
         * These codes are part of the wire contract. Changing one on only one side makes calls
         * land in the wrong case or fall through to super.onTransact.
         */
        static final int TRANSACTION_put = 3;
        static final int TRANSACTION_get = 2;
        static final int TRANSACTION_getCount = 1;

        public RemoteConnectInfoStub() {
            // Registers this object under the descriptor so that queryLocalInterface can return it
            // to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the object itself when the binder lives in this
         * process. Otherwise it returns a new proxy that marshals every call through transact.
         */
        public static RemoteConnectInfoService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof RemoteConnectInfoService) {
                return (RemoteConnectInfoService) iin;
            }
            return new RemoteConnectInfoProxy(obj);
        }

        public static RemoteConnectInfoService getDefaultImpl() {
            return RemoteConnectInfoProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Each case reads arguments in the order the proxy wrote them; for example, put reads
            // the key and then the data. Each case writes "no exception" before any result, so the
            // proxy's readException passes.
            switch (code) {
                case TRANSACTION_getCount:
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_get:
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    String _result_get = this.get(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result_get);
                    return true;
                case TRANSACTION_put:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0_put = data.readString();
                    String _arg1_put = data.readString();
                    this.put(_arg0_put, _arg1_put);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Unknown codes go to Binder's default handling, which does not claim them, so the
            // caller's transact returns false.
            return super.onTransact(code, data, reply, flags);
        }

        public static class RemoteConnectInfoProxy implements RemoteConnectInfoService {
            /**
             * Static and shared by all proxies; when set, it receives calls whose transact
             * returned false.
             */
            public static RemoteConnectInfoService defaultImpl;
            public IBinder remote;

            public RemoteConnectInfoProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String get(String arg0) throws RemoteException {
                // Parcels come from a pool and are returned in the finally block, so they are
                // recycled on success, on fallback and on exception alike.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(arg0);
                    boolean _status =
                            remote.transact(RemoteConnectInfoStub.TRANSACTION_get, _data, _reply, 0);
                    // A false result from transact means the remote did not handle the code; the
                    // call is then repeated on defaultImpl if one is set.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().get(arg0);
                    }
                    // Rethrows any exception the service side recorded before the result is read.
                    // A null string round-trips as null.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void put(String arg0, String arg1) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Key and data are written in the order the stub reads them, so swapping these
                    // two writes would swap the arguments on the service side.
                    _data.writeString(arg0);
                    _data.writeString(arg1);
                    boolean _status =
                            remote.transact(RemoteConnectInfoStub.TRANSACTION_put, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().put(arg0, arg1);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCount() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status =
                            remote.transact(RemoteConnectInfoStub.TRANSACTION_getCount, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getCount();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
