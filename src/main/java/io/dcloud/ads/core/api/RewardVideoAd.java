package io.dcloud.ads.core.api;

import android.app.Activity;

/**
 * A reward video ad, shown once on an activity after its load is done.
 */
public interface RewardVideoAd {
    boolean isValid();

    void setRewardVideoAdInteractionListener(AdLoader.RewardVideoAdInteractionListener listener);

    /**
     * In the adapters a failed show reaches onShowError instead of throwing.
     */
    void show(Activity act);

    void destroy();
}
