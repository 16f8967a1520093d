/*
 * Builds a post title with image badges for verified, poll and campaign states, drawn by image
 * spans laid over leading blank characters. buildTitleWithBadges writes two spaces for the poll or
 * campaign slot at index 0, three more for verified posts so that badge sits at index 2, then the
 * title, and finally sets spans over those fixed indexes. Thread details get the bare title.
 */
package com.dalreren.perftest

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

fun buildTitleWithBadges(
    context: Context,
    isVerify: Boolean,
    isPollType: Boolean,
    title: CharSequence?,
    bigStyle: Boolean = false,
    campaignType: Int = 0,
    isCampaigning: Boolean = true,
    isThreadDetails: Boolean = false
): SpannableStringBuilder {
    // Only campaign types 1 and 2 count; the default 0 means no campaign badge.
    val isCampaignType = isCampaignType(campaignType)

    val ssb = SpannableStringBuilder(
        if (shouldShowBadgeSpace(isThreadDetails, isVerify, isPollType, isCampaignType)) "  " else ""
    )

    // Example: a verified poll titled "Hi" gives "     Hi", seven characters; the poll span covers
    // index 0 and the verified span index 2.
    if (isVerify && !isThreadDetails) ssb.append("   ")
    // Append title text (if null or empty, skip)
    if (!title.isNullOrEmpty()) ssb.append(title)

    // Returns before any setSpan, since thread details build no placeholder characters for spans
    // to cover.
    if (isThreadDetails) return ssb

    // A verified post may carry two badges, otherwise at most one; with isVerify alone, index 0
    // stays a plain space.
    when {
        isVerify -> appendBadges(context, ssb, isCampaignType, campaignType, isCampaigning, bigStyle, isPollType)
        isPollType || isCampaignType -> {
            appendBadgeIfNeeded(
                context,
                ssb,
                isCampaignType,
                campaignType,
                isCampaigning,
                bigStyle,
                isPollType
            )
        }
    }

    return ssb
}

private fun isCampaignType(campaignType: Int): Boolean {
    return campaignType == 1 ||
            campaignType == 2
}

private fun shouldShowBadgeSpace(
    isThreadDetails: Boolean,
    isVerify: Boolean,
    isPollType: Boolean,
    isCampaignType: Boolean
): Boolean {
    if (isThreadDetails) return false
    return isVerify || isPollType || isCampaignType
}

private fun appendBadges(
    context: Context,
    ssb: SpannableStringBuilder,
    isCampaignType: Boolean,
    campaignType: Int,
    isCampaigning: Boolean,
    bigStyle: Boolean,
    isPollType: Boolean
) {
    appendBadgeIfNeeded(context, ssb, isCampaignType, campaignType, isCampaigning, bigStyle, isPollType)
    // Then always show verified badge when isVerify
    ssb.appendVerifiedSpan(context, bigStyle, 2, 3)
}

private fun appendBadgeIfNeeded(
    context: Context,
    ssb: SpannableStringBuilder,
    isCampaignType: Boolean,
    campaignType: Int,
    isCampaigning: Boolean,
    bigStyle: Boolean,
    isPollType: Boolean
) {
    // Campaign takes precedence: a post that is both campaign and poll shows only the campaign
    // badge.
    when {
        isCampaignType -> ssb.appendCampaignSpan(
            context,
            bigStyle,
            campaignType,
            isCampaigning,
            0,
            1
        )
        isPollType -> ssb.appendPollSpan(context, bigStyle, 0, 1)
    }
}

/**
 * Adds no text; it covers the existing characters from start to end, which must lie within the
 * builder or setSpan throws. The campaign and verified helpers below work the same way.
 */
fun SpannableStringBuilder.appendPollSpan(
    context: Context,
    bigStyle: Boolean,
    start: Int,
    end: Int
) {
    val pollDrawable = PollTagDrawable(context, bigStyle)
    // ImageSpan measures and draws by the drawable's bounds, so they are set to its intrinsic size
    // first; the helpers below do the same.
    pollDrawable.setBounds(
        0,
        0,
        pollDrawable.intrinsicWidth,
        pollDrawable.intrinsicHeight
    )
    val pollSpan = ImageSpan(pollDrawable, DynamicDrawableSpan.ALIGN_CENTER)
    this.setSpan(pollSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableStringBuilder.appendCampaignSpan(
    context: Context,
    bigStyle: Boolean,
    campaignType: Int,
    isCampaigning: Boolean,
    start: Int,
    end: Int
) {
    val campaignDrawable = CampaignTagDrawable(
        context,
        bigStyle,
        campaignType,
        isCampaigning
    )
    campaignDrawable.setBounds(
        0,
        0,
        campaignDrawable.intrinsicWidth,
        campaignDrawable.intrinsicHeight
    )
    val campaignSpan = ImageSpan(campaignDrawable, DynamicDrawableSpan.ALIGN_CENTER)
    this.setSpan(campaignSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableStringBuilder.appendVerifiedSpan(
    context: Context,
    bigStyle: Boolean,
    start: Int,
    end: Int
) {
    val verifiedDrawable = VerifyTagDrawable(context, bigStyle)
    verifiedDrawable.setBounds(
        0,
        0,
        verifiedDrawable.intrinsicWidth,
        verifiedDrawable.intrinsicHeight
    )
    val verifiedSpan = ImageSpan(verifiedDrawable, DynamicDrawableSpan.ALIGN_CENTER)
    this.setSpan(verifiedSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
