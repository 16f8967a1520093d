/*
 * Wraps remote community endpoints (reports, translation, blocking, article and comment likes,
 * sticky, verify and feature marks, hiding, AI-assist references and feedback, following users)
 * behind suspend calls. Every call goes through one request executor built for CommonService,
 * either by calling its service directly with typed arguments or through executor helpers that
 * take a builder lambda of named long and int fields. Each UiState method follows the same path:
 * issue the request, pass any code other than 200 to throwServerException, unwrap the payload, and
 * turn every caught exception into UiState.Error after logging and account-side handling.
 * removeArticle is the one method that returns a plain Boolean instead.
 */
package com.oplus.community.data.repository

import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.AppLog
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.MessageItem
import com.dalreren.perftest.Report
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.TranslateResult
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.createRequestExecutor
import com.dalreren.perftest.throwServerException
import com.oplus.community.common.entity.BlockBody
import com.oplus.community.common.entity.CommentAiAssistReferenceDTO
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.data.retrofit.CommonService
import com.oplus.community.resources.R

import java.net.UnknownHostException

/**
 * Holds no mutable state beyond the executor created at construction, so each method stands alone
 * and no order of calls is required.
 */
internal class DefaultCommonRepository : CommonRepository {
    /**
     * Built once per repository instance; the direct service calls and the named helper calls
     * (likeArticle, stickComment and so on) all reuse it, so changing the factory call here
     * changes the transport for every method below.
     */
    private val requestExecutor = ServiceFactory.createRequestExecutor(CommonService::class.java)

    /**
     * Fetches report reasons as a list of MessageItem; the catch block here is the template that
     * every other UiState method in this class repeats verbatim.
     */
    override suspend fun getReportTypes(): UiState<List<MessageItem>> {
        return try {
            val response = requestExecutor.service.getReportTypes()
            // A 200 code is the only value treated as success, so a 201 or 204 reply that carries
            // a body still goes to throwServerException with the server's code and message.
            if (response.code != 200) throwServerException(response.code, response.message)
            // If the reply is 200 but data is null, the !! raises NullPointerException, which the
            // catch below turns into UiState.Error like any other failure instead of letting it
            // escape to the caller.
            UiState.Success(response.data!!)
        } catch (it: Exception) {
            // ServerException instances are not logged; every other kind, such as the null-payload
            // NullPointerException or a network error, is logged first, so logging happens even
            // when a handler below also acts on the exception.
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            // The unauthorized and deactivated handlers run as side effects and do not end the
            // flow: the same exception is still returned as UiState.Error afterwards.
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            // An UnknownHostException, raised when the host name cannot be resolved, is replaced
            // by a CommunityNetException carrying the localized connection-failed string from
            // AccountManager, so the UI gets a readable message instead of the raw host error.
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                // Any other exception, including server errors and the null-payload case, is
                // passed through unchanged so callers can still check its type.
                UiState.Error(it)
            }
        }
    }

    /**
     * Asks the server for a translation of one comment, identified by the article id tid and the
     * comment id, and returns the TranslateResult payload.
     */
    override suspend fun getTranslateDataForComment(
        tid: Long,
        commentId: Long
    ): UiState<TranslateResult> {
        return try {
            // Arguments go to the service positionally, so swapping tid and commentId here would
            // request a different comment without any error.
            val response = requestExecutor.service.getTranslateDataForComment(tid, commentId)
            if (response.code != 200) throwServerException(response.code, response.message)
            UiState.Success(
                response.data!!
            )
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Files a report against a target and returns the server's Boolean payload.
     */
    override suspend fun submitReport(
        contentType: Int,
        targetId: Long,
        reasonId: Long,
        description: String
    ): UiState<Boolean> {
        return try {
            // Report is built positionally in the order contentType, targetId, reasonId,
            // description; description is forwarded as is, so an empty string is sent without
            // checks.
            val requestDTO =
                Report(contentType, targetId, reasonId, description)
            val response = requestExecutor.service.submitReport(requestDTO)
            if (response.code != 200) throwServerException(response.code, response.message)
            UiState.Success(response.data!!)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Sends the caller-built BlockBody unchanged and returns the Boolean payload.
     */
    override suspend fun blockContent(blockBody: BlockBody): UiState<Boolean> {
        return try {
            val response = requestExecutor.service.blockContent(blockBody)
            if (response.code != 200) throwServerException(response.code, response.message)
            UiState.Success(
                response.data!!
            )
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    // Neither the response code nor exceptions are handled here
    override suspend fun removeArticle(circleId: Long, articleId: Long): Boolean {
        // The result is true only when the payload is exactly true; a null payload and false both
        // give false. Only articleId is put into the request, under the key "id".
        return requestExecutor.removeArticle { putLong("id", articleId) }.data == true
    }

    /**
     * Likes an article; the builder puts articleId under the key "id", so likeArticle(42) sends
     * id=42.
     */
    override suspend fun likeArticle(articleId: Long): UiState<Boolean> {
        return try {
            val response = requestExecutor.likeArticle { putLong("id", articleId) }
            if (response.code != 200) throwServerException(response.code, response.message)
            val data = response.data!!
            UiState.Success(data)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Reverse of likeArticle with the same single "id" field; both return the server's Boolean
     * payload rather than a like state computed here.
     */
    override suspend fun unlikeArticle(articleId: Long): UiState<Boolean> {
        return try {
            val response =
                requestExecutor.unlikeArticle { putLong("id", articleId) }
            if (response.code != 200) throwServerException(response.code, response.message)
            val data = response.data!!
            UiState.Success(data)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Pins a comment. Parameters arrive as articleId, commentId but the body maps commentId to
     * "id" and articleId to "tid": stickyComment(7, 99) sends id=99, tid=7.
     */
    override suspend fun stickyComment(
        articleId: Long, commentId: Long
    ): UiState<Boolean> {
        return try {
            val response = requestExecutor.stickComment {
                putLong("id", commentId)
                putLong("tid", articleId)
            }
            if (response.code != 200) throwServerException(response.code, response.message)
            val data = response.data!!
            UiState.Success(data)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Unpins using the same field mapping as stickyComment, so the two must stay in step if the
     * keys change.
     */
    override suspend fun unStickyComment(
        articleId: Long, commentId: Long
    ): UiState<Boolean> {
        return try {
            val response =
                requestExecutor.unStickComment {
                    putLong("id", commentId)
                    putLong("tid", articleId)
                }
            if (response.code != 200) throwServerException(response.code, response.message)
            val data = response.data!!
            UiState.Success(data)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Marks a comment as verified; fields are put in the order tid then id, unlike stickyComment,
     * but the keys are the same: articleId as "tid", commentId as "id".
     */
    override suspend fun verifyForComment(
        articleId: Long,
        commentId: Long
    ): UiState<Boolean> {
        return try {
            val response =
                requestExecutor.verifyForComment {
                    putLong("tid", articleId)
                    putLong("id", commentId)
                }
            if (response.code != 200) throwServerException(response.code, response.message)
            val data = response.data!!
            UiState.Success(data)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Removes the verified mark using the same two keys as verifyForComment.
     */
    override suspend fun removeVerifyForComment(
        articleId: Long,
        commentId: Long
    ): UiState<Boolean> {
        return try {
            val response = requestExecutor.removeVerifyForComment {
                putLong("tid", articleId)
                putLong("id", commentId)
            }
            if (response.code != 200) throwServerException(response.code, response.message)
            val data = response.data!!
            UiState.Success(data)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Features a comment; besides tid and id it sends the parent comment id and the content type.
     */
    override suspend fun featureForComment(
        articleId: Long,
        commentId: Long,
        parentCid: Long?,
        contentType: Int
    ): UiState<Boolean> {
        return try {
            val response = requestExecutor.featureForComment {
                putLong("tid", articleId)
                putLong("id", commentId)
                // parentCid is nullable and is the one field routed through putOptionalLong, so
                // how a missing parent is encoded is left to that helper.
                putOptionalLong("parentCid", parentCid)
                // The contentType parameter is sent under the key "commentType", so the field name
                // in the request differs from the Kotlin parameter name.
                putInt("commentType", contentType)
            }
            if (response.code != 200) throwServerException(response.code, response.message)
            val data = response.data!!
            UiState.Success(data)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Undoes featureForComment and sends the same four fields, including the optional parentCid
     * and the "commentType" key.
     */
    override suspend fun removeFeatureForComment(
        articleId: Long,
        commentId: Long,
        parentCid: Long?,
        contentType: Int
    ): UiState<Boolean> {
        return try {
            val response = requestExecutor.removeFeatureForComment {
                putLong("tid", articleId)
                putLong("id", commentId)
                putOptionalLong("parentCid", parentCid)
                putInt("commentType", contentType)
            }
            if (response.code != 200) throwServerException(response.code, response.message)
            val data = response.data!!
            UiState.Success(data)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Comment like calls take id and tid directly with no renaming: unlikeComment(5, 3) sends
     * id=5, tid=3.
     */
    override suspend fun unlikeComment(
        id: Long,
        tid: Long
    ): UiState<Boolean> {
        return try {
            val response = requestExecutor.unlikeComment {
                putLong("id", id)
                putLong("tid", tid)
            }
            if (response.code != 200) throwServerException(response.code, response.message)
            val data = response.data!!
            UiState.Success(data)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Mirror of unlikeComment with identical fields and key names.
     */
    override suspend fun likeComment(
        id: Long,
        tid: Long
    ): UiState<Boolean> {
        return try {
            val response = requestExecutor.likeComment {
                putLong("id", id)
                putLong("tid", tid)
            }
            if (response.code != 200) throwServerException(response.code, response.message)
            val data = response.data!!
            UiState.Success(data)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Hides a comment; threadId goes out as "tid" and commentId as "id", the same pairing the
     * sticky and verify calls use.
     */
    override suspend fun hideComment(
        threadId: Long,
        commentId: Long
    ): UiState<Boolean> {
        return try {
            val response = requestExecutor.hideComment {
                putLong("tid", threadId)
                putLong("id", commentId)
            }
            if (response.code != 200) throwServerException(response.code, response.message)
            val data = response.data!!
            UiState.Success(data)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Fetches AI-assist reference entries for the given ids; the list is handed to the service
     * directly, so an empty list is still sent as a request.
     */
    override suspend fun getAiAssistReferences(
        ids: List<Long>
    ): UiState<List<CommentAiAssistReferenceDTO>> {
        return try {
            val response = requestExecutor.service.getAiAssistReferences(ids)
            if (response.code != 200) throwServerException(response.code, response.message)
            UiState.Success(response.data!!)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Records whether an AI-assist answer was helpful; state is sent under "status" and commentId
     * under "commentId", unlike the comment calls above that use "id".
     */
    override suspend fun feedbackHelpfulForAiAssist(
        commentId: Long,
        state: Int
    ): UiState<Boolean> {
        return try {
            val response = requestExecutor.feedbackHelpfulForAiAssist {
                putLong("commentId", commentId)
                putInt("status", state)
            }
            if (response.code != 200) throwServerException(response.code, response.message)
            UiState.Success(
                response.data!!
            )
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Follows a user; userId travels under the key "uid".
     */
    override suspend fun followSb(userId: Long): UiState<Boolean> {
        return try {
            val response = requestExecutor.followSb { putLong("uid", userId) }
            if (response.code != 200) throwServerException(response.code, response.message)
            val data = response.data!!
            UiState.Success(data)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }

    /**
     * Reverses followSb with the same "uid" field; a 200 reply with a null payload still ends as
     * UiState.Error through the !! two lines below.
     */
    override suspend fun unfollowSb(userId: Long): UiState<Boolean> {
        return try {
            val response = requestExecutor.unfollowSb { putLong("uid", userId) }
            if (response.code != 200) throwServerException(response.code, response.message)
            val data = response.data!!
            UiState.Success(data)
        } catch (it: Exception) {
            if (it !is ServerException) AppLog.d("CallServer", null, it)
            if (it is UnauthorizedException) handleUnauthorized(it)
            if (it is UserDeactivatedException) handleDeactivated(it)
            if (it is UnknownHostException) {
                UiState.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                UiState.Error(it)
            }
        }
    }
}
