package a

import android.content.Context
import androidx.annotation.Keep
import com.therouter.flow.Digraph
import com.dalreren.perftest.StoreFeature
import com.dalreren.perftest.StoreLoginHandler
import com.therouter.inject.Interceptor

/**
 * Written by hand in the form of the tree's other service providers: serves program A's store
 * service (StoreFeature), which starts the store SDK and opens its screens.
 */
@Keep
class ServiceProvider__TheRouter__1817413598 : Interceptor {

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
        if (StoreFeature::class.java.equals(clazz) && params.isEmpty()) {
            return StoreLoginHandler() as T?
        }
        return null
    }
}
