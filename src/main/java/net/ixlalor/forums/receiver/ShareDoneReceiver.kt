/*
 * Turns a broadcast whose extras hold ComponentName values into ShareDoneEvent posts on the shared
 * bus. Each event carries the display label of the app that owns the component.
 */
package net.ixlalor.forums.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import io.galvafen.library.core.event.BusProvider
import net.ixlalor.forums.event.ShareDoneEvent

class ShareDoneReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.extras?.keySet()?.forEach {
            try {
                // Each extra is tried separately. One that is null, is not a ComponentName, or
                // whose package cannot be found throws, and is logged and skipped while the
                // remaining extras are still tried.
                val componentName = intent?.extras?.get(it) as ComponentName
                val packageManager = context?.packageManager
                val applicationInfo = packageManager?.getApplicationInfo(componentName.packageName,
                        PackageManager.GET_META_DATA)
                if (null != packageManager && null != applicationInfo) {
                    val appName = packageManager.getApplicationLabel(applicationInfo) as String
                    BusProvider.getInstance().post(ShareDoneEvent(appName))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
