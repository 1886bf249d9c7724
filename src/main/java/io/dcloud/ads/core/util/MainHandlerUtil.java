package io.dcloud.ads.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main looper, for SDK calls that must run on the main thread.
 */
public class MainHandlerUtil {
    private static Handler mainHandler;

    /**
     * Created on first use; synchronized so that concurrent callers share one handler.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
