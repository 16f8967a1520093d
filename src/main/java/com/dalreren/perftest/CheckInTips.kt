package com.dalreren.perftest

import android.content.Context

// The check-in dialog's tips line and member-center entry, from the check-in result: the tips are the
// server's success message, and the member-center entry opens the result's link.

fun shouldShowCheckInTips(info: UserCheckInDto): Boolean = !info.checkSuccessMsg.isNullOrEmpty()

fun getCheckInTipsText(info: UserCheckInDto, context: Context): String = info.checkSuccessMsg.orEmpty()

fun shouldShowMemberCenter(info: UserCheckInDto): Boolean = !info.buttonLink.isNullOrEmpty()
