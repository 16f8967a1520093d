package com.ixlalor.community.library.feedback.entity.elements

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.ixlalor.community.library.ElementCheckboxDataBinding
import com.ixlalor.community.library.R

class CheckboxElement : Element<ElementCheckboxDataBinding>() {
    @Transient
    private lateinit var mViewDataBinding: ElementCheckboxDataBinding
    @Transient
    private var checked = ObservableBoolean(false)

    override val layoutId: Int get() {
        return R.layout.item_feedback_checkbox
    }

    override fun bind(viewDataBinding: ElementCheckboxDataBinding) {
        mViewDataBinding = viewDataBinding
        viewDataBinding.setElement(this)
        // Each bind adds another callback to the same field, and every callback notifies the
        // latest binding's handler.
        checked.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyHandler(mViewDataBinding.handler)
            }
        })
    }

    fun getChecked(): ObservableBoolean {
        return checked
    }
}
