/*
 * One lazily made instance sets up the SDK with the application context and app key on its first
 * init() call. Any later call does nothing, even with a different key.
 */
package io.dcloud.ads.poly.adapter.bd;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;

/**
 * Initialises the SDK with the app key, once for the process.
 */
public class BDInit {
    private static BDInit instance;
    private boolean initialized;

    public static synchronized BDInit getInstance() {
        if (instance == null) {
            instance = new BDInit();
        }
        return instance;
    }

    public synchronized void init(Context context, String appKey) {
        if (!initialized) {
            BDAdConfig.init(context.getApplicationContext(), appKey);
            // The flag is set only after the SDK call returns, so an init that throws is tried
            // again on the next call.
            initialized = true;
        }
    }
}
