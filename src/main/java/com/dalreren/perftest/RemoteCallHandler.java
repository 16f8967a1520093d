package com.dalreren.perftest;

import com.oplus.epona.Request;
import com.oplus.epona.Response;

/**
 * Request 处理者的抽象
 */

public interface RemoteCallHandler {

    /**
     * 标记当前RemoteCallHandler是否需要实现跨进程通信
     *
     * @return true表示需要实现跨进程通信
     */
    default boolean needIPC() {
        // Handlers run in the caller's process unless they override this to return true.
        return false;
    }

    /**
     * 获取当前RemoteCallHandler的执行结果
     *
     * @param request 请求数据
     * @return 处理结果
     */
    Response onCall(Request request);

    /**
     * 通过该回调函数返回处理结果
     *
     * @param request  请求数据
     * @param callback 回调接口
     */
    default void onCall(Request request, RouteCall.ResponseCallback callback) {
        // The callback fires synchronously with the result of the one-argument onCall, so
        // implementers only need to supply that method.
        callback.onReceive(onCall(request));
    }

    /**
     * 获取RemoteHandler的名字
     *
     * @return RemoteHandler的名字
     */
    String getName();
}
