package com.ixlalor.mall

import android.app.Activity
import android.content.Intent
import com.ixlalor.mall.sdk.activity.PickCountryActivity
import com.ixlalor.mall.sdk.activity.StoreActivity
import com.ixlalor.mall.sdk.activity.StoreFacade
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.countrypick.CountryPickerView
import com.oplus.community.foundation.EnvironmentTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Picking the store's country: the store's start screen, with the regions the store's API (the
 * stand-in) serves and no country chosen yet, opens the country picker; confirming the country
 * that the device's locale selects keeps it and the store opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class PickCountryTest {
    @get:Rule
    val api = StoreStandIn()

    @Test
    fun theStartScreenOpensThePickerWhoseConfirmedCountryOpensTheStore() {
        val facade = Robolectric.buildActivity(StoreFacade::class.java,
            Intent().putExtra("activity_type", "store")).setup().get()
        var next: Intent? = null
        awaitMain { next = shadowOf(facade).nextStartedActivityForResult?.intent; next != null }
        assertEquals(PickCountryActivity::class.java.name, next?.component?.className)

        val picker = Robolectric.buildActivity(PickCountryActivity::class.java, next).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        val countries = dialog.findViewById<CountryPickerView>(R.id.country_picker)
        assertEquals("United States", countries.selectedOption?.countryName)
        dialog.findViewById<android.view.View>(R.id.button).performClick()

        awaitMain { picker.isFinishing }
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertTrue(RegionHelper.getInstance().hasCountryAndStore())
    }
}
