/*
 * Rebuilds a ModuleInstallStatusUpdate from a Parcel: it walks the field headers up to the end
 * position, stores fields 1 to 5 by id, passes any other id to the default branch, and builds the
 * object once the loop ends.
 */
package com.dalreren.perftest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class ModuleInstallStatusUpdateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        // Fields absent from the parcel keep these defaults: 0 for the ints and null for the two
        // byte counts.
        int errorCode = 0;
        Long bytesDownloaded = null;
        Long totalBytesToDownload = null;
        int installState = 0;
        int sessionId = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.C(parcel);
            switch (SafeParcelReader.v(header)) {
                case 1:
                    sessionId = SafeParcelReader.E(parcel, header);
                    break;
                case 2:
                    installState = SafeParcelReader.E(parcel, header);
                    break;
                case 3:
                    bytesDownloaded = SafeParcelReader.G(parcel, header);
                    break;
                case 4:
                    totalBytesToDownload = SafeParcelReader.G(parcel, header);
                    break;
                case 5:
                    errorCode = SafeParcelReader.E(parcel, header);
                    break;
                default:
                    SafeParcelReader.I(parcel, header);
                    break;
            }
        }
        SafeParcelReader.u(parcel, end);
        // Constructor order differs from id order: session (1), state (2), downloaded (3), total
        // (4), error (5).
        return new ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytesToDownload, errorCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallStatusUpdate[size];
    }
}
