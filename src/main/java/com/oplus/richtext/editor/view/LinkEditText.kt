/*
 * An editable text view that colors links, sends Enter and Delete presses to optional listeners,
 * writes cut and copy text to the clipboard itself, and reports each tap as a character offset.
 * Key events reach dispatchKeyEvent, which may consume Enter or notify on Delete at offset 0
 * before handing the event to the superclass through callDispatchKeyEvent. Touch events go to the
 * superclass first; then, on ACTION_UP, the tapped offset goes to onTextClickActionListener, whose
 * callback can reset InputStateController. While super.setText runs, setText holds
 * mNotifySelectionChange at false.
 */
package com.oplus.richtext.editor.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.TextView
import com.dalreren.perftest.ColorIndexMapper
import com.dalreren.perftest.InputStateController
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.OnDeleteActionListener
import com.dalreren.perftest.OnEnterKeyActionListener
import com.dalreren.perftest.OnTextClickActionListener
import com.oplus.community.common.ui.action.RichEditText
import com.oplus.richtext.editor.R

/**
 * 可链接编辑的EditText
 */
open class LinkEditText : RichEditText {


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The link color is read from the link_text_color resource once, at construction.
        val color = context.getColor(R.color.link_text_color)
        setLinkTextColor(color)
    }

    /**
     * Called with the tapped offset on every ACTION_UP, whether or not the superclass consumed the
     * touch.
     */
    var onTextClickActionListener: OnTextClickActionListener? = null
    var onDeleteActionListener: OnDeleteActionListener? = null
    var onEnterKeyActionListener: OnEnterKeyActionListener? = null

    /**
     * When true, an Enter key-down is consumed and does nothing: no listener call, no newline.
     */
    var notEnterKey = false
    /**
     * 是否处理 SelectionChange函数
     */
    protected var mNotifySelectionChange = true

    /**
     * 调整光标位置
     */
    private fun adjustSelection() {
        val start: Int = selectionStart
        val end: Int = selectionEnd
        Logger5.debug("LinkEditText", "adjustSelectionIndex start = $start end = $end")
        // Only a reversed selection is rewritten, e.g. start 7 and end 3 becomes setSelection(3,
        // 7); an ordered or collapsed selection is left alone.
        if (start <= end)
            return
        try {
            setSelection(end, start)
        } catch (exception: IndexOutOfBoundsException) {
            // On this exception the reversed selection is kept and only logged.
            Logger5.error("LinkEditText", "adjustSelectionIndex IndexOutOfBoundsException !")
        }
    }

    /**
     * 调用系统的Dispatch事件
     */
    private fun callDispatchKeyEvent(event: KeyEvent): Boolean {
        // Any exception from the superclass is logged and turned into false, so the event counts
        // as not handled rather than crashing the view.
        try {
            return super.dispatchKeyEvent(event)
        } catch (e: Exception) {
            Logger5.error("LinkEditText", "callForDispatchEvent error: $e")
        }
        return false
    }

    /**
     * 调用系统的触摸事件
     */
    private fun callTouchEvent(event: MotionEvent): Boolean {
        try {
            return super.onTouchEvent(event)
        } catch (e: Exception) {
            Logger5.error("LinkEditText", "callForTouchEvent error: $e")
        }
        return false
    }

    /**
     * 这里对点击事件做处理
     */
    private fun handleTextClick(event: MotionEvent) {
        // The mask strips the pointer-index bits, so ACTION_UP matches for any pointer.
        val actionMasked = event.action and MotionEvent.ACTION_MASK
        // 在Up事件时触发
        if (actionMasked == MotionEvent.ACTION_UP) {
            val offset = getOffsetForPosition(event.x, event.y)
            // The first argument is always false here; when the listener's callback reports a span
            // at the offset, the input state is reset.
            onTextClickActionListener?.onTextClick(false, offset) { hasSpan ->
                if (hasSpan) {
                    resetInputState()
                }
            }
        }
    }

    companion object

    /**
     * 重置输入状态
     */
    fun resetInputState() {
        InputStateController.reset()
    }

    /**
     * 处理回车键和删除键
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down events are inspected; key-up and other actions always go straight to the
        // superclass.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_ENTER -> { // Press Enter（换行）键 触发
                    if (notEnterKey) return true // 不处理回车。
                    // A set listener replaces the default newline, and the event never reaches the
                    // superclass.
                    if (null != onEnterKeyActionListener) {
                        onEnterKeyActionListener?.onEnterKeyAction(this)
                        return true // consume this event
                    }
                    // 根据配置处理回车键的删除行为
                    if (shouldDeleteOnEnter()) {
                        // A DEL key-down is sent in place of Enter, so the character before the
                        // caret is deleted. Without the subclass override, the original Enter
                        // event goes to the superclass below.
                        return callDispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    }
                }

                KeyEvent.KEYCODE_DEL ->{ // Press Delete（删除）键 触发
                    val start = this.selectionStart
                    val end = this.selectionEnd
                    // The listener is told only when the caret is collapsed at offset 0; a
                    // selection that starts at 0 does not count. The event is still passed on
                    // afterwards.
                    if (start == 0 && start == end) { // Cursor at Start-Position
                        Logger5.debug("LinkEditText", "dispatchKeyEvent Del-Down: text[$text]")
                        onDeleteActionListener?.onBackspaceOnStartPosition(this)
                    }
                }

            }
        }
        return callDispatchKeyEvent(event)
    }

    /**
     * 控制回车键的行为
     * @return true：回车键可以删除内容，false：回车键不能删除内容
     */
    protected open fun shouldDeleteOnEnter(): Boolean {
        // Default: Enter inserts a newline. Subclasses override this to turn Enter into a delete.
        return false
    }

    /**
     * 剪切、复制时自行写入剪贴板，复制时过滤特殊字符
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        var min: Int
        var max: Int = this.text!!.length
        // Focused: the range comes from the selection, ordered and clamped at 0. A selection of
        // 9..4 gives 4..9, and an offset of -1 becomes 0. Unfocused: the whole text, 0..length.
        if (this.isFocused) {
            val end = this.selectionEnd
            min = Math.max(0, Math.min(selectionStart, end))
            max = Math.max(0, Math.max(selectionStart, end))
        } else {
            min = 0
        }
        when (id) {

            android.R.id.cut -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val abcd = this.text!!.toString()
                val clip = ClipData.newPlainText(null, abcd.subSequence(min, max))
                try {
                    clipboard?.setPrimaryClip(clip)
                    // The clipboard is written before the delete. If either step throws, the
                    // superclass's own cut runs.
                    this.text?.delete(min, max)
                    return true
                } catch (ex: Exception) {
                    return super.onTextContextMenuItem(id)
                }
            }

            android.R.id.copy  -> {
                // Copy always recomputes the range from the selection, so an unfocused copy does
                // not take the whole text.
                val end = this.selectionEnd
                min = Math.max(0, Math.min(selectionStart, end))
                max = Math.max(0, Math.max(selectionStart, end))
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val originText = this.text!!.toString().subSequence(min, max)
                val sb = StringBuilder()
                for (i in originText.indices) {
                    val ch = originText[i]
                    // Each character in the excluded set is dropped; the rest keep their order.
                    if (ch !in ColorIndexMapper.getExcludedChars()) {
                        sb.append(ch)
                    }
                }
                try {
                    val clip = ClipData.newPlainText(null, sb)
                    clipboard?.setPrimaryClip(clip)
                    // Input state is reset only after the clipboard write succeeds.
                    resetInputState()
                    return true
                } catch (ex: Exception) {
                    return super.onTextContextMenuItem(id)
                }
            }
        }
        // Other menu items, such as paste, keep the superclass behavior.
        return super.onTextContextMenuItem(id)
    }

    /**
     * 取消时调整光标，抬起时触发文本点击
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val atc = event.actionMasked
        if (MotionEvent.ACTION_CANCEL == atc) {
            // On cancel, a reversed selection is put in order before the superclass sees the
            // event.
            adjustSelection()
        }
        if (this.text != null) {
            // 点击处理
            val handled = callTouchEvent(event)
            // 即使不消费点击事件，也需要触发点击.
            handleTextClick(event)
            return handled
        }
        return callTouchEvent(event)
    }

    /**
     * Sets the text. This will not notify the selection change.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // The flag is restored only when super.setText returns normally.
        mNotifySelectionChange = false
        super.setText(text, type)
        mNotifySelectionChange = true
    }



}
