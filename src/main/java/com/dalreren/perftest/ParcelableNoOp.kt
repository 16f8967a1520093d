/*
 * A single shared ParcelableSerializer for any Parcelable, with no behaviour of its own.
 */
package com.dalreren.perftest

import android.os.Parcelable

internal object ParcelableNoOp : ParcelableSerializer<Parcelable>()
