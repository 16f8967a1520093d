package a

import android.content.Context
import androidx.annotation.Keep
import com.therouter.flow.Digraph
import com.dalreren.perftest.ImProvider
import com.therouter.inject.Interceptor
import com.oplus.community.analytics.AnalyticsWrapper

/**
 * Kept so the provider survives shrinking and is found by name.
 */
@Keep
class ServiceProvider__TheRouter__284701620 : Interceptor {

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
        // Only an exact AnalyticsWrapper request with no arguments is served; anything else gives
        // null.
        if (AnalyticsWrapper::class.java.equals(clazz) && params.isEmpty()) {
            // Unchecked cast to T, valid since clazz equals AnalyticsWrapper here.
            return ImProvider.createIm() as T?
        }
        return null
    }
}
