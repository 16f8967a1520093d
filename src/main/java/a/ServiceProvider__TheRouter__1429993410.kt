/*
 * Serves StdIdsProvider, imported under the alias FlowConfigService, through TheRouter's
 * Interceptor. interception builds an instance with FlowConfigServiceFactory.create on each
 * matching request. initFlowTask reaches addFlowTask, whose body is empty, and FLOW_TASK_JSON is
 * an empty JSON object.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import com.dalreren.perftest.StdIdsProvider as FlowConfigService
import com.dalreren.perftest.FlowConfigServiceFactory
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

@Keep
class ServiceProvider__TheRouter__1429993410 : Interceptor {

    companion object {
        const val TAG = "Created by jdoe, and KSP Version is 1.3.0."
        const val THEROUTER_APT_VERSION = "1.3.0"
        const val FLOW_TASK_JSON = "{}"
        /**
         * 调用此类中的 addFlowTask 即可完成初始化
         */
        @JvmStatic
        fun addFlowTask(context: Context, digraph: Digraph) {
        }
    }

    override fun initFlowTask(context: Context, digraph: Digraph) {
        addFlowTask(context, digraph)
    }

    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        // Class.equals needs an exact match, so a subtype, a null clazz or any argument at all
        // yields null.
        if (FlowConfigService::class.java.equals(clazz) && params.isEmpty()) {
            return FlowConfigServiceFactory.create() as T?
        }
        return null
    }
}
