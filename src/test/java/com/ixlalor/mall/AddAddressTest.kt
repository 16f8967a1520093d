package com.ixlalor.mall

import android.app.Activity
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.ixlalor.mall.sdk.address.AddAddressActivity
import com.ixlalor.mall.webview.jsbridge.OnePlusClientUserJS
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.addressInput.AddressInputView
import com.google.android.material.textfield.TextInputLayout
import com.oplus.community.foundation.EnvironmentTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

/**
 * The store's add-address form against the store's API (the stand-in), opened as the store's web
 * page opens it (its JS bridge's addAddress): a pincode fills the city and state from the look-up,
 * and the form's rules keep a bad phone number from being saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class AddAddressTest {
    @get:Rule
    val api = StoreStandIn()

    private fun open(): AddAddressActivity =
        Robolectric.buildActivity(AddAddressActivity::class.java).setup().get()

    private fun AddressInputView.type(text: String): EditText =
        findViewById<EditText>(R.id.input_view)!!.apply { setText(text) }

    @Test
    fun theStorePagesAddAddressOpensTheFormWhoseCityAndStateComeFromThePincode() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        OnePlusClientUserJS(WeakReference(page)).addAddress()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(page).nextStartedActivity
        assertEquals(AddAddressActivity::class.java.name, started.component?.className)

        val form = Robolectric.buildActivity(AddAddressActivity::class.java, started).setup().get()
        form.binding.zipCodeInput.type("560001").onEditorAction(EditorInfo.IME_ACTION_DONE)

        awaitMain { form.binding.cityInput.getInput().isNotEmpty() }
        assertEquals("Bengaluru", form.binding.cityInput.getInput())
        assertEquals("Karnataka", form.binding.stateButton.text.toString())
    }

    @Test
    fun aPhoneNumberOutsideTheIndianPatternIsNotSaved() {
        val form = open()
        form.binding.firstNameInput.type("Asha")
        form.binding.phoneInput.type("5876543210")
        form.binding.houseNumberInput.type("12 MG Road")
        form.binding.saveButton.performClick()

        val phoneLayout = form.binding.phoneInput
            .findViewById<TextInputLayout>(R.id.input_layout)!!
        assertTrue(phoneLayout.error?.isNotEmpty() == true)
        assertFalse(form.isFinishing)
    }
}
