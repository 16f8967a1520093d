/*
 * Wraps a Material text input in a FrameLayout and forwards its events to the action held by the
 * current AddressInputEntity. The constructor inflates the data-bound layout and installs the
 * focus, text and editor-action listeners once. setData later swaps the entity that those
 * listeners read, so callbacks go to the newest entity's action. Clearing the text, losing focus,
 * pressing done or tapping the end icon each become one action call, and a null action drops the
 * event.
 */
package com.ixlalor.store.base.home.component.addressInput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.heytap.store.platform.tools.KeyboardUtils
import com.dalreren.perftest.AddressInputBinding
import com.dalreren.perftest.AddressInputEntity
import androidx.appcompat.content.res.AppCompatResources
import com.ixlalor.store.base.home.component.R

class AddressInputView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every accessor reaches the views through safe calls on binding, so without a binding all
     * operations do nothing and getInput returns an empty string.
     */
    private var binding: AddressInputBinding? = null

    var entity: AddressInputEntity = AddressInputEntity()

    private fun getInputView(): TextInputEditText? = binding?.inputView

    private fun getInputLayout(): TextInputLayout? = binding?.inputLayout

    fun getInput(): String = getInputView()?.text?.toString() ?: ""

    init {

        val inflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.address_input_layout, this, true)

        getInputLayout()?.setBoxStrokeColorStateList(AppCompatResources.getColorStateList(context, R.color.selector_add_address_input))

        initFocusListener()

        addInputWatcher()

        initEditorActionListener()

    }

    private fun addInputWatcher() {
        getInputView()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Fires actionClear whenever the text becomes null or whitespace-only, for example
                // after the last character is deleted or when only spaces are typed; non-blank
                // edits report nothing.
                if (null == s || s.isBlank()) {
                    entity.action?.actionClear()
                }
            }
        })
    }

    private fun initEditorActionListener() {
        getInputView()?.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener onEditorAction(v, actionId, event)
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // An Enter key event reported with IME_NULL counts as done too, once (its down; its up is
        // only consumed). Returning true consumes it; any other action falls through to default handling.
        val isEnter =
            actionId == EditorInfo.IME_NULL && event?.keyCode == KeyEvent.KEYCODE_ENTER
        if (isEnter && event?.action == KeyEvent.ACTION_UP) return true
        if (actionId == EditorInfo.IME_ACTION_DONE || isEnter) {
            // The keyboard is hidden before the action receives the field's current text as a
            // String.
            KeyboardUtils.hideSoftInput(v)
            entity.action?.actionInputDone(v.text.toString())
            return true
        }
        return false
    }

    private fun setupEndIconClick() {
        // Only an endIconMode of -1 gets this custom listener; any other mode keeps the layout's
        // own end-icon behaviour.
        if (entity.endIconMode == -1) {
            getInputLayout()?.post {
                getInputLayout()?.setEndIconOnClickListener { onEndIconClick(it) }
            }

        }
    }

    private fun onEndIconClick(v: View) {
        entity.action?.actionEndIconClick(getInputView())
    }

    private fun initFocusListener() {
        getInputView()?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Passes entity.input rather than reading the EditText, so the value reported
                // depends on the entity holding the current text.
                entity.action?.actionFocusRemoved(entity.input)
            }
        }
    }

    fun showError(message: String) {
        getInputLayout()?.error = message
    }

    fun setData(entity: AddressInputEntity) {
        // The new entity is stored first so that setupEndIconClick reads its endIconMode, and it
        // is handed to the binding last.
        this.entity = entity
        // 设置 endIcon 大小为 0 时，确保可以点击起效，没有点击热区以及不会出现
        if (null != entity.endIcon) {
            getInputLayout()?.findViewById<ImageView>(R.id.text_input_end_icon)?.apply {
                minimumWidth = 0
                minimumHeight = 0
            }

            // 等等 binding 绑定，ui 组件初始化之后添加
            setupEndIconClick()
        }
        binding?.entity = entity
    }

    fun setInput(text: String) {
        // setText runs the TextWatcher, so passing an empty or blank string also triggers
        // actionClear.
        getInputView()?.setText(text)
    }


}
