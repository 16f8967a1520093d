package com.oplus.community.account.workers;

import androidx.hilt.work.WorkerAssistedFactory;

/** Builds LogoutWorker for the application's HiltWorkerFactory, keyed by the worker's class name. */
public interface LogoutWorker_AssistedFactory extends WorkerAssistedFactory<LogoutWorker> {
}
