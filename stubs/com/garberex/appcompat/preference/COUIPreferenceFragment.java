/*
 * Stand-in for the vendor class com.garberex.appcompat.preference.COUIPreferenceFragment (the
 * vendor UI library's settings screen), built on AndroidX Preference's PreferenceFragmentCompat;
 * subclasses give their preferences in onCreatePreferences.
 */
package com.garberex.appcompat.preference;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;

public class COUIPreferenceFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
    }
}
