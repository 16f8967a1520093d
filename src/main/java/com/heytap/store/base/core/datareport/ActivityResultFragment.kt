/*
 * Runs the system share chooser from a headless fragment and reports what happened through
 * ISystemShareEvent. perform adds the fragment to the activity and runs the transaction at once,
 * so onCreate has registered the result launcher before the chooser intent is launched. It also
 * registers a receiver for a package-scoped broadcast that the chooser sends when a target is
 * picked. onPause marks that the host was covered; when the chooser returns, the result callback
 * reports that flag and removes the fragment, and onDetach drops the launcher and any receiver
 * still registered.
 */
package com.heytap.store.base.core.datareport

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The listener may be null; every callback is made with ?. so a null listener simply receives
 * nothing.
 */
class ActivityResultFragment(val listener: ISystemShareEvent?) : Fragment() {

    companion object {

        fun newInstance(listener: ISystemShareEvent?): ActivityResultFragment {
            return ActivityResultFragment(listener)
        }
    }

    private var launcher: ActivityResultLauncher<Intent>? = null

    private var shareReceiver: BroadcastReceiver? = null

    private var receiverContext: Context? = null

    /**
     * Set only in onPause, so false is reported when the host was never paused before the chooser
     * result arrived.
     */
    private var sharePanelShowed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // registerForActivityResult must be called before the fragment is started, hence here in
        // onCreate; the result code and data are ignored, only the return itself matters.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // 系统分享面版关闭事件
            listener?.panelShowResult(sharePanelShowed)
            detach()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDetach() {
        launcher?.unregister()
        launcher = null
        // After a pick the receiver is already null, because onReceive clears it; the catch covers
        // unregistering a receiver the context no longer holds, which throws
        // IllegalArgumentException.
        shareReceiver?.let { r ->
            try {
                receiverContext?.unregisterReceiver(r)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        shareReceiver = null
        receiverContext = null
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        sharePanelShowed = true
    }

    /**
     * Removes this fragment from whichever manager holds it, trying the parent fragment before the
     * activity; in the activity branch the transaction is executed at once, so onDetach cleanup
     * has run by the time this returns.
     */
    internal fun detach() {
        try {
            when {
                parentFragment != null -> {
                    parentFragment?.childFragmentManager?.beginTransaction()?.apply {
                        remove(this@ActivityResultFragment)
                    }?.commit()
                    childFragmentManager.executePendingTransactions()
                }

                activity != null -> {
                    activity?.supportFragmentManager?.let {
                        it.beginTransaction().apply {
                            remove(this@ActivityResultFragment)
                            detach(this@ActivityResultFragment)
                        }.commit()
                        it.executePendingTransactions()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun perform(context: Context, startIntent: Intent) {
        try {
            (context as? FragmentActivity)?.supportFragmentManager?.let {
                it.beginTransaction()?.apply {
                    add(this@ActivityResultFragment, ActivityResultFragment::class.java.simpleName)
                }?.commit()
                // Executing now makes onCreate run, so the launcher exists at launch below; if the
                // context is not a FragmentActivity nothing is added, the launcher stays null and
                // launch does nothing.
                it.executePendingTransactions()
            }

            // 点击了某个应用的拦截器
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    // Unregisters itself on the first pick, so later broadcasts are not delivered
                    // and onDetach finds nothing left to remove.
                    context?.unregisterReceiver(this)
                    shareReceiver = null
                    val clickedComponent =
                        intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                    Log.d(
                        ActivityResultFragment::class.java.simpleName,
                        "clickedComponent： ${clickedComponent?.packageName}"
                    )
                    listener?.onItemClick(clickedComponent)
                }
            }
            // The action is the package name plus a suffix, e.g. "com.example.app" gives
            // "com.example.app_SHARE_ACTION", so it is distinct for each app.
            val shareAction = context.packageName + "_SHARE_ACTION"
            // FLAG_MUTABLE lets the chooser add EXTRA_CHOSEN_COMPONENT to the broadcast, and
            // setPackage keeps the broadcast inside this app.
            val pendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(shareAction).setPackage(context.packageName),
                    PendingIntent.FLAG_MUTABLE
                )
            // The receiver is not exported, so only broadcasts sent with this app's identity, such
            // as the PendingIntent above, reach it.
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter(shareAction),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            shareReceiver = receiver
            receiverContext = context

            // The chooser fires the IntentSender when the user picks a target, which is separate
            // from the activity result delivered when the chooser closes.
            val shareIntent = Intent.createChooser(startIntent, null, pendingIntent.intentSender)
            launcher?.launch(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
