package com.dalreren.perftest

import com.oplus.community.screens.repository.SplashService
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Downloads a splash image through the program's Retrofit client (SplashService).
 */
class SplashDownloader {
    fun downloadFile(url: String): Response<ResponseBody> =
        ServiceManager.serviceCreator.createService(SplashService::class.java).downloadFile(url).execute()
}
