package com.dalreren.perftest

import android.util.SparseArray
import androidx.annotation.LayoutRes

/**
 * The layout of a screen and the binding variables (BR id to value) set on its binding once it is
 * inflated.
 */
class DataBindingConfig(@LayoutRes val layoutId: Int) {

    private val variables = SparseArray<Any?>()

    fun getVariables(): SparseArray<Any?> = variables

    fun addBindingParam(variableId: Int, value: Any?): DataBindingConfig {
        // A second value for the same id replaces the first.
        variables.put(variableId, value)
        return this
    }

    fun add(variableId: Int, value: Any?): DataBindingConfig = addBindingParam(variableId, value)
}
