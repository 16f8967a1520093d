/*
 * Shows a privacy-policy consent row bound to an activity-scoped FeedbackItemViewModel. bind pulls
 * the view model's current message into resolvedText and watches agreed. Each toggle passes the
 * new state and policyItems to updateLogTypes, then notifies the handler. PolicySpan styles links
 * as blue with no underline.
 */
package com.ixlalor.community.library.feedback.entity.elements

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.ixlalor.community.library.BR
import com.ixlalor.community.library.ElementPrivacyPolicyDataBinding
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.viewmodel.FeedbackItemViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

class PrivacyPolicyElement : Element<ElementPrivacyPolicyDataBinding>() {

    var prefix = ""
        private set

    var suffix = ""
        private set


    var body = ""
        private set

    var linkText = ""
        private set

    var linkUrl = ""
        private set

    var content: String? = null
        private set

    var firstLinkText: String? = null
        private set

    var firstLinkUrl: String? = null
        private set

    var firstLinkTitle: String? = null
        private set

    var secondLinkText: String? = null
        private set

    var secondLinkUrl: String? = null
        private set

    var secondLinkTitle: String? = null
        private set

    /**
     * When null, toggling agreement still notifies the handler but skips updateLogTypes.
     */
    private var policyItems: List<String>? = null

    @Transient
    var agreed: ObservableBoolean = ObservableBoolean()
        private set

    @Transient
    var resolvedText = ""
        private set

    @Transient
    private var viewModel: FeedbackItemViewModel? = null

    @Transient
    private var agreedCallback: Observable.OnPropertyChangedCallback? = null

    @Transient
    private lateinit var mViewDataBinding: ElementPrivacyPolicyDataBinding
    override val layoutId: Int get() {
        return R.layout.item_feedback_privacy_policy
    }

    override fun bind(viewDataBinding: ElementPrivacyPolicyDataBinding) {
        mViewDataBinding = viewDataBinding
        mViewDataBinding.setVariable(BR.element, this)
        // The view's context must be a FragmentActivity, otherwise this cast throws.
        val activity = mViewDataBinding.root.context as FragmentActivity
        // Created once per element and scoped to the activity, so elements in the same activity
        // share one view model.
        if (viewModel == null) {
            viewModel = ViewModelProvider(activity,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)).get(FeedbackItemViewModel::class.java)
        }
        // Copies the message only when a value is present; otherwise resolvedText keeps its
        // previous text.
        if (viewModel != null && viewModel!!.message != null && viewModel!!.message.value != null) {
            resolvedText = viewModel!!.message.value as String
        }
        // Drops the callback from an earlier bind so one toggle does not fire updateLogTypes and
        // the handler twice.
        agreedCallback?.let { agreed.removeOnPropertyChangedCallback(it) }
        agreedCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val agreed = sender as ObservableBoolean
                if (policyItems != null) {
                    viewModel?.updateLogTypes(agreed.get(), policyItems!!)
                }
                notifyHandler(mViewDataBinding.handler)
            }
        }
        agreed.addOnPropertyChangedCallback(agreedCallback!!)
    }

    /**
     * Abstract because subclasses must supply the ClickableSpan click action; this class only sets
     * the colour and removes the underline.
     */
    abstract class PolicySpan : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.BLUE
            ds.isUnderlineText = false
        }
    }

}
