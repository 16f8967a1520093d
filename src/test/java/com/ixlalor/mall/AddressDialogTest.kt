package com.ixlalor.mall

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.google.android.material.textfield.TextInputEditText
import com.dalreren.perftest.StoreLoginHandler
import com.ixlalor.mall.sdk.address.AddAddressActivity
import com.ixlalor.mall.sdk.address.ConfirmAddressDialog
import com.ixlalor.mall.sdk.address.PinCodeInputView
import com.ixlalor.mall.sdk.address.SelectAddressDialog
import com.ixlalor.mall.sdk.facade.OpStoreHelper
import com.ixlalor.mall.sdk.util.LocationUtils
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.mall.sdk.view.GeneralLeftRightConfirmDialog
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/**
 * The store web page's address picker (its bridge's showAddressDialog): with no host service the
 * SDK's own dialog opens, signed out the pincode one; a pincode the store's API (the stand-in)
 * knows becomes the current location, one it does not know shows the warning and keeps the dialog.
 * Signed in, the dialog's button opens the list of the user's saved addresses, one of which becomes
 * the current location when picked; that sheet's Use current location makes where the phone is the
 * current location.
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

    /** A pincode put into the empty field at once (pasted) makes Check tappable. */
    @Test
    fun aPastedPincodeMakesCheckTappable() {
        val field = openAddressPicker().window!!.decorView.all(PinCodeInputView::class.java).single()
        field.all(TextInputEditText::class.java).single().setText("560001")
        assertTrue(field.all(TextView::class.java).single { it.text.toString() == "Check" }.isEnabled)
    }

    /**
     * The pincode field reads its label, hint and Check; Check on a pincode the store does not know
     * shows the warning's words, on one it knows makes that place the current location.
     */
    @Test
    fun thePincodeFieldReadsItsWordsAndItsCheckTakesAKnownPincode() {
        val dialog = openAddressPicker()
        val field = dialog.window!!.decorView.all(PinCodeInputView::class.java).single()
        val input = field.all(TextInputEditText::class.java).single()
        awaitMain(STEP) { input.width > 0 }
        val shown = { field.all(TextView::class.java).filter { it.isShown && it.width > 0 }.map { it.text.toString() } }
        assertEquals(listOf("Pincode", "", "Check"), shown())
        assertEquals("Enter a 6-digit pincode", input.hint.toString())
        val check = field.all(TextView::class.java).single { it.text.toString() == "Check" }.parent as View

        input.setText("123456")
        check.performClick()
        awaitMain(STEP) { field.showWarning.get() }
        assertEquals(listOf("Pincode", "123456", "Check", "Enter a valid pincode"), shown())

        input.setText("110001")
        check.performClick()
        awaitMain(STEP) { !dialog.isShowing }
        assertEquals("New Delhi, 110001", EasyDataStore.getStringData("current_location"))
    }

    private fun AddressInputView.type(text: String): EditText =
        findViewById<EditText>(com.ixlalor.store.base.home.component.R.id.input_view)!!.apply { setText(text) }

    /** Signed in as the program holds it (its flag and token), with the store's user service on it. */
    private fun signIn(token: String) {
        DataStore.setValue("already_logged", true)
        OPRequestUtils.saveTokens(token)
        StoreLoginHandler().observeEvent()
    }

    /** Signed in, the picker's Add new address opens the sheet of the saved addresses. */
    private fun openSavedAddresses(): SelectAddressDialog {
        val confirm = openAddressPicker()
        confirm.window!!.decorView.all(TextView::class.java).single { it.text.toString() == "Add new address" }.performClick()
        awaitMain(STEP) { ShadowDialog.getLatestDialog() is SelectAddressDialog }
        return ShadowDialog.getLatestDialog() as SelectAddressDialog
    }

    @Test
    fun signedInASavedAddressIsPickedFromTheListAndBecomesTheCurrentLocation() {
        signIn("token-address-list")
        val form = Robolectric.buildActivity(AddAddressActivity::class.java).setup().get()
        form.binding.firstNameInput.type("Asha")
        form.binding.lastNameInput.type("Rao")
        form.binding.phoneInput.type("9876543210")
        form.binding.houseNumberInput.type("12 MG Road")
        form.binding.zipCodeInput.type("560001").onEditorAction(EditorInfo.IME_ACTION_DONE)
        awaitMain { form.binding.cityInput.getInput().isNotEmpty() }
        form.binding.saveButton.performClick()
        awaitMain(STEP) { form.isFinishing }

        val rows = openSavedAddresses().window!!.decorView.all(RecyclerView::class.java).single()
        awaitMain(STEP) { rows.childCount == 2 }
        val visible = { row: View -> row.all(TextView::class.java).filter { it.isShown }.map { it.text.toString() } }
        assertEquals(listOf("Asha Rao", "12 MG Road, Bengaluru, Karnataka", "560001"), visible(rows.getChildAt(0)))
        assertEquals(listOf("Add new address"), visible(rows.getChildAt(1)))

        rows.getChildAt(0).findViewById<View>(com.ixlalor.store.sdk.R.id.ly_address_detail)!!.performClick()
        assertEquals("Bengaluru, 560001", EasyDataStore.getStringData("current_location"))
    }

    /**
     * The saved addresses' sheet reads its title and its Use current location; refused the location
     * permission at the system's prompt, that button says so; allowed, where the phone is (its last
     * fix, named by the geocoder) becomes the current location and the sheet closes.
     */
    @Test
    fun theSavedAddressesSheetsButtonMakesWhereThePhoneIsTheCurrentLocation() {
        signIn("token-address-location")
        val sheet = openSavedAddresses()
        val texts = sheet.window!!.decorView.all(TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        assertTrue(texts.toString(), texts.contains("Choose your delivery location"))
        val button = sheet.window!!.decorView.all(MaterialButton::class.java).single()
        awaitMain(STEP) { button.width > 0 }
        assertEquals("Use current location", button.text.toString())

        // refused: the store's explanation, its Allow, then the system's prompt answered Deny
        button.performClick()
        awaitMain(STEP) { ShadowDialog.getLatestDialog() is GeneralLeftRightConfirmDialog }
        val allow = ShadowDialog.getLatestDialog().findViewById<TextView>(com.ixlalor.store.sdk.R.id.rightButton)
        awaitMain(STEP) { allow.width > 0 }
        allow.performClick()
        // the screen in front as the store knows it (the store SDK keeps the first application of the JVM)
        val page = ActivityHelper.currentActivity()!!
        awaitMain(STEP) { shadowOf(page).lastRequestedPermission != null }
        val asked = shadowOf(page).lastRequestedPermission
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        awaitMain(STEP) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Allow location access to use your current location", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)

        // allowed, with the phone's last fix and the geocoder's answer for it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 12.97; longitude = 77.59; accuracy = 20f }
        shadowOf(page.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix)
        // the geocoder that the store keeps for the JVM; its place is in the country the store is on
        val geocoder = LocationUtils::class.java.getDeclaredField("geocoder").apply { isAccessible = true }.get(null) as Geocoder
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply {
            locality = "Bengaluru"; postalCode = "560001"; countryCode = RegionHelper.getInstance().getCountryCode()
        }))
        button.performClick()
        awaitMain(STEP) { !sheet.isShowing }
        assertEquals("Bengaluru, 560001", EasyDataStore.getStringData("current_location"))
    }

    /** Where the geocoder names no place for the phone's fix, Use current location says so and the sheet stays. */
    @Test
    fun theSavedAddressesSheetsButtonSaysSoWhereNoPlaceIsKnownForThePhonesFix() {
        signIn("token-address-no-place")
        val sheet = openSavedAddresses()
        val button = sheet.window!!.decorView.all(MaterialButton::class.java).single()
        awaitMain(STEP) { button.width > 0 }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 12.97; longitude = 77.59; accuracy = 20f }
        shadowOf(ActivityHelper.currentActivity()!!.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix)
        val geocoder = LocationUtils::class.java.getDeclaredField("geocoder").apply { isAccessible = true }.get(null) as Geocoder
        shadowOf(geocoder).setFromLocation(emptyList())
        button.performClick()
        awaitMain(STEP) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Could not find your location", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)
    }
}
