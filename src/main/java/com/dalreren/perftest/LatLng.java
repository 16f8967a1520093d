/*
 * Immutable latitude and longitude pair that is range-checked on construction. Equality compares
 * both floats exactly, and the hash code combines them the same way.
 */
package com.dalreren.perftest;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

@Stable
public final class LatLng implements MediaMetadata.Entry {
    public final float latitude;
    public final float longitude;

    public LatLng(@FloatRange(from = -90.0, to = 90.0) float latitude, @FloatRange(from = -180.0, to = 180.0) float longitude) {
        // NaN fails every comparison here, so it is rejected along with out-of-range values such
        // as a latitude of 91.
        com.google.common.base.Preconditions.checkArgument(latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f, "Invalid latitude or longitude");
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o)
            return true;
        // Checks the exact class, so an instance of another Entry type with the same coordinates
        // never compares equal.
        if (o == null || LatLng.class != o.getClass())
            return false;

        LatLng latLng = (LatLng) o;

        // Float == treats 0.0f and -0.0f as equal.
        return this.latitude == latLng.latitude && this.longitude == latLng.longitude;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Uses the usual 31-multiplier combining over a seed of 17, in the same field order as
        // equals.
        result = 31 * result + FloatUtils.hash(this.latitude);
        result = 31 * result + FloatUtils.hash(this.longitude);
        return result;
    }

    @Override
    public String toString() {
        return "xyz: latitude=" + latitude + ", longitude=" + longitude;
    }
}
