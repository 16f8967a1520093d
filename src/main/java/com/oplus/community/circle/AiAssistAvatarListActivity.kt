/*
 * Hosts AiAssistAvatarListFragment in R.id.container and fills the activity's
 * AiAssistAvatarViewModel with the UserInfo list passed in the intent.
 */
package com.oplus.community.circle

import android.os.Bundle
import androidx.activity.viewModels
import com.dalreren.perftest.AiAssistAvatarViewModel
import com.dalreren.perftest.ActivityHelper as FragmentUtils
import com.dalreren.perftest.IntentUtils
import com.oplus.community.circle.ui.fragment.AiAssistAvatarListFragment
import com.oplus.community.common.entity.UserInfo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AiAssistAvatarListActivity : Hilt_AiAssistAvatarListActivity() {

    private val avatarViewModel: AiAssistAvatarViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_ai_assist_avatar_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Routing Up through the back dispatcher lets any registered back callbacks handle it.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun afterInitView(savedInstanceState: Bundle?) {
        // 获取数据
        val data = IntentUtils.getParcelableListExtra(intent, "key_ai_assist_avatar_list", UserInfo::class.java)
        // The avatars are replaced only when the intent carries a non-empty list; a null or empty
        // extra leaves the ViewModel's current list untouched.
        if (!data.isNullOrEmpty()) {
            avatarViewModel.avatars.clear()
            avatarViewModel.avatars.addAll(data)
        }
        // 加载 fragment
        if (savedInstanceState == null) {
            // The fragment is added only on first creation. After recreation the FragmentManager
            // restores it, and replacing it here would throw away the restored instance.
            FragmentUtils.replace(this, R.id.container, AiAssistAvatarListFragment())
        }
    }

}
