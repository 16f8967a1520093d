/*
 * Identifies a remote caller by package name, process id and user id, using a platform-backed
 * RemoteUserInfoWrapper on API 28 and above and a ProcessIdentity below it. Equality and hashing
 * both delegate to that implementation, so two instances match exactly when their implementations
 * do.
 */
package com.dalreren.perftest;

import android.media.session.MediaSessionManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

public final class RemoteUserInfoCompat {

	ProcessInfo impl;

	@RequiresApi(28)
	@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
	public RemoteUserInfoCompat(MediaSessionManager.RemoteUserInfo userInfo) {
		// Restricted to API 28 and above because it wraps the platform RemoteUserInfo directly.
		this.impl = new RemoteUserInfoWrapper(userInfo);
	}

	public RemoteUserInfoCompat(@NonNull String packageName, int pid, int uid) {
		if (Build.VERSION.SDK_INT >= 28) {
			this.impl = new RemoteUserInfoWrapper(packageName, pid, uid);
		} else {
			this.impl = new ProcessIdentity(packageName, pid, uid);
		}

	}

	public boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof RemoteUserInfoCompat)) {
			return false;
		} else {
			RemoteUserInfoCompat other = (RemoteUserInfoCompat)obj;
			return this.impl.equals(other.impl);
		}
	}

	public int hashCode() {
		return this.impl.hashCode();
	}
}
