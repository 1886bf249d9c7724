package io.dcloud.ads.core.api;

import android.app.Activity;

public interface RewardVideoAd {
    boolean isValid();

    void setRewardVideoAdInteractionListener(AdLoader.RewardVideoAdInteractionListener listener);

    void show(Activity act);

    void destroy();
}
