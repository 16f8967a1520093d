/*
 * Declares a source that hands the login repository to callers.
 */
package com.dalreren.perftest

interface LoginRepositoryProvider {
    fun loginRepository(): LoginRepository
}
