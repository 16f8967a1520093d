/*
 * Declares an empty final subclass of StorageEventListenerWrapper with no members of its own.
 */
package com.ixlalor.compat.os.storage;

import com.ixlalor.inner.os.storage.StorageEventListenerWrapper;

final class StorageEventListenerAdapter extends StorageEventListenerWrapper {
}
