/*
 * One lazily made instance initialises the SDK with the application context and key on its first
 * init() call. Any later call does nothing.
 */
package io.dcloud.ads.poly.adapter.ks;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;

/**
 * Initialises the SDK with the app key, once for the process.
 */
public class KSInit {
    private static KSInit instance;
    private boolean initialized;

    public static synchronized KSInit getInstance() {
        if (instance == null) {
            instance = new KSInit();
        }
        return instance;
    }

    public synchronized void init(Context context, String appKey) {
        if (!initialized) {
            // If this call throws, the flag below is never set, so the next init() call tries
            // again.
            KsAdSDK.init(context.getApplicationContext(), appKey);
            initialized = true;
        }
    }
}
