// Stand-in for the CSJ ad SDK's express ad: only the video listener type that the draw entry
// implements. The SDK's ad calls it; here a test does.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {

    interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
