// Stand-in for Play services' common.internal.zat: an account-resolution request, read only as a nested field.
// No project creator builds it; its CREATOR reads the safe-parcel object and skips its fields.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.h1_2;

public class zat {
    public static final Parcelable.Creator<zat> CREATOR = new Parcelable.Creator<zat>() {
        @Override
        public zat createFromParcel(Parcel in) {
            int end = h1_2.B(in);
            while (in.dataPosition() < end) {
                h1_2.z(in, in.readInt());
            }
            h1_2.p(in, end);
            return new zat();
        }

        @Override
        public zat[] newArray(int size) {
            return new zat[size];
        }
    };
}
