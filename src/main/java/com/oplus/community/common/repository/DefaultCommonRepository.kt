/*
 * Implements CommonRepository by sending block, follow, like, hide, sticky and report actions
 * through one ApiHolder created per repository instance, and turns each reply into a Result2.
 * Every method except removeArticle follows the same path: issue the call, accept only a common
 * response code of 200 and unwrap the combined data, otherwise log a warning and throw a
 * ServerException that the method's own catch block converts. That catch block logs non-server
 * errors, runs handleUnauthorized for UnauthorizedException, replaces UnknownHostException with a
 * CommunityNetException carrying a localized message, and wraps anything else unchanged. apiHolder
 * is the only shared state, and no method relies on another having been called first.
 */
package com.oplus.community.common.repository

import com.oplus.community.common.BaseApp
import com.oplus.community.common.R
import com.oplus.community.common.entity.BlockBody
import com.oplus.community.common.entity.ReportRequest
import com.oplus.community.common.entity.ReportType
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.utils.handleUnauthorized
import config.ApiConfig
import java.net.UnknownHostException
import com.dalreren.perftest.Logger
import result.Result2

class DefaultCommonRepository: CommonRepository {
    /**
     * Built once at construction from ApiConfig.config and the CommonApi interface. Some methods
     * reach CommonApi through getApi(), while others call a method on apiHolder itself with a
     * lambda whose put calls supply key/value pairs for the request.
     */
    private val apiHolder: ApiHolder = ServiceCreator2.create<CommonApi>(ApiConfig.config, apiType = CommonApi::class.java)

    /**
     * Forwards the caller's BlockBody unchanged, so whatever the body holds is exactly what the
     * request sends.
     */
    override suspend fun blockContent(body: BlockBody): Result2<Boolean> {
        return try {
            val response = apiHolder.getApi().blockContent(body = body)
            // Success means exactly code 200. Any other value, for example 500, goes to the else
            // branch even if data is present.
            if (response.getCommonResponseCode() == 200) {
                // If a 200 response has null combined data, the !! throws a NullPointerException
                // inside the try. The catch logs it at error level and returns Failure, so an
                // empty 200 reply never becomes Success.
                Result2.Success(response.getCombinedData()!!)
            } else {
                // A null message is interpolated as the text "null" here, while the exception
                // below substitutes a default instead.
                Logger.warn("ResponseConverter", "Request error, code: ${response.getCommonResponseCode()} message: ${response.getCommonResponseMessage()}")
                // Thrown only to reach this method's own catch block, so callers receive Failure
                // rather than an exception. Example: code 403 with a null message produces
                // ServerException(code = 403, message = "Server error"), which is wrapped as
                // Failure.
                throw ServerException(code = response.getCommonResponseCode(), message = response.getCommonResponseMessage() ?: "Server error")
            }
        } catch (e: Exception) {
            // ServerException is skipped because the warning above has already logged its code and
            // message, which keeps the same failure from being logged twice.
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            // handleUnauthorized runs as a side effect only. Execution then falls through, and the
            // same UnauthorizedException is still returned inside Failure.
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            // A host that cannot be resolved is reported with the localized
            // error_network_connection_failed text read through the application context, in place
            // of the raw exception.
            if (e is UnknownHostException) {
                Result2.Failure(CommunityNetException(message = BaseApp.getAppContext().getString(R.string.error_network_connection_failed)))
            } else {
                // Every other exception, including the NullPointerException from a missing
                // payload, reaches the caller unchanged inside Failure.
                Result2.Failure(e = e)
            }
        }
    }

    /**
     * Same success and error handling as blockContent. Only the request differs.
     */
    override suspend fun followSb(userId: Long): Result2<Boolean> {
        return try {
            // Sends the user id under the key "uid".
            val response = apiHolder.followSb {
                put("uid", userId)
            }
            if (response.getCommonResponseCode() == 200) {
                Result2.Success(response.getCombinedData()!!)
            } else {
                Logger.warn("ResponseConverter", "Request error, code: ${response.getCommonResponseCode()} message: ${response.getCommonResponseMessage()}")
                throw ServerException(code = response.getCommonResponseCode(), message = response.getCommonResponseMessage() ?: "Server error")
            }
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UnknownHostException) {
                Result2.Failure(CommunityNetException(message = BaseApp.getAppContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result2.Failure(e = e)
            }
        }
    }

    /**
     * Takes no arguments and, on a 200 response, yields the non-null list of report types. A null
     * list becomes Failure through the !! path.
     */
    override suspend fun getReportTypes(): Result2<List<ReportType>> {
        return try {
            // Fetched through getApi() with no request body, unlike the lambda-based calls.
            val response = apiHolder.getApi().getReportTypes()
            if (response.getCommonResponseCode() == 200) {
                Result2.Success(response.getCombinedData()!!)
            } else {
                Logger.warn("ResponseConverter", "Request error, code: ${response.getCommonResponseCode()} message: ${response.getCommonResponseMessage()}")
                throw ServerException(code = response.getCommonResponseCode(), message = response.getCommonResponseMessage() ?: "Server error")
            }
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UnknownHostException) {
                Result2.Failure(CommunityNetException(message = BaseApp.getAppContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result2.Failure(e = e)
            }
        }
    }

    /**
     * The thread id goes under "tid" and the comment id under "id". This key pattern is shared by
     * the other comment operations below.
     */
    override suspend fun hideComment(threadId: Long, commentId: Long): Result2<Boolean> {
        return try {
            val response = apiHolder.hideComment {
                put("tid", threadId)
                put("id", commentId)
            }
            if (response.getCommonResponseCode() == 200) {
                Result2.Success(response.getCombinedData()!!)
            } else {
                Logger.warn("ResponseConverter", "Request error, code: ${response.getCommonResponseCode()} message: ${response.getCommonResponseMessage()}")
                throw ServerException(code = response.getCommonResponseCode(), message = response.getCommonResponseMessage() ?: "Server error")
            }
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UnknownHostException) {
                Result2.Failure(CommunityNetException(message = BaseApp.getAppContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result2.Failure(e = e)
            }
        }
    }

    /**
     * Wraps the same code-200 check as the other methods. The article id is sent under "id" with
     * no thread key.
     */
    override suspend fun likeArticle(articleId: Long): Result2<Boolean> {
        return try {
            val response = apiHolder.likeArticle {
                put("id", articleId)
            }
            if (response.getCommonResponseCode() == 200) {
                Result2.Success(response.getCombinedData()!!)
            } else {
                Logger.warn("ResponseConverter", "Request error, code: ${response.getCommonResponseCode()} message: ${response.getCommonResponseMessage()}")
                throw ServerException(code = response.getCommonResponseCode(), message = response.getCommonResponseMessage() ?: "Server error")
            }
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UnknownHostException) {
                Result2.Failure(CommunityNetException(message = BaseApp.getAppContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result2.Failure(e = e)
            }
        }
    }

    /**
     * The comment id comes first and the thread id second in the parameters, while both are sent
     * as keyed values, so their order in the request does not matter.
     */
    override suspend fun likeComment(commentId: Long, threadId: Long): Result2<Boolean> {
        return try {
            val response = apiHolder.likeComment {
                put("id", commentId)
                put("tid", threadId)
            }
            if (response.getCommonResponseCode() == 200) {
                Result2.Success(response.getCombinedData()!!)
            } else {
                Logger.warn("ResponseConverter", "Request error, code: ${response.getCommonResponseCode()} message: ${response.getCommonResponseMessage()}")
                throw ServerException(code = response.getCommonResponseCode(), message = response.getCommonResponseMessage() ?: "Server error")
            }
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UnknownHostException) {
                Result2.Failure(CommunityNetException(message = BaseApp.getAppContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result2.Failure(e = e)
            }
        }
    }

    /**
     * The only method with no try block and no response-code check. Any exception from the call
     * propagates to the caller, and no Result2 wrapping, logging or unauthorized handling happens.
     */
    override suspend fun removeArticle(threadId: Long, articleId: Long): Boolean {
        // Only the article id is placed in the request, under "id".
        val apiResult = apiHolder.removeArticle {
            put("id", articleId)
        }
        // The combined data is returned directly as the Boolean result, whatever the response code
        // was.
        return apiResult.getCombinedData()
    }

    /**
     * Parameters come article first, comment second, the reverse of likeComment. Callers must pass
     * them in this order.
     */
    override suspend fun stickyComment(articleId: Long, commentId: Long): Result2<Boolean> {
        return try {
            // The article id is sent as "tid" and the comment id as "id", so the article here
            // plays the role the thread id plays in likeComment.
            val response = apiHolder.stickComment {
                put("id", commentId)
                put("tid", articleId)
            }
            if (response.getCommonResponseCode() == 200) {
                Result2.Success(response.getCombinedData()!!)
            } else {
                Logger.warn("ResponseConverter", "Request error, code: ${response.getCommonResponseCode()} message: ${response.getCommonResponseMessage()}")
                throw ServerException(code = response.getCommonResponseCode(), message = response.getCommonResponseMessage() ?: "Server error")
            }
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UnknownHostException) {
                Result2.Failure(CommunityNetException(message = BaseApp.getAppContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result2.Failure(e = e)
            }
        }
    }

    override suspend fun submitReport(type: Int, articleId: Long, commentId: Long, reason: String): Result2<Boolean> {
        return try {
            // Built inside the try, so a failure while constructing the request is also returned
            // as Failure. articleId maps to subjectId and commentId to rid, with type and reason
            // passed through unchanged.
            val body = ReportRequest(
                type = type,
                subjectId = articleId,
                rid = commentId,
                reason = reason
            )

            // Sent through getApi() with the typed ReportRequest body rather than a key/value
            // lambda.
            val response = apiHolder.getApi().submitReport(body)
            if (response.getCommonResponseCode() == 200) {
                Result2.Success(response.getCombinedData()!!)
            } else {
                Logger.warn("ResponseConverter", "Request error, code: ${response.getCommonResponseCode()} message: ${response.getCommonResponseMessage()}")
                throw ServerException(code = response.getCommonResponseCode(), message = response.getCommonResponseMessage() ?: "Server error")
            }
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UnknownHostException) {
                Result2.Failure(CommunityNetException(message = BaseApp.getAppContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result2.Failure(e = e)
            }
        }
    }

    /**
     * Mirrors stickyComment, with the same parameter order and the same key mapping.
     */
    override suspend fun unStickyComment(articleId: Long, commentId: Long): Result2<Boolean> {
        return try {
            // Uses "id" for the comment and "tid" for the article, the same keys stickComment
            // uses.
            val response = apiHolder.unStickComment {
                put("id", commentId)
                put("tid", articleId)
            }
            if (response.getCommonResponseCode() == 200) {
                Result2.Success(response.getCombinedData()!!)
            } else {
                Logger.warn("ResponseConverter", "Request error, code: ${response.getCommonResponseCode()} message: ${response.getCommonResponseMessage()}")
                throw ServerException(code = response.getCommonResponseCode(), message = response.getCommonResponseMessage() ?: "Server error")
            }
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UnknownHostException) {
                Result2.Failure(CommunityNetException(message = BaseApp.getAppContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result2.Failure(e = e)
            }
        }
    }

    /**
     * The counterpart to followSb, with the same "uid" key and the same error handling.
     */
    override suspend fun unfollowSb(userId: Long): Result2<Boolean> {
        return try {
            val response = apiHolder.unfollowSb {
                put("uid", userId)
            }
            if (response.getCommonResponseCode() == 200) {
                Result2.Success(response.getCombinedData()!!)
            } else {
                Logger.warn("ResponseConverter", "Request error, code: ${response.getCommonResponseCode()} message: ${response.getCommonResponseMessage()}")
                throw ServerException(code = response.getCommonResponseCode(), message = response.getCommonResponseMessage() ?: "Server error")
            }
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UnknownHostException) {
                Result2.Failure(CommunityNetException(message = BaseApp.getAppContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result2.Failure(e = e)
            }
        }
    }

    /**
     * The counterpart to likeArticle. The article id alone is sent under "id".
     */
    override suspend fun unlikeArticle(articleId: Long): Result2<Boolean> {
        return try {
            val response = apiHolder.unlikeArticle {
                put("id", articleId)
            }
            if (response.getCommonResponseCode() == 200) {
                Result2.Success(response.getCombinedData()!!)
            } else {
                Logger.warn("ResponseConverter", "Request error, code: ${response.getCommonResponseCode()} message: ${response.getCommonResponseMessage()}")
                throw ServerException(code = response.getCommonResponseCode(), message = response.getCommonResponseMessage() ?: "Server error")
            }
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UnknownHostException) {
                Result2.Failure(CommunityNetException(message = BaseApp.getAppContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result2.Failure(e = e)
            }
        }
    }

    /**
     * Takes its parameters in the same order as likeComment, comment first and thread second, sent
     * under "id" and "tid".
     */
    override suspend fun unlikeComment(commentId: Long, threadId: Long): Result2<Boolean> {
        return try {
            // Unwrapped through the same 200 check. A non-200 reply, a null payload or a network
            // error all end as Failure.
            val response = apiHolder.unlikeComment {
                put("id", commentId)
                put("tid", threadId)
            }
            if (response.getCommonResponseCode() == 200) {
                Result2.Success(response.getCombinedData()!!)
            } else {
                Logger.warn("ResponseConverter", "Request error, code: ${response.getCommonResponseCode()} message: ${response.getCommonResponseMessage()}")
                throw ServerException(code = response.getCommonResponseCode(), message = response.getCommonResponseMessage() ?: "Server error")
            }
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UnknownHostException) {
                Result2.Failure(CommunityNetException(message = BaseApp.getAppContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result2.Failure(e = e)
            }
        }
    }
}
