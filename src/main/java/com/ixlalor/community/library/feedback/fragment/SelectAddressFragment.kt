/*
 * Lets the user pick an address through an AddressSelector and hands the result to a
 * FeedbackItemViewModel scoped to h1(). o0 inflates the binding and registers this fragment as the
 * selector's listener. I0 obtains the view model, applies an optional level count and shows a
 * progress dialog, while E0 sets up the toolbar. Each address change shows the dialog again and
 * pushes a parent id into the view model. Confirming stores a formatted name path and pops the
 * back stack, and r0 dismisses the dialog.
 */
package com.ixlalor.community.library.feedback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlalor.community.library.R
import com.ixlalor.community.library.databinding.FragmentSelectAddressBinding
import com.ixlalor.community.library.feedback.entity.Address
import com.ixlalor.community.library.feedback.viewmodel.FeedbackItemViewModel
import com.ixlalor.community.library.feedback.widget.AddressSelector
import com.ixlalor.lib.app.OPProgressDialog
import com.ixlalor.support.core.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity

class SelectAddressFragment : Fragment(), AddressSelector.OnAddressChangedListener {

    companion object

    private lateinit var mFragmentSelectAddressBinding: FragmentSelectAddressBinding
    private lateinit var mFeedbackItemViewModel: FeedbackItemViewModel
    private var progressDialog: OPProgressDialog? = null

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    private fun showProgressDialog() {
        val p = progressDialog
        // The dialog is built and configured only on the first call; later calls just show the
        // same instance again.
        if (p == null) {
            progressDialog = OPProgressDialog(y())
            progressDialog?.h(0)
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.s(true)

        }
        progressDialog?.show()
    }

    override fun E0() {
        super.E0()
        (h1() as AppCompatActivity).setSupportActionBar(mFragmentSelectAddressBinding.toolbar)
        val actionBar = (h1() as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        h1().title = K().getString(R.string.select_address)
        mFragmentSelectAddressBinding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                h1().onBackPressed()
            }

        })
    }

    override fun I0(view: View?, savedInstanceState: Bundle?) {
        super.I0(view, savedInstanceState)
        // The view model is scoped to h1(), so any later lookup with the same owner, such as the
        // one in onAddressConfirmed, returns this same instance.
        mFeedbackItemViewModel = ViewModelProvider(
            h1(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(h1().application)
        ).get(
            FeedbackItemViewModel::class.java)
        // The containsKey check leaves tabCount unchanged when level_count is absent, instead of
        // applying whatever getInt returns for a missing key.
        val levelCount = v()?.takeIf { it.containsKey("level_count") }?.getInt("level_count")
        if (levelCount != null) {
            mFragmentSelectAddressBinding.addressSelector.tabCount = levelCount
        }
        showProgressDialog()
        val handler = h1() as FeedbackElementHandler
        handler.openFeedbackDetail(null)
    }

    /**
     * Example: namePath "CN : North : East" first loses its whitespace, giving "CN:North:East".
     * Every "CN" is then removed, giving ":North:East", and the colons become spaces, leaving "
     * North East". A null namePath yields an empty string.
     */
    override fun onAddressConfirmed(address: Address) {
        // Strip whitespace and the "CN" prefix, and turn ':' separators into spaces
        (address.namePath?.replace("\\s+".toRegex(),"")?.replace("CN","")?.replace(":"," ") ?: "").let {
            formatted -> ViewModelProvider(h1(),ViewModelProvider.AndroidViewModelFactory.getInstance(h1().application)).get(FeedbackItemViewModel::class.java).setSelectedAddress(formatted)
        }
        // Leaves this screen only after the address has been stored.
        h1().supportFragmentManager.popBackStack()
    }

    override fun onAddressChanged(address: Address?) {
        showProgressDialog()
        // A null address, or one whose addressId is null, falls back to "CN".
        mFeedbackItemViewModel.addressPrentId.value = address?.addressId ?: "CN"
    }

    override fun o0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mFragmentSelectAddressBinding = FragmentSelectAddressBinding.inflate(inflater, container, false)
        // The listener is attached as soon as the binding exists, before the view is returned.
        mFragmentSelectAddressBinding.addressSelector.onAddressChangedListener = this
        return mFragmentSelectAddressBinding.root
    }

    override fun r0() {
        super.r0()
        // Does nothing if the dialog was never created.
        dismissProgressDialog()
    }
}
