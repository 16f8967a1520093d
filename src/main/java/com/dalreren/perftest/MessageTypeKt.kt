/*
 * Adds a flag that is true only for the IMAGE message type.
 */
package com.dalreren.perftest

import com.oplus.community.social.entity.MessageType

val MessageType.isImage: Boolean
    get() = this == MessageType.IMAGE
