/*
 * Scope adapter whose member scope is produced on first request through a lazy value from the
 * storage manager, which by default does no locking.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class LazyMemberScope @JvmOverloads constructor(
    storageManager: StorageManager = LockBasedStorageManager.NO_LOCKS,
    getScope: ZeroArgFunction<MemberScopes?>
) :
    ScopeAdapter() {
    private val scopeValue: NullableLazyValue<MemberScopes>
    override fun computeScope(): MemberScopes? {
        return scopeValue()
    }

    init {
        // Unwraps nested adapters so the lazy value holds the underlying scope.
        scopeValue = storageManager.createLazyValue {
            // A null result is not an adapter and is returned as it is.
            val mh = getScope.invoke()
            if (mh is ScopeAdapter) {
                mh.actualScope()
            } else mh
        }
    }
}
