// Stand-in for the Android_CN_OAID library's DeviceID (not served): whether the device offers an
// OAID service; this device's is the stand-in in DeviceIdentifier.getOAID.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    public static boolean supportedOAID(Context context) {
        return true;
    }
}
