/*
 * Defines the binder contract a client uses to drive the VPN: register and unregister a status
 * callback, get a permission intent, start a connection with server, session and per-app filter
 * arguments, and disconnect. Stub.asInterface turns an IBinder into this interface, and across
 * processes each Proxy method writes the interface token and its arguments into a Parcel,
 * transacts with that method's code, then reads back any exception and result. On the serving side
 * onTransact matches the code, checks the token, reads the arguments in the same order and calls
 * the abstract method the service implements, so Proxy writes and onTransact reads must stay in
 * step field by field.
 */
package com.solvenor.v2core.api;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * The API ExternalOpenV2RayService offers its clients (VpnManager); written as the aidl tool
 * generates it.
 */
public interface IV2RayVPNAPIService extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IV2RayVPNAPIService {
        /**
         * Interface token that every Proxy call writes first and that enforceInterface in
         * onTransact checks before reading arguments; a call carrying a different token is
         * rejected, so both ends must hold this same string.
         */
        private static final String DESCRIPTOR = "com.solvenor.v2core.api.IV2RayVPNAPIService";

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order, and both Stub and Proxy
         * use these constants, so inserting or reordering one changes which method a peer with a
         * different numbering reaches.
         */
        static final int TRANSACTION_registerStatusCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterStatusCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_prepareVPNService = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_startVPN = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_disconnect = (IBinder.FIRST_CALL_TRANSACTION + 4);

        /**
         * attachInterface records this object under DESCRIPTOR, which is what lets
         * queryLocalInterface in asInterface find it when caller and service share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * In-process the binder is the Stub itself and is returned as it is; otherwise a Proxy.
         */
        public static IV2RayVPNAPIService asInterface(IBinder obj) {
            // A null binder yields a null interface rather than a Proxy, so callers must check the
            // result.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IV2RayVPNAPIService) {
                return (IV2RayVPNAPIService) iin;
            }
            // Whether the remote side really speaks this interface is only checked when a call
            // arrives and enforceInterface runs there.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; answering with
                // DESCRIPTOR lets getInterfaceDescriptor callers identify the service.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerStatusCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder returns the caller's callback binder, which asInterface
                    // wraps; a null the Proxy wrote arrives as null and is passed on unchanged.
                    this.registerStatusCallback(IV2RayVPNStatusCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterStatusCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterStatusCallback(IV2RayVPNStatusCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_prepareVPNService: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent result = this.prepareVPNService();
                    reply.writeNoException();
                    // The leading 1 or 0 tells the Proxy whether an Intent follows;
                    // PARCELABLE_WRITE_RETURN_VALUE marks the Intent as being written as a return
                    // value.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_startVPN: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in exactly the order Proxy.startVPN writes them: five
                    // strings, three booleans as ints, then two string lists.
                    String ip = data.readString();
                    String account = data.readString();
                    String type = data.readString();
                    String sessionId = data.readString();
                    String lineId = data.readString();
                    // Booleans travel as ints, any non-zero value reading as true, so the Proxy's
                    // 1 comes back true and its 0 false.
                    boolean udp = data.readInt() != 0;
                    boolean isFast = data.readInt() != 0;
                    boolean notLinkNoNet = data.readInt() != 0;
                    // createStringArrayList builds a new list from what writeStringList wrote; a
                    // null list sent by the Proxy comes back as null.
                    List<String> allowApps = data.createStringArrayList();
                    List<String> disallowApps = data.createStringArrayList();
                    this.startVPN(ip, account, type, sessionId, lineId, udp, isFast, notLinkNoNet, allowApps, disallowApps);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disconnect: {
                    data.enforceInterface(DESCRIPTOR);
                    this.disconnect(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not matched above fall through to Binder.onTransact, which handles the
            // framework's own codes and returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IV2RayVPNAPIService {
            /**
             * The service's binder: every call goes through its transact, and asBinder hands it
             * back so the Proxy can itself be written into a Parcel.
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
            public void registerStatusCallback(IV2RayVPNStatusCallback statusCallback) throws RemoteException {
                // data carries the request and reply the answer; both come from the Parcel pool,
                // and the finally block recycles them even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder instead of failing on asBinder.
                    data.writeStrongBinder(statusCallback != null ? statusCallback.asBinder() : null);
                    remote.transact(TRANSACTION_registerStatusCallback, data, reply, 0);
                    // readException rethrows an exception the service wrote into the reply; after
                    // writeNoException on that side it reads the marker and returns normally.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterStatusCallback(IV2RayVPNStatusCallback statusCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(statusCallback != null ? statusCallback.asBinder() : null);
                    remote.transact(TRANSACTION_unregisterStatusCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Intent prepareVPNService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_prepareVPNService, data, reply, 0);
                    reply.readException();
                    // The 1/0 flag written by onTransact decides between rebuilding the Intent
                    // from the rest of the reply and returning null.
                    if (reply.readInt() != 0) {
                        return Intent.CREATOR.createFromParcel(reply);
                    }
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startVPN(String ip, String account, String type, String sessionId, String lineId,
                                 boolean udp, boolean isFast, boolean notLinkNoNet,
                                 List<String> allowApps, List<String> disallowApps) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(ip);
                    data.writeString(account);
                    data.writeString(type);
                    data.writeString(sessionId);
                    data.writeString(lineId);
                    // The three flags go as 1/0 ints in the order onTransact reads them back.
                    data.writeInt(udp ? 1 : 0);
                    data.writeInt(isFast ? 1 : 0);
                    data.writeInt(notLinkNoNet ? 1 : 0);
                    data.writeStringList(allowApps);
                    data.writeStringList(disallowApps);
                    // flags 0 makes this a two-way call, so the calling thread blocks until the
                    // service has run startVPN and replied.
                    remote.transact(TRANSACTION_startVPN, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void disconnect(boolean notLinkNoNet) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(notLinkNoNet ? 1 : 0);
                    remote.transact(TRANSACTION_disconnect, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void registerStatusCallback(IV2RayVPNStatusCallback statusCallback) throws RemoteException;

    void unregisterStatusCallback(IV2RayVPNStatusCallback statusCallback) throws RemoteException;

    /**
     * null when the VPN permission is already granted, else an intent that asks for it.
     */
    Intent prepareVPNService() throws RemoteException;

    /**
     * type is V2UserConfigType's number (4 socks, 1 vmess); the ids go to the line server's login.
     */
    void startVPN(String ip, String account, String type, String sessionId, String lineId,
                  boolean udp, boolean isFast, boolean notLinkNoNet,
                  List<String> allowApps, List<String> disallowApps) throws RemoteException;

    void disconnect(boolean notLinkNoNet) throws RemoteException;
}
