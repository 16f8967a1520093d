/*
 * Serializes a list of entries and a long into bytes. Each entry is mapped through toParcelable,
 * the list is stored under key c and the long under key d in a Bundle, and the Bundle is
 * marshalled through a pooled Parcel.
 */
package com.dalreren.perftest;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

@Injectable
public final class ParcelSerializer {
    public byte[] serialize(final List<DataEntry> list, final long value) {
        final ArrayList parcelables = Lists.map(list, DataEntry::toParcelable);
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", parcelables);
        bundle.putLong("d", value);
        final Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        final byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }
}
