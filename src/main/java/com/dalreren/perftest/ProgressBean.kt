package com.dalreren.perftest

/**
 * One state of the verify screens' progress dialog: which dialog [type] names ("show_loading_type"
 * for the rotating one, "show_check_type" for the environment check), the text it shows, whether
 * it is to be shown or hidden, and whether the user may cancel it.
 */
data class ProgressBean(
    val textResId: Int,
    val isShow: Boolean,
    val cancelable: Boolean,
    val type: String
) {
    companion object {
        @JvmStatic
        fun create(textResId: Int, isShow: Boolean, cancelable: Boolean, type: String) =
            ProgressBean(textResId, isShow, cancelable, type)
    }
}
