/*
 * Hosts a single WebFragment in the R.id.root container and routes back presses and finish calls
 * through it, so the page can step back before closing. Activity results go to the subject created
 * by the latest read of activityResult. Companion helpers build launch intents with the URL under
 * the "data" extra. One overload stores region-popup settings on WebFragment before launching.
 */
package com.ixlalor.mall.webview

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.rx.rxresult.ActivityResult
import com.heytap.store.base.core.rx.rxresult.ActivityResultOwner
import com.heytap.store.base.core.vm.EmptyBaseVModel
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.FragmentUtils
import com.dalreren.perftest.ActivityWebLayoutBinding
import com.dalreren.perftest.PageNameHelper
import com.dalreren.perftest.SystemBarUtils
import com.ixlalor.mall.webview.fragment.WebFragment
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

@RequiresApi(Build.VERSION_CODES.KITKAT)
open class CommonWebActivity : StoreBaseActivity<BaseViewModel, ActivityWebLayoutBinding>(), ActivityResultOwner {
    /**
     * Replaced on every read of activityResult. onActivityResult emits only to the latest subject
     * and then completes it, so each subject receives at most one result.
     */
    private var activityResultSubject: Subject<ActivityResult>? = null

    private val needAppBarFlag: Boolean by lazy { false }

    private val needLoadingViewFlag: Boolean by lazy { false }

    private val layoutResId: Int = R.layout.activity_web_layout

    var webFragment: WebFragment? = null

    override val pageName: String = CommonWebActivity::class.simpleName ?: ""

    override val activityResult: Subject<ActivityResult>
        get() {
            // Every read makes a new serialized subject, so a caller must read once and subscribe
            // before the result arrives; a PublishSubject does not replay.
            activityResultSubject = PublishSubject.create<ActivityResult>().toSerialized()
            activityResultSubject?.hide()
            return activityResultSubject!!
        }

    override val layoutId get() = layoutResId

    override val needAppBar get() = needAppBarFlag

    override val needLoadingView get() = needLoadingViewFlag

    open fun createFragment() = WebFragment()

    /**
     * Does nothing until onCreateActivityFragment has set webFragment.
     */
    fun goBack() {
        webFragment ?: return
        webFragment?.goBackIfPossible()
    }

    override fun changeScreenOrientation() {
        // do nothing.
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultSubject?.onNext(ActivityResult(requestCode, resultCode, data))
        activityResultSubject?.onComplete()
    }

    /**
     * super is not called, so the fragment alone decides whether back navigates or closes.
     */
    override fun onBackPressed() {
        webFragment ?: return
        webFragment?.goBackOrFinish()
    }

    override fun onCreateActivityFragment() {
        webFragment = createFragment()
        // The launching intent's source arguments are attached before the fragment is added to the
        // container.
        PageNameHelper.attachSourceArguments(intent, webFragment!!)
        webFragment?.let {
            FragmentUtils.replace(supportFragmentManager, it, R.id.root)
        }
        // Keep the content clear of the system bars on API 35+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val main = findViewById<View>(R.id.root)
            // With the navigation bar hidden, only top padding equal to the status bar height is
            // reserved. Otherwise the bottom also gets the navigation bar height.
            if (SystemBarUtils.isNavigationBarHidden(this)) {
                main.setPadding(0, SystemBarUtils.getStatusBarHeight(), 0, 0)
            } else {
                main.setPadding(0, SystemBarUtils.getStatusBarHeight(), 0, SystemBarUtils.getNavigationBarHeight())
            }
        }
    }

    override fun createViewModel(): EmptyBaseVModel = EmptyBaseVModel()

    /**
     * Calls the base finish directly, skipping the override below, so the fragment has a way to
     * actually close the activity.
     */
    fun finishActivity() {
        super.finish()
    }

    override fun finish() {
        // Before onCreateActivityFragment runs, finish is ignored entirely. After that, closing
        // always goes through the fragment's goBackOrExit.
        webFragment ?: return
        webFragment?.goBackOrExit()
    }

    companion object {
        @JvmStatic
        fun intentFor(context: Context, url: String): Intent {
            val mIntent = Intent(context, CommonWebActivity::class.java)
            mIntent.putExtra("data", url)
            return mIntent
        }

        @JvmStatic
        fun intentForShoppingCar(context: Context): Intent {
            // No "data" extra is set, so the activity starts without a URL.
            return Intent(context, CommonWebActivity::class.java)
        }

        @JvmStatic
        fun startActivity(context: Context, url: String) {
            context.startActivity(intentFor(context, url))
        }

        @JvmStatic
        fun startActivity(context: Context, url: String, isShowRegion: Boolean, newUrl: String, storeViewCode: String) {
            // The region settings are stored through WebFragment statics and set before the
            // activity is started.
            WebFragment.setShowRegionPopup(isShowRegion)
            WebFragment.setPendingRegionUrl(newUrl)
            WebFragment.setRegionPopupInfo(storeViewCode)
            context.startActivity(intentFor(context, url))
        }

        @JvmStatic
        fun startAsShoppingCar(context: Context) {
            context.startActivity(intentForShoppingCar(context))
        }
    }
}
