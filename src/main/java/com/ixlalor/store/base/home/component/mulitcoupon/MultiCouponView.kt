/*
 * Renders a CouponData holding one to four coupons, each count in its own layout group inside the
 * inflated item_multi_coupon binding. setData drives everything: it stores the data, sets the
 * size-dependent styling fields and background, shows the matching group, then fills each coupon
 * slot with its date text, button label, enabled state and click handler. Each slot also reports
 * its bind and click to the ItemEventListener given through setAction, by the coupon's position
 * within the group. The listener is read at click time, so it can be set before or after setData,
 * but bind notices are only sent if it is already set when setData runs.
 */
package com.ixlalor.store.base.home.component.mulitcoupon

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import com.dalreren.perftest.CouponData
import com.dalreren.perftest.CouponInfo
import com.dalreren.perftest.ItemEventListener
import com.dalreren.perftest.ItemMultiCouponBinding
import androidx.appcompat.content.res.AppCompatResources
import com.dalreren.perftest.TimeFormatter
import com.ixlalor.store.base.home.component.R

class MultiCouponView(context: Context, attrs: AttributeSet?) : BaseCouponView(context, attrs) {

    /**
     * Each value is a coupon count compared against coupons.size; only counts 1 to 4 have a layout
     * group and slot bindings.
     */
    enum class CouponSize(val value: Int) {
        ONE(1),
        TWO(2),
        THREE(3),
        FOUR(4)
    }

    /**
     * Each value is an integer code compared against CouponInfo.status. Codes 2 and 3 pick their
     * own button text, 4 and 5 also disable the button, and any other code gets the "use now" text
     * with the button enabled.
     */
    enum class CouponStatus(val value: Int) {
        GET_NOW(2),
        USE_NOW(3),
        FINISHED(4),
        EXPIRED(5)
    }

    /**
     * Null until setAction is called; bind and click notices are skipped while it is null.
     */
    private var action: ItemEventListener? = null

    /**
     * Starts as a default CouponData and is replaced in setData; bindCoupons indexes into its
     * coupons list.
     */
    private var entity = CouponData()
    private var binding: ItemMultiCouponBinding? = null

    /**
     * Each coupon include receives this view through setPresenter, which exposes these observable
     * styling values to its layout; applySizeStyle fills them in pixel sizes taken from dimension
     * resources.
     */
    val titleMarginTop = ObservableInt()
    val titleSize = ObservableFloat()

    val descMaxWidth = ObservableInt()
    val descSize = ObservableFloat()

    val dateMarginTop = ObservableInt()
    val dateSize = ObservableFloat()

    /**
     * Unlike the observable fields, assigning this does not notify bindings by itself;
     * applySizeStyle sets it before bindCoupons hands this view to the includes.
     */
    var bgRes: Drawable? = null

    val btnTextSize = ObservableFloat()
    val btnWidth = ObservableInt()
    val btnHeight = ObservableInt()
    val btnMarginBottom = ObservableInt()

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // returned binding holds all four coupon groups.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.item_multi_coupon, this, true
        )
    }

    // Shows only the layout group that matches the number of coupons.
    private fun setVisibleCoupon(size: Int) {
        // All four groups are hidden first so a group shown for earlier data does not stay
        // visible; a size outside 1 to 4, such as 0 or 5, leaves every group hidden.
        val binding = this.binding ?: return
        binding.includeOneCoupon.root.visibility = View.GONE
        binding.layoutTwoCoupons.visibility = View.GONE
        binding.layoutThreeCoupons.visibility = View.GONE
        binding.layoutFourCoupons.visibility = View.GONE
        when (size) {
            CouponSize.ONE.value -> {
                binding.includeOneCoupon.root.visibility = View.VISIBLE
            }

            CouponSize.TWO.value -> {
                binding.layoutTwoCoupons.visibility = View.VISIBLE
            }

            CouponSize.THREE.value -> {
                binding.layoutThreeCoupons.visibility = View.VISIBLE
            }

            CouponSize.FOUR.value -> {
                binding.layoutFourCoupons.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each slot gets the same steps: presenter, coupon, date text, button label, click handler,
     * onBindItem with its index, then the enabled state. Indexing up to coupons[size - 1] stays in
     * range because setData passes coupons.size. For example, three coupons fill the three
     * includes of the three-coupon group and report onBindItem(0), (1) and (2); sizes above 4 bind
     * nothing.
     */
    private fun bindCoupons(size: Int) {
        val binding = this.binding ?: return
        when (size) {
            CouponSize.ONE.value -> {
                binding.includeOneCoupon.setPresenter(this)
                val k = entity.coupons[0]
                binding.includeOneCoupon.setCoupon(k)
                binding.includeOneCoupon.tvDate.text = formatDate(k)
                binding.includeOneCoupon.btnAction.text = buttonText(k)
                // Inside the lambda, this is the MultiCouponView, passed as owner; the handler
                // reports the fixed position 0.
                binding.includeOneCoupon.btnAction.setOnClickListener { onClickSingle(this, it) }
                action?.onBindItem(0)
                // Runs after the label is set, so a status-4 or status-5 coupon shows its "run
                // out" or "expired" text on a disabled button.
                updateButtonEnabled(k.status, binding.includeOneCoupon.btnAction)
            }

            CouponSize.TWO.value -> {
                binding.includeOneOfTwo.setPresenter(this)
                val k = entity.coupons[0]
                binding.includeOneOfTwo.setCoupon(k)
                binding.includeOneOfTwo.tvDate.text = formatDate(k)
                binding.includeOneOfTwo.btnAction.text = buttonText(k)
                binding.includeOneOfTwo.btnAction.setOnClickListener { onClickTwoFirst(this, it) }
                action?.onBindItem(0)
                updateButtonEnabled(k.status, binding.includeOneOfTwo.btnAction)

                binding.includeSecondOfTwo.setPresenter(this)
                val k2 = entity.coupons[1]
                binding.includeSecondOfTwo.setCoupon(k2)
                binding.includeSecondOfTwo.tvDate.text = formatDate(k2)
                binding.includeSecondOfTwo.btnAction.text = buttonText(k2)
                binding.includeSecondOfTwo.btnAction.setOnClickListener { onClickTwoSecond(this, it) }
                action?.onBindItem(1)
                updateButtonEnabled(k2.status, binding.includeSecondOfTwo.btnAction)
            }

            CouponSize.THREE.value -> {
                binding.includeOneOfThree.setPresenter(this)
                val k = entity.coupons[0]
                binding.includeOneOfThree.setCoupon(k)
                binding.includeOneOfThree.tvDate.text = formatDate(k)
                binding.includeOneOfThree.btnAction.text = buttonText(k)
                binding.includeOneOfThree.btnAction.setOnClickListener { onClickThreeFirst(this, it) }
                action?.onBindItem(0)
                updateButtonEnabled(k.status, binding.includeOneOfThree.btnAction)

                binding.includeSecondOfThree.setPresenter(this)
                val k2 = entity.coupons[1]
                binding.includeSecondOfThree.setCoupon(k2)
                binding.includeSecondOfThree.tvDate.text = formatDate(k2)
                binding.includeSecondOfThree.btnAction.text = buttonText(k2)
                binding.includeSecondOfThree.btnAction.setOnClickListener { onClickThreeSecond(this, it) }
                action?.onBindItem(1)
                updateButtonEnabled(k2.status, binding.includeSecondOfThree.btnAction)

                binding.includeThirdOfThree.setPresenter(this)
                val k3 = entity.coupons[2]
                binding.includeThirdOfThree.setCoupon(k3)
                binding.includeThirdOfThree.tvDate.text = formatDate(k3)
                binding.includeThirdOfThree.btnAction.text = buttonText(k3)
                binding.includeThirdOfThree.btnAction.setOnClickListener { onClickThreeThird(this, it) }
                action?.onBindItem(2)
                updateButtonEnabled(k3.status, binding.includeThirdOfThree.btnAction)
            }

            CouponSize.FOUR.value -> {
                binding.includeOneOfFour.setPresenter(this)
                val k = entity.coupons[0]
                binding.includeOneOfFour.setCoupon(k)
                binding.includeOneOfFour.tvDate.text = formatDate(k)
                binding.includeOneOfFour.btnAction.text = buttonText(k)
                binding.includeOneOfFour.btnAction.setOnClickListener { onClickFourFirst(this, it) }
                action?.onBindItem(0)
                updateButtonEnabled(k.status, binding.includeOneOfFour.btnAction)

                binding.includeSecondOfFour.setPresenter(this)
                val k2 = entity.coupons[1]
                binding.includeSecondOfFour.setCoupon(k2)
                binding.includeSecondOfFour.tvDate.text = formatDate(k2)
                binding.includeSecondOfFour.btnAction.text = buttonText(k2)
                binding.includeSecondOfFour.btnAction.setOnClickListener { onClickFourSecond(this, it) }
                action?.onBindItem(1)
                updateButtonEnabled(k2.status, binding.includeSecondOfFour.btnAction)

                binding.includeThirdOfFour.setPresenter(this)
                val k3 = entity.coupons[2]
                binding.includeThirdOfFour.setCoupon(k3)
                binding.includeThirdOfFour.tvDate.text = formatDate(k3)
                binding.includeThirdOfFour.btnAction.text = buttonText(k3)
                binding.includeThirdOfFour.btnAction.setOnClickListener { onClickFourThird(this, it) }
                action?.onBindItem(2)
                updateButtonEnabled(k3.status, binding.includeThirdOfFour.btnAction)

                binding.includeFourthOfFour.setPresenter(this)
                val k4 = entity.coupons[3]
                binding.includeFourthOfFour.setCoupon(k4)
                binding.includeFourthOfFour.tvDate.text = formatDate(k4)
                binding.includeFourthOfFour.btnAction.text = buttonText(k4)
                binding.includeFourthOfFour.btnAction.setOnClickListener { onClickFourFourth(this, it) }
                action?.onBindItem(3)
                updateButtonEnabled(k4.status, binding.includeFourthOfFour.btnAction)
            }
        }
    }

    /**
     * Each click handler forwards a fixed position within its group, so the first slot of any
     * group reports 0 and the fourth slot of the four-coupon group reports 3.
     */
    private fun onClickSingle(owner: MultiCouponView, view: View) {
        if (null == owner.action) return
        owner.action?.onItemClick(0)
    }

    private fun onClickFourSecond(owner: MultiCouponView, view: View) {
        if (null == owner.action) return
        owner.action?.onItemClick(1)
    }

    private fun onClickFourThird(owner: MultiCouponView, view: View) {
        if (null == owner.action) return
        owner.action?.onItemClick(2)
    }

    private fun onClickFourFourth(owner: MultiCouponView, view: View) {
        if (null == owner.action) return
        owner.action?.onItemClick(3)
    }

    private fun onClickFourFirst(owner: MultiCouponView, view: View) {
        if (null == owner.action) return
        owner.action?.onItemClick(0)
    }

    private fun onClickTwoFirst(owner: MultiCouponView, view: View) {
        if (null == owner.action) return
        owner.action?.onItemClick(0)
    }

    private fun onClickTwoSecond(owner: MultiCouponView, view: View) {
        if (null == owner.action) return
        owner.action?.onItemClick(1)
    }

    private fun onClickThreeFirst(owner: MultiCouponView, view: View) {
        if (null == owner.action) return
        owner.action?.onItemClick(0)
    }

    private fun onClickThreeSecond(owner: MultiCouponView, view: View) {
        if (null == owner.action) return
        owner.action?.onItemClick(1)
    }

    private fun onClickThreeThird(owner: MultiCouponView, view: View) {
        if (null == owner.action) return
        owner.action?.onItemClick(2)
    }

    /**
     * Fills the date string resource with the formatted start and end times as its two format
     * arguments.
     */
    private fun formatDate(entity: CouponInfo): String {
        return context.getString(
            R.string.str_home_store_coupon_date,
            TimeFormatter.formatCouponDate(entity.startTime),
            TimeFormatter.formatCouponDate(entity.endTime)
        )
    }

    /**
     * Example: status 4 returns the "run out" string. A status with no matching branch, such as 1
     * or 6, returns the same "use now" string as status 3.
     */
    private fun buttonText(entity: CouponInfo): String {
        if (entity.status == CouponStatus.GET_NOW.value) {
            return context.getString(R.string.str_home_store_coupon_apply)
        }
        if (entity.status == CouponStatus.USE_NOW.value) {
            return context.getString(R.string.str_home_store_coupon_use_now)
        }
        if (entity.status == CouponStatus.FINISHED.value) {
            return context.getString(R.string.str_home_store_coupon_run_out)
        }
        if (entity.status == CouponStatus.EXPIRED.value) {
            return context.getString(R.string.str_home_store_coupon_expired)
        }
        return context.getString(R.string.str_home_store_coupon_use_now)
    }

    /**
     * Only counts 2 and 3 have their own styling; a count of 4 and every other count, including 1
     * and 0, get the four-coupon style and background.
     */
    private fun applySizeStyle(number: Int) {
        if (number == CouponSize.TWO.value) {
            bgRes = AppCompatResources.getDrawable(context, R.drawable.ic_coupon_two)
            titleMarginTop.set(resources.getDimensionPixelSize(R.dimen.dp_14))
            titleSize.set(resources.getDimensionPixelSize(R.dimen.font_20).toFloat())
            descMaxWidth.set(resources.getDimensionPixelSize(R.dimen.dp_135))
            descSize.set(resources.getDimensionPixelSize(R.dimen.font_12).toFloat())
            dateMarginTop.set(resources.getDimensionPixelSize(R.dimen.dp_8))
            dateSize.set(resources.getDimensionPixelSize(R.dimen.font_10).toFloat())
            btnWidth.set(resources.getDimensionPixelSize(R.dimen.dp_78))
            btnHeight.set(resources.getDimensionPixelSize(R.dimen.dp_35))
            btnTextSize.set(resources.getDimensionPixelSize(R.dimen.font_10).toFloat())
            btnMarginBottom.set(resources.getDimensionPixelSize(R.dimen.dp_9))
        } else if (number == CouponSize.THREE.value) {
            bgRes = AppCompatResources.getDrawable(context, R.drawable.ic_coupon_three)
            titleMarginTop.set(resources.getDimensionPixelSize(R.dimen.dp_12))
            titleSize.set(resources.getDimensionPixelSize(R.dimen.font_16).toFloat())
            descMaxWidth.set(resources.getDimensionPixelSize(R.dimen.dp_80))
            descSize.set(resources.getDimensionPixelSize(R.dimen.font_10).toFloat())
            dateMarginTop.set(resources.getDimensionPixelSize(R.dimen.dp_9))
            dateSize.set(resources.getDimensionPixelSize(R.dimen.font_10).toFloat())
            btnWidth.set(resources.getDimensionPixelSize(R.dimen.dp_78))
            btnHeight.set(resources.getDimensionPixelSize(R.dimen.dp_35))
            btnTextSize.set(resources.getDimensionPixelSize(R.dimen.font_10).toFloat())
            btnMarginBottom.set(resources.getDimensionPixelSize(R.dimen.dp_9))
        } else if (number == CouponSize.FOUR.value) {
            applyFourStyle()
        } else {
            applyFourStyle()
        }
    }

    /**
     * Sets the background and all ten observable styling values, so no value from an earlier two-
     * or three-coupon style remains.
     */
    private fun applyFourStyle() {

        bgRes = AppCompatResources.getDrawable(context, R.drawable.ic_coupon_four)
        titleMarginTop.set(resources.getDimensionPixelSize(R.dimen.dp_10))
        titleSize.set(resources.getDimensionPixelSize(R.dimen.font_12).toFloat())
        descMaxWidth.set(resources.getDimensionPixelSize(R.dimen.dp_68))
        descSize.set(resources.getDimensionPixelSize(R.dimen.font_10).toFloat())
        dateMarginTop.set(resources.getDimensionPixelSize(R.dimen.dp_6))
        dateSize.set(resources.getDimensionPixelSize(R.dimen.font_10).toFloat())
        btnWidth.set(resources.getDimensionPixelSize(R.dimen.dp_65))
        btnHeight.set(resources.getDimensionPixelSize(R.dimen.dp_30))
        btnTextSize.set(resources.getDimensionPixelSize(R.dimen.font_9).toFloat())
        btnMarginBottom.set(resources.getDimensionPixelSize(R.dimen.dp_9))

    }

    /**
     * Statuses 4 and 5 disable the button; statuses 2 and 3 and any unknown code leave it enabled.
     */
    private fun updateButtonEnabled(activityStatus: Int, view: View) {
        view.isEnabled =
            !(activityStatus == CouponStatus.FINISHED.value || activityStatus == CouponStatus.EXPIRED.value)
    }

    /**
     * Only stores the listener; nothing is rebound, so bind notices for data already set are not
     * sent again.
     */
    override fun setAction(action: ItemEventListener) {
        this.action = action
    }

    /**
     * The entity is stored first because bindCoupons reads this.entity. Styling runs before
     * bindCoupons so bgRes and the observable fields are already set when each include receives
     * this view as presenter.
     */
    override fun setData(entity: CouponData) {
        this.entity = entity
        binding?.setEntity(entity)
        applySizeStyle(entity.coupons.size)
        setVisibleCoupon(entity.coupons.size)
        bindCoupons(entity.coupons.size)
    }

}
