/*
 * Lets the form show an app chosen elsewhere. bind exposes the element to its layout and, once per
 * element, subscribes to the activity-scoped FeedbackItemViewModel's selectedApp, so each new
 * choice is copied into selectedApp and the handler is notified.
 */
package com.ixlalor.community.library.feedback.entity.elements

import androidx.databinding.ObservableField
import com.ixlalor.community.library.BR
import com.ixlalor.community.library.ElementAppSelectorDataBinding
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.entity.AppInfo
import com.ixlalor.community.library.feedback.viewmodel.FeedbackItemViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

class AppSelectorElement : Element<ElementAppSelectorDataBinding>() {

    @Transient
    private lateinit var mFeedbackItemViewModel: FeedbackItemViewModel
    @Transient
    private var selectedApp = ObservableField<AppInfo>()

    override val layoutId: Int get() {
        return R.layout.item_feedback_app_selector
    }

    override fun bind(viewDataBinding: ElementAppSelectorDataBinding) {
        viewDataBinding.setVariable(BR.element, this)
        // If the context is not a FragmentActivity, the model stays uninitialized and a later bind
        // tries again.
        if (!this::mFeedbackItemViewModel.isInitialized) {
            val ctx = viewDataBinding.root.context
            if (ctx is FragmentActivity) {
                mFeedbackItemViewModel = ViewModelProvider(ctx, ViewModelProvider.AndroidViewModelFactory.getInstance((ctx).application)).get(FeedbackItemViewModel::class.java)
                mFeedbackItemViewModel.selectedApp.observe(ctx, object : Observer<AppInfo> {
                    override fun onChanged(appInfo: AppInfo) {
                        getSelectedApp().set(appInfo)
                        // The handler comes from the binding of the bind that subscribed, not from
                        // any later one.
                        notifyHandler(viewDataBinding.handler)
                    }
                })
            }
        }
    }

    /**
     * Returns the same field on every call, so updates from the observer reach whatever view
     * observes it.
     */
    fun getSelectedApp(): ObservableField<AppInfo> {
        return selectedApp
    }
}
