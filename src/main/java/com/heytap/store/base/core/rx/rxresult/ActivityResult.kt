package com.heytap.store.base.core.rx.rxresult

import android.content.Intent

/** One result delivered to an activity: the request it answers, its result code and its data. */
data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)
