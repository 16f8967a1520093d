package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO

/**
 * What a circle row's join and quit buttons ask of the screen that lists the circles: sign-in,
 * the join request, the quit confirmation (which runs the quit) and the refresh of the list once
 * either is done. Each request answers through its callback with the server's result.
 */
interface CircleCallback {
    fun gotoLogin()

    fun handleJoinCircle(circleInfo: CircleInfoDTO, position: Int, callback: (UiState2<Boolean>) -> Unit)

    fun showQuiteCircleDialog(circleInfo: CircleInfoDTO, position: Int, callback: (UiState2<Boolean>) -> Unit)

    fun handleRefreshUI(isJoinCircle: Boolean, circleInfo: CircleInfoDTO, position: Int)
}
