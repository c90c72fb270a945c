/*
 * Stand-in for the AnyThink (TopOn) ad SDK entry point: ads are not rebuilt, so these calls do
 * nothing (the test-mode device callback is never called).
 */
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    /** Receives the device description in the SDK's test mode. */
    public interface DeviceInfoCallback {
        void deviceInfo(String deviceInfo);
    }

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
