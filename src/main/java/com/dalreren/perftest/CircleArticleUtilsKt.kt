/*
 * Extension helpers for CircleArticle and String. They build a CircleInfoDTO from the article's
 * circle, parse a JSON topic list, pick summary text, detect YouTube media and accept only certain
 * type codes.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R

/**
 * getCircle() is read once per field. A null circle yields id 0, type -1, name defaultCircleName,
 * and null flairs and selectFlair.
 */
fun CircleArticle.toCircleInfo(defaultCircleName: String?) = CircleInfoDTO(
    id = getCircle()?.id ?: 0L,
    name = getCircle()?.name ?: defaultCircleName,
    type = getCircle()?.type ?: -1,
    flairs = getCircle()?.flairs,
    selectFlair = getCircle()?.selectFlair,
    identityType = loginIdentityType
)


/**
 * Any thrown Exception is logged at debug level and turns the result into null. filterIsInstance
 * drops elements that are not TopicItem.
 */
fun String.parseTopicList(): List<TopicItem>? =
    try {
        JsonUtils3.fromJsonList(this, TopicItem::class.java)?.filterIsInstance<TopicItem>()
    } catch (e: Exception) {
        Logger5.d(
            tag = "generateTopicList",
            msg = "generateTopicList",
            t = e
        )
        null
    }

/**
 * Summary text of the article, falling back to the picture thread text when it is empty.
 */
fun CircleArticle.getSummary() = if (this.isTypeTwo()) {
    // Articles passing isTypeTwo use content and all others use title, before the empty-text
    // fallback.
    content
} else {
    title
}.takeIf { !it.isNullOrEmpty() } ?: AccountManager2.getInstance().getNormalString(R.string.nova_community_message_picture_thread)

/**
 * Returns true at the first YouTube item. A null receiver or null mediaList gives false.
 */
fun CircleArticle?.hasSpecialMedia(): Boolean {
    this?.mediaList?.forEach {
        if (it.isYoutubeVideo) return true
    }
    return false
}

/**
 * Only type codes 1, 2 and 4 pass.
 */
fun CircleArticle.isSupportedType(): Boolean =
    type == 1 ||
            type == 2 ||
            type == 4
