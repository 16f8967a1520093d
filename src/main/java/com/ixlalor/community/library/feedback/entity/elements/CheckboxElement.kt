/*
 * Shows a checkbox whose checked state lives in an ObservableBoolean that starts false. bind
 * attaches the layout and, on the first bind, hooks the state so every change notifies the form's
 * handler.
 */
package com.ixlalor.community.library.feedback.entity.elements

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.ixlalor.community.library.ElementCheckboxDataBinding
import com.ixlalor.community.library.R

class CheckboxElement : Element<ElementCheckboxDataBinding>() {
    /**
     * Assigned before the callback is registered, so the callback never reads it uninitialized;
     * each rebind replaces it.
     */
    @Transient
    private lateinit var mViewDataBinding: ElementCheckboxDataBinding
    @Transient
    private var checked = ObservableBoolean(false)
    @Transient
    private var checkedCallback: Observable.OnPropertyChangedCallback? = null

    override val layoutId: Int get() {
        return R.layout.item_feedback_checkbox
    }

    override fun bind(viewDataBinding: ElementCheckboxDataBinding) {
        mViewDataBinding = viewDataBinding
        viewDataBinding.setElement(this)
        // The callback is added once to the field, and it notifies the latest binding's handler.
        if (checkedCallback == null) {
            val callback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    notifyHandler(mViewDataBinding.handler)
                }
            }
            checkedCallback = callback
            checked.addOnPropertyChangedCallback(callback)
        }
    }

    /**
     * Returns the same instance each time, so changes made through it fire the callback.
     */
    fun getChecked(): ObservableBoolean {
        return checked
    }
}
