/*
 * Hooks two splash action interceptors into TheRouter and provides no services. initFlowTask from
 * the Interceptor interface calls the static addFlowTask, which is the only place the interceptors
 * are registered. FLOW_TASK_JSON is an empty JSON object.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import com.therouter.flow.Digraph
import com.dalreren.perftest.SplashCleanImagesAction
import com.dalreren.perftest.SplashImageInterceptor
import com.therouter.inject.Interceptor
import com.therouter.TheRouter

@Keep
class ServiceProvider__TheRouter__1390961722 : Interceptor {

    companion object {
        const val TAG = "Created by jdoe, and KSP Version is 1.3.0."
        const val THEROUTER_APT_VERSION = "1.3.0"
        const val FLOW_TASK_JSON = "{}"
        /**
         * 调用此类中的 addFlowTask 即可完成初始化
         */
        @JvmStatic
        fun addFlowTask(context: Context, digraph: Digraph) {
            TheRouter.addActionInterceptor("splash://action/clean_images", SplashCleanImagesAction())
            TheRouter.addActionInterceptor("splash://action/downloading_images", SplashImageInterceptor())
        }
    }

    override fun initFlowTask(context: Context, digraph: Digraph) {
        addFlowTask(context, digraph)
    }

    /**
     * Ignores clazz and params and returns null for every request.
     */
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        val emptyCallback: () -> Unit = {}
        return null
    }
}
