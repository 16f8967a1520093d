/*
 * Builds a DefaultConnectivityMonitor only when the app holds ACCESS_NETWORK_STATE and an
 * EmptyConnectivityMonitor otherwise, logging which case applied.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

public class ConnectivityMonitorFactory implements ComponentFactory2 {

	@NonNull
	public ComponentBuildResult build(@NonNull Context context, @NonNull ComponentBuildResult.ComponentBuildOptions options) {
		// A result of 0 is PackageManager.PERMISSION_GRANTED; any other value counts as missing.
		boolean hasPermission = ContextCompatBase.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0;
		// Level 3 is Log.DEBUG, so the message appears only when debug logging is on for this tag.
		if (Log.isLoggable("ConnectivityMonitor", 3)) {
			Log.d("ConnectivityMonitor", hasPermission ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor" : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
		}

		return hasPermission ? new DefaultConnectivityMonitor(context, options) : new EmptyConnectivityMonitor();
	}
}
