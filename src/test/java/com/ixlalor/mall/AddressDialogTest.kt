package com.ixlalor.mall

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import com.google.android.material.textfield.TextInputEditText
import com.ixlalor.mall.sdk.address.ConfirmAddressDialog
import com.ixlalor.mall.sdk.address.PinCodeInputView
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.store.datastore.EasyDataStore
import com.oplus.community.foundation.EnvironmentTestApp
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
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class AddressDialogTest {
    @get:Rule
    val api = StoreStandIn()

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
}
