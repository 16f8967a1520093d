/*
 * Base for launchers that register their ActivityResultContract when the observed lifecycle owner
 * reaches onCreate, and that receive the contract's output as its own callback. An instance must
 * be added as an observer before launcher or activity is touched, since both are lateinit and are
 * set only there.
 */
package com.oplus.community.common.resultapi

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Activity Result 启动器的基类
 */
abstract class BaseLauncher<I, O>(private val contract: ActivityResultContract<I, O>) : DefaultLifecycleObserver, ActivityResultCallback<O> {
    lateinit var launcher: ActivityResultLauncher<I>
    lateinit var activity: Activity

    override fun onCreate(owner: LifecycleOwner) {
        // Owners that are neither a ComponentActivity nor a Fragment leave both fields unset.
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
