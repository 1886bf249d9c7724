// Stand-in for the Baidu ad SDK's splash listener: the callbacks the splash adapter receives.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdPresent();

    void onLpClosed();
}
