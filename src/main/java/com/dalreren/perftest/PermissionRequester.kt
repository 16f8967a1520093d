package com.dalreren.perftest

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.util.TypedValue
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.community.common.utils.isActivityAlive
import com.oplus.community.datastore.DataStore
import com.oplus.community.resources.R

/**
 * Requests the given [permission] on Android 13 (API 33) and above.
 * Must be created in the Fragment/Activity initialization process.
 *
 * @param activity The fragment/activity which requesting permission &
 * displaying the request permission dialog.
 * @param permission The permission need to be asked.
 * @param dialogTitle The title of request permission dialog.
 * @param dialogContent The content of request permission dialog, describing why we
 * need to apply for this permission.
 * @param callback The callback function will be called with the result of the permission
 * request, indicating whether the permission is granted.
 */
class PermissionRequester(
    private val activity: FragmentActivity,
    private val permission: String,
    private val dialogTitle: String,
    private val dialogContent: String,
    private val callback: ((Boolean) -> Unit)? = null,
) {

    /**
     * True only while the user has pressed Allow in the rationale dialog. It does not reflect the
     * system result, and it is reset after every dismissal.
     */
    private var granted = false

    /**
     * registerForActivityResult must run before the activity is started, so the launcher is
     * registered here at construction.
     */
    private val permissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            invokeCallback(it)
        }

    /**
     * Explicitly start a request for permission.
     * Will do nothing if the permission is already granted.
     *
     * @param dataStoreKey The key which set & get for the first request, to ensure we don't
     * display the dialog again after it has been shown once.
     * @param hasDisplayRequestPermissionsDialog Whether to always show the rationale dialog.
     * Default to [false], which shows the rationale dialog only once for [dataStoreKey].
     *
     */
    fun requestPermission(
        dataStoreKey: String,
        hasDisplayRequestPermissionsDialog: Boolean = false,
        customDismissCallback: ((Boolean) -> Unit)? = null
    ) {
        // Below API 33, or when the permission is already granted, nothing happens and neither
        // callback is invoked.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, permission)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissionOrShowRationale(
                dataStoreKey,
                hasDisplayRequestPermissionsDialog,
                customDismissCallback
            )
        }
    }

    @RequiresApi(33)
    private fun requestPermissionOrShowRationale(
        dataStoreKey: String,
        hasDisplayRequestPermissionsDialog: Boolean,
        customDismissCallback: ((Boolean) -> Unit)?
    ) {
        // When a rationale is due, the system prompt is not launched directly. It opens only
        // through the dialog's Allow button.
        if (activity.shouldShowRequestPermissionRationale(permission)) {
            DataStore.setValue(permission, true)
            if (hasDisplayRequestPermissionsDialog) {
                showRationaleDialog(customDismissCallback)
            } else {
                // Defaults to true, so the first call shows the dialog. Later calls find false,
                // and neither a dialog nor a request follows.
                if (DataStore.getPreference(dataStoreKey, true)) {
                    // update `dataStoreKey` value in the DataStore, then won't show the dialog again.
                    DataStore.setValue(dataStoreKey, false)
                    // customDismissCallback is not passed on this path, so it never fires here.
                    showRationaleDialog()
                }
            }
        } else {
            permissionLauncher.launch(permission)
        }
    }

    private fun invokeCallback(isGranted: Boolean) = callback?.invoke(isGranted)

    @RequiresApi(33)
    private fun showRationaleDialog(customDismissCallback: ((Boolean) -> Unit)? = null) {
        val labelView = TextView(activity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(activity.getColor(R.color.color_text_primary))
        }
        val padding =
            activity.resources.getDimensionPixelOffset(R.dimen.nova_community_horizontal_margin)

        with(labelView) {
            text = dialogContent
            setPadding(padding, 0, padding, 0)
        }

        val dialog = COUIAlertDialogBuilder(activity)
            .setTitle(dialogTitle)
            .setView(labelView)
            .setPositiveButton(R.string.allow, ::onAllowClicked)
            .setNegativeButton(R.string.deny, ::onDenyClicked)
            .create()

        // If the activity is gone, the dialog is not shown and customDismissCallback never runs.
        if (activity.isActivityAlive()) {
            with(dialog) {
                setOnDismissListener { dismissedDialog -> onDialogDismissed(customDismissCallback, dismissedDialog) }
                show()
            }
        }
    }

    /**
     * The launch comes before the dismiss, so the dismiss callback sees true, which means the user
     * agreed, not that the permission was granted.
     */
    private fun onAllowClicked(dialog: DialogInterface, which: Int) {
        granted = true
        permissionLauncher.launch(permission)
        dialog.dismiss()
    }

    private fun onDenyClicked(dialog: DialogInterface, which: Int) {
        granted = false
        dialog.dismiss()
    }

    private fun onDialogDismissed(dismissCallback: ((Boolean) -> Unit)?, dialog: DialogInterface) {
        dismissCallback?.invoke(granted)
        granted = false
    }
}
