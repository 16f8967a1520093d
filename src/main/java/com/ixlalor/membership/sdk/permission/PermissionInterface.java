package com.ixlalor.membership.sdk.permission;

/**
 * Callbacks and settings that PermissionHelper needs to run one permission request.
 */
public interface PermissionInterface {
    //权限申请的请求码  可自定义
    int getPermissionsRequestCode();

    //用户需求获取的权限
    String[] getPermissions();

    //用户授权成功后的回调
    void requestPermissionsSuccess();

    //用户授权失败的回调
    void requestPermissionsFail();

    //用户权限被永久拒绝后的回调 可提用户去开启权限或者处理
    void requestPermissionsDeniedPermanent();
}
