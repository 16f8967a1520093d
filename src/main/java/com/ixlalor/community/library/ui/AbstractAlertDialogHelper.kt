/*
 * Dialog settings, null until set; AlertDialogFragmentHelper reads them when its dialog is built
 * and uses the one click listener for both buttons.
 */
package com.ixlalor.community.library.ui

import android.content.DialogInterface

abstract class AbstractAlertDialogHelper {

    var title: String? = null

    var positiveText: String? = null

    var onClickListener: DialogInterface.OnClickListener? = null

    var negativeText: String? = null

    var onCancelListener: DialogInterface.OnCancelListener? = null
}
