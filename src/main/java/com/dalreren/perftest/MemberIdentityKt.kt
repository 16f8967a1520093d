/*
 * Maps the integer identity type on circle info and on articles to a MemberIdentity. The result is
 * null for a null receiver, a null type or an unknown code.
 */
package com.dalreren.perftest

import com.oplus.community.circle.entity.MemberIdentity
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.CircleArticle

@get:JvmName("getCircleMemberIdentity")
internal val CircleInfoDTO?.memberIdentity: MemberIdentity?
    get() = this?.identityType?.memberIdentity()

@get:JvmName("getArticleMemberIdentity")
internal val CircleArticle?.memberIdentity: MemberIdentity?
    get() = this?.loginIdentityType?.memberIdentity()

private fun Int.memberIdentity(): MemberIdentity? = when (this) {
    1 -> MemberIdentity.FOUNDER
    2 -> MemberIdentity.ASSISTANT
    3 -> MemberIdentity.CIVILIAN
    // Codes 4 and 5 both map to OUTSIDER, while a code such as 0 or 6 gives null.
    4, 5 -> MemberIdentity.OUTSIDER
    else -> null
}
