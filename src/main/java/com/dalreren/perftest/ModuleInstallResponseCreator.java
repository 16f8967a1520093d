/*
 * Parcelable creator that rebuilds a ModuleInstallResponse from a parcel of tagged fields and
 * sizes arrays of it.
 */
package com.dalreren.perftest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ModuleInstallResponse[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        boolean boolValue = false;
        int intValue = 0;
        // Reads headers until the parcel position reaches the bound returned by the first reader
        // call. Field 1 fills the int, field 2 fills the boolean, and any other id goes to a
        // separate reader call. Absent fields keep 0 and false.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.C(parcel);
            int fieldId = SafeParcelReader.v(header);
            if (fieldId == 1) {
                intValue = SafeParcelReader.E(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.I(parcel, header);
            } else {
                boolValue = SafeParcelReader.w(parcel, header);
            }
        }
        SafeParcelReader.u(parcel, end);
        return new ModuleInstallResponse(intValue, boolValue);
    }
}
