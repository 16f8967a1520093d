/*
 * Holds one State. Reading it before assignment throws UninitializedPropertyAccessException.
 */
package com.dalreren.perftest

class StateHolder {
    lateinit var state: State
}
