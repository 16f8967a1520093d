/*
 * Lists installed apps so the user can pick one. Picking an app stores it in the activity-scoped
 * FeedbackItemViewModel and pops the back stack. onCreateView inflates the binding, and
 * onViewCreated then wires the adapter and click listener and starts loading. getData filters
 * packages on the IO dispatcher, and the list is submitted back on the main scope that the class
 * delegates to. onStart installs the toolbar with up navigation, and onDestroy cancels any pending
 * load.
 */
package com.ixlalor.community.library.feedback.fragment

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixlalor.community.library.R
import com.ixlalor.community.library.databinding.FragmentSelectAppBinding
import com.ixlalor.community.library.feedback.adapter.SelectAppListAdapter
import com.ixlalor.community.library.feedback.entity.AppInfo
import com.ixlalor.community.library.feedback.viewmodel.FeedbackItemViewModel
import com.ixlalor.community.library.util.AndroidUtils
import com.ixlalor.support.core.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectAppFragment : Fragment(), CoroutineScope by MainScope() {
    companion object

    /**
     * Assigned in onCreateView, so any use before the view is created throws.
     */
    private lateinit var mFragmentSelectAppBinding: FragmentSelectAppBinding
    private lateinit var mAdapter: SelectAppListAdapter
    /**
     * Kept so onDestroy can cancel the load that initData starts.
     */
    private var dataJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = SelectAppListAdapter()
        mFragmentSelectAppBinding.recyclerView.apply {
            adapter = this@SelectAppFragment.mAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }
        mAdapter.onItemClickListener = (object : SelectAppListAdapter.OnItemClickListener {
            override fun onItemClick(appInfo: AppInfo) {
                // Using the activity as the store owner means other fragments of the same activity
                // that ask for this class get the same instance and see the selection.
                ViewModelProvider(activity!!, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(
                    FeedbackItemViewModel::class.java).setSelectedApp(appInfo)
                // The selection is stored before popping, so the previous screen already holds it
                // when it returns.
                activity!!.supportFragmentManager.popBackStack()
            }
        })
        // Runs after mAdapter is assigned, because the launched coroutine writes its result to
        // mAdapter.
        initData()
    }

    override fun onStart() {
        super.onStart()
        (activity as AppCompatActivity).setSupportActionBar(mFragmentSelectAppBinding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity!!.title = resources.getString(R.string.select_app)
        // Toolbar up navigation is routed through the activity's back handling, the same path as
        // the system back key.
        mFragmentSelectAppBinding.toolbar.setNavigationOnClickListener {
            activity!!.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mFragmentSelectAppBinding = FragmentSelectAppBinding.inflate(inflater, container, false)
        return mFragmentSelectAppBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the load, and withContext rethrows cancellation when it returns,
        // so submitList is not reached after destroy.
        dataJob?.cancel()
    }

    // Non-system apps, plus system apps under com.google that have entries in AndroidUtils
    suspend fun getData(): List<AppInfo>? = withContext(Dispatchers.IO) {
        // Yields null when the fragment has no context or AndroidUtils returns null. A package is
        // kept if FLAG_SYSTEM is clear, or if its name starts with com.google and the launcher
        // query is non-empty. For example, a system com.google package whose query returns null or
        // an empty list is dropped.
        context?.applicationContext?.let {
            AndroidUtils.getInstalledPackageInfos(it)?.filter { packageInfo ->
                packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0 ||
                        packageInfo.packageName.startsWith("com.google") &&
                        AndroidUtils.queryLauncherActivities(it, packageInfo.packageName)?.isNotEmpty() ?: false
            }?.map { packageInfo ->
                AppInfo(packageInfo.applicationInfo!!.loadLabel(it.packageManager).toString(),
                    packageInfo.applicationInfo!!.loadIcon(it.packageManager),
                    packageInfo.versionName ?: "")
            }
        }
    }

    fun initData() {
        dataJob = launch {
            // The coroutine suspends while getData runs on IO, then resumes on the main thread for
            // submitList.
            val appInfoList = getData()
            mAdapter.submitList(appInfoList)
        }
    }
}
