/*
 * Fetches an XP record through AccountModule and shows it in a vertical RecyclerView, with exactly
 * one of four views visible at a time: loading, no network, no content or the list. initView
 * builds the adapter and wires both retry taps to initData. initData checks connectivity, then
 * either shows loading and starts loadXpList or shows the no-network view. The response callbacks
 * choose between the empty view and the list, so mAdapter must be set by initView before a
 * response arrives.
 */
package net.ixlalor.forums.ui.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.galvafen.library.core.http.api.HttpResponseListener
import io.galvafen.library.core.http.response.HttpError
import io.galvafen.library.core.http.response.HttpResponse
import io.galvafen.library.util.CollectionUtils
import io.galvafen.library.util.NetworkUtils

import net.ixlalor.forums.R
import net.ixlalor.forums.dto.AccountXpListDTO
import net.ixlalor.forums.module.AccountModule
import net.ixlalor.forums.ui.activity.base.BaseActivity
import net.ixlalor.forums.ui.adapter.AccountXpAdapter

class AccountXpActivity : BaseActivity() {
    /**
     * Created in initView; onSuccess writes to it, so reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: AccountXpAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_account_xp;
    }

    override fun initPresenter() {
    }

    /**
     * Nothing here changes the visible view until a callback runs, so callers show the loading
     * view first, as initData does.
     */
    fun loadXpList() {
        AccountModule.getXpRecord(object : HttpResponseListener() {
            // The override of b runs the base handling first, then shows the no-content view
            // rather than the no-network view.
            override fun b(e: HttpError?) {
                super.b(e)
                showEmptyState()
            }

            override fun onSuccess(response: HttpResponse?) {
                // A null response makes xpData null through the safe call, which leads to the
                // empty view below.
                var xpData = response?.convert(AccountXpListDTO::class.java)
                // A null or empty list is treated like a missing body: a response whose list has 0
                // entries shows the no-content view, and the adapter keeps whatever data it had
                // before.
                if (xpData == null || CollectionUtils.isEmpty(xpData.list)) {
                    showEmptyState()
                } else {
                    showList()
                    mAdapter.setData(xpData.list)
                }
            }
        })
    }

    override fun getNavigationBarColorRes(): Int {
        return resources.getColor(R.color.status_bar_color,null)
    }

    /**
     * Each of the four show methods sets one view VISIBLE and the other three GONE, so calling any
     * one of them fully replaces the previous state.
     */
    fun showEmptyState() {
        findViewById<View>(R.id.loadingLayout).visibility = View.GONE
        findViewById<View>(R.id.noNetworkLayout).visibility = View.GONE
        findViewById<View>(R.id.noContentLayout).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rvAccountXp).visibility = View.GONE
    }

    fun showLoading() {
        findViewById<View>(R.id.loadingLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.noNetworkLayout).visibility = View.GONE
        findViewById<View>(R.id.noContentLayout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvAccountXp).visibility = View.GONE
    }

    fun showNoNetwork() {
        findViewById<View>(R.id.loadingLayout).visibility = View.GONE
        findViewById<View>(R.id.noNetworkLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.noContentLayout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvAccountXp).visibility = View.GONE
    }

    fun showList() {
        findViewById<View>(R.id.loadingLayout).visibility = View.GONE
        findViewById<View>(R.id.noNetworkLayout).visibility = View.GONE
        findViewById<View>(R.id.noContentLayout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvAccountXp).visibility = View.VISIBLE
    }


    /**
     * Also the retry target, so connectivity is checked again on each tap; a tap while still
     * offline just shows the no-network view again.
     */
    override fun initData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading()
            loadXpList()
        } else {
            showNoNetwork()
        }
    }

    /**
     * Must run before any response arrives, because it creates mAdapter.
     */
    override fun initView() {
        var mLinearLayoutManager = LinearLayoutManager(this)
        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mAdapter = AccountXpAdapter()
        var rv = findViewById<RecyclerView>(R.id.rvAccountXp)
        rv.layoutManager = mLinearLayoutManager
        rv.adapter = mAdapter
        // Tapping the no-network view retries the whole load through initData.
        findViewById<View>(R.id.noNetworkLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                initData()
            }
        })
        // The no-content view gets an XP-specific message, and its refresh action also retries
        // through initData.
        var rlEmpty = findViewById<View>(R.id.noContentLayout)
        var tvEmptyMsg = rlEmpty.findViewById<TextView>(R.id.tv_empty_msg)
        tvEmptyMsg.text = resources.getString(R.string.text_no_experience_points)
        var rlRefresh = rlEmpty.findViewById<RelativeLayout>(R.id.action_no_content_refresh)
        rlRefresh.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                initData()
            }

        })
    }


}
