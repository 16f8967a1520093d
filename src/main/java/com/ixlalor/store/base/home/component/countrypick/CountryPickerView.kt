/*
 * A RecyclerView that lists regions, each followed by one row per store of its countries, and
 * keeps a single selected store row. updateRegions rebuilds the shared items list: an optional
 * "current visit" header, a hint row, then a header row per region and a GRAPHIC row per store,
 * flagging rows that match the current locale. In the country activity it also inserts an
 * unclickable copy of the selected row under the header. Taps reach handleItemClick through the
 * adapter set up in init, which moves the selection flag and updates selectedOption.
 */
package com.ixlalor.store.base.home.component.countrypick

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.heytap.store.base.core.bean.CountryResponse
import com.heytap.store.base.core.bean.RegionResponse
import com.heytap.store.base.core.bean.StoreResponse
import com.heytap.store.base.core.manager.MaxHeightLinearLayoutManager
import com.heytap.store.base.core.widget.resources.LanguageHelper
import com.heytap.store.platform.tools.ResourcesUtils
import com.dalreren.perftest.CountryPickerAdapter
import com.dalreren.perftest.CountryPickerItemDecoration
import com.dalreren.perftest.TextViewEntity
import com.ixlalor.store.R
import com.ixlalor.store.font.OnePlusFont
import java.util.Locale

/**
 * 国家选择视图组件，用于展示当前访问及其他地区列表
 */

class CountryPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var adapter: CountryPickerAdapter? = null
    /**
     * Reused across calls: updateRegions clears and refills it, then passes it to the adapter.
     */
    private var items: ArrayList<CountryPickerEntity> = arrayListOf()
    /**
     * Set by a locale match in updateRegions, by the fallback in buildSelectedEntity, or by a tap
     * in handleItemClick.
     */
    var selectedOption: CountryPickerEntity? = null

    init {
        initAdapter()
    }

    /**
     * 构建当前选中项的副本，副本不可点击且未选中
     */
    private fun buildSelectedEntity(): CountryPickerEntity {
        // With no option yet, the first GRAPHIC row becomes the selection, and its flag is set so
        // the list shows it too. The caller only runs this when selectedOption or such a row
        // exists, so the !! below has a value.
        val current = selectedOption ?: items
            .firstOrNull { it.itemType == CountryPickerEntity.ItemType.GRAPHIC }
            ?.also {
                selectedOption = it
                it.selectedState.set(true)
            }

        return current!!.copy().apply {
            // A fresh state object keeps the copy from sharing the flag of the row it came from.
            // Together with selectable = false, this means handleItemClick ignores the copy and
            // never clears it.
            selectedState = ObservableBoolean(false)
            selectable = false
        }
    }

    /**
     * 创建当前访问标题项
     */
    private fun createCurrentVisitHeader(): CountryPickerEntity = CountryPickerEntity(
        textViewEntity = TextViewEntity(
            textStr = ResourcesUtils.getString(R.string.str_account_setting_country_current_visit),
            textColor = R.color.color_country_picker_title,
            textSize = R.dimen.font_13,
            fontName = OnePlusFont.SANS_TEXT_BOLD_700,
            topMargin = ResourcesUtils.getDimensionPixelOffset(R.dimen.dp_27),
            leftMargin = ResourcesUtils.getDimensionPixelOffset(R.dimen.dp_16)
        ),
        itemType = CountryPickerEntity.ItemType.TEXT
    )

    /**
     * 创建提示文本项
     */
    private fun createHintEntity(isCountryActivity: Boolean): CountryPickerEntity {
        // Example: in the country activity the hint uses font_13, medium 500 weight and a dp_30
        // top margin; elsewhere it uses font_12, light 300 and dp_19.
        val textSize = if (isCountryActivity) R.dimen.font_13 else R.dimen.font_12
        val font = if (isCountryActivity) {
            OnePlusFont.SANS_TEXT_MEDIUM_500
        } else {
            OnePlusFont.SANS_TEXT_LIGHT_300
        }
        val topMargin = if (isCountryActivity) {
            ResourcesUtils.getDimensionPixelOffset(R.dimen.dp_30)
        } else {
            ResourcesUtils.getDimensionPixelOffset(R.dimen.dp_19)
        }
        return CountryPickerEntity(
            textViewEntity = TextViewEntity(
                textStr = ResourcesUtils.getString(R.string.str_country_setting_country_hint),
                textColor = R.color.color_country_picker_title,
                textSize = textSize,
                fontName = font,
                topMargin = topMargin
            ),
            itemType = CountryPickerEntity.ItemType.TEXT
        )
    }

    /**
     * 创建区域标题项
     */
    private fun createRegionHeader(region: String): TextViewEntity = TextViewEntity(
        textStr = region,
        textColor = R.color.color_country_picker_region,
        textSize = R.dimen.font_13,
        fontName = OnePlusFont.SANS_TEXT_BOLD_700,
        topMargin = ResourcesUtils.getDimensionPixelOffset(R.dimen.dp_43),
        leftMargin = ResourcesUtils.getDimensionPixelOffset(R.dimen.dp_17),
        gravity = -1
    )

    /**
     * 创建国家条目，并标记当前选中项
     */
    private fun createCountryEntity(
        region: String,
        country: CountryResponse,
        store: StoreResponse,
        currentLocale: Locale
    ): CountryPickerEntity {
        val selectedState = ObservableBoolean(false)
        // A row is preselected only when both the country code and the store language equal those
        // of LanguageHelper's current locale.
        if (country.countryCode == currentLocale.country &&
            store.languageCode == currentLocale.language
        ) {
            selectedState.set(true)
        }
        return CountryPickerEntity(
            region = region,
            store = store,
            country = country,
            selectedState = selectedState,
            selectable = true,
            countryImgUrl = country.countryImgUrl,
            currency = country.currency,
            countryName = store.countryName,
            language = store.language,
            itemType = CountryPickerEntity.ItemType.GRAPHIC
        )
    }

    /**
     * 配置列表适配器与交互
     */
    private fun initAdapter() {
        adapter = CountryPickerAdapter().apply {
            // Clicks are forwarded with the adapter's own data list, so positions index the list
            // last given to setList.
            setOnItemClickListener { clickAdapter, view, position ->
                handleItemClick(clickAdapter, view, position)
            }
        }
        addItemDecoration(CountryPickerItemDecoration())
        setAdapter(adapter)
    }

    /**
     * 响应条目点击事件并同步单选状态
     */
    private fun handleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val entity = adapter.data[position] as CountryPickerEntity
        // Tapping the row that is already selected does nothing.
        if (entity.selectedState.get()) {
            return
        }
        // Header, hint and copied rows are filtered out here, so only real store rows can take the
        // selection.
        if (entity.itemType != CountryPickerEntity.ItemType.GRAPHIC || !entity.selectable) {
            return
        }
        // The first flagged row is cleared before the tapped row is set, keeping one selection.
        // Example: with rows [header, copy, hint, region, A (selected), B], tapping position 5
        // clears A, flags B and sets selectedOption to B.
        val stateView = adapter.data.firstOrNull {
            it is CountryPickerEntity && it.selectedState.get()
        } as? CountryPickerEntity
        stateView?.selectedState?.set(false)
        entity.selectedState.set(true)
        selectedOption = entity
    }

    /**
     * 更新列表数据，构建包含“当前访问”项在内的完整列表
     */
    fun updateRegions(isCountryActivity: Boolean, regionList: List<RegionResponse>?) {
        // Outside the country activity, MaxHeightLinearLayoutManager is given R.dimen.dp_500.
        layoutManager = if (isCountryActivity) {
            LinearLayoutManager(context)
        } else {
            MaxHeightLinearLayoutManager(context, LinearLayoutManager.VERTICAL, R.dimen.dp_500)
        }
        items.clear()
        if (isCountryActivity) {
            items.add(createCurrentVisitHeader())
        }
        items.add(createHintEntity(isCountryActivity))
        val currentLocale = LanguageHelper.getCurrentLocale()
        val safeRegionList = regionList ?: emptyList()
        safeRegionList.forEach { region ->
            items.add(
                CountryPickerEntity(
                    textViewEntity = createRegionHeader(region.region),
                    itemType = CountryPickerEntity.ItemType.TEXT
                )
            )
            region.countries.forEach { country ->
                country.store.forEach { store ->
                    val entity = createCountryEntity(region.region, country, store, currentLocale)
                    items.add(entity)
                    // When several store rows match the locale, each keeps its flag, and the last
                    // one visited becomes selectedOption.
                    if (entity.selectedState.get()) {
                        selectedOption = entity
                    }
                }
            }
        }
        // Skipped for an empty list or when there is no option and no country row, because
        // buildSelectedEntity needs one of them.
        if (safeRegionList.isNotEmpty() &&
            (selectedOption != null || items.any { it.itemType == CountryPickerEntity.ItemType.GRAPHIC })
        ) {
            val selectedEntity = buildSelectedEntity()
            if (isCountryActivity) {
                // Index 1 puts the copy right after the "current visit" header, ahead of the hint.
                // Outside the country activity the copy is dropped, but the call above may still
                // have picked a fallback selection.
                items.add(1, selectedEntity)
            }
        }
        adapter?.setList(items)
    }
}
