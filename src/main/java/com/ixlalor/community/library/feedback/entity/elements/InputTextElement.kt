/*
 * Binds a single-line text field whose title fades in and out with its content and whose counter
 * shows typed length against maxLength. bind registers one observer on inputText. On each change
 * it notifies the handler when the field flips between blank and non-blank, animates the title on
 * that flip, then refreshes the counter.
 */
package com.ixlalor.community.library.feedback.entity.elements

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.ixlalor.community.library.BR
import com.ixlalor.community.library.ElementInputTextDataBinding
import com.ixlalor.community.library.R
import com.ixlalor.community.library.util.AndroidUtils
import com.ixlalor.community.library.util.FeedbackHelper

class InputTextElement : Element<ElementInputTextDataBinding>() {
    /**
     * Zero or less turns the counter off, both in bind and in later updates.
     */
    var maxLength = 0
        private set

    /**
     * Last non-blank state reported; the handler is notified only when this changes.
     */
    private var hasText: Boolean = false

    @Transient
    private val subjectKey = "subject"

    val maxLines = 1

    val minLines = 1


    @Transient
    val inputText = ObservableField<String>()

    @Transient
    val counter: ObservableField<String> = ObservableField()

    @Transient
    private var context: Context? = null

    @Transient
    private lateinit var mViewDataBinding: ElementInputTextDataBinding

    /**
     * Blank text counts as zero, so "   " gives 0 while "ab" gives 2.
     */
    private fun textLengthOf(s: String?): Int {
        return if (s != null && !s.isBlank()) s.length else 0
    }

    private fun updateCounterText(s: String?) {
        // Does nothing until bind has stored the context, which it does as its last step.
        if (maxLength > 0 && context != null) {
            val length = textLengthOf(s)
            counter.set(FeedbackHelper.formatFraction(context!!, length, maxLength))
        }
    }

    // Fades the title in when text first appears and out when it is cleared.
    private fun updateEmptyState(s: String?) {
        // Reads the previous length before it is overwritten below: going from 0 to "a" fades the
        // title in, going from 3 to "" fades it out.
        val textLength = textLength
        if (textLength == 0 && s != null && !s.isBlank()) {
            FeedbackHelper.showAnimation(mViewDataBinding.mTvTitle)
        }
        if (this.textLength > 0 && (s == null || s.isBlank())) {
            FeedbackHelper.showReverseAnimation(mViewDataBinding.mTvTitle)
        }
        this.textLength = textLengthOf(s)
    }

    @Transient
    private var textLength: Int = 0

    /**
     * Kept so a rebind removes the old observer first and each change is not handled twice.
     */
    @Transient
    private var inputTextCallback: Observable.OnPropertyChangedCallback? = null
    override val layoutId: Int get() = R.layout.item_feedback_input_text
    override fun bind(viewDataBinding: ElementInputTextDataBinding) {
        // Only the subject field gets a 9 dp top margin; others get none, and the bottom margin is
        // always cleared.
        val params = viewDataBinding.mRootLayout.layoutParams as ViewGroup.MarginLayoutParams
        if (subjectKey == getKey()) {
            val context = viewDataBinding.root.context
            params.setMargins(
                    params.leftMargin,
                    AndroidUtils.dpToPx(context, 9),
                    params.rightMargin,
                    0)
        } else {
            params.setMargins(
                    params.leftMargin,
                    0,
                    params.rightMargin,
                    0)
        }
        viewDataBinding.mRootLayout.layoutParams = params
        viewDataBinding.mTvTitle.visibility = if (TextUtils.isEmpty(inputText.get())) View.INVISIBLE else View.VISIBLE
        // Must be set before the observer is added, since updateEmptyState animates this binding's
        // title.
        mViewDataBinding = viewDataBinding
        if (maxLength > 0) {
            val s = mViewDataBinding.mEditText.text.toString()
            // Seeded from the edit text in plain n/max form; later updates use
            // FeedbackHelper.formatFraction instead.
            counter.set("${textLengthOf(s)}/$maxLength")
        }

        inputTextCallback?.let { inputText.removeOnPropertyChangedCallback(it) }
        inputTextCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val field = sender as ObservableField<String>?
                val s = field?.get()
                if (field != null) {
                    val hasText = s != null && s.isNotEmpty() && !s.isBlank()
                    if (hasText != this@InputTextElement.hasText) {
                        this@InputTextElement.hasText = hasText
                        this@InputTextElement.notifyHandler(this@InputTextElement.mViewDataBinding.handler)
                    }
                }
                this@InputTextElement.updateEmptyState(s)
                this@InputTextElement.updateCounterText(s)
            }
        }
        inputText.addOnPropertyChangedCallback(inputTextCallback!!)
        viewDataBinding.setVariable(BR.element, this)
        context = viewDataBinding.root.context
    }
}
