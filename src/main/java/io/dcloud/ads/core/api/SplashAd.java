package io.dcloud.ads.core.api;

import android.view.ViewGroup;

public interface SplashAd {
    boolean isValid();

    void setSplashAdInteractionListener(AdLoader.SplashAdInteractionListener listener);

    void showIn(ViewGroup adContainer);
}
