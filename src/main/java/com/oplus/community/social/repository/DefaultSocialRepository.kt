/*
 * Implements SocialRepository by calling SocialService through a ServiceProxy and turning each
 * response or exception into a UiState2 result instead of letting it propagate. Each method makes
 * one service call, treats any response code other than 200 as a server error, and unwraps the
 * response data into UiState2.Success. Its catch block logs exceptions other than ServerException
 * and hands UnauthorizedException and UserDeactivatedException to their handlers; most methods
 * also turn UnknownHostException into a localized CommunityNetException. Chat methods wrap this
 * path in an encryption step: the key and random bytes made before the request are the same ones
 * later passed to decryptChat or decryptConversationPage, so the two must stay paired. Paged
 * results also pass through setPageInfoResult with the requested page and limit.
 */
package com.oplus.community.social.repository

import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ChatData
import com.dalreren.perftest.ChatImageRequest
import com.dalreren.perftest.EncryptUtil
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.PageData
import com.dalreren.perftest.RemoveChatMsgRequest
import com.dalreren.perftest.ServiceProxy
import com.dalreren.perftest.ServiceProxyFactory
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.SocialRepository
import com.dalreren.perftest.SystemMessage
import com.dalreren.perftest.TimeInfo
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.decryptChat
import com.dalreren.perftest.decryptConversationPage
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.common.utils.setPageInfoResult
import com.oplus.community.resources.R
import com.oplus.community.social.entity.SocialMessage
import com.oplus.community.social.service.SocialService
import java.net.UnknownHostException

/**
 * The repository holds no per-call state; encryptUtil and the service proxy are shared by all
 * calls, and every key and iv lives only in the local variables of one method call.
 */
internal class DefaultSocialRepository(
    private val encryptUtil: EncryptUtil
) : SocialRepository {

    /**
     * Built once per repository instance from Singleton and the SocialService interface. Calls go
     * through it in two styles: getService() followed by a typed method, or a builder call such as
     * postChatMsg { body(...) } that names each request field.
     */
    private val serviceProxy: ServiceProxy = ServiceProxyFactory.create(Singleton, SocialService::class.java)

    /**
     * Returns one page of system messages; the try/catch is an expression, so whichever branch
     * runs becomes the value that setPageInfoResult receives.
     */
    override suspend fun getSystemMessageList(page: Int, limit: Int): UiState2<PageData<SystemMessage>> {
        return try {
            val response = serviceProxy.getService().getSystemMessageList(page, limit)
            // Any code other than 200, including other 2xx codes, is routed to ErrorHandler; when
            // that call throws, control leaves the try block and the catch below builds the Error
            // result.
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            // A 200 response with null data throws NullPointerException here. That exception is
            // caught below, logged as a client exception and returned as UiState2.Error.
            UiState2.Success<PageData<SystemMessage>>(response.data!!)
        } catch (e: Exception) {
            // Only non-server exceptions are logged. The checks below are separate ifs rather than
            // an else-if chain, so one exception can be logged, dispatched and then mapped.
            if (e !is ServerException) {
                // except the server exception, others are client exception
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                // dispatch the unauthorization exception
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                // dispatch the user deactivated exception
                e.handleDeactivated()
            }
            // Only a DNS failure gets the friendly network message; timeouts and other IO errors
            // fall through to the plain Error(e) branch with the original exception.
            if (e is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
            } else {
                // Any other exception, ServerException included, is returned as it is, so callers
                // can read its type and message. A CancellationException thrown while this
                // function is suspended is also an Exception, so it ends up here as an Error
                // result.
                UiState2.Error(e)
            }
        }.setPageInfoResult(page, limit)
    }

    /**
     * Runs the same request, checks and error mapping as the method above, with setPageInfoResult
     * applied to the result in the same way.
     */
    override suspend fun getFollowedMessageList(page: Int, limit: Int): UiState2<PageData<SystemMessage>> {
        return try {
            val response = serviceProxy.getService().getSystemMessageList(page, limit)
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            UiState2.Success<PageData<SystemMessage>>(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                // except the server exception, others are client exception
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                // dispatch the unauthorization exception
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                // dispatch the user deactivated exception
                e.handleDeactivated()
            }
            if (e is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
            } else {
                UiState2.Error(e)
            }
        }.setPageInfoResult(page, limit)
    }

    /**
     * The type argument is passed through to the service unchanged; the result holds SocialMessage
     * items, and the page and limit handling matches the system message methods.
     */
    override suspend fun getMessageList(page: Int, limit: Int, type: Int): UiState2<PageData<SocialMessage>> {
        return try {
            val response = serviceProxy.getService().getMessageList(page, limit, type)
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            UiState2.Success<PageData<SocialMessage>>(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                // except the server exception, others are client exception
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                // dispatch the unauthorization exception
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                // dispatch the user deactivated exception
                e.handleDeactivated()
            }
            if (e is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
            } else {
                UiState2.Error(e)
            }
        }.setPageInfoResult(page, limit)
    }

    /**
     * Fetches the conversation list in a form the client can decrypt afterwards, so the key
     * material must be created before the request and kept until the result is decrypted.
     */
    override suspend fun getChatConversationList(page: Int, limit: Int): UiState2<PageData<TimeInfo>> {
        // These three calls sit outside the try block, so an exception from EncryptUtil is not
        // turned into an Error result and reaches the caller. They also stay in scope after the
        // try, which the decrypt step at the end needs.
        val secretKey = encryptUtil.getOrCreateSecretKey()
        val iv = encryptUtil.generateRandomBytes()
        // If wrapKey returns null, orEmpty sends an empty string as the key, and the request still
        // goes out.
        val key = encryptUtil.wrapKey(secretKey, iv).orEmpty()
        // The result goes through setPageInfoResult first and then through decryptConversationPage
        // with the same secretKey and iv used to build the key. Error results go through both
        // steps as well, because the chain is applied to the whole try expression.
        return try {
            val response = serviceProxy.getService().getChatConversationList(page, limit, key)
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            UiState2.Success<PageData<TimeInfo>>(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                // except the server exception, others are client exception
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                // dispatch the unauthorization exception
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                // dispatch the user deactivated exception
                e.handleDeactivated()
            }
            if (e is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
            } else {
                UiState2.Error(e)
            }
        }.setPageInfoResult(page, limit).decryptConversationPage(encryptUtil, secretKey, iv)
    }

    /**
     * Starts or opens a chat with receiverUid. The response is one ChatData rather than a page, so
     * only decryptChat is applied, using the secretKey and iv whose wrapped form was sent in the
     * request.
     */
    override suspend fun launchChat(receiverUid: Long): UiState2<ChatData> {
        val secretKey = encryptUtil.getOrCreateSecretKey()
        val iv = encryptUtil.generateRandomBytes()
        val key = encryptUtil.wrapKey(secretKey, iv).orEmpty()
        return try {
            val response = serviceProxy.getService().launchChat(receiverUid, key)
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            UiState2.Success<ChatData>(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                // except the server exception, others are client exception
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                // dispatch the unauthorization exception
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                // dispatch the user deactivated exception
                e.handleDeactivated()
            }
            if (e is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
            } else {
                UiState2.Error(e)
            }
        }.decryptChat(encryptUtil, secretKey, iv)
    }

    /**
     * Loads chat messages for conversation gid starting at time. The direction and size values are
     * passed to the service unchanged, and the key handling is the same as in launchChat.
     */
    override suspend fun fetchChatMsg(direction: Int, gid: Long, size: Int, time: Long): UiState2<ChatData> {
        val secretKey = encryptUtil.getOrCreateSecretKey()
        val iv = encryptUtil.generateRandomBytes()
        val key = encryptUtil.wrapKey(secretKey, iv).orEmpty()
        return try {
            val response = serviceProxy.getService().fetchChatMsg(direction, gid, size, time, key)
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            UiState2.Success<ChatData>(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                // except the server exception, others are client exception
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                // dispatch the unauthorization exception
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                // dispatch the user deactivated exception
                e.handleDeactivated()
            }
            if (e is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
            } else {
                UiState2.Error(e)
            }
        }.decryptChat(encryptUtil, secretKey, iv)
    }

    /**
     * Sends a text message. Unlike the other chat methods, the message text itself is encrypted
     * here, and the key used for it comes from the encrypt result rather than from
     * getOrCreateSecretKey.
     */
    override suspend fun postChatMsg(gid: Long, msg: String, preTime: Long?, receiverUid: Long): UiState2<ChatData> {
        // A fresh iv is made for each send and is used for the encryption, for the key wrapping
        // and for decrypting the response.
        val iv = encryptUtil.generateRandomBytes()
        // The outer try covers encrypt, wrapKey and decryptChat, so failures in those steps become
        // UiState2.Error without being logged or sent to the unauthorized and deactivated
        // handlers. The inner try deals only with the network call.
        return try {
            // The pair from encrypt is used in two ways: first is the ciphertext sent as msg, and
            // second is the key that is both wrapped for the server and used to decrypt the reply.
            val msgPair = encryptUtil.encrypt(msg, iv)
            val encryptKey = encryptUtil.wrapKey(msgPair.second, iv).orEmpty()
            val result = try {
                // The request carries gid, msg, tuid and key fields, plus preTime only when it is
                // not null, so a first message simply omits that field.
                val response = serviceProxy.postChatMsg {
                    body("gid", gid)
                    stringBody("msg", msgPair.first)
                    if (preTime != null) {
                        body("preTime", preTime)
                    }
                    body("tuid", receiverUid)
                    stringBody("key", encryptKey)
                }
                if (response.code != 200) {
                    ErrorHandler.throwServerError(response.code, response.message)
                }
                UiState2.Success<ChatData>(response.data!!)
            } catch (e: Exception) {
                if (e !is ServerException) {
                    // except the server exception, others are client exception
                    Logger2.d("CallServer", null, e)
                }
                if (e is UnauthorizedException) {
                    // dispatch the unauthorization exception
                    e.handleUnauthorized()
                }
                if (e is UserDeactivatedException) {
                    // dispatch the user deactivated exception
                    e.handleDeactivated()
                }
                if (e is UnknownHostException) {
                    UiState2.Error(
                        CommunityNetException(
                            AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed)
                        )
                    )
                } else {
                    UiState2.Error(e)
                }
            }
            // decryptChat receives msgPair.second, the same key that was wrapped into encryptKey,
            // together with the same iv. A reply decrypted with a different key would not match
            // what the server was given.
            result.decryptChat(encryptUtil, msgPair.second, iv)
        } catch (e: Exception) {
            // This catch returns the exception as it is, without logging it or mapping
            // UnknownHostException.
            UiState2.Error(e)
        }
    }

    /**
     * Sends image attachments by their id values. The attachments are not encrypted here; the
     * request only carries a wrapped key so that the returned ChatData can be decrypted.
     */
    override suspend fun postChatImgMsg(
        gid: Long,
        attachments: List<Long>,
        preTime: Long?,
        receiverUid: Long
    ): UiState2<ChatData> {
        val secretKey = encryptUtil.getOrCreateSecretKey()
        val iv = encryptUtil.generateRandomBytes()
        val key = encryptUtil.wrapKey(secretKey, iv).orEmpty()
        // The request object is built before the try, together with the key material, so only the
        // service call and the response checks fall under the error mapping.
        val request = ChatImageRequest(gid, attachments, preTime, receiverUid, key)
        return try {
            val response = serviceProxy.getService().postChatImageMsg(request)
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            UiState2.Success<ChatData>(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                // except the server exception, others are client exception
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                // dispatch the unauthorization exception
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                // dispatch the user deactivated exception
                e.handleDeactivated()
            }
            if (e is UnknownHostException) {
                UiState2.Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
            } else {
                UiState2.Error(e)
            }
        }.decryptChat(encryptUtil, secretKey, iv)
    }

    /**
     * The return type is inferred from the try expression and must agree with the SocialRepository
     * declaration. A 200 response whose Boolean data is null becomes an Error through the
     * NullPointerException path.
     */
    override suspend fun pinConversation(gid: Long) = try {
        val response = serviceProxy.setConversationTop {
            body("gid", gid)
        }
        if (response.code != 200) {
            ErrorHandler.throwServerError(response.code, response.message)
        }
        UiState2.Success<Boolean>(response.data!!)
    } catch (e: Exception) {
        if (e !is ServerException) {
            // except the server exception, others are client exception
            Logger2.d("CallServer", null, e)
        }
        if (e is UnauthorizedException) {
            // dispatch the unauthorization exception
            e.handleUnauthorized()
        }
        if (e is UserDeactivatedException) {
            // dispatch the user deactivated exception
            e.handleDeactivated()
        }
        if (e is UnknownHostException) {
            UiState2.Error(
                CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
            )
        } else {
            UiState2.Error(e)
        }
    }

    /**
     * Same expression-bodied pattern as pinConversation, sending only the gid field; the Boolean
     * comes straight from the response data.
     */
    override suspend fun removeConversation(gid: Long) = try {
        val response = serviceProxy.removeConversation {
            body("gid", gid)
        }
        if (response.code != 200) {
            ErrorHandler.throwServerError(response.code, response.message)
        }
        UiState2.Success<Boolean>(response.data!!)
    } catch (e: Exception) {
        if (e !is ServerException) {
            // except the server exception, others are client exception
            Logger2.d("CallServer", null, e)
        }
        if (e is UnauthorizedException) {
            // dispatch the unauthorization exception
            e.handleUnauthorized()
        }
        if (e is UserDeactivatedException) {
            // dispatch the user deactivated exception
            e.handleDeactivated()
        }
        if (e is UnknownHostException) {
            UiState2.Error(
                CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
            )
        } else {
            UiState2.Error(e)
        }
    }

    /**
     * Sends the target as a uid field. The repository does not check that the follow state
     * changed; it returns whatever Boolean the server put in data.
     */
    override suspend fun followSb(userId: Long) = try {
        val response = serviceProxy.followSb {
            body("uid", userId)
        }
        if (response.code != 200) {
            ErrorHandler.throwServerError(response.code, response.message)
        }
        UiState2.Success<Boolean>(response.data!!)
    } catch (e: Exception) {
        if (e !is ServerException) {
            // except the server exception, others are client exception
            Logger2.d("CallServer", null, e)
        }
        if (e is UnauthorizedException) {
            // dispatch the unauthorization exception
            e.handleUnauthorized()
        }
        if (e is UserDeactivatedException) {
            // dispatch the user deactivated exception
            e.handleDeactivated()
        }
        if (e is UnknownHostException) {
            UiState2.Error(
                CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
            )
        } else {
            UiState2.Error(e)
        }
    }

    /**
     * Mirror of followSb with the same uid field and error mapping; any caching of follow state is
     * left to the caller.
     */
    override suspend fun unfollowSb(userId: Long) = try {
        val response = serviceProxy.unfollowSb {
            body("uid", userId)
        }
        if (response.code != 200) {
            ErrorHandler.throwServerError(response.code, response.message)
        }
        UiState2.Success<Boolean>(response.data!!)
    } catch (e: Exception) {
        if (e !is ServerException) {
            // except the server exception, others are client exception
            Logger2.d("CallServer", null, e)
        }
        if (e is UnauthorizedException) {
            // dispatch the unauthorization exception
            e.handleUnauthorized()
        }
        if (e is UserDeactivatedException) {
            // dispatch the user deactivated exception
            e.handleDeactivated()
        }
        if (e is UnknownHostException) {
            UiState2.Error(
                CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
            )
        } else {
            UiState2.Error(e)
        }
    }

    /**
     * Counterpart of pinConversation using the cancel endpoint with the same gid field.
     */
    override suspend fun unpinConversation(gid: Long) = try {
        val response = serviceProxy.cancelConversationTop {
            body("gid", gid)
        }
        if (response.code != 200) {
            ErrorHandler.throwServerError(response.code, response.message)
        }
        UiState2.Success<Boolean>(response.data!!)
    } catch (e: Exception) {
        if (e !is ServerException) {
            // except the server exception, others are client exception
            Logger2.d("CallServer", null, e)
        }
        if (e is UnauthorizedException) {
            // dispatch the unauthorization exception
            e.handleUnauthorized()
        }
        if (e is UserDeactivatedException) {
            // dispatch the user deactivated exception
            e.handleDeactivated()
        }
        if (e is UnknownHostException) {
            UiState2.Error(
                CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
            )
        } else {
            UiState2.Error(e)
        }
    }

    /**
     * Returns the result together with the server message, so the caller can show it even when the
     * call fails.
     */
    override suspend fun removeMessageBlacklist(userId: Long): Pair<UiState2<Boolean>, String> {
        // Starts empty, so if the service call throws before a response exists, the caller gets an
        // empty message together with the Error.
        var tips = ""
        val result = try {
            val response = serviceProxy.removeMessageBlacklist {
                body("id", userId)
            }
            // Captured before the code check, so a non-200 response still passes its message to
            // the caller alongside the Error result.
            tips = response.message.orEmpty()
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            UiState2.Success<Boolean>(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                // except the server exception, others are client exception
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                // dispatch the unauthorization exception
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                // dispatch the user deactivated exception
                e.handleDeactivated()
            }
            // No UnknownHostException mapping happens here; every caught exception is returned as
            // it is inside the pair.
            UiState2.Error(e)
        }
        return Pair(result, tips)
    }

    /**
     * Same pair-returning flow as removeMessageBlacklist, sending the user as an id field; tips
     * again holds the response message whether or not the code is 200.
     */
    override suspend fun addMessageBlacklist(userId: Long): Pair<UiState2<Boolean>, String> {
        var tips = ""
        val result = try {
            val response = serviceProxy.addMessageBlacklist {
                body("id", userId)
            }
            tips = response.message.orEmpty()
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            UiState2.Success<Boolean>(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                // except the server exception, others are client exception
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                // dispatch the unauthorization exception
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                // dispatch the user deactivated exception
                e.handleDeactivated()
            }
            UiState2.Error(e)
        }
        return Pair(result, tips)
    }

    /**
     * Deletes the messages in ids from conversation gid with one request. An empty array is still
     * sent as it is, and the server's Boolean data is returned without any checks on the client
     * side.
     */
    override suspend fun removeChatMsg(ids: LongArray, gid: Long) = try {
        val response = serviceProxy.getService().removeChatMsg(RemoveChatMsgRequest(gid, ids))
        if (response.code != 200) {
            ErrorHandler.throwServerError(response.code, response.message)
        }
        UiState2.Success<Boolean>(response.data!!)
    } catch (e: Exception) {
        if (e !is ServerException) {
            // except the server exception, others are client exception
            Logger2.d("CallServer", null, e)
        }
        if (e is UnauthorizedException) {
            // dispatch the unauthorization exception
            e.handleUnauthorized()
        }
        if (e is UserDeactivatedException) {
            // dispatch the user deactivated exception
            e.handleDeactivated()
        }
        if (e is UnknownHostException) {
            UiState2.Error(
                CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
            )
        } else {
            UiState2.Error(e)
        }
    }
}
