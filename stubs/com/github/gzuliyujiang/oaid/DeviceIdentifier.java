// Stand-in for the Android_CN_OAID library's DeviceIdentifier (not served): the device's
// identifiers as Android gives them, and an OAID service that makes the device's anonymous id once.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import java.util.UUID;

public final class DeviceIdentifier {
    private static Application application;

    public static void register(Application app) {
        application = app;
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The same for devices of the same hardware and build. */
    public static String getPseudoID() {
        String text = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.ID + Build.MODEL + Build.PRODUCT;
        return new UUID(text.hashCode(), Build.SERIAL.hashCode()).toString().replace("-", "");
    }

    /** A random id made once and kept in the app's preferences. */
    public static String getGUID(Context context) {
        return kept(context, "guid");
    }

    private static String kept(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("oaid_guid", Context.MODE_PRIVATE);
        String id = prefs.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            if (name.equals("guid")) id = id.replace("-", "");
            prefs.edit().putString(name, id).apply();
        }
        return id;
    }

    /** The device's anonymous id, as its OAID service gives it: random, made once and kept. */
    public static String getOAID(Context context) {
        return kept(context, "oaid");
    }

    /** The first identifier there is: the OAID, the Android ID, or the GUID. */
    public static String getClientId() {
        if (application == null) return "";
        String oaid = getOAID(application);
        if (!oaid.isEmpty()) return oaid;
        String androidId = getAndroidID(application);
        return androidId.isEmpty() ? getGUID(application) : androidId;
    }
}
