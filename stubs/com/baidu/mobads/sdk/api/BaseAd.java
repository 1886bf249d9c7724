// Stand-in for what the Baidu ad SDK's ads share: a load that delivers an ad on the main thread
// for any non-empty ad place id and fails for an empty one. No network. The ECPM level is what a
// test sets, empty otherwise; bidding results are kept for tests to read.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

abstract class BaseAd {
    private final String adPlaceId;
    boolean ready;
    public String ecpmLevel = "";
    public String biddingWinPrice;
    public String biddingLossReason;

    BaseAd(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                onFailed("ad place id is empty");
            } else {
                ready = true;
                onLoaded();
            }
        });
    }

    abstract void onLoaded();

    abstract void onFailed(String message);

    public boolean isReady() {
        return ready;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(String price) {
        biddingWinPrice = price;
    }

    public void biddingFail(String reason) {
        biddingLossReason = reason;
    }
}
