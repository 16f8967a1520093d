/*
 * Contract to prepare a native session by id, check sessions for crash data and obtain a session's
 * SessionFileHandle.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

public interface NativeCrashSessions {
   void prepareNativeSession(@NonNull String sessionId, @NonNull String generatorName, long timestamp, @NonNull NativeSessionCallback callback);

   boolean hasCrashDataForSession(@NonNull String sessionId);

   boolean hasCrashDataForCurrentSession();

   @NonNull
   SessionFileHandle getSessionFileProvider(@NonNull String sessionId);
}
