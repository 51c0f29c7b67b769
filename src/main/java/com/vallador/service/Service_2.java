/*
 * Defines a two-call Binder interface for starting and stopping a service, in the usual AIDL
 * shape. Stub is the receiving side: a concrete subclass supplies startService and stopService,
 * and onTransact turns incoming codes 1 and 2 into those calls. Proxy is the calling side: each
 * call writes the interface token, sends the matching code through the remote binder and rethrows
 * any exception written back. asInterface chooses between the local object and a Proxy, and a
 * static fallback can run a call when the remote end does not handle its code.
 */
package com.vallador.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Service_2 extends IInterface {
    void startService() throws RemoteException;

    void stopService() throws RemoteException;

    /**
     * Abstract: the two service methods are left to a subclass, and onTransact ends up calling
     * them.
     */
    public static abstract class Stub extends Binder implements com.vallador.service.Service_2 {
        private static final String DESCRIPTOR = "com.vallador.service.Service_2";
        static final int TRANSACTION_startService = 1;
        static final int TRANSACTION_stopService = 2;

        /**
         * Registering the object under the descriptor lets queryLocalInterface in asInterface find
         * it when caller and service share a process.
         */
        public Stub() {
            this.attachInterface(this, "com.vallador.service.Service_2");
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process, and
         * otherwise a new Proxy, so in-process callers skip parceling.
         */
        public static com.vallador.service.Service_2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.vallador.service.Service_2");
                return (iin != null && iin instanceof com.vallador.service.Service_2 ? (com.vallador.service.Service_2) iin : new com.vallador.service.Service_2.Stub.Proxy(obj));
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Fails the call when the token at the start of the parcel does not match the
                    // descriptor that the Proxy writes first.
                    data.enforceInterface("com.vallador.service.Service_2");
                    this.startService();
                    // Only a no-exception marker goes into the reply, because neither method
                    // returns data.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.vallador.service.Service_2");
                    this.stopService();
                    reply.writeNoException();
                    return true;
                // Replies with the descriptor alone, without checking a token.
                case 1598968902:
                    reply.writeString("com.vallador.service.Service_2");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The fallback can be stored once: any call after one is stored throws, and a null
         * argument stores nothing and returns false.
         */
        public static boolean setDefaultImpl(com.vallador.service.Service_2 impl) {
            if (com.vallador.service.Service_2.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                com.vallador.service.Service_2.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static com.vallador.service.Service_2 getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements com.vallador.service.Service_2 {
            private IBinder mRemote;
            /**
             * Static, so every Proxy shares it; it is read only through getDefaultImpl when
             * transact reports that a code was not handled.
             */
            public static com.vallador.service.Service_2 sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.vallador.service.Service_2";
            }

            public void startService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vallador.service.Service_2");
                    // Flags 0 makes the call wait for the reply. A false result means the remote
                    // side did not handle code 1, and only then, with a fallback stored, does the
                    // call run locally instead.
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    if (!_status && com.vallador.service.Service_2.Stub.getDefaultImpl() != null) {
                        com.vallador.service.Service_2.Stub.getDefaultImpl().startService();
                        return;
                    }

                    // Rethrows an exception that the remote onTransact recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void stopService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vallador.service.Service_2");
                    // Same sequence as startService, with code 2 and the fallback's stopService.
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    if (!_status && com.vallador.service.Service_2.Stub.getDefaultImpl() != null) {
                        com.vallador.service.Service_2.Stub.getDefaultImpl().stopService();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Does nothing on either call and has no binder.
     */
    public static class Default implements com.vallador.service.Service_2 {
        public Default() {
        }

        public void startService() throws RemoteException {
        }

        public void stopService() throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
