package com.dalreren.perftest;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

/**
 * The device headers of the account pages and requests: the device's model and brand, and the
 * guid and device id that the business header gives for the signed-in account.
 */
public final class DeviceHeaderBuilder {
    private DeviceHeaderBuilder() {
    }

    public static HashMap<String, String> buildHeaders(Context context, BaseBizHeader bizHeader) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Device-Model", Build.MODEL);
        headers.put("X-Device-Brand", Build.BRAND);
        headers.put("X-Client-GUID", bizHeader.getGuid());
        headers.put("X-Client-Device", bizHeader.userDeviceID());
        return headers;
    }
}
