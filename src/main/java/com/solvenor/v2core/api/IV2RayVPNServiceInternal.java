/*
 * Defines the binder contract of the VPN service itself: asking whether an external app package is
 * allowed, adding one, starting the tunnel from a V2ConfigBean and stopping it, all but the add
 * call answering with a boolean. asInterface returns the service object directly when it lives in
 * the caller's process and otherwise wraps the binder in a Proxy that marshals each call into a
 * Parcel. onTransact reverses that marshalling in the same order, calls the implementation and
 * writes the boolean back as a 1 or 0 int after the no-exception marker.
 */
package com.solvenor.v2core.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.solvenor.v2core.bean.V2ConfigBean;

/**
 * ArmVpnService's binder as ExternalOpenV2RayService uses it in-process; written as the aidl tool
 * generates it.
 */
public interface IV2RayVPNServiceInternal extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IV2RayVPNServiceInternal {
        /**
         * Both ends must hold this string: each Proxy call writes it and onTransact's
         * enforceInterface checks it before any argument is read.
         */
        private static final String DESCRIPTOR = "com.solvenor.v2core.api.IV2RayVPNServiceInternal";

        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION; here startVPN is +2, while
         * IV2RayVPNAPIService numbers its startVPN +3, so a code only has meaning together with
         * this descriptor.
         */
        static final int TRANSACTION_isAllowedExternalApp = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_addAllowedExternalApp = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_startVPN = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_stopVPN = (IBinder.FIRST_CALL_TRANSACTION + 3);

        /**
         * attachInterface records this object under DESCRIPTOR so asInterface can find it through
         * queryLocalInterface in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * In-process the binder is the Stub itself and is returned as it is; otherwise a Proxy.
         */
        public static IV2RayVPNServiceInternal asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IV2RayVPNServiceInternal) {
                return (IV2RayVPNServiceInternal) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // The boolean answer goes back as 1 or 0 after writeNoException, and
                // Proxy.isAllowedExternalApp turns it back with readInt() != 0.
                case TRANSACTION_isAllowedExternalApp: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isAllowedExternalApp(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_addAllowedExternalApp: {
                    data.enforceInterface(DESCRIPTOR);
                    this.addAllowedExternalApp(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startVPN: {
                    data.enforceInterface(DESCRIPTOR);
                    // The config is optional on the wire: a leading 0 means the Proxy sent null
                    // and startVPN receives null, while 1 means a V2ConfigBean follows and its
                    // CREATOR rebuilds it from the rest of the Parcel.
                    V2ConfigBean configBean = null;
                    if (data.readInt() != 0) {
                        configBean = V2ConfigBean.CREATOR.createFromParcel(data);
                    }
                    boolean result = this.startVPN(configBean);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_stopVPN: {
                    data.enforceInterface(DESCRIPTOR);
                    // The stop flag arrives as an int, non-zero meaning true.
                    boolean result = this.stopVPN(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
            }
            // Unmatched codes go to Binder.onTransact, which returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IV2RayVPNServiceInternal {
            /**
             * The service's binder; each method transacts on it and asBinder returns it.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isAllowedExternalApp(String packageName) throws RemoteException {
                // Both Parcels come from the pool and are recycled in finally, also when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    remote.transact(TRANSACTION_isAllowedExternalApp, data, reply, 0);
                    reply.readException();
                    // readException rethrows a service-side exception before the result is read,
                    // so the boolean is only taken from a reply that carries the no-exception
                    // marker.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addAllowedExternalApp(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    remote.transact(TRANSACTION_addAllowedExternalApp, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean startVPN(V2ConfigBean configBean) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag onTransact reads, so a null config crosses as 0
                    // instead of failing on writeToParcel.
                    if (configBean != null) {
                        data.writeInt(1);
                        configBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_startVPN, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean stopVPN(boolean notLinkNoNet) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(notLinkNoNet ? 1 : 0);
                    // flags 0 makes this a blocking two-way call; the caller waits until stopVPN
                    // has run and its result is written.
                    remote.transact(TRANSACTION_stopVPN, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean isAllowedExternalApp(String packageName) throws RemoteException;

    void addAllowedExternalApp(String packageName) throws RemoteException;

    boolean startVPN(V2ConfigBean configBean) throws RemoteException;

    boolean stopVPN(boolean notLinkNoNet) throws RemoteException;
}
