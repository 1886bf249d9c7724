// Stand-in for the Baidu ad SDK's reward video ad: loaded, then cached, on a load (see BaseAd);
// show() only reports the ad shown. Clicks, skips, rewards and video events are the SDK's to send.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends BaseAd {
    private final RewardVideoAdListener listener;
    public String userId;
    public String extraInfo;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        super(adPlaceId);
        this.listener = listener;
    }

    /**
     * This and the next two setters ignore their argument in this stub, while the SDK applies the
     * setting to the ad it shows.
     */
    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setShowDialogOnSkip(boolean showDialog) {
    }

    public void setUseRewardCountdown(boolean useCountdown) {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void show() {
        ready = false;
        listener.onAdShow();
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    @Override
    void onFailed(String message) {
        listener.onAdFailed(message);
    }

    public interface RewardVideoAdListener {
        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onAdLoaded();

        void onAdShow();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void playCompletion();
    }
}
