/*
 * Lets the user pick a date and then a time, and keeps the result both as display text and as
 * epoch milliseconds in timeValue. openDatePicker resets now to the current moment, which sets the
 * starting values of both dialogs. Setting a date opens the time dialog, and setting a time
 * formats the combined value and notifies the handler. bind must run first to supply the context
 * the dialogs use.
 */
package com.ixlalor.community.library.feedback.entity.elements

import android.content.Context
import android.icu.text.DateFormat
import android.provider.Settings
import androidx.databinding.ObservableField
import com.ixlalor.community.library.ElementTimeDataBinding
import com.ixlalor.community.library.R
import com.ixlalor.lib.app.DatePickerDialog
import com.ixlalor.lib.app.TimePickerDialog
import com.ixlalor.lib.widget.DatePicker
import com.ixlalor.lib.widget.TimePicker
import java.util.Calendar

class TimeElement : Element<ElementTimeDataBinding>() {

    @Transient
    private var context: Context? = null

    @Transient
    private var is24Hour: Boolean = false

    @Transient
    private lateinit var binding: ElementTimeDataBinding

    @Transient
    private val now = Calendar.getInstance()

    @Transient
    val displayText = ObservableField<String>("")

    /**
     * Epoch milliseconds as a decimal string. It is empty until a time is set, and only this class
     * can change it.
     */
    var timeValue = ""
        private set

    /**
     * Collects the date from the first dialog and the hour and minute from the second.
     */
    @Transient
    private var selectedCalendar = Calendar.getInstance()

    override val layoutId: Int get() = R.layout.item_feedback_time

    override fun bind(viewDataBinding: ElementTimeDataBinding) {
        binding = viewDataBinding
        context = viewDataBinding.timeInput.context

        viewDataBinding.setElement(this)
    }

    fun openDatePicker() {
        now.timeInMillis = System.currentTimeMillis()
        showDatePicker()
    }

    private fun showDatePicker() {
        val datePickerDialog = DatePickerDialog(context, object : DatePickerDialog.OnDateSetListener {
            override fun a(
                view: DatePicker?,
                year: Int,
                monthOfYear: Int,
                dayOfMonth: Int
            ) {
                selectedCalendar.set(Calendar.YEAR, year)
                selectedCalendar.set(Calendar.MONTH, monthOfYear)
                selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                showTimePicker()
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))

        datePickerDialog.show()
    }

    private fun showTimePicker() {
        val contentResolver = context!!.contentResolver
        val timeFormatSetting = Settings.System.getString(contentResolver, Settings.System.TIME_12_24)
        // Read each time the dialog opens. A value of "24" selects the 24-hour picker; "12" or a
        // missing setting gives the 12-hour one.
        is24Hour = timeFormatSetting == "24"

        val timePickerDialog = TimePickerDialog(
            context, object : TimePickerDialog.OnTimeSetListener {
                override fun a(view: TimePicker?, hourOfDay: Int, minute: Int) {
                    selectedCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    selectedCalendar.set(Calendar.MINUTE, minute)

                    // Both formats use the default locale, so the shown text depends on it, while
                    // timeValue does not.
                    val dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(selectedCalendar.time)
                    val timeString = DateFormat.getTimeInstance(DateFormat.SHORT).format(selectedCalendar.time)

                    displayText.set("$dateString $timeString")
                    timeValue = selectedCalendar.timeInMillis.toString()
                    notifyHandler(binding.handler)
                }
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), is24Hour)

        timePickerDialog.show()
    }
}
