// Stand-in for the Baidu ad SDK's splash ad: loaded, then cached, on a load (see BaseAd); show()
// puts a plain grey placeholder into the container and reports it present. Clicks and dismissal
// are the SDK's to send.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends BaseAd {
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        super(adPlaceId);
        this.listener = listener;
    }

    public void show(ViewGroup container) {
        ready = false;
        View placeholder = new View(container.getContext());
        placeholder.setBackgroundColor(Color.GRAY);
        container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdPresent();
    }

    @Override
    void onLoaded() {
        listener.onADLoaded();
        listener.onAdCacheSuccess();
    }

    @Override
    void onFailed(String message) {
        listener.onAdFailed(message);
    }
}
