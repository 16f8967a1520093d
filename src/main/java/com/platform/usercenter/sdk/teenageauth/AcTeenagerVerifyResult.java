package com.platform.usercenter.sdk.teenageauth;

import androidx.annotation.Keep;

/**
 * The data of a teenage verification's answer (AcApiResponse&lt;AcTeenagerVerifyResult&gt;). Its
 * agents answer with a code and message only, so no field of it is read or written.
 */
@Keep
public class AcTeenagerVerifyResult {
}
