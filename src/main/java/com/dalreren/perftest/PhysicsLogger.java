/*
 * Static debug logging helpers: logPhysics writes under the PhysicsWorld tag through log, which
 * calls Log.d whatever the two public flags hold, and the getters only return those flags.
 */
package com.dalreren.perftest;

import android.util.Log;

public class PhysicsLogger {

	public static boolean verboseEnabled;
	public static boolean debugEnabled;

	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	public static boolean isVerboseEnabled() {
		return verboseEnabled;
	}

	public static void logPhysics(String message) {
		log("PhysicsWorld", message);
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
 	}

}
