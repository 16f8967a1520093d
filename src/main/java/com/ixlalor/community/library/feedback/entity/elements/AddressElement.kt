/*
 * Shows an address input with an optional detail line whose title animates in and out. The detail
 * field's callback, set up at construction, drives the title animation once a binding exists. bind
 * sets the title's starting visibility and exposes the element to the layout. On the first bind in
 * a FragmentActivity, it also subscribes to the activity-scoped FeedbackItemViewModel, so a picked
 * address fills inputText and notifies the handler. The getters serve the layout's data binding.
 */
package com.ixlalor.community.library.feedback.entity.elements

import android.text.TextUtils
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.ixlalor.community.library.BR
import com.ixlalor.community.library.ElementAddressDataBinding
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.viewmodel.FeedbackItemViewModel
import com.ixlalor.community.library.util.FeedbackHelper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

class AddressElement : Element<ElementAddressDataBinding>() {
    @Transient
    private lateinit var mFeedbackItemViewModel: FeedbackItemViewModel

    /**
     * Fixed at four; minLines, title2 and inputType keep their initial values of 1, empty and 0 in
     * the shown code.
     */
    private val maxLines = 4
    private var minLines = 1
    private var title2 = ""
    private var inputType = 0

    /**
     * Null before the first bind, so the detail callback does nothing until then.
     */
    @Transient
    private var binding: ElementAddressDataBinding? = null
    @Transient
    private val detailText = ObservableField<String>()
    @Transient
    private var inputText = ObservableField<String>()

    init {
        // Fades the detail title in or out as the detail text gets filled or cleared
        detailText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender is ObservableField<*>) {
                    val s = sender.get()
                    // Null values, such as the field's initial state, are ignored, so the title
                    // keeps its current visibility.
                    if (s == null
                        || s !is String) {
                        return
                    }
                    binding?.let {
                        val detailTitle = it.hintView
                        if (detailTitle == null) {
                            return
                        }
                        // When the title is GONE because title2 is empty, neither branch animates,
                        // since only VISIBLE and INVISIBLE are checked.
                        if (TextUtils.isEmpty(s)) {
                            if (detailTitle.visibility == View.VISIBLE) {
                                FeedbackHelper.showReverseAnimation(binding?.hintView)
                            }
                        }
                        if (!TextUtils.isEmpty(s)) {
                            if (detailTitle.visibility == View.INVISIBLE) {
                                FeedbackHelper.showAnimation(binding?.hintView)
                            }
                        }
                    }
                }
            }

        })
    }

    override val layoutId: Int get() {
        return R.layout.item_feedback_address
    }

    override fun bind(viewDataBinding: ElementAddressDataBinding) {
        binding = viewDataBinding
        with(viewDataBinding.hintView) {
            // Example: an empty title2 gives GONE; a set title2 with empty detail gives INVISIBLE,
            // ready to fade in; both set give VISIBLE.
            visibility = if (TextUtils.isEmpty(title2)) View.GONE else {
                if (TextUtils.isEmpty(detailText.get())) View.INVISIBLE else View.VISIBLE
            }
        }
        viewDataBinding.setVariable(BR.element, this)
        val ctx = viewDataBinding.root.context
        // The guard subscribes once per element. The observer uses the activity as its lifecycle
        // owner and keeps the binding from this first bind for notifyHandler.
        if (ctx is FragmentActivity && !this::mFeedbackItemViewModel.isInitialized) {
            mFeedbackItemViewModel = ViewModelProvider(
                ctx, ViewModelProvider.AndroidViewModelFactory.getInstance(
                    (ctx).application
                )
            ).get(FeedbackItemViewModel::class.java)
            mFeedbackItemViewModel.selectedAddress.observe(ctx, object : Observer<String> {
                override fun onChanged(address: String) {
                    // Trimming drops leading and trailing spaces from the picked address before it
                    // reaches the input.
                    inputText.set(address.trim())
                    notifyHandler(viewDataBinding.handler)
                }
            })
        }
    }

    fun getInputText(): ObservableField<String> {
        return inputText
    }

    fun getDetailText(): ObservableField<String> {
        return detailText
    }

    fun getTitle2(): String {
        return title2
    }

    fun getInputType(): Int {
        return inputType
    }

    fun getMaxLines(): Int {
        return maxLines
    }

    fun getMinLines(): Int {
        return minLines
    }

    /**
     * Builds the answer map by appending the detail text directly after the main text, with no
     * separator, when the detail is not blank; for example "Main St" and " 5" give "Main St 5".
     */
    private class AnswersMapper(var element: AddressElement): (String) -> Map<String, String>? {
        override fun invoke(p1: String): Map<String, String>? {
            var answer = p1
            val detailAddress =  element.getDetailText().get()
            if (detailAddress?.isNotBlank() == true) {
                answer += detailAddress
            }
            return element.toMap(answer)
        }

    }
}
