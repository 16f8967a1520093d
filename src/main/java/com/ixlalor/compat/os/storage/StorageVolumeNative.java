/*
 * Declares an empty public class that has no fields or methods.
 */
package com.ixlalor.compat.os.storage;

public class StorageVolumeNative {
}
