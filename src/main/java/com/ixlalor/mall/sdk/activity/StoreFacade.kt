/*
 * Acts as a launcher screen that shows a loading view, loads startup configuration, then opens
 * either the store screen or a web page and closes itself. The config chain runs on the IO
 * scheduler: the country/language observable triggers the domain whitelist request, which in turn
 * triggers the local string request. The result is delivered on the main thread. Success and
 * failure both reach openTargetScreen, which reads the "activity_type" and "data_url" extras set
 * by startStore or startWeb. When a country must be picked first, the result launcher waits for
 * PickCountryActivity to return RESULT_OK before routing on.
 */
package com.ixlalor.mall.sdk.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.rx.RxAction
import com.heytap.store.base.core.vm.EmptyBaseVModel
import com.heytap.store.platform.mvvm.BaseViewModel
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.dalreren.perftest.StoreStartActivityBinding
import com.ixlalor.mall.sdk.util.LocalStringUtil
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.mall.sdk.util.UrlHelper
import com.ixlalor.mall.webview.CommonWebActivity

class StoreFacade : StoreBaseActivity<BaseViewModel, StoreStartActivityBinding>() {

    override val pageName: String = "StoreFacade"

    override val needAppBar: Boolean by lazy { true }

    override val needLoadingView: Boolean by lazy { false }

    override val layoutId: Int = com.ixlalor.store.sdk.R.layout.store_start_activity

    private val disposables = CompositeDisposable()

    /**
     * Registered while fields are initialised, because an ActivityResultLauncher must be
     * registered before the activity reaches STARTED; registering later would throw.
     */
    private var activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) {
        onCountryPicked(it)
    }

    override fun createViewModel(): BaseViewModel = EmptyBaseVModel()
    /**
     * The loading view stays visible until onConfigReady or onConfigFailed hides it.
     */
    override fun onCreateActivityFragment() {
        binding.loadingView.visibility = View.VISIBLE
        fetchConfig()
    }

    private fun onCountryPicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            openTargetScreen(this@StoreFacade)
        }
    }

    companion object {
        @JvmStatic
        fun startStore(context: Context) {
            val intent = Intent(context, StoreFacade::class.java)
            intent.putExtra("activity_type", ActivityType.STORE.value)
            // NEW_TASK lets callers pass a non-Activity context such as the application context;
            // startActivity from such a context requires this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWeb(context: Context, url: String) {
            val intent = Intent(context, StoreFacade::class.java)
            intent.putExtra("data_url", url)
            intent.putExtra("activity_type", ActivityType.WEB.value)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private fun fetchConfig() {
        // Each flatMap waits for the previous request to emit before starting the next one. An
        // error from any of the three requests skips the rest and goes to handleConfigError. The
        // subscription is kept in disposables so that onDestroy cancels it if the screen closes
        // mid-load.
        val configDisposable = RegionHelper.getInstance().observeCountryLanguages()
            .subscribeOn(Schedulers.io())
            .flatMap { data -> mapToUrlConfig(data) }
            .flatMap { data -> mapToLocalStrings(data) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> onConfigLoaded(data) },
                { error -> handleConfigError(error) }
            )
        disposables.add(configDisposable)
    }

    /**
     * The emitted country list is not read; the call only moves the chain on to the whitelist
     * request once countries have arrived.
     */
    private fun mapToUrlConfig(data: List<*>): Observable<out HttpMallResponse<*>> {
        return UrlHelper.getInstance().fetchDomainWhitelist()
    }

    private fun mapToLocalStrings(data: HttpMallResponse<*>): Observable<out HttpMallResponse<*>> {
        return LocalStringUtil.getInstance().requestLocalStrings()
    }

    //配置获取成功
    private fun onConfigLoaded(data: HttpMallResponse<*>) {
        onConfigReady()
    }

    //配置获取失败
    private fun handleConfigError(error: Throwable) {
        onConfigFailed()
    }

    //国家和语言是否已经设置过
    private fun isRegionSelected(): Boolean {
        return RegionHelper.getInstance().hasRegions()
    }

    private fun routeByRegion() {
        if (RegionHelper.getInstance().hasCountryAndStore()) {
            openTargetScreen(this@StoreFacade)
        } else {
            activityLauncher.launch(Intent(this, PickCountryActivity::class.java))
        }
    }

    private fun openTargetScreen(context: Context) {

        // A missing extra becomes "", which matches neither value and falls to the else branch.
        // Launching without startStore or startWeb therefore opens the store screen.
        when (intent.getStringExtra("activity_type") ?: "") {
            ActivityType.STORE.value -> {//oneplus store
                StoreActivity.start(context)
            }

            ActivityType.WEB.value -> {
                var url = intent.getStringExtra("data_url")
                // With a null or empty URL on the WEB path, no screen is opened, but finish()
                // below still closes this activity.
                if (url?.isNotEmpty() == true) {
                    CommonWebActivity.startActivity(context, url)
                }
            }

            else -> {
                StoreActivity.start(context)
            }
        }
        // Every path through this method ends here, so the facade never stays in the back stack
        // after routing.
        finish()
    }

    //配置获取失败
    private fun onConfigFailed() {
        openTargetScreen(this)
        binding.loadingView.visibility = View.GONE
        RxAction.errorPrint("loadConfig")
    }

    //配置获取成功
    private fun onConfigReady() {
        // Region data that has already been recorded is checked further in routeByRegion. If
        // country and store are not both set, the picker opens, and this screen stays open until
        // the picker returns RESULT_OK.
        if (isRegionSelected()) {
            routeByRegion()
        } else {
            openTargetScreen(this@StoreFacade)
        }
        binding.loadingView.visibility = View.GONE
    }

    override fun onDestroy() {
        // Cancels any config request still in flight, so its callbacks cannot touch the binding
        // after the activity is destroyed.
        disposables.dispose()
        super.onDestroy()
    }
}
