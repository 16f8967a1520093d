/*
 * Hosts a tabbed, paged sticker panel and delivers picked stickers into an attached EditText.
 * attachEditText opens an InputConnection on the EditText. bindFragment builds the pager adapter,
 * whose click callback commits the sticker through that connection and then notifies the optional
 * listener. The adapter exists only after bindFragment, so that call must come before
 * setStickerPacks and before the view is first sized. The panel's height is forced to a computed
 * size, and its touches keep the parent from taking over a gesture.
 */
package com.oplus.community.sticker.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.bumptech.glide.Glide
import com.dalreren.perftest.SoftInputUtils
import com.dalreren.perftest.StickerPanelAdapter
import com.dalreren.perftest.StickerPanelBinding
import com.dalreren.perftest.StickerPanelSizes
import com.oplus.community.sticker.core.StickerManager
import com.oplus.community.sticker.ui.entity.Sticker
import com.oplus.community.sticker.ui.entity.StickerPack

class StickerPanelView : LinearLayout {

    /**
     * Inflated with attachToParent set to true, so the panel layout becomes this view's child when
     * the view is constructed.
     */
    private val binding = StickerPanelBinding.inflate(LayoutInflater.from(context), this, true)

    private var onStickerClicked: ((Sticker) -> Unit)? = null
    private var editText: EditText? = null
    private var editorInfo: EditorInfo? = null
    private var inputConnection: InputConnection? = null
    /**
     * Set only in bindFragment; onSizeChanged and setStickerPacks read it, so calling either one
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var mStickerPanelAdapter: StickerPanelAdapter
    /**
     * Called with whether the newly selected page's content is already loaded, as the adapter
     * reports it.
     */
    var onPageSelected: ((Boolean) -> Unit)? = null

    /**
     * Multi-window mode is off by default.
     */
    var inMultiWindowMode: Boolean = false

    init {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Connect the EditText to the sticker panel view to enable committing
     * a sticker to the edit text.
     */
    fun attachEditText(editText: EditText, onStickerClicked: ((Sticker) -> Unit)? = null) {
        this.onStickerClicked = onStickerClicked
        StickerManager.loadStickers()

        // Any previous connection is closed before a new one is opened, so the panel holds at most
        // one connection.
        if (inputConnection != null) {
            clearInputConnection()
        }

        // Kept together with the connection and passed to each sticker commit; the two are set and
        // cleared as a pair.
        editorInfo = EditorInfo().apply {
            contentMimeTypes = arrayOf("image/*")
        }
        inputConnection = editText.onCreateInputConnection(editorInfo!!)
        this.editText = editText
    }

    /**
     * Release the EditText connection to the sticker panel view.
     */
    fun detachEditText(editText: EditText) {
        clearInputConnection()
        this.editText = null
    }

    /**
     * Bind the panel pages to a fragment's child fragment manager and lifecycle.
     */
    fun bindFragment(fragment: Fragment) {
        mStickerPanelAdapter = StickerPanelAdapter(
            fragment.childFragmentManager,
            fragment.lifecycle
        ) { sticker ->
            inputConnection?.run {
                // The !! holds because editorInfo is assigned before inputConnection and both are
                // cleared together.
                sticker.commitToInputConnection(context, this, editorInfo!!)
            }
            // The optional listener runs after the commit, and it also runs when no EditText is
            // attached.
            onStickerClicked?.run {
                invoke(sticker)
            }
        }

        binding.viewPager.adapter = mStickerPanelAdapter
        // With autoRefresh set to true, the tabs are rebuilt whenever the adapter's data changes.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position ->
            val pack = mStickerPanelAdapter.getPack(position)

            tab.text = pack.name
            tab.contentDescription = pack.name

            (tab.customView as? ImageView)?.let { iconView ->
                pack.iconResId?.run {
                    iconView.setImageResource(this)
                } ?: Glide.with(iconView).load(pack.iconUri).into(iconView)
            }
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val isLoaded = mStickerPanelAdapter.isPageLoaded(position)
                onPageSelected?.invoke(isLoaded)
            }
        })

        // Open the keyboard for the attached EditText.
        binding.keyboardButton.setOnClickListener {
            editText?.let { SoftInputUtils.showSoftInput2(it) }
        }
    }

    /**
     * The incoming height spec is ignored and replaced with an exact height from
     * StickerPanelSizes, while the width spec passes through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fix the panel height to the size computed for the current context.
        val adjustedHeight = StickerPanelSizes.getPanelHeight(context)
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(adjustedHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The adapter is refreshed on every size change, including the first layout, which is why
        // bindFragment must already have run.
        mStickerPanelAdapter.refresh()
    }

    /**
     * Keep the parent from intercepting touch events while a gesture is in progress.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Disallowing starts on ACTION_DOWN and is released on UP or CANCEL, so the parent cannot
        // intercept partway through a gesture.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                parent.requestDisallowInterceptTouchEvent(false)
        }

        return super.onTouchEvent(event)
    }

    fun setStickerPacks(packs: List<StickerPack>) {
        mStickerPanelAdapter.setPacks(packs)
    }

    /**
     * With no open connection this only nulls the fields; editText is left for detachEditText to
     * clear.
     */
    private fun clearInputConnection() {
        inputConnection?.closeConnection()
        inputConnection = null
        editorInfo = null
    }
}
