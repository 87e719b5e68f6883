// Stand-in for Play services' common.internal.zav: an account-resolution response, read only as a nested field.
// No project creator builds it; its CREATOR reads the safe-parcel object and skips its fields.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.h1_2;

public class zav {
    public static final Parcelable.Creator<zav> CREATOR = new Parcelable.Creator<zav>() {
        @Override
        public zav createFromParcel(Parcel in) {
            int end = h1_2.B(in);
            while (in.dataPosition() < end) {
                h1_2.z(in, in.readInt());
            }
            h1_2.p(in, end);
            return new zav();
        }

        @Override
        public zav[] newArray(int size) {
            return new zav[size];
        }
    };
}
