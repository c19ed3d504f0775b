/*
 * Connection states that travel between components as Parcelables, each written as its ordinal int
 * and rebuilt by indexing values().
 */
package com.solvenor.v2core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public enum V2RayConnectionStatus implements Parcelable {
    LEVEL_START,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED,
    LEVEL_AUTH_FAILED,
    LEVEL_NONETWORK,
    LEVEL_LINE_HEARTBEAT_FAIL,
    LEVEL_DICONNECTED,
    UNKNOWN_LEVEL;
    
    public static final Creator<V2RayConnectionStatus> CREATOR = new Creator<V2RayConnectionStatus>() {
        public V2RayConnectionStatus createFromParcel(Parcel parcel) {
            // Reordering or inserting constants changes every ordinal, so both sides must use the
            // same enum order. An index outside values() throws ArrayIndexOutOfBoundsException.
            return V2RayConnectionStatus.values()[parcel.readInt()];
        }

        public V2RayConnectionStatus[] newArray(int size) {
            return new V2RayConnectionStatus[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ordinal());
    }
}
