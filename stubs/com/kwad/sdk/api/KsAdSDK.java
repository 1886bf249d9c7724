// Stand-in for the Kuaishou ad SDK's entry point: init keeps the app id; until then the load
// manager gives no content page. No network.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static String appId;

    public static void init(Context context, String appId) {
        KsAdSDK.appId = appId;
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }

    public static class KsLoadManager {
        public KsContentPage loadContentPage(KsScene scene) {
            return appId == null ? null : new KsContentPage(scene);
        }
    }
}
