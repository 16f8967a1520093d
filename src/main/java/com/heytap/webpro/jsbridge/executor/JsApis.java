/*
 * Declares JS bridge executors as nested classes of one interface. Each class is bound by @JsApi
 * to a method name under the "vip" product and carries a @JsApiPermission score, and some also
 * carry a permissionType. Only GetHeaderJsonExecutor overrides handleJsApi. The other eight add no
 * code and run whatever BaseJsApiExecutor provides. @Keep on the interface and on every class
 * keeps them from being removed or renamed when the code is shrunk.
 */
package com.heytap.webpro.jsbridge.executor;

import androidx.annotation.Keep;

import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.dalreren.perftest.JsApi;
import com.dalreren.perftest.JsApiPermission;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;

/**
 * JsApi定义
 *
 */
@Keep
public interface JsApis {

    /**
     * 直接返回成功，不附带数据
     */
    @Keep
    @JsApiPermission(score = 100)
    @JsApi(method = "getHeaderJson", product = "vip")
    class GetHeaderJsonExecutor extends BaseJsApiExecutor {
        /**
         * The fragment and the request are not read. The call always succeeds with no data by
         * passing only routeInfo to invokeSuccess.
         */
        @Override
        public void handleJsApi(NavigationFragment navigationFragment,
                ResponseWriter responseWriter,
                RouteInfo routeInfo) throws Throwable {
            invokeSuccess(routeInfo);
        }
    }

    /**
     * 日志打印接口
     */
    @Keep
    @JsApiPermission(score = 30)
    @JsApi(method = "printLog", product = "vip")
    class PrintLogExecutor extends BaseJsApiExecutor {
    }

    /**
     * 数据统计接口
     */
    @Keep
    @JsApiPermission(score = 30)
    @JsApi(method = "statisticsDCS", product = "vip")
    class StatisticsExecutor extends BaseJsApiExecutor {
    }

    /**
     * 启动Activity接口
     */
    @Keep
    @JsApiPermission(score = 1)
    @JsApi(method = "launchActivity", product = "vip")
    class LaunchActivityExecutor extends BaseJsApiExecutor {
    }

    /**
     * Toast提示接口
     */
    @Keep
    @JsApiPermission(score = 30)
    @JsApi(method = "makeToast", product = "vip")
    class MakeToastExecutor extends BaseJsApiExecutor {
    }

    /**
     * 返回上一页
     */
    @Keep
    @JsApiPermission(score = 0)
    @JsApi(method = "goBack", product = "vip")
    class GoBackExecutor extends BaseJsApiExecutor {
    }

    /**
     * 获取客户端上下文
     */
    @Keep
    @JsApiPermission(permissionType = 1, score = 1)
    @JsApi(method = "getClientContext", product = "vip")
    class GetClientContextExecutor extends BaseJsApiExecutor {
    }

    /**
     * Native SP 存储接口，可以存储key value
     */
    @Keep
    @JsApiPermission(permissionType = 4, score = 80)
    @JsApi(method = "operateSp", product = "vip")
    class OperateSpExecutor extends BaseJsApiExecutor {
    }

    /**
     * Native 权限管理接口
     */
    @Keep
    @JsApi(method = "managePermission", product = "vip")
    @JsApiPermission(score = 1)
    class ManagePermissionExecutor extends BaseJsApiExecutor {
    }
}
