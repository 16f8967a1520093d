/*
 * Shows the given modal bottom sheet; as a suspend function, it must be called from a coroutine.
 */
package com.oplus.reward.ui.medal

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun showMedalBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.show()
}
