package io.dcloud.ads.core.api;

import android.view.ViewGroup;

/**
 * A splash ad, shown inside a container that the caller gives.
 */
public interface SplashAd {
    boolean isValid();

    void setSplashAdInteractionListener(AdLoader.SplashAdInteractionListener listener);

    /**
     * BDSplashAd reports a null container through onShowError with code -5014.
     */
    void showIn(ViewGroup adContainer);
}
