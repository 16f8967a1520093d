/*
 * Represents an operation as Success with data, Error with an exception, or Loading; the last two
 * are typed Nothing so they fit any Result.
 */
package com.ixlalor.community.library.result

sealed class Result<out R> {


    data class Success<out T>(val data: T): Result<T>() {

    }

    data class Error(val exception: Exception): Result<Nothing>() {

    }

    object Loading: Result<Nothing>()

    override fun toString(): String {
        return when(this){
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }

}
