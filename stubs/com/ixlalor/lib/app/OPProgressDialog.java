/*
 * Stand-in for the vendor class com.ixlalor.lib.app.OPProgressDialog (the vendor widget library's
 * progress dialog, called by shortened member names), built on the platform's ProgressDialog. Only
 * the members that the code calls.
 */
package com.ixlalor.lib.app;

import android.app.ProgressDialog;
import android.content.Context;

@SuppressWarnings("deprecation")
public class OPProgressDialog extends ProgressDialog {

    public OPProgressDialog(Context context) {
        super(context);
    }

    /** setProgressStyle (0: spinner, 1: horizontal bar) */
    public void h(int style) {
        setProgressStyle(style);
    }

    /** setIndeterminate */
    public void s(boolean indeterminate) {
        setIndeterminate(indeterminate);
    }
}
