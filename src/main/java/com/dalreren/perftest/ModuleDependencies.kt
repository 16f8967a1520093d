package com.dalreren.perftest

/**
 * Container of references to module dependencies.
 */
interface ModuleDependencies {
    /**
     * Lists keep order and may repeat; the internals set holds no duplicates.
     */
    fun getDirectExpectedByDependencies(): List<ProxyHandler>
    fun getModulesWhoseInternalsAreVisible(): Set<ProxyHandler>
    fun getAllDependencies(): List<ProxyHandler>
}
