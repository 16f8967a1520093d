/*
 * Generic holder for a WeakReference, so the referent can still be garbage-collected while this
 * wrapper is held.
 */
package com.heytap.store.base.core.util

import java.lang.ref.WeakReference

class AsyncContext<T>(val weakRef: WeakReference<T>)
