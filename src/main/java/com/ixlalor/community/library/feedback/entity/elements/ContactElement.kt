/*
 * A contact-details form element that collects a country dial code, a phone number and a preferred
 * time slot, and shows them through observable fields bound to its layout. bind stores the binding
 * and the hosting Activity, builds the time slots from startTime and endTime, fills the country
 * code, adds the field observers and then hands itself to the layout. The layout opens the country
 * popup and the time-slot dialog through showCountryPicker and showTimeQuantumDialog, and their
 * selections come back through countryCodeField and timeQuantumField. Typing or clearing the phone
 * number updates phoneEnabled, and a blank number also drops the chosen slot. Fields marked
 * @Transient are skipped by Gson, and the unmarked ones carry the element's parsed configuration.
 */
package com.ixlalor.community.library.feedback.entity.elements

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixlalor.community.library.BR
import com.ixlalor.community.library.ElementContactDataBinding
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.CountrySelectorPopupWindow
import com.ixlalor.community.library.feedback.entity.CountryInfo
import com.ixlalor.community.library.feedback.entity.ISelectCountryInfoCallback
import com.ixlalor.community.library.feedback.entity.TimeQuantumEntity
import com.ixlalor.community.library.util.TimeUtils
import com.ixlalor.lib.app.OPAlertDialog

class ContactElement : Element<ElementContactDataBinding>() {
    @Transient
    private lateinit var contactDataBinding: ElementContactDataBinding
    /**
     * -1 means no row is chosen, so the dialog opens with nothing checked; each tap on a row
     * overwrites it before the positive button confirms.
     */
    @Transient
    private var selectedIndex: Int = -1
    /**
     * Set only by the dialog's positive button when selectedIndex is in range, and reset to null
     * whenever the phone text becomes blank.
     */
    @Transient
    private var selectedTimeQuantum: TimeQuantumEntity? = null
    /**
     * Re-read from the binding's root context on every bind, and checked through isActivityAlive
     * before any window is shown.
     */
    @Transient
    private var activity: Activity? = null
    private val pattern: Regex = """^\w+@(\w+\.)+\w+$""".toRegex()

    @Transient
    private var timeQuantums: List<TimeQuantumEntity>? = null
    @Transient
    private var timeQuantumLabels: Array<String?>? = null

    /**
     * With a single entry its code is fixed and there is no dropdown; with two or more entries a
     * spinner icon and a popup list are used.
     */
    private var countries: List<CountryInfo>? = null

    /**
     * Both times must be above zero, otherwise no time slots are built and the dialog never opens.
     */
    private var startTime: Long = 0L
    private var endTime: Long = 0L

    var hintText: String = ""
        private set
    var errorText: String = ""
        private set
    var label: String = ""
        private set
    private var dialogTitle: String = ""
    private var positiveButtonText: String = ""
    private var negativeButtonText: String = ""

    @Transient
    val hintField = ObservableField<String>("")
    @Transient
    val countryCodeField = ObservableField<String>("")
    @Transient
    val phoneField = ObservableField<String>("")
    @Transient
    val timeQuantumField = ObservableField<String>("")
    /**
     * Not set directly; it follows pickerEnabled through the callback added in observeFields.
     */
    @Transient
    val countryEnabled = ObservableBoolean()
    /**
     * True only while phoneField holds non-blank text.
     */
    @Transient
    val phoneEnabled = ObservableBoolean()
    @Transient
    val pickerEnabled = ObservableBoolean()

    /**
     * Created on the first showCountryPicker call that has two or more countries and then reused,
     * so later changes to countries do not reach it.
     */
    @Transient
    private var countrySelectorPopup: CountrySelectorPopupWindow? = null
    @Transient
    private var fieldsObserved: Boolean = false

    override val layoutId: Int
        get() = R.layout.item_feedback_contact

    private fun hideKeyboard() {
        if (isActivityAlive()) {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?.hideSoftInputFromWindow(
                    activity?.window?.decorView?.windowToken, 0)
        }
    }

    /**
     * Each list is built only while it is null or empty, so repeated binds reuse the cached slots;
     * the labels come from the same slots, and the dialog reads both at the same position.
     */
    private fun loadTimeQuantums() {
        if (startTime > 0L && endTime > 0L) {
            if (timeQuantums.isNullOrEmpty()) {
                timeQuantums = TimeUtils.getTimeQuantums(startTime, endTime)
            }

            if (timeQuantumLabels.isNullOrEmpty()) {
                timeQuantumLabels = TimeUtils.toStringArray(timeQuantums)
            }
        }
    }

    /**
     * A null activity counts as not alive: activity?.isFinishing is then null, null != false is
     * true, and the negation gives false.
     */
    private fun isActivityAlive(): Boolean {
        return !(activity?.isFinishing != false || activity?.isDestroyed != false)
    }

    /**
     * Must run only once per instance, because each call adds another pair of callbacks to the
     * same observable fields.
     */
    private fun observeFields() {
        pickerEnabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                (observable as ObservableBoolean?)?.let {
                    countryEnabled.set(it.get())
                }
            }
        })

        phoneField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                (observable as ObservableField<*>?)?.let {
                    // Whitespace-only text such as "  " counts as blank, so it disables the phone
                    // state and clears any chosen slot.
                    phoneEnabled.set(!(it.get() as String?).isNullOrBlank())
                    if (!phoneEnabled.get()) {
                        selectedTimeQuantum = null
                        timeQuantumField.set("")
                    }
                }
            }
        })
    }

    /**
     * Does nothing when countries is null or empty. With one country, an areaCode of 44 becomes
     * "+44"; with more, the field gets a spinner icon and a default taken from the device's
     * country.
     */
    @Suppress("DEPRECATION")
    private fun initCountryField(binding: ElementContactDataBinding) {
        if (countries.isNullOrEmpty()) {
            return
        }

        binding.firstEditText.apply {
            layoutParams
            if (countries!!.size == 1) {
                val country = countries?.get(0)
                if (country != null) {
                    countryCodeField.set("+${country.areaCode}")
                }
            } else {
                val drawable =
                    binding.root.context.getDrawable(R.drawable.ic_spinner)
                drawable?.let {
                    // setCompoundDrawables draws nothing without bounds, so the bounds are set to
                    // the drawable's minimum size first.
                    it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                    binding.firstEditText.setCompoundDrawables(null, null, drawable, null)
                }
                val code = findCountryCode()
                if (code != null) {
                    countryCodeField.set("+$code")
                }
            }
        }
    }

    /**
     * Looks up the device's country code through TimeUtils and returns the areaCode of the first
     * country whose code matches. It returns null when the activity is gone, the lookup gives null
     * or no country matches.
     */
    private fun findCountryCode(): String? {
        if (!isActivityAlive()) {
            return null
        }

        TimeUtils.getCountryCode(activity!!)?.let {
            countries?.forEach { country ->
                if (it == country.code) {
                    // A non-local return: it leaves findCountryCode itself, not just the forEach
                    // lambda.
                    return country.areaCode
                }
            }
        }
        return null
    }

    /**
     * Returns without showing anything when there are no slots or labels, or when the activity is
     * gone. Tapping a row only records its index; the choice takes effect when the positive button
     * is pressed.
     */
    fun showTimeQuantumDialog(@Suppress("UNUSED_PARAMETER") view: View) {
        if (timeQuantums.isNullOrEmpty()
            || timeQuantumLabels.isNullOrEmpty()
            || !isActivityAlive()) {
            return
        }

        OPAlertDialog.Builder(activity)
            .setTitle(dialogTitle)
            .setCancelable(true)
            .setSingleChoiceItems(timeQuantumLabels, selectedIndex, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, i: Int) {
                    selectedIndex = i
                }
            })
            .setPositiveButton(positiveButtonText, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, i: Int) {
                    // With three slots, an index of 3 or -1 yields null, and timeQuantumField then
                    // keeps its previous text.
                    selectedTimeQuantum = if (timeQuantums.isNullOrEmpty() || selectedIndex < 0) {
                        null
                    } else {
                        if (selectedIndex < timeQuantums!!.size) {
                            timeQuantums!![selectedIndex]
                        } else null
                    }

                    if (selectedTimeQuantum != null) {
                        timeQuantumField.set(timeQuantumLabels!![selectedIndex])
                    }
                }
            })
            .setNegativeButton(negativeButtonText, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, i: Int) { }
            })
            .apply {
                if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
                    // This return exits showTimeQuantumDialog from inside apply, so neither the
                    // keyboard nor the dialog is touched.
                    return
                }

                hideKeyboard()
                this.show()
            }
    }

    /**
     * The activity is stored before initCountryField because findCountryCode reads it, and
     * setVariable comes last so the layout sees fields that are already filled.
     */
    override fun bind(viewDataBinding: ElementContactDataBinding) {
        this.contactDataBinding = viewDataBinding
        // The cast throws ClassCastException if the root view's context is not an Activity.
        this.activity = this.contactDataBinding.root.context as Activity
        loadTimeQuantums()
        initCountryField(viewDataBinding)
        // The callbacks are added on the first bind only, so the fields keep a single pair.
        if (!fieldsObserved) {
            observeFields()
            fieldsObserved = true
        }
        viewDataBinding.setVariable(BR.h, this)
    }

    /**
     * With a null activity or fewer than two countries no popup is created, so the call only hides
     * the keyboard. A pick writes "+" and the country's areaCode into countryCodeField.
     */
    fun showCountryPicker() {
        if (activity != null) {
            countries?.let {
                var countryList = it.toList()
                if (countryList.size > 1 && countrySelectorPopup == null) {
                    countrySelectorPopup = CountrySelectorPopupWindow(activity!!, countryList,
                        object : ISelectCountryInfoCallback {
                            override fun onCountrySelected(countryInfo: CountryInfo) {
                                countryCodeField.set("+${countryInfo.areaCode}")
                            }
                        })
                }
            }
        }
        hideKeyboard()
        // contactDataBinding is lateinit, so calling this before bind throws.
        countrySelectorPopup?.showBelow(contactDataBinding.firstEditText)
    }
}
