/*
 * A pin code entry row whose text, text color, border drawable and warning flag are observable
 * fields bound into its layout. Each edit enables or disables the check button, switches between
 * the grey and black borders, and clears any warning. Done or Enter on the keyboard goes through
 * submit to the host's callBack. The host then swaps the check button for a progress view while it
 * works, and marks the result with setWarningViewVisible.
 */
package com.ixlalor.mall.sdk.address

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.google.android.material.textfield.TextInputEditText
import com.heytap.store.platform.tools.ResourcesUtils
import com.dalreren.perftest.PinCodeInputViewBinding
import com.ixlalor.store.sdk.R

/**
 *@ClassName:     PinCodeInputView
 */
class PinCodeInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init so that it already exists when init binds and uses it.
     */
    private val binding: PinCodeInputViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_input_pincode, this, true
    )

    /**
     * Nothing in this class writes this field, yet pinCode reads from it, so the typed text must
     * reach it through the layout binding.
     */
    var pinCodeStr = ObservableField<String>("")
    /**
     * These start in the empty-input style: faded text and a grey border.
     */
    var textColor = ObservableInt(ResourcesUtils.getColor(R.color.color_4D000000))
    var bgColor = ObservableField<Drawable>(ResourcesUtils.getDrawable(R.drawable.bg_address_pincode_grey_stroke))
    var showWarning = ObservableBoolean(false)

    init {
        // Full width, with height following the content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.setPinCodeInputView(this)
        // Some keyboards send ENTER as a key event with IME_NULL instead of DONE. Both call submit and
        // consume the event.
        inputView.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                (actionId == EditorInfo.IME_NULL && event?.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                // ENTER as a key event comes twice, on down and on up; only one submits.
                if (event?.action != KeyEvent.ACTION_UP) submit()
                return@setOnEditorActionListener true
            }
            false
        }
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank or whitespace-only text disables checking and goes back to the grey style;
                // any other text enables it and uses the darker black style.
                if (s.isNullOrBlank()) {
                    checkButton.isEnabled = false
                    textColor.set(ResourcesUtils.getColor(R.color.color_4D000000))
                    bgColor.set(ResourcesUtils.getDrawable(R.drawable.bg_address_pincode_grey_stroke))
                } else {
                    checkButton.isEnabled = true
                    textColor.set(ResourcesUtils.getColor(R.color.color_D9000000))
                    bgColor.set(ResourcesUtils.getDrawable(R.drawable.bg_address_pincode_black_stroke))
                }
                // Any edit hides an earlier warning, which also drops its red border on the next
                // style change.
                showWarning.set(false)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * These are getters with no backing field, so init can call them even though they are declared
     * after it.
     */
    private val inputView: TextInputEditText get() = binding.etInput
    val pinCode: String get() = pinCodeStr.get().toString()
    private val checkButton: AppCompatTextView get() = binding.tvCheck

    /**
     * The host sets this. While it is null, submit does nothing.
     */
    var callBack: (() -> Unit)? = null

    fun submit() {
        callBack?.invoke()
    }

    /**
     * The check button and progress view always show opposite states; the host keeps them paired
     * around its request.
     */
    fun hideCheckButton() {
        checkButton.visibility = View.GONE
        binding.progressView.visibility = View.VISIBLE
    }

    fun showCheckButton() {
        checkButton.visibility = View.VISIBLE
        binding.progressView.visibility = View.GONE
    }

    /**
     * Hiding the warning always sets the black border, even when the field is empty and would
     * otherwise use grey.
     */
    fun setWarningViewVisible(visible: Boolean) {
        showWarning.set(visible)
        if (visible) bgColor.set(ResourcesUtils.getDrawable(R.drawable.bg_address_pincode_red_stroke))
        else bgColor.set(ResourcesUtils.getDrawable(R.drawable.bg_address_pincode_black_stroke))
    }
}
