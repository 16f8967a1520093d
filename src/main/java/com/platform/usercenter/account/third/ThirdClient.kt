/*
 * Routes third-party login and logout to per-type IThirdParty implementations and picks an
 * operator-specific traffic login. init stores the context and registers each implementation class
 * it can load into the shared MODULE_MAP. getThirdParty later builds one instance per ThirdType
 * through a Context constructor and caches it. login and logout attach this object as an observer
 * of the activity's lifecycle, and the last destroy releases all cached instances. init must run
 * first: before it, getThirdParty returns null and trafficLogin falls into its catch.
 */
package com.platform.usercenter.account.third

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalreren.perftest.AppLogger2
import com.platform.usercenter.account.third.api.ICtTrafficProvider
import com.platform.usercenter.account.third.api.ICuTrafficProvider
import com.platform.usercenter.account.third.api.IThirdPartyLoginProvider
import com.platform.usercenter.account.third.api.ITrafficProvider
import com.platform.usercenter.account.third.data.ThirdPartyBean
import com.platform.usercenter.account.third.utils.SimUtils
import com.platform.usercenter.basic.core.mvvm.Resource
import com.therouter.TheRouter
import java.util.EnumMap

@Route(name = "三方登录入口", path = "/third_client/provider")
class ThirdClient : ITrafficProvider, IThirdPartyLoginProvider, LifecycleEventObserver {

    /**
     * Set only by init; while null, getThirdParty returns null for any type not yet cached.
     */
    private var mContext: Context? = null
    private val cacheMap = EnumMap<ThirdType, IThirdParty>(ThirdType::class.java)
    /**
     * Hash codes of lifecycle owners seen with any event other than ON_DESTROY; when it empties
     * after a destroy, all cached modules are released.
     */
    private val activityBackStack = HashSet<Int>()

    fun getThirdParty(type: ThirdType): IThirdParty? {
        var thirdParty: IThirdParty? = cacheMap[type]
        if (thirdParty == null) {
            mContext?.let { context ->
                val cls = MODULE_MAP[type]
                // A registered class without a constructor taking exactly one Context makes this
                // throw out of getThirdParty.
                thirdParty = cls?.getDeclaredConstructor(Context::class.java)?.newInstance(context)
                thirdParty?.let {
                    cacheMap.put(type, it)
                }
            }
        }
        return thirdParty
    }


    override fun init(context: Context?) {
        mContext = context
        val tmpMap = mapOf(
            Pair(
                ThirdType.WEI_XIN,
                "com.platform.usercenter.account.weixin.WxThirdParty"
            ),
            Pair(
                ThirdType.LN,
                "com.platform.usercenter.account.ln.LineThirdParty"
            ),
            Pair(
                ThirdType.FB,
                "com.platform.usercenter.account.lianshu.FBThirdParty"
            ),
            Pair(
                ThirdType.KOU_KOU,
                "com.platform.usercenter.account.koukou.KouKouThirdParty"
            ),
            Pair(
                ThirdType.GG,
                "com.platform.usercenter.account.gg.GGThirdParty"
            )
        )
        // Each name is loaded independently. A class absent from the build throws, is logged and
        // skipped, so only loadable modules get registered.
        tmpMap.entries.forEach {
            try {
                val clazz = Class.forName(it.value) as Class<out IThirdParty>
                AppLogger2.log("register:className:" + clazz.simpleName)
                register(it.key, clazz)
            } catch (e: Exception) {
                AppLogger2.logError(e)
            }
        }
    }

    override fun login(activity: FragmentActivity?, type: ThirdType): LiveData<Resource<ThirdPartyBean>> {
        if (activity == null) {
            return DefaultLiveData(-3000, "activity is null")
        }
        // When the activity is at least CREATED, addObserver dispatches catch-up events, so its
        // hash code enters activityBackStack at once.
        activity.lifecycle?.addObserver(this)
        return getThirdParty(type)?.login(activity)
            ?: DefaultLiveData(-3000, "-3000 + login fail")
    }

    override fun logout(activity: FragmentActivity, type: ThirdType): LiveData<Resource<ThirdPartyBean>> {
        activity.lifecycle.addObserver(this)
        return getThirdParty(type)?.logout(activity)
            ?: DefaultLiveData(-3000, "-3000 + login fail")
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Example: owners a and b observed gives {a, b}. Destroying a leaves {b} and releases
            // nothing. Destroying b empties the set, so every cached module gets release() and is
            // removed, and the next getThirdParty builds fresh instances.
            activityBackStack.remove(source.hashCode())
            if (activityBackStack.isEmpty()) {
                MODULE_MAP.keys.forEach {
                    val module = cacheMap.remove(it)
                    module?.release()
                }
            }
        } else {
            activityBackStack.add(source.hashCode())
        }
    }

    override fun supportType(): MutableList<ThirdType> {
        val support = ArrayList<ThirdType>()
        // A type is listed only when it is registered and ThirdType.isApkAvailable returns true
        // for the stored context.
        MODULE_MAP.filter { it.key.isApkAvailable(mContext) }.forEach {
            support.add(it.key)
        }
        return support
    }

    override fun trafficLogin(): LiveData<Resource<String>> {
        return try {
            // mContext!! throws before init. The catch turns that, and any router lookup that
            // returns null, into a LiveData that never emits.
            when (SimUtils.getOperatorType(mContext!!)) {
                "CM" -> {
                    TheRouter.get(ICtTrafficProvider::class.java)!!
                        .requestPreLogin("CM")
                }
                "CU" -> {
                    TheRouter.get(ICuTrafficProvider::class.java)!!
                        .preGetToken()
                }
                "CT" -> {
                    TheRouter.get(ICtTrafficProvider::class.java)!!
                        .requestPreLogin("CT")
                }
                else -> {
                    object : LiveData<Resource<String>>() {}
                }
            }
        } catch (e: Exception) {
            object : LiveData<Resource<String>>() {}
        }
    }

    interface IThirdParty {
        fun login(activity: FragmentActivity): LiveData<Resource<ThirdPartyBean>>
        fun logout(activity: FragmentActivity): LiveData<Resource<ThirdPartyBean>>
        /**
         * Empty by default; onStateChanged calls it when the last observed owner is destroyed.
         */
        fun release() {}
    }

    /**
     * Emits an error Resource with the given code and message each time it becomes active, that
     * is, whenever it gains an active observer after having none.
     */
    open class DefaultLiveData(var code: Int, var message: String?) : LiveData<Resource<ThirdPartyBean>>() {
        override fun onActive() {
            super.onActive()
            value = Resource.error(code, message,
                null
            )
        }
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every ThirdClient instance; register
         * overwrites any earlier class for the same type.
         */
        private val MODULE_MAP = EnumMap<ThirdType, Class<out IThirdParty>>(ThirdType::class.java)

        @JvmStatic
        fun register(type: ThirdType, provider: Class<out IThirdParty>) {
            MODULE_MAP[type] = provider
        }
    }
}
