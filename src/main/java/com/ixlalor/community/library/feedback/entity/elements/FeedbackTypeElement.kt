/*
 * Drives a dropdown of feedback types: bind fills the spinner with each sub-element's value and
 * reselects the earlier choice. On a new pick, it hands that sub-element's elements to the
 * handler, stores the value and notifies the handler.
 */
package com.ixlalor.community.library.feedback.entity.elements

import android.view.View
import androidx.databinding.ObservableField
import com.ixlalor.community.library.BR
import com.ixlalor.community.library.ElementFeedbackTypeDataBinding
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.widget.spinner.NiceSpinner
import com.ixlalor.community.library.feedback.widget.spinner.OnSpinnerItemSelectedListener

class FeedbackTypeElement : ElementGroup<ElementFeedbackTypeDataBinding>() {
    @Transient
    private lateinit var feedbackTypeBinding: ElementFeedbackTypeDataBinding

    @Transient
    var selectedValue = ObservableField<String>()
        private set

    override val layoutId: Int get() = R.layout.item_feedback_type
    override fun bind(viewDataBinding: ElementFeedbackTypeDataBinding) {
        feedbackTypeBinding = viewDataBinding
        viewDataBinding.setVariable(BR.element, this)
        // With null subElements the spinner gets no data or listener. Null values show as empty
        // strings, and the list keeps subElements order, so a spinner position indexes both.
        subElements?.map { it.value ?: "" }?.let { dataList ->
            viewDataBinding.mSpinner.attachDataSource(dataList)
            // Restores the earlier pick by first match, e.g. ["Bug", "Idea"] with "Idea" stored
            // gives 1; no stored value or no match gives -1 and leaves the spinner's default.
            val index = selectedValue.get()?.let { dataList.indexOf(it) } ?: -1
            if (index != -1) {
                viewDataBinding.mSpinner.setSelectedIndex(index)
            }
            viewDataBinding.mSpinner.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener<String> {
                override fun onItemSelected(parent: NiceSpinner, view: View?, position: Int, id: Long) {
                    val selectedItem = subElements?.get(position)
                    feedbackTypeBinding.handler?.updateElements(selectedItem?.elements)
                    selectedValue.set(selectedItem?.value)
                    notifyHandler(feedbackTypeBinding.handler)
                }
            })
        }
    }
}
