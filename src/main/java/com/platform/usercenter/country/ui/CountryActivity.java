/*
 * Hosts SelectCountryPanelFragment as a selection screen and hands the chosen country back to the
 * caller as result extras. onCreate makes sure config options exist, applies the activity style,
 * and reads the launch flags from the Intent. It then shows the fragment with a callback that
 * builds the result and finishes. finish also drops the closing transition.
 */
package com.platform.usercenter.country.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreren.perftest.ActivityStyleHelper;
import com.dalreren.perftest.ConfigManager;
import com.dalreren.perftest.ConfigOptions;
import com.dalreren.perftest.EnvConstants;
import com.platform.usercenter.sdk.verifysystembasic.data.Country;

public class CountryActivity extends AppCompatActivity {
    /**
     * Extra keys under which the chosen country's name, mobile prefix and language are returned.
     */
    public static String COUNTRY_NAME = "Country_name";
    public static String COUNTRY_CODE = "Country_code";
    public static String COUNTRY_LANGUAGE = "Country_language";
    public static final String KEY_EXTRA_IS_EXP = "KEY_EXTRA_IS_EXP";
    public static final String KEY_EXTRA_ONLY_SHOW_AREA_NAME = "KEY_EXTRA_ONLY_SHOW_AREA_NAME";
    public static final String KEY_EXTRA_NEED_HIDE_NAVIGATION_BAR = "KEY_EXTRA_NEED_HIDE_NAVIGATION_BAR";
    public static final String KEY_EXTRA_LAUNCHER_IN_MODAL = "EXTRA_OPEN_IN_MODAL";

    private Intent resultIntent;
    private boolean launchedInModal;

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources remove the closing transition, so the screen disappears with no
        // animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default options are installed only when none exist, so options set earlier are kept.
        // They are in place before the style is applied.
        if (ConfigManager.getInstance().getOptions() == null) {
            ConfigManager.getInstance().setOptions(new ConfigOptions.Builder().build());
        }
        ActivityStyleHelper.apply(this, 0);

        boolean hideNavigation = false;
        // If reading these extras throws, both flags keep false. The call that succeeds first
        // keeps its value.
        try {
            launchedInModal = getIntent().getBooleanExtra(KEY_EXTRA_LAUNCHER_IN_MODAL, false);
            hideNavigation = getIntent().getBooleanExtra(KEY_EXTRA_NEED_HIDE_NAVIGATION_BAR, false);
        } catch (Exception e) {
            // malformed extras fall back to the defaults
        }
        // Falls back to the build-wide EnvConstants.IS_EXP flag when the caller passes no value.
        boolean isExpVersion = getIntent().getBooleanExtra(KEY_EXTRA_IS_EXP, EnvConstants.IS_EXP);
        boolean onlyShowAreaName = getIntent().getBooleanExtra(KEY_EXTRA_ONLY_SHOW_AREA_NAME, false);
        SelectCountryPanelFragment fragment = new SelectCountryPanelFragment(
                isExpVersion, onlyShowAreaName, (Country country) -> {
            // A null country finishes without calling setResult, so the caller gets
            // RESULT_CANCELED unless a result was set earlier. For example, picking a country
            // whose mobilePrefix is "+44" returns it under COUNTRY_CODE with RESULT_OK.
            resultIntent = new Intent();
            if (country != null) {
                resultIntent.putExtra(COUNTRY_NAME, country.name);
                resultIntent.putExtra(COUNTRY_CODE, country.mobilePrefix);
                resultIntent.putExtra(COUNTRY_LANGUAGE, country.language);
                this.setResult(Activity.RESULT_OK, resultIntent);
            }
            finish();
        });
        // hideNavigation is passed through so the panel can hide the navigation bar when the
        // caller asked for it.
        SelectCountryPanelFragment.show(this, fragment, getSupportFragmentManager(), hideNavigation);
    }
}
