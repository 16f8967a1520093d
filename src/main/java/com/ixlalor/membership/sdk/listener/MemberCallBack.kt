/*
 * Host-implemented listener, told when bind status changes or level info refreshes.
 */
package com.ixlalor.membership.sdk.listener

import androidx.annotation.Keep

@Keep //不被混淆
interface MemberCallBack {

    /**绑定设备状态改变回调*/
    fun onMemberBindStatusChanged(isBind: Boolean)

    /**等级信息刷新回调*/
    fun onMemberLevelChanged()

}
