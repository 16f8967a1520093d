package com.heytap.store.platform.permission

/**
 * 权限获取结果回调
 */
interface PermissionCallback {
    /**
     * 权限申请回调
     * @param permissions 被通过的权限集合
     * @param isAllGranted 如果所有权限都已经通过则为true
     */
    fun onGranted(permissions: List<String>, isAllGranted: Boolean)

    /**
     * 权限申请回调
     * @param permissions 被拒绝的权限集合
     * @param permanentlyDenied 是否被永久拒绝
     */
    fun onDenied(permissions: List<String>, permanentlyDenied: Boolean)
}
