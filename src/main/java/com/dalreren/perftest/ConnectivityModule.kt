package com.dalreren.perftest

import android.content.Context
import android.net.ConnectivityManager

/**
 * The module that provides the system's ConnectivityManager, which ConnectivityManagerProvider asks
 * (written from that caller: the module is in no file).
 */
object ConnectivityModule {

  fun provideConnectivityManager(context: Context): ConnectivityManager =
    context.getSystemService(ConnectivityManager::class.java)
}
