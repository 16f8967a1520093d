/*
 * Stand-in for the vendor dialog builder com.garberex.appcompat.dialog.COUIAlertDialogBuilder (the
 * vendor's UI library is not served), built on Material's MaterialAlertDialogBuilder: the same
 * builder calls make the same AlertDialog.
 */
package com.garberex.appcompat.dialog;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class COUIAlertDialogBuilder extends MaterialAlertDialogBuilder {
  public COUIAlertDialogBuilder(Context context) {
    super(context);
  }

  public COUIAlertDialogBuilder(Context context, int overrideThemeResId) {
    super(context, overrideThemeResId);
  }
}
