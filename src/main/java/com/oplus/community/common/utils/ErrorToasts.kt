package com.oplus.community.common.utils

import android.content.Context
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.UiState2
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.resources.R
import java.io.IOException

/**
 * What a failed request tells the user: the server's own message for a ServerException that has
 * one, the no-connection text for an I/O failure, else the generic server error.
 */
val Throwable.errorMessage: String
    get() {
        val env = AppEnvironment.getInstance()
        val serverMessage = (this as? ServerException)?.message
        return when {
            !serverMessage.isNullOrBlank() -> serverMessage
            this is IOException -> env.getNormalString(R.string.nova_community_no_network_connection)
            else -> env.getNormalString(R.string.nova_community_server_error)
        }
    }

/** Shows the message of a failed request as a toast. */
fun Context.showErrorToast(error: Throwable) = showToast(error.errorMessage)

/** Tells the user why a request failed, as a toast from the application context. */
fun UiState2.Error.handleError() = AppEnvironment.getInstance().realContext.showErrorToast(exception)
