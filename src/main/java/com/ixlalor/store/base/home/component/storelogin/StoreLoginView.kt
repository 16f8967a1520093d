/*
 * A frame that inflates a data-bound login layout into itself and hands the binding two variables:
 * this view as loginView and a LoginButtonState as viewModel. setData only swaps the state object,
 * and invokeClickCallback runs whatever callback it is handed.
 */
package com.ixlalor.store.base.home.component.storelogin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.dalreren.perftest.LoginButtonState
import com.dalreren.perftest.StoreLoginBinding
import com.ixlalor.store.base.home.component.R

class StoreLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: StoreLoginBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.item_store_login,
        this,
        true
    )

    init {
        // Exposes this view to the binding, so the layout's expressions can reach
        // invokeClickCallback.
        binding.loginView = this
    }

    /**
     * 点击事件回调
     */
    fun invokeClickCallback(clickCallBack: (() -> Unit)?) {
        // A null callback does nothing.
        clickCallBack?.invoke()
    }

    fun setData(bean: LoginButtonState){
        binding.viewModel = bean
    }
}
