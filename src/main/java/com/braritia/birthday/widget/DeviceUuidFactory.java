package com.braritia.birthday.widget;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

/**
 * A random UUID made on first use and kept in SPUtils, so it stays the same for this install.
 */
public class DeviceUuidFactory {
    private static final String KEY = "device_uuid";
    private static DeviceUuidFactory instance;
    private final UUID uuid;

    private DeviceUuidFactory() {
        String stored = SPUtils.getInstance().getString(KEY, "");
        // The default "" means nothing is stored yet. The new UUID is saved before use, so later
        // runs read the same one back.
        if (stored.isEmpty()) {
            stored = UUID.randomUUID().toString();
            SPUtils.getInstance().put(KEY, stored);
        }
        // A stored text that is not a UUID makes fromString throw IllegalArgumentException.
        uuid = UUID.fromString(stored);
    }

    /**
     * synchronized so two threads on first use cannot build two instances holding different UUIDs.
     */
    public static synchronized DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUuidFactory();
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
