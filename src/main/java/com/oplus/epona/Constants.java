/*
 * Supplies the action, key, dispatcher and package strings used for transfers and snapshots,
 * choosing between two sources by VersionUtils.isAppPlatform. When that flag is set, each getter
 * returns a fixed literal; otherwise it casts the result of a matching private fallback method. As
 * shown, every fallback returns null, so those getters then return null.
 */
package com.oplus.epona;

import com.oplus.compatsdk.annotation.OplusCompatibleMethod;
import com.oplus.epona.utils.VersionUtils;

public class Constants {
    /**
     * Reads the flag on every call rather than caching the chosen string.
     */
    public static String getRegisterTransferAction() {
        return VersionUtils.isAppPlatform ? "com.oplus.epona.Dispatcher.REGISTER_TRANSFER" : (String) registerTransferFallback();
    }

    public static String getFindTransferAction() {
        return VersionUtils.isAppPlatform ? "com.oplus.epona.Dispatcher.FIND_TRANSFER" : (String) findTransferFallback();
    }

    public static String getTransferValue() {
        return VersionUtils.isAppPlatform ? "com.oplus.epona.Dispatcher.TRANSFER_VALUE" : (String) transferValueFallback();
    }

    public static String getTransferKey() {
        return VersionUtils.isAppPlatform ? "com.oplus.epona.Dispatcher.TRANSFER_KEY" : (String) transferKeyFallback();
    }

    public static String getRemoteSnapshotAction() {
        return VersionUtils.isAppPlatform ? "com.oplus.epona.Dispatcher.REMOTE_SNAPSHOT" : (String) remoteSnapshotFallback();
    }

    public static String getDispatcherName() {
        return VersionUtils.isAppPlatform ? "com.oplus.appplatform.dispatcher" : (String) dispatcherNameFallback();
    }

    public static String getPlatformPackage() {
        if (VersionUtils.isAppPlatform) {
            return "com.oplus.appplatform";
        }
        // Unlike the other getters, a null from the fallback is mapped to an empty string, so this
        // getter does not return null.
        String platformPackageFallback = (String) platformPackageFallback();
        return platformPackageFallback == null ? "" : platformPackageFallback;
    }

    /**
     * Returns Object and is cast by its getter, so a non-String result would throw
     * ClassCastException there.
     */
    @OplusCompatibleMethod
    private static Object findTransferFallback() {
        return null;
    }

    @OplusCompatibleMethod
    private static Object registerTransferFallback() {
        return null;
    }

    @OplusCompatibleMethod
    private static Object transferValueFallback() {
        return null;
    }

    @OplusCompatibleMethod
    private static Object transferKeyFallback() {
        return null;
    }

    @OplusCompatibleMethod
    private static Object remoteSnapshotFallback() {
        return null;
    }

    @OplusCompatibleMethod
    private static Object dispatcherNameFallback() {
        return null;
    }

    @OplusCompatibleMethod
    private static Object platformPackageFallback() {
        return null;
    }
}
