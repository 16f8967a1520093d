/*
 * Callback reporting a like change flag together with the indicator bar type involved.
 */
package net.ixlalor.forums.ui

interface ILikeOrUnLikeCallback {
    fun onLikeStatusChanged(changed: Boolean, indicatorBarType: ThreadsLoadDataHelper.IndicatorBarType)
}
