package com.dalreren.perftest

import com.oplus.community.common.entity.TopicItem

/**
 * The web link of a topic: the "topic" url template of the global settings with its {id} filled,
 * under the share base url; null when no template is configured.
 */
fun TopicItem.toShareLink(): String? =
    AccountManager2.getAppInfo().getGlobalSettings()?.getUrlTemplates()?.get("topic")
        ?.replace("{id}", id)
        ?.let { AppConfigHolder2.config.baseUrl + it }
