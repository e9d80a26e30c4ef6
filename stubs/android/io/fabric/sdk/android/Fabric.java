/*
 * Stand-in for Fabric, which is not served: starting the kits (the Crashlytics stand-in, which
 * writes to the device log) only notes it in the device log.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    public static Fabric with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "started " + kit.getClass().getSimpleName());
        }
        return new Fabric();
    }
}
