/*
 * Hosts CropFragment inside a layout with a toolbar, whose up arrow acts as back.
 */
package com.ixlalor.community.common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixlalor.community.R
import com.oplus.community.common.ui.fragment.CropFragment

/**
 * 图片裁剪
 */
class CropActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crop_activity)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment manager restores the existing CropFragment, so adding it
        // only on a fresh start avoids a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, CropFragment())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
