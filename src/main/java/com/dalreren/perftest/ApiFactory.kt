package com.dalreren.perftest

import android.content.Context
import dagger.hilt.EntryPoints

/**
 * Hands out the login repository of the application's component (its LoginRepositoryProvider side).
 */
object ApiFactory {
    @JvmStatic
    fun create(context: Context): LoginRepository =
        EntryPoints.get(context.applicationContext, LoginRepositoryProvider::class.java).loginRepository()
}
