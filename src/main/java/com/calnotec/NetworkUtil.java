package com.calnotec;

import android.content.Context;

import com.dalreren.perftest.AppRegionHelper;
import com.dalreren.perftest.NetworkModule;
import com.dalreren.perftest.PackageUtil;
import com.dalreren.perftest.RetrofitNetworkBase;
import com.dalreren.perftest.RomUtil;
import com.dalreren.perftest.TextValues;
import com.platform.usercenter.common.util.AcLogUtil;

/**
 * Singleton network client built on RetrofitNetworkBase that adds tracing environment info to each
 * network builder. A static flag forces the shared instance to re-run init on the next getInstance
 * call, and init clears that flag.
 */
public final class NetworkUtil extends RetrofitNetworkBase {


    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed
     * instance to other threads.
     */
    volatile public static NetworkUtil instance;
    /**
     * Set through setNeedReset; read by getInstance and cleared by init.
     */
    public static volatile boolean needReset = false;


    /**
     * 是否强制重置线网，需要切线时切换网络时会有用
     *
     * @param needReset true-强制重置
     */
    public static void setNeedReset(boolean needReset) {
        NetworkUtil.needReset = needReset;
    }

    public NetworkUtil(Context context) {
        super(context);
    }


    /**
     * 单例
     *
     * @param context context
     * @return instance
     */
    public static NetworkUtil getInstance(Context context) {
        // Only the first caller's context builds the instance; the context passed on later calls
        // is used only when a reset runs.
        if (instance == null) {
            synchronized (NetworkUtil.class) {
                if (instance == null) {
                    instance = new NetworkUtil(context);
                }
            }
        }
        // The reset flag is checked again inside the lock, so only one caller re-runs init; init
        // clears the flag again itself.
        if (needReset) {
            synchronized (NetworkUtil.class) {
                if (needReset) {
                    instance.init(context);
                    setNeedReset(false);
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isOpen() {
        // Always false for this client.
        return false;
    }

    @Override
    final public NetworkModule.Builder setNetworkBuilder(String url, NetworkModule.Builder builder) {
        // 注入链路追踪所需的环境信息
        if (builder != null) {
            // A null builder is passed back unchanged with no provider attached.
            builder.setEnvInfoProvider(new TraceEnvInfo(mContext));
        }
        return builder;
    }



    @Override
    final public void init(Context context) {
        super.init(context);
        setNeedReset(false);
    }

    @Override
    final public boolean isOverseaOnePlus() {
        // All three conditions must hold: an overseas ROM, the global-region flag, and a target
        // package version code of at least 82800.
        boolean isOverseaOp = RomUtil.isOverseaRom(mContext) && AppRegionHelper.isGlobalRegion
                && PackageUtil.getVersionCode(mContext, TextValues.getTargetPackageName()) >= 82800;
        // The message logs the computed value.
        AcLogUtil.i("AcIDNetworkUtil", "set isOverseaOp " + isOverseaOp);
        return isOverseaOp;
    }
}
