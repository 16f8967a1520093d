package com.dalreren.perftest

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.RequiresExtension
import androidx.annotation.RestrictTo
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManagerImplCommon

/**
 * [MeasurementManager] implementation for AdServices extension version 5.
 *
 */
@SuppressLint("NewApi", "ClassVerificationFailure")
@RequiresExtension(extension = 1000000, version = 5)
@RestrictTo(RestrictTo.Scope.LIBRARY)
class MeasurementManagerWrapper(
    context: Context
) : MeasurementManagerImplCommon(context.getSystemService(MeasurementManager::class.java))
