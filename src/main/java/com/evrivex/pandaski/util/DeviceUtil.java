package com.evrivex.pandaski.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrivex.pandaski.base.BaseApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Device identity: an install id sent as "equipment" and mixed into the session digest, and the
 * device's IP address.
 */
public class DeviceUtil {

    /**
     * Kept apart from the app's preferences so that clearing those on sign-out keeps the id.
     */
    private static final String PREFS_NAME = "device_info";
    private static final String KEY_UUID = "uuid";

    private static String uuid;

    /**
     * A random id made on first use and stored, so every later call returns the same value.
     */
    public static synchronized String get_UUID() {
        if (uuid == null) {
            SharedPreferences prefs = BaseApplication.getAppContext()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            uuid = prefs.getString(KEY_UUID, null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_UUID, uuid).apply();
            }
        }
        return uuid;
    }

    /**
     * The first non-loopback IPv4 address of the device, or "127.0.0.1" when there is none.
     */
    public static String getIp(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
