/*
 * Models a screen's load state. Only Success carries data. The other states use Nothing, so any of
 * them fits any UiState2 type.
 */
package com.dalreren.perftest

sealed class UiState2<out R> {
        data object Loading : UiState2<Nothing>()
        data class Success<out T>(val data: T) : UiState2<T>()
        data class Error(val exception: Exception) : UiState2<Nothing>()
        data object NoNetwork : UiState2<Nothing>() {
            override fun toString(): String = "NETWORK"
        }

        /**
         * The when is exhaustive over the four subclasses, so a new subclass needs its own branch.
         */
        override fun toString(): String {
            return when (this) {
                is Success<*> -> "Success[data=$data]"
                is Error -> "Error[exception=$exception]"
                Loading -> "Loading"
                NoNetwork -> "No Network"
            }
        }
    }
