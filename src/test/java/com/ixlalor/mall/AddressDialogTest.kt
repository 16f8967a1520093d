package com.ixlalor.mall

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.dalreren.perftest.StoreLoginHandler
import com.ixlalor.mall.sdk.address.AddAddressActivity
import com.ixlalor.mall.sdk.address.ConfirmAddressDialog
import com.ixlalor.mall.sdk.address.PinCodeInputView
import com.ixlalor.mall.sdk.address.SelectAddressDialog
import com.ixlalor.mall.sdk.facade.OpStoreHelper
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.store.base.home.component.addressInput.AddressInputView
import com.ixlalor.store.datastore.EasyDataStore
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.datastore.DataStore
import com.oplus.community.foundation.EnvironmentTestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The store web page's address picker (its bridge's showAddressDialog): with no host service the
 * SDK's own dialog opens, signed out the pincode one; a pincode the store's API (the stand-in)
 * knows becomes the current location, one it does not know shows the warning and keeps the dialog.
 * Signed in, the dialog's button opens the list of the user's saved addresses, one of which becomes
 * the current location when picked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class AddressDialogTest {
    @get:Rule
    val api = StoreStandIn()

    /** Signed out again after each test: the token and the store's user service are the JVM's. */
    @After
    fun signOut() {
        OPRequestUtils.clear()
        DataStore.removeBoolean("already_logged")
        OpStoreHelper.userService = null
    }

    /** Opens a store page and calls its bridge's showAddressDialog, as the page's script does. */
    private fun openAddressPicker(): ConfirmAddressDialog {
        val intent = CommonWebActivity.intentFor(RuntimeEnvironment.getApplication(), api.baseUrl() + "store/h5/product/SP-1001")
        val page = Robolectric.buildActivity(CommonWebActivity::class.java, intent).setup().get()
        awaitMain(STEP) { page.window.decorView.all(WebView::class.java).isNotEmpty() }
        val web = page.window.decorView.all(WebView::class.java).single()
        val bridge = shadowOf(web).getJavascriptInterface("OnePlusClientBaseJS")
        bridge.javaClass.getMethod("showAddressDialog").invoke(bridge)
        awaitMain(STEP) { ShadowDialog.getLatestDialog() is ConfirmAddressDialog }
        // One frame, in which the dialog's bindings run (the pincode field's two-way binding with them).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return ShadowDialog.getLatestDialog() as ConfirmAddressDialog
    }

    private fun ConfirmAddressDialog.enterPincode(pin: String): PinCodeInputView {
        val input = window!!.decorView.all(PinCodeInputView::class.java).single()
        input.all(TextInputEditText::class.java).single().apply {
            setText(pin)
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        return input
    }

    @Test
    fun aKnownPincodeBecomesTheCurrentLocation() {
        val dialog = openAddressPicker()
        dialog.enterPincode("560001")
        awaitMain(STEP) { !dialog.isShowing }
        assertEquals("Bengaluru, 560001", EasyDataStore.getStringData("current_location"))
    }

    @Test
    fun anUnknownPincodeShowsTheWarningAndKeepsTheDialog() {
        val dialog = openAddressPicker()
        val input = dialog.enterPincode("999999")
        awaitMain(STEP) { input.showWarning.get() }
        assertTrue(input.showWarning.get())
        assertTrue(dialog.isShowing)
    }

    private fun AddressInputView.type(text: String): EditText =
        findViewById<EditText>(com.ixlalor.store.base.home.component.R.id.input_view)!!.apply { setText(text) }

    @Test
    fun signedInASavedAddressIsPickedFromTheListAndBecomesTheCurrentLocation() {
        // signed in as the program holds it (its flag and token), with the store's user service on it
        DataStore.setValue("already_logged", true)
        OPRequestUtils.saveTokens("token-address-list")
        StoreLoginHandler().observeEvent()
        val form = Robolectric.buildActivity(AddAddressActivity::class.java).setup().get()
        form.binding.firstNameInput.type("Asha")
        form.binding.lastNameInput.type("Rao")
        form.binding.phoneInput.type("9876543210")
        form.binding.houseNumberInput.type("12 MG Road")
        form.binding.zipCodeInput.type("560001").onEditorAction(EditorInfo.IME_ACTION_DONE)
        awaitMain { form.binding.cityInput.getInput().isNotEmpty() }
        form.binding.saveButton.performClick()
        awaitMain(STEP) { form.isFinishing }

        val confirm = openAddressPicker()
        confirm.window!!.decorView.all(TextView::class.java).single { it.text.toString() == "Add new address" }.performClick()
        awaitMain(STEP) { ShadowDialog.getLatestDialog() is SelectAddressDialog }
        val rows = ShadowDialog.getLatestDialog().window!!.decorView.all(RecyclerView::class.java).single()
        awaitMain(STEP) { rows.childCount == 2 }
        val visible = { row: View -> row.all(TextView::class.java).filter { it.isShown }.map { it.text.toString() } }
        assertEquals(listOf("Asha Rao", "12 MG Road, Bengaluru, Karnataka", "560001"), visible(rows.getChildAt(0)))
        assertEquals(listOf("Add new address"), visible(rows.getChildAt(1)))

        rows.getChildAt(0).findViewById<View>(com.ixlalor.store.sdk.R.id.ly_address_detail)!!.performClick()
        assertEquals("Bengaluru, 560001", EasyDataStore.getStringData("current_location"))
    }
}
