/*
 * Binds the UserInfo passed under KEY_USER_INFO to the layout's userInfo variable and shows it
 * under a toolbar whose up arrow runs the normal back handling.
 */
package com.oplus.community.common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.oplus.community.common.entity.UserInfo
import com.dalreren.perftest.LargeAvatarBinding

class LargeAvatarActivity : AppCompatActivity() {

    private lateinit var binding: LargeAvatarBinding

    private var userInfo: UserInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves userInfo null, and the binding then receives null.
        userInfo = intent.getParcelableExtra(KEY_USER_INFO)
        binding = LargeAvatarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.userInfo = userInfo
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        /**
         * Extra key a caller uses to pass the UserInfo parcelable into this screen.
         */
        const val KEY_USER_INFO = "key_user_info"
    }
}
