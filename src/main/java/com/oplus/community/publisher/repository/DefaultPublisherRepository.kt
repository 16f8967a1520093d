/*
 * Wraps the community publisher's server calls so that each one returns a UiState2 instead of
 * throwing. Every method follows the same path: call one endpoint on serviceProvider.service, send
 * any reply code other than 200 to throwServerException, wrap the reply data in UiState2.Success,
 * and turn any Exception into UiState2.Error after logging and account-state handling. Publish and
 * update methods first convert PostParams into a request body, using a different conversion per
 * endpoint. The class keeps no state besides the service provider, so calls need no particular
 * order. Only the methods from getDraftDetail down replace a failed host lookup with a localized
 * network error.
 */
package com.oplus.community.publisher.repository

import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.CommunityPublishApi
import com.dalreren.perftest.DraftBody
import com.dalreren.perftest.Logger
import com.dalreren.perftest.PostParams
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.throwServerException
import com.dalreren.perftest.toDetailBody
import com.dalreren.perftest.toDraftBody
import com.dalreren.perftest.toPreviewBody
import com.dalreren.perftest.toSummaryBody
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.publisher.ui.entry.DraftDetailDTO
import com.oplus.community.publisher.ui.entry.DraftResultDTO
import com.oplus.community.publisher.ui.entry.PrefillContent
import com.oplus.community.resources.R

import java.net.UnknownHostException

/**
 * Holds no mutable fields, so concurrent coroutines can call these methods without coordinating
 * with each other beyond what the service itself requires.
 */
class DefaultPublisherRepository : CommunityPublishApi {
    /**
     * The service comes from ServiceFactory (created once, on first use), and each call goes
     * through its service.
     */
    private val serviceProvider = ServiceFactory.create(Singleton, PublisherService::class.java)

    /**
     * Returns the article by id for editing or display. Non-200 codes, transport failures and a
     * missing body all end as UiState2.Error.
     */
    override suspend fun getArticleInfo(articleId: Long): UiState2<CircleArticle> {
        // The try/catch is an expression, so whichever branch finishes last is the value returned;
        // the catch never rethrows.
        return try {
            val response = serviceProvider.service.getArticleInfo(articleId)
            if (response.code != 200) {
                // A reply such as code 500 goes here with the server's message, and whatever this
                // throws is caught below, so it never reaches Success.
                throwServerException(response.code, response.message)
            }
            // The `!!` assumes every 200 reply carries data. A null body raises
            // NullPointerException, which the catch below turns into UiState2.Error, so a success
            // code with no payload reaches the caller as an error.
            UiState2.Success(response.data!!)
        } catch (err: Exception) {
            // ServerException failures come from the code check above and are not logged; anything
            // else, such as a failed request or the null-data NullPointerException, is logged
            // under the tag "CallServer".
            if (err !is ServerException) {
                Logger.d("CallServer", null, err)
            }
            // Unauthorized and deactivated failures get their shared side handling here, and the
            // method still returns UiState2.Error afterwards. Callers therefore see the error as
            // well as whatever those handlers do.
            if (err is UnauthorizedException) {
                handleUnauthorized(err)
            }
            if (err is UserDeactivatedException) {
                handleDeactivated(err)
            }
            // Unlike getDraftDetail and the methods after it, this method returns a host-lookup
            // failure unchanged rather than replacing it with a localized message.
            UiState2.Error(err)
        }
    }

    /**
     * Follows getArticleInfo step for step, but calls the circle endpoint: a 200 reply with data
     * becomes Success and everything else becomes Error.
     */
    override suspend fun getCircleInfo(circleId: Long): UiState2<CircleInfoDTO> {
        return try {
            val response = serviceProvider.service.getCircleInfo(circleId)
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            // A 200 reply whose data is null fails here and reaches the caller as UiState2.Error.
            UiState2.Success(response.data!!)
        } catch (err: Exception) {
            if (err !is ServerException) {
                Logger.d("CallServer", null, err)
            }
            if (err is UnauthorizedException) {
                handleUnauthorized(err)
            }
            if (err is UserDeactivatedException) {
                handleDeactivated(err)
            }
            UiState2.Error(err)
        }
    }

    /**
     * Takes no argument and returns the server's count. A 200 reply carrying 3 gives Success(3); a
     * 200 reply with null data throws and ends as Error.
     */
    override suspend fun getCurrentDraftsCount(): UiState2<Int> {
        return try {
            val response = serviceProvider.service.getCurrentDraftsCount()
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (err: Exception) {
            if (err !is ServerException) {
                Logger.d("CallServer", null, err)
            }
            if (err is UnauthorizedException) {
                handleUnauthorized(err)
            }
            if (err is UserDeactivatedException) {
                handleDeactivated(err)
            }
            // The original exception is passed on unchanged, including a failed host lookup.
            UiState2.Error(err)
        }
    }

    /**
     * From here on, each method adds one more catch step. A failed host lookup is replaced by a
     * CommunityNetException with a user-facing message.
     */
    override suspend fun getDraftDetail(id: Long): UiState2<DraftDetailDTO> {
        return try {
            val response = serviceProvider.service.getDraftDetail(id)
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (err: Exception) {
            if (err !is ServerException) {
                Logger.d("CallServer", null, err)
            }
            if (err is UnauthorizedException) {
                handleUnauthorized(err)
            }
            if (err is UserDeactivatedException) {
                handleDeactivated(err)
            }
            // UnknownHostException is a JDK IOException, so it has already been logged above as a
            // non-ServerException. The Error carries only the localized string from
            // AccountManager2, and the original exception object is not kept in the result.
            if (err is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(
                        AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                // Every other failure, including server-code errors and null data, is passed
                // through unchanged.
                UiState2.Error(err)
            }
        }
    }

    /**
     * Converts the parameters with toDetailBody before sending. On success, the String in the
     * reply data is what the caller receives.
     */
    override suspend fun publishArticle(postParams: PostParams): UiState2<String> {
        return try {
            val response = serviceProvider.service.publishArticle(postParams.toDetailBody())
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (err: Exception) {
            if (err !is ServerException) {
                Logger.d("CallServer", null, err)
            }
            if (err is UnauthorizedException) {
                handleUnauthorized(err)
            }
            if (err is UserDeactivatedException) {
                handleDeactivated(err)
            }
            if (err is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(
                        AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                UiState2.Error(err)
            }
        }
    }

    /**
     * Uses the same toDetailBody conversion as publishArticle but sends it to the moment endpoint,
     * so a change to that conversion affects both publish paths.
     */
    override suspend fun publishMoment(postParams: PostParams): UiState2<String> {
        return try {
            val response = serviceProvider.service.publishMoment(postParams.toDetailBody())
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (err: Exception) {
            if (err !is ServerException) {
                Logger.d("CallServer", null, err)
            }
            if (err is UnauthorizedException) {
                handleUnauthorized(err)
            }
            if (err is UserDeactivatedException) {
                handleDeactivated(err)
            }
            if (err is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(
                        AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                UiState2.Error(err)
            }
        }
    }

    /**
     * Unlike the other publish methods, converts with toDraftBody and calls publishPollArticle.
     * The poll path therefore sends a different body shape from the same PostParams.
     */
    override suspend fun publishPoll(postParams: PostParams): UiState2<String> {
        return try {
            val response = serviceProvider.service.publishPollArticle(postParams.toDraftBody())
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (err: Exception) {
            if (err !is ServerException) {
                Logger.d("CallServer", null, err)
            }
            if (err is UnauthorizedException) {
                handleUnauthorized(err)
            }
            if (err is UserDeactivatedException) {
                handleDeactivated(err)
            }
            if (err is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(
                        AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                UiState2.Error(err)
            }
        }
    }

    /**
     * Fetches content by id to prefill the editor. A null PrefillContent in a 200 reply ends as
     * Error, not as an empty Success.
     */
    override suspend fun queryPrefillContent(id: Long): UiState2<PrefillContent> {
        return try {
            val response = serviceProvider.service.queryPrefillContent(id)
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (err: Exception) {
            if (err !is ServerException) {
                Logger.d("CallServer", null, err)
            }
            if (err is UnauthorizedException) {
                handleUnauthorized(err)
            }
            if (err is UserDeactivatedException) {
                handleDeactivated(err)
            }
            if (err is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(
                        AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                UiState2.Error(err)
            }
        }
    }

    /**
     * The only write method that receives a ready DraftBody and sends it without any conversion.
     */
    override suspend fun saveDraftDetail(body: DraftBody): UiState2<DraftResultDTO> {
        return try {
            val response = serviceProvider.service.saveDraftDetail(body)
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            // The DraftResultDTO from a 200 reply is returned as is; a missing one becomes Error
            // through the null check.
            UiState2.Success(response.data!!)
        } catch (err: Exception) {
            if (err !is ServerException) {
                Logger.d("CallServer", null, err)
            }
            if (err is UnauthorizedException) {
                handleUnauthorized(err)
            }
            if (err is UserDeactivatedException) {
                handleDeactivated(err)
            }
            if (err is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(
                        AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                UiState2.Error(err)
            }
        }
    }

    /**
     * Updates use toSummaryBody, whereas publishArticle uses toDetailBody, so a field added to one
     * conversion is not sent by the other path.
     */
    override suspend fun updateArticle(postParams: PostParams): UiState2<String> {
        return try {
            val response = serviceProvider.service.updateArticle(postParams.toSummaryBody())
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (err: Exception) {
            if (err !is ServerException) {
                Logger.d("CallServer", null, err)
            }
            if (err is UnauthorizedException) {
                handleUnauthorized(err)
            }
            if (err is UserDeactivatedException) {
                handleDeactivated(err)
            }
            if (err is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(
                        AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                UiState2.Error(err)
            }
        }
    }

    /**
     * Shares toSummaryBody with updateArticle and differs only in the endpoint it calls.
     */
    override suspend fun updateMoment(postParams: PostParams): UiState2<String> {
        return try {
            val response = serviceProvider.service.updateMoment(postParams.toSummaryBody())
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (err: Exception) {
            if (err !is ServerException) {
                Logger.d("CallServer", null, err)
            }
            if (err is UnauthorizedException) {
                handleUnauthorized(err)
            }
            if (err is UserDeactivatedException) {
                handleDeactivated(err)
            }
            if (err is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(
                        AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                UiState2.Error(err)
            }
        }
    }

    /**
     * Converts with toPreviewBody, a third body shape. Publishing a poll and updating one
     * therefore send different request bodies built from the same PostParams.
     */
    override suspend fun updatePoll(postParams: PostParams): UiState2<String> {
        return try {
            val response = serviceProvider.service.updatePollArticle(postParams.toPreviewBody())
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (err: Exception) {
            if (err !is ServerException) {
                Logger.d("CallServer", null, err)
            }
            if (err is UnauthorizedException) {
                handleUnauthorized(err)
            }
            if (err is UserDeactivatedException) {
                handleDeactivated(err)
            }
            // Same host-lookup replacement as the other methods from getDraftDetail on. Changing
            // the message or the exception type means editing each copy.
            if (err is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(
                        AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                    )
                )
            } else {
                UiState2.Error(err)
            }
        }
    }
}
