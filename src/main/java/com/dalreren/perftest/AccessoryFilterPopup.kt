/*
 * Shows a full-screen popup that lists filter groups and their options in a two-column grid and
 * reports the user's picks through filterConfirmAction. The constructor flattens
 * accessoryGoodsFilterList into group titles, each followed by its options. Option taps go from
 * the adapter listener to onOptionClicked, which keeps selectedOptions and each option's
 * isSelected in step. showAsDropDown sizes the window from the anchor down to the screen bottom,
 * then grows the content. confirmSelection turns selectedOptions into per-group requests plus a
 * joined label, then dismisses in two calls: one starts the shrink animation and one, at its end,
 * really closes.
 */
package com.dalreren.perftest

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.DeviceUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.SystemUIUtils
import com.ixlalor.mall.store.R
import com.ixlalor.mall.store.api.response.AccessoryFilterOptionResponse
import com.ixlalor.mall.store.api.response.AccessoryFilterRequest
import com.ixlalor.mall.store.api.response.AccessoryFilterResponse

/**
 * @explain 配件筛选弹窗
 */
class AccessoryFilterPopup(
    private val context: Context,
    private val accessoryGoodsFilterList: List<AccessoryFilterResponse>,
    private val filterConfirmAction: (List<AccessoryFilterRequest>, String) -> Unit
) : PopupWindow(context) {

    private var recyclerView: RecyclerView? = null

    private var adapter: AccessoryFilterAdapter? = null
    /**
     * The same list object goes to filterConfirmAction on every confirm, and
     * collectionRequestParam clears and refills it on the next confirm.
     */
    private val filterRequestList = arrayListOf<AccessoryFilterRequest>()
    /**
     * Options are kept in the order they were picked, which sets the order of codes in each
     * request and of names in the label.
     */
    private val selectedOptions = arrayListOf<AccessoryFilterOptionResponse>()

    // 是否正在弹窗消失中
    private var isDismissingWindow = false

    /**
     * Runs from the constructor, so the content view, recycler view and adapter exist before any
     * show.
     */
    init {
        setupViews()
    }

    private fun setupViews() {
        setContentView(View.inflate(context, R.layout.window_accessory_filter, null))

        contentView.findViewById<View>(R.id.rly_root)
            .setOnClickListener { close() }

        contentView.findViewById<View>(R.id.btn_action).setOnClickListener {
            confirmSelection()
        }

        // The MATCH_PARENT height lasts only until showAsDropDown calls updateHeight, which
        // replaces it.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.Animation_Window_Fade
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(AnimationDrawable())
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // Each option takes one cell and any other item, a group name, spans both columns, so a
        // group with three options gives a title row, a row of two and a row of one.
        val manager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val currentAdapter = adapter ?: return 1
                    // 分组标题则跨两列显示
                    return if (currentAdapter.data[position] is AccessoryFilterOptionResponse) 1
                    else 2
                }
            }
        }

        recyclerView = contentView.findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = manager
        adapter = AccessoryFilterAdapter().also {
            it.setListener(object : AccessoryFilterListener {
                override fun optionSelected(item: AccessoryFilterOptionResponse) {
                    onOptionClicked(item)
                }
            })
        }
        recyclerView?.adapter = adapter

        // Groups with two options and one option give five items. The flags are written onto the
        // caller's option objects, so every new popup starts with nothing selected.
        val itemList = arrayListOf<Any>().also {
            accessoryGoodsFilterList.forEach { filterResponse ->
                it.add(filterResponse.groupName)
                filterResponse.filterOptions.forEach { option ->
                    option.apply {
                        isMultiSelect = filterResponse.isGroupMutilSelect() // 分组是否多选
                        groupType = filterResponse.groupType // 分组类型
                        isSelected = false // 默认都处于未选状态
                    }
                    it.add(option)
                }
            }
        }
        adapter?.setElements(itemList)
    }

    /**
     * 筛选项点击监听
     */
    private fun onOptionClicked(item: AccessoryFilterOptionResponse) {
        // Multi-select groups toggle only the tapped option. Single-select allows one pick per
        // groupType, so tapping B while A is selected unselects A, removes it and appends B.
        if (item.isMultiSelect) {
            // 多选
            if (item.isSelected) {
                // 已选处理
                selectedOptions.remove(item)
            } else {
                // 未选处理
                selectedOptions.add(item)
            }
            // The flag is flipped after the list update because the branch above reads the old
            // state.
            item.isSelected = !item.isSelected
        } else {
            // 只能单选
            if (item.isSelected) {
                // 处于选中状态 - 去选
                item.isSelected = false
                selectedOptions.remove(item)
            } else {
                // 处于未选状态 - 选中
                val sameSelectedItem = selectedOptions.find { it.groupType == item.groupType && it.isSelected }
                if (sameSelectedItem != null) {
                    // 同分组有处于选中状态的就取消选中状态
                    selectedOptions.remove(sameSelectedItem)
                    sameSelectedItem.isSelected = false
                }
                selectedOptions.add(item)
                item.isSelected = true
            }
        }
    }

    private fun animateShow() {
        // Grows the content from minHeight to maxHeight over 300 ms at full opacity.
        val anim = ValueAnimator.ofInt(minHeight, maxHeight)
        anim.addUpdateListener {
            setContentHeight(it.animatedValue as Int)
            setContentAlpha(1.0F)
        }
        anim.duration = 300L
        anim.start()
    }

    private fun animateDismiss() {
        // Shrinks the content while fading. Alpha is the fraction of animationRange still shown,
        // so it is 0.5 halfway through.
        val anim = ValueAnimator.ofInt(maxHeight, minHeight)
        anim.addUpdateListener {
            setContentHeight(it.animatedValue as Int)
            setContentAlpha((it.animatedValue as Int - minHeight).toFloat() / animationRange)
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The flag is already set by now, so this call reaches super.dismiss.
                dismiss()
            }
        })
        anim.duration = 300L
        anim.start()
    }

    private fun setContentHeight(height: Int) {
        // Assigning layoutParams back makes the view lay out again at the new height.
        val lp = getContentLayout().layoutParams
        lp.height = height
        getContentLayout().layoutParams = lp
    }

    private fun setContentAlpha(alpha: Float) {
        getContentLayout().alpha = alpha
    }

    private fun getContentLayout(): View {
        return contentView.findViewById(R.id.lly_content)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        // 计算弹窗高度
        updateHeight(anchor)
        // The height is set before showing so the window opens at that size. The flag is reset
        // afterwards so the next dismiss animates again.
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        isDismissingWindow = false
        animateShow()
    }

    /**
     * 计算弹窗高度
     */
    private fun updateHeight(anchor: View) {
        // Screen height minus the anchor's visible bottom, minus the navigation bar when it is
        // visible. For example, 2400 − 400 − 130 gives 1870 px. The context must be an Activity,
        // or the cast throws ClassCastException.
        val rect = Rect()
        anchor.getGlobalVisibleRect(rect)
        val screenHeight = DeviceUtils.getScreenHeight()
        val anchorViewHeight = rect.bottom
        var heightOfPopupWindow = screenHeight - anchorViewHeight

        val navigationBar =
            (context as Activity).findViewById<View>(android.R.id.navigationBarBackground)
        if (navigationBar != null) {
            val isNavBarShow = navigationBar.visibility == View.VISIBLE
            if (isNavBarShow) { // 解决虚拟按键遮挡问题
                val navBarHeight = SystemUIUtils.getNavBarHeight()
                heightOfPopupWindow -= navBarHeight
            }
        }
        height = heightOfPopupWindow
    }

    /**
     * 关闭弹窗
     */
    fun close() {
        dismiss()
    }

    /**
     * 确认筛选选项
     */
    fun confirmSelection() {
        // 结果回调，构建 AccessoryFilterRequest 请求参数列表 和 已选中文本
        collectionRequestParam()
        // The callback runs before the dismiss animation starts.
        val selectedText = collectionSelectedText()
        filterConfirmAction.invoke(filterRequestList, selectedText)
        dismiss()
    }


    /**
     * 重写父类方法，以获取动画关闭效果
     */
    override fun dismiss() {
        // The first call sets the flag and starts animateDismiss. A call made while the shrink is
        // still running takes the other branch and closes at once.
        if (isDismissingWindow) {
            // 消失动画结束后真正关闭弹窗
            super.dismiss()
        } else {
            isDismissingWindow = true
            animateDismiss()
        }
    }

    /**
     * 构建 请求筛选 列表
     */
    private fun collectionRequestParam() {
        // Builds one request per group, in list order, with the optCodes of its picks; groups with
        // no picks are left out. With picks L, red and blue, the result is color [red, blue], then
        // size [L].
        filterRequestList.clear()
        for (item in accessoryGoodsFilterList) {
            val filterRequest = AccessoryFilterRequest(groupType = item.groupType)
            for (option in selectedOptions) {
                if ((item.groupType == option.groupType) && option.isSelected) {
                    filterRequest.filterOptions.add(option.optCode)
                }
            }
            if (filterRequest.filterOptions.isNotEmpty()) {
                filterRequestList.add(filterRequest)
            }
        }
    }


    /**
     * 返回 已选（文本）
     */
    private fun collectionSelectedText(): String {
        // Joins names with "/ " in pick order, as in Red/ Blue, and returns an empty string when
        // nothing is picked.
        val builder = StringBuilder()
        if (selectedOptions.isNotEmpty()) {
            var index = 0
            builder.append(selectedOptions[index].optName)
            for (item in selectedOptions.subList(1, selectedOptions.size)) {
                builder.append("/ ")
                builder.append(item.optName)
            }
        }
        return builder.toString()
    }

    /**
     * These pixel values are fixed when the class first loads. minHeight comes from 0 dp.
     */
    companion object {
        // 最大弹窗高度
        private val maxHeight = SizeUtils.dp2px(610F)
        // 最小弹窗高度
        private val minHeight = SizeUtils.dp2px(0F)
        // 弹窗动画间距高度
        private val animationRange = maxHeight - minHeight
    }
}
