package com.oplus.community.social.entity

/**
 * Class describing the type of the chat message.
 */
enum class MessageType {
    /**
     * Text message
     */
    TEXT,

    /**
     * Image message
     */
    IMAGE
}
