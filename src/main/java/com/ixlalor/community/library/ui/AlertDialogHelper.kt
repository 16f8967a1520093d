/*
 * Concrete helper that adds nothing to the inherited dialog settings.
 */
package com.ixlalor.community.library.ui

internal class AlertDialogHelper: AbstractAlertDialogHelper() {

}
