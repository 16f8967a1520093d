/*
 * Wraps an ActivityResultContract so a subclass receives its results in onActivityResult. Once it
 * is added as a lifecycle observer of an activity or fragment, onCreate registers the contract
 * with this object as the callback and keeps the launcher and the host activity.
 */
package com.ixlalor.community.common.resultapi

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * ActivityResultLauncher基类
 */
abstract class BaseLauncher<I, O>(private val contract: ActivityResultContract<I, O>) :
    DefaultLifecycleObserver, ActivityResultCallback<O> {

    /**
     * 关联的Activity
     */
    lateinit var activity: Activity

    /**
     * 代理的ActivityResultLauncher
     */
    lateinit var launcher: ActivityResultLauncher<I>

    // 生命周期回调：按宿主类型注册ActivityResultLauncher
    override fun onCreate(owner: LifecycleOwner) {
        // Registration runs at the owner's ON_CREATE, before the owner is started, as the Activity
        // Result API requires. Any other owner type leaves both lateinit fields unset.
        when (owner) {
            is ComponentActivity -> {
                activity = owner
                launcher = owner.registerForActivityResult(contract, this)
            }
            is Fragment -> {
                activity = owner.requireActivity()
                launcher = owner.registerForActivityResult(contract, this)
            }
        }
    }

}
