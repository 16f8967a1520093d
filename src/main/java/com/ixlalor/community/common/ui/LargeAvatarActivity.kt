/*
 * Shows a user's avatar at large size by passing the user info from the launching intent into the
 * data-bound layout, with an up arrow that acts as back.
 */
package com.ixlalor.community.common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityLargeAvatarBinding
import model.UserUtils

/**
 * 查看头像大图
 */
class LargeAvatarActivity : AppCompatActivity() {

    /**
     * 用户信息
     */
    private var userInfo: UserUtils? = null

    /**
     * UI绑定
     */
    private lateinit var mBinding: ActivityLargeAvatarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the intent has no "key_user_info" extra, and the binding then receives
        // null.
        userInfo = intent.getParcelableExtra("key_user_info")
        mBinding = ActivityLargeAvatarBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
            this.userInfo = this@LargeAvatarActivity.userInfo
        }
        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
