/*
 * Displays a user's medals in a three-column grid, with the fragment arguments carrying the medal
 * list and whether the list belongs to the signed-in user. readArguments must set isMe before
 * setupMedalList runs, because the header count and the adapter both depend on it. initContent
 * starts a background load of already-viewed medal ids and then fills the adapter. A click checks
 * those ids to decide whether the detail dialog treats the view as the first one.
 */
package net.ixlalor.forums.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.ixlalor.community.library.widget.VerticalSpaceDecoration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.ixlalor.forums.MedalListDataBinding
import net.ixlalor.forums.R
import net.ixlalor.forums.db.database.MedalDataBase
import net.ixlalor.forums.dto.Medal
import net.ixlalor.forums.ui.adapter.MedalListAdapter
import net.ixlalor.forums.ui.fragment.base.BaseFragment
import net.ixlalor.forums.ui.handler.MedalListHandler
import net.ixlalor.forums.util.AccountHelperNew
import java.util.Collections

class MedalListFragment : BaseFragment(), MedalListHandler {
    companion object {
        private const val MEDAL_LIST_KEY = "medal_list"
        private const val IS_ME_KEY = "is_me"

        /**
         * Data-binding adapter for the medal_tip_text attribute: medalCount is passed both as the
         * plural quantity and as the format argument, so a count of 1 picks the singular form and
         * 5 picks the plural with "5" inserted.
         */
        @JvmStatic
        @BindingAdapter("medal_tip_text")
        fun TextView.setMedalsTipText(medalCount: Int) {
            text = resources.getQuantityString(R.plurals.medal_list_header_medals_tips, medalCount, medalCount)
        }

        /**
         * Both values are stored in the arguments Bundle so they survive fragment recreation;
         * readArguments and setupMedalList read them back.
         */
        fun newInstance(isMe: Boolean, medalList: ArrayList<Medal>) = MedalListFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_ME_KEY, isMe)
                putParcelableArrayList(MEDAL_LIST_KEY, medalList)
            }
        }
    }

    private lateinit var medalList: ArrayList<Medal>
    private lateinit var headerBinding: MedalListDataBinding
    private var isMe = false
    /**
     * Synchronized because the coroutine in loadMedalViewed adds ids off the main thread while
     * onMedalClick reads and adds on the main thread.
     */
    private val viewedMedalIds: MutableSet<Int> = Collections.synchronizedSet(mutableSetOf<Int>())

    /**
     * Fire-and-forget: ids arrive asynchronously and are merged into viewedMedalIds, so nothing
     * waits on this before the list is shown.
     */
    private fun loadMedalViewed() {
        GlobalScope.launch {
            MedalDataBase.instance.medalViewedDao().loadViewedMedals(AccountHelperNew.getUserId()).forEach {
                viewedMedalIds.add(it.medalId)
            }
        }
    }

    private fun setupMedalList() {
        // Throws if the fragment was not created through newInstance, since both the Bundle and
        // the list are force-unwrapped.
        medalList = arguments!!.getParcelableArrayList(MEDAL_LIST_KEY)!!
        if (isMe) {
            // Only the owner's list shows a header count, for example 2 obtained out of 5 medals
            // sets index to 2.
            val medalCount = medalList.count {
                it.obtained
            }
            headerBinding.index = medalCount
        }
        headerBinding.medalRv.run {
            adapter = MedalListAdapter(this@MedalListFragment, isMe).apply {
                setMedals(medalList)
            }
        }
    }


    override fun readArguments() {
        isMe = arguments!!.getBoolean(IS_ME_KEY)
    }

    override fun onCreateCustomView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        headerBinding = MedalListDataBinding.inflate(inflater, container, false)
        return headerBinding.root
    }

    override fun initViews() {
        if (!isMe) {
            // Hides the header title for other users' lists, matching setupMedalList, which only
            // sets the count when isMe is true.
            view?.findViewById<View>(R.id.medalHeaderTitle)?.visibility = View.GONE
        }
        headerBinding.medalRv.apply {
            layoutManager = GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(VerticalSpaceDecoration(3, resources.getDimensionPixelOffset(R.dimen.dp_45)))
        }
    }

    override fun initContent() {
        loadMedalViewed()
        setupMedalList()
    }

    override fun onMedalClick(medal: Medal) {
        // First view of a dated medal on the user's own list, not yet marked as viewed
        val first = medal.dateline != 0L && !viewedMedalIds.contains(medal.medalId) && isMe
        if (first) {
            // Recording the id here means a second click on the same medal in this session passes
            // false to the dialog.
            viewedMedalIds.add(medal.medalId)
        }
        MedalDetailDialogFragment.newInstance(medal, first).show(requireActivity().supportFragmentManager, "medal_detail_dialog")
    }

    override fun getLayoutResId() = R.layout.fragment_medal_list

}
