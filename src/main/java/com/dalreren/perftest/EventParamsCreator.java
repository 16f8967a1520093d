/*
 * Rebuilds a zzao from a parcel by scanning its field headers for one Bundle, and creates typed
 * zzao arrays for the Parcelable framework.
 */
package com.dalreren.perftest;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzao;

/**
 * CREATOR for the zzao parcelable.
 */
public final class EventParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        Bundle bundle = null;
        // Each header whose v result is 1 replaces bundle, so a later match wins; any other header
        // goes to I.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.C(parcel);
            if (SafeParcelReader.v(header) != 1) {
                SafeParcelReader.I(parcel, header);
            } else {
                bundle = SafeParcelReader.f(parcel, header);
            }
        }
        SafeParcelReader.u(parcel, end);
        // bundle is still null here when no header had a v result of 1.
        return new zzao(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzao[i];
    }
}
