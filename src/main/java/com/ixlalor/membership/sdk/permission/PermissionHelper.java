/*
 * Runs a runtime permission request for an Activity and reports the outcome through a
 * PermissionInterface, which also supplies the permissions and the request code. When nothing is
 * missing, success is called at once. Otherwise the system is asked, and the Activity must forward
 * onRequestPermissionsResult here so the answer becomes success, fail or permanent denial.
 */
package com.ixlalor.membership.sdk.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {

    private PermissionInterface mPermissionInterface;
    private Activity mActivity;

    public PermissionHelper(@NonNull Activity activity, @NonNull PermissionInterface permissionInterface) {
        this.mActivity = activity;
        this.mPermissionInterface = permissionInterface;
    }

    /**
     * Below Android 6.0 the denied list is null, so success is called directly without asking.
     */
    public void requestPermissions () {
        String[] deniedPermissions = PermissionUtil.getDeniedPermissions(mActivity, mPermissionInterface.getPermissions());
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            PermissionUtil.requestPermissions(mActivity, deniedPermissions, mPermissionInterface.getPermissionsRequestCode());
            return;
        }
        mPermissionInterface.requestPermissionsSuccess();
    }


    public boolean requestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == mPermissionInterface.getPermissionsRequestCode()){
            // An empty result array starts as not granted, so it ends in the fail callback.
            boolean hasPermission = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermission = false;
                    // Only the first denied entry is checked: with no rationale to show it counts
                    // as permanent denial, else the loop stops and fail follows.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i])) {
                        // 权限被永久拒绝
                        mPermissionInterface.requestPermissionsDeniedPermanent();
                        return true;
                    }
                    break;
                }
            }
            if (hasPermission) {
                mPermissionInterface.requestPermissionsSuccess();
            } else {
                mPermissionInterface.requestPermissionsFail();
            }
            return true;
        }
        // False means the request code was not ours, so the caller handles the result itself.
        return false;
    }
}
