/*
 * Hosts a CropFragment under a toolbar whose up arrow runs the normal back handling.
 */
package com.oplus.community.common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.oplus.community.common.ui.fragment.CropFragment

class CropActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crop_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Added only on first creation; on recreation the fragment manager restores the existing
        // fragment, so replacing it again would discard that state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CropFragment())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
