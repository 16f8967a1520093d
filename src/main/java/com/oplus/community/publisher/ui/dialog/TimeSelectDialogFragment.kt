/*
 * Shows a dialog with a scrolling picker of day counts and passes the chosen count to a callback
 * set by the caller. newInstance stores an optional TimeSelectParams in the arguments, and
 * onViewCreated reads it back into params. initView then builds the picker from params, using the
 * binding that onCreateView inflated into contentView. The picker works with indices while
 * timeArray holds the values, so a confirm click maps the position back through timeArray.
 */
package com.oplus.community.publisher.ui.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalreren.perftest.TimeSelectDialogBinding
import com.oplus.community.publisher.ui.entry.TimeSelectParams
import com.oplus.community.resources.R

class TimeSelectDialogFragment : Hilt_TimeSelectDialogFragment() {
    private var binding: TimeSelectDialogBinding? = null
    /**
     * Parallel arrays: timeDisplayArray[i] is the label for timeArray[i], and setupPicker assigns
     * both before it attaches any click listener.
     */
    private lateinit var timeArray: Array<Int>
    private lateinit var timeDisplayArray: Array<String>
    private var params: TimeSelectParams? = null
    private var selectCallback: ((timeValue: Int) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    // -1 is offered first when re-editing a poll and keeps the current timer
    private fun buildTimeOptions(isReeditPoll: Boolean) = if (isReeditPoll) {
        arrayOf(-1, 1, 2, 3, 4, 5, 6, 7, 14, 30)
    } else {
        arrayOf(1, 2, 3, 4, 5, 6, 7, 14, 30)
    }

    /**
     * The value -1 gets a fixed tip text. Any other value serves as both the plural quantity and
     * the format argument, so 14 yields the plural form for 14 with 14 inserted.
     */
    private fun toDisplayStrings(context: Context, timeArray: Array<Int>): Array<String> {
        return timeArray.map { value ->
            if (value == -1) {
                context.resources.getString(R.string.publisher_poll_option_not_reset_timer_tips)
            } else {
                context.resources.getQuantityString(R.plurals.nova_community_count_days, value, value)
            }
        }.toTypedArray()
    }

    /**
     * Linear search for the index of selectTime that falls back to 0 when nothing matches. In the
     * nine-entry list, 7 gives 6, while 10 gives 0, the first option.
     */
    private fun findTimeIndex(selectTime: Int, timeArray: Array<Int>): Int {
        var i = 0
        while (i < timeArray.size) {
            if (selectTime == timeArray[i]) {
                return i
            }
            i++
        }

        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // If contentView is not a ViewGroup, nothing is inflated and binding stays null, so
        // setupPicker later returns early.
        val parentLayout = contentView as? ViewGroup ?: return view
        binding = TimeSelectDialogBinding.inflate(layoutInflater, parentLayout, true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 and later use the typed getParcelable and older releases the untyped one. Without
        // arguments, params stays null and initView builds no picker.
        params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                KEY_TRANSFER_PARAMS_FOR_ARGUMENTS,
                TimeSelectParams::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(KEY_TRANSFER_PARAMS_FOR_ARGUMENTS)
        }
    }

    companion object {
        private val KEY_TRANSFER_PARAMS_FOR_ARGUMENTS = "key_transfer_params_for_arguments"

        /**
         * @param params The Params data class will be used to control display
         */
        fun newInstance(params: TimeSelectParams?): TimeSelectDialogFragment {
            return TimeSelectDialogFragment().apply {
                if (params == null) return@apply
                arguments = Bundle().apply {
                    putParcelable(KEY_TRANSFER_PARAMS_FOR_ARGUMENTS, params)
                }
            }
        }
    }

    override fun initView(panelView: View?) {
        params?.let { setupPicker(it) }
    }

    private fun setupPicker(params: TimeSelectParams) {
        val binding = this.binding ?: return
        timeArray = buildTimeOptions(params.isReeditPoll)
        timeDisplayArray = toDisplayStrings(requireActivity(), timeArray)
        with(binding.picker) {
            setHasBackground(true)
            displayedValues = timeDisplayArray
            minValue = 0
            maxValue = timeDisplayArray.lastIndex
            value = findTimeIndex(params.selectTime, timeArray)
            wrapSelectorWheel = true
        }
        // Callbacks are read at click time, so they may be set after setup. A null callback makes
        // the click do nothing.
        binding.cancelButton.setOnClickListener { cancelCallback?.invoke() }
        binding.confirmButton.setOnClickListener {
            val index = binding.picker.value
            // Reports the value, not the index: on a re-edit with the picker at index 0, the
            // callback receives -1.
            selectCallback?.invoke(timeArray[index])
        }
    }

    fun setCancelCallback(cancelCallback: (() -> Unit)?) {
        this.cancelCallback = cancelCallback
    }

    fun setSelectCallback(selectCallback: ((timeValue: Int) -> Unit)?) {
        this.selectCallback = selectCallback
    }
}
