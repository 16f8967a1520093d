/*
 * Returns true only for an Error state whose exception is a ServerException with code 404;
 * otherwise false.
 */
package com.oplus.community.topic.ui

import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.net.error.ServerException

fun UiState2<TopicItem>.isErrorStateDeleted(): Boolean {
    val e = (this as? UiState2.Error)?.exception as? ServerException
    return (e?.code == 404)
}
