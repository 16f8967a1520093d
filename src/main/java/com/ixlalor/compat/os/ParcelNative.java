package com.ixlalor.compat.os;

/**
 * class {@link Parcel}
 */
public class ParcelNative {
}
