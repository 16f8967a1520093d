package com.dalreren.perftest

internal abstract class NamedDispatcher() : Dispatcher() {
    abstract val immediate: NamedDispatcher

    /** Returns the name of the main dispatcher or of its immediate variant, null for any other dispatcher. */
    protected fun describe(): String? {
        val main = Dispatchers.Main
        if (this === main) return "Dispatchers.Main"
        // A main dispatcher without an immediate variant throws here; that case counts as no
        // match.
        val mainImmediate = try { main.immediate } catch (e: UnsupportedOperationException) { null }
        if (this === mainImmediate) return "Dispatchers.Main.immediate"
        return null
    }

    override fun limitedParallelism(parallelism: Int, name: String?): Dispatcher {
        checkParallelism(parallelism)
        // After the check only name is applied; parallelism has no further effect on the result.
        return withName(name)
    }

    /**
     * Any dispatcher that is not main prints as its simple class name, then @ and a hex address.
     */
    override fun toString() = describe() ?: "${classSimpleName(this)}@${hexAddress(this)}"
}
