/*
 * A vertical, multi-level address picker, with a row of tabs (one per level) above a list of
 * Address items. Setting tabCount rebuilds the views, and setData fills the list for the level
 * being chosen. Clicking an item writes its name onto the current tab. It then either moves
 * tabIndex to the next tab and reports onAddressChanged, or, on the last tab, reports
 * onAddressConfirmed. Selecting an earlier tab clears the titles after it and reports the address
 * of the tab before it, or null for the first tab.
 */
package com.ixlalor.community.library.feedback.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.community.library.R
import com.ixlalor.community.library.databinding.AddressSelectorBinding
import com.ixlalor.community.library.databinding.ItemSelectAddressBinding
import com.ixlalor.community.library.feedback.entity.Address
import com.ixlalor.community.library.feedback.entity.isIgnored
import com.ixlalor.lib.widget.OPTabLayout

/**
 * 地址区域选择控件
 */
class AddressSelector : LinearLayout {

    /**
     * Created on the first setData call and null until then, so setupRecyclerView attaches nothing
     * on the first build.
     */
    private var adapter: AddressAdapter? = null

    private lateinit var mAddressSelectorBinding: AddressSelectorBinding

    private lateinit var tabLayout: OPTabLayout

    private lateinit var recyclerView: RecyclerView

    /**
     * Index of the tab now being filled; an item click moves it forward by one, and selecting a
     * tab sets it again.
     */
    private var tabIndex = 0

    /**
     * Placeholder title for the tab waiting for a choice, read from resources in setupTabLayout.
     */
    private lateinit var mPleaseChoose: String

    /**
     * tab数量
     */
    var tabCount: Int = 0
        set(value) {
            // Rebuilding only on a real change keeps the current selection when the same count is
            // assigned again; a new count discards all tabs and titles.
            if (field != value) {
                field = value
                initView(context)
            }
        }

    /**
     * 地址选择变化监听器
     */
    var onAddressChangedListener: OnAddressChangedListener? = null

    private var onItemClickListener: OnItemClickListener = object : OnItemClickListener {

        override fun onItemClick(address: Address) {
            // Acts only while tabIndex points at an existing tab.
            if (tabIndex <= tabLayout.tabCount - 1) {
                // 将地址选择结果显示在tab上
                val tab = tabLayout.D(tabIndex)
                (tab.c() as TextView).text = address.addressName
                tab.k(address)

                // Example with tabCount 3: clicks while on tabs 0 and 1 advance to the next tab,
                // and the click on tab 2 confirms.
                if (tabIndex == tabLayout.tabCount - 1) {
                    // 最后一个层级

                    if (address.isIgnored) {
                        // 地址被忽略，则返回上一个层级的地址
                        if (tabIndex - 1 >= 0) {
                            // An ignored last-level choice confirms the address taken from the
                            // previous tab instead; with a single tab, nothing is confirmed.
                            val parentTab = tabLayout.D(tabIndex - 1)
                            onAddressChangedListener?.onAddressConfirmed(parentTab.f() as Address)
                        }
                    } else {
                        // 没有被忽略，返回点击的地址
                        onAddressChangedListener?.onAddressConfirmed(address)
                    }

                } else {
                    // 切换到下一个tab

                    tabIndex++
                    clearTabsAfter(tabIndex)

                    // 将下一个tab设置为选中状态
                    val nextTab = tabLayout.D(tabIndex)
                    (nextTab.c() as TextView).text = mPleaseChoose
                    nextTab.h()

                    // Sent after the tabs are updated, carrying the clicked address, which is the
                    // parent of the level now being chosen.
                    onAddressChangedListener?.onAddressChanged(address)
                }
            }
        }
    }

    /**
     * 创建并设置tab text view
     */
    private fun createTabTextView(context: Context, text: String?): TextView {
        // Builds a single-line centered label that ends with an ellipsis when the name is too
        // long.
        return TextView(context).apply {
            setTextColor(context.getColor(R.color.lib_primary_text_color))
            isSingleLine = true
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            setTextAppearance(R.style.oneplus_contorl_text_style_button)
            this.text = text
        }
    }

    /**
     * 构造方法
     */
    constructor (context: Context) : super(context) {
        // tabCount is still 0 here, so initView leaves the selector empty until tabCount is set.
        initView(context)
    }

    /**
     * 构造方法
     */
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    /**
     * 构造方法
     */
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * 初始化View
     */
    private fun initView(context: Context) {
        orientation = VERTICAL

        // Clears any earlier inflation, so changing tabCount does not stack layouts.
        removeAllViews()

        // tab数量为0时，控件不显示
        if (tabCount == 0) {
            return
        }

        // tabLayout and recyclerView are assigned only past this point, so setData needs a
        // non-zero tabCount to have been set first.
        mAddressSelectorBinding = AddressSelectorBinding.inflate(LayoutInflater.from(context), this, true)

        setupTabLayout()

        setupRecyclerView()
    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView() {
        // setup recycler view
        recyclerView = mAddressSelectorBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Reuses the adapter if setData already ran; otherwise it is null here and setData
            // attaches one later.
            adapter = this@AddressSelector.adapter
        }
    }

    /**
     * 设置 TabLayout
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTabLayout() {
        // setup tabLayout
        tabLayout = mAddressSelectorBinding.tabLayout

        mPleaseChoose = context.getString(R.string.please_select)

        // 通过tabCount 数量来添加tab以及tab内容
        for (i in 0 until tabCount) {
            // Only the first tab starts with the placeholder; later tabs stay blank until they are
            // reached.
            val tab = if (i == 0) {
                tabLayout.F().apply {
                    i(createTabTextView(context, mPleaseChoose))
                }
            } else {
                tabLayout.F().apply {
                    i(createTabTextView(context, null))
                }
            }

            tabLayout.s(tab)
        }

        // 禁止用户点击当前及之后的tab
        tabLayout.post {
            (tabLayout.getChildAt(0) as LinearLayout).run {
                // Posted so the tab strip's children exist. A touch listener that returns true
                // consumes the event: with tabIndex 1, touching tab 0 gives 1 <= 0, which is
                // false, so the touch goes through, while tabs 1 and later are blocked.
                for (j in 0 until childCount) {
                    val index = j
                    getChildAt(j).setOnTouchListener { _, _ -> tabIndex <= index }
                }
            }
        }

        // 设置 tab 标题颜色以及选中下划线的高度
        tabLayout.apply {
            val tabTextColor = context.getColor(R.color.lib_primary_text_color)
            K(tabTextColor, tabTextColor)
            setSelectedTabIndicatorHeight(context.resources.getDimensionPixelOffset(R.dimen.dp_3))
        }

        tabLayout.setOnTabSelectedListener(object : OPTabLayout.OnTabSelectedListener {

            /**
             * Called when a tab enters the selected state.
             *
             * @param tab The tab that was selected
             */
            override fun b(tab: OPTabLayout.Tab) {
                (tab.c() as TextView).text = mPleaseChoose

                tabIndex = tab.e()
                clearTabsAfter(tabIndex)

                // Reports the Address taken from the tab before the selected one, or null when the
                // first tab is selected.
                if (tabIndex - 1 >= 0) {
                    onAddressChangedListener?.onAddressChanged(tabLayout.D(tabIndex - 1).f() as Address)
                } else {
                    onAddressChangedListener?.onAddressChanged(null)
                }
            }

            override fun a(tab: OPTabLayout.Tab) {
            }

            override fun c(tab: OPTabLayout.Tab) {
            }

        })
    }

    /**
     * 清除[index]之后所有tab的标题
     */
    private fun clearTabsAfter(index: Int) {
        // Empties only the titles after index; the tab at index keeps its title.
        for (i in index + 1 until tabLayout.tabCount) {
            (tabLayout.D(i).c() as TextView).text = null
        }
    }

    /**
     * The adapter is created once and attached to the current recyclerView; each call diffs
     * against the previous list, and null empties it.
     */
    fun setData(data: List<Address>?) {
        if (adapter == null) {
            adapter = AddressAdapter(onItemClickListener).also {
                recyclerView.adapter = it
            }
        }

        adapter?.submitList(data)
    }

    private class AddressAdapter(
            val onItemClickListener: OnItemClickListener?
    ) : ListAdapter<Address, AddressAdapter.AddressViewHolder>(AddressDiffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
            return AddressViewHolder(ItemSelectAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
            val address = getItem(position)
            holder.binding.address = address

            // 设置item点击事件，并通过接口转发给外部调用者处理
            holder.binding.root.setOnClickListener {
                // The position is read at click time, because the bound position may be stale
                // after list updates; NO_POSITION means the holder is no longer in the list.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener?.onItemClick(getItem(currentPosition))
                }
            }
        }

        /**
         * Items match by addressName and count as unchanged when addressId is equal, so the same
         * name with a new id is redrawn in place.
         */
        object AddressDiffCallback : DiffUtil.ItemCallback<Address>() {
            override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean {
                return newItem.addressName == oldItem.addressName
            }

            override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean {
                return newItem.addressId == oldItem.addressId
            }
        }

        inner class AddressViewHolder(val binding: ItemSelectAddressBinding) : RecyclerView.ViewHolder(binding.root)
    }

    interface OnItemClickListener {
        fun onItemClick(address: Address)
    }

    interface OnAddressChangedListener {

        /**
         * 地址改变时选切换时回调
         */
        fun onAddressChanged(address: Address?)

        /**
         * 确定最终地址（指选择最后一级地址）
         */
        fun onAddressConfirmed(address: Address)
    }
}
