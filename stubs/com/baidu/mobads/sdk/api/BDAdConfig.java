// Stand-in for the Baidu ad SDK's set-up: it only keeps the app id. No network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    public static String appId;

    public static void init(Context context, String appId) {
        BDAdConfig.appId = appId;
    }
}
