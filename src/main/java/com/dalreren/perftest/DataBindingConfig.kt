package com.dalreren.perftest

import android.util.SparseArray

/**
 * A screen's data-binding layout and the variables to set on its binding (variable id to value),
 * which the base activity and fragment apply once the layout is inflated.
 */
class DataBindingConfig(val layoutId: Int) {

    private val variables = SparseArray<Any>()

    fun add(variableId: Int, value: Any?): DataBindingConfig {
        // A variable added twice keeps the last value.
        variables.put(variableId, value)
        return this
    }

    fun getVariables(): SparseArray<Any> = variables
}
