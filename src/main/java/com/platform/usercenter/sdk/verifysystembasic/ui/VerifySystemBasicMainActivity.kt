/*
 * Hosts the verification flow and shows its progress as dialog fragments. onCreate sets the
 * translucent theme before super.onCreate and finishes at once when VerifySystemBasicManager is
 * not initialized. Otherwise it builds and injects a component and gets the activity-scoped view
 * models. Each ProgressBean posted to the session's progress LiveData goes through
 * FragmentFactory, which finds a dialog by tag or creates one for the bean's type. The activity
 * then shows, updates or dismisses that dialog. onDestroy resets ApkInfoUtil.overridePackageName.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.ProgressBean
import com.dalreren.perftest.ProgressChangeable
import com.dalreren.perftest.SessionViewModel
import javax.inject.Provider
import com.dalreren.perftest.ApkInfoUtil
import com.dalreren.perftest.VerifySystemBasicComponent
import com.dalreren.perftest.VerifySystemBasicManager
import com.dalreren.perftest.VerifySystemBasicViewModel
import com.platform.usercenter.sdk.verifysystembasic.R
import com.platform.usercenter.sdk.verifysystembasic.ui.base.BaseActivity
import java.lang.ref.SoftReference

class VerifySystemBasicMainActivity : BaseActivity() {

    private lateinit var mViewModel: VerifySystemBasicViewModel
    private lateinit var mSessionViewModel: SessionViewModel

    lateinit var mFactory: ViewModelProvider.Factory

    @JvmField
    var mFactoryProvider: Provider<ViewModelProvider.Factory>? = null

    @JvmField
    var mVerifySystemBasicComponent: VerifySystemBasicComponent? = null

    private fun observeProgress() {
        mSessionViewModel.progressLiveData().observe(this, Observer {
            onProgressChanged(it)
        })
    }

    /**
     * Example: the first show_check_type bean with isShow true finds no fragment by tag, so a new
     * VerifySysCheckEnvFragment is shown under its TAG. A later bean of the same type finds the
     * added fragment and only calls change if it is ProgressChangeable. A bean with isShow false
     * dismisses it. An unknown type yields null and nothing happens.
     */
    private fun onProgressChanged(progress: ProgressBean) {
        val fragment = FragmentFactory.getOrCreateFragment(
            supportFragmentManager,
            progress
        )
        if (progress.isShow) {
            if (fragment != null && fragment.isAdded) {
                //已经添加的话只change
                if (fragment is ProgressChangeable) {
                    fragment.change(progress)
                }
            } else if (fragment != null) {
                fragment.show(supportFragmentManager, FragmentFactory.tagFor(fragment))
            }
        } else {
            if (fragment != null && fragment.isAdded) {
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
                // after the state has been saved.
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    object FragmentFactory {

        fun getOrCreateFragment(
            supportFragmentManager: FragmentManager,
            progress: ProgressBean
        ): DialogFragment? {
            // If get() returns null, the lookup is skipped and a new dialog is always created.
            var fragmentManagerRef =
                SoftReference<FragmentManager>(supportFragmentManager)

            // Only show_loading_type and show_check_type map to dialogs; they use
            // VerifyRotatingFragment and VerifySysCheckEnvFragment respectively.
            return when (progress.type) {
                "show_loading_type" -> {
                    // 显示loading
                    val rotatingFragment =
                        fragmentManagerRef.get()?.findFragmentByTag(
                            VerifyRotatingFragment.TAG
                        ) as VerifyRotatingFragment?
                    rotatingFragment ?: VerifyRotatingFragment.newInstance(
                        progress.textResId,
                        progress.cancelable
                    )
                }
                "show_check_type" -> {
                    val checkEnvFragment =
                        fragmentManagerRef.get()?.findFragmentByTag(
                            VerifySysCheckEnvFragment.TAG
                        ) as VerifySysCheckEnvFragment?
                    checkEnvFragment ?: VerifySysCheckEnvFragment.newInstance(progress.textResId)
                }

                else -> {
                    null
                }
            }
        }

        /**
         * The tag must match the TAG that getOrCreateFragment searches for, or a shown dialog
         * would not be found again and a duplicate could be shown.
         */
        fun tagFor(fragment: Fragment): String? {
            return when (fragment) {
                is VerifyRotatingFragment -> {
                    VerifyRotatingFragment.TAG
                }
                is VerifySysCheckEnvFragment -> {
                    VerifySysCheckEnvFragment.TAG
                }

                else -> {
                    null
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView, or it is not applied to
        // the window and layout.
        setTheme(R.style.verify_sys_ColorTranslucentHasActionBarStyle )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.verify_sys_activity_basic_main)
        // The layout is already set when this check finishes the activity.
        if (!VerifySystemBasicManager.isInitialized()) {
            AppLogger2.info("VerifySystemBasicMainActivity", "create::init false")
            finish()
            return
        }
        mVerifySystemBasicComponent = VerifySystemBasicManager.getOrCreateInstance()
            .provideVerifySystemBasicComponentFactory()
            .create()
        mVerifySystemBasicComponent?.inject(this)

        // Passes the provided factory from mFactoryProvider, not mFactory; a null provider gives
        // the activity's default factory.
        mSessionViewModel = ViewModelProvider(this, mFactoryProvider?.get() ?: defaultViewModelProviderFactory).get(SessionViewModel::class.java)
        mViewModel = ViewModelProvider(this, mFactoryProvider?.get() ?: defaultViewModelProviderFactory).get(VerifySystemBasicViewModel::class.java)
        // Observation starts only after mSessionViewModel is assigned; progress posted earlier is
        // still delivered as the LiveData's latest value.
        observeProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the verification's package override when the activity is destroyed.
        ApkInfoUtil.overridePackageName = ""
    }


}
