package com.dalreren.perftest

import javax.crypto.SecretKey
import com.dalreren.perftest.ChatData as ChatMsgResponse
import com.dalreren.perftest.EncryptUtil as AesEncryptor
import com.dalreren.perftest.TimeInfo as ChatMsgInfo

/**
 * 将 IV 与数据拼接到消息头部
 */
fun prependIv(data: ByteArray, iv: ByteArray): ByteArray {
    // Layout is the IV first, then the data; a 16-byte IV and 5 data bytes give 21 bytes, with the
    // data starting at offset 16.
    val result = ByteArray(iv.size + data.size)
    System.arraycopy(iv, 0, result, 0, iv.size)
    System.arraycopy(data, 0, result, iv.size, data.size)
    return result
}

/**
 * 用 encryptUtil 转换 UiState 中消息列表的字段值
 */
fun encryptResultFields(
    result: UiState2<ChatMsgResponse>,
    encryptUtil: AesEncryptor,
    secretKey: SecretKey,
    iv: ByteArray
): UiState2<ChatMsgResponse> {
    // Only Success is rewritten, and its messages are changed in place. Every other state is
    // returned as it came.
    return when (result) {
        is UiState2.Success -> {
            val data = result.data
            data.messages?.messages?.forEach { chatMsg ->
                val originalMsg = chatMsg.msg
                if (!originalMsg.isNullOrEmpty()) {
                    // This calls decrypt. If the result is null or empty, the original msg is
                    // kept.
                    val encrypted = encryptUtil.decrypt(originalMsg, iv, secretKey)
                    if (!encrypted.isNullOrEmpty()) {
                        chatMsg.msg = encrypted
                    }
                }
            }
            UiState2.Success(data)
        }

        else -> result
    }
}

/**
 * 用 encryptUtil 转换 ChatMsgInfo 列表中的字段值
 */
fun encryptResultItems(
    result: UiState2<PageData<ChatMsgInfo>>,
    encryptUtil: AesEncryptor,
    secretKey: SecretKey,
    iv: ByteArray
): UiState2<PageData<ChatMsgInfo>> {
    // Same rule as encryptResultFields, applied to the page items. The items are mutated in place.
    return when (result) {
        is UiState2.Success -> {
            val data = result.data
            data.list.forEach { chatMsg ->
                val originalMsg = chatMsg.msg
                if (!originalMsg.isNullOrEmpty()) {
                    val encrypted = encryptUtil.decrypt(originalMsg, iv, secretKey)
                    if (!encrypted.isNullOrEmpty()) {
                        chatMsg.msg = encrypted
                    }
                }
            }
            UiState2.Success(data)
        }

        else -> result
    }
}

/** Decrypts the messages of a chat answer with the key and iv its request was made with. */
fun UiState2<ChatMsgResponse>.decryptChat(encryptUtil: AesEncryptor, secretKey: SecretKey, iv: ByteArray) =
    encryptResultFields(this, encryptUtil, secretKey, iv)

/** Decrypts the last messages of a conversation page with the key and iv its request was made with. */
fun UiState2<PageData<ChatMsgInfo>>.decryptConversationPage(encryptUtil: AesEncryptor, secretKey: SecretKey, iv: ByteArray) =
    encryptResultItems(this, encryptUtil, secretKey, iv)
