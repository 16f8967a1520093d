/*
 * Fetches the wallpaper sample configuration from a remote service and downloads files from a
 * given URL. Both calls use one service proxy, created when the repository is built. The
 * configuration call never lets an Exception escape: it logs it, runs any account handling, and
 * returns it as an error state.
 */
package com.oplus.community.wallpaper.repository

import com.dalreren.perftest.Logger
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.WallpaperRepository
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.ErrorHandler.handleError
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.wallpaper.ui.entity.WallpaperEvent
import okhttp3.ResponseBody
import retrofit2.Response

class DefaultWallpaperRepository : WallpaperRepository {
    private val serviceHolder = ServiceFactory.create(Singleton, WallpaperService::class.java)
    override suspend fun getWallpaperSampleConfig(): UiState<WallpaperEvent?> {
        try {
            val result = serviceHolder.service.getWallpaperSampleConfig("watermark")
            // A non-200 code goes to handleError. The success return below runs only if
            // handleError returns normally.
            if (result.code != 200) {
                handleError(result.code, result.message)
            }
            // Null data makes the not-null assertion throw a NullPointerException. The catch below
            // turns it into an Error state like any other failure.
            return UiState.Success(result.data!!)
        } catch (e: Exception) {
            // ServerException is not logged here. Every other caught exception is logged under the
            // CallServer tag.
            if (e !is ServerException) {
                Logger.d("CallServer", null, e)
            }
            // Unauthorized and deactivated failures get their account handling before the same
            // Error state is returned.
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }

            return UiState.Error(e)
        }
    }

    /**
     * execute() runs the request synchronously on the calling thread, even though the method is
     * suspend. The caller gets the open response body and must close it.
     */
    override suspend fun downloadFile(url: String): Response<ResponseBody> {
         return  serviceHolder.service.downloadFile(url).execute()
    }
}
