/*
 * Defines the callback through which the VPN side pushes a status message and an optional
 * V2RayConnectionStatus to a client. The sender gets a Proxy from asInterface, and its newStatus
 * writes the interface token, the message, a presence flag and the status into a Parcel before
 * transacting. The client's Stub subclass receives that in onTransact, checks the token, rebuilds
 * the status and calls its own newStatus.
 */
package com.solvenor.v2core.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.solvenor.v2core.bean.V2RayConnectionStatus;

/**
 * Status callback a client registers with IV2RayVPNAPIService; written as the aidl tool generates
 * it (the enum travels as a parcelable).
 */
public interface IV2RayVPNStatusCallback extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IV2RayVPNStatusCallback {
        private static final String DESCRIPTOR = "com.solvenor.v2core.api.IV2RayVPNStatusCallback";

        /**
         * With a single method, its code is FIRST_CALL_TRANSACTION itself.
         */
        static final int TRANSACTION_newStatus = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * In-process the binder is the Stub itself and is returned as it is; otherwise a Proxy.
         */
        public static IV2RayVPNStatusCallback asInterface(IBinder obj) {
            // A null binder yields null, so the registering side must check before use.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IV2RayVPNStatusCallback) {
                return (IV2RayVPNStatusCallback) iin;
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
                case TRANSACTION_newStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    String message = data.readString();
                    V2RayConnectionStatus status = null;
                    // A flag of 0 means the sender passed a null status, which is handed on as
                    // null; otherwise V2RayConnectionStatus.CREATOR reads it from the rest of the
                    // Parcel.
                    if (data.readInt() != 0) {
                        status = V2RayConnectionStatus.CREATOR.createFromParcel(data);
                    }
                    this.newStatus(message, status);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IV2RayVPNStatusCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void newStatus(String message, V2RayConnectionStatus status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);
                    // The presence flag lets a null status cross as 0 instead of failing on
                    // writeToParcel.
                    if (status != null) {
                        data.writeInt(1);
                        status.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // flags 0 makes the sender wait for the client's reply, so its thread blocks
                    // while newStatus runs in the client, and a client whose process has died
                    // surfaces here as a RemoteException.
                    remote.transact(TRANSACTION_newStatus, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void newStatus(String message, V2RayConnectionStatus status) throws RemoteException;
}
