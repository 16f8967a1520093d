/*
 * Lists medals for the user id passed in the intent, using the base class's fragment swap:
 * loadData fetches the medals, and a non-empty result replaces the special-state fragment with a
 * MedalListFragment. isSelfUser compares that id with the account's own id. It is passed with the
 * request and also decides whether unobtained medals are kept.
 */
package net.ixlalor.forums.ui.activity

import io.galvafen.library.core.http.api.HttpResponseListener
import io.galvafen.library.core.http.response.HttpError
import io.galvafen.library.core.http.response.HttpResponse

import net.ixlalor.forums.R
import net.ixlalor.forums.dto.Medal
import net.ixlalor.forums.dto.MedalListDTO
import net.ixlalor.forums.module.MedalModule
import net.ixlalor.forums.ui.fragment.MedalListFragment
import net.ixlalor.forums.util.AccountHelperNew

class MedalActivity : BaseContentFragmentActivity<MedalListFragment>() {
    /**
     * Stays 0 until initPresenter reads key_user_id, which also falls back to 0 when the extra is
     * missing.
     */
    private var userId = 0

    override fun loadData() {
        MedalModule.getMedals(
                isSelfUser,
                userId,
                object : HttpResponseListener() {
                    override fun b(e: HttpError?) {
                        super.b(e)

                        mSpecialStateFragment.showNoNetwork()
                    }

                    override fun onSuccess(response: HttpResponse) {
                        val medalListDTO: MedalListDTO = response.convert(MedalListDTO::class.java)

                        // A null or empty list goes straight to the special-state fragment's
                        // showContent and skips the fragment swap.
                        if (medalListDTO.list != null && !medalListDTO.list.isEmpty()) {
                            var medalList = medalListDTO.list as ArrayList<Medal>
                            // Other users only see the medals they have obtained
                            if (!isSelfUser) {
                                // For example, 5 medals with 2 obtained leave 2 for another user;
                                // with 0 obtained the list becomes empty and the special-state
                                // fragment stays.
                                medalList = medalList.filter {
                                    it.obtained
                                }.toMutableList() as ArrayList<Medal>
                            }

                            if (medalList.isEmpty()) {
                                mSpecialStateFragment.showContent()
                            } else {
                                mContentFragment = MedalListFragment.newInstance(isSelfUser,
                                        medalList)
                                supportFragmentManager
                                        .beginTransaction()
                                        .replace(
                                                R.id.fragment_container,
                                                mContentFragment,
                                                FRAGMENT_TAG
                                        )
                                        .commit()
                            }
                        } else {
                            mSpecialStateFragment.showContent()
                        }
                    }
                })
    }

    override fun initData() {
        super.initData()
    }

    override fun initPresenter() {
        userId = intent.getIntExtra("key_user_id", 0)
    }

    override fun getNavigationBarColorRes(): Int {
        return resources.getColor(R.color.status_bar_color, null)
    }

    private val isSelfUser: Boolean
        get() = AccountHelperNew.getUserId() == userId

    companion object
}
